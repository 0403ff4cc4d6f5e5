/*
 * Wires ShowNoStudentActivity's title bar, list, error container and error text to views found
 * under a root view, and clears those references again on unbind. The one-argument constructor
 * uses the activity's window decor view as that root; each lookup throws if its id is missing or
 * the view has the wrong type.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShowNoStudentActivity_ViewBinding implements Unbinder {
  private ShowNoStudentActivity target;

  @UiThread
  public ShowNoStudentActivity_ViewBinding(ShowNoStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowNoStudentActivity_ViewBinding(ShowNoStudentActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.giftexLogReviewId = Utils.findRequiredViewAsType(source, R.id.giftex_log_review_id, "field 'giftexLogReviewId'", RecyclerView.class);
    // error_view is stored as a plain View, so no type check is made for it.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowNoStudentActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.giftexLogReviewId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
