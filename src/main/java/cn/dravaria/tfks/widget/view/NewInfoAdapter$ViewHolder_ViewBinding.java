/*
 * Fills and clears the four view fields of a news row holder: one image and three text views. The
 * constructor finds each by id under the row view. unbind nulls the target first and then the
 * fields, so a second unbind throws IllegalStateException.
 */
package cn.dravaria.tfks.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class NewInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewInfoAdapter.ViewHolder target;

  @UiThread
  public NewInfoAdapter$ViewHolder_ViewBinding(NewInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any id missing from the row layout, or found with another view type, makes this lookup throw
    // IllegalStateException, so the layout must hold all four.
    target.new_img_id = Utils.findRequiredViewAsType(source, R.id.new_img_id, "field 'new_img_id'", ImageView.class);
    target.new_info_title_id = Utils.findRequiredViewAsType(source, R.id.new_info_title_id, "field 'new_info_title_id'", TextView.class);
    target.read_count_id = Utils.findRequiredViewAsType(source, R.id.read_count_id, "field 'read_count_id'", TextView.class);
    target.public_name_id = Utils.findRequiredViewAsType(source, R.id.public_name_id, "field 'public_name_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_img_id = null;
    target.new_info_title_id = null;
    target.read_count_id = null;
    target.public_name_id = null;
  }
}
