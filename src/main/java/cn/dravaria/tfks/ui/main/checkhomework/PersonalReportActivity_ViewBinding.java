/*
 * Binds the personal report screen's view fields to views found under a root, and clears them in
 * unbind. The one-argument constructor searches the activity's decor view, so the layout must
 * already be set before it runs. unbind may be called only once.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PersonalReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses null to detect a repeated call.
   */
  private PersonalReportActivity target;

  @UiThread
  public PersonalReportActivity_ViewBinding(PersonalReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalReportActivity_ViewBinding(PersonalReportActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the field
    // name in the message. The report layout must therefore contain all twelve ids, including both
    // result sections.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.avImgId = Utils.findRequiredViewAsType(source, R.id.av_img_id, "field 'avImgId'", ImageView.class);
    target.namePerId = Utils.findRequiredViewAsType(source, R.id.name_per_id, "field 'namePerId'", TextView.class);
    target.zrpdNameId = Utils.findRequiredViewAsType(source, R.id.zrpd_name_id, "field 'zrpdNameId'", TextView.class);
    target.unitNameId = Utils.findRequiredViewAsType(source, R.id.unit_name_id, "field 'unitNameId'", TextView.class);
    target.personalRecylId = Utils.findRequiredViewAsType(source, R.id.personal_recyl_id, "field 'personalRecylId'", RecyclerView.class);
    target.ceshi_layout_id = Utils.findRequiredViewAsType(source, R.id.ceshi_layout_id, "field 'ceshi_layout_id'", RelativeLayout.class);
    target.report_lyout_id = Utils.findRequiredViewAsType(source, R.id.report_lyout_id, "field 'report_lyout_id'", LinearLayout.class);
    target.tingpin_recyt_id = Utils.findRequiredViewAsType(source, R.id.tingpin_recyt_id, "field 'tingpin_recyt_id'", RecyclerView.class);
    target.pyTimuRecytId = Utils.findRequiredViewAsType(source, R.id.py_timu_recyt_id, "field 'pyTimuRecytId'", RecyclerView.class);
    target.hblxTimuRecytId = Utils.findRequiredViewAsType(source, R.id.hblx_timu_recyt_id, "field 'hblxTimuRecytId'", RecyclerView.class);
    target.pingji_text_id = Utils.findRequiredViewAsType(source, R.id.pingji_text_id, "field 'pingji_text_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalReportActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so a response that arrives later and touches them
    // sees null.
    target.titleView = null;
    target.avImgId = null;
    target.namePerId = null;
    target.zrpdNameId = null;
    target.unitNameId = null;
    target.personalRecylId = null;
    target.ceshi_layout_id = null;
    target.report_lyout_id = null;
    target.tingpin_recyt_id = null;
    target.pyTimuRecytId = null;
    target.hblxTimuRecytId = null;
    target.pingji_text_id = null;
  }
}
