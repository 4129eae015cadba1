/*
 * Shows the consultation thread for one logistics record, identified by the "id" intent extra, in
 * a vertical RecyclerView. On creation it registers a local broadcast receiver and then makes two
 * independent requests, one for a consultation-time label and one for the message list. Each
 * request posts the token stored in shared preferences, and responses are parsed with Gson into
 * bean classes. Sending a message posts the trimmed input; on success the thread is reloaded from
 * the server rather than appended locally. The receiver is registered in initView and must be
 * removed in onDestroy, so the two calls stay paired.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ChatLogisticsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ChatSpotListBean;
import com.brilaria.yumi.apps.bean.ChatTimeBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChatLogisticsGoodsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private TextView tvSend;
    private RecyclerView recyclerView;

    private EditText etChatContent;
    private ChatLogisticsListAdapter chatLogisticsListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout llNoData;
    /**
     * Selects how processData applies a result: 0 replaces the adapter contents, any other value
     * appends. Nothing in this class assigns it, so every load replaces the whole list.
     */
    private int page = 0;
    /**
     * Holds the message list from the most recent successful response. It is null until the first
     * load and is overwritten by each later load.
     */
    List<ChatSpotListBean.DataBean.ContentBean> data = null;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_spot_goods_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        etChatContent = findViewById(R.id.et_chat_content);
        llBack = findViewById(R.id.ll_back);
        tvSend = findViewById(R.id.tv_send);
        llBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        llNoData = findViewById(R.id.ll_show_no_data);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerview_chat_spot);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with an empty list, so getCount() reads 0 until a load succeeds; both
        // the error path and the empty-result path use that to decide whether to show the no-data
        // view.
        chatLogisticsListAdapter = new ChatLogisticsListAdapter(this,new ArrayList<ChatSpotListBean.DataBean.ContentBean>(),this);
        recyclerView.setAdapter(chatLogisticsListAdapter);

        // Reload the conversation whenever "broadcast.action" is sent
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast.action");
        // The three-argument overload with a flag exists from API 33. RECEIVER_NOT_EXPORTED keeps
        // other apps' broadcasts out, while older versions fall back to the plain two-argument
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
        // The two requests run independently, and their callbacks may arrive in either order;
        // neither depends on the other.
        getTime();
        getChatData();
    }
    private void getTime(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.trade.example:8082/api/logistics/getConsultationTime")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Only a successful result changes the label; on failure, and on network
                        // error (whose handler is empty), it keeps whatever text the layout gives
                        // it.
                        ChatTimeBean bean = chatTimeBean(s);
                        if (bean.isSuccess()){
                            tvTime.setText(bean.getData().getContent());
                        }
                    }
                });
    }

    /**
     * Loads the whole thread for the logistics id and hands the body to processData. It is also
     * used after a successful send and on each broadcast, so it is the single way the list gets
     * refreshed.
     */
    private void getChatData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.trade.example:8082/api/logisticsConsult/list")
                .addParams("token", token)
                .addParams("logisticsId", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The no-data view is shown only when nothing is on screen yet, so a
                        // failed reload never hides messages that are already displayed.
                        if (chatLogisticsListAdapter.getCount() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Applies a list response. For example, a success with three messages and page 0 hides the
     * no-data view, clears the adapter, sets the three items and scrolls to index 2. A success
     * with an empty list shows no-data only if the adapter is still empty. A null content list
     * changes nothing.
     */
    private void processData(String response) {
        ChatSpotListBean chatSpotListBean = chatSpotListBean(response);
        // On a server-side failure the list stays as it is and only the server's message is shown.
        if (!chatSpotListBean.isSuccess()) {
            showCusToast(chatSpotListBean.getMessage().toString());
            return;
        }
        data = chatSpotListBean.getData().getContent();
        if (data != null) {
            if (data.size() == 0) {
                if (chatLogisticsListAdapter.getCount() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                llNoData.setVisibility(View.GONE);
                if (page == 0) {
                    chatLogisticsListAdapter.clear();
                    chatLogisticsListAdapter.setDataList(data);
                    // The scroll target is the last index, getItemCount() - 1, computed after
                    // setDataList so it counts the new items.
                    recyclerView.smoothScrollToPosition(chatLogisticsListAdapter.getItemCount() - 1);
                } else {
                    chatLogisticsListAdapter.addDataList(data);
                }
            }
        }
    }

    /**
     * The content arrives already trimmed and non-empty, because onClick rejects blank input
     * before calling this.
     */
    private void sendData(String content) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.trade.example:8082/api/logisticsConsult/edit?")
                .addParams("token", token)
                .addParams("logisticsId", getIntent().getStringExtra("id"))
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("发送失败,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sendResultData(response);
                    }
                });
    }

    /**
     * On success the input is cleared and the full thread is fetched again, so the sent message
     * appears only after that second round trip. On failure the typed text is kept so the user can
     * retry.
     */
    private void sendResultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            etChatContent.setText("");
            getChatData();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }

    private void getContractData(String contractId) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://spot.trade.example:8085/spot/contract/getDetail?")
                .addParams("token", token)
                .addParams("id", contractId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getResultData(response);
                    }
                });
    }

    private void getResultData(String response) {

    }

    private void resultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("提交成功!");
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        // Starts empty and is only filled in the send branch.
        String content = "";
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                content = etChatContent.getText().toString().trim();
                // Trimming happens before the emptiness check, so input made only of whitespace is
                // rejected with a prompt and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    showCusToast("请输入咨询内容");
                    return;
                }
                sendData(content);
                break;
        }
    }

    /**
     * Any broadcast carrying the registered action reloads the thread; because page stays 0, the
     * reload replaces the list.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getChatData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registerReceiver call in initView.
        unregisterReceiver(broadcastReceiver);
    }

    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * These helpers create a new Gson for each call and map the raw body onto a bean class.
     * Malformed JSON makes Gson throw inside the response callback.
     */
    private ChatTimeBean chatTimeBean(String response){
        ChatTimeBean chatTimeBean = new Gson().fromJson(response, ChatTimeBean.class);
        return chatTimeBean;
    }

    private CommResultBean commResultBean(String response) {
        CommResultBean commResultBean = new Gson().fromJson(response, CommResultBean.class);
        return commResultBean;
    }

    private ChatSpotListBean chatSpotListBean(String response) {
        ChatSpotListBean chatSpotListBean = new Gson().fromJson(response, ChatSpotListBean.class);
        return chatSpotListBean;
    }
}
