/*
 * Binds WordWorkDetailsActivity's title bar and RecyclerView fields by id under a root view, which
 * defaults to the window decor view, and nulls them on unbind.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WordWorkDetailsActivity_ViewBinding implements Unbinder {
  private WordWorkDetailsActivity target;

  @UiThread
  public WordWorkDetailsActivity_ViewBinding(WordWorkDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordWorkDetailsActivity_ViewBinding(WordWorkDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view type
    // does not match.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.recyId = Utils.findRequiredViewAsType(source, R.id.recy_id, "field 'recyId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordWorkDetailsActivity target = this.target;
    // Calling unbind a second time throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyId = null;
  }
}
