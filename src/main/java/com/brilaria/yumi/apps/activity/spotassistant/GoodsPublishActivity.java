/*
 * Collects a grain spot listing and posts it to the goods edit endpoint. The form covers buy or
 * sell side, variety, production year, quality figures, price, quantity, location, phone, a note
 * and pictures; the picker is asked for at most three pictures in all. onCreate loads the bundled
 * province data, binds the views, sets up the picture grid and fetches the user's mobile number in
 * the background. Picture paths from the picker callback or the image viewer's result go into
 * mPicList for display, and into mPicLists and map for upload. Submit runs the required-field
 * checks, then a confirmation dialog, and only its confirm button calls postData, whose parsed
 * response decides whether the activity finishes.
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
import android.util.DisplayMetrics;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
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
import com.brilaria.yumi.apps.bean.MeInfoBean;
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

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 描述：  现货助手-发布现货资讯
 */
public class GoodsPublishActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle ;
    private LinearLayout llBack;
    /**
     * Hidden until the first pictures arrive; refreshUIByImage and onActivityResult swap it in for
     * ivAdd.
     */
    private GridView gridView;  // 正在展示的图片GridView
    /**
     * Add-picture icon shown before any picture is chosen; tapping it opens the same
     * camera/gallery menu as the grid's last cell.
     */
    private ImageView ivAdd;
    private LinearLayout llBuySale;
    /**
     * Holds the chosen side as text, either 买货 or 卖货; postData maps the first to type "0" and
     * anything else to "1".
     */
    private TextView tvBuySale;
    private TextView tvVariety;
    /**
     * Receives only the four-digit year cut from the date picker's result, not a full date.
     */
    private TextView tvYear;
    /**
     * Field for the value sent as "unit"; rzEdit prefixes ≥ once more than one character is typed.
     */
    private EditText etRz;
    private EditText etSf;
    private EditText etZz;
    private EditText etMbl;
    private EditText etPrice;
    private EditText etNum;
    private TextView tvPosition;
    private EditText etPhone;
    private EditText etBz;
    private TextView tvSubmit;
    public static final int  CODE = 100;
    /**
     * Rebuilt on every tap of tvYear by initDatePickers, so it always carries that tap's upper
     * bound and callback.
     */
    private CustomDatePicker datePickerStart;
    private Context context ;
    private String url = null;
    /**
     * Last batch returned by the picture selector, replaced wholesale on each result rather than
     * appended.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter; // 图片九宫格展示bean
    /**
     * Paths shown in the grid and handed to PlusImageActivity; its size also gives the remaining
     * picture slots, 3 minus this size.
     */
    private ArrayList<String> mPicList = new ArrayList<>();    // 用于展示的集合
    /**
     * Paths used to rebuild map; it normally holds the same entries as mPicList, filled in the
     * same order.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();    // 用于上传的集合
    /**
     * Scratch reference reused inside the loops that fill map; only the latest File is left in it.
     */
    private File files;
    /**
     * Upload attachments keyed "photo" + index + file path, e.g. "photo0" followed by the first
     * path. A LinkedHashMap keeps them in picture order. postData sends without files when this is
     * null.
     */
    private Map<String, File> map = null;
    /**
     * These three fields receive the province, city and area values passed to onSelect, and
     * postData sends them as province, city and county.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Mobile number from the user profile request. It stays null if that request fails or the
     * response lacks a user, and postData falls back to it only when etPhone is empty.
     */
    private String callPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // With ADJUST_RESIZE the window shrinks for the soft keyboard, so lower fields such as the
        // note stay reachable while typing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_goods_publish);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // Province data is parsed before the views are bound. The order of the later steps
        // matters: initGridView uses the gridView found by initView, so swapping those two calls
        // would fail on a null view.
        initJsonData();
        initView();
        //初始化九宫格显示的图片
        initGridView();
        // Runs asynchronously; submitting before it returns just means callPhone is still null.
        getPhone();
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        // Handles the image viewer's return. The viewer may have deleted pictures, so both lists
        // and map are rebuilt from its "img_list" rather than patched.
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> list = result.getData().getStringArrayListExtra(
                    "img_list");
            mPicList.clear();
            mPicList.addAll(list);
            mPicLists.clear();
            mPicLists.addAll(list);
            // An empty list resets map to null, which makes postData send without attachments; the
            // loop condition then skips the rebuild.
            map = mPicLists.isEmpty() ? null : new LinkedHashMap<String, File>();
            for (int i = 0; map != null && i < mPicLists.size(); i++) {
                // getFilePath wraps the path in a File; the "" concatenation turns that File back
                // into its path string before it is wrapped again.
                files = new File(getFilePath(mPicLists.get(i)) + "");
                map.put("photo" + i + files, files);
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }



    private void getPhone() {
        // Session token kept in shared preferences; every request in this screen sends it as the
        // "token" parameter.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String url = "http://api.grainspot.example:8082/api/user/getUser?";
        OkHttpUtils.get().url(url)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    // Failures are ignored here, so no message is shown and callPhone keeps its
                    // previous value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processdata(response);
                    }
                });
    }
    /**
     * Parses the profile response with Gson and keeps only the mobile number, stopping quietly
     * when any level of the data is missing.
     */
    private void processdata(String response) {
        MeInfoBean meInfoBean = meInfoBean(response);
        if (meInfoBean == null || meInfoBean.getData() == null || meInfoBean.getData().getUser() == null) {
            return;
        }
        callPhone = meInfoBean.getData().getUser().getMobile();
    }


    /**
     * 初始化GridView
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // The grid's child count is used to find its last visible cell. Tapping that cell opens
        // the camera/gallery menu while fewer than three pictures are held; any other cell, or the
        // last one when three are held, opens the viewer at that position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int childCount = parent.getChildCount();
                //判断是否是最后一个图片，切换数据源
                if (position == (childCount - 1)) {
                    //判断是不是满三张了
                    if (mPicList.size() == 3) {
                        //进入图片查看界面
                        viewPluImg(position);
                    } else {
                        //显示dialog
                        showCamarePhotoDialog();
                    }

                } else {
                    //进入图片查看界面
                    viewPluImg(position);
                }
            }
        });
    }

    //图片查看
    private void viewPluImg(int position) {
        // The viewer gets the display list and the tapped index; its result comes back through
        // activityLauncher to activityLauncherIntentCallBack.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    private void initView() {
        tvTitle = (TextView)findViewById(R.id.tv_pay_type_title) ;
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        gridView = (GridView)findViewById(R.id.gridView) ;
        ivAdd = (ImageView) findViewById(R.id.iv_add) ;
        llBuySale = (LinearLayout)findViewById(R.id.ll_buy_sale) ;
        tvBuySale = (TextView)findViewById(R.id.tv_buy_sale) ;
        tvVariety = (TextView)findViewById(R.id.tv_variety) ;
        tvYear = (TextView)findViewById(R.id.tv_year) ;
        etRz = (EditText)findViewById(R.id.et_rz) ;
        etSf = (EditText)findViewById(R.id.et_sf) ;
        etZz = (EditText)findViewById(R.id.et_zz) ;
        etMbl = (EditText)findViewById(R.id.et_mbl) ;
        etPrice = (EditText)findViewById(R.id.et_price) ;
        etNum = (EditText)findViewById(R.id.et_num) ;
        tvPosition = (TextView)findViewById(R.id.tv_position) ;
        etPhone = (EditText)findViewById(R.id.et_phone) ;
        etBz = (EditText)findViewById(R.id.et_bz) ;
        tvSubmit = (TextView)findViewById(R.id.tv_submit) ;

        // Every clickable control routes to this activity's onClick, which switches on the view
        // id; a new clickable view needs both a listener here and a case there.
        llBuySale.setOnClickListener(this);
        tvVariety.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvPosition.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);

        // Only the four quality fields get watchers; price, quantity, phone and note are sent
        // exactly as typed.
        etRz.addTextChangedListener(rzEdit) ;
        etSf.addTextChangedListener(sfEdit) ;

        etZz.addTextChangedListener(zzEdit) ;
        etMbl.addTextChangedListener(mblEdit) ;

        tvTitle.setText("发布现货信息");
    }

    /**
     * 权限请求动态回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission explanation dialog still open from WindowPermissionCheck is closed and
        // its static reference cleared before the result is handled.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first permission in the result is checked. Request code 898 is treated as
            // the camera request, both for the denial text and for opening the camera picker after
            // a grant.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // 是否请求权限的时候，选用了“ 不在提醒”的选项
                    String tipsString = "";
                    if (requestCode == 898) {
                        tipsString = "访问您设备上的摄像头不可用";
                    } else {
                        tipsString = "访问您设备上的照片、媒体内容和文件不可用";
                    }
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, tipsString, activityLauncher);
                } else {
                    Toast.makeText(this, "权限未授予", Toast.LENGTH_SHORT).show();
                }

            } else {
                // 获取权限成功
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if(requestCode == 890){
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 3 - mPicList.size(), getPictureSelectorResultCallBackListener());
                }

            }
        }
    }

    /**
     * Appends newly picked pictures to what is already held, so picks add up across several
     * rounds. Only media with a compressed path are taken, and the compressed path is what gets
     * shown and uploaded.
     */
    private void refreshUIByImage(ArrayList<LocalMedia> result) {
        ivAdd.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        selectList = result;
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                mPicList.add(path);
                // The adapter is told of each added path inside the loop, so a batch of two
                // triggers two refreshes.
                mGridViewAddImgAdapter.notifyDataSetChanged();

            }
        }
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                mPicLists.add(path);
            }
        }
        // map is rebuilt from the whole of mPicLists every time, so keys are renumbered from
        // photo0 and hold the earlier picks too. Errors from building a File are printed and leave
        // a partial map.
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
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Picker results flow into refreshUIByImage; a cancel leaves the current pictures
        // unchanged.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                refreshUIByImage(result);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Bottom-anchored, full-width menu with three actions: camera, gallery and cancel. Each action
     * dismisses the dialog first, so it is not left over the picker or the permission flow.
     */
    private void showCamarePhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入窗口配置文件
        View navigateViews = inflater.inflate(R.layout.photo_menu, null);
        //创建Dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(navigateViews);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        //获得窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect sbar = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(sbar);
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        //触发拍照点击事件
        TextView takePhoto = (TextView) navigateViews.findViewById(R.id.photo_menu_take_photo);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 检查相机权限是否存在
                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(GoodsPublishActivity.this, "访问拍照权限说明", "用于拍摄照片作为现货图片场景使用，不设置不影响使用APP", 1);
            }
        });

        //触发浏览相册的点击事件
        TextView browlerGallery = (TextView) navigateViews.findViewById(R.id.photo_menu_browser_gallery);
        browlerGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 检查媒体文件/照片权限是否被授权
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(GoodsPublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为现货图片场景使用，不设置不影响使用APP", 3-mPicList.size(), 1);
            }
        });

        //取消
        TextView cancel = (TextView) navigateViews.findViewById(R.id.photo_menu_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_buy_sale:
                buySaleDialog();
                break;
            case R.id.tv_variety:
               varietyDialog();
                break;
            case R.id.tv_year:
                // The date picker is rebuilt before each show so its upper bound is the current
                // time. The date string has no space, so split(" ")[0] leaves it whole.
                initDatePickers(tvYear,"生产年份");
                String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                datePickerStart.show(now.split(" ")[0]);
                break;
            case R.id.tv_position:
                // A new location picker is built on each tap; only onSelect acts, and onCode
                // leaves the fields unchanged.
                new ProvinceCityAreaPicker(new ProvinceCityAreaPicker.onCode() {
                    @Override
                    public void resultCode(String provinceCode, String cityCode, String areaCode) {

                    }
                },this,new ProvinceCityAreaPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        // The three values are joined with no separator for display and also kept
                        // in the fields that postData sends.
                        tvPosition.setText(province + city + area + "");
                        provinceCode = province;
                        cityCode = city;
                        areaCode = area;
                    }
                }).showAtLocation(tvPosition, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_submit:
                // Validation happens first, and the request is sent only from the confirmation
                // dialog that judgeIsNull opens.
                judgeIsNull();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                showCamarePhotoDialog();
                break;
        }

    }

    private void selectPosition() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String url = "http://api.grainspot.example:8082/api/goods/getAddressJsonStr?";
        OkHttpUtils.post().url(url)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();

                    }

                    @Override
                    public void onResponse(String result, int i) {

                    }
                });

    }

    /**
     * 判断是否为空
     */
    private void judgeIsNull() {
        // Checks run in form order and stop at the first empty field, so the user sees one message
        // at a time. Phone and note are not required, and neither are pictures.
        if (TextUtils.isEmpty(tvBuySale.getText().toString())){
            showCusToast("请选择买货还卖货");
            return;
        }
        if (TextUtils.isEmpty(tvVariety.getText().toString())){
            showCusToast("请选择品种");
            return;
        }

        if (TextUtils.isEmpty(tvYear.getText().toString())){
            showCusToast("请选择生产年份");
            return;
        }

        if (TextUtils.isEmpty(etRz.getText().toString())){
            showCusToast("请输入容重");
            return;
        }

        if (TextUtils.isEmpty(etSf.getText().toString())){
            showCusToast("请输入水份");
            return;
        }

        if (TextUtils.isEmpty(etZz.getText().toString())){
            showCusToast("请输入杂质");
            return;
        }

        if (TextUtils.isEmpty(etMbl.getText().toString())){
            showCusToast("请输入霉变粒");
            return;
        }

        if (TextUtils.isEmpty(etPrice.getText().toString())){
            showCusToast("请输入价格");
            return;
        }

        if (TextUtils.isEmpty(etNum.getText().toString())){
            showCusToast("请输入数量");
            return;
        }
        if (TextUtils.isEmpty(tvPosition.getText().toString())){
            showCusToast("请选择位置");
            return;
        }

        String buysale = tvBuySale.getText().toString();
        String variety = tvVariety.getText().toString();
        String year = tvYear.getText().toString();
        String rz = etRz.getText().toString();
        String sf = etSf.getText().toString();
        String zz = etZz.getText().toString();
        String mbl = etMbl.getText().toString();
        String price = etPrice.getText().toString();
        String num = etNum.getText().toString();
        String bz = etBz.getText().toString();

        // The location fields are passed from the activity's fields, not read back from
        // tvPosition's text.
        showTipsDialog(buysale,variety,year,rz,sf,zz,mbl,price,num,provinceCode, cityCode, areaCode,bz);

    }

    /**
     * 提交数据
     */
    private void postData(String buysale, String variety, String year, String rz, String sf, String zz,
                          String mbl, String price, String num, String provinceCode, String cityCode, String areaCode,String bz) {
        // The progress dialog shown here is hidden in each error callback and in
        // showContractTemplate, so both paths close it.
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String url = "http://api.grainspot.example:8082/api/goods/edit?";
        String type = "";
        String phone = etPhone.getText().toString();
        // An empty phone field falls back to the profile number, and to "" when that never
        // arrived.
        if (TextUtils.isEmpty(phone)) {
            phone = callPhone != null ? callPhone : "";
        }
        // Any text other than 买货 is sent as type "1".
        if (buysale.equals("买货")) {
            type = "0";
        }else {
            type = "1";
        }
        // 没有选择图片时不带附件提交
        if (map == null) {
            OkHttpUtils
                    .post()//
                    .url(url)//
                    .addParams("token",token)//
                    .addParams("type",type)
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
                    .build()//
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
        } else {
            OkHttpUtils.post()
                    .url(url)//
                    .addParams("token",token)//
                    .addParams("type",type)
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
                    .addParams("note",bz)
                    .addParams("phone",phone)
                    .files("files", map)

                    .build()//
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

    /**
     * Shows a centred 300dp confirmation dialog. Cancel and the back icon just close it; only the
     * confirm button sends the form.
     */
    private void showTipsDialog(String buysale, String variety, String year, String rz, String sf, String zz, String mbl, String price, String num, String provinceCode, String cityCode, String areaCode,String bz) {
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入窗口配置文件
        View navigateViews = inflater.inflate(R.layout.publish_tips_dialog, null);
        //创建Dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(navigateViews);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        //获得窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect sbar = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(sbar);
        // Width is converted from dp so the dialog keeps the same physical size on screens of any
        // density.
        attributes.width = dip2px(this, 300); //dialog的宽
        TextView tvCancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView)dialog.findViewById(R.id.tv_sure) ;
        ImageView ivBack = (ImageView)dialog.findViewById(R.id.iv_back) ;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        // Final copies let the anonymous click listener capture the arguments and pass them on
        // unchanged to postData.
        final String buysaleNew =  buysale;
        final String varietyNew =  variety;
        final String yearNew =  year;
        final String rzNew =  rz;
        final String sfNew =  sf;
        final String zzNew =  zz;
        final String mblNew =  mbl;
        final String priceNew =  price;
        final String numNew =  num;
        final String provinceCodeNew =  provinceCode;
        final String bzNew =  bz;
        final String cityCodeNew =  cityCode;
        final  String areaCodeNew = areaCode;
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                postData(buysaleNew,varietyNew,yearNew,rzNew,sfNew,zzNew,mblNew,priceNew,numNew,provinceCodeNew,cityCodeNew,areaCodeNew,bzNew);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is the only statement under this if, so only a RESULT_OK result swaps the add
        // icon for the grid. The viewer check after it runs for every result.
        if(resultCode == RESULT_OK)
            switch(requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择回调
                    ivAdd.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    break;
            }
        // This path updates only the display list; mPicLists and map keep their earlier contents.
        if(requestCode==MainConstant.REQUEST_CODE_MAIN&&resultCode==MainConstant.RESULT_CODE_VIEW_IMG){
            ArrayList<String> list = data.getStringArrayListExtra(
                    "img_list");
            mPicList.clear();
            mPicList.addAll(list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Calls makeRootDirectory on the same path first, then returns a File for it. It returns null
     * only if constructing the File throws.
     */
    public static File getFilePath(String dir) {
        File file = null;
        makeRootDirectory(dir);
        try {
            file = new File(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 创建文件夹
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
     * 买货选择
     */
    private void  buySaleDialog(){

        // A bottom sheet with two choices that write fixed texts into tvBuySale; postData later
        // compares that text with 买货.
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入窗口配置文件
        View navigateViews = inflater.inflate(R.layout.select_buy_sale, null);
        //创建Dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(navigateViews);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        //获得窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect sbar = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(sbar);
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        TextView tvOne = (TextView)dialog.findViewById(R.id.tv_one);
        TextView tvTwo =(TextView) dialog.findViewById(R.id.tv_two);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBuySale.setText("买货");
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBuySale.setText("卖货");
                dialog.dismiss();
            }
        });
    }

    /**
     * 品种选择
     */
    private void  varietyDialog(){

        // Bottom sheet of a fixed 248dp height offering four varieties. The chosen text is sent
        // as-is in the "variety" parameter.
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入窗口配置文件
        View navigateViews = inflater.inflate(R.layout.select_variety, null);
        //创建Dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(navigateViews);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        //获得窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect sbar = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(sbar);
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = dip2px(this, 248);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        dialog.show();

        TextView tvOne = (TextView)dialog.findViewById(R.id.tv_one);
        TextView tvTwo =(TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree =(TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour =(TextView) dialog.findViewById(R.id.tv_four);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvVariety.setText("玉米");
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvVariety.setText("小麦");
                dialog.dismiss();
            }
        });

        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvVariety.setText("大豆");
                dialog.dismiss();
            }
        });

        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvVariety.setText("水稻");
                dialog.dismiss();
            }
        });
    }



    /**
     * The picker spans the fixed start bound in the code up to the current minute, given in the
     * same yyyy-MM-dd HH:mm form.
     */
    private void initDatePickers(final TextView tvTime, final String StartOrEnd) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

        datePickerStart = new CustomDatePicker(GoodsPublishActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // For a result in yyyy-MM-dd HH:mm form (16 characters), dropping the last 12
                // leaves the four-digit year. A result of another length would cut at the wrong
                // place.
                String startTime = time.substring(0, time.length() - 12);
                tvTime.setText(startTime);
            }
        }, "2015-01-01 00:00", now,StartOrEnd); // 这里传入开始的时间 2015-01-01 00:00
        datePickerStart.showSpecificTimeFour(true);
        datePickerStart.setIsLoop(false); // 不允许循环滚动

    }


    /**
     * These three fields are parallel lists: options2Items.get(p) lists the cities of province p,
     * and options3Items.get(p).get(c) lists the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Turns a JSON array string into one JsonBean per element. On any parse error the stack trace
     * is printed and the entries parsed so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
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
     * 初始化省市区 省市区数据对象 JsonBean
     */
    private void initJsonData() {//解析数据
        // The provinces come from the bundled province.json asset, read by GetJsonDataUtil.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province the loop builds the city names and a matching list of area lists, so a
        // province with two cities adds one two-name list to options2Items and two area lists to
        // options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {


                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }


    /**
     * Hides the progress dialog, then parses the reply. On success it stores publish_flag = "1" in
     * shared preferences and closes the screen; otherwise it shows the server's message and keeps
     * the form for another try.
     */
    private void showContractTemplate(String response) {
        hideNetLoadingProgressDialog();
            CommResultBean commResultBean = commResultBean(response);
            if (commResultBean.isSuccess()){
                showCusToast("发布成功");
                SharedPreferencesUtil.getinstance(this).setString("publish_flag","1");
                finish();
            }else{
                showCusToast(commResultBean.getMessage().toString());
            }

    }




    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @SuppressLint("WrongConstant")
    private int dip2px(Context context, float dipValue){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard(Context context, EditText editText) {
        if(editText == null || context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)return;
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private ContractViewBean contractViewBean(String response) {
        Gson gson = new Gson();
        ContractViewBean contractViewBean = gson.fromJson(response, ContractViewBean.class);
        return contractViewBean;
    }

    private MeInfoBean meInfoBean(String response) {
        Gson gson = new Gson();
        MeInfoBean meInfoBean = gson.fromJson(response, MeInfoBean.class);
        return meInfoBean;
    }
    private CodeListBean codeListBean(String response) {
        Gson gson = new Gson();
        CodeListBean codeListBean = gson.fromJson(response, CodeListBean.class);
        return codeListBean;
    }

    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean commResultBean = gson.fromJson(response, CommResultBean.class);
        return commResultBean;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);   //在当前的webview中跳转到新的url
            return true;
        }
    }

    //容重输入格式化
    private TextWatcher rzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The field text is re-read here rather than taken from s, and texts of length 1 or
            // longer than 4 leave at once.
            String string = etRz.getText().toString();
            if (string.length() <= 1){
                return;
            }else if (string.length() > 4){
                return;
            }else{
                String str =  string.substring(1, string.length());
                if(start > 1){
                    try {
                        int  number = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                    }
                }

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first character is skipped when parsing, since after the first rewrite it is the
            // ≥ sign; a single character is left alone.
            String string = etRz.getText().toString();
            if (string.length() <= 1){
                return;
            }
            String str =  string.substring(1, string.length());
            if (!TextUtils.isEmpty(str)){
                int  number;
                try {
                    // Text that is not a plain integer, such as "≥7a", counts as 0.
                    number = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    number = 0;
                }
                // Both branches add ≥ when it is missing, so typing "75" becomes "≥75" whatever
                // the number. setText fires this watcher again, and the second pass stops because
                // ≥ is now present.
                if (number < 600 || number > 900){
                    if (!string.contains("≥")){
                        etRz.setText("≥"+string);
                        etRz.setSelection(etRz.getText().length());
                    }
                }else {
                    if (!string.contains("≥")){
                        etRz.setText("≥"+string);
                        etRz.setSelection(etRz.getText().length());
                    }
                }
            }
        }
    };


    private TextWatcher sfEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A field left holding only ≤, after the user deletes the number, is cleared rather
            // than kept as a lone sign.
            String string = etSf.getText().toString();
            if (string.equals("≤")) {
                etSf.setText("");
            } else if (!TextUtils.isEmpty(string) && !string.contains("≤")){
                etSf.setText("≤"+string);
                etSf.setSelection(etSf.getText().length());
            }
        }
    };

    private TextWatcher zzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = etZz.getText().toString();
            if (string.equals("≤")) {
                etZz.setText("");
            } else if (!TextUtils.isEmpty(string) && !string.contains("≤")){
                // Typing "5" becomes "≤5" and then, having no decimal point, "≤5.0". The cursor
                // lands before ".0", so a following "3" gives "≤53.0". Text already holding ≤ is
                // left alone by the nested callbacks.
                etZz.setText("≤"+string);
                etZz.setSelection(etZz.getText().length());
                if (etZz.getText().toString().length() > 1){
                    if (!string.contains(".")){
                        etZz.setText(etZz.getText().toString()+".0");
                        etZz.setSelection(etZz.getText().length() - 2);
                    }
                }
            }
        }
    };


    private TextWatcher mblEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = etMbl.getText().toString();
            // The word 无 is accepted as is and never gets the ≤ prefix or the .0 suffix.
            if (string.equals("无")){
                return;
            }
            if (string.equals("≤")) {
                etMbl.setText("");
            } else if (!TextUtils.isEmpty(string) && !string.contains("≤")){
                // Otherwise this follows the same steps as zzEdit: ≤ in front, then ".0" when the
                // typed text had no decimal point, with the cursor left before the ".0".
                etMbl.setText("≤"+string);
                etMbl.setSelection(etMbl.getText().length());
                if (etMbl.getText().toString().length() > 1){
                    if (!string.contains(".")){
                        etMbl.setText(etMbl.getText().toString()+".0");
                        etMbl.setSelection(etMbl.getText().length() - 2);
                    }
                }
            }
        }
    };


}
