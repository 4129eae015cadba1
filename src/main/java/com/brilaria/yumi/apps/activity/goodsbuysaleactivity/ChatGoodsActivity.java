/*
 * Shows the bargaining messages for one commodity and drives the negotiation from them: the user
 * can post a price or a clause, mark the latest offer invalid, and confirm a bargain that leads to
 * a contract screen. initView reads the intent extras and the saved trade id, then getData fetches
 * the message list. processData fills the RecyclerView, decides whether the negotiate and deal
 * buttons show, and, when the user is not the commodity creator, loads the counterparty's bank and
 * mail records into bankList and addressList. Confirming runs showContractDialog, getMessageData,
 * sometimes showDialog, then putDealData, resultData2, getContractData and getResultData, each
 * step starting from the previous step's result. The fields flag, bankId, addressId and createUser
 * carry state between these steps, and every network response is parsed with Gson into a bean.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ChatGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddressBean;
import com.brilaria.yumi.apps.bean.AddressListBean;
import com.brilaria.yumi.apps.bean.BankBean;
import com.brilaria.yumi.apps.bean.BankListBean;
import com.brilaria.yumi.apps.bean.ChatGoodsBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractDetailBeanTwo;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.DealResultBean;
import com.brilaria.yumi.apps.bean.ReplyListBean;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements the pull-to-refresh listener so a pull-down resets page to 0 and a pull-up increments
 * it before refetching; processData then uses page to choose between replacing and appending the
 * adapter rows.
 */
