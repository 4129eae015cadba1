// Stand-in for the Baidu map SDK's Polygon (com.baidu.mapapi.map): the overlay PolygonOptions makes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points;
    int fillColor;

    Polygon() {
    }
}
