/*
 * Binds the title bar, the ViewPager, the standard TabLayout and the SlidingTabLayout into
 * FinishStudentActivity, and clears them on unbind. The one-argument constructor searches the
 * activity window's decor view. A missing id or a mismatched view type makes the lookup throw, so
 * the layout must define all four ids.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class FinishStudentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private FinishStudentActivity target;

  @UiThread
  public FinishStudentActivity_ViewBinding(FinishStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishStudentActivity_ViewBinding(FinishStudentActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishStudentActivity target = this.target;
    // Guards against a repeated unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no views, so any later access to these fields sees null.
    target.titleView = null;
    target.activityViewPager = null;
    target.tabs = null;
    target.slidingTabLayout = null;
  }
}
