/*
 * Connects a FinishStudentFragment to its layout: the constructor finds the title bar and the
 * RecyclerView by id in the source view and assigns them to the fragment's fields. unbind clears
 * those fields again.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class FinishStudentFragment_ViewBinding implements Unbinder {
  private FinishStudentFragment target;

  @UiThread
  public FinishStudentFragment_ViewBinding(FinishStudentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.giftexLogReviewId = Utils.findRequiredViewAsType(source, R.id.giftex_log_review_id, "field 'giftexLogReviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishStudentFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.giftexLogReviewId = null;
  }
}
