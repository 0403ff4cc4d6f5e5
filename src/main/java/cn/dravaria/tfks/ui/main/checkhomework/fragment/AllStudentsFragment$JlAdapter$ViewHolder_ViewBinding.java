/*
 * Stores the nine child views of a flat student row in the fields of a JlAdapter holder and clears
 * them again on unbind. The holder constructor reads the colours of work_ts_socre_iid, so every
 * field must be set here first. Unbind can run only once per binding.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;

public class AllStudentsFragment$JlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllStudentsFragment.JlAdapter.ViewHolder target;

  @UiThread
  public AllStudentsFragment$JlAdapter$ViewHolder_ViewBinding(AllStudentsFragment.JlAdapter.ViewHolder target,
          View source) {
    this.target = target;

    // Each id must exist in source. A missing one makes the lookup throw with the quoted field
    // name, and building the holder stops there.
    target.touxiang_st_icon = Utils.findRequiredViewAsType(source, R.id.touxiang_st_icon, "field 'touxiang_st_icon'", ImageView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    target.workTsNameIid = Utils.findRequiredViewAsType(source, R.id.work_ts_name_iid, "field 'workTsNameIid'", TextView.class);
    target.pingfenAId = Utils.findRequiredViewAsType(source, R.id.pingfen_a_id, "field 'pingfenAId'", ImageView.class);
    target.workTsJiangliIid = Utils.findRequiredViewAsType(source, R.id.work_ts_jiangli_iid, "field 'workTsJiangliIid'", TextView.class);
    target.work_ts_socre_iid = Utils.findRequiredViewAsType(source, R.id.work_ts_socre_iid, "field 'work_ts_socre_iid'", TextView.class);
    target.icon_gridview = Utils.findRequiredViewAsType(source, R.id.icon_gridview, "field 'icon_gridview'", NoScrollGridView.class);
    target.work_ts_detial_iid = Utils.findRequiredViewAsType(source, R.id.work_ts_detial_iid, "field 'work_ts_detial_iid'", TextView.class);
    target.work_ts_buhui_iid = Utils.findRequiredViewAsType(source, R.id.work_ts_buhui_iid, "field 'work_ts_buhui_iid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStudentsFragment.JlAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes any later unbind fail the null
    // check above instead of touching a released holder.
    this.target = null;

    // Clearing the view fields drops the holder's references to the row's views.
    target.touxiang_st_icon = null;
    target.selectIcon = null;
    target.workTsNameIid = null;
    target.pingfenAId = null;
    target.workTsJiangliIid = null;
    target.work_ts_socre_iid = null;
    target.icon_gridview = null;
    target.work_ts_detial_iid = null;
    target.work_ts_buhui_iid = null;
  }
}
