/*
 * Loads the account-opening types from the server when the screen opens and shows them in a
 * vertical RecyclerView through OpenListAdapter. getData sends the request. Its callback takes the
 * data.content array out of the JSON body, turns it into a typed list with Gson, and attaches a
 * new adapter built from that list. Until an answer arrives the list has no adapter and shows
 * nothing. A network error and a body that cannot be read both end in the same failure toast.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.OpenListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.OpenAccountType;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * 开户：列出开户类型，选中后进入该类型的公司介绍（SelectOneActivity）。
 */
public class OpenActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView openRecyclerview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        findViewById(R.id.iv_back).setOnClickListener(this);
        openRecyclerview = (RecyclerView) findViewById(R.id.open_recyclerview);
        // A layout manager must be set so the adapter attached later from the response can lay out
        // its rows.
        openRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        OkHttpUtils.get().url("http://api.exchange.example:8082/api/open/type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // new JSONObject and both get calls throw JSONException if the body is
                            // not JSON or lacks data or content, and that case lands in the catch
                            // below.
                            List<OpenAccountType.DataBean.ContentBean> list = new Gson().fromJson(
                                    new JSONObject(response).getJSONObject("data").getJSONArray("content").toString(),
                                    new TypeToken<List<OpenAccountType.DataBean.ContentBean>>() {
                                    }.getType());
                            openRecyclerview.setAdapter(new OpenListAdapter(OpenActivity.this, list));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showCusToast("加载失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
