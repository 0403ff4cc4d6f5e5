/*
 * Binds the seven views that YWDDSelectionFinishActivity declares with @BindView, looking each one
 * up by its id in a source view and assigning it to the matching field. Unbind nulls every one of
 * those fields and the stored target, and refuses a second call.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class YWDDSelectionFinishActivity_ViewBinding implements Unbinder {
  private YWDDSelectionFinishActivity target;

  @UiThread
  public YWDDSelectionFinishActivity_ViewBinding(YWDDSelectionFinishActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YWDDSelectionFinishActivity_ViewBinding(YWDDSelectionFinishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has the wrong
    // type, naming the field in its message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.frame_viewpager_id = Utils.findRequiredViewAsType(source, R.id.frame_viewpager_id, "field 'frame_viewpager_id'", ViewPager.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
    target.right_qdlayout_id = Utils.findRequiredViewAsType(source, R.id.right_qdlayout_id, "field 'right_qdlayout_id'", RelativeLayout.class);
    target.page_text_id = Utils.findRequiredViewAsType(source, R.id.page_text_id, "field 'page_text_id'", TextView.class);
    target.topic_bomlayout_id = Utils.findRequiredViewAsType(source, R.id.topic_bomlayout_id, "field 'topic_bomlayout_id'", RelativeLayout.class);
    // findRequiredView returns a plain View with no type check, which matches the field's declared
    // type View.
    target.line_view_id = Utils.findRequiredView(source, R.id.line_view_id, "field 'line_view_id'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YWDDSelectionFinishActivity target = this.target;
    // Clearing target first means a second unbind call fails here rather than touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbinding.
    target.titleView = null;
    target.frame_viewpager_id = null;
    target.left_chiose_timu_id = null;
    target.right_qdlayout_id = null;
    target.page_text_id = null;
    target.topic_bomlayout_id = null;
    target.line_view_id = null;
  }
}
