/*
 * Wires HomeWorkActivity's layout to the activity, storing 33 views into its fields and giving
 * eleven views one click listener each. Each listener passes the clicked view to
 * target.onViewClicked. Nine of those clickable views are also stored in activity fields; the
 * other two, homework_auto_id and homework_item_photo_id, only get a listener. Every clickable
 * view is also kept in a field of this binder, because unbind removes the listeners after the
 * activity's fields are already nulled. The constructor must run after the content view is set,
 * and unbind may be called only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null here and throws instead of continuing.
   */
  private HomeWorkActivity target;

  /**
   * The eleven fields from here down are binder-side references to the clickable views, kept so
   * unbind can detach their listeners; two of them have no activity field at all.
   */
  private View buzhiWorkLayoutId;

  private View buzhiFeedLayoutId;

  private View buzhiTimeLayoutId;

  private View work_item_tv_id;

  private View work_item_matter_id;

  private View homework_add_id;

  private View homework_cardview_id;

  private View buzhi_button_id;

  private View img_diandian_id;

  private View homework_auto_id;

  private View homework_item_photo_id;

  /**
   * Searches the whole window through its decor view, so the content view must already be set or
   * the first required lookup throws.
   */
  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found first, then cast and stored in the activity, then
    // remembered in this binder and given a listener.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.buzhiWorkTitleId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_title_id, "field 'buzhiWorkTitleId'", TextView.class);
    target.buzhiWorkClazzId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_clazz_id, "field 'buzhiWorkClazzId'", TextView.class);
    // The description names both the field and the method, so the exception for a missing id says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.buzhi_work_layout_id, "field 'buzhiWorkLayoutId' and method 'onViewClicked'");
    // castView throws if the view under this id is not a RelativeLayout, so changing the widget
    // type in the layout needs a matching change here and in the activity field.
    target.buzhiWorkLayoutId = Utils.castView(view, R.id.buzhi_work_layout_id, "field 'buzhiWorkLayoutId'", RelativeLayout.class);
    buzhiWorkLayoutId = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
    // processed the one already handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share this one handler; it receives the clicked view, so the
        // activity can tell which one fired.
        target.onViewClicked(p0);
      }
    });
    target.buzhiFeedTitleId = Utils.findRequiredViewAsType(source, R.id.buzhi_feed_title_id, "field 'buzhiFeedTitleId'", TextView.class);
    target.feedWorkClazzId = Utils.findRequiredViewAsType(source, R.id.feed_work_clazz_id, "field 'feedWorkClazzId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buzhi_feed_layout_id, "field 'buzhiFeedLayoutId' and method 'onViewClicked'");
    target.buzhiFeedLayoutId = Utils.castView(view, R.id.buzhi_feed_layout_id, "field 'buzhiFeedLayoutId'", RelativeLayout.class);
    buzhiFeedLayoutId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buzhiTimeTitleId = Utils.findRequiredViewAsType(source, R.id.buzhi_time_title_id, "field 'buzhiTimeTitleId'", TextView.class);
    target.buzhiTimeClazzId = Utils.findRequiredViewAsType(source, R.id.buzhi_time_clazz_id, "field 'buzhiTimeClazzId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buzhi_time_layout_id, "field 'buzhiTimeLayoutId' and method 'onViewClicked'");
    target.buzhiTimeLayoutId = Utils.castView(view, R.id.buzhi_time_layout_id, "field 'buzhiTimeLayoutId'", RelativeLayout.class);
    buzhiTimeLayoutId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.store_card_gridview_id = Utils.findRequiredViewAsType(source, R.id.store_card_gridview_id, "field 'store_card_gridview_id'", NoScrollGridView.class);
    target.photolayout_zp_id = Utils.findRequiredViewAsType(source, R.id.photolayout_zp_id, "field 'photolayout_zp_id'", RelativeLayout.class);
    target.work_text_id = Utils.findRequiredViewAsType(source, R.id.work_text_id, "field 'work_text_id'", EditText.class);
    target.edit_recylayot = Utils.findRequiredViewAsType(source, R.id.edit_recylayot, "field 'edit_recylayot'", LinearLayout.class);
    target.edit_lenght_id = Utils.findRequiredViewAsType(source, R.id.edit_lenght_id, "field 'edit_lenght_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_item_tv_id, "field 'work_item_tv_id' and method 'onViewClicked'");
    target.work_item_tv_id = Utils.castView(view, R.id.work_item_tv_id, "field 'work_item_tv_id'", TextView.class);
    work_item_tv_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_item_matter_id, "field 'work_item_matter_id' and method 'onViewClicked'");
    target.work_item_matter_id = Utils.castView(view, R.id.work_item_matter_id, "field 'work_item_matter_id'", TextView.class);
    work_item_matter_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.add_photonum_id = Utils.findRequiredViewAsType(source, R.id.add_photonum_id, "field 'add_photonum_id'", TextView.class);
    target.book_layout_id = Utils.findRequiredViewAsType(source, R.id.book_layout_id, "field 'book_layout_id'", TextView.class);
    target.book_work_recylayot = Utils.findRequiredViewAsType(source, R.id.book_work_recylayot, "field 'book_work_recylayot'", RecyclerView.class);
    // Bound as a plain View without a cast, so any widget type under this id is accepted.
    target.bottom_bar_view_id = Utils.findRequiredView(source, R.id.bottom_bar_view_id, "field 'bottom_bar_view_id'");
    view = Utils.findRequiredView(source, R.id.homework_add_id, "field 'homework_add_id' and method 'onViewClicked'");
    target.homework_add_id = Utils.castView(view, R.id.homework_add_id, "field 'homework_add_id'", TextView.class);
    homework_add_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_cardview_id, "field 'homework_cardview_id' and method 'onViewClicked'");
    target.homework_cardview_id = Utils.castView(view, R.id.homework_cardview_id, "field 'homework_cardview_id'", RelativeLayout.class);
    homework_cardview_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buzhi_button_id, "field 'buzhi_button_id' and method 'onViewClicked'");
    target.buzhi_button_id = Utils.castView(view, R.id.buzhi_button_id, "field 'buzhi_button_id'", TextView.class);
    buzhi_button_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.auto_voice_relayout = Utils.findRequiredViewAsType(source, R.id.auto_voice_relayout, "field 'auto_voice_relayout'", RelativeLayout.class);
    target.auto_voice_play_id = Utils.findRequiredViewAsType(source, R.id.auto_voice_play_id, "field 'auto_voice_play_id'", ImageView.class);
    target.voice_seekbar_id = Utils.findRequiredViewAsType(source, R.id.voice_seekbar_id, "field 'voice_seekbar_id'", SeekBar.class);
    target.voice_time_id = Utils.findRequiredViewAsType(source, R.id.voice_time_id, "field 'voice_time_id'", TextView.class);
    target.voice_cha_id = Utils.findRequiredViewAsType(source, R.id.voice_cha_id, "field 'voice_cha_id'", ImageView.class);
    target.add_auto_voice_id = Utils.findRequiredViewAsType(source, R.id.add_auto_voice_id, "field 'add_auto_voice_id'", TextView.class);
    target.edit_recylayot_scroll = Utils.findRequiredViewAsType(source, R.id.edit_recylayot_scroll, "field 'edit_recylayot_scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_diandian_id, "field 'img_diandian_id' and method 'onViewClicked'");
    target.img_diandian_id = Utils.castView(view, R.id.img_diandian_id, "field 'img_diandian_id'", ImageView.class);
    img_diandian_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also bound as a plain View, with no type check.
    target.book_layout_line_id = Utils.findRequiredView(source, R.id.book_layout_line_id, "field 'book_layout_line_id'");
    // Only the method is named in the description, because this view has no activity field and is
    // held solely by the homework_auto_id field of this binder.
    view = Utils.findRequiredView(source, R.id.homework_auto_id, "method 'onViewClicked'");
    homework_auto_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: listener only, and no activity field.
    view = Utils.findRequiredView(source, R.id.homework_item_photo_id, "method 'onViewClicked'");
    homework_item_photo_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be nulled after the binder's own reference is
    // already cleared.
    HomeWorkActivity target = this.target;
    // Guards a second unbind, which would otherwise reach the nulled listener fields below and
    // fail with a NullPointerException instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields first means any later use of them in the activity sees null
    // rather than a view of the old layout.
    target.titleView = null;
    target.buzhiWorkTitleId = null;
    target.buzhiWorkClazzId = null;
    target.buzhiWorkLayoutId = null;
    target.buzhiFeedTitleId = null;
    target.feedWorkClazzId = null;
    target.buzhiFeedLayoutId = null;
    target.buzhiTimeTitleId = null;
    target.buzhiTimeClazzId = null;
    target.buzhiTimeLayoutId = null;
    target.store_card_gridview_id = null;
    target.photolayout_zp_id = null;
    target.work_text_id = null;
    target.edit_recylayot = null;
    target.edit_lenght_id = null;
    target.work_item_tv_id = null;
    target.work_item_matter_id = null;
    target.add_photonum_id = null;
    target.book_layout_id = null;
    target.book_work_recylayot = null;
    target.bottom_bar_view_id = null;
    target.homework_add_id = null;
    target.homework_cardview_id = null;
    target.buzhi_button_id = null;
    target.auto_voice_relayout = null;
    target.auto_voice_play_id = null;
    target.voice_seekbar_id = null;
    target.voice_time_id = null;
    target.voice_cha_id = null;
    target.add_auto_voice_id = null;
    target.edit_recylayot_scroll = null;
    target.img_diandian_id = null;
    target.book_layout_line_id = null;

    // Removing each listener releases the captured activity from views that may outlive it, and
    // nulling the field leaves the binder holding no view either.
    buzhiWorkLayoutId.setOnClickListener(null);
    buzhiWorkLayoutId = null;
    buzhiFeedLayoutId.setOnClickListener(null);
    buzhiFeedLayoutId = null;
    buzhiTimeLayoutId.setOnClickListener(null);
    buzhiTimeLayoutId = null;
    work_item_tv_id.setOnClickListener(null);
    work_item_tv_id = null;
    work_item_matter_id.setOnClickListener(null);
    work_item_matter_id = null;
    homework_add_id.setOnClickListener(null);
    homework_add_id = null;
    homework_cardview_id.setOnClickListener(null);
    homework_cardview_id = null;
    buzhi_button_id.setOnClickListener(null);
    buzhi_button_id = null;
    img_diandian_id.setOnClickListener(null);
    img_diandian_id = null;
    // These last two views are cleared only here, since the activity never held them.
    homework_auto_id.setOnClickListener(null);
    homework_auto_id = null;
    homework_item_photo_id.setOnClickListener(null);
    homework_item_photo_id = null;
  }
}
