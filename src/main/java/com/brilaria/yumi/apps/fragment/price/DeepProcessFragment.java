/*
 * Shows deep-processing price data in a fragment with two lists, followed companies and price
 * changes, which are filled from HTTP GET responses parsed with Gson into bean classes. onResume
 * requests both lists, each time the fragment becomes visible it requests the update flags that
 * show or hide two badge icons, and a set of entry views open other activities through one click
 * handler. Both list adapters are built with this fragment; the public isAttention and
 * cancelAttention methods send a follow or unfollow request and, on success, request both lists
 * again. Before the layout is inflated, a map style file is copied from assets and registered, and
 * the map methods draw one marker per area returned by a map endpoint.
 */
package com.brilaria.yumi.apps.fragment.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.activity.priceactivity.CalculatorActivity;
import com.brilaria.yumi.apps.activity.priceactivity.DoorCarActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceAllActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceExActivity;
import com.brilaria.yumi.apps.activity.priceactivity.TestMapActivity;
import com.brilaria.yumi.apps.adapter.AttentionPriceDataAdapter;
import com.brilaria.yumi.apps.adapter.DeepPriceDataAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.DeepAttentionBean;
import com.brilaria.yumi.apps.bean.DeepMapBean;
import com.brilaria.yumi.apps.bean.DeepPointBean;
import com.brilaria.yumi.apps.bean.DeepPriceListBean;
import com.brilaria.yumi.apps.bean.IsShowTipsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so that one onClick method, switching on the view id, handles
 * all five entry views registered in initView.
 */
