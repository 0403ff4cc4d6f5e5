/*
 * Connects BookWorkDetailFragment's top frame, unit list and unit name fields to the views with
 * those ids in the given root view, failing when an id is missing or the view has another type.
 * unbind clears all three fields and throws IllegalStateException if it is called a second time.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class BookWorkDetailFragment_ViewBinding implements Unbinder {
  private BookWorkDetailFragment target;

  @UiThread
  public BookWorkDetailFragment_ViewBinding(BookWorkDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a lookup fails.
    target.topFrameLayout = Utils.findRequiredViewAsType(source, R.id.top_frame_layout, "field 'topFrameLayout'", FrameLayout.class);
    target.unitRecyviewId = Utils.findRequiredViewAsType(source, R.id.unit_recyview_id, "field 'unitRecyviewId'", RecyclerView.class);
    target.unitname_id = Utils.findRequiredViewAsType(source, R.id.unitname_id, "field 'unitname_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookWorkDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topFrameLayout = null;
    target.unitRecyviewId = null;
    target.unitname_id = null;
  }
}
