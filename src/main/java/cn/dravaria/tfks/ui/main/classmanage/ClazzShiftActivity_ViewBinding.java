/*
 * Connects ClazzShiftActivity's annotated fields to the views of its layout and later releases
 * them. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each view by id under that root and requires it to be present
 * and of the declared type. unbind clears the activity's view fields and the stored target, so it
 * can succeed only once.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ClazzShiftActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClazzShiftActivity target;

  @UiThread
  public ClazzShiftActivity_ViewBinding(ClazzShiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClazzShiftActivity_ViewBinding(ClazzShiftActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the root or the
    // view has another type, so the layout must contain all twelve ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.dissolutionClazzId = Utils.findRequiredViewAsType(source, R.id.dissolution_clazz_id, "field 'dissolutionClazzId'", Button.class);
    target.assignmentClazzId = Utils.findRequiredViewAsType(source, R.id.assignment_clazz_id, "field 'assignmentClazzId'", Button.class);
    target.mineManagerLayoutId = Utils.findRequiredViewAsType(source, R.id.mine_manager_layout_id, "field 'mineManagerLayoutId'", RelativeLayout.class);
    target.classRecylayot = Utils.findRequiredViewAsType(source, R.id.class_recylayot, "field 'classRecylayot'", RecyclerView.class);
    target.mineAddclassItemIcon = Utils.findRequiredViewAsType(source, R.id.mine_addclass_item_icon, "field 'mineAddclassItemIcon'", ImageView.class);
    target.mineAddclassItemName = Utils.findRequiredViewAsType(source, R.id.mine_addclass_item_name, "field 'mineAddclassItemName'", TextView.class);
    target.exitClazzId = Utils.findRequiredViewAsType(source, R.id.exit_clazz_id, "field 'exitClazzId'", Button.class);
    target.mineAddclassLayoutId = Utils.findRequiredViewAsType(source, R.id.mine_addclass_layout_id, "field 'mineAddclassLayoutId'", RelativeLayout.class);
    target.addClassRecylayot = Utils.findRequiredViewAsType(source, R.id.add_class_recylayot, "field 'addClassRecylayot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzShiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity holds no view references after
    // unbinding.
    target.titleView = null;
    target.itemIcon = null;
    target.itemName = null;
    target.dissolutionClazzId = null;
    target.assignmentClazzId = null;
    target.mineManagerLayoutId = null;
    target.classRecylayot = null;
    target.mineAddclassItemIcon = null;
    target.mineAddclassItemName = null;
    target.exitClazzId = null;
    target.mineAddclassLayoutId = null;
    target.addClassRecylayot = null;
  }
}
