/*
 * Fills the three view fields of AwardActivity by looking up their ids in a root view, failing if
 * any id is missing or has the wrong type, and clears them again in unbind, which may only be
 * called once.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or not of the given type; the quoted field name appears in that
    // error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.award_reclview_id = Utils.findRequiredViewAsType(source, R.id.award_reclview_id, "field 'award_reclview_id'", RecyclerView.class);
    target.hai_choose_book = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'hai_choose_book'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds the views after unbinding.
    target.titleView = null;
    target.award_reclview_id = null;
    target.hai_choose_book = null;
  }
}
