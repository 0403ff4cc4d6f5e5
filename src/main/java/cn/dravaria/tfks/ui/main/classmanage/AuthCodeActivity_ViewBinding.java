/*
 * Connects AuthCodeActivity's seven view fields to views looked up by ID in the inflated layout,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the search root. Each instance can be unbound only once.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AuthCodeActivity_ViewBinding implements Unbinder {
  private AuthCodeActivity target;

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target) {
    // Delegates to the two-argument constructor with the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.editDialogContext = Utils.findRequiredViewAsType(source, R.id.edit_dialog_context, "field 'editDialogContext'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
    target.verifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
    target.editDialogRightbtn = Utils.findRequiredViewAsType(source, R.id.edit_dialog_rightbtn, "field 'editDialogRightbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCodeActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the countdown finish listener in AuthCodeActivity return
    // early after teardown.
    target.titleView = null;
    target.editDialogContext = null;
    target.verifyCode = null;
    target.verifyCodeView = null;
    target.verifyCodeBtn = null;
    target.verifyCodeLayout = null;
    target.editDialogRightbtn = null;
  }
}
