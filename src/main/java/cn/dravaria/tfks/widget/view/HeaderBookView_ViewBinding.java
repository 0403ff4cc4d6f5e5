/*
 * Sets and clears the one RecyclerView field of a HeaderBookView found under a root view.
 * Construction looks the view up by id and throws IllegalStateException if it is missing or not a
 * RecyclerView. unbind nulls the target reference before the field, so calling it twice throws
 * instead.
 */
package cn.dravaria.tfks.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class HeaderBookView_ViewBinding implements Unbinder {
  private HeaderBookView target;

  @UiThread
  public HeaderBookView_ViewBinding(HeaderBookView target, View source) {
    this.target = target;

    target.header_book_recyclerview_id = Utils.findRequiredViewAsType(source, R.id.header_book_recyclerview_id, "field 'header_book_recyclerview_id'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBookView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_book_recyclerview_id = null;
  }
}