public class DeepProcessFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DeepPriceDataAdapter deepPriceDataAdapter;
    private RecyclerView attenRecyclerView;
    private LinearLayoutManager attenLayoutManager;
    private AttentionPriceDataAdapter attentionPriceDataAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private RelativeLayout llDoorCar;
    private LinearLayout llBgjc;
    private LinearLayout llZc;
    private RelativeLayout rlCal;
    private RelativeLayout rlPriceAll;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Area entries from the last successful map response; addOverlay reads them both to place
     * markers and to choose the camera target.
     */
    private List<DeepMapBean.DataBean.ContentBean> infos;
    private ImageView carTips;
    private ImageView priceTips;
    private RelativeLayout llAttentionItem;
    private TextView attenAcount;
    /**
     * File name that setMapCustomFile uses for the style copy in the app's files directory, and
     * also for the path it registers with MapView.
     */
    private String path = "price_map_two.json";

    /**
     * The style file is copied and registered before inflation, so the file exists by the time the
     * views are built. Inflating with a null root means the root layout's own layout_* attributes
     * are not resolved against the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置自定义地图样式
        setMapCustomFile(getActivity(), path);
        View view = inflater.inflate(R.layout.fragment_car_price_data, null);
        initView(view);
        return view;
    }

    /**
     * Finds the views, sets up both lists with empty adapters that the network callbacks fill
     * later, and wires refresh and click listeners. A GridLayoutManager with span count 1 lays
     * items out as a single column.
     */
    private void initView(View view) {
        rlCal = (RelativeLayout) view.findViewById(R.id.rl_cal);
        rlPriceAll = (RelativeLayout) view.findViewById(R.id.rl_price_look);
        llBgjc = (LinearLayout) view.findViewById(R.id.ll_bgjc);
        llZc = (LinearLayout) view.findViewById(R.id.ll_zc);
        carTips = (ImageView) view.findViewById(R.id.iv_car_tip);
        priceTips = (ImageView) view.findViewById(R.id.iv_price_tip);

        //刷新
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);

        llAttentionItem = (RelativeLayout) view.findViewById(R.id.ll_attention_item);
        attenAcount = (TextView) view.findViewById(R.id.tv_atten_account);
        attenRecyclerView = (RecyclerView) view.findViewById(R.id.atten_price_recyclerview);
        attenLayoutManager = new GridLayoutManager(getActivity(), 1);
        attenRecyclerView.setLayoutManager(attenLayoutManager);
        attentionPriceDataAdapter = new AttentionPriceDataAdapter(getContext(), new ArrayList<>(), this);
        attenRecyclerView.setAdapter(attentionPriceDataAdapter);

        recyclerView = (RecyclerView) view.findViewById(R.id.deep_price_recyclerview);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        deepPriceDataAdapter = new DeepPriceDataAdapter(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(deepPriceDataAdapter);
        // Fixed size tells RecyclerView that content changes do not resize it; with nested
        // scrolling off, the list does not take part in nested scrolling inside the refresh
        // layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-down refresh is enabled and pull-up loading is disabled.
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(false);
        // 刷新监听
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

        llDoorCar = (RelativeLayout) view.findViewById(R.id.ll_door_car);

        // All five entry views send their clicks to this fragment's onClick.
        llDoorCar.setOnClickListener(this);
        llBgjc.setOnClickListener(this);
        llZc.setOnClickListener(this);
        rlPriceAll.setOnClickListener(this);
        rlCal.setOnClickListener(this);
    }

    /**
     * 地图的参数
     * @param level
     */
    private void initMapData(String level) {
        mBaiduMap.clear();
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/map?")
                .addParams("level", level)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        resultData(response);
                    }
                });
    }

    /**
     * A successful response replaces infos and draws the markers. A failure with code "-1001"
     * shows the server message, and any other failure changes nothing.
     */
    private void resultData(String response) {
        DeepMapBean deepMapBean = deepMapBean(response);
        if (deepMapBean.isSuccess()) {
            infos = deepMapBean.getData().getContent();
            addOverlay();
        } else if (deepMapBean.getCode().equals("-1001")) {
            showCusToast(deepMapBean.getMessage());
        }
    }

    private void addOverlay() {
        // Converts each entry to a fastjson JSONObject to check whether lng is present and
        // non-null; entries failing that check or with latitude 0 get no marker.
        for (DeepMapBean.DataBean.ContentBean info : infos) {
            //判断是否存在lng
            JSONObject object = (JSONObject) JSONObject.toJSON(info);
            if (object.containsKey("lng") && object.get("lng") != null && info.getLat() != 0) {
                // The marker icon is a bitmap rendered from an inflated deep_marker layout: the
                // area name as the title and the count inside the content text, e.g. num 5 gives
                // "今日5家再收", with the go label made visible.
                View v = View.inflate(getActivity(), R.layout.deep_marker, null);
                TextView view1 = (TextView) v.findViewById(R.id.tv_pay_type_title);
                TextView view2 = (TextView) v.findViewById(R.id.tv_content);
                TextView tv_go = (TextView) v.findViewById(R.id.tv_go);
                tv_go.setVisibility(View.VISIBLE);
                view1.setText(info.getAreaName());
                view2.setText("今日" + info.getNum() + "家再收");
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(v);
                LatLng point = new LatLng(info.getLat(), info.getLng());
                MarkerOptions option = new MarkerOptions().position(point)
                        .icon(bitmap).draggable(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
            }
        }
        // Centers the camera on the first entry of infos, whether or not that entry received a
        // marker.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(infos.get(0).getLat(), infos.get(0).getLng()));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Setting the listener on every call replaces the previous one; a click on any marker
        // opens TestMapActivity, whichever marker it is.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(getActivity(), TestMapActivity.class);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Creates a new Gson per call and maps the response onto DeepMapBean; malformed JSON makes
     * Gson throw inside the response callback.
     */
    private DeepMapBean deepMapBean(String json) {
        Gson gson = new Gson();
        DeepMapBean deepMapBean = gson.fromJson(json, DeepMapBean.class);
        return deepMapBean;
    }

    /**
     * Reads the login token from SharedPreferences and requests the followed-price list; a failure
     * shows a toast and leaves the current list in place.
     */
    private void initAttentionData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/attentionPrice?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络请求失败，关注数据未更新");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getAttentionList(response);
                    }
                });

    }

    /**
     * Only a successful response changes the UI. A non-empty list shows the follow section with
     * its count in the header, e.g. three entries give "关注(3)", and replaces the adapter data; an
     * empty list hides the section.
     */
    private void getAttentionList(String response) {
        DeepAttentionBean deepAttentionBean = deepAttentionBean(response);
        if (deepAttentionBean.isSuccess()) {
            List<DeepAttentionBean.DataBean.ContentBean> content = deepAttentionBean.getData().getContent();
            if (content.size() > 0) {
                llAttentionItem.setVisibility(View.VISIBLE);
                int size = content.size();
                attenAcount.setText("关注(" + size + ")");
                // The adapter is cleared before setDataList, so the old entries are dropped before
                // the new content is handed over.
                attentionPriceDataAdapter.clear();
                attentionPriceDataAdapter.setDataList(content);
            } else {
                llAttentionItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as initAttentionData, but for the price-change list.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/changePrice?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络请求失败，价格数据未更新");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getDeepPriceList(response);
                    }
                });
    }

    /**
     * On success the adapter content is cleared and replaced; on failure the old list stays and no
     * message is shown.
     */
    private void getDeepPriceList(String response) {
        DeepPriceListBean deepPriceListBean = deepPriceListBean(response);
        if (deepPriceListBean.isSuccess()) {
            List<DeepPriceListBean.DataBean.ContentBean> content = deepPriceListBean.getData().getContent();
            deepPriceDataAdapter.clear();
            deepPriceDataAdapter.setDataList(content);
        }
    }

    /**
     * The loading dialog is shown first, so both branches must hide it. Status "1" means already
     * followed: the dialog is hidden at once with a toast and no request is sent. Any other status
     * sends isAttention=1 for the company, and a network error only hides the dialog.
     */
    public void isAttention(String deep_company_id, String status) {
        this.showNetLoadingProgressDialog(null);
        if (status.equals("1")){
            this.hideNetLoadingProgressDialog();
            showCusToast("已关注");
        }else {
            String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
            OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/attention?")
                    .addParams("token", token)
                    .addParams("deepCompanyId", deep_company_id)
                    .addParams("isAttention", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            getResultMessage(response);
                        }
                    });
        }
    }

    /**
     * Uses the same endpoint as isAttention with isAttention=0; the dialog is shown before the
     * request and hidden by the error handler or by getCancelResultMessage.
     */
    public void cancelAttention(String deep_company_id) {
        this.showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/attention?")
                .addParams("token", token)
                .addParams("deepCompanyId", deep_company_id)
                .addParams("isAttention", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getCancelResultMessage(response);
                    }
                });
    }

    /**
     * The reply is parsed as DeepPriceListBean only for its success flag and message. On success
     * both lists are requested again; these requests are asynchronous, so the dialog closes and
     * the toast appears before the new data arrives.
     */
    private void getCancelResultMessage(String response) {
        DeepPriceListBean deepPriceListBean = deepPriceListBean(response);
        if (deepPriceListBean.isSuccess()) {
            //刷新数据
            initAttentionData();
            initData();
            hideNetLoadingProgressDialog();
            showCusToast("取消关注成功");
        }else {
            hideNetLoadingProgressDialog();
            showCusToast(deepPriceListBean.getMessage());
        }
    }

    /**
     * Mirrors getCancelResultMessage for a follow; the two reloads are independent asynchronous
     * requests, so their call order does not decide which finishes first.
     */
    private void getResultMessage(String response) {
        DeepPriceListBean deepPriceListBean = deepPriceListBean(response);
        if (deepPriceListBean.isSuccess()) {
            //刷新数据
            initData();
            initAttentionData();
            hideNetLoadingProgressDialog();
            showCusToast("关注成功");
        }else {
            hideNetLoadingProgressDialog();
            showCusToast(deepPriceListBean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // ll_bgjc opens PriceExActivity with extra type "1", and ll_zc opens ReViewDetailActivity
        // with type "3"; the others start their activities without extras, and unknown ids do
        // nothing.
        switch (v.getId()){
            case R.id.ll_bgjc:
                Intent intent = new Intent(getActivity(), PriceExActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.ll_door_car://上门看车
                startActivity(new Intent(getActivity(), DoorCarActivity.class));
                break;
            case R.id.ll_zc:
                Intent intent2 = new Intent(getActivity(), ReViewDetailActivity.class);
                intent2.putExtra("type","3");
                startActivity(intent2);
                break;
            case R.id.rl_cal://计算器
                startActivity(new Intent(getActivity(), CalculatorActivity.class));
                break;
            case R.id.rl_price_look://全国车价查看
                startActivity(new Intent(getActivity(), PriceAllActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            showTips();
        }
    }

    /**
     * Requests the update flags without a token; the error handler only hides the loading dialog
     * and shows no message.
     */
    private void showTips() {
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/renewal?").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                isShowTips(response);
            }
        });
    }

    /**
     * Each badge is hidden when its flag equals "0" and shown for any other value. For example,
     * carRenewal "0" and priceRenewal "1" hide the car badge and show the price badge. An
     * unsuccessful response shows the server message.
     */
    private void isShowTips(String response) {
        IsShowTipsBean isShowTipsBean = isShowTipsBean(response);
        if (isShowTipsBean.isSuccess()) {
            if (isShowTipsBean.getData().getContent().getCarRenewal().equals("0")) {
                carTips.setVisibility(View.GONE);
            }else {
                carTips.setVisibility(View.VISIBLE);
            }
            if (isShowTipsBean.getData().getContent().getPriceRenewal().equals("0")) {
                priceTips.setVisibility(View.GONE);
            }else {
                priceTips.setVisibility(View.VISIBLE);
            }
        }else {
            showCusToast(isShowTipsBean.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新数据
        initData();
        initAttentionData();
    }

    /**
     * This and the following helpers each create a Gson and map the JSON onto one bean class,
     * following the same pattern as deepMapBean.
     */
    private IsShowTipsBean isShowTipsBean(String json) {
        Gson gson = new Gson();
        IsShowTipsBean isShowTipsBean = gson.fromJson(json, IsShowTipsBean.class);
        return isShowTipsBean;
    }

    private DeepPriceListBean deepPriceListBean(String json) {
        Gson gson = new Gson();
        DeepPriceListBean deepPriceListBean = gson.fromJson(json, DeepPriceListBean.class);
        return deepPriceListBean;
    }

    private DeepAttentionBean deepAttentionBean(String json) {
        Gson gson = new Gson();
        DeepAttentionBean deepAttentionBean = gson.fromJson(json, DeepAttentionBean.class);
        return deepAttentionBean;
    }

    private DeepPointBean deepPointBean(String json) {
        Gson gson = new Gson();
        DeepPointBean deepPointBean = gson.fromJson(json, DeepPointBean.class);
        return deepPointBean;
    }

    /**
     * Reads the asset price_map_two.json into a buffer sized by available(), writes it to the
     * app's files directory under PATH, closes both streams in finally, and then registers that
     * file path with MapView.
     */
    private void setMapCustomFile(Context context, String PATH) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            // The asset name is fixed here, while PATH only sets the name of the copy.
            inputStream = context.getAssets().open("price_map_two.json");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir().getAbsolutePath();
            File f = new File(moduleName + "/" + PATH);
            // Any existing copy is deleted and recreated, so each call rewrites the file from the
            // asset content.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            out = new FileOutputStream(f);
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
        // The registered path is built from the same directory and PATH as the file written above.
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
