/*
 * Connects a ClazzFragment to its layout: it finds the empty-state views, the list, the title bar
 * and three buttons under the given root, writes them into the fragment's fields, and routes each
 * button click to the matching fragment method. unbind reverses this by nulling every field and
 * detaching the three click listeners, and it may run only once per binding.
 */
package cn.dravaria.tfks.ui.main;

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

public class ClazzFragment_ViewBinding implements Unbinder {
  private ClazzFragment target;

  /**
   * The three button views are kept here, and not only in the fragment, so unbind can still remove
   * their listeners after the fragment's fields are nulled.
   */
  private View restartPayButtonView;
  private View returnButtonView;
  private View shenqingReturnButtonView;

  @UiThread
  public ClazzFragment_ViewBinding(final ClazzFragment target, View source) {
    this.target = target;

    View view;
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.classRecylayot = Utils.findRequiredViewAsType(source, R.id.class_recylayot, "field 'classRecylayot'", RecyclerView.class);
    // The view is fetched untyped first so the same reference can take both the cast field value
    // and the click listener; the message names both the field and the method, so a missing ID
    // points to either one.
    view = Utils.findRequiredView(source, R.id.restart_pay_button, "field 'restart_pay_button' and method 'onRestartPayButtonClicked'");
    target.restart_pay_button = Utils.castView(view, R.id.restart_pay_button, "field 'restart_pay_button'", Button.class);
    restartPayButtonView = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so a
    // double tap starts the target activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRestartPayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_button, "field 'return_button' and method 'onReturnButtonClicked'");
    target.return_button = Utils.castView(view, R.id.return_button, "field 'return_button'", Button.class);
    returnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqing_return_button, "field 'shenqing_return_button' and method 'onShenqingClicked'");
    target.shenqing_return_button = Utils.castView(view, R.id.shenqing_return_button, "field 'shenqing_return_button'", Button.class);
    shenqingReturnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShenqingClicked();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzFragment target = this.target;
    // A second call fails here, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error_view = null;
    target.error_id_text = null;
    target.classRecylayot = null;
    target.restart_pay_button = null;
    target.return_button = null;
    target.shenqing_return_button = null;
    target.titleView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so a view
    // that outlives the fragment does not keep it reachable.
    restartPayButtonView.setOnClickListener(null);
    restartPayButtonView = null;
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
    shenqingReturnButtonView.setOnClickListener(null);
    shenqingReturnButtonView = null;
  }
}
