package cn.dravaria.tfks.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists placed inside a scrolling page. A wrap_content
 * RecyclerView measured by it lays out every item (the support library's auto-measure), so the
 * list shows at its full height and the page does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
