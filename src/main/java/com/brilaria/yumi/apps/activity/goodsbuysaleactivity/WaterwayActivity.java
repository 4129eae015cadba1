package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.adapter.AddWaterWayAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.WaterListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 水路运单（"upFileType" 非 "0" 时为磅单）：合同 "id" 的运单图片，"partA"/"partB" 决定谁可修改；
 * 可上传、更换和删除图片。
 */
public class WaterwayActivity extends BaseActivity implements View.OnClickListener {
    private static final String FILE_TYPE = "2";
    private AddWaterWayAdapter adapter;
    private String id, picId, type;
    private int index, indexWater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterway);
        String upFileType = getIntent().getStringExtra("upFileType");
        ((TextView) findViewById(R.id.tv_title)).setText(upFileType == null || upFileType.equals("0") ? "水路运单" : "磅单");
        id = getIntent().getStringExtra("id");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_add_water).setOnClickListener(this);
        adapter = new AddWaterWayAdapter(this, new ArrayList<WaterListBean.DataBean.ContentBean>(), this,
                getIntent().getStringExtra("partA"), getIntent().getStringExtra("partB"));
        ((ListView) findViewById(R.id.lv_listview)).setAdapter(adapter);
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_water:
                type = "0";
                choosePic();
                break;
            default:
                break;
        }
    }

    public void updatePic(String id, String type, int index) {
        this.picId = id;
        this.type = type;
        this.index = index;
        choosePic();
    }

    public void deletePic(String id) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/delete?")
                .addParams("id", id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean resultBean = new Gson().fromJson(response, CommResultBean.class);
                        if (resultBean.isSuccess()) {
                            showCusToast("删除成功！");
                            getData();
                        } else {
                            showCusToast("删除失败！" + resultBean.getMessage());
                        }
                    }
                });
    }

    private void choosePic() {
        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(this,
                "访问您设备上的照片、媒体内容和文件权限说明",
                "用于选择照片作为运单上传，不设置不影响使用APP", 1, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        if (requestCode == 890 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PictureSelectorConfig.showPictureSelectorPhoto(this, 1, getPictureSelectorResultCallBackListener());
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (!result.isEmpty()) {
                    upload(new File(result.get(0).getPath()));
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private void upload(File file) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/edit?")
                .addParams("contract_id", id)
                .addParams("type", FILE_TYPE)
                .addParams("token", token);
        if ("0".equals(type)) {
            builder.addParams("batch", "" + (indexWater + 1));
        } else {
            builder.addParams("batch", "" + index).addParams("id", picId);
        }
        showNetLoadingProgressDialog(null);
        builder.addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        CommResultBean resultBean = new Gson().fromJson(response, CommResultBean.class);
                        if (resultBean.isSuccess()) {
                            showCusToast("上传成功！");
                            getData();
                        } else {
                            showCusToast("上传失败！" + resultBean.getMessage());
                        }
                    }
                });
    }

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade.example:8085/spot/contractFile/list?")
                .addParams("contract_id", id)
                .addParams("type", FILE_TYPE)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WaterListBean dataBean = new Gson().fromJson(response, WaterListBean.class);
                        List<WaterListBean.DataBean.ContentBean> content = dataBean.getData().getContent();
                        indexWater = content.size();
                        adapter.updateRes(content);
                    }
                });
    }
}