public class ChatGoodsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Only touched in processData, which null-checks it before hiding it when there are no rows to
     * show.
     */
    PullToRefreshListView pullToRefreshListView = null;
    private LinearLayout llNoData;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    /**
     * 0 means the next successful processData replaces the adapter contents, and any higher value
     * appends to them. A pull-down, a successful delete and a successful invalidation set it back
     * to 0.
     */
    private int page = 0;

    private TextView tvXs, tvDeal;

    /**
     * All come from intent extras in initView except tradeId, which comes from SharedPreferences.
     * create and receive are the two negotiating parties and yjDialog uses them to pick the
     * receiver. id is sent as the bargain id to the confirm, preview and failure calls, and
     * updateNo is sent as commodityUpdateNo by sumbitData and by each confirm request.
     */
    private String type, updateNo, tradeId, create, receive, id, comid, No;
    /**
     * They start as the counterparty ids taken from the first message. showDialog overwrites them
     * with the records it displays, and onActivityResult overwrites them with what the picker
     * returns. putDealData sends both when flag is "1".
     */
    private String bankId, addressId;
    ChatGoodsListAdapter chatGoodsListAdapter;
    private LinearLayout llBack;
    private TextView setLose;
    /**
     * Selects the confirm request in putDealData. null adds ymbToken, "1" adds the mail and bank
     * ids, and any other value (showContractDialog sets "0") sends only token, id and update
     * number. Nothing sets it back to null, so a later confirm reuses the last value.
     */
    private String flag = null;
    /**
     * The latest list from processData; yjDialog reads it to decide whether the edit-info link is
     * shown.
     */
    List<ChatGoodsBean.DataBean.ContentBean> data = null;

    /**
     * Replaced by getBank with a one-element list built from the detail response, or by
     * getBankData with the full list; showDialog displays element 0 when the list is non-empty.
     */
    List<BankListBean.DataBean.ContentBean> bankList = null;

    /**
     * Replaced by getAddr with a one-element list, or by getAddress with the full list; showDialog
     * displays element 0 when the list is non-empty.
     */
    List<AddressListBean.DataBean.ContentBean> addressList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_goods_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView ends by calling getData, so the list starts loading as soon as the activity is
        // created.
        initView();
    }


    /**
     * Reads every intent extra before building the adapter, because type and comNo are handed to
     * ChatGoodsListAdapter at construction time. The adapter starts with an empty list, which
     * getData fills asynchronously.
     */
    private void initView() {
        setLose = findViewById(R.id.tv_set_lose_efficacy);
        // The signed-in trade user id. It is compared with createUser and create to decide roles,
        // so those equals calls need it to be non-null.
        tradeId = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this)
                .getString(SharedPreferencesUtil.XHTRADEID);
        create = getIntent().getStringExtra("create");
        receive = getIntent().getStringExtra("receive");
        id = getIntent().getStringExtra("id");
        comid = getIntent().getStringExtra("commodityId");
        type = getIntent().getStringExtra("type");
        updateNo = getIntent().getStringExtra("updateNo");
        No = getIntent().getStringExtra("comNo");
        tvXs = findViewById(R.id.tv_xs);
        tvDeal = findViewById(R.id.tv_deal);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvXs.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        setLose.setOnClickListener(this);

        llNoData = findViewById(R.id.ll_show_no_data);
        linearLayoutManager = new LinearLayoutManager(ChatGoodsActivity.this);
        recyclerView = findViewById(R.id.recyclerview_chat);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The activity is passed twice, once as a Context and once as itself, and No (the comNo
        // extra) is passed through unchanged.
        chatGoodsListAdapter = new ChatGoodsListAdapter(ChatGoodsActivity.this,
                new ArrayList<ChatGoodsBean.DataBean.ContentBean>(), type, ChatGoodsActivity.this, No);
        recyclerView.setAdapter(chatGoodsListAdapter);
        getData();

    }

    /**
     * Creator of the commodity, taken from the first message in processData. It is null until the
     * first successful fetch, so before then the role checks in yjDialog and in the contract
     * confirm compare against null and come out false.
     */
    private String createUser;

    /**
     * Posts the token to the mail list endpoint and replaces addressList with the returned
     * content. Errors are ignored and leave addressList as it was.
     */
    private void getAddress() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/userMail/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        AddressListBean addressListBean = addressListBean(response);
                        addressList = addressListBean.getData().getContent();
                    }
                });
    }

    /**
     * Posts the token to the bank list endpoint and replaces bankList with the returned content.
     * Errors are ignored and leave bankList as it was.
     */
    private void getBankData() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/userBank/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BankListBean bankListBean = bankListBean(response);
                        bankList = bankListBean.getData().getContent();
                    }
                });
    }

    /**
     * Reads the token, commodityId and category again on each call instead of using fields, so
     * every refetch uses the current stored token. A network failure shows a toast and leaves the
     * list unchanged.
     */
    private void getData() {
        String tradeId = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String comid = getIntent().getStringExtra("commodityId");
        String category = getIntent().getStringExtra("category");
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8085/spot/commodityBargain/list?")
                .addParams("commodityId", comid)
                .addParams("category", category)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Handles a failed response by code. A logout code clears only the session id. An
     * expired-login code clears the trade token, trade id and session id and closes the screen.
     * Any other failure toasts the server message.
     */
    private void processData(String response) {
        ChatGoodsBean chatGoodsBean = chatGoodsBean(response);
        if (!chatGoodsBean.isSuccess()) {
            String message = chatGoodsBean.getMessage();
            if (TradeUtils.isLogOut(chatGoodsBean.getCode())) {
                SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else if (TradeUtils.xhIsLogin(chatGoodsBean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(message.toString());
            }
        } else {

            data = chatGoodsBean.getData().getContent();
            if (data.size() > 0) {
                // The first message carries the commodity-wide values: the creator and the
                // counterparty's bank and mail ids.
                createUser = data.get(0).getCreateCommodityUserid();
                bankId = data.get(0).getOtherUserBankId();
                addressId = data.get(0).getOtherUserMailId();
                // Only a user other than the commodity creator gets the counterparty's bank and
                // mail records loaded. Both detail requests run asynchronously and fill bankList
                // and addressList when they finish.
                if (!tradeId.equals(createUser)) {
                    getBank();
                    getAddr();
                }
                // only the last entry decides which buttons are shown
                for (int i = 0; i < data.size(); i++) {
                    // j counts the rows after row i, so it is 0 only on the last row. With 3 rows,
                    // i = 2 gives j = 3 - (2 + 1) = 0.
                    int j = data.size() - (i + 1);
                    if (j == 0) {
                        // If this user sent the last message, only the negotiate button shows.
                        // Otherwise the deal button also shows, unless the last message has
                        // is_locked "1".
                        if (data.get(i).getCreateUser().equals(tradeId)) {
                            tvXs.setVisibility(View.VISIBLE);
                            tvDeal.setVisibility(View.GONE);
                        } else {
                            if (data.get(i).getIs_locked().equals("1")) {
                                tvXs.setVisibility(View.VISIBLE);
                                tvDeal.setVisibility(View.GONE);
                            } else {
                                tvXs.setVisibility(View.VISIBLE);
                                tvDeal.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }

            // An empty result shows the no-data view only when the adapter already holds no rows,
            // so a page that comes back empty leaves the rows already shown in place.
            if (data != null) {
                if (data.size() == 0) {
                    int itemCount = chatGoodsListAdapter.getCount();
                    if (itemCount == 0) {
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        llNoData.setVisibility(View.VISIBLE);
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and scrolls to the newest row at the bottom; later
                    // pages append. With 5 rows, the scroll target is position 5 - 1 = 4.
                    if (page == 0) {
                        chatGoodsListAdapter.clear();
                        chatGoodsListAdapter.setDataList(data);
                        recyclerView.smoothScrollToPosition(chatGoodsListAdapter.getItemCount() - 1);

                    } else {
                        chatGoodsListAdapter.addDataList(data);
                    }

                }
            }
        }
    }

    /**
     * Fetches one mail record by addressId and wraps it as a one-item addressList. getMailbox is
     * not copied, so showDialog shows the bare mailbox label for this entry.
     */
    private void getAddr() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/userMail/getDetail?")
                .addParams("token", token)
                .addParams("id", addressId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        AddressBean addressBean = addressBean(response);
                        addressList = new ArrayList<>();
                        AddressListBean.DataBean.ContentBean contentBean = new AddressListBean.DataBean.ContentBean();
                        contentBean.setContacts(addressBean.getData().getContacts());
                        contentBean.setPhone(addressBean.getData().getPhone());
                        contentBean.setPostcode(addressBean.getData().getPostcode());
                        contentBean.setCreateDate(addressBean.getData().getCreateDate());
                        contentBean.setId(addressBean.getData().getId());
                        contentBean.setMailingAddress(addressBean.getData().getMailingAddress());
                        addressList.add(contentBean);
                    }
                });
    }

    /**
     * Fetches one bank record by bankId and wraps it as a one-item bankList. A network error
     * leaves any earlier bankList in place.
     */
    private void getBank() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/userBank/getDetail?")
                .addParams("token", token)
                .addParams("id", bankId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BankBean bankBean = bankBean(response);
                        bankList = new ArrayList<>();
                        BankListBean.DataBean.ContentBean contentBean = new BankListBean.DataBean.ContentBean();
                        contentBean.setBank(bankBean.getData().getBank());
                        contentBean.setBankAccount(bankBean.getData().getBankAccount());
                        contentBean.setBankUserName(bankBean.getData().getBankUserName());
                        contentBean.setCreateDate(bankBean.getData().getCreateDate());
                        contentBean.setId(bankBean.getData().getId());
                        bankList.add(contentBean);
                    }
                });
    }

    /**
     * Reveals the mark-invalid action; setResultData hides it again once the server accepts the
     * invalidation.
     */
    public void showHideText() {
        setLose.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the compose dialog for a new negotiation message. Type "0" shows the price block and
     * needs a price or a note; any other type needs the clause text. For non-creators, once
     * messages have loaded, the edit-info link is made visible and opens showDialog("1").
     */
    public void yjDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.input_yj_cj, null);
        final Dialog dialog = new Dialog(ChatGoodsActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Converts dp to pixels for the current screen; at density 2.0 the dialog is 600 by 840
        // pixels.
        layoutParams.width = dip2px(ChatGoodsActivity.this, 300);
        layoutParams.height = dip2px(ChatGoodsActivity.this, 420);
        LinearLayout llOne = dialog.findViewById(R.id.ll_one);
        LinearLayout llTwo = dialog.findViewById(R.id.ll_two);
        LinearLayout llYj = dialog.findViewById(R.id.ll_yj);
        TextView title = dialog.findViewById(R.id.tv_trade_id);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        EditText tvprice = dialog.findViewById(R.id.et_price);
        EditText tvcontent = dialog.findViewById(R.id.et_content);
        TextView tvUpdateMsg = dialog.findViewById(R.id.tv_update_msg);
        if (data != null) {
            if (data.size() > 0) {
                // Visibility is set only when there are messages; with an empty list the link
                // keeps its layout default.
                if (tradeId.equals(createUser)) {
                    tvUpdateMsg.setVisibility(View.GONE);
                } else {
                    tvUpdateMsg.setVisibility(View.VISIBLE);
                }
            }
        }


        TextView tvDeal = dialog.findViewById(R.id.tv_deal);
        TextView tvConsult = dialog.findViewById(R.id.tv_consult);
        if (type.equals("0")) {
            llYj.setVisibility(View.VISIBLE);
        } else {
            llYj.setVisibility(View.GONE);
        }
        // The dialog title shows the user's own trade id.
        title.setText(tradeId);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(layoutParams);
        // Overrides the earlier setCanceledOnTouchOutside(true), so a touch outside no longer
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("0")) {
                    // For price bargaining, sending is blocked only when both fields are empty, so
                    // a note alone or a price alone is accepted.
                    if (tvcontent.getText().toString().equals("") && tvprice.getText().toString().equals("")) {
                        showCusToast("请输入议价价格!");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(tvcontent.getText().toString())) {
                        showCusToast("请输入合同补充条款!");
                        return;
                    }
                }
                String priceString = tvprice.getText().toString();
                String contentString = tvcontent.getText().toString();
                String createUser = null;
                String replyUser = null;
                // The sender is always the current user. The receiver is receive when tradeId
                // equals create, and create in every other case.
                if (tradeId.equals(create)) {
                    createUser = tradeId;
                    replyUser = receive;
                } else {
                    createUser = tradeId;
                    replyUser = create;
                }
                // Sending is refused when create and receive are the same id; the dialog stays
                // open.
                if (create.equals(receive)) {
                    showCusToast("创建者和接收者同一人");
                    return;
                }

                // sumbitData's parameter named createUserId receives replyUser and is sent as
                // receiveUser.
                sumbitData(id, createUser, replyUser, priceString, contentString, comid, dialog);
            }
        });
        tvConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvUpdateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("1");
            }
        });
    }

    /**
     * Shows the bank and mail confirmation dialog, prefilled from element 0 of bankList and
     * addressList when they exist; otherwise the add rows stay visible. show "0" is the deal path,
     * where confirming sets flag to "1" and calls putDealData. Any other value only sets flag and
     * closes the dialog.
     */
    private void showDialog(String show) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.input_message, null);
        final String flagValue = show;
        final Dialog dialog = new Dialog(ChatGoodsActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        layoutParams.width = dip2px(ChatGoodsActivity.this, 340);
        TextView tvBankUpdate = dialog.findViewById(R.id.tv_bank_update);
        TextView tvAddressUpdate = dialog.findViewById(R.id.tv_address_update);
        // Stored in fields rather than locals because onActivityResult refills these views after a
        // picker screen returns. Each call replaces them with the newest dialog's views.
        llAddBank = dialog.findViewById(R.id.ll_add_bank);
        llAddAddress = dialog.findViewById(R.id.ll_add_address);
        llAddressS = dialog.findViewById(R.id.ll_address);
        llBank = dialog.findViewById(R.id.ll_bank);

        tvBankName = dialog.findViewById(R.id.tv_bank_name);
        tvAccountName = dialog.findViewById(R.id.tv_account_name);
        tvBankNo = dialog.findViewById(R.id.tv_bank_no);

        tvCode = dialog.findViewById(R.id.tv_code);
        tvNameS = dialog.findViewById(R.id.tv_name);
        tvPhone = dialog.findViewById(R.id.tv_phone);
        tvAddressS = dialog.findViewById(R.id.tv_address);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = dialog.findViewById(R.id.tv_next);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (bankList != null && bankList.size() > 0) {
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String accountName = bankList.get(0).getBank();
            String bankName = bankList.get(0).getBankUserName();
            String bankNo = bankList.get(0).getBankAccount();
            // bankId takes the id of the record on screen, so the confirm request sends the card
            // that was displayed.
            bankId = bankList.get(0).getId();
            tvBankName.setText(bankName);
            tvAccountName.setText(accountName);
            tvBankNo.setText(bankNo);
        }
        if (addressList != null && addressList.size() > 0) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String name = addressList.get(0).getContacts();
            String phone = addressList.get(0).getPhone();
            String code = addressList.get(0).getMailbox();
            String address = addressList.get(0).getMailingAddress();
            // addressId takes the id of the record on screen, so the confirm request sends the
            // address that was displayed.
            addressId = addressList.get(0).getId();
            tvNameS.setText(name);
            tvPhone.setText(phone);
            // A null mailbox and an empty one both produce the bare label, so once an address is
            // shown tvCode is never empty and does not block the confirm check.
            if (code != null) {
                if (!TextUtils.isEmpty(code)) {
                    tvCode.setText("邮箱:" + code);
                } else {
                    tvCode.setText("邮箱:");
                }
            } else {
                tvCode.setText("邮箱:");
            }

            tvAddressS.setText(address);
        }
        // The deal path asks the user to confirm the shown information; the edit path uses a plain
        // confirm label.
        if (flagValue.equals("0")) {
            tvNext.setText("确认以上信息");
        } else {
            tvNext.setText("确认");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The add row and the update link start the same picker with act "5". The bank picker uses
        // request code 222 and the mail picker uses 111.
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ChatGoodsActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "5");
                startActivityForResult(intent, 222);
            }
        });
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ChatGoodsActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "5");
                startActivityForResult(intent, 111);
            }
        });
        tvBankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ChatGoodsActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "5");
                startActivityForResult(intent, 222);
            }
        });
        tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ChatGoodsActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "5");
                startActivityForResult(intent, 111);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs all three bank texts and all four mail texts to be non-empty. They
                // are filled either by the prefill above or by onActivityResult.
                if (TextUtils.isEmpty(tvBankName.getText().toString())
                        || TextUtils.isEmpty(tvAccountName.getText().toString())
                        || TextUtils.isEmpty(tvBankNo.getText().toString())) {
                    showCusToast("请添加银行卡信息");
                    return;
                }
                if (TextUtils.isEmpty(tvNameS.getText().toString())
                        || TextUtils.isEmpty(tvPhone.getText().toString())
                        || TextUtils.isEmpty(tvCode.getText().toString())
                        || TextUtils.isEmpty(tvAddressS.getText().toString())) {
                    showCusToast("请添加邮寄地址信息");
                    return;
                }

                // Both branches leave flag at "1", so any later putDealData sends the chosen mail
                // and bank ids.
                if (flagValue.equals("0")) {
                    dialog.dismiss();
                    flag = "1";
                    putDealData();
                } else {
                    flag = "1";
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Views of the most recent showDialog. They are null until showDialog first runs, and
     * onActivityResult writes to them.
     */
    private TextView tvBankName, tvAccountName, tvBankNo;
    private TextView tvCode, tvNameS, tvPhone, tvAddressS;
    private LinearLayout llAddBank, llAddAddress, llAddressS, llBank, llState;

    /**
     * Branches on resultCode, so the picker screens must return 222 for a bank card or 111 for a
     * mail address as their result code. The Intent must carry name, bankname, no and id for a
     * bank card, or name, phone, code, address and id for an address. The method refills the
     * current showDialog views and updates the bankId or addressId used by putDealData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 222:
                llAddBank.setVisibility(View.GONE);
                llBank.setVisibility(View.VISIBLE);
                String cardname = data.getStringExtra("name");
                String bankname = data.getStringExtra("bankname");
                String cardno = data.getStringExtra("no");
                bankId = data.getStringExtra("id");
                tvBankName.setText(bankname);
                tvAccountName.setText(cardname);
                tvBankNo.setText(cardno);
                break;
            case 111:
                llAddAddress.setVisibility(View.GONE);
                llAddressS.setVisibility(View.VISIBLE);
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String code = data.getStringExtra("code");
                String address = data.getStringExtra("address");
                addressId = data.getStringExtra("id");
                tvNameS.setText(name);
                tvPhone.setText(phone);
                // Same mailbox rule as in showDialog: a null or empty code gives the bare label.
                if (code != null) {
                    if (!TextUtils.isEmpty(code)) {
                        tvCode.setText("邮箱:" + code);
                    } else {
                        tvCode.setText("邮箱:");
                    }
                } else {
                    tvCode.setText("邮箱:");
                }

                tvAddressS.setText(address);
                break;
        }
    }

    /**
     * Shows the loading indicator, then requests a preview (isPreview "1") of the contract for
     * this commodity and bargain. A network error only hides the indicator; a response goes to
     * getMessageData.
     */
    private void showContractDialog() {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8085/spot/contract/view?")
                .addParams("token", token)
                .addParams("id", comid)
                .addParams("isPreview", "1")
                .addParams("bargainId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getMessageData(response);
                    }
                });
    }

    /**
     * Hides the loading indicator whatever the result, and does nothing more on a failed response.
     * On success, the server HTML goes through getNewContent and is shown in a WebView with
     * JavaScript off and pinch zoom on, but without on-screen zoom buttons.
     */
    private void getMessageData(String response) {
        ContractViewBean contractViewBean = contractViewBean(response);
        hideNetLoadingProgressDialog();
        if (contractViewBean.isSuccess()) {
            String content = contractViewBean.getData().getContent();
            LayoutInflater inflater = LayoutInflater.from(this);
            final View dialogView = inflater.inflate(R.layout.contract_view_dialog, null);
            final Dialog dialog = new Dialog(ChatGoodsActivity.this);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            Rect frame = new Rect();
            dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            WebView webView = dialog.findViewById(R.id.web_view);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = dialog.findViewById(R.id.tv_sure);
            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            webView.setWebViewClient(new MyWebViewClient());
            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Wide viewport plus overview mode scale the page to the dialog width, which works
            // together with the 100% image widths set by getNewContent.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The commodity creator confirms directly with flag "0", which sends no bank
                    // or mail ids. Anyone else must first confirm those in showDialog("0").
                    if (SharedPreferencesUtil.getinstance(ChatGoodsActivity.this)
                            .getString(SharedPreferencesUtil.XHTRADEID).equals(createUser)) {
                        flag = "0";
                        putDealData();
                    } else {
                        showDialog("0");
                    }
                }
            });

        }
    }

    /**
     * All three branches post to the same confirm endpoint and pass the response to resultData2;
     * they differ only in the extra parameters they send. The null-flag branch ignores network
     * errors, while the other two toast.
     */
    private void putDealData() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String ymbToken = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (flag == null) {
            OkHttpUtils
                    .post()
                    .url("http://trade-api.example:8085/spot/commodityBargain/confirmBargain?")
                    .addParams("token", token)
                    .addParams("ymbToken", ymbToken)
                    .addParams("id", id)
                    .addParams("commodityUpdateNo", updateNo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            resultData2(response);
                        }
                    });
        } else {
            if (flag.equals("1")) {
                OkHttpUtils
                        .post()
                        .url("http://trade-api.example:8085/spot/commodityBargain/confirmBargain?")
                        .addParams("token", token)
                        .addParams("id", id)
                        .addParams("otherUserMailId", addressId)
                        .addParams("otherUserBankId", bankId)
                        .addParams("commodityUpdateNo", updateNo)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showCusToast("网络异常,请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                resultData2(response);
                            }
                        });
            } else {
                OkHttpUtils
                        .post()
                        .url("http://trade-api.example:8085/spot/commodityBargain/confirmBargain?")
                        .addParams("token", token)
                        .addParams("id", id)
                        .addParams("commodityUpdateNo", updateNo)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showCusToast("网络异常,请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                resultData2(response);
                            }
                        });
            }
        }

    }

    /**
     * On success, toasts and follows the returned contract_id into getContractData. On failure,
     * toasts the server message and stays on this screen.
     */
    private void resultData2(String response) {
        DealResultBean dealResultBean = dealResultBean(response);
        if (dealResultBean.isSuccess()) {
            showCusToast("提交成功!");
            String contractId = dealResultBean.getData().getContract_id();
            getContractData(contractId);
        } else {
            showCusToast(dealResultBean.getMessage());
        }
    }

    /**
     * Loads the full contract for the id returned by the confirm call. Errors are ignored, so the
     * user stays here after the earlier success toast.
     */
    private void getContractData(String contractId) {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8085/spot/contract/getDetail?")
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

    /**
     * Copies the contract fields into extras for ChdContractDetailActivity and finishes this
     * screen, so going back skips the negotiation list. A failed response does nothing.
     */
    private void getResultData(String response) {
        ContractDetailBeanTwo contractDetailBeanTwo = contractDetailBeanTwo(response);
        if (contractDetailBeanTwo.isSuccess()) {
            Intent intent = new Intent(this, ChdContractDetailActivity.class);
            intent.putExtra("id", contractDetailBeanTwo.getData().getId());
            intent.putExtra("price", contractDetailBeanTwo.getData().getDeliveryPrice());
            intent.putExtra("type", contractDetailBeanTwo.getData().getTradeType());
            intent.putExtra("code", contractDetailBeanTwo.getData().getCode());
            intent.putExtra("ctype", contractDetailBeanTwo.getData().getContract_type());
            intent.putExtra("goodtype", contractDetailBeanTwo.getData().getType());
            intent.putExtra("partyAId", contractDetailBeanTwo.getData().getPartyAId());
            intent.putExtra("partyBId", contractDetailBeanTwo.getData().getPartyBId());
            intent.putExtra("state", contractDetailBeanTwo.getData().getState());
            intent.putExtra("isSure", contractDetailBeanTwo.getData().getIs_locked());
            intent.putExtra("title", "11111");
            // The flag extra is "2" when the contract type is "2" and "1" for any other type.
            if (contractDetailBeanTwo.getData().getType().equals("2")) {
                intent.putExtra("flag", "2");
            } else {
                intent.putExtra("flag", "1");
            }
            intent.putExtra("show", "yes");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends one negotiation message. The dialog is dismissed on both network error and response,
     * but only a response goes on to resultData, which refetches the list.
     */
    private void sumbitData(String id, String createUser, String createUserId, String price, String content, String commodityId, final Dialog dialog) {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/edit?")
                .addParams("token", token)
                .addParams("commodityId", commodityId)
                .addParams("type", type)
                .addParams("content", content)
                .addParams("price", price)
                .addParams("createUser", createUser)
                .addParams("receiveUser", createUserId)
                .addParams("id", id)
                .addParams("commodityUpdateNo", updateNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        resultData(response);
                    }
                });
    }

    /**
     * Posts only the token and a message id to the edit endpoint; resultDelete then refetches from
     * page 0 on success.
     */
    public void deleteData(String id) {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/edit?")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultDelete(response);
                    }
                });
    }

    private void resultDelete(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("删除成功!");
            // Resetting page makes the refetch replace the rows, so the deleted message
            // disappears.
            page = 0;
            getData();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    /**
     * Refetches without resetting page, so when page is above 0 the new rows are appended instead
     * of replacing the list.
     */
    private void resultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("提交成功!");
            getData();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    /**
     * Keeps link navigation inside the dialog's WebView by loading the clicked URL itself and
     * returning true.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    // stretch images to the page width
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Each img gets width="100%", height="auto" and an empty align attribute, so <img
            // src="a" width="50"> becomes <img src="a" width="100%" height="auto" align="">.
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }
        // toString returns the whole parsed document, so html, head and body wrappers are present
        // even when the server sent a fragment.
        return doc.toString();
    }

    /**
     * Dispatches the back, negotiate, mark-invalid and deal actions. The deal button opens the
     * contract preview rather than calling the confirm endpoint directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_xs:
                yjDialog();
                break;
            case R.id.tv_set_lose_efficacy:
                setLoseDialog();
                break;
            case R.id.tv_deal:
                String tradeId = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
                showContractDialog();
                break;
        }
    }

    /**
     * Asks the user to confirm marking the latest valid offer invalid before sureSubmit is called.
     */
    private void setLoseDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int tempW = (int) getResources().getDimension(R.dimen.margin_270dp);
        // The preferred width is used unless it reaches 90% of the screen, in which case the
        // dialog takes 75%. On a 1080 px screen the limit is 972, so 810 px is kept; on an 800 px
        // screen the limit is 720, so 810 px falls back to 600.
        if (tempW >= (0.9 * screenWidth)) {
            params.width = (int) (screenWidth * 0.75); // 宽度 屏幕宽的百分之75
        } else {
            params.width = tempW;
        }

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        TextView tvCon = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvMsg = dialog.findViewById(R.id.tv_content);
        final ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        final Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSure = dialog.findViewById(R.id.btn_sure);

        tvCon.setText("提示");
        tvMsg.setText("当前最新一条有效协商设置为失效?");
        ivCancel.setOnClickListener(new View.OnClickListener() {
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
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes; the outcome appears later as a
                // toast from setResultData.
                sureSubmit();
                dialog.dismiss();
            }
        });

        // Overrides setCancelable(true) above, so only the close icon or the two buttons dismiss
        // the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the bargain id to the failure endpoint; network errors are ignored and the dialog is
     * already gone.
     */
    private void sureSubmit() {
        String token = SharedPreferencesUtil.getinstance(ChatGoodsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/failure?")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        setResultData(response);
                    }

                });

    }

    /**
     * On success, hides the mark-invalid action and refetches from page 0 so the changed state
     * shows. On failure, toasts the server message.
     */
    private void setResultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("设置成功!");
            setLose.setVisibility(View.GONE);
            page = 0;
            getData();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    /**
     * Maps a response onto ReplyListBean in the same way as the other parsers below.
     */
    private ReplyListBean replyListBean(String response) {
        Gson gson = new Gson();
        ReplyListBean backBean = gson.fromJson(response, ReplyListBean.class);
        return backBean;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from the first page so the list is replaced.
        page = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up moves to the next page so the result is appended. getData sends no page
        // parameter, so page only affects how processData merges the rows.
        page++;
        getData();
    }

    /**
     * Truncates toward zero: 1.5 dp at density 1.5 is 2.25, which becomes 2 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Each parser builds a new Gson and maps the whole response string onto the bean. Malformed
     * JSON makes Gson throw a JsonSyntaxException inside the network callback that called it.
     */
    private DealResultBean dealResultBean(String response) {
        Gson gson = new Gson();
        DealResultBean backBean = gson.fromJson(response, DealResultBean.class);
        return backBean;
    }


    private ContractViewBean contractViewBean(String response) {
        Gson gson = new Gson();
        ContractViewBean backBean = gson.fromJson(response, ContractViewBean.class);
        return backBean;
    }

    /**
     * Result of getData's list call; processData reads success, code, message and the content list
     * from it.
     */
    private ChatGoodsBean chatGoodsBean(String response) {
        Gson gson = new Gson();
        ChatGoodsBean backBean = gson.fromJson(response, ChatGoodsBean.class);
        return backBean;
    }

    private BankListBean bankListBean(String response) {
        Gson gson = new Gson();
        BankListBean backBean = gson.fromJson(response, BankListBean.class);
        return backBean;
    }

    private AddressListBean addressListBean(String response) {
        Gson gson = new Gson();
        AddressListBean backBean = gson.fromJson(response, AddressListBean.class);
        return backBean;
    }

    /**
     * Result of getBank's detail call; getBank copies its data into a BankListBean entry.
     */
    private BankBean bankBean(String response) {
        Gson gson = new Gson();
        BankBean backBean = gson.fromJson(response, BankBean.class);
        return backBean;
    }

    /**
     * Result of getAddr's detail call; getAddr copies its data into an AddressListBean entry.
     */
    private AddressBean addressBean(String response) {
        Gson gson = new Gson();
        AddressBean backBean = gson.fromJson(response, AddressBean.class);
        return backBean;
    }

    private ContractDetailBeanTwo contractDetailBeanTwo(String response) {
        Gson gson = new Gson();
        ContractDetailBeanTwo backBean = gson.fromJson(response, ContractDetailBeanTwo.class);
        return backBean;
    }

    /**
     * Shared by the edit, delete and failure responses, which only need success and message.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean backBean = gson.fromJson(response, CommResultBean.class);
        return backBean;
    }

}
