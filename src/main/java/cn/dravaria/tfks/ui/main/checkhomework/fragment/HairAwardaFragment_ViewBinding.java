/*
 * Connects a HairAwardaFragment to its layout. The constructor looks up fifteen views by id in the
 * source view and stores each one in the fragment field of the same name. unbind drops the
 * fragment reference and sets every one of those fields back to null. The constructor must finish
 * before the fragment reads these fields, and unbind may run only once per binding.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.NumberAddSubView;

public class HairAwardaFragment_ViewBinding implements Unbinder {
  private HairAwardaFragment target;

  @UiThread
  public HairAwardaFragment_ViewBinding(HairAwardaFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent from source or the view found is
    // not of the requested class. The message names the field, so a failure points at the missing
    // id.
    target.harListview = Utils.findRequiredViewAsType(source, R.id.har_listview, "field 'harListview'", ListView.class);
    target.haiChooseBook = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'haiChooseBook'", RelativeLayout.class);
    target.workDuoNameIid = Utils.findRequiredViewAsType(source, R.id.work_duo_name_iid, "field 'workDuoNameIid'", TextView.class);
    // The view bound here must be a NumberAddSubView, not a standard widget.
    target.shopcarAddsubView = Utils.findRequiredViewAsType(source, R.id.shopcar_addsub_view, "field 'shopcarAddsubView'", NumberAddSubView.class);
    target.workDuoJiangliIid = Utils.findRequiredViewAsType(source, R.id.work_duo_jiangli_iid, "field 'workDuoJiangliIid'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.create_class_id = Utils.findRequiredViewAsType(source, R.id.create_class_id, "field 'create_class_id'", RelativeLayout.class);
    // findRequiredView does no type check, so the field receives a plain View.
    target.shu_line_id = Utils.findRequiredView(source, R.id.shu_line_id, "field 'shu_line_id'");
    target.img_tip_logo_id = Utils.findRequiredViewAsType(source, R.id.img_tip_logo_id, "field 'img_tip_logo_id'", ImageView.class);
    target.fankui_text_id = Utils.findRequiredViewAsType(source, R.id.fankui_text_id, "field 'fankui_text_id'", TextView.class);
    target.jiangli_layout = Utils.findRequiredViewAsType(source, R.id.jiangli_layout, "field 'jiangli_layout'", RelativeLayout.class);
    target.liwu_icon_id = Utils.findRequiredViewAsType(source, R.id.liwu_icon_id, "field 'liwu_icon_id'", ImageView.class);
    // Also bound as a plain View, without a type check.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.fafang_jiangli_id = Utils.findRequiredViewAsType(source, R.id.fafang_jiangli_id, "field 'fafang_jiangli_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HairAwardaFragment target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these fields stay null until a new binding is constructed.
    target.harListview = null;
    target.haiChooseBook = null;
    target.workDuoNameIid = null;
    target.shopcarAddsubView = null;
    target.workDuoJiangliIid = null;
    target.bottomLayout = null;
    target.create_class_id = null;
    target.shu_line_id = null;
    target.img_tip_logo_id = null;
    target.fankui_text_id = null;
    target.jiangli_layout = null;
    target.liwu_icon_id = null;
    target.error_view = null;
    target.error_id_text = null;
    target.fafang_jiangli_id = null;
  }
}
