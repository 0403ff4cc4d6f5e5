/*
 * Binds an OrderConfirmActivity's views and click handlers from its layout, and releases them on
 * request. The constructor looks up each required view by id and stores it in the activity's
 * package-visible fields. For four views it also attaches a debouncing click listener that
 * forwards to an activity method, and it keeps those four views in its own fields. unbind reverses
 * this once: it drops the activity reference, nulls every bound field and detaches the four
 * listeners. Construction must happen after the activity's layout is in place, and unbind may run
 * only once per instance.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrderConfirmActivity target;

  /**
   * Views that hold click listeners. They are kept so unbind can detach the listeners, including
   * from the address list view, which has no activity field.
   */
  private View commitAddressLayoutView;
  private View rightQdtextIdView;
  private View rightQdlayoutIdView;
  private View addresslistTextviewView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.xuanzeTextId = Utils.findRequiredViewAsType(source, R.id.xuanze_text_id, "field 'xuanzeTextId'", TextView.class);
    target.orderAddressNameId = Utils.findRequiredViewAsType(source, R.id.order_address_name_id, "field 'orderAddressNameId'", TextView.class);
    target.orderAddressPhoneId = Utils.findRequiredViewAsType(source, R.id.order_address_phone_id, "field 'orderAddressPhoneId'", TextView.class);
    target.orderAddressLocationId = Utils.findRequiredViewAsType(source, R.id.order_address_location_id, "field 'orderAddressLocationId'", TextView.class);
    // findRequiredView throws IllegalStateException, using the description text, if the id is
    // missing from the layout, and castView then checks the type. The view is looked up once and
    // serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.commit_address_layout, "field 'commitAddressLayout' and method 'onCommitAddressLayoutClicked'");
    target.commitAddressLayout = Utils.castView(view, R.id.commit_address_layout, "field 'commitAddressLayout'", RelativeLayout.class);
    commitAddressLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the first click's re-enable step has
    // run on the main thread, so a fast double tap calls onCommitAddressLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitAddressLayoutClicked();
      }
    });
    target.shopImageId = Utils.findRequiredViewAsType(source, R.id.shop_image_id, "field 'shopImageId'", ImageView.class);
    target.shopnameId = Utils.findRequiredViewAsType(source, R.id.shopname_id, "field 'shopnameId'", TextView.class);
    target.shopDescInfoId = Utils.findRequiredViewAsType(source, R.id.shop_desc_info_id, "field 'shopDescInfoId'", TextView.class);
    target.duihuanmiaoshuTextId = Utils.findRequiredViewAsType(source, R.id.duihuanmiaoshu_text_id, "field 'duihuanmiaoshuTextId'", TextView.class);
    target.shopAddsubView = Utils.findRequiredViewAsType(source, R.id.shop_addsub_view, "field 'shopAddsubView'", NumberAddSubView.class);
    target.shopLayoutId = Utils.findRequiredViewAsType(source, R.id.shop_layout_id, "field 'shopLayoutId'", RelativeLayout.class);
    target.totalCostId = Utils.findRequiredViewAsType(source, R.id.total_cost_id, "field 'totalCostId'", TextView.class);
    target.shengyuCoinId = Utils.findRequiredViewAsType(source, R.id.shengyu_coin_id, "field 'shengyuCoinId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_qdtext_id, "field 'rightQdtextId' and method 'onRightQdtextIdClicked'");
    target.rightQdtextId = Utils.castView(view, R.id.right_qdtext_id, "field 'rightQdtextId'", TextView.class);
    rightQdtextIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightQdtextIdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_qdlayout_id, "field 'rightQdlayoutId' and method 'onRightQdlayoutIdClicked'");
    target.rightQdlayoutId = Utils.castView(view, R.id.right_qdlayout_id, "field 'rightQdlayoutId'", RelativeLayout.class);
    rightQdlayoutIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightQdlayoutIdClicked();
      }
    });
    target.topicBomlayoutId = Utils.findRequiredViewAsType(source, R.id.topic_bomlayout_id, "field 'topicBomlayoutId'", RelativeLayout.class);
    target.commit_address_empty_layout = Utils.findRequiredViewAsType(source, R.id.commit_address_empty_layout, "field 'commit_address_empty_layout'", RelativeLayout.class);
    // This view has no field in the activity and is bound only so its clicks reach onViewClicked.
    // The reference kept here is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.addresslist_textview, "method 'onViewClicked'");
    addresslistTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Clearing target before anything else makes any later call fail at this check instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.xuanzeTextId = null;
    target.orderAddressNameId = null;
    target.orderAddressPhoneId = null;
    target.orderAddressLocationId = null;
    target.commitAddressLayout = null;
    target.shopImageId = null;
    target.shopnameId = null;
    target.shopDescInfoId = null;
    target.duihuanmiaoshuTextId = null;
    target.shopAddsubView = null;
    target.shopLayoutId = null;
    target.totalCostId = null;
    target.shengyuCoinId = null;
    target.rightQdtextId = null;
    target.rightQdlayoutId = null;
    target.topicBomlayoutId = null;
    target.commit_address_empty_layout = null;

    // Removing the listeners keeps the anonymous handlers, which capture the activity, from being
    // reached through the views after unbind.
    commitAddressLayoutView.setOnClickListener(null);
    commitAddressLayoutView = null;
    rightQdtextIdView.setOnClickListener(null);
    rightQdtextIdView = null;
    rightQdlayoutIdView.setOnClickListener(null);
    rightQdlayoutIdView = null;
    addresslistTextviewView.setOnClickListener(null);
    addresslistTextviewView = null;
  }
}
