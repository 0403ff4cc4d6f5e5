/*
 * Binds CreateClassActivity's annotated view fields to the views with matching ids, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches the given root.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CreateClassActivity_ViewBinding implements Unbinder {
  private CreateClassActivity target;

  @UiThread
  public CreateClassActivity_ViewBinding(CreateClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClassActivity_ViewBinding(CreateClassActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here with the
    // quoted field name in the message instead of leaving the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sideMenuLv = Utils.findRequiredViewAsType(source, R.id.side_menu_lv, "field 'sideMenuLv'", RecyclerView.class);
    target.menuLvmenu = Utils.findRequiredViewAsType(source, R.id.menu_lvmenu, "field 'menuLvmenu'", RecyclerView.class);
    target.titleLayoutCatalog = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'titleLayoutCatalog'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.frameBottomLayout = Utils.findRequiredViewAsType(source, R.id.frame_bottom_layout, "field 'frameBottomLayout'", FrameLayout.class);
    target.bottom_text_clazz_id = Utils.findRequiredViewAsType(source, R.id.bottom_text_clazz_id, "field 'bottom_text_clazz_id'", TextView.class);
    // error_view is declared as a plain View, so it is found without a cast.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateClassActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.titleView = null;
    target.sideMenuLv = null;
    target.menuLvmenu = null;
    target.titleLayoutCatalog = null;
    target.titleLayout = null;
    target.contentLayout = null;
    target.frameBottomLayout = null;
    target.bottom_text_clazz_id = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
