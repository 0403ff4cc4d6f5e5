/*
 * Connects the views of a SendMessageActivity layout to the activity's fields and sends taps on
 * seven of them to the activity's one onViewClicked method. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. Each tappable view is also kept
 * in a private field of this class so that unbind can detach its listener later. unbind then
 * clears both the activity's fields and these listeners, and it can succeed only once per binding.
 */
package cn.dravaria.tfks.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SendMessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SendMessageActivity target;

  /**
   * This field and the six like it below hold the views that got a click listener, so unbind can
   * detach the listener from the same view object.
   */
  private View view2131297714;

  private View view2131296462;

  private View view2131296375;

  private View view2131297713;

  private View view2131296769;

  private View view2131296770;

  private View view2131296772;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  @UiThread
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    // Reused for each tappable view in turn; its value is copied into the matching field before it
    // is overwritten.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.buzhiWorkTitleId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_title_id, "field 'buzhiWorkTitleId'", TextView.class);
    target.buzhiWorkClazzId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_clazz_id, "field 'buzhiWorkClazzId'", TextView.class);
    target.buzhiWorkLayoutId = Utils.findRequiredViewAsType(source, R.id.buzhi_work_layout_id, "field 'buzhiWorkLayoutId'", RelativeLayout.class);
    target.store_card_gridview_id = Utils.findRequiredViewAsType(source, R.id.store_card_gridview_id, "field 'store_card_gridview_id'", NoScrollGridView.class);
    target.work_text_id = Utils.findRequiredViewAsType(source, R.id.work_text_id, "field 'work_text_id'", EditText.class);
    target.edit_recylayot = Utils.findRequiredViewAsType(source, R.id.edit_recylayot, "field 'edit_recylayot'", LinearLayout.class);
    target.edit_lenght_id = Utils.findRequiredViewAsType(source, R.id.edit_lenght_id, "field 'edit_lenght_id'", TextView.class);
    // When a view is both a field and a click target, it is found once as a plain View and then
    // cast. The listener field and the activity field therefore share one object, and the
    // description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.work_item_tv_id, "field 'work_item_tv_id' and method 'onViewClicked'");
    target.work_item_tv_id = Utils.castView(view, R.id.work_item_tv_id, "field 'work_item_tv_id'", TextView.class);
    view2131297714 = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier debounced tap is
    // still being handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_item_matter_id, "field 'work_item_matter_id' and method 'onViewClicked'");
    target.work_item_matter_id = Utils.castView(view, R.id.work_item_matter_id, "field 'work_item_matter_id'", TextView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.add_photonum_id = Utils.findRequiredViewAsType(source, R.id.add_photonum_id, "field 'add_photonum_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buzhi_button_id, "field 'buzhi_button_id' and method 'onViewClicked'");
    target.buzhi_button_id = Utils.castView(view, R.id.buzhi_button_id, "field 'buzhi_button_id'", TextView.class);
    view2131296462 = view;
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
    // The next four views are looked up only to take taps; the activity has no field for them, so
    // only this class holds a reference.
    view = Utils.findRequiredView(source, R.id.auto_bofang_bottom_view, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_addpeopo_id, "method 'onViewClicked'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_auto_id, "method 'onViewClicked'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_item_photo_id, "method 'onViewClicked'");
    view2131296772 = view;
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
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call fails at the null check.
    SendMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind. Any later access to
    // them in the activity gets null.
    target.titleView = null;
    target.buzhiWorkTitleId = null;
    target.buzhiWorkClazzId = null;
    target.buzhiWorkLayoutId = null;
    target.store_card_gridview_id = null;
    target.work_text_id = null;
    target.edit_recylayot = null;
    target.edit_lenght_id = null;
    target.work_item_tv_id = null;
    target.work_item_matter_id = null;
    target.add_photonum_id = null;
    target.buzhi_button_id = null;
    target.auto_voice_relayout = null;
    target.auto_voice_play_id = null;
    target.voice_seekbar_id = null;
    target.voice_time_id = null;
    target.voice_cha_id = null;
    target.add_auto_voice_id = null;

    // Detaching each listener drops the anonymous object that holds the target. The listeners are
    // removed in a different order than they were added, and nothing depends on that order.
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
