/*
 * Lets a signed-in user compose a community post made of text with either several images or one
 * video, and uploads it as a multipart POST. Images come from the permission check and
 * picture-selector callback, or come back edited from the image viewer. They are mirrored into
 * mPicList, which feeds the grid, and mPicLists, from which the ordered upload map is rebuilt. A
 * result from the video screen fills url and temps. pubSubmit picks the request shape from which
 * of content, map and temps hold data, and publishData reads the reply to finish, sign out or show
 * the server message; leaving asks for confirmation while any of those three holds data.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.adapter.GridViewAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CirclePublish extends BaseActivity implements View.OnClickListener {
    CirclePublish context = this;
    private ImageView ivSelectItem;//图片选择器
    private TextView pubContenBtn;//发布
    private Context mContext;
    private ImageView ivBack;
    private EditText shareContent;//发布内容
    private GridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;//GridView适配器
    /**
     * Image paths shown in the grid; this list is handed to the adapter at creation and is only
     * changed in place, each time followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Second copy of the image paths, used only to rebuild the upload map.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    /**
     * Result code expected from the video screen; matched in activityLauncherIntentCallBack.
     */
    public static final int CODE = 100;
    private String token;
    /**
     * Ordered upload parts for the images; null means no images are attached, which judgeIsNull
     * and pubSubmit both test.
     */
    private Map<String, File> map = null;
    private List<LocalMedia> selectList = new ArrayList<>();
    private RelativeLayout rlVideo;//视频
    private ImageView ivVideoImg;
    /**
     * Video file path returned by the video screen; passed to the player and used as the single
     * key in temps.
     */
    private String url = null;
    private ImageView fromImg;
    File file = null;
    private File files;
    /**
     * Single-entry map from video path to file; non-null marks that a video is attached.
     */
    private Map<String, File> temps = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publish);
        mContext = this;
        initView();
        initGridView();
    }

    private void initView() {
        rlVideo = findViewById(R.id.rl_video);
        ivVideoImg = findViewById(R.id.iv_video);
        ivSelectItem = findViewById(R.id.iv_select_item);
        fromImg = findViewById(R.id.from_img);
        pubContenBtn = findViewById(R.id.publish_btn);
        ivBack = findViewById(R.id.publish_back);
        shareContent = findViewById(R.id.share_content);
        gridView = findViewById(R.id.gridView);

        ivBack.setOnClickListener(this);
        pubContenBtn.setOnClickListener(this);
        fromImg.setOnClickListener(this);
        ivSelectItem.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // The adapter receives the same mPicList instance, so later in-place changes to the list
        // appear after notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on the last cell opens the viewer when nine images are already present;
                // otherwise it asks for photo permission and requests the remaining slots, e.g. 3
                // images leave 9 - 3 = 6.
                if (i == adapterView.getCount() - 1) {//点击最后一个添加图片
                    if (mPicList.size() == 9) {
                        viewPluImg(i);
                    } else {
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(CirclePublish.this,
                                "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作米圈场景使用，不设置不影响使用APP",
                                9 - mPicList.size(), 1);
                    }
                } else {
                    //查看图片
                    viewPluImg(i);
                }
            }
        });
    }

    /**
     * Launches the viewer through activityLauncher rather than startActivity, so the edited list
     * returns to activityLauncherIntentCallBack.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            // This local shadows the field; the field is reached through this.mPicList below.
            ArrayList<String> mPicList = result.getData().getStringArrayListExtra("img_list");
            // Cleared and refilled rather than reassigned so the adapter keeps showing the same
            // list object.
            this.mPicList.clear();
            this.mPicList.addAll(mPicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            mPicLists.clear();
            mPicLists.addAll(mPicList);
            // Reset first so that removing every image in the viewer leaves map null and the post
            // counts as having no images.
            map = null;
            if (!mPicLists.isEmpty()) {
                map = new LinkedHashMap<>();//保证顺序
                for (int i = 0; i < mPicLists.size(); i++) {
                    files = new File(mPicLists.get(i));
                    // Key joins the index and the path, e.g. "photo0" + "/sdcard/a.jpg", so two
                    // entries never collide and the LinkedHashMap keeps grid order.
                    map.put("photo" + i + String.valueOf(files), files);
                }
            }
        } else if (result.getResultCode() == CODE) {
            Log.i("CJT", "picture");
            // Without result data there is no path to read, so nothing else is touched.
            if (result.getData() == null) {
                return;
            }
            String path = result.getData().getStringExtra("path");
            url = result.getData().getStringExtra("url");
            // Swaps the add-media icon for the video thumbnail loaded from path.
            ivSelectItem.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideoImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).into(ivVideoImg);
            try {
                file = new File(url);
                // A missing file returns here before temps is set, so no video is attached.
                if (!file.exists()) {
                    return;
                }
                // The limit is 1024 * 1024 * 100 = 104,857,600 bytes; a larger file restores the
                // add icon and returns before temps is set.
                if (file.length() > 1024 * 1024 * 100) {
                    showCusToast("视频不能超过100M");
                    rlVideo.setVisibility(View.GONE);
                    ivSelectItem.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
                String exception = "" + e;
            } catch (OutOfMemoryError e) {
                String exception = "" + e;

            }
            try {
                File file = new File(url);  //获取其file对象
                // A fresh map each time keeps only the latest video.
                temps = new LinkedHashMap<>();
                temps.put(url, file);
            } catch (Exception e) {
                System.out.print(e.toString() + "dujq");
                String exceptions = "" + e;
            }
        }
    }

    /**
     * Hands selection setup for up to size items to PictureSelectorConfig.
     */
    private void selectPic(int size) {
        PictureSelectorConfig.initMultiConfig(this, size);
    }

    /**
     * Appends to the grid list rather than replacing it; only items with a compressed copy are
     * added, so uncompressed picks are skipped.
     */
    private void refreshAdapter(List<LocalMedia> lists) {
        for (LocalMedia localMedia : lists) {
            //压缩后地址
            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                mPicList.add(path);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Routes taps on the add icon, back arrow, publish button and video thumbnail.
        switch (view.getId()) {
            case R.id.iv_select_item:
                showSelectDialog();
                break;
            case R.id.publish_back:
                judgeIsNull();
                break;
            case R.id.publish_btn:
                pubSubmit();
                break;
            case R.id.rl_video:
                // Opens the player for the attached video using the path stored in url.
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 底部选择框
     */
    private void showSelectDialog() {
        // Builds a bottom sheet offering video, photo or cancel.
        View inflate = LayoutInflater.from(this).inflate(R.layout.circle_select_item, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Full width and content height, anchored to the bottom by the gravity set above.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);//透明
        window.setAttributes(attributes);
        dialog.show();
        TextView tvVideo = inflate.findViewById(R.id.tv_video);
        TextView tvPhoto = inflate.findViewById(R.id.tv_photo);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Launched through activityLauncher so the video screen's CODE result reaches
                // activityLauncherIntentCallBack.
                activityLauncher.launch(new Intent(CirclePublish.this, VideoActivity.class));
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Requests only the slots still free, 9 - mPicList.size().
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(CirclePublish.this,
                        "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作米圈场景使用，不设置不影响使用APP",
                        9 - mPicList.size(), 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // An empty result array, as when the request is interrupted, leaves nothing to act on.
        if (grantResults.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRequestPermission) {//false 是勾选禁止后不再询问
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // Request 898 opens the camera selector; 890 opens the gallery selector limited to
                // the free slots.
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(this, (9 - mPicList.size()), getPictureSelectorResultCallBackListener());
                }
            }
        }
    }


    /**
     * 多选回调
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // The selection result is appended to the grid list and to mPicLists, then the whole
        // upload map is rebuilt from mPicLists.
        OnResultCallbackListener onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ivSelectItem.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // selectList keeps only the latest batch, while mPicList accumulates through
                // refreshAdapter.
                selectList = result;
                refreshAdapter(selectList);

                for (LocalMedia localMedia : result) {
                    //压缩后地址
                    if (localMedia.isCompressed()) {
                        String path = localMedia.getCompressPath();
                        // Same compressed-only rule as refreshAdapter, so mPicLists stays in step
                        // with mPicList.
                        mPicLists.add(path);
                    }
                }
                // Rebuilt from scratch each time, so indices restart at 0 and cover every image
                // picked so far.
                map = new LinkedHashMap<>();//保证顺序
                if (mPicLists != null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            // getFilePath first calls makeRootDirectory on the path, which does
                            // nothing when the image file already exists.
                            files = new File(String.valueOf(getFilePath(mPicLists.get(i))));//file为文件对象
                            map.put("photo" + i + String.valueOf(files), files);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };

        return onResultCallbackListener;
    }


    /**
     * If there is trimmed text, an image map or a video, a confirmation dialog is shown: confirm
     * finishes and cancel stays. With nothing entered the screen finishes at once.
     */
    private void judgeIsNull() {
        if (!TextUtils.isEmpty(shareContent.getText().toString().trim()) || map != null || temps != null) {//文字或图片或视频

            final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
            View view = View.inflate(this, R.layout.circlepublish_back_dialog, null);
            Button btnSure = (Button) view.findViewById(R.id.btn_sure);
            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            TextView tv = view.findViewById(R.id.tv_phonenum);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.setContentView(view);
            dialog.show();
        } else {//全部都没有
            finish();
        }
    }

    /**
     * Requires a stored token, then sends one of three requests: text only, text with images, or
     * text with a video. When both map and temps are set, the image branch wins.
     */
    private void pubSubmit() {
        SharedPreferencesUtil instance = SharedPreferencesUtil.getinstance(this);
        token = instance.getString(SharedPreferencesUtil.TOKEN);
        if (token.isEmpty()) {
            showCusToast("请登录后进行发布！");
            return;
        }
        SharedPreferencesUtil instance1 = SharedPreferencesUtil.getinstance(this);
        token = instance1.getString(SharedPreferencesUtil.TOKEN);
        String content = shareContent.getText().toString().trim();
        if (content.isEmpty() && map == null && temps == null) {
            showCusToast("您没有任何编辑！");
        } else {//文字或者图片或者视频
            // The progress dialog stays up until onError or publishData hides it.
            context.showNetLoadingProgressDialog(null);
            // Text only: both media holders are null, so no file parts are sent.
            if (map == null && !content.isEmpty() && temps == null) {//仅文字
                OkHttpUtils.post().url("http://api.circle.example:8082/api/corncircle/push?").addParams("token", token).addParams("content", content).build().execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                context.hideNetLoadingProgressDialog();
                                showCusToast("发布失败，请检查网络");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                publishData(response);
                            }
                        });
            } else if (map != null) {//多张图片
                OkHttpUtils.post().url("http://api.circle.example:8082/api/corncircle/push?").addParams("token", token).addParams("content", content).
                        files("files", map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        context.hideNetLoadingProgressDialog();
                        showCusToast("发布失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        publishData(response);
                    }
                });
            } else {//一个视频
                OkHttpUtils.post().url("http://api.circle.example:8082/api/corncircle/push?").addHeader("Content-type", "video/mp4").addParams("token", token).addParams("content", content).
                        files("files", temps).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        context.hideNetLoadingProgressDialog();
                        showCusToast("发布失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        publishData(response);
                    }
                });

            }
        }
    }

    /**
     * On success it hides progress, stores "1" under "flag" in preferences and finishes. Code
     * "-1001" clears all stored preferences, including the token, and finishes. Any other failure
     * shows the server's message.
     */
    private void publishData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            context.hideNetLoadingProgressDialog();
            showCusToast("发布成功!");
            SharedPreferencesUtil.getinstance(CirclePublish.this).setString("flag", "1");
            finish();
        } else {
            context.hideNetLoadingProgressDialog();
            if (registerBean.getCode().equals("-1001")) {
                SharedPreferencesUtil.getinstance(CirclePublish.this).clearAll();
                showCusToast("账号失效!请重新登录!");
                finish();
            } else {
                showCusToast(registerBean.getMessage());
            }
        }
    }

    /**
     * Parses the JSON reply into a RegisterBean with Gson.
     */
    private RegisterBean registerBean(String json) {
        Gson gson = new Gson();
        RegisterBean registerBean = gson.fromJson(json, RegisterBean.class);
        return registerBean;

    }


    /**
     * 显示键盘
     */
    public static void showSoftInputFromWindow(CirclePublish activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Calls makeRootDirectory on the same path before building its File.
     */
    public static File getFilePath(String path) {
        File file = null;
        makeRootDirectory(path);
        try {
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Creates a single directory level at filePath only when nothing exists there; any exception
     * is silently ignored.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            judgeIsNull();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Converts a file-scheme image Uri to a MediaStore content Uri by looking up the row whose
     * DATA column equals the decoded path; if several rows match, the last one's _ID wins. With no
     * match the index stays 0 and the original Uri is returned unchanged.
     */
    public static Uri geturi(Context ctx, Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = ctx.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index == 0) {
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                        Log.i("urishi", uri.toString());
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Reads the DATA column of the first row the managed query returns for the given Uri.
     */
    private String getPath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }
}
