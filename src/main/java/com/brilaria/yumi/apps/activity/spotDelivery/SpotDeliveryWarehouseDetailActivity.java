/*
 * Shows one delivery warehouse as a form and posts it to the server, serving both creating and
 * editing. onCreate reads a "warehouseId" extra. When one is present, getWHDetail fetches the
 * record and warehouseResult copies its fields into the six text boxes. The submit button runs
 * submitWarehouseInfo, which checks the required fields in order and posts them to the edit
 * endpoint. On success it either closes the screen for a new warehouse or reloads the detail for
 * an existing one, and whId decides which of these paths each step takes.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.bean.SpotDeliveryWarehouseListResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SpotDeliveryWarehouseDetailActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    EditText et_wh_name, et_wh_address, et_wh_dayNum, et_wh_contracts, et_wh_phone, et_wh_note;
    Button btn_wh_submit;
    /**
     * Empty string when no id was passed, which means create mode; otherwise it is the id of the
     * warehouse being edited, and it is also sent back on submit.
     */
    String whId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_warehouse_detail);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        whId = getIntent().getStringExtra("warehouseId");
        // A null extra becomes "", so later checks only need verifyNull and the id never reaches a
        // request as null.
        whId = verifyNull(whId) ? "" : whId;

        et_wh_name = (EditText) findViewById(R.id.et_wh_name);
        et_wh_address = (EditText) findViewById(R.id.et_wh_address);
        // The day-capacity box is looked up by the layout id et_publish_value, not by an et_wh_ id
        // like its neighbours.
        et_wh_dayNum = (EditText) findViewById(R.id.et_publish_value);
        et_wh_contracts = (EditText) findViewById(R.id.et_wh_contracts);
        et_wh_phone = (EditText) findViewById(R.id.et_wh_phone);
        et_wh_note = (EditText) findViewById(R.id.et_wh_note);
        btn_wh_submit = (Button) findViewById(R.id.spot_delivery_cus_submit);
        btn_wh_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWarehouseInfo();
            }
        });
        // Only an existing warehouse has anything to load; a new one starts with empty fields.
        if (!verifyNull(whId)) {
            getWHDetail();
        }
    }


    /**
     * Posts the stored token and whId to the detail endpoint, and warehouseResult handles the
     * reply. It runs from onCreate and again after a successful edit, so the form shows what the
     * server holds.
     */
    public void getWHDetail() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.warehouse.example:8089/delivery/deliveryWarehouse/getDetail")
                .addParams("token", token)
                .addParams("id", whId)
                .build()
                .execute(new StringCallback() {
                    // On failure only the loading dialog is hidden; the fields keep their current
                    // text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        warehouseResult(response);
                    }
                });
    }

    public void warehouseResult(String response) {
        SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseInfoResultBean bean = new Gson().fromJson(response, SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseInfoResultBean.class);
        // On success each text box gets the matching field of data; otherwise the server's message
        // is toasted and the form is left unchanged.
        if (bean.isSuccess()) {
            et_wh_name.setText(bean.getData().getName());
            et_wh_address.setText(bean.getData().getAddress());
            et_wh_dayNum.setText(bean.getData().getDayNum());
            et_wh_contracts.setText(bean.getData().getContacts());
            et_wh_phone.setText(bean.getData().getPhone());
            et_wh_note.setText(bean.getData().getNote());

        } else {
            showCusToast(bean.getMessage());
        }
    }


    /**
     * True for null or zero-length text only, so whitespace counts as filled in: verifyNull("") is
     * true, verifyNull(" ") is false.
     */
    public Boolean verifyNull(String string) {
        Boolean result = false;
        if (string == null || string.isEmpty()) {
            result = true;
        }
        return result;
    }

    // 编辑仓库信息
    public void submitWarehouseInfo() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String whName = et_wh_name.getText().toString();
        String whAddress = et_wh_address.getText().toString();
        String whDayNum = et_wh_dayNum.getText().toString();
        String whContracts = et_wh_contracts.getText().toString();
        String whPhone = et_wh_phone.getText().toString();
        String whNote = et_wh_note.getText().toString();
        // The note is optional and is turned into "" when empty, so the note parameter is always
        // sent.
        if (verifyNull(whNote)) {
            whNote = "";
        }
        // Required fields are checked in this order and only the first empty one is reported. For
        // example, with the name filled and both address and phone empty, only the address toast
        // appears and nothing is sent.
        if (verifyNull(whName)) {
            showCusToast("请填写仓库名称");
        } else if (verifyNull(whAddress)) {
            showCusToast("请填写仓库地址");
        } else if (verifyNull(whDayNum)) {
            showCusToast("请填写仓库日最大卸货量");
        } else if (verifyNull(whContracts)) {
            showCusToast("请填写联系人");
        } else if (verifyNull(whPhone)) {
            showCusToast("请填写联系电话");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("name", whName);
            params.put("address", whAddress);
            params.put("dayNum", whDayNum);
            params.put("contacts", whContracts);
            params.put("phone", whPhone);
            params.put("note", whNote);
            // The id goes into the request only when editing, so a new warehouse is posted to the
            // same endpoint without one.
            if (!verifyNull(whId)) params.put("id", whId);
            PostFormBuilder builder = OkHttpUtils.post().url("http://api.warehouse.example:8089/delivery/deliveryWarehouse/edit");
            builder.params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideNetLoadingProgressDialog();
                    // The edit reply is parsed with the list bean class, and only its success flag
                    // and message are read here.
                    SpotDeliveryWarehouseListResultBean bean = new Gson().fromJson(response, SpotDeliveryWarehouseListResultBean.class);
                    if (bean.isSuccess()) {
                        // After a create, whId is still empty, so the screen closes and returns to
                        // the list. After an edit, it toasts and reloads the detail to refresh the
                        // fields.
                        if (verifyNull(whId)) {
                            finish();
                        } else {
                            showCusToast("修改成功！");
                            getWHDetail();
                        }
                    } else {
                        showCusToast(bean.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is routed here; the submit button has its own listener.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }



}
