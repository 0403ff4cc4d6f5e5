// Replacement of irecyclerview (not served): told when the list is scrolled to its last item.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
