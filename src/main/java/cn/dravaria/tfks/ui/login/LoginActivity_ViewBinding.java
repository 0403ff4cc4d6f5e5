/*
 * Links LoginActivity's annotated fields to views under a root view and routes clicks on the login
 * button, forget-password link and register link to its onClick; unbind undoes both. Each lookup
 * is required, so a missing id or a wrong view type throws with the field named in the message.
 * The three clickable views are kept in fields so their listeners can be removed later.
 */
package cn.dravaria.tfks.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private LoginActivity target;

    /**
     * Hold the three views that get click listeners so unbind can detach them.
     */
    private View view2131297029;
    private View view2131296694;
    private View view2131297271;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup stands alone, so the order of these assignments does not change the result.
        target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
        target.passwordImg = Utils.findRequiredViewAsType(source, R.id.password_img, "field 'passwordImg'", ImageView.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
        // Found as a plain View so the same reference can receive the listener and be kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131297029 = view;
        // The debouncing listener filters rapid repeated taps before calling the activity's
        // onClick, which is shared by all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        view2131297271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", RelativeLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
        // Bound last; the activity writes the help text into it in initView.
        target.login_qusition_id = Utils.findRequiredViewAsType(source, R.id.login_qusition_id, "field 'login_qusition_id'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws here rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity must not use these views after unbind.
        target.loginAccount = null;
        target.userImg = null;
        target.userLayout = null;
        target.loginPassword = null;
        target.passwordImg = null;
        target.passwordLayout = null;
        target.loginBtn = null;
        target.forgetPassword = null;
        target.register = null;
        target.loginLayout = null;
        target.logo = null;
        target.logLayout = null;
        target.titleView = null;
        target.login_qusition_id = null;

        // Removing each listener drops the view's reference back to the activity before the field
        // is cleared.
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131297271.setOnClickListener(null);
        view2131297271 = null;
    }
}
