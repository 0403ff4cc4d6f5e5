/*
 * Binds the five views that YWDDSelectionActivity declares with @BindView, looking each one up by
 * its id in a source view and assigning it to the matching field. Unbind clears those fields and
 * the target so the views can be released.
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

public class YWDDSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  private YWDDSelectionActivity target;

  @UiThread
  public YWDDSelectionActivity_ViewBinding(YWDDSelectionActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YWDDSelectionActivity_ViewBinding(YWDDSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given type, naming
    // the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.frame_viewpager_id = Utils.findRequiredViewAsType(source, R.id.frame_viewpager_id, "field 'frame_viewpager_id'", ViewPager.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
    target.right_qdlayout_id = Utils.findRequiredViewAsType(source, R.id.right_qdlayout_id, "field 'right_qdlayout_id'", RelativeLayout.class);
    target.page_text_id = Utils.findRequiredViewAsType(source, R.id.page_text_id, "field 'page_text_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWDDSelectionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.frame_viewpager_id = null;
    target.left_chiose_timu_id = null;
    target.right_qdlayout_id = null;
    target.page_text_id = null;
  }
}
