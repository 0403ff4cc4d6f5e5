/*
 * Binds the eight views of a JlAdapter list row to the ViewHolder's fields, and clears them again.
 * The constructor looks up each view by id in the row and casts it to the field's type. unbind
 * nulls those same fields and drops the held target, so a second unbind call throws.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;

public class HairAwardaFragment$JlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HairAwardaFragment.JlAdapter.ViewHolder target;

  @UiThread
  public HairAwardaFragment$JlAdapter$ViewHolder_ViewBinding(HairAwardaFragment.JlAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from the row or
    // the view has another type, so the row layout must contain all eight ids.
    target.touxiang_st_icon = Utils.findRequiredViewAsType(source, R.id.touxiang_st_icon, "field 'touxiang_st_icon'", ImageView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    target.workTsNameIid = Utils.findRequiredViewAsType(source, R.id.work_ts_name_iid, "field 'workTsNameIid'", TextView.class);
    target.pingfenAId = Utils.findRequiredViewAsType(source, R.id.pingfen_a_id, "field 'pingfenAId'", ImageView.class);
    target.workTsJiangliIid = Utils.findRequiredViewAsType(source, R.id.work_ts_jiangli_iid, "field 'workTsJiangliIid'", TextView.class);
    target.work_ts_socre_iid = Utils.findRequiredViewAsType(source, R.id.work_ts_socre_iid, "field 'work_ts_socre_iid'", TextView.class);
    target.icon_gridview = Utils.findRequiredViewAsType(source, R.id.icon_gridview, "field 'icon_gridview'", NoScrollGridView.class);
    target.jiangli_layout_id = Utils.findRequiredViewAsType(source, R.id.jiangli_layout_id, "field 'jiangli_layout_id'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HairAwardaFragment.JlAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag. It is null only after an earlier unbind, which is the
    // case this check rejects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.touxiang_st_icon = null;
    target.selectIcon = null;
    target.workTsNameIid = null;
    target.pingfenAId = null;
    target.workTsJiangliIid = null;
    target.work_ts_socre_iid = null;
    target.icon_gridview = null;
    target.jiangli_layout_id = null;

    this.target = null;
  }
}
