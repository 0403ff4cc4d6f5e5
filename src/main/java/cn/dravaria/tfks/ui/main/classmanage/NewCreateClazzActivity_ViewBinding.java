/*
 * Wires the views and click handlers of NewCreateClazzActivity's layout into that activity and
 * undoes the wiring on request. The constructor looks up five display views and stores them in the
 * activity's fields. It then attaches a debouncing click listener to four clickable views, and
 * each listener forwards to the same onViewClicked(View), which has to tell the views apart by id.
 * unbind must be called at most once; it clears the activity's fields and detaches the four
 * listeners.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class NewCreateClazzActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that as its "already
   * cleared" marker.
   */
  private NewCreateClazzActivity target;

  /**
   * This and the next three fields keep the four clickable views so that unbind can remove their
   * listeners later.
   */
  private View view2131297127;

  private View view2131297125;

  private View view2131297129;

  private View view2131297131;

  @UiThread
  public NewCreateClazzActivity_ViewBinding(NewCreateClazzActivity target) {
    // Searches the whole window decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCreateClazzActivity_ViewBinding(final NewCreateClazzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.tilteView = Utils.findRequiredViewAsType(source, R.id.tilte_view, "field 'tilteView'", NormalTitleBar.class);
    target.newcreateRecylayoutId = Utils.findRequiredViewAsType(source, R.id.newcreate_recylayout_id, "field 'newcreateRecylayoutId'", RecyclerView.class);
    target.new_class_suject_name_id = Utils.findRequiredViewAsType(source, R.id.new_class_suject_name_id, "field 'new_class_suject_name_id'", TextView.class);
    target.new_class_group_name_id = Utils.findRequiredViewAsType(source, R.id.new_class_group_name_id, "field 'new_class_group_name_id'", TextView.class);
    target.new_class_name_text_id = Utils.findRequiredViewAsType(source, R.id.new_class_name_text_id, "field 'new_class_name_text_id'", TextView.class);
    // All four clickable rows share one handler, and debouncing keeps rapid repeated taps from
    // reaching it again.
    view = Utils.findRequiredView(source, R.id.new_class_name_id, "method 'onViewClicked'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_class_group_id, "method 'onViewClicked'");
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_class_suject_id, "method 'onViewClicked'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_class_yaoqing_id, "method 'onViewClicked'");
    view2131297131 = view;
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
    NewCreateClazzActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteView = null;
    target.newcreateRecylayoutId = null;
    target.new_class_suject_name_id = null;
    target.new_class_group_name_id = null;
    target.new_class_name_text_id = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // into the activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
  }
}
