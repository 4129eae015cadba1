/*
 * Shows the signed-in user's financing contracts in a paged pull-to-refresh list with two tabs,
 * plus buttons that open the commission screen and the contract search screen. The stored user
 * type picks the starting tab and decides whether the commission button is shown. initView must
 * run before any fetch because it sets the type. onResume then loads page 0, so the list is loaded
 * on first display and reloaded each time the screen comes back to the foreground. Tab taps,
 * pull-down and pull-up all go through getContractList, and recommendData applies each reply,
 * replacing the rows on page 0 and appending them on later pages.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.FinancingAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FinContractListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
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

public class FinancingContractActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recommendRecyclerView;
    FinancingAdapter financingAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private int size = 5;
    private LinearLayout llBack;
    private TextView tvSearch;
    private LinearLayout llTopBuy;
    private View vBuy;
    private View vSale;
    private TextView tvBuy;
    private TextView tvSale;
    private LinearLayout llTopSale;
    private TextView tvNoData;
    /**
     * Formatted once at construction, with no separator between the date and the time. Every
     * request sends this same value as lastLoadTime.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    private String lasttime;
    /**
     * Zero-based page index that recommendData reads when a reply arrives to choose between
     * replacing and appending rows.
     */
    private int page = 0;
    /**
     * Null until initView sets it from the user type. getContractList calls equals on it, so it
     * must be set before the fetch in onResume.
     */
    private String types;
    private TextView tvMeComm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window instead of panning it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_financing);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {

        String userType = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.USERTYPE);
        vBuy = findViewById(R.id.v_buy);
        vSale = findViewById(R.id.v_sale);
        tvBuy = findViewById(R.id.tv_buy);
        tvSale = findViewById(R.id.tv_sale);
        llTopBuy = (LinearLayout)findViewById(R.id.ll_top_buy);
        llTopSale = (LinearLayout)findViewById(R.id.ll_top_sale);
        tvMeComm = (TextView)findViewById(R.id.tv_me_commission);
        tvSearch = (TextView)findViewById(R.id.tv_search);

        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvMeComm.setOnClickListener(this);
        llTopBuy.setOnClickListener(this);
        llTopSale.setOnClickListener(this);
        // User type "1" starts on type "1" (the supervision list), with the buy label in red and
        // its marker shown. Any other user type starts on type "0", with the sale label
        // highlighted instead.
        if (userType.equals("1")){
            types = "1";
            tvBuy.setTextColor(getResources().getColor(R.color.red_e));
            tvSale.setTextColor(getResources().getColor(R.color.black_2b));
            vBuy.setVisibility(View.VISIBLE);
            vSale.setVisibility(View.INVISIBLE);
        }else{
            types = "0";
            tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
            tvSale.setTextColor(getResources().getColor(R.color.red_e));
            vBuy.setVisibility(View.INVISIBLE);
            vSale.setVisibility(View.VISIBLE);
        }
        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.pulltorefreshlayout);
        tvNoData = (TextView)findViewById(R.id.tv_show_no_data);
        // Copies the construction-time timestamp so that every page request reuses it.
        lasttime = date;
        recommendRecyclerView = (RecyclerView)findViewById(R.id.recommend_recyclerview);
        linearLayoutManagerRecommend = new LinearLayoutManager(this);
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(LinearLayoutManager.VERTICAL);
        financingAdapter = new FinancingAdapter(this, new ArrayList<FinContractListBean.DataDTO.ContentDTO>(), this);
        recommendRecyclerView.setAdapter(financingAdapter);


        tvSearch.setOnClickListener(this);
        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        // Pull-down restarts at page 0 and pull-up asks for the next page, both with the current
        // type. The indicators are closed right after the request is queued, not when the reply
        // arrives.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getContractList(types);

                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                page = page + 1;
                getContractList(types);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

            }
        });

        // The commission entry is visible only for user type "1", the same type that starts on the
        // supervision list.
        if (userType.equals("1")){
            tvMeComm.setVisibility(View.VISIBLE);
        }else {
            tvMeComm.setVisibility(View.GONE);
        }

    }





    /**
     * Posts the token, the fixed lastLoadTime, the page and a size of 15. An argument of "1"
     * targets the supervision page list and any other value targets the plain contract list.
     * Unlike the search screen, no name filter is sent.
     */
    private void getContractList(String types) {
        if(types.equals("1")){
            String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
            OkHttpUtils.post().url("http://api.finance.example:8088/financing/contract/supervisionPageList")
                    .addParams("token", token)
                    .addParams("lastLoadTime", lasttime)
                    .addParams("page", "" + page)
                    .addParams("size", "15")
                    .build().execute(new StringCallback() {
                // A failure hides the dialog and rolls the page back by one (never below 0) with
                // no toast. For example, a failed request for page 3 leaves page at 2, so the next
                // pull-up asks for page 3 again.
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideNetLoadingProgressDialog();
                    if (page > 0) {
                        page = page - 1;
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    hideNetLoadingProgressDialog();
                    recommendData(s);
                }
            });
        }else {
            String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
            OkHttpUtils.post().url("http://api.finance.example:8088/financing/contract")
                    .addParams("token", token)
                    .addParams("lastLoadTime", lasttime)
                    .addParams("page", "" + page)
                    .addParams("size", "15")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideNetLoadingProgressDialog();
                    if (page > 0) {
                        page = page - 1;
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    hideNetLoadingProgressDialog();
                    recommendData(s);

                }
            });
        }
    }

    /**
     * Parses the reply. Any non-success reply just shows the server's message; unlike the search
     * screen, there is no logout-code check. On success, a null content list leaves the screen
     * unchanged.
     */
    private void recommendData(String s) {
        FinContractListBean financingSearchBean = finContractListBean(s);
        if (!financingSearchBean.isSuccess()){
            showCusToast(financingSearchBean.getMessage().toString());
        }else{
            List<FinContractListBean.DataDTO.ContentDTO> mList = financingSearchBean.getData().getContent();
            if (mList != null) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                // On an empty page 0, the adapter is cleared and the no-data text replaces the
                // list. On a later page, existing rows are kept and a "no more data" toast is
                // shown; if there are no rows, the no-data text appears.
                if (mList.size() == 0) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (page == 0) {
                        financingAdapter.clear();
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        if (financingAdapter.getCount() != 0) {
                            showCusToast(getResources().getString(R.string.data_no_more));
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and later pages append. For example, two pages of
                    // 15 rows leave 30 rows.
                    if (page == 0) {
                        financingAdapter.setDataList(mList);
                    } else {
                        financingAdapter.addDataList(mList);
                    }
                }
            }
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            // Switching tabs sets the type, restarts at page 0 and fetches at once, so the list
            // changes right away. This tab also opens the loading dialog first, and the reply
            // handlers close it.
            case R.id.ll_top_buy:
                showNetLoadingProgressDialog(null);
                types = "0";
                page = 0;
                tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
                tvSale.setTextColor(getResources().getColor(R.color.red_e));
                vBuy.setVisibility(View.INVISIBLE);
                vSale.setVisibility(View.VISIBLE);
                getContractList("0");
                break;
            case R.id.ll_top_sale:
                types = "1";
                page = 0;
                tvBuy.setTextColor(getResources().getColor(R.color.red_e));
                tvSale.setTextColor(getResources().getColor(R.color.black_2b));
                vBuy.setVisibility(View.VISIBLE);
                vSale.setVisibility(View.INVISIBLE);
                getContractList("1");
                break;
            case R.id.tv_me_commission:
                startActivity(new Intent(FinancingContractActivity.this,MyCommissionActivity.class));
                break;
            // Opens the name search screen, which keeps its own type, page and list.
            case R.id.tv_search:
                startActivity(new Intent(FinancingContractActivity.this,FinOrderSearchActivity.class));
                break;
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        getContractList(types);
    }
}
