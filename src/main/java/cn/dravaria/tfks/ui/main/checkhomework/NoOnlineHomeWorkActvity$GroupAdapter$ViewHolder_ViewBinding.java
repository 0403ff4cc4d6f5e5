/*
 * Fills the four view fields of a NoOnlineHomeWorkActvity group-row holder from an inflated row
 * view, and nulls them on unbind. The holder binds itself through ButterKnife.bind in its own
 * constructor, passing its row view as source, so each reused row keeps one binding.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class NoOnlineHomeWorkActvity$GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoOnlineHomeWorkActvity.GroupAdapter.ViewHolder target;

  @UiThread
  public NoOnlineHomeWorkActvity$GroupAdapter$ViewHolder_ViewBinding(NoOnlineHomeWorkActvity.GroupAdapter.ViewHolder target,
      View source) {
    // The holder is kept only so that unbind() can null its fields later; the row view itself is
    // not stored.
    this.target = target;

    // Each lookup searches only inside this row, so ids repeated across rows do not clash.
    target.zimuId = Utils.findRequiredViewAsType(source, R.id.zimu_id, "field 'zimuId'", TextView.class);
    target.renshuId = Utils.findRequiredViewAsType(source, R.id.renshu_id, "field 'renshuId'", TextView.class);
    target.studentGroupRecyId = Utils.findRequiredViewAsType(source, R.id.student_group_recy_id, "field 'studentGroupRecyId'", RecyclerView.class);
    target.group_layout_id = Utils.findRequiredViewAsType(source, R.id.group_layout_id, "field 'group_layout_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoOnlineHomeWorkActvity.GroupAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zimuId = null;
    target.renshuId = null;
    target.studentGroupRecyId = null;
    target.group_layout_id = null;
  }
}
