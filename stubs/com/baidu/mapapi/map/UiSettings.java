// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

/** Which gestures move the map. The stand-in map moves only through the API; taps still click. */
public class UiSettings {
    private boolean mGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    public boolean isGesturesEnabled() {
        return mGesturesEnabled;
    }
}
