/*
 * Binds the activity's view fields to views found by id in a layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the other searches any
 * root it is given. After unbind, every field it set is null, so the activity no longer holds
 * those views.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PersonalSectionReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second call to unbind is
   * detected.
   */
  private PersonalSectionReportActivity target;

  @UiThread
  public PersonalSectionReportActivity_ViewBinding(PersonalSectionReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSectionReportActivity_ViewBinding(PersonalSectionReportActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is absent or the view has
    // another type, so a layout missing any of these nine ids fails here rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.avImgId = Utils.findRequiredViewAsType(source, R.id.av_img_id, "field 'avImgId'", ImageView.class);
    target.namePerId = Utils.findRequiredViewAsType(source, R.id.name_per_id, "field 'namePerId'", TextView.class);
    target.zrpdNameId = Utils.findRequiredViewAsType(source, R.id.zrpd_name_id, "field 'zrpdNameId'", TextView.class);
    target.unitNameId = Utils.findRequiredViewAsType(source, R.id.unit_name_id, "field 'unitNameId'", TextView.class);
    target.tingpinRecytId = Utils.findRequiredViewAsType(source, R.id.tingpin_recyt_id, "field 'tingpinRecytId'", RecyclerView.class);
    target.pingjiTextId = Utils.findRequiredViewAsType(source, R.id.pingji_text_id, "field 'pingjiTextId'", TextView.class);
    target.pyTimuRecytId = Utils.findRequiredViewAsType(source, R.id.py_timu_recyt_id, "field 'pyTimuRecytId'", RecyclerView.class);
    target.hblxTimuRecytId = Utils.findRequiredViewAsType(source, R.id.hblx_timu_recyt_id, "field 'hblxTimuRecytId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSectionReportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after target is nulled, so the guard above already sees the bindings
    // as cleared.
    target.titleView = null;
    target.avImgId = null;
    target.namePerId = null;
    target.zrpdNameId = null;
    target.unitNameId = null;
    target.tingpinRecytId = null;
    target.pingjiTextId = null;
    target.pyTimuRecytId = null;
    target.hblxTimuRecytId = null;
  }
}
