/*
 * Shows the details of one attachment passed in through intent extras and lets the user delete it
 * on the server. onCreate reads the extras, initView binds the views and click listeners, and
 * getData fills the views from those extras without a network call. A video attachment shows a
 * thumbnail and a tap area that opens PlayVideoActivity, and any other attachment shows a
 * nine-grid of image URLs. Delete posts the attachment id, and deleteProcess closes the screen on
 * success or shows the server's message.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * <p>
 * 仓库监管附件详情
 *
 */
public class WareSuperDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTime;
    private TextView tvDelete;
    private LinearLayout llBack;
    private TextView tvNote;
    private NineGridTestLayout layout;
    private RelativeLayout rlVideo;
    private ImageView ivIcon;
    private String mongoId;
    private String fileType;
    private String note;
    private String createDate;
    private String id;
    /**
     * Set only in the video branch of getData and passed as the "url" extra when the video area is
     * tapped.
     */
    private String urls = null;
    /**
     * Formats createDate for display as year-month-day and 24-hour time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String date = sdf.format(new Date());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_supervision_details);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        mongoId  = getIntent().getStringExtra("mongoId");
        fileType = getIntent().getStringExtra("fileType");
        note = getIntent().getStringExtra("note");
        createDate = getIntent().getStringExtra("createDate");
        id = getIntent().getStringExtra("id");
        // getData writes into the views, so initView has to run first.
        initView();
        getData();
    }

    private void initView() {
        ivIcon = (ImageView) findViewById(R.id.iv_icon_all);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvNote = (TextView) findViewById(R.id.tv_note);
        layout = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The video area is made visible only in the video branch of getData, which is also
            // where urls is set.
            case R.id.rl_video:
                Intent intent = new Intent(WareSuperDetailActivity.this, PlayVideoActivity.class);
                intent.putExtra("url",urls);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                deleteData();

                break;

            default:
                break;
        }
    }

    /**
     * Posts the stored token and the attachment id; the server's reply goes to deleteProcess, and
     * a request error only shows a toast.
     */
    private void deleteData() {
        String token = SharedPreferencesUtil.getinstance(WareSuperDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.service.example:8088/financing/financingAttachment/delete")
                .addParams("token", token)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("删除失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        deleteProcess(response);
                    }
                });
    }
    /**
     * createDate arrives as a string of epoch milliseconds; for example "1000" is parsed to 1000L
     * and shown as one second after the epoch in the device time zone.
     */
    private void getData(){
        long i = Long.parseLong(createDate);
        tvTime.setText(sdf.format(new Date(i)));
        tvNote.setText(note);
        // Any fileType that contains "video", such as "video/mp4", takes this branch, and the
        // whole mongoId is used as a single download id.
        if (fileType.contains("video")){
            rlVideo.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            Glide.with(this).load("http://api.service.example:8088/gridfs/download/"+mongoId).into(ivIcon);

            urls = "http://api.service.example:8088/gridfs/download/"+mongoId;

        }else {
            rlVideo.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mongoId)){
                // mongoId may hold several ids separated by commas; "a,b" gives two grid URLs,
                // each built from the download prefix plus one id.
                List<String> strings = Arrays.asList(mongoId.split(","));
                List<String> list = new ArrayList<>();
                for (int j = 0; j < strings.size(); j++) {
                    list.add("http://api.service.example:8088/gridfs/download/"+strings.get(j));
                }
                // Configures the grid before setUrlList hands it the image URLs; when mongoId is
                // empty, no URL list is set.
                layout.setIsShowAll(false);
                layout.setSpacing(5);
                layout.setUrlList(list);
            }

        }

    }
    /**
     * Parses the delete reply as a CommResultBean; on success the screen shows a toast and closes,
     * otherwise it shows the server's message.
     */
    private void deleteProcess(String response) {
        super.hideNetLoadingProgressDialog();
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()){
            showCusToast("删除成功！");
            finish();
        }else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }
    /**
     * Maps the whole reply body onto CommResultBean, with a new Gson instance on each call.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CommResultBean.class);
    }
}
