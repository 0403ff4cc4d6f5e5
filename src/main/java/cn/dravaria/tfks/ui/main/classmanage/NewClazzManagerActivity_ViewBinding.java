/*
 * Wires NewClazzManagerActivity's annotated fields to views from its layout, and routes clicks on
 * the create and join buttons to its onClick method. The constructor does all lookups at once.
 * unbind later clears the same fields and detaches both listeners, and it can run only once per
 * binding.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class NewClazzManagerActivity_ViewBinding implements Unbinder {
  private NewClazzManagerActivity target;

  private View view2131296555;

  private View view2131296316;

  @UiThread
  public NewClazzManagerActivity_ViewBinding(NewClazzManagerActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClazzManagerActivity_ViewBinding(final NewClazzManagerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the id is missing from the layout or
    // the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.clazzItemNameId = Utils.findRequiredViewAsType(source, R.id.clazz_item_name_id, "field 'clazzItemNameId'", TextView.class);
    target.classRecylayot = Utils.findRequiredViewAsType(source, R.id.class_recylayot, "field 'classRecylayot'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.class_bottom_layout = Utils.findRequiredViewAsType(source, R.id.class_bottom_layout, "field 'class_bottom_layout'", LinearLayout.class);
    // The button views are kept in fields so unbind can remove their listeners. The debouncing
    // listener ignores a second click that arrives right after the first one.
    view = Utils.findRequiredView(source, R.id.create_class_id, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_class_id, "method 'onClick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClazzManagerActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.itemIcon = null;
    target.clazzItemNameId = null;
    target.classRecylayot = null;
    target.error_view = null;
    target.error_id_text = null;
    target.class_bottom_layout = null;

    // Removing the listeners drops their references to the activity, so the button views no longer
    // hold onto it.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
