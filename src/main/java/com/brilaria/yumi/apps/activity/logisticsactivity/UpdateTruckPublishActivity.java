/*
 * Loads an existing truck listing, chosen by the "id" intent extra, into an edit form. The user
 * can change car length, car type and transport type from bottom-sheet lists, pick a load date and
 * a region, add or preview up to three photos, and then submit an edit or delete the listing.
 * onCreate fills the region lists from assets, binds the views (which also starts the detail
 * request), attaches the photo grid adapter, and requests the option lists. Photos are kept in two
 * lists: mPicList holds everything the grid shows (server URLs and newly picked local paths), and
 * mPicLists holds only local compressed paths, which are turned into the `map` of upload files.
 * postData sends a plain edit request when `map` is null and a multipart one otherwise.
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
import android.widget.Button;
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
import com.brilaria.yumi.apps.bean.CodeListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.JsonBean;
import com.brilaria.yumi.apps.bean.LogisticContentJsonBean;
import com.brilaria.yumi.apps.bean.SourceDetailBean;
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
 * Edit screen for one logistics truck listing. Its state is spread over fields that network
 * callbacks, picker dialogs and photo-selection callbacks all write to, so the order in which
 * these events happen decides what gets submitted.
 */
public class UpdateTruckPublishActivity extends BaseActivity implements View.OnClickListener {

    public final static int CODE = 100;
    /** 用于展示图片的集合*/
    private List<String> imgList=null;
    /** GridViewAdapter对象，设置图片墙布局的Adapter*/
    private GridViewAdapter mGridViewAddImgAdapter;
    /** 车长、车型集合*/
    List<Map<String, Object>> carLengthList = new ArrayList<>();
    List<Map<String, Object>> carTypeList = new ArrayList<>();
    /** 运输性质集合*/
    List<Map<String, Object>> carTransportTypeList = new ArrayList<>();

