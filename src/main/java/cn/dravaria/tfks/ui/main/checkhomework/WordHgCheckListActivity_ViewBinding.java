/*
 * Connects WordHgCheckListActivity's four view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WordHgCheckListActivity_ViewBinding implements Unbinder {
  private WordHgCheckListActivity target;

  @UiThread
  public WordHgCheckListActivity_ViewBinding(WordHgCheckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordHgCheckListActivity_ViewBinding(WordHgCheckListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has a
    // different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.hgCheckListId = Utils.findRequiredViewAsType(source, R.id.hg_check_list_id, "field 'hgCheckListId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordHgCheckListActivity target = this.target;
    // A second unbind throws because the first one set target to null; the fields are then nulled
    // so the activity stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.hgCheckListId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
