/*
 * Binds AfterClassExerciseActivity's seven views by id: a title bar, a RecyclerView, three
 * TextViews, a pinned-header expandable list and a refresh layout. Each view is checked for its
 * type and assigned to the matching activity field. unbind sets every field to null and detaches
 * the binding, so it works only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.PinnedHeaderExpandableListView;

import com.cjj.MaterialRefreshLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AfterClassExerciseActivity_ViewBinding implements Unbinder {
  private AfterClassExerciseActivity target;

  /**
   * With no root given, the window's decor view is searched, so the layout must be set before this
   * runs.
   */
  @UiThread
  public AfterClassExerciseActivity_ViewBinding(AfterClassExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, when the id is missing or the view's type does
   * not match.
   */
  @UiThread
  public AfterClassExerciseActivity_ViewBinding(AfterClassExerciseActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.afterClassRecyclerview = Utils.findRequiredViewAsType(source, R.id.after_class_recyclerview, "field 'afterClassRecyclerview'", RecyclerView.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
    target.right_qdtext_id = Utils.findRequiredViewAsType(source, R.id.right_qdtext_id, "field 'right_qdtext_id'", TextView.class);
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
    target.xuanz_dany_id = Utils.findRequiredViewAsType(source, R.id.xuanz_dany_id, "field 'xuanz_dany_id'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterClassExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.afterClassRecyclerview = null;
    target.left_chiose_timu_id = null;
    target.right_qdtext_id = null;
    target.expandablelist = null;
    target.xuanz_dany_id = null;
    target.refresh = null;
  }
}
