/*
 * Attaches the view fields of a PreviewTextBookActivity to views looked up by resource ID, then
 * clears them again. A constructor finds each of seventeen views under a root view and assigns it
 * to the activity field, and unbind() sets those fields back to null. The binding keeps a single
 * piece of state, the target reference. That reference is non-null between construction and the
 * first unbind() call.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PreviewTextBookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings were already cleared.
   */
  private PreviewTextBookActivity target;

  @UiThread
  public PreviewTextBookActivity_ViewBinding(PreviewTextBookActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewTextBookActivity_ViewBinding(PreviewTextBookActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that ID under source that can be cast to the given class;
    // otherwise Butter Knife throws, and the quoted field name goes into the error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.nuluRecyviewId = Utils.findRequiredViewAsType(source, R.id.nulu_recyview_id, "field 'nuluRecyviewId'", RecyclerView.class);
    target.bottom_text_id = Utils.findRequiredViewAsType(source, R.id.bottom_text_id, "field 'bottom_text_id'", TextView.class);
    target.jijie_des_id = Utils.findRequiredViewAsType(source, R.id.jijie_des_id, "field 'jijie_des_id'", TextView.class);
    target.bookWorkImgId = Utils.findRequiredViewAsType(source, R.id.book_work_img_id, "field 'bookWorkImgId'", ImageView.class);
    target.bookWorkNameId = Utils.findRequiredViewAsType(source, R.id.book_work_name_id, "field 'bookWorkNameId'", TextView.class);
    target.bookWorkRemackId = Utils.findRequiredViewAsType(source, R.id.book_work_remack_id, "field 'bookWorkRemackId'", TextView.class);
    target.type_img_id = Utils.findRequiredViewAsType(source, R.id.type_img_id, "field 'type_img_id'", ImageView.class);
    target.book_work_layout_view = Utils.findRequiredViewAsType(source, R.id.book_work_layout_view, "field 'book_work_layout_view'", ScrollView.class);
    target.cihui_recyview_id = Utils.findRequiredViewAsType(source, R.id.cihui_recyview_id, "field 'cihui_recyview_id'", RecyclerView.class);
    target.work_mulu_id = Utils.findRequiredViewAsType(source, R.id.work_mulu_id, "field 'work_mulu_id'", TextView.class);
    target.book_num_id = Utils.findRequiredViewAsType(source, R.id.book_num_id, "field 'book_num_id'", TextView.class);
    target.jianjieDesId = Utils.findRequiredViewAsType(source, R.id.jianjie_des_id, "field 'jianjieDesId'", TextView.class);
    target.previewImgId = Utils.findRequiredViewAsType(source, R.id.preview_img_id, "field 'previewImgId'", ImageView.class);
    // The view under this ID must be a LinearLayout, regardless of the field name.
    target.contrtRelayoutId = Utils.findRequiredViewAsType(source, R.id.contrt_relayout_id, "field 'contrtRelayoutId'", LinearLayout.class);
    target.book_img_num_id = Utils.findRequiredViewAsType(source, R.id.book_img_num_id, "field 'book_img_num_id'", TextView.class);
    target.bottom_layout_id = Utils.findRequiredViewAsType(source, R.id.bottom_layout_id, "field 'bottom_layout_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewTextBookActivity target = this.target;
    // Makes unbind() one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulling every field releases the activity's references to its views; code that touches these
    // fields after unbind() gets null.
    target.titleView = null;
    target.nuluRecyviewId = null;
    target.bottom_text_id = null;
    target.jijie_des_id = null;
    target.bookWorkImgId = null;
    target.bookWorkNameId = null;
    target.bookWorkRemackId = null;
    target.type_img_id = null;
    target.book_work_layout_view = null;
    target.cihui_recyview_id = null;
    target.work_mulu_id = null;
    target.book_num_id = null;
    target.jianjieDesId = null;
    target.previewImgId = null;
    target.contrtRelayoutId = null;
    target.book_img_num_id = null;
    target.bottom_layout_id = null;
  }
}
