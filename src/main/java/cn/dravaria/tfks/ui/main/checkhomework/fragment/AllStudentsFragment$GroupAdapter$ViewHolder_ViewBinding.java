/*
 * Looks up the four views of one group row and stores them in the fields of a GroupAdapter holder,
 * then clears those fields on unbind. The constructor must finish before the holder's fields are
 * read, and unbind can run only once.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class AllStudentsFragment$GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllStudentsFragment.GroupAdapter.ViewHolder target;

  @UiThread
  public AllStudentsFragment$GroupAdapter$ViewHolder_ViewBinding(
          AllStudentsFragment.GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when source has no view
    // with that id, so the row layout must contain all four ids.
    target.zimuId = Utils.findRequiredViewAsType(source, R.id.zimu_id, "field 'zimuId'", TextView.class);
    target.renshuId = Utils.findRequiredViewAsType(source, R.id.renshu_id, "field 'renshuId'", TextView.class);
    target.studentGroupRecyId = Utils.findRequiredViewAsType(source, R.id.student_group_recy_id, "field 'studentGroupRecyId'", RecyclerView.class);
    target.group_layout_id = Utils.findRequiredViewAsType(source, R.id.group_layout_id, "field 'group_layout_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStudentsFragment.GroupAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zimuId = null;
    target.renshuId = null;
    target.studentGroupRecyId = null;
    target.group_layout_id = null;
  }
}
