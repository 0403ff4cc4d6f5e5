/*
 * Adds a header, inflated from the title layout, to a ListView; the string data passed to getView
 * is not used.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import cn.dravaria.tfks.R;

public class HeaderTitleView extends AbsHeaderView<String> {


    public HeaderTitleView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_title_layout,listView,false);
        listView.addHeaderView(view);
    }
}
