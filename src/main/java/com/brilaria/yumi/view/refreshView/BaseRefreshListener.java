package com.brilaria.yumi.view.refreshView;

/**
 * Called by PullToRefreshLayout when the user pulls down to refresh or up to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
