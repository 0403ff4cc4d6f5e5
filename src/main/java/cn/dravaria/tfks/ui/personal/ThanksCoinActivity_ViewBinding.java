/*
 * Connects ThanksCoinActivity's annotated fields to the views with matching ids inside a root
 * view, and routes clicks on get_notes and pay_notes to onGetNotesClicked and onPayNotesClicked.
 * The one-argument constructor uses the activity's window decor view as that root. unbind reverses
 * the work: it nulls every bound field and detaches the two click listeners, and can succeed only
 * once.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ThanksCoinActivity_ViewBinding implements Unbinder {
  private ThanksCoinActivity target;

  /**
   * These two fields keep the views given click listeners, so unbind can remove those listeners
   * after the activity's own fields are cleared.
   */
  private View view2131296720;

  private View view2131297195;

  @UiThread
  public ThanksCoinActivity_ViewBinding(ThanksCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThanksCoinActivity_ViewBinding(final ThanksCoinActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
    // get_notes needs both a field and a click handler, so the view is looked up once, cast for
    // the field and reused for the listener; the description string names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.get_notes, "field 'getNotes' and method 'onGetNotesClicked'");
    target.getNotes = Utils.castView(view, R.id.get_notes, "field 'getNotes'", TextView.class);
    view2131296720 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetNotesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_notes, "field 'payNotes' and method 'onPayNotesClicked'");
    target.payNotes = Utils.castView(view, R.id.pay_notes, "field 'payNotes'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNotesClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // The two tab underline views are bound as plain View, so no cast is made.
    target.getNotesIcon = Utils.findRequiredView(source, R.id.get_notes_icon, "field 'getNotesIcon'");
    target.payNotesIcon = Utils.findRequiredView(source, R.id.pay_notes_icon, "field 'payNotesIcon'");
    target.tabIconLayout = Utils.findRequiredViewAsType(source, R.id.tab_icon_layout, "field 'tabIconLayout'", LinearLayout.class);
    target.notesDate = Utils.findRequiredViewAsType(source, R.id.notes_date, "field 'notesDate'", TextView.class);
    target.notesNum = Utils.findRequiredViewAsType(source, R.id.notes_num, "field 'notesNum'", TextView.class);
    target.notesReason = Utils.findRequiredViewAsType(source, R.id.notes_reason, "field 'notesReason'", TextView.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", LinearLayout.class);
    target.notesListview = Utils.findRequiredViewAsType(source, R.id.notes_listview, "field 'notesListview'", ListView.class);
    target.coin_duihuan_id = Utils.findRequiredViewAsType(source, R.id.coin_duihuan_id, "field 'coin_duihuan_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThanksCoinActivity target = this.target;
    // Clearing this.target before the fields means a second unbind hits this guard and throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.title1 = null;
    target.coinNum = null;
    target.getNotes = null;
    target.payNotes = null;
    target.tabLayout = null;
    target.getNotesIcon = null;
    target.payNotesIcon = null;
    target.tabIconLayout = null;
    target.notesDate = null;
    target.notesNum = null;
    target.notesReason = null;
    target.notesLayout = null;
    target.notesListview = null;
    target.coin_duihuan_id = null;

    // Removing the listeners drops their references to target, the activity.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
