/*
 * ButterKnife binding that sets YWDDSelectionFragment.frameImgId from the inflated layout and
 * clears it on unbind.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class YWDDSelectionFragment_ViewBinding implements Unbinder {
  private YWDDSelectionFragment target;

  @UiThread
  public YWDDSelectionFragment_ViewBinding(YWDDSelectionFragment target, View source) {
    this.target = target;

    // ButterKnife throws if frame_img_id is missing under the root or is not a
    // SubsamplingScaleImageView.
    target.frameImgId = Utils.findRequiredViewAsType(source, R.id.frame_img_id, "field 'frameImgId'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWDDSelectionFragment target = this.target;
    // Unbinding twice throws, since the target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameImgId = null;
  }
}
