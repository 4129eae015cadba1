// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): called when the list is pushed up to load more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
