/*
 * Shows one agreement attachment by its storage id. An image type is loaded inline with Glide. Any
 * other type, or a missing one, hides the image and offers a button that hands the download
 * address to whatever app can view it.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

/**
 * 补充协议附件详情："name" 为附件名，"fileType" 为图片时直接显示 "mongoId" 指向的图片，
 * 否则可用系统程序打开该文件。
 */
public class SuppleDetailActivity extends BaseActivity implements View.OnClickListener {
    private String mongoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supple_detail);
        mongoId = getIntent().getStringExtra("mongoId");
        String fileType = getIntent().getStringExtra("fileType");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.ll_back).setOnClickListener(this);
        ImageView ivPic = (ImageView) findViewById(R.id.iv_pic);
        TextView tvOpen = (TextView) findViewById(R.id.tv_open_file);
        // Uses contains rather than startsWith, so a type with image/ anywhere in it counts. A
        // null type falls through to the open-file branch.
        if (fileType != null && fileType.contains("image/")) {
            tvOpen.setVisibility(View.GONE);
            Glide.with(this).load("http://files.example:8085/gridfs/" + mongoId).into(ivPic);
        } else {
            ivPic.setVisibility(View.GONE);
            // The open button gets its listener only in this branch; for images it is hidden.
            tvOpen.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_open_file:
                try {
                    // The system chooses the app for the address. If none can handle it, the toast
                    // below shows instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://files.example:8085/gridfs/download/" + mongoId)));
                } catch (ActivityNotFoundException e) {
                    showCusToast("没有可打开该文件的程序");
                }
                break;
            default:
                break;
        }
    }
}
