/*
 * Looks up the book-work screen's views by id and assigns them to thirteen fields of
 * BookWorkActivity. The screen includes its title bar, cover, name and remark texts, list, scroll
 * view and layouts. It attaches no listeners, so the activity must wire any clicks itself. unbind
 * nulls every field again and may run only once.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class BookWorkActivity_ViewBinding implements Unbinder {
    private BookWorkActivity target;

    @UiThread
    public BookWorkActivity_ViewBinding(BookWorkActivity target) {
        // Falls back to the window's decor view, so lookups cover the activity's whole view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookWorkActivity_ViewBinding(BookWorkActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout lacking any of these ids, or holding a view of
        // another type, stops binding with an exception that names the field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view,
                "field 'titleView'", NormalTitleBar.class);
        target.bookWorkImgId = Utils.findRequiredViewAsType(source, R.id.book_work_img_id,
                "field 'bookWorkImgId'", ImageView.class);
        target.bookWorkNameId = Utils.findRequiredViewAsType(source, R.id.book_work_name_id,
                "field 'bookWorkNameId'", TextView.class);
        target.bookWorkRemackId = Utils.findRequiredViewAsType(source, R.id.book_work_remack_id,
                "field 'bookWorkRemackId'", TextView.class);
        target.bookNumId = Utils.findRequiredViewAsType(source, R.id.book_num_id,
                "field 'bookNumId'", TextView.class);
        target.bookChangeId = Utils.findRequiredViewAsType(source, R.id.book_change_id,
                "field 'bookChangeId'", TextView.class);
        target.rightLyoutId = Utils.findRequiredViewAsType(source, R.id.right_lyout_id,
                "field 'rightLyoutId'", RelativeLayout.class);
        // The list is bound as a RecyclerView and the scroller as a ScrollView, so the layout's
        // views must have exactly those types.
        target.bookworkRecylayoutId = Utils.findRequiredViewAsType(source, R.id.bookwork_recylayout_id,
                "field 'bookworkRecylayoutId'", RecyclerView.class);
        target.edit_id = Utils.findRequiredViewAsType(source, R.id.edit_id,
                "field 'edit_id'", TextView.class);
        target.type_img_id = Utils.findRequiredViewAsType(source, R.id.type_img_id,
                "field 'type_img_id'", ImageView.class);
        target.book_img_num_id = Utils.findRequiredViewAsType(source, R.id.book_img_num_id,
                "field 'book_img_num_id'", TextView.class);
        target.bookwork_scro_id = Utils.findRequiredViewAsType(source, R.id.bookwork_scro_id,
                "field 'bookwork_scro_id'", ScrollView.class);
        target.book_work_layout_id = Utils.findRequiredViewAsType(source, R.id.book_work_layout_id,
                "field 'book_work_layout_id'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {


        BookWorkActivity target = this.target;
        // The target is cleared on the first call, so calling unbind again throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled, so the activity's code must not touch these views after
        // unbinding.
        target.titleView = null;
        target.bookWorkImgId = null;
        target.bookWorkNameId = null;
        target.bookWorkRemackId = null;
        target.bookNumId = null;
        target.bookChangeId = null;
        target.rightLyoutId = null;
        target.bookworkRecylayoutId = null;
        target.edit_id = null;
        target.type_img_id = null;
        target.book_img_num_id = null;
        target.bookwork_scro_id = null;
        target.book_work_layout_id = null;


    }
}
