/*
 * Binds the four views SelectClaasActivity uses to its fields by resource id, taking them from the
 * window decor view when only the activity is given, and clears them in unbind. Each lookup is a
 * required find, so a layout without one of these ids makes the constructor throw.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SelectClaasActivity_ViewBinding implements Unbinder {
  private SelectClaasActivity target;

  @UiThread
  public SelectClaasActivity_ViewBinding(SelectClaasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClaasActivity_ViewBinding(SelectClaasActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sideMenuLv = Utils.findRequiredViewAsType(source, R.id.clazz_side_menu_lv, "field 'sideMenuLv'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClaasActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sideMenuLv = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
