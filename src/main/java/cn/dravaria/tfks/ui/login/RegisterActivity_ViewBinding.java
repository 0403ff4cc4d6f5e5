/*
 * Connects RegisterActivity's annotated fields to the views of its layout and routes four of them
 * to its onClick method. The constructor looks up each id under the source view, assigns the
 * matching field, and for the clickable views keeps the view in a field and attaches a listener
 * that calls target.onClick. unbind reverses all of this and may run only once, since a second
 * call throws.
 */
package cn.dravaria.tfks.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RegisterActivity target;

  /**
   * Holds the verify_code_view view so unbind can detach its listener. The next three fields do
   * the same for next_btn, terms_service and show_password_id.
   */
  private View view2131297668;

  private View view2131297138;

  private View view2131297506;

  private View view2131297389;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // The clickable view is fetched once into a local, so the field, the listener and the stored
    // reference all point at the same view.
    view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onClick'");
    target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
    view2131297668 = view;
    // The debouncing listener ignores repeated clicks in quick succession before forwarding to
    // target.onClick, which keeps a double tap from sending duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.inputTextId = Utils.findRequiredViewAsType(source, R.id.input_text_id, "field 'inputTextId'", TextView.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", RelativeLayout.class);
    target.checkBoxUse = Utils.findRequiredViewAsType(source, R.id.check_box_use, "field 'checkBoxUse'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.terms_service, "field 'termsService' and method 'onClick'");
    target.termsService = Utils.castView(view, R.id.terms_service, "field 'termsService'", TextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password_id, "field 'showPasswordId' and method 'onClick'");
    target.showPasswordId = Utils.castView(view, R.id.show_password_id, "field 'showPasswordId'", TextView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Stops a second unbind, which would otherwise call methods on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity detect released views, as the countdown finish
    // callback does with verifyCodeView.
    target.titleView = null;
    target.loginAccount = null;
    target.verifyCode = null;
    target.verifyCodeView = null;
    target.verifyCodeBtn = null;
    target.verifyCodeLayout = null;
    target.password = null;
    target.nextBtn = null;
    target.logo = null;
    target.inputTextId = null;
    target.logLayout = null;
    target.checkBoxUse = null;
    target.termsService = null;
    target.showPasswordId = null;

    // Each listener captures the activity, so removing it drops the view's reference back to it.
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
