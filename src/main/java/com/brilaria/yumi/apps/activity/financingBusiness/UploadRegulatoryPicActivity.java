/*
 * Lets the user attach either a batch of photos or one recorded video to a financing record, pick
 * an attachment name from a server-fetched list, add a note, and post it all as a multipart
 * upload. The pledge and contract ids come from the launching intent and go with every upload. The
 * add button opens a bottom dialog that routes, through permission checks, to the camera recorder
 * or the photo picker. Results return through activityLauncherIntentCallBack, onActivityResult or
 * the picker callback, and each one rebuilds the shared map (photos) or temps (video). upLoadData
 * sends map when it is set and temps otherwise, and a successful reply stores a flag in shared
 * preferences and closes the screen.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.MainConstant;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.activity.commnuity.PlusImageActivity;
import com.brilaria.yumi.apps.adapter.GridViewAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.FuJianTypeBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.MyGridView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UploadRegulatoryPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches for a result carrying "path" (thumbnail source)
     * and "url" (video file path) extras.
     */
    public static final int CODE = 100;

    private Context context;

    //选择类型
    private TextView tvSelcetType;
    //启动视频
    private RelativeLayout rlVideo;
    //提交
    private TextView tvSubmit;
    //选择类型的布局
    private LinearLayout llSelcetType;
    //视频第一帧的缩略图
    private ImageView ivVideoImg;
    //添加图片/视频
    private ImageView ivAdd;
    //图片
    private MyGridView gridView;
    //返回图标
    private LinearLayout llBack;

    /**
     * Both ids are read from intent extras in onCreate and sent unchanged as form parameters on
     * each upload; they are null if the extras were not supplied.
     */
    private String pledgeId;
    private String contractId;

    /**
     * Filled only when the attachment-name request succeeds, so it stays null until then; the
     * popup adapter treats null as an empty list.
     */
    private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> tyListData;
    /**
     * Popup and ListView are rebuilt on every tap of the type selector, so the list item listener
     * must be attached to the current ListView after showTypePopup runs.
     */
    private PopupWindow typeSelectPopup;
    private ListView ListView;
    private TypeDataListAdapter typeDataListAdapter;

    //添加图片数量
    private GridViewAdapter mGridViewAddImgAdapter;
    private EditText etBZ;

    /**
     * Scratch field reused while building map; each loop pass overwrites it.
     */
    private File files;
    /**
     * mPicList backs the photo grid, and mPicLists is a parallel copy from which map is rebuilt;
     * both are appended to or replaced together.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private ArrayList<String> mPicLists = new ArrayList<>();
    /**
     * Photo upload parts keyed "photo" + index + path, e.g. "photo0/sdcard/a.jpg"; while it is
     * non-null, upLoadData sends photos and ignores any video.
     */
    private Map<String, File> map = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //解决冲突
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_upload_regulatory_pic);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        pledgeId = getIntent().getStringExtra("pledgeId");
        contractId = getIntent().getStringExtra("contractId");
        // Views must be bound before initGridView, which attaches the adapter to gridView.
        initView();
        initGridView();
        // The request is asynchronous, so tyListData can still be null when the user first opens
        // the type selector; the popup then shows no rows.
        initTypeData();

    }

    private void initView() {
        tvSelcetType = findViewById(R.id.tv_type_name);
        llSelcetType = findViewById(R.id.ll_select_type);
        etBZ = findViewById(R.id.et_bz);
        tvSubmit = findViewById(R.id.tv_submit);
        rlVideo = findViewById(R.id.rl_video);
        ivVideoImg = findViewById(R.id.iv_video);
        gridView = findViewById(R.id.gridView);
        ivAdd = findViewById(R.id.iv_add);
        llBack = findViewById(R.id.ll_back);

        llBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llSelcetType.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:

                finish();

                break;

            case R.id.iv_add:
                showSelectDialog();
                break;

            case R.id.rl_video:

                Intent intent = new Intent(this, PlayVideoActivity.class);
                // url holds whatever the last video result set, and it is null if no video has
                // been chosen yet.
                intent.putExtra("url", url);
                startActivity(intent);
                break;

            case R.id.tv_submit:
                //发布
                upLoadData();
                break;

            case R.id.ll_select_type:

                // showTypePopup already calls showAsDropDown, so the check below shows the popup
                // again only if that first call left it hidden.
                showTypePopup();

                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(llSelcetType, 0, 10);
                }
                // The position i indexes tyListData directly, and the chosen id is kept in
                // attNameId for upLoadData; attNameId stays null until a row is picked.
                ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        tvSelcetType.setText(tyListData.get(i).getName());
                        attNameId = tyListData.get(i).getId();
                        typeSelectPopup.dismiss();

                    }
                });
                break;

        }
    }



    private void initTypeData() {
        //请求数据
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Sends the stored token and a fixed attTypeId of "7"; on error only the loading dialog is
        // hidden, and tyListData keeps its previous value.
        OkHttpUtils.post()
                .url("http://api.finance-service.example:8088/financing/financingAttachment/attachmentNameList")
                .addParams("token", token)
                .addParams("attTypeId", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //处理数据
                        typeData(response);
                    }
                });

    }

    private void typeData(String response) {
        // Gson maps the JSON reply onto FuJianTypeBean, and the getter chain pulls out the name
        // list; a reply without a data object makes getData() return null here.
        tyListData = fuJianTypeBean(response).getData().getAttachmentNameList();
    }

    /**
     * 定义方法，显示弹窗
     */
    private void showTypePopup() {
        // A fresh ListView and adapter are created each time, so the popup reflects the latest
        // tyListData.
        ListView = new ListView(this);
        typeDataListAdapter = new TypeDataListAdapter(this, tyListData);
        ListView.setAdapter(typeDataListAdapter);

        // The popup is as wide as the selector row and three rows tall, e.g. a row measured at 120
        // px gives a 360 px popup; the last argument makes it focusable.
        typeSelectPopup = new PopupWindow(ListView, llSelcetType.getMeasuredWidth(), llSelcetType.getMeasuredHeight() * 3, true);
        typeSelectPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_corner));
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.showAsDropDown(llSelcetType);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    /**
     * Chosen attachment name id, set by the type popup's item listener.
     */
    private String attNameId = null;
    private void upLoadData() {

        String note = etBZ.getText().toString();

        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Photos take priority: once map is set, the video branch is not reached even if temps
        // holds a recording. With neither set, only a prompt is shown.
        if (map != null) {//上传图片

            //请求数据
            OkHttpUtils
                    .post()
                    .url("http://api.finance-service.example:8088/financing/financingAttachment/edit")

                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .addParams("pledgeId", pledgeId)
                    .addParams("attTypeId", "7")
                    .addParams("attNameId", attNameId)
                    .addParams("note", note)
                    .files("files", map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            publishData(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("上传失败，请重试");
                        }
                    });
        } else if (temps != null) {//视频
            //请求数据
            OkHttpUtils
                    .post()
                    .url("http://api.finance-service.example:8088/financing/financingAttachment/edit")
                    .addHeader("Content-type", "video/mp4")
                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .addParams("pledgeId", pledgeId)
                    .addParams("attTypeId", "7")
                    .addParams("attNameId", attNameId)
                    .addParams("note", note)
                    .files("files", temps)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            publishData(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("上传失败，请重试");
                        }
                    });

        } else {
            showCusToast("请选择图片或视频");
        }

    }

    /**
     * On success it stores "flag" = "1" in shared preferences and finishes; on failure it shows
     * the server's message and stays open.
     */
    private void publishData(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("添加成功");
            SharedPreferencesUtil.getinstance(this).setString("flag","1");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }


    //相册
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The last child of the grid is treated as the add cell. With 9 photos it opens
                // the viewer instead. Otherwise the picker is allowed the remaining slots, e.g. 3
                // photos gives 9 - 3 = 6.
                if (position == (parent.getChildCount() - 1)) {
                    if (mPicList.size() == 9) {
                        //最多9张图片
                        viewPluImg(position);
                    } else {
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UploadRegulatoryPicActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作监管图片场景使用，不设置不影响使用APP", 9 - mPicList.size(), 1);

                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * The viewer's result comes back through activityLauncher with
     * MainConstant.RESULT_CODE_VIEW_IMG and carries the edited "img_list".
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);

    }

    /**
     * 用于视频：
     * 将视频Uri对象转换为File对象
     *
     * @param uri 视频的Uri
     * @return 转换后的File对象（失败时返回null）
     */
    private File uriToFile(Uri uri) {
        // Looks up the DATA column for the Uri and reads its first row. A null cursor, a missing
        // column or any thrown exception all end in a null return, and the cursor is closed in the
        // finally block.
        if (uri == null) return null;

        try {
            // 尝试通过content provider获取真实路径
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    cursor.moveToFirst();
                    String path = cursor.getString(columnIndex);

                    return new File(path);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Uri转File失败", e);
        }
        return null;
    }

    /**
     * Video state: url is the path handed to PlayVideoActivity, file is the recorded file, and
     * temps is the single-entry upload map keyed by that path.
     */
    private String url = null;
    private File file = null;
    private Map<String, File> temps;

    /**
     * @param activityResult 回调结果
     */
    @Override
    public void activityLauncherIntentCallBack(ActivityResult activityResult) {
        super.activityLauncherIntentCallBack(activityResult);
        Intent resultIntent = activityResult.getData();

        // The viewer result replaces both photo lists with the returned list and rebuilds map from
        // scratch, so removed photos drop out of the upload as well as the grid.
        if (activityResult.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {

            ArrayList<String> stringArrayListExtra = resultIntent.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(stringArrayListExtra);
            mPicLists.clear();
            mPicLists.addAll(stringArrayListExtra);
            map = new LinkedHashMap<>();
            for (int i = 0; i < mPicLists.size(); i++) {
                files = new File(getFilePath(mPicLists.get(i)) + "");
                map.put("photo" + i + files, files);
            }

            mGridViewAddImgAdapter.notifyDataSetChanged();
        } else if(activityResult.getResultCode() == RESULT_OK){

            Log.i("CJT", "picture");
            if(resultIntent == null){
                return;
            }
            Uri videoUri = activityResult.getData().getData();
            videoUri.getPath();
            url = videoUri.getPath();
            // The video views are shown before the file is resolved and are switched back below if
            // uriToFile returns null.
            ivAdd.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideoImg.setVisibility(View.VISIBLE);

            try {

                file = uriToFile(videoUri);
                if (file == null) {
                    ivAdd.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    showCusToast("视频读取失败");
                    return;
                }
                url = file.getAbsolutePath();
                Glide.with(this).load(url).into(ivVideoImg);
                // 检查文件是否存在
                if (!file.exists()) return;

                // 检查文件大小（限制100MB）
                if (file.length() > 100 * 1024 * 1024) {
                    showCusToast("视频不能超过100MB");
                    return;
                }
                temps = new LinkedHashMap<>();
                temps.put(url,file);

            } catch (final Exception e) {
                String es = "" + e;
            } catch (OutOfMemoryError e) {
                String es = "" + e;
            }


        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();


    //图片选择配置
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    //选择拍摄，相册或者取消弹出框
    private void showSelectDialog() {

        // Bottom-anchored dialog that offers video, photo or cancel; it is stretched to full width
        // and uses a transparent background so the layout's own shape shows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.circle_select_item, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 获得window窗口的属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置窗口参数
        window.setGravity(Gravity.BOTTOM);
        // 获取屏幕的分辨率
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 添加动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);

        dialog.show();

        TextView tvVideo = inflate.findViewById(R.id.tv_video);
        TextView tvPhoto = inflate.findViewById(R.id.tv_photo);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // 1. 先判断状态
                if (WindowPermissionCheck.getCameraRecordPermissionStatus(UploadRegulatoryPicActivity.this) == 2) {
                    // 向用户解释为什么需要这个权限：自定义弹框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("访问相机、麦克风、存储权限说明");
                    builder.setMessage("用于录像小视频作为上传监管场景使用，不设置不影响使用APP");
                    alertDialog = builder.create();
                    WindowManager.LayoutParams dialogParams = alertDialog.getWindow().getAttributes();
                    dialogParams.gravity = Gravity.TOP;
                    dialogParams.y = 100;
                    alertDialog.getWindow().setAttributes(dialogParams);
                    alertDialog.show();
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(UploadRegulatoryPicActivity.this, permissions, 898);
                } else if (WindowPermissionCheck.getCameraRecordPermissionStatus(UploadRegulatoryPicActivity.this) == 0) {
                    // 向用户解释为什么需要这个权限：自定义弹框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("访问相机、麦克风、存储权限说明");
                    builder.setMessage("用于录像小视频作为上传监管场景使用，不设置不影响使用APP");
                    alertDialog = builder.create();
                    WindowManager.LayoutParams dialogParams = alertDialog.getWindow().getAttributes();
                    dialogParams.gravity = Gravity.TOP;
                    dialogParams.y = 100;
                    alertDialog.getWindow().setAttributes(dialogParams);
                    alertDialog.show();
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(UploadRegulatoryPicActivity.this, permissions, 898);
                } else if (WindowPermissionCheck.CameraRecordPermission(UploadRegulatoryPicActivity.this)) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    activityLauncher.launch(intent);
                }
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The remaining photo slots are passed on, matching the grid's add cell;
                // onRequestPermissionsResult opens the picker for request code 890.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UploadRegulatoryPicActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为监管图片场景使用，不设置不影响使用APP", 9 - mPicList.size(), 1);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //权限申请
    private android.app.AlertDialog alertDialog;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //关闭上一页的弹框
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        //关闭说明弹框
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (grantResults.length == 0) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // When the system will no longer show its own prompt, a dialog with a message
                    // chosen by request code (898 for the camera) is shown instead of a toast.
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, requestCode == 898?"访问您设备上的摄像头不可用": "访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // On grant, 898 starts video capture with the same extras as the dialog, and 890
                // opens the photo picker for 9 - mPicList.size() images.
                if(requestCode == 898){
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    activityLauncher.launch(intent);
                }else if(requestCode == 890){
                    //跳转到拍照，或者图片
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 9 - mPicList.size(), (getPictureSelectorResultCallBackListener()));
                }

            }
        }

    }

    /**
     * @return 图片选择器选择图片后回调结果
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Appends only compressed paths to both lists, so uncompressed picks are skipped. map is
        // then rebuilt over all of mPicLists, so earlier photos keep their places and indexes.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                selectList = result;
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        mPicList.add(path);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }
                }

                for (LocalMedia media : result) {
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        mPicLists.add(path);
                    }
                }

                map = new LinkedHashMap<>();
                if (mPicLists != null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {

                            files = new File(getFilePath(mPicLists.get(i)) + "");
                            map.put("photo" + i + files, files);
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
    }

    //选择图片回调结果使用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result's "url" file goes into temps only when it exists and is at most 100 MB,
        // because the returns above leave temps unchanged. "path" is used only for the thumbnail.
        if (requestCode == CODE) {
            Log.i("CJT", "picture");
            if(data == null){
                return;
            }
            String sourcePath = data.getStringExtra("path");
            url = data.getStringExtra("url");
            ivAdd.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideoImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(sourcePath).into(ivVideoImg);

            try {

                file = new File(url);
                if (!file.exists()) return;

                // 检查文件大小（限制100MB）
                if (file.length() > 100 * 1024 * 1024) {
                    return;
                }

            } catch (final Exception e) {
                String es = "" + e;
            } catch (OutOfMemoryError e) {
                String es = "" + e;
            }

            try {
                File file1 = new File(url);
                temps = new LinkedHashMap<>();
                temps.put(url,file1);

            } catch (final Exception e) {
                System.out.print(e.toString() + "dujq");
                String es = "" + e;
            }
        }
        // Same handling as the picker callback, for results delivered through onActivityResult
        // with the picker's request code.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            ivAdd.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            selectList = PictureSelector.obtainSelectorList(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    String path = media.getCompressPath();
                    mPicList.add(path);

                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
            }

            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                if (media.isCompressed()) {
                    String path = media.getCompressPath();
                    mPicLists.add(path);
                }
            }
            map = new LinkedHashMap<>();
            if (mPicLists != null) {
                try {
                    for (int i = 0; i < mPicLists.size(); i++) {

                        files = new File(getFilePath(mPicLists.get(i)) + "");
                        map.put("photo" + i + files, files);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Creates the parent directory if it is missing and wraps the path. Callers turn the File back
     * into a String by concatenating "", which yields the same path.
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
     * mkdir creates only the last missing level, so a path whose grandparent is also absent is
     * left without a directory; every exception is ignored.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath).getParentFile();
            if (file != null && !file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    //适配器
    class TypeDataListAdapter extends BaseAdapter {

        private Context context;
        private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist;

        public TypeDataListAdapter(Context context, List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist) {
            this.context = context;
            this.glist = glist;
        }

        @Override
        public int getCount() {
            // A null list from an unfinished type request yields zero rows instead of a crash.
            return glist == null ? 0 : glist.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position, not the bean; callers index tyListData themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Recycled rows reuse the holder stored in the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.type_data_popup_items, null);

                holder.areaName = view.findViewById(R.id.tv_data_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.areaName.setText(glist.get(position).getName());

            return view;
        }

        private class ViewHolder {
            TextView areaName;
        }

    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON, and because this runs inside the response
     * callback, publishData has no guard against it.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CommResultBean.class);
    }

    /**
     * Parses the attachment-name reply the same way; malformed JSON throws rather than returning
     * null.
     */
    private FuJianTypeBean fuJianTypeBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, FuJianTypeBean.class);
    }

}
