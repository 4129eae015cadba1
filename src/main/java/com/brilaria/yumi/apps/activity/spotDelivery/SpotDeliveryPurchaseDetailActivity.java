/*
 * Shows the detail of one purchase, identified by the "purchaseId" intent extra, and lets the user
 * submit a delivery quantity against it. getPurchaseDetail fetches the purchase, and
 * purchaseDetailResult flattens it into typed rows in dataList: info, dividers, label/value rows
 * and a submit row. It then chains into getPurchaseMyOrderList, which keeps one trailing row
 * holding the user's paged orders. The submit button opens a quantity dialog, and an accepted
 * value goes to goToOrder; a successful submit reloads order page 0. The page field is shared by
 * pull-to-refresh, load-more and every callback, and it is stepped back when a request fails.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryPurchaseDetailAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 现货提货——采购详情
 */
public class SpotDeliveryPurchaseDetailActivity extends BaseActivity implements View.OnClickListener{

    LinearLayoutManager layoutManager;
    SpotDeliveryPurchaseDetailAdapter purchaseDetailAdapter;
    LinearLayout ll_back;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;
    Button btn_order_submit;

    /**
     * Set only by a successful detail load. addInputView reads its price and quantity, so the
     * dialog depends on the detail having loaded first.
     */
    SpotDeliveryPurchaseBean purchaseBean;
    /**
     * Row model handed to the adapter. After a detail load, its last element is the submit row
     * (type 3) or the single order row (type 4) appended behind it.
     */
    ArrayList<SpotDeliveryPurchaseBean> dataList;
    /**
     * Zero-based page index for the order list. Refresh resets it to 0, load-more increments it,
     * and failed requests undo a load-more increment.
     */
    int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_purchase_detail);

        dataList = new ArrayList<>();

        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        recyclerView = findViewById(R.id.purchase_detail_rv);

        // Starts with no rows; content arrives later through setData once the detail response is
        // parsed.
        purchaseDetailAdapter = new SpotDeliveryPurchaseDetailAdapter(this,new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(purchaseDetailAdapter);

        btn_order_submit = (Button) findViewById(R.id.btn_purchase_submit);
        btn_order_submit.setOnClickListener(this);

        refreshLayout = findViewById(R.id.spot_purchase_detail_pulltorefreshlayout);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        // Refresh rebuilds the whole detail, which then reloads orders from page 0. Load-more
        // fetches only the next order page and keeps the detail rows as they are.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getPurchaseDetail();
            }

            @Override
            public void loadMore() {
                page++;
                getPurchaseMyOrderList();
            }
        });

        page = 0;
        getPurchaseDetail();
    }

    /**
     * Reads the token and purchase ID fresh on each call. Without an ID it only stops both refresh
     * indicators and sends nothing. The error path also stops both indicators.
     */
    public void getPurchaseDetail(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String purchaseId = getIntent().getStringExtra("purchaseId");
        if (purchaseId == null || purchaseId.isEmpty()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        OkHttpUtils.get().url("http://api.spotmarket.example:8089/delivery/deliveryPurchase/getDetail")
                .addParams("token", token)
                .addParams("id",purchaseId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes a load-more increment so the next attempt asks for the same page
                        // again.
                        if (page>0){
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        purchaseDetailResult(response);
                    }
                });
    }
    /**
     * Turns the detail response into display rows. Row types used here: 0 is info, 1 is a divider,
     * 2 is a name/description pair, and 3 is the submit row. On a failed result it shows the
     * server message and passes the code and message to spotBindAcount.
     */
    public void purchaseDetailResult(String response){
        SpotDeliveryPurchaseDetailBean purchaseDetailBean = new Gson().fromJson(response,SpotDeliveryPurchaseDetailBean.class);
        if (purchaseDetailBean.isSuccess()){
            // Clearing only on page 0 makes the rebuilt sections replace the old rows instead of
            // stacking a second copy below them.
            if (page == 0){
                refreshLayout.finishRefresh();
                dataList.clear();
            }
            refreshLayout.finishLoadMore();

            purchaseBean = purchaseDetailBean.getData();

            SpotDeliveryPurchaseBean bean1 = new SpotDeliveryPurchaseBean();
            bean1.setItemViewType(0);//信息
            bean1.setVariety(purchaseDetailBean.getData().getVariety());
            bean1.setPrice(purchaseDetailBean.getData().getPrice());
            // An empty quantity is shown as a fixed open-ended text instead of a number.
            bean1.setNum(TextUtils.isEmpty(purchaseDetailBean.getData().getNum())?"直到买方停止采购":purchaseDetailBean.getData().getNum());
            bean1.setCreateDate(purchaseDetailBean.getData().getCreateDate());
            bean1.setUpdateDate(purchaseDetailBean.getData().getUpdateDate());
            dataList.add(bean1);

            //分割线
            SpotDeliveryPurchaseBean bean3 = new SpotDeliveryPurchaseBean();
            bean3.setItemViewType(1);//分割线
            dataList.add(bean3);

            //Json格式采购规则
            List<SpotDeliveryPurchaseBean.RuleBean> ruleBeanList = new Gson().fromJson(purchaseDetailBean.getData().getNormDescriptionJson(),new TypeToken<List<SpotDeliveryPurchaseBean.RuleBean>>() {}.getType());
            purchaseDetailBean.getData().setNormDescriptionList(ruleBeanList);
            for (int i = 0; i < ruleBeanList.size(); i++) {
                SpotDeliveryPurchaseBean.RuleBean ruleBean = ruleBeanList.get(i);
                SpotDeliveryPurchaseBean rulePurchaseBean = new SpotDeliveryPurchaseBean();
                rulePurchaseBean.setItemViewType(2);//采购规则
                rulePurchaseBean.setRuleName(ruleBean.getName());
                rulePurchaseBean.setRuleDesc(ruleBean.getDescription());
                if (!TextUtils.isEmpty(ruleBean.getDescription())) {
                    dataList.add(rulePurchaseBean);
                }
            }
            // A fixed trailing rule row always follows the parsed rules. It uses the note, or a
            // placeholder text when the note is empty.
            SpotDeliveryPurchaseBean bean31 = new SpotDeliveryPurchaseBean();
            bean31.setItemViewType(2);
            bean31.setRuleName("其他");
            bean31.setRuleDesc(TextUtils.isEmpty(purchaseDetailBean.getData().getNote())?"无":purchaseDetailBean.getData().getNote());
            dataList.add(bean31);

            //分割线
            SpotDeliveryPurchaseBean bean4 = new SpotDeliveryPurchaseBean();
            bean4.setItemViewType(1);//分割线
            dataList.add(bean4);

            // Six fixed labels are matched to fields by index in the loop below. Reordering or
            // inserting a label requires changing the index branches to match.
            List<String> list = new ArrayList<>();
            list.add("送货仓库");
            list.add("送货地址");
            list.add("日最大卸货量");
            list.add("联系人");
            list.add("联系电话");
            list.add("备注");
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i);
                String value = "";
                if (i == 0){
                    value = purchaseDetailBean.getData().getWarehouseName();
                }else if (i == 1){
                    value = purchaseDetailBean.getData().getWarehouseAddress();
                }else if (i == 2){
                    String dayNum = purchaseDetailBean.getData().getDayNum();
                    // An empty value, or one that parses to zero (for example "0" or "0.0"), shows
                    // an unlimited text. Any other value gets a tonne suffix, so "50" becomes
                    // "50吨".
                    if (dayNum == null || dayNum.isEmpty() || Float.parseFloat(dayNum) == 0){
                        value = "无限制";
                    }else {
                        value = dayNum + "吨";
                    }
                }else if (i == 3){
                    value = purchaseDetailBean.getData().getWarehouseContacts();
                }else if (i == 4){
                    value = purchaseDetailBean.getData().getWarehousePhone();
                }else {
                    // Index 5, the last label, takes the note and falls back to the same
                    // placeholder text as above.
                    value = purchaseDetailBean.getData().getNote();
                    if (value == null || value.isEmpty()){
                        value = "无";
                    }
                }

                SpotDeliveryPurchaseBean bean = new SpotDeliveryPurchaseBean();
                bean.setItemViewType(2);
                bean.setRuleName(name);
                bean.setRuleDesc(value);
                dataList.add(bean);
            }

            SpotDeliveryPurchaseBean bean5 = new SpotDeliveryPurchaseBean();
            bean5.setItemViewType(1);//分割线
            dataList.add(bean5);

            SpotDeliveryPurchaseBean bean6 = new SpotDeliveryPurchaseBean();
            // The submit row is the last row the detail builds. The order callback looks at the
            // last row to decide where the order list goes.
            bean6.setItemViewType(3);//提交信息
            dataList.add(bean6);

            purchaseDetailAdapter.setData(dataList);
            // Orders are requested only after the rows exist, because the order callback reads the
            // last element of dataList.
            getPurchaseMyOrderList();
        }else {
            showCusToast(purchaseDetailBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            spotBindAcount(purchaseDetailBean.getCode(),purchaseDetailBean.getMessage());
        }
    }

    /**
     * Fetches one page of the user's own orders for this purchase, sending the page index as a
     * string. Both load-more and a successful submit enter here.
     */
    public void getPurchaseMyOrderList(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String purchaseId = getIntent().getStringExtra("purchaseId");
        System.out.print(purchaseId);
        if (purchaseId == null || purchaseId.isEmpty()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        OkHttpUtils.get().url("http://api.spotmarket.example:8089/delivery/deliveryCommodity/getSellList")
                .addParams("token", token)
                .addParams("purchaseId",purchaseId)
                .addParams("page",String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page>0){
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        SpotDeliveryOrderResultBean purchaseOrderListResultBean = new Gson().fromJson(response,SpotDeliveryOrderResultBean.class);
                        if (purchaseOrderListResultBean.isSuccess()){
                            // If the tail is not already an order row, a new type-4 row with an
                            // empty list is appended. This keeps at most one order row, always at
                            // the end.
                            SpotDeliveryPurchaseBean orderBean = dataList.get( dataList.size()-1);
                            if (orderBean.getItemViewType() != 4){
                                orderBean = new SpotDeliveryPurchaseBean();
                                orderBean.setItemViewType(4);//我的订单
                                orderBean.setOrderList(new ArrayList<>());
                                dataList.add(orderBean);
                            }
                            // On page 0, an empty result removes the order row entirely; otherwise
                            // its list is cleared so that page replaces the old orders. Later
                            // pages only append.
                            if (page == 0){
                                refreshLayout.finishRefresh();
                                if (purchaseOrderListResultBean.getData().getContent().size() == 0) {
                                    dataList.remove(orderBean);
                                }else {
                                    orderBean.getOrderList().clear();
                                }
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                            orderBean.getOrderList().addAll(purchaseOrderListResultBean.getData().getContent());
                            purchaseDetailAdapter.setData(dataList);
                        }else {
                            showCusToast(purchaseOrderListResultBean.getMessage());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Same rollback as the error path, so a failed load-more can be
                            // retried on the same page.
                            if (page>0){
                                page--;
                            }
                            spotBindAcount(purchaseOrderListResultBean.getCode(),purchaseOrderListResultBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the token, purchase ID and entered quantity. On success it resets page to 0 and
     * reloads only the order list, so the new order appears while the detail rows stay untouched.
     */
    public void goToOrder(String num){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String purchaseId = getIntent().getStringExtra("purchaseId");
        OkHttpUtils.post().url("http://api.spotmarket.example:8089/delivery/deliveryCommodity/edit")
                .addParams("token", token)
                .addParams("purchaseId",purchaseId)
                .addParams("num",num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        SpotDeliveryOrderResultBean orderEditResultBean = new Gson().fromJson(response,SpotDeliveryOrderResultBean.class);
                        if (orderEditResultBean.isSuccess()){
                            showCusToast("提交成功，请点击下方该订单去报备送货车辆！");
                            page = 0;
                            getPurchaseMyOrderList();
                        }else {
                            showCusToast(orderEditResultBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the quantity dialog, showing the loaded purchase price per tonne. The keyboard is
     * requested in a Runnable posted 100 ms ahead; it runs after this method has already called
     * dialog.show.
     */
    public void addInputView() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.act_spot_delivery_order_input_view, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("送货价格：" + purchaseBean.getPrice() + "元/吨");

        final EditText inputName = (EditText) view.findViewById(R.id.et_spot_delivery_order_num);
        inputName.setFocusableInTouchMode(true);
        inputName.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputName, 0);
            }
        }, 100);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty input, zero, then more than the purchase
                // quantity. The last check applies only when the purchase has a quantity; for
                // example, purchase 100 and input 120 is rejected, while an open-ended purchase
                // accepts any non-zero amount. Rejected input keeps the dialog open.
                String num = inputName.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    showCusToast("请填写要送货的数量");
                    return;
                }
                if (Float.parseFloat(num) == 0) {
                    showCusToast("不能填写0吨");
                    return;
                }
                if (! TextUtils.isEmpty(purchaseBean.getNum()) && Float.parseFloat(purchaseBean.getNum()) < Float.parseFloat(num)) {
                    showCusToast("送货数量不能大于采购数量");
                    return;
                }

                goToOrder(num);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // A failure to show the dialog is only logged, so the screen stays as it was.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10088 reloads the detail from page 0, whatever the result code.
        if (requestCode == 10088){
            //刷新采购详情
            page = 0;
            getPurchaseDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_purchase_submit:
                //提交送货量
                if (!TradeUtils.isLogin()){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                addInputView();
                break;
        }
    }
}
