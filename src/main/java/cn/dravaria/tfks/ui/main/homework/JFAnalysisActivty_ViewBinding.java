/*
 * Binds fifteen views of JFAnalysisActivty's layout to the activity's fields by id and nulls them
 * on unbind. Every lookup is required, so a missing id or a view of another type throws during
 * construction, which must come after the content view is set. No click listeners are attached, so
 * unbind has nothing to detach and only clears fields. Two recycler views are among the bindings,
 * one under jf_recyclerview_id and one under listen_recyclerview_more_id.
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

public class JFAnalysisActivty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state makes a second unbind throw IllegalStateException.
   */
  private JFAnalysisActivty target;

  @UiThread
  public JFAnalysisActivty_ViewBinding(JFAnalysisActivty target) {
    // The decor view serves as the search root, so ids anywhere in the window's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFAnalysisActivty_ViewBinding(JFAnalysisActivty target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.jfRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.jf_recyclerview_id, "field 'jfRecyclerviewId'", RecyclerView.class);
    // Bound as a plain View without a cast, so the layout may use any widget type under this id.
    target.jf_analysis_view_id = Utils.findRequiredView(source, R.id.jf_analysis_view_id, "field 'jf_analysis_view_id'");
    target.timu_id = Utils.findRequiredViewAsType(source, R.id.timu_id, "field 'timu_id'", TextView.class);
    target.timu_daan_id = Utils.findRequiredViewAsType(source, R.id.timu_daan_id, "field 'timu_daan_id'", TextView.class);
    target.timu_jiexi_id = Utils.findRequiredViewAsType(source, R.id.timu_jiexi_id, "field 'timu_jiexi_id'", TextView.class);
    target.timu_audio_id = Utils.findRequiredViewAsType(source, R.id.timu_audio_id, "field 'timu_audio_id'", TextView.class);
    target.icheck_btn_id = Utils.findRequiredViewAsType(source, R.id.icheck_btn_id, "field 'icheck_btn_id'", TextView.class);
    target.choioce_jiexi_id = Utils.findRequiredViewAsType(source, R.id.choioce_jiexi_id, "field 'choioce_jiexi_id'", TextView.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
    target.right_qdtext_id = Utils.findRequiredViewAsType(source, R.id.right_qdtext_id, "field 'right_qdtext_id'", TextView.class);
    target.listen_layout_id = Utils.findRequiredViewAsType(source, R.id.listen_layout_id, "field 'listen_layout_id'", RelativeLayout.class);
    target.audio_play_id = Utils.findRequiredViewAsType(source, R.id.audio_play_id, "field 'audio_play_id'", TextView.class);
    target.audio_time_id = Utils.findRequiredViewAsType(source, R.id.audio_time_id, "field 'audio_time_id'", TextView.class);
    target.listen_recyclerview_more_id = Utils.findRequiredViewAsType(source, R.id.listen_recyclerview_more_id, "field 'listen_recyclerview_more_id'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can still be nulled after the binder's reference is
    // gone.
    JFAnalysisActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so code that runs later must not
    // touch them without rebinding.
    target.titleView = null;
    target.jfRecyclerviewId = null;
    target.jf_analysis_view_id = null;
    target.timu_id = null;
    target.timu_daan_id = null;
    target.timu_jiexi_id = null;
    target.timu_audio_id = null;
    target.icheck_btn_id = null;
    target.choioce_jiexi_id = null;
    target.left_chiose_timu_id = null;
    target.right_qdtext_id = null;
    target.listen_layout_id = null;
    target.audio_play_id = null;
    target.audio_time_id = null;
    target.listen_recyclerview_more_id = null;
  }
}
