/*
 * Finds the preview activity's views by id, assigns them to its fields, and sends clicks on five
 * image views to its onViewClicked method; unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's layout is set. The
 * two-argument constructor does the lookups and keeps each clickable view in a private field, so
 * unbind can later detach its listener. unbind works only once: a second call finds target null
 * and throws IllegalStateException.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PreviewVedioActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null means the bindings are already cleared.
   */
  private PreviewVedioActivity target;

  /**
   * The five clickable views are kept here, apart from the activity's fields, because unbind nulls
   * those fields before it removes these listeners.
   */
  private View fanyiIdView;
  private View againPlayIdView;
  private View prePlayIdView;
  private View preUpIdView;
  private View preDwonIdView;

  @UiThread
  public PreviewVedioActivity_ViewBinding(PreviewVedioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewVedioActivity_ViewBinding(final PreviewVedioActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity's field, stored for
    // unbind, then given its listener.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.playNumId = Utils.findRequiredViewAsType(source, R.id.play_num_id, "field 'playNumId'", TextView.class);
    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fanyi_id, "field 'fanyiId' and method 'onViewClicked'");
    target.fanyiId = Utils.castView(view, R.id.fanyi_id, "field 'fanyiId'", ImageView.class);
    fanyiIdView = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by view id. The debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_play_id, "field 'againPlayId' and method 'onViewClicked'");
    target.againPlayId = Utils.castView(view, R.id.again_play_id, "field 'againPlayId'", ImageView.class);
    againPlayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.playTopLayoutId = Utils.findRequiredViewAsType(source, R.id.play_top_layout_id, "field 'playTopLayoutId'", RelativeLayout.class);
    target.activity_view_pager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activity_view_pager'", ViewPager.class);
    target.thisIdFanyiIcon = Utils.findRequiredViewAsType(source, R.id.this_id_fanyi_icon, "field 'thisIdFanyiIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_play_id, "field 'prePlayId' and method 'onViewClicked'");
    target.prePlayId = Utils.castView(view, R.id.pre_play_id, "field 'prePlayId'", ImageView.class);
    prePlayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_up_id, "field 'preUpId' and method 'onViewClicked'");
    target.preUpId = Utils.castView(view, R.id.pre_up_id, "field 'preUpId'", ImageView.class);
    preUpIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_dwon_id, "field 'preDwonId' and method 'onViewClicked'");
    target.preDwonId = Utils.castView(view, R.id.pre_dwon_id, "field 'preDwonId'", ImageView.class);
    preDwonIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.playBomLayoutId = Utils.findRequiredViewAsType(source, R.id.play_bom_layout_id, "field 'playBomLayoutId'", RelativeLayout.class);
    target.book_layout_id = Utils.findRequiredViewAsType(source, R.id.book_layout_id, "field 'book_layout_id'", RelativeLayout.class);
    // error_view_id is bound as a plain View with no cast, unlike the other fields.
    target.error_view_id = Utils.findRequiredView(source, R.id.error_view_id, "field 'error_view_id'");
    target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewVedioActivity target = this.target;
    // Guards against a double unbind. target is cleared first, so a later call fails here instead
    // of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.playNumId = null;
    target.fanyiId = null;
    target.againPlayId = null;
    target.playTopLayoutId = null;
    target.activity_view_pager = null;
    target.thisIdFanyiIcon = null;
    target.prePlayId = null;
    target.preUpId = null;
    target.preDwonId = null;
    target.playBomLayoutId = null;
    target.book_layout_id = null;
    target.error_view_id = null;
    target.error_id_text = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    fanyiIdView.setOnClickListener(null);
    fanyiIdView = null;
    againPlayIdView.setOnClickListener(null);
    againPlayIdView = null;
    prePlayIdView.setOnClickListener(null);
    prePlayIdView = null;
    preUpIdView.setOnClickListener(null);
    preUpIdView = null;
    preDwonIdView.setOnClickListener(null);
    preDwonIdView = null;
  }
}
