/*
 * Shows the user's bids in two tabs, filled from one trade endpoint with different PTN codes. Type
 * "0" loads P302011 and searches with P302012; type "1" loads P302013 and searches with P302014.
 * Every request sends U, SI and PAID from SharedPreferencesUtil, and resultData parses each
 * response with Gson to fill the adapter and toggle between the list and the no-data text. A
 * separate P302015 request keeps its results in the list field so STNM values can be copied onto
 * items with the same COID. Paging depends on pn, type and the two date TextViews, which the tab,
 * search and load-more handlers reset or advance before calling getSearchData.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyDealGoodsAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MyDealGoodsBean;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我参与的竞价
 */
public class MyBargainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack,llSearch;
    private TextView tvGoods,tvDeal,tvStartTime,tvEndTime,tvNoData;
    private View vDeal,vGoods;
    private RecyclerView recyclerView;
    private MyDealGoodsAdapter myDealGoodsAdapter;
    private LinearLayoutManager layoutManager;
    private PullToRefreshLayout pullToRefreshLayout;//仿官当刷新控件
    private CustomDatePicker datePickerStart;//获取系统时间控件


    /**
     * Page number sent as PN by getSearchData. It starts at 1, load-more raises it, tab switches
     * and searches reset it to 1, and a failed search steps it back.
     */
    private int pn=1;
    /**
     * Page size, sent as PS with every search request.
     */
    private String pg="10";

   /**
    * Holds "0" or "1". getSearchData maps "0" to P302012 and any other value to P302014, so it
    * must match the tab that is showing.
    */
   private String type;//判断是竞价还是竞拍,默认是竞拍

    /**
     * Results of the P302015 request, null until that request succeeds. resultData copies STNM
     * from it only when it is not null.
     */
    List<MyDealGoodsBean.RESULTLISTBean> list=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView already sends the P302015 request, so it and the P302011 list request are both
        // pending. getData() patches items already in the adapter and resultData patches items as
        // they arrive, so STNM is filled whichever response comes first.
        initView();
        getData("P302011");
        // Starts as "0" to match the P302011 list just requested, so a later search or load-more
        // uses P302012.
        type="0";

    }

    private void initView() {
        tvStartTime=(TextView)findViewById(R.id.tv_start_time);
        tvEndTime=(TextView)findViewById(R.id.tv_end_time);
        llSearch=(LinearLayout)findViewById(R.id.ll_search);
        tvNoData=(TextView)findViewById(R.id.tv_no_data);
        tvDeal=(TextView)findViewById(R.id.tv_deal);
        tvGoods=(TextView)findViewById(R.id.tv_goods);
        vDeal=findViewById(R.id.v_deal);
        vGoods=findViewById(R.id.v_goods);

        llBack=(LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llSearch.setOnClickListener(this);//搜索

        recyclerView = (RecyclerView) findViewById(R.id.goods_list);//数据
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and resultData fills it when the first list response arrives.
        myDealGoodsAdapter = new MyDealGoodsAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(myDealGoodsAdapter);
        getData();
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);
        // Pull-down refresh is turned off, so pulling up to load the next page is the only
        // gesture.
        pullToRefreshLayout.setCanRefresh(false);//控制刷新
        pullToRefreshLayout.setCanLoadMore(true);//控制加载更多
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh is disabled above, so this only closes the indicators.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
            @Override
            public void loadMore() {
                // Advances to the next page before requesting it. getSearchData steps pn back if
                // the request fails, so the same page is requested again next time.
                pn++;
                getSearchData(type);
                // The indicators close at once, without waiting for the response.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

            }
        });
    }
    //获取列表，用于给搜索结果补全 STNM
    private void getData() {
        // Session values read for every request: RETCODE goes out as SI, UID as U, and PAID as
        // PAID.
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);
        JSONObject rootObjectJSON = new JSONObject();
        rootObjectJSON.put("PTN", "P302015");
        rootObjectJSON.put("U", uid);
        rootObjectJSON.put("SI", retCode);
        rootObjectJSON.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet", rootObjectJSON.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String resMsg) {
                Log.e("BiddingActivity", "onSuccess: " + resMsg);
                MyDealGoodsBean bean = myDealGoodsBean(resMsg);
                // Only RESULT "1" counts as success; any other value shows the server's MSG.
                if (bean.getRETURNRESULT().getRESULT().equals("1")) {
                    hideNetLoadingProgressDialog();
                    myDealGoodsBean(resMsg);
                     // Kept for resultData, which uses it to patch pages that arrive later.
                     list = bean.getRESULTLIST();
                    if (list != null) {
                        // For each adapter item, every P302015 entry with the same COID overwrites
                        // its STNM, so the last match wins when COIDs repeat. Items with a null
                        // COID are skipped.
                        for (int i = 0; i < myDealGoodsAdapter.getGoodsList().size(); i++) {
                            MyDealGoodsBean.RESULTLISTBean item = myDealGoodsAdapter.getGoodsList().get(i);
                            for (int j = 0; j < list.size(); j++) {
                                if (item.getCOID() != null && item.getCOID().equals(list.get(j).getCOID())) {
                                    item.setSTNM(list.get(j).getSTNM());
                                }
                            }
                        }
                        myDealGoodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    showCusToast(bean.getRETURNRESULT().getMSG());
                }
            }
            @Override
            public void onFaileure(int errorCode, Exception e) {
                hideNetLoadingProgressDialog();
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_goods://竞价
                // Switching tabs blanks both dates, so the next search in this tab has no date
                // range.
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvDeal.setTextColor(getResources().getColor(R.color.black_2b));
                tvGoods.setTextColor(getResources().getColor(R.color.red_e));
                vDeal.setVisibility(View.INVISIBLE);
                vGoods.setVisibility(View.VISIBLE);
                showNetLoadingProgressDialog(null);
                // Loads the P302013 list and sets type, pn and the adapter for this tab.
                getData("P302013");
                type="1";
                pn=1;
                // An empty adapter has count 0, so resultData's page-1 check replaces the list
                // with any non-empty response.
                myDealGoodsAdapter.clear();

                break;
            case R.id.tv_deal://竞拍
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvGoods.setTextColor(getResources().getColor(R.color.black_2b));
                tvDeal.setTextColor(getResources().getColor(R.color.red_e));
                vGoods.setVisibility(View.INVISIBLE);
                vDeal.setVisibility(View.VISIBLE);
                showNetLoadingProgressDialog(null);
                getData("P302011");
                type="0";
                pn=1;
                myDealGoodsAdapter.clear();
                break;
            case R.id.tv_start_time: //系统获取时间
                // A new picker is built for the tapped field each time, so its callback writes
                // into that TextView.
                initDatePickers(tvStartTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = simpleDateFormat.format(new Date());
                // The yyyy-MM-dd pattern has no space, so split(" ")[0] is the whole formatted
                // date, and the picker opens on today.
                datePickerStart.show(date1.split(" ")[0]);
                break;
            case R.id.tv_end_time: //系统获取时间
                initDatePickers(tvEndTime);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                String date11 = simpleDateFormat1.format(new Date());
                datePickerStart.show(date11.split(" ")[0]);
                break;
            case R.id.ll_search:
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();

                // Dates must come as a pair. A start without an end, or an end without a start,
                // stops with a toast; with both empty the search has no range.
                if (!TextUtils.isEmpty(start)) {
                    if (TextUtils.isEmpty(end)){
                        showCusToast("请选择结束日期");
                        return;
                    }
                }
                 if (!TextUtils.isEmpty(end)) {
                    if (TextUtils.isEmpty(start)){
                      showCusToast("请选择起始日期");
                      return;
                    }
                }

                // A search always restarts at page 1 with an empty list.
                pn=1;
                myDealGoodsAdapter.clear();
                getSearchData(type);


                break;

        }
    }


    //请求搜索接口
    private void getSearchData(String s) {
        String ptn ;
        if (s.equals("0")){
            ptn="P302012";
        }else {
            ptn="P302014";
        }
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);
        JSONObject rootObjectJSON = new JSONObject();
        rootObjectJSON.put("PTN", ptn);
        rootObjectJSON.put("U", uid);
        rootObjectJSON.put("SI", retCode);
        rootObjectJSON.put("PAID", paid);
        // The date fields are sent as shown: empty, or yyyy-MM-dd as set by the picker callback.
        rootObjectJSON.put("BT", tvStartTime.getText().toString());// 起始日期
        rootObjectJSON.put("ET", tvEndTime.getText().toString());// 结束日期
        // PN goes out as a string, so page 2 is sent as "2".
        rootObjectJSON.put("PN", ""+pn);//页码
        rootObjectJSON.put("PS", pg);//每页条数
        HttpUtils.doHttpReqeust("POST", "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet", rootObjectJSON.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String resMsg) {
                Log.e("BiddingActivity", "onSuccess: " + resMsg);
                MyDealGoodsBean bean = myDealGoodsBean(resMsg);
                if (bean.getRETURNRESULT().getRESULT().equals("1")) {
                    hideNetLoadingProgressDialog();
                    resultData(resMsg);
                } else {
                    // Undoes the load-more increment so the failed page is requested again. Page 1
                    // is never lowered to 0.
                    if (pn > 1) {
                        pn--;
                    }
                    showCusToast("我的竞价获取失败!code码 "+bean.getRETURNRESULT().getRETCODE());
                }
            }

            @Override
            public void onFaileure(int errorCode, Exception e) {
                hideNetLoadingProgressDialog();
                // Same rollback as above, for a request that failed outright.
                if (pn > 1) {
                    pn--;
                }
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
            }
        });

    }

      //获取系统时间
    private void initDatePickers(final TextView tvTime) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns text in yyyy-MM-dd HH:mm form. Cutting the last five
                // characters drops HH:mm, and trim removes the space, leaving yyyy-MM-dd.
                String substring = time.substring(0, time.length() - 5).trim();//截取指定的位数
                tvTime.setText(substring);
            }
        }, "2020-01-01 00:00", "2030-01-01 00:00", "请选择时间"); // 初始化日期格式请用：yyyy-MM-dd HH:mm

        datePickerStart.showSpecificTime3(true); // 是否显示时间
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }
    //按接口编号获取列表
    private void getData(String ptn) {
        // Same request as the no-argument getData, but the caller chooses the PTN, and no page or
        // date fields are sent.
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);
        JSONObject rootObjectJSON = new JSONObject();
        rootObjectJSON.put("PTN", ptn);
        rootObjectJSON.put("U", uid);
        rootObjectJSON.put("SI", retCode);
        rootObjectJSON.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet", rootObjectJSON.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String resMsg) {
                Log.e("BiddingActivity", "onSuccess: " + resMsg);
                MyDealGoodsBean bean = myDealGoodsBean(resMsg);
                if (bean.getRETURNRESULT().getRESULT().equals("1")) {
                    hideNetLoadingProgressDialog();
                    // resultData uses the current pn. onCreate and the tab handlers leave it at 1,
                    // so this response is treated as a first page.
                    resultData(resMsg);
                } else {
                    hideNetLoadingProgressDialog();
                    showCusToast("我的竞价获取失败!code码 "+bean.getRETURNRESULT().getRETCODE());
                }
            }
            @Override
            public void onFaileure(int errorCode, Exception e) {
                hideNetLoadingProgressDialog();
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
            }
        });

    }
    private void resultData(String resMsg) {
        // Set when the first item of a new first page has a different COID from the first item on
        // screen.
        boolean isChange = false;
        MyDealGoodsBean bean = myDealGoodsBean(resMsg);
        List<MyDealGoodsBean.RESULTLISTBean> resultlist = bean.getRESULTLIST();
        // Copies STNM from the P302015 list onto each incoming item with the same COID. This is
        // skipped while that list has not arrived.
        if (list != null && resultlist != null) {
            for (int i = 0; i < resultlist.size(); i++)
            {
                for (int j = 0; j < list.size(); j++) {
                    if (resultlist.get(i).getCOID().equals(list.get(j).getCOID())) {
                        resultlist.get(i).setSTNM(list.get(j).getSTNM());
                    }
                }

            }
        }
        // Shows the list by default; the empty case below may switch to the no-data text.
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        // An empty or missing page shows the no-data text only when nothing is on screen;
        // otherwise it just reports that there is no more data.
        if (resultlist==null||resultlist.size() == 0) {
            //隐藏控件
            if (myDealGoodsAdapter.getCount() == 0) {
                pullToRefreshLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }else {
                showCusToast("没有更多数据了!!!");
            }
        } else {
            // 当前页码如果==1 刷新操作
            if (pn == 1) {
                // On page 1 the list is replaced only when the first COID or the length differs.
                // Example: 10 items on screen starting with COID A and a response of 10 starting
                // with A leaves the adapter as it is; 10 starting with B replaces it.
                MyDealGoodsBean.RESULTLISTBean oldFirst = null;
                int count = myDealGoodsAdapter.getCount();
                if (count > 0) {
                    oldFirst = myDealGoodsAdapter.getGoodsList().get(0);
                }
                    // 刷新第一条数据与接口返回第一条数据不同
                if (oldFirst != null && resultlist.size() > 0) {
                    // If the first item's COID is empty, the method returns without changing the
                    // adapter.
                    if (TextUtils.isEmpty(resultlist.get(0).getCOID())) {
                        return;
                    }
                    if (!resultlist.get(0).getCOID().equals(oldFirst.getCOID())) {
                        isChange = true;
                    }
                }
                if (isChange || count != resultlist.size()) {
                    // 添加数据 清空原数据
                    myDealGoodsAdapter.clear();
                    myDealGoodsAdapter.setDataList(resultlist);
                }
            } else {
                // 大于总条目数 没有更多数据
                if (myDealGoodsAdapter.getCount() >= Integer.parseInt(bean.getRETURNRESULT().getTC())) {
                    // TC is parsed as the total count. For example, with 10 items shown and TC of
                    // 10, page 2 is not added and this toast appears.
                    showCusToast("没有更多数据了!!!");
                } else {
                    // The more-status is set to 0 before the new page is passed to setDataList.
                    myDealGoodsAdapter.changeMoreStatus(0);
                    myDealGoodsAdapter.setDataList(resultlist);
                }
            }
        }

    }


    private MyDealGoodsBean myDealGoodsBean(String resultdata) {
        // Parses any response from the endpoint into MyDealGoodsBean. Every caller then reads
        // getRETURNRESULT() from it.
        Gson gson = new Gson();
        return gson.fromJson(resultdata, MyDealGoodsBean.class);
    }
}
