/*
 * Binds titleView and indexableLayout of ApplyContactActivity to their layout views, found either
 * from the window decor view or from a given source view. unbind clears both fields, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import me.yokeyword.indexablerv.IndexableLayout;

public class ApplyContactActivity_ViewBinding implements Unbinder {
  private ApplyContactActivity target;

  @UiThread
  public ApplyContactActivity_ViewBinding(ApplyContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyContactActivity_ViewBinding(ApplyContactActivity target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so a layout missing either ID fails at binding
    // time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.indexableLayout = null;
  }
}
