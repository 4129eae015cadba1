/*
 * Reuses the OrderOpenActivity form flow to add a contact to a company. It swaps in its own layout
 * and view ids, sends a GET carrying the "id" extra as deep_company_id, and on success closes only
 * itself.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import com.brilaria.yumi.apps.activity.meactivity.OrderOpenActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * 添加进厂联系人：为 "id" 指定的深加工企业提交联系人姓名和电话（表单同预约开户）。
 */
public class AddContactActivity extends OrderOpenActivity {

    /**
     * nameMissing is set in the constructor so it is already in place when the inherited onCreate
     * and submit read it.
     */
    public AddContactActivity() {
        nameMissing = "请输入联系人姓名";
    }

    @Override
    protected void showForm() {
        setContentView(R.layout.activity_add_contact);
        bind(R.id.et_contact_name, R.id.et_contact_phone, R.id.ll_back, R.id.btn_add_contact);
    }

    @Override
    protected RequestCall request(String name, String phone) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        return OkHttpUtils.get().url("http://api.grainprice.example:8082/api/deepPrice/addDeepCompanyContacts?")
                .addParams("token", token)
                .addParams("deep_company_id", getIntent().getStringExtra("id"))
                .addParams("name", name)
                .addParams("mobile", phone)
                .build();
    }

    @Override
    protected void done() {
        showCusToast("添加成功!");
        finish();
    }
}
