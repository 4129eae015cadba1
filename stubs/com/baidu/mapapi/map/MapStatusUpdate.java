// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

/** A change to the map status: the fields of the given status that are set replace the current ones. */
public final class MapStatusUpdate {
    private final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(mStatus.target != null ? mStatus.target : current.target,
                Float.isNaN(mStatus.zoom) ? current.zoom : mStatus.zoom);
    }
}
