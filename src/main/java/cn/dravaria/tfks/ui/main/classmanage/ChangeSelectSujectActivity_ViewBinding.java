/*
 * Connects ChangeSelectSujectActivity's four view fields to views found by ID in the inflated
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. A second unbind throws IllegalStateException.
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

public class ChangeSelectSujectActivity_ViewBinding implements Unbinder {
  private ChangeSelectSujectActivity target;

  @UiThread
  public ChangeSelectSujectActivity_ViewBinding(ChangeSelectSujectActivity target) {
    // Uses the whole window as the lookup root for the activity case.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSelectSujectActivity_ViewBinding(ChangeSelectSujectActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes findRequiredViewAsType throw with the quoted
    // field name in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.selectTitlenameId = Utils.findRequiredViewAsType(source, R.id.select_titlename_id, "field 'selectTitlenameId'", TextView.class);
    target.selectSideMenuLv = Utils.findRequiredViewAsType(source, R.id.select_side_menu_lv, "field 'selectSideMenuLv'", RecyclerView.class);
    target.selectTipsId = Utils.findRequiredViewAsType(source, R.id.select_tips_id, "field 'selectTipsId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSelectSujectActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.selectTitlenameId = null;
    target.selectSideMenuLv = null;
    target.selectTipsId = null;
  }
}
