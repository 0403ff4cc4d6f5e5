/*
 * Adds a header view, inflated from the channel layout, to a ListView for a list of channel
 * entries. The view is bound to this object and the data is handed to dealWithTheView before the
 * header is attached.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dravaria.tfks.R;

import java.util.List;

public class HeaderChannelView extends AbsHeaderView<List<ChannelEntity>> {

    public HeaderChannelView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(List<ChannelEntity> data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_channel_layout,listView,false);
        ButterKnife.bind(this,view);

            dealWithTheView(data);

        listView.addHeaderView(view);
    }

    private void dealWithTheView(List<ChannelEntity> data) {
    }
}
