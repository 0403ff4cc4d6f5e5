/*
 * Binds the activity's five view fields to the views with matching ids, searching the window's
 * decor view when no source view is given, and sets the fields back to null on unbind.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class StudentItemDetailActivity_ViewBinding implements Unbinder {
  private StudentItemDetailActivity target;

  @UiThread
  public StudentItemDetailActivity_ViewBinding(StudentItemDetailActivity target) {
    // Looks the views up across the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentItemDetailActivity_ViewBinding(StudentItemDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, and the quoted
    // field name is put into that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.itemUnitTitleId = Utils.findRequiredViewAsType(source, R.id.item_unit_title_id, "field 'itemUnitTitleId'", TextView.class);
    target.itemUnitNameId = Utils.findRequiredViewAsType(source, R.id.item_unit_name_id, "field 'itemUnitNameId'", TextView.class);
    target.itemUnitNumId = Utils.findRequiredViewAsType(source, R.id.item_unit_num_id, "field 'itemUnitNumId'", TextView.class);
    target.itemdetailRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.itemdetail_recyclerview_id, "field 'itemdetailRecyclerviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentItemDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding no longer holds the activity.
    this.target = null;

    target.titleView = null;
    target.itemUnitTitleId = null;
    target.itemUnitNameId = null;
    target.itemUnitNumId = null;
    target.itemdetailRecyclerviewId = null;
  }
}
