// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), written from the app's calls.
// A map is a renderer: this one keeps the overlays, the status and the listeners, and its MapView
// draws the markers and polygons on a plain background and reports taps on them.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mMapView;
    final List<Overlay> mOverlays = new ArrayList<>();
    private final List<OnMarkerClickListener> mMarkerClickListeners = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private MapStatus mStatus = new MapStatus(new LatLng(0, 0), 12f);
    private float mMaxZoom = 21f;
    private float mMinZoom = 4f;
    private boolean mShowPoi = true;
    private MyLocationData mLocationData;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private OnMapClickListener mOnMapClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void showMapPoi(boolean show) {
        mShowPoi = show;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mStatus = new MapStatus(mStatus.target, clampZoom(mStatus.zoom));
    }

    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus old = mStatus;
        MapStatus next = update.applyTo(old);
        mStatus = new MapStatus(next.target, clampZoom(next.zoom));
        mMapView.redraw();
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(old);
            mOnMapStatusChangeListener.onMapStatusChangeStart(old, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            mOnMapStatusChangeListener.onMapStatusChange(mStatus);
            mOnMapStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }

    /**
     * The stand-in does not animate: the map moves to the new status in one step, reported on the
     * main looper after the call returns, as a map reports the end of an animation.
     */
    public void animateMapStatus(final MapStatusUpdate update) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setMapStatus(update);
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !mMarkerClickListeners.contains(listener)) {
            mMarkerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListeners.remove(listener);
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        mMapView.redraw();
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
        mMapView.redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mMapView.redraw();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    /** A tap on the marker drawn under it goes to the marker listeners; elsewhere it is a map click. */
    void onTap(Marker marker, LatLng point) {
        if (marker != null) {
            for (OnMarkerClickListener listener : new ArrayList<>(mMarkerClickListeners)) {
                if (listener.onMarkerClick(marker)) {
                    return;
                }
            }
            if (!mMarkerClickListeners.isEmpty()) {
                return;
            }
        }
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
