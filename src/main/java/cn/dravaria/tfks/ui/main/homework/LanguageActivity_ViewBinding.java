/*
 * Connects LanguageActivity's @BindView fields to its views. The constructor looks up each id in a
 * source view, checks the view's type and writes it into the matching activity field; unbind sets
 * those fields back to null. The one-argument form uses the activity window's decor view as the
 * source, so it can only find views after the content view has been set.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another type; the
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.bookWorkImgId = Utils.findRequiredViewAsType(source, R.id.book_work_img_id, "field 'bookWorkImgId'", ImageView.class);
    target.bookWorkNameId = Utils.findRequiredViewAsType(source, R.id.book_work_name_id, "field 'bookWorkNameId'", TextView.class);
    target.bookWorkRemackId = Utils.findRequiredViewAsType(source, R.id.book_work_remack_id, "field 'bookWorkRemackId'", TextView.class);
    target.bookNumId = Utils.findRequiredViewAsType(source, R.id.book_num_id, "field 'bookNumId'", TextView.class);
    target.bookChangeId = Utils.findRequiredViewAsType(source, R.id.book_change_id, "field 'bookChangeId'", TextView.class);
    target.rightLyoutId = Utils.findRequiredViewAsType(source, R.id.right_lyout_id, "field 'rightLyoutId'", RelativeLayout.class);
    target.bookworkRecylayoutId = Utils.findRequiredViewAsType(source, R.id.bookwork_recylayout_id, "field 'bookworkRecylayoutId'", RecyclerView.class);
    target.edit_id = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'edit_id'", TextView.class);
    target.type_img_id = Utils.findRequiredViewAsType(source, R.id.type_img_id, "field 'type_img_id'", ImageView.class);
    target.book_img_num_id = Utils.findRequiredViewAsType(source, R.id.book_img_num_id, "field 'book_img_num_id'", TextView.class);
    target.bookwork_scro_id = Utils.findRequiredViewAsType(source, R.id.bookwork_scro_id, "field 'bookwork_scro_id'", ScrollView.class);
    target.book_work_layout_id = Utils.findRequiredViewAsType(source, R.id.book_work_layout_id, "field 'book_work_layout_id'", RelativeLayout.class);
    target.bokkwork_mulu_id = Utils.findRequiredViewAsType(source, R.id.bokkwork_mulu_id, "field 'bokkwork_mulu_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.titleView = null;
    target.bookWorkImgId = null;
    target.bookWorkNameId = null;
    target.bookWorkRemackId = null;
    target.bookNumId = null;
    target.bookChangeId = null;
    target.rightLyoutId = null;
    target.bookworkRecylayoutId = null;
    target.edit_id = null;
    target.type_img_id = null;
    target.book_img_num_id = null;
    target.bookwork_scro_id = null;
    target.book_work_layout_id = null;
    target.bokkwork_mulu_id = null;
  }
}
