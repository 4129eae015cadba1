/*
 * Runs a screen where the user downloads an authorization template, then photographs or picks a
 * signed copy and uploads it as a file of type 10 against the contract id passed in the launching
 * intent. initView wires the views and calls getData, whose list response fills the adapter and
 * sets indexWater to the number of files the server holds. A new upload starts from the list
 * footer with type "0", and a replacement starts from updatePic. Both open the source menu, wait
 * for the permission callback, run the picture selector and send the file through getDatafromnet.
 * avatarData then reloads the list with getData, and deletePic reloads it the same way through
 * delete. The fields file, fileName, type, index and picId carry the chosen picture and its target
 * between these asynchronous steps.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.adapter.OutBoundApplyAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddCarItemBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.WaterListBean;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Handles clicks for the header text, the add button and the back button; the list footer and the
 * dialog buttons use their own listeners.
 */
public class OutBoundApplyActivity extends BaseActivity implements View.OnClickListener{
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private TextView tvOne, tvAddWater;
    private LinearLayout llwater, llBack;
    private ListView mListView;
    private OutBoundApplyAdapter adapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * type picks the branch in getDatafromnet: "0" adds a new file, and any other value replaces
     * the file whose id is in picId. id is the contract id from the intent, and the list and
     * upload requests send it as contract_id.
     */
    private String lasttime, type, id;
    private int size = 15;
    /**
     * fileName and file hold the picture last chosen in the selector, and getDatafromnet sends
     * them as the multipart "attachment"; picId is the server id of a file being replaced.
     */
    private String fileName, partA, partB, picId;
    private File file;
    List<AddCarItemBean.ContentBean> list;
    List<AddCarItemBean.ContentBean.CarlistBean> listAdd;
    /**
     * indexWater follows how many files the server listed, so a new upload goes out with batch
     * count + 1; index is the batch number passed to updatePic for a replacement.
     */
    private int index, indexWater;
    private static final String MATCH_ARRAY[][] = new String[][]{{".doc", "application/msword"}, {".docx", "application/msword"}, {".xls", "application/msword"}, {".xlsx", "application/msword"},{"", "*/*"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbound_apply);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView also starts the first list load, so the list fills only once that response
        // arrives.
        initView();

    }

