/*
 * Looks up the four views the activity's fields need by id and assigns them, and sets those fields
 * back to null on unbind; a required view missing from the layout makes the lookup fail.
 */
package cn.dravaria.tfks.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SelectrecipientActivity_ViewBinding implements Unbinder {
  private SelectrecipientActivity target;

  @UiThread
  public SelectrecipientActivity_ViewBinding(SelectrecipientActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectrecipientActivity_ViewBinding(SelectrecipientActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.sendlistRecylayot = Utils.findRequiredViewAsType(source, R.id.sendlist_recylayot, "field 'sendlistRecylayot'", RecyclerView.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectrecipientActivity target = this.target;
    // A second unbind is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sendlistRecylayot = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
