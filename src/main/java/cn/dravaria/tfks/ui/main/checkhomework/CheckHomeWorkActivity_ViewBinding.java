/*
 * Connects the homework checking activity's title bar, tab layout and view pager fields to views
 * found by id under a root view, and clears them on unbind. Each lookup is required and
 * type-checked, so a missing view or wrong class throws at bind time.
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

public class CheckHomeWorkActivity_ViewBinding implements Unbinder {
  private CheckHomeWorkActivity target;

  @UiThread
  public CheckHomeWorkActivity_ViewBinding(CheckHomeWorkActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHomeWorkActivity_ViewBinding(CheckHomeWorkActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.tl_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", SlidingTabLayout.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckHomeWorkActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tl_2 = null;
    target.activityViewPager = null;
  }
}
