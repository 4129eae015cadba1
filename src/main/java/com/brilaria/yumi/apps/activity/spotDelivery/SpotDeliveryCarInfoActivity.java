/*
 * Loads one delivery car's detail, turns it into a flat list of typed rows for
 * SpotDeliveryCarInfoAdapter, and submits the editable rows as request parameters. getCarInfo
 * fetches the detail and passes it to showCar. showCar reads the stored role and the car's state
 * to decide which rows are editable, which submit address applies, and whether the submit button
 * shows. The public methods showPayTypeList, addInputView and selectArrTime write a picked value
 * into a row bean and its TextView. submit then walks the rows list given to the adapter and sends
 * each editable row's value under its type key.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.SpotDeliveryCarInfoAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPayTypeResultBean;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 车辆详情："carId" 指定的一车货（"orderId" 为其订单）。市场在"等待市场审核"和"等待买方录入"状态下审核付款方式
 * 和服务费标准（第 13、16 行）；买方在"等待买方录入"状态下录入到库时间、重量、单价和备注，在"等待库回款数据"
 * 状态下录入收款时间，在"等待归档"状态下确认完成；每步提交到各自的地址，提交成功后把结果交回打开它的界面。
 */
public class SpotDeliveryCarInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shortcut for the header style that the first five rows use.
     */
    private static final SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE HEADER1 = SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header1;
    /**
     * One yyyy-MM-dd format serves three purposes: showing millisecond times, the date picker, and
     * parsing the arrive time back. Changing it changes all three.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * The list the adapter was created with; submit walks it to find the editable rows.
     */
    private final ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> rows = new ArrayList<>();
    private SpotDeliveryCarInfoAdapter adapter;
    private TextView tvSubmit;
    private String carId;
    /**
     * Seller code from the loaded car, needed to fetch the pay types; an empty string is sent
     * until the detail has loaded.
     */
    private String sellCode;
    /**
     * Chosen in showCar from role and state; null means nothing can be submitted, and the button
     * is hidden.
     */
    private String submitUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_car_info);
        carId = getIntent().getStringExtra("carId");
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_car_info_submit);
        tvSubmit.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_car_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpotDeliveryCarInfoAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // The submit button's text and visibility are set only in showCar, after this request
        // answers.
        getCarInfo();
    }

    private void getCarInfo() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.delivery.example:8089/delivery/deliveryRecord/getDetail")
                .addParams("token", token)
                .addParams("id", carId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response is parsed as the info bean; on success its data is
                        // the car bean that showCar lays out.
                        SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean resultBean =
                                new Gson().fromJson(response, SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean.class);
                        if (resultBean.isSuccess()) {
                            showCar(resultBean.getData());
                        } else {
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    private void showCar(SpotDeliveryCarResultBean.SpotDeliveryCarBean car) {
        sellCode = car.getSellCode();
        // Role "2" acts as market and role "1" as buyer; each flag below also depends on the car
        // state.
        String role = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        String carState = car.getState();
        // Example: role "2" with state "1" or "2" sets market, so only the pay type and service
        // charge rows become editable.
        boolean market = "2".equals(role) && ("1".equals(carState) || "2".equals(carState));
        boolean buyer = "1".equals(role);
        boolean edit = buyer && "2".equals(carState);
        boolean pay = buyer && "3".equals(carState);
        boolean over = buyer && "4".equals(carState);
        // The flags are tried in the order market, edit, pay, over, and the first true one picks
        // the address. Example: role "1" with state "3" sets pay, so the warehouse pay address is
        // used and only the collection time row is editable. Role "1" with state "4" sets over,
        // which makes no row editable, so submit sends only token and id.
        submitUrl = market ? AndroidAPIConfig.URL_MARKETER_EDIT_CAR_INFO : edit ? AndroidAPIConfig.URL_BUYER_EDIT_CAR_INFO
                : pay ? AndroidAPIConfig.URL_BUYER_SUBMIT_WH_PAY : over ? AndroidAPIConfig.URL_BUYER_SURE_OVER : null;
        ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> list = new ArrayList<>();
        // 第 0 行（红字）为车牌号，第 4 行为车辆状态，第 13、16 行为市场审核的付款方式和服务费标准
        list.add(row(HEADER1, "车牌号", car.getCarNumber(), null, car, false));
        // Times arrive as millisecond strings and are shown as yyyy-MM-dd; an empty value shows as
        // blank.
        list.add(row(HEADER1, "出发时间", TextUtils.isEmpty(car.getStartTime()) ? "" : sdf.format(Long.parseLong(car.getStartTime())), null, car, false));
        list.add(row(HEADER1, "出发地", car.getStartAddress(), null, car, false));
        list.add(row(HEADER1, "毛重/皮重", car.getCarGrossWeight() + "/" + car.getCarTare(), null, car, false));
        // The state row also carries is_back, which defaults to "0" when absent, and the state
        // description.
        SpotDeliveryCarResultBean.SpotDeliveryCarBean state = row(HEADER1, "状态", carState, null, car, false);
        state.setIs_back(car.getIs_back() == null ? "0" : car.getIs_back());
        state.setStateDes(car.getStateDes());
        list.add(state);
        list.add(row(SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2, "入库信息", null, null, car, false));
        SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE item = SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item;
        // The fourth argument is the request parameter name that submit uses. Every row given a
        // null name here is also passed edit false, so such rows are never sent.
        list.add(row(item, "到库时间", TextUtils.isEmpty(car.getArriveTime()) ? "" : sdf.format(Long.parseLong(car.getArriveTime())), "arriveTime", car, edit));
        list.add(row(item, "买方毛重", car.getBuyGrossWeight(), "buyGrossWeight", car, edit));
        list.add(row(item, "买方皮重", car.getBuyTare(), "buyTare", car, edit));
        list.add(row(item, "买方净重", car.getBuySuttle(), null, car, false));
        list.add(row(item, "单价", car.getBuyPrice(), "buyPrice", car, edit));
        list.add(row(item, "金额", car.getBuyAmount(), null, car, false));
        list.add(row(SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2, "付款信息", null, null, car, false));
        list.add(row(item, "付款方式", car.getPayType(), "payType", car, market));
        list.add(row(item, "预付款", car.getFirstPayAmount(), null, car, false));
        // An empty first pay time shows as unpaid instead of blank.
        list.add(row(item, "付款时间", TextUtils.isEmpty(car.getFirstPayTime()) ? "未付款" : sdf.format(Long.parseLong(car.getFirstPayTime())), null, car, false));
        list.add(row(item, "服务费标准", car.getServiceCharge(), "serviceCharge", car, market));
        // Unlike the arrive time, the collection time is neither formatted here nor converted in
        // submit; it is shown and sent as its text.
        list.add(row(item, "收款时间", car.getWarehousePayTime(), "warehousePayTime", car, pay));
        list.add(row(SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header3, "买方备注", car.getBuyNote(), "buyNote", car, edit));
        adapter.setData(list);
        // Only the over state relabels the button as a completion confirmation; every other
        // submittable state shows the plain submit label.
        tvSubmit.setText(over ? "确认完成" : "提交");
        tvSubmit.setVisibility(submitUrl == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one display row. It stores the enum's ordinal as the item view type and turns a null
     * value into "". The type is the parameter name for submit, and every row copies the car's
     * state.
     */
    private SpotDeliveryCarResultBean.SpotDeliveryCarBean row(SpotDeliveryCarInfoAdapter.ITEM_VIEW_TYPE viewType, String title, String value,
                                                              String type, SpotDeliveryCarResultBean.SpotDeliveryCarBean car, boolean edit) {
        SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
        bean.setItemViewType(viewType.ordinal());
        bean.setTitle(title);
        bean.setValue(value == null ? "" : value);
        bean.setType(type);
        bean.setState(car.getState());
        bean.setEdit(edit);
        return bean;
    }

    /**
     * 付款方式：从卖方的付款方式中选一个。
     */
    public void showPayTypeList(final TextView textView, final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean) {
        // The pay types belong to the seller, so the sellCode from the loaded car is sent.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.spot.example:8089/delivery/marketRecord/getPayTypeList")
                .addParams("token", token)
                .addParams("sellCode", sellCode == null ? "" : sellCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SpotDeliveryPayTypeResultBean resultBean = gson.fromJson(response, SpotDeliveryPayTypeResultBean.class);
                        if (!resultBean.isSuccess()) {
                            showCusToast(resultBean.getMessage());
                            return;
                        }
                        // The pay type list comes as a JSON string inside data and is parsed a
                        // second time into beans.
                        final List<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean> types = gson.fromJson(resultBean.getData().getPayTypeList(),
                                new TypeToken<List<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean>>() {
                                }.getType());
                        // Names are copied in list order, so the dialog index which maps straight
                        // back to the same entry in types.
                        String[] names = new String[types.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = types.get(i).getName();
                        }
                        new AlertDialog.Builder(SpotDeliveryCarInfoActivity.this)
                                .setTitle("付款方式")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The choice is written into the row bean, which submit
                                        // reads, and shown in the TextView; closing the dialog
                                        // without a choice changes nothing.
                                        carBean.setValue(types.get(which).getName());
                                        textView.setText(types.get(which).getName());
                                    }
                                }).show();
                    }
                });
    }

    /**
     * 文字/数字录入
     */
    public void addInputView(final TextView textView, String title, String type, final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean) {
        // The field opens with the row's current value, so confirming without typing keeps that
        // value, trimmed.
        final EditText editText = new EditText(this);
        editText.setText(carBean.getValue());
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the bean untouched; confirming stores the trimmed
                        // text, even when it is empty.
                        String value = editText.getText().toString().trim();
                        carBean.setValue(value);
                        textView.setText(value);
                    }
                }).show();
    }

    /**
     * 日期选择
     */
    public void selectArrTime(final TextView textView, String title, final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean) {
        // The picker starts on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight to set;
                // the current time of day left in picked is dropped by the format.
                picked.set(year, month, dayOfMonth);
                String date = sdf.format(picked.getTime());
                carBean.setValue(date);
                textView.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    private void submit() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The token and the car id go first, then one parameter for each editable row.
        GetBuilder builder = OkHttpUtils.get()
                .url(submitUrl)
                .addParams("token", token)
                .addParams("id", carId);
        for (SpotDeliveryCarResultBean.SpotDeliveryCarBean bean : rows) {
            if (bean.isEdit()) {
                String value = bean.getValue();
                // 列表按毫秒读到库时间
                if ("arriveTime".equals(bean.getType()) && !TextUtils.isEmpty(value)) {
                    // Example: a picked day in yyyy-MM-dd becomes the millisecond value of that
                    // day's midnight in the device time zone; text that fails to parse is sent
                    // unchanged.
                    try {
                        value = String.valueOf(sdf.parse(value).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Every editable row has a non-null type, so each one sends its value under that
                // key, empty values included.
                builder.addParams(bean.getType(), value);
            }
        }
        // The loading dialog is hidden in both callbacks, so it closes whether the request fails
        // or gets an answer.
        showNetLoadingProgressDialog(null);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                CommResultBean bean = new Gson().fromJson(response, CommResultBean.class);
                // On failure the screen stays open and shows the server's message, so the user can
                // correct the values and submit again.
                if (bean.isSuccess()) {
                    showCusToast("提交成功");
                    // RESULT_OK is set before finish so the screen that opened this one receives
                    // it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showCusToast(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_car_info_submit:
                submit();
                break;
            default:
                break;
        }
    }
}
