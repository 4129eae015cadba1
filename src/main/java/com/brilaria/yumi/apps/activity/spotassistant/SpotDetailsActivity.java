/*
 * Shows the details of one spot grain listing, picked by the intent's "id" extra, and lets the
 * user view its photos, dial a contact or open a chat. On creation the views are bound, then a
 * POST carrying the id and the stored token is sent, and the JSON reply is parsed with Gson and
 * written into the views. The review state of the listing decides how the note row and the photo
 * row look. The parsed listing id and the photo URLs are kept in fields for the click handler,
 * which passes them on to the chat screen and the picture viewer. The phone button first opens a
 * bottom dialog and only then requests the contact list that fills it.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.brilaria.yumi.apps.bean.ZSGoodsDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Handles clicks for every clickable view itself, so onClick tells them apart by view id.
 */
public class SpotDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGoodsNo, tvYear, tvVariety, tvPrice, tvNum, tvRz, tvSf, tvZz, tvMbl, tvAddress, tvTime, tvCallPhone,
            tvOnlineChat, tvBz, tvState;

    private ImageView ivBuySale, ivOne, ivTwo, ivThree;

    private LinearLayout llBack, llShowHide, llBz;

    /**
     * Contacts from the phone request; the dialog's item click reads from this list by position,
     * so it must match what the adapter shows.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;

    /**
     * Formats the listing's creation time as a date only, in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Full photo URLs in display order, filled only when the listing is approved and has images;
     * the thumbnails' click handler hands it to the picture viewer.
     */
    private List<String> imgList = null;

    /**
     * The id is set from the detail reply, not from the intent, and is passed to the chat screen.
     */
    private String token, id = null;

    private long lastClickTime = 0L;

    /**
     * Assigned only when the phone dialog is built in callPhone, so the phone request's response
     * handler depends on that dialog being created first.
     */
    private ListView goodslv;

    /**
     * Visibility of these views is switched together with the note row for each review state.
     */
    private View vBZ, vDeliverySep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_goods_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    /**
     * Binds every view and registers this activity as the click listener, then starts the detail
     * request as the last step so that all fields exist before the reply can arrive.
     */
    private void initView() {
        vBZ = findViewById(R.id.v_bz);
        vDeliverySep = findViewById(R.id.v_delivery_sep);
        llBz = (LinearLayout) findViewById(R.id.ll_bz);
        tvGoodsNo = (TextView) findViewById(R.id.tv_goods_no);
        tvYear = (TextView) findViewById(R.id.tv_year);
        ivBuySale = (ImageView) findViewById(R.id.iv_buy_sale);
        tvVariety = (TextView) findViewById(R.id.tv_variety);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvRz = (TextView) findViewById(R.id.tv_rz);
        tvSf = (TextView) findViewById(R.id.tv_sf);
        tvZz = (TextView) findViewById(R.id.tv_zz);
        tvMbl = (TextView) findViewById(R.id.tv_mbl);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvBz = (TextView) findViewById(R.id.tv_bz);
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

        DetailData();

    }

    /**
     * Reads the token again on every call, so a login made since the last request is used.
     */
    private void DetailData() {
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The response arrives asynchronously through the callback; a network failure only shows a
        // toast and leaves the views as laid out.
        OkHttpUtils.post()
                .url("http://api.grain.example:8082/api/goods/getDetail?")
                .addParams("id", getIntent().getStringExtra("id"))
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络连接失败,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getDetailData(response);
                    }
                });
    }

    /**
     * Turns the raw JSON into the bean and fills the screen; when the reply reports failure, only
     * the server's message is shown as a toast.
     */
    private void getDetailData(String response) {
        ZSGoodsDetailBean zsGoodsDetailBean = zsGoodsDetailBean(response);
        if (zsGoodsDetailBean.isSuccess()) {
            // A type of "0" shows the buy_in badge; any other value, including an unknown one,
            // shows buy_out.
            if (zsGoodsDetailBean.getData().getType().equals("0")) {
                ivBuySale.setBackground(getResources().getDrawable(R.drawable.buy_in));
            } else {
                ivBuySale.setBackground(getResources().getDrawable(R.drawable.buy_out));
            }
            id = zsGoodsDetailBean.getData().getId();
            tvYear.setText(zsGoodsDetailBean.getData().getProductYear() + "年");
            tvVariety.setText(zsGoodsDetailBean.getData().getVariety());
            tvPrice.setText(zsGoodsDetailBean.getData().getPrice() + "元/吨");
            // The quantity text and the unit text are set separately; the unit goes into tv_rz.
            tvNum.setText(zsGoodsDetailBean.getData().getNum());
            tvRz.setText(zsGoodsDetailBean.getData().getUnit());
            tvGoodsNo.setText(zsGoodsDetailBean.getData().getId());
            // The address is built in steps that overwrite each other: the province first, then
            // province plus city when a city exists and no county, then all three when both exist.
            // For example province "P", city "C" and an empty county give "PC", while a county "D"
            // gives "PCD".
            if (!TextUtils.isEmpty(zsGoodsDetailBean.getData().getProvince()))
                tvAddress.setText(zsGoodsDetailBean.getData().getProvince());
            if (!TextUtils.isEmpty(zsGoodsDetailBean.getData().getCity()) &&
                    TextUtils.isEmpty(zsGoodsDetailBean.getData().getCounty()))
                tvAddress.setText(zsGoodsDetailBean.getData().getProvince() + zsGoodsDetailBean.getData().getCity());
            if (!TextUtils.isEmpty(zsGoodsDetailBean.getData().getCity()) &&
                    !TextUtils.isEmpty(zsGoodsDetailBean.getData().getCounty()))
                tvAddress.setText(zsGoodsDetailBean.getData().getProvince() + zsGoodsDetailBean.getData().getCity()
                        + zsGoodsDetailBean.getData().getCounty());
            tvSf.setText(zsGoodsDetailBean.getData().getMoisture());
            // The creation date is read as epoch milliseconds and turned into a yyyy-MM-dd string.
            tvTime.setText(sdf.format(new Date(zsGoodsDetailBean.getData().getCreateDate())));
            tvZz.setText(zsGoodsDetailBean.getData().getImpurity());
            tvMbl.setText(zsGoodsDetailBean.getData().getMoldyKernel());

            /*
            *信息审核状态 0.审核通过 1.审核中 其他.审核未通过
            * */

            if (zsGoodsDetailBean.getData().getState().equals("0")) {
                // For an approved listing a non-empty note is shown as it is, in yellow, and an
                // empty note hides the whole row and its separator.
                if (!TextUtils.isEmpty(zsGoodsDetailBean.getData().getNote())) {
                    vBZ.setVisibility(View.GONE);
                    llBz.setVisibility(View.VISIBLE);
                    vDeliverySep.setVisibility(View.VISIBLE);
                    tvBz.setText(zsGoodsDetailBean.getData().getNote());
                    tvBz.setTextColor(getResources().getColor(R.color.yellow_f8));
                } else {
                    vBZ.setVisibility(View.GONE);
                    llBz.setVisibility(View.GONE);
                    vDeliverySep.setVisibility(View.GONE);
                    tvBz.setText("无");

                }
            } else if (zsGoodsDetailBean.getData().getState().equals("1")) {
                // While the listing is under review, a non-empty note is replaced by a red
                // placeholder instead of its text, so the content stays hidden until it is
                // approved.
                if (!TextUtils.isEmpty(zsGoodsDetailBean.getData().getNote())) {
                    vBZ.setVisibility(View.GONE);
                    llBz.setVisibility(View.VISIBLE);
                    vDeliverySep.setVisibility(View.VISIBLE);
                    tvBz.setText("(该信息审核中,通过后可见)");
                    tvBz.setTextColor(getResources().getColor(R.color.red_e));
                } else {
                    tvBz.setText("无");
                    vBZ.setVisibility(View.GONE);
                    llBz.setVisibility(View.GONE);
                    vDeliverySep.setVisibility(View.GONE);
                }
            } else {
                // Any state other than "0" or "1" always shows the note row with a rejection text,
                // whether a note exists or not.
                vBZ.setVisibility(View.GONE);
                llBz.setVisibility(View.VISIBLE);
                vDeliverySep.setVisibility(View.VISIBLE);
                tvBz.setText("(审核未通过)");
            }
            // With no image string the whole photo row is hidden; otherwise the row is shown, and
            // what appears in it depends on the review state.
            if (TextUtils.isEmpty(zsGoodsDetailBean.getData().getImage())) {
                llShowHide.setVisibility(View.GONE);
            } else {
                llShowHide.setVisibility(View.VISIBLE);
                // Only approved listings load their pictures; the other states show a status text
                // in place of them.
                if (zsGoodsDetailBean.getData().getState().equals("0")) {
                    tvState.setVisibility(View.GONE);
                    // The image field is a comma-separated list of stored file names, each turned
                    // into a full URL by adding the same server prefix used for display.
                    String[] images = zsGoodsDetailBean.getData().getImage().split(",");
                    imgList = new ArrayList<>();
                    // One name shows only the first thumbnail and two names show two. Three or
                    // more show three, and any names after the third are neither displayed nor
                    // added to imgList.
                    if (images.length == 1) {
                        String one = images[0];
                        ivOne.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        ivTwo.setVisibility(View.GONE);
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + one).into(ivOne);
                        String url2 = "http://api.grain.example:8082/gridfs/" + one;
                        imgList.add(url2);
                    } else if (images.length == 2) {
                        String one = images[0];
                        String two = images[1];
                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + one).into(ivOne);
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + two).into(ivTwo);
                        String url0 = "http://api.grain.example:8082/gridfs/" + one;
                        String url1 = "http://api.grain.example:8082/gridfs/" + two;
                        imgList.add(url0);
                        imgList.add(url1);
                    } else {
                        // This branch reads three entries, so it assumes at least three names
                        // after the split.
                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.VISIBLE);
                        String one = images[0];
                        String two = images[1];
                        String three = images[2];
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + one).into(ivOne);
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + two).into(ivTwo);
                        Glide.with(this).load("http://api.grain.example:8082/gridfs/" + three).into(ivThree);
                        String url0 = "http://api.grain.example:8082/gridfs/" + one;
                        String url1 = "http://api.grain.example:8082/gridfs/" + two;
                        String url11 = "http://api.grain.example:8082/gridfs/" + three;
                        imgList.add(url0);
                        imgList.add(url1);
                        imgList.add(url11);
                    }
                } else if (zsGoodsDetailBean.getData().getState().equals("1")) {
                    // Under review: the photos stay unloaded and a status message is shown
                    // instead.
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(该信息审核中,通过后可见)");
                } else {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(审核未通过)");
                }
            }

        } else {
            // The server's message is shown when the reply is not a success.
            showCusToast(zsGoodsDetailBean.getMessage().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // The three thumbnails share one branch and differ only in the starting position sent to
        // the viewer.
        switch (v.getId()) {
            case R.id.iv_one:
            case R.id.iv_two:
            case R.id.iv_three:
                Intent intent = new Intent(this, CampuspictureTest.class);
                // Maps the tapped thumbnail to an index into imgList: iv_two gives 1, iv_three
                // gives 2, and iv_one gives 0.
                intent.putExtra("position", v.getId() == R.id.iv_two ? 1 : v.getId() == R.id.iv_three ? 2 : 0);
                // The cast works because imgList is created as an ArrayList in getDetailData.
                intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_call_phone:
                // Users who are not logged in are sent to the login screen, and the phone dialog
                // is not opened.
                if (!TradeUtils.isLogin()) {
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    startActivity(intent2);
                } else {
                    getPhoneNo();
                }

                break;
            case R.id.tv_online_chat:
                if (!TradeUtils.isLogin()) {
                    Intent intent3 = new Intent(this, LoginActivity.class);
                    startActivity(intent3);
                } else {
                    // The chat screen gets the id taken from the detail reply, so it is null if
                    // the reply has not arrived or failed.
                    Intent intent4 = new Intent(this, ChatSpotGoodsActivity.class);
                    intent4.putExtra("id", id);
                    startActivity(intent4);
                }

                break;

            default:
                break;
        }
    }

    /**
     * The order matters: callPhone shows the dialog and assigns goodslv before the request is
     * sent, so the response handler has a list view to fill. The dialog is shown empty until the
     * reply comes in.
     */
    private void getPhoneNo() {
        callPhone();

        // Only the token is sent with this request, and no listing id.
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.post()
                .url("http://api.grain.example:8082/api/goods/getPhone?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络连接失败,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean callJsonlBean = callJsonlBean(response);
                        if (callJsonlBean.isSuccess()) {
                            list = callJsonlBean.getData().getContent();
                            // Each successful reply builds a new adapter over the fresh list, and
                            // the same list object is later read by the dialer click handler.
                            goodslv.setAdapter(new SpotPhoneListAdapter(SpotDetailsActivity.this, list));
                        } else {
                            showCusToast(callJsonlBean.getMessage().toString());
                        }
                    }
                });
    }

    /**
     * Reads a file from the app's private storage into a string in one read, sized by available().
     * It returns null if anything throws, and the stack trace is printed.
     */
    private String readFile(String fileName) {

        String res = null;

        try {

            InputStream in = openFileInput(fileName);

            int length = in.available();

            byte[] buffer = new byte[length];

            in.read(buffer);

            res = new String(buffer);

            in.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return res;

    }


    /**
     * Builds a bottom-anchored dialog that spans the full width and is 250 dp tall, with a
     * transparent window background and a custom slide animation. Touching outside the dialog
     * dismisses it.
     */
    private void callPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.spot_phone_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view2 = dialogWindow.getDecorView();
        // Fills rect with the decor view's visible display frame; the result is not used in the
        // sizing below.
        view2.getWindowVisibleDisplayFrame(rect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is converted to pixels for the device. For example, 250 dp at a density of
        // 2.0 gives 500 px.
        lp.height = dip2px(this, 250);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The list view is looked up after show(), once the dialog's content view is in place.
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        //给子项设置点击监听
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Opens the dialer with the chosen number filled in rather than placing the call,
                // so no call permission is needed.
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });
    }

    /**
     * dp转px
     */
    private int dip2px(Context context, float dpValue) {
        // applyDimension returns a float that the cast truncates. For example, 250 dp at a density
        // of 1.5 gives 375.0 and then 375.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Creates a new Gson for each call and maps the reply onto the bean by field name.
     */
    private CallJsonlBean callJsonlBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CallJsonlBean.class);
    }

    /**
     * The same parsing as for the phone reply, used for the detail JSON.
     */
    private ZSGoodsDetailBean zsGoodsDetailBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ZSGoodsDetailBean.class);
    }
}
