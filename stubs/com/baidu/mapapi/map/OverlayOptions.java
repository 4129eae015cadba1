// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

/** The description of something to put on the map; BaiduMap.addOverlay turns it into an Overlay. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
