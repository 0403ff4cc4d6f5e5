/*
 * Assigns AddSelectSubjectsActivity's four annotated view fields from a source view, by default
 * the window's decor view, and nulls them again in unbind. A missing id or a wrong view type
 * throws, and the exception message names the field.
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

public class AddSelectSubjectsActivity_ViewBinding implements Unbinder {
  private AddSelectSubjectsActivity target;

  @UiThread
  public AddSelectSubjectsActivity_ViewBinding(AddSelectSubjectsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSelectSubjectsActivity_ViewBinding(AddSelectSubjectsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.selectTitlenameId = Utils.findRequiredViewAsType(source, R.id.select_titlename_id, "field 'selectTitlenameId'", TextView.class);
    target.selectSideMenuLv = Utils.findRequiredViewAsType(source, R.id.select_side_menu_lv, "field 'selectSideMenuLv'", RecyclerView.class);
    target.selectTipsId = Utils.findRequiredViewAsType(source, R.id.select_tips_id, "field 'selectTipsId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSelectSubjectsActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.selectTitlenameId = null;
    target.selectSideMenuLv = null;
    target.selectTipsId = null;
  }
}
