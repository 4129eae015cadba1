/*
 * Lets a user fill in a freight listing and publish it to the server as a form post. The listing
 * covers goods type, loading and unloading regions, fee, weight, volume, loading date, note and
 * photos. On creation it fetches the user's mobile number with the stored token, because
 * submission needs it. Submit checks the required fields, shows a confirmation dialog, and only
 * that dialog's confirm button sends the request. Photos come from the picture selector after a
 * permission check. Their compressed paths go into two parallel lists and a LinkedHashMap of
 * files, and the post becomes multipart when that map is not null.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brilaria.yumi.apps.bean.MeInfoBean;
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

public class SourcePublishActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llBack;
    private TextView tvTitle;
    /**
     * Filled asynchronously by processdata after getPhone returns. It stays null if that request
     * fails, and judgeIsNull blocks submission and retries the fetch while it is empty.
     */
    private String callPhone;
    private EditText etBz,etYF,etZL,etTJ;
    private TextView tvTime,tvStartPosition,tvType,tvEndPosition,tvSubmit;
    public static final int CODE = 100;
    private CustomDatePicker datePickerStart;
    private GridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;
    private ImageView ivAdd;
    private LinearLayout llType,llStartPosition,llEndPosition,llTime;
    /**
     * Loading region parts, set together with tvStartPosition's text by the picker's onSelect.
     * They stay null until a region is picked and are sent as inProvince, inCity and inCounty.
     */
    String inprovinceCode,intcityCode,intareaCode;
    /**
     * Unloading region parts, set with tvEndPosition and sent as outProvince, outCity and
     * outCounty.
     */
    String outprovinceCode,outcityCode,outareaCode;
    private String url =  null;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * mPicList backs the grid adapter, and mPicLists is used to build the upload map. Both are
     * appended in onResult and both are replaced by the viewer's returned list.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private ArrayList<String> mPicLists = new ArrayList<>();
    private File files;
    /**
     * Null means the post carries no files. Otherwise keys are "photo" + index + path, so the
     * first photo at /a/b.jpg gets "photo0/a/b.jpg", and insertion order follows the list.
     */
    private Map<String, File> map = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizing on the soft keyboard keeps the lower input fields reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_source_publish);
        //设置statusbar颜色
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView must run first because initGridView uses the gridView it binds. getPhone starts
        // early so the number is usually ready by the time the user submits.
        initView();
        initGridView();
        getPhone();
    }
    private void getPhone() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // GET request with the token. onError does nothing, which leaves callPhone null so
        // judgeIsNull will ask again.
        OkHttpUtils.get()
                .url("http://api.trade.example:8082/api/user/getUser?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        processdata(response);
                    }
                });
    }
    private void processdata(String response) {
        MeInfoBean info = meInfoBean(response);
        // Reads the mobile number from the data.user object of the parsed response.
        callPhone = info.getData().getUser().getMobile();

    }

    private void initGridView() {
        // The adapter is built over mPicList, and later changes to that list are shown by calling
        // notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible cell is treated specially. Once three photos are held it is
                // just an image and opens the viewer; otherwise it starts the permission flow
                // asking for the free slots, so with two photos 3 - 2 = 1.
                if (position == (parent.getChildCount() - 1)) {
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(
                                SourcePublishActivity.this,
                                "访问您设备上的照片、媒体内容和文件权限说明",
                                "用于选择照片作为货源场景使用，不设置不影响使用APP",
                                3-mPicList.size(),1);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    //查看大图
    private void viewPluImg(int position) {
        // Sends the whole path list and the tapped index; whatever remains after the viewer closes
        // comes back through activityLauncherIntentCallBack.
        Intent intent = new Intent(SourcePublishActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }
    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        // Only the viewer's result code is handled here; other results pass through super alone.
        if(result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG){
            //删除图片后返回剩下的图片数据
            ArrayList<String> imgList = result.getData().getStringArrayListExtra("img_list");
            // Both lists are replaced rather than edited so they stay identical to the viewer's
            // remaining images.
            mPicList.clear();
            mPicList.addAll(imgList);
            mPicLists.clear();
            mPicLists.addAll(imgList);
            // The map is rebuilt from scratch. An empty list leaves it null, so postData falls
            // back to the plain form with no files.
            map = null;
            if (!mPicLists.isEmpty()) {
                map = new LinkedHashMap();
                for (int i = 0; i < mPicLists.size(); i++) {
                    // getFilePath also creates the parent directory if it is absent; the
                    // concatenation turns the returned File back into its path string.
                    files = new File(getFilePath(mPicLists.get(i))+"");
                    map.put("photo" + i + files, files);
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }
    private void selectPic(int selectSize) {
        // Hands the number of images still allowed to the shared selector configuration.
        PictureSelectorConfig.initMultiConfig(this, selectSize);
    }
    /**
     * Binds every view, then routes all listed clicks to onClick, which dispatches by view id.
     */
    private void initView() {
        etBz= findViewById(R.id.et_bz);
        etZL= findViewById(R.id.et_zl);
        etTJ= findViewById(R.id.et_tj);
        llTime = findViewById(R.id.ll_time);
        tvTime = findViewById(R.id.tv_time);
        etYF= findViewById(R.id.et_yf);
        llStartPosition = findViewById(R.id.ll_start_position);
        tvStartPosition = findViewById(R.id.tv_start_position);
        llEndPosition = findViewById(R.id.ll_end_position);
        tvEndPosition = findViewById(R.id.tv_end_position);
        tvTitle = findViewById(R.id.tv_pay_type_title);
        llBack = findViewById(R.id.ll_back);
        gridView = findViewById(R.id.gridView);
        ivAdd = findViewById(R.id.iv_add);
        llType = findViewById(R.id.ll_type);
        tvType = findViewById(R.id.tv_type);
        tvSubmit = findViewById(R.id.tv_submit);
        llType.setOnClickListener(this);
        llStartPosition.setOnClickListener(this);
        llEndPosition.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_time:
                // A new picker is built on each tap so its start bound is the current moment.
                initDatePickers(tvTime,"装货时间");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String now = simpleDateFormat.format(new Date());
                // The pattern holds no space, so the split returns the full date string unchanged.
                datePickerStart.show(now.split(" ")[0]);
                break;
            case R.id.ll_start_position:
                // The code callback is left empty. Only onSelect is used, and it both shows the
                // joined region text and stores its three parts.
                new ProvinceCityAreaPickerDialog(new ProvinceCityAreaPickerDialog.onCode() {
                    @Override
                    public void resultCode(String shen, String shi, String qu) {
                    }
                },SourcePublishActivity.this, new ProvinceCityAreaPickerDialog.onCitySelect() {
                    @Override
                    public void onSelect(String sheng, String shi, String quxian) {
                        tvStartPosition.setText(sheng+shi+quxian);
                        inprovinceCode = sheng;
                        intcityCode = shi;
                        intareaCode = quxian;
                    }
                }).showAtLocation(tvStartPosition, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_end_position:
                // Same picker as for the loading place, but it fills the unloading fields.
                new ProvinceCityAreaPickerDialog(new ProvinceCityAreaPickerDialog.onCode() {
                    @Override
                    public void resultCode(String shen, String shi, String qu) {
                    }
                },SourcePublishActivity.this, new ProvinceCityAreaPickerDialog.onCitySelect() {
                    @Override
                    public void onSelect(String sheng, String shi, String quxian) {
                        tvEndPosition.setText(sheng+shi+quxian);
                        outprovinceCode = sheng;
                        outcityCode = shi;
                        outareaCode = quxian;
                    }
                }).showAtLocation(tvEndPosition, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_type:
                varietyDialog();
                break;
            case R.id.tv_submit:
                // Validation runs first, and only a complete form reaches the confirmation dialog.
                judgeIsNull();
                break;
            case R.id.iv_add:
                // Asks for 3 minus the current photo count, so an empty grid allows three.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(
                        SourcePublishActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明",
                        "用于选择照片作为货源场景使用，不设置不影响使用APP",
                        3-mPicList.size(),1);
                break;
            case R.id.tv_variety:
                // Opens the same goods dialog as the ll_type row.
                varietyDialog();
                break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clears the explanation dialog held in WindowPermissionCheck's static field so a stale
        // one is not shown or reused.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Empty arrays mean the request was interrupted, so nothing is decided. Only the first
            // permission's result is examined below.
            if (grantResults.length == 0 || permissions.length == 0) {
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial with no rationale to show means the user chose not to be asked again,
                // so a dialog pointing elsewhere is shown. Request code 898 selects the camera
                // wording, and anything else the media wording.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    //权限被永久拒绝
                    WindowPermissionCheck.showDialogTipUserRequestPermission(
                            this,
                            requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用",
                            activityLauncher);
                } else {
                    Toast.makeText(this, "权限未获取", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // After a grant, 898 opens the camera and 890 opens the gallery limited to the
                // free slots. Other codes show only the toast.
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(this,3-mPicList.size(), getPictureSelectorResultCallBackListener());
                }
            }
        }

    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // The same listener serves both the camera and the gallery paths.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // After the first result the add button gives way to the grid, whose last cell
                // then handles adding.
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                selectList = result;
                // Only compressed items are kept, and their compressed path is what gets listed
                // and uploaded; uncompressed results are skipped.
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
                // The map is rebuilt over the whole list, so indices restart at 0 and earlier
                // photos are included again.
                map = new LinkedHashMap();
                if (mPicLists!=null) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            files = new File(getFilePath(mPicLists.get(i))+"");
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


    private void selectPosition() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // POST with the token to the address endpoint. onError hides the loading dialog, and the
        // response body is not processed here.
        OkHttpUtils.post()
                .url("http://api.trade.example:8082/api/goods/getAddressJsonStr?")
                .addParams("token", token)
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

    /**
     * Checks run in a fixed order and the first empty field shows its message and stops. Volume
     * and note are optional. Whitespace-only text counts as filled, since TextUtils.isEmpty checks
     * length only.
     */
    private void judgeIsNull() {
        if(TextUtils.isEmpty(tvType.getText().toString())){
            showCusToast("请选择运输品种");
            return;
        }
        if(TextUtils.isEmpty(tvStartPosition.getText().toString())){
            showCusToast("请选择装货地点");
            return;
        }
        if(TextUtils.isEmpty(tvEndPosition.getText().toString())){
            showCusToast("请选择卸货地点");
            return;
        }
        if(TextUtils.isEmpty(etYF.getText().toString())){
            showCusToast("请输入运费");
            return;
        }
        if(TextUtils.isEmpty(etZL.getText().toString())){
            showCusToast("请输入货物重量");
            return;
        }
        if(TextUtils.isEmpty(tvTime.getText().toString())){
            showCusToast("请选择装货时间");
            return;
        }
        // Without a phone number the fetch is restarted and the user is asked to try again; the
        // form is kept as is.
        if(TextUtils.isEmpty(callPhone)){
            getPhone();
            showCusToast("获取联系电话失败，请稍后重试");
            return;
        }

        // Values are read as raw text at validation time. The region parts come from the fields
        // set by the pickers.
        String type = tvType.getText().toString();
        String yf = etYF.getText().toString();
        String time = tvTime.getText().toString();
        String zl = etZL.getText().toString();
        String tj = etTJ.getText().toString();
        String bz = etBz.getText().toString();
        // The values are passed into the dialog now, so edits made while it is open are not sent.
        showTipsDialog(type,inprovinceCode,intcityCode,intareaCode,outprovinceCode,outcityCode,outareaCode,yf,time,zl,tj,bz);
    }

    private void postData(String type,String inprovinceCode,String incityCode,String inareaCode,
                          String outprovinceCode,String outcityCode,String outareaCode,String yf,
                          String time,String zl,String tj,String bz) {
        // The loading dialog opened here is closed either in onError or in showContractTemplate.
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Both branches send the same form fields with a fixed type of "0". With a map the request
        // also attaches every file under the "files" field.
        if (map==null){
            OkHttpUtils.post()
                    .url("http://api.trade.example:8082/api/logistics/edit?")
                    .addParams("token", token)
                    .addParams("type", "0")
                    .addParams("goods", type)
                    .addParams("inProvince", inprovinceCode)
                    .addParams("inCity", incityCode)
                    .addParams("inCounty", inareaCode)
                    .addParams("outProvince", outprovinceCode)
                    .addParams("outCity", outcityCode)
                    .addParams("outCounty", outareaCode)
                    .addParams("goodsWeight", zl)
                    .addParams("goodsBulk", tj)
                    .addParams("price", yf)
                    .addParams("inTime", time)
                    .addParams("note", bz)
                    .addParams("phone", callPhone)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Success and failure are both decided from the parsed body inside
                            // showContractTemplate.
                            showContractTemplate(response);
                        }
                    });
        }else {
            OkHttpUtils.post()
                    .url("http://api.trade.example:8082/api/logistics/edit?")
                    .addParams("token", token)
                    .addParams("type", "0")
                    .addParams("goods", type)
                    .addParams("inProvince", inprovinceCode)
                    .addParams("inCity", incityCode)
                    .addParams("inCounty", inareaCode)
                    .addParams("outProvince", outprovinceCode)
                    .addParams("outCity", outcityCode)
                    .addParams("outCounty", outareaCode)
                    .addParams("goodsWeight", zl)
                    .addParams("goodsBulk", tj)
                    .addParams("price", yf)
                    .addParams("inTime", time)
                    .addParams("note", bz)
                    .addParams("note", bz)
                    .addParams("phone", callPhone)
                    .files("files",map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            showContractTemplate(response);
                        }
                    });
        }
    }

    /**
     * A centred dialog 300dp wide that reminds the user to check the listing. It warns that note
     * and photos are shown only after approval.
     */
    private void showTipsDialog(final String type,final  String inprovinceCode,final String incityCode,final String inareaCode,
                                final String outprovinceCode,final String outcityCode,final String outareaCode,final String yf,
                                final String time,final String zl,final String tj,final String bz){
        View v = LayoutInflater.from(this).inflate(R.layout.publish_tips_dialog, null);
        final Dialog Listdialog = new Dialog(this);
        Listdialog.setContentView(v);
        Listdialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = Listdialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dip2px(this,300);
        TextView tvCancel = Listdialog.findViewById(R.id.tv_cancel);
        TextView tvContent = Listdialog.findViewById(R.id.tv_content);
        TextView tvSure = Listdialog.findViewById(R.id.tv_sure);
        ImageView ivBack = Listdialog.findViewById(R.id.iv_back);
        tvContent.setText("请仔细查看您填写的物流货源信息，与您的需求保持一致;如您填写了备注或者货源图片，那么这两种信息需要市场审核通过后才对外显示，其他信息发布成功即可对外显示!");
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim); // 添加动画
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Attributes are applied after width, gravity, animation and background are set on lp and
        // the window, so the dialog shows with those values.
        dialogWindow.setAttributes(lp);
        Listdialog.setCanceledOnTouchOutside(true);
        Listdialog.show();
        // Cancel and the back icon only dismiss the dialog, and the form stays filled.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Listdialog.dismiss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Listdialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before posting, and the loading dialog from postData takes its place.
                Listdialog.dismiss();
                postData(type,inprovinceCode,incityCode,inareaCode,outprovinceCode,
                        outcityCode,outareaCode,yf,time,zl,tj,bz);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates. Viewer results arrive through activityLauncherIntentCallBack instead.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //得到图片
    public static File getFilePath(String filename) {
        File file = null;
        // A bare name has no parent, so null is passed. The File constructor then throws inside
        // makeRootDirectory, which swallows the exception.
        makeRootDirectory(new File(filename).getParent());
        try {
            file = new File(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    //new一个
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
     * A full-width bottom sheet 248dp high. Each of its four options writes a fixed goods name
     * (corn, wheat, soybean, rice) into tvType and closes the sheet; that text is later sent as
     * "goods".
     */
    private void varietyDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.select_variety, null);
        final Dialog Listdialog = new Dialog(this);
        Listdialog.setContentView(v);
        Listdialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = Listdialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this,248);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim); // 添加动画
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        Listdialog.setCanceledOnTouchOutside(true);
        Listdialog.show();

        TextView tvOne = Listdialog.findViewById(R.id.tv_one);
        TextView tvTwo = Listdialog.findViewById(R.id.tv_two);
        TextView tvThree = Listdialog.findViewById(R.id.tv_three);
        TextView tvFour = Listdialog.findViewById(R.id.tv_four);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("玉米");
                Listdialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("小麦");
                Listdialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("大豆");
                Listdialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("水稻");
                Listdialog.dismiss();
            }
        });

    }

    /**
     * Keeps navigation inside the WebView. Each link is loaded into the same view, and returning
     * true stops any other app from handling it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //点击页面内的链接也会调用这个方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
    /**
     * The tvTime parameter hides the field of the same name, so the handler writes to whichever
     * view is passed in. The range runs from the current minute to the fixed end.
     */
    private void initDatePickers(final TextView tvTime, String title) {
        //当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = simpleDateFormat.format(new Date());
        // 初始化日期监听事件
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm", and only the part before the space (the
                // date) is kept.
                String subTime = time.split(" ")[0];
                tvTime.setText(subTime);
            }
        }, now, "2030-01-01 00:00",title); // 终止日期：2030

        datePickerStart.showSpecificTime(false); // 不显示时和分
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Always closes the loading dialog first, because this is the success path of both post
     * branches.
     */
    private void showContractTemplate(final String json) {
        hideNetLoadingProgressDialog();
        CommResultBean resultBean =commResultBean(json);
        if (resultBean.isSuccess()){
            showCusToast("发布成功");
            // Records "1" under "publish_flag" in shared preferences before closing, so the value
            // is stored before the activity finishes.
            SharedPreferencesUtil.getinstance(this).setString("publish_flag", "1");
            finish();
        }else {
            // On failure the server's message is shown and the form stays open for another try.
            showCusToast(resultBean.getMessage().toString());
        }

    }
    private String getNewContent(String htmltext){

        // Jsoup wraps fragment input in a full html, head and body document, and toString returns
        // that whole document.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {
            // Every image is stretched to the container width with its height following the aspect
            // ratio.
            element.attr("width","100%").attr("height","auto");
        }

        return doc.toString();
    }
    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    private int dip2px(Context context, float dpValue) {
        // Scales by screen density and truncates, so 300dp at density 2.0 gives 600px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }
    //隐藏输入法
    private void hideSoftKeyboard(Context ctx, EditText mEditText) {
        // Missing input returns quietly, and so does a missing input service.
        if (mEditText == null || ctx == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    private ContractViewBean contractViewBean(String response){
        // Each parser builds its own Gson and maps the response straight onto the bean class.
        Gson gson = new Gson();
        ContractViewBean contractJson = gson.fromJson(response,ContractViewBean.class);
        return contractJson;
    }
    private MeInfoBean meInfoBean(String response){
        Gson gson = new Gson();
        MeInfoBean info = gson.fromJson(response,MeInfoBean.class);
        return info;
    }
    private CodeListBean codeListBean(String response){
        Gson gson = new Gson();
        CodeListBean codeListBean= gson.fromJson(response,CodeListBean.class);
        return codeListBean;
    }
    private CommResultBean commResultBean(String response){
        Gson gson = new Gson();
        CommResultBean resultBean = gson.fromJson(response,CommResultBean.class);
        return resultBean;
    }

}
