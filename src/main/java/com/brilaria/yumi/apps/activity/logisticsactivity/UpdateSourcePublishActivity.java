/*
 * Loads an existing cargo listing by the intent's "id" and fills an edit form with it. The user
 * can then change the variety, the loading and unloading regions, the loading date, weight,
 * volume, freight, note and up to three photos, and either post the edit or delete the listing.
 * onCreate builds the region lists, binds the views and starts the detail request. The response
 * seeds the region and phone fields, which the submit sends back unless a picker overwrites them.
 * mPicList feeds the grid and mixes server URLs with local paths, while mPicLists and map hold
 * only locally picked files for upload.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brilaria.yumi.apps.bean.JsonBean;
import com.brilaria.yumi.apps.bean.SourceDetailBean;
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
 * One onClick switch serves every form row, and the base class delivers picker and
 * launched-activity results through the two overridden callbacks.
 */
public class UpdateSourcePublishActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack,llStartPosition,llEndPosition,llTime,llType;
    private GridView gridView;
    private ImageView ivAdd;
    private EditText etBz,etZL,etTJ,etYF;
    private TextView tvSubmit,tvStartPosition,tvEndPosition,tvTime,tvType,tvDel,tvState;
    private List<String> imgList=null;
    private String url = null;
    public static final int CODE = 100;
    /**
     * Holds the last batch returned by the picture selector; each new batch replaces it rather
     * than adding to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Backs the grid adapter, so it holds every picture shown: server URLs built from the detail
     * response plus compressed local paths from the selector. Its size, capped at three, drives
     * how many more photos may be picked.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Holds only local compressed paths picked in this session, never server URLs, and is the
     * source for the upload map.
     */
    private ArrayList<String> mPicLists = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private CustomDatePicker datePickerStart;
    private File files;
    /**
     * Despite the name, these hold whatever the detail response or the region picker supplies, and
     * postData sends them as-is as the inProvince to outCounty parameters.
     */
    String inprovinceCode;
    String incityCode;
    String inareaCode;
    String outprovinceCode;
    String outcityCode;
    String outareaCode;
    /**
     * token is read from shared preferences in initView and sent with every request; callPhone is
     * taken from the detail response and posted back unchanged.
     */
    private String token,callPhone;
    /**
     * Stays null until the first picture selection. Its null-ness alone decides whether postData
     * sends a multipart file part, so an emptied but non-null map still takes the file branch.
     */
    private Map<String, File> map = null;
    /**
     * Filled once by initJsonData as three index-aligned levels: provinces, then each province's
     * cities, then each city's areas.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Order matters here. initView starts the asynchronous detail request, and its handler calls
     * notifyDataSetChanged on the adapter that initGridView creates. That adapter must exist
     * before the callback is handled.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_update);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initJsonData();//解析数据
        initView();
        initGridView();
    }

    /**
     * The adapter is bound to mPicList itself, so later add, clear and addAll calls on that list
     * show up after notifyDataSetChanged.
     */
    private void initGridView(){
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildCount() - 1 is the last cell currently on screen. With three pictures
                // that cell is a picture and opens the viewer; with fewer it is treated as the add
                // slot.
                if (position == parent.getChildCount() - 1) {
                    //最后一张
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        // The count passed is how many more photos may be chosen: with one picture
                        // held, 3 - 1 = 2.
                        WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(UpdateSourcePublishActivity.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为货源场景使用，不设置不影响使用APP", 3 - mPicList.size(), 1);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * 图片查看
     *
     * @param position
     */
    private void viewPluImg(int position) {
        // The whole list and the tapped index go to the viewer. Its answer comes back through
        // activityLauncherIntentCallBack, not onActivityResult.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        activityLauncher.launch(intent);
    }

    @Override
    public void activityLauncherIntentCallBack(ActivityResult result) {
        super.activityLauncherIntentCallBack(result);
        // Only the viewer's result code is handled. Its "img_list" extra replaces mPicList
        // wholesale, so deletions made in the viewer reach the grid.
        if (result.getResultCode() == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> stringArrayListExtra = result.getData().getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(stringArrayListExtra);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            if (map != null) {
                // retainAll drops local upload paths the user removed in the viewer. The map is
                // rebuilt only if a pick already created it, so a null map stays null and the edit
                // is still posted without files.
                mPicLists.retainAll(mPicList);
                map = new LinkedHashMap<>();
                for (int i = 0; i < mPicLists.size(); i++) {
                    files = new File(mPicLists.get(i));
                    // Each key joins "photo", the index and the file path; index 0 with path
                    // a/b.jpg gives "photo0a/b.jpg". The index keeps keys distinct, and
                    // LinkedHashMap keeps the files in list order.
                    map.put("photo" + i + files + "", files);
                }
            }
        }
    }

    /**
     * @param mCanSelectMaxNum 可选择数目
     */
    private void selectPic(int mCanSelectMaxNum) {
        PictureSelectorConfig.initMultiConfig(this, mCanSelectMaxNum);
    }

    private void initView(){
        etBz=(EditText)findViewById(R.id.et_bz);
        etZL=(EditText)findViewById(R.id.et_zl);//货物重量
        etTJ=(EditText)findViewById(R.id.et_tj);//货物体积
        llTime=(LinearLayout) findViewById(R.id.ll_time);//装货时间
        tvTime=(TextView) findViewById(R.id.tv_time);//装货时间
        etYF=(EditText) findViewById(R.id.et_yf);//运费
        llStartPosition=(LinearLayout)findViewById(R.id.ll_start_position);//始发地
        tvStartPosition=(TextView)findViewById(R.id.tv_start_position);//始发地
        llEndPosition=(LinearLayout)findViewById(R.id.ll_end_position);//目的地
        tvEndPosition=(TextView)findViewById(R.id.tv_end_position);//目的地
        llBack=(LinearLayout)findViewById(R.id.ll_back);
        gridView=(GridView)findViewById(R.id.gridView);
        ivAdd=(ImageView) findViewById(R.id.iv_add);
        llType=(LinearLayout) findViewById(R.id.ll_type);//货物品种
        tvType=(TextView) findViewById(R.id.tv_type);//货物品种
        tvDel=(TextView) findViewById(R.id.tv_delete);//删除
        tvState=(TextView) findViewById(R.id.tv_state);//审核状态
        llBack=(LinearLayout)findViewById(R.id.ll_back);
        gridView=(GridView)findViewById(R.id.gridView);
        ivAdd=(ImageView) findViewById(R.id.iv_add);
        etBz=(EditText)findViewById(R.id.et_bz);//货物备注
        tvSubmit=(TextView)findViewById(R.id.tv_submit);//保存提交
        tvSubmit.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        llStartPosition.setOnClickListener(this);
        llEndPosition.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llType.setOnClickListener(this);
        // The token must be loaded before getGoodsDetailData runs, because the detail request
        // sends it.
        token=SharedPreferencesUtil.getinstance(UpdateSourcePublishActivity.this).getString(SharedPreferencesUtil.TOKEN);
        getGoodsDetailData();
    }
    private void getGoodsDetailData(){
        // On a network error the screen shows a load-failure toast and closes, since there is
        // nothing to edit without the detail.
        OkHttpUtils.post().url("http://api.logistics.example:8082/api/logistics/getDetail?")
                .addParams("id",getIntent().getStringExtra("id"))
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getDetailData(response);
                    }
                });
    }

    /**
     * Parses the response with Gson. On success it copies every field into the form and the region
     * fields; otherwise it toasts the server message and leaves the form empty.
     */
    private void getDetailData(String response) {
        SourceDetailBean sourceBean = sourceDetailBean(response);
        if (sourceBean.isSuccess()) {
            // Seeding the region fields here means a submit without opening either picker posts
            // the original regions back.
            inprovinceCode = sourceBean.getData().getInProvince();
            incityCode = sourceBean.getData().getInCity();
            inareaCode = sourceBean.getData().getInCounty();
            outprovinceCode = sourceBean.getData().getOutProvince();
            outcityCode = sourceBean.getData().getOutCity();
            outareaCode = sourceBean.getData().getOutCounty();
            callPhone = sourceBean.getData().getPhone();
            etBz.setText(sourceBean.getData().getNote());
            tvType.setText(sourceBean.getData().getGoods());//货物名称
            // A missing city or county contributes nothing to the displayed text, so a record with
            // only a province shows just the province.
            String startCityName = (sourceBean.getData().getInCity() == null ? "" : sourceBean.getData().getInCity());
            String startAreaName = (sourceBean.getData().getInCounty()==null ? "" : sourceBean.getData().getInCounty());
            String endCityName = (sourceBean.getData().getOutCity() == null ? "" : sourceBean.getData().getOutCity());
            String endAreaName = (sourceBean.getData().getOutCounty() == null ? "" : sourceBean.getData().getOutCounty());
            tvStartPosition.setText(sourceBean.getData().getInProvince() +  startCityName + startAreaName);
            tvEndPosition.setText(sourceBean.getData().getOutProvince() + endCityName + endAreaName);
            etYF.setText(sourceBean.getData().getPrice());
            tvTime.setText(sourceBean.getData().getInTime());
            etZL.setText(sourceBean.getData().getGoodsWeight());
            etTJ.setText(sourceBean.getData().getGoodsBulk());

            // The grid replaces the standalone add icon whenever the listing already has images;
            // with none, the icon is the only way to start picking.
            if (!TextUtils.isEmpty(sourceBean.getData().getImage())){
                ivAdd.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else{
                ivAdd.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sourceBean.getData().getImage())) {
                // Review state is only shown when images exist. "0" hides the label, "1" shows
                // that the listing is under review and becomes visible once approved, and any
                // other value shows that review failed.
                if (sourceBean.getData().getState().equals("0")){
                    tvState.setVisibility(View.GONE);
                }else if (sourceBean.getData().getState().equals("1")){
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(该信息审核中,通过后可见)");
                }else{
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(审核未通过)");
                }
                String image = sourceBean.getData().getImage();
                // The image field is a comma-separated list of stored names, each prefixed with
                // the gridfs base address. For "a.jpg,b.jpg", split gives length 2 and two URLs
                // are appended.
                String[] split = image.split(",");
                imgList = new ArrayList<>();
                if (split.length == 1) {
                    String firstImage = split[0];
                    String firstUrl = "http://api.logistics.example:8082/gridfs/" + firstImage;
                    mPicList.add(firstUrl);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                } else if (split.length == 2) {
                    String firstImage = split[0];
                    String twoImage = split[1];
                    String firstUrl = "http://api.logistics.example:8082/gridfs/" + firstImage;
                    String twoUrl = "http://api.logistics.example:8082/gridfs/" + twoImage;
                    mPicList.add(firstUrl);
                    mPicList.add(twoUrl);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                } else {
                    String firstImage = split[0];
                    String twoImage = split[1];
                    String threeImage = split[2];
                    String firstUrl = "http://api.logistics.example:8082/gridfs/" + firstImage;
                    String twoUrl = "http://api.logistics.example:8082/gridfs/" + twoImage;
                    String threeUrl = "http://api.logistics.example:8082/gridfs/" + threeImage;
                    mPicList.add(firstUrl);
                    mPicList.add(twoUrl);
                    mPicList.add(threeUrl);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showCusToast(sourceBean.getMessage().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click target registered in initView is routed through this switch by view id.
        switch(v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_start_position:
                ProvinceCityAreaPickerDialog provinceCityAreaPickerStart = new ProvinceCityAreaPickerDialog(new ProvinceCityAreaPickerDialog.onCode() {
                    @Override
                    public void resultCode(String sourceCode, String desCode, String regCode) {

                    }
                }, UpdateSourcePublishActivity.this, new ProvinceCityAreaPickerDialog.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        tvStartPosition.setText(province + city +area);
                        // The picker's selected province, city and area replace both the label and
                        // the values later posted for the loading side; the second picker does the
                        // same for the unloading side.
                        inprovinceCode = province;
                        incityCode = city;
                        inareaCode = area;
                    }
                });
                provinceCityAreaPickerStart.showAtLocation(tvStartPosition ,Gravity.BOTTOM, 0,0);
                break;
            case R.id.ll_end_position: //目的地
                ProvinceCityAreaPicker provinceCityAreaPicker = new ProvinceCityAreaPicker(new ProvinceCityAreaPicker.onCode() {
                    @Override
                    public void resultCode(String sourceCode, String desCode, String regCode) {}
                }, UpdateSourcePublishActivity.this, new ProvinceCityAreaPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        tvEndPosition.setText(province + city+area);
                        outprovinceCode = province;
                        outcityCode = city;
                        outareaCode = area;
                    }
                });
                provinceCityAreaPicker.showAtLocation(tvEndPosition ,Gravity.BOTTOM, 0,0);
                break;
            case R.id.ll_time:
                // A new picker is built on each tap so its upper bound is the current minute. It
                // opens on today's date in yyyy-MM-dd form.
                initDatePickers(tvTime, "装货时间");
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = sdf.format(date);
                datePickerStart.show(nowDate.split(" ")[0]);
                break;
            case R.id.ll_type:
                varietyDialog();
                break;
            case R.id.iv_add:
                // Same permission-then-pick flow as the grid's add slot, asking for at most 3
                // minus the pictures already held.
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(
                        UpdateSourcePublishActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为货源场景使用，不设置不影响使用APP",
                        3 - mPicList.size(), 1);
                break;
            case R.id.tv_delete:
                // The listing id comes from the launching intent, the same extra used to load and
                // edit it.
                String id = getIntent().getStringExtra("id");
                delDaliog(id);
                break;
            case R.id.tv_submit:
                judgeIsNull();
                break;
        }

    }

    /**
     * Picker results arrive here. Both lists keep only compressed items, so an uncompressed pick
     * is neither shown nor uploaded.
     */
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
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }

                }
                // mPicLists keeps growing across picks, so the map rebuilt below covers every
                // local photo chosen so far, not just this batch.
                for (LocalMedia media : result) {
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        mPicLists.add(path);
                    }
                }
                // A fresh map replaces the old one each time, and any exception while building it
                // leaves whatever entries were added before the failure.
                map = new LinkedHashMap<>();
                if (null != mPicLists) {
                    try {
                        for (int i = 0; i < mPicLists.size(); i++) {
                            // getFilePath also creates the parent directory if it is missing.
                            // Appending "" turns the File into its path string, which is wrapped
                            // again.
                            files = new File(getFilePath(mPicLists.get(i)) + "");
                            map.put("photo" + i + files + "", files);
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
     * Builds a centred 300dp confirmation dialog. Cancel only dismisses it; confirm shows the
     * loading indicator and sends the delete.
     */
    private void delDaliog(String id) {
        View view = LayoutInflater.from(this).inflate(R.layout.del_goods_dialog, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //dialog对齐屏幕中央显示
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        //dialog宽度300dp
        wl.width = dip2px(this, 300);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);//添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //去掉dialog默认的padding
        // The width set on wl only takes effect once the attributes are written back to the
        // window, so this must follow the width change.
        window.setAttributes(wl);//重置Dialog对应的属性
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetLoadingProgressDialog(null);
                // The dialog is passed along so it is dismissed only after the server answers.
                DelApply(id,dialog);
            }
        });
    }
    /**
     * Posts token and id to the delete endpoint. On success it toasts and closes the screen; on a
     * server failure it toasts the returned message and stays open.
     */
    private void DelApply(String id,Dialog dialog){
        OkHttpUtils.post().url("http://api.logistics.example:8082/api/logistics/delete?")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only hides the loading indicator, so the confirmation
                        // dialog stays open for another try.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        dialog.dismiss();
                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()) {
                            showCusToast("删除成功");
                            finish();
                        } else {
                            showCusToast(commResultBean.getMessage().toString());
                        }
                    }
                });
    }

    //获取省份城市
    private void selectPosition(){
        OkHttpUtils.post().url("http://api.logistics.example:8082/api/goods/getAddressJsonStr?")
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
     * Checks the required fields in a fixed order and toasts only the first empty one. Volume and
     * note are optional, and photos are not checked.
     */
    private void judgeIsNull(){
        if(TextUtils.isEmpty(tvType.getText().toString())){
            showCusToast("请选择运输品种");
        }else if (TextUtils.isEmpty(tvStartPosition.getText().toString())){
            showCusToast("请选择装货地点");
        }else if (TextUtils.isEmpty(tvEndPosition.getText().toString())){
            showCusToast("请选择卸货地点");
        }else if (TextUtils.isEmpty(etYF.getText().toString())){
            showCusToast("请输入运费");
        }else if (TextUtils.isEmpty(etZL.getText().toString())){
            showCusToast("请输入货物重量");
        }else if (TextUtils.isEmpty(tvTime.getText().toString())){
            showCusToast("请选择装货时间");
        }else {
            String type = tvType.getText().toString();
            String yf = etYF.getText().toString();
            String time = tvTime.getText().toString();
            String zl=etZL.getText().toString();
            String tj=etTJ.getText().toString();
            String bz =  etBz.getText().toString();
            // The values are captured now and passed by argument, so the confirmation dialog posts
            // exactly what was validated. The region fields go as they stand.
            showTipsDialog(type,inprovinceCode,incityCode,inareaCode,outprovinceCode,outcityCode,outareaCode,yf,time,zl,tj,bz);
        }
    }

    /**
     * Shows a centred 300dp notice saying that the note and photos appear only after market
     * review, while the other details show once published. Back and cancel just dismiss it.
     */
    private void showTipsDialog(String type,String inprovinceCode,String incityCode,String inareaCode,String outprovinceCode,String outcityCode,String outareaCode,String yf,String time,String zl,String tj,String bz) {
        View view = LayoutInflater.from(this).inflate(R.layout.publish_tips_dialog, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //dialog对齐屏幕中央显示
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        //dialog宽度300dp
        wl.width = dip2px(this, 300);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView btn_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        ImageView ivBack = (ImageView) dialog.findViewById(R.id.iv_back);
        TextView tvContent=(TextView)dialog.findViewById(R.id.tv_content);
        tvContent.setText("请仔细查看您填写的物流货源信息，与您的需求保持一致;如您填写了备注或者货源图片，那么这两种信息需要市场审核通过后才对外显示，其他信息发布成功即可对外显示!");
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);//添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //去掉dialog默认的padding
        window.setAttributes(wl);//重置Dialog对应的属性
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ivBack.setOnClickListener(new View.OnClickListener() {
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
                dialog.dismiss();
                // Dismisses the dialog before posting. The result is handled by
                // showContractTemplate, and an error shows an edit-failure toast.
                postData(type,inprovinceCode,incityCode,inareaCode,outprovinceCode,outcityCode,outareaCode,yf,time,zl,tj,bz);
            }
        });
    }

    /**
     * Both branches send the same form fields to the edit endpoint; they differ only in whether
     * map's files are attached as a "files" part.
     */
    private void postData(String type,String inprovinceCode,String incityCode,String inareaCode,String outprovinceCode,String outcityCode,String outareaCode,String yf,String time,String zl,String tj,String bz){
        if (map == null) {
            OkHttpUtils.post().url("http://api.logistics.example:8082/api/logistics/edit?")
                    .addParams("id", getIntent().getStringExtra("id"))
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
                            showCusToast("修改失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showContractTemplate(response);
                        }
                    });
        } else {
            OkHttpUtils.post().url("http://api.logistics.example:8082/api/logistics/edit?")
                    .addParams("id", getIntent().getStringExtra("id"))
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
                    .files("files", map).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("修改失败");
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

    //图片转换文件
    public static File getFilePath(String path) {
        // Wraps the path in a File after making sure its parent directory exists; an exception
        // during wrapping would leave the result null.
        File file = null;
        makeRootDirectory(new File(path).getParent());
        try {
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * mkdir creates only the last directory level, so a missing grandparent leaves it uncreated.
     * All exceptions are swallowed.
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
     * Bottom sheet as wide as the screen and 248dp tall, offering four varieties: corn, wheat,
     * soybean and rice. Tapping one writes its name into tvType and closes the sheet.
     */
    private void varietyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_variety, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //dialog底部显示
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        //dialog宽度占屏幕宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //底部弹出dialog的高
        wl.height = dip2px(this, 248);
        // As with the other dialogs, the width and height on wl apply only once setAttributes runs
        // below.
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);//添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //去掉dialog默认的padding
        window.setAttributes(wl);//重置Dialog对应的属性
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv1 = (TextView) dialog.findViewById(R.id.tv_one);//玉米
        TextView tv2 = (TextView) dialog.findViewById(R.id.tv_two);//小麦
        TextView tv3 = (TextView) dialog.findViewById(R.id.tv_three);//大豆
        TextView tv4 = (TextView) dialog.findViewById(R.id.tv_four);//水稻
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("玉米");
                dialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("小麦");
                dialog.dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("大豆");
                dialog.dismiss();
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("水稻");
                dialog.dismiss();
            }
        });
    }
    /**
     * Creates the picker with a lower bound of 2015-01-01 00:00 and the current minute, in
     * yyyy-MM-dd HH:mm form, as the upper bound. Hours and minutes are hidden.
     */
    private void initDatePickers(final TextView tvTime, String title) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = sdf.format(date);
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns a yyyy-MM-dd HH:mm string. Splitting on the space keeps only
                // the date, which is what the form shows and posts as inTime.
                time = time.split(" ")[0];//截取掉时分秒
                tvTime.setText(time);
            }
        }, "2015-01-01 00:00", nowDate, title);
        // 不显示时和分
        datePickerStart.showSpecificTimeFour(false);
        // Turns off loop scrolling, so the wheels stop at the ends of the range.
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }
    /**
     * Converts each element of the JSON array into a JsonBean with Gson. If parsing fails midway,
     * the beans already converted are kept; if the text is not an array, an empty list is
     * returned.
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
     * Reads province.json from assets, then builds the second and third picker levels in the same
     * order as the provinces. options2Items.get(i) lists the cities of province i, and
     * options3Items.get(i).get(c) lists the areas of city c.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // 添加省份数据
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without area data gets a single empty entry, so every city has at
                    // least one third-level item and the three levels stay the same length.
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
     * Handles the edit response. Success shows a toast saying the edit succeeded and closes the
     * screen; a failure toasts the server message and keeps the form for correction.
     */
    private void showContractTemplate(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("修改成功");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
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
     * Converts dp to pixels with the display density and truncates to an int. At density 3.0,
     * 300dp gives 900px.
     */
    private int dip2px(Context thisActivity, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, thisActivity.getResources().getDisplayMetrics());
    }
    private void hideSoftKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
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


    private ContractViewBean contractViewBean(String jsonString) {
        Gson gson = new Gson();
        ContractViewBean result = gson.fromJson(jsonString, ContractViewBean.class);
        return result;
    }

    private CodeListBean codeListBean(String jsonString) {
        Gson gson = new Gson();
        CodeListBean result = gson.fromJson(jsonString, CodeListBean.class);
        return result;
    }
    /**
     * Builds a new Gson for each call and maps the whole response onto CommResultBean; text that
     * is not JSON makes Gson throw.
     */
    private CommResultBean commResultBean(String jsonString) {
        Gson gson = new Gson();
        CommResultBean result = gson.fromJson(jsonString, CommResultBean.class);
        return result;
    }
    /**
     * Same Gson mapping as above, used for the detail response in getDetailData.
     */
    private SourceDetailBean sourceDetailBean(String jsonString) {
        Gson gson = new Gson();
        SourceDetailBean result = gson.fromJson(jsonString, SourceDetailBean.class);
        return result;
    }
}
