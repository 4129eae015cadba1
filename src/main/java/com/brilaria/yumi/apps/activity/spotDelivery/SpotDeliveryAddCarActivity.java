/*
 * Lets the user enter new delivery cars for one spot-delivery order, or edit, delete or
 * re-warehouse one existing car, using a grouped expandable list backed by
 * SpotDeliveryAddCarAdapter. onCreate reads orderId and carId from the intent. An empty carId
 * selects add mode; otherwise the screen edits that single car. getOrderInfo fetches the order and
 * rebuilds dataList, and in edit mode it then chains getCarInfo, which appends the car's group, so
 * the two requests must run in that order. addCar, addCarArriveDate, selectArrTime and
 * addCarNumbers are public and not called within this class; they act on the adapter's group list,
 * so their index arguments must refer to its groups. addCarSubmit validates every car row and
 * posts either the add or the edit request, while delete and warehouse change post separately and
 * then close or reload the screen.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryAddCarAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.utils.KeyboardUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 录入送货车辆信息
 */

public class SpotDeliveryAddCarActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_nav_title;
    TextView tv_add_car_dele;
    LinearLayout ll_back;
    ExpandableListView expandableListView;
    PullToRefreshLayout refreshLayout;
    SpotDeliveryAddCarAdapter addCarAdapter;
    Button btn_go_img;
    Button btn_car_submit;
    /**
     * Group model for the list: index 0 is always the order summary group, and the groups after it
     * are arrival-time groups. It is cleared and rebuilt on every successful order load.
     */
    ArrayList<SpotDeliveryCarArriveBean> dataList;
    /**
     * Order detail from the last successful getOrderInfo response. It stays null until that
     * response arrives, which is why addCarSubmit refuses to run while it is null.
     */
    SpotDeliveryOrderResultBean.SpotDeliveryOrderBean orderBean;
    /**
     * Most recently created custom keyboard. It is replaced on each touch of a car-number field,
     * and onKeyDown reads it to decide whether the back key hides the keyboard or closes the
     * screen.
     */
    private KeyboardUtil keyboardUtil;
    private EditText tvCarNo;
    /**
     * Rebuilt by initDatePickers on every selectArrTime call, so each picker writes into the
     * TextView it was opened for.
     */
    private CustomDatePicker datePickerStart;
    /**
     * Turns the server's epoch-millisecond start time into a zero-padded year-month-day string,
     * the same shape the picker writes. This lets addCarSubmit compare dates as plain strings.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    //订单id与车辆id，车辆id为空时为新增车辆
    String orderId;
    String carId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused input stays visible instead of resizing the
        // layout when the system keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_spot_delivery_add_car);
        tv_nav_title = this.findViewById(R.id.tv_nav_title);
        tv_add_car_dele = this.findViewById(R.id.tv_add_car_dele);
        tv_add_car_dele.setOnClickListener(this);
        dataList = new ArrayList<>();
        btn_go_img = this.findViewById(R.id.btn_go_img);
        btn_go_img.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");
        carId = getIntent().getStringExtra("carId");
        // An empty carId means add mode and a non-empty one means edit mode. This same test drives
        // the title here, the image button below, the group skeleton in getOrderInfo and the
        // branch taken in addCarSubmit.
        if (TextUtils.isEmpty(carId)) {
            tv_nav_title.setText("录入送货车辆信息");
        } else {
            tv_nav_title.setText("编辑送货车辆信息");
        }
        ll_back = this.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        btn_car_submit = this.findViewById(R.id.btn_submit_car);
        btn_car_submit.setOnClickListener(this);
        // The image button opens SpotDeliveryCarAddImageActivity with carId, so it only makes
        // sense when an existing car is being edited.
        if (TextUtils.isEmpty(carId)) {
            btn_go_img.setVisibility(View.GONE);
        } else {
            btn_go_img.setVisibility(View.VISIBLE);
        }
        expandableListView = findViewById(R.id.spot_delviery_add_car_expend_list);
        // Returning true consumes the group click, so the list never toggles a group closed;
        // together with the expandGroup loops, every group stays expanded.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Child clicks are consumed as well, so row taps do nothing at list level and input is
        // left to the row views themselves.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return true;
            }
        });
        refreshLayout = findViewById(R.id.spot_delviery_add_car_pulltorefreshlayout);
        // The form is a single page, so both pull-to-refresh and load-more are switched off.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);

        // The adapter starts with an empty list and receives the activity; getOrderInfo fills it
        // through setData once the order arrives.
        addCarAdapter = new SpotDeliveryAddCarAdapter(this, new ArrayList<SpotDeliveryCarArriveBean>(), this);
        expandableListView.setAdapter(addCarAdapter);
        getOrderInfo();

    }


    //获取订单信息
    public void getOrderInfo() {
        // Without a login the user is sent to LoginActivity and no request is made, so dataList
        // and orderBean stay empty.
        if (!TradeUtils.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String user_token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // GET order detail by orderId. The response is parsed as SpotDeliveryOrderInfoResultBean
        // and its data becomes orderBean.
        OkHttpUtils.get()
                .url("http://api.delivery.example:8089/delivery/deliveryCommodity/getDetail")
                .addParams("token", user_token)
                .addParams("id", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        Gson gson = new Gson();
                        SpotDeliveryOrderResultBean.SpotDeliveryOrderInfoResultBean resultBean = gson.fromJson(response, SpotDeliveryOrderResultBean.SpotDeliveryOrderInfoResultBean.class);
                        // On success the whole group list is rebuilt from scratch.
                        if (resultBean.isSuccess()) {
                            // Clearing first matters because onActivityResult calls this method
                            // again after a warehouse change; without it, groups from the previous
                            // order would be kept.
                            dataList.clear();
                            orderBean = resultBean.getData();
                            // Summary group of type 0: price, quantities and warehouse come from
                            // the order, and value carries carId so the summary can tell which
                            // mode it is in.
                            SpotDeliveryCarArriveBean arriveBean1 = new SpotDeliveryCarArriveBean();
                            arriveBean1.setItemViewType(0);
                            arriveBean1.setPrice(resultBean.getData().getPrice());
                            arriveBean1.setNum(resultBean.getData().getNum());
                            arriveBean1.setrNum(resultBean.getData().getReportNum());
                            arriveBean1.setaNum(resultBean.getData().getArriveNum());
                            arriveBean1.setWhName(resultBean.getData().getWarehouseName());
                            arriveBean1.setWhAddress(resultBean.getData().getWarehouseAddress());
                            arriveBean1.setValue(carId);
                            arriveBean1.setPurchseId(resultBean.getData().getPurchaseId());
                            arriveBean1.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                            dataList.add(arriveBean1);


                            // The add-mode skeleton is a type 1 group holding one blank car row of
                            // type 3 plus a trailing type 4 row, followed by a type 2 group. Every
                            // add-mode car list keeps that trailing non-car row last, which is why
                            // addCar reads index size()-2 and the submit loop stops at size()-1.
                            if (TextUtils.isEmpty(carId)) {
                                SpotDeliveryCarArriveBean arriveBean2 = new SpotDeliveryCarArriveBean();
                                arriveBean2.setItemViewType(1);
                                arriveBean2.setTitle("预计到库时间");
                                arriveBean2.setValue("");
                                arriveBean2.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                                SpotDeliveryCarResultBean.SpotDeliveryCarBean item1 = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                                item1.setItemViewType(3);
                                item1.setCarNumber("");
                                item1.setStartTime("");
                                item1.setStartAddress("");
                                item1.setCarGrossWeight("");
                                item1.setCarTare("");
                                item1.setCarSuttle("");
                                SpotDeliveryCarResultBean.SpotDeliveryCarBean item2 = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                                item2.setItemViewType(4);
                                arriveBean2.getCarsList().add(item1);
                                arriveBean2.getCarsList().add(item2);
                                dataList.add(arriveBean2);

                                SpotDeliveryCarArriveBean arriveBean3 = new SpotDeliveryCarArriveBean();
                                arriveBean3.setItemViewType(2);
                                arriveBean3.setTitle("新增到库时间");
                                arriveBean3.setValue("");
                                arriveBean3.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                                dataList.add(arriveBean3);
                            }

                            // After each setData the groups are expanded again, because the new
                            // data has not been expanded yet.
                            addCarAdapter.setData(dataList);
                            //展开所有分组
                            for (int i = 0; i < addCarAdapter.getGroupCount(); i++) {
                                expandableListView.expandGroup(i);

                            }

                            // getCarInfo is chained only here because it writes into
                            // dataList.get(0) and appends the edit group, so the summary group
                            // must already exist.
                            if (!TextUtils.isEmpty(carId)) {
                                getCarInfo();
                            }

                        } else {
                            // On failure the server message is shown and then passed, with its
                            // code, to spotBindAcount from the base class.
                            showCusToast(resultBean.getMessage());
                            spotBindAcount(resultBean.getCode(), resultBean.getMessage());

                        }
                    }
                });
    }

    //获取车辆信息：对码单已存在的车辆信息填充的
    public void getCarInfo() {
        if (!TradeUtils.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String user_token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The role is read before the request and made final so the callback can use it when it
        // decides whether delete is shown.
        final String addrole = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        OkHttpUtils.get()
                .url("http://api.delivery.example:8089/delivery/deliveryRecord/getDetail")
                .addParams("token", user_token)
                .addParams("id", carId)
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
                        SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean resultBean = gson.fromJson(response, SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean.class);
                        if (resultBean.isSuccess()) {
                            // Delete is shown only when the stored role is "0" and the car's state
                            // is "1". Any other combination uses INVISIBLE, which hides the link
                            // but keeps its space in the header.
                            if (addrole.equals("0")) {
                                if (resultBean.getData().getState().equals("1")) {
                                    tv_add_car_dele.setVisibility(View.VISIBLE);
                                } else {
                                    tv_add_car_dele.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                tv_add_car_dele.setVisibility(View.INVISIBLE);
                            }
                            // The car's state is stored as the summary group's title, so the
                            // summary group reflects the state of the car being edited.
                            dataList.get(0).setTitle(resultBean.getData().getState());
                            // The edit group holds exactly one car row and no trailing row.
                            // addCarSubmit's edit branch relies on this and reads group 1, child
                            // 0.
                            SpotDeliveryCarArriveBean arriveBean1 = new SpotDeliveryCarArriveBean();
                            arriveBean1.setItemViewType(1);
                            arriveBean1.setTitle("预计到库时间");
                            arriveBean1.setPlanArriveTime(resultBean.getData().getPlanArriveTime());
                            arriveBean1.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                            SpotDeliveryCarResultBean.SpotDeliveryCarBean item1 = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                            item1.setItemViewType(3);
                            item1.setState(resultBean.getData().getState());
                            item1.setCarNumber(resultBean.getData().getCarNumber());
                            // The server sends the start time as epoch milliseconds in a string.
                            // Parsing it to a long and formatting with sdf yields year-month-day,
                            // matching what the date picker produces.
                            item1.setStartTime(sdf.format(Long.parseLong(resultBean.getData().getStartTime())));
                            item1.setStartAddress(resultBean.getData().getStartAddress());
                            item1.setCarGrossWeight(resultBean.getData().getCarGrossWeight());
                            item1.setCarTare(resultBean.getData().getCarTare());
                            item1.setCarSuttle(resultBean.getData().getCarSuttle());
                            arriveBean1.getCarsList().add(item1);
                            dataList.add(arriveBean1);
                            // The edit group is added after the order's summary group, so the list
                            // becomes summary then car, and it is re-expanded for the same reason
                            // as in getOrderInfo.
                            addCarAdapter.setData(dataList);
                            //展开所有分组
                            for (int i = 0; i < addCarAdapter.getGroupCount(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        } else {
                            showCusToast(resultBean.getMessage());
                            spotBindAcount(resultBean.getCode(), resultBean.getMessage());
                        }
                    }
                });
    }








    //选择到库时间
    public void selectArrTime(final TextView tvTime, String title) {
        // A new picker is built on every call so its result handler writes into this tvTime and
        // shows this title.
        initDatePickers(tvTime, title);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String now = sdf.format(new Date());
        // The day string has no space, so split(" ")[0] returns it whole and the picker opens on
        // today.
        datePickerStart.show(now.split(" ")[0]);
    }

    private void initDatePickers(final TextView tvTime, String title) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The handler keeps only the text before the first space, so a "date time" result is
        // stored as the date alone. The picker range runs from the start of 2022 to the start of
        // 2030.
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String dateTime) {
                String date = dateTime.split(" ")[0];
                tvTime.setText(date);
            }
        }, "2022-01-01 00:00", "2030-01-01 00:00", title);
        datePickerStart.showSpecificTime2(false);
        datePickerStart.setIsLoop(false);
    }


    public void addCarNumbers(final EditText editText) {
        // The listener swaps the system keyboard for the custom KeyboardUtil keyboard each time
        // the field is touched.
        editText.setFocusable(true);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On API 10 and below, clearing the input type stops the system keyboard from
                // opening. Newer versions hide it through the window and by calling
                // setShowSoftInputOnFocus(false).
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    editText.setInputType(InputType.TYPE_NULL);
                } else {
                    SpotDeliveryAddCarActivity.this.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    try {
                        Class<EditText> cls = EditText.class;
                        Method setShowSoftInputOnFocus;
                        // setShowSoftInputOnFocus is called through reflection. If that fails, the
                        // trace is printed and the custom keyboard is still shown below.
                        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(editText, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The new instance is kept in the field so that onKeyDown can hide it when the
                // back key is pressed.
                keyboardUtil = new KeyboardUtil(SpotDeliveryAddCarActivity.this, editText);
                keyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, so it still
                // takes focus and places its cursor.
                return false;
            }
        });

    }


    public void addCar(int isExpandPosition, final int position) {
        // The group is final because the confirm listener below inserts into its car list.
        final SpotDeliveryCarArriveBean arriveBean = addCarAdapter.getDataList().get(isExpandPosition);
        // A group without a planned arrival time cannot take more cars.
        if (TextUtils.isEmpty(arriveBean.getPlanArriveTime())) {
            showCusToast("到库时间没有选择，不能新增车辆！");
            return;
        }
        // Index size()-2 is the last car row just before the trailing row. For example, with one
        // car plus the trailing row, size 2 gives index 0.
        SpotDeliveryCarResultBean.SpotDeliveryCarBean itemBean = arriveBean.getCarsList().get(arriveBean.getCarsList().size() - 2);
        // Every field of that last car except net weight must be filled. Net weight is not checked
        // here because addCarSubmit computes it from gross and tare.
        if (TextUtils.isEmpty(itemBean.getCarNumber()) || TextUtils.isEmpty(itemBean.getStartTime()) || TextUtils.isEmpty(itemBean.getStartAddress()) || TextUtils.isEmpty(itemBean.getCarGrossWeight())
                || TextUtils.isEmpty(itemBean.getCarTare())) {
            showCusToast("已有车辆还有信息没有填写，不能新增车辆！");
            return;
        }
        // The same tip dialog layout is used for all three confirmations; only the title, the text
        // and the confirm action differ.
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);

        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int specifyWidth = (int) getResources().getDimension(R.dimen.margin_270dp);

        // The dialog is 270dp wide unless that reaches 90% of the screen, in which case it is 75%
        // of the screen. For example, on a 720px screen at density 3, 810px is at least 648px, so
        // the width becomes 540px; on a 1080px screen, 810px is below 972px and is kept.
        if (specifyWidth >= screenWidth * 0.9) {
            lp.width = (int) (screenWidth * 0.75);
        } else {
            lp.width = specifyWidth;
        }
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        TextView tv_title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);
        tv_title.setText("提示");
        tv_content.setText("确认新增车辆？");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming inserts a blank car row at position. ArrayList.add requires position to be
        // between 0 and the current size, and inserting there shifts later rows, including the
        // trailing row, down by one.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpotDeliveryCarResultBean.SpotDeliveryCarBean item = new SpotDeliveryCarResultBean.SpotDeliveryCarBean();
                item.setItemViewType(3);
                item.setCarNumber("");
                item.setStartTime("");
                item.setStartAddress("");
                item.setCarGrossWeight("");
                item.setCarTare("");
                item.setCarSuttle("");
                arriveBean.getCarsList().add(position, item);
                // updateData makes the adapter redraw the list after it changes.
                addCarAdapter.updateData();
                dialog.dismiss();
            }
        });
        // This later call overrides the earlier setCancelable(true), so back or an outside tap
        // cannot close the dialog; only the close icon and the two buttons can.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * This uses the same preconditions as addCar: the group needs an arrival time, and its last
     * car row must be complete.
     */
    public void addCarArriveDate(int isExpandPosition) {
        SpotDeliveryCarArriveBean arriveBean = addCarAdapter.getDataList().get(isExpandPosition);
        if (TextUtils.isEmpty(arriveBean.getPlanArriveTime())) {
            showCusToast("到库时间没有选择，不能新增到库时间！");
            return;
        }
        SpotDeliveryCarResultBean.SpotDeliveryCarBean itemBean = arriveBean.getCarsList().get(arriveBean.getCarsList().size() - 2);
        if (TextUtils.isEmpty(itemBean.getCarNumber()) || TextUtils.isEmpty(itemBean.getStartTime()) || TextUtils.isEmpty(itemBean.getStartAddress()) || TextUtils.isEmpty(itemBean.getCarGrossWeight())
                || TextUtils.isEmpty(itemBean.getCarTare())) {
            showCusToast("已有车辆还有信息没有填写，不能新增到库时间！");
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);

        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int specifyWidth = (int) getResources().getDimension(R.dimen.margin_270dp);

        if (specifyWidth >= screenWidth * 0.9) {
            lp.width = (int) (screenWidth * 0.75);
        } else {
            lp.width = specifyWidth;
        }
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        TextView tv_title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);
        tv_title.setText("提示");
        tv_content.setText("确认新增到库时间？");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming appends a new, empty type 2 group at the end of the adapter's group
                // list.
                SpotDeliveryCarArriveBean arriveBean1 = new SpotDeliveryCarArriveBean();
                arriveBean1.setItemViewType(2);
                arriveBean1.setTitle("新增到库时间");
                arriveBean1.setValue("");
                arriveBean1.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                addCarAdapter.getDataList().add(arriveBean1);
                addCarAdapter.updateData();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * The back key first closes the custom keyboard if it is showing, and only a second press
     * finishes the screen. Other keys fall through, and the method always returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 重写onKeyDown事件
        //判断点击的是否是键盘上的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //自定义键盘显示时先收起键盘
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;

    }

    //提交或者修改车辆:判断是否是修改车辆信息
    public void addCarSubmit() {
        // Both remaining-quantity checks below read orderBean, so submitting before the order has
        // loaded is refused.
        if (orderBean == null) {
            showCusToast("订单信息尚未加载，请稍后重试！");
            return;
        }
        // The new list copies only the group references. The beans themselves are shared with the
        // adapter, so setCarSuttle and setCarList below change the data the adapter holds.
        ArrayList<SpotDeliveryCarArriveBean> carsList = new ArrayList<>();
        carsList.addAll(addCarAdapter.getDataList());
        if (TextUtils.isEmpty(carId)) {//新增车辆，按到库时间分组提交数组
            ArrayList<SpotDeliveryCarArriveBean> arrayList = new ArrayList<SpotDeliveryCarArriveBean>();
            float addCarBornNum = 0;
            // The loop skips the summary group at index 0 and the final group. For example, with
            // summary, one arrival group and the trailing add group, the size is 3 and only i
            // equals 1 is checked.
            for (int i = 1; i < carsList.size() - 1; i++) {
                SpotDeliveryCarArriveBean arriveBean = carsList.get(i);
                // Any group missing its arrival time stops the whole submission before anything is
                // sent.
                if (TextUtils.isEmpty(arriveBean.getPlanArriveTime())) {
                    showCusToast("还有到库时间没有填写！");
                    return;
                }
                arrayList.add(arriveBean);

                ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> cardBeans = new ArrayList<>();

                // j stops before the last child so the trailing non-car row is never validated or
                // sent.
                for (int j = 0; j < arriveBean.getCarsList().size() - 1; j++) {
                    SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = arriveBean.getCarsList().get(j);
                    if (TextUtils.isEmpty(carBean.getCarNumber())) {
                        showCusToast("还有车辆车牌号没有填写！");
                        return;
                    }
                    if (TextUtils.isEmpty(carBean.getStartTime())) {
                        showCusToast("还有车辆车发车时间没有选择！");
                        return;
                    }
                    // Both strings are zero-padded year-month-day, so lexicographic order equals
                    // date order. A start on the 7th sorts after a plan on the 5th of the same
                    // month, compareTo returns a negative value, and the row is rejected.
                    if (arriveBean.getPlanArriveTime().compareTo(carBean.getStartTime()) < 0) {
                        showCusToast("车牌号为：" + carBean.getCarNumber() + "的车辆，发车日期不能在到库日期之后");
                        return;
                    }
                    if (TextUtils.isEmpty(carBean.getStartAddress())) {
                        showCusToast("还有车辆发车地没有填写！");
                        return;
                    }
                    if (TextUtils.isEmpty(carBean.getCarGrossWeight())) {
                        showCusToast("还有车辆毛重没有填写！");
                        return;
                    }
                    // A gross weight of zero, written as 0 or 0.0, is rejected; text that is not a
                    // number makes parseFloat throw.
                    if (Float.parseFloat(carBean.getCarGrossWeight()) == 0) {
                        showCusToast("还有车辆毛重填写的不正确！");
                        return;
                    }
                    if (TextUtils.isEmpty(carBean.getCarTare())) {
                        showCusToast("还有车辆皮重没有填写！");
                        return;
                    }
                    if (Float.parseFloat(carBean.getCarTare()) == 0) {
                        showCusToast("还有车辆皮重填写的不正确！");
                        return;
                    }
                    // Net weight is gross minus tare. For example, gross 30 and tare 10 give 20.0,
                    // which is stored on the row as a string and added to the running total.
                    float weight = Float.parseFloat(carBean.getCarGrossWeight()) - Float.parseFloat(carBean.getCarTare());
                    carBean.setCarSuttle(String.valueOf(weight));
                    addCarBornNum += weight;
                    cardBeans.add(carBean);
                }
                // Only validated car rows are collected into cardBeans, which setCarList stores on
                // the group before the group is serialized.
                arriveBean.setCarList(cardBeans);

            }

            // The total net weight of all new cars must not exceed the order quantity not yet
            // reported. For example, num 100 and reportNum 70 leave 30, so cars totalling 35 are
            // refused.
            if ((Float.parseFloat(orderBean.getNum()) - Float.parseFloat(orderBean.getReportNum())) < addCarBornNum) {
                showCusToast("添加车辆的送货总净重已超过了还没有报备的订单数量，无法提交");
                return;
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(arrayList);
            String user_token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
            showNetLoadingProgressDialog(null);
            // The POST sends the validated groups as JSON in planArriveList together with orderId
            // as commodityId. On success the screen closes; on failure the server message is
            // shown.
            OkHttpUtils.post()
                    .url("http://api.delivery.example:8089/delivery/deliveryRecord/add")
                    .addParams("token", user_token)
                    .addParams("planArriveList", new Gson().toJson(arrayList))
                    .addParams("commodityId", orderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error only dismisses the loading dialog, and the user can
                            // submit again.
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideNetLoadingProgressDialog();
                            Gson gson = new Gson();
                            SpotDeliveryCarResultBean resultBean = gson.fromJson(response, SpotDeliveryCarResultBean.class);
                            if (resultBean.isSuccess()) {
                                showCusToast("添加成功！");
                                finish();
                            } else {
                                showCusToast(resultBean.getMessage());
                            }
                        }
                    });

        } else {//修改已有车辆信息
            // Edit mode validates only group 1, child 0: the single car group that getCarInfo
            // appended.
            SpotDeliveryCarArriveBean arriveBean = carsList.get(1);
            if (TextUtils.isEmpty(arriveBean.getPlanArriveTime())) {
                showCusToast("还有到库时间没有填写！");
                return;
            }
            SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = arriveBean.getCarsList().get(0);
            if (TextUtils.isEmpty(carBean.getCarNumber())) {
                showCusToast("还有车辆车牌号没有填写！");
                return;
            }
            if (TextUtils.isEmpty(carBean.getStartTime())) {
                showCusToast("还有车辆车发车时间没有选择！");
                return;
            }
            // This is the same string date comparison as in add mode, and it works because both
            // values are year-month-day.
            if (arriveBean.getPlanArriveTime().compareTo(carBean.getStartTime()) < 0) {
                showCusToast("车牌号为：" + carBean.getCarNumber() + "的车辆，发车日期不能在到库日期之后");
                return;
            }
            if (TextUtils.isEmpty(carBean.getStartAddress())) {
                showCusToast("还有车辆发车地没有填写！");
                return;
            }
            if (TextUtils.isEmpty(carBean.getCarGrossWeight())) {
                showCusToast("还有车辆毛重没有填写！");
                return;
            }
            if (Float.parseFloat(carBean.getCarGrossWeight()) == 0) {
                showCusToast("还有车辆毛重填写的不正确！");
                return;
            }
            if (TextUtils.isEmpty(carBean.getCarTare())) {
                showCusToast("还有车辆皮重没有填写！");
                return;
            }
            if (Float.parseFloat(carBean.getCarTare()) == 0) {
                showCusToast("还有车辆皮重填写的不正确！");
                return;
            }


            String user_token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
            // The edit request sends the car fields, with net weight recomputed from gross minus
            // tare, plus carId as id and the group's arrival time.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("carNumber", carBean.getCarNumber());
            paramsMap.put("carGrossWeight", carBean.getCarGrossWeight());
            paramsMap.put("carTare", carBean.getCarTare());

            paramsMap.put("carSuttle", String.valueOf(Float.parseFloat(carBean.getCarGrossWeight()) - Float.parseFloat(carBean.getCarTare())));
            paramsMap.put("startAddress", carBean.getStartAddress());
            paramsMap.put("startTime", carBean.getStartTime());
            paramsMap.put("id", carId);
            paramsMap.put("token", user_token);
            paramsMap.put("planArriveTime", arriveBean.getPlanArriveTime());

            // reportNum already includes this car's previous net weight, so that weight is added
            // back before comparing. For example, num 100 and reportNum 90 that includes an old
            // net weight of 20 leave an allowance of 30, so a new net of 25 passes and 35 is
            // refused.
            float carBornSubmit = Float.parseFloat(carBean.getCarGrossWeight()) - Float.parseFloat(carBean.getCarTare());

            //订单已报备数量中含该车辆原净重
            if ((Float.parseFloat(orderBean.getNum()) - Float.parseFloat(orderBean.getReportNum()) + Float.parseFloat(carBean.getCarSuttle())) < carBornSubmit) {
                showCusToast("添加车辆的送货净重已超过了还没有报备的订单数量，无法提交");
                return;
            }

            showNetLoadingProgressDialog(null);
            // After a successful edit the screen stays open and only a toast is shown, unlike add
            // and delete, which both finish.
            OkHttpUtils.post()
                    .url("http://api.delivery.example:8089/delivery/deliveryRecord/edit")
                    .params(paramsMap)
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
                            SpotDeliveryCarResultBean resultBean = gson.fromJson(response, SpotDeliveryCarResultBean.class);
                            if (resultBean.isSuccess()) {
                                showCusToast("修改成功！");
                            } else {
                                showCusToast(resultBean.getMessage());
                            }
                        }
                    });
        }
    }

    //车辆删除的提示框
    public void carDelete() {
        // Builds the delete confirmation with the same sizing rule and non-cancelable behaviour as
        // the other tip dialogs.
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);

        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int specifyWidth = (int) getResources().getDimension(R.dimen.margin_270dp);

        if (specifyWidth >= screenWidth * 0.9) {
            lp.width = (int) (screenWidth * 0.75);
        } else {
            lp.width = specifyWidth;
        }
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        TextView tv_title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);
        tv_title.setText("删除提示");
        tv_content.setText("确认要删除该送货车辆？");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming posts the delete for carId, so this is only meaningful in edit mode.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_token = SharedPreferencesUtil.getinstance(SpotDeliveryAddCarActivity.this).getString(SharedPreferencesUtil.TOKEN);
                OkHttpUtils.post()
                        .url("http://api.delivery.example:8089/delivery/deliveryRecord/delete")
                        .addParams("token", user_token)
                        .addParams("id", carId)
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
                                SpotDeliveryOrderResultBean resultBean = gson.fromJson(response, SpotDeliveryOrderResultBean.class);
                                // After a successful delete the screen closes, since the car it
                                // showed no longer exists.
                                if (resultBean.isSuccess()) {
                                    showCusToast("删除成功!");
                                    finish();
                                } else {
                                    showCusToast(resultBean.getMessage());
                                }
                            }
                        });
                // The dialog closes as soon as the request is sent, without waiting for the
                // server's answer.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    //更换库点
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 10086 are handled here; they carry the purchase id of the
        // new warehouse.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10086:
                if (data == null) {
                    return;
                }
                // A missing intent or an empty chg_purchaseId means nothing was chosen, so no
                // request is made.
                String purid = data.getStringExtra("chg_purchaseId");
                if (TextUtils.isEmpty(purid)) {
                    return;
                }
                String user_token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("token", user_token);
                paramsMap.put("id", carId);
                paramsMap.put("purchaseId", purid);
                showNetLoadingProgressDialog(null);
                OkHttpUtils.post()
                        .url("http://api.delivery.example:8089/delivery/deliveryRecord/exchangeWarehouse")
                        .params(paramsMap)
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
                                SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean resultBean = gson.fromJson(response, SpotDeliveryCarResultBean.SpotDelvieryCarInfoBean.class);
                                // On success the response's commodityId becomes the new orderId,
                                // and getOrderInfo rebuilds the list. Because carId is still set,
                                // that reload also fetches the car again.
                                if (resultBean.isSuccess()) {
                                    showCusToast("换库成功！");
                                    orderId = resultBean.getData().getCommodityId();
                                    getOrderInfo();
                                } else {
                                    showCusToast(resultBean.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id to the handlers registered in onCreate and elsewhere.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the custom keyboard bound to tvCarNo and keeps it in keyboardUtil so the back
            // key can close it.
            case R.id.rl_input_car_no://车牌号
                keyboardUtil = new KeyboardUtil(SpotDeliveryAddCarActivity.this, tvCarNo);
                keyboardUtil.showKeyboard();
                break;
            case R.id.btn_go_img:
                // The image screen receives carId so it works on the same car.
                Intent intent = new Intent(SpotDeliveryAddCarActivity.this, SpotDeliveryCarAddImageActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.btn_submit_car://提交车辆信息
                addCarSubmit();
                break;
            case R.id.tv_add_car_dele:
                carDelete();
                break;
        }

    }
}
