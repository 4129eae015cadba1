/*
 * Edits an existing spot-goods listing. On creation it loads the bundled province data, wires the
 * form, and fetches the listing named by the intent's "id", so the fields, location, review state
 * and up to three images are filled in. New pictures come through a permission check and the
 * picture selector; their local paths are kept apart from the server image URLs, and only the
 * local ones are uploaded. Text watchers add comparison signs to the quality fields as the user
 * types. Submitting checks the required fields, asks for confirmation and posts the edit, with a
 * files part only once a picture has been picked; another dialog deletes the listing.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.MainConstant;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.activity.commnuity.PlusImageActivity;
import com.brilaria.yumi.apps.adapter.GridViewAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CodeListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.JsonBean;
import com.brilaria.yumi.apps.bean.ZSGoodsDetailBean;
import com.brilaria.yumi.apps.utils.GetJsonDataUtil;
import com.brilaria.yumi.apps.utils.ProvinceCityAreaPicker;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpdateGoodsPublishActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvBuySale,tvVariety,tvYear,tvPosition,tvSubmit,tvState;
    private EditText etRz,etSf,etZz,etMbl,etPrice,etNum,etPhone,etBz;
    private ImageView ivAdd;
    private String token;
    private LinearLayout llBuySale,llBack;
    private CustomDatePicker datePickerStart;
    /**
     * Last batch returned by the picture selector; it is replaced on each pick, so only the newest
     * batch is held here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Everything the image grid shows: server URLs loaded for the existing listing, followed by
     * local compressed paths picked on this screen.
     */
    private ArrayList<String>mPicList=new ArrayList<>();
    /**
     * Only the local compressed paths picked on this screen, across all picks; these are the
     * images that get uploaded, never the server URLs in mPicList.
     */
    private ArrayList<String>mPicLists=new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private GridView gridView;
    /**
     * Upload parts built from mPicLists; it stays null until the first pick, and postData uses
     * null to send the edit without a files part.
     */
    private Map<String, File> map = null;
    private File files;
    /**
     * These hold the place names chosen in the picker or loaded from the listing, and postData
     * sends them as province, city and county.
     */
    private String  provinceCode,cityCode,areaCode;
    private TextView tvDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_goods_publish);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // The province data is parsed from assets before the views are wired.
        initJsonData();
        initView();
        // The adapter is created here, after initView has started the detail request;
        // getDetailData notifies this adapter when it adds image URLs, and that request completes
        // asynchronously.
        initGridView();
    }

    private void initGridView() {
        // The adapter receives mPicList itself, so later changes must modify that list in place
        // and then notify the adapter.
        mGridViewAddImgAdapter = new GridViewAdapter(this,mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否是拍照按钮
                if (position == parent.getChildCount() - 1) {
                    // With nine pictures the last cell is a picture, so it is previewed. Otherwise
                    // the photo permission flow starts with a quota of 3 minus the current count,
                    // e.g. 1 loaded image leaves room for 2.
                    if (mPicList.size() == 9) {
                        //直接预览
                        viewPluImg(position);
                    } else {
                        //选择照片
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UpdateGoodsPublishActivity.this,"访问您设备上的照片、媒体内容和文件权限说明","用于选择照片作为现货图片场景使用，不设置不影响使用APP",3-mPicList.size(),1);
                    }
                } else {
                    // Any other cell opens the preview at the tapped index.
                    viewPluImg(position);
                }

            }
        });
    }

    public  static  final  int  CODE=100;

    /**
     * Opens the preview screen with the whole list and the start index; the edited list comes back
     * through activityLauncherIntentCallBack.
     */
    private void viewPluImg(int position) {

        Intent intent = new Intent(UpdateGoodsPublishActivity.this,PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list",mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);

    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);

        // Only the preview screen's result code is handled; other results are left to the base
        // class.
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG){

            ArrayList<String> currentList = result.getData().getStringArrayListExtra("img_list");
            //gridview集合以及adapter的list要操作一起，不要单独分开
            mPicList.clear();
            // The list is cleared and refilled rather than replaced, so it stays the same object
            // the adapter was given.
            mPicList.addAll(currentList);
            // Local paths the user removed in the preview are dropped from the upload set. For
            // example, picks a and b with a deleted leave mPicLists as b.
            mPicLists.retainAll(currentList);
            // The map exists only after a pick; when it does, it is rebuilt so that removed images
            // are not uploaded.
            if (map != null) {
                map.clear();
                for (int i = 0; i < mPicLists.size(); i++) {
                    // Keys join "photo", the index and the file path, e.g. "photo0/sdcard/x.jpg",
                    // so each key is distinct; the LinkedHashMap keeps pick order.
                    files = new File(String.valueOf(getFilePath(mPicLists.get(i))));
                    map.put("photo" + i + files, files);
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this,maxTotal);

    }



    private void initView() {

        tvDel = findViewById(R.id.tv_delete);
        tvState = findViewById(R.id.tv_state);
        llBack = findViewById(R.id.ll_back);
        gridView = findViewById(R.id.gridView);
        ivAdd = findViewById(R.id.iv_add);
        llBuySale = findViewById(R.id.ll_buy_sale);
        tvBuySale = findViewById(R.id.tv_buy_sale);
        tvVariety = findViewById(R.id.tv_variety);
        tvYear = findViewById(R.id.tv_year);
        etRz = findViewById(R.id.et_rz);
        etSf = findViewById(R.id.et_sf);
        etZz = findViewById(R.id.et_zz);
        etMbl = findViewById(R.id.et_mbl);
        etPrice = findViewById(R.id.et_price);
        etNum = findViewById(R.id.et_num);
        tvPosition = findViewById(R.id.tv_position);
        etPhone = findViewById(R.id.et_phone);
        etBz = findViewById(R.id.et_bz);
        tvSubmit = findViewById(R.id.tv_submit);

        llBuySale.setOnClickListener(this);
        tvVariety.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvPosition.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        etRz.addTextChangedListener(rzEdit);
        etSf.addTextChangedListener(sfEdit);
        etZz.addTextChangedListener(zzEdit);
        etMbl.addTextChangedListener(mblEdit);
        // The token has to be read before getGoodsDetailData, because that request sends it.
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        getGoodsDetailData();
    }

    /**
     * Loads the listing named by the intent's "id" extra; the response goes to getDetailData.
     */
    private void getGoodsDetailData() {

        OkHttpUtils.post().url("http://api.spot-trade.example:8082/api/goods/getDetail?")
                .addParams("id",getIntent().getStringExtra("id"))
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Without the listing the form cannot be filled, so a failed request
                        // closes the screen.
                        showCusToast("加载失败，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getDetailData(response);
                    }

                });
    }

    /**
     * Parses the detail response and copies each field into the form. It also stores the location
     * names for resubmission, sets the add button or grid, shows the review state and adds the
     * server image URLs to the grid.
     */
    private void getDetailData(String response) {

        ZSGoodsDetailBean zsGoodsDetailBean = zsGoodsDetailBean(response);
        if(zsGoodsDetailBean.isSuccess()){
            // Type "0" means buy; every other value shows sell, and postData maps the text back to
            // "0" or "1".
            if(zsGoodsDetailBean.getData().getType().equals("0")){
                tvBuySale.setText("买货");
            }else {
                tvBuySale.setText("卖货");
            }
            tvVariety.setText(zsGoodsDetailBean.getData().getVariety());
            tvYear.setText(zsGoodsDetailBean.getData().getProductYear());
            etRz.setText(zsGoodsDetailBean.getData().getUnit());
            etSf.setText(zsGoodsDetailBean.getData().getMoisture());
            etZz.setText(zsGoodsDetailBean.getData().getImpurity());
            etMbl.setText(zsGoodsDetailBean.getData().getMoldyKernel());
            etPrice.setText(zsGoodsDetailBean.getData().getPrice());
            etNum.setText(zsGoodsDetailBean.getData().getNum());
            // The location text is built in steps. Province alone; province plus city when only
            // the city is set; all three when city and county are both set. A county without a
            // city leaves just the province.
            if(!TextUtils.isEmpty(zsGoodsDetailBean.getData().getProvince())){
                tvPosition.setText(zsGoodsDetailBean.getData().getProvince());
            }
            if(!TextUtils.isEmpty(zsGoodsDetailBean.getData().getCity())&&TextUtils.isEmpty(zsGoodsDetailBean.getData().getCounty())){
                tvPosition.setText(zsGoodsDetailBean.getData().getProvince()+zsGoodsDetailBean.getData().getCity());
            }
            if(!TextUtils.isEmpty(zsGoodsDetailBean.getData().getCity())&&!TextUtils.isEmpty(zsGoodsDetailBean.getData().getCounty())){
                tvPosition.setText(zsGoodsDetailBean.getData().getProvince()+zsGoodsDetailBean.getData().getCity()+zsGoodsDetailBean.getData().getCounty());
            }
            etPhone.setText(zsGoodsDetailBean.getData().getPhone());
            etBz.setText(zsGoodsDetailBean.getData().getNote());
            // The raw names are kept so that an unchanged location is sent back exactly as loaded.
            provinceCode=zsGoodsDetailBean.getData().getProvince();
            cityCode=zsGoodsDetailBean.getData().getCity();
            areaCode=zsGoodsDetailBean.getData().getCounty();
            // A listing with images shows the grid; without images it shows the single add button.
            if(!TextUtils.isEmpty(zsGoodsDetailBean.getData().getImage())){
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else {
                ivAdd.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            // State "0" hides the label, "1" shows under review, and any other value shows
            // rejected.
            if (zsGoodsDetailBean.getData().getState().equals("0")) {
                tvState.setVisibility(View.GONE);
            }else if(zsGoodsDetailBean.getData().getState().equals("1")){
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("(该信息审核中,通过后可见)");
            }else {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("(审核未通过)");
            }
            // The image field is a comma-separated list of ids. Each id is appended to the gridfs
            // base URL, so "a,b" becomes two URLs in the grid.
            if(!TextUtils.isEmpty(zsGoodsDetailBean.getData().getImage())){
                String[] split = zsGoodsDetailBean.getData().getImage().split(",");
                imgList =new ArrayList<>();
                if(split.length==1){
                    String img1 = split[0];
                    String imgUrl1 = "http://api.spot-trade.example:8082/gridfs/" + img1;
                    mPicList.add(imgUrl1);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }else if (split.length == 2){
                    String img1 = split[0];
                    String img2 = split[1];
                    String imgUrl1 = "http://api.spot-trade.example:8082/gridfs/" + img1;
                    String imgUrl2 = "http://api.spot-trade.example:8082/gridfs/" + img2;
                    mPicList.add(imgUrl1);
                    mPicList.add(imgUrl2);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }else {
                    // With three or more entries, only the first three are shown.
                    String img1 = split[0];
                    String img2 = split[1];
                    String img3 = split[2];
                    String imgUrl1 = "http://api.spot-trade.example:8082/gridfs/" + img1;
                    String imgUrl2 = "http://api.spot-trade.example:8082/gridfs/" + img2;
                    String imgUrl3 = "http://api.spot-trade.example:8082/gridfs/" + img3;
                    mPicList.add(imgUrl1);
                    mPicList.add(imgUrl2);
                    mPicList.add(imgUrl3);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
            }
        }else {
            // The server's message is shown and the form stays empty.
            showCusToast(zsGoodsDetailBean.getMessage().toString());
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_add:
                // The picker quota is 3 minus the images already in the grid, matching the grid's
                // add tile.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UpdateGoodsPublishActivity.this,"访问您设备上的照片、媒体内容和文件权限说明","用于选择照片作为现货图片场景使用，不设置不影响使用APP",3-mPicList.size(),1);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_buy_sale:
                buySaleDialog();
                break;
            case R.id.tv_variety:
                varietyDialog();
                break;
            case R.id.tv_year:
                // A new picker is built on each tap, so its end bound is always the current time.
                initDatePickers(tvYear,"生产年份");
                //当前时间
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String nowTime = formatter.format(new Date());
                // The formatted date contains no space, so split leaves it whole and the picker
                // opens on today.
                datePickerStart.show(nowTime.split(" ")[0]);
                break;
            //提交
            case R.id.tv_submit:

                // Validation runs first; the request is sent only after the confirmation dialog.
                judgeIsNull();

                break;
            case R.id.tv_position:
                // Only the select callback is used: it shows the joined names and stores each one
                // for submission.
                ProvinceCityAreaPicker provinceCityAreaPicker = new ProvinceCityAreaPicker(new ProvinceCityAreaPicker.onCode() {
                    @Override
                    public void resultCode(String s, String c, String a) {


                    }


                }, this, new ProvinceCityAreaPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {

                        tvPosition.setText(province + city + area);
                        provinceCode=province;
                        cityCode=city;
                        areaCode=area;
                    }
                });
                // The picker is shown as a popup anchored at the bottom of the window.
                provinceCityAreaPicker.showAtLocation(tvPosition, Gravity.BOTTOM,0, 0);
                break;
            case R.id.tv_delete:
                // Deletion uses the same "id" extra that loaded the listing.
                delDaliog(getIntent().getStringExtra("id"));
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The explanation dialog shown by WindowPermissionCheck is kept statically, so it is
        // dismissed and cleared here before the result is handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果请求返回之前，对话框没有取消，那么就取消
        if (WindowPermissionCheck.allAlertDialog !=null){
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog=null;
        }
        // Runtime permission results are handled only from API 23 on, and only the first
        // permission in the request is checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (grantResults[0] !=PackageManager.PERMISSION_GRANTED){
                // If the system will no longer show the rationale, the user has chosen not to be
                // asked again, so a dialog points them to settings. Request code 898 means camera;
                // any other code means the gallery.
                if(!shouldShowRequestPermissionRationale(permissions[0])){
                    // 898：拍照请求，其余为相册请求
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this,requestCode== 898?"访问您设备上的摄像头不可用":"访问您设备上的照片、媒体内容和文件不可用",activityLauncher);
                }else {
                    // A plain denial only shows a toast, so the request can be made again later.
                    Toast.makeText(this,"权限未授予",Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this,"权限获取成功",Toast.LENGTH_SHORT).show();
                // After a grant, 898 opens the camera for one shot; 890 opens the gallery with the
                // remaining quota of 3 minus the grid size.
                if(requestCode== 898){
                    PictureSelectorConfig.showPictureSeletorCamera(this,this.getPictureSelectorResultCallBackListener());//单拍
                }else if (requestCode== 890){
                    PictureSelectorConfig.showPictureSelectorPhoto(this,3-mPicList.size(),getPictureSelectorResultCallBackListener());

                }
            }
        }

    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Receives picker results. Compressed paths go to both the grid list and the upload list,
        // and the upload map is rebuilt from all local picks so far.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectList) {
                // After any pick the grid replaces the single add button.
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                UpdateGoodsPublishActivity.this.selectList = selectList;
                List<LocalMedia> list = UpdateGoodsPublishActivity.this.selectList;

                // Only compressed items are added, so an uncompressed item leaves no entry in
                // either list.
                for (LocalMedia localMedia : list) {
                    if (localMedia.isCompressed()) {

                        String path_pic_true = localMedia.getCompressPath();
                        mPicList.add(path_pic_true);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }
                }


                // Runs over the same batch again, adding the same paths to the upload list.
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.isCompressed()) {

                        String path_pic_true = localMedia.getCompressPath();
                        mPicLists.add(path_pic_true);
                    }
                }

                // A new map replaces the old one each time, and it is rebuilt below from the
                // cumulative mPicLists.
                map = new LinkedHashMap<String, File>();

                if (mPicLists != null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            // The keys use the same "photo"+index+path pattern as the preview
                            // callback, so both rebuilds agree.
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

    /**
     * Shows a centred 300dp confirmation dialog; confirming shows the loading indicator and
     * deletes listing no.
     */
    private void delDaliog(final String no) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.del_goods_dialog, null);
        final         Dialog infoDialog = new Dialog(this);
        infoDialog.setContentView(dialogView);
        infoDialog.setCanceledOnTouchOutside(true);
        Window window = infoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //测量屏幕
        Rect rectf = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectf);
        // dip2px turns 300dp into pixels for the current screen density.
        params.width =dip2px(this,300);
        final Button btn_cancel=(Button)infoDialog.findViewById(R.id.btn_cancel);
        final Button btn_sure=(Button)infoDialog.findViewById(R.id.btn_sure);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width set in params only applies once the attributes are written back to the window.
        window.setAttributes(params);
        infoDialog.setCanceledOnTouchOutside(true );
        infoDialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the request runs; DelApply closes it on a server
                // failure, or closes the whole screen on success.
                showNetLoadingProgressDialog(null);
                DelApply(no,infoDialog);
            }
        });
    }

    /**
     * Posts the delete for listing no. Success finishes the activity; a server refusal closes the
     * dialog and shows the message.
     */
    private void DelApply(String no,Dialog dialog) {

        OkHttpUtils.post().url("http://api.spot-trade.example:8082/api/goods/delete?")
                .addParams("token",token)
                .addParams("id",no)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error only hides the loading indicator, so the confirmation
                        // dialog stays open.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        hideNetLoadingProgressDialog();
                        CommResultBean delResultBean = commResultBean(response);
                        if(delResultBean.isSuccess()){
                            showCusToast("删除成功");
                            finish();
                        }else {
                            dialog.dismiss();
                            showCusToast(delResultBean.getMessage().toString());
                        }
                    }

                });

    }

    private void selectPosition() {

        OkHttpUtils.post().url("http://api.spot-trade.example:8082/api/goods/getAddressJsonStr?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }

                });
    }

    //判断是否为空
    private void judgeIsNull() {

        // Fields are checked in form order and the first empty one stops submission with its own
        // toast. Phone and note are optional.
        if(TextUtils.isEmpty(tvBuySale.getText().toString())){
            showCusToast("请选择买货还卖货");
            return;
        }
        if(TextUtils.isEmpty(tvVariety.getText().toString())){
            showCusToast("请选择品种");
            return;
        }
        if(TextUtils.isEmpty(tvYear.getText().toString())){
            showCusToast("请选择生产年份");
            return;
        }
        if(TextUtils.isEmpty(etRz.getText().toString())){
            showCusToast("请输入容重");
            return;
        }
        if(TextUtils.isEmpty(etSf.getText().toString())){
            showCusToast("请输入水份");
            return;
        }
        if(TextUtils.isEmpty(etZz.getText().toString())){
            showCusToast("请输入杂质");
            return;
        }
        if(TextUtils.isEmpty(etMbl.getText().toString())){
            showCusToast("请输入霉变粒");
            return;
        }
        if(TextUtils.isEmpty(etPrice.getText().toString())){
            showCusToast("请输入价格");
            return;
        }
        if(TextUtils.isEmpty(etNum.getText().toString())){
            showCusToast("请输入数量");
            return;
        }
        if(TextUtils.isEmpty(tvPosition.getText().toString())){
            showCusToast("请选择位置");
            return;
        }
        // The texts still carry the signs the watchers added, e.g. "≥750" and "≤14", and they are
        // sent that way.
        String buysale = tvBuySale.getText().toString();
        String variety = tvVariety.getText().toString();
        String year = tvYear.getText().toString();
        String rz = etRz.getText().toString();
        String sf = etSf.getText().toString();
        String zz = etZz.getText().toString();
        String mbl = etMbl.getText().toString();
        String price = etPrice.getText().toString();
        String num = etNum.getText().toString();
        String phone = etPhone.getText().toString();
        String bz = etBz.getText().toString();

        // Location goes as the stored names, not the displayed text, so only a picker choice or
        // the loaded listing can change it.
        showTipsDialog(buysale,variety,year,rz,sf,zz,mbl,price,num,provinceCode,cityCode,areaCode,phone,bz);
    }

    /**
     * Confirmation step: back and cancel just close the dialog, and sure closes it and submits the
     * captured values.
     */
    private void showTipsDialog(final String buysale, final String variety, final String year, final String rz, final String sf, final String zz, final
    String mbl, final String price, final String num, final String provinceCode, final String cityCode, final String areaCode,final String phone,final String bz) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.publish_tips_dialog, null);
        final Dialog infoDialog = new Dialog(this);
        infoDialog.setContentView(dialogView);
        infoDialog.setCanceledOnTouchOutside(true);
        Window window = infoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //测量屏幕
        Rect rectf = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectf);
        params.width =dip2px(this,300);
        final TextView tvCancel=(TextView)infoDialog.findViewById(R.id.tv_cancel);
        final TextView tvSure=(TextView)infoDialog.findViewById(R.id.tv_sure);
        final ImageView ivBack=(ImageView)infoDialog.findViewById(R.id.iv_back);

         window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.show();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
       tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                postData(buysale,variety,year,rz,sf,zz,mbl,price,num,provinceCode,cityCode,areaCode,phone,bz);
            }
        });
    }

    /**
     * Posts the edit for the intent's listing id; the response goes to showContractTemplate.
     */
    private void postData(String buysale, String variety, String year, String rz, String sf, String zz, String mbl, String price, String num, String provinceCode, String cityCode, String areaCode, String phone, String bz) {

        String c="";
        // The displayed buy/sell text is mapped back to the type code: "0" for buy, "1" for
        // anything else.
        if(buysale.equals("买货")){
            c="0";
        }else {
            c="1";
        }

        // If nothing was picked on this screen the map is null, so the request carries fields only
        // and no files part.
        if(map==null){
            OkHttpUtils.post().url("http://api.spot-trade.example:8082/api/goods/edit?")
                    .addParams("id",getIntent().getStringExtra("id"))
                    .addParams("token",token)
                    .addParams("type",c)
                    .addParams("variety",variety)
                    .addParams("productYear",year)
                    .addParams("unit",rz)
                    .addParams("moisture",sf)
                    .addParams("impurity",zz)
                    .addParams("moldyKernel",mbl)
                    .addParams("price",price)
                    .addParams("num",num)
                    .addParams("province",provinceCode)
                    .addParams("city",cityCode)
                    .addParams("county",areaCode)
                    .addParams("phone",phone)
                    .addParams("note",bz)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("发布失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Success and failure are both decided by the parsed response.
                            showContractTemplate(response);
                        }

                    });
        }else {
            // Same fields as above, plus a multipart "files" part holding each local image in the
            // map.
            OkHttpUtils.post().url("http://api.spot-trade.example:8082/api/goods/edit?")
                    .addParams("id",getIntent().getStringExtra("id"))
                    .addParams("token",token)
                    .addParams("type",c)
                    .addParams("variety",variety)
                    .addParams("productYear",year)
                    .addParams("unit",rz)
                    .addParams("moisture",sf)
                    .addParams("impurity",zz)
                    .addParams("moldyKernel",mbl)
                    .addParams("price",price)
                    .addParams("num",num)
                    .addParams("province",provinceCode)
                    .addParams("city",cityCode)
                    .addParams("county",areaCode)
                    .addParams("phone",phone)
                    .addParams("note",bz)
                    .files("files",map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("发布失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showContractTemplate(response);
                        }

                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a File for path. makeRootDirectory runs first and has no effect when something
     * already exists at the path.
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
     * Creates one directory at filePath only when nothing exists there; the mkdir result and any
     * exception are ignored.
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

    //水份验证
    private TextWatcher sfEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {

            // Keeps a "≤" prefix on the moisture text. Typing "1" becomes "≤1"; the setText fires
            // this watcher again, and that pass changes nothing because the sign is present.
            String rz = etSf.getText().toString();
            // Deleting back to only the sign clears the field, so the prefix never stands alone.
            if (rz.equals("≤")) {
                etSf.setText("");
            } else if (!TextUtils.isEmpty(rz) && !rz.contains("≤")) {
                etSf.setText("≤" + rz);
                etSf.setSelection(etSf.getText().length());
            }
        }
    };
    //容重验证
    private TextWatcher rzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String rz = etRz.getText().toString();
            if(rz.length()<=1){
                return;
            }
            if(rz.length()>4){
                return;
            }
            String str = rz.substring(1,rz.length());

            if (start>1){
                try {
                    int i = Integer.parseInt(str.toString());
                } catch (NumberFormatException e) {
                }

             }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Adds a "≥" prefix to the unit-weight text once it has more than one character. For
            // example "7" stays "7" and "75" becomes "≥75".
            String rz = etRz.getText().toString();
            if(rz.length()<=1){
                return;
            }

            // Drops the first character before parsing, and non-numeric text parses as 0.
            String str = rz.substring(1,rz.length());
            if (!TextUtils.isEmpty(str)){
                int i;
                try {
                    i = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    i = 0;
                }
                // The prefix is added whether or not the parsed value lies in 600–900; text that
                // already has "≥" is left alone, which ends the re-entry caused by setText.
                if (i>=600&&i<=900){
                    if (!rz.contains("≥")) {
                        etRz.setText("≥" + rz);
                        etRz.setSelection(etRz.getText().length());
                    }

                }else {
                    if (!rz.contains("≥")) {
                        etRz.setText("≥" + rz);
                        etRz.setSelection(etRz.getText().length());
                    }
                }

            }
        }
    };
    //杂质验证
    private TextWatcher zzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {

            // Adds "≤" to the impurity text and, when the typed text has no decimal point, appends
            // ".0".
            String zz = etZz.getText().toString();
            if (zz.equals("≤")) {
                etZz.setText("");
            } else if (!TextUtils.isEmpty(zz) && !zz.contains("≤")) {
                // This setText runs the watcher again; that pass stops because the text now
                // contains "≤".
                etZz.setText("≤" + zz);
                etZz.setSelection(etZz.getText().length());
                // Trace for "1": the text is now "≤1", length 2, with no point in the typed text,
                // so it becomes "≤1.0".
                if (etZz.getText().toString().length()>1&&!zz.contains(".")) {
                    etZz.setText(etZz.getText().toString()+".0");
                    // The cursor goes before ".0", e.g. index 2 in "≤1.0", so further digits go
                    // into the whole-number part.
                    etZz.setSelection(etZz.getText().length() - 2);
                }
            }
        }
    };
    //霉变粒验证
    private TextWatcher mblEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {

            // Mouldy-kernel text follows the impurity rules, except that "无" is kept as it is.
            String mbl = etMbl.getText().toString();

            if(!mbl.equals("无")) {
                if (mbl.equals("≤")) {
                    etMbl.setText("");
                } else if (!TextUtils.isEmpty(mbl) && !mbl.contains("≤")) {
                    etMbl.setText("≤" + mbl);
                    etMbl.setSelection(etMbl.getText().length());
                    // Same ".0" step as the impurity watcher: "2" becomes "≤2.0", with the cursor
                    // before ".0".
                    if (etMbl.getText().toString().length()>1&&!mbl.contains(".")) {
                        etMbl.setText(etMbl.getText().toString()+".0");
                        etMbl.setSelection(etMbl.getText().length() - 2);
                    }
                }
            }
        }
    };

    /**
     * Three-level location lists filled by initJsonData: provinces, then each province's city
     * names, then each city's area names.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private List<String>imgList;
    private String url = null;

    /**
     * Bottom sheet of two options that sets the buy/sell text and then closes.
     */
    private void buySaleDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_buy_sale, null);
        final         Dialog infoDialog = new Dialog(this);
        infoDialog.setContentView(dialogView);
        infoDialog.setCanceledOnTouchOutside(true);
        Window window = infoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        //测量屏幕
        Rect rectf = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectf);
        // Full width, with height following the content.
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        final TextView tvOne=(TextView)infoDialog.findViewById(R.id.tv_one);
        final TextView tvTwo=(TextView)infoDialog.findViewById(R.id.tv_two);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        infoDialog.setCanceledOnTouchOutside(true );
        infoDialog.show();
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBuySale.setText("买货");
                infoDialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBuySale.setText("卖货");
                infoDialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet of four crop varieties, each setting the variety text and then closing.
     */
    private void varietyDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_variety, null);
        final         Dialog infoDialog = new Dialog(this);
        infoDialog.setContentView(dialogView);
        infoDialog.setCanceledOnTouchOutside(true);
        Window window = infoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        //测量屏幕
        Rect rectf = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectf);
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at 248dp instead of following the content.
        params.height=dip2px(this,248);
        final TextView tvOne=(TextView)infoDialog.findViewById(R.id.tv_one);
        final TextView tvTwo=(TextView)infoDialog.findViewById(R.id.tv_two);
        final TextView tvThree=(TextView)infoDialog.findViewById(R.id.tv_three);
        final TextView tvFour=(TextView)infoDialog.findViewById(R.id.tv_four);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        infoDialog.setCanceledOnTouchOutside(true );
        infoDialog.show();
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVariety.setText("玉米");
                infoDialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVariety.setText("小麦");
                infoDialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVariety.setText("大豆");
                infoDialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVariety.setText("水稻");
                infoDialog.dismiss();
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initDatePickers(final TextView t, String text) {
        // Builds a picker from the fixed start to the current minute, and its result writes only
        // the year into t.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm", 16 characters; cutting the last 12 leaves
                // the 4-digit year.
                String str = time.substring(0, time.length() - 12);//只保留年份
                t.setText(str);
            }
        }, "2015-01-01 00:00", now,text); // 初始化开始日期
        datePickerStart.showSpecificTimeFour(true);
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Turns a JSON array into JsonBean entries, one Gson parse per element. Any exception stops
     * the loop, so the result holds the entries parsed so far and is empty for invalid input.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }


    /**
     * Reads province.json from assets and fills the three option lists in step, so index i in each
     * list refers to the same province.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // The city index c is the same in cityList and province_AreaList, which keeps names
            // and areas paired.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市


                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets one empty-string area, so every city has at least
                    // one entry at the third level.
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }


    }

    /**
     * Handles the edit response: success shows a toast and closes the screen; failure shows the
     * server message and keeps the form.
     */
    private void showContractTemplate(String response) {

        CommResultBean commResultBean = commResultBean(response);
        if(commResultBean.isSuccess()){
            showCusToast("发布成功");
            finish();
        }else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }





    /**
     * 用jsoup解析html源码，给其中的img标签设置宽高属性，使图片自适应设备屏幕的宽度
     *
     * @param htmltext 原始html源码
     * @return 修改过后的html
     */
    private String getNewContent(String htmltext) {

        // Jsoup wraps the input in a full html/head/body document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            // Every img tag gets width 100% and height auto, so images scale to the view width.
            element.attr("width", "100%").attr("height", "auto");
        }

        // Returns the whole serialized document, including the wrapper tags, not only the original
        // fragment.
        return doc.toString();
    }

    /**
     * dip 转换成像素
     *
     * @param context 上下文
     * @param dipValue dip 大小
     */
    private int dip2px(Context context, float dipValue) {
        // applyDimension multiplies by the screen density, and the int cast cuts off the fraction;
        // for example 300dp at density 2.75 gives 825 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard(Context context, EditText edittext) {
        // A missing context, view or input manager makes this return without doing anything.
        if (edittext == null || context == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    /**
     * 合同模板View
     */
    private ContractViewBean contractViewBean(String response) {
        // Each of these helpers parses the response with a new Gson into the named bean.
        return new Gson().fromJson(response, ContractViewBean.class);
    }

    /**
     * CodeListBean
     */
    private CodeListBean codeListBean(String response) {
        return new Gson().fromJson(response, CodeListBean.class);
    }

    /**
     * CommResultBean
     */
    private CommResultBean commResultBean(String response) {
        return new Gson().fromJson(response, CommResultBean.class);
    }

    private ZSGoodsDetailBean zsGoodsDetailBean(String response) {
        return new Gson().fromJson(response, ZSGoodsDetailBean.class);
    }

    /**
     * 自定义内置WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Keeps link navigation inside this WebView by loading the URL here and returning true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

}
