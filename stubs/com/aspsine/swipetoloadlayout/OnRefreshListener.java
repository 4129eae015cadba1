// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): called when the list is pulled to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
