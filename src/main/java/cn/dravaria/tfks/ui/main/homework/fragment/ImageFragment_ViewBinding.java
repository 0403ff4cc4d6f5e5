/*
 * Looks up the picture and text views by id in the fragment's root view and stores them in
 * `ImageFragment`'s fields. `unbind` clears those fields and the stored target.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails with an error naming this field if the id is missing or
        // the view has another type.
        target.priviewBgImgId = Utils.findRequiredViewAsType(source, R.id.priview_bg_img_id, "field 'priviewBgImgId'", ImageView.class);
        target.tag_text_id = Utils.findRequiredViewAsType(source, R.id.tag_text_id, "field 'tag_text_id'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFragment target = this.target;
        // Because `target` is nulled below, a second `unbind` lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priviewBgImgId = null;
        target.tag_text_id = null;
    }
}
