// Replacement of irecyclerview (not served): the load-more state; the app only uses its Status.
package com.aspsine.irecyclerview.widget;

public final class LoadMoreFooterView {

    /**
     * GONE: idle, the next arrival at the end loads more. LOADING: a load is running.
     */
    public enum Status {
        GONE, LOADING
    }

    private LoadMoreFooterView() {
    }
}
