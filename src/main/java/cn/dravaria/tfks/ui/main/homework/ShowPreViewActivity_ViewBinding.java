/*
 * Connects ShowPreViewActivity's title bar and two image views to views found under a root view,
 * and routes clicks on the close icon to the activity's onViewClicked. The click listener is a
 * debouncing one, so rapid repeat clicks are filtered. The clicked view is kept so that unbind can
 * detach the listener after nulling the activity's fields.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShowPreViewActivity_ViewBinding implements Unbinder {
  private ShowPreViewActivity target;

  private View showPreChaIdView;

  @UiThread
  public ShowPreViewActivity_ViewBinding(ShowPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPreViewActivity_ViewBinding(ShowPreViewActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    View view;
    // The close icon is first found as a plain View, so that the same view can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.show_pre_cha_id, "field 'showPreChaId' and method 'onViewClicked'");
    target.showPreChaId = Utils.castView(view, R.id.show_pre_cha_id, "field 'showPreChaId'", ImageView.class);
    showPreChaIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pre_img_id = Utils.findRequiredViewAsType(source, R.id.pre_img_id, "field 'pre_img_id'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPreViewActivity target = this.target;
    // Calling unbind twice throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.showPreChaId = null;
    target.pre_img_id = null;

    showPreChaIdView.setOnClickListener(null);
    showPreChaIdView = null;
  }
}
