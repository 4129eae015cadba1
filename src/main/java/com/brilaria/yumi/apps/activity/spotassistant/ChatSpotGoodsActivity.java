/*
 * Shows the consultation messages for the goods item whose id arrives in the launching intent's
 * "id" extra, and lets the user post new ones. On creation it binds the views, registers a
 * broadcast receiver and sends two token-authenticated requests: one for the consultation-time
 * text and one for the message list. A successful send clears the input and re-requests the whole
 * list, and the broadcast action triggers the same reload. Each response is parsed with Gson into
 * a bean before the views are touched. The receiver registered in initView is unregistered in
 * onDestroy.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ChatSpotGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ChatSpotListBean;
import com.brilaria.yumi.apps.bean.ChatTimeBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 聊天
 **/
public class ChatSpotGoodsActivity extends BaseActivity implements View.OnClickListener, com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView> {

    private TextView tvTime;
    private EditText etChatContent;
    private LinearLayout llBack;
    private TextView tvSend;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page index read by processData: at 0 a loaded list replaces the adapter contents and scrolls
     * to the end, otherwise the list is appended.
     */
    private int page = 0;

    private ChatSpotGoodsListAdapter chatSpotGoodsListAdapter;

    private LinearLayout llNoData;

    /**
     * Holds the content list from the latest successful list response; it stays null until one
     * arrives.
     */
    List<ChatSpotListBean.DataBean.ContentBean> data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_spot_goods_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    public void onPullDownToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {

    }

    public void onPullUpToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * The adapter starts empty and must be attached before getChatData runs, because the response
     * and error callbacks read its count and fill it.
     */
    private void initView() {
        tvTime = (TextView) findViewById(R.id.tv_time);
        etChatContent = (EditText) findViewById(R.id.et_chat_content);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvSend = (TextView) findViewById(R.id.tv_send);
        llBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        llNoData = (LinearLayout) findViewById(R.id.ll_show_no_data);
        //定义一个线性布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_chat_spot);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        chatSpotGoodsListAdapter = new ChatSpotGoodsListAdapter(this, new ArrayList<ChatSpotListBean.DataBean.ContentBean>(),this);
        recyclerView.setAdapter(chatSpotGoodsListAdapter);

        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
        // From Android 13, runtime receivers take an export flag, and RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
        getTime();
        getChatData();
    }


