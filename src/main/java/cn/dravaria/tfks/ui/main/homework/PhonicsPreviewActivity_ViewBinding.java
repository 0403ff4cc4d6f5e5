/*
 * Looks up six views by id inside a root view, stores them into fields of a
 * PhonicsPreviewActivity, and clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as the root. The stored target is set to null on unbind,
 * so unbind can succeed only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PhonicsPreviewActivity_ViewBinding implements Unbinder {
  private PhonicsPreviewActivity target;

  @UiThread
  public PhonicsPreviewActivity_ViewBinding(PhonicsPreviewActivity target) {
    // Uses the whole window decor view as the search root. Each required lookup below needs its
    // view to be found, so the layout with these ids must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonicsPreviewActivity_ViewBinding(PhonicsPreviewActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.pretime = Utils.findRequiredViewAsType(source, R.id.pretime, "field 'pretime'", TextView.class);
    target.pretimeId = Utils.findRequiredViewAsType(source, R.id.pretime_id, "field 'pretimeId'", TextView.class);
    target.cihuiRecyclerview = Utils.findRequiredViewAsType(source, R.id.cihui_recyclerview, "field 'cihuiRecyclerview'", RecyclerView.class);
    target.cihuiLayoutId = Utils.findRequiredViewAsType(source, R.id.cihui_layout_id, "field 'cihuiLayoutId'", RelativeLayout.class);
    target.buzhi_button_id = Utils.findRequiredViewAsType(source, R.id.buzhi_button_id, "field 'buzhi_button_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonicsPreviewActivity target = this.target;
    // A second call finds the target already cleared and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pretime = null;
    target.pretimeId = null;
    target.cihuiRecyclerview = null;
    target.cihuiLayoutId = null;
    target.buzhi_button_id = null;
  }
}
