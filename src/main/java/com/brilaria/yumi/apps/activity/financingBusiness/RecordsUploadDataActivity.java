/*
 * Screen for attaching document images to one financing contract, whose id comes from the
 * launching intent. On start it loads the contract's existing attachments into a horizontal list
 * and chains two requests for attachment-name options ("3", then "9"), merged into one list for a
 * drop-down popup. The user picks a name, adds images from the camera or album into a grid, and
 * submits a multipart post with a note. mPicList, mPicLists and map must stay in step, since the
 * grid shows the first and the upload sends the last. After a successful submit or delete the form
 * is reset and the attachment list is reloaded.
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
import android.view.Display;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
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
import com.brilaria.yumi.apps.adapter.LoadGridViewAdapter;
import com.brilaria.yumi.apps.adapter.UploadGridViewAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.FuJianTypeBean;
import com.brilaria.yumi.apps.bean.UploadDataBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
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
 * 融资业务上传资料
 */
public class RecordsUploadDataActivity extends BaseActivity implements View.OnClickListener {
    private EditText etContent;
    private TextView tvSubmit, tvSelcetType;
    private LinearLayout llBack, llSelcetType;
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager gridLayoutManager;
    private ImageView ivAdd;
    private GridView gridView;
    private PopupWindow typeSelectPopup;
    /**
     * Name options for the popup: set by typeData from the "3" response, then getOtherData inserts
     * the "9" names at the front; null until the first response arrives.
     */
    private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> tyListData;
    private ListView listView;
    private TypeDataListAdapter typeDataListAdapter;
    private LoadGridViewAdapter loadGridViewAdapter;
    private UploadGridViewAdapter uploadGridViewAdapter;
    /**
     * Id of the chosen name option, sent as attNameId on submit; reset to null after a successful
     * submit or delete.
     */
    private String attNameId = null;
    /**
     * Read once in onCreate and sent by both the attachment load and the upload.
     */
    private String contractId;
    /**
     * Records that Glide was paused by a drag or fling, so the idle state resumes requests only
     * after a pause.
     */
    private boolean sIsScrolling;
    /**
     * Paths shown in the image grid; cleared and refilled in place, followed by
     * notifyDataSetChanged on the grid adapter.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Last picker result; replaced on each pick and cleared on reset.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Paths used to build the upload map, kept in step with mPicList by the picker callback and
     * the preview result.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    /**
     * Multipart files sent under "files". It is null until images are picked, and submit refuses
     * while it is null or empty.
     */
    private Map<String, File> map = null;
    /**
     * Scratch holder for the File being added to map in a loop.
     */
    private File files;

