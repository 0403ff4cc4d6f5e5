/*
 * Connects InvitationFragment's annotated view fields to the views in its inflated layout, and
 * later disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field. unbind clears the same fields so the fragment no longer holds the views, and the
 * fragment's callbacks test error_view for null to detect this.
 */
package cn.dravaria.tfks.ui.main.classmanage.fragment;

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

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has the wrong type, so the layout must contain each of these ids.
    target.fragmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'", RecyclerView.class);
    target.restartPayButton = Utils.findRequiredViewAsType(source, R.id.restart_pay_button, "field 'restartPayButton'", Button.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.return_button, "field 'returnButton'", Button.class);
    target.clazzManagerBottomBtn1 = Utils.findRequiredViewAsType(source, R.id.clazz_manager_bottom_btn1, "field 'clazzManagerBottomBtn1'", Button.class);
    target.clazzManagerBottomBtn2 = Utils.findRequiredViewAsType(source, R.id.clazz_manager_bottom_btn2, "field 'clazzManagerBottomBtn2'", Button.class);
    target.clazzManagerBottomBtn3 = Utils.findRequiredViewAsType(source, R.id.clazz_manager_bottom_btn3, "field 'clazzManagerBottomBtn3'", Button.class);
    target.clazzManagerBottomLayout = Utils.findRequiredViewAsType(source, R.id.clazz_manager_bottom_layout, "field 'clazzManagerBottomLayout'", LinearLayout.class);
    // error_view is used only as a plain View, so it is looked up without a type cast.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRecyclerview = null;
    target.restartPayButton = null;
    target.returnButton = null;
    target.clazzManagerBottomBtn1 = null;
    target.clazzManagerBottomBtn2 = null;
    target.clazzManagerBottomBtn3 = null;
    target.clazzManagerBottomLayout = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
