/*
 * Binds ShopHomeActivity's title bar, grid and two clickable views. Clicks on both clickable views
 * go to the same onViewClicked method, which receives the clicked view so the activity can switch
 * on its id. unbind may run only once; it nulls the four fields and removes both listeners.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  private ShopHomeActivity target;

  private View duihuanxuzhiIdView;
  private View bomLayoutIdView;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.shopRecyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recyclerview, "field 'shopRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.duihuanxuzhi_id, "field 'duihuanxuzhiId' and method 'onViewClicked'");
    target.duihuanxuzhiId = Utils.castView(view, R.id.duihuanxuzhi_id, "field 'duihuanxuzhiId'", TextView.class);
    duihuanxuzhiIdView = view;
    // Repeat clicks are dropped until the first click's re-enable step runs on the main thread. p0
    // is the clicked view, which onViewClicked needs to tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bom_layout_id, "field 'bomLayoutId' and method 'onViewClicked'");
    target.bomLayoutId = Utils.castView(view, R.id.bom_layout_id, "field 'bomLayoutId'", RelativeLayout.class);
    bomLayoutIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.shopRecyclerview = null;
    target.duihuanxuzhiId = null;
    target.bomLayoutId = null;

    // Detaching the listeners stops the views from reaching the activity through the captured
    // target after unbind.
    duihuanxuzhiIdView.setOnClickListener(null);
    duihuanxuzhiIdView = null;
    bomLayoutIdView.setOnClickListener(null);
    bomLayoutIdView = null;
  }
}
