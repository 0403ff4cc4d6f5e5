/*
 * Links ForgetPasswordActivity's annotated fields to views found under a root view, and routes
 * clicks on three of them to the activity's onClick; unbind undoes both. Every lookup is required,
 * so a missing id or a view of the wrong type throws, and the description string names the field
 * in the error. The three clickable views are kept in fields so unbind can remove their listeners.
 */
package cn.dravaria.tfks.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so a second unbind is
     * rejected.
     */
    private ForgetPasswordActivity target;

    /**
     * Hold the verify-code label, the next button and the show-password toggle, the views that get
     * click listeners, so unbind can detach them.
     */
    private View view2131297668;
    private View view2131297138;
    private View view2131297389;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
        target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
        // Looked up as a plain View first because the same reference both receives the listener
        // and is stored in the typed field.
        view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onClick'");
        target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
        view2131297668 = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before calling the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.verifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
        target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
        view2131297138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.show_password_id, "field 'showPasswordId' and method 'onClick'");
        target.showPasswordId = Utils.castView(view, R.id.show_password_id, "field 'showPasswordId'", TextView.class);
        view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets callbacks such as the countdown finish listener see
        // that the views are gone.
        target.titleView = null;
        target.loginAccount = null;
        target.verifyCode = null;
        target.verifyCodeView = null;
        target.verifyCodeBtn = null;
        target.verifyCodeLayout = null;
        target.nextBtn = null;
        target.password = null;
        target.showPasswordId = null;

        // Removing the listeners drops the views' references back to the activity.
        view2131297668.setOnClickListener(null);
        view2131297668 = null;
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
        view2131297389.setOnClickListener(null);
        view2131297389 = null;
    }
}
