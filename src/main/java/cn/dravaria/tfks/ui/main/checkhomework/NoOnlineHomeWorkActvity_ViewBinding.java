/*
 * Connects the no-online-homework screen's fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root it is given. Both must run on the UI thread after the layout is set. unbind
 * must be called once when the views are no longer needed, and after it every bound field is null.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already released.
 */
public class NoOnlineHomeWorkActvity_ViewBinding implements Unbinder {
  private NoOnlineHomeWorkActvity target;

  @UiThread
  public NoOnlineHomeWorkActvity_ViewBinding(NoOnlineHomeWorkActvity target) {
    // Uses the decor view as root so the lookups cover the whole window; calling this before the
    // layout is set would find none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoOnlineHomeWorkActvity_ViewBinding(NoOnlineHomeWorkActvity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class, and the message names the field. A layout change that drops or retypes one of these
    // ids therefore fails here instead of later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.harListview = Utils.findRequiredViewAsType(source, R.id.no_online_recyview_id, "field 'harListview'", ListView.class);
    target.createClassId = Utils.findRequiredViewAsType(source, R.id.create_class_id, "field 'createClassId'", RelativeLayout.class);
    target.imgTipLogo2Id = Utils.findRequiredViewAsType(source, R.id.img_tip_logo2_id, "field 'imgTipLogo2Id'", ImageView.class);
    target.haiChooseBook = Utils.findRequiredViewAsType(source, R.id.hai_choose_book, "field 'haiChooseBook'", RelativeLayout.class);
    target.liBottomLayout = Utils.findRequiredViewAsType(source, R.id.li_bottom_layout, "field 'liBottomLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.errorId = Utils.findRequiredViewAsType(source, R.id.error_id, "field 'errorId'", ImageView.class);
    target.errorIdText = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'errorIdText'", TextView.class);
    // These two fields take a plain View, so only the view's presence is checked, not its type.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.shu_line_id = Utils.findRequiredView(source, R.id.shu_line_id, "field 'shu_line_id'");
    target.img_tip_logo_id = Utils.findRequiredViewAsType(source, R.id.img_tip_logo_id, "field 'img_tip_logo_id'", ImageView.class);
    target.feed_text = Utils.findRequiredViewAsType(source, R.id.feed_text, "field 'feed_text'", TextView.class);
    target.yiwen_layout_id = Utils.findRequiredViewAsType(source, R.id.yiwen_layout_id, "field 'yiwen_layout_id'", RelativeLayout.class);
    target.yiwen_layout_text_id = Utils.findRequiredViewAsType(source, R.id.yiwen_layout_text_id, "field 'yiwen_layout_text_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoOnlineHomeWorkActvity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree; code that reads these
    // fields after this point sees null.
    target.titleView = null;
    target.harListview = null;
    target.createClassId = null;
    target.imgTipLogo2Id = null;
    target.haiChooseBook = null;
    target.liBottomLayout = null;
    target.bottomLayout = null;
    target.errorId = null;
    target.errorIdText = null;
    target.error_view = null;
    target.shu_line_id = null;
    target.img_tip_logo_id = null;
    target.feed_text = null;
    target.yiwen_layout_id = null;
    target.yiwen_layout_text_id = null;
  }
}
