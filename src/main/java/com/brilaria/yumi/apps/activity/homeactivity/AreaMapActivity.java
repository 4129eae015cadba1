/*
 * Shows a map of regional prices for a chosen item. onCreate sets up the views and the map, then
 * requests the item list; once it arrives, the horizontal list's adapter selects its first entry
 * on first bind and requests area data for that class id, and each tap requests again. resultData
 * parses the area response into the point and polygon lists kept in fields, and addOverlay redraws
 * the map: a translucent polygon per area, then a dot and a text marker per point with the change
 * value colored by sign, then centers the map on the last point. Responses are parsed with Gson.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MapAreaBean;
import com.brilaria.yumi.apps.bean.PriceMapItemBean;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class AreaMapActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTime;
    private LinearLayout llBack;
    private RecyclerView recyclerViewItems;
    private LinearLayoutManager linearLayoutManager = null;

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * One formatter serves both the request's date parameter and the time label, as yyyy-MM-dd.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Price points from the latest area response, replaced on each successful request.
     */
    private List<MapAreaBean.DataBean.PointContentBean> infos = new ArrayList<>();
    /**
     * Areas from the latest response; each one holds a polygon's vertices and its fill color
     * string.
     */
    private List<MapAreaBean.DataBean.ContentBean> areaList = new ArrayList<>();
    private List<MapAreaBean.DataBean.ContentBean.ContentJsonArrayBean> areaList2 =  new ArrayList<>();

    private float zoomLevel;
    final int version = Build.VERSION.SDK_INT;
    /**
     * Index of the highlighted item; starts at 0 and follows the user's choice.
     */
    private int selectSource = 0;   // 当前选择的品种
    /**
     * The text view currently shown as selected, kept so that a tap can clear it before marking
     * the new one.
     */
    private View selectView;
    /**
     * Stays null until the first bind of the selected row, which uses it to send the first area
     * request only once.
     */
    private String classId = null;
    /**
     * red, green and blue are filled by changeArgb and read right after by addOverlay.
     */
    int red,green,blue,alpha;   // RGB(红、绿、蓝)和透明度(alpha)
    private List<PriceMapItemBean.DataBean.ContentBean> contentBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initMap because initMap works on the MapView that initView finds.
        setContentView(R.layout.activity_area_map);
        initView();
        initMap();
        initItem();
    }

    private void initItem() {
        OkHttpUtils
                .get()
                .url("http://api.example:8082/api/cornbPriceMap/address?")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getItemsResult(response);
                        hideNetLoadingProgressDialog();
                    }

                });
    }

    /**
     * On success a new adapter replaces the list, and its first bind starts the area request; on
     * failure the server's message is shown.
     */
    private void getItemsResult(String response) {
        PriceMapItemBean priceMapItemBean = resultBean(response);
        if (priceMapItemBean.isSuccess()){
            contentBeanList = priceMapItemBean.getData().getContent();
            AreaMapActivity.MyAdapter adapter = new AreaMapActivity.MyAdapter(contentBeanList);
            recyclerViewItems.setAdapter(adapter);
        }else{
            showCusToast(priceMapItemBean.getMessage());
        }

    }


    /**
     * 将color中的RGB取出
     * @param color
     */
    public void changeArgb(int color) {
        // Worked example: color 0xFF3366CC gives red 0x33 = 51, green 0x66 = 102 and blue 0xCC =
        // 204; the top alpha byte is dropped, and addOverlay applies its own alpha.
        red = (0xff0000 & color) >> 16;
        green = (0xff00 & color) >> 8;
        blue = (0xff & color);
    }

    //添加文字（标注点标题，涨跌和价格）和绘制区域（颜色和透明度）
    private void addOverlay() {
        // Clearing first removes the previous selection's overlays so that a new response does not
        // draw on top of them.
        mBaiduMap.clear();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.blue_circle);
        LatLng point = null;
        //绘制面
        List<LatLng> listLatLng = new ArrayList<>();
        //颜色
        for (int i=0;i<areaList.size();i++){
           // A single vertex list is reused for every area and cleared before each area's points
           // are added.
           listLatLng.clear();
            for (int j=0;j<areaList.get(i).getContentJsonArray().size();j++){
                listLatLng.add(new LatLng(areaList.get(i).getContentJsonArray().get(j).getLat(),areaList.get(i).getContentJsonArray().get(j).getLng()));
            }
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a color name, and throws
            // IllegalArgumentException for anything else.
            int color = Color.parseColor(areaList.get(i).getColor());//按字符串(“#ff0000”，“red”)生成color int值。
            changeArgb(color); //将color中的RGB取出
            // An alpha of 90 out of 255 fills the polygon at about 35 % opacity.
            OverlayOptions polygonOption = new PolygonOptions().points(listLatLng).fillColor(Color.argb(90, red, green, blue));
            //添加看图
            mBaiduMap.addOverlay(polygonOption);
        }


        //绘制标注点，标题和价格
        for(MapAreaBean.DataBean.PointContentBean info : infos){
            // point survives the loop, so after the last pass it holds the last point, which is
            // used to center the map.
            point = new LatLng(info.getLatitude(), info.getLongitude());

            // A draggable dot marker at layer 7; the text marker below is added at the same
            // position.
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmapDescriptor)
                    .zIndex(7)//设置marker所在层级
                    .draggable(true);//设置手势拖拽

            Marker marker = (Marker) mBaiduMap.addOverlay(option);


            //生成文字覆盖物
            //生成View
            View view = View.inflate(this, R.layout.marker_content, null);
            //填值
            TextView tvLanName = view.findViewById(R.id.tv_pay_type_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvUpDown = view.findViewById(R.id.tv_up_down);
            tvLanName.setText(info.getTITLE());
            tvContent.setText(info.getRESERVEDCHAR1());
            tvUpDown.setText(info.getRESERVEDCHAR2());

            //判断涨跌
            if (TextUtils.isEmpty(info.getRESERVEDCHAR2())){
                tvUpDown.setTextColor(ContextCompat.getColor(this,R.color.grey_90));
                tvUpDown.setText("-");
            }else if (info.getRESERVEDCHAR2().equals("-")){
                tvUpDown.setTextColor(ContextCompat.getColor(this,R.color.grey_90));
            }else {
                if (Integer.parseInt(info.getRESERVEDCHAR2()) > 0) {//涨
                    // The two branches set the same color; ContextCompat is used from API 23 and
                    // the Resources call below that.
                    if (version >= Build.VERSION_CODES.M) {
                        tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.red_e));
                    } else {
                        tvUpDown.setTextColor(getResources().getColor(R.color.red_e));
                    }
                } else if (Integer.parseInt(info.getRESERVEDCHAR2()) == 0) {//持平
                    if (version >= Build.VERSION_CODES.M) {
                        tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.grey_90));
                    } else {
                        tvUpDown.setTextColor(getResources().getColor(R.color.grey_90));
                    }
                } else {//跌
                    if (version >= Build.VERSION_CODES.M) {
                        tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.green_21));
                    } else {
                        tvUpDown.setTextColor(getResources().getColor(R.color.green_21));
                    }
                }
            }

            //生成BitmapDescriptor
            BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(view);
            //生成OverlayOption
            OverlayOptions option2 = new MarkerOptions()
                    .position(point)
                    .icon(bitmapDescriptor2);

            //绘制
            mBaiduMap.addOverlay(option2);
        }

        // point is still null when there are no price points, and the map is then left where it
        // was.
        if (point != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
    }

    private void initMap() {
        //将缩放按钮隐藏
        mMapView.showZoomControls(false);
        //去百度logo
        mMapView.removeViewAt(1);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.showMapPoi(false);
        //设置地图zoom显示
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7).build());
        mBaiduMap.setMapStatus(u);
        //地图缩放监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
                // 获取地图当前的缩放级别
                zoomLevel = arg0.zoom;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
            }
        });

    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewItems = findViewById(R.id.recyclerview_item_area);
        recyclerViewItems.setLayoutManager(linearLayoutManager);

        mMapView = (MapView) findViewById(R.id.baidu_map);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 网络请求
     * @param type
     * @param id
     */
    private void initData(final String type, String id) {
        // This dialog is hidden in both the error callback and the response callback.
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .get()
                .url("http://api.example:8082/api/areaPriceMap?")
                .addParams("date", sdf.format(new Date()))
                .addParams("classid", id)
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response may arrive after the activity is destroyed; skipping the
                        // parse then keeps the map from being drawn on after teardown.
                        if (!isDestroyed()) {
                            resultData(response,type);
                        }
                        hideNetLoadingProgressDialog();
                    }

                });
    }

    private void resultData(String response, String type) {
        MapAreaBean mapAreaBean = areaBean(response);
        // Only a successful response replaces infos and areaList and redraws the map.
        if (mapAreaBean.isSuccess()){
            infos = mapAreaBean.getData().getPointContent();
            areaList = mapAreaBean.getData().getContent();

            // ORIGINALTIME is read as epoch milliseconds and shown as yyyy-MM-dd. It is taken from
            // the first point, so it is only shown when the point list is not empty.
            if (!mapAreaBean.getData().getPointContent().isEmpty()) {
                tvTime.setText(sdf.format(Long.valueOf(mapAreaBean.getData().getPointContent().get(0).getORIGINALTIME())));
            }
            addOverlay();
        }else if (mapAreaBean.getCode().equals("-1001")){
            showCusToast(mapAreaBean.getMessage());
        }
    }

    private MapAreaBean areaBean(String response){
        Gson gson = new Gson();
        MapAreaBean areaBean = gson.fromJson(response, MapAreaBean.class);
        return areaBean;
    }

    private PriceMapItemBean resultBean(String response){
        Gson gson = new Gson();
        PriceMapItemBean priceItemBean = gson.fromJson(response, PriceMapItemBean.class);
        return priceItemBean;
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed together with the activity so the map releases its resources.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Binds item names into the horizontal list and starts area requests, both for the first
     * selection and on each tap.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<PriceMapItemBean.DataBean.ContentBean> goodsList;

        public MyAdapter(List<PriceMapItemBean.DataBean.ContentBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public AreaMapActivity.MyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = View.inflate(viewGroup.getContext(), R.layout.map_item_goods_item, null);
            AreaMapActivity.MyAdapter.MyViewHolder viewHolder = new AreaMapActivity.MyAdapter.MyViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AreaMapActivity.MyAdapter.MyViewHolder myViewHolder, final int i) {
            if (myViewHolder.textView == null) {
                return;
            }
            //默认选中第一项
            myViewHolder.textView.setSelected(selectSource == i);
            if (selectSource == i) {
                selectView = myViewHolder.textView;
                // classId is null only before the first request, so the first bind of the selected
                // row sends exactly one request; later rebinds of that row send none.
                if (classId == null) {
                    classId = goodsList.get(i).getClassId();
                    initData("day", classId);
                }
            }

            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap clears the old highlight, records the new position for later rebinds,
                    // scrolls to the row and requests that item's area data.
                    if (selectView != null) {
                        selectView.setSelected(false);
                    }
                    selectView = view;
                    selectSource = i;
                    view.setSelected(true);
                    recyclerViewItems.scrollToPosition(i);

                    classId = goodsList.get(i).getClassId();
                    initData("day", classId);
                }
            });
            myViewHolder.textView.setText(goodsList.get(i).getName());
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_name);
            }
        }
    }
}
