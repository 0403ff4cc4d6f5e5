/*
 * Connects the five view fields of PicBookDubbingDetailActivity to views looked up by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as that root, so it only works once the activity's content view is set.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PicBookDubbingDetailActivity_ViewBinding implements Unbinder {
  private PicBookDubbingDetailActivity target;

  @UiThread
  public PicBookDubbingDetailActivity_ViewBinding(PicBookDubbingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicBookDubbingDetailActivity_ViewBinding(PicBookDubbingDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if no view with the id exists or if the view is not of the given class.
    // The quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.recyId = Utils.findRequiredViewAsType(source, R.id.recy_id, "field 'recyId'", RecyclerView.class);
    target.work_layout_id = Utils.findRequiredViewAsType(source, R.id.work_layout_id, "field 'work_layout_id'", LinearLayout.class);
    target.fayin_layout_id = Utils.findRequiredViewAsType(source, R.id.fayin_layout_id, "field 'fayin_layout_id'", RelativeLayout.class);
    target.average_title_id = Utils.findRequiredViewAsType(source, R.id.average_title_id, "field 'average_title_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBookDubbingDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyId = null;
    target.work_layout_id = null;
    target.fayin_layout_id = null;
    target.average_title_id = null;
  }
}
