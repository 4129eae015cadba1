/*
 * Shows a Baidu map of price points whose set of markers depends on the whole zoom level: 6 or
 * below loads "area", 7 loads "province", 8 loads "city" and above 8 loads "company". onCreate
 * first copies a style asset to internal storage and points MapView at it. initMap then sets zoom
 * 6, installs a status-change listener and loads the area level. Each zoom change that crosses a
 * whole level calls initMapData, which clears the map and requests that level with the current
 * areaName; resultData parses the reply with Gson, and addOverlay draws one view-based marker per
 * located item. Tapping a marker stores its areaName and zooms one level deeper, and at company
 * level it also opens a details screen.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.DeepMapBean;
import com.brilaria.yumi.apps.bean.PriceMapItemBean;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Call;

/**
 * 深加工地图
 */
public class TestMapActivity extends BaseActivity implements View.OnClickListener {


    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private boolean modeFlag = true;
    private double latitude;
    private double longitude;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    final int version = Build.VERSION.SDK_INT;
    private LinearLayout llBack, llRefresh;
    private LinearLayoutManager linearLayoutManager = null;
    private RecyclerView recyclerViewItems;
    private RelativeLayout RlItem;
    private TextView tvDay, tvWeek, tvTime, tvMonth;

    private BitmapDescriptor bitmapDescriptor;
    private LocationClient mLocationClient;
    private double lng, lat;
    private String classId = null;
    private RelativeLayout llItem;
    private float mLastX;
    /**
     * Sent as the areaName parameter with every request; it stays null until a marker is tapped.
     */
    private String areaName;//进入下一地图
    private List<PriceMapItemBean.DataBean.ContentBean> contentBeanList;

