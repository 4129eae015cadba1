// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map): a labelled place of the base map.
// The stand-in map draws no base map, so it never reports one; the app only names the type in a listener.
package com.baidu.mapapi.map;

public class MapPoi {
}
