// Stand-in for the Baidu map SDK's PolygonOptions (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private int mFillColor = 0xff000000;

    public PolygonOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPoints == null || mPoints.size() < 3) {
            throw new IllegalArgumentException("when you add polygon, you must at least supply 3 points");
        }
        Polygon polygon = new Polygon();
        // The caller may reuse its list, so the polygon keeps its own copy.
        polygon.points = new ArrayList<>(mPoints);
        polygon.fillColor = mFillColor;
        return polygon;
    }
}
