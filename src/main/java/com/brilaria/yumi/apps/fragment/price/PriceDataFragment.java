/*
 * Fetches price entries from the trade API, drops those whose state is 22 or 10, and lists the
 * rest in a single-column RecyclerView through PirceDataAdapter. Once that adapter exists, the
 * fragment fetches the signed-in user's info with the stored token and hands it to the adapter,
 * again on every resume. The public initMap path fetches home map data, centres a fixed-zoom Baidu
 * map, and adds for each point a circle marker plus a label marker coloured by the sign of its
 * price change. showTips and showTips2 open dialogs that lead to the VIP binding or purchase
 * screens.
 */
package com.brilaria.yumi.apps.fragment.price;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.adapter.PirceDataAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.yumi.apps.bean.HomeMapBean;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PriceDataFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read once per instance; addOverlay uses it to choose ContextCompat.getColor on API 23 and
     * above, or Resources.getColor below that.
     */
    final int version = Build.VERSION.SDK_INT;
    // 定义一个变量来接受下拉刷新当前页数
    // 接受加载更多数据当前数据
    private int page4 = 0;
    private PullToRefreshLayout pullToRefreshLayout;
    private RecyclerView recyclerView;
    private PirceDataAdapter priceAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Starts as an empty list, so addOverlay draws nothing before a map response; resultData
     * replaces it wholesale with the server's content list.
     */
    private List<HomeMapBean.DataBean.ContentBean> infos = new ArrayList<>();
    /**
     * Holds the zoom reported during each map status change.
     */
    private float zoomLevel;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private TextView tvTime;
    /**
     * Formats a millisecond timestamp as a date only, year-month-day, for the map's time label.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Map centre and zoom from the map response; addOverlay uses them for the camera, and zoomLv
     * also as each circle marker's zIndex.
     */
    private double lat;
    private double lng;
    private int zoomLv;
    private String lasttime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root layout params from the XML are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_price_data, null);
        // initView ends by calling initData, so the price request starts as soon as the view is
        // created.
        initView(view);
        return view;
    }

    /**
     * File name under the app's internal files directory that receives the copied map style.
     */
    private String path = "price_map.json";

    /**
     * The asset name is fixed, and only the destination name comes from PATH. Any existing file
     * with that name is replaced. IOExceptions are printed, not rethrown, and the style path is
     * registered whether or not the copy succeeded.
     */
    private void setMapCustomFile(Context context, String PATH) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets().open("price_map.json");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/" + PATH);
            // Removing the old copy first lets createNewFile start an empty file, so no stale
            // bytes stay behind.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed only if it was opened; a failed open leaves it null.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 设置自定义样式
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    private void initView(View view) {
        pullToRefreshLayout = view.findViewById(R.id.pulltorefreshlayout);
        tvTime = view.findViewById(R.id.home_tv_time);
        recyclerView = view.findViewById(R.id.price_data_recyclerview);
        // A span count of 1 makes the grid behave as a plain vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        pullToRefreshLayout.setCanRefresh(true);
        // Only pull-down refresh is offered; load-more is switched off.
        pullToRefreshLayout.setCanLoadMore(false);
        // Both callbacks only end the indicator animations. A pull does not reload data, so the
        // list changes only through initData.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
        // Runs last, after the RecyclerView has its layout manager, because proData attaches the
        // adapter to it.
        initData();
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
    }

    /**
     * Resets the paging and time fields, then sends a GET with the TradeUtils token. A success
     * goes to proData; a failure shows a network toast.
     */
    private void initData() {
        page4 = 0;
        lasttime = "";
        lasttime = sdf.format(new Date());
        OkHttpUtils
                .get()
                .url("http://api.trade.example:8082/api/information?")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getActivity is null if the fragment was detached before the callback
                        // arrived, so the toast is skipped then.
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proData(response);
                    }
                });
    }

    /**
     * Keeps only entries whose state is neither 22 nor 10. For example, states 1, 22, 5, 10 leave
     * 1 and 5. Each call builds a new adapter, giving it this fragment. Once priceAdapter is set,
     * onResume begins refreshing user info.
     */
    private void proData(String response) {
        HomeDataBean shopdata = DataBean(response);
        List<HomeDataBean.DataBean.ContentBean> content = shopdata.getData().getContent();
        List<HomeDataBean.DataBean.ContentBean> list = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getState() != 22 && content.get(i).getState() != 10)
                list.add(content.get(i));
        }
        priceAdapter = new PirceDataAdapter(getActivity(), list, PriceDataFragment.this
        );
        // The user-info request is asynchronous; processUserinfodata later writes into the
        // priceAdapter created just above.
        getInfo();
        recyclerView.setAdapter(priceAdapter);
    }

    /**
     * Starts the map-data request, then configures mMapView, which must already be assigned.
     * Gestures, POIs and the scale control are off, so the map is a static preview, and a tap
     * opens PriceMapActivity.
     */
    public void initMap() {
        initMapData();
        MapView.setMapCustomEnable(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //UI设置
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        //关闭所有地图手势
        mUiSettings.setAllGesturesEnabled(false);
        //是否隐藏底图上已有的标注
        mBaiduMap.showMapPoi(false);
        mMapView.showScaleControl(false);
        // 隐藏地图缩放控件
        View zoom = mMapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.GONE);
        }
        // Equal minimum and maximum fix the allowed zoom range to the single level 7.
        mMapView.getMap().setMaxAndMinZoomLevel(7, 7);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                zoomLevel = mapStatus.zoom;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any tap on the preview, wherever it lands, opens the full price map screen.
                startActivity(new Intent(getActivity(), PriceMapActivity.class));
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * Requests the home map with isShowHome set to 1. Errors are ignored, so a failed request
     * leaves the map without markers.
     */
    private void initMapData() {
        OkHttpUtils.get()
                .url("http://api.trade.example:8082/api/cornbPriceMap/showHomeMap?")
                .addParams("isShowHome", 1 + "")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * On success it stores the points, sets the time label, centre and zoom, then draws the
     * markers. On failure only code -1001 shows the server message; other failure codes do
     * nothing.
     */
    private void resultData(String response) {
        HomeMapBean bean = priceBean(response);
        if (bean.isSuccess()) {
            infos = bean.getData().getContent();
            if (infos != null && !infos.isEmpty()) {
                // ORIGINALTIME is a string of epoch milliseconds. It is parsed to a Long before
                // formatting, so a non-numeric value throws NumberFormatException.
                tvTime.setText(sdf2.format(Long.valueOf(infos.get(0).getORIGINALTIME())));
            }
            zoomLv = bean.getData().getZoomLevel();
            lat = bean.getData().getCenterLatitude();
            lng = bean.getData().getCenterLongitude();
            // Raises the time label above its siblings so the map view does not cover it.
            tvTime.bringToFront();
            addOverlay();
        } else if (bean.getCode().equals("-1001")) {
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Adds two markers at each point: the shared blue circle, and a bitmap of a freshly inflated
     * label view. After the loop it sets the location data and animates the camera to the centre.
     */
    private void addOverlay() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.blue_circle);
        for (HomeMapBean.DataBean.ContentBean info : infos) {
            LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .zIndex(zoomLv)
                    .draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(options);
            // Each entry gets its own view because fromView takes a snapshot; reusing one view
            // would need resetting its margins and colours.
            View view = View.inflate(getActivity(), R.layout.marker_content, null);
            LinearLayout llMarker = view.findViewById(R.id.ll_marker);
            TextView tvPayType = view.findViewById(R.id.tv_pay_type_title);
            TextView tvMarkerContent = view.findViewById(R.id.tv_content);

            TextView tv = view.findViewById(R.id.tv_up_down);
            tvPayType.setText(info.getTITLE());
            tvMarkerContent.setText(info.getRESERVEDCHAR1());
            // The view is freshly inflated and not laid out, so getX and getY give 0 unless the
            // layout sets a translation. That makes x + 130 normally just 130.
            int x = (int) llMarker.getX();
            int y = (int) llMarker.getY();
            //按标注位置调整文字偏移
            if (info.getPosition() == 1) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(x + 130, 0, 0, -20);
                llMarker.setLayoutParams(textViewParams);
            }
            else if (info.getPosition() == 3) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                // textViewParams.width may be a negative constant. With WRAP_CONTENT (-2) and y =
                // 0, the right margin is -2 + 0 + 100 = 98.
                textViewParams.setMargins(x, textViewParams.topMargin, textViewParams.width + y + 100, -18);
                llMarker.setLayoutParams(textViewParams);
            }
            else if (info.getPosition() == 2) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(0, 0, 100, -20);
                llMarker.setLayoutParams(textViewParams);
            }

            else if (info.getPosition() == 0) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(130, 0, 0, 0);
                llMarker.setLayoutParams(textViewParams);
            }

            // These title checks run after the position branches and set all four margins, so for
            // matching titles they replace the position-based offset.
            if (info.getTITLE().equals("中粮龙江县")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(0, 0, 0, -10);
                llMarker.setLayoutParams(textViewParams);
            }

            if (info.getTITLE().equals("青冈龙凤")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(100, 0, 0, 0);
                llMarker.setLayoutParams(textViewParams);
            }

            if (info.getTITLE().equals("中粮肇东")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(x, textViewParams.topMargin, textViewParams.width + y + 100, -20);
                llMarker.setLayoutParams(textViewParams);
            }

            if (info.getTITLE().equals("京粮龙江")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(x, textViewParams.topMargin, 160, -20);
                llMarker.setLayoutParams(textViewParams);
            }

            if (info.getTITLE().equals("公主岭黄龙及中粮")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(x, textViewParams.topMargin, y + textViewParams.width + 100, -10);
                llMarker.setLayoutParams(textViewParams);
            }
            if (info.getTITLE().equals("依安鹏程")) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                textViewParams.setMargins(0, 0, 0, -10);
                llMarker.setLayoutParams(textViewParams);
            }

            // RESERVEDCHAR2 holds the change shown on the label. "-" is grey; otherwise it is
            // parsed as an int and drawn red if above 0, grey at 0, and green below. For example,
            // "12" is red and "-5" is green. Any other non-numeric text throws
            // NumberFormatException.
            tv.setText(info.getRESERVEDCHAR2());

            if (info.getRESERVEDCHAR2().equals("-")) {
                if (version >= Build.VERSION_CODES.M) {
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_90));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey_90));
                }
            } else {
                int upDown = Integer.parseInt(info.getRESERVEDCHAR2());
                if (upDown > 0) {
                    if (version >= Build.VERSION_CODES.M) {
                        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_e));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.red_e));
                    }
                } else if (upDown == 0) {
                    if (version >= Build.VERSION_CODES.M) {
                        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_90));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.grey_90));
                    }
                } else {
                    if (version >= Build.VERSION_CODES.M) {
                        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_21));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.green_21));
                    }
                }
            }
            // Snapshots the configured view as the icon of a second marker at the same point as
            // the circle.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(descriptor);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
        // Marks the map centre from the response as the current location.
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng).build();
        mBaiduMap.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The zoom comes from the server, but initMap limited the zoom range to 7.
        builder.target(new LatLng(lat, lng)).zoom(zoomLv);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Parses the raw map response with a new Gson instance each call.
     */
    private HomeMapBean priceBean(String response) {
        Gson gson = new Gson();
        HomeMapBean bean = gson.fromJson(response, HomeMapBean.class);
        return bean;
    }

    /**
     * Parses the price-list response into HomeDataBean the same way.
     */
    private HomeDataBean DataBean(String response) {
        Gson gson = new Gson();
        HomeDataBean userbean = gson.fromJson(response, HomeDataBean.class);
        return userbean;
    }

    /**
     * Refreshes user info only after the first list load has created the adapter; earlier resumes
     * do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (priceAdapter != null) {
            getInfo();
        }
    }

    /**
     * Uses the token saved in shared preferences, not TradeUtils.Token(). It sends no request when
     * that token is null, empty or the literal "token", so signed-out users get no user info.
     */
    private void getInfo() {
        String token = SharedPreferencesUtil.getinstance(getContext())
                .getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.isEmpty()) {
        } else {
            OkHttpUtils.get()
                    .url("http://api.trade.example:8082/api/user/getUser?")
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            processUserinfodata(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        }
    }

    /**
     * Stops when the parsed bean or its data is null. Otherwise it passes the user, which may
     * itself be null, to the adapter.
     */
    private void processUserinfodata(String response) {

        MeInfoBean userbean = meInfoBean(response);
        if (userbean == null || userbean.getData() == null) {
            return;
        }
        MeInfoBean.DataBean.UserBean data = userbean.getData().getUser();
        priceAdapter.setCurrentUserInfo(data);
    }

    private MeInfoBean meInfoBean(String response) {
        Gson gson = new Gson();
        MeInfoBean userbean = gson.fromJson(response, MeInfoBean.class);
        return userbean;
    }

    /**
     * Shows the overdue dialog, whose commit button opens OpenVipActivity and whose close area
     * dismisses it.
     */
    public void showTips2() {
        final Dialog pBar = new Dialog(getContext(), R.style.dialog_Translucent_NoTitle);
        pBar.setContentView(R.layout.dialog_overdue_tips);
        pBar.setCancelable(true);
        WindowManager.LayoutParams params = pBar.getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int widthdp270 = (int) getResources().getDimension(R.dimen.margin_270dp);
        // The width falls back to 75% of the screen when 270dp would take 90% or more. For
        // example, on a 720px screen at density 3, 270dp is 810px, which is at least 648, so the
        // width is 540px.
        if (widthdp270 >= screenWidth * 0.9) {
            params.width = (int) (screenWidth * 0.75);
        } else {
            params.width = widthdp270;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView tv_upgradeversion = pBar.findViewById(R.id.tv_upgradeversion);
        TextView tv_upgradecontent = pBar.findViewById(R.id.tv_upgradecontent);
        RelativeLayout rl_close = pBar.findViewById(R.id.rl_close);
        ImageView btn_cancle = pBar.findViewById(R.id.btn_cancle);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pBar.dismiss();
            }
        });
        TextView btn = pBar.findViewById(R.id.btn_commit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OpenVipActivity.class);
                startActivity(intent);
                pBar.dismiss();
            }
        });
        // Overrides the earlier setCancelable(true), so back presses and outside taps do not close
        // the dialog; only the close area or the commit button do.
        pBar.setCancelable(false);
        pBar.show();
    }

    /**
     * Same sizing and close rules as showTips2, with the unbind-VIP layout; its commit button
     * opens BindVipActivity.
     */
    public void showTips() {
        final Dialog pBar = new Dialog(getContext(), R.style.dialog_Translucent_NoTitle);
        pBar.setContentView(R.layout.dialog_unbindvip_tips);
        pBar.setCancelable(true);
        WindowManager.LayoutParams params = pBar.getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int widthdp270 = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (widthdp270 >= screenWidth * 0.9) {
            params.width = (int) (screenWidth * 0.75);
        } else {
            params.width = widthdp270;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView tv_upgradeversion = pBar.findViewById(R.id.tv_upgradeversion);
        TextView tv_upgradecontent = pBar.findViewById(R.id.tv_upgradecontent);
        RelativeLayout rl_close = pBar.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pBar.dismiss();
            }
        });
        TextView btn = pBar.findViewById(R.id.btn_commit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BindVipActivity.class);
                startActivity(intent);
                pBar.dismiss();
            }
        });
        // As in showTips2, this final call makes the dialog non-cancelable.
        pBar.setCancelable(false);
        pBar.show();
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment is declared as a click listener, but this handler acts on no view.
     */
    @Override
    public void onClick(View v) {

    }
}
