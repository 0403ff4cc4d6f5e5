/*
 * Binds the view fields of AllSellectClassActivity to the views in its layout and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one fills each field from the given source view. unbind sets every field back to
 * null and may run only once.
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

public class AllSellectClassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private AllSellectClassActivity target;

  @UiThread
  public AllSellectClassActivity_ViewBinding(AllSellectClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSellectClassActivity_ViewBinding(AllSellectClassActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing ID or a view of another class stops
    // binding with an error naming the field given in the string argument.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sideMenuLv = Utils.findRequiredViewAsType(source, R.id.side_menu_lv, "field 'sideMenuLv'", RecyclerView.class);
    target.menuLvmenu = Utils.findRequiredViewAsType(source, R.id.menu_lvmenu, "field 'menuLvmenu'", RecyclerView.class);
    target.titleLayoutCatalog = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'titleLayoutCatalog'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.frameBottomLayout = Utils.findRequiredViewAsType(source, R.id.frame_bottom_layout, "field 'frameBottomLayout'", FrameLayout.class);
    target.bottom_text_clazz_id = Utils.findRequiredViewAsType(source, R.id.bottom_text_clazz_id, "field 'bottom_text_clazz_id'", TextView.class);
    // error_view is declared as a plain View, so it is found without a type cast.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.relayout_bottom_id = Utils.findRequiredViewAsType(source, R.id.relayout_bottom_id, "field 'relayout_bottom_id'", RelativeLayout.class);
    target.re_bottom_button_id = Utils.findRequiredViewAsType(source, R.id.re_bottom_button_id, "field 're_bottom_button_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSellectClassActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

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
    target.relayout_bottom_id = null;
    target.re_bottom_button_id = null;
  }
}
