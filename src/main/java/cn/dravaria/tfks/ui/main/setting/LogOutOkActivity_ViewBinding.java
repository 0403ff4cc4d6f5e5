/*
 * Binds the title bar and finish button of a LogOutOkActivity by resource id. Taps on the button
 * go to the activity's onViewClicked method. The button is also stored here so that unbind can
 * detach the listener it was given. unbind clears the activity's two fields and can succeed only
 * once.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class LogOutOkActivity_ViewBinding implements Unbinder {
  private LogOutOkActivity target;

  /**
   * The finish button, kept so unbind can remove its listener; it is the same object as the
   * activity's tvFinish.
   */
  private View view2131297616;

  @UiThread
  public LogOutOkActivity_ViewBinding(LogOutOkActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOutOkActivity_ViewBinding(final LogOutOkActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    // One lookup serves both the field and the listener: the view is found, then cast to Button.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", Button.class);
    view2131297616 = view;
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
    LogOutOkActivity target = this.target;
    // A null target means bindings were already cleared, so the call fails instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvFinish = null;

    // Detaching the listener drops the reference from the button to the activity held by the
    // anonymous listener.
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}
