/*
 * Builds a list header holding a horizontal RecyclerView of book entries. getView inflates the
 * header layout, binds its views onto this object, fills the recycler, and only then attaches the
 * view to the ListView as a header. Binding must come before dealWithTheView, since that method
 * reads the bound recycler field.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ListBooksBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

public class HeaderBookView extends AbsHeaderView<List<ListBooksBean.DataBean.ListBean>> {

    @BindView(R.id.header_book_recyclerview_id)
    RecyclerView header_book_recyclerview_id;
    /**
     * The same activity handed to the superclass, kept as a Context for building the layout
     * manager and adapter.
     */
    private Context mContext;

    public HeaderBookView(Activity activity) {
        super(activity);
        mContext = activity;
    }

    @Override
    protected void getView(List<ListBooksBean.DataBean.ListBean> data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_channel_layout,listView,false);
        ButterKnife.bind(this,view);
        dealWithTheView(data);
        listView.addHeaderView(view);
    }

    private void dealWithTheView(List<ListBooksBean.DataBean.ListBean> data) {
        // The third argument reverses the layout, so the first item sits at the end of the row
        // rather than the start.
        header_book_recyclerview_id.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,true));
        CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean> bookStoreallAdapter = new CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean>(mContext,R.layout.book_store_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ListBooksBean.DataBean.ListBean item) {

            }
        };
        header_book_recyclerview_id.setAdapter(bookStoreallAdapter);
        // A null or empty list leaves the adapter empty instead of calling addAll.
        if(data != null && data.size() > 0){
            bookStoreallAdapter.addAll(data);
        }
    }
}
