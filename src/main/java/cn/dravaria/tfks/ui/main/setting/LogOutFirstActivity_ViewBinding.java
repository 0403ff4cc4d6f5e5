/*
 * Binds the title bar, text, checkbox and next-step button of a LogOutFirstActivity by resource
 * id. A tap on the button goes to the activity's onViewClicked method. The button is kept in its
 * own field so that unbind can remove the tap listener it set. unbind also clears the activity's
 * four fields, and a second unbind call throws.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class LogOutFirstActivity_ViewBinding implements Unbinder {
  private LogOutFirstActivity target;

  /**
   * Holds the next-step button so unbind can detach its listener; it is the same object as the
   * activity's tvNextStep.
   */
  private View view2131297621;

  @UiThread
  public LogOutFirstActivity_ViewBinding(LogOutFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOutFirstActivity_ViewBinding(final LogOutFirstActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.checkBoxUse = Utils.findRequiredViewAsType(source, R.id.check_box_use, "field 'checkBoxUse'", CheckBox.class);
    // Found once as a View and then cast to Button, so the listener and the field share one
    // object.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", Button.class);
    view2131297621 = view;
    // Debounced, so a fast double tap calls onViewClicked once.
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
    LogOutFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a second call fails at the check above.
    this.target = null;

    target.titleView = null;
    target.tvName = null;
    target.checkBoxUse = null;
    target.tvNextStep = null;

    // Removing the listener releases the anonymous object that captured the target.
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
  }
}
