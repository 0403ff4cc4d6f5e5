/*
 * Looks up the bookshelf screen's views by id and assigns them to BookListActivity's fields, and
 * routes clicks on find_book_id to onViewClicked. Each lookup is required, so the layout must
 * contain every id. unbind reverses this by nulling the fields and detaching the click listener,
 * and it may run only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.cjj.MaterialRefreshLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class BookListActivity_ViewBinding implements Unbinder {
    private BookListActivity target;
    /**
     * Kept so unbind can detach the click listener that the constructor attached.
     */
    private View findBookIdView;

    @UiThread
    public BookListActivity_ViewBinding(BookListActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListActivity_ViewBinding(final BookListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has the wrong type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view,
                "field 'titleView'", NormalTitleBar.class);
        target.booklistRecyclerview = Utils.findRequiredViewAsType(source, R.id.booklist_recyclerview,
                "field 'booklistRecyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'refresh'", MaterialRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.find_book_id, "field 'findBookId' and method 'onViewClicked'");
        target.findBookId = Utils.castView(view, R.id.find_book_id,
                "field 'findBookId'", ImageView.class);
        findBookIdView = view;
        // The debouncing listener forwards clicks to onViewClicked and drops rapid repeats, which
        // keeps a double tap from starting two bookstore screens or two dictionary fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.total_book_num_id = Utils.findRequiredViewAsType(source, R.id.total_book_num_id,
                "field 'total_book_num_id'", TextView.class);
        target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
        target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text,
                "field 'error_id_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {


        BookListActivity target = this.target;
        // A second unbind throws, because the target is cleared here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.booklistRecyclerview = null;
        target.refresh = null;
        target.findBookId = null;
        target.total_book_num_id = null;
        target.error_view = null;
    target.error_id_text = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        findBookIdView.setOnClickListener(null);
        findBookIdView = null;


    }
}
