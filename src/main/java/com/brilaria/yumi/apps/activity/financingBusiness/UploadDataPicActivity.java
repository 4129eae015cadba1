/*
 * Lets a user attach photos to a financing pledge. On create it reads the pledge and contract ids
 * from the intent, loads the attachments already uploaded into a horizontal RecyclerView, and
 * loads the list of attachment names for a popup picker. Photos come from the camera or the
 * gallery after a permission check. Their compressed paths go into mPicList and mPicLists, which
 * are rebuilt into the ordered map that upLoadData posts as multipart files, together with the
 * chosen attNameId and the note. A successful upload or delete clears this shared selection state
 * and calls initData again to refresh the uploaded list, while allDone posts a separate
 * confirmation for the pledge.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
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
import com.brilaria.yumi.apps.adapter.UploadGridViewAdapterTwo;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.FuJianTypeBean;
import com.brilaria.yumi.apps.bean.UploadDataBean;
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

public class UploadDataPicActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private TextView tvSubmit, tvAllDone, tvSelcetType;
    private ImageView ivAdd;
    private MyGridView gridView;
    /**
     * attNameId stays null until a name is picked in the popup and goes back to null after each
     * successful upload or delete; it is always set and cleared together with the tvSelcetType
     * label.
     */
    private String id, contractId, pledgeId, attNameId = null;
    private LinearLayout llBack, llSelcetType;
    private RecyclerView recommendRecyclerView;
    /**
     * True while the recycler is dragging or settling, so Glide requests are resumed only when a
     * tracked scroll actually ends.
     */
    private boolean sIsScrolling;
    private PopupWindow typeSelectPopup;
    /**
     * showAreaPopup replaces this list view on every type-row click, and onClick attaches its item
     * listener right afterwards, so it has to be used only after showAreaPopup has run.
     */
    private ListView ListView;
    private TypeDataListAdapter typeDataListAdapter;
    /**
     * Filled asynchronously by typeData. It stays null until the name-list request returns, and
     * the popup adapter then reports zero rows.
     */
    private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> tyListData;
    private LoadGridViewAdapterTwo loadGridViewAdapter;
    /**
     * Paths shown in the local grid; its size limits further picking to 9 - size images.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    private UploadGridViewAdapterTwo uploadGridViewAdapter;
    /**
     * Kept in step with mPicList and used as the source for map; submitting requires it to be
     * non-empty.
     */
    private ArrayList<String> mPicLists = new ArrayList<>(); //原始数据ArrayList
    private File files;
    /**
     * Multipart files keyed by "photo" + index + path, rebuilt from mPicLists; LinkedHashMap keeps
     * selection order. It is null until the first pick or preview result, and the submit check
     * treats null as no images.
     */
    private Map<String, File> map = null;
    private LinearLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens for etContent.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_upload_data);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));

        // Both ids are sent with the listing and upload requests; a missing extra gives null.
        pledgeId = getIntent().getStringExtra("pledgeId");
        contractId = getIntent().getStringExtra("contractId");
        // initView has to run first, because initGridView uses gridView and initData's response
        // uses uploadGridViewAdapter, and both are created there.
        initView();
        initGridView();
        initData();
        initTypeData();
    }

    //初始化图片数据
    private void initGridView() {
        // The local grid adapter is built over mPicList, and every later change to that list is
        // followed by notifyDataSetChanged.
        loadGridViewAdapter = new LoadGridViewAdapterTwo(this, mPicList);
        gridView.setAdapter(loadGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child acts as the add slot unless 9 photos are already chosen;
                // then every cell, the last included, opens the preview. Example: with 3 photos,
                // tapping the last cell asks for gallery permission to pick up to 9 - 3 = 6 more.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UploadDataPicActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作手续图片场景使用，不设置不影响使用APP",
                                9 - mPicList.size(), 1);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }


    private void initView() {

        tvAllDone = findViewById(R.id.tv_all_done);
        etContent = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_submit);
        ivAdd = findViewById(R.id.iv_add);
        gridView = findViewById(R.id.gridView);
        tvSelcetType = findViewById(R.id.tv_type_name);
        llSelcetType = findViewById(R.id.ll_select_type);
        recommendRecyclerView = findViewById(R.id.rl_recyclerview);
        // Horizontal, not reversed; the list shows uploaded attachments side by side.
        gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        // Starts with an empty list, which recommendData replaces after the listing request
        // returns.
        uploadGridViewAdapter = new UploadGridViewAdapterTwo(this, new ArrayList<>(), this);
        recommendRecyclerView.setAdapter(uploadGridViewAdapter);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSelcetType.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAllDone.setOnClickListener(this);

        // Pauses Glide image loads while the list is moving and resumes them once it comes to
        // rest.
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Resume only if a drag or settle was recorded, then reset the flag.
                        if (sIsScrolling) {
                            Glide.with(UploadDataPicActivity.this).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        sIsScrolling = true;
                        Glide.with(UploadDataPicActivity.this).pauseRequests();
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
     * Fetches the attachments already uploaded for this contract and pledge with attTypeId 1 and
     * passes the JSON to recommendData. On error it only hides the loading dialog, so the list
     * keeps its previous content.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.host.example:8088/financing/financingAttachment")
                .addParams("token", token)
                .addParams("attTypeId", "1")
                .addParams("contractId", contractId)
                .addParams("pledgeId", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        recommendData(response);
                    }
                });
    }

    /**
     * Fetches the attachment names for attTypeId 1, which typeData stores for the popup picker; on
     * error tyListData keeps its previous value.
     */
    private void initTypeData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.host.example:8088/financing/financingAttachment/attachmentNameList")
                .addParams("token", token)
                .addParams("attTypeId", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        typeData(response);
                    }
                });
    }

    /**
     * tyListData is read later by showAreaPopup and by the popup's item click in onClick.
     */
    private void typeData(String response) {
        FuJianTypeBean typeBean = fuJianTypeBean(response);
        tyListData = typeBean.getData().getAttachmentNameList();
    }

    /**
     * Replaces the recycler's data with the server's attachment list for this pledge.
     */
    private void recommendData(String response) {
        UploadDataBean dataBean = uploadDataBean(response);
        List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> ListDTO = dataBean.getData().getFinancingAttachmentList();
        uploadGridViewAdapter.setDataList(ListDTO);
    }


    private void selectPic(int chooseNum) {//chooseNum需选图片的张数
        PictureSelectorConfig.initMultiConfig(this, chooseNum);
    }

    /**
     * Opens the full-size preview with the whole path list and the tapped index, launched through
     * activityLauncher so a returned list can be taken up in activityLauncherIntentCallBack.
     */
    private void viewPluImg(int position) {//查看大图
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        // Only the preview's result code is handled. The returned list becomes the new set of
        // photos, so images dropped in the preview are gone here too.
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> removePathList = result.getData().getStringArrayListExtra("img_list");

            mPicList.clear();
            mPicList.addAll(removePathList);
            mPicLists.clear();
            mPicLists.addAll(removePathList);
            // Rebuilt from scratch, so keys restart at photo0. Example: paths /p/a.jpg and
            // /p/b.jpg give the keys photo0/p/a.jpg and photo1/p/b.jpg.
            map = new LinkedHashMap<>();
            for (int i = 0; i < mPicLists.size(); i++) {
                files = new File(getFilePath(mPicLists.get(i)) + "");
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
            case R.id.ll_select_type:
                // showAreaPopup builds a new popup and list each time, so it runs before the show
                // check and before the item listener is attached.
                showAreaPopup();
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(llSelcetType, 0, 10);
                }
                ListView.setOnItemClickListener((parent, view, position, id) -> {
                    // The position indexes straight into tyListData because the popup adapter is
                    // built over that same list; the name fills the label and the id becomes
                    // attNameId.
                    tvSelcetType.setText(tyListData.get(position).getName());
                    attNameId = tyListData.get(position).getId();
                    typeSelectPopup.dismiss();

                });
                break;
            case R.id.iv_add:
                showSelectDialog();
                break;
            case R.id.tv_all_done:
                allDone();
                break;
            case R.id.tv_submit:
                // Only user type "1" may upload; every other type gets a no-permission toast.
                if(SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.USERTYPE).equals("1")){

                    // Checks the label text, which is cleared after each upload or delete, so a
                    // type has to be chosen again every time.
                    if (TextUtils.isEmpty(tvSelcetType.getText().toString())) {
                        showCusToast("请选择手续类型");
                    } else if (map == null || map.isEmpty() || mPicLists.isEmpty()){
                        showCusToast("请添加手续图片");
                    } else {
                        //这里是上传
                        upLoadData();

                    }
                }else {
                    showCusToast("暂无权限!!!");
                }

                break;

        }

    }

    /**
     * Asks for confirmation before deleting the attachment with the given id. Only the confirm
     * button calls deleteData; the close icon and the cancel button just dismiss.
     */
    public void tipDialog(String id) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;

        // Uses the 270dp dimension unless it reaches 90% of the screen width, in which case it
        // uses 75% of the width. Example: on a 480 px screen at density 2, 270dp is 540 px, which
        // is at least 432, so the width becomes 360.
        int width = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (width >= (widthPixels * 0.9)) {
            params.width = (int) (widthPixels * 0.75);
        } else {
            params.width = width;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView iv_cancle = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);

        tv_title.setText("温馨提示");
        tv_content.setText("确定删除图片？");
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(id);
                dialog.dismiss();
            }

        });
        // This later call overrides the earlier setCancelable(true), so the back key does not
        // close the dialog and only its own controls do.
        dialog.setCancelable(false);
        dialog.show();

    }

    //刪除數據
    private void deleteData(String id) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.host.example:8088/financing/financingAttachment/delete")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        deleteProcess(response);
                    }
                });
    }

    /**
     * On success it clears the chosen type, the note and the picked photos, shows the add icon
     * again in place of the grid, and reloads the uploaded list. On failure it shows the server's
     * message.
     */
    private void deleteProcess(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("删除成功！");
            attNameId = null;
            etContent.setText("");
            tvSelcetType.setText("");
            selectList.clear();
            mPicList.clear();
            mPicLists.clear();
            ivAdd.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            // 重新刷新页面数据
            initData();
        } else {
            showCusToast(bean.getMessage().toString());
        }

    }

    /**
     * Posts pledgeId to mark the pledge's attachments as complete. Both outcomes show the server's
     * message, and a network error shows nothing.
     */
    private void allDone() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.host.example:8088/financing/contractPledge/confirmAttOver")
                .addParams("token", token)
                .addParams("id", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()){
                            showCusToast(commResultBean.getMessage().toString());
                        }else {
                            showCusToast(commResultBean.getMessage().toString());
                        }
                    }
                });
    }

    //上传数据
    private void upLoadData() {
        // The note may be empty; only the type and the images are required by the submit check in
        // onClick.
        String note = etContent.getText().toString();
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Sends the ids, attTypeId 1, the note and every file in map under the multipart field
        // files. The onClick checks guarantee that attNameId is set and map is non-empty before
        // this runs.
        OkHttpUtils.post().url("http://api.host.example:8088/financing/financingAttachment/edit")
                .addParams("token", token)
                .addParams("contractId", contractId)
                .addParams("attNameId", attNameId)
                .addParams("attTypeId", "1")
                .addParams("pledgeId", pledgeId)
                .addParams("note", note)
                .files("files", map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                        showCusToast("上传失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        publishData(response);
                    }
                });

    }

    /**
     * On success it resets the type, the note, both path lists and map, refreshes both adapters
     * and swaps the grid back to the add icon, so the next upload starts empty. The server list is
     * then reloaded.
     */
    private void publishData(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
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
            // 重新刷新页面数据
            initData();
        } else {
            showCusToast(bean.getMessage().toString());
        }

    }

    /**
     * Shows a bottom sheet offering camera, gallery or cancel.
     */
    private void showSelectDialog() {
        //1.获取视图
        View dialogView = LayoutInflater.from(this).inflate(R.layout.type_select_item, null);
        //2.创建Dialog
        Dialog dialog = new Dialog(this);
        //3.设置布局,此处再设置自己所要的格式
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        //4.控制弹窗大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom at full width with a transparent window background, so only the
        // inflated layout is visible.
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();


        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height set above take effect only through this call.
        window.setAttributes(params);
        dialog.show();
        TextView tvTake = dialogView.findViewById(R.id.tv_take);
        TextView tvPhoto = dialogView.findViewById(R.id.tv_photo);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the permission flow starts, so it does not stay behind
                // the permission dialogs.
                dialog.dismiss();
                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(UploadDataPicActivity.this, "访问拍照权限说明", "用于拍摄照片作为手续图片场景使用，不设置不影响使用APP",
                        1);
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes 9 - mPicList.size() so the total stays within 9; for example, with 5
                // already picked, 4 more are allowed.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UploadDataPicActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作手续图片场景使用，不设置不影响使用APP",
                        9 - mPicList.size(), 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * First dismisses any explanation dialog kept in WindowPermissionCheck.allAlertDialog, then
     * acts on the first permission only. Request code 898 opens the camera picker and 890 opens
     * the gallery picker limited to 9 - mPicList.size().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // An empty result array means the request was interrupted, so there is nothing to act on.
        if (grantResults.length == 0) {
            return;
        }

        // Runtime permissions exist only from Marshmallow; on older versions nothing more happens
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断用户是否勾选了“不在提醒”
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {//点击--> 允许
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 9 - mPicList.size(), getPictureSelectorResultCallBackListener());
                }
            }

        }
    }

    /**
     * Given to the picker by the permission handler. Each result appends to the existing selection
     * rather than replacing it.
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {

        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Once anything is picked, the grid replaces the add icon.
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // Only items with a compressed path are added; an item that was not compressed is
                // left out of both lists.
                selectList = result;
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        String compressPath = media.getCompressPath();
                        mPicList.add(compressPath);
                        loadGridViewAdapter.notifyDataSetChanged();
                    }
                }
                // Iterates the same result again so that mPicLists gets exactly the paths just
                // added to mPicList.
                for (LocalMedia media : result) {
                    if (media.isCompressed()) {
                        String compressPath = media.getCompressPath();
                        mPicLists.add(compressPath);
                    }
                }
                //这里是得到路径动态添加file
                //准备把全部图片切换成文件流
                map = new LinkedHashMap<>();
                if (mPicLists != null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            files = new File(getFilePath(mPicLists.get(i)) + "");
                            //定义图片的name，各自累加数值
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
        // Adds nothing to the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);

    }

    //得到路径用于动态添加图片
    public static File getFilePath(String targetPath) {

        makeRootDirectory(targetPath);
        File img = null;
        try {
            img = new File(targetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;

    }

    /**
     * Creates only the last missing directory level, because it uses mkdir rather than mkdirs.
     * Exceptions are swallowed, so callers go on regardless.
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

    /**
     * Builds a new list, an adapter over tyListData and a focusable popup as wide as the type row
     * and three times its measured height. Outside touches close it.
     */
    private void showAreaPopup() {
        ListView = new ListView(this);
        typeDataListAdapter = new TypeDataListAdapter(this, tyListData);
        ListView.setAdapter(typeDataListAdapter);
        typeSelectPopup = new PopupWindow(ListView, llSelcetType.getMeasuredWidth(), llSelcetType.getMeasuredHeight() * 3, true);
        Drawable textViewBackground = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeSelectPopup.setBackgroundDrawable(textViewBackground);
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
     * Shows one name per attachment entry in the popup. getItem and getItemId both return the
     * position, so callers index into tyListData themselves, as the click listener in onClick
     * does.
     */
    class TypeDataListAdapter extends BaseAdapter {
        private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist;
        private Context context;

        public TypeDataListAdapter(Context context, List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist) {
            this.context = context;
            this.glist = glist;


        }


        @Override
        public int getCount() {
            // A null list gives zero rows, so the popup opens empty if the name list has not
            // loaded yet.
            return glist == null ? 0 : glist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and keeps its TextView in the
            // tag so reused rows skip the lookup.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.type_data_popup_items, null);
                holder.areaName = convertView.findViewById(R.id.tv_data_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.areaName.setText(glist.get(i).getName());
            return convertView;
        }


        private class ViewHolder {
            TextView areaName;

        }
    }

    /**
     * Parses with a new Gson each call; recommendData reads getData from the result without a null
     * check.
     */
    private UploadDataBean uploadDataBean(String json) {
        UploadDataBean data = new Gson().fromJson(json, UploadDataBean.class);

        return data;
    }

    /**
     * Parses the attachment-name response for typeData.
     */
    private FuJianTypeBean fuJianTypeBean(String json) {
        FuJianTypeBean data = new Gson().fromJson(json, FuJianTypeBean.class);

        return data;
    }

    /**
     * Shared by the delete, upload and confirm handlers, which all read isSuccess and getMessage
     * from the result.
     */
    private CommResultBean commResultBean(String json) {
        CommResultBean data = new Gson().fromJson(json, CommResultBean.class);

        return data;
    }
}
