/*
 * Connects BookStoreFragment's view fields to the views with matching ids inside the given root
 * view, and releases them again. The constructor looks up each view with a required lookup that
 * fails when the id is missing or, for typed lookups, when the view has another type. unbind sets
 * every field to null and can run only once: a second call throws IllegalStateException.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  @UiThread
  public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a lookup fails.
    target.checkworkFragment = Utils.findRequiredViewAsType(source, R.id.checkwork_fragment, "field 'checkworkFragment'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.errorId = Utils.findRequiredViewAsType(source, R.id.error_id, "field 'errorId'", ImageView.class);
    target.errorIdText = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'errorIdText'", TextView.class);
    target.restartPayButton = Utils.findRequiredViewAsType(source, R.id.restart_pay_button, "field 'restartPayButton'", Button.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.return_button, "field 'returnButton'", Button.class);
    target.shenqingReturnButton = Utils.findRequiredViewAsType(source, R.id.shenqing_return_button, "field 'shenqingReturnButton'", Button.class);
    target.shaixuan_btn_id = Utils.findRequiredViewAsType(source, R.id.shaixuan_btn_id, "field 'shaixuan_btn_id'", TextView.class);
    // error_view is only used as a plain View, so its lookup has no type check.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.shaixuan_tips_id = Utils.findRequiredViewAsType(source, R.id.shaixuan_tips_id, "field 'shaixuan_tips_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, BookStoreFragment checks refresh for null before using it in its response
    // handlers.
    target.checkworkFragment = null;
    target.refresh = null;
    target.errorId = null;
    target.errorIdText = null;
    target.restartPayButton = null;
    target.returnButton = null;
    target.shenqingReturnButton = null;
    target.shaixuan_btn_id = null;
    target.error_view = null;
    target.shaixuan_tips_id = null;
  }
}
