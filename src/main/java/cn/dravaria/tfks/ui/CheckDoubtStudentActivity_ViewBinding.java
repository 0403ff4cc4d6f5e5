/*
 * Looks up this screen's views under a root view, assigns them to the activity's bound fields, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the content view is set. Each lookup is required, so a missing
 * id or a wrong view type fails at bind time instead of later.
 */
package cn.dravaria.tfks.ui;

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

public class CheckDoubtStudentActivity_ViewBinding implements Unbinder {
  private CheckDoubtStudentActivity target;

  @UiThread
  public CheckDoubtStudentActivity_ViewBinding(CheckDoubtStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDoubtStudentActivity_ViewBinding(CheckDoubtStudentActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.doubtRecyviewId = Utils.findRequiredViewAsType(source, R.id.doubt_recyview_id, "field 'doubtRecyviewId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
    target.dout_bom_id = Utils.findRequiredViewAsType(source, R.id.dout_bom_id, "field 'dout_bom_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDoubtStudentActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.titleView = null;
    target.doubtRecyviewId = null;
    target.error_view = null;
    target.error_id_text = null;
    target.dout_bom_id = null;
  }
}
