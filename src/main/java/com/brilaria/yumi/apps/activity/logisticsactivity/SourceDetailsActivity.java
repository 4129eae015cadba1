/*
 * Shows one freight listing fetched from the server by the "id" intent extra, and lets the user
 * grab it, phone the poster or open a chat about it. onCreate binds the views and starts the
 * detail request; getDetailData fills the screen and stores the counts, id and creator in fields
 * that onClick reads later. Grabbing runs as a chain: a tips request, an HTML notice dialog, a
 * truck-count dialog, then the apply request, whose success reloads the details. The phone flow
 * opens a bottom dialog first and fills its list when the phone request returns, so goodslv and
 * list are shared between those steps.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.SourceDetailBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description: 货源详情
 */
public class SourceDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCar, tvGoodsNo, tvPZ, tvStartAddress, tvEndAddress, tvYF, tvNum, tvTJ, tvTime, tvBz, tvPublish, tvOnlineChat, tvCallPhone,tvState;
    private ImageView ivOne, ivTwo, ivThree;
    private LinearLayout llBack, LLpublish;
    private LinearLayout llShowHide;
    private ListView goodslv;
    /**
     * Phone entries from the last getPhone response; the dialer click in callPhone indexes this
     * list by row position, so it must be the same list handed to the adapter on goodslv.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    private WebView webView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full image URLs in display order, built only when the review state is "0"; the viewer
     * receives it together with the tapped position, so indexes 0, 1 and 2 match ivOne, ivTwo and
     * ivThree.
     */
    private List<String> imgList = null;
    /**
     * Listing id as returned by the detail response rather than the intent extra; it is null until
     * that response arrives and is then used for the chat screen and the apply request.
     */
    private String id = null;
    private String token;
    /**
     * Counts copied from the detail response. needCarNum and applyCarNum stay null until then,
     * which is what lets onClick ignore the grab button before the data has loaded.
     */
    private int applyAllNum;
    private String needCarNum;
    private String applyCarNum;
    /**
     * HTML of the grab notice, kept in a field so that a failed or empty tips response leaves the
     * previously loaded text in place.
     */
    String ppContent;
    /**
     * Creator of the listing, compared in onClick with the stored CREATEUSER so that users cannot
     * grab their own order.
     */
    private String createUser;
    private long lastClickTime=0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.activity_source_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }


    private void initView() {
        tvCar = (TextView) findViewById(R.id.tv_car);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        LLpublish = (LinearLayout) findViewById(R.id.ll_publish);
        tvPZ = (TextView) findViewById(R.id.tv_pz);
        tvStartAddress = (TextView) findViewById(R.id.tv_start_address);
        tvEndAddress = (TextView) findViewById(R.id.tv_end_address);
        tvYF = (TextView) findViewById(R.id.tv_yf);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvTJ = (TextView) findViewById(R.id.tv_tj);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvBz = (TextView) findViewById(R.id.tv_bz);
        tvGoodsNo = (TextView) findViewById(R.id.tv_goods_no);
        ivOne = (ImageView) findViewById(R.id.iv_one);
        ivTwo = (ImageView) findViewById(R.id.iv_two);
        ivThree = (ImageView) findViewById(R.id.iv_three);
        tvState = (TextView) findViewById(R.id.tv_state);
        llShowHide = (LinearLayout) findViewById(R.id.ll_show_pic);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvCallPhone = (TextView) findViewById(R.id.tv_call_phone);
        tvOnlineChat = (TextView) findViewById(R.id.tv_online_chat);
        tvOnlineChat.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        LLpublish.setOnClickListener(this);
        // The detail request starts only after every view is bound, since its response writes
        // straight into those views.
        DetailData();
    }

    /**
     * Fetches the listing named by the "id" extra, using the saved token; applyOrder calls it
     * again after a successful apply so that the counts and the button state refresh.
     */
    private void DetailData() {
        token = SharedPreferencesUtil.getinstance(SourceDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.freight-trade.example:8082/api/logistics/getDetail?")
                .addParams("id", getIntent().getStringExtra("id"))
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                getDetailData(response);
            }
        });
    }

    /**
     * Parses the detail JSON and, on success, copies the values onClick needs into fields before
     * filling the text views, the grab button and the image area; on failure it only shows the
     * server message.
     */
    private void getDetailData(String response) {
        SourceDetailBean sourceDetailBean = sourceDetailBean(response);
        if (sourceDetailBean.isSuccess()) {
            applyAllNum = sourceDetailBean.getData().getApplyAllNum();
            applyCarNum = sourceDetailBean.getData().getApplyCarNum();
            needCarNum = sourceDetailBean.getData().getNeedCarNum();
            createUser=sourceDetailBean.getData().getCreateUser();
            id = sourceDetailBean.getData().getId();
            tvGoodsNo.setText(sourceDetailBean.getData().getId());
            tvPZ.setText(sourceDetailBean.getData().getGoods());

            // Remaining trucks is needed minus applied, e.g. need "5" and applied "2" show 3. Both
            // counts must be numeric strings, because Integer.parseInt throws on anything else.
            int index=Integer.parseInt(sourceDetailBean.getData().getNeedCarNum())-Integer.parseInt(sourceDetailBean.getData().getApplyCarNum());
            tvCar.setText(index+"");
            // Four outcomes: someone has applied and nothing remains gives grey "已抢单"; nobody has
            // applied and nothing remains gives grey "已抢完"; any remaining trucks give blue "抢单" in
            // both branches.
            if (!TextUtils.isEmpty(sourceDetailBean.getData().getApplyUser())) {
                //已抢单且所需车辆已全部被申请，不能再申请
                if((Integer.parseInt(sourceDetailBean.getData().getNeedCarNum())-Integer.parseInt(sourceDetailBean.getData().getApplyCarNum()))<=0){
                    LLpublish.setBackground(getResources().getDrawable(R.drawable.gray_cir));
                    tvPublish.setText("已抢单");
                }else {
                    LLpublish.setBackground(getResources().getDrawable(R.drawable.blue_cir));
                    tvPublish.setText("抢单");
                }
            } else {
                if((Integer.parseInt(sourceDetailBean.getData().getNeedCarNum())-Integer.parseInt(sourceDetailBean.getData().getApplyCarNum()))<=0){
                    LLpublish.setBackground(getResources().getDrawable(R.drawable.gray_cir));
                    tvPublish.setText("已抢完");
                }else {
                    LLpublish.setBackground(getResources().getDrawable(R.drawable.blue_cir));
                    tvPublish.setText("抢单");
                }
            }
            // Missing city or county parts become empty strings, so the address reads as province
            // plus the parts present instead of containing "null"; the province itself is
            // concatenated as returned.
            String inCountyText = "";
            String inCityText = "";
            String outCityText = "";
            String outCountyText = "";
            if (sourceDetailBean.getData().getInCity() == null) {
                inCityText = "";
            } else {
                inCityText = sourceDetailBean.getData().getInCity();
            }
            if (sourceDetailBean.getData().getInCounty() == null) {
                inCountyText = "";
            } else {
                inCountyText = sourceDetailBean.getData().getInCounty();
            }
            if (sourceDetailBean.getData().getOutCity() == null) {
                outCityText = "";
            } else {
                outCityText = sourceDetailBean.getData().getOutCity();
            }
            if (sourceDetailBean.getData().getOutCounty() == null) {
                outCountyText = "";
            } else {
                outCountyText = sourceDetailBean.getData().getOutCounty();
            }
            tvStartAddress.setText(sourceDetailBean.getData().getInProvince() + inCityText + inCountyText);//始发
            tvEndAddress.setText(sourceDetailBean.getData().getOutProvince() + outCityText + outCountyText);//目的地
            tvYF.setText(sourceDetailBean.getData().getPrice() + " 元/吨");
            // Weight and volume show "无" only when null, while the note below uses
            // TextUtils.isEmpty, so an empty note also shows "无".
            if (sourceDetailBean.getData().getGoodsWeight() == null) {
                tvNum.setText("无");
            } else {
                tvNum.setText(sourceDetailBean.getData().getGoodsWeight() + " 吨");
            }
            if (sourceDetailBean.getData().getGoodsBulk() == null) {
                tvTJ.setText("无");
            } else {
                tvTJ.setText(sourceDetailBean.getData().getGoodsBulk() + " 立方");
            }

            tvTime.setText(sourceDetailBean.getData().getInTime());
            if (TextUtils.isEmpty(sourceDetailBean.getData().getNote())) {
                tvBz.setText("无");
            } else {
                tvBz.setText(sourceDetailBean.getData().getNote());

            }
            if(sourceDetailBean.getData().getState().equals("0")){

            }else if(sourceDetailBean.getData().getState().equals("1")){

            }else {

            }
            //审核状态为0时显示图片
            if (TextUtils.isEmpty(sourceDetailBean.getData().getImage())) {
                // With no image string the whole picture row is hidden, and imgList stays unset.
                llShowHide.setVisibility(View.GONE);
            } else {
                llShowHide.setVisibility(View.VISIBLE);
                // Pictures are loaded only in review state "0"; every other state shows a status
                // line instead of loading any image.
                if(sourceDetailBean.getData().getState().equals("0")){
                    tvState.setVisibility(View.GONE);
                    // The image field is a comma-separated list of stored file names, e.g. "a,b"
                    // gives two entries; each name is appended to the gridfs base URL both for
                    // Glide and for imgList.
                    String[] spiltStr = sourceDetailBean.getData().getImage().split(",");
                    imgList = new ArrayList<>();
                    if (spiltStr.length == 1) {
                        String image1 = spiltStr[0];
                        ivOne.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        ivTwo.setVisibility(View.GONE);
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image1).into(ivOne);
                        String image_One = "http://api.freight-trade.example:8082/gridfs/" + image1;
                        imgList.add(image_One);
                    } else if (spiltStr.length == 2) {
                        String image2 = spiltStr[0];
                        String image3 = spiltStr[1];
                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image2).into(ivOne);
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image3).into(ivTwo);
                        String image_Two = "http://api.freight-trade.example:8082/gridfs/" + image2;
                        String image_Three = "http://api.freight-trade.example:8082/gridfs/" + image3;
                        imgList.add(image_Two);
                        imgList.add(image_Three);
                    } else {
                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.VISIBLE);
                        String image4 = spiltStr[0];
                        String image5 = spiltStr[1];
                        String image6 = spiltStr[2];
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image4).into(ivOne);
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image5).into(ivTwo);
                        Glide.with(SourceDetailsActivity.this)
                                .load("http://api.freight-trade.example:8082/gridfs/" + image6).into(ivThree);
                        String image_four = "http://api.freight-trade.example:8082/gridfs/" + image4;
                        String image_five = "http://api.freight-trade.example:8082/gridfs/" + image5;
                        String image_six = "http://api.freight-trade.example:8082/gridfs/" + image6;
                        imgList.add(image_four);
                        imgList.add(image_five);
                        imgList.add(image_six);
                    }
                }else if(sourceDetailBean.getData().getState().equals("1")) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(该信息审核中,通过后可见)");
                }else {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(审核未通过)");
                }
            }
        } else {
            showCusToast(sourceDetailBean.getMessage().toString());
        }
    }

    @Override
    public void onClick(View view) {
        // All three thumbnails share one case and open the picture viewer with the full URL list.
        switch (view.getId()) {
            case R.id.iv_one:
            case R.id.iv_two:
            case R.id.iv_three:
                Intent intent = new Intent(this, CampuspictureTest.class);
                // The tapped view picks the start index: iv_two gives 1, iv_three gives 2,
                // anything else (iv_one) gives 0.
                intent.putExtra("position", view.getId() == R.id.iv_two ? 1 : (view.getId() == R.id.iv_three ? 2 : 0));
                intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_publish://抢单
                // Before the detail response both counts are null, so taps on the grab button are
                // ignored until then.
                if (TextUtils.isEmpty(needCarNum) || TextUtils.isEmpty(applyCarNum)) break;
                // With no creator recorded the order is open to anyone; otherwise the stored
                // CREATEUSER must differ from the listing's creator.
                if(TextUtils.isEmpty(createUser)){
                    // The third argument is the same remaining count shown in tvCar, e.g. 5 needed
                    // and 2 applied gives 3, which later caps the add button.
                    showTipsDialog(id,applyAllNum,Integer.parseInt(needCarNum)-Integer.parseInt(applyCarNum));
                }else {
                    String CreateUser = SharedPreferencesUtil.getinstance(SourceDetailsActivity.this).getString(SharedPreferencesUtil.CREATEUSER);
                    if(createUser.equals(CreateUser)){
                        showCusToast("不能抢自己的订单！！！");
                    }else {
                        showTipsDialog(id,applyAllNum,Integer.parseInt(needCarNum)-Integer.parseInt(applyCarNum));
                    }
                }
                break;
            case R.id.tv_call_phone:
                // Calling and chatting both require a login; without one, the login screen opens
                // instead.
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(SourceDetailsActivity.this, LoginActivity.class));
                } else {
                    getPhoneNo();
                }
                break;
            case R.id.tv_online_chat:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(SourceDetailsActivity.this, LoginActivity.class));
                } else {
                    // The chat screen receives the id from the detail response, so it is null if
                    // the detail request has not succeeded.
                    Intent intent1 = new Intent(SourceDetailsActivity.this, ChatLogisticsGoodsActivity.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Fetches the notice text (state "7") and carries the listing id, the applied total and the
     * remaining count on to noticeResult unchanged.
     */
    private void showTipsDialog(String ids,int num,int needNum) {
        OkHttpUtils.get().url("http://api.freight-trade.example:8082/api/appMessage?")
                .addParams("state", "7")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                noticeResult(response,ids,num,needNum);
            }
        });
    }

    private void noticeResult(String response,String id,int num,int neednum) {
        TradeTipsBean tradeTipsBean = tradeTips(response);
        // Only the first content item is used, and only when the list is non-empty; otherwise
        // ppContent keeps its earlier value.
        if (tradeTipsBean.isSuccess() && !tradeTipsBean.getData().getContent().isEmpty()) {
            ppContent = tradeTipsBean.getData().getContent().get(0).getContent();
        }
        View view = LayoutInflater.from(SourceDetailsActivity.this).inflate(R.layout.contract_view_dialog_two, null);
        final Dialog dialogs = new Dialog(SourceDetailsActivity.this);
        dialogs.setContentView(view);
        dialogs.setCanceledOnTouchOutside(true);
        Window window = dialogs.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Fixed 300 x 530 dp window, converted to pixels for the current screen density.
        params.width = dip2px(SourceDetailsActivity.this, 300);
        params.height = dip2px(SourceDetailsActivity.this, 530);
        webView = (WebView) dialogs.findViewById(R.id.web_view);
        TextView tvSure = (TextView) dialogs.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) dialogs.findViewById(R.id.tv_cancel);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // This later call overrides the earlier setCanceledOnTouchOutside(true), so touches
        // outside do not close this notice.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.show();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // The notice is rendered from the HTML string itself; with a null base URL, relative links
        // inside it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, ppContent, "text/html", "utf-8", null);
        WebSettings webSettings1 = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true); //启用内置缩放装置
        webView.getSettings().setJavaScriptEnabled(true); //JS交互
        webView.getSettings().setDomStorageEnabled(true); //启用DOM存储API
        WebSettings webSettings2 = webView.getSettings();
        webSettings2.setSupportZoom(true); //支持缩放
        WebSettings webSettings6 = webView.getSettings();
        webSettings6.setDisplayZoomControls(false);
        //不允许横向滚动条
        webView.setHorizontalScrollBarEnabled(false);

        // Confirming closes the notice and moves on to the truck-count dialog with the same id and
        // counts.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
                showOrderNum(id,num,neednum);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
    }

    //申请接单
    private void showOrderNum(String id, int num, int neednum) {
        // Lets the user choose how many trucks to apply for, showing num, the listing's applied
        // total, in the prompt; the field starts at "0", so confirming without changes does
        // nothing.
        View view = LayoutInflater.from(SourceDetailsActivity.this).inflate(R.layout.order_num_dialog, null);
        final Dialog dialog = new Dialog(SourceDetailsActivity.this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Button btnRedunceNum = (Button) dialog.findViewById(R.id.btn_reduce_num);
        PriceEditText etNum = (PriceEditText) dialog.findViewById(R.id.et_num);
        Button btnAddNum = (Button) dialog.findViewById(R.id.btn_add_num);
        Button btnCancelOrder = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSureOrder = (Button) dialog.findViewById(R.id.btn_sure);
        TextView tvNum= (TextView) dialog.findViewById(R.id.tv_num);
        tvNum.setText("该货源您已经抢单车辆为"+num+"辆,如您继续抢单,请输入抢单的货车数量");
        etNum.setText("0");
        window.setGravity(Gravity.CENTER);

        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        params.width=FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = dip2px(SourceDetailsActivity.this, 260);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        btnRedunceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rNum=etNum.getText().toString();
                int carNum=parseNum(rNum);
                // The minus button never goes below 0; text that does not parse also counts as 0,
                // so it stops there as well.
                if(carNum==0)return;
                etNum.setText((carNum-1)+"");
                etNum.setSelection(etNum.getText().length());
            }
        });
        btnAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rNum=etNum.getText().toString();
                int carNum=parseNum(rNum);
                // The plus button stops at the remaining count, otherwise it steps up while the
                // value is below 5: with 3 remaining, 3 stays 3; with 10 remaining, 5 shows the
                // "不能再多了" toast instead of becoming 6.
                if(carNum==neednum){
                    etNum.setText((carNum)+"");
                    etNum.setSelection(etNum.getText().length());

                }else if(carNum<5){
                    etNum.setText((carNum+1)+"");
                    etNum.setSelection(etNum.getText().length());
                }else {
                    showCusToast("不能再多了^_^");
                }
            }
        });
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSureOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rNum=etNum.getText().toString();
                int carNum=parseNum(rNum);
                // A zero, negative or unparsable count leaves the dialog open and sends nothing.
                if(carNum<=0)return;
                dialog.dismiss();
                applyOrder(id,carNum);
            }
        });
    }

    //提交抢单申请
    private void applyOrder(String orderId, int carNum) {
        // Submits the chosen truck count for the listing with the saved token.
        String token = SharedPreferencesUtil.getinstance(SourceDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.freight-trade.example:8082/api/logisticsApply/apply?")
                .addParams("token", token)
                .addParams("num",carNum+"")
                .addParams("logisticsId",orderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Network failure only hides the progress dialog and shows no message.
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                CommResultBean commResultBean = commResultBean(response);
                if (commResultBean.isSuccess()) {
                    showCusToast("抢单成功！！！");
                    // A successful apply reloads the details so the remaining count and the button
                    // label match the server.
                    DetailData();
                } else {
                    showCusToast(commResultBean.getMessage().toString());
                }
            }
        });
    }

    //拨打电话
    private void getPhoneNo() {
        // The dialog must be created first, because the response handler sets the adapter on
        // goodslv, which callPhone assigns.
        callPhone();
        token = SharedPreferencesUtil.getinstance(SourceDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.freight-trade.example:8082/api/logistics/getPhone?")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                CallJsonlBean callJsonlBean = callJsonlBean(response);
                if (callJsonlBean.isSuccess()) {
                    list = callJsonlBean.getData().getContent();
                    // The adapter and the dialer click both use this same list, keeping row
                    // positions in step.
                    goodslv.setAdapter(new SpotPhoneListAdapter(SourceDetailsActivity.this, list));
                } else {
                    showCusToast(callJsonlBean.getMessage().toString());
                }
            }
        });
    }

    private String readFile(String file) {
        String res = null;
        try {
            FileInputStream fis = openFileInput(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            res = new String(buffer);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Bottom sheet of full width and 250 dp height holding the phone list; each row tap opens the
     * dialer for that entry.
     */
    private void callPhone() {
        View view = LayoutInflater.from(SourceDetailsActivity.this).inflate(R.layout.spot_phone_dialog, null);
        final Dialog dialog = new Dialog(SourceDetailsActivity.this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置弹框出现位置
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = dip2px(SourceDetailsActivity.this, 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(i).getPhone()));
                startActivity(intent);
            }
        });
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
     * Any text that is not a plain integer, including an empty field, is treated as 0, e.g. ""
     * gives 0 and "3" gives 3.
     */
    private int parseNum(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // dp和pixel转换
    private int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with the display density and truncates, e.g. 300 dp at density 2.0
        // gives 600 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Each of these helpers maps a raw response string onto its bean type with a new Gson
     * instance.
     */
    private CallJsonlBean callJsonlBean(String response) {
        Gson gson = new Gson();
        CallJsonlBean callJsonlBean = gson.fromJson(response, CallJsonlBean.class);
        return callJsonlBean;
    }

    private SourceDetailBean sourceDetailBean(String response) {
        Gson gson = new Gson();
        SourceDetailBean sourceDetailBean = gson.fromJson(response, SourceDetailBean.class);
        return sourceDetailBean;
    }

    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean commResultBean = gson.fromJson(response, CommResultBean.class);
        return commResultBean;
    }

    private TradeTipsBean tradeTips(String response) {
        Gson gson = new Gson();
        TradeTipsBean tradeTipsBean = gson.fromJson(response, TradeTipsBean.class);
        return tradeTipsBean;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links tapped in the notice load inside this same WebView instead of being handed to
            // another app.
            view.loadUrl(url);
            return true;
        }
    }
}
