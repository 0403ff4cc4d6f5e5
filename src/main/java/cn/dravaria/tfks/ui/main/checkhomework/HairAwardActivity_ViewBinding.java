/*
 * Binds the three views HairAwardActivity uses by id, failing at once through
 * Utils.findRequiredViewAsType if a view is missing or has another type, and unbind sets them back
 * to null. The one-argument constructor searches the window's decor view, and unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class HairAwardActivity_ViewBinding implements Unbinder {
  private HairAwardActivity target;

  @UiThread
  public HairAwardActivity_ViewBinding(HairAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairAwardActivity_ViewBinding(HairAwardActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.slidingttabLayout_id = Utils.findRequiredViewAsType(source, R.id.slidingttabLayout_id, "field 'slidingttabLayout_id'", SlidingTabLayout.class);
    target.orderActivityViewPager = Utils.findRequiredViewAsType(source, R.id.order_activity_view_pager, "field 'orderActivityViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HairAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.titleView = null;
    target.slidingttabLayout_id = null;
    target.orderActivityViewPager = null;
  }
}
