/*
 * Wires the views of the KhlxCheckActivity layout into that activity's fields and clears them
 * again. The constructor looks up each view by id under a root view and casts it to the field's
 * type. unbind() nulls every field and may run only once per binding.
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

public class KhlxCheckActivity_ViewBinding implements Unbinder {
  private KhlxCheckActivity target;

  @UiThread
  public KhlxCheckActivity_ViewBinding(KhlxCheckActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KhlxCheckActivity_ViewBinding(KhlxCheckActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an error that names the field
    // quoted in the description text.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.afterClassRecyclerview = Utils.findRequiredViewAsType(source, R.id.after_class_recyclerview, "field 'afterClassRecyclerview'", RecyclerView.class);
    target.topic_bomlayout_id = Utils.findRequiredViewAsType(source, R.id.topic_bomlayout_id, "field 'topic_bomlayout_id'", RelativeLayout.class);
    target.xuanz_dany_id = Utils.findRequiredViewAsType(source, R.id.xuanz_dany_id, "field 'xuanz_dany_id'", TextView.class);
    target.right_qdtext_id = Utils.findRequiredViewAsType(source, R.id.right_qdtext_id, "field 'right_qdtext_id'", TextView.class);
    target.left_chiose_timu_id = Utils.findRequiredViewAsType(source, R.id.left_chiose_timu_id, "field 'left_chiose_timu_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KhlxCheckActivity target = this.target;
    // A second unbind() throws rather than quietly doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.afterClassRecyclerview = null;
    target.topic_bomlayout_id = null;
    target.xuanz_dany_id = null;
    target.right_qdtext_id = null;
    target.left_chiose_timu_id = null;
  }
}
