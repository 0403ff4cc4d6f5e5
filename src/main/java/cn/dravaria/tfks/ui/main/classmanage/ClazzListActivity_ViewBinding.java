/*
 * Binds ClazzListActivity's title bar and RecyclerView by resource id through ButterKnife,
 * searching the window's decor view when no root is passed; unbind nulls both fields, and a second
 * unbind throws because target is already cleared.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ClazzListActivity_ViewBinding implements Unbinder {
  private ClazzListActivity target;

  @UiThread
  public ClazzListActivity_ViewBinding(ClazzListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClazzListActivity_ViewBinding(ClazzListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch shows up at binding time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.menuLvmenu = Utils.findRequiredViewAsType(source, R.id.menu_lvmenu, "field 'menuLvmenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.menuLvmenu = null;
  }
}
