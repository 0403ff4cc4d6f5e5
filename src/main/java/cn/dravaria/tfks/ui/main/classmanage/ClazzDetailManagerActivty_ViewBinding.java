/*
 * Connects ClazzDetailManagerActivty to its layout with ButterKnife: the constructor looks up the
 * title bar, tab strip, linear container and view pager by resource id and stores them in the
 * activity's fields, and unbind later nulls those same fields. The binding holds the activity only
 * from construction until the first unbind call.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ClazzDetailManagerActivty_ViewBinding implements Unbinder {
  private ClazzDetailManagerActivty target;

  @UiThread
  public ClazzDetailManagerActivty_ViewBinding(ClazzDetailManagerActivty target) {
    // With no root given, lookups search the activity window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClazzDetailManagerActivty_ViewBinding(ClazzDetailManagerActivty target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.linerLayout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'linerLayout'", LinearLayout.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzDetailManagerActivty target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tabs = null;
    target.linerLayout = null;
    target.activityViewPager = null;
  }
}
