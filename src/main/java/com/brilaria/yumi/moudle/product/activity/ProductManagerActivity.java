/*
 * Lists the saved products by name and code and opens ProductActivity for the tapped one. The list
 * is read once from OptionalService in onCreate, so products saved while this screen is open
 * appear only after it is opened again.
 */
package com.brilaria.yumi.moudle.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.yumi.service.OptionalService;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选管理：列出我的自选品种，点击进入该品种行情。
 */
public class ProductManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        findViewById(R.id.ll_back).setOnClickListener(this);
        final List<Optional> optionals = new OptionalService(this).queryAllMyOptional();
        List<String> names = new ArrayList<>();
        // names is built in the same order as optionals, so an adapter position is also an index
        // into optionals. The two lists must stay in step.
        for (Optional optional : optionals) {
            names.add(optional.getName() + " " + optional.getCode());
        }
        ListView listView = (ListView) findViewById(R.id.lv_optional);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Optional optional = optionals.get(position);
                Intent intent = new Intent(ProductManagerActivity.this, ProductActivity.class);
                intent.putExtra("code", optional.getCode());
                // These keys are the ones ProductActivity reads. The exchange id travels under
                // "instrumentID", which that screen passes on for the contract details.
                intent.putExtra("instrumentID", optional.getExchangeID());
                intent.putExtra("endTime", optional.getEndTime());
                intent.putExtra("closeTime", optional.getCloseTime());
                intent.putExtra("startTime", optional.getStartTime());
                startActivity(intent);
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
