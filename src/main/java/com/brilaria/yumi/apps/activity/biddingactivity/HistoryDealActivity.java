/*
 * Shows the signed-in user's deal history in a paged list, with a search by date range and a
 * detail dialog for one entry. On start it posts one request with the user's stored UID, RETCODE
 * and PAID values and fills the list from the reply. A search posts a second request type with the
 * chosen dates and page fields, and pull-up asks for later pages only after a search has been run.
 * Both list replies go through resultData, which decides whether to replace the rows, add them or
 * show the empty view. showDetailDialog fetches one entry by COID and hands its fields to
 * showDialogMsg, which builds and shows the dialog.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyHistoryAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CoidDetailBean;
import com.brilaria.yumi.apps.bean.MyDealGoodsBean;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.service.NumberUtil;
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
 * The activity is its own click listener and is also passed to MyHistoryAdapter, so rows can call
 * back into public methods such as showDetailDialog.
 */
public class HistoryDealActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private CustomDatePicker datePickerStart;
    private LinearLayout llSearch;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyHistoryAdapter myHistoryAdapter;
    /**
     * Page number sent as "PN" in search requests. A new search resets it to 1, each pull-up adds
     * one, and a failed request takes one back off. resultData reads it to choose between
     * replacing the list (1) and adding to it (above 1).
     */
    private int pn = 1;
    /**
     * Sent unchanged as "PS" with every search request.
     */
    private String pg = "10";
    private TextView tvNoData;
    private View vDeal;
    private View vGoods;
    /**
     * "0" while the list holds the initial load and "1" after a search has been run. loadMore only
     * asks for another page when this is "1".
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_deal);

        // The status bar takes the same color as the dialog's address label.
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();

        // Must run after initView, because the reply callback writes into the adapter, the pull
        // layout and the no-data view that initView sets up.
        getData();
    }

    private void initView() {
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        llSearch = findViewById(R.id.ll_search);
        tvNoData = findViewById(R.id.tv_no_data);
        vDeal = findViewById(R.id.v_deal);
        vGoods = findViewById(R.id.v_goods);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        recyclerView = findViewById(R.id.history_list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myHistoryAdapter = new MyHistoryAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(myHistoryAdapter);
        pullToRefreshLayout = findViewById(R.id.pulltorefreshlayout);
        // Pull-down refresh is turned off, so only pull-up loading is used. refresh() below only
        // closes the indicators.
        pullToRefreshLayout.setCanRefresh(false);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                // Before any search, pull-up only shows a "no more data" toast. The initial
                // request sends no page fields, so there is nothing further to page through.
                if (type.equals("0")) {
                    showCusToast("没有更多数据了!!!");
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                } else {
                    // The page number goes up before the request. If the request fails, onFaileure
                    // brings it back down so the next pull-up asks for the same page again.
                    pn++;
                    getSearchData();
                    // The indicators close as soon as the request is sent, not when the reply
                    // arrives.
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                // The range check accepts only both dates empty or both set. With one date filled
                // and the other empty, it shows a toast and sends nothing. With both empty, BT and
                // ET go out as empty strings.
                if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    showCusToast("请选择结束日期");
                    return;
                }
                if (!TextUtils.isEmpty(endTime) && TextUtils.isEmpty(startTime)) {
                    showCusToast("请选择起始日期");
                    return;
                }
                // The mode switch, the page reset and the clear all happen before the request.
                // Because the clear comes first, resultData sees an empty adapter on page 1 and
                // always loads the new rows.
                type = "1";
                pn = 1;
                myHistoryAdapter.clear();
                getSearchData();
                break;
            case R.id.tv_end_time:
                // A new picker is built on each tap and bound to the tapped field, so the one
                // datePickerStart field serves both the start and end dates.
                initDatePickers(tvEndTime);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                String str = formatter.format(curDate);
                // The pattern has no space, so the split returns the whole yyyy-MM-dd string.
                // Today's date is what the picker opens on.
                String s1 = str.split(" ")[0];
                datePickerStart.show(s1);
                break;
            case R.id.tv_start_time:
                initDatePickers(tvStartTime);
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                String s = f.format(date);
                String s2 = s.split(" ")[0];
                datePickerStart.show(s2);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the search request from the stored session values, both date fields and the current
     * page. On a reply with RESULT "1", the full reply text goes to resultData.
     */
    private void getSearchData() {
        String retCode = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.PAID);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302016");
        jsonObject.put("U", uid);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        jsonObject.put("BT", tvStartTime.getText().toString());
        jsonObject.put("ET", tvEndTime.getText().toString());
        jsonObject.put("PN", "" + pn);
        jsonObject.put("PS", pg);
        HttpUtils.doHttpReqeust("POST",
                "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet",
                jsonObject.toString(), new HttpUtils.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("BiddingActivity", "onSuccess: " + result);
                        // The reply is parsed here to read RESULT, and resultData parses the same
                        // text again to get the rows.
                        MyDealGoodsBean myGoodsBean = myDealGoodsBean(result);
                        String result1 = myGoodsBean.getRETURNRESULT().getRESULT();
                        if (result1.equals("1")) {
                            hideNetLoadingProgressDialog();
                            resultData(result);
                        } else {
                            showCusToast(myGoodsBean.getRETURNRESULT().getMSG());
                        }
                    }

                    @Override
                    public void onFaileure(int errorCode, Exception e) {
                        hideNetLoadingProgressDialog();
                        // Page 1 is never decremented, so after a failed first search the page
                        // number stays at 1.
                        if (pn > 1) {
                            pn--;
                        }
                        showCusToast("网络请求失败,请稍后重试");
                    }
                });
    }

    /**
     * 日期选择器
     */
    private void initDatePickers(final TextView tvTime) {
        // 初始化日期的控件
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String now = formatter.format(curDate);
        //初始化 startTimePicker 的各种属性
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm", which is 16 characters. Dropping the last
                // 5 leaves 11 characters with a trailing space, and trim gives the 10-character
                // date, so the field never shows a time.
                String s1 = time.substring(0, time.length() - 5).trim();
                tvTime.setText(s1);
            }
        }, "2020-01-01 00:00", "2030-01-01 00:00", "请选择时间");
        datePickerStart.showSpecificTime3(true);
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Loads the initial list. This request sends no dates and no page fields, so whatever one
     * reply returns fills the first screen.
     */
    private void getData() {
        String retCode = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.PAID);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302015");
        jsonObject.put("U", uid);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST",
                "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet",
                jsonObject.toString(), new HttpUtils.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("BiddingActivity", "onSuccess: " + result);
                        MyDealGoodsBean myGoodsBean = myDealGoodsBean(result);
                        String result1 = myGoodsBean.getRETURNRESULT().getRESULT();
                        if (result1.equals("1")) {
                            hideNetLoadingProgressDialog();
                            resultData(result);
                        } else {
                            showCusToast(myGoodsBean.getRETURNRESULT().getMSG());
                        }
                    }

                    @Override
                    public void onFaileure(int errorCode, Exception e) {
                        hideNetLoadingProgressDialog();
                        // Unlike the search, a failure here only logs and shows no toast. The page
                        // number is still 1, so it needs no rollback.
                        Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
                    }
                });
    }

    /**
     * 刷新加载更多响应
     */
    private void resultData(String result) {
        MyDealGoodsBean myGoodsBean = myDealGoodsBean(result);
        List<MyDealGoodsBean.RESULTLISTBean> resultlistBeanList = myGoodsBean.getRESULTLIST();
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        if (resultlistBeanList != null && resultlistBeanList.size() != 0) {
            // On page 1, an existing list is replaced only when something changed. For example,
            // with 10 rows shown and a reply of 10 rows whose first COID matches the first shown
            // row, nothing is redrawn. A different first COID or a different row count triggers a
            // clear and reload.
            if (pn == 1) {
                int count = myHistoryAdapter.getCount();
                MyDealGoodsBean.RESULTLISTBean beanOld = null;
                if (count > 0) {
                    beanOld = myHistoryAdapter.getGoodsList().get(0);
                }
                boolean isShuaxin = false;
                if (beanOld != null && resultlistBeanList.size() > 0) {
                    // When rows are already shown and the reply's first row has an empty COID, the
                    // method returns at once and the shown list stays as it is.
                    if (TextUtils.isEmpty(resultlistBeanList.get(0).getCOID())) {
                        return;
                    }
                    if (!resultlistBeanList.get(0).getCOID().equals(beanOld.getCOID())) {
                        isShuaxin = true;
                    }
                }
                if (isShuaxin || (count != resultlistBeanList.size())) {
                    myHistoryAdapter.clear();
                    myHistoryAdapter.setDataList(resultlistBeanList);
                }
            } else {
                // On later pages, TC from the reply is parsed as an int and compared with the rows
                // already held. When the adapter holds at least that many, the page is not added
                // and a toast says there is no more data. A missing or non-numeric TC makes
                // parseInt throw.
                if (myHistoryAdapter.getCount() >= Integer.parseInt(myGoodsBean.getRETURNRESULT().getTC())) {
                    showCusToast("没有更多数据了!!!");
                } else {
                    myHistoryAdapter.changeMoreStatus(0);
                    myHistoryAdapter.setDataList(resultlistBeanList);
                }
            }
        } else {
            // An empty reply on a list that already has rows only shows a toast. On an empty list,
            // it swaps the list for the no-data text.
            if (myHistoryAdapter.getCount() != 0) {
                showCusToast("没有更多数据了!!!");
            } else {
                pullToRefreshLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gson maps the whole reply text onto MyDealGoodsBean. The callers then read RETURNRESULT and
     * RESULTLIST from it.
     */
    private MyDealGoodsBean myDealGoodsBean(String result) {
        Gson gson = new Gson();
        MyDealGoodsBean myGoodsBean = gson.fromJson(result, MyDealGoodsBean.class);
        return myGoodsBean;
    }

    /**
     * Parses a detail reply the same way, into CoidDetailBean.
     */
    private CoidDetailBean coidDetailBean(String result) {
        Gson gson = new Gson();
        CoidDetailBean myGoodsBean = gson.fromJson(result, CoidDetailBean.class);
        return myGoodsBean;
    }


    /**
     * Requests one entry's details by COID, sending only U, SI and COID, without PAID. On RESULT
     * "1", it reads the fields out of RETURNRESULT and opens the dialog. Otherwise it shows the
     * server's MSG.
     */
    public void showDetailDialog(String COID) {
        String retCode = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(HistoryDealActivity.this).getString(SharedPreferencesUtil.PAID);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302007");
        jsonObject.put("U", uid);
        jsonObject.put("SI", retCode);
        jsonObject.put("COID", COID);
        HttpUtils.doHttpReqeust("POST",
                "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet",
                jsonObject.toString(), new HttpUtils.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("BiddingActivity", "onSuccess: " + result);
                        CoidDetailBean coidDetailBean = coidDetailBean(result);
                        String result1 = coidDetailBean.getRETURNRESULT().getRESULT();
                        if (result1.equals("1")) {
                            String coid = coidDetailBean.getRETURNRESULT().getCOID();
                            String stnm = coidDetailBean.getRETURNRESULT().getSTNM();
                            // Only the first SORTLIST entry is used, for both the place and the
                            // quantity shown in the dialog.
                            String place = coidDetailBean.getRETURNRESULT().getSORTLIST().get(0).get实际存储库点名称();
                            String nums = coidDetailBean.getRETURNRESULT().getSORTLIST().get(0).get数量();
                            String bep = coidDetailBean.getRETURNRESULT().getBEP();
                            String stp = coidDetailBean.getRETURNRESULT().getSTP();
                            String plnq = coidDetailBean.getRETURNRESULT().getPLNQ();
                            // ST and FR are parsed as doubles and passed through
                            // NumberUtil.roundUp with 2 digits before display. A value that is not
                            // numeric makes parseDouble throw inside the callback.
                            String st = NumberUtil.roundUp(Double.parseDouble(coidDetailBean.getRETURNRESULT().getST()), 2);
                            String fr = NumberUtil.roundUp(Double.parseDouble(coidDetailBean.getRETURNRESULT().getFR()), 2);
                            String arg12 = coidDetailBean.getRETURNRESULT().getARG12();
                            String arg13 = coidDetailBean.getRETURNRESULT().getARG13();
                            String arg14 = coidDetailBean.getRETURNRESULT().getARG14();
                            String arg15 = coidDetailBean.getRETURNRESULT().getARG15();
                            String arg16 = coidDetailBean.getRETURNRESULT().getARG16();
                            showDialogMsg(coid, stnm, place, nums, bep, stp, plnq, st, fr, arg12, arg13, arg14, arg15, arg16);
                        } else {
                            showCusToast(coidDetailBean.getRETURNRESULT().getMSG());
                        }
                    }

                    @Override
                    public void onFaileure(int errorCode, Exception e) {
                        Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
                        showCusToast("网络请求失败,请稍后重试");
                    }
                });
    }

    /**
     * The fourteen strings arrive in the order showDetailDialog reads them: COID, STNM, place,
     * quantity, BEP, STP, PLNQ, ST, FR, then ARG12 to ARG16. Each goes to the matching text view
     * in his_detail_dialog.
     */
    private void showDialogMsg(String coids, String zlss, String place, String nums,
                               String qpjg, String jcdes, String
                                       all, String bzjs, String
                                       sxfs, String cds, String
                                       nfs, String zls,
                               String jhdds, String jls) {
        CustomDialog customDialog = new CustomDialog(this,
                R.style.dialog);
        // The final local lets the anonymous click listeners below dismiss this same dialog.
        final CustomDialog dialog = customDialog;
        View view1 = View.inflate(this, R.layout.his_detail_dialog
                , null);
        TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);
        LinearLayout llDialogBack = (LinearLayout) view1.findViewById(R.id.ll_back);
        TextView tvNo = (TextView) view1.findViewById(R.id.tv_no);
        TextView tvSpzl = (TextView) view1.findViewById(R.id.tv_spzl);
        TextView tvAddress = (TextView) view1.findViewById(R.id.tv_address);
        TextView tvNum = (TextView) view1.findViewById(R.id.tv_num);
        TextView tvQpjg = (TextView) view1.findViewById(R.id.tv_qpjg);
        TextView tvJced = (TextView) view1.findViewById(R.id.tv_jced);
        TextView tvAllNum = (TextView) view1.findViewById(R.id.tv_all_num);
        TextView tvBzj = (TextView) view1.findViewById(R.id.tv_bzj);
        TextView tvSxf = (TextView) view1.findViewById(R.id.tv_sxf);
        TextView tvCd = (TextView) view1.findViewById(R.id.tv_cd);
        TextView tvScnf = (TextView) view1.findViewById(R.id.tv_scnf);
        TextView tvZl = (TextView) view1.findViewById(R.id.tv_zl);
        TextView tvJhdd = (TextView) view1.findViewById(R.id.tv_jhdd);
        TextView tvJl = (TextView) view1.findViewById(R.id.tv_jl);
        LinearLayout llCd = (LinearLayout) view1.findViewById(R.id.ll_cd);
        LinearLayout llScnf = (LinearLayout) view1.findViewById(R.id.ll_scnf);
        LinearLayout llZl = (LinearLayout) view1.findViewById(R.id.ll_zl);
        LinearLayout llJhdd = (LinearLayout) view1.findViewById(R.id.ll_jhdd);
        LinearLayout llHczjl = (LinearLayout) view1.findViewById(R.id.ll_hczjl);
        ForegroundColorSpan addressColor = new ForegroundColorSpan(getResources().getColor(R.color.black_2b));
        String text = "实际储存库点:  " + place;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The label before the place has six characters, then a colon and two spaces, which makes
        // nine characters. Spanning 0 to 8 colors the label, its colon and the first space, while
        // the place text keeps the default color.
        int addressColorLength = 8;
        ssb.setSpan(addressColor, 0, addressColorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(ssb);
        tvNo.setText("标的号:    " + coids);
        tvSpzl.setText(zlss);
        tvNum.setText(nums);
        tvQpjg.setText(qpjg);
        tvJced.setText(jcdes);
        tvAllNum.setText(all);
        tvBzj.setText(bzjs);
        tvSxf.setText(sxfs);
        // The last five values are optional. Each row is hidden when its value is null or empty
        // and shown with the text otherwise, so the dialog height changes with the reply.
        if (TextUtils.isEmpty(cds)) {
            llCd.setVisibility(View.GONE);
        } else {
            llCd.setVisibility(View.VISIBLE);
            tvCd.setText(cds);
        }
        if (TextUtils.isEmpty(nfs)) {
            llScnf.setVisibility(View.GONE);
        } else {
            llScnf.setVisibility(View.VISIBLE);
            tvScnf.setText(nfs);
        }
        if (TextUtils.isEmpty(zls)) {
            llZl.setVisibility(View.GONE);
        } else {
            llZl.setVisibility(View.VISIBLE);
            tvZl.setText(zls);
        }
        if (TextUtils.isEmpty(jhdds)) {
            llJhdd.setVisibility(View.GONE);
        } else {
            llJhdd.setVisibility(View.VISIBLE);
            tvJhdd.setText(jhdds);
        }
        if (TextUtils.isEmpty(jls)) {
            llHczjl.setVisibility(View.GONE);
        } else {
            llHczjl.setVisibility(View.VISIBLE);
            tvJl.setText(jls);
        }
        // The back area and the cancel text both only dismiss the dialog. Nothing else on the
        // screen changes.
        llDialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view1);
        // Touches outside do not close the dialog, so it can only be dismissed through the two
        // controls above.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
