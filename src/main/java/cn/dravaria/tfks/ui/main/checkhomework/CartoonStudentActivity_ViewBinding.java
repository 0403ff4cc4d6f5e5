/*
 * Connects the student list activity's view fields to the views with matching ids under a root
 * view, and empties them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required and type-checked, so a missing view or one of the
 * wrong class throws, naming the field in the message.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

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

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CartoonStudentActivity_ViewBinding implements Unbinder {
  private CartoonStudentActivity target;

  @UiThread
  public CartoonStudentActivity_ViewBinding(CartoonStudentActivity target) {
    // Delegates with the whole window as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonStudentActivity_ViewBinding(CartoonStudentActivity target, View source) {
    this.target = target;

    // Fields are written straight onto the target, which is why they are package-visible rather
    // than private.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.giftexLogReviewId = Utils.findRequiredViewAsType(source, R.id.giftex_log_review_id, "field 'giftexLogReviewId'", RecyclerView.class);
    target.errorId = Utils.findRequiredViewAsType(source, R.id.error_id, "field 'errorId'", ImageView.class);
    target.errorIdText = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'errorIdText'", TextView.class);
    target.restartPayButton = Utils.findRequiredViewAsType(source, R.id.restart_pay_button, "field 'restartPayButton'", Button.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.return_button, "field 'returnButton'", Button.class);
    target.shenqingReturnButton = Utils.findRequiredViewAsType(source, R.id.shenqing_return_button, "field 'shenqingReturnButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonStudentActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity object itself is still
    // held.
    target.titleView = null;
    target.giftexLogReviewId = null;
    target.errorId = null;
    target.errorIdText = null;
    target.restartPayButton = null;
    target.returnButton = null;
    target.shenqingReturnButton = null;
  }
}
