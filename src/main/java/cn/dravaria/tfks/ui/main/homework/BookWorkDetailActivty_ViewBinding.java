/*
 * Connects each annotated field of BookWorkDetailActivty to its view, looked up by id under a
 * source view, and sends clicks on queren_buzhi_id to onViewClicked through a
 * DebouncingOnClickListener. unbind undoes this, nulling every bound field and detaching the click
 * listener, and may run only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class BookWorkDetailActivty_ViewBinding implements Unbinder {
    private BookWorkDetailActivty target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view2131297252;

    @UiThread
    public BookWorkDetailActivty_ViewBinding(BookWorkDetailActivty target) {
        // Uses the window's decor view as the root to search for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookWorkDetailActivty_ViewBinding(final BookWorkDetailActivty target, View source) {
        this.target = target;

        View view;
        // Each lookup is required; the description string names the field in the error raised when
        // the view is absent or of another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.linerLayout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'linerLayout'", LinearLayout.class);
        target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_view_pager, "field 'activityViewPager'", ViewPager.class);
        // One view serves both the field and the click handler, so it is found once and then cast
        // to FrameLayout.
        view = Utils.findRequiredView(source, R.id.queren_buzhi_id, "field 'querenBuzhiId' and method 'onViewClicked'");
        target.querenBuzhiId = Utils.castView(view, R.id.queren_buzhi_id, "field 'querenBuzhiId'", FrameLayout.class);
        view2131297252 = view;
        // Debouncing drops a second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.total_time_id = Utils.findRequiredViewAsType(source, R.id.total_time_id, "field 'total_time_id'", TextView.class);
        target.tingshuo_num_id = Utils.findRequiredViewAsType(source, R.id.tingshuo_num_id, "field 'tingshuo_num_id'", TextView.class);
        target.cihui_num_id = Utils.findRequiredViewAsType(source, R.id.cihui_num_id, "field 'cihui_num_id'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookWorkDetailActivty target = this.target;
        // A second call fails here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tabs = null;
        target.linerLayout = null;
        target.activityViewPager = null;
        target.querenBuzhiId = null;
        target.total_time_id = null;
        target.tingshuo_num_id = null;
        target.cihui_num_id = null;

        // Removing the listener stops the view from holding a reference to the activity after
        // unbinding.
        view2131297252.setOnClickListener(null);
        view2131297252 = null;
    }
}