    /**
     * ListView inside the option dialog that is currently open; getValueItem assigns it and
     * onClick then gives it an adapter for the matching option list.
     */
    private ListView goodslv;
    private String url=null;
    private String token;
    private String callPhone;
    /**
     * Last batch returned by the picture selector; it is replaced, not appended to, on each pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private File files;
    /**
     * Region values sent on submit. After the detail load they hold whatever the server returned
     * for province, city and county; after a region pick they hold the chosen names instead.
     */
    String inprovinceCode,incityCode,inareaCode;
    private LinearLayout llBack;
    private GridView gridView;
    private ImageView ivAdd;
    private LinearLayout llPosition, llTime,llCC,llCX,llXZ;
    private TextView tvDel;
    private TextView tvPosition, tvCC,tvCX,tvTime, tvState,tvXZ;
    private EditText etBz;
    /**
     * Everything the photo grid displays, shared with mGridViewAddImgAdapter, so any change here
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Only the local compressed paths picked during this session; server images never enter this
     * list, so only these are uploaded.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    private TextView tvSubmit;
    /**
     * Upload parts keyed by "photo" + index + path. It stays null until the first pick, and null
     * makes postData send the request without files.
     */
    private Map<String, File> map=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_update);
        //修改状态栏背景
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // Region data is parsed before the views are bound; initView already starts the detail
        // request.
        initJsonData();
        initView();
        // getDetailData calls mGridViewAddImgAdapter.notifyDataSetChanged, so the adapter has to
        // exist before the detail response is handled; it is created here, right after initView
        // returns.
        initGridView();
        getJson();
    }
    /**
     * Fetches the option data for the three pickers. Each response array holds objects with "name"
     * and "value", and each object is copied into a HashMap and appended to its list.
     */
    private void getJson(){
        // Reads the token locally instead of using the field, because this runs from onCreate
        // independently of initView's assignment.
        String token = SharedPreferencesUtil.getinstance(UpdateTruckPublishActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.server.example:8082/api/logistics/getJsonContent?")
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null bean or a null data section stops here with a toast, so the three option
                // lists stay empty and the pickers open with nothing to choose.
                LogisticContentJsonBean logisticContentJsonBean=logisticContentJsonBean(response);
                if (logisticContentJsonBean == null || logisticContentJsonBean.getData() == null) {
                    showCusToast("数据加载失败，请稍后重试");
                    return;
                }
                try {
                    // The arrays are parsed in order (length, type, transport). A JSONException in
                    // one array skips the remaining ones, but keeps the items already added.
                    JSONArray carLengthArray = new JSONArray(logisticContentJsonBean.getData().getCarLengthJsonArrStr());
                    for (int i = 0; i < carLengthArray.length(); i++) {
                        JSONObject object = (JSONObject) carLengthArray.get(i);
                        Map<String, Object> item = new HashMap<>();
                        item.put("name",object.getString("name"));
                        item.put("value",object.getString("value"));
                        // Lists are appended, not cleared, so a second call would duplicate every
                        // entry.
                        carLengthList.add(item);
                    }
                    JSONArray carTypeArray = new JSONArray(logisticContentJsonBean.getData().getCarTypeJsonArrStr());
                    for (int i = 0; i < carTypeArray.length(); i++) {
                        JSONObject object = (JSONObject) carTypeArray.get(i);
                        Map<String, Object> item = new HashMap<>();
                        item.put("name",object.getString("name"));
                        item.put("value",object.getString("value"));
                        carTypeList.add(item);
                    }
                    JSONArray transportTypeArray = new JSONArray(logisticContentJsonBean.getData().getTransportTypeJsonArrStr());
                    for (int i = 0; i < transportTypeArray.length(); i++) {
                        JSONObject object = (JSONObject) transportTypeArray.get(i);
                        Map<String, Object> item = new HashMap<>();
                        item.put("name",object.getString("name"));
                        item.put("value",object.getString("value"));
                        carTransportTypeList.add(item);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the user gets no message.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * GridViewAddImgesAdpter 设置GridView图片墙
     */
    private void initGridView() {
        //初始化 设置用于展示图片的数据源
        mGridViewAddImgAdapter = new GridViewAdapter(UpdateTruckPublishActivity.this,mPicList);
        // The adapter wraps mPicList directly, so additions and removals elsewhere show up after
        // notifyDataSetChanged.
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Size is read before the branch: with fewer than three pictures, the last grid
                // child is treated as the add slot.
                int picSize = mPicList.size();
                // The last child counts as the add cell only while the list has fewer than three
                // pictures; when three are present it is a picture and opens the preview.
                if(position == parent.getChildCount()-1){
                    //最后一个item
                    if(picSize == 3){
                        // Three pictures already present: the last cell is a picture, so it opens
                        // the preview like any other cell.
                        viewPluImg(position);
                    }else{
                        // Asks for photo permission and limits the selection to the free slots,
                        // for example 3 - 1 = 2 more when one picture is present.
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UpdateTruckPublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为货车信息场景使用，不设置不影响使用APP", 3 - mPicList.size(), 1);
                    }
                }else{
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * 图片预览
     * @param position
     */
    private void viewPluImg(int position) {
        // Sends the full current list and the tapped index; the preview screen returns the
        // possibly reduced list through activityLauncherIntentCallBack.
        Intent intent = new Intent(UpdateTruckPublishActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        // Only the preview result code is handled; any other result is ignored here after the base
        // class has seen it.
        switch (result.getResultCode()) {
            case MainConstant.RESULT_CODE_VIEW_IMG: {
                // The preview returns the remaining images, which may mix server URLs and local
                // paths.
                ArrayList<String> lists = result.getData().getStringArrayListExtra("img_list");
                mPicList.clear();
                // mPicList is replaced in place rather than reassigned, because the adapter holds
                // this same list instance.
                mPicList.addAll(lists);
                // Drops local paths the user removed in the preview, so deleted pictures are not
                // uploaded. For example, mPicLists [a, b] with a returned list of [url1, b]
                // becomes [b].
                mPicLists.retainAll(lists);
                // The file map is rebuilt only if a pick has already created it; indices restart
                // at 0. In the example above the map becomes {"photo0" + b: file b}.
                if (map != null) {
                    map.clear();
                    for (int j=0;j<mPicLists.size();j++){
                        // getFilePath also makes sure the parent directory of the path exists.
                        files = new File(String.valueOf(UpdateTruckPublishActivity.getFilePath(mPicLists.get(j))));
                        map.put("photo" + j +String.valueOf(files), files);
                    }
                }
                //初始化 设置用于展示图片的数据源
                mGridViewAddImgAdapter.notifyDataSetChanged();

            }
            break;
            default:
                break;
        }
    }

    private void selectPic(int maxSelectSize) {
        PictureSelectorConfig.initMultiConfig(UpdateTruckPublishActivity.this, maxSelectSize);
    }


    /**
     * Binds the views and click listeners, caches the token, then starts the detail request; the
     * token must be set before getGoodsDetailData uses it.
     */
    private void initView() {
        //地址
        llPosition=findViewById(R.id.ll_position);
        tvPosition=findViewById(R.id.tv_position);
        //车长
        tvCC=findViewById(R.id.tv_cc);
        llCC=findViewById(R.id.ll_cc);
        llCX=findViewById(R.id.ll_cx);
        tvCX=findViewById(R.id.tv_cx);
        llXZ=findViewById(R.id.ll_xz);
        tvXZ =findViewById(R.id.tv_xz);
        etBz=findViewById(R.id.et_bz);
        llTime=findViewById(R.id.ll_time);
        tvTime=findViewById(R.id.tv_time);
        llBack=findViewById(R.id.ll_back);
        gridView=findViewById(R.id.gridView);
        ivAdd=findViewById(R.id.iv_add);
        tvDel=findViewById(R.id.tv_delete);
        tvState=findViewById(R.id.tv_state);
        llBack = findViewById(R.id.ll_back);
        gridView = findViewById(R.id.gridView);
        ivAdd = findViewById(R.id.iv_add);
        etBz = findViewById(R.id.et_bz);
        tvSubmit=findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        llPosition.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llCC.setOnClickListener(this);
        llCX.setOnClickListener(this);
        llXZ.setOnClickListener(this);

        // Cached token used by the detail, delete and edit requests.
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        // Starts the asynchronous detail load; its response fills the form fields that onCreate's
        // later steps do not touch.
        getGoodsDetailData();

    }
    /**
     * Requests the listing named by the "id" extra. A network error closes the screen, since there
     * is nothing to edit.
     */
    private void getGoodsDetailData(){
        String id=getIntent().getStringExtra("id");
        OkHttpUtils.post().url("http://api.server.example:8082/api/logistics/getDetail?")
                .addParams("id",id)
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试");
                // Finishing on failure keeps an empty form from being submitted as an edit.
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                getDetailData(response);
            }
        });
    }
    /**
     * Fills the form from the detail response. On success it stores the region values, shows the
     * options, address, note and date, keeps the phone for submission, and loads the images.
     * Otherwise it shows the server message.
     */
    private void getDetailData(String response){
        SourceDetailBean sourceDetailBean=sourceDetailBean(response);
        if (sourceDetailBean.isSuccess()){
            // Region values are stored as returned and sent back unchanged unless the user picks a
            // new region.
            inprovinceCode = sourceDetailBean.getData().getInProvince();
            incityCode = sourceDetailBean.getData().getInCity();
            inareaCode = sourceDetailBean.getData().getInCounty();
            //车长
            tvCC.setText(sourceDetailBean.getData().getCarLength());
            //车型
            tvCX.setText(sourceDetailBean.getData().getCarType());
            //性质
            tvXZ.setText(sourceDetailBean.getData().getTransportType());
            // City and county fall back to "" when null, so the address text does not contain the
            // word "null".
            String city=sourceDetailBean.getData().getInCity();
            if(sourceDetailBean.getData().getInCity()==null){
                city="";
            }
            String area=sourceDetailBean.getData().getInCounty();
            if(sourceDetailBean.getData().getInCounty()==null){
                area="";
            }
            //地址
            tvPosition.setText(sourceDetailBean.getData().getInProvince()+city+area);
            //电话
            callPhone=sourceDetailBean.getData().getPhone();
            //备注
            etBz.setText(sourceDetailBean.getData().getNote());
            //装车时间
            tvTime.setText(sourceDetailBean.getData().getInTime());

            //判断是否有图片上传
            if(!TextUtils.isEmpty(sourceDetailBean.getData().getImage())){
                // A non-empty image string shows the grid and hides the add button; an empty one
                // does the reverse.
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else{
                ivAdd.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            //判断发布信息状态
            if(!TextUtils.isEmpty(sourceDetailBean.getData().getImage())){
                // The review status label is only updated when images exist. "0" hides it, "1"
                // shows the under-review note, and any other value shows the rejected note.
                if(sourceDetailBean.getData().getState().equals("0")){
                    tvState.setVisibility(View.GONE);
                }else if(sourceDetailBean.getData().getState().equals("1")){
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(该信息审核中,通过后可见)");
                }else{
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(审核未通过)");
                }
                //显示图片
                String [] images=sourceDetailBean.getData().getImage().split(",");
                //初始化images集合
                imgList = new ArrayList<>();
                // The image field is a comma-separated list of ids, and each id is appended to the
                // server file path. For example, "a,b" adds two URLs. Three or more ids show only
                // the first three.
                if(images.length==1){
                    String img1 = images[0];
                    // Server URLs go into mPicList only, never into mPicLists, so existing images
                    // are displayed but not uploaded again.
                    String imgUrl1 = "http://api.server.example:8082/gridfs/"+img1;
                    mPicList.add(imgUrl1);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }else if(images.length==2){
                    String img1 = images[0];
                    String img2 = images[1];
                    String imgUrl1 = "http://api.server.example:8082/gridfs/"+img1;
                    String imgUrl2 = "http://api.server.example:8082/gridfs/"+img2;
                    mPicList.add(imgUrl1);
                    mPicList.add(imgUrl2);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }else {
                    // This branch handles every split with more than two entries; entries beyond
                    // the third are ignored.
                    String img1 = images[0];
                    String img2 = images[1];
                    String img3 = images[2];
                    String imgUrl1 = "http://api.server.example:8082/gridfs/"+img1;
                    String imgUrl2 = "http://api.server.example:8082/gridfs/"+img2;
                    String imgUrl3 = "http://api.server.example:8082/gridfs/"+img3;
                    mPicList.add(imgUrl1);
                    mPicList.add(imgUrl2);
                    mPicList.add(imgUrl3);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
            }
        }else {
            // Shows the server's message when the detail request reports failure.
            showCusToast(sourceDetailBean.getMessage().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; all clickable views registered in initView share this handler.
        switch (v.getId()){
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.iv_add:
                //添加图片
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UpdateTruckPublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为货车信息场景使用，不设置不影响使用APP", 3 - mPicList.size(), 1);
                break;
            case R.id.ll_cc:
                //车长
                getValueItem("请选择车长","0");
                // getValueItem has to run first, because it opens the dialog and assigns goodslv;
                // the adapter is attached to that new list afterwards.
                goodslv.setAdapter(new NameValueListAdapter(UpdateTruckPublishActivity.this, carLengthList));

                break;
            case R.id.ll_cx:
                //车型
                getValueItem("请选择车型","1");
                goodslv.setAdapter(new NameValueListAdapter(UpdateTruckPublishActivity.this, carTypeList));
                break;
            case R.id.ll_xz:
                //性质
                getValueItem("请选择运输性质","2");
                goodslv.setAdapter(new NameValueListAdapter(UpdateTruckPublishActivity.this, carTransportTypeList));
                break;
            case R.id.tv_submit:
                //提交
                judgeIsNull();
                break;
            case R.id.ll_time:
                //装货时间
                initDatePickers(tvTime,"装货时间");
                // 日期格式为yyyy-MM-dd
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern contains no space, so split(" ")[0] returns the whole yyyy-MM-dd
                // string.
                String nowDate = sdf.format(new Date());
                // datePickerStart was created by initDatePickers just above, so it is never reused
                // from an earlier click.
                datePickerStart.show(nowDate.split(" ")[0]);
                break;
            case R.id.ll_position:
                //地址
                ProvinceCityAreaPickerDialog pickerDialog = new ProvinceCityAreaPickerDialog(new ProvinceCityAreaPickerDialog.onCode() {
                    @Override
                    public void resultCode(String code1, String code2, String code3) {

                    }
                },UpdateTruckPublishActivity.this, new ProvinceCityAreaPickerDialog.onCitySelect() {
                    @Override
                    public void onSelect(String name1, String name2, String name3) {
                        // The address text is the plain concatenation of the three names.
                        tvPosition.setText(name1 + name2 + name3);
                        // The picked names overwrite the stored region values, so a submit after a
                        // pick sends names rather than what the detail load returned.
                        inprovinceCode = name1;
                        incityCode = name2;
                        inareaCode = name3;
                    }
                });
                pickerDialog.showAtLocation(tvPosition, Gravity.BOTTOM, 0, 0);
                break;
            // Deletion uses the same "id" extra that the detail load used.
            case R.id.tv_delete:
                //删除
                delDaliog(getIntent().getStringExtra("id"));
                break;
            default:
                break;
        }
    }
    /**
     * Handles the result of the photo or camera permission request that WindowPermissionCheck
     * started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation dialog that WindowPermissionCheck left open while the system
        // prompt was shown, and clears the static reference.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Only the first permission in the results is checked. An empty result array, as when the
        // request is interrupted, does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0){//判断获取权限回调处理
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //选择拒绝时进入此方法
                //判断是否为重新请求权限
                boolean shouldRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                // The rationale check returns false after "don't ask again", so the user is shown
                // a guidance dialog instead of being asked again; request code 898 picks the
                // camera wording.
                if (!shouldRequestPermission) {//选择 拒绝 时有继续请求权限和 不再询问 选项，点击 不再询问 则不能再弹出权限申请弹窗，
                    // 当点击 不再询问 时 返回结果为false
                    WindowPermissionCheck.showDialogTipUserRequestPermission(UpdateTruckPublishActivity.this, requestCode == 898?"访问您设备上的摄像头不可用":"访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    Toast.makeText(UpdateTruckPublishActivity.this, "未授予权限，无法选择图片", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(UpdateTruckPublishActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                //同意时进入此方法
                if (requestCode == 898) {
                    // Request code 898 opens the camera, and 890 opens the gallery.
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    // The gallery limit is recomputed from mPicList at grant time, so it reflects
                    // pictures added or removed meanwhile.
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 3 - mPicList.size(), getPictureSelectorResultCallBackListener());
                }
            }
        }

    }
    /**
     * Builds the callback used by both camera and gallery selection; every result is merged into
     * the two photo lists and the upload map.
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener(){
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Any result switches the screen to grid mode, even one whose items all get
                // skipped below.
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // The field is replaced, so selectList only ever holds the latest batch.
                selectList = result;

                for (LocalMedia media : selectList) {
                    // Only compressed items are used; an uncompressed item is neither shown nor
                    // uploaded.
                    if (media.isCompressed()) {
                        String url = media.getCompressPath();
                        mPicList.add(url);
                        //初始化 设置用于展示图片的数据源
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }

                }
                // Second pass over the same batch; it records the same compressed paths for
                // upload.
                for (LocalMedia media : result) {
                    if (media.isCompressed()) {
                        String url = media.getCompressPath();
                        mPicLists.add(url);

                    }
                }
                // A new LinkedHashMap is built each time from the whole of mPicLists, so earlier
                // picks are kept and parts follow list order. For example, [p0, p1] gives keys
                // "photo0"+p0 and "photo1"+p1.
                map = new LinkedHashMap<String, File>();
                if (mPicLists != null) {
                    try {
                        for (int j=0;j<mPicLists.size();j++){
                            files = new File(String.valueOf(UpdateTruckPublishActivity.getFilePath(mPicLists.get(j))));
                            // Putting the index in the key keeps two entries for the same path
                            // separate.
                            map.put("photo" + j +String.valueOf(files), files);
                        }
                    } catch (Exception e) {
                        // A failure while building a file stops the loop; the entries already
                        // added stay in the map.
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
     * Opens a bottom dialog with a titled list. The type code chooses which text view receives the
     * picked item: "0" for car length, "1" for car type, anything else for transport type.
     */
    private void getValueItem(String title,String type){
        // The layout is inflated without a parent and then used as the dialog's content.
        View contentView = LayoutInflater.from(this).inflate(R.layout.name_value_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect outRect1 = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect1);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and a fixed 250dp height. For example, at density 3 this is 750px.
        lp.height = dip2px(UpdateTruckPublishActivity.this, 250);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The edited attributes only take effect once written back here.
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true); // 加上这句话，触摸对话框之外则对话框消失
        dialog.show();
        // The list is looked up after show(); the caller sets its adapter once this method
        // returns.
        goodslv = dialog.findViewById(R.id.phone_recyclerview);
        ((TextView)dialog.findViewById(R.id.tv_pay_type_title)).setText(title);
        // 触摸选择回调
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type.equals("0")){
                    // The item's "value" is displayed and later submitted; "name" is used only for
                    // display inside the list adapter.
                    tvCC.setText(carLengthList.get(position).get("value").toString());
                }else if(type.equals("1")){
                    tvCX.setText(carTypeList.get(position).get("value").toString());
                }else {
                    tvXZ.setText(carTransportTypeList.get(position).get("value").toString());
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog for deletion, centered and 300dp wide. Cancel only closes it; confirm
     * shows the loading dialog and calls DelApply with the same dialog so that the response can
     * close it.
     */
    private void delDaliog(String id) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.del_goods_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true); // 加上这句话，触摸对话框之外则对话框消失
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        Rect outRect1 = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect1);
        // dip2px converts density-independent pixels to pixels; for example, 300dp at density 2 is
        // 600px.
        lp.width = dip2px(UpdateTruckPublishActivity.this, 300);
        Button buttonCancle = (Button) dialog.findViewById(R.id.btn_cancel);
        Button buttonSure = (Button) dialog.findViewById(R.id.btn_sure);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true); // 加上这句话，触摸对话框之外则对话框消失
        dialog.show();
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog shown here is hidden by both of DelApply's callbacks.
                showNetLoadingProgressDialog(null);
                DelApply(id,dialog);
            }
        });
    }
    /**
     * Posts the delete for applyId. On success the screen finishes; on a server failure its
     * message is shown and the screen stays open.
     */
    private void DelApply(String applyId,Dialog dialog){
        OkHttpUtils.post().url("http://api.server.example:8082/api/logistics/delete?")
                .addParams("token",token)
                .addParams("id",applyId)
                .build().execute(new StringCallback() {
                    // On a network error only the loading dialog is hidden; the confirmation
                    // dialog stays open and no message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        // Closes the confirmation dialog before the result is checked.
                        dialog.dismiss();
                        CommResultBean commResultBean=commResultBean(response);
                        if (commResultBean.isSuccess()){
                            showCusToast("删除成功");
                            finish();
                        }else {
                            showCusToast(commResultBean.getMessage().toString());
                        }
                    }
                });
    }
    private void selectPosition(){
        OkHttpUtils.post().url("http://api.server.example:8082/api/goods/getAddressJsonStr?")
                .addParams("token",token)
                .build().execute(new StringCallback() {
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
     * Checks the required fields in order and stops at the first empty one with a toast; the note
     * is optional. Once all checks pass, it collects the values for the confirmation dialog.
     */
    private void judgeIsNull(){
        if(TextUtils.isEmpty(tvCC.getText().toString())){
            showCusToast("请选择车长");
            return;
        }
        if(TextUtils.isEmpty(tvCX.getText().toString())){
            showCusToast("请选择车型");
            return;
        }
        if(TextUtils.isEmpty(tvTime.getText().toString())){
            showCusToast("请选择装车时间");
            return;
        }
        if(TextUtils.isEmpty(tvXZ.getText().toString())){
            showCusToast("请选择运输性质");
            return;
        }
        if(TextUtils.isEmpty(tvTime.getText().toString())){
            showCusToast("请选择装货时间");
            return;
        }
        // These values are taken after validation, so each required one is non-empty.
        String cc=tvCC.getText().toString();
        String cx=tvCX.getText().toString();
        String time=tvTime.getText().toString();
        String bz=etBz.getText().toString();
        String xz=tvXZ.getText().toString();
        // The phone is not editable on this screen; it is whatever the detail response returned.
        String phone=callPhone;
        // Nothing is sent yet; the user first has to confirm in the tips dialog.
        showTipsDialog(inprovinceCode,incityCode,inareaCode,phone,cc,cx,time,xz,bz);
    }
    /**
     * Shows the review notice before submitting. Back and cancel only close it; confirm closes it
     * and calls postData with the values captured when judgeIsNull ran.
     */
    private void showTipsDialog(String inprovinceCode,String incityCode,String inareaCode,String phone,String cc,String cx,String time,String xz,String bz){
        View contentView = LayoutInflater.from(this).inflate(R.layout.publish_tips_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true); // 加上这句话，触摸对话框之外则对话框消失
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        Rect outRect1 = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(outRect1);
        lp.width = dip2px(UpdateTruckPublishActivity.this, 300);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure=dialog.findViewById(R.id.tv_sure);
        ImageView ivBack = dialog.findViewById(R.id.iv_back);
        TextView tvContent=dialog.findViewById(R.id.tv_content);
        tvContent.setText("请仔细查看您填写的物流货车信息，与您的需求保持一致;如您填写了备注或者货车图片，那么这两种信息需要市场审核通过后才对外显示，其他信息发布成功即可对外显示!");
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true); // 加上这句话，触摸对话框之外则对话框消失
        dialog.show();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only this button leads to a network request.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the values captured when the dialog opened; edits made while it was
                // showing are not included.
                postData(inprovinceCode,incityCode,inareaCode,phone,cc,cx,time,xz,bz);
            }
        });

    }

    /**
     * Sends the edit for the listing named by the "id" extra. Both branches send the same fields,
     * and both hand the response to showContractTemplate.
     */
    private void postData(String inprovinceCode,String incityCode,String inareaCode,String phone,String cc,String cx,String time,String xz,String bz ){
        // A null map means no photo was picked on this screen, so the request carries no files;
        // existing server images are not sent again by either branch.
        if(map==null){
            OkHttpUtils.post().url("http://api.server.example:8082/api/logistics/edit?")
                    .addParams("id",getIntent().getStringExtra("id"))
                    .addParams("token",token)
                    .addParams("type","1")
                    .addParams("inProvince",inprovinceCode)
                    .addParams("inCity",incityCode)
                    .addParams("inCounty",inareaCode)
                    .addParams("carLength",cc)
                    .addParams("carType",cx)
                    .addParams("transportType",xz)
                    .addParams("inTime",time)
                    .addParams("note",bz)
                    .addParams("phone",phone)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                    showCusToast("网络异常，提交失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // Success shows a toast and closes the screen; failure shows the server
                    // message.
                    showContractTemplate(response);
                }
            });
        }else {
            // Same fields as above, plus every entry of `map` uploaded as a file part under the
            // name "files".
            OkHttpUtils.post().url("http://api.server.example:8082/api/logistics/edit?")
                    .addParams("id",getIntent().getStringExtra("id"))
                    .addParams("token",token)
                    .addParams("type","1")
                    .addParams("inProvince",inprovinceCode)
                    .addParams("inCity",incityCode)
                    .addParams("inCounty",inareaCode)
                    .addParams("carLength",cc)
                    .addParams("carType",cx)
                    .addParams("transportType",xz)
                    .addParams("inTime",time)
                    .addParams("note",bz)
                    .addParams("phone",phone)
                    .files("files",map)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                    showCusToast("网络异常，提交失败");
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
     * Creates the parent directory of picUrl if it is missing, then wraps the path in a File. The
     * returned File is not checked for existence.
     */
    public static File getFilePath(String picUrl){
        File localFile=null;
        // The directory step runs before the File is created; a path with no parent passes null to
        // makeRootDirectory.
        makeRootDirectory(new File(picUrl).getParent());
        try{
            localFile = new File(picUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
        return localFile;
    }
    /**
     * Creates only the last directory of filePath, because mkdir does not create missing
     * ancestors. Any exception, including one caused by a null path, is swallowed.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try{
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }	}
    private CustomDatePicker datePickerStart;

    /**
     * Creates a date picker that starts at the current time and ends at a fixed limit. It writes
     * only the date part of the picked value into textView, and it hides hours and minutes.
     */
    private void initDatePickers(final TextView textView, String title) {
        String beginTime = "";
        String endTime = "";

        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 设置日期格式
        // The picker's range strings must use yyyy-MM-dd HH:mm, so the current time is formatted
        // that way.
        String nowTime = df.format(new Date());
        beginTime = nowTime;
        endTime = "2030-01-01 00:00";
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                time = time.split(" ")[0];
                // The picked value has its time part removed, leaving yyyy-MM-dd for the load time
                // field.
                textView.setText(time);
            }
        }, beginTime, endTime, title); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        // Hides the hour and minute columns.
        datePickerStart.showSpecificTimeFour(false); // 不显示时和分
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Turns a JSON array string into JsonBean objects, one element at a time. A parse error
     * returns the entries read so far, so malformed input gives a partial or empty list instead of
     * an exception.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is re-serialized and then parsed by Gson on its own.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
    /**
     * Builds three parallel lists from the bundled province file: provinces, the city names of
     * each province, and the area names of each city, all aligned by index.
     */
    private void initJsonData() {//解析数据
        // Reads the region data from the app's assets.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            // One city list and one list of area lists are built per province, so options2Items[i]
            // and options3Items[i] line up with options1Items[i].
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
                ArrayList<String> city_AreaList = new ArrayList<>();
                // A city with no areas gets a single "" entry, so every city index has an area
                // list. For example, city c with a null area list gets [""].
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);
            }
            // Added after the inner loop, keeping province i at index i in both lists.
            options2Items.add(cityList);
            options3Items.add(province_AreaList);

        }

    }
    /**
     * Handles the edit response. Success shows a toast and closes the screen; failure shows the
     * server message and keeps the form open for another try.
     */
    private void showContractTemplate(String response){
        CommResultBean commResultBean=commResultBean(response);
        if (commResultBean.isSuccess()){
            showCusToast("修改成功");
            finish();
        }else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }
    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element:elements){
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }
    private class MyWebViewClient extends WebViewClient {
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
    /**
     * Converts dp to pixels with the display density; the cast truncates, so 250dp at density
     * 2.625 gives 656.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
    private void hideSoftKeyboard(Context ctx, EditText edit) {
        if (edit == null || ctx == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
    private ContractViewBean contractViewBean(String json){
        Gson gson=new Gson();
        ContractViewBean contractViewBean=gson.fromJson(json,ContractViewBean.class);
        return contractViewBean;
    }
    private CodeListBean codeListBean(String json){
        Gson gson=new Gson();
        CodeListBean codeListBean=gson.fromJson(json,CodeListBean.class);
        return codeListBean;
    }
    /**
     * Parses a common success and message response used by the delete and edit callbacks.
     */
    private CommResultBean commResultBean(String json){
        Gson gson=new Gson();
        CommResultBean commResultBean=gson.fromJson(json,CommResultBean.class);
        return commResultBean;
    }
    /**
     * Parses the listing detail response that getDetailData reads.
     */
    private SourceDetailBean sourceDetailBean(String json){
        Gson gson=new Gson();
        SourceDetailBean sourceDetailBean=gson.fromJson(json,SourceDetailBean.class);
        return sourceDetailBean;
    }
    /**
     * Parses the option data response that getJson reads.
     */
    private LogisticContentJsonBean logisticContentJsonBean(String json){
        Gson gson=new Gson();
        LogisticContentJsonBean logisticContentJsonBean=gson.fromJson(json,LogisticContentJsonBean.class);
        return logisticContentJsonBean;
    }


}
