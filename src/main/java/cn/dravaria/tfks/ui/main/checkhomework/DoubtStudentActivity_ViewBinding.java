/*
 * Looks up the four views that DoubtStudentActivity declares with @BindView by their ids and
 * assigns them to its fields, then clears those fields again on unbind.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class DoubtStudentActivity_ViewBinding implements Unbinder {
  private DoubtStudentActivity target;

  @UiThread
  public DoubtStudentActivity_ViewBinding(DoubtStudentActivity target) {
    // With no root view given, the activity window's decor view is used, so setContentView must
    // have run before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubtStudentActivity_ViewBinding(DoubtStudentActivity target, View source) {
    this.target = target;

    // findRequiredView variants throw when an id is absent from the layout; the quoted field name
    // appears in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.doubtRecyviewId = Utils.findRequiredViewAsType(source, R.id.doubt_recyview_id, "field 'doubtRecyviewId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubtStudentActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.doubtRecyviewId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
