/*
 * Binds DeleteStudentActivity's view fields by id and routes the button's clicks to onViewClicked.
 * unbind clears the fields and detaches that click listener.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class DeleteStudentActivity_ViewBinding implements Unbinder {
  private DeleteStudentActivity target;

  private View buttonStyleIdView;

  @UiThread
  public DeleteStudentActivity_ViewBinding(DeleteStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteStudentActivity_ViewBinding(final DeleteStudentActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    View view;
    // The button is kept in buttonStyleIdView so unbind can remove its listener. The lookup
    // message names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.buttonStyle_id, "field 'buttonStyleId' and method 'onViewClicked'");
    target.buttonStyleId = Utils.castView(view, R.id.buttonStyle_id, "field 'buttonStyleId'", Button.class);
    buttonStyleIdView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the next main-thread post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.recy_delete_layout_id = Utils.findRequiredViewAsType(source, R.id.recy_delete_layout_id, "field 'recy_delete_layout_id'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteStudentActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.buttonStyleId = null;
    target.bottomLayout = null;
    target.recy_delete_layout_id = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // class.
    buttonStyleIdView.setOnClickListener(null);
    buttonStyleIdView = null;
  }
}