    private void initView() {
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvOne.setOnClickListener(this);
        // partA and partB come from the launching intent and are only passed to the adapter;
        // getStringExtra gives null when the caller left them out.
        partA = getIntent().getStringExtra("partA");
        partB = getIntent().getStringExtra("partB");
        tvAddWater = (TextView) findViewById(R.id.tv_add_water);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvAddWater.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_listview);
        // The footer is inflated without a parent so it can be attached to the list; its
        // ll_add_water area is the entry point for adding a new file.
        View view = LayoutInflater.from(this).inflate(R.layout.add_foot_apply, null);
        llwater = (LinearLayout) view.findViewById(R.id.ll_add_water);
        // Before KitKat a footer had to be added before setAdapter, and this order satisfies that.
        mListView.addFooterView(view);
        mListView.setItemsCanFocus(true);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The adapter starts with an empty list and gets its rows later from waterData through
        // updateRes.
        adapter = new OutBoundApplyAdapter(OutBoundApplyActivity.this, new ArrayList<WaterListBean.DataBean.ContentBean>(), this, partA, partB);
        mListView.setAdapter(adapter);
        list = new ArrayList<AddCarItemBean.ContentBean>();
        llwater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" marks a brand-new upload, so getDatafromnet takes the branch that sends
                // no file id.
                type = "0";
                showAvatarDialog();
            }
        });
        // id must be read before getData runs below, because every list and upload request sends
        // it.
        id = getIntent().getStringExtra("id");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        SpannableStringBuilder builder = new SpannableStringBuilder("点击《出库授权委托书》下载，该文档中有授权单位和个人两种模板，按您的需求填写其中一种即可，然后打印并盖公司章，然后拍照上传；贵公司有自己的出库授权委托书，请盖公司章，然后拍照上传。");
        // Colors the bracketed document title: start 2 is the opening bracket, and the exclusive
        // end 11 stops just after the closing bracket, so nine characters are colored.
        builder.setSpan(redSpan, 2, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOne.setText(builder);
        getData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_water:
                // The footer sits right after the last adapter row, so selecting position
                // adapter.getCount() scrolls to it; with 3 rows that is position 3.
                llwater.setVisibility(View.VISIBLE);
                mListView.setSelection(adapter.getCount());
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_one:
                // The template download starts only when the storage-write check returns true;
                // otherwise this click does nothing more.
                if (WindowPermissionCheck.WriteExternalStoragePermission(this)) {
                    getDownLoadFile();
                }
                break;
        }
    }

    /**
     * 获取模板数据
     */
    private void getDownLoadFile() {
        String token = SharedPreferencesUtil.getinstance(OutBoundApplyActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // This endpoint answers either with a JSON error or with the file itself. The POST is used
        // to tell which case applies, and downLoad fetches the actual file a second time.
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/fileTemplate/download?")
                .addParams("token", token)
                .addParams("type", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        try {
                            // Gson throws on a body that is not JSON, which sends control to the
                            // catch block; a JSON body that reports success leads to nothing
                            // further.
                            CommResultBean resultBean = commResultBean(response);
                            if (!resultBean.isSuccess()) {
                                showCusToast(resultBean.getMessage());
                            }

                        } catch (Exception e) {
                            // a non-JSON response is the template file itself
                            String url = "http://trade.example:8085/spot/fileTemplate/download?token=" +  token + "&type=10";
                            String downFileName = "出库授权委托书.doc";
                            downLoad(url, downFileName);
                        }
                    }
                });
    }

    private  void downLoad(final String path,final String FileName) {
        // The network I/O runs on its own thread, because HttpURLConnection calls on the main
        // thread throw NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Failures here, timeouts included, fall into the catch and are only logged,
                    // so the user sees no message.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestMethod("GET");
                    // Only a 200 response is saved; any other status leaves no file and opens
                    // nothing.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        FileOutputStream fos = null;
                        if (is != null) {
                            FileUtils fileUtils = new FileUtils();
                            fos = new FileOutputStream(fileUtils.createFile(FileName));
                            // Copies in 1024-byte chunks. read returns -1 at the end of the
                            // stream, and only ch bytes of each chunk are written, so a short last
                            // read is not padded.
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                        }
                        // fos stays null only when there was no input stream, and then opening is
                        // skipped.
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            // The path for openFileByPath is rebuilt from external storage plus
                            // "/yumibao/", and it has to match the file that FileUtils.createFile
                            // created.
                            String filePath = Environment.getExternalStorageDirectory().toString() +"/yumibao/" ;
                           String pathandFileName =  filePath+ FileName;
                            openFileByPath(OutBoundApplyActivity.this, pathandFileName);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Offers the downloaded file through a system share chooser. It returns silently when the
     * context or the path is null.
     */
    private static void openFileByPath(Context context, String filePath) {
        if (context == null || filePath == null) {
            return;
        }
        String type = "*/*";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (filePath.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }
        File file = new File(filePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        shareIntent.setType(MATCH_ARRAY[0][1]);
        Intent chooser = Intent.createChooser(shareIntent, "分享");
        // The chooser starts only when some app can take the share intent, which avoids
        // ActivityNotFoundException.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * 初始化底部菜单窗体
     */
    private void showAvatarDialog() {
        // 自定义底部菜单布局：
        final View bottomDialogView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        // 底部菜单对话框：
        final Dialog bottomDialog = new Dialog(this);
        bottomDialog.setContentView(bottomDialogView);
        // 取消对话框，底部点击对话框消失。:
        bottomDialog.setCanceledOnTouchOutside(true);
        // 获取对话框布局：
        Window window = bottomDialog.getWindow();
        // Anchors the dialog at the bottom, full width and content height, over a transparent
        // background. setAttributes must run after lp is edited for the new width and height to
        // take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        bottomDialog.show();
        // 底部菜单监听：
        TextView btnTakePhoto = (TextView) bottomDialogView.findViewById(R.id.photo_menu_take_photo);
        // The camera and gallery choices only start a permission check; in this class the pickers
        // open only from onRequestPermissionsResult after a grant.
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(OutBoundApplyActivity.this,
                        "访问拍照权限说明",
                        "用于拍摄照片作为出库榜单场景使用，不设置不影响使用APP",
                        1);
            }
        });
        TextView btnPhotoGallery = (TextView) bottomDialogView.findViewById(R.id.photo_menu_browser_gallery);
        btnPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册选取照片
                bottomDialog.dismiss();
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(OutBoundApplyActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明",
                        "用于选择照片作为出库榜单场景使用，不设置不影响使用APP",
                        1,
                        1);
            }
        });
        TextView btnCancel = (TextView) bottomDialogView.findViewById(R.id.photo_menu_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    /**
     * 请求权限结果回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses and clears the shared explanation dialog held by WindowPermissionCheck, so it
        // does not stay on screen after the system prompt returns.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Runtime permissions do not exist below Android M, and there this callback does nothing
        // more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first permission's result is read; the request code tells which flow it
            // came from.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When the system will not show a rationale, a tip dialog names the missing access
                // (898 means camera, anything else means media) and gets activityLauncher; when a
                // rationale would be shown, the activity finishes.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    String permissionTip = requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用";
                    WindowPermissionCheck.showDialogTipUserRequestPermission(OutBoundApplyActivity.this, permissionTip, activityLauncher);
                } else {
                    finish();
                }
            } else {
                Toast.makeText(OutBoundApplyActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // Code 898 opens the camera picker and 890 opens the gallery picker limited to one
                // picture; both report to the same result listener.
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 1, getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // You can get the picture results after the user selects the picture success
                for (LocalMedia media : result) {
                    String picPathorUrl = media.getPath();
                    try {
                        file = new File(picPathorUrl);
                        if (file == null) {
                            return;
                        }
                        // fileName becomes the last path segment and is sent as the multipart file
                        // name.
                        fileName = getAllFileName(picPathorUrl);
                        // The upload target, new or replacement, is already held in type, index
                        // and picId from before the menu opened.
                        getDatafromnet();
                    } catch (Exception e) {
                    }
                    // only the first selected picture is uploaded
                    break;
                }

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /***
     * 从绝对路径中截取文件名
     */
    public String getAllFileName(String pathandname) {
        // For "/sdcard/DCIM/a.jpg", lastIndexOf gives 12 and the result is "a.jpg"; a path without
        // "/" returns null.
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }

    }

    /**
     * Reads the DATA column of the first row matching uri and selection. The result is null when
     * the cursor is null or empty, and the cursor is closed before returning.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Looks up a MediaStore image by absolute path; a hit returns the base media URI plus the row
     * id, so id 42 ends in "/media/42". An unindexed file that exists gets a new row inserted and
     * its Uri returned, and a missing file gives null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /***
     * avatar
     */
    private void getDatafromnet() {
        // Nothing is sent when the stored token is the literal "token".
        String token = SharedPreferencesUtil.getinstance(OutBoundApplyActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        if (!token.equals("token") && token != "" && token != null) {
            // indexWater rises on every call, so with 3 files listed a new upload goes out as
            // batch 4; after a success, getData resets it from the server count.
            indexWater++;
            if (type.equals("0")) {
                if (indexWater == 0) {
                    indexWater = 1;
                }
                OkHttpUtils.post()
                        .url("http://trade.example:8085/spot/contractFile/edit?")
                        .addParams("contract_id", id)
                        .addParams("type", "10")
                        .addParams("batch", "" + indexWater)
                        .addParams("token", token)
                        .addFile("attachment", fileName, file)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                hideNetLoadingProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                hideNetLoadingProgressDialog();
                                avatarData(response);
                            }
                        });
            } else {
                // A replacement sends the batch index and the existing file id picId, so the
                // server edits that file instead of adding a new one.
                OkHttpUtils.post()
                        .url("http://trade.example:8085/spot/contractFile/edit?")
                        .addParams("contract_id", id)
                        .addParams("type", "10")
                        .addParams("batch", "" + index)
                        .addParams("id", picId)
                        .addParams("token", token)
                        .addFile("attachment", fileName, file)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                hideNetLoadingProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                hideNetLoadingProgressDialog();
                                avatarData(response);
                            }
                        });
            }
        }

    }

    /**
     * 解析返回结果,提交后的返回
     */
    private void avatarData(String response) {
        CommResultBean resultBean = commResultBean(response);
        // On success the footer is hidden again and the list is reloaded, which also resets
        // indexWater.
        if (resultBean.isSuccess()) {
            showCusToast("上传成功！");
            llwater.setVisibility(View.GONE);
            getData();
        } else {
            showCusToast("上传失败！" + resultBean.getMessage().toString());
        }

    }

    /**
     * 解析删除返回结果
     */
    private void delete(String response) {
        // Same success check as avatarData; a successful delete reloads the list and so refreshes
        // indexWater.
        CommResultBean resultBean = commResultBean(response);
        if (resultBean.isSuccess()) {
            showCusToast("删除成功！");
            getData();
        } else {
            showCusToast("删除失败！" + resultBean.getMessage().toString());
        }

    }

    /**
     * Stores the target for a later replacement upload and opens the source menu. These fields
     * stay set until the next call, or until the footer sets type back to "0".
     */
    public void updatePic(String id, String type, int index) {
        this.picId = id;
        this.type = type;
        this.index = index;
        showAvatarDialog();

    }

    /**
     * Deletes the file with this server id; delete handles the reply and reloads the list on
     * success.
     */
    public void deletePic(String id) {
        String token = SharedPreferencesUtil.getinstance(OutBoundApplyActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/contractFile/delete?")
                .addParams("id", id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        delete(response);

                    }
                });
    }


    /**
     * 获取水单数据
     */
    private void getData() {
        // Lists every type 10 file for the contract; waterData handles the reply.
        String token = SharedPreferencesUtil.getinstance(OutBoundApplyActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade.example:8085/spot/contractFile/list?")
                .addParams("contract_id", id)
                .addParams("type", "10")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        waterData(response);

                    }
                });
    }

    private void waterData(String response) {
        WaterListBean dataBean = waterListBean(response);
        List<WaterListBean.DataBean.ContentBean> content = dataBean.getData().getContent();
        // indexWater follows the server's count, which getDatafromnet uses for the next batch
        // number.
        indexWater = content.size();
        adapter.updateRes(content);
    }

    /**
     * 字符串转换成实体类
     */
    private CommResultBean commResultBean(String response) {
        // Gson throws JsonSyntaxException on text that is not JSON, and getDownLoadFile relies on
        // that to detect a file body.
        Gson gson = new Gson();
        CommResultBean resultBean = gson.fromJson(response, CommResultBean.class);
        return resultBean;
    }

    /**
     * Parses the list reply the same way, into the list bean that waterData reads.
     */
    private WaterListBean waterListBean(String response) {
        Gson gson = new Gson();
        WaterListBean resultBean = gson.fromJson(response, WaterListBean.class);
        return resultBean;
    }
}
