// Stand-in for playerbase's BaseDataProvider (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.provider;

import com.kk.taurus.playerbase.entity.DataSource;

/** Turns a data source into a playable one; subclasses report their progress to the listener. */
public abstract class BaseDataProvider {
    private OnProviderListener mOnProviderListener;

    public abstract void handleSourceData(DataSource sourceData);

    public abstract void cancel();

    public abstract void destroy();

    public void setOnProviderListener(OnProviderListener onProviderListener) {
        mOnProviderListener = onProviderListener;
    }

    protected final void onProviderDataStart() {
        if (mOnProviderListener != null) {
            mOnProviderListener.onProviderDataStart();
        }
    }

    public interface OnProviderListener {
        void onProviderDataStart();
    }
}
