/*
 * Connects a fragment to the views inside its layout. The constructor looks up each view by
 * resource id inside the given root view and stores it in a matching field of the fragment.
 * unbind() later sets those same fields to null. The binding must be built once the layout exists,
 * and unbind() may be called only once for each binding.
 */
package cn.dravaria.tfks.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.youth.banner.Banner;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that was bound; it stays non-null until unbind() runs, and unbind() checks
   * it to detect a second call.
   */
  private NewHomePageFragment target;

  /**
   * Must run on the UI thread after source has been inflated, because every lookup is required and
   * fails when its id is not found under source.
   */
  @UiThread
  public NewHomePageFragment_ViewBinding(NewHomePageFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
    // id is missing or the view is not of the given class, so the fragment never gets a null or
    // wrongly typed field.
    target.title_view_id = Utils.findRequiredViewAsType(source, R.id.title_view_id, "field 'title_view_id'", NormalTitleBar.class);
    target.meterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'meterialRefreshLayout'", MaterialRefreshLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", Banner.class);
    // Uses findRequiredView without a class, so this field receives a plain View and needs no type
    // check.
    target.header_channel_layout_id = Utils.findRequiredView(source, R.id.header_channel_layout_id, "field 'header_channel_layout_id'");
    target.home_recyclerview_id = Utils.findRequiredViewAsType(source, R.id.home_recyclerview_id, "field 'home_recyclerview_id'", RecyclerView.class);
    target.nested_scrollview_id = Utils.findRequiredViewAsType(source, R.id.nested_scrollview_id, "field 'nested_scrollview_id'", NestedScrollView.class);
    target.header_book_recyclerview_id = Utils.findRequiredViewAsType(source, R.id.header_book_recyclerview_id, "field 'header_book_recyclerview_id'", RecyclerView.class);
    target.home_shrae_icon_id = Utils.findRequiredViewAsType(source, R.id.home_shrae_icon_id, "field 'home_shrae_icon_id'", ImageView.class);
    target.hg_z_id = Utils.findRequiredViewAsType(source, R.id.hg_z_id, "field 'hg_z_id'", ImageView.class);
    target.imgbz_id = Utils.findRequiredViewAsType(source, R.id.imgbz_id, "field 'imgbz_id'", ImageView.class);
    target.imgid_fc = Utils.findRequiredViewAsType(source, R.id.imgid_fc, "field 'imgid_fc'", ImageView.class);
    target.zanwu_layout_id = Utils.findRequiredViewAsType(source, R.id.zanwu_layout_id, "field 'zanwu_layout_id'", RelativeLayout.class);
    target.zuijin_shiyong_id = Utils.findRequiredViewAsType(source, R.id.zuijin_shiyong_id, "field 'zuijin_shiyong_id'", TextView.class);
    target.book_chakan_id = Utils.findRequiredViewAsType(source, R.id.book_chakan_id, "field 'book_chakan_id'", TextView.class);
    target.fotat_layout_id = Utils.findRequiredViewAsType(source, R.id.fotat_layout_id, "field 'fotat_layout_id'", LinearLayout.class);
    target.fj_home_buzhi_text_id = Utils.findRequiredViewAsType(source, R.id.fj_home_buzhi_text_id, "field 'fj_home_buzhi_text_id'", TextView.class);
    target.fj_home_jiancha_text_id = Utils.findRequiredViewAsType(source, R.id.fj_home_jiancha_text_id, "field 'fj_home_jiancha_text_id'", TextView.class);
    // Like the channel header above, this view is kept as a plain View, with no type check.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.restart_pay_button = Utils.findRequiredViewAsType(source, R.id.restart_pay_button, "field 'restart_pay_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomePageFragment target = this.target;
    // A second call finds target already null and throws, instead of clearing the fields silently
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so a later call takes the branch above even though
    // the local copy is still used below.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they do not outlive the
    // layout they came from.
    target.title_view_id = null;
    target.meterialRefreshLayout = null;
    target.rl_banner = null;
    target.header_channel_layout_id = null;
    target.home_recyclerview_id = null;
    target.nested_scrollview_id = null;
    target.header_book_recyclerview_id = null;
    target.home_shrae_icon_id = null;
    target.hg_z_id = null;
    target.imgbz_id = null;
    target.imgid_fc = null;
    target.zanwu_layout_id = null;
    target.zuijin_shiyong_id = null;
    target.book_chakan_id = null;
    target.fotat_layout_id = null;
    target.fj_home_buzhi_text_id = null;
    target.fj_home_jiancha_text_id = null;
    target.error_view = null;
    target.error_id_text = null;
    target.restart_pay_button = null;
  }
}
