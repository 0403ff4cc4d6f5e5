/*
 * Binds the six view fields of AddressListActivity by id. It routes clicks on addresslist_textview
 * and bom_relaou_id to onViewClicked through DebouncingOnClickListener. The two clickable views
 * are also kept in fields so unbind can remove their listeners. unbind may run once; it nulls
 * every field the constructor set and detaches both listeners.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Holds the addresslist_textview view so unbind can detach its click listener.
   */
  private View view2131296329;

  /**
   * Holds the bom_relaou_id view for the same reason.
   */
  private View view2131296413;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.personalTitleId = Utils.findRequiredViewAsType(source, R.id.personal_title_id, "field 'personalTitleId'", NormalTitleBar.class);
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // the click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.addresslist_textview, "field 'addresslistTextview' and method 'onViewClicked'");
    target.addresslistTextview = Utils.castView(view, R.id.addresslist_textview, "field 'addresslistTextview'", TextView.class);
    view2131296329 = view;
    // DebouncingOnClickListener filters out quickly repeated clicks before calling doClick, which
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addresslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.addresslist_recyclerview, "field 'addresslistRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bom_relaou_id, "field 'bomRelaouId' and method 'onViewClicked'");
    target.bomRelaouId = Utils.castView(view, R.id.bom_relaou_id, "field 'bomRelaouId'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // error_view is a plain View field, so no cast is needed.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalTitleId = null;
    target.addresslistTextview = null;
    target.addresslistRecyclerview = null;
    target.bomRelaouId = null;
    target.error_view = null;
    target.error_id_text = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
