/*
 * Shows a price list grouped into an expandable list for one area code at a time, and reloads it
 * each time the screen resumes. Three area buttons change their backgrounds, show a loading
 * dialog, request area "0", "1" or "6", and store that code in areaTyp so later reloads reuse it.
 * getMessageList sends the request and passes the reply to messageList, which parses it with Gson,
 * replaces the adapter's rows, expands every group and resizes the list. The public isAttention
 * sends a follow or unfollow request, and on success getResultMessage reloads the list for the
 * stored areaTyp.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.PriceAllAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.PriceAllBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.listviews;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PriceAllActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh only ends the gesture in both listener methods; it never triggers a network
     * request.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private ExpandableListView myExpandableListView;
    private PriceAllAdapter priceAllAdapter;
    private LinearLayout dbCar, hbCar, xbCar, llBack;
    /**
     * Holds the last requested area code; initView sets it to "0", so onResume and follow actions
     * reload the area the user last chose.
     */
    private String areaTyp = null;
    private LinearLayout llShowLogin;
    private LinearLayout llSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_all);
        initView();
    }

    private void initView() {
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        // "0" matches the button whose backgrounds are set as selected just below.
        this.areaTyp = "0";
        this.llBack = (LinearLayout) findViewById(R.id.ll_back);
        this.dbCar = (LinearLayout) findViewById(R.id.ll_db_car);
        this.hbCar = (LinearLayout) findViewById(R.id.ll_hb_car);
        this.xbCar = (LinearLayout) findViewById(R.id.ll_xb_car);
        this.dbCar.setOnClickListener(this);
        this.hbCar.setOnClickListener(this);
        this.xbCar.setOnClickListener(this);
        this.llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        // These are the same three drawables the ll_db_car case of onClick applies, so the first
        // screen looks as if that button was tapped.
        dbCar.setBackground(getResources().getDrawable(R.drawable.h2));
        hbCar.setBackground(getResources().getDrawable(R.drawable.h3));
        xbCar.setBackground(getResources().getDrawable(R.drawable.h5));
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);

        llShowLogin = (LinearLayout) findViewById(R.id.ll_show_login);
        myExpandableListView = (ExpandableListView) findViewById(R.id.expend_list);
        // messageList expands every group; consuming the click keeps groups from being collapsed
        // after they have been expanded and sized.
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                return true;          //消费点击，分组不会收起
            }
        });
        // Child clicks are consumed and do nothing, so tapping a row has no list-level effect.
        myExpandableListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {
                        return true;
                    }
                });
        // The adapter starts empty and is filled only by messageList; this activity is passed in
        // as both context and third argument.
        priceAllAdapter = new PriceAllAdapter(this, new ArrayList<PriceAllBean.DataBean.ContentBean>(), this);
        myExpandableListView.setAdapter(priceAllAdapter);

        // Refresh is enabled but its listener performs no reload; load-more is disabled.
        pullToRefreshLayout.setCanRefresh(true); // 是否可以刷新    Can refresh
        pullToRefreshLayout.setCanLoadMore(false);// 是否可以加载更多  Can load more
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
        initData();
    }

    /**
     * Requests area "0" only when the stored token is the literal "token" or empty. onResume also
     * requests after onCreate, so a first launch can send two list requests.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(PriceAllActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            getMessageList("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Each area case sets all three backgrounds so exactly one looks selected, shows the
        // dialog, starts the request, and then records the code. The reply arrives asynchronously,
        // so areaTyp is already set when it lands.
        switch (v.getId()){
            case R.id.ll_back:
                 finish();
                 break;
            case R.id.ll_db_car:
                dbCar.setBackground(getResources().getDrawable(R.drawable.h2));
                hbCar.setBackground(getResources().getDrawable(R.drawable.h3));
                xbCar.setBackground(getResources().getDrawable(R.drawable.h5));
                showNetLoadingProgressDialog(null);
                getMessageList("0");
                areaTyp  = "0";
                break;
            // For example, tapping ll_hb_car stores "1", so a later follow or unfollow reloads
            // area "1".
            case R.id.ll_hb_car:
                dbCar.setBackground(getResources().getDrawable(R.drawable.h1));
                hbCar.setBackground(getResources().getDrawable(R.drawable.h4));
                xbCar.setBackground(getResources().getDrawable(R.drawable.h5));
                showNetLoadingProgressDialog(null);
                getMessageList("1");
                areaTyp  = "1";
                break;
            case R.id.ll_xb_car:
                xbCar.setBackground(getResources().getDrawable(R.drawable.h6));
                dbCar.setBackground(getResources().getDrawable(R.drawable.h1));
                hbCar.setBackground(getResources().getDrawable(R.drawable.h3));
                showNetLoadingProgressDialog(null);
                getMessageList("6");
                areaTyp  = "6";
                break;
            // When SearchActivity closes, onResume here reloads the list for areaTyp.
            case R.id.ll_search:
                startActivity(new Intent(this,SearchActivity.class));
                break;
        }
    }

    /**
     * 获取列表信息
     * */
    private void getMessageList(String type) {
        // The token is read fresh on every call and sent with the area code.
        String token = SharedPreferencesUtil.getinstance(PriceAllActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/priceAll?")
                .addParams("token", token)
                .addParams("area",type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                hideNetLoadingProgressDialog();
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response,int id) {
                hideNetLoadingProgressDialog();
                messageList (response);
            }
        });
    }

    /**
     * 返回信息
     * */
    private void messageList(String response) {
        // If the reply is not successful, the adapter and list stay unchanged.
        PriceAllBean bean = priceAllBean(response);
        if (bean.isSuccess()) {
            List<PriceAllBean.DataBean.ContentBean> content = bean.getData().getContent();
            // clear followed by setDataList replaces the rows rather than appending to them.
            priceAllAdapter.clear();
            priceAllAdapter.setDataList(content);
            // Expands groups 0 through getGroupCount()-1 after new data is set.
            for (int i = 0; i < priceAllAdapter.getGroupCount(); i++) {
                myExpandableListView.expandGroup(i);    //关键步骤，全部展开
            }
            // Runs after expansion so the height utility measures the expanded rows.
            listviews.Utility.setListViewHeightBasedOnChildren(myExpandableListView);
        }
    }

    /**
     * 关注
     * */
    public void isAttention(String id, final String type){
        // The dialog shown here is hidden by onError or by getResultMessage, not by onResponse.
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(PriceAllActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/attention?")
                .addParams("token", token)
                .addParams("deepCompanyId", id)
                .addParams("isAttention",type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response,int id) {
                // type is passed through so the reply handler can choose its toast: "0" means
                // unfollow, any other value means follow.
                getResultMessage(response, type);
            }
        });
    }

    /**
     * 返回信息
     * */
    private void getResultMessage(String response, String type) {
        // Only isSuccess and getMessage are read, so the reply is parsed with the list bean type.
        PriceAllBean priceAllBean = priceAllBean(response);
        if (priceAllBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            // Both branches reload the list for areaTyp; only the toast text differs.
            if (type.equals("0")){
                showCusToast("取消关注成功");
                getMessageList(areaTyp);
            }else{
                showCusToast("关注成功");
                getMessageList(areaTyp);
            }
        }else{
            hideNetLoadingProgressDialog();
            showCusToast(priceAllBean.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // areaTyp is "0" after initView, so the null branch is a fallback to the same default.
        if (areaTyp == null){
            getMessageList("0");
        }else {
            getMessageList(areaTyp);
        }
    }

    private PriceAllBean priceAllBean(String response) {
        // A new Gson instance is created for each parse.
        Gson gson = new Gson();
        PriceAllBean bean = gson.fromJson(response, PriceAllBean.class);
        return bean;
    }
}
