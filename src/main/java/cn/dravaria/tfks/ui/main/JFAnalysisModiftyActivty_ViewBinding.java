/*
 * Connects the analysis-editing activity's view fields to views in its inflated layout, and later
 * disconnects them, as the Butter Knife binder for that activity. Creating a binding looks up each
 * view by resource id under a root view and assigns it to the matching field on the target. The
 * layout must therefore already be set before a binding is created. unbind releases the target and
 * clears the same fields. Each binding is unbound once, and a second unbind throws.
 */
package cn.dravaria.tfks.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class JFAnalysisModiftyActivty_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind; the null value is how a repeated unbind is detected.
   */
  private JFAnalysisModiftyActivty target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found, including the title bar. The window must already hold the content view when this runs.
   */
  @UiThread
  public JFAnalysisModiftyActivty_ViewBinding(JFAnalysisModiftyActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source with Butter Knife's required-view helpers, which throw if an id
   * is absent. The quoted field description appears only in that error message. The AsType lookups
   * also check the view against the field's declared class, so changing a widget type in the
   * layout fails here at bind time rather than at first use.
   */
  @UiThread
  public JFAnalysisModiftyActivty_ViewBinding(JFAnalysisModiftyActivty target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.analysisi_img_rectview_id = Utils.findRequiredViewAsType(source, R.id.analysisi_img_rectview_id, "field 'analysisi_img_rectview_id'", RecyclerView.class);
    target.choioce_jiexilayout_id = Utils.findRequiredViewAsType(source, R.id.choioce_jiexilayout_id, "field 'choioce_jiexilayout_id'", RelativeLayout.class);
    target.timu_id = Utils.findRequiredViewAsType(source, R.id.timu_id, "field 'timu_id'", TextView.class);
    target.icheck_btn_id = Utils.findRequiredViewAsType(source, R.id.icheck_btn_id, "field 'icheck_btn_id'", TextView.class);
    target.click_play_audio_id = Utils.findRequiredViewAsType(source, R.id.click_play_audio_id, "field 'click_play_audio_id'", TextView.class);
    target.yuanshu_anwanr_id = Utils.findRequiredViewAsType(source, R.id.yuanshu_anwanr_id, "field 'yuanshu_anwanr_id'", LinearLayout.class);
    target.yuanshu_daan_text_id = Utils.findRequiredViewAsType(source, R.id.yuanshu_daan_text_id, "field 'yuanshu_daan_text_id'", TextView.class);
    target.detail_weview_id = Utils.findRequiredViewAsType(source, R.id.detail_weview_id, "field 'detail_weview_id'", WebView.class);
    target.yuanshu_jiexi_layout_id = Utils.findRequiredViewAsType(source, R.id.yuanshu_jiexi_layout_id, "field 'yuanshu_jiexi_layout_id'", LinearLayout.class);
    target.yuanshu_img_id = Utils.findRequiredViewAsType(source, R.id.yuanshu_img_id, "field 'yuanshu_img_id'", ImageView.class);
    target.yuanshu_jiexi_text_id = Utils.findRequiredViewAsType(source, R.id.yuanshu_jiexi_text_id, "field 'yuanshu_jiexi_text_id'", TextView.class);
    target.jiexi_detail_weview_id = Utils.findRequiredViewAsType(source, R.id.jiexi_detail_weview_id, "field 'jiexi_detail_weview_id'", WebView.class);
    target.yuanshujiexi_text_id = Utils.findRequiredViewAsType(source, R.id.yuanshujiexi_text_id, "field 'yuanshujiexi_text_id'", TextView.class);
    target.my_jiexi_layout_id = Utils.findRequiredViewAsType(source, R.id.my_jiexi_layout_id, "field 'my_jiexi_layout_id'", LinearLayout.class);
    target.my_anlysis_img_id = Utils.findRequiredViewAsType(source, R.id.my_anlysis_img_id, "field 'my_anlysis_img_id'", ImageView.class);
    target.myjiexi_text_id = Utils.findRequiredViewAsType(source, R.id.myjiexi_text_id, "field 'myjiexi_text_id'", TextView.class);
    target.myjiexi_layouttext_id = Utils.findRequiredViewAsType(source, R.id.myjiexi_layouttext_id, "field 'myjiexi_layouttext_id'", RelativeLayout.class);
    // The plain required-view lookup returns a View with no type check, for fields declared as
    // View. top_tv_line_id, yinying_id and xuxian_id are bound the same way.
    target.analysis_detail_item_view_id = Utils.findRequiredView(source, R.id.analysis_detail_item_view_id, "field 'analysis_detail_item_view_id'");
    target.no_my_analysis_relayout_id = Utils.findRequiredViewAsType(source, R.id.no_my_analysis_relayout_id, "field 'no_my_analysis_relayout_id'", RelativeLayout.class);
    target.myjiexi_info_id = Utils.findRequiredViewAsType(source, R.id.myjiexi_info_id, "field 'myjiexi_info_id'", TextView.class);
    target.jiexi_img_id = Utils.findRequiredViewAsType(source, R.id.jiexi_img_id, "field 'jiexi_img_id'", ImageView.class);
    target.jiexi_edit_id = Utils.findRequiredViewAsType(source, R.id.jiexi_edit_id, "field 'jiexi_edit_id'", TextView.class);
    target.jiexi_delete_id = Utils.findRequiredViewAsType(source, R.id.jiexi_delete_id, "field 'jiexi_delete_id'", TextView.class);
    target.other_layout_id = Utils.findRequiredViewAsType(source, R.id.other_layout_id, "field 'other_layout_id'", RelativeLayout.class);
    target.has_tearcher_num_id = Utils.findRequiredViewAsType(source, R.id.has_tearcher_num_id, "field 'has_tearcher_num_id'", TextView.class);
    target.has_tearcher_num_layout = Utils.findRequiredViewAsType(source, R.id.has_tearcher_num_layout, "field 'has_tearcher_num_layout'", RelativeLayout.class);
    target.listen_layout_id = Utils.findRequiredViewAsType(source, R.id.listen_layout_id, "field 'listen_layout_id'", RelativeLayout.class);
    target.audio_play_id = Utils.findRequiredViewAsType(source, R.id.audio_play_id, "field 'audio_play_id'", TextView.class);
    target.audio_time_id = Utils.findRequiredViewAsType(source, R.id.audio_time_id, "field 'audio_time_id'", TextView.class);
    target.top_tv_line_id = Utils.findRequiredView(source, R.id.top_tv_line_id, "field 'top_tv_line_id'");
    target.listen_recyclerview_more_id = Utils.findRequiredViewAsType(source, R.id.listen_recyclerview_more_id, "field 'listen_recyclerview_more_id'", RecyclerView.class);
    target.top_tv_id = Utils.findRequiredViewAsType(source, R.id.top_tv_id, "field 'top_tv_id'", RelativeLayout.class);
    target.yinying_id = Utils.findRequiredView(source, R.id.yinying_id, "field 'yinying_id'");
    target.xuxian_id = Utils.findRequiredView(source, R.id.xuxian_id, "field 'xuxian_id'");
    target.istrue_teather_id = Utils.findRequiredViewAsType(source, R.id.istrue_teather_id, "field 'istrue_teather_id'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    JFAnalysisModiftyActivty target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling each field releases the activity's references into the view tree, so the views and
    // their context can be collected even if the activity object outlives its window. Any code
    // that reads these fields after unbind sees null.
    target.titleView = null;
    target.analysisi_img_rectview_id = null;
    target.choioce_jiexilayout_id = null;
    target.timu_id = null;
    target.icheck_btn_id = null;
    target.click_play_audio_id = null;
    target.yuanshu_anwanr_id = null;
    target.yuanshu_daan_text_id = null;
    target.detail_weview_id = null;
    target.yuanshu_jiexi_layout_id = null;
    target.yuanshu_img_id = null;
    target.yuanshu_jiexi_text_id = null;
    target.jiexi_detail_weview_id = null;
    target.yuanshujiexi_text_id = null;
    target.my_jiexi_layout_id = null;
    target.my_anlysis_img_id = null;
    target.myjiexi_text_id = null;
    target.myjiexi_layouttext_id = null;
    target.analysis_detail_item_view_id = null;
    target.no_my_analysis_relayout_id = null;
    target.myjiexi_info_id = null;
    target.jiexi_img_id = null;
    target.jiexi_edit_id = null;
    target.jiexi_delete_id = null;
    target.other_layout_id = null;
    target.has_tearcher_num_id = null;
    target.has_tearcher_num_layout = null;
    target.listen_layout_id = null;
    target.audio_play_id = null;
    target.audio_time_id = null;
    target.top_tv_line_id = null;
    target.listen_recyclerview_more_id = null;
    target.top_tv_id = null;
    target.yinying_id = null;
    target.xuxian_id = null;
    target.istrue_teather_id = null;
  }
}
