/*
 * Searches financing contracts by the name typed in the box and shows the paged results in a
 * pull-to-refresh list. Two tabs choose which of two list endpoints is queried: type "1" selects
 * the supervision page list and any other value selects the plain contract list. The search
 * button, pull-down and pull-up all call getData with the current page. Every reply passes through
 * processData, which replaces the adapter rows on page 0 and appends them on later pages. The page
 * counter is shared state: it is reset to 0 for a new query, raised by one for load-more and
 * lowered again when a request fails.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.FinancingSearchAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FinContractListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

//搜索
public class FinOrderSearchActivity  extends BaseActivity implements View.OnClickListener {

    RecyclerView recommendRecyclerView;
    FinancingSearchAdapter financingSearchAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private LinearLayout llBack;
    private EditText etContent;
    private LinearLayout llSearch;
    private LinearLayout llTopBuy;
    private LinearLayout llTopSale;
    private View vBuy;
    private View vSale;
    private TextView tvBuy;
    private TextView tvSale;
    private String type="";
    private int size = 15;
    /**
     * Zero-based page index sent with each request. processData reads it when the reply arrives to
     * choose between replacing and appending, so it must still hold the page that was requested.
     */
    private int page = 0;
    private TextView tvNoData;
    /**
     * Formatted once when the activity is constructed, with the date and time run together and no
     * separator between them. Every page of every search sends this same value as lastLoadTime, so
     * all requests carry one fixed timestamp for the life of the activity.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    private String lasttime;
    /**
     * Selects the endpoint in getData: the default "1" uses the supervision page list and "0" uses
     * the plain contract list. Only the two tabs change it.
     */
    private String types = "1";
    private TextView tvSelect;
    private String select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin_order_search);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }
    /**
     * Binds the views, wires the click handlers and sets up the list. No request is made here, so
     * the list stays empty until the user searches or pulls.
     */
    private void initView() {

        vBuy = findViewById(R.id.v_buy);
        vSale = findViewById(R.id.v_sale);
        tvBuy = findViewById(R.id.tv_buy);
        tvSale = findViewById(R.id.tv_sale);
        llTopBuy = (LinearLayout)findViewById(R.id.ll_top_buy);
        llTopSale = (LinearLayout)findViewById(R.id.ll_top_sale);
        llTopBuy.setOnClickListener(this);
        llTopSale.setOnClickListener(this);
        lasttime = date;
        tvNoData = (TextView)findViewById(R.id.tv_no_data);
        tvSelect = (TextView)findViewById(R.id.tv_select);

        etContent = (EditText)findViewById(R.id.et_content);
        llSearch = (LinearLayout)findViewById(R.id.btn_search);
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        recommendRecyclerView = (RecyclerView)findViewById(R.id.recommend_recyclerview);
        linearLayoutManagerRecommend = new LinearLayoutManager(this);
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with an empty list; processData fills it later through setDataList or
        // addDataList.
        financingSearchAdapter = new FinancingSearchAdapter(this,new ArrayList<FinContractListBean.DataDTO.ContentDTO>(),this);
        recommendRecyclerView.setAdapter(financingSearchAdapter);

        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.search_pulltorefreshlayout);

        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        // Pull-down restarts at page 0 with the current type. The indicators are closed as soon as
        // the request is queued, without waiting for its reply.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getData(types);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                // For example, after pages 0 and 1 are shown, a pull-up sets page to 2. If that
                // request fails, onLoadError sets it back to 1, so the next pull-up asks for page
                // 2 again.
                page = page + 1;
                getData(types);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                // Refuses to search while the name box is empty; the toast asks for the borrower's
                // name. Resetting the page makes the result replace the list instead of being
                // appended to it.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    showCusToast("请输入借款人姓名");
                    return;
                }

                page = 0;
                getData(types);

                break;
            // A tab tap only records the type, resets paging and recolours the labels and marker
            // views. The list keeps its current rows until the next search or pull fetches with
            // the new type.
            case R.id.ll_top_buy:
                types = "0";
                page = 0;
                tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
                tvSale.setTextColor(getResources().getColor(R.color.red_e));
                vBuy.setVisibility(View.INVISIBLE);
                vSale.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_top_sale:
                types = "1";
                page = 0;
                tvBuy.setTextColor(getResources().getColor(R.color.red_e));
                tvSale.setTextColor(getResources().getColor(R.color.black_2b));
                vBuy.setVisibility(View.VISIBLE);
                vSale.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Posts the stored token, the current text of the search box, the fixed lastLoadTime, the page
     * index and a page size of 15. Both branches send the same parameters and use the same
     * handlers; only the endpoint differs.
     */
    private void getData(String types) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String searchContent = etContent.getText().toString();
        if (types.equals("1")) {
            OkHttpUtils.post().url("http://api.finance.example:8088/financing/contract/supervisionPageList")
                    .addParams("token", token)
                    .addParams("partyAName", searchContent)
                    .addParams("lastLoadTime", lasttime)
                    .addParams("page", "" + page)
                    .addParams("size", "15")
                    .build().execute(new StringCallback() {
                // On a network failure this hides the loading dialog and rolls back the page, so a
                // retry fetches the same page.
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideNetLoadingProgressDialog();
                    onLoadError();
                }

                @Override
                public void onResponse(String s, int i) {
                    hideNetLoadingProgressDialog();
                    processData(s);
                }
            });
        }else{
            OkHttpUtils.post().url("http://api.finance.example:8088/financing/contract")
                    .addParams("token", token)
                    .addParams("partyAName", searchContent)
                    .addParams("lastLoadTime", lasttime)
                    .addParams("page", "" + page)
                    .addParams("size", "15")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideNetLoadingProgressDialog();
                    onLoadError();
                }

                @Override
                public void onResponse(String s, int i) {
                    hideNetLoadingProgressDialog();
                    processData(s);
                }
            });
        }

    }

    /**
     * Parses the reply with Gson. A non-success reply whose code TradeUtils treats as a logout
     * clears the stored session id and shows no message. Any other failure shows the server's
     * message. On success, a null content list returns without changing the screen.
     */
    private void processData(String s) {
        FinContractListBean financingSearchBean = finContractListBean(s);
        if (!financingSearchBean.isSuccess()){
            if (TradeUtils.isLogOut(financingSearchBean.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(financingSearchBean.getMessage());
            }
        }else{
            List<FinContractListBean.DataDTO.ContentDTO> mList = financingSearchBean.getData().getContent();
            if (mList == null) {
                return;
            }
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            // On an empty page 0, the adapter is cleared and the no-data text replaces the list.
            // On a later page, if the adapter already has rows, only a "no more data" toast is
            // shown; if it has none, the no-data text is shown.
            if (mList.size() == 0) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                if (page == 0) {
                    financingSearchAdapter.clear();
                    pullToRefreshLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    if (financingSearchAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);

                        pullToRefreshLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                // A non-empty result replaces the rows on page 0 and is appended on later pages.
                // For example, 15 rows followed by 15 more leaves 30 rows.
                if (page == 0) {
                    financingSearchAdapter.setDataList(mList);
                } else {
                    financingSearchAdapter.addDataList(mList);
                }
            }
        }
    }

    /**
     * Steps the page back by one but never below 0, so the next pull-up requests the failed page
     * again. Then it shows a network-error toast.
     */
    private void onLoadError() {
        if (page > 0) {
            page = page - 1;
        }
        showCusToast("网络异常，请稍后重试");
    }

    /**
     * Parses the JSON reply into the list bean with a new Gson instance; Gson throws on malformed
     * JSON.
     */
    private FinContractListBean finContractListBean(String string) {

        Gson gson=new Gson();
        FinContractListBean homeBean=gson.fromJson(string,FinContractListBean.class);

        return homeBean;
    }
}
