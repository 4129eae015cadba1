/*
 * Lets the user pick an area for the VIP data whose "id" the caller passes, and returns the chosen
 * area name as the "name" extra with RESULT_OK. The list starts with a fixed all-areas entry.
 * getData then fetches the areas once, appends them to the same list that backs the adapter, and
 * refreshes it. Picking any row finishes the screen.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 地区选择：列出 "id" 指定的VIP数据的地区，选中后把地区名以 "name" 返回。
 */
public class AreaListActivity extends BaseActivity implements View.OnClickListener {
    private final List<String> areas = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The all-areas entry is always at position 0, so it can be picked even when loading
        // fails; server areas follow from position 1.
        areas.add("全部地区");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areas);
        ListView listView = (ListView) findViewById(R.id.lv_area);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is the row's display text, so picking row 0 returns the literal
                // all-areas string and not an id.
                setResult(RESULT_OK, new Intent().putExtra("name", areas.get(position)));
                finish();
            }
        });
        getData();
    }

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The id extra is concatenated into the path, and the token is added as a query parameter.
        OkHttpUtils.get().url("http://api.vipprice.example:8082/api/vip/area/" + getIntent().getStringExtra("id") + "?")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list keeps only the all-areas entry.
                showCusToast("地区加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects data.content to be an array of plain strings; each is appended in
                    // server order after the all-areas entry.
                    JSONArray content = new JSONObject(response).getJSONObject("data").getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        areas.add(content.getString(i));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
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
