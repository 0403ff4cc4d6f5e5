/*
 * Butter Knife binding for ModifyNewPhoneActivity: it fills the activity's bound fields from a
 * root view and sends clicks on four views to onViewClicked. Each clickable view is also kept in a
 * field of its own so that unbind can detach its listener. unbind then nulls every bound field and
 * these view references, so the binding can be cleared only once.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ModifyNewPhoneActivity_ViewBinding implements Unbinder {
  private ModifyNewPhoneActivity target;

  /**
   * These four references exist only so that unbind can remove the click listeners it set on them.
   */
  private View view2131297668;

  private View view2131297666;

  private View view2131297667;

  private View view2131297138;

  @UiThread
  public ModifyNewPhoneActivity_ViewBinding(ModifyNewPhoneActivity target) {
    // With no root view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNewPhoneActivity_ViewBinding(final ModifyNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.titleTextId = Utils.findRequiredViewAsType(source, R.id.title_text_id, "field 'titleTextId'", TextView.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", RelativeLayout.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // findRequiredView fails if the id is absent; the description string names the field and the
    // method so the failure says what was missing.
    view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onViewClicked'");
    target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", TextView.class);
    view2131297668 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two code
    // requests or two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // verify_code_btn gets a listener too, but onViewClicked has no case for its id, so its clicks
    // do nothing.
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onViewClicked'");
    target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", LinearLayout.class);
    view2131297666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise wired but unhandled by onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.verify_code_layout, "field 'verifyCodeLayout' and method 'onViewClicked'");
    target.verifyCodeLayout = Utils.castView(view, R.id.verify_code_layout, "field 'verifyCodeLayout'", LinearLayout.class);
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showPasswordId = Utils.findRequiredViewAsType(source, R.id.show_password_id, "field 'showPasswordId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    view2131297138 = view;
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
    ModifyNewPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null; the countdown finish callback checks
    // verifyCodeView for exactly this state.
    target.titleView = null;
    target.logo = null;
    target.titleTextId = null;
    target.logLayout = null;
    target.loginAccount = null;
    target.verifyCode = null;
    target.verifyCodeView = null;
    target.verifyCodeBtn = null;
    target.verifyCodeLayout = null;
    target.password = null;
    target.showPasswordId = null;
    target.nextBtn = null;

    // Listeners are removed from the kept views before their references are dropped, so a late
    // click cannot reach the cleared activity.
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
