/*
 * Adds a header containing a filter view to a ListView and ignores the data argument. After
 * getView has bound the layout, getFilterView returns that filter view; before then it returns
 * null.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;

public class HeaderFilterView extends AbsHeaderView<Object> {

    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    public HeaderFilterView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_filter_layout,listView,false);
        ButterKnife.bind(this,view);
        listView.addHeaderView(view);
    }

    public FilterView getFilterView(){
        return fakeFilterView;
    }
}
