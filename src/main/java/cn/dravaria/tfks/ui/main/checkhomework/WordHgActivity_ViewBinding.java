/*
 * Binds nine views of a WordHgActivity layout to the activity's fields and clears them again. The
 * constructor looks each view up by id under a source view, and unbind nulls every field and the
 * target, throwing if it is called twice.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WordHgActivity_ViewBinding implements Unbinder {
  private WordHgActivity target;

  @UiThread
  public WordHgActivity_ViewBinding(WordHgActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordHgActivity_ViewBinding(WordHgActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.imgeViewLeftId = Utils.findRequiredViewAsType(source, R.id.imgeView_left_id, "field 'imgeViewLeftId'", ImageView.class);
    target.timeStudentsId = Utils.findRequiredViewAsType(source, R.id.time_students_id, "field 'timeStudentsId'", TextView.class);
    target.imgeViewRightId = Utils.findRequiredViewAsType(source, R.id.imgeView_right_id, "field 'imgeViewRightId'", ImageView.class);
    target.relayout = Utils.findRequiredViewAsType(source, R.id.relayout, "field 'relayout'", RelativeLayout.class);
    // linesw and error_view are declared as plain View, so they are fetched with findRequiredView
    // and no cast. The lookup still throws if the id is absent.
    target.linesw = Utils.findRequiredView(source, R.id.linesw, "field 'linesw'");
    target.workHistoryRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.work_history_recyclerview_id, "field 'workHistoryRecyclerviewId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordHgActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after this call the binding holds no reference to the
    // activity.
    this.target = null;

    target.titleView = null;
    target.imgeViewLeftId = null;
    target.timeStudentsId = null;
    target.imgeViewRightId = null;
    target.relayout = null;
    target.linesw = null;
    target.workHistoryRecyclerviewId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
