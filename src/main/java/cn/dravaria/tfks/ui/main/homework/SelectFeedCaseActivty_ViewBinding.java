/*
 * Binds the title bar and recycler view of SelectFeedCaseActivty to its fields by resource id,
 * from the window decor view when only the activity is given, and nulls both fields in unbind. A
 * layout without either id makes the required lookup throw.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SelectFeedCaseActivty_ViewBinding implements Unbinder {
  private SelectFeedCaseActivty target;

  @UiThread
  public SelectFeedCaseActivty_ViewBinding(SelectFeedCaseActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFeedCaseActivty_ViewBinding(SelectFeedCaseActivty target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.selectFeedRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.select_feed_recyclerview_id, "field 'selectFeedRecyclerviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFeedCaseActivty target = this.target;
    // The first call already cleared target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.selectFeedRecyclerviewId = null;
  }
}
