/*
 * Butter Knife binder for the message fragment. The constructor assigns the title bar, list and
 * add button from the fragment's root view, and unbind clears them once, throwing if it is called
 * again.
 */
package cn.dravaria.tfks.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.classRecylayot = Utils.findRequiredViewAsType(source, R.id.class_recylayot, "field 'classRecylayot'", RecyclerView.class);
    target.messageAddSendId = Utils.findRequiredViewAsType(source, R.id.message_add_send_id, "field 'messageAddSendId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.classRecylayot = null;
    target.messageAddSendId = null;
  }
}
