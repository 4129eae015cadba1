/*
 * Displays a price map: a horizontal strip of items from one HTTP request, and a Baidu map showing
 * price markers for the selected item from a second request. onCreate writes the map style file,
 * inflates the layout, starts the item request and configures the map. When the first item is
 * bound with no classId set yet, the price request starts, and its response feeds resultData, then
 * addOverlay, which draws the markers and moves the camera. The day, week, month and refresh taps,
 * and taps on items, all re-run initData. The selected item's classId, centre and zoom are shared
 * fields that addOverlay reads.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeMapBean;
import com.brilaria.yumi.apps.bean.PriceMapItemBean;
import com.brilaria.yumi.apps.utils.TradeUtils;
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

/**
 * 首页--行情图
 */
public class PriceMapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private float mLastX;


    private boolean modeFlag = true;
    private TextView tvDay,tvWeek,tvMonth,tvTime; // 日 周 月
    private RelativeLayout llItem,RlItem;

    /**
     * 全局变量定义
     */
    private LinearLayout llBack,llRefresh;
    private RecyclerView recyclerViewItems;

    /**
     *   定位相关声明
     */
    private LocationClient mLocationClient; // 定位监听client
    private BitmapDescriptor bitmapDescriptor;

    /**
     * Starts empty and is replaced by each successful price response; addOverlay draws one label
     * per entry.
     */
    private List<HomeMapBean.DataBean.ContentBean> infos = new ArrayList<>();
    /**
     * Item list from the address request; it is also the list the adapter shows.
     */
    private List<PriceMapItemBean.DataBean.ContentBean> contentBeanList;
    /**
     * Name of the style file written under the app's files directory. The asset opened in
     * setMapCustomFile is named separately, with the same text.
     */
    private String path = "price_map.json";
    /**
     * Used both for the date query parameter and for the time label, so both show yyyy-MM-dd text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read once per instance and compared with Build.VERSION_CODES.M to choose how marker colours
     * are resolved.
     */
    final int version = Build.VERSION.SDK_INT;
    private LinearLayoutManager linearLayoutManager = null;

    /**
     * Stays null until the selected item is first bound or tapped. onBindViewHolder uses null as
     * the sign that the first price load has not started yet.
     */
    private String classId = null;
    private double latitude;
    private double longitude;
    /**
     * Holds the int default of 0 until an item supplies its zoom level. It sets both the camera
     * zoom and the circle markers' zIndex.
     */
    private int zoomLevel;
    /**
     * Holds the highlighted TextView so a tap can clear its selected state before selecting the
     * new one.
     */
    private View selectView; // 当前选中的item
    /**
     * Adapter position of the highlighted item. Its default of 0 makes the first item the initial
     * selection.
     */
    private int selectSource = 0;

    /**
     * 初始 行情图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the custom style path is already set when the layout
        // creates the MapView.
        setMapCustomFile(this, path);
        setContentView(R.layout.activity_price_map);
        initView();
        initItem();
        initMap();
    }

    /**
     * 设置Item适配器
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        /**
         * Holds the list passed in by reference; getItemsResult passes contentBeanList itself.
         */
        List<PriceMapItemBean.DataBean.ContentBean> goodsList;

        public MyAdapter(List<PriceMapItemBean.DataBean.ContentBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent skips the XML root's layout params, so RecyclerView
            // supplies its default params for the item.
            View view = View.inflate(viewGroup.getContext(), R.layout.map_item_goods_item, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            // Guards against an item layout with no R.id.item_name view; such a row gets no text
            // and no click handling.
            if(myViewHolder.textView == null) return;

            // Selected state is set on every bind, so recycled holders never keep a stale
            // highlight.
            myViewHolder.textView.setSelected(selectSource == position);
            if (selectSource == position){
                selectView = myViewHolder.textView;
                // Only the first bind of the selected position loads prices. Later binds of the
                // same position skip this because classId is no longer null.
                if (classId == null) {
                    classId = goodsList.get(position).getClassId();
                    latitude = goodsList.get(position).getCenterLatitude();
                    longitude = goodsList.get(position).getCenterLongitude();
                    zoomLevel = goodsList.get(position).getZoomLevel();

                    initData("day", classId);
                }
            }

            // The listener captures this bind's position. Tapping it selects that row, loads its
            // day prices and resets the tabs to Day.
            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears the previous highlight first; without this, two rows could show as
                    // selected.
                    if (selectView != null) {
                        selectView.setSelected(false);
                    }

                    selectView = v;
                    selectSource = position;
                    v.setSelected(true);
                    recyclerViewItems.scrollToPosition(position);
                    // initData is called before the zoom and centre below are updated. This still
                    // works because the request finishes asynchronously, so the response is
                    // handled after those fields change.
                    classId = goodsList.get(position).getClassId();
                    initData("day", classId);

                    // Loading uses "day", so the Day tab is highlighted to match.
                    tvDay.setBackgroundResource(R.color.grey_40);
                    tvWeek.setBackgroundResource(R.color.grey_10);
                    tvMonth.setBackgroundResource(R.color.grey_10);


                    //最小可视范围
                    zoomLevel = goodsList.get(position).getZoomLevel();
                    // These are the camera target addOverlay animates to once the new prices
                    // arrive.
                    latitude = goodsList.get(position).getCenterLatitude();
                    longitude = goodsList.get(position).getCenterLongitude();
                }
            });

            myViewHolder.textView.setText(goodsList.get(position).getName());

        }

        @Override
        public int getItemCount() {
            // The size of the list held by the adapter; the strip is empty if the response held no
            // items.
            return goodsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_name);
            }
        }
    }

    /**
     * Finds the tab, refresh and panel views and wires their clicks. It also shows the loading
     * dialog that initItem's callbacks hide.
     */
    private void initView() {
        // 加载框
        showNetLoadingProgressDialog(null);

        linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation turns the item list into a single scrolling strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewItems = findViewById(R.id.recyclerview_item);
        recyclerViewItems.setLayoutManager(linearLayoutManager);

        llRefresh = (LinearLayout)findViewById(R.id.ll_refresh);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDay = (TextView) findViewById(R.id.tv_compare_day);
        tvWeek = (TextView) findViewById(R.id.tv_compare_week);
        tvMonth= (TextView) findViewById(R.id.tv_compare_month);

        llItem = (RelativeLayout) findViewById(R.id.ll_item);
        RlItem = (RelativeLayout) findViewById(R.id.rl_item);
        // bringToFront moves each panel to the top of its parent's drawing order, so they draw
        // over their siblings.
        llItem.bringToFront();
        RlItem.bringToFront();

        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        llRefresh.setOnClickListener(this);

    }

    /**
     * 访问接口  下面条形滚动条 Items 列表
     */

    private void initItem() {

        // Requests the item list with the user token; the response drives adapter creation and,
        // through binding, the first price load.
        OkHttpUtils.get().url("http://api.pricemap.example:8082/api/cornbPriceMap/address?")
                .addParams("token", TradeUtils.Token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
                showCusToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String s, int id) {
                // Parsing runs before the dialog is hidden. If the result is not a success, a
                // toast shows the server message and no adapter is set.
                getItemsResult(s);
                hideNetLoadingProgressDialog();
            }
        });
    }

    private void getItemsResult(String res){
        PriceMapItemBean result = resultBean(res);

        // A successful result replaces contentBeanList and installs a new adapter. Binding its
        // first row then starts the day price load.
        if (result.isSuccess()){
            contentBeanList = result.getData().getContent();
            MyAdapter adapter = new MyAdapter(contentBeanList);
            recyclerViewItems.setAdapter(adapter);

        }else {
            showCusToast(result.getMessage());
        }
    }

    /**
     * 访问接口  获取行情图所有数据
     */

    private void initData(final String type, String classid) {

        // Each call shows the loading dialog; it is hidden on error or after the response has been
        // drawn.
        showNetLoadingProgressDialog(null);

        // The server receives today's date and the classId, but not type. Day, week and month
        // therefore fetch the same data, and type only picks which change field the markers show.
        OkHttpUtils.get().url("http://api.pricemap.example:8082/api/cornbPriceMap/price?")
                .addParams("date",sdf.format(new Date()))
                .addParams("classid",classid)
                .addParams("token", TradeUtils.Token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                // type is passed through unchanged so resultData and addOverlay know which change
                // column to render.
                resultData(s,type);
                hideNetLoadingProgressDialog();
            }
        });
    }

    /**
     * 地图 设置oncreate
     */

    private void initMap() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.map);

        // Custom styling is switched on here; its path was already set in setMapCustomFile.
        MapView.setMapCustomEnable(true);
        mMapView.showZoomControls(false);
        // Removes the MapView's child at index 1, which assumes the view has at least two
        // children.
        mMapView.removeViewAt(1);

        mBaiduMap = mMapView.getMap();

        // 设置地图不显示点标注
        mBaiduMap.showMapPoi(false);
        //设置地图放大级别
        mMapView.getMap().setMaxAndMinZoomLevel(12, 5);

        // zoomLevel is still its default of 0 here, because items arrive later. The later zoom
        // comes from addOverlay's camera animation.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build());
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * Manipulated data before the callback is executed on the map。
             * @param status
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * Manipulated data before the callback is executed on the map
             * @param mapStatus
             * @param onMapStatusChangeListener
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int onMapStatusChangeListener) {

            }

            /**
             * The map is manipulated and the callback is executed.
             * @param status
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * The map has been manipulated and callbacks have been implemented.
             * @param status
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {

            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

    }

    /**
     * Redraws all markers from infos. Each entry gets a blue circle marker plus a second marker at
     * the same LatLng whose icon is a rendered label view.
     */
    private void addOverlay(String type){

        // Clearing first stops markers from the previous response staying on the map after a tab
        // or item change.
        mBaiduMap.clear();
        // One descriptor is built and shared by every circle marker in this pass.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.blue_circle);

        for (HomeMapBean.DataBean.ContentBean info: infos) {

            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            // zIndex uses the selected item's zoom level, so all circles in one pass share the
            // same layer.
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).
                    icon(descriptor).zIndex(zoomLevel).draggable(true);

            /*
             * view 构建Marker
             */

            /* 设置title,content ,TextView  屏幕中心点偏移  */
            View marker = View.inflate(PriceMapActivity.this, R.layout.marker_content,null);
            marker.bringToFront();
            LinearLayout llContent = (LinearLayout)marker.findViewById(R.id.ll_marker);
            TextView title = (TextView)marker.findViewById(R.id.tv_pay_type_title);
            TextView content = (TextView)marker.findViewById(R.id.tv_content);
            TextView upDown = (TextView)marker.findViewById(R.id.tv_up_down);
            title.setText(info.getTITLE());
            content.setText(info.getRESERVEDCHAR1());
            // The view has not been laid out yet, so x and y come from its unmeasured state: 0
            // unless the layout sets a translation.
            final int x = (int) llContent.getX();
            final int y = (int) llContent.getY();

            // Position codes 0 to 3 move the label around its point. For example, code 1 with x =
            // 0 gives a left margin of 160 and a bottom margin of −20; codes outside 0 to 3 keep
            // the XML margins.
            if (info.getPosition() == 1){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                // The negative bottom margin pulls the label down toward the point.
                layoutParams.setMargins(x + 160, 0, 0, -20);
                llContent.setLayoutParams(layoutParams);
            }else if (info.getPosition() == 3){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                // The right margin here is the param width plus y plus 100. With y = 0 this is
                // width + 100, and for a WRAP_CONTENT width (−2) that comes to 98.
                layoutParams.setMargins(x, layoutParams.topMargin, layoutParams.width + y + 100, -18);
                llContent.setLayoutParams(layoutParams);
            }else if (info.getPosition() == 2){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(0, 0, 100, -20);
                llContent.setLayoutParams(layoutParams);
            }else if (info.getPosition() == 0){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(160, 0, 0, 0);
                llContent.setLayoutParams(layoutParams);
            }

            /* 微调Marker 位置 */

            if (info.getTITLE().equals("中粮龙江县")){
                // These title-specific checks run after the position switch and replace all four
                // margins. A matching title therefore overrides its position code, and the checks
                // compare exact title text.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, -10);
                llContent.setLayoutParams(layoutParams);
            }

            if (info.getTITLE().equals("青冈龙凤")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(100, 0, 0, 0);
                llContent.setLayoutParams(layoutParams);
            }

            if (info.getTITLE().equals("中粮肇东")){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(x, layoutParams.topMargin, layoutParams.width + y + 100, -20);
                llContent.setLayoutParams(layoutParams);
            }

            if (info.getTITLE().equals("京粮龙江")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(x, layoutParams.topMargin, 180, -20);
                llContent.setLayoutParams(layoutParams);
            }

            if (info.getTITLE().equals("公主岭黄龙及中粮")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(x, layoutParams.topMargin, y + layoutParams.width + 100, -10);
                llContent.setLayoutParams(layoutParams);
            }

            if (info.getTITLE().equals("依安鹏程")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, -10);
                llContent.setLayoutParams(layoutParams);
            }

            // Day shows RESERVEDCHAR2, week RESERVEDCHAR3, month RESERVEDCHAR4. Positive numbers
            // are red, zero grey, negative green.
            if (type.equals("day")) {
                upDown.setText(info.getRESERVEDCHAR2());
                // An empty or null value is shown as "-" in grey.
                if (TextUtils.isEmpty(info.getRESERVEDCHAR2())) {
                    upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                    upDown.setText("-");
                }
                else if (info.getRESERVEDCHAR2().equals("-")) {
                    upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                }
                else {
                    // Any value other than empty or "-" must be a whole number; Integer.parseInt
                    // throws NumberFormatException otherwise, for example on "1.5".
                    int change = Integer.parseInt(info.getRESERVEDCHAR2());
                    if (change > 0) {
                        // From API 23 colours come through ContextCompat; older versions call
                        // Resources.getColor directly.
                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.red_e));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.red_e));
                        }
                    } else if (change == 0) {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.grey_90));
                        }

                    } else {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.green_21));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.green_21));
                        }

                    }
                }
            }
            // Same rules as day, except that a literal "-" keeps the layout's default text colour
            // instead of being set to grey.
            if (type.equals("week")) {
                upDown.setText(info.getRESERVEDCHAR3());
                if (TextUtils.isEmpty(info.getRESERVEDCHAR3())) {
                    upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                    upDown.setText("-");
                }
                else if (info.getRESERVEDCHAR3().equals("-")) {
                    // "-" 保持默认颜色
                }
                else {
                    int change = Integer.parseInt(info.getRESERVEDCHAR3());
                    if (change > 0) {
                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.red_e));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.red_e));
                        }
                    } else if (change == 0) {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.grey_90));
                        }

                    } else {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.green_21));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.green_21));
                        }

                    }
                }
            }
            if (type.equals("month")) {
                upDown.setText(info.getRESERVEDCHAR4());
                if (TextUtils.isEmpty(info.getRESERVEDCHAR4())) {
                    upDown.setText("-");
                    // For month, the empty case resolves grey through Resources.getColor on every
                    // API level.
                    upDown.setTextColor(getResources().getColor(R.color.grey_90));
                }
                else if (info.getRESERVEDCHAR4().equals("-")) {
                    // "-" 保持默认颜色
                }
                else {
                    int change = Integer.parseInt(info.getRESERVEDCHAR4());
                    if (change > 0) {
                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.red_e));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.red_e));
                        }
                    } else if (change == 0) {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.grey_90));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.grey_90));
                        }

                    } else {

                        if (version >= Build.VERSION_CODES.M) {
                            upDown.setTextColor(ContextCompat.getColor(PriceMapActivity.this, R.color.green_21));
                        } else {
                            upDown.setTextColor(getResources().getColor(R.color.green_21));
                        }

                    }
                }
            }

            // The circle marker is added before the label, and both use the same LatLng.
            Marker mMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));
            // The label view's current look, with text, colour and margins, is captured as a
            // bitmap, so later changes to the view do not reach the map.
            BitmapDescriptor bmp = BitmapDescriptorFactory.fromView(marker);

            MarkerOptions markerOptions1 = new MarkerOptions().position(latLng).icon(bmp);
            mBaiduMap.addOverlay(markerOptions1);

            // This runs once per entry with the same target, so the camera ends on the selected
            // item's centre and zoom. When infos is empty the camera does not move.
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(latitude,longitude)).zoom(zoomLevel);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 接收返回数据  JSON 数据展示
     * @param s
     */
    private void resultData(String s,String type){

        // Parses the price JSON; a successful result replaces infos before redrawing.
        HomeMapBean result = priceBean(s);
        if (result.isSuccess()){

            infos = result.getData().getContent();
            if (!infos.isEmpty()) {
                // The time label comes from the first entry only, formatted as yyyy-MM-dd.
                tvTime.setText(sdf.format(infos.get(0).getORIGINALTIME()));
            }
            addOverlay(type);

        } else if (result.getCode().equals("-1001")){

            // Only code "-1001" shows its message; any other failure leaves the map and infos
            // unchanged, with no notice.
            showCusToast(result.getMessage());
        }
    }


    /**
     * 设置百度地图自定义地图主题
     * 通过加载本地模板文件的方式，给出模板文件的绝对路径
     */
    private void setMapCustomFile(Context context, String PATH) {
        // Copies the style JSON from assets into the files directory, then points MapView's static
        // style path at that copy.
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets()
                    .open("price_map.json");
            // The buffer is sized from available(), and a single read fills it.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir().getAbsolutePath();
            File f = new File(moduleName + "/" + PATH);
            // Any old copy is deleted and the file recreated, so each launch writes the current
            // asset contents.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            out = new FileOutputStream(f);
            out.write(b);

        } catch (IOException e) {
            // The error is only printed; the style path below is still set even if the copy
            // failed.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Set custom graphic file for map style
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    /**
     * Gson maps the price response onto HomeMapBean.
     */
    private HomeMapBean priceBean(String str){

        return new Gson().fromJson(str, HomeMapBean.class);
    }


    @Override
    public void onClick(View view) {
        // Each of the Day, Week and Month tabs highlights itself with grey_40, greys the other two
        // with grey_10, and reloads with its type. If they are tapped before the item list loads,
        // classId is still null.
        switch (view.getId()){

            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_compare_day:
                tvDay.setBackgroundResource(R.color.grey_40);
                tvWeek.setBackgroundResource(R.color.grey_10);
                tvMonth.setBackgroundResource(R.color.grey_10);
                initData("day",classId);
                break;

            case R.id.tv_compare_week:
                tvWeek.setBackgroundResource(R.color.grey_40);
                tvDay.setBackgroundResource(R.color.grey_10);
                tvMonth.setBackgroundResource(R.color.grey_10);
                initData("week",classId);
                break;

            case R.id.tv_compare_month:
                tvMonth.setBackgroundResource(R.color.grey_40);
                tvWeek.setBackgroundResource(R.color.grey_10);
                tvDay.setBackgroundResource(R.color.grey_10);
                initData("month",classId);
                break;

            // Refresh reloads day data for the current classId and resets the highlight to Day.
            case R.id.ll_refresh:
                initData("day", classId);
                tvDay.setBackgroundResource(R.color.grey_40);
                tvWeek.setBackgroundResource(R.color.grey_10);
                tvMonth.setBackgroundResource(R.color.grey_10);
                break;
        }
    }

    /**
     * Gson maps the item response onto PriceMapItemBean.
     */
    private PriceMapItemBean resultBean(String str){

        return new Gson().fromJson(str, PriceMapItemBean.class);
    }


    @Override
    public void onDestroy() {
        // Forwards destruction to the MapView before the activity's own onDestroy; the null check
        // covers a destroy that happens before initMap assigned it.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

}
