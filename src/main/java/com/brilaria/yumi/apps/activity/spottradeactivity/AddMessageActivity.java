/*
 * Builds an entry form made of a header (create time, trader number, contract), a ListView of
 * arrival groups that each hold car rows, and a footer for adding groups. The field list is the
 * one model: it is handed to AddItemAdapter, grown by the confirm dialogs and pushed back with
 * updateRes, and its rows are filled by the public methods that take a row view or position
 * (selectArrTime, addCarNumbers, addNums, AddCarItem). Submitting runs getData, then postData,
 * which checks every group and row before posting the form with the groups as JSON. processData
 * parses the reply and closes the screen on success.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.AddItemAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddCarItemBean;
import com.brilaria.yumi.apps.bean.AddOrderMessage;
import com.brilaria.yumi.apps.utils.KeyboardUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is the click listener for its own controls and the adapter's item listener;
 * onOnclickItem only logs the position it receives.
 */
public class AddMessageActivity extends BaseActivity implements View.OnClickListener, AddItemAdapter.OnClickItemListener {
    private LinearLayout llSelectCode, llAddCarNumItem, llAddCarTimeItem, llAddCarTime, llBack, llArrTime;
    private RelativeLayout RlSumit, RlInputCarNo, rlInputNums, rlInputName;
    private TextView tvCode, tvArrTime, tvSaleName, tvTime, tvCodes, tvSaleNum, tvTradeNum, tvCreateTime, tvName, tvInputNums;
    private EditText tvCarNo;
    private ListView mListView;
    /**
     * Minute-precision pattern, used for the create time stamp and, cut at the space, for the date
     * passed to the picker.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final List<LinearLayout> addItemUi = new ArrayList<>();
    private AddItemAdapter adapter;
    private KeyboardUtil keyboardUtil;
    /**
     * Model rows shared with the adapter and the submitted bean. Each group starts with an empty
     * arrival date and one car row with empty plate and count strings, so validation fails until
     * the user fills them.
     */
    List<AddCarItemBean.ContentBean> list;
    List<AddCarItemBean.ContentBean.CarlistBean> listAdd;
    final List<LinearLayout> allCal = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window up when a soft keyboard opens, rather than resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_add);
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_listview);
        View view = LayoutInflater.from(this).inflate(R.layout.add_header, null);
        tvCreateTime = view.findViewById(R.id.tv_time);//创建时间
        tvName = view.findViewById(R.id.tv_sale_name);//卖方名称
        tvSaleNum = view.findViewById(R.id.tv_trade_num);//交易商编号
        tvCodes = view.findViewById(R.id.tv_code);//交易合约
        mListView.addHeaderView(view);
        View view1 = LayoutInflater.from(this).inflate(R.layout.add_foot, null);
        LinearLayout layout = view1.findViewById(R.id.ll_add_car_time);//添加车次
        mListView.addFooterView(view1);
        mListView.setItemsCanFocus(true);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The adapter starts empty; the first group is given to it through updateRes once built
        // below.
        adapter = new AddItemAdapter(this, new ArrayList<AddCarItemBean.ContentBean>(), AddMessageActivity.this);
        mListView.setAdapter(adapter);
        list = new ArrayList<>();
        listAdd = new ArrayList<>();
        AddCarItemBean.ContentBean contentBean;
        List<AddCarItemBean.ContentBean.CarlistBean> carlistBeans;
        // The loop runs once and the inner loop covers the one group, so list ends as exactly one
        // group holding one blank car row: [{arrvieDate:"", carlist:[{carNums:"", nums:""}]}].
        for (int i = 0; i < 1; i++) {
            contentBean = new AddCarItemBean.ContentBean();
            contentBean.setArrvieDate("");
            list.add(contentBean);
            for (int j = 0; j < list.size(); j++) {
                carlistBeans = new ArrayList<>();
                AddCarItemBean.ContentBean.CarlistBean listBean = new AddCarItemBean.ContentBean.CarlistBean();
                listBean.setCarNums("");
                listBean.setNums("");
                carlistBeans.add(listBean);
                list.get(j).setCarlist(carlistBeans);
            }
        }
        // updateRes receives list itself, so later edits to list are what the adapter shows after
        // the next updateRes call.
        adapter.updateRes(list);
        //提交
        RlSumit = findViewById(R.id.rl_submit);
        tvArrTime = findViewById(R.id.tv_arr_time);//到厂时间
        RlInputCarNo = findViewById(R.id.rl_input_car_no);//车牌号
        rlInputNums = findViewById(R.id.rl_input_nums);//数量
        rlInputName = findViewById(R.id.rl_input_name);//卖方名称
        tvTradeNum = findViewById(R.id.tv_trade_num);//交易商编号
        tvCode = findViewById(R.id.tv_code);//交易合约
        llSelectCode = findViewById(R.id.ll_select_code);//交易合约行
        tvSaleName = findViewById(R.id.tv_sale_name);//卖方名称
        tvTime = findViewById(R.id.tv_time);//创建时间
        llAddCarNumItem = findViewById(R.id.ll_add_car_arr_num_item);//添加车牌
        llAddCarTimeItem = findViewById(R.id.ll_add_car_arr_time_item);//添加到厂时间
        llAddCarTime = findViewById(R.id.ll_add_car_time);//添加车次
        llBack = findViewById(R.id.ll_back);//返回
        llBack.setOnClickListener(this);//返回
        llAddCarTime.setOnClickListener(this);
        llSelectCode.setOnClickListener(this);//交易合约
        rlInputName.setOnClickListener(this);//卖方名称
        RlSumit.setOnClickListener(this);//提交

        // The create time is stamped once, at creation; getData later copies tvCreateTime's text
        // into the bean.
        tvTime.setText(sdf.format(new Date()));//日期
        tvSaleName.setText("");//默认名称
        // The trader number comes from the value stored under TRADER_ID in shared preferences, not
        // from user input.
        tvSaleNum.setText(SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID));
        int sdkInt = Build.VERSION.SDK_INT;
        // Above API 10 the system keyboard is kept hidden and setShowSoftInputOnFocus(false) is
        // called by reflection on tvCarNo; any failure there is caught and printed. Older versions
        // set a null input type instead.
        if (sdkInt > 10) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(tvCarNo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            tvCarNo.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard when it is showing; only a second back finishes
        // the screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && data != null) {
            tvCodes.setText(data.getStringExtra("goodsname"));
        }
    }

    @Override
    public void onOnclickItem(int position) {
        Log.e("Add",position+"");
    }
    @Override
    public void onClick(View v) {
        // Each control is routed by view id; ids with no case fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.rl_input_name://卖方名称
                inputName();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_select_code://交易合约
                Intent intent1 = new Intent(AddMessageActivity.this, CodeActivity.class);
                startActivityForResult(intent1, 666);
                break;
            case R.id.ll_add_car_time://，添加车次与车牌号
                addItemUi();
                break;
            case R.id.rl_submit:
                getData();
                break;
            case R.id.rl_input_car_no:
                // A new KeyboardUtil is made on each click and replaces the field, so onKeyDown
                // always acts on the most recent keyboard.
                keyboardUtil = new KeyboardUtil(this, tvCarNo);
                keyboardUtil.showKeyboard();
                break;
            default:
                break;
        }
    }


    /**
     * 获取数据  提交数据
     */
    private void getData() {
        // The contract is the only header field checked here; the other checks run per row in
        // postData.
        if (TextUtils.isEmpty(tvCodes.getText().toString())) {
            showCusToast("合约不能为空!");
            return;
        }
        AddCarItemBean dataBean = new AddCarItemBean();
        dataBean.setToken(SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN));
        dataBean.setCreateDate(tvCreateTime.getText().toString());
        dataBean.setSaleId(tvSaleNum.getText().toString());
        dataBean.setCode(tvCodes.getText().toString());
        // list is passed by reference, so the bean carries whatever the adapter has written into
        // the rows so far.
        dataBean.setContent(list);
        //判断
        postData(dataBean);
    }

    /**
     * 判断
     */
    private void postData(AddCarItemBean dataBean) {
        // Checks run in this order and stop at the first failure with a toast, sending nothing:
        // group arrival date, then for each car a non-empty plate, a non-empty count, and a plate
        // of exactly 7 characters. Example: date set, plate "AB1234", count "3" passes the first
        // three checks and fails on length, since 6 != 7.
        for (AddCarItemBean.ContentBean content : dataBean.getContent()) {
            if (TextUtils.isEmpty(content.getArrvieDate())) {
                showCusToast("预计到厂时间不能为空！");
                return;
            }
            for (AddCarItemBean.ContentBean.CarlistBean car : content.getCarlist()) {
                if (TextUtils.isEmpty(car.getCarNums())) {
                    showCusToast("车牌号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(car.getNums())) {
                    showCusToast("数量不能为空！");
                    return;
                }
                if (car.getCarNums().length() != 7) {
                    showCusToast("车牌号位数不匹配，请检查！");
                    return;
                }
            }
        }
        // The progress dialog only appears once every check has passed; onError and processData
        // both hide it.
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .post()
                .url("http://api.freight.example:8082/api/special/freight/edit?")
                .addParams("token", dataBean.getToken())
                .addParams("code", dataBean.getCode())
                .addParams("createDate", dataBean.getCreatetime())
                .addParams("sellCode", dataBean.getSaleId())
                .addParams("arriveList", new Gson().toJson(dataBean.getContent()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the form stays open with its data, so the user can
                        // submit again.
                        hideNetLoadingProgressDialog();
                        showCusToast("提交失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    private void processData(String response) {
        AddOrderMessage add = add(response);
        // On success the screen shows the server message and finishes; on failure it stays open so
        // rows can be corrected and sent again.
        if (add.isSuccess()) {
            showCusToast(add.getMessage());
            hideNetLoadingProgressDialog();
            finish();
        } else {
            hideNetLoadingProgressDialog();
            showCusToast(add.getMessage());
        }
    }

    /**
     * 添加名称
     */
    private void inputName() {
        // Confirm trims the input; empty text keeps the dialog open with a toast, and cancel
        // closes it without changing the seller name.
        final CustomDialog dialog = new CustomDialog(AddMessageActivity.this, R.style.dialog);
        View view = View.inflate(AddMessageActivity.this, R.layout.input_sale_name_dialog, null);
        Button mSureBtn = (Button) view.findViewById(R.id.btn_sure);
        Button mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        final EditText inputName = (EditText) view.findViewById(R.id.iv_location);
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        mSureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = inputName.getText().toString().trim();

                if (!name.isEmpty()) {
                    tvSaleName.setText(name);
                    dialog.dismiss();
                } else {
                    showCusToast("卖方名称不能为空！");
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 添加到厂时间
     */
    public void addItemUi() {
        // Asks for confirmation before appending a new arrival group; the same dialog layout and
        // sizing rules are reused in AddCarItem.
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // 添加自适应
        int width = (int) getResources().getDimension(R.dimen.margin_270dp);
        // Width is 270dp unless that reaches 90% of the screen, in which case it is 75% of the
        // screen. Example: 720px screen at density 3 gives 810px, which is at least 648, so the
        // width becomes 540; at density 2 it is 540, under 648, so it is kept.
        if (width >= 0.9 * screenWidth) {
            attributes.width = (int) (screenWidth * 0.75);
        } else {
            attributes.width = width;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        tvDialogTitle.setText("提示");
        tvContent.setText("确认新增到厂时间？");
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
                AddCarItemBean.ContentBean contentBean;
                List<AddCarItemBean.ContentBean.CarlistBean> carlistBeans;
                // One pass appends one group with an empty date and one blank car row; list.size()
                // - 1 points at that new group.
                for (int i = 0; i < 1; i++) {
                    contentBean = new AddCarItemBean.ContentBean();
                    contentBean.setArrvieDate("");
                    list.add(contentBean);
                    carlistBeans = new ArrayList<>();
                    AddCarItemBean.ContentBean.CarlistBean listBean = new AddCarItemBean.ContentBean.CarlistBean();
                    listBean.setCarNums("");
                    listBean.setNums("");
                    carlistBeans.add(listBean);
                    list.get(list.size() - 1).setCarlist(carlistBeans);
                }
                // The adapter must be refreshed for the new group to appear; changing list alone
                // does not redraw the ListView.
                adapter.updateRes(list);
                dialog.dismiss();
            }
        });
        // This overrides the setCancelable(true) above, so back or an outside touch cannot close
        // the dialog; only the close icon and the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A new picker is built on every call and opened at today's date; the chosen value is written
     * into the given TextView.
     */
    public void selectArrTime(final TextView selectTime) {
        initDatePickers(selectTime);
        String now = sdf.format(new Date());
        // split(" ")[0] keeps the yyyy-MM-dd part of the formatted stamp and drops the HH:mm part.
        datePickerStart.show(now.split(" ")[0]);
    }

    private CustomDatePicker datePickerStart;

    /**
     * The handler writes the picked time straight into the TextView it was given, so each row's
     * picker fills only that row. The start and end bounds are fixed strings, and each call
     * replaces datePickerStart.
     */
    private void initDatePickers(final TextView selectTime) {
        CustomDatePicker.ResultHandler handler = new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                selectTime.setText(time);
            }
        };
        datePickerStart = new CustomDatePicker(this, handler, "2022-01-01 00:00", "2030-01-01 00:00", "预计到厂时间");
        datePickerStart.showSpecificTime2(true);
        datePickerStart.setIsLoop(false);
    }

    /**
     * 添加车牌号
     */
    public void addCarNumbers(final EditText tvCarNo) {
        tvCarNo.setFocusable(true);
        tvCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt > 10) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    try {
                        Class<EditText> cls = EditText.class;
                        Method setSoftInputShownOnFocus;
                        setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setSoftInputShownOnFocus.setAccessible(true);
                        setSoftInputShownOnFocus.invoke(tvCarNo, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    tvCarNo.setInputType(InputType.TYPE_NULL);
                }
                // The shared keyboardUtil is replaced with one bound to the touched field, so back
                // and addNums hide this keyboard.
                keyboardUtil = new KeyboardUtil(AddMessageActivity.this, tvCarNo);
                keyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, such as focus
                // and cursor placement.
                return false;
            }
        });
    }

    /**
     * 添加数量
     */
    public void addNums(final TextView tvNums) {
        // The custom plate keyboard is closed first so it does not overlap the count dialog and
        // the system keyboard it opens.
        if (null != keyboardUtil) {
            keyboardUtil.hideKeyboard();
        }
        final CustomDialog dialog = new CustomDialog(AddMessageActivity.this, R.style.dialog);
        View view = View.inflate(AddMessageActivity.this, R.layout.input_sale_nums_dialog, null);
        Button mSureBtn = (Button) view.findViewById(R.id.btn_sure);
        Button mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        final EditText inputName = (EditText) view.findViewById(R.id.iv_location);
        inputName.setFocusableInTouchMode(true);
        inputName.requestFocus();
        // The system keyboard is requested after a 100 ms delay, giving the dialog time to show
        // and attach its input field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputName, 0);
            }

        }, 100);
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        mSureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm trims the count and refuses empty text with a toast, keeping the dialog
                // open; any non-empty text is copied into the row's TextView as it stands.
                String name = inputName.getText().toString().trim();

                if (!name.isEmpty()) {
                    tvNums.setText(name);
                    dialog.dismiss();
                } else {
                    showCusToast("数量不能为空！");
                }
            }
        });
        dialog.setContentView(view);
        // Any exception from showing the dialog is caught and printed, so the screen stays open
        // instead of crashing.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增车牌号
     */
    public void AddCarItem(final int position, final List<AddCarItemBean.ContentBean> data) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // 添加自适应
        int width = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (width >= 0.9 * screenWidth) {
            attributes.width = (int) (screenWidth * 0.75);
        } else {
            attributes.width = width;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        tvDialogTitle.setText("提示");
        tvContent.setText("确认新增车牌号？");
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
                List<AddCarItemBean.ContentBean.CarlistBean> carlist = data.get(position).getCarlist();
                AddCarItemBean.ContentBean.CarlistBean bean = new AddCarItemBean.ContentBean.CarlistBean();
                bean.setCarNums("");
                bean.setNums("");
                carlist.add(bean);
                // The updated car list is set on the group in list, which is the model given to
                // updateRes and the one submitted by getData.
                list.get(position).setCarlist(carlist);
                adapter.updateRes(list);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Parses the response body with Gson into AddOrderMessage; processData reads its success flag
     * and message.
     */
    private AddOrderMessage add(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, AddOrderMessage.class);
    }


}
