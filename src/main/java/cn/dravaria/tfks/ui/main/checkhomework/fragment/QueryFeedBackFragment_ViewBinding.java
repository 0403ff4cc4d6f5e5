/*
 * Connects QueryFeedBackFragment's three @BindView fields to views in the inflated layout, failing
 * if a required view is missing, and nulls them again on unbind.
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

public class QueryFeedBackFragment_ViewBinding implements Unbinder {
  private QueryFeedBackFragment target;

  @UiThread
  public QueryFeedBackFragment_ViewBinding(QueryFeedBackFragment target, View source) {
    this.target = target;

    // findRequiredView methods throw when the id is absent, and the string names the field in the
    // error message.
    target.newWorkRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.new_work_recyclerview_id, "field 'newWorkRecyclerviewId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFeedBackFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWorkRecyclerviewId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
