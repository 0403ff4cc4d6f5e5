/*
 * Butter Knife binding for ManageUserInfoActivity: it fills the two @BindView fields, the title
 * bar and the "编辑" link, from a root view and clears them on unbind.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ManageUserInfoActivity_ViewBinding implements Unbinder {
  private ManageUserInfoActivity target;

  @UiThread
  public ManageUserInfoActivity_ViewBinding(ManageUserInfoActivity target) {
    // With no root view given, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageUserInfoActivity_ViewBinding(ManageUserInfoActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.user_item_modify = Utils.findRequiredViewAsType(source, R.id.user_item_modify, "field 'user_item_modify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageUserInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.user_item_modify = null;
  }
}
