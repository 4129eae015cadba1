/*
 * Lets a user fill in a truck listing and post it to a logistics backend; the listing holds truck
 * length, truck type, transport nature, loading date, a start province/city/area, an optional note
 * and up to three photos. On create it builds a province tree from an assets JSON file and binds
 * the views. It then starts two async requests: one stores the user's mobile number in callPhone,
 * and one fills the three name/value option lists that the bottom-sheet pickers show. Picked or
 * previewed photos update mPicList and rebuild the upload map. Submit checks the fields, asks for
 * confirmation, posts the form, and finishes on success.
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
import android.widget.ListView;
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
import com.brilaria.yumi.apps.adapter.NameValueListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.JsonBean;
import com.brilaria.yumi.apps.bean.LogisticContentJsonBean;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.utils.GetJsonDataUtil;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 发布货车
 */
public class TruckPublishActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCC;
    private LinearLayout llCC;
    private LinearLayout llCX;
    private TextView tvCX;
    private LinearLayout llXZ;
    private TextView tvXZ;
    private EditText etBz;
    private TextView tvTime;
    private LinearLayout llStartPosition;
    private TextView tvPosition;
    private LinearLayout llBack;
    private GridView gridView;
    private ImageView ivAdd;
    private TextView tvSubmit;
    private ListView goodslv;
    private CustomDatePicker datePickerStart;
    /**
     * Filled by getJson from the server. Each entry is a map with "name" and "value" keys, and the
     * pickers write the "value" into the matching TextView. The lists stay empty until the
     * response arrives, so a picker opened earlier shows no rows.
     */
    List<Map<String, Object>> carLengthList = new ArrayList<>();
    List<Map<String, Object>> carTypeList = new ArrayList<>();
    List<Map<String, Object>> carTransportTypeList = new ArrayList<>();
    /**
     * Null until the getUser response is parsed. judgeIsNull refuses to submit while it is null
     * and asks for it again.
     */
    private String callPhone;
    private String url = null;
    /**
     * Holds the media list from the latest picker result; earlier picks survive only through
     * mPicList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Paths shown in the grid. Each picker call is given 3 minus the current size as its maximum,
     * which keeps the count at three or fewer.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Snapshot of mPicList that syncUploadFiles walks when it builds the upload map.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private File files;
    /**
     * Stays null until syncUploadFiles first runs. postData takes the multipart branch whenever
     * this is non-null, even if the map is empty. LinkedHashMap keeps the files in the order they
     * were picked.
     */
    private Map<String, File> map = null;

    public static final int CODE = 100;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * These hold the exact strings the region dialog passes to onSelect. All three must be
     * non-null before judgeIsNull will submit.
     */
    String inprovinceCode;
    String intcityCode;
    String intareaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of drawing the
        // keyboard over the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_truck_publish);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // The province tree is read from assets on the main thread before any view exists.
        initJsonData();
        // initView must run before initGridView, because the grid is looked up there.
        initView();
        initGridView();
        // Both network calls come last, so their callbacks always find the views and lists in
        // place.
        getPhone();
        getJson();
    }

    /**
     * Posts the token and parses the reply into three option lists. The lists are appended to and
     * never cleared here.
     */
    private void getJson(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.logistics.example:8082/api/logistics/getJsonContent?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("获取车辆选项失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, so the null check covers both an
                        // empty reply and a reply with no data object.
                        LogisticContentJsonBean logisticContentJsonBean = logisticContentJsonBean(response);
                        if (logisticContentJsonBean == null || logisticContentJsonBean.getData() == null) {
                            showCusToast("获取车辆选项失败，请稍后重试");
                            return;
                        }

                        try {
                            // Each data field is itself a JSON array in string form, parsed again
                            // with org.json. Every element must have "name" and "value" strings.
                            JSONArray carLengthJsonArrStr = new JSONArray(logisticContentJsonBean.getData().getCarLengthJsonArrStr());
                            for (int i = 0; i < carLengthJsonArrStr.length(); i++) {
                                JSONObject jsonObject = (JSONObject) carLengthJsonArrStr.get(i);
                                Map<String, Object> listitem = new HashMap<String, Object>();
                                listitem.put("name", jsonObject.getString("name"));
                                listitem.put("value", jsonObject.getString("value"));
                                carLengthList.add(listitem);
                            }

                            JSONArray carTypeJsonArr = new JSONArray(logisticContentJsonBean.getData().getCarTypeJsonArrStr());
                            for (int i = 0; i < carTypeJsonArr.length(); i++) {
                                JSONObject jsonObject = (JSONObject) carTypeJsonArr.get(i);
                                Map<String, Object> listitem = new HashMap<String, Object>();
                                listitem.put("name", jsonObject.getString("name"));
                                listitem.put("value", jsonObject.getString("value"));
                                carTypeList.add(listitem);
                            }

                            JSONArray TransportTypeJsonArrStr = new JSONArray(logisticContentJsonBean.getData().getTransportTypeJsonArrStr());
                            for (int i = 0; i < TransportTypeJsonArrStr.length(); i++) {
                                JSONObject jsonObject = (JSONObject) TransportTypeJsonArrStr.get(i);
                                Map<String, Object> listitem = new HashMap<String, Object>();
                                listitem.put("name", jsonObject.getString("name"));
                                listitem.put("value", jsonObject.getString("value"));
                                carTransportTypeList.add(listitem);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the current user to get the contact phone. Network errors are ignored, so callPhone
     * stays null until a later retry from judgeIsNull succeeds.
     */
    private void getPhone() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.logistics.example:8082/api/user/getUser?")
                .addParams("token", token)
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

    /**
     * Reads data.user.mobile from the parsed reply and stores it for the submit step.
     */
    private void processdata(String response) {
        MeInfoBean meInfoBean = meInfoBean(response);
        callPhone = meInfoBean.getData().getUser().getMobile();
    }

    /**
     * Binds the grid to mPicList through GridViewAdapter. Adapter updates happen in place, so the
     * same list object must stay bound.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap on the last child cell opens the preview once three pictures exist;
                // otherwise it starts the photo permission flow. For example, with one picture the
                // picker's maximum is 3 - 1 = 2. A tap on any other cell previews from that
                // position.
                if (position == adapterView.getChildCount() - 1) {
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(TruckPublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为物流信息单场景使用，不设置不影响使用APP", 3 - mPicList.size(), 1);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Opens PlusImageActivity with the current paths through activityLauncher. The edited list
     * comes back in activityLauncherIntentCallBack.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    private void selectPic(int maxNum) {
            PictureSelectorConfig.initMultiConfig(this, maxNum);
    }

    /**
     * goodslv is not looked up here; getValueItem assigns it each time a picker dialog opens.
     */
    private void initView() {
        tvCC = (TextView) findViewById(R.id.tv_cc);
        llCC = (LinearLayout) findViewById(R.id.ll_cc);
        llCX = (LinearLayout) findViewById(R.id.ll_cx);
        tvCX = (TextView) findViewById(R.id.tv_cx);
        llXZ = (LinearLayout) findViewById(R.id.ll_xz);
        tvXZ = (TextView) findViewById(R.id.tv_xz);
        etBz = (EditText) findViewById(R.id.et_bz);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llStartPosition = (LinearLayout) findViewById(R.id.ll_start_position);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        gridView = (GridView) findViewById(R.id.gridView);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        llStartPosition.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llCC.setOnClickListener(this);
        llCX.setOnClickListener(this);
        llXZ.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                judgeIsNull();
                break;
            case R.id.ll_cc:
                // getValueItem must run first because it assigns goodslv from the newly shown
                // dialog. Setting the adapter before that would target the previous dialog's list,
                // or null on the first tap.
                getValueItem("请选择车长", "0");
                goodslv.setAdapter(new NameValueListAdapter(TruckPublishActivity.this, carLengthList));
                break;
            case R.id.ll_cx:
                getValueItem("请选择车型", "1");
                goodslv.setAdapter(new NameValueListAdapter(TruckPublishActivity.this, carTypeList));
                break;
            case R.id.ll_xz:
                getValueItem("请选择运输性质", "2");
                goodslv.setAdapter(new NameValueListAdapter(TruckPublishActivity.this, carTransportTypeList));
                break;
            case R.id.ll_start_position:
                // The first callback is empty. Only onSelect stores the three strings and shows
                // them joined in tvPosition.
                ProvinceCityAreaPickerDialog provinceCityAreaPickerDialog = new ProvinceCityAreaPickerDialog(new ProvinceCityAreaPickerDialog.onCode() {
                    @Override
                    public void resultCode(String province, String city, String area) {
                    }
                }, this, new ProvinceCityAreaPickerDialog.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        tvPosition.setText(province + city + area);

                        inprovinceCode = province;
                        intcityCode = city;
                        intareaCode = area;
                    }
                });
                provinceCityAreaPickerDialog.showAtLocation(tvPosition, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                // Starts the same permission flow as the grid's last cell, with the remaining
                // slots as the maximum.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(TruckPublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为物流信息单场景使用，不设置不影响使用APP", 3 - mPicList.size(), 1);
                break;
            case R.id.tv_time:
                // A new picker is built on every tap and then shown preset to today. A
                // "yyyy-MM-dd" value has no space, so split keeps it whole.
                initDatePickers(tvTime, "装车时间");
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                String format = format2.format(new Date());
                datePickerStart.show(format.split(" ")[0]);
                break;
            default:
                break;
        }
    }



    /**
     * Dismisses the explanation dialog that WindowPermissionCheck keeps in a static field, then
     * looks only at the first permission's result. Nothing further happens below Android M or when
     * the result array is empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 没有获取到权限，做特殊处理
                boolean shouldRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                // When the rationale should not be shown, the user has blocked further prompts, so
                // a tip dialog built with activityLauncher is shown instead of a toast. Request
                // code 898 selects the camera wording.
                if (!shouldRequestPermission) {
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    showCusToast("未获取到所需权限，暂时无法添加图片");
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // After a grant, request code 898 opens the camera picker and 890 opens the
                // gallery picker, which is limited to the remaining slots.
                if(requestCode == 898){
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                }else if(requestCode == 890){
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 3 - mPicList.size(), getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Shared by both pickers. It swaps the add icon for the grid, appends the new paths to
        // mPicList, and rebuilds the upload map.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                selectList = result;
                for (LocalMedia media : selectList) {
                    // Only media the picker compressed are added, under their compressed path.
                    // Items without compression are skipped without notice.
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        mPicList.add(path);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }
                }

                syncUploadFiles();

            }

            @Override
            public void onCancel() {

            }

        };
    }

    /**
     * 图片预览返回
     */
    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> nowPicList = result.getData().getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(nowPicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            syncUploadFiles();
        }
    }

    /**
     * Rebuilds the upload map from scratch each time, so removed pictures drop out. Keys join
     * "photo", the index and the path: the first file at path p gets the key "photo0" + p. An
     * exception stops the loop and leaves the map with the entries built so far.
     */
    private void syncUploadFiles() {
        mPicLists.clear();
        mPicLists.addAll(mPicList);
        map = new LinkedHashMap<>();
        try {
            for (int i = 0; i < mPicLists.size(); i++) {
                // getFilePath creates the parent folder when it is missing and returns a File for
                // the same path.
                files = new File(String.valueOf(getFilePath(mPicLists.get(i))));
                map.put("photo" + i + files, files);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-width bottom dialog, 250dp tall, with the given title, and assigns its list to
     * goodslv for the caller to fill. The type selects the target: "0" is length, "1" is truck
     * type, and anything else is transport nature.
     */
    private void getValueItem(String title, String type) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.name_value_dialog, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect displayframe = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(displayframe);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        goodslv = dialog.findViewById(R.id.phone_recyclerview);
        TextView tv_pay_type_title = dialog.findViewById(R.id.tv_pay_type_title);
        tv_pay_type_title.setText(title);

        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row index i reads the same list the caller handed to the adapter, and the
                // entry's "value", not its "name", goes into the TextView.
                if (type.equals("0")) {
                    tvCC.setText(carLengthList.get(i).get("value").toString());
                } else if (type.equals("1")) {
                    tvCX.setText(carTypeList.get(i).get("value").toString());
                } else {
                    tvXZ.setText(carTransportTypeList.get(i).get("value").toString());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first one missing: length, type, time,
     * nature, region, then phone. The note may be empty.
     */
    private void judgeIsNull() {
        if (TextUtils.isEmpty(tvCC.getText().toString())) {
            showCusToast("请选择车长");
            return;
        }

        if (TextUtils.isEmpty(tvCX.getText().toString())) {
            showCusToast("请选择车型");
            return;
        }

        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showCusToast("请选择装车时间");
            return;
        }

        if (TextUtils.isEmpty(tvXZ.getText().toString())) {
            showCusToast("请选择运输性质");
            return;
        }

        if (inprovinceCode == null || intcityCode == null || intareaCode == null) {
            showCusToast("请选择出发地");
            return;
        }

        // A missing phone means getUser failed or has not returned yet. The request is fired
        // again, and the user has to tap submit again.
        if (callPhone == null) {
            showCusToast("获取用户信息失败，请稍后重试");
            getPhone();
            return;
        }

        String phone = callPhone;
        String cc = tvCC.getText().toString();
        String cx = tvCX.getText().toString();
        String time = tvTime.getText().toString();
        String xz = tvXZ.getText().toString();
        String bz = etBz.getText().toString();

        // The values read here are passed through the confirmation dialog unchanged to postData.
        showTipsDialog(inprovinceCode,intcityCode,intareaCode,phone, cc, cx, time, xz, bz);
    }

    /**
     * Shows the loading dialog, which onError or showContractTemplate hides. Both branches send
     * the same form with type "1". The second branch also attaches the map's files under the
     * "files" field.
     */
    private void postData(String inprovinceCode,String incityCode,String inareaCode,String phone, String cc, String cx,
                          String time, String xz, String bz) {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (map == null) {
            OkHttpUtils.post()
                    .url("http://api.logistics.example:8082/api/logistics/edit?")
                    .addParams("token", token)
                    .addParams("type", "1")
                    .addParams("inProvince", inprovinceCode)
                    .addParams("inCity", incityCode)
                    .addParams("inCounty", inareaCode)
                    .addParams("carLength", cc)
                    .addParams("carType", cx)
                    .addParams("transportType", xz)
                    .addParams("inTime", time)
                    .addParams("note", bz)
                    .addParams("phone", phone)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                    showCusToast("发布失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    showContractTemplate(response);
                }
            });
        } else {

            OkHttpUtils.post()
                    .url("http://api.logistics.example:8082/api/logistics/edit?")
                    .addParams("token", token)
                    .addParams("type", "1")
                    .addParams("inProvince", inprovinceCode)
                    .addParams("inCity", incityCode)
                    .addParams("inCounty", inareaCode)
                    .addParams("carLength", cc)
                    .addParams("carType", cx)
                    .addParams("transportType", xz)
                    .addParams("inTime", time)
                    .addParams("note", bz)
                    .addParams("note", bz)
                    .addParams("phone", phone)
                    .files("files", map)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                    showCusToast("发布失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    showContractTemplate(response);
                }
            });
        }
    }

    /**
     * Centered confirmation dialog, 300dp wide. Cancel and the back icon only dismiss it. Confirm
     * dismisses it and then posts the values captured when the fields were checked.
     */
    private void showTipsDialog(String inprovinceCode,String intcityCode,String intareaCode, String phone, String cc, String cx, String time, String xz, String bz) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.publish_tips_dialog, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect displayframe = new Rect();

        window.getDecorView().getWindowVisibleDisplayFrame(displayframe);

        params.width = dip2px(this, 300);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        ImageView iv_back = dialog.findViewById(R.id.iv_back);
        TextView tv_content = dialog.findViewById(R.id.tv_content);

        tv_content.setText("请仔细查看您填写的物流货车信息，与您的需求保持一致;如您填写了备注或者货车图片，那么这两种信息需要市场审核通过后才对外显示，其他信息发布成功即可对外显示!");

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                postData(inprovinceCode,intcityCode,intareaCode,phone,cc,cx,time,xz,bz);
            }
        });
    }

    /**
     * Results from launched screens come through activityLauncher, so this only defers to the base
     * class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the parent directory first, then wraps the path in a File. The File constructor does
     * no I/O, so this returns a File even when nothing exists at the path.
     */
    public static File getFilePath(String filePath) {
        makeRootDirectory(new File(filePath).getParent());

        File file = null;
        try {
        file = new File(filePath);
        } catch (Exception e) {
        e.printStackTrace();
        }
        return file;

        }

    /**
     * mkdir creates only the last path level and its result is ignored. Every exception, including
     * a null parent for a bare file name, is swallowed.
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
     * Replaces datePickerStart with a picker limited to the range from now until "2030-01-01
     * 00:00", with the hour and minute columns hidden. The handler keeps only the part before the
     * space, so "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
     */
    private void initDatePickers(final TextView textView, String type) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String beginTime = simpleDateFormat.format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String starttime) { // 回调接口，获得选中的时间
                String time = starttime.split(" ")[0];
                textView.setText(time);
            }
        }, beginTime, "2030-01-01 00:00", type);
        datePickerStart.showSpecificTime(false);
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Turns each array element into a JsonBean with Gson. Any parse error returns the entries
     * converted so far, which can be an empty list.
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
     * Builds three parallel lists, where index i in options2Items and options3Items belongs to the
     * i-th province in options1Items.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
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
     * Always hides the loading dialog first. On success it saves "publish_flag" = "1" to shared
     * preferences and closes the screen. Otherwise it shows the server's message.
     */
    private void showContractTemplate(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("发布成功");
            SharedPreferencesUtil.getinstance(this).setString("publish_flag", "1");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /**
     * Converts dp to pixels with the display density and truncates. For example, 250dp at density
     * 2.0 gives 500px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏软键盘(可用于Activity，Fragment)
     */
    private void hideSoftKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        return;
    }

    /**
     * These three helpers map a raw reply onto a bean with a fresh Gson. An empty body yields
     * null.
     */
    private MeInfoBean meInfoBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MeInfoBean.class);
    }

    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CommResultBean.class);
    }

    private LogisticContentJsonBean logisticContentJsonBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, LogisticContentJsonBean.class);
    }
}
