/*
 * Attaches twenty-one views of CheckWorkDetailActivity's layout to its fields by id, checking each
 * view's type, and detaches them all on unbind. The bindings cover a NormalTitleBar, ten
 * TextViews, four RelativeLayouts, two ImageViews, a SeekBar, an ExpandableTextView, a
 * FeedGridView and a RecyclerView. A caller binds once, after the content view is set, and unbinds
 * once when the views are no longer needed.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CheckWorkDetailActivity_ViewBinding implements Unbinder {
  private CheckWorkDetailActivity target;

  @UiThread
  public CheckWorkDetailActivity_ViewBinding(CheckWorkDetailActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root,
    // so the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkDetailActivity_ViewBinding(CheckWorkDetailActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity and clear its
    // fields.
    this.target = target;

    // Every lookup is required. A view absent from the layout, or not of the stated class, stops
    // binding with an exception that names the field, so layout edits must keep these ids and
    // types matched.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.msg_detail_title_id = Utils.findRequiredViewAsType(source, R.id.msg_detail_title_id, "field 'msg_detail_title_id'", TextView.class);
    target.msg_detail_tname_id = Utils.findRequiredViewAsType(source, R.id.msg_detail_tname_id, "field 'msg_detail_tname_id'", TextView.class);
    target.buzhi_work_layout_id = Utils.findRequiredViewAsType(source, R.id.buzhi_work_layout_id, "field 'buzhi_work_layout_id'", RelativeLayout.class);
    target.buzhi_time_title_id = Utils.findRequiredViewAsType(source, R.id.buzhi_time_title_id, "field 'buzhi_time_title_id'", TextView.class);
    target.msgsend_time_clazz_id = Utils.findRequiredViewAsType(source, R.id.msgsend_time_clazz_id, "field 'msgsend_time_clazz_id'", TextView.class);
    target.buzhi_time_layout_id = Utils.findRequiredViewAsType(source, R.id.buzhi_time_layout_id, "field 'buzhi_time_layout_id'", RelativeLayout.class);
    // msg_text_id and gv_photo are bound as the project's own widget classes, so the layout must
    // declare those classes or subclasses of them.
    target.msg_text_id = Utils.findRequiredViewAsType(source, R.id.msg_text_id, "field 'msg_text_id'", ExpandableTextView.class);
    target.auto_voice_play_id = Utils.findRequiredViewAsType(source, R.id.auto_voice_play_id, "field 'auto_voice_play_id'", ImageView.class);
    target.voice_seekbar_id = Utils.findRequiredViewAsType(source, R.id.voice_seekbar_id, "field 'voice_seekbar_id'", SeekBar.class);
    target.voice_time_id = Utils.findRequiredViewAsType(source, R.id.voice_time_id, "field 'voice_time_id'", TextView.class);
    target.voice_cha_id = Utils.findRequiredViewAsType(source, R.id.voice_cha_id, "field 'voice_cha_id'", ImageView.class);
    target.auto_voice_relayout = Utils.findRequiredViewAsType(source, R.id.auto_voice_relayout, "field 'auto_voice_relayout'", RelativeLayout.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", FeedGridView.class);
    target.gv_photo_layout = Utils.findRequiredViewAsType(source, R.id.gv_photo_layout, "field 'gv_photo_layout'", RelativeLayout.class);
    target.book_recylayot = Utils.findRequiredViewAsType(source, R.id.book_recylayot, "field 'book_recylayot'", RecyclerView.class);
    target.shuben_id = Utils.findRequiredViewAsType(source, R.id.shuben_id, "field 'shuben_id'", TextView.class);
    target.edit_lenght_id = Utils.findRequiredViewAsType(source, R.id.edit_lenght_id, "field 'edit_lenght_id'", TextView.class);
    target.add_auto_voice_id = Utils.findRequiredViewAsType(source, R.id.add_auto_voice_id, "field 'add_auto_voice_id'", TextView.class);
    target.add_photonum_id = Utils.findRequiredViewAsType(source, R.id.add_photonum_id, "field 'add_photonum_id'", TextView.class);
    target.jf_query_id = Utils.findRequiredViewAsType(source, R.id.jf_query_id, "field 'jf_query_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorkDetailActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbind. Any code
    // that runs later, such as a late network callback, must check them for null before use.
    target.titleView = null;
    target.msg_detail_title_id = null;
    target.msg_detail_tname_id = null;
    target.buzhi_work_layout_id = null;
    target.buzhi_time_title_id = null;
    target.msgsend_time_clazz_id = null;
    target.buzhi_time_layout_id = null;
    target.msg_text_id = null;
    target.auto_voice_play_id = null;
    target.voice_seekbar_id = null;
    target.voice_time_id = null;
    target.voice_cha_id = null;
    target.auto_voice_relayout = null;
    target.gv_photo = null;
    target.gv_photo_layout = null;
    target.book_recylayot = null;
    target.shuben_id = null;
    target.edit_lenght_id = null;
    target.add_auto_voice_id = null;
    target.add_photonum_id = null;
    target.jf_query_id = null;
  }
}
