/*
 * Connects JobPreviewActivity's @BindView fields to their views and clears them again. The
 * constructor looks up each id in a source view, by default the activity's decor view, and casts
 * it to the field's type. unbind nulls the same fields, and may be called only once per binding.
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

public class JobPreviewActivity_ViewBinding implements Unbinder {
  private JobPreviewActivity target;

  @UiThread
  public JobPreviewActivity_ViewBinding(JobPreviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPreviewActivity_ViewBinding(JobPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when a required id is
    // missing or is not of the expected type, so a layout lacking any of these views fails here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.pretimeId = Utils.findRequiredViewAsType(source, R.id.pretime_id, "field 'pretimeId'", TextView.class);
    target.cihuiTitleId = Utils.findRequiredViewAsType(source, R.id.cihui_title_id, "field 'cihuiTitleId'", TextView.class);
    target.cihuiRecyclerview = Utils.findRequiredViewAsType(source, R.id.cihui_recyclerview, "field 'cihuiRecyclerview'", RecyclerView.class);
    target.cihuiLayoutId = Utils.findRequiredViewAsType(source, R.id.cihui_layout_id, "field 'cihuiLayoutId'", RelativeLayout.class);
    target.listenTitleId = Utils.findRequiredViewAsType(source, R.id.listen_title_id, "field 'listenTitleId'", TextView.class);
    target.listenRecyclerview = Utils.findRequiredViewAsType(source, R.id.listen_recyclerview, "field 'listenRecyclerview'", RecyclerView.class);
    target.cihui_title_num_id = Utils.findRequiredViewAsType(source, R.id.cihui_title_num_id, "field 'cihui_title_num_id'", TextView.class);
    target.listen_title_num_id = Utils.findRequiredViewAsType(source, R.id.listen_title_num_id, "field 'listen_title_num_id'", TextView.class);
    target.cihuilianxi_layout_id = Utils.findRequiredViewAsType(source, R.id.cihuilianxi_layout_id, "field 'cihuilianxi_layout_id'", RelativeLayout.class);
    target.tililianxi_layout_id = Utils.findRequiredViewAsType(source, R.id.tililianxi_layout_id, "field 'tililianxi_layout_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPreviewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's views be collected after unbinding.
    target.titleView = null;
    target.pretimeId = null;
    target.cihuiTitleId = null;
    target.cihuiRecyclerview = null;
    target.cihuiLayoutId = null;
    target.listenTitleId = null;
    target.listenRecyclerview = null;
    target.cihui_title_num_id = null;
    target.listen_title_num_id = null;
    target.cihuilianxi_layout_id = null;
    target.tililianxi_layout_id = null;
  }
}
