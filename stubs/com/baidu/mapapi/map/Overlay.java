// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something shown on the map, with the extra data the app attaches to it. */
public abstract class Overlay {
    int zIndex;
    private Bundle mExtraInfo;

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }
}
