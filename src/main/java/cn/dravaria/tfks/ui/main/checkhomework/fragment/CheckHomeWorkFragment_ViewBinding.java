/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor assigns each field through a required-view lookup. unbind
 * can run only once per binding.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;

public class CheckHomeWorkFragment_ViewBinding implements Unbinder {
  private CheckHomeWorkFragment target;

  @UiThread
  public CheckHomeWorkFragment_ViewBinding(CheckHomeWorkFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // the field null.
    target.checkworkFragment = Utils.findRequiredViewAsType(source, R.id.checkwork_fragment, "field 'checkworkFragment'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckHomeWorkFragment target = this.target;
    // A second call to unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null, so code that runs later, such as network
    // callbacks, must check them for null before use.
    target.checkworkFragment = null;
    target.refresh = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
