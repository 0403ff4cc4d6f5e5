/*
 * Connects a NewCheckWorkFragment to its layout by finding one RecyclerView by id and storing it
 * in the fragment. unbind clears that field and the binding's own reference.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class NewCheckWorkFragment_ViewBinding implements Unbinder {
  private NewCheckWorkFragment target;

  @UiThread
  public NewCheckWorkFragment_ViewBinding(NewCheckWorkFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.newWorkRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.new_work_recyclerview_id, "field 'newWorkRecyclerviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCheckWorkFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWorkRecyclerviewId = null;
  }
}
