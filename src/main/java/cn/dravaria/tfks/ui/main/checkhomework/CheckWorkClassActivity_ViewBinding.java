/*
 * Connects CheckWorkClassActivity's four annotated fields to views found in the activity's decor
 * view or in a given root, and sets them back to null on unbind. If a view is missing or has the
 * wrong type, the required lookup throws with the field name in its message.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CheckWorkClassActivity_ViewBinding implements Unbinder {
  private CheckWorkClassActivity target;

  @UiThread
  public CheckWorkClassActivity_ViewBinding(CheckWorkClassActivity target) {
    // Without an explicit root, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkClassActivity_ViewBinding(CheckWorkClassActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sideMenuLv = Utils.findRequiredViewAsType(source, R.id.clazz_side_menu_lv, "field 'sideMenuLv'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorkClassActivity target = this.target;
    // The target reference also serves as the bound flag: a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sideMenuLv = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
