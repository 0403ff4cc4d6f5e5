/*
 * Fills the activity's six annotated view fields by looking them up under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root,
 * and each lookup fails with an error naming the field if the id is missing or has the wrong type.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AfterClassPreviewActivity_ViewBinding implements Unbinder {
  private AfterClassPreviewActivity target;

  @UiThread
  public AfterClassPreviewActivity_ViewBinding(AfterClassPreviewActivity target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterClassPreviewActivity_ViewBinding(AfterClassPreviewActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.previewReviewId = Utils.findRequiredViewAsType(source, R.id.preview_review_id, "field 'previewReviewId'", RecyclerView.class);
    target.leftChioseTimuId = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'leftChioseTimuId'", TextView.class);
    target.rightQdtextId = Utils.findRequiredViewAsType(source, R.id.right_qdtext_id, "field 'rightQdtextId'", TextView.class);
    target.rightQdlayoutId = Utils.findRequiredViewAsType(source, R.id.right_qdlayout_id, "field 'rightQdlayoutId'", RelativeLayout.class);
    target.topicBomlayoutId = Utils.findRequiredViewAsType(source, R.id.topic_bomlayout_id, "field 'topicBomlayoutId'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterClassPreviewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these fields are null, so the activity must not touch its views.
    target.titleView = null;
    target.previewReviewId = null;
    target.leftChioseTimuId = null;
    target.rightQdtextId = null;
    target.rightQdlayoutId = null;
    target.topicBomlayoutId = null;
  }
}
