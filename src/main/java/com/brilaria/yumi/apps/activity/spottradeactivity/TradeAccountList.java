/*
 * Lists the trading accounts bound to the logged-in user and offers ways to bind a new one or open
 * an account. getBindList sends the stored token on create and on every resume. bindList parses
 * the reply with Gson, switches between the empty-state view and the bound list, and gives the
 * records to a TradeBindListAdapter in the RecyclerView. A static instance field exposes the live
 * activity, and finish is overridden so every close plays the open and close animations.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.meactivity.OpenActivity;
import com.brilaria.yumi.apps.adapter.TradeBindListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeBindList;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TradeAccountList extends BaseActivity implements View.OnClickListener {
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreate and cleared in onDestroy, so outside code can reach the live list screen
     * while it exists.
     */
    public static TradeAccountList instance;
    private LinearLayout llBack;
    private RecyclerView bindRecycleView;
    private LinearLayout llShow;
    private TextView tvOpenAccount;
    private LinearLayout accountBind;
    private int activityOpenEnterAnimation;
    private int activityCloseExitAnimation;
    private TradeAccountList context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add any
        // content, so this line cannot move below them.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_account_list);
        instance = this;

        initView();
    }


    private void initView() {
        tvOpenAccount = (TextView) findViewById(R.id.tv_open_account);
        llShow = (LinearLayout) findViewById(R.id.ll_show);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        bindRecycleView = (RecyclerView) findViewById(R.id.bind_recyclerview);
        // A grid with a span count of 1 lays the items out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        bindRecycleView.setLayoutManager(layoutManager);
        accountBind = (LinearLayout) findViewById(R.id.ll_account_bind);
        llShow.setOnClickListener(this);
        llBack.setOnClickListener(this);
        accountBind.setOnClickListener(this);
        tvOpenAccount.setOnClickListener(this);

        // 请求 绑定列表
        getBindList();


    }

    // 请求绑定列表
    private void getBindList() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/user?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only transport failures show this toast; an unsuccessful server reply
                        // goes through bindList instead.
                        showCusToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);
                    }
                });
    }

    // 处理绑定列表
    private void bindList(String json) {
        TradeBindList list = tradeBindList(json);
        // An unsuccessful reply returns before any view or adapter changes.
        if (!list.isSuccess()) {
            if (list.getCode().equals("-201")) {
                return;
            }
            return;
        }
        List<TradeBindList.DataBean.ContentBean> content = list.getData().getContent();
        // A null list shows the empty-state row but leaves accountBind and the adapter untouched.
        if(content == null){
            llShow.setVisibility(View.VISIBLE);
            return;
        }
        // Two records hide llShow and show accountBind; an empty list does the reverse, and an
        // adapter is still set over it.
        if (content.size() > 0) {
            llShow.setVisibility(View.GONE);
            accountBind.setVisibility(View.VISIBLE);
        } else {
            llShow.setVisibility(View.VISIBLE);
            accountBind.setVisibility(View.GONE);
        }
        // A new adapter is built on every response, so the list always reflects the latest reply.
        TradeBindListAdapter adapter = new TradeBindListAdapter(context, content);
        bindRecycleView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The bind row and the empty-state row both open AccountBind.
            case R.id.ll_account_bind:
                Intent intent1 = new Intent(TradeAccountList.this, AccountBind.class);
                startActivity(intent1);
                break;
            case R.id.tv_open_account:
                // 开户
                Intent intent = new Intent(TradeAccountList.this, OpenActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_show:
                // 绑定账户
                Intent intent2 = new Intent(TradeAccountList.this, AccountBind.class);
                startActivity(intent2);
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so an account bound in AccountBind appears
        // when the user comes back.
        getBindList();
    }

    @Override
    protected void onDestroy() {
        // Clears instance only when it still points to this activity, so a newer list screen stays
        // reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every call to finish, including the ll_back tap, so each close plays
        // activity_open and activity_close.
        super.finish();
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }
    private TradeBindList tradeBindList(String json){

        return new Gson().fromJson(json,TradeBindList.class);
    }
}
