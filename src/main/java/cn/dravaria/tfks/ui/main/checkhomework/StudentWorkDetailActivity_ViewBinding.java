/*
 * Binds the views of a StudentWorkDetailActivity layout to that activity's fields, and later
 * clears them. The constructor looks up each view by its resource id under a source view and
 * stores it, cast to the field's type, in the matching field of the target. unbind then sets every
 * one of those fields back to null and drops the target. The constructor must run before unbind,
 * and unbind may run only once, because a second call finds no target and throws.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class StudentWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and a
   * null value marks the binding as already cleared.
   */
  private StudentWorkDetailActivity target;

  /**
   * Uses the activity's whole window decor view as the search root, so every id below is looked up
   * across the full window. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public StudentWorkDetailActivity_ViewBinding(StudentWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. Butter Knife's Utils throws IllegalStateException, naming the
   * field, when the id is not found under source or the view is not of the requested class.
   * Binding then stops at that view, and the fields after it stay unset.
   */
  @UiThread
  public StudentWorkDetailActivity_ViewBinding(StudentWorkDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.studentworkNameId = Utils.findRequiredViewAsType(source, R.id.studentwork_name_id, "field 'studentworkNameId'", TextView.class);
    target.studentworkJiangliId = Utils.findRequiredViewAsType(source, R.id.studentwork_jiangli_id, "field 'studentworkJiangliId'", TextView.class);
    target.autoVoicePlayId = Utils.findRequiredViewAsType(source, R.id.auto_voice_play_id, "field 'autoVoicePlayId'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekbar_id, "field 'seekBar'", SeekBar.class);
    target.musicTime = Utils.findRequiredViewAsType(source, R.id.voice_time_id, "field 'musicTime'", TextView.class);
    target.voiceChaId = Utils.findRequiredViewAsType(source, R.id.voice_cha_id, "field 'voiceChaId'", ImageView.class);
    target.autoVoiceRelayout = Utils.findRequiredViewAsType(source, R.id.auto_voice_relayout, "field 'autoVoiceRelayout'", RelativeLayout.class);
    target.bookRecylayot = Utils.findRequiredViewAsType(source, R.id.book_recylayot, "field 'bookRecylayot'", RecyclerView.class);
    target.pingfen_score_id = Utils.findRequiredViewAsType(source, R.id.pingfen_score_id, "field 'pingfen_score_id'", ImageView.class);
    target.pingfen_score_text_id = Utils.findRequiredViewAsType(source, R.id.pingfen_score_text_id, "field 'pingfen_score_text_id'", TextView.class);
    target.pf_textinfo_id = Utils.findRequiredViewAsType(source, R.id.pf_textinfo_id, "field 'pf_textinfo_id'", TextView.class);
    target.leftButtonId = Utils.findRequiredViewAsType(source, R.id.left_button_id, "field 'leftButtonId'", ImageView.class);
    target.rightButtonId = Utils.findRequiredViewAsType(source, R.id.right_button_id, "field 'rightButtonId'", ImageView.class);
    // gv_photo is requested as the app's own FeedGridView class, so the layout must hold that
    // widget type, or a subclass of it, under this id, or the lookup throws.
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", FeedGridView.class);
    target.gv_photo_layout = Utils.findRequiredViewAsType(source, R.id.gv_photo_layout, "field 'gv_photo_layout'", RelativeLayout.class);
    target.fan_feed_text_id = Utils.findRequiredViewAsType(source, R.id.fan_feed_text_id, "field 'fan_feed_text_id'", TextView.class);
    target.student_img_icon_id = Utils.findRequiredViewAsType(source, R.id.student_img_icon_id, "field 'student_img_icon_id'", ImageView.class);
    target.khlx_relayout_id = Utils.findRequiredViewAsType(source, R.id.khlx_relayout_id, "field 'khlx_relayout_id'", RelativeLayout.class);
    target.khlx_dui_id = Utils.findRequiredViewAsType(source, R.id.khlx_dui_id, "field 'khlx_dui_id'", TextView.class);
    target.khlx_cuo_id = Utils.findRequiredViewAsType(source, R.id.khlx_cuo_id, "field 'khlx_cuo_id'", TextView.class);
    target.quest_detail_btn_id = Utils.findRequiredViewAsType(source, R.id.quest_detail_btn_id, "field 'quest_detail_btn_id'", TextView.class);
    target.left_stu_layout_id = Utils.findRequiredViewAsType(source, R.id.left_stu_layout_id, "field 'left_stu_layout_id'", RelativeLayout.class);
    target.right_stu_layout_id = Utils.findRequiredViewAsType(source, R.id.right_stu_layout_id, "field 'right_stu_layout_id'", RelativeLayout.class);
    target.student_moren_m_id = Utils.findRequiredViewAsType(source, R.id.student_moren_m_id, "field 'student_moren_m_id'", ImageView.class);
    target.student_moren_m_name = Utils.findRequiredViewAsType(source, R.id.student_moren_m_name, "field 'student_moren_m_name'", TextView.class);
    target.right_student_moren_n_id = Utils.findRequiredViewAsType(source, R.id.right_student_moren_n_id, "field 'right_student_moren_n_id'", ImageView.class);
    target.student_moren_n_name = Utils.findRequiredViewAsType(source, R.id.student_moren_n_name, "field 'student_moren_n_name'", TextView.class);
    // The scroll container is bound as the support library's NestedScrollView, so the layout must
    // use that class under nestscroll_id rather than a plain ScrollView.
    target.nestscroll_id = Utils.findRequiredViewAsType(source, R.id.nestscroll_id, "field 'nestscroll_id'", NestedScrollView.class);
    target.js_bg_id = Utils.findRequiredViewAsType(source, R.id.js_bg_id, "field 'js_bg_id'", RelativeLayout.class);
    target.jf_relayout_id = Utils.findRequiredViewAsType(source, R.id.jf_relayout_id, "field 'jf_relayout_id'", RelativeLayout.class);
    target.jf_quest_detail_btn_id = Utils.findRequiredViewAsType(source, R.id.jf_quest_detail_btn_id, "field 'jf_quest_detail_btn_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWorkDetailActivity target = this.target;
    // Guards against a second unbind: the first call already nulled target, so repeating it throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so once this call is made the binding keeps
    // nothing that points to the activity.
    this.target = null;

    // Each field set by the constructor is reset to null, so the activity stops holding its views.
    // Code that reads these fields after unbind gets null, not a stale view.
    target.titleView = null;
    target.studentworkNameId = null;
    target.studentworkJiangliId = null;
    target.autoVoicePlayId = null;
    target.seekBar = null;
    target.musicTime = null;
    target.voiceChaId = null;
    target.autoVoiceRelayout = null;
    target.bookRecylayot = null;
    target.pingfen_score_id = null;
    target.pingfen_score_text_id = null;
    target.pf_textinfo_id = null;
    target.leftButtonId = null;
    target.rightButtonId = null;
    target.gv_photo = null;
    target.gv_photo_layout = null;
    target.fan_feed_text_id = null;
    target.student_img_icon_id = null;
    target.khlx_relayout_id = null;
    target.khlx_dui_id = null;
    target.khlx_cuo_id = null;
    target.quest_detail_btn_id = null;
    target.left_stu_layout_id = null;
    target.right_stu_layout_id = null;
    target.student_moren_m_id = null;
    target.student_moren_m_name = null;
    target.right_student_moren_n_id = null;
    target.student_moren_n_name = null;
    target.nestscroll_id = null;
    target.js_bg_id = null;
    target.jf_relayout_id = null;
    target.jf_quest_detail_btn_id = null;
  }
}
