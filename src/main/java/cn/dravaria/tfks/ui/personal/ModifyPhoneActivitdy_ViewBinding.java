/*
 * Wires ModifyPhoneActivitdy's annotated fields and click handlers to the views of an inflated
 * layout. The constructor finds each view by id under the source root, stores it in the matching
 * target field, and gives the four clickable views a DebouncingOnClickListener that calls the
 * target's handler. unbind() later nulls every target field and detaches those listeners, and may
 * run only once per binding.
 */
package cn.dravaria.tfks.ui.personal;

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

public class ModifyPhoneActivitdy_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); its null value marks the binding as cleared.
     */
    private ModifyPhoneActivitdy target;

    /**
     * References to the four views that received click listeners, kept so unbind() can still
     * remove the listeners after the target fields are cleared.
     */
    private View view2131297668;
    private View view2131297666;
    private View view2131297667;
    private View view2131297138;

    @UiThread
    public ModifyPhoneActivitdy_ViewBinding(ModifyPhoneActivitdy target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivitdy_ViewBinding(final ModifyPhoneActivitdy target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain every bound view; castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onVerifyCodeViewClicked'");
        target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
        view2131297668 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not send
        // two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyCodeViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onVerifyCodeBtnClicked'");
        target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
        view2131297666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyCodeBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_code_layout, "field 'verifyCodeLayout' and method 'onVerifyCodeLayoutClicked'");
        target.verifyCodeLayout = Utils.castView(view, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
        view2131297667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyCodeLayoutClicked();
            }
        });
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.showPasswordId = Utils.findRequiredViewAsType(source, R.id.show_password_id, "field 'showPasswordId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextBtnClicked'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
        view2131297138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextBtnClicked();
            }
        });
        target.title_text_id = Utils.findRequiredViewAsType(source, R.id.title_text_id, "field 'title_text_id'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPhoneActivitdy target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, which is why its countdown callback checks
        // verifyCodeView before using it.
        target.titleView = null;
        target.verifyCode = null;
        target.verifyCodeView = null;
        target.verifyCodeBtn = null;
        target.verifyCodeLayout = null;
        target.password = null;
        target.showPasswordId = null;
        target.nextBtn = null;
        target.title_text_id = null;

        view2131297668.setOnClickListener(null);
        view2131297668 = null;
        view2131297666.setOnClickListener(null);
        view2131297666 = null;
        view2131297667.setOnClickListener(null);
        view2131297667 = null;
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
    }
}
