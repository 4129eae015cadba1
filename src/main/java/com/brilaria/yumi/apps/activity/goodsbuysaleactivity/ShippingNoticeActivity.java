/*
 * Manages one contract's shipping-notice files grouped by batch. The user can add a batch or
 * replace a file by picking a picture or document and uploading it, submit a batch, or delete a
 * record. A pick takes two steps. showAvatarDialog or addWord first stores the target row and, for
 * a replacement, the record id. The picture-selector or document result later calls upload, which
 * reads them back through pendingBatch. Upload, submit and delete share ResultCallback, which
 * reloads the list on success, and fileType, showScreen and showList are package-visible so a
 * sibling screen can reuse the flow with another type.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.adapter.AddShipItemAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ShipListChangeBeans;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 装船通知单：合同 "id" 的各批通知单，每批一张盖章图片和一份文档。可新增批次、上传或更换图片和文档、
 * 提交一批、删除一批；"partA"/"partB" 决定谁可修改。WaterwayActivity 以附件类型 "2" 沿用其选择、上传、删除和列表。
 */
public class ShippingNoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Attachment type sent with every list, upload and submit request. A sibling screen assigns
     * its own value.
     */
    String fileType = "1";
    /**
     * Request code for the document picker. Pictures come back through the selector callback
     * instead.
     */
    private static final int REQUEST_WORD = 1001;
    private final List<List<ShipListChangeBeans.AllBean>> rows = new ArrayList<>();
    private AddShipItemAdapter adapter;
    private String id;
    /**
     * Row index of the pick in progress. It equals rows.size() when a new batch is being started.
     */
    private int pendingPosition;
    /**
     * Id of the record being replaced, or empty for a new file. upload sends it as id only when it
     * is non-empty.
     */
    String pendingNoId;
    /**
     * Label of the row that shows the chosen document's name once the copy succeeds.
     */
    private TextView pendingWordName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        showScreen();
        findViewById(R.id.ll_back).setOnClickListener(this);
        getData();
    }

    /** Shows the layout with its add button and list. */
    void showScreen() {
        setContentView(R.layout.activity_shipping_notice);
        findViewById(R.id.tv_add_ship).setOnClickListener(this);
        adapter = new AddShipItemAdapter(this, rows, this, getIntent().getStringExtra("partA"), getIntent().getStringExtra("partB"));
        ((ListView) findViewById(R.id.lv_listview)).setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_ship:
                // 新的一批从上传盖章图片开始
                showAvatarDialog(null, null, null, rows.size(), "2", "");
                break;
            default:
                break;
        }
    }

    /**
     * 选择一张图片：mode "2" 为 position 这一批新增，"1" 为更换记录 noId。
     */
    public void showAvatarDialog(LinearLayout addView, LinearLayout showView, ImageView imageView, int position, String mode, String noId) {
        // The target is stored because the picture arrives later in a separate callback, which has
        // only these fields to tell where the upload belongs.
        pendingPosition = position;
        // Any mode other than 1 clears the record id, so a stale id from an earlier replacement is
        // not reused.
        pendingNoId = "1".equals(mode) ? noId : "";
        choosePic("装船通知单");
    }

    /** Asks for the photo permission; the picture then chosen is uploaded as the given document. */
    void choosePic(String document) {
        // The answer arrives in onRequestPermissionsResult, which opens the selector only when the
        // permission was granted.
        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(this,
                "访问您设备上的照片、媒体内容和文件权限说明",
                "用于选择照片作为" + document + "上传，不设置不影响使用APP", 1, 1);
    }

    /**
     * 选择一份文档：mode "2" 为 position 这一批新增，"1" 为更换记录 noId；选中后文件名显示在 tvWordName。
     */
    public void addWord(int position, String mode, String noId, TextView tvWordName) {
        pendingPosition = position;
        pendingNoId = "1".equals(mode) ? noId : "";
        pendingWordName = tvWordName;
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE limits the chooser to items
        // that can be opened as streams, which the copy below needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_WORD);
        } catch (ActivityNotFoundException e) {
            showCusToast("没有可选择文件的程序");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only document picks arrive here; picture picks come back through the selector listener.
        // A cancelled pick does nothing.
        if (requestCode == REQUEST_WORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Any failure in the query, the copy or building the upload lands in the catch below:
            // a toast, and nothing is uploaded.
            try {
                Uri uri = data.getData();
                // Fallback name for when the provider gives no display name.
                String name = "word_" + System.currentTimeMillis();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                        // Only the last path part of the display name is kept, so a name with
                        // slashes stays inside the cache directory: "a/b/report.docx" becomes
                        // "report.docx". Empty, dot and dot-dot names fall back to a generated
                        // one.
                        name = new File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).getName();
                        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                            name = "word_" + System.currentTimeMillis();
                        }
                    }
                    cursor.close();
                }
                // The upload needs a real file, so the content is copied into the cache directory.
                // A later pick with the same name overwrites it.
                File file = new File(getCacheDir(), name);
                try (InputStream in = getContentResolver().openInputStream(uri);
                     FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                if (pendingWordName != null) {
                    pendingWordName.setText(name);
                }
                upload(file);
            } catch (Exception e) {
                showCusToast("文件读取失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation dialog shown by the permission checker is closed whatever the answer.
        // Its static reference is cleared so it is not dismissed twice.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Only request code 890 with a first grant opens the selector, limited to one picture. A
        // denial leaves nothing to pick.
        if (requestCode == 890 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PictureSelectorConfig.showPictureSelectorPhoto(this, 1, getPictureSelectorResultCallBackListener());
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picture is uploaded. An empty result uploads nothing and leaves
                // the pending target as it was.
                if (!result.isEmpty()) {
                    upload(new File(result.get(0).getPath()));
                }
            }

            // Cancelling keeps the pending target, which the next pick overwrites.
            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 待上传文件所属的批次：更换时取被换记录的批次，否则取该行的批次，新行为最大批次加一。
     */
    String pendingBatch() {
        // Each batch is parsed as a decimal integer, so max tracks the highest batch number seen.
        // Example: with rows of batches 1 and 3, a replacement returns its record's own batch,
        // pendingPosition 1 returns 3, and pendingPosition 2 (a new row) returns 4.
        int max = 0;
        for (List<ShipListChangeBeans.AllBean> row : rows) {
            for (ShipListChangeBeans.AllBean bean : row) {
                if (bean.getId() != null && bean.getId().equals(pendingNoId)) {
                    return bean.getBatch();
                }
                max = Math.max(max, Integer.parseInt(bean.getBatch()));
            }
        }
        // An existing row reuses the batch of its first file, since groupByBatch puts only files
        // of one batch in a row.
        if (pendingPosition < rows.size() && !rows.get(pendingPosition).isEmpty()) {
            return rows.get(pendingPosition).get(0).getBatch();
        }
        // Largest batch plus one. With no rows at all, max stays 0 and the first batch is 1.
        return String.valueOf(max + 1);
    }

    private void upload(File file) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/edit?")
                .addParams("contract_id", id)
                .addParams("type", fileType)
                .addParams("batch", pendingBatch())
                .addParams("token", token);
        // The id parameter is sent only for a replacement pick.
        if (pendingNoId != null && pendingNoId.length() > 0) {
            builder.addParams("id", pendingNoId);
        }
        // ResultCallback hides the progress dialog on both success and error.
        showNetLoadingProgressDialog(null);
        // The file's own name goes as the part's file name, so a picked document keeps its display
        // name.
        builder.addFile("attachment", file.getName(), file).build().execute(new ResultCallback("上传"));
    }

    /**
     * 提交一批通知单
     */
    public void submitData(int batch) {
        // Names the batch by number and type, not by record id.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        showNetLoadingProgressDialog(null);
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/submit?")
                .addParams("contract_id", id)
                .addParams("type", fileType)
                .addParams("batch", String.valueOf(batch))
                .addParams("token", token)
                .build()
                .execute(new ResultCallback("提交"));
    }

    /**
     * 删除一批通知单
     */
    public void deleteAll(String fileId) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        showNetLoadingProgressDialog(null);
        // Sends a single record id, with no type or batch.
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/delete?")
                .addParams("id", fileId)
                .addParams("token", token)
                .build()
                .execute(new ResultCallback("删除"));
    }

    /**
     * One callback serves upload, submit and delete. action is the verb put into the toast: 上传
     * gives 上传成功！ or 上传失败！ followed by the server's message.
     */
    private class ResultCallback extends StringCallback {
        private final String action;

        ResultCallback(String action) {
            this.action = action;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network error only closes the dialog, with no toast and no reload.
            hideNetLoadingProgressDialog();
        }

        @Override
        public void onResponse(String response, int id) {
            hideNetLoadingProgressDialog();
            CommResultBean resultBean = new Gson().fromJson(response, CommResultBean.class);
            if (resultBean.isSuccess()) {
                showCusToast(action + "成功！");
                // Reloads the whole list, so new batches, replaced files and deletions all show.
                getData();
            } else {
                showCusToast(action + "失败！" + resultBean.getMessage());
            }
        }
    }

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade.example:8085/spot/contractFile/list?")
                .addParams("contract_id", id)
                .addParams("type", fileType)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showList(response);
                    }
                });
    }

    /**
     * Responses go through this package-visible method, so a subclass can override how they are
     * shown.
     */
    void showList(String response) {
        adapter.updateRes(groupByBatch(response));
    }

    /**
     * 把附件列表按批次分组，一批一行。
     */
    static List<List<ShipListChangeBeans.AllBean>> groupByBatch(String response) {
        List<List<ShipListChangeBeans.AllBean>> result = new ArrayList<>();
        try {
            // Only data.content is read; the response's success flag is not checked here.
            List<ShipListChangeBeans.AllBean> files = new Gson().fromJson(
                    new JSONObject(response).getJSONObject("data").getJSONArray("content").toString(),
                    new TypeToken<List<ShipListChangeBeans.AllBean>>() {
                    }.getType());
            // LinkedHashMap keeps batches in the order they first appear. Files with batches 2, 1,
            // 2 give a first row holding both batch-2 files and a second row holding the batch-1
            // file.
            Map<String, List<ShipListChangeBeans.AllBean>> batches = new LinkedHashMap<>();
            for (ShipListChangeBeans.AllBean file : files) {
                List<ShipListChangeBeans.AllBean> row = batches.get(file.getBatch());
                if (row == null) {
                    row = new ArrayList<>();
                    batches.put(file.getBatch(), row);
                }
                row.add(file);
            }
            // Any parse failure is printed and yields an empty or partial list, never an
            // exception. SettlementActivity uses this method too.
            result.addAll(batches.values());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
