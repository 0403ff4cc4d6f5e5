/*
 * Binds the activity's six annotated view fields to views found by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. unbind works only once: it clears target first, so a second call fails the null check and
 * throws IllegalStateException.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ModiftyAnalysisActivity_ViewBinding implements Unbinder {
  private ModiftyAnalysisActivity target;

  @UiThread
  public ModiftyAnalysisActivity_ViewBinding(ModiftyAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModiftyAnalysisActivity_ViewBinding(ModiftyAnalysisActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the exception message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.jiexi_img_id = Utils.findRequiredViewAsType(source, R.id.jiexi_img_id, "field 'jiexi_img_id'", ImageView.class);
    target.add_ischeck_id = Utils.findRequiredViewAsType(source, R.id.add_ischeck_id, "field 'add_ischeck_id'", TextView.class);
    target.myjiexi_info_id = Utils.findRequiredViewAsType(source, R.id.myjiexi_info_id, "field 'myjiexi_info_id'", EditText.class);
    target.jiexi_cha_id = Utils.findRequiredViewAsType(source, R.id.jiexi_cha_id, "field 'jiexi_cha_id'", ImageView.class);
    target.edit_lenght_id = Utils.findRequiredViewAsType(source, R.id.edit_lenght_id, "field 'edit_lenght_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModiftyAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.jiexi_img_id = null;
    target.add_ischeck_id = null;
    target.myjiexi_info_id = null;
    target.jiexi_cha_id = null;
    target.edit_lenght_id = null;
  }
}
