/*
 * Lists the bids the user has published, loaded once from the trade endpoint with PTN P302009 and
 * the U, SI and PAID values from SharedPreferencesUtil. A response whose RESULT is "1" is passed
 * to resultData. resultData either fills the adapter and shows the list, or hides the list and
 * shows tvShowHide. Any other result, or a failed request, only shows a toast. Refresh and
 * load-more are both turned off, so the screen never loads more than the single response.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyBiddingAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MeBiddingBean;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 *我发布的竞价
 */
public class MyBiddingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private RecyclerView recyclerView;
    private MyBiddingAdapter myBiddingAdapter;
    private LinearLayoutManager layoutManager;
    private PullToRefreshLayout pullToRefreshLayout;//仿官当刷新控件
    private int page;
    private TextView tvShowHide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bidding);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        // The only load; nothing else on this screen requests the list again.
        getData();

    }

    private void initView() {
        tvShowHide=(TextView)findViewById(R.id.tv_showhide);
        llBack =(LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.goods_list);//数据
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myBiddingAdapter = new MyBiddingAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(myBiddingAdapter);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);
        pullToRefreshLayout.setCanRefresh(false);//控制刷新
        // With both gestures disabled, the empty listener below never has any work to do.
        pullToRefreshLayout.setCanLoadMore(false);//控制加载更多
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }


    private void getData() {
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);
        JSONObject rootObjectJSON = new JSONObject();
        rootObjectJSON.put("PTN", "P302009");
        rootObjectJSON.put("U", uid);
        rootObjectJSON.put("SI", retCode);
        rootObjectJSON.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://trade.example:40299/priceranking-frontend-trade/mobileHttpServlet", rootObjectJSON.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String resMsg) {
                Log.e("BiddingActivity", "onSuccess: " + resMsg);
                MeBiddingBean bean = meBiddingBean(resMsg);
                // Only RESULT "1" counts as success; otherwise the toast shows RETCODE.
                if (bean.getRETURNRESULT().getRESULT().equals("1")) {
                    resultData(resMsg);
                } else {
                    showCusToast("我的竞价获取失败!code码 "+bean.getRETURNRESULT().getRETCODE());
                }
            }

            @Override
            public void onFaileure(int errorCode, Exception e) {
                // A failure does not change which view is visible, so the screen keeps its layout
                // state.
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
                showCusToast("我的竞价获取失败!");
            }
        });
    }
    private void resultData(String resMsg) {
        MeBiddingBean bean = meBiddingBean(resMsg);
        List<MeBiddingBean.RESULTLISTBean> resultlist = bean.getRESULTLIST();
        // A null or empty list hides the list and shows tvShowHide instead.
        if (resultlist != null && resultlist.size()>0) {
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            tvShowHide.setVisibility(View.GONE);
            // The whole response list goes to the adapter in one call.
            myBiddingAdapter.setDataList(resultlist);

        } else {
            pullToRefreshLayout.setVisibility(View.GONE);
            tvShowHide.setVisibility(View.VISIBLE);
        }

    }

    private MeBiddingBean meBiddingBean(String resultdata) {
        // Used for both the result check and resultData, so each successful response is parsed
        // twice.
        Gson gson = new Gson();
        return gson.fromJson(resultdata, MeBiddingBean.class);
    }

}
