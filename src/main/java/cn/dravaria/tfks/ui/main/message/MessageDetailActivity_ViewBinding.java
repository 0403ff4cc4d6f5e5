/*
 * Links MessageDetailActivity's view fields to the views in its layout, and unlinks them later.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor takes any root view and looks up fourteen ids with Utils.findRequiredViewAsType. It
 * assigns each typed result straight into the activity's fields. unbind clears the stored target
 * and the same fourteen fields, so it works once per binding.
 */
package cn.dravaria.tfks.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ExpandableTextView;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind knows which fields to clear; a null value marks that unbind
   * has already run.
   */
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found. The
    // content view must already be set before this call, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view is not of
    // the given class. The quoted field name is only used to make that error message clear.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.msgDetailTitleId = Utils.findRequiredViewAsType(source, R.id.msg_detail_title_id, "field 'msgDetailTitleId'", TextView.class);
    target.msgDetailTnameId = Utils.findRequiredViewAsType(source, R.id.msg_detail_tname_id, "field 'msgDetailTnameId'", TextView.class);
    target.buzhiWorkLayoutId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_layout_id, "field 'buzhiWorkLayoutId'", RelativeLayout.class);
    target.buzhiTimeTitleId = Utils.findRequiredViewAsType(source, R.id.buzhi_time_title_id, "field 'buzhiTimeTitleId'", TextView.class);
    target.msgsendTimeClazzId = Utils.findRequiredViewAsType(source, R.id.msgsend_time_clazz_id, "field 'msgsendTimeClazzId'", TextView.class);
    target.buzhiTimeLayoutId = Utils.findRequiredViewAsType(source, R.id.buzhi_time_layout_id, "field 'buzhiTimeLayoutId'", RelativeLayout.class);
    target.msgTextId = Utils.findRequiredViewAsType(source, R.id.msg_text_id, "field 'msgTextId'", ExpandableTextView.class);
    target.autoVoicePlayId = Utils.findRequiredViewAsType(source, R.id.auto_voice_play_id, "field 'autoVoicePlayId'", ImageView.class);
    target.voiceSeekbarId = Utils.findRequiredViewAsType(source, R.id.voice_seekbar_id, "field 'voiceSeekbarId'", SeekBar.class);
    target.voiceTimeId = Utils.findRequiredViewAsType(source, R.id.voice_time_id, "field 'voiceTimeId'", TextView.class);
    target.voiceChaId = Utils.findRequiredViewAsType(source, R.id.voice_cha_id, "field 'voiceChaId'", ImageView.class);
    target.autoVoiceRelayout = Utils.findRequiredViewAsType(source, R.id.auto_voice_relayout, "field 'autoVoiceRelayout'", RelativeLayout.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", FeedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second call to unbind reaches this check and throws, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the next call to unbind is refused by the check
    // above.
    this.target = null;

    // After these assignments, activity code that reads a view field gets null. The views are no
    // longer reachable through the activity.
    target.titleView = null;
    target.msgDetailTitleId = null;
    target.msgDetailTnameId = null;
    target.buzhiWorkLayoutId = null;
    target.buzhiTimeTitleId = null;
    target.msgsendTimeClazzId = null;
    target.buzhiTimeLayoutId = null;
    target.msgTextId = null;
    target.autoVoicePlayId = null;
    target.voiceSeekbarId = null;
    target.voiceTimeId = null;
    target.voiceChaId = null;
    target.autoVoiceRelayout = null;
    target.gvPhoto = null;
  }
}
