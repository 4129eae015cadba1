package com.brilaria.yumi.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh around the view given inside it in the layout file (a list, a recycler, a
 * scroll view). A pull down calls BaseRefreshListener.refresh(), a pull up at the end calls
 * loadMore(); finishRefresh() and finishLoadMore() hide the header and footer again.
 */
public class PullToRefreshLayout extends PullToRefreshBase<FrameLayout> {

    private BaseRefreshListener refreshListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(true);
        setOnRefreshListener(new OnRefreshListener<FrameLayout>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                if (refreshListener != null) {
                    refreshListener.refresh();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                if (refreshListener != null) {
                    refreshListener.loadMore();
                }
            }
        });
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !canScroll(getRefreshableView(), -1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !canScroll(getRefreshableView(), 1);
    }

    /** True when the view or any shown view inside it can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        setPullRefreshEnabled(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        setPullLoadEnabled(canLoadMore);
    }

    public void finishRefresh() {
        onPullDownRefreshComplete();
    }

    public void finishLoadMore() {
        onPullUpRefreshComplete();
    }
}
