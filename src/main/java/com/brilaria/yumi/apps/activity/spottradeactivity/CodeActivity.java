/*
 * Lets the user pick one special unfinished commodity and sends its name and code back to the
 * caller under result code 666. initData fetches the full list once at creation, and processData
 * stores it in data and binds it. As the user types, the watcher copies the matching entries into
 * data2 and getData rebinds the list to data2. Every tap handler reads from the same list that
 * backs the adapter at that moment, so positions match the rows shown.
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
import com.brilaria.yumi.apps.adapter.SpecialGoodsNameListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.SpecialGoodsCodeBean;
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

/**
 * Implements the pull listener, but both pull gestures are turned off in initView.
 */
public class CodeActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private EditText inputName;
    private int size = 100;
    /**
     * The full unfiltered list from the server; it stays null until a successful response, and the
     * search leaves it untouched.
     */
    private List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> data;
    private String lasttime;
    private int page = 0;
    SpecialGoodsNameListAdapter specialGoodsNameListAdapter;
    /**
     * Filtered copy that is cleared and refilled in place; getData builds a new adapter over it
     * after each change.
     */
    private List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> data2 = new ArrayList<>();
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_one_code);
        initView();
    }

    /**
     * Binds the views, turns off both pull gestures, starts the one-off fetch and then attaches
     * the search watcher.
     */
    private void initView() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        inputName = findViewById(R.id.et_input_name);
        pullToRefreshListView = findViewById(R.id.goods_name_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        initData();
        inputName.addTextChangedListener(input);
    }

    /**
     * Only afterTextChanged does any work; it rebuilds data2 from data after every edit.
     */
    private TextWatcher input = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so text made only of spaces counts as empty and brings back the full list.
            String searchKey = inputName.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                // Clearing the search copies the whole of data into data2 again; before the first
                // response it does nothing.
                if (data != null) {
                    data2.clear();
                    data2.addAll(data);
                    getData();
                }
                return;
            }
            // Text typed before any entries have loaded is ignored.
            if (data == null || data.size() == 0)
                return;
            if (data2 != null) {
                data2.clear();
            }
            // keep the codes that contain the upper-cased search key
            for (int i = 0; i < data.size(); i++) {
                // The check is case-sensitive on the stored code: typing "ab" searches for "AB",
                // which matches "XAB1" but not "xab1".
                if (data.get(i).getCode().contains(searchKey.toUpperCase())) {
                    data2.add(data.get(i));
                }
            }
            getData();
        }
    };

    /**
     * Binds a new adapter over data2 and a tap listener that reads data2, replacing the one set in
     * processData.
     */
    private void getData() {
        specialGoodsNameListAdapter = new SpecialGoodsNameListAdapter(this, data2);
        listView.setAdapter(specialGoodsNameListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reuses the launching intent: the entry's name goes under "goods" and its code
                // under "goodsname".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("goods", data2.get(i).getName());
                bundle.putString("goodsname", data2.get(i).getCode());
                intent.putExtras(bundle);
                // Result code 666 marks a completed pick; the back button finishes without setting
                // a result.
                setResult(666, intent);
                finish();
            }
        });
    }

    /**
     * Sends the stored token and nothing else with the request; only a failed request shows a
     * toast.
     */
    private void initData() {
        String TOKEN = SharedPreferencesUtil.getinstance(CodeActivity.this).getString(SharedPreferencesUtil.TOKEN);
        SharedPreferencesUtil.getinstance(CodeActivity.this).getString(SharedPreferencesUtil.TRADER_ID);
        SharedPreferencesUtil.getinstance(CodeActivity.this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils
                .get()
                .url("http://api.example:8082/api/specialUnfinishCode?")
                .addParams("token", TOKEN)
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

    /**
     * Parses the response, then either binds the full list or handles the failure case.
     */
    private void processData(String response) {
        SpecialGoodsCodeBean bean;
        try {
            bean = specialGoodsCodeBean(response);
        } catch (JsonParseException e) {
            // Malformed JSON is treated the same as a null result, so both end in the
            // parse-failure toast.
            bean = null;
        }
        if (bean == null) {
            showCusToast("数据解析失败");
            return;
        }
        if (bean.isSuccess()) {
            // Keeps the server list as the base for later filtering and shows all of it at first.
            data = bean.getData().getSpecialUnfinishCodes();
            specialGoodsNameListAdapter = new SpecialGoodsNameListAdapter(this, data);
            listView.setAdapter(specialGoodsNameListAdapter);
            // Reads data, the list bound on the line above; after the first edit getData replaces
            // this listener with one that reads data2.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", data.get(i).getName());
                    bundle.putString("goodsname", data.get(i).getCode());
                    intent.putExtras(bundle);
                    setResult(666, intent);
                    finish();
                }
            });
        } else {
            // A logged-out code clears the stored session ID, opens the account list and closes
            // this screen; any other failure shows the server message.
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(CodeActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(bean.getMessage());
            }
        }
    }

    /**
     * Opens TradeAccountList with the open animation; the caller finishes this activity right
     * after.
     */
    private void Login() {
        Intent intent = new Intent(CodeActivity.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Parses the special-code JSON with a new Gson instance; processData catches the parse
     * exception this can throw.
     */
    private SpecialGoodsCodeBean specialGoodsCodeBean(String r) {
        Gson gson = new Gson();
        return gson.fromJson(r, SpecialGoodsCodeBean.class);
    }

    /**
     * The back row is the only view registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Neither pull gesture is enabled, so this has no work to do; the list is loaded once by
     * initData.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
