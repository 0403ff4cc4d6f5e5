/*
 * Connects the five view fields of PronunciationDetailsActivity to views found by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's decor view, so
 * binding must happen after the content view is set.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PronunciationDetailsActivity_ViewBinding implements Unbinder {
  private PronunciationDetailsActivity target;

  @UiThread
  public PronunciationDetailsActivity_ViewBinding(PronunciationDetailsActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PronunciationDetailsActivity_ViewBinding(PronunciationDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and names the quoted field in
    // the error if it doesn't.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.workLayoutId = Utils.findRequiredViewAsType(source, R.id.work_layout_id, "field 'workLayoutId'", LinearLayout.class);
    target.fayinLayoutId = Utils.findRequiredViewAsType(source, R.id.fayin_layout_id, "field 'fayinLayoutId'", RelativeLayout.class);
    target.recyId = Utils.findRequiredViewAsType(source, R.id.recy_id, "field 'recyId'", RecyclerView.class);
    target.bottomLayoutId = Utils.findRequiredViewAsType(source, R.id.bottom_layout_id, "field 'bottomLayoutId'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunciationDetailsActivity target = this.target;
    // A second unbind fails here instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this unbinder can't be used again even if a later step
    // fails.
    this.target = null;

    target.titleView = null;
    target.workLayoutId = null;
    target.fayinLayoutId = null;
    target.recyId = null;
    target.bottomLayoutId = null;
  }
}
