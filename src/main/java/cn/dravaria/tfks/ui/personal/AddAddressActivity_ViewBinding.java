/*
 * Looks up the five views of AddAddressActivity by id, assigns them to its fields, and clears
 * those fields on unbind. The one-argument constructor uses the window's decor view as the search
 * root, so it must run after the layout is set. findRequiredViewAsType throws if a view is missing
 * or has another type.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ClearEditText;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.addAddressId = Utils.findRequiredViewAsType(source, R.id.add_address_id, "field 'addAddressId'", NormalTitleBar.class);
    target.addAddressNameId = Utils.findRequiredViewAsType(source, R.id.add_address_name_id, "field 'addAddressNameId'", ClearEditText.class);
    target.addAddressPhoneId = Utils.findRequiredViewAsType(source, R.id.add_address_phone_id, "field 'addAddressPhoneId'", ClearEditText.class);
    target.addAddressCityId = Utils.findRequiredViewAsType(source, R.id.add_address_city_id, "field 'addAddressCityId'", TextView.class);
    target.addAddressDetailedId = Utils.findRequiredViewAsType(source, R.id.add_address_detailed_id, "field 'addAddressDetailedId'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // unbind may run only once. target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddressId = null;
    target.addAddressNameId = null;
    target.addAddressPhoneId = null;
    target.addAddressCityId = null;
    target.addAddressDetailedId = null;
  }
}
