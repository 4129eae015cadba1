/*
 * Edits or deletes an existing freight order. onCreate fills the form from Intent extras. The user
 * then changes fields through bottom-sheet dialogs, a number-input dialog, a date picker, a custom
 * plate keyboard and a code lookup activity, and postData validates the form and sends it to the
 * edit endpoint. The fields buyCode and orderPrice start from extras, and sellId starts as null;
 * all three are replaced when a buyer is picked from the list that getGoodsData fetches. The
 * dry/wet text in tvUpGSLX decides whether the tvUpGLJG row is visible and how the two price
 * fields map onto the price and wetPrice parameters. Server replies are parsed with Gson, and a
 * successful edit or delete closes the activity.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SellInfoListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddOrderMessage;
import com.brilaria.yumi.apps.bean.DeliveryBean;
import com.brilaria.yumi.apps.bean.SellInfoBean;
import com.brilaria.yumi.apps.utils.KeyboardUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class UpdateGoldenArrOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private LinearLayout llUpdateBuy;
    private TextView tvUpTradeCoed;
    private TextView tvUpCode;
    private TextView tvUpBuyName;
    private RelativeLayout rlUpCarNo;
    private EditText etUpCarNo;
    private RelativeLayout rLUpNum;
    private TextView tvUpNum;
    private TextView tvUpJZSJ;
    private RelativeLayout rUplGSLX;
    private TextView tvUpGSLX;
    private RelativeLayout rlUpJSDJ;
    private TextView tvUpJSDJ;
    private LinearLayout llUpJSJE;
    private TextView tvUpJSJE;
    private LinearLayout llUpGLJG;
    private TextView tvUpGLJG;
    private RelativeLayout llSubmit;
    /**
     * Custom plate keyboard bound to etUpCarNo. It is null until the plate field is first touched
     * or its row is tapped, and a new instance replaces it each time, so onKeyDown and addNums
     * only ever see the latest one.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Buyer code sent as buyCode. It starts from the "buycode" extra and is overwritten when a
     * buyer row is picked in showGoodsList.
     */
    private String buyCode = null;
    private CustomDatePicker datePickerStart;
    /**
     * Value of the "id" extra. It is sent as special_gold_data_id only while sellId is still null.
     */
    private String id;
    /**
     * Value of the "ids" extra. It identifies the order itself: it is the id parameter on edit and
     * the path suffix on delete.
     */
    private String ids;
    private TextView delOrder;
    /**
     * Starts from the "orderprice" extra and is replaced by the chosen buyer row's order price.
     * submitData reads it directly from this field.
     */
    private String orderPrice = null;
    /**
     * Stays null until a buyer row is chosen. Once set, it takes precedence over id in submitData.
     */
    private String sellId = null;
    /**
     * Buyer rows from the latest getGoodsData reply. The list click handler indexes it by
     * position, so it must match the adapter currently set on goodslv.
     */
    List<SellInfoBean.DataBean.ContentBean> list2;
    private ListView goodslv, tradelv;
    private TextView tvGoodsName;
    private TextView tvTradeName;
    private RelativeLayout rlNums;
    private TextView tvSaleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_golden_order);
        initView();
    }

    private void initView() {
        delOrder = findViewById(R.id.tv_delete_order);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llUpdateBuy = (LinearLayout) findViewById(R.id.ll_update_buy);
        tvUpTradeCoed = (TextView) findViewById(R.id.tv_update_trade_num);
        tvUpCode = (TextView) findViewById(R.id.tv_update_code);
        tvUpBuyName = (TextView) findViewById(R.id.tv_update_buy_name);
        rlUpCarNo = (RelativeLayout) findViewById(R.id.rl_update_car_no);
        etUpCarNo = (EditText) findViewById(R.id.et_update_car_no);
        rLUpNum = (RelativeLayout) findViewById(R.id.rl_update_num);
        tvUpNum = (TextView) findViewById(R.id.tv_update_num);
        tvUpJZSJ = (TextView) findViewById(R.id.tv_update_jzsj);
        rUplGSLX = (RelativeLayout) findViewById(R.id.rl_update_gslx);
        tvUpGSLX = (TextView) findViewById(R.id.tv_update_gslx);
        rlUpJSDJ = (RelativeLayout) findViewById(R.id.rl_update_jsdj);
        tvUpJSDJ = (TextView) findViewById(R.id.tv_update_jsdj);
        llUpJSJE = (LinearLayout) findViewById(R.id.ll_update_jsjg);
        tvUpJSJE = (TextView) findViewById(R.id.tv_update_jsje);
        llUpGLJG = (LinearLayout) findViewById(R.id.ll_update_gljg);
        tvUpGLJG = (TextView) findViewById(R.id.tv_update_gljg);
        llSubmit = (RelativeLayout) findViewById(R.id.rl_submit_update);
        rLUpNum.setOnClickListener(this);
        rlUpCarNo.setOnClickListener(this);
        rUplGSLX.setOnClickListener(this);
        rlUpJSDJ.setOnClickListener(this);
        llUpJSJE.setOnClickListener(this);
        llUpGLJG.setOnClickListener(this);
        llUpdateBuy.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        delOrder.setOnClickListener(this);

        // Extra "type" equal to "1" means wet grain: the unit price field shows wetPrice, and the
        // dry-price row is shown holding price. Otherwise the unit price field holds price, and
        // the dry-price row is hidden and cleared. postData applies the reverse of this same
        // mapping.
        if (getIntent().getStringExtra("type").equals("1")) {
            llUpGLJG.setVisibility(View.VISIBLE);
            tvUpGSLX.setText("湿粮");
            tvUpJSDJ.setText(getIntent().getStringExtra("wetPrice"));
            tvUpGLJG.setText(getIntent().getStringExtra("price"));
        } else {
            llUpGLJG.setVisibility(View.GONE);
            tvUpGSLX.setText("干粮");
            tvUpJSDJ.setText(getIntent().getStringExtra("price"));
            tvUpGLJG.setText("");
        }
        tvUpTradeCoed.setText(getIntent().getStringExtra("sellCode"));
        tvUpCode.setText(getIntent().getStringExtra("code"));
        tvUpBuyName.setText(getIntent().getStringExtra("buyName"));
        etUpCarNo.setText(getIntent().getStringExtra("carCode"));
        tvUpNum.setText(getIntent().getStringExtra("suttleNum"));
        tvUpJZSJ.setText(getIntent().getStringExtra("suttleDate"));
        tvUpJSJE.setText(getIntent().getStringExtra("realityPayment"));
        // These values are not displayed; they only feed submitData and delOrders.
        id = getIntent().getStringExtra("id");
        orderPrice = getIntent().getStringExtra("orderprice");
        buyCode = getIntent().getStringExtra("buycode");
        ids = getIntent().getStringExtra("ids");
        // Moves the cursor to the end of the prefilled plate number, so keys from the custom
        // keyboard append to it.
        etUpCarNo.setSelection(etUpCarNo.length());

        llBack.setOnClickListener(this);
        tvUpCode.setOnClickListener(this);
        tvUpJZSJ.setOnClickListener(this);
        // Keeps the system keyboard away from the plate field so only KeyboardUtil's keyboard
        // appears. On API 10 and lower this is done with a null input type. On later versions the
        // window's soft input is hidden and setShowSoftInputOnFocus(false) is called by
        // reflection; a reflection failure is only printed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            etUpCarNo.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(etUpCarNo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each touch builds a fresh KeyboardUtil for the plate field and shows it. Returning false
        // lets the EditText still handle the touch, so it gains focus and places the cursor.
        etUpCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil = new KeyboardUtil(UpdateGoldenArrOrderActivity.this, etUpCarNo);
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }

    /**
     * Single dispatcher for every view registered with this listener in initView. Each case opens
     * the matching editor, whose result lands in a form view that postData later reads.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_update_buy:
                showGoodsList();
                break;
            case R.id.rl_update_car_no:
                keyboardUtil = new KeyboardUtil(this, etUpCarNo);
                keyboardUtil.showKeyboard();
                break;
            // The three numeric rows and the dry-price row all share addNums. The title is the
            // prompt, and the tapped row's text view receives the trimmed input.
            case R.id.rl_update_num:
                addNums(tvUpNum, "请输入纯净重吨数:");
                break;
            case R.id.rl_update_gslx:
                typeDialog(llUpGLJG, tvUpGSLX);
                break;
            case R.id.rl_update_jsdj:
                addNums(tvUpJSDJ, "请输入结算单价:");
                break;
            case R.id.ll_update_jsjg:
                addNums(tvUpJSJE, "请输入结算金额:");
                break;
            case R.id.ll_update_gljg:
                addNums(tvUpGLJG, "请输入干粮价格:");
                break;
            case R.id.rl_submit_update:
                postData();
                break;
            case R.id.tv_delete_order:
                logOutTrade();
                break;
            // Opens QueryOneCodeActivity to pick a code. Request code 666 must match the check in
            // onActivityResult.
            case R.id.tv_update_code:
                Intent intent = new Intent(this, QueryOneCodeActivity.class);
                startActivityForResult(intent, 666);
                break;
            case R.id.tv_update_jzsj: {
                initDatePickers(tvUpJZSJ);
                // The picker opens on today's date: formatting now as yyyy-MM-dd HH:mm and
                // splitting on the space keeps only the yyyy-MM-dd part.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String formatstr = format.format(new Date());
                datePickerStart.show(formatstr.split(" ")[0]);
                break;
            }
        }
    }


    /**
     * Opens a full-width bottom sheet, 300dp tall, holding the buyer list, then requests its rows;
     * the list stays empty until bindList runs on the reply. Picking a row copies the buyer name,
     * buyCode, sellId and orderPrice into the form state and closes the sheet.
     */
    private void showGoodsList() {
        View view = LayoutInflater.from(this).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect contentPadding = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentPadding);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height in pixels depends on density; for example, 300dp at density 2.0 becomes 600px.
        params.height = dip2px(this, 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // goodslv is reassigned on every open, so bindList fills the list of the most recently
        // shown sheet.
        goodslv = dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvUpBuyName.setText(list2.get(position).getBuyName());
                buyCode = list2.get(position).getBuyCode();
                sellId = list2.get(position).getId();
                orderPrice = list2.get(position).getOrderPrice();
                dialog.dismiss();
            }
        });
        // Called after the click listener is attached, so rows that bindList sets later are
        // already clickable.
        getGoodsData();
    }


    /**
     * GETs the buyer list for the sell code currently shown in tvUpTradeCoed, passing the saved
     * token. A network error only shows a toast, leaving list2 and the list as they were.
     */
    private void getGoodsData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String tradeID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get().url("http://api.trade.example:8082/api/SpecialGold/freight/getBuyCode?")
                .addParams("token", token)
                .addParams("sellCode", tvUpTradeCoed.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("获取买方列表失败，请检查网络后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);
                    }
                });
    }

    /**
     * Parses the reply as SellInfoBean and replaces list2 and the adapter together, which keeps
     * the click handler's position lookups aligned with what is displayed.
     */
    private void bindList(String response) {
        SellInfoBean sellInfoBean = sellInfoBean(response);
        list2 = sellInfoBean.getData().getContent();
        goodslv.setAdapter(new SellInfoListAdapter(this, list2));
    }

    /**
     * Converts dp to pixels using the screen density. The cast truncates, so 10.5dp at density 1.5
     * gives 15 (from 15.75).
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Bottom sheet for choosing dry or wet grain. tv_one sets "干粮" and hides the dry-price row;
     * tv_two sets "湿粮" and shows it. postData compares the text against these exact strings, so
     * they must stay identical to those in initView and postData.
     */
    public void typeDialog(final LinearLayout rgGLJG, final TextView tvgslx) {
        View view = LayoutInflater.from(this).inflate(R.layout.select_gsl, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect contentPadding = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentPadding);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView ganlv = (TextView) dialog.findViewById(R.id.tv_one);
        TextView shilv = (TextView) dialog.findViewById(R.id.tv_two);

        ganlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvgslx.setText("干粮");
                rgGLJG.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        shilv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvgslx.setText("湿粮");
                rgGLJG.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * POSTs a delete for the order, with ids appended to the path and the token as a parameter.
     * The reply goes to proData, which closes the activity on success.
     */
    private void delOrders() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.trade.example:8082/api/SpecialGold/freight/delete/" + ids)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("删除失败，请检查网络后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proData(response);
                    }
                });
    }

    /**
     * Confirmation dialog shown before deleting. Its width is capped against the screen width, and
     * its height wraps the content.
     */
    private void logOutTrade() {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int px = dm.widthPixels;
        int dp270 = (int) getResources().getDimension(R.dimen.margin_270dp);
        // If 270dp is at least 90% of the screen width, 75% of the width is used instead. For
        // example, a 480px screen at density 2 gives 540 >= 432, so the width is 360. A 720px
        // screen gives 540 < 648, so the width stays 540.
        if (dp270 >= px * 0.9) {
            params.width = (int) (px * 0.75);
        } else {
            params.width = dp270;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        title.setText("提示");
        content.setText("确认删除？");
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
        // Only the confirm button starts the delete. The dialog closes as soon as the request is
        // queued, without waiting for the reply.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrders();
                dialog.dismiss();
            }
        });
        // This call overrides setCancelable(true) above, so the back key does not dismiss the
        // dialog; only the close icon or either button does.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Builds a new picker on each call. Its callback writes the chosen time string into tvTime,
     * and the two bounds fix the selectable range.
     */
    private void initDatePickers(final TextView tvTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvTime.setText(time);
            }
        }, "2019-01-01 00:00", "2030-01-01 00:00", "净重时间");
        datePickerStart.showSpecificTime2(true); // 显不显示时和分
        datePickerStart.setIsLoop(false); // 允不允许滚动循环
    }

    /**
     * 接收合约选择结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an Intent came back. Its "goodsname" extra
        // becomes the shown code.
        if (requestCode == 666 && data != null) {
            tvUpCode.setText(data.getStringExtra("goodsname"));
        }
    }

    /**
     * 点击提交
     */
    private void postData() {
        // Checks run in form order and stop at the first empty field, so the user sees one toast
        // per tap and no request is sent.
        if (TextUtils.isEmpty(tvUpCode.getText().toString())) {
            showCusToast("合约不能为空!");
            return;
        }
        if (TextUtils.isEmpty(tvUpBuyName.getText().toString())) {
            showCusToast("买方不能为空!");
            return;
        }
        if (TextUtils.isEmpty(tvUpJZSJ.getText().toString())) {
            showCusToast("净重时间不能为空!");
            return;
        }

        if (TextUtils.isEmpty(etUpCarNo.getText().toString())) {
            showCusToast("车牌号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(tvUpNum.getText().toString())) {
            showCusToast("纯净重不能为空!");
            return;
        }
        if (TextUtils.isEmpty(tvUpGSLX.getText().toString())) {
            showCusToast("请选择干湿类型!");
            return;
        }
        if (TextUtils.isEmpty(tvUpJSDJ.getText().toString())) {
            showCusToast("结算单价不能为空!");
            return;
        }
        if (TextUtils.isEmpty(tvUpJSJE.getText().toString())) {
            showCusToast("结算金额不能为空!");
            return;
        }
        // The dry-grain price is required only for wet grain, which is the case where its row is
        // visible.
        if (tvUpGSLX.getText().toString().equals("湿粮")) {
            if (TextUtils.isEmpty(tvUpGLJG.getText().toString())) {
                showCusToast("干粮价格不能为空!");
                return;
            }
        }

        String code = tvUpCode.getText().toString();
        String carCode = etUpCarNo.getText().toString();
        String jzNum = tvUpNum.getText().toString();
        String timee = tvUpJZSJ.getText().toString();
        String type;
        // Any text other than "干粮" maps to type "1", so the wet branch below handles it.
        if (tvUpGSLX.getText().toString().equals("干粮")) {
            type = "0";
        } else {
            type = "1";
        }
        String price = null;
        String wetPrice = null;
        // For example, wet grain with unit price 2.1 and dry price 2.5 sends type 1, price 2.5 and
        // wetPrice 2.1. Dry grain with unit price 2.5 sends type 0, price 2.5 and an empty
        // wetPrice.
        if (type.equals("0")) {
            price = tvUpJSDJ.getText().toString();
            wetPrice = "";
        } else {
            price = tvUpGLJG.getText().toString();
            wetPrice = tvUpJSDJ.getText().toString();
        }

        String jsje = tvUpJSJE.getText().toString();
        // The progress dialog shown here is hidden again by onError or processData.
        showNetLoadingProgressDialog(null);
        submitData(code, buyCode, carCode, jzNum, timee, type, price, wetPrice, jsje);
    }

    /**
     * Posts the whole form to the edit endpoint. The buyCode parameter shadows the field, but
     * postData passes the field, so the values agree. orderPrice, sellId, id and ids are read
     * straight from fields, and special_gold_data_id uses the chosen buyer row's id when one was
     * picked, otherwise the id extra.
     */
    private void submitData(String code, String buyCode, String carCode, String jzNum, String timee, String type, String price, String wetPrice, String jsje) {
        showNetLoadingProgressDialog(null);
        OkHttpUtils.post().url("http://api.trade.example:8082/api/SpecialGold/freight/edit?")
                .addParams("token", SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN))
                .addParams("sellCode", tvUpTradeCoed.getText().toString())
                .addParams("buyCode", buyCode)
                .addParams("carCode", carCode)
                .addParams("code", code)
                .addParams("suttleDate", timee)
                .addParams("suttleNum", jzNum)
                .addParams("realityPayment", jsje)
                .addParams("orderPrice", orderPrice)
                .addParams("type", type)
                .addParams("wetPrice", wetPrice)
                .addParams("price", price)
                .addParams("special_gold_data_id", sellId != null ? sellId : id)
                .addParams("id", ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("提交失败，请检查网络后重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }

    /**
     * On success, shows the server message as a toast, hides the progress dialog and finishes. On
     * failure, it hides the dialog and shows the message, leaving the form open for another try.
     */
    private void processData(String data) {
        AddOrderMessage message = add(data);
        if (message.isSuccess()) {
            showCusToast(message.getMessage());
            hideNetLoadingProgressDialog();
            finish();
        } else {
            hideNetLoadingProgressDialog();
            showCusToast(message.getMessage());
        }
    }

    /**
     * Same handling for the delete reply, parsed as DeliveryBean: success closes the activity, and
     * failure only shows the server message.
     */
    private void proData(String data) {
        DeliveryBean message = deliveryBean(data);
        if (message.isSuccess()) {
            hideNetLoadingProgressDialog();
            showCusToast(message.getMessage());
            finish();
        } else {
            hideNetLoadingProgressDialog();
            showCusToast(message.getMessage());
        }
    }

    /**
     * 弹出输入框，把输入的内容写入 tv
     *
     * @param tv    显示输入结果的控件
     * @param title 输入框标题
     */
    public void addNums(final TextView tv, String title) {
        // Hides the custom plate keyboard first, so it does not stay open behind the input dialog.
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View contentView = View.inflate(this, R.layout.input_comm_dialog, null);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        TextView tv_pay_type_title = (TextView) contentView.findViewById(R.id.tv_pay_type_title);
        tv_pay_type_title.setText(title);
        final EditText inputName = (EditText) contentView.findViewById(R.id.iv_location);
        inputName.setFocusableInTouchMode(true);
        inputName.requestFocus();
        // The handler posts to this thread's looper, so the runnable runs after this method has
        // called dialog.show(). Only then is the system keyboard requested for the focused input.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputName, 0);
            }
        }, 100);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or all-space input is rejected with a toast, and the dialog stays open.
                // Otherwise the trimmed text replaces the target view's text.
                String trim = inputName.getText().toString().trim();
                if (trim.isEmpty()) {
                    showCusToast("数量不能为空！");
                    return;
                }
                tv.setText(trim);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // A failure to show the dialog is only printed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back first closes the custom keyboard if it is showing; otherwise it finishes the activity.
     * false is returned for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }
    /**
     * 添加
     */
    private void inputNums() {
        // Simpler form of addNums that always writes into tvUpNum, with no title, no keyboard
        // hiding and no automatic focus.
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View contentView = View.inflate(this, R.layout.input_sale_nums_dialog, null);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        final EditText inputName = (EditText) contentView.findViewById(R.id.iv_location);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = inputName.getText().toString().trim();
                if (trim.isEmpty()) {
                    showCusToast("数量不能为空！");
                    return;
                }
                tvUpNum.setText(trim);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }


    /**
     * Each of these helpers builds a new Gson and maps the raw reply onto its bean type. The
     * callers then read isSuccess, getMessage or getData from the result.
     */
    private DeliveryBean deliveryBean(String str) {
        Gson gson = new Gson();
        DeliveryBean message = gson.fromJson(str, DeliveryBean.class);
        return message;
    }

    /**
     * Bean for the buyer list reply; bindList reads getData().getContent() from it.
     */
    private SellInfoBean sellInfoBean(String str) {
        Gson gson = new Gson();
        SellInfoBean message = gson.fromJson(str, SellInfoBean.class);
        return message;
    }

    /**
     * Bean for the edit reply, consumed by processData.
     */
    private AddOrderMessage add(String str) {
        Gson gson = new Gson();
        AddOrderMessage message = gson.fromJson(str, AddOrderMessage.class);
        return message;
    }
}
