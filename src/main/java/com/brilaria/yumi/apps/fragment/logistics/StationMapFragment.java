/*
 * Shows distribution stations from a remote API as markers on a map, filtered by a province and
 * city picked in a region dialog. onCreateView first copies a style asset into the app's files
 * directory and registers it. It then sets up the map and requests data. Each station with a
 * nonzero latitude in the Gson-parsed response becomes a marker, and the map moves to the first
 * one placed. Tapping a marker sends a logged-out user to the login screen; otherwise it opens a
 * bottom dialog whose list is filled by a second request, and tapping a row opens the dialer. The
 * region values, station list, phone list and the dialog's list view are fields shared across
 * these callbacks.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.ProvinceCityAreaPickerDialogTwo;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.StationMapBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

/**
 * 站点地图集合
 */
public class StationMapFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Names only the copy written into the files directory; the asset that is read is always the
     * fixed name inside setMapCustomFile.
     */
    private String path = "price_map.json";
    private TextView tvSure;
    private TextView tvSearch;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * The three region fields start empty, so the first request sends empty province and city
     * values; onSelect later stores the picked names in them.
     */
    String inprovinceCode = "";
    String intcityCode = "";
    String intareaCode = "";
    /**
     * Assigned only when callPhone shows its dialog, which getPhoneNo does before starting its
     * request, so it is set by the time the response arrives.
     */
    private ListView goodslv;
    /**
     * Replaced on every successful load and read by addOverlay.
     */
    private List<StationMapBean.DataDTO.DistributionsDTO> infos;
    /**
     * The dialog's row click indexes into this list by position, so it must stay the same list
     * given to the adapter.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载地图样式
        setMapCustomFile(getActivity(), path);
        // The style path is registered above, before the layout containing the MapView is
        // inflated.
        View view = inflater.inflate(R.layout.fragment_station_map, null);
        initView(view);
        // Must follow initView, because the request handler draws on mBaiduMap.
        initMapData();
        return view;
    }

    private void initView(View view) {
        tvSure = view.findViewById(R.id.tv_sure);
        tvSearch = view.findViewById(R.id.tv_search);
        mMapView = view.findViewById(R.id.source_map);

        tvSearch.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        //获取百度地图对象
        mBaiduMap = mMapView.getMap();
        // A static switch on MapView, so it affects every map view in the process, not just this
        // one.
        MapView.setMapCustomEnable(true);

        mMapView.showZoomControls(false);//去掉地图上的缩放按钮
        // Removes whichever child sits at index 1 of the MapView, so it depends on the map view's
        // own child order.
        mMapView.removeViewAt(1);
        //获取到 BaiduMap 对象后，可设置地图类型、缩放级别、个性化配置等
        mBaiduMap = mMapView.getMap();
        mBaiduMap.showMapPoi(true);
        mMapView.showScaleControl(false);
        //设置地图缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(10).build()));
    }

    private void initMapData() {
        // Clearing first means markers from the previous region vanish even if this request fails.
        showNetLoadingProgressDialog(null);
        mBaiduMap.clear();
        OkHttpUtils.get()
                .url("http://api.station.example:8082/api/distribution?")
                .addParams("province", inprovinceCode)
                .addParams("city", intcityCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the progress dialog is dismissed; the user gets no message and the
                        // map stays empty.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // resultData dismisses the progress dialog itself.
                        resultData(response);
                    }
                });
    }

    private void resultData(String response) {
        hideNetLoadingProgressDialog();
        StationMapBean bean = stationMapBean(response);
        // Only a failure whose code is exactly "-1001" shows its message; any other failed
        // response gives no feedback.
        if (bean.isSuccess()) {
            infos = bean.getData().getDistributions();
            if (infos.size() > 0) {
                addOverlay();
            } else {
                showCusToast("暂无数据！");
            }
        } else if (bean.getCode().equals("-1001")) {
            showCusToast(bean.getMessage());
        }
    }

    //Marker点击监听：未登录先登录，已登录则获取电话列表
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The clicked marker is not consulted, so every marker leads to the same phone list.
            if (!TradeUtils.isLogin()) {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                getPhoneNo();
            }
            return false;

        }
    };

    //为地图添加Marker覆盖物
    private void addOverlay() {
        // Stays null until the first station that passes the checks below is plotted.
        LatLng center = null;
        for (StationMapBean.DataDTO.DistributionsDTO info : infos) {
            // Converts the bean to a fastjson object so key presence can be checked before reading
            // coordinates.
            JSONObject jsonObject = (JSONObject) JSONObject.toJSON(info);
            if (jsonObject.containsKey("latitude")) {
                if (jsonObject.get("longitude") != null) {
                    //跳过纬度为0的站点
                    if (info.getLatitude() != 0) {
                        //加载标注.
                        View marker_view = View.inflate(getActivity(), R.layout.station_marker, null);
                        TextView tvId = marker_view.findViewById(R.id.tv_id);
                        TextView tvArea = marker_view.findViewById(R.id.tv_area);
                        tvId.setText(info.getId());
                        tvArea.setText(info.getCity());
                        // Renders the inflated layout into a bitmap, so the marker shows the
                        // station's id and city as a static image.
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(marker_view);
                        //定义Maker坐标点
                        LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
                        // Keeps only the first plotted point as the camera target.
                        if (center == null) {
                            center = point;
                        }
                        //构建MarkerOption，用于在地图上添加Marker
                        OverlayOptions option
                                = new MarkerOptions()
                                .position(point)
                                .icon(bitmapDescriptor)
                                //设置可否拖拽
                                .draggable(true);
                        //在地图上添加Marker，并显示
                        Overlay marker = mBaiduMap.addOverlay(option);
                        // Attaches the station to its marker so a click handler can read it back.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", info);
                        //绑定数据
                        marker.setExtraInfo(bundle);
                    }
                }
            }
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        // Falls back to the first entry when nothing was plotted. For [A lat 0, B lat 30.5 lon
        // 114.3] the target is B; for [A lat 0 lon 120] alone it is (0, 120).
        builder.target(center != null ? center : new LatLng(infos.get(0).getLatitude(), infos.get(0).getLongitude()));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Set again after each load, replacing the previous listener.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);//add marker click listener
    }

    /**
     * 获取电话列表
     */
    public void getPhoneNo() {
        // Opens the dialog before the request so goodslv exists when onResponse assigns its
        // adapter.
        callPhone();
        // The token saved in shared preferences is sent as a form parameter of the POST.
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.station.example:8082/api/logistics/getPhone?")
                .addParams("token", token)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                CallJsonlBean bean = callJsonlBean(response);
                if (!bean.isSuccess()) {
                    // Fails if the error body carries no message.
                    showCusToast(bean.getMessage().toString());
                } else {
                    list = bean.getData().getContent();
                    // A new adapter is built on every response, and list is replaced at the same
                    // time so row clicks stay aligned with what is shown.
                    goodslv.setAdapter(new SpotPhoneListAdapter(getActivity(), list));
                }
            }
        });
    }

    /**
     * Each call builds and shows a new dialog; nothing keeps a reference to earlier ones.
     */
    private void callPhone() {
        //底部弹出
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.spot_phone_dialog, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //底部出现
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect); //获取矩形显示区域
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is a fixed 180dp converted to pixels; the width spans the screen.
        layoutParams.height = dip2px(getActivity(), 180);
        //动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //消除其它view的黑暗度
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height edits take effect only once the attributes are applied here.
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Looked up from the dialog after show, since the view lives in the dialog's content.
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击电话
                Intent intent = new Intent();
                // 设置action为ACTION_DIAL
                intent.setAction(Intent.ACTION_DIAL);
                // 设置Uri 格式为tel:电话号码
                intent.setData(Uri.parse("tel:" + list.get(i).getPhone()));
                // 显示用户界面
                startActivity(intent);
            }
        });
    }

    /**
     * Multiplies by the screen density and truncates; for example, 180dp at density 3.0 gives 540
     * pixels.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    //类实例化
    private StationMapBean stationMapBean(String response) {
        // Returns null for an empty response body, which resultData does not guard against.
        Gson gson = new Gson();
        StationMapBean bean = gson.fromJson(response, StationMapBean.class);
        return bean;
    }

    @Override
    public void onFragmentVisible(boolean visable) {
        super.onFragmentVisible(visable);
        // Hiding with GONE takes the map out of layout while the fragment is not visible; both
        // branches tolerate a missing view.
        if (visable) {
            if (mMapView != null) {
                mMapView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMapView != null) {
                mMapView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The onCode callback is empty, so only the names passed to onSelect are used.
                new ProvinceCityAreaPickerDialogTwo(
                        new ProvinceCityAreaPickerDialogTwo.onCode() {
                            @Override
                            public void resultCode(String provinceCode, String cityCode, String areaCode) {
                            }
                        }
                        , getActivity()
                        , new ProvinceCityAreaPickerDialogTwo.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        // The label shows the three names joined with no separator.
                        tvSearch.setText(province + city + area);
                        inprovinceCode = "";
                        intcityCode = "";
                        intareaCode = "";
                        // The picked names, not codes, become the query values, and the map
                        // reloads at once.
                        inprovinceCode = province;
                        intcityCode = city;
                        intareaCode = area;
                        initMapData();
                    }
                }
                ).showAtLocation(tvSearch, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sure:
                // Reloads with the current region values, which are empty until something is
                // picked.
                initMapData();
                break;
        }
    }

    private void setMapCustomFile(Context context, String PATH) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets()
                    .open("price_map.json");
            // The buffer is sized from available() and filled by a single read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir()
                    .getAbsolutePath();
            File file = new File(moduleName + "/" + PATH);
            // Deleting and recreating replaces any copy left by an earlier launch.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Registered after the try block, so it runs whether the copy succeeded or not.
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    //类实例化
    private CallJsonlBean callJsonlBean(String response) {
        // Parses the phone list reply the same way stationMapBean parses the station list.
        Gson gson = new Gson();
        CallJsonlBean bean = gson.fromJson(response, CallJsonlBean.class);
        return bean;
    }

    @Override
    public void onDestroy() {
        //在fragment执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            // Forwards the destroy call to the MapView before the fragment's own teardown, as the
            // map's lifecycle needs.
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
