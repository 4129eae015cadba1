/*
 * Shows the price detail of one goods item: a grid of its per-city prices, a header with three
 * dropdowns (goods, city, time span) and a price line chart. The intent extras infoId, name and
 * day seed the screen. Two list requests start in onCreate. initData leads to priceData, which
 * fills the city grid, picks a default city and calls getDatas for a 365-point chart. getGoodData
 * leads to processData, which sets data, areaData, infoId and cityId; these fields are shared
 * state that the dropdown popups read and change before they call getChartData. Every chart
 * response, from either path, goes through processChartData, which redraws lineChart1 and the date
 * labels in the header.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.brilaria.yumi.apps.adapter.HomeDataPriceAdapter;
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

public class HomeDataPirceDetail extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for inflating the header, for the grid layout
     * manager and for the city price adapter.
     */
    HomeDataPirceDetail context = this;
    private RecyclerView dataPriceRecyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout imgBack;
    // 各种下拉的集合
    private LinearLayout goodsList, placeList, typeList;
    /**
     * data holds only the content items whose state is 0 and feeds the goods dropdown; dataTwo is
     * the unfiltered content list. data stays null until the goods request returns, and the time
     * span dropdown checks for that.
     */
    private List<HomeDataBean.DataBean.ContentBean> data, dataTwo;
    /**
     * Current goods selection sent by getChartData; processData sets it and a goods pick replaces
     * it.
     */
    private String infoId;
    /**
     * Current city sent by getChartData; set to the first city of the chosen item, or to the city
     * the user picks.
     */
    private String cityId;
    /**
     * City used by the first chart request in getDatas; priceData sets it to the first city of the
     * matching item.
     */
    private String defCityId;
    /**
     * Goods id from the intent; priceData does not read it (it reads the extra again), but
     * getDatas and processData do.
     */
    private String defInfoId;
    private ListView oneListView, twoListView;
    private ImageView imgOne, imgTwo, imgThree;
    private PopupWindow goodsSelectPopup, areaSelectPopup, timeTypeSelectPopup;
    /**
     * City prices of the selected goods item. It stays null until processData or a goods pick
     * runs, and the city dropdown refuses to open while it is null.
     */
    private List<HomeDataBean.DataBean.ContentBean.CityPriceBean> areaData;
    private GoodDataListAdapter goodDataAdapter;
    private AreaDataListAdapter areaDataListAdapter;
    private ArrayAdapter<HomeDataBean.DataBean.ContentBean> placeDataAdapter;
    private ArrayAdapter<HomeDataBean.DataBean.ContentBean> typeAdapter;
    private TextView tvoneList, tvtwoList, tvthreeList, tvData01, tvData02, tvData03, tvData04, today;

    private LineChart lineChart, lineChart1;
    private LineChartManager lineChartManager1;
    /**
     * Latest chart content, reversed in place by processChartData.
     */
    List<HomeDataChatxyBean.DataBean.ContentBean> list;
    //图标添加数据
    List<String> xDataList = new ArrayList<>();
    List<Entry> yDataList = new ArrayList<>();

    /**
     * Number of daily points to request, either "365" or "30". A goods or city change reuses it,
     * so the chosen span carries over to the new chart.
     */
    private String chooseDay = "365"; // 默认是1年的数据
    /**
     * Read once when the activity instance is built, then sent with initData, getDatas and
     * getChartData.
     */
    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_data_pirce_detail);
        // Stored before any request starts, so both loading paths can match the item the caller
        // opened.
        defInfoId = getIntent().getStringExtra("infoId");
        // initView must run before the requests, because their callbacks write into header views
        // and set the RecyclerView adapter.
        initView();
        initData();
        getGoodData();

    }

    private void initView() {
        // 各种点击事件
        imgBack = findViewById(R.id.ll_back);
        imgBack.setOnClickListener(this);

        // The header is inflated from its own layout and attached to the RecyclerView, so the
        // dropdown row, date labels and chart scroll with the city grid; its child views are
        // therefore looked up through header.
        RecyclerViewHeader header = RecyclerViewHeader.fromXml(context, R.layout.activity_home_data_detail_item);
        dataPriceRecyclerView = findViewById(R.id.home_data_recyclerview);
        // 各种选择的监听
        goodsList = header.findViewById(R.id.goods_list);
        placeList = header.findViewById(R.id.place_list);
        typeList = header.findViewById(R.id.type_list);

        tvoneList = header.findViewById(R.id.tv01_list);
        tvtwoList = header.findViewById(R.id.tv02_list);
        tvthreeList = header.findViewById(R.id.tv03_list);

        imgOne = header.findViewById(R.id.data_detail_iv01);
        imgTwo = header.findViewById(R.id.data_detail_iv02);
        imgThree = header.findViewById(R.id.data_detail_iv03);
        tvData01 = header.findViewById(R.id.tv_01);
        tvData02 = header.findViewById(R.id.tv_02);
        tvData03 = header.findViewById(R.id.tv_03);
        tvData04 = header.findViewById(R.id.tv_04);
        today = header.findViewById(R.id.today);

        // Three columns of city price cells.
        layoutManager = new GridLayoutManager(context, 3);
        dataPriceRecyclerView.setLayoutManager(layoutManager);
        header.attachTo(dataPriceRecyclerView);

        lineChart = findViewById(R.id.lineChart);


        goodsList.setOnClickListener(this);
        placeList.setOnClickListener(this);
        typeList.setOnClickListener(this);

        // The day extra is displayed exactly as received.
        String day = getIntent().getStringExtra("day");
        today.setText(day);
        imgOne.setBackgroundResource(R.drawable.home_analy_data_detail_top);
        imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
        imgThree.setBackgroundResource(R.drawable.home_analy_data_detail_top);

        String name = getIntent().getStringExtra("name");
        String year = "年";
        // Drops the last two characters of the name before showing it; the goods list rows and the
        // goods pick trim the same way, so the label matches the rows. For a six-character name
        // the first four are shown.
        tvoneList.setText(name.substring(0, name.length() - 2));
        // The span label starts at the year setting to match the chooseDay default of "365".
        tvthreeList.setText(year);

        lineChart1 = findViewById(R.id.product_lineChart);
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(getResources().getColor(R.color.black_40));
    }

    /**
     * Loads the information list with the token and passes the raw JSON to priceData; a failed
     * request changes nothing on screen.
     */
    private void initData() {
        OkHttpUtils
                .get()
                .url("http://api.market.example:8082/api/information?")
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

    /**
     * First chart request: daily type, 365 points, using defInfoId and defCityId. Only priceData
     * calls it, after defCityId is set.
     */
    private void getDatas() {
        OkHttpUtils
                .get()
                .url("http://api.market.example:8082/api/information/kline?")
                .addParams("type", "day")
                .addParams("info_id", defInfoId)
                .addParams("city_id", defCityId)
                .addParams("num", "365")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processChartData(response);
                    }
                });
    }

    /**
     * Appends the city prices of every content item whose info_id equals the intent infoId, shows
     * them in the grid, then takes the first entry as the default city. The list must hold at
     * least one entry, because the first entry supplies both defCityId and the city label.
     */
    private void priceData(String response) {
        HomeDataBean homeDataBean = parsed2(response);
        List<HomeDataBean.DataBean.ContentBean> dataList = homeDataBean.getData().getContent();
        List<HomeDataBean.DataBean.ContentBean.CityPriceBean> cityPriceList = new ArrayList<>();
        String infoIdf = getIntent().getStringExtra("infoId");
        for (int i = 0; i < dataList.size(); i++) {
            // equals is called on the item's info_id, so the item's value is compared against the
            // extra.
            if (dataList.get(i).getInfo_id().equals(infoIdf)) {
                List<HomeDataBean.DataBean.ContentBean.CityPriceBean> cityPrice = dataList.get(i).getCityPrice();
                cityPriceList.addAll(cityPrice);
            }
        }

        dataPriceRecyclerView.setAdapter(new HomeDataPriceAdapter(context, cityPriceList));
        defCityId = cityPriceList.get(0).getCity_id();
        String city_name = cityPriceList.get(0).getCity_name();
        tvtwoList.setText(city_name);
        // Called last, so the chart request already carries the default city set just above.
        getDatas();
    }

    // 拿到home数据
    private HomeDataBean parsed2(String response) {
        Gson gson = new Gson();
        HomeDataBean homeDataBean = gson.fromJson(response, HomeDataBean.class);
        return homeDataBean;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the back button and the three header dropdowns.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.goods_list:
                imgOne.setBackgroundResource(R.drawable.home_analy_data_detail_down);
                // A new popup, ListView and adapter are built on every click from the current
                // data. The item listener is therefore attached to that fresh oneListView after it
                // is shown.
                showGoodsPopup();
                if (goodsSelectPopup != null && !goodsSelectPopup.isShowing()) {
                    goodsSelectPopup.showAsDropDown(goodsList, 0, 10);
                }
                // A goods pick replaces infoId and areaData, resets the city to the first city of
                // that item and reloads the chart with the current chooseDay.
                oneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String name = data.get(i).getName();
                        infoId = data.get(i).getInfo_id();
                        String substring = name.substring(0, name.length() - 2);
                        tvoneList.setText(substring);
                        goodsSelectPopup.dismiss();
                        imgOne.setBackgroundResource(R.drawable.home_analy_data_detail_top);

                        // Swapping areaData here makes the city dropdown list the newly chosen
                        // item's cities.
                        areaData = data.get(i).getCityPrice();
                        tvtwoList.setText(areaData.get(0).getCity_name());
                        cityId = areaData.get(0).getCity_id();
                        getChartData("day", chooseDay);

                    }
                });
                break;

            case R.id.place_list:
                // areaData is still null if neither processData nor a goods pick has run yet.
                if (areaData == null) {
                    showCusToast("请先选择商品");
                    return;
                }
                imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_down);
                showAreaPopup();
                if (areaSelectPopup != null && !areaSelectPopup.isShowing()) {
                    areaSelectPopup.showAsDropDown(placeList, 0, 10);

                }
                // A city pick keeps the current goods item and span and reloads only for the new
                // city.
                twoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        //点击事件
                        cityId = areaData.get(i).getCity_id();
                        tvtwoList.setText(areaData.get(i).getCity_name());
                        areaSelectPopup.dismiss();
                        imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
                        getChartData("day", chooseDay);

                    }
                });
                break;
            case R.id.type_list:
                // The span dropdown needs both the goods list and the city list loaded, because a
                // span change reloads the chart with infoId and cityId.
                if (data == null) {
                    showCusToast("请先选择商品");
                    return;
                }
                if (areaData == null) {
                    showCusToast("请选择区域");
                    return;
                }
                imgThree.setBackgroundResource(R.drawable.home_analy_data_detail_down);
                showTimeTypePopup();
                if (timeTypeSelectPopup != null && !timeTypeSelectPopup.isShowing()) {
                    timeTypeSelectPopup.showAsDropDown(typeList, 0, 10);

                }
                break;
            default:
                break;
        }


    }


