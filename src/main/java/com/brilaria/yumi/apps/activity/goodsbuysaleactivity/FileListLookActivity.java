/*
 * Lists a contract's attachments of one type by name and opens the chosen one in an outside app.
 * The request takes the contract id and type from the intent plus the saved trade token. A
 * successful response replaces both parallel lists: files holds the records and names holds the
 * strings the ArrayAdapter shows, so one row index reads both. pageTitle and the type extra are
 * the points subclasses change, as QualityReportActivity does.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FileListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 合同附件列表："id" 为合同id，"type" 为附件类型（5 延期合同、6、7 等）；点击附件用系统程序打开。
 */
public class FileListLookActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept in step with names, with the same length and order, so a tapped row's index finds its
     * record here.
     */
    private final List<FileListBean.DataBean.ContentBean> files = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list_look);
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle());
        findViewById(R.id.ll_back).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_file);
        // The adapter keeps a reference to names, so edits to that list show after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://api.example:8085/gridfs/download/" + files.get(position).getMongoId()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showCusToast("没有可打开该文件的程序");
                }
            }
        });
        getData();
    }

    /**
     * Type 5 gets its own title, and every other type shares the general one. Subclasses may
     * return a fixed title instead.
     */
    protected String pageTitle() {
        String type = getIntent().getStringExtra("type");
        return "5".equals(type) ? "延期合同" : "合同附件";
    }

    private void getData() {
        // The token is read on each request, so a token saved after login is used without
        // recreating the screen.
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://api.example:8085/spot/contractFile/list?")
                .addParams("token", tradeToken)
                .addParams("contract_id", getIntent().getStringExtra("id"))
                .addParams("type", getIntent().getStringExtra("type"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response whose success flag is false keeps the old rows and shows the
                        // server's message.
                        FileListBean listBean = new Gson().fromJson(response, FileListBean.class);
                        if (listBean.isSuccess()) {
                            // Both lists are cleared before refilling, so a repeated request does
                            // not duplicate rows.
                            files.clear();
                            names.clear();
                            files.addAll(listBean.getData().getContent());
                            for (FileListBean.DataBean.ContentBean file : files) {
                                names.add(file.getName());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showCusToast(listBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
