/*
 * Links the fragment's eight view fields to views in the inflated root and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which checks the type and uses the
 * quoted field name when reporting a missing or mismatched view. unbind nulls the stored target
 * first, so it works once and a second call throws.
 */
package cn.dravaria.tfks.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.zhl.userguideview.UserGuideView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids or with a different view type
    // fails here, not later.
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", NormalTitleBar.class);
    target.ajiaTitle = Utils.findRequiredViewAsType(source, R.id.ajia_title, "field 'ajiaTitle'", TextView.class);
    target.homepageIcon = Utils.findRequiredViewAsType(source, R.id.homepage_icon, "field 'homepageIcon'", ImageView.class);
    target.ajia = Utils.findRequiredViewAsType(source, R.id.ajia, "field 'ajia'", LinearLayout.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ImageView.class);
    target.homePageGridview = Utils.findRequiredViewAsType(source, R.id.home_page_gridview, "field 'homePageGridview'", RecyclerView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.yindao_id = Utils.findRequiredViewAsType(source, R.id.yindao_id, "field 'yindao_id'", UserGuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Checking before clearing the target is what makes a repeated unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to the destroyed view
    // hierarchy.
    target.titleId = null;
    target.ajiaTitle = null;
    target.homepageIcon = null;
    target.ajia = null;
    target.wave = null;
    target.homePageGridview = null;
    target.materialRefreshLayout = null;
    target.yindao_id = null;
  }
}
