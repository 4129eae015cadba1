/*
 * Shows one spot-delivery order, picked by the "orderId" intent extra, as an expandable list, and
 * lets the user change its quantity, add cars or delete it. getOrderDetail fetches the order and
 * rebuilds three fixed groups (summary, quality rules, warehouse) in dataLists, then calls
 * getCarList. carListResult groups the paged car records by planned arrival date and appends those
 * groups after the fixed ones in showDataLists, which the adapter displays. Pull-to-refresh resets
 * page to 0 and reruns the whole chain, while load-more fetches only the next car page. orderBean
 * is null until the first successful detail response, and the edit dialog, add-car check and
 * delete request read it.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.SpotDeliveryOrderDetailAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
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
 * 现货详情
 */
public class SpotDeliveryOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    Button btnAddCar;
    Button btnChgOrder;
    TextView tv_dele;
    LinearLayout ll_order_detail_bottom;
    ExpandableListView expandableListView;
    SpotDeliveryOrderDetailAdapter orderDetailAdapter;
    PullToRefreshLayout refreshLayout;
    /**
     * Fixed groups built from the order detail, in the order summary, quality, warehouse. Rebuilt
     * on each detail load and reused as the prefix when a later car page rebuilds the shown list.
     */
    ArrayList<SpotDeliveryCarArriveBean> dataLists = new ArrayList<>();
    /**
     * The list handed to the adapter: the fixed groups followed by one group per planned arrival
     * date.
     */
    ArrayList<SpotDeliveryCarArriveBean> showDataLists = new ArrayList<>();
    /**
     * Car records gathered across every page loaded so far. Cleared when a page-0 response arrives
     * and appended to for later pages.
     */
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList = new ArrayList<>();
    String orderId;
    /**
     * Zero-based page index sent to the car list request. load-more raises it before the request,
     * and both failure paths lower it again, so a failed page is asked for again next time.
     */
    int page = 0;
    /**
     * Set only by a successful detail response. It stays null before that, which is why onClick
     * checks it before the add-car and change-quantity actions.
     */
    SpotDeliveryOrderResultBean.SpotDeliveryOrderBean orderBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_order_detail);

        // Sent as "id" to the detail request and as "commodityId" to the car list, and passed on
        // to the add-car screen.
        orderId = getIntent().getStringExtra("orderId");

        ll_back = findViewById(R.id.ll_back);
        btnAddCar = findViewById(R.id.btn_add_car);
        btnChgOrder = findViewById(R.id.btn_chg_order);
        tv_dele = findViewById(R.id.tv_spot_delivery_order_dele);

        btnAddCar.setOnClickListener(this);
        btnChgOrder.setOnClickListener(this);
        tv_dele.setOnClickListener(this);
        ll_back.setOnClickListener(this);


        ll_order_detail_bottom = findViewById(R.id.ll_order_detail_bottom);

        expandableListView = findViewById(R.id.spot_delviery_order_detail_expend_list);
        refreshLayout = findViewById(R.id.spot_delviery_order_detail_pulltorefreshlayout);
        // Starts empty. Only carListResult fills it, so nothing shows until the car list answers.
        orderDetailAdapter = new SpotDeliveryOrderDetailAdapter(this, this, new ArrayList<>());
        expandableListView.setAdapter(orderDetailAdapter);
        String role = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        // An empty or "0" role shows the bottom bar and gives the refresh layout a bottom margin
        // of 58 pixels (setMargins takes pixels), so the list ends above the bar. Any other role
        // hides the bar and removes the margin.
        if (TextUtils.isEmpty(role)||role.equals("0")) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 58);
            refreshLayout.setLayoutParams(layoutParams);
            ll_order_detail_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_order_detail_bottom.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            refreshLayout.setLayoutParams(layoutParams);
        }


        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        // refresh reloads the detail, which then chains to page 0 of the cars. loadMore skips the
        // detail and asks only for the next car page.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getOrderDetail();
            }

            @Override
            public void loadMore() {
                page++;
                getCarList();
            }
        });

        // The first load, using page 0 from the field initializer.
        getOrderDetail();
    }

    /**
     * Fetches the order with the stored token. On error it only hides the progress dialog and ends
     * the refresh indicator, so the list keeps whatever it showed before.
     */
    public void getOrderDetail() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .get()
                .url("http://api.trade.example:8089/delivery/deliveryCommodity/getDetail")
                .addParams("token", token)
                .addParams("id", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        Gson gson = new Gson();
                        SpotDeliveryOrderResultBean.SpotDeliveryOrderInfoResultBean orderBeanResult = gson.fromJson(response, SpotDeliveryOrderResultBean.SpotDeliveryOrderInfoResultBean.class);
                        // On success, orderBean is replaced and both lists are rebuilt from
                        // scratch before the cars are requested.
                        if (orderBeanResult.isSuccess()) {
                            orderBean = orderBeanResult.getData();

                            dataLists.clear();
                            showDataLists.clear();

                            // Summary group with view type 0 and an empty child list. It carries
                            // the variety, creation date, price, total, arrived and reported
                            // quantities as fields rather than as child rows.
                            SpotDeliveryCarArriveBean arriveBean = new SpotDeliveryCarArriveBean();
                            arriveBean.setVariety(orderBeanResult.getData().getVariety());
                            arriveBean.setDate(orderBeanResult.getData().getCreateDate());
                            arriveBean.setPrice(orderBeanResult.getData().getPrice());
                            arriveBean.setNum(orderBeanResult.getData().getNum());
                            arriveBean.setaNum(orderBeanResult.getData().getArriveNum());
                            arriveBean.setrNum(orderBeanResult.getData().getReportNum());
                            arriveBean.setItemViewType(0);
                            ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> arriveCars = new ArrayList<>();
                            arriveBean.setCarsList(arriveCars);
                            dataLists.add(arriveBean);

                            // Quality group, view type 1. Its children are type 2 title/value
                            // rows, one per rule parsed from normDescriptionJson.
                            SpotDeliveryCarArriveBean qualityBean = new SpotDeliveryCarArriveBean();
                            qualityBean.setTitle("采购质量标准");
                            qualityBean.setValue("");
                            qualityBean.setItemViewType(1);
                            ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> qualityCars = new ArrayList<>();
                            qualityBean.setCarsList(qualityCars);

                            Gson purchageGson = new Gson();
                            // The rule list arrives as a JSON string inside the detail. When that
                            // string is null, Gson returns null, and the loop guard then skips
                            // straight to the trailing row.
                            List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean> ruleBeans = purchageGson.fromJson(orderBeanResult.getData().getNormDescriptionJson(), new TypeToken<List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean>>() {
                            }.getType());
                            for (int i = 0; ruleBeans != null && i < ruleBeans.size(); i++) {
                                SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean ruleBean = ruleBeans.get(i);
                                SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                                bean.setTitle(ruleBean.getName());
                                bean.setValue(ruleBean.getDescription());
                                bean.setItemViewType(2);
                                qualityBean.getCarsList().add(bean);
                            }

                            // Every quality group ends with an "其他" row holding the order note, or
                            // "无" when the note is null or empty.
                            SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                            bean.setTitle("其他");
                            bean.setValue(TextUtils.isEmpty(orderBean.getNote()) ? "无" : orderBean.getNote());
                            bean.setItemViewType(2);
                            qualityBean.getCarsList().add(bean);
                            dataLists.add(qualityBean);

                            SpotDeliveryCarArriveBean warehouseBean = new SpotDeliveryCarArriveBean();
                            warehouseBean.setTitle("仓库信息");
                            warehouseBean.setValue("");
                            warehouseBean.setItemViewType(1);
                            ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> warehouseCars = new ArrayList<>();
                            warehouseBean.setCarsList(warehouseCars);

                            // wts and wvs are parallel arrays of six entries each. The same index
                            // pairs a warehouse label with its value, so adding a label needs a
                            // matching value at the same position.
                            String[] wts = {"送货仓库", "送货地址", "日最大卸货量(吨)", "联系人", "联系电话","备注"};

                            // A non-empty, nonzero daily limit is shown with a tonne suffix, for
                            // example "30" becomes "30吨". Null, empty or a value parsing to 0 such
                            // as "0.0" shows the unlimited text instead.
                            String dayNum = orderBeanResult.getData().getWarehouseDayNum();
                            String day;
                            if (dayNum != null && !dayNum.isEmpty() && Float.parseFloat(dayNum) != 0) {
                                day = dayNum + "吨";
                            } else {
                                day = "无限制";
                            }
                            // Only the warehouse note goes through getNotNull. The other five
                            // values are used as received.
                            String[] wvs = {orderBeanResult.getData().getWarehouseName(), orderBeanResult.getData().getWarehouseAddress(), day, orderBeanResult.getData().getWarehouseContacts(), orderBeanResult.getData().getWarehousePhone(),getNotNull( orderBeanResult.getData().getWarehouseNote())};

                            for (int i = 0; i < wts.length; i++) {
                                String wt = wts[i];
                                String wv = wvs[i];
                                SpotDeliveryCarResultBean.SpotDeliveryCarBean wbean = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                                wbean.setTitle(wt);
                                wbean.setValue(wv);
                                wbean.setItemViewType(2);
                                warehouseBean.getCarsList().add(wbean);
                            }
                            dataLists.add(warehouseBean);
                            // Copies the fixed groups into the shown list first, so the date
                            // groups that carListResult appends come after them.
                            showDataLists.addAll(dataLists);
                            // Chains the car request. page keeps whatever the caller set: 0 from
                            // refresh, onCreate and onActivityResult.
                            getCarList();
                        } else {
                            // A failed detail response ends the refresh indicator and shows the
                            // server message. The old list stays on screen.
                            refreshLayout.finishRefresh();
                            showCusToast(orderBeanResult.getMessage());
                        }

                    }
                });
    }

    /**
     * Returns true when Float.parseFloat accepts the text, for example "12.5" or "1e3", and false
     * for input such as "abc". The add-car dialog uses it before parsing the quantity.
     */
    private boolean isNumber(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the placeholder "无" for null or empty input and the value unchanged otherwise.
     */
    public String getNotNull(String value){
        if(value==null||value.isEmpty())
            value = "无";
        return value;
    }

    /**
     * The endpoint depends on the stored role: "2" and "1" each get their own list, and any other
     * value gets a third. The order id and current page are sent with every request.
     */
    public void getCarList() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String role = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        String url;
        if(role.equals("2"))
            url = "http://api.trade.example:8089/delivery/marketRecord/getSellList";
        else if(role.equals("1"))
            url = "http://api.trade.example:8089/delivery/deliveryRecord/getBuyList";
        else
            url = "http://api.trade.example:8089/delivery/deliveryRecord/getSellList";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("token", token)
                .addParams("commodityId", orderId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends both indicators, because this request can come from either a
                        // refresh or a load-more, and rolls page back so the same page is
                        // requested next time.
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 0)
                            page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        carListResult(response);
                    }
                });
    }

    /**
     * Parses a car-list page and rebuilds the date groups from every car loaded so far, not just
     * from the new page.
     */
    public void carListResult(String response) {
        Gson gson = new Gson();
        SpotDeliveryCarResultBean cars = gson.fromJson(response, SpotDeliveryCarResultBean.class);
        // On failure the page counter is rolled back as in the network-error path, and the
        // previously shown list is kept.
        if (!cars.isSuccess()) {
            showCusToast(cars.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0)
                page--;
            return;
        }

        // A page-0 response replaces the accumulated cars and ends the refresh indicator. Later
        // pages end the load-more indicator and append.
        if (page == 0) {
            refreshLayout.finishRefresh();
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        dataList.addAll(cars.getData().getContent());
        // Collects the distinct planned arrival times in first-seen order. For example, cars timed
        // A, B, A give groups A then B, and group A holds the first and third car.
        ArrayList<String> times = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = dataList.get(i);
            if (!times.contains(bean.getPlanArriveTime()))
                times.add(bean.getPlanArriveTime());
        }


        // Each date group scans the whole car list, so a group collects its cars in their original
        // order across all pages.
        ArrayList<SpotDeliveryCarArriveBean> datas = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i);
            SpotDeliveryCarArriveBean item = new SpotDeliveryCarArriveBean();
            item.setItemViewType(1);
            item.setTitle("到库日期：" + time);
            item.setArriveTime(time);
            ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> carsBeans = new ArrayList<>();
            item.setCarsList(carsBeans);
            for (int j = 0; j < dataList.size(); j++) {
                SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = dataList.get(j);
                if (time.equals(bean.getPlanArriveTime())) {
                    // Sets each car's view type to 3 on the shared bean, which separates car rows
                    // from the type 2 title/value rows.
                    bean.setItemViewType(3);
                    item.getCarsList().add(bean);
                }
            }
            datas.add(item);
        }

        // After a later page, showDataLists still holds the earlier date groups, so it is reset to
        // the fixed groups first. For page 0, getOrderDetail has just done that reset.
        if (page != 0) {
            showDataLists.clear();
            showDataLists.addAll(dataLists);
        }
        showDataLists.addAll(datas);

        // The adapter receives the same list instance that this class keeps changing.
        orderDetailAdapter.setData(showDataLists);

        // Expands every group, then collapses indexes 1 and 2, the quality and warehouse groups as
        // placed by getOrderDetail. The summary and date groups stay open.
        for (int i = 0; i < orderDetailAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.collapseGroup(1);
        expandableListView.collapseGroup(2);
    }

    /**
     * Posts the new quantity with the purchase id and order id from orderBean. On success it shows
     * a toast and reloads the detail, so the summary shows the new quantity.
     */
    public void goToOrder(String num) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.trade.example:8089/delivery/deliveryCommodity/edit")
                .addParams("token", token)
                .addParams("purchaseId", orderBean.getPurchaseId())
                .addParams("id", orderBean.getId())
                .addParams("num", num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        Gson gson = new Gson();
                        SpotDeliveryOrderResultBean bean = gson.fromJson(response, SpotDeliveryOrderResultBean.class);
                        if (bean.isSuccess()) {
                            showCusToast("修改成功!");
                            getOrderDetail();
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens a dialog showing the price per tonne and asking for the delivery quantity. The
     * keyboard request is posted 100 ms later, so it runs after this method has reached
     * dialog.show.
     */
    public void addInputView() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.act_spot_delivery_order_input_view, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("送货价格：" + orderBean.getPrice() + "元/吨");
        final EditText et_num = (EditText) view.findViewById(R.id.et_spot_delivery_order_num);
        et_num.setFocusableInTouchMode(true);
        et_num.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_num.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_num, 0);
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
                // Checks run in this order: empty, non-numeric, zero, then below the reported
                // quantity. For example, with reportNum "20", entering "15" is rejected and "25"
                // is sent. The dialog closes only when the request is sent.
                String num = et_num.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    showCusToast("请填写要送货的数量");
                } else if (!isNumber(num)) {
                    showCusToast("请填写正确的数量");
                } else if (Float.parseFloat(num) == 0) {
                    showCusToast("不能填写0吨");
                } else if (Float.parseFloat(num) < Float.parseFloat(orderBean.getReportNum())) {
                    showCusToast("送货数量不能小于报备的数量");
                } else {
                    goToOrder(num);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        // An exception from show is printed rather than thrown, so a failure to show the dialog
        // does not end the click handler.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirmation dialog for deleting the order. The 270dp dimension is used as the
     * width unless it reaches 90% of the screen width, in which case 75% is used. For example, on
     * a 720-pixel screen at density 3, 810 ≥ 648 gives 540.
     */
    public void deleteOrder() {
        final Dialog dialogs = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialogs.setContentView(R.layout.dialog_tip);
        dialogs.setCancelable(true);
        WindowManager.LayoutParams params = dialogs.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = (int) this.getResources().getDimension(R.dimen.margin_270dp);
        if (width >= screenWidth * 0.9) {
            params.width = (int) (screenWidth * 0.75);
        } else {
            params.width = width;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tv_pay_type_title = (TextView) dialogs.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = (TextView) dialogs.findViewById(R.id.tv_content);
        ImageView iv_cancel = (ImageView) dialogs.findViewById(R.id.iv_cancel);
        Button btn_cancel = (Button) dialogs.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialogs.findViewById(R.id.btn_sure);

        tv_pay_type_title.setText("删除提示");
        tv_content.setText("确认要删除改送货订单？");

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // Sends the delete request and closes the dialog straight away without waiting for the
        // answer. A successful answer shows a toast and finishes the activity. A failed answer
        // shows the server message.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharedPreferencesUtil.getinstance(SpotDeliveryOrderDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
                OkHttpUtils
                        .post()
                        .url("http://api.trade.example:8089/delivery/deliveryCommodity/delete")
                        .addParams("token", token)
                        .addParams("id", orderBean.getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                hideNetLoadingProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                hideNetLoadingProgressDialog();
                                Gson gson = new Gson();
                                SpotDeliveryOrderResultBean bean = gson.fromJson(response, SpotDeliveryOrderResultBean.class);
                                if (bean.isSuccess()) {
                                    showCusToast("删除成功!");
                                    finish();
                                } else {
                                    showCusToast(bean.getMessage());
                                }
                            }
                        });
                dialogs.dismiss();
            }
        });
        // Replaces the earlier setCancelable(true), so back and outside touches do not close the
        // dialog. Only the close icon and the two buttons close it.
        dialogs.setCancelable(false);
        dialogs.show();

    }

    /**
     * Every listed request code resets page to 0 and reloads the detail, whatever the result code.
     * 10110 is the add-car screen started from onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10097:
                page = 0;
                getOrderDetail();
                break;
            case 10098:
                page = 0;
                getOrderDetail();
                break;
            case 10099:
                page = 0;
                getOrderDetail();
                break;
            case 10110:
                page = 0;
                getOrderDetail();
                break;
        }
    }

    /**
     * Routes the back, add-car, change-quantity and delete clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Before any detail has loaded, the add-car click does nothing. Otherwise it compares
            // the total quantity with the reported quantity. For example, 100 and 100 shows the
            // limit toast, while 100 and 60 opens the add-car screen with request code 10110.
            case R.id.btn_add_car:
                if (orderBean == null)
                    break;
                double total = Double.parseDouble(orderBean.getNum());
                double report = Double.parseDouble(orderBean.getReportNum());
                if ((total - report) <= 0) {
                    showCusToast("报备的送货数量已达到送货订单数量，无法再添加车辆");
                } else {
                    Intent intent = new Intent(this, SpotDeliveryAddCarActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 10110);
                }
                break;
            // The quantity dialog opens only after orderBean is loaded, because the dialog reads
            // its price and reported quantity.
            case R.id.btn_chg_order:
                if (orderBean != null)
                    addInputView();
                break;
            case R.id.tv_spot_delivery_order_dele:
                deleteOrder();
                break;
        }
    }
}