    /**
     * Writes the server's content text into tvTime only when the response reports success. Network
     * errors and failed responses leave the text unchanged.
     */
    private void getTime() {
        // The token is read from shared preferences under the same key that getChatData and
        // sendData use.
        String tCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.exchange.example:8082/api/goods/getConsultationTime?")
                .addParams("token", tCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ChatTimeBean chatTimeBean = chatTimeBean(response);
                        if (chatTimeBean.isSuccess()) {
                            tvTime.setText(chatTimeBean.getData().getContent());
                        }
                    }
                });
    }

    /**
     * Requests the full message list for this goods item. It runs at startup, after each
     * successful send and on every refresh broadcast, so each reload fetches the whole
     * conversation again.
     */
    private void getChatData() {

        String tCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.post()
                .url("http://api.exchange.example:8082/api/goodsConsult/list")
                .addParams("token", tCode)
                .addParams("goodsId", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败，请检查网络");
                        // The placeholder appears only when nothing has been loaded yet, so
                        // messages already on screen stay visible after a failed reload.
                        if (chatSpotGoodsListAdapter.getCount() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * A failure response shows the server message. A success with a null list changes nothing, and
     * an empty list shows the placeholder only if the adapter is empty. A non-empty list hides the
     * placeholder and replaces or appends the rows, depending on page.
     */
    private void processData(String response) {
        ChatSpotListBean chatSpotListBean = chatSpotListBean(response);
        if (!chatSpotListBean.isSuccess()) {
            showCusToast(chatSpotListBean.getMessage().toString());
        } else {
            data = chatSpotListBean.getData().getContent();
            if (data != null) {
                if (data.size() == 0) {
                    if (chatSpotGoodsListAdapter.getCount() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNoData.setVisibility(View.GONE);
                    if (page == 0) {
                        // Clearing before setDataList makes a reload replace the old rows instead
                        // of duplicating them.
                        chatSpotGoodsListAdapter.clear();
                        chatSpotGoodsListAdapter.setDataList(data);
                        // Scrolls to the last row: with five messages, getItemCount() is 5 and the
                        // target position is 4.
                        recyclerView.smoothScrollToPosition(chatSpotGoodsListAdapter.getItemCount() - 1);
                    } else {
                        chatSpotGoodsListAdapter.addDataList(data);
                    }
                }
            }
        }
    }

    /**
     * Posts the message with the same token and goods id as the list request. Only a parsed
     * success response clears the input.
     */
    private void sendData(String chatContent) {

        String tCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.post()
                .url("http://api.exchange.example:8082/api/goodsConsult/edit?")
                .addParams("token", tCode)
                .addParams("goodsId", getIntent().getStringExtra("id"))
                .addParams("content", chatContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("发送失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sendResultData(response);
                    }
                });
    }

    /**
     * On success the input is emptied and the list is fetched again, so the new message appears
     * from server data. On failure the typed text stays in place so it can be sent again.
     */
    private void sendResultData(String response) {
        CommResultBean chatSendBean = commResultBean(response);
        if (chatSendBean.isSuccess()) {
            etChatContent.setText("");
            getChatData();
        }else{
            showCusToast(chatSendBean.getMessage().toString());
        }
    }

    /**
     * 获取货盘合同
     */
    private void getContractData(String contractId) {

        // Uses the trade-token preference key instead of the chat token, and sends the contract id
        // as a GET query parameter to a separate contract service.
        String tCode = SharedPreferencesUtil.getinstance(ChatSpotGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);

        OkHttpUtils.get()
                .url("http://xh.exchange.example:8085/spot/contract/getDetail?")
                .addParams("token", tCode)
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

    /**
     * Shows a fixed success toast, or the server's message when the result bean reports failure.
     */
    private void resultData(String response) {
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("提交成功!");
        } else {
            showCusToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                // Because the text is trimmed, input made only of spaces counts as empty and gets
                // the prompt instead of a request.
                String chatContent = etChatContent.getText().toString().trim();
                if (TextUtils.isEmpty(chatContent)) {
                    showCusToast("请输入咨询内容");
                } else {
                    sendData(chatContent);
                }
                break;
        }
    }

    /**
     * Builds the confirmation tip dialog and sizes it against the screen width before filling in
     * the title and text.
     */
    private void setLoseDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        // If the 270dp width reaches 90% of the screen, 75% of the screen is used instead. For
        // example, on a 720px screen at density 3, 270dp is 810px, which is at least 648, so the
        // width becomes 540px.
        if (dialogWidth >= width * 0.9) {
            params.width = (int) (width * 0.75);
        } else {
            params.width = dialogWidth;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvPayTypeTitle = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvDialogContent = dialog.findViewById(R.id.tv_content);
        ImageView ivCanCel = dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        tvPayTypeTitle.setText("提示");
        tvDialogContent.setText("当前最新一条有效协商设置为失效?");
        ivCanCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button, the cancel button and the close icon each only dismiss the dialog.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This replaces the earlier setCancelable(true), so the back key cannot close the dialog
        // and only its own controls do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 刷新聊天数据的广播
     */

    private static final String BROADCAST_ACTION = "broadcast.action";

    // 收到广播时重新加载聊天数据
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read; any broadcast with this action simply reruns the
            // list request.
            getChatData();
        }
    };

    // 不要忘记在Activity销毁的时候解绑
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Converts dp to pixels with the display density. For example, 15dp at density 2 gives 30px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Each of these helpers creates a new Gson and maps the whole response string onto one bean
     * class.
     */
    private ChatTimeBean chatTimeBean(String response) {
        Gson gson = new Gson();
        ChatTimeBean bean = gson.fromJson(response, ChatTimeBean.class);
        return bean;
    }

    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(response, CommResultBean.class);
        return bean;
    }

    private ChatSpotListBean chatSpotListBean(String response) {
        Gson gson = new Gson();
        ChatSpotListBean bean = gson.fromJson(response, ChatSpotListBean.class);
        return bean;
    }
}
