// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), written from the app's calls.
// A map is a renderer: no tiles are drawn. Child 0 draws the overlays of getMap() on a plain
// background, projected around the status centre; a tap on a marker or on the map is reported to
// the map's listeners. Children 1-3 are the logo, the scale and the zoom buttons.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK's map pans, pinches and draws tiles; this view draws only the overlays, projected with
 * plain Mercator around the status centre in ascending zIndex, and hands each finger lift to the
 * map as a tap on the topmost marker under it.
 */
public class MapView extends FrameLayout {
    private static boolean sCustomEnable;
    private static String sCustomStylePath;

    private final BaiduMap mMap;
    private final Surface mSurface;
    private final TextView mScale;
    private final ZoomControls mZoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.sContext = context.getApplicationContext();
        mMap = new BaiduMap(this);
        mSurface = new Surface(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView logo = new ImageView(context);
        logo.setContentDescription("map");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        mScale = new TextView(context);
        addView(mScale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        mZoomControls = new ZoomControls(context);
        mZoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(1);
            }
        });
        mZoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(-1);
            }
        });
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        redraw();
    }

    /** Turns the custom style file on or off; the stand-in draws no base map to style. */
    public static void setMapCustomEnable(boolean enable) {
        sCustomEnable = enable;
    }

    public static void setCustomMapStylePath(String path) {
        sCustomStylePath = path;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        mScale.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Empty here, like onPause; the SDK's view uses this pair to resume and pause its map
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    /**
     * Zoom is neither clamped nor rounded here, so repeated taps can pass any level; the SDK keeps
     * zoom between its minimum and maximum levels.
     */
    private void zoomBy(float delta) {
        mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(mMap.getMapStatus().zoom + delta).build()));
    }

    void redraw() {
        if (mScale != null) {
            // The SDK's scale control shows a distance bar, not the zoom level shown here.
            mScale.setText("缩放 " + mMap.getMapStatus().zoom);
        }
        if (mSurface != null) {
            mSurface.invalidate();
        }
    }

    /** Pixels per degree of longitude at the current zoom (256 pixels span the world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, mMap.getMapStatus().zoom) / 360.0
                * getResources().getDisplayMetrics().density / 2;
    }

    private static double mercator(double latitude) {
        double lat = Math.max(-85, Math.min(85, latitude));
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    float screenX(LatLng point) {
        return (float) (mSurface.getWidth() / 2.0 + (point.longitude - mMap.getMapStatus().target.longitude) * scale());
    }

    float screenY(LatLng point) {
        return (float) (mSurface.getHeight() / 2.0
                - (mercator(point.latitude) - mercator(mMap.getMapStatus().target.latitude)) * scale());
    }

    LatLng fromScreen(float x, float y) {
        LatLng centre = mMap.getMapStatus().target;
        double lng = centre.longitude + (x - mSurface.getWidth() / 2.0) / scale();
        double merc = mercator(centre.latitude) - (y - mSurface.getHeight() / 2.0) / scale();
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(merc))) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    private RectF markerBounds(Marker marker) {
        Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap();
        float width = bitmap == null ? 20 : bitmap.getWidth();
        float height = bitmap == null ? 20 : bitmap.getHeight();
        float left = screenX(marker.position) - width * marker.anchorX;
        float top = screenY(marker.position) - height * marker.anchorY;
        return new RectF(left, top, left + width, top + height);
    }

    private List<Overlay> byLayer() {
        List<Overlay> overlays = new ArrayList<>(mMap.mOverlays);
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return overlays;
    }

    private class Surface extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(232, 236, 240));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Overlay overlay : byLayer()) {
                if (overlay instanceof Polygon) {
                    Polygon polygon = (Polygon) overlay;
                    Path path = new Path();
                    for (int i = 0; i < polygon.points.size(); i++) {
                        LatLng p = polygon.points.get(i);
                        if (i == 0) {
                            path.moveTo(screenX(p), screenY(p));
                        } else {
                            path.lineTo(screenX(p), screenY(p));
                        }
                    }
                    path.close();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(polygon.fillColor);
                    canvas.drawPath(path, mPaint);
                } else if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    RectF bounds = markerBounds(marker);
                    if (marker.icon != null) {
                        canvas.drawBitmap(marker.icon.getBitmap(), bounds.left, bounds.top, null);
                    } else {
                        mPaint.setColor(Color.RED);
                        canvas.drawOval(bounds, mPaint);
                    }
                }
            }
            MyLocationData location = mMap.getLocationData();
            if (location != null) {
                LatLng here = new LatLng(location.latitude, location.longitude);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLUE);
                canvas.drawCircle(screenX(here), screenY(here), 8, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Any finger lift counts as a tap here, even at the end of a drag.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                Marker hit = null;
                List<Overlay> overlays = byLayer();
                for (int i = overlays.size() - 1; i >= 0 && hit == null; i--) {
                    Overlay overlay = overlays.get(i);
                    if (overlay instanceof Marker && markerBounds((Marker) overlay).contains(event.getX(), event.getY())) {
                        hit = (Marker) overlay;
                    }
                }
                mMap.onTap(hit, fromScreen(event.getX(), event.getY()));
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
