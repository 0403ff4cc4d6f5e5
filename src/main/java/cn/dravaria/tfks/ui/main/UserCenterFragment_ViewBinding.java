/*
 * Looks up the user-centre views of a fragment by id under a given root view and stores them in
 * the fragment's fields, then clears those fields again on unbind. The constructor needs a root
 * that already holds these views. unbind may be called once: it drops the held fragment before
 * nulling its fields, so a second call finds nothing and throws.
 */
package cn.dravaria.tfks.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a root lacking one of these ids, or holding it as a
    // different view class, fails here rather than later on first use.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.thanksCoin = Utils.findRequiredViewAsType(source, R.id.thanks_coin, "field 'thanksCoin'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.info_layout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'info_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.subject = null;
    target.name = null;
    target.number = null;
    target.school = null;
    target.thanksCoin = null;
    target.refresh = null;
    target.info_layout = null;
  }
}
