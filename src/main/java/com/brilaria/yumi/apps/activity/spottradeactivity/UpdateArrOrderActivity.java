/*
 * Edits an existing delivery order whose values arrive as Intent extras ("id", "time", "code",
 * "arrTime", "carno", "number"); the trader id comes from preferences. The contract is picked in
 * QueryOneCodeActivity under request code 666, and the arrival time comes from a CustomDatePicker.
 * The car number uses KeyboardUtil while the system keyboard is suppressed, and the quantity is
 * entered in a dialog. Submitting checks four fields, shows a loading dialog and posts the order
 * with one car entry serialized as JSON. Deleting asks for confirmation first. The edit and delete
 * replies both go through proData, which closes the screen on success.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddCarItemBean;
import com.brilaria.yumi.apps.bean.DeliveryBean;
import com.brilaria.yumi.apps.utils.KeyboardUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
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

public class UpdateArrOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvTime;
    private TextView tvSaleId;
    private TextView tvcodeName;
    private TextView tvArrTime;
    private LinearLayout llArrTime;
    private EditText carNo;
    private RelativeLayout rlNums;
    private TextView tvNums;
    private RelativeLayout llSubmit;

    //数字键盘
    private KeyboardUtil keyboardUtil;
    //时间
    private CustomDatePicker datePickerStart;
    /**
     * Delete trigger; a tap opens the confirmation dialog, not the request itself.
     */
    private TextView delOrder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_order);

        initView();
    }


    private void initView() {
        delOrder = (TextView) findViewById(R.id.tv_delete_order);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTime = (TextView) findViewById(R.id.tv_time_update);
        tvSaleId = (TextView) findViewById(R.id.tv_trade_num_update);
        tvcodeName = (TextView) findViewById(R.id.tv_update_code);
        tvArrTime = (TextView) findViewById(R.id.tv_arr_time_update);
        llArrTime = (LinearLayout) findViewById(R.id.ll_arr_time_update);
        carNo = (EditText) findViewById(R.id.tv_car_no_update);
        rlNums = (RelativeLayout) findViewById(R.id.rl_input_nums);
        tvNums = (TextView) findViewById(R.id.tv_input_nums_update);
        llSubmit = (RelativeLayout) findViewById(R.id.rl_submit_update);

        // A missing extra gives null, which TextView shows as empty text, so postData's empty
        // checks then stop the submit.
        tvTime.setText(getIntent().getStringExtra("time"));
        // The sale id shown is the stored trader id, not an extra; submitData sends the same value
        // as sellCode.
        tvSaleId.setText(SharedPreferencesUtil.getinstance(UpdateArrOrderActivity.this).getString(SharedPreferencesUtil.TRADER_ID));
        tvcodeName.setText(getIntent().getStringExtra("code"));
        tvArrTime.setText(getIntent().getStringExtra("arrTime"));
        carNo.setText(getIntent().getStringExtra("carno"));
        tvNums.setText(getIntent().getStringExtra("number"));


        llBack.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        tvcodeName.setOnClickListener(this);
        carNo.setOnClickListener(this);
        rlNums.setOnClickListener(this);
        tvArrTime.setOnClickListener(this);
        delOrder.setOnClickListener(this);

        //使EditText触摸的时候不弹出软件盘
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            carNo.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(carNo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every touch builds a new KeyboardUtil and shows it. Returning false lets the EditText
        // still handle the touch, such as focus and cursor placement.
        carNo.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This replaces keyboardUtil each time, and onKeyDown checks whichever instance
                // was created last.
                keyboardUtil = new KeyboardUtil(UpdateArrOrderActivity.this, carNo);
                keyboardUtil.showKeyboard();
                return false;
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_car_no_update:
                keyboardUtil = new KeyboardUtil(UpdateArrOrderActivity.this, carNo);
                keyboardUtil.showKeyboard();
                break;
            case R.id.tv_arr_time_update:
                // The picker is rebuilt on each tap so its callback writes into tvArrTime. split("
                // ")[0] keeps only the yyyy-MM-dd part of the "yyyy-MM-dd HH:mm" string as the
                // starting date.
                initDatePickers(tvArrTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String now = sdf.format(new Date());
                datePickerStart.show(now.split(" ")[0]);
                break;
            case R.id.tv_update_code:
                // The 666 request code must match the check in onActivityResult, or the chosen
                // contract name is ignored.
                startActivityForResult(new Intent(UpdateArrOrderActivity.this, QueryOneCodeActivity.class), 666);
                break;

            case R.id.rl_submit_update:
                postData();
                break;
            case R.id.tv_delete_order:
                logOutTrade();
                break;
            case R.id.rl_input_nums:
                inputNums();
                break;
            default:
                break;
        }
    }

    /**
     * The order id from the extras is appended to the path, and only the token is sent as a
     * parameter. The reply is handled by proData in the same way as an edit.
     */
    private void delOrders() {
        String token = SharedPreferencesUtil.getinstance(UpdateArrOrderActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String id = getIntent().getStringExtra("id");
        OkHttpUtils
                .post()
                .url("http://api.example:8082/api/special/freight/delete/" + id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Unlike submitData's error path, this one does not hide the loading
                        // dialog, since delete never showed one.
                        showCusToast("删除失败，请检查网络后重试!");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        proData(response);
                    }

                });
    }
    //弹出删除确认框
    private void logOutTrade() {
        final Dialog dialog = new Dialog(UpdateArrOrderActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        /**
         * 对话框过宽时取屏幕宽度的75%
         */
        DisplayMetrics dm = new DisplayMetrics();
        // Example: if margin_270dp resolves to 810px on a 900px-wide screen, 810 >= 0.9*900, so
        // the width becomes 675px; on a 1080px screen 810 < 972, so it stays 810px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (dialogWidth >= 0.9 * screenWidth) {
            lp.width = (int) ((screenWidth) * 0.75); // 设置宽度
        } else {
            lp.width = dialogWidth;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度

        TextView Title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView Content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        Title.setText("提示");
        Content.setText("确认删除？");

        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The delete request starts and the dialog closes at once; the result arrives later
        // through proData.
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delOrders();
                dialog.dismiss();
            }
        });
        // This overrides the earlier setCancelable(true), so the Back key and outside touches no
        // longer dismiss the dialog; only the close icon and the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The picker allows times between the two bounds given, and the selected string is written
     * straight into the passed TextView.
     */
    private void initDatePickers(final TextView mTvSelectTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
        datePickerStart = new CustomDatePicker(UpdateArrOrderActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvSelectTime.setText(time);
            }
        }, "2019-01-01 00:00", "2030-01-01 00:00", "预计到厂时间");
        datePickerStart.showSpecificTime2(true);
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    //获取选择合约的名称
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent updates the name; a reply without
        // "goodsname" clears it to empty.
        if (requestCode == 666 && data != null) {
            tvcodeName.setText(data.getStringExtra("goodsname"));
        }
    }

    /**
     * The checks run in order and the first empty field stops with its own toast. The loading
     * dialog is shown only after all four pass, before submitData runs.
     */
    private void postData() {
        if (TextUtils.isEmpty(tvcodeName.getText().toString())) {
            showCusToast("合约不能为空!");
            return;
        } else if (TextUtils.isEmpty(tvArrTime.getText().toString())) {
            showCusToast("到厂时间不能为空!");
            return;
        } else if (TextUtils.isEmpty(carNo.getText().toString())) {
            showCusToast("车牌号不能为空!");
            return;
        } else if (TextUtils.isEmpty(tvNums.getText().toString())) {
            showCusToast("数量不能为空!");
            return;
        } else {
            showNetLoadingProgressDialog(null);
        }
        submitData();
    }

    private void submitData() {
        String token = SharedPreferencesUtil.getinstance(UpdateArrOrderActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(UpdateArrOrderActivity.this).getString(SharedPreferencesUtil.TRADER_ID);
        // "time" is read from the extras but not sent; the id selects which order the server
        // edits.
        String id = getIntent().getStringExtra("id");
        String time = getIntent().getStringExtra("time");
        String codeName = tvcodeName.getText().toString();
        String arrTime = tvArrTime.getText().toString();

        // Car number and quantity are sent as entered, without trimming.
        String carNum = carNo.getText().toString();
        String nums = tvNums.getText().toString();

        //构造送货单
        List<AddCarItemBean.ContentBean> listContent = new ArrayList<>();
        for (int j = 0; j < 1; j++) {
            AddCarItemBean.ContentBean contentBean = new AddCarItemBean.ContentBean();
            contentBean.setArrvieDate("");
            listContent.add(contentBean);

            List<AddCarItemBean.ContentBean.CarlistBean> listCarList = new ArrayList<>();
            AddCarItemBean.ContentBean.CarlistBean carBean = new AddCarItemBean.ContentBean.CarlistBean();
            carBean.setCarNums(carNum);
            carBean.setNums(nums);
            listCarList.add(carBean);
            listContent.get(listContent.size() - 1).setCarlist(listCarList);
        }
        // The arrival time is stored as the bean's create date. Only the content list is
        // serialized into arriveList, which becomes a JSON array with one element.
        AddCarItemBean data = new AddCarItemBean();
        data.setCreateDate(arrTime);
        data.setContent(listContent);
        OkHttpUtils
                .post()
                .url("http://api.example:8082/api/special/freight/edit?")
                .addParams("token", token)
                .addParams("id",id)
                .addParams("code", codeName)
                .addParams("createDate", data.getCreatetime())
                .addParams("sellCode", traderId)
                .addParams("arriveList", new Gson().toJson(data.getContent()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog shown in postData is hidden here so the screen is usable
                        // again after a network failure.
                        hideNetLoadingProgressDialog();
                        showCusToast("提交失败，请检查网络后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proData(response);
                    }
                });
    }

    /**
     * Both branches hide the loading dialog and toast the server message; only success closes the
     * screen, so a failed edit keeps the user's input.
     */
    private void proData(String response) {
        DeliveryBean deliveryBean = deliveryBean(response);
        if (deliveryBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            showCusToast(deliveryBean.getMessage());
            this.finish();
        } else {
            hideNetLoadingProgressDialog();
            showCusToast(deliveryBean.getMessage());
        }
    }

    /**
     * A new Gson instance maps the reply onto DeliveryBean by field name.
     */
    private DeliveryBean deliveryBean(String response) {
        return new Gson().fromJson(response,DeliveryBean.class);
    }

    /**
     * The Back key first closes the custom keyboard if it is showing; otherwise it finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回虚拟键盘
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }
    //输入数量
    private void inputNums() {
        // The quantity dialog writes into tvNums only when confirmed with non-empty input.
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.input_sale_nums_dialog, null);
        Button btnSure = view.findViewById(R.id.btn_sure);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        final EditText etNums = view.findViewById(R.id.iv_location);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed. Blank input keeps the dialog open with a toast, so tvNums
                // is never set to an empty value from here.
                String nums = etNums.getText().toString().trim();
                if (nums.isEmpty()) {
                    showCusToast("数量不能为空！");
                    return;
                }
                tvNums.setText(nums);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


}
