/*
 * Connects twenty-one fields of WorkReportActivity to views in its layout and releases them later.
 * Construction finds each view by id under a root view: the window's decor view for the
 * one-argument form, or the given view for the other. The found view is cast to the field's
 * declared type, including NestedScrollView and the custom ExpandableTextView and NormalTitleBar
 * widgets. unbind nulls all of the fields once and refuses a second call.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ExpandableTextView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WorkReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and the first unbind. unbind uses this as its guard
   * against running twice.
   */
  private WorkReportActivity target;

  @UiThread
  public WorkReportActivity_ViewBinding(WorkReportActivity target) {
    // Delegates to the general constructor with the window's root, so the activity must have set
    // its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReportActivity_ViewBinding(WorkReportActivity target, View source) {
    this.target = target;

    // A required lookup. A missing id, or a view whose class differs from the one named, makes
    // ButterKnife throw an exception quoting the field text, instead of leaving the field null.
    target.jiaobiaoId = Utils.findRequiredViewAsType(source, R.id.jiaobiao_id, "field 'jiaobiaoId'", ImageView.class);
    target.unitWanchengNumId = Utils.findRequiredViewAsType(source, R.id.unit_wancheng_num_id, "field 'unitWanchengNumId'", TextView.class);
    target.unitWancheng = Utils.findRequiredViewAsType(source, R.id.unit_wancheng, "field 'unitWancheng'", TextView.class);
    target.progressLayoutId = Utils.findRequiredViewAsType(source, R.id.progress_layout_id, "field 'progressLayoutId'", RelativeLayout.class);
    target.fankuiId = Utils.findRequiredViewAsType(source, R.id.fankui_id, "field 'fankuiId'", TextView.class);
    target.clazzNameId = Utils.findRequiredViewAsType(source, R.id.clazz_name_id, "field 'clazzNameId'", TextView.class);
    target.jcStateId = Utils.findRequiredViewAsType(source, R.id.jc_state_id, "field 'jcStateId'", ImageView.class);
    target.startTimeId = Utils.findRequiredViewAsType(source, R.id.start_time_id, "field 'startTimeId'", TextView.class);
    // The view with this id must be an ExpandableTextView, not a plain TextView. Otherwise the
    // typed lookup fails.
    target.msgTextId = Utils.findRequiredViewAsType(source, R.id.msg_text_id, "field 'msgTextId'", ExpandableTextView.class);
    target.layoutId = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layoutId'", RelativeLayout.class);
    target.workReportReviewId = Utils.findRequiredViewAsType(source, R.id.work_report_review_id, "field 'workReportReviewId'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.nestedScrollviewId = Utils.findRequiredViewAsType(source, R.id.nested_scrollview_id, "field 'nestedScrollviewId'", NestedScrollView.class);
    target.beizhu_layout_id = Utils.findRequiredViewAsType(source, R.id.beizhu_layout_id, "field 'beizhu_layout_id'", LinearLayout.class);
    target.voice_layout_id = Utils.findRequiredViewAsType(source, R.id.voice_layout_id, "field 'voice_layout_id'", RelativeLayout.class);
    target.time_voice_id = Utils.findRequiredViewAsType(source, R.id.time_voice_id, "field 'time_voice_id'", TextView.class);
    target.laba_id = Utils.findRequiredViewAsType(source, R.id.laba_id, "field 'laba_id'", ImageView.class);
    target.photo_layout_id = Utils.findRequiredViewAsType(source, R.id.photo_layout_id, "field 'photo_layout_id'", RelativeLayout.class);
    target.photo_text_id = Utils.findRequiredViewAsType(source, R.id.photo_text_id, "field 'photo_text_id'", TextView.class);
    target.dianji_chakna_id = Utils.findRequiredViewAsType(source, R.id.dianji_chakna_id, "field 'dianji_chakna_id'", TextView.class);
    target.photo_show_img_id = Utils.findRequiredViewAsType(source, R.id.photo_show_img_id, "field 'photo_show_img_id'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally because the field is cleared on the next lines, before the target's views are
    // released.
    WorkReportActivity target = this.target;
    // A repeated unbind ends here with an exception rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each reference to null stops the activity from holding the old views. Any later use
    // of these fields in the activity sees null.
    target.jiaobiaoId = null;
    target.unitWanchengNumId = null;
    target.unitWancheng = null;
    target.progressLayoutId = null;
    target.fankuiId = null;
    target.clazzNameId = null;
    target.jcStateId = null;
    target.startTimeId = null;
    target.msgTextId = null;
    target.layoutId = null;
    target.workReportReviewId = null;
    target.titleView = null;
    target.nestedScrollviewId = null;
    target.beizhu_layout_id = null;
    target.voice_layout_id = null;
    target.time_voice_id = null;
    target.laba_id = null;
    target.photo_layout_id = null;
    target.photo_text_id = null;
    target.dianji_chakna_id = null;
    target.photo_show_img_id = null;
  }
}
