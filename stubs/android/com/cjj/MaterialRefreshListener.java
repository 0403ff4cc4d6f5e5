// Replacement of com.cjj (the library is not served): what MaterialRefreshLayout calls when the list is pulled and when a refresh ends.
package com.cjj;

public abstract class MaterialRefreshListener {

    /** The list was pulled down (or autoRefresh() was called). */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** The list was pulled up at its end while load-more is on. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    /** The refresh was finished. */
    public void onfinish() {
    }
}