// 时间弹出的方法
    private void showTimeTypePopup() {
        // Builds the year/month popup from a fixed layout. Width and height both come from
        // typeList's measured width, so the popup is square.
        View view = LayoutInflater.from(this).inflate(R.layout.data_popup_item_type, null);
        timeTypeSelectPopup = new PopupWindow(null, typeList.getMeasuredWidth(), typeList.getMeasuredWidth(), true);
        timeTypeSelectPopup.setContentView(view);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        timeTypeSelectPopup.setBackgroundDrawable(drawable);
        timeTypeSelectPopup.setFocusable(true);
        timeTypeSelectPopup.setOutsideTouchable(true);
        TextView tvDataTypeYear = (TextView) view.findViewById(R.id.data_type_year);
        TextView tvDataTypeMonth = (TextView) view.findViewById(R.id.data_type_month);

        tvDataTypeYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = "年";
                tvthreeList.setText(name);
                // Year asks for 365 daily points and month for 30; chooseDay records the choice so
                // later goods or city changes request the same span.
                getChartData("day", "365");
                chooseDay = "";
                chooseDay = "365";
                timeTypeSelectPopup.dismiss();



            }
        });
        tvDataTypeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = "月";
                tvthreeList.setText(name);
                chooseDay = "30";
                getChartData("day", "30");
                chooseDay = "30";
                timeTypeSelectPopup.dismiss();
            }
        });
        // Runs however the popup closes, by an item click or a touch outside, and always turns the
        // arrow icon back to its top state.
        timeTypeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timeTypeSelectPopup.dismiss();
                imgThree.setBackgroundResource(R.drawable.home_analy_data_detail_top);
            }
        });
    }

    /**
     * PopupWindow展示地点
     */
    private void showAreaPopup() {
        // Rebuilt on every open with the current areaData. Height is 1.5 times the measured width
        // of placeList, so a width of 200 px gives a height of 300 px.
        twoListView = new ListView(this);
        areaDataListAdapter = new AreaDataListAdapter(this, areaData);
        twoListView.setAdapter(areaDataListAdapter);
        areaSelectPopup = new PopupWindow(twoListView, placeList.getMeasuredWidth(), (int) (placeList.getMeasuredWidth() * 1.5), true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        areaSelectPopup.setBackgroundDrawable(drawable);
        areaSelectPopup.setFocusable(true);
        areaSelectPopup.setOutsideTouchable(true);
        areaSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaSelectPopup.dismiss();
                imgTwo.setBackgroundResource(R.drawable.home_analy_data_detail_top);
            }
        });

    }

    /**
     * 商品数据适配器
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
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A recycled row carries its ViewHolder in the tag, so the TextView lookup happens
            // only when a row is first inflated.
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.data_popup_items, null);
                viewHolder.goodName = (TextView) view.findViewById(R.id.tv_data_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String name = data.get(i).getName();
            String substring = name.substring(0, name.length() - 2);
            viewHolder.goodName.setText(substring);

            return view;
        }

        private class ViewHolder {
            TextView goodName;
        }
    }
//    展示商品

    private void showGoodsPopup() {

        // Same construction as the city popup, but over data. Focusable plus outside-touchable
        // lets a tap outside close it, which fires the dismiss listener that restores the icon.
        oneListView = new ListView(this);
        goodDataAdapter = new GoodDataListAdapter(this, data);
        oneListView.setAdapter(goodDataAdapter);
        goodsSelectPopup = new PopupWindow(oneListView, goodsList.getMeasuredWidth(), (int) (goodsList.getMeasuredWidth() * 1.5), true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        goodsSelectPopup.setBackgroundDrawable(drawable);
        goodsSelectPopup.setFocusable(true);
        goodsSelectPopup.setOutsideTouchable(true);
        goodsSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                goodsSelectPopup.dismiss();
                imgOne.setBackgroundResource(R.drawable.home_analy_data_detail_top);
            }
        });
    }

    /**
     * Loads the information list without a token; a successful response goes to processData and a
     * failed one shows a toast.
     */
    private void getGoodData() {
        OkHttpUtils
                .get()
                .url("http://api.market.example:8082/api/information?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }

                });
    }

    /**
     * Filters the list, then chooses the starting goods item and city that later chart requests
     * and the city dropdown use.
     */
    private void processData(String response) {
        // 拿到数据赋值到data
        HomeDataBean homeData = homeDataBean(response);
        dataTwo = homeData.getData().getContent();
        data = new ArrayList<>();
        for (int i = 0; i < dataTwo.size(); i++) {
            // Only state 0 items are kept, so other items are left out of both the goods dropdown
            // and the default choice.
            if (dataTwo.get(i).getState() == 0) {
                data.add(dataTwo.get(i));
            }
        }
        if (data.size() > 0) {
            // Starts from the first kept item; the loop has no break, so the last item whose
            // info_id equals defInfoId wins. For data A, B, C with defInfoId equal to B's id, B is
            // chosen; with no match, A stays.
            HomeDataBean.DataBean.ContentBean current = data.get(0);
            for (HomeDataBean.DataBean.ContentBean item : data) {
                if (item.getInfo_id().equals(defInfoId)) {
                    current = item;
                }
            }
            areaData = current.getCityPrice();
            infoId = current.getInfo_id();
            // Sets the city label and cityId to the first city of the chosen item; getChartData
            // sends that cityId until the user picks another city.
            tvtwoList.setText(areaData.get(0).getCity_name());
            cityId = areaData.get(0).getCity_id();
        }
    }

    /**
     * PopupWindow展示区域数据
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
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.data_popup_items, null);
                viewHolder.areaName = (TextView) view.findViewById(R.id.tv_data_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.areaName.setText(glist.get(i).getCity_name());
            return view;
        }

        private class ViewHolder {
            TextView areaName;
        }
    }

    /**
     * Parses the list response with Gson into the same bean type as parsed2.
     */
    private HomeDataBean homeDataBean(String response) {
        Gson gson = new Gson();
        HomeDataBean homeDataBean = gson.fromJson(response, HomeDataBean.class);
        return homeDataBean;
    }


    /**
     * Sends the current infoId and cityId, with day as the num parameter. The response shares
     * processChartData with getDatas, so both paths draw the chart the same way.
     */
    private void getChartData(String type, String day) {
        OkHttpUtils
                .get()
                .url("http://api.market.example:8082/api/information/kline?")
                .addParams("type", type)
                .addParams("info_id", infoId)
                .addParams("city_id", cityId)
                .addParams("num", day)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processChartData(response);
                    }
                });
    }

    private void processChartData(String response) {
        // A new manager is created for lineChart1 on every response, so each chart is drawn from
        // scratch.
        lineChartManager1 = new LineChartManager(lineChart1, this);
        HomeDataChatxyBean homeData = chart(response);
        xDataList.clear();
        yDataList.clear();
        // Empties the previous content list before list is pointed at the new one.
        if (list != null) {
            list.clear();
        }
        list = homeData.getData().getContent();
        // Reverses the response order in place; the chart points and date labels below all follow
        // the reversed order.
        Collections.reverse(list);
        ArrayList<Float> yValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            yValues.add((float) list.get(i).getPrice());
        }
        ArrayList<Float> xValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // x positions run from 1 to n, so five prices plot at 1 through 5.
            xValues.add((float) (i + 1));

            // Labels take the first entry, the entry at n/2 and the last entry; for both n=5 and
            // n=4 the middle index is 2. With a single entry n/2 is 0, so all three labels show
            // the same time. tvData03 is not set here.
            if (i == 0) {
                tvData01.setText(list.get(0).getTime());
            }
            if (i == list.size() / 2) {
                tvData02.setText(list.get(i).getTime());

            }
            if (i == list.size() - 1) {
                tvData04.setText(list.get(i).getTime());
            }
        }
        // Draws the prices against the 1..n positions in R.color.chart, with null for the third
        // argument and an empty label.
        lineChartManager1.showLineChart(xValues, yValues, null, R.color.chart, "");
        lineChartManager1.setDescription("价格走势图");
    }

     /**
      * Parses the chart response with Gson into HomeDataChatxyBean.
      */
     private HomeDataChatxyBean chart(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeDataChatxyBean.class);
    }
}
