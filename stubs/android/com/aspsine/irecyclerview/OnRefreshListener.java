// Replacement of irecyclerview (not served): told when the user pulls the list down or setRefreshing(true) is called.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
