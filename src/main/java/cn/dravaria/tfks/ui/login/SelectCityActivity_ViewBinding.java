/*
 * Copies six views from an inflated SelectCityActivity layout into the activity's fields and
 * clears them again later. The one-argument constructor uses the window's decor view as the lookup
 * root and hands off to the two-argument one. That constructor finds each view by id and casts it
 * to its field's type, failing if an id is absent or the view has another type. unbind nulls the
 * stored target first and then each field, so calling it a second time throws
 * IllegalStateException.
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

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The decor view is the root of the whole window, so the lookups see every view the activity
    // has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.locationId = Utils.findRequiredViewAsType(source, R.id.location_id, "field 'locationId'", ImageView.class);
    target.locationNameId = Utils.findRequiredViewAsType(source, R.id.location_name_id, "field 'locationNameId'", TextView.class);
    target.locationLayoutId = Utils.findRequiredViewAsType(source, R.id.location_layout_id, "field 'locationLayoutId'", RelativeLayout.class);
    target.locationProcityId = Utils.findRequiredViewAsType(source, R.id.location_procity_id, "field 'locationProcityId'", TextView.class);
    target.locationRecyclerview = Utils.findRequiredViewAsType(source, R.id.location_recyclerview, "field 'locationRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.locationId = null;
    target.locationNameId = null;
    target.locationLayoutId = null;
    target.locationProcityId = null;
    target.locationRecyclerview = null;
  }
}
