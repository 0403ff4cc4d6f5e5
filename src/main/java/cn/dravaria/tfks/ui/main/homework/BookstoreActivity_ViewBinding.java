/*
 * Binds the activity's view fields by looking up each id in a source view and casting the result
 * to the field's type, and clears them again on unbind.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class BookstoreActivity_ViewBinding implements Unbinder {
  private BookstoreActivity target;

  @UiThread
  public BookstoreActivity_ViewBinding(BookstoreActivity target) {
    // Without an explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookstoreActivity_ViewBinding(BookstoreActivity target, View source) {
    this.target = target;
	     // findRequiredViewAsType throws if the id is missing or the view has another type, naming
	     // the field in the message.
	     target.title_id = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_id'", NormalTitleBar.class);
    target.tl_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", SlidingTabLayout.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
    target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", RelativeLayout.class);
    target.main_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'main_drawer_layout'", DrawerLayout.class);
    target.recy_drawer_layout_id = Utils.findRequiredViewAsType(source, R.id.recy_drawer_layout_id, "field 'recy_drawer_layout_id'", RecyclerView.class);
    target.qd_btn_id = Utils.findRequiredViewAsType(source, R.id.qd_btn_id, "field 'qd_btn_id'", TextView.class);
    target.rest_btn_id = Utils.findRequiredViewAsType(source, R.id.rest_btn_id, "field 'rest_btn_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookstoreActivity target = this.target;
    // unbind may run only once; a second call throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

	// Nulling each field drops the activity's references to its views.
	target.title_id = null;
    target.tl_2 = null;
    target.activityViewPager = null;
    target.main_right_drawer_layout = null;
    target.main_drawer_layout = null;
    target.recy_drawer_layout_id = null;
    target.qd_btn_id = null;
    target.rest_btn_id = null;
  }
}
