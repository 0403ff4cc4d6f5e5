/*
 * Assigns AddClazzActivity's annotated view fields from a source view and clears them again. The
 * one-argument constructor uses the activity window's decor view as the source. Each lookup is
 * required, so a missing id or a view of the wrong type throws, and the exception message names
 * the field. unbind nulls every field it set, and it may run only once.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ClearEditText;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AddClazzActivity_ViewBinding implements Unbinder {
  private AddClazzActivity target;

  @UiThread
  public AddClazzActivity_ViewBinding(AddClazzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClazzActivity_ViewBinding(AddClazzActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.searchClazzId = Utils.findRequiredViewAsType(source, R.id.search_clazz_id, "field 'searchClazzId'", ClearEditText.class);
    target.searchClazzBottonId = Utils.findRequiredViewAsType(source, R.id.search_clazz_botton_id, "field 'searchClazzBottonId'", Button.class);
    // Looked up as a plain View with no type check, matching the field's View type.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.menuLvmenu = Utils.findRequiredViewAsType(source, R.id.menu_lvmenu, "field 'menuLvmenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClazzActivity target = this.target;
    // target is nulled before the fields, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchClazzId = null;
    target.searchClazzBottonId = null;
    target.error_view = null;
    target.error_id_text = null;
    target.menuLvmenu = null;
  }
}
