/*
 * Adapts PullToRefreshLayout to the swipetoloadlayout listener interfaces. The constructor
 * installs a BaseRefreshListener that forwards refresh to the stored refresh listener and loadMore
 * to the stored load listener, skipping either while it is unset. The enable, state and end
 * methods map one to one onto PullToRefreshLayout's, which in turn reach PullToRefreshBase.
 * Pull-to-load starts enabled, as set by the parent constructor.
 */
package com.brilaria.yumi.view.swpelayout;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;

/**
 * The home page's pull-to-refresh around its content (the child with id swipe_target): a
 * PullToRefreshLayout that calls OnRefreshListener.onRefresh and OnLoadMoreListener.onLoadMore,
 * ended by endRefresh and endLoadMore. (OnRefreshListener is written in full: PullToRefreshBase
 * has a nested interface of that name.)
 */
public class SwipeLayout extends PullToRefreshLayout {

    private com.aspsine.swipetoloadlayout.OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once here. A later setRefreshListener call would replace this forwarder, and
        // the two listeners stored below would then no longer be called.
        setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }

            @Override
            public void loadMore() {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * May be set at any time, since the forwarder reads the field on each pull.
     */
    public void setOnRefreshListener(com.aspsine.swipetoloadlayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        setCanRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setCanLoadMore(enabled);
    }

    public boolean isRefreshing() {
        return isPullRefreshing();
    }

    public boolean isLoadingMore() {
        return isPullLoading();
    }

    public void endRefresh() {
        finishRefresh();
    }

    public void endLoadMore() {
        finishLoadMore();
    }
}
