/*
 * Header, refreshable view and footer are stacked vertically. Header and footer start at height 0,
 * and each LoadingLayout sets its own height as the finger moves. onInterceptTouchEvent claims a
 * gesture only after it passes the touch slop in a direction the child can no longer scroll;
 * onTouchEvent then feeds halved finger distances to the header or footer. On release, a layout at
 * RELEASE_TO_REFRESH enters REFRESHING and calls the listener, and any other pulled layout
 * collapses. While either layout is REFRESHING, both touch methods return false until the owner's
 * complete call resets it.
 */
package com.brilaria.yumi.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical pull-to-refresh container: a header, the refreshable view and a footer. Pulling the
 * refreshable view down past the header's height and letting go starts a refresh
 * (OnRefreshListener.onPullDownToRefresh); pulling it up at its end starts a load
 * (onPullUpToRefresh). The owner ends them with onPullDownRefreshComplete and
 * onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The finger moves this many times farther than the header grows. */
    private static final float OFFSET_RADIO = 2.0f;

    protected final LoadingLayout mHeaderLayout;
    protected final LoadingLayout mFooterLayout;
    private final T mRefreshableView;
    /**
     * Minimum finger travel in pixels, from ViewConfiguration, before a gesture can be claimed.
     */
    private final int mTouchSlop;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * True once this container has claimed the current gesture; cleared on down, up and cancel.
     */
    private boolean mIsHandledTouchEvent = false;
    /**
     * Y of the last handled event in this view's coordinates, the anchor for both the slop test
     * and per-event deltas.
     */
    private float mLastMotionY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // createRefreshableView runs inside this constructor, before subclass fields are
        // initialized, so implementations may rely only on their arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 hides header and footer until pulled, and weight 1 gives the refreshable view
        // the remaining height. These calls pass through the addView override, which sends them to
        // super.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Children given in the layout file go into the refreshable view (a ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added after construction, such as those inflated from the layout file, go into
        // the refreshable view when it is a plain ViewGroup. AdapterViews such as ListView reject
        // addView, so they and non-groups fall through to super. The index is dropped when
        // forwarding.
        if (child == mHeaderLayout || child == mFooterLayout || child == mRefreshableView
                || !(mRefreshableView instanceof ViewGroup) || mRefreshableView instanceof AdapterView) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, params);
        }
    }

    /** Creates the view that scrolls inside this container. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a downward pull means refresh. */
    protected boolean isReadyForPullDown() {
        // canScrollVertically(-1) being false means nothing is left above.
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** True when the refreshable view shows its end, so an upward pull means load more. */
    protected boolean isReadyForPullUp() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public boolean isPullRefreshing() {
        // REFRESHING on the header marks a running refresh; the footer uses the same state to mark
        // a running load.
        return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    /** Shows the given time under the header's text. */
    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    /** Starts a refresh as if the user had pulled the header down, after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Runs on the UI thread after delayMillis; startRefreshing ignores it if a refresh is
        // already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // RESET with height 0 hides the header and lets the touch methods handle gestures again.
        mHeaderLayout.setState(ILoadingLayout.State.RESET);
        mHeaderLayout.onPull(0);
    }

    public void onPullUpRefreshComplete() {
        mFooterLayout.setState(ILoadingLayout.State.RESET);
        mFooterLayout.onPull(0);
    }

    protected void startRefreshing() {
        // Stops a second listener call while a refresh is running.
        if (isPullRefreshing()) {
            return;
        }
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        // onPull(1) sets the header to exactly one content height, keeping the hint visible during
        // the refresh.
        mHeaderLayout.onPull(1);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        mFooterLayout.onPull(1);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private boolean isBusy() {
        return isPullRefreshing() || isPullLoading();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While both features are off or one is running, nothing is claimed and the child scrolls
        // as usual.
        if ((!mPullRefreshEnabled && !mPullLoadEnabled) || isBusy()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unclaimed, with its anchor at the down position.
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                // Each time the finger passes the slop from the anchor, the anchor moves and the
                // direction is tested again, so a later step can still claim the gesture. For
                // example, with a slop of 16 px, a 20 px move down with the list at its top and
                // refresh enabled claims it.
                if (!mIsHandledTouchEvent && Math.abs(deltaY) > mTouchSlop) {
                    mLastMotionY = event.getY();
                    mIsHandledTouchEvent = (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown())
                            || (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHandledTouchEvent = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and routes the following
        // events to onTouchEvent.
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((!mPullRefreshEnabled && !mPullLoadEnabled) || isBusy()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                // Returning true on down keeps the rest of the gesture when no child consumed the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is per event and halved: a 30 px finger move changes the pulled height
                // by 15 px.
                float deltaY = (event.getY() - mLastMotionY) / OFFSET_RADIO;
                mLastMotionY = event.getY();
                // The header is served while the footer is collapsed and the top is showing. A
                // negative delta with the header open shrinks it, stopping at 0 in pullBy. The
                // footer takes the negated delta, so an upward move grows it.
                if (mPullRefreshEnabled && mFooterLayout.getPulled() == 0 && isReadyForPullDown()
                        && (deltaY > 0 || mHeaderLayout.getPulled() > 0)) {
                    mHeaderLayout.pullBy(deltaY);
                } else if (mPullLoadEnabled && isReadyForPullUp()
                        && (deltaY < 0 || mFooterLayout.getPulled() > 0)) {
                    mFooterLayout.pullBy(-deltaY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHandledTouchEvent = false;
                // A release past one content height starts the refresh; a shorter pull collapses.
                // For example, with 60 dp at density 3 (180 px), a pull of 200 px refreshes and a
                // pull of 100 px resets.
                if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else if (mHeaderLayout.getPulled() > 0) {
                    onPullDownRefreshComplete();
                }
                if (mFooterLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    startLoading();
                } else if (mFooterLayout.getPulled() > 0) {
                    onPullUpRefreshComplete();
                }
                return true;
        }
        return false;
    }

    /**
     * Header or footer: a text line that tells the state, and a line for the last update time.
     * Its height follows the pull; at getContentSize() a release starts the refresh.
     */
    protected static class LoadingLayout extends FrameLayout implements ILoadingLayout {
        private final boolean mHeader;
        private final TextView mHintView;
        private final TextView mTimeView;
        /**
         * 60 dp in pixels: the height of the text area and the pull distance that arms a release.
         */
        private final int mContentSize;
        private State mState = State.NONE;
        /**
         * Current height in pixels, kept between 0 and three times mContentSize.
         */
        private float mPulled;

        LoadingLayout(Context context, boolean header) {
            super(context);
            mHeader = header;
            mContentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    context.getResources().getDisplayMetrics());
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER);
            mHintView = new TextView(context);
            mHintView.setTextColor(Color.DKGRAY);
            mHintView.setGravity(Gravity.CENTER);
            mTimeView = new TextView(context);
            mTimeView.setTextColor(Color.GRAY);
            mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTimeView.setGravity(Gravity.CENTER);
            mTimeView.setVisibility(GONE);
            texts.addView(mHintView);
            texts.addView(mTimeView);
            addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentSize,
                    header ? Gravity.BOTTOM : Gravity.TOP));
            // Starts with the idle hint; the height of 0 comes from the layout params given by the
            // parent.
            setState(State.RESET);
        }

        void setLastUpdatedLabel(CharSequence label) {
            // An empty or null label hides the time line.
            mTimeView.setText("最后更新: " + label);
            mTimeView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }

        float getPulled() {
            return mPulled;
        }

        /** Grows (or shrinks) by delta pixels and switches between pull and release states. */
        void pullBy(float delta) {
            // Pixels are converted to a fraction of the content size for onPull, and negative
            // totals stop at 0. For example, with content 180, pulled 150 and delta 45, the value
            // 195/180 gives a height of 195 and the state RELEASE_TO_REFRESH.
            onPull(Math.max(0, mPulled + delta) / mContentSize);
            setState(mPulled >= mContentSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
        }

        @Override
        public void onPull(float scale) {
            // Capped at three content heights; for example, content 180 caps at 540.
            mPulled = Math.min(scale * mContentSize, mContentSize * 3f);
            ViewGroup.LayoutParams params = getLayoutParams();
            // The params are null until the layout has a parent; in that case only mPulled
            // changes.
            if (params != null) {
                params.height = (int) mPulled;
                setLayoutParams(params);
            }
        }

        @Override
        public void setState(State state) {
            mState = state;
            // NONE, RESET and PULL_TO_REFRESH reach the default and show the idle hint; REFRESHING
            // and LOADING share one text.
            switch (state) {
                case RELEASE_TO_REFRESH:
                    mHintView.setText(mHeader ? "松开后刷新" : "松开后加载");
                    break;
                case REFRESHING:
                case LOADING:
                    mHintView.setText(mHeader ? "正在刷新..." : "正在加载...");
                    break;
                case NO_MORE_DATA:
                    mHintView.setText("没有更多数据了");
                    break;
                default:
                    mHintView.setText(mHeader ? "下拉可以刷新" : "上拉加载更多");
                    break;
            }
        }

        @Override
        public State getState() {
            return mState;
        }

        @Override
        public int getContentSize() {
            return mContentSize;
        }
    }
}
