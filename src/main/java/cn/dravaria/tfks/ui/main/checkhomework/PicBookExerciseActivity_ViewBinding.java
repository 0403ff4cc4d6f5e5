/*
 * Looks up the five views that PicBookExerciseActivity declares by id inside a root view, assigns
 * them to its fields, and nulls the fields on unbind. When only the activity is given, its window
 * decor view serves as the root, which requires the content view to be set already.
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

public class PicBookExerciseActivity_ViewBinding implements Unbinder {
  private PicBookExerciseActivity target;

  @UiThread
  public PicBookExerciseActivity_ViewBinding(PicBookExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicBookExerciseActivity_ViewBinding(PicBookExerciseActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail, and the error reports the
    // quoted field name.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sectionRelyId = Utils.findRequiredViewAsType(source, R.id.section_rely_id, "field 'sectionRelyId'", RecyclerView.class);
    target.hblxTitleId = Utils.findRequiredViewAsType(source, R.id.hblx_title_id, "field 'hblxTitleId'", TextView.class);
    target.timu_recy_id = Utils.findRequiredViewAsType(source, R.id.timu_recy_id, "field 'timu_recy_id'", RecyclerView.class);
    target.studentRecyId = Utils.findRequiredViewAsType(source, R.id.student_recy_id, "field 'studentRecyId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBookExerciseActivity target = this.target;
    // target is nulled right after this check, so unbinding twice raises this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sectionRelyId = null;
    target.hblxTitleId = null;
    target.timu_recy_id = null;
    target.studentRecyId = null;
  }
}
