/*
 * Binds the five annotated view fields of ChoiceUnitActivity by id from a view tree, and clears
 * them again on unbind. Each lookup is required and cast to the field's declared type.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ChoiceUnitActivity_ViewBinding implements Unbinder {
  private ChoiceUnitActivity target;

  @UiThread
  public ChoiceUnitActivity_ViewBinding(ChoiceUnitActivity target) {
    // Looks views up in the activity window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceUnitActivity_ViewBinding(ChoiceUnitActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.bottomTextClazzId = Utils.findRequiredViewAsType(source, R.id.bottom_text_clazz_id, "field 'bottomTextClazzId'", TextView.class);
    target.frameTipsLayout = Utils.findRequiredViewAsType(source, R.id.frame_tips_layout, "field 'frameTipsLayout'", FrameLayout.class);
    target.numAddsubView = Utils.findRequiredViewAsType(source, R.id.num_addsub_view, "field 'numAddsubView'", NumberAddSubView.class);
    target.choiceUnitRecyId = Utils.findRequiredViewAsType(source, R.id.choice_unit_recy_id, "field 'choiceUnitRecyId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceUnitActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bottomTextClazzId = null;
    target.frameTipsLayout = null;
    target.numAddsubView = null;
    target.choiceUnitRecyId = null;
  }
}
