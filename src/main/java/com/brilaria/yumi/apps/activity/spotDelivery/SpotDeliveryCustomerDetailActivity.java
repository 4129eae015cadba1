/*
 * Loads one customer's details into an editable form, lets the user pick a payment type and a
 * credit level from dialogs anchored at the bottom of the screen, and posts the edited values
 * back. The customer id and code arrive as Intent extras. getCustomerDetail fills the form and
 * sets cus_pay_type_flag, then calls getPayTypeList, which fills payTypeArr for the payment
 * dialog. cus_pay_type_flag is shared by the loaded details, the payment dialog's selection and
 * submitCustomerInfo, which refuses to send while it is null.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryPayTypeListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCustomerResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPayTypeResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 现货交收-客户详情
 */
public class SpotDeliveryCustomerDetailActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    EditText et_cus_service,et_cus_code,et_cus_name,et_cus_bank_name,et_cus_bank_acount,et_cus_bank_user,et_cus_lev;
    TextView tv_cus_pay_type;
    Button btn_cus_submit;
    SpotDeliveryCustomerListActivity customerListActivity;
    ListView rv_pay_type;

    /**
     * The payment types for this customer's code. It stays null until getPayTypeList succeeds, and
     * showPayTypeList checks for that before opening.
     */
    ArrayList<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean> payTypeArr;

    /**
     * customerId keys the detail and edit requests, and customerCode keys the payment type
     * request; cus_pay_type_flag holds the pay type code that is submitted.
     */
    String customerId,customerCode,cus_pay_type_flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_customer_detail);
        ll_back =  findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        et_cus_code = findViewById(R.id.et_cus_code);
        et_cus_name = findViewById(R.id.et_cus_name);
        et_cus_bank_name = findViewById(R.id.et_cus_bank_name);
        et_cus_bank_acount = findViewById(R.id.et_cus_bank_acount);
        et_cus_bank_user = findViewById(R.id.et_cus_bank_user);
        et_cus_lev = findViewById(R.id.et_cus_lev);
        tv_cus_pay_type = findViewById(R.id.tv_cus_pay_type);
        et_cus_service = findViewById(R.id.et_cus_service);
        tv_cus_pay_type.setOnClickListener(this);
        // A click on the credit level field opens the level picker dialog.
        et_cus_lev.setOnClickListener(this);
        btn_cus_submit = findViewById(R.id.spot_delivery_cus_submit);
        btn_cus_submit.setOnClickListener(this);

        // Both extras are read once here and used by every later request on this screen.
        customerId = getIntent().getStringExtra("customerId");
        customerCode = getIntent().getStringExtra("customerCode");

        getCustomerDetail();
    }

    public void getCustomerDetail(){
        // Unlike the list screens, this screen has no refresh state to reset, so it only opens the
        // login screen.
        if (!TradeUtils.isLogin()){
            startActivity(new Intent(SpotDeliveryCustomerDetailActivity.this,LoginActivity.class));
            return;
        }

        String token = SharedPreferencesUtil.getinstance(SpotDeliveryCustomerDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.get().url("http://api.spot.example:8089/delivery/marketSpotUser/getDetail")
                .addParams("token",token)
                .addParams("id",customerId)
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
                        // The detail reply is parsed into the same
                        // SpotDeliveryCustomerInfoResultBean type that submitCustomerInfo uses for
                        // the edit reply.
                        SpotDeliveryCustomerResultBean.SpotDeliveryCustomerInfoResultBean resultBean = gson.fromJson(response,SpotDeliveryCustomerResultBean.SpotDeliveryCustomerInfoResultBean.class);
                        if (resultBean.isSuccess()){
                            et_cus_name.setText(resultBean.getData().getName());
                            et_cus_code.setText(resultBean.getData().getUserid());
                            et_cus_lev.setText(resultBean.getData().getLev());
                            tv_cus_pay_type.setText(resultBean.getData().getDeliveryFirstPayTypeName());
                            // Seeds the submitted value from the server, so a submit made without
                            // opening the picker keeps the current pay type.
                            cus_pay_type_flag = resultBean.getData().getDeliveryFirstPayType();
                            et_cus_service.setText(resultBean.getData().getDeliveryServiceCharge());
                            et_cus_bank_name.setText(resultBean.getData().getBank());
                            et_cus_bank_acount.setText(resultBean.getData().getBankAccount());
                            et_cus_bank_user.setText(resultBean.getData().getBankUserName());

                            // Payment types are fetched only after the details succeed, so a
                            // failed detail load leaves payTypeArr null and the payment dialog
                            // shows the failure toast instead.
                            getPayTypeList();
                        } else {
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 供应商名下的支付方式列表
     */
    public void getPayTypeList(){
        String token = SharedPreferencesUtil.getinstance(SpotDeliveryCustomerDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.get().url("http://api.spot.example:8089/delivery/marketRecord/getPayTypeList")
                .addParams("token",token)
                .addParams("sellCode",customerCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("获取支付方式失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        Gson gson = new Gson();
                        SpotDeliveryPayTypeResultBean resultBean = gson.fromJson(response,SpotDeliveryPayTypeResultBean.class);
                        if (resultBean.isSuccess()){
                            // The pay type list inside the payload goes through a second parse
                            // into a typed list; the TypeToken keeps the generic element type that
                            // a plain class literal would lose.
                            payTypeArr = gson.fromJson(resultBean.getData().getPayTypeList(), new TypeToken<List<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean>>(){}.getType());

                        } else {
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    private void showPayTypeList() {
        // Null means getPayTypeList has not succeeded yet; an empty list still opens the dialog.
        if (payTypeArr == null) {
            showCusToast("获取支付方式失败");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.act_spot_delivery_pay_type_list, null);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Set the position
        window.setGravity(Gravity.BOTTOM);

        Rect dialogFrame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogFrame);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // 300 dp converted to pixels for the current display, for example 900 px at a density of
        // 3.0.
        lp.height = dip2px(this,300); // 高度
        // Set the animations to use on showing and hiding the dialog
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Set the layout params to the window
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The list is looked up after show(), and each dialog reassigns rv_pay_type, so the field
        // always points at the most recent dialog's list.
        rv_pay_type = dialog.findViewById(R.id.spot_delviery_pay_type_recyclerview);

        rv_pay_type.setAdapter(new SpotDeliveryPayTypeListAdapter(this,payTypeArr));

        rv_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes payTypeArr directly because the adapter was built from that
                // same list.
                SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean typeBean = payTypeArr.get(position);
                tv_cus_pay_type.setText(typeBean.getName());
                // The name goes to the label, while only the pay type code is kept for submission.
                cus_pay_type_flag = typeBean.getPayType();
                dialog.dismiss();
            }
        });
    }

    private void showLevList() {
        // Reuses the payment type dialog layout and changes only its title.
        View view = LayoutInflater.from(this).inflate(R.layout.act_spot_delivery_pay_type_list, null);
        TextView textView = view.findViewById(R.id.tv_pay_type_title);
        textView.setText("请选择信誉等级");

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Set the position
        window.setGravity(Gravity.BOTTOM);

        Rect dialogFrame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogFrame);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = dip2px(this,300); // 高度
        // Set the animations to use on showing and hiding the dialog
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Set the layout params to the window
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        rv_pay_type = dialog.findViewById(R.id.spot_delviery_pay_type_recyclerview);

        final ArrayList<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean> levList = new ArrayList<>();
        // Levels 1 to 10 are stored as strings in pay type beans that have only a name set, so
        // that the pay type adapter can display them.
        String[] levs = new String[]{"1","2","3","4","5","6","7","8","9","10"};
        for (int i = 0; i < 10; i++) {
            SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean payTypeBean = new SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean();
            payTypeBean.setName(levs[i]);
            levList.add(payTypeBean);
        }

        rv_pay_type.setAdapter(new SpotDeliveryPayTypeListAdapter(this,levList));

        rv_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean typeBean = levList.get(position);
                // Only the field text is set; submitCustomerInfo reads the level back from
                // et_cus_lev.
                et_cus_lev.setText(typeBean.getName());
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context context, float dpValue) {
        // applyDimension multiplies by the display density, and the cast then truncates toward
        // zero. For example, 300 dp at a density of 2.625 gives 787.5, which becomes 787.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    public void submitCustomerInfo(){
        // The service charge and level are sent as raw text with no format check here; only the
        // pay type is required.
        String service = et_cus_service.getText().toString();
        String lev = et_cus_lev.getText().toString();
        if (cus_pay_type_flag == null) {
            showCusToast("请选择支付方式");
            return;
        }

        String token = SharedPreferencesUtil.getinstance(SpotDeliveryCustomerDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);

        // Only the service charge, pay type and level are sent; the name, code and bank fields
        // shown in the form are not part of this request.
        OkHttpUtils.post().url("http://api.spot.example:8089/delivery/marketSpotUser/edit")
                .addParams("token",token)
                .addParams("id",customerId)
                .addParams("deliveryServiceCharge",service)
                .addParams("deliveryFirstPayType",cus_pay_type_flag)
                .addParams("lev",lev)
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
                        SpotDeliveryCustomerResultBean.SpotDeliveryCustomerInfoResultBean resultBean = gson.fromJson(response,SpotDeliveryCustomerResultBean.SpotDeliveryCustomerInfoResultBean.class);
                        if (resultBean.isSuccess()){
                            // On success the form stays as edited and nothing is reloaded.
                            showCusToast("修改成功！");

                        } else {
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.spot_delivery_cus_submit:
                submitCustomerInfo();
                break;
            case R.id.tv_cus_pay_type:
                showPayTypeList();
                break;
            case R.id.et_cus_lev:
                showLevList();
                break;
        }
    }
}
