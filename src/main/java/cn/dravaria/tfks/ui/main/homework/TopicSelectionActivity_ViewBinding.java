/*
 * Connects TopicSelectionActivity's title bar, ViewPager, selection count text, confirm layout and
 * page label to views under a root view, and clears them on unbind. The one-argument constructor
 * searches the activity's window decor view; a missing id or a wrong view type makes construction
 * throw, so the layout must contain all five views.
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

public class TopicSelectionActivity_ViewBinding implements Unbinder {
  private TopicSelectionActivity target;

  @UiThread
  public TopicSelectionActivity_ViewBinding(TopicSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSelectionActivity_ViewBinding(TopicSelectionActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.frame_viewpager_id = Utils.findRequiredViewAsType(source, R.id.frame_viewpager_id, "field 'frame_viewpager_id'", ViewPager.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
    target.right_qdlayout_id = Utils.findRequiredViewAsType(source, R.id.right_qdlayout_id, "field 'right_qdlayout_id'", RelativeLayout.class);
    target.page_text_id = Utils.findRequiredViewAsType(source, R.id.page_text_id, "field 'page_text_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectionActivity target = this.target;
    // A second unbind throws, because target was nulled by the first; this binding sets no
    // listeners, so nulling the fields is all that unbind has to undo.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.frame_viewpager_id = null;
    target.left_chiose_timu_id = null;
    target.right_qdlayout_id = null;
    target.page_text_id = null;
  }
}
