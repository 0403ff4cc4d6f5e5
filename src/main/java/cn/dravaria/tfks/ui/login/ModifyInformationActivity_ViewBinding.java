/*
 * Connects ModifyInformationActivity's annotated fields to the views in its layout and sends taps
 * on the man label, girl label and next button to the activity's onClick. The constructors do the
 * binding, and unbind undoes it by nulling the fields and removing the listeners. The three view
 * fields keep the clickable views between those two steps.
 */
package cn.dravaria.tfks.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ModifyInformationActivity_ViewBinding implements Unbinder {
  private ModifyInformationActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view later. The same holds for the
   * next two fields.
   */
  private View view2131297045;

  private View view2131296724;

  private View view2131297138;

  @UiThread
  public ModifyInformationActivity_ViewBinding(ModifyInformationActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyInformationActivity_ViewBinding(final ModifyInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description string in its message, if the layout lacks
    // the id, so a missing view fails at bind time rather than on first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.man_text_id, "field 'manTextId' and method 'onClick'");
    target.manTextId = Utils.castView(view, R.id.man_text_id, "field 'manTextId'", TextView.class);
    view2131297045 = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap on next_btn does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_text_id, "field 'girlTextId' and method 'onClick'");
    target.girlTextId = Utils.castView(view, R.id.girl_text_id, "field 'girlTextId'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'nameId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wanshang_id is bound as a field only, with no listener, so unbind just nulls it.
    target.wanshang_id = Utils.findRequiredViewAsType(source, R.id.wanshang_id, "field 'wanshang_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyInformationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.manTextId = null;
    target.girlTextId = null;
    target.nameId = null;
    target.nextBtn = null;
    target.wanshang_id = null;

    // Removing the listeners drops the anonymous classes' hold on the activity once the bindings
    // are cleared.
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
  }
}