    /**
     * Order matters: contractId must be read before initData sends it, and initView must find
     * gridView before initGridView attaches its adapter. The two network loads then run
     * independently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the keyboard opens over the note field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_reverse_change);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        contractId = getIntent().getStringExtra("contractId");
        initView();
        initGridView();
        initData();
        initTypeData();
    }

    /**
     * Binds mPicList to the grid and routes taps either to the full-screen preview or to the album
     * picker.
     */
    private void initGridView() {
        //数据适配器
        loadGridViewAdapter = new LoadGridViewAdapter(this, mPicList);
        gridView.setAdapter(loadGridViewAdapter);
        //添加图片点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap on the last visible cell opens the picker, with the limit being three
                // minus the images already held. With 2 images the picker allows 1 more. With
                // exactly 1 image the tap opens the preview instead.
                if (position == adapterView.getChildCount() - 1) {
                    //添加图片
                    if (mPicList.size() == 1) {
                        viewPluImg(position);
                    } else {
                        PictureSelectorConfig.showPictureSelectorPhoto(RecordsUploadDataActivity.this,
                                3 - mPicList.size(), getPictureSelectorResultCallBackListener());
                    }
                } else {
                    //图片预览
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Finds the views and wires clicks to onClick. The horizontal attachment list starts with an
     * empty list that recommendData fills later.
     */
    private void initView() {
        etContent = (EditText) findViewById(R.id.et_content);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        gridView = (GridView) findViewById(R.id.gridView);
        tvSelcetType = (TextView) findViewById(R.id.tv_type_name);
        llSelcetType = (LinearLayout) findViewById(R.id.ll_select_type);
        recommendRecyclerView = findViewById(R.id.rl_recyclerview);
        gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        uploadGridViewAdapter = new UploadGridViewAdapter(this, new ArrayList<>(), this);
        recommendRecyclerView.setAdapter(uploadGridViewAdapter);
        // The list's size does not change with its content, so RecyclerView can skip re-measuring
        // on adapter updates.
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSelcetType.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        //设置滑动事件，状态分为三种滑动，空闲和停止
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //滑动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        Glide.with(RecordsUploadDataActivity.this).pauseRequests();
                        break;
                    //停止滑动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (sIsScrolling) {
                            Glide.with(RecordsUploadDataActivity.this).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Fetches the contract's existing attachments of type "3" and passes the JSON to
     * recommendData. On failure it only hides the progress dialog. It runs again after each
     * successful submit or delete to refresh the list.
     */
    private void initData() {

        String token = SharedPreferencesUtil.getinstance(
                RecordsUploadDataActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8088/financing/financingAttachment")
                .addParams("token", token)
                .addParams("attTypeId", "3")
                .addParams("contractId", contractId)
                .build().execute(new StringCallback() {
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
     * Fetches the type "3" name options. Success goes to typeData, which starts the "9" request,
     * so the second request never runs before tyListData exists.
     */
    private void initTypeData() {

        String token = SharedPreferencesUtil.getinstance(RecordsUploadDataActivity.this)
                .getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8088/financing/financingAttachment/attachmentNameList")
                .addParams("token", token)
                .addParams("attTypeId", "3")
                .build().execute(new StringCallback() {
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

    /**
     * Must assign tyListData before calling getOtherData, because that request's callback adds
     * into this same list.
     */
    private void typeData(String response) {
        FuJianTypeBean bean = fuJianTypeBean(response);
        tyListData = bean.getData().getAttachmentNameList();
        getOtherData();
    }

    private void getOtherData() {
        String token = SharedPreferencesUtil.getinstance(RecordsUploadDataActivity.this)
                .getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8088/financing/financingAttachment/attachmentNameList")
                .addParams("token", token)
                .addParams("attTypeId", "9")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                FuJianTypeBean bean = fuJianTypeBean(response);
                List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> otherList = bean.getData().getAttachmentNameList();
                // Inserting at index 0 puts the "9" names first: type 3 [A, B] and type 9 [X] give
                // [X, A, B]. showAreaPopup builds its adapter from this list on each open, so
                // later opens show the merged order.
                tyListData.addAll(0, otherList);
            }
        });
    }

    /**
     * Parses the attachment response and hands its list to the horizontal adapter.
     */
    private void recommendData(String response) {
        UploadDataBean bean = uploadDataBean(response);
        List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> dataList =
                bean.getData().getFinancingAttachmentList();
        uploadGridViewAdapter.setDataList(dataList);
    }

    /**
     * 选择图片
     */
    private void selectPic(int selectSize) {
        PictureSelectorConfig.initMultiConfig(this, selectSize);
    }

    /**
     * 大图预览
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(RecordsUploadDataActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    /**
     * Handles only results carrying RESULT_CODE_VIEW_IMG. It rebuilds mPicList, mPicLists and map
     * from the list the preview returns, so the upload matches what the grid shows.
     */
    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> imgList = result.getData().getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgList);
            mPicLists.clear();
            mPicLists.addAll(imgList);
            map = new LinkedHashMap<>();
            for (int i = 0; i < mPicLists.size(); i++) {
                files = new File(mPicLists.get(i));
                // The key joins "photo", the index and the path. Index 0 with path /a/b.jpg gives
                // "photo0/a/b.jpg".
                map.put("photo" + i + String.valueOf(files), files);
            }
            loadGridViewAdapter.notifyDataSetChanged();
            // The add button shows only when no images remain; otherwise the grid replaces it.
            ivAdd.setVisibility(mPicList.isEmpty() ? View.VISIBLE : View.GONE);
            gridView.setVisibility(mPicList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Single handler for back, the type selector, submit and the add button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Each tap builds a fresh ListView and popup in showAreaPopup, then attaches the row
            // listener to that new ListView.
            case R.id.ll_select_type:
                showAreaPopup();
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(llSelcetType, 0,
                            10);
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen name goes into the label, which submit later checks, and its
                        // id goes into attNameId, which submit sends.
                        tvSelcetType.setText(tyListData.get(position).getName());
                        attNameId = tyListData.get(position).getId();
                        typeSelectPopup.dismiss();
                    }
                });
                break;
            // Submit checks in order: the stored user type must be "1", a name must be shown in
            // the label, and map must hold at least one file. Only then does it call upLoadData.
            case R.id.tv_submit:
                String userType = SharedPreferencesUtil.getinstance(RecordsUploadDataActivity.this).getString(SharedPreferencesUtil.USERTYPE);
                if (!userType.equals("1")) {
                    showCusToast("暂无权限!!!");
                    return;
                }
                if (TextUtils.isEmpty(tvSelcetType.getText().toString())) {
                    showCusToast("请选择手续类型");
                    return;
                }
                if (map == null || map.isEmpty()) {
                    showCusToast("请添加手续图片");
                    return;
                }
                upLoadData();
                break;
            case R.id.iv_add:
                showSelectDialog();
                break;
        }
    }

    /**
     * 提示框
     */
    public void tipDialog(String attachmentId) {
        final Dialog dialog = new Dialog(RecordsUploadDataActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        // If the 270dp width is at least 90% of the screen, the dialog uses 75% of the screen
        // instead. On a 720px screen, 810px is at least 648px, so 540px is used. On a 1080px
        // screen, 810px is below 972px and is kept.
        int mWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (mWidth >= width * 0.9) {
            params.width = (int) (width * 0.75);
        } else {
            params.width = mWidth;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        title.setText("温馨提示");
        content.setText("确定删除图片？");
        cancel.setOnClickListener(new View.OnClickListener() {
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
                deleteData(attachmentId);
                dialog.dismiss();
            }
        });
        // Replaces the earlier setCancelable(true), so the back key no longer closes the dialog
        // and only its own controls do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the attachment id for deletion. The response goes to deleteProcess; on a network error
     * it hides the progress dialog and shows a failure toast.
     */
    private void deleteData(String id) {
        String token = SharedPreferencesUtil.getinstance(RecordsUploadDataActivity.this)
                .getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8088/financing/financingAttachment/delete")
                .addParams("token", token)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                deleteProcess(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("删除失败，请稍后重试");
            }
        });
    }

    /**
     * On success it clears every form field and sets map to null, so submit is blocked until new
     * images are picked, then reloads the attachments. Otherwise it shows the server's message.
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
            map = null;
            ivAdd.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            initData();
        } else {
            showCusToast(bean.getMessage().toString());
        }
    }

    /**
     * Builds the multipart request from contractId, attNameId, the fixed type "3", the note text
     * and the files in map. The response goes to publishData.
     */
    private void upLoadData() {
        String content = etContent.getText().toString();
        String token = SharedPreferencesUtil.getinstance(RecordsUploadDataActivity.this)
                .getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8088/financing/financingAttachment/edit")
                .addParams("token", token)
                .addParams("contractId", contractId)
                .addParams("attNameId", attNameId)
                .addParams("attTypeId", "3")
                .addParams("note", content)
                .files("files", map)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                publishData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("提交失败，请稍后重试");
            }
        });
    }

    /**
     * On success it resets the form like deleteProcess but empties map in place instead of nulling
     * it; the submit check treats both the same. Both adapters are refreshed and initData reloads
     * the server list.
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
            mPicLists.clear();
            map.clear();
            loadGridViewAdapter.notifyDataSetChanged();
            uploadGridViewAdapter.notifyDataSetChanged();
            ivAdd.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            initData();
        } else {
            showCusToast(bean.getMessage().toString());
        }
    }

    /**
     * Bottom sheet offering camera, album or cancel. Each choice first closes the sheet, then goes
     * through WindowPermissionCheck. The permission outcome returns through
     * onRequestPermissionsResult.
     */
    private void showSelectDialog() {
        View dialog_view = LayoutInflater.from(this).inflate(
                R.layout.type_select_item, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Full width and content height, so the sheet spans the bottom edge.
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(mParams);
        dialog.show();
        TextView tvPhoto = (TextView) dialog_view.findViewById(R.id.tv_photo);
        TextView tvTake = (TextView) dialog_view.findViewById(R.id.tv_take);
        TextView tvCancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);

        // 拍照
        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(
                        RecordsUploadDataActivity.this,
                        "访问拍照权限说明",
                        "用于拍摄照片作为倒仓/换仓手续场景使用，不设置不影响使用APP",
                        1);
            }
        });

        // 找到相册图片
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(
                        RecordsUploadDataActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明",
                        "用于选择照片作为倒仓/换仓手续单场景使用，不设置不影响使用APP",
                        1, 1);
            }
        });
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Closes the explanation dialog that WindowPermissionCheck keeps in a static field and clears
     * that reference, so it is not dismissed twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限申请关闭
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Android delivers an empty results array when the request was interrupted, so there is
        // nothing to act on.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first permission in the request decides the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial with no rationale to show means the system will not ask again, so a tip
                // dialog is shown using activityLauncher instead of a toast.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    WindowPermissionCheck.showDialogTipUserRequestPermission(
                            RecordsUploadDataActivity.this,
                            requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用",
                            activityLauncher);
                } else {
                    Toast.makeText(RecordsUploadDataActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RecordsUploadDataActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // Code 898 opens the camera picker and 890 opens the album picker limited to one
                // image; any other code only shows the toast.
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(RecordsUploadDataActivity.this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(RecordsUploadDataActivity.this, 1, getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    /**
     * Picker result handler shared by the camera, the album and the grid's add tap. Only
     * compressed items are kept, as their compressed paths. Picks are appended to both path lists,
     * while map is rebuilt from the whole of mPicLists. With 1 path held and 2 compressed picks,
     * mPicLists holds 3 and map gets keys photo0, photo1 and photo2.
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                selectList = result;
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.isCompressed()) {
                        final String realPath = localMedia.getCompressPath();
                        mPicList.add(realPath);
                        loadGridViewAdapter.notifyDataSetChanged();
                    }
                }

                for (LocalMedia localMedia : result) {
                    if (localMedia.isCompressed()) {
                        final String realPath = localMedia.getCompressPath();
                        mPicLists.add(realPath);
                    }
                }
                map = new LinkedHashMap<>();
                if (mPicLists != null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            // getFilePath also creates the parent directory before wrapping the
                            // path.
                            files = new File(String.valueOf(getFilePath(mPicLists.get(i))));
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes sure the parent directory exists, then wraps the path as a File. It returns null only
     * when the File constructor throws.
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
     * Creates the missing parent directories for a path. The mkdirs result is not checked, and
     * exceptions are only printed.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath).getParentFile();
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new ListView, adapter and popup on every call, all sharing tyListData. The popup is
     * as wide as the selector row and three row heights tall: a 120px row gives a 360px popup.
     * Being focusable and touchable outside, it closes on an outside tap.
     */
    private void showAreaPopup() {
        listView = new ListView(RecordsUploadDataActivity.this);
        typeDataListAdapter = new TypeDataListAdapter(RecordsUploadDataActivity.this, tyListData);
        listView.setAdapter(typeDataListAdapter);
        typeSelectPopup = new PopupWindow(listView, llSelcetType.getMeasuredWidth(),
                llSelcetType.getMeasuredHeight() * 3, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeSelectPopup.setBackgroundDrawable(drawable);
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
     * Parses with a fresh Gson. Malformed JSON makes Gson throw inside the network callback.
     */
    private UploadDataBean uploadDataBean(String response) {
        return new Gson().fromJson(response, UploadDataBean.class);
    }

    private FuJianTypeBean fuJianTypeBean(String response) {
        return new Gson().fromJson(response, FuJianTypeBean.class);
    }

    private CommResultBean commResultBean(String response) {
        return new Gson().fromJson(response, CommResultBean.class);
    }

    /**
     * Popup adapter showing the name of each option; a null list counts as zero rows.
     */
    class TypeDataListAdapter extends BaseAdapter {
        private Context context;
        private List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> glist; // 附件名称列表

        public TypeDataListAdapter(Context context, List<FuJianTypeBean.DataDTO.AttachmentNameListDTO> list) {
            this.context = context;
            this.glist = list;
        }

        @Override
        public int getCount() {
            return glist == null ? 0 : glist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry; the row click handler reads
            // tyListData directly.
            return position;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is offered and stores its TextView in a holder
         * tag, so reused rows skip findViewById.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                //创建视图
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.type_data_popup_items, null);
                holder.areaName = (TextView) view.findViewById(R.id.tv_data_name);
                //绑定数据
                view.setTag(holder);
            } else {
                //复用视图
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.areaName.setText(glist.get(i).getName());

            return view;
        }

        private class ViewHolder {
            TextView areaName;
        }
    }
}
