package cn.dravaria.tfks.widget.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for pages that refresh and load more. The code only implements its listener: no
 * screen lays this view out.
 */
public class SmoothListView extends ListView {

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
