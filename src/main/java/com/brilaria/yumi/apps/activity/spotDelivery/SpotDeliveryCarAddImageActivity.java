/*
 * Shows the photos already attached to one car, fetched by carId when the screen opens, in a
 * horizontal list, and lets a user whose stored role is "0" pick or shoot more photos and upload
 * them as one multipart request. Photos can be deleted after a confirmation dialog, and the
 * pledge's attachments can be marked complete. Picker results are added to mPicList, which the
 * grid shows, and to mPicLists, from which map is rebuilt; submit needs map to be non-empty. After
 * a successful add or delete, the local selection is reset and initData reloads the server list.
 * Every response is parsed with Gson into a bean before it is used.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.MainConstant;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.activity.commnuity.PlusImageActivity;
import com.brilaria.yumi.apps.adapter.LoadGridViewAdapterTwo;
import com.brilaria.yumi.apps.adapter.SpotDeliveryCarUploadGridViewAdapterTwo;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.FuJianTypeBean;
import com.brilaria.yumi.apps.bean.UploadDataBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.MyGridView;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One onClick method serves the back button, submit, the type selector, the all-done button and
 * the add icon; the upload list adapter is also handed this activity.
 */
public class SpotDeliveryCarAddImageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager gridLayoutManager;
    private SpotDeliveryCarUploadGridViewAdapterTwo uploadGridViewAdapter;
    /**
     * True while the recycler is being dragged or is settling, so Glide requests are resumed only
     * after a scroll has paused them.
     */
    private boolean sIsScrolling;
    private TextView tvSelcetType;
    private LinearLayout llSelcetType;
    private PopupWindow typeSelectPopup;
    /**
     * Replaced by a new ListView each time showAreaPopup runs; onClick sets its item listener
     * right after that call, so it is never used before it exists.
     */
    private android.widget.ListView ListView;
    private TypeDataListAdapter typeDataListAdapter;
    /**
     * Attachment name options for the type popup, assigned by typeData; while null, the popup
     * adapter reports zero rows.
     */
    private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> tyListData;
    private ImageView ivAdd;
    private EditText etContent;
    private TextView tvSubmit;
    private MyGridView gridView;
    private LoadGridViewAdapterTwo loadGridViewAdapter;
    private TextView tvAllDone;
    /**
     * Taken from the launching intent; sent as linkId both when listing and when adding
     * attachments.
     */
    String carId;
    /**
     * 选择图片后的Uri地址,这里使用以list的方式装载图片的url地址
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    /**
     * Holds the File most recently built while map is rebuilt.
     */
    private File files;
    /**
     * The latest picker result only; each new result replaces it, and it is cleared after a
     * successful add or delete.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Paths used to build the upload parts; kept equal to mPicList when the image viewer returns.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    /**
     * Upload parts keyed "photo" + index + path, in insertion order. A null map means nothing has
     * been picked since the screen opened or since the last delete, and submit refuses in that
     * case.
     */
    private Map<String, File> map = null;
    private LinearLayout ll_add_car_img_view;
    private String pledgeId;
    private String contractId;
    private String id;
    /**
     * Set when a type is picked in the popup, and reset to null after an add or delete succeeds.
     */
    private String attNameId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window up for the keyboard instead of resizing it, so the layout
        // stays intact while etContent is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_spot_delivery_car_add_image);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        pledgeId = getIntent().getStringExtra("pledgeId");
        carId = getIntent().getStringExtra("carId");
        // initView must run first: it looks up gridView, which initGridView needs, and it creates
        // uploadGridViewAdapter, which the response from initData fills.
        initView();
        initGridView();
        initData();
    }

    /**
     * 初始化gridview
     */
    private void initGridView() {
        // The grid is redrawn through notifyDataSetChanged each time mPicList changes elsewhere.
        loadGridViewAdapter = new LoadGridViewAdapterTwo(this, mPicList);
        gridView.setAdapter(loadGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child counts as the add cell, unless 9 photos are already held, in
                // which case it is a photo and opens the viewer. With 4 photos, tapping it calls
                // selectPic(5), so the total cannot go past 9.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    private void initView() {
        ll_add_car_img_view = findViewById(R.id.ll_add_car_img_view);
        tvAllDone = findViewById(R.id.tv_all_done);
        etContent = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_submit);
        ivAdd = findViewById(R.id.iv_add);
        gridView = findViewById(R.id.gridView);
        tvSelcetType = findViewById(R.id.tv_type_name);
        llSelcetType = findViewById(R.id.ll_select_type);
        recommendRecyclerView = findViewById(R.id.rl_recyclerview);
        // Horizontal, not reversed; the next line sets the same orientation again.
        gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty and is filled by setDataList when the response from initData arrives.
        uploadGridViewAdapter = new SpotDeliveryCarUploadGridViewAdapterTwo(this, new ArrayList<>(), this);
        recommendRecyclerView.setAdapter(uploadGridViewAdapter);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSelcetType.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAllDone.setOnClickListener(this);
        // Role "0" can add and submit. Any other role sees only the list; INVISIBLE keeps the
        // hidden views' space in the layout.
        if (SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE).equals("0")) {
            tvSubmit.setVisibility(View.VISIBLE);
            ll_add_car_img_view.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.INVISIBLE);
            ll_add_car_img_view.setVisibility(View.INVISIBLE);
        }
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused while the list is dragged or settling, then resumed once
                // it goes idle after a scroll, which keeps fling scrolling from starting loads.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (sIsScrolling) {
                            Glide.with(SpotDeliveryCarAddImageActivity.this).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        sIsScrolling = true;
                        Glide.with(SpotDeliveryCarAddImageActivity.this).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        Glide.with(SpotDeliveryCarAddImageActivity.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Requests the attachments linked to carId, using fixed attNameId and attTypeId values, and
     * passes the response to recommendData. On error it only hides the progress dialog, and the
     * list keeps what it already shows.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.tradeapp.example:8089/delivery/deliveryAttachment")
                .addParams("token", token)
                .addParams("attNameId", "53")
                .addParams("linkId", carId)
                .addParams("attTypeId", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        recommendData(response);


                    }
                });
    }

    /**
     * Requests the attachment name options and stores them through typeData for the type selector
     * popup.
     */
    private void initTypeData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.tradeapp.example:8088/financing/financingAttachment/attachmentNameList")
                .addParams("token", token)
                .addParams("attTypeId", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        typeData(response);
                    }
                });
    }

    private void typeData(String response) {
        // This replaces the reference; a popup adapter built earlier keeps the list it was given.
        tyListData = fuJianTypeBean(response).getData().getAttachmentNameList();
    }

    /**
     * Parses the listing response and hands its content list to the horizontal adapter, which
     * replaces whatever it showed before.
     */
    private void recommendData(String response) {

        UploadDataBean m = uploadDataBean(response);
        List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> content = m.getData().getContent();
        uploadGridViewAdapter.setDataList(content);
    }

    /**
     * 跳转到相册
     */
    private void selectPic(int maxTotal) {
        // maxTotal caps how many images the picker returns in one go, for example 9 minus the
        // count already held.
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPluImg(int position) {
        // Sends the whole path list and the tapped index. The viewer's result comes back through
        // activityLauncherIntentCallBack with RESULT_CODE_VIEW_IMG.
        Intent intent = new Intent(SpotDeliveryCarAddImageActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        // The viewer returns the list after any removals. Both path lists are replaced with it,
        // and map is rebuilt from scratch so that removed images are not uploaded.
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {//查看图片界面
            Intent data = result.getData();
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
            mPicLists.clear();
            mPicLists.addAll(img_list);
            // A new map renumbers the keys from 0. For example, a remaining path /a.jpg at index 0
            // becomes the key "photo0/a.jpg".
            map = new LinkedHashMap<>();
            for (int i = 0; i < mPicLists.size(); i++) {
                // getFilePath first calls makeRootDirectory on the path, which does nothing when a
                // file already exists there.
                files = new File(String.valueOf(getFilePath(mPicLists.get(i))));
                map.put("photo" + i + files, files);
            }
            loadGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Blocks submit when map is null (no pick yet, or a delete succeeded) or empty
                // (cleared after a successful add).
                if (map == null || map.isEmpty()) {
                    showCusToast("请添加图片");
                } else {
                    upLoadData();
                }
                break;
            case R.id.ll_select_type:
                // The popup is built again on each tap, so it shows the current tyListData. The
                // item listener below is attached to the new ListView.
                showAreaPopup();
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    // Opens just below the selector, 10 pixels down.
                    typeSelectPopup.showAsDropDown(llSelcetType, 0, 10);
                }
                ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions line up with tyListData, because the popup adapter renders
                        // that same list in order.
                        tvSelcetType.setText(tyListData.get(position).getName());
                        attNameId = tyListData.get(position).getId();
                        typeSelectPopup.dismiss();

                    }
                });
                break;
            case R.id.tv_all_done:
                allDone();
                break;
            case R.id.iv_add:
                showSelectDialog();

                break;
        }
    }

    /**
     * Asks for confirmation before deleting the attachment with the given id; deleteData runs only
     * when the sure button is tapped.
     */
    public void tipDialog(String attachmentId) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);//用户可以点击后退键关闭Dialog
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        int maxDialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        // The dialog uses the 270dp dimension, unless that is at least 90% of the screen width, in
        // which case it uses 75% of the screen. At 3x density 270dp is 810px: on a 1080px screen
        // 810 < 972, so the width is 810; on a 720px screen 810 ≥ 648, so the width is 540.
        if (maxDialogWidth >= (d.widthPixels * 0.9)) {
            lp.width = (int) (d.widthPixels * 0.75);
        } else {
            lp.width = maxDialogWidth;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvTitle = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSure = dialog.findViewById(R.id.btn_sure);

        tvTitle.setText("温馨提示");
        tvContent.setText("确定删除图片？");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request runs asynchronously, so the dialog closes before the server
                // answers.
                deleteData(attachmentId);
                dialog.dismiss();
            }
        });

        // This overrides the earlier setCancelable(true), so the back key does not close the
        // dialog; only the cancel icon and the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Sends the attachment id to the delete endpoint; deleteProcess handles the reply, and the
     * error callback does nothing.
     */
    private void deleteData(String deleteId) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.tradeapp.example:8089/delivery/deliveryAttachment/delete")
                .addParams("token", token)
                .addParams("id", deleteId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        deleteProcess(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * On success it clears every local pick and sets map to null, so a new pick is needed before
     * submit; then it reloads the server list. On failure it shows the server's message.
     */
    private void deleteProcess(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean m = commResultBean(response);
        boolean success = m.isSuccess();
        if (success) {
            showCusToast("删除成功！");
            attNameId = null;
            etContent.setText("");
            tvSelcetType.setText("");
            selectList.clear();
            mPicList.clear();
            mPicLists.clear();
            map = null;
            loadGridViewAdapter.notifyDataSetChanged();
            ivAdd.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            initData();
        } else {
            showCusToast(m.getMessage().toString());
        }

    }

    /**
     * Marks the pledge identified by pledgeId as finished with attachments, and shows the server's
     * message whether or not it succeeds.
     */
    private void allDone() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.tradeapp.example:8088/financing/contractPledge/confirmAttOver")
                .addParams("token", token)
                .addParams("id", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean m = commResultBean(response);
                        boolean success = m.isSuccess();
                        if (success) {
                            showCusToast(m.getMessage().toString());
                        } else {
                            showCusToast(m.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends every File in map as a part under the field name "files", together with carId and
     * fixed name and type ids; publishData handles the reply.
     */
    private void upLoadData() {
        String text = etContent.getText().toString();
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.tradeapp.example:8089/delivery/deliveryAttachment/add")
                .addParams("token", token)
                .addParams("linkId", carId)
                .addParams("attNameId", "53")
                .addParams("attTypeId", "10")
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
    }

    /**
     * On success it clears the picks and empties map while leaving it non-null, so submit is still
     * blocked by the isEmpty check. Then it refreshes both adapters and reloads the list.
     */
    private void publishData(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean m = commResultBean(response);
        boolean success = m.isSuccess();
        if (success) {
            showCusToast("添加成功");
            attNameId = null;
            etContent.setText("");
            tvSelcetType.setText("");
            selectList.clear();
            mPicList.clear();
            mPicList.clear();
            mPicLists.clear();
            map.clear();
            loadGridViewAdapter.notifyDataSetChanged();
            uploadGridViewAdapter.notifyDataSetChanged();
            ivAdd.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            initData();
        } else {
            showCusToast(m.getMessage().toString());
        }

    }

    /**
     * 动态添加
     */
    private void showSelectDialog() {
        // A bottom sheet with take-photo, choose-photo and cancel rows; both choices close it
        // before any permission check starts.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.type_select_item, null);
        Dialog selectDialog = new Dialog(this);
        selectDialog.setContentView(contentView);
        selectDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = selectDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //重点 底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(r);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        selectDialog.show();
        TextView tvTake = contentView.findViewById(R.id.tv_take);
        TextView tvPhoto = contentView.findViewById(R.id.tv_photo);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                // The camera route comes back through onRequestPermissionsResult with request code
                // 898, which opens the camera picker.
                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(SpotDeliveryCarAddImageActivity.this,
                        "访问拍照权限说明", "用于拍摄照片作为车辆图片场景使用，不设置不影响使用APP", 0);

            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                // The gallery route comes back with request code 890, which opens the gallery
                // limited to the slots left.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(SpotDeliveryCarAddImageActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为车辆图片场景使用，不设置不影响使用APP", 1, 0);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation dialog that WindowPermissionCheck keeps in a static field, and
        // clears the field so it is not dismissed twice.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Runtime permissions exist only from Android M; below that this method does nothing more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first permission's result is checked. A denial with no rationale to show
            // (the user chose not to be asked again) opens a dialog that sends the user to
            // settings through activityLauncher; any other denial shows a toast.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // The message text depends on the request code: 898 names the camera, and any
                    // other code names media and files.
                    WindowPermissionCheck.showDialogTipUserRequestPermission(SpotDeliveryCarAddImageActivity.this, (requestCode == 898 ? "访问您设备上的摄像头" : "访问您设备上的照片、媒体内容和文件") + "不可用", activityLauncher);
                } else {
                    Toast.makeText(this, "权限未授予", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                if (requestCode == 898) {

                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    // Passes the slots left, for example 6 when 3 photos are already held.
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 9 - mPicList.size(), getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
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
                        loadGridViewAdapter.notifyDataSetChanged();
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
                            files = new File(String.valueOf(getFilePath(mPicLists.get(i))));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the path in a File after calling makeRootDirectory on it; it returns null only if the
     * File constructor throws.
     */
    public static File getFilePath(String url) {
        makeRootDirectory(url);
        File file = null;
        try {
            file = new File(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Creates a directory at the given path only when nothing exists there; any exception is
     * swallowed.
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

    /**
     * Builds a new list popup from the current tyListData. It is as wide as the selector and three
     * times its measured height, so it relies on the selector having been laid out. Being
     * focusable and outside-touchable, it closes when the user taps outside it.
     */
    private void showAreaPopup() {


        ListView = new android.widget.ListView(this);

        // 创建适配器
        typeDataListAdapter = new TypeDataListAdapter(this, tyListData);
        ListView.setAdapter(typeDataListAdapter);

        typeSelectPopup = new PopupWindow(ListView, llSelcetType.getMeasuredWidth(), llSelcetType.getMeasuredHeight() * 3, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);

        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();

            }
        });

    }

    /**
     * Renders each attachment name option as a row; a null list gives zero rows.
     */
    class TypeDataListAdapter extends BaseAdapter {
        private Context context;
        private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist;

        public TypeDataListAdapter(Context ctx, List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> list) {
            context = ctx;
            glist = list;
        }

        @Override
        public int getCount() {
            return glist == null ? 0 : glist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean, so click handlers read tyListData
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.type_data_popup_items, null);

                holder.areaName = convertView.findViewById(R.id.tv_data_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.areaName.setText(glist.get(position).getName());

            return convertView;
        }

        private class ViewHolder {
            TextView areaName;
        }

    }

    /**
     * Maps the listing JSON onto UploadDataBean with a new Gson instance.
     */
    private UploadDataBean uploadDataBean(String jsonData) {
        Gson gson = new Gson();
        UploadDataBean data = gson.fromJson(jsonData, UploadDataBean.class);
        return data;
    }

    /**
     * Maps the attachment name JSON onto FuJianTypeBean.
     */
    private FuJianTypeBean fuJianTypeBean(String jsonData) {
        Gson gson = new Gson();
        FuJianTypeBean data = gson.fromJson(jsonData, FuJianTypeBean.class);
        return data;
    }

    /**
     * Maps the generic success and message response used by the add, delete and all-done calls.
     */
    private CommResultBean commResultBean(String jsonData) {
        Gson gson = new Gson();
        CommResultBean data = gson.fromJson(jsonData, CommResultBean.class);
        return data;
    }
}
