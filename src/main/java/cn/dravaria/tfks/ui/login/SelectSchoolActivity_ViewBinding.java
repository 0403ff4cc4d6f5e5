/*
 * Looks up the views of a SelectSchoolActivity by ID and stores them in its fields, then nulls
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set when it runs; the two-argument form searches any
 * root it is given. Each lookup throws an exception naming the field if the ID is missing or the
 * view has a different type.
 */
package cn.dravaria.tfks.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ClearEditText;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here means the bindings are already cleared.
   */
  private SelectSchoolActivity target;

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.searchId = Utils.findRequiredViewAsType(source, R.id.search_id, "field 'searchId'", ClearEditText.class);
    target.schoolRecyclerview = Utils.findRequiredViewAsType(source, R.id.school_recyclerview, "field 'schoolRecyclerview'", RecyclerView.class);
    target.location_layout_id = Utils.findRequiredViewAsType(source, R.id.location_layout_id, "field 'location_layout_id'", RelativeLayout.class);
    target.location_name_id = Utils.findRequiredViewAsType(source, R.id.location_name_id, "field 'location_name_id'", TextView.class);
    target.roload_location_id = Utils.findRequiredViewAsType(source, R.id.roload_location_id, "field 'roload_location_id'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchId = null;
    target.schoolRecyclerview = null;
    target.location_layout_id = null;
    target.location_name_id = null;
    target.roload_location_id = null;
  }
}
