/*
 * Connects the views of a WorkSurveyActivity layout to that activity's fields, and later detaches
 * them. A constructor looks up fourteen views by resource id under a root view and stores each one
 * in a field of the target. unbind then sets every one of those fields back to null. Both steps
 * share the stored target reference, which construction sets and the first unbind clears, so
 * binding must come before unbinding and unbinding can happen only once.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.view.ViewPagerForScrollView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WorkSurveyActivity_ViewBinding implements Unbinder {
  private WorkSurveyActivity target;

  @UiThread
  public WorkSurveyActivity_ViewBinding(WorkSurveyActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSurveyActivity_ViewBinding(WorkSurveyActivity target, View source) {
    // Keeping the target lets unbind reach the same fields later, and a non-null value marks the
    // bindings as live.
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent under source or the
    // view is not of the given class; the quoted field name only labels that error.
    target.unitWanchengNumId = Utils.findRequiredViewAsType(source, R.id.unit_wancheng_num_id, "field 'unitWanchengNumId'", TextView.class);
    target.unitWancheng = Utils.findRequiredViewAsType(source, R.id.unit_wancheng, "field 'unitWancheng'", TextView.class);
    target.progressLayoutId = Utils.findRequiredViewAsType(source, R.id.progress_layout_id, "field 'progressLayoutId'", RelativeLayout.class);
    target.startTimeId = Utils.findRequiredViewAsType(source, R.id.start_time_id, "field 'startTimeId'", TextView.class);
    target.endTimeId = Utils.findRequiredViewAsType(source, R.id.end_time_id, "field 'endTimeId'", TextView.class);
    target.slidingTtabLayoutId = Utils.findRequiredViewAsType(source, R.id.slidingttabLayout_id, "field 'slidingTtabLayoutId'", SlidingTabLayout.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPagerForScrollView.class);
    target.nestedScrollviewId = Utils.findRequiredViewAsType(source, R.id.nested_scrollview_id, "field 'nestedScrollviewId'", NestedScrollView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.layout_id = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layout_id'", RelativeLayout.class);
    target.hai_choose_book = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'hai_choose_book'", RelativeLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // This one is bound as a plain View with no cast, so any view type under this id is accepted.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSurveyActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to the bound views after
    // unbind.
    target.unitWanchengNumId = null;
    target.unitWancheng = null;
    target.progressLayoutId = null;
    target.startTimeId = null;
    target.endTimeId = null;
    target.slidingTtabLayoutId = null;
    target.activityViewPager = null;
    target.nestedScrollviewId = null;
    target.titleView = null;
    target.layout_id = null;
    target.hai_choose_book = null;
    target.bottom_layout = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
