/*
 * Binds VerifyIdentityActivity to its layout: six views are looked up into the activity's fields,
 * and taps on the code text and on the submit button both go to onViewClicked. Those two views are
 * also kept here so that unbind can detach their listeners before clearing every bound field. A
 * second unbind throws.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
  private VerifyIdentityActivity target;

  private View view2131297256;

  private View view2131297668;

  @UiThread
  public VerifyIdentityActivity_ViewBinding(VerifyIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyIdentityActivity_ViewBinding(final VerifyIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast; the
    // cast throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onViewClicked'");
    target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the inner text view takes clicks; verifyCodeBtn is bound as a plain field, which the
    // countdown helper receives in initView.
    target.verifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", Button.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvAccount = null;
    target.etCode = null;
    // After this, the activity's countdown finish listener sees verifyCodeView as null and returns
    // early.
    target.verifyCodeView = null;
    target.verifyCodeBtn = null;
    target.quit = null;

    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
  }
}
