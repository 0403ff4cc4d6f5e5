/*
 * Finds ResourcesTypeActivity's five annotated views by id, assigns them to its fields, and clears
 * the fields in unbind; no listeners are attached. The one-argument constructor searches the
 * window's decor view, and a required id missing from the layout makes construction throw. unbind
 * works only once: the second call finds target null and throws IllegalStateException.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.view.FilterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ResourcesTypeActivity_ViewBinding implements Unbinder {
  private ResourcesTypeActivity target;

  @UiThread
  public ResourcesTypeActivity_ViewBinding(ResourcesTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesTypeActivity_ViewBinding(ResourcesTypeActivity target, View source) {
    this.target = target;

    target.booklist_recyclerview = Utils.findRequiredViewAsType(source, R.id.booklist_recyclerview, "field 'booklist_recyclerview'", IRecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    // error_view is bound as a plain View with no cast.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesTypeActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booklist_recyclerview = null;
    target.titleView = null;
    target.realFilterView = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
