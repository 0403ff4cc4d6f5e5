/*
 * Binds ClazzManagerActivity's views with ButterKnife and routes clicks on its three empty-state
 * buttons to the activity's handler methods. The constructor looks up each view by id, casts the
 * buttons to Button and attaches a debouncing click listener to each, keeping the button views in
 * private fields. unbind clears the activity's view fields, removes those listeners through the
 * kept views and drops them, and may run only once.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ClazzManagerActivity_ViewBinding implements Unbinder {
  private ClazzManagerActivity target;

  /**
   * Kept only so unbind can remove the click listeners; each is null after unbind.
   */
  private View restartPayButtonView;
  private View returnButtonView;
  private View shenqingButtonView;

  @UiThread
  public ClazzManagerActivity_ViewBinding(ClazzManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClazzManagerActivity_ViewBinding(final ClazzManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.classRecylayot = Utils.findRequiredViewAsType(source, R.id.class_recylayot, "field 'classRecylayot'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.restart_pay_button, "field 'restart_pay_button' and method 'onRestartPayButtonClicked'");
    target.restart_pay_button = Utils.castView(view, R.id.restart_pay_button, "field 'restart_pay_button'", Button.class);
    restartPayButtonView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the main thread has
    // handled the previous one, so one quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartPayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_button, "field 'return_button' and method 'onReturnButtonClicked'");
    target.return_button = Utils.castView(view, R.id.return_button, "field 'return_button'", Button.class);
    returnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqing_return_button, "field 'shenqing_return_button' and method 'onShenqingClicked'");
    target.shenqing_return_button = Utils.castView(view, R.id.shenqing_return_button, "field 'shenqing_return_button'", Button.class);
    shenqingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShenqingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.error_view = null;
    target.error_id_text = null;
    target.classRecylayot = null;
    target.restart_pay_button = null;
    target.return_button = null;
    target.shenqing_return_button = null;

    // The kept views still reference the buttons after target's fields are nulled, which is what
    // lets the listeners be detached here.
    restartPayButtonView.setOnClickListener(null);
    restartPayButtonView = null;
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
    shenqingButtonView.setOnClickListener(null);
    shenqingButtonView = null;
  }
}
