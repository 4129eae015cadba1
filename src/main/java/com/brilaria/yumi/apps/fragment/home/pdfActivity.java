/*
 * Displays the activity_pdf layout with a back control that closes the screen. onCreate sets the
 * layout and then calls initView, which finds pdf_back and registers this activity as its click
 * listener. onClick then calls finish() when that view is tapped. dataTypeBean uses Gson to map a
 * JSON string into a DataTypeBean.
 */
package com.brilaria.yumi.apps.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.DataTypeBean;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;

public class pdfActivity extends BaseActivity implements View.OnClickListener {


    private WebView tWebView;


    private ImageView imgBack;
    private android.webkit.WebView webView;


    private HttpURLConnection connection;

    private InputStream stream;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();
        initDatas();
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT); // 调起手机系统文件管理器
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(
                Intent.createChooser(i, "test"),
                0);
    }

    private void getDataType() {
        String url = getIntent().getStringExtra("pdf_url");

        OkHttpUtils.get().url("http://api.host.example:8082/gridfs/getName/" + url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                getData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void getData(String response) {
        DataTypeBean dataTypeBean = dataTypeBean(response);
        if (dataTypeBean.isSuccess()) {
            String data = dataTypeBean.getData().getRel();
            if (data.contains("pdf")) {
            } else {
            }
        }
    }

    private void initView() {
        imgBack = findViewById(R.id.pdf_back);
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the pdf_back id is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.pdf_back:
                finish();
                break;
        }
    }

    private void initDatas() {

    }

    //将pdf返回的数据放入实体类中
    private DataTypeBean dataTypeBean(String response) {
        // Gson fills DataTypeBean from the matching JSON fields; fields absent from the response
        // stay null or at their Java default values.
        Gson gson = new Gson();
        DataTypeBean dataTypeBean = gson.fromJson(response, DataTypeBean.class);
        return dataTypeBean;
    }


}