    /**
     * Whole zoom level, truncated from the float zoom and updated on every map status change.
     * addOverlay and the marker click handler branch on it.
     */
    private int zoomLevel = 6;//当前缩放等级
    private int zoom;
    private int zoomLv;
    /**
     * Fixed baseline for the finish handler's offset i: with 6, i is 0 at area level, 1 at
     * province and 2 at city.
     */
    private int finalZoomLv = 6;//初始缩放等级
    /**
     * Items of the last successful response; addOverlay iterates this list, not its argument's
     * data.
     */
    private List<DeepMapBean.DataBean.ContentBean> infos;
    /**
     * Whole zoom level captured when a gesture or animation starts. It is compared with the
     * finished level to skip changes that stay within one level.
     */
    private int lastZoom;
    private String path = "price_map.json";
    /**
     * Holds the level name last requested ("area", "province", "city" or "company"). "1" matches
     * none of them, so the next request of any level goes through.
     */
    private String loadedLevel = "1";//当前已加载的地图等级


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the custom style path is already set when the layout
        // inflates the MapView.
        setMapCustomFile(this, path);
        setContentView(R.layout.test_map);
        initMap();
    }


    private void initMap() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        mMapView = (MapView) findViewById(R.id.map);
        MapView.setMapCustomEnable(true);
        mMapView.showZoomControls(false);
        // Removes a child by position, so it relies on the order of child views the map SDK
        // creates.
        mMapView.removeViewAt(1);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.showMapPoi(true);

        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(zoomLevel)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Truncated like zoomLevel, so a pinch starting at 8.7 records 8.
                lastZoom = (int) mapStatus.zoom;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                int zoomLv = (int) mapStatus.zoom;
                // i is the level's offset from the baseline. For example, finishing at 7.6 gives
                // zoomLv 7 and i 1, which selects "province".
                int i = zoomLv - finalZoomLv;
                // Returns when the whole level did not change since the gesture started (such as a
                // pan or a small pinch).
                if (zoomLv == lastZoom) {
                    return;
                }

                //区域级
                boolean key1 = zoomLv <= 6;
                // This branch runs for zoomLv of 6 or below.
                boolean key2 = i <= 0;
                if (key1 & key2) {
                    initMapData("area");
                } else {
                    //省级
                    boolean aBoolean6 = 6 < zoomLv;
                    boolean aBoolean7 = zoomLv <= 7;
                    boolean aBoolean8 = i > 0;
                    boolean aBoolean9 = i <= 1;
                    // With finalZoomLv fixed at 6, these four tests together only hold for zoomLv
                    // 7, and the city tests below only hold for 8.
                    if (aBoolean6 & aBoolean7 & aBoolean8 & aBoolean9) {
                        initMapData("province");
                    } else {
                        //市级
                        boolean aBoolean2 = 7 < zoomLv;
                        boolean aBoolean3 = zoomLv <= 8;
                        boolean aBoolean4 = i > 1;
                        boolean aBoolean5 = i <= 2;
                        if (aBoolean2 & aBoolean3 & aBoolean4 & aBoolean5) {
                            initMapData("city");
                        } else {
                            //公司级
                            boolean aBoolean1 = 8 < zoomLv;
                            if (aBoolean1) {
                                // For example, zooming from 9 to 10 returns here and keeps the
                                // company markers already drawn, while zooming from 8 to 9 loads
                                // them.
                                if (lastZoom > 8) {
                                    //已在公司级，不再刷新地图
                                    return;
                                }
                                initMapData("company");
                            }
                        }
                    }
                }
            }

            @Override
            public void onMapStatusChange(final MapStatus mapStatus) {
                zoomLevel = (int) mapStatus.zoom;
            }
        });
        // Initial load; loadedLevel starts as "1", so this request is always sent.
        initMapData("area");

    }

    private void initMapData(String status) {

        //	当前地图未改变，无需刷新
        if (status.equals(loadedLevel)) {
            return;
        }
        // This is recorded before the request is sent. Any later call for the same level returns
        // early while the response is still pending; a failed request clears it.
        loadedLevel = status;

        // The listener is only attached again once addOverlay has drawn the new markers.
        mBaiduMap.removeMarkerClickListener(onMarkerClickListener);
        // Because overlays are cleared before the request, the map stays empty until a later
        // response draws markers.
        mBaiduMap.clear();

        OkHttpUtils//
                .get()//
                .url("http://api.price-map.example:8082/api/deepPrice/map?")//
                .addParams("level", status)//
                .addParams("areaName", areaName)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Only resets when no newer level was requested in the meantime, so a late
                        // failure cannot undo a newer request's record.
                        if (status.equals(loadedLevel)) {
                            loadedLevel = "1";
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });

    }

    private void resultData(String response) {
        DeepMapBean deepMapBean = deepMapBean(response);
        // On failure loadedLevel keeps this level, so returning to the same zoom level does not
        // retry. Only code "-1001" shows its message; other failures are silent.
        if (deepMapBean.isSuccess()) {
            infos = deepMapBean.getData().getContent();
            addOverlay(deepMapBean);
        } else {
            if (deepMapBean.getCode().equals("-1001")) {
                showCusToast(deepMapBean.getMessage());
            }
        }
    }


    private void addOverlay(DeepMapBean deepMapBean) {
        for (DeepMapBean.DataBean.ContentBean info : infos) {
            // Converting the bean to a fastjson object lets the check see whether lng is present
            // and non-null. Items with a missing lng or a latitude of 0 get no marker.
            JSONObject jsonObject = (JSONObject) JSONObject.toJSON(info);
            if (!jsonObject.containsKey("lng") || jsonObject.get("lng") == null || info.getLat() == 0) {
                continue;
            }
            View view = View.inflate(this, R.layout.deep_marker, null);
            TextView tvName = view.findViewById(R.id.tv_pay_type_title);
            TextView tvNum = view.findViewById(R.id.tv_content);
            TextView tvGo = view.findViewById(R.id.tv_go);
            // The label depends on zoomLevel when the response is drawn. Above 8 it shows a
            // company's name and price with the go text hidden (INVISIBLE keeps its space);
            // otherwise it shows the region's name and count.
            if (zoomLevel > 8) {
                tvGo.setVisibility(View.INVISIBLE);
                tvName.setText(info.getName());
                tvNum.setText("价格 " + info.getPrice());
            } else {
                tvGo.setVisibility(View.VISIBLE);
                tvName.setText(info.getAreaName());
                tvNum.setText("今日" + info.getNum() + "家再收");
            }
            // The inflated view is rendered into the marker icon and is never attached to the
            // window.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            LatLng latLng = new LatLng(info.getLat(), info.getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(descriptor).draggable(true);
            Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            Bundle bundle = new Bundle();
            // The whole item travels with the marker, so the click handler can read its
            // coordinates, areaName and id.
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);

        }
        // When the response names an entity, the map is animated to center on that entity's
        // coordinates.
        if (deepMapBean.getData().getEntity() != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(deepMapBean.getData().getEntity().getLatitude(), deepMapBean.getData().getEntity().getLongitude()));
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

        // Reattached here after initMapData removed it.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * Zooms one level past the current one, centered on the tapped marker: from 6 or below to 7,
     * from 7 to 8, and from 8 or above to 9. areaName is set first, so the level request fired
     * when the zoom finishes carries the tapped region. For example, at zoom 6.4 zoomLevel is 6,
     * the map zooms to 7, and the finish handler requests "province" with this areaName.
     */
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo != null) {
                DeepMapBean.DataBean.ContentBean serializable = (DeepMapBean.DataBean.ContentBean) extraInfo.getSerializable("info");
                DeepMapBean.DataBean.ContentBean contentBean = serializable;
                MapStatus.Builder builder = new MapStatus.Builder();
                LatLng latLng = new LatLng(contentBean.getLat(), contentBean.getLng());
                if (zoomLevel <= 6) {
                    areaName = contentBean.getAreaName();
                    builder.target(latLng).zoom(7);
                }
                if (zoomLevel >= 7 && zoomLevel < 8) {
                    areaName = contentBean.getAreaName();
                    builder.target(latLng).zoom(8);
                }

                if (zoomLevel >= 8) {
                    areaName = contentBean.getAreaName();
                    builder.target(latLng).zoom(9);
                }
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Above 8 the markers are companies, so the tap also opens their details using the
                // item's id.
                if (zoomLevel > 8) {
                    //公司详情
                    Intent intent = new Intent(TestMapActivity.this, CompanyDetailsActivity.class);
                    intent.putExtra("comId", contentBean.getId());
                    startActivity(intent);
                }
            }
            return false;
        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    private DeepMapBean deepMapBean(String deepMapBean) {
        return new Gson().fromJson(deepMapBean, DeepMapBean.class);
    }

    /**
     * 加载自定义样式文件
     */
    private void setMapCustomFile(Context context, String PATH) {

        FileOutputStream out = null;
        InputStream inputStream = null;

        String moduleName = null;
        // Any IOException is only printed. The style path is still set afterwards, whether or not
        // the copy succeeded.
        try {
            // The asset name is fixed; PATH only names the copy under the app's files directory.
            inputStream = context.getAssets().open("price_map.json");
            // The buffer is sized from available() and filled by a single read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/" + PATH);
            // Any existing copy is deleted and recreated, so each start rewrites it from the
            // asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // 将自定义样式文件写入本地
            out = new FileOutputStream(file);
            out.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 通过文件路径加载自定义样式
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    @Override
    public void onDestroy() {
        // activity 销毁时同时销毁地图控件
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
