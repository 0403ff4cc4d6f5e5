/*
 * Binds seven views of DotReadChoiceUnitActivity's layout to the activity's fields by id, using
 * Butter Knife's helpers, and nulls them again in unbind. The constructor must run after the
 * activity's content view is set: every lookup is required and throws when an id is absent or the
 * view has another type. No click listeners are attached, so unbind only has fields to clear, and
 * it may be called once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class DotReadChoiceUnitActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private DotReadChoiceUnitActivity target;

  @UiThread
  public DotReadChoiceUnitActivity_ViewBinding(DotReadChoiceUnitActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotReadChoiceUnitActivity_ViewBinding(DotReadChoiceUnitActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.bottomTextClazzId = Utils.findRequiredViewAsType(source, R.id.bottom_text_clazz_id, "field 'bottomTextClazzId'", TextView.class);
    target.frameTipsLayout = Utils.findRequiredViewAsType(source, R.id.frame_tips_layout, "field 'frameTipsLayout'", FrameLayout.class);
    target.numAddsubView = Utils.findRequiredViewAsType(source, R.id.num_addsub_view, "field 'numAddsubView'", NumberAddSubView.class);
    target.choiceUnitRecyId = Utils.findRequiredViewAsType(source, R.id.choice_unit_recy_id, "field 'choiceUnitRecyId'", RecyclerView.class);
    target.right_btn_id = Utils.findRequiredViewAsType(source, R.id.right_btn_id, "field 'right_btn_id'", TextView.class);
    target.bom_layout_id = Utils.findRequiredViewAsType(source, R.id.bom_layout_id, "field 'bom_layout_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // activity.
    DotReadChoiceUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bottomTextClazzId = null;
    target.frameTipsLayout = null;
    target.numAddsubView = null;
    target.choiceUnitRecyId = null;
    target.right_btn_id = null;
    target.bom_layout_id = null;
  }
}
