/*
 * Binds the activity's seven view fields to views found by id in a layout, and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the other searches
 * any root it is given. unbind nulls each field so the activity stops holding those views.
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

public class PhonicsWorkPresentationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which lets a repeated unbind be detected.
   */
  private PhonicsWorkPresentationActivity target;

  @UiThread
  public PhonicsWorkPresentationActivity_ViewBinding(PhonicsWorkPresentationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonicsWorkPresentationActivity_ViewBinding(PhonicsWorkPresentationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has a
    // different type, so a layout lacking any of these seven ids fails at binding time.
    target.phonicsRecyviewId = Utils.findRequiredViewAsType(source, R.id.phonics_recyview_id, "field 'phonicsRecyviewId'", RecyclerView.class);
    target.tilteView = Utils.findRequiredViewAsType(source, R.id.tilte_view, "field 'tilteView'", NormalTitleBar.class);
    target.lianxi_recyl_id = Utils.findRequiredViewAsType(source, R.id.lianxi_recyl_id, "field 'lianxi_recyl_id'", RecyclerView.class);
    target.penyin_layout_id = Utils.findRequiredViewAsType(source, R.id.penyin_layout_id, "field 'penyin_layout_id'", RelativeLayout.class);
    target.hbpy_pingfen_id = Utils.findRequiredViewAsType(source, R.id.hbpy_pingfen_id, "field 'hbpy_pingfen_id'", TextView.class);
    target.lianxi_layout_id = Utils.findRequiredViewAsType(source, R.id.lianxi_layout_id, "field 'lianxi_layout_id'", RelativeLayout.class);
    target.pingfen_level_bg_id = Utils.findRequiredViewAsType(source, R.id.pingfen_level_bg_id, "field 'pingfen_level_bg_id'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonicsWorkPresentationActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonicsRecyviewId = null;
    target.tilteView = null;
    target.lianxi_recyl_id = null;
    target.penyin_layout_id = null;
    target.hbpy_pingfen_id = null;
    target.lianxi_layout_id = null;
    target.pingfen_level_bg_id = null;
  }
}
