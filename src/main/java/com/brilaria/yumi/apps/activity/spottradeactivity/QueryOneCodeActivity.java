/*
 * Lets the user search the commodity list and return one pick to the calling screen. On creation
 * it loads all commodities with one commodity query and shows them. The text watcher then filters
 * that loaded list into data2 on each edit and rebuilds the adapter. Tapping a row puts its two
 * codes into the launching intent as extras and finishes with result code 666. A response that
 * fails to parse is ignored, and a logout code sends the user to the account list.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brilaria.yumi.apps.adapter.QueryGoodsNameListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QueryOneCodeActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private EditText inputName;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    QueryGoodsNameListAdapter goodsOrderListAdapter;
    private String lasttime;
    private int size = 100;
    /**
     * page and size go into the single request this screen makes, and neither changes afterwards.
     */
    private int page = 0;
    /**
     * Full list from the last successful response. Filtering always starts from it, so clearing
     * the input brings every row back.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> data;
    /**
     * Filtered rows shown while the input has text. It is cleared and refilled in place on each
     * edit, and getData's click handler indexes it.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> data2 =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_one_code);
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        inputName = (EditText) findViewById(R.id.et_input_name);
        //刷新
        pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.goods_name_pulltorefreshlayout);

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(false);
        // Both pull gestures are off, so the refresh callbacks stay empty and initData alone fills
        // the list.
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);

        // Until the response sets data, edits change nothing, because both filter branches need
        // data to be non-null.
        initData();
        inputName.addTextChangedListener(input);

    }
    private void getData() {
        // Builds a new adapter on data2 each time, so clicks and rows use the same list.
        goodsOrderListAdapter = new QueryGoodsNameListAdapter(this,data2);
        listView.setAdapter(goodsOrderListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                Bundle b=new  Bundle();
                // goods carries getCo_N and goodsname carries getCo_I. The caller reads them back
                // from the result intent.
                b.putString("goods",data2.get(position).getCo_N());
                b.putString("goodsname",data2.get(position).getCo_I());

                intent.putExtras(b);

                // Reuses the intent that started this activity as the result intent.
                setResult(666, intent);

                finish();
            }
        });

    }
    private TextWatcher input =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the trimmed field text rather than s, so leading and trailing spaces never
            // affect the match.
            String s1 = inputName.getText().toString().trim();
            if(TextUtils.isEmpty(s1)){
                if (data != null) {
                    data2.clear();
                    data2.addAll(data);
                    getData();
                }
            } else {
                if (data != null && data.size() != 0) {
                    if (data2 != null) {
                        data2.clear();
                    }

                    for (int i = 0; i < data.size(); i++) {
                        // A case-sensitive contains on getCo_I against the upper-cased input.
                        // Typing ab searches for AB, which matches XAB1 but not xab1.
                        if (data.get(i).getCo_I().contains(s1.toUpperCase())) {
                            data2.add(data.get(i));
                        }
                    }
                    getData();

                }
            }
        }
    };

    private void initData() {
        String token = SharedPreferencesUtil.getinstance(QueryOneCodeActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(QueryOneCodeActivity.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(QueryOneCodeActivity.this).getString(SharedPreferencesUtil.SESSION_ID);
        String url = "http://trade.example:8081/trade/trade/commodityQuery?";
        OkHttpUtils.get().url(url)
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("COMMODITY_ID", "")//商品名称code
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络请求失败");
                    }
                });
    }
    private void processData(String response) {
        TradeGoodsListBean tab = tradeGoodsListBean(response);
        // Null only when Gson threw JsonParseException. The screen then stays as it was, with no
        // message.
        if (tab == null) {
            return;
        }
        if (tab.isSuccess()) {
            data = tab.getData().getResultList().getRec();
            // The first listing is bound to data, not data2, so this click handler indexes data.
            goodsOrderListAdapter = new QueryGoodsNameListAdapter(this,data);
            listView.setAdapter(goodsOrderListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = getIntent();
                    Bundle b=new  Bundle();
                    b.putString("goods",data.get(position).getCo_N());
                    b.putString("goodsname",data.get(position).getCo_I());
                    intent.putExtras(b);

                    setResult(666, intent);

                    finish();
                }
            });

        } else {
            // A logout code clears the stored session id, opens the account list and closes this
            // screen. Other failures show the server message.
            if (TradeUtils.isLogOut(tab.getCode())) {
                SharedPreferencesUtil.getinstance(QueryOneCodeActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(tab.getMessage());
            }
        }

    }
    private void Login() {//未登录

        Intent intent = new Intent(QueryOneCodeActivity.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);

    }

    /**
     * Only JsonParseException is caught. Gson's malformed-JSON error is a subclass of it, so that
     * case also yields null.
     */
    private TradeGoodsListBean tradeGoodsListBean(String response) {
        Gson gson = new Gson();
        TradeGoodsListBean tab;
        try {
            tab = gson.fromJson(response, TradeGoodsListBean.class);
        } catch (JsonParseException e) {
            return null;
        }
        return tab;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
