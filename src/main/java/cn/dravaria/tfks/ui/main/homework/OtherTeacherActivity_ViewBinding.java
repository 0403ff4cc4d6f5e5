/*
 * Connects the title bar and list fields of OtherTeacherActivity to their views by id, and clears
 * them on unbind.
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

public class OtherTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private OtherTeacherActivity target;

  @UiThread
  public OtherTeacherActivity_ViewBinding(OtherTeacherActivity target) {
    // Takes the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherTeacherActivity_ViewBinding(OtherTeacherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, naming the field
    // given here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.otherTeacherReviewId = Utils.findRequiredViewAsType(source, R.id.other_teacher_review_id, "field 'otherTeacherReviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherTeacherActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.otherTeacherReviewId = null;
  }
}
