/*
 * Fills the view fields of a SendMsgListActivity from its layout by resource id and clears them
 * again in unbind. No listeners are attached here, so the class holds only the target reference.
 * Each lookup is required, meaning a missing id stops the binding with an error that quotes the
 * field name. unbind succeeds once; a second call throws because the target has already been
 * cleared.
 */
package cn.dravaria.tfks.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SendMsgListActivity_ViewBinding implements Unbinder {
  private SendMsgListActivity target;

  @UiThread
  public SendMsgListActivity_ViewBinding(SendMsgListActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMsgListActivity_ViewBinding(SendMsgListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sendlistRecylayot = Utils.findRequiredViewAsType(source, R.id.sendlist_recylayot, "field 'sendlistRecylayot'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.item_bottom_layout_id = Utils.findRequiredViewAsType(source, R.id.item_bottom_layout_id, "field 'item_bottom_layout_id'", LinearLayout.class);
    target.quanxuan_button_id = Utils.findRequiredViewAsType(source, R.id.quanxuan_button_id, "field 'quanxuan_button_id'", Button.class);
    target.delete_button_id = Utils.findRequiredViewAsType(source, R.id.delete_button_id, "field 'delete_button_id'", Button.class);
    // This field takes a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMsgListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity. The activity must not touch these
    // fields after unbind.
    target.titleView = null;
    target.sendlistRecylayot = null;
    target.refresh = null;
    target.item_bottom_layout_id = null;
    target.quanxuan_button_id = null;
    target.delete_button_id = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
