/*
 * Shows one warehouse's details. On create and on each pull-down, it fetches the content of the
 * warehouse type named by the "whTypeId" extra. It then searches that response for the warehouse
 * whose id equals the "wh_Id" extra and fills the text views and the web view from it. The search
 * goes area by area: an area with sub-areas is searched through its sub-areas, and an area without
 * them through its own warehouse list. The first match ends the search. A failed request or an
 * unsuccessful response stops the refresh indicator and shows a toast, and a response with no
 * match leaves the views unchanged.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.bean.WarehouseListBean;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshScrollView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 仓库详情页
 */
public class WarehouseDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>, View.OnClickListener {
    private ImageView ivBack;
    /**
     * Wraps the scroll view that holds the detail views; only pull-down refresh is turned on for
     * it.
     */
    PullToRefreshScrollView pull_refresh_wh_detail;

    /**
     * Each view shows one attribute of the matched warehouse; tv_detail_wh_email is filled from
     * the postcode, not from an email field.
     */
    private TextView tv_detail_wh_name,tv_detail_wh_company,tv_detail_wh_address,tv_detail_wh_cz,tv_detail_wh_phone,
            tv_detail_wh_cr,tv_detail_wh_contact,tv_detail_wh_email, tv_detail_wh_note;
    /**
     * Renders the warehouse content as HTML, while tv_detail_wh_note shows the same content as
     * plain text.
     */
    private WebView wb_detail_wh_note;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_detail);

        // All views must be looked up before getWarehouseDetail runs, because its callback writes
        // into these fields.
        pull_refresh_wh_detail = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_wh_detail);
        ivBack = (ImageView)findViewById(R.id.back);
        ivBack.setOnClickListener(this);

        tv_detail_wh_name = (TextView)findViewById(R.id.tv_detail_wh_name);
        tv_detail_wh_company = (TextView)findViewById(R.id.tv_detail_wh_company);
        tv_detail_wh_address = (TextView)findViewById(R.id.tv_detail_wh_address);
        tv_detail_wh_cz = (TextView)findViewById(R.id.tv_detail_wh_cz);
        tv_detail_wh_phone = (TextView)findViewById(R.id.tv_detail_wh_phone);
        tv_detail_wh_cr = (TextView)findViewById(R.id.tv_detail_wh_cr);
        tv_detail_wh_contact = (TextView)findViewById(R.id.tv_detail_wh_contact);
        tv_detail_wh_email = (TextView)findViewById(R.id.tv_detail_wh_email);
        tv_detail_wh_note = (TextView)findViewById(R.id.tv_detail_wh_note);
        wb_detail_wh_note = (WebView)findViewById(R.id.wb_detail_wh_note);

        // Pull-down triggers a reload through the anonymous listener, which calls
        // getWarehouseDetail just like the activity's own callback does.
        pull_refresh_wh_detail.setPullRefreshEnabled(true);
        pull_refresh_wh_detail.setPullLoadEnabled(false);
        pull_refresh_wh_detail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getWarehouseDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // First load; the response comes back asynchronously, so the views keep their layout
        // defaults until it arrives.
        getWarehouseDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        getWarehouseDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * 获取仓库详情列表
     */
    public void getWarehouseDetail(){
        // The extra is read on every call, so a pull-down refresh repeats the same query with the
        // same type id as the "id" parameter.
        String whTypeId = getIntent().getStringExtra("whTypeId");
        OkHttpUtils.get()
                .url("http://www.exchange.example:8083/warehouseType/getContent")
                .addParams("id",whTypeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Completing the refresh first in both callbacks stops the spinner
                        // whatever the outcome.
                        pull_refresh_wh_detail.onPullDownRefreshComplete();
                        showCusToast("获取仓库详情失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        pull_refresh_wh_detail.onPullDownRefreshComplete();
                        // The response holds data.content, a list of areas; each area has a list
                        // of sub-areas and a warehouseEntityList of warehouses.
                        WarehouseListBean bean = new Gson().fromJson(s,WarehouseListBean.class);
                        if (bean.isSuccess()){
                            // Holds the first match, and both loops break as soon as it is set.
                            // Example: areas A (sub-areas A1, A2) and B (none), with the warehouse
                            // in A2. A1 yields null, A2 returns the match, the inner loop breaks,
                            // then the outer loop breaks before B is searched.
                            WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean currentBean = null;
                            List<WarehouseListBean.DataBean.WareHouseAreaBean> wareHouseAreaBeanList = new ArrayList<>();
                            for (int j = 0; j < bean.getData().getContent().size(); j++) {
                                WarehouseListBean.DataBean.WareHouseAreaBean wareHouseAreaBean = bean.getData().getContent().get(j);
                                // When an area has sub-areas, only the sub-areas' warehouse lists
                                // are searched, not the area's own list.
                                if (wareHouseAreaBean.getList().size() > 0) {
                                    for (int k = 0; k < wareHouseAreaBean.getList().size(); k++) {
                                        WarehouseListBean.DataBean.WareHouseAreaBean wareHouse = wareHouseAreaBean.getList().get(k);
                                        currentBean = getCurrentWarehouseInfo(wareHouse);
                                        if (currentBean != null)
                                            break;
                                    }
                                } else {
                                    currentBean = getCurrentWarehouseInfo(wareHouseAreaBean);
                                }
                                if (currentBean != null)
                                    break;
                            }
                            if (currentBean != null){
                                tv_detail_wh_name.setText(currentBean.getTitle());
                                tv_detail_wh_company.setText(currentBean.getSubordinateUnit());
                                tv_detail_wh_address.setText(currentBean.getAddress());
                                // TextUtils.isEmpty covers both null and "", so a missing fax
                                // shows the fixed placeholder instead of a blank.
                                tv_detail_wh_cz.setText(TextUtils.isEmpty(currentBean.getFax())?"无":currentBean.getFax());
                                tv_detail_wh_phone.setText(currentBean.getPhone());
                                tv_detail_wh_cr.setText(currentBean.getCapacity());
                                tv_detail_wh_contact.setText(currentBean.getContacts());
                                tv_detail_wh_email.setText(currentBean.getPostcode());
                                // Only the exact lowercase "<br>" is replaced with a newline;
                                // other tags stay in the plain-text version.
                                String note = currentBean.getContent().replace("<br>", "\n");
                                tv_detail_wh_note.setText(note);
                                // A null base URL means relative links in the content have nothing
                                // to resolve against.
                                wb_detail_wh_note.loadDataWithBaseURL(null, currentBean.getContent(), "text/html", "UTF-8", null);
                            }
                        }else {
                            // An unsuccessful response shows the server's own message as a toast.
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取当前仓库信息
     */
    public WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean getCurrentWarehouseInfo(WarehouseListBean.DataBean.WareHouseAreaBean wareHouseAreaBean){
        // Linear scan that returns the first warehouse whose id equals the "wh_Id" extra, or null
        // when none matches; a null extra never matches because equals(null) is false.
        String wh_Id = getIntent().getStringExtra("wh_Id");
        for (int i =0;i < wareHouseAreaBean.getWarehouseEntityList().size();i++){
            WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean warehouseBean = wareHouseAreaBean.getWarehouseEntityList().get(i);
            if (warehouseBean.getId().equals(wh_Id)){
                return warehouseBean;
            }
        }
        return null;
    }
}
