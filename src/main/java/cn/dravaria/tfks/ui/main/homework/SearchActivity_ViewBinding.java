/*
 * Binds SearchActivity's annotated view fields by looking up their ids under a root view, and
 * nulls those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. A binder instance can be unbound once; a second call throws.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Every bound id must therefore exist somewhere in the window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id throws with the field name in the message.
    // error_view is bound as a plain View without a type cast.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", NormalTitleBar.class);
    target.guige_recyclerview = Utils.findRequiredViewAsType(source, R.id.guige_recyclerview, "field 'guige_recyclerview'", TagFlowLayout.class);
    target.my_book_list_id = Utils.findRequiredViewAsType(source, R.id.my_book_list_id, "field 'my_book_list_id'", RecyclerView.class);
    target.tuijianSearchLayoutId = Utils.findRequiredViewAsType(source, R.id.tuijian_search_layout_id, "field 'tuijianSearchLayoutId'", RelativeLayout.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.title_view = null;
    target.guige_recyclerview = null;
    target.my_book_list_id = null;
    target.tuijianSearchLayoutId = null;
    target.error_view = null;
    target.error_id_text = null;
  }
}
