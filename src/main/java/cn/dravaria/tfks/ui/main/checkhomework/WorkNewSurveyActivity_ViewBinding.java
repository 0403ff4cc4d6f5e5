/*
 * Binds nineteen fields of WorkNewSurveyActivity to views in its layout and clears them again. The
 * one-argument constructor searches from the activity window's decor view, the two-argument one
 * from any root view passed in. Both fill every field at once, so the layout must already be
 * inflated. unbind sets every field back to null and drops the stored target, after which a second
 * unbind throws.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.view.PercentProgressBar;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WorkNewSurveyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Once it is null, unbind treats that as the sign that
   * the bindings were already cleared and rejects the call.
   */
  private WorkNewSurveyActivity target;

  @UiThread
  public WorkNewSurveyActivity_ViewBinding(WorkNewSurveyActivity target) {
    // The decor view is the window's root, so every id in the content view set on the activity can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNewSurveyActivity_ViewBinding(WorkNewSurveyActivity target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws if the id is missing under source or the view is
    // not of the given class, and the quoted field text goes into that error message. A layout
    // change that drops or retypes one of these views therefore fails here, at bind time.
    target.jiaobiaoId = Utils.findRequiredViewAsType(source, R.id.jiaobiao_id, "field 'jiaobiaoId'", ImageView.class);
    target.startNametimeId = Utils.findRequiredViewAsType(source, R.id.start_nametime_id, "field 'startNametimeId'", TextView.class);
    target.startTimeId = Utils.findRequiredViewAsType(source, R.id.start_time_id, "field 'startTimeId'", TextView.class);
    target.endNametimeId = Utils.findRequiredViewAsType(source, R.id.end_nametime_id, "field 'endNametimeId'", TextView.class);
    target.endTimeId = Utils.findRequiredViewAsType(source, R.id.end_time_id, "field 'endTimeId'", TextView.class);
    target.jcProgressId = Utils.findRequiredViewAsType(source, R.id.jc_progress_id, "field 'jcProgressId'", PercentProgressBar.class);
    target.progressLayoutId = Utils.findRequiredViewAsType(source, R.id.progress_layout_id, "field 'progressLayoutId'", RelativeLayout.class);
    target.tLayoutId = Utils.findRequiredViewAsType(source, R.id.t_layout_id, "field 'tLayoutId'", RelativeLayout.class);
    target.xunzTipLayoutId = Utils.findRequiredViewAsType(source, R.id.xunz_tip_layout_id, "field 'xunzTipLayoutId'", RelativeLayout.class);
    target.sLayoutId = Utils.findRequiredViewAsType(source, R.id.s_layout_id, "field 'sLayoutId'", RelativeLayout.class);
    target.wancXiangqId = Utils.findRequiredViewAsType(source, R.id.wanc_xiangq_id, "field 'wancXiangqId'", TextView.class);
    target.newWorkRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.new_work_recyclerview_id, "field 'newWorkRecyclerviewId'", RecyclerView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", NormalTitleBar.class);
    target.hai_choose_book = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'hai_choose_book'", RelativeLayout.class);
    target.show_wan_student_num = Utils.findRequiredViewAsType(source, R.id.show_wan_student_num, "field 'show_wan_student_num'", TextView.class);
    target.show_zong_student_num = Utils.findRequiredViewAsType(source, R.id.show_zong_student_num, "field 'show_zong_student_num'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.wenhao_icon_id = Utils.findRequiredViewAsType(source, R.id.wenhao_icon_id, "field 'wenhao_icon_id'", ImageView.class);
    target.wanc_xiangq_id_layout = Utils.findRequiredViewAsType(source, R.id.wanc_xiangq_id_layout, "field 'wanc_xiangq_id_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the target's own fields are reset.
    WorkNewSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes any later unbind stop at the check above.
    this.target = null;

    // Dropping the view references lets a discarded view hierarchy be garbage collected while the
    // activity object lives on. From here on, code in the activity that reads these fields gets
    // null.
    target.jiaobiaoId = null;
    target.startNametimeId = null;
    target.startTimeId = null;
    target.endNametimeId = null;
    target.endTimeId = null;
    target.jcProgressId = null;
    target.progressLayoutId = null;
    target.tLayoutId = null;
    target.xunzTipLayoutId = null;
    target.sLayoutId = null;
    target.wancXiangqId = null;
    target.newWorkRecyclerviewId = null;
    target.title_view = null;
    target.hai_choose_book = null;
    target.show_wan_student_num = null;
    target.show_zong_student_num = null;
    target.bottom_layout = null;
    target.wenhao_icon_id = null;
    target.wanc_xiangq_id_layout = null;
  }
}
