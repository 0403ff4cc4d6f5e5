/*
 * Binds SettingActivity to its layout: the constructor looks up the title bar and eight clickable
 * views in the given root and routes every click on them to the activity's onClick. Each clickable
 * view is also kept in a field so that unbind can later detach its listener. unbind then clears
 * those fields and the activity's titleView, and it may be called only once per binding.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131297194;

  private View view2131297035;

  private View view2131296750;

  private View view2131296526;

  private View view2131296283;

  private View view2131297673;

  private View view2131297034;

  private View view2131297204;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_view is missing from the layout or is not a NormalTitleBar, rather than
    // leaving titleView null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.password_layout, "method 'onClick'");
    // The found view is kept so that unbind can remove this listener later; the same pattern
    // repeats for each id below.
    view2131297194 = view;
    // The debouncing listener collapses taps that arrive in quick succession into a single onClick
    // call, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'onClick'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_layout, "method 'onClick'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clause_layout, "method 'onClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboat_layout, "method 'onClick'");
    view2131296283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'onClick'");
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view2131297204 = view;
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
    SettingActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of titleView from the activity hits a null field, so the title bar must
    // not be touched once bindings are cleared.
    target.titleView = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
