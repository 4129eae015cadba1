/*
 * Shows one company picked from a list, using the "type" and "name" extras of the launching
 * intent. The name goes straight into the title bar, and the "type" id builds a GET request for
 * the first page of that company's content. The JSON reply is parsed with Gson, and only the first
 * entry fills the icon, name and summary views. The back button closes the screen, and the
 * open-account button starts OrderOpenActivity with the same name. The static instance field lets
 * other code reach the live screen while it exists.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.OneDetail;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

//选择列表的证券通
public class SelectOneActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this object, so an
     * older instance finishing cannot wipe a newer one.
     */
    public static SelectOneActivity instance;
    private LinearLayoutManager layoutManager;
    private TextView tvTitle;//开户－－标题
    private ImageView goBack;
    private TextView orderOpen;//立即开户
    private RecyclerView openRecyclerview;
    private List<OneDetail.DataBean.ContentBean> data;
    private TextView tvName;//名字
    private ImageView topImg;//证券公司小图标
    private TextView tvCompanyDetail;//证券公司介绍
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private RelativeLayout rl_title_img;
    private ImageView ivIcon;
    private String id;
    /**
     * Formatted once when the activity is constructed, to minute precision, so every request from
     * this instance sends the same lastLoadTime.
     */
    private String date = sdf.format(new Date());
    /**
     * Paging starts at 0 and nothing here changes page or size, so only the first 15 entries are
     * ever requested.
     */
    private int page = 0;
    private int size = 15;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectone);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        tvCompanyDetail = (TextView) findViewById(R.id.tv_company_detail);
        ivIcon = (ImageView) findViewById(R.id.iv_company);
        tvName = (TextView) findViewById(R.id.tv_company_name);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        goBack = (ImageView) findViewById(R.id.select_back);
        orderOpen = (TextView) findViewById(R.id.order_open);
        goBack.setOnClickListener(this);
        orderOpen.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The "type" extra is the company id appended to the request path.
        id = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        tvTitle.setText(name);

        getInformationData();
    }

    /**
     * 请求网络数据
     */
    private void getInformationData() {
        // Resulting request: GET .../api/open/company/{id}?lastLoadTime=...&page=0&size=15; a
        // failed request changes no view.
        OkHttpUtils.get().url("http://api.exchange.example:8082/" + "api/open/company/" + id)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // processData writes to views, so it relies on this callback being
                        // delivered on the UI thread.
                        processData(response);
                    }

                });
    }

    /*
         处理数据
     */
    private void processData(String response) {
        OneDetail oneDetail = oneDetail(response);
        data = oneDetail.getData().getContent();
        // A null or empty list leaves the layout's default texts and icon untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        String imgurl = data.get(0).getImg();//头像数据
        // The entry's img value is a key appended under the gridfs/ path of the same host.
        Glide.with(this).load("http://api.exchange.example:8082/" + "gridfs/" + imgurl).into(ivIcon);
        tvName.setText(data.get(0).getName());//名字
        String summary = data.get(0).getSummary();
        tvCompanyDetail.setText(summary);//公司介绍
    }

    /*
        json解析
    */
    private OneDetail oneDetail(String json) {
        OneDetail oneDetail = new Gson().fromJson(json, OneDetail.class);
        return oneDetail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_back:
                finish();
                break;
            case R.id.order_open:
                Intent intent = new Intent(SelectOneActivity.this, OrderOpenActivity.class);
                // The name forwarded is the extra this screen received, not the company name
                // loaded from the server into tvName.
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
        }
    }
}
