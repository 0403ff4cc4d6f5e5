/*
 * Finds the zoomable image view by id in the fragment's root view and stores it in `frameImgId`.
 * `unbind` clears that field and the stored target, so a second `unbind` throws. If the view is
 * absent or has another type, the lookup fails with an error naming the field.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class TopicSelectionFragment_ViewBinding implements Unbinder {
    private TopicSelectionFragment target;

    @UiThread
    public TopicSelectionFragment_ViewBinding(TopicSelectionFragment target, View source) {
        this.target = target;

        target.frameImgId = Utils.findRequiredViewAsType(source, R.id.frame_img_id, "field 'frameImgId'", SubsamplingScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSelectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameImgId = null;
    }
}
