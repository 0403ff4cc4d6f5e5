/*
 * Binds the nine views that ExerciseProblemsActivity declares as fields and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each id under the root and casts the
 * view to the field's declared type. If a view is missing or has the wrong type,
 * Utils.findRequiredViewAsType throws, so the layout must contain every id listed here. unbind may
 * run only once, because it drops the stored target before it nulls the fields.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ExerciseProblemsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it becomes null after the first unbind,
   * which marks this binding as cleared.
   */
  private ExerciseProblemsActivity target;

  @UiThread
  public ExerciseProblemsActivity_ViewBinding(ExerciseProblemsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseProblemsActivity_ViewBinding(ExerciseProblemsActivity target, View source) {
    this.target = target;

    target.titleViewId = Utils.findRequiredViewAsType(source, R.id.title_view_id, "field 'titleViewId'", NormalTitleBar.class);
    target.timuTopImgId = Utils.findRequiredViewAsType(source, R.id.timu_top_img_id, "field 'timuTopImgId'", ImageView.class);
    target.hblxTitleId = Utils.findRequiredViewAsType(source, R.id.hblx_title_id, "field 'hblxTitleId'", TextView.class);
    target.timuRecyId = Utils.findRequiredViewAsType(source, R.id.timu_recy_id, "field 'timuRecyId'", RecyclerView.class);
    target.huidaTextId = Utils.findRequiredViewAsType(source, R.id.huida_text_id, "field 'huidaTextId'", TextView.class);
    target.bottomLayoutId = Utils.findRequiredViewAsType(source, R.id.bottom_layout_id, "field 'bottomLayoutId'", RelativeLayout.class);
    target.last_question_id = Utils.findRequiredViewAsType(source, R.id.last_question_id, "field 'last_question_id'", TextView.class);
    target.timu_num_id = Utils.findRequiredViewAsType(source, R.id.timu_num_id, "field 'timu_num_id'", TextView.class);
    target.next_question_id = Utils.findRequiredViewAsType(source, R.id.next_question_id, "field 'next_question_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseProblemsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity holds no views after unbind; any code that touches
    // these fields afterwards gets null.
    target.titleViewId = null;
    target.timuTopImgId = null;
    target.hblxTitleId = null;
    target.timuRecyId = null;
    target.huidaTextId = null;
    target.bottomLayoutId = null;
    target.last_question_id = null;
    target.timu_num_id = null;
    target.next_question_id = null;
  }
}
