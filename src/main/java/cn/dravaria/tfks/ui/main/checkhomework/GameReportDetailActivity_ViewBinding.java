/*
 * Binds the title bar and the section RecyclerView into GameReportDetailActivity, and clears both
 * on unbind. The one-argument constructor searches the activity window's decor view. A missing id
 * or a wrong view type throws during lookup.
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

public class GameReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes any later unbind throw.
   */
  private GameReportDetailActivity target;

  @UiThread
  public GameReportDetailActivity_ViewBinding(GameReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameReportDetailActivity_ViewBinding(GameReportDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.recylerId = Utils.findRequiredViewAsType(source, R.id.recyler_id, "field 'recylerId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReportDetailActivity target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views.
    target.titleView = null;
    target.recylerId = null;
  }
}
