/*
 * Connects ApplyRecodeActivity's four @BindView fields to views looked up by id under a source
 * view, and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. unbind may run only once: a second call throws IllegalStateException
 * because target has already been set to null.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ApplyRecodeActivity_ViewBinding implements Unbinder {
  private ApplyRecodeActivity target;

  @UiThread
  public ApplyRecodeActivity_ViewBinding(ApplyRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecodeActivity_ViewBinding(ApplyRecodeActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.applyRecodeReId = Utils.findRequiredViewAsType(source, R.id.apply_recode_re_id, "field 'applyRecodeReId'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecodeActivity target = this.target;
    // The guard makes a double unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.applyRecodeReId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
