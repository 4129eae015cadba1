package com.brilaria.yumi.view.pulltorefresh;

/**
 * Contract for a pull-to-refresh header or footer. The owner reads getState to judge refresh
 * state, and the onPull scale is a fraction of getContentSize.
 */
public interface ILoadingLayout {

    public enum State {
        /**
         * Initial state
         */
        NONE,
        /**
         * When the UI is in a state which means that UI is in a reset state
         */
        RESET,
        /**
         * When the UI is in a state which means that UI is in pulling to refresh
         */
        PULL_TO_REFRESH,
        /**
         * When the UI is in a state which means that UI is releasing to refresh
         */
        RELEASE_TO_REFRESH,
        /**
         * When the UI is in a state which means that UI is in refreshing
         */
        REFRESHING,
        /**
         * Deprecated but still a legal value, so switches over State must still handle it.
         */
        @Deprecated
        LOADING,
        /**
         * When the UI is in a state which means that UI is in no more data
         */
        NO_MORE_DATA
    }


    /**
     * When you want to fill all height at the current refresh mode,you cant use
     * this method to the special height according the scale
     *
     * @param scale float one the ILoadingLayout.getContentSize()*scale
     */
    public void onPull(float scale);

    /**
     * Switch Loading Layout Current State
     *
     * @param state ILoadingLayout.State
     */
    public void setState(State state);

    /**
     * The state will be called by PullToRefreshView to judge the current refresh state
     *
     * @return ILoadingLayout.State
     */
    public State getState();

    /**
     * Provide the height for caculate the ratio by pull
     *
     * @return hegith of content header
     */
    public int getContentSize();
}
