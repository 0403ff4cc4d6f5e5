/*
 * Connects ApplySelectSujectActivity's title bar, two text views and subject list to views looked
 * up by id under a source view. The one-argument constructor searches the window's decor view.
 * unbind sets every bound field to null and throws IllegalStateException if it is called a second
 * time.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ApplySelectSujectActivity_ViewBinding implements Unbinder {
  private ApplySelectSujectActivity target;

  @UiThread
  public ApplySelectSujectActivity_ViewBinding(ApplySelectSujectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySelectSujectActivity_ViewBinding(ApplySelectSujectActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the expected type; the quoted
    // field name appears in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.selectTitlenameId = Utils.findRequiredViewAsType(source, R.id.select_titlename_id, "field 'selectTitlenameId'", TextView.class);
    target.selectSideMenuLv = Utils.findRequiredViewAsType(source, R.id.select_side_menu_lv, "field 'selectSideMenuLv'", RecyclerView.class);
    target.selectTipsId = Utils.findRequiredViewAsType(source, R.id.select_tips_id, "field 'selectTipsId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySelectSujectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.titleView = null;
    target.selectTitlenameId = null;
    target.selectSideMenuLv = null;
    target.selectTipsId = null;
  }
}
