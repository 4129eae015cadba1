/*
 * Shows the waybill (or weighbill) pictures of one contract in a list, and lets the user add,
 * replace or delete them through the picking, uploading, deleting and listing flow inherited from
 * ShippingNoticeActivity. The add button and the public updatePic both store a mode and a batch
 * index before calling choosePic. pendingBatch then uses those fields, together with the list size
 * that showList saved, to name the batch. showList must therefore have run at least once for an
 * added picture to get the next batch number.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.AddWaterWayAdapter;
import com.brilaria.yumi.apps.bean.WaterListBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水路运单（"upFileType" 非 "0" 时为磅单）：合同 "id" 的运单图片，"partA"/"partB" 决定谁可修改；
 * 可上传、更换和删除图片。选择、上传、删除和列表同装船通知单，附件类型为 "2"。
 */
public class WaterwayActivity extends ShippingNoticeActivity {
    private AddWaterWayAdapter waterAdapter;
    private String type;
    /**
     * index is the batch chosen for a replacement; indexWater is the number of pictures in the
     * last list loaded.
     */
    private int index, indexWater;

    public WaterwayActivity() {
        // Set in the constructor so the inherited flow already sees attachment type "2" before
        // showScreen runs.
        fileType = "2";
    }

    @Override
    void showScreen() {
        setContentView(R.layout.activity_waterway);
        String upFileType = getIntent().getStringExtra("upFileType");
        ((TextView) findViewById(R.id.tv_title)).setText(upFileType == null || upFileType.equals("0") ? "水路运单" : "磅单");
        findViewById(R.id.tv_add_water).setOnClickListener(this);
        waterAdapter = new AddWaterWayAdapter(this, new ArrayList<WaterListBean.DataBean.ContentBean>(), this,
                getIntent().getStringExtra("partA"), getIntent().getStringExtra("partB"));
        ((ListView) findViewById(R.id.lv_listview)).setAdapter(waterAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_water) {
            // Type "0" means add, so the id is empty and the index passed here is ignored by
            // pendingBatch.
            updatePic("", "0", index);
        } else {
            super.onClick(view);
        }
    }

    /** Chooses a picture: type "0" adds one after the last, otherwise it replaces picture id of batch index. */
    public void updatePic(String id, String type, int index) {
        // Adding has no existing picture to replace, so the pending id is cleared; replacing keeps
        // the given id.
        pendingNoId = "0".equals(type) ? "" : id;
        this.type = type;
        this.index = index;
        choosePic("运单");
    }

    public void deletePic(String id) {
        deleteAll(id);
    }

    @Override
    String pendingBatch() {
        // Adding after a list of 3 pictures gives batch "4". Replacing returns the stored index
        // unchanged, for example "2".
        return "" + ("0".equals(type) ? indexWater + 1 : index);
    }

    @Override
    void showList(String response) {
        List<WaterListBean.DataBean.ContentBean> content = new Gson().fromJson(response, WaterListBean.class).getData().getContent();
        // Kept so the next added picture gets batch size + 1.
        indexWater = content.size();
        waterAdapter.updateRes(content);
    }
}
