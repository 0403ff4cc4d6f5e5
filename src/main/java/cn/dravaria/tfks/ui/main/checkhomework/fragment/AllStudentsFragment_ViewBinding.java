/*
 * Connects twelve views under a supplied root view to fields of an AllStudentsFragment, and later
 * detaches them. The only constructor takes that root explicitly, so the caller must pass the view
 * to search. unbind then nulls the same twelve fields and clears the stored target, which makes a
 * repeat unbind throw.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class AllStudentsFragment_ViewBinding implements Unbinder {
  private AllStudentsFragment target;

  @UiThread
  public AllStudentsFragment_ViewBinding(AllStudentsFragment target, View source) {
    // The stored target is the only link unbind has to the fields it must clear.
    this.target = target;

    // Lookups run in order, and the first missing id or wrong view class throws, leaving the later
    // fields unset.
    target.harListview = Utils.findRequiredViewAsType(source, R.id.har_listview, "field 'harListview'", ListView.class);
    target.haiChooseBook = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'haiChooseBook'", RelativeLayout.class);
    target.create_class_id = Utils.findRequiredViewAsType(source, R.id.create_class_id, "field 'create_class_id'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // shu_line_id and error_view are taken as plain View, so no type check applies to them.
    target.shu_line_id = Utils.findRequiredView(source, R.id.shu_line_id, "field 'shu_line_id'");
    target.img_tip_logo_id = Utils.findRequiredViewAsType(source, R.id.img_tip_logo_id, "field 'img_tip_logo_id'", ImageView.class);
    target.fankui_text_id = Utils.findRequiredViewAsType(source, R.id.fankui_text_id, "field 'fankui_text_id'", TextView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.yiwen_layout_id = Utils.findRequiredViewAsType(source, R.id.yiwen_layout_id, "field 'yiwen_layout_id'", RelativeLayout.class);
    target.yiwen_layout_text_id = Utils.findRequiredViewAsType(source, R.id.yiwen_layout_text_id, "field 'yiwen_layout_text_id'", TextView.class);
    target.fafang_jiangli_id = Utils.findRequiredViewAsType(source, R.id.fafang_jiangli_id, "field 'fafang_jiangli_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStudentsFragment target = this.target;
    // This guards against a double unbind: the target field is nulled right after, so only the
    // first call reaches the field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, so the fragment keeps no reference to these
    // views after unbind.
    target.harListview = null;
    target.haiChooseBook = null;
    target.create_class_id = null;
    target.bottomLayout = null;
    target.shu_line_id = null;
    target.img_tip_logo_id = null;
    target.fankui_text_id = null;
    target.error_view = null;
    target.error_id_text = null;
    target.yiwen_layout_id = null;
    target.yiwen_layout_text_id = null;
    target.fafang_jiangli_id = null;
  }
}
