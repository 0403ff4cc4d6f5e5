/*
 * Connects the title bar, tab strip and pager fields of QueryFeedBackActivity to views found by
 * id, and sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view, so binding must happen after the content view is set.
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

public class QueryFeedBackActivity_ViewBinding implements Unbinder {
  private QueryFeedBackActivity target;

  @UiThread
  public QueryFeedBackActivity_ViewBinding(QueryFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryFeedBackActivity_ViewBinding(QueryFeedBackActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails at bind time and names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.slidingTtabLayoutId = Utils.findRequiredViewAsType(source, R.id.slidingttabLayout_id, "field 'slidingTtabLayoutId'", SlidingTabLayout.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFeedBackActivity target = this.target;
    // Unbinding twice throws; the target is cleared before the fields, so a repeat call is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.slidingTtabLayoutId = null;
    target.activityViewPager = null;
  }
}
