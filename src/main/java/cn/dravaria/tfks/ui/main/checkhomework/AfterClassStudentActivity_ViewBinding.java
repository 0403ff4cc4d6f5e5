/*
 * Binds the title bar, the outer list, the bottom layout and the single-choice label of the
 * homework results activity by id, and clears them again on unbind. The one-argument constructor
 * searches the activity's window decor view, so it must run after the layout has been set on the
 * activity.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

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

public class AfterClassStudentActivity_ViewBinding implements Unbinder {
  private AfterClassStudentActivity target;

  @UiThread
  public AfterClassStudentActivity_ViewBinding(AfterClassStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterClassStudentActivity_ViewBinding(AfterClassStudentActivity target, View source) {
    this.target = target;

    // Lookups are required, so a layout missing any of these ids fails here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.afterClassRecyclerview =
        Utils.findRequiredViewAsType(source, R.id.after_class_recyclerview, "field 'afterClassRecyclerview'",
            RecyclerView.class);
    target.topic_bomlayout_id = Utils.findRequiredViewAsType(source, R.id.topic_bomlayout_id, "field 'topic_bomlayout_id'", RelativeLayout.class);
    target.xuanz_dany_id = Utils.findRequiredViewAsType(source, R.id.xuanz_dany_id, "field 'xuanz_dany_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterClassStudentActivity target = this.target;
    // A second unbind finds target already null and throws, because the held activity is dropped
    // before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.afterClassRecyclerview = null;
    target.topic_bomlayout_id = null;
    target.xuanz_dany_id = null;
  }
}
