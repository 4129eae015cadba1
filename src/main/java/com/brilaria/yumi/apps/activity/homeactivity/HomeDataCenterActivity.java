/*
 * Shows price details for one information item, chosen by the "infoId" intent extra. On create it
 * sends two list requests: the one carrying the token goes to priceData, which collects that
 * item's city prices, fills the list under a header, picks the first city and asks for its daily
 * series through getDatas. The other request only stores the content list in data. Tapping the
 * place row opens a popup over the same city list, and a choice sets cityId and asks for that
 * city's series through getChartData. Both series responses go to processChartData, which reverses
 * the points, plots them against 1-based x positions and writes three time labels.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.HomeDataCenterAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.yumi.apps.bean.HomeDataChatxyBean;
import com.brilaria.yumi.apps.utils.LineChartManager;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for both the back row and the place row. Network callbacks and
 * popup handlers share the fields below, so each reads whatever the latest response left there.
 */
public class HomeDataCenterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout imgBack;   // 页面返回 键
    private List<HomeDataBean.DataBean.ContentBean> data;
    private LinearLayoutManager layoutManager;
    private RecyclerView dataPriceRecyclerView;
    private LineChartManager lineChartManager1;
    private LineChart lineChart1;
    private LinearLayout placeList;
    private TextView tvData01, tvData02, tvData04, todayPrice, today, tvtwoList;
    private ImageView imgTwo;
    private GoodDataListAdapter goodDataAdapter;
    private ListView twoListView;
    private PopupWindow areaSelectPopup;
    /**
     * City price rows of the selected item, set by priceData only when that list is non-empty.
     * Popup positions index straight into it.
     */
    private List<HomeDataBean.DataBean.ContentBean.CityPriceBean> areaData;
    private AreaDataListAdapter areaDataListAdapter;
    private LineChart lineChart;
    /**
     * todayss holds the "day" extra, which is copied into the header's today field when a matching
     * item is found.
     */
    private String todayss, infoId;
    /**
     * Passed to getChartData as the count argument after a city is picked.
     */
    private String chooseDay = "365";
    private ArrayAdapter<HomeDataBean.DataBean.ContentBean> placeDataAdapter;
    private ArrayAdapter<HomeDataBean.DataBean.ContentBean> typeAdapter;
    /**
     * defInfoId is the info_id for both series requests. defCityId is the first city of the item,
     * and cityId is the city last picked in the popup.
     */
    private String defInfoId, cityId, defCityId;
    /**
     * Alias of this, used by the field initializer for token and by code that builds views.
     */
    HomeDataCenterActivity context = this;
    List<String> xDataList = new ArrayList<>();
    List<Entry> yDataList = new ArrayList<>();
    /**
     * Latest series, reversed in place. The previous response's list is cleared before it is
     * replaced.
     */
    List<HomeDataChatxyBean.DataBean.ContentBean> list;

    /**
     * Read once while the instance is being built, before onCreate runs, so a token stored later
     * is not seen by this activity.
     */
    String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_data_center);
        // Read before the requests start, because getDatas sends it as info_id.
        defInfoId = getIntent().getStringExtra("infoId");
        // initView has to run first, because the response handlers write into the header views and
        // the chart that it looks up.
        initView();
        initData();
        getGoodData();

    }


    private void initView() {
        imgBack = (LinearLayout) findViewById(R.id.ll_back);
        imgBack.setOnClickListener(this);
        // The header comes from its own layout, so its text and image views are found through
        // header rather than the activity layout.
        RecyclerViewHeader header = RecyclerViewHeader.fromXml(context, R.layout.activity_home_data_center_top);
        dataPriceRecyclerView = (RecyclerView) findViewById(R.id.home_data_recyclerview);
        placeList = (LinearLayout) header.findViewById(R.id.place_list);
        todayPrice = (TextView) header.findViewById(R.id.tv_today_price);
        tvtwoList = (TextView) header.findViewById(R.id.tv02_list);
        imgTwo = (ImageView) header.findViewById(R.id.data_detail_iv02);
        tvData01 = (TextView) header.findViewById(R.id.tv_01);
        tvData02 = (TextView) header.findViewById(R.id.tv_02);
        tvData04 = (TextView) header.findViewById(R.id.tv_04);
        today = (TextView) header.findViewById(R.id.today);
        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(context, 1);
        dataPriceRecyclerView.setLayoutManager(layoutManager);
        // Attached after the layout manager is set on the RecyclerView.
        header.attachTo(dataPriceRecyclerView);
        lineChart = (LineChart) findViewById(R.id.lineChart);
        placeList.setOnClickListener(this);
        todayss = getIntent().getStringExtra("day");
        // The "top" arrow marks the closed state. The "down" arrow is set while the popup is open,
        // and dismissal restores "top".
        imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
        lineChart1 = (LineChart) findViewById(R.id.product_lineChart);
        // Shown on the price chart until processChartData gives it points.
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(getResources().getColor(R.color.black_2d));

    }

    private void initData() {
        OkHttpUtils.get()
                .url("http://api.pricefeed.example:8082/api/information?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        priceData(response);
                    }
                });
    }

    private void priceData(String response) {
        // Gson maps the whole response onto HomeDataBean; getData() and getContent() are then read
        // directly.
        HomeDataBean goodData = parsed2(response);
        List<HomeDataBean.DataBean.ContentBean> content = goodData.getData().getContent();
        List<HomeDataBean.DataBean.ContentBean.CityPriceBean> productData = new ArrayList<>();
        // This local reads the extra again and hides the infoId field inside this method.
        String infoId = getIntent().getStringExtra("infoId");

        // Every entry whose info_id matches adds its city prices, so duplicates concatenate. For
        // example, two matching entries with 2 and 3 cities give 5 rows. Entries with null city
        // prices add nothing but still set the header texts.
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getInfo_id().equals(infoId)) {
                if (content.get(i).getCityPrice() != null) {
                    productData.addAll(content.get(i).getCityPrice());
                }
                today.setText(todayss);
                todayPrice.setText("今日价格");
            }

        }
        // Set even when nothing matched, so the list then shows no rows.
        dataPriceRecyclerView.setAdapter(new HomeDataCenterAdapter(context, productData));
        // With no rows there is no default city, so no series is requested and areaData keeps its
        // earlier value.
        if (productData.isEmpty()) {
            return;
        }

        // The first row becomes the default city, and its name is shown in the place row.
        defCityId = productData.get(0).getCity_id();
        String name = productData.get(0).getCity_name();

        tvtwoList.setText(name);
        // The popup therefore lists the same list object that the RecyclerView adapter shows.
        areaData = productData;
        getDatas();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.place_list:
                imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_down);
                // showAreaPopup builds a fresh ListView and PopupWindow on every tap, so the check
                // below only ever sees a new, hidden popup.
                showAreaPopup();
                if (areaSelectPopup != null && !areaSelectPopup.isShowing()) {
                    // Drops below placeList, shifted 10 pixels down.
                    areaSelectPopup.showAsDropDown(placeList, 0, 10);
                }
                // Must be set after showAreaPopup, because twoListView is replaced on every tap.
                twoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter lists areaData in order, so the clicked position maps to the
                        // same index.
                        cityId = areaData.get(position).getCity_id();
                        tvtwoList.setText(areaData.get(position).getCity_name());
                        areaSelectPopup.dismiss();
                        imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
                        // Runs after cityId is set, because getChartData sends cityId as city_id.
                        getChartData("day", chooseDay); //监听这里的城市切换

                    }
                });
                break;
        }
    }

    /**
     * Lists the city names of the given price rows. Each row uses the data_popup_items layout.
     */
    class AreaDataListAdapter extends BaseAdapter {
        private Context context;
        private List<HomeDataBean.DataBean.ContentBean.CityPriceBean> glist;


        public AreaDataListAdapter(Context context, List<HomeDataBean.DataBean.ContentBean.CityPriceBean> glist) {
            this.context = context;
            this.glist = glist;
        }

        @Override
        public int getCount() {
            return glist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            HomeDataCenterActivity.AreaDataListAdapter.ViewHolder holder;
            View view;
            // Only new rows are inflated. Recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new HomeDataCenterActivity.AreaDataListAdapter.ViewHolder();
                view = View.inflate(context, R.layout.data_popup_items, null);
                holder.areaName = (TextView) view.findViewById(R.id.tv_data_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (HomeDataCenterActivity.AreaDataListAdapter.ViewHolder) view.getTag();
            }
            holder.areaName.setText(glist.get(i).getCity_name());

            return view;
        }

        private class ViewHolder {
            TextView areaName;
        }
    }

    private void showAreaPopup() {
        twoListView = new ListView(this);
        areaDataListAdapter = new AreaDataListAdapter(this, areaData);
        twoListView.setAdapter(areaDataListAdapter);
        // Takes placeList's width, with three times its height. The last argument makes the popup
        // focusable.
        areaSelectPopup = new PopupWindow(twoListView, placeList.getMeasuredWidth(), placeList.getMeasuredHeight() * 3, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        areaSelectPopup.setBackgroundDrawable(drawable);
        areaSelectPopup.setFocusable(true);
        // Together with the background set above, a touch outside the popup dismisses it.
        areaSelectPopup.setOutsideTouchable(true);
        // Runs on every dismissal, whether from a pick or an outside touch, so the arrow always
        // returns to "top".
        areaSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaSelectPopup.dismiss();
                imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
            }
        });
    }

    private void getGoodData() {
        // Sent without the token, and its result only fills data.
        OkHttpUtils.get()
                .url("http://api.pricefeed.example:8082/api/information?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /*数据走势*/
    private void getDatas() {
        // Requests the daily series for the default item and city, 365 points.
        OkHttpUtils.get()
                .url("http://api.pricefeed.example:8082/api/information/kline?")
                .addParams("type", "day")
                .addParams("info_id", defInfoId)
                .addParams("city_id", defCityId)
                .addParams("num", "365")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processChartData(response);
                    }
                });
    }

    /**
     * Lists content entries by name, with the last two characters cut from each name.
     */
    class GoodDataListAdapter extends BaseAdapter {
        private Context context;
        private List<HomeDataBean.DataBean.ContentBean> data;

        public GoodDataListAdapter(Context context, List<HomeDataBean.DataBean.ContentBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.data_popup_items, null);

                holder.goodName = (TextView) view.findViewById(R.id.tv_data_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            String name = data.get(position).getName();    //去除名字末尾的两个字符
            // Requires names of at least two characters, since shorter ones make substring throw.
            // For example, "ABCDE" shows as "ABC".
            String subName = name.substring(0, name.length() - 2);
            holder.goodName.setText(subName);

            return view;
        }

        private class ViewHolder {
            TextView goodName;
        }

    }

    private void processData(String json) {
        HomeDataBean mHomeDataBean = homeDataBean(json);
        data = mHomeDataBean.getData().getContent();

    }

    /**
     * Same Gson mapping as parsed2.
     */
    private HomeDataBean homeDataBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomeDataBean.class);
    }

    // 历史行情走势数据
    private void getChartData(String type, String num) {
        // Same series request as getDatas, but it sends the city picked in the popup.
        OkHttpUtils.get()
                .url("http://api.pricefeed.example:8082/api/information/kline?")
                .addParams("type", "day")
                .addParams("info_id", defInfoId)
                .addParams("city_id", cityId)
                .addParams("num", "365")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processChartData(response);
                    }
                });
    }

    private void processChartData(String json) {
        // A new manager is made around lineChart1 for each response.
        lineChartManager1 = new LineChartManager(lineChart1, this);
        HomeDataChatxyBean homeDataChatxyBean = chart(json);
        xDataList.clear();
        yDataList.clear();
        if (list != null) {
            list.clear();
        }
        list = homeDataChatxyBean.getData().getContent();
        // Reversed so that the first plotted point is the last item the response sent.
        Collections.reverse(list);  //倒序
        List<Float> lastData = new ArrayList<>();   //存储y数据
        for (int i = 0; i < list.size(); i++) {
            // Prices are cast to float, which is the y list the chart takes.
            lastData.add((float) list.get(i).getPrice());
        }
        /* 设置X轴的数据 */
        ArrayList<Float> xValues = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            // X positions start at 1, so j = 0 plots at x = 1.
            xValues.add((float) j + 1);
            // The first label is written only when there are more than five points. With five or
            // fewer, tvData01 keeps its earlier text.
            if (list.size() > 5) {
                tvData01.setText(list.get(0).getTime());
            }
            // Uses integer division, so both 6 and 7 points label index 3.
            if (j == list.size() / 2) {
                tvData02.setText(list.get(j).getTime());
            }
            // The last point's time goes into the right-hand label.
            if (j == list.size() - 1) {
                tvData04.setText(list.get(j).getTime());
            }
        }
        // X positions and prices are index-aligned, so both lists have list.size() entries.
        lineChartManager1.showLineChart(xValues, lastData, null, R.color.chart, "");
        lineChartManager1.setDescription("价格走势图");

    }

    private HomeDataChatxyBean chart(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomeDataChatxyBean.class);
    }

    private HomeDataBean parsed2(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomeDataBean.class);
    }
}
