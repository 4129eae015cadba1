/*
 * Shows one logistics listing fetched by the id in the launching Intent, and lets the user view
 * its pictures, dial a contact or open a chat. onCreate inflates the layout, and initView binds
 * the views and click handlers and then starts the detail request. That request's callback,
 * getDetailData, fills the text fields and keeps the listing id for the chat screen. Only for
 * state "0" does it build imgList from up to three comma-separated image names. Tapping call opens
 * a bottom dialog first, so that goodslv exists, and then requests the phone list; the response
 * fills list and the dialog's adapter, and tapping an item dials the number at that position. Call
 * and chat both send the user to LoginActivity when TradeUtils reports no login.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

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
import android.view.ViewGroup;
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
import com.brilaria.yumi.apps.bean.SourceDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TruckDetailsActivity extends BaseActivity implements View.OnClickListener{
    private TextView  tvCXCC,tvAddress,tvXZ,tvTime,tvBz,tvGoodsNo,tvState,tvOnlineChat,tvCallPhone;//车型、地址、性质、时间、备注、编号、状态、在线聊天、拨打电话
    private ListView goodslv;//联系电话列表
    private List<CallJsonlBean.DataBean.ContentBean> list; //拨打电话模型
    private SimpleDateFormat sdf ;
    private LinearLayout llShowHide,llBack;//是否显示车型图片
    private ImageView ivOne,ivTwo,ivThree;//车型图片
    /**
     * Stays null until a successful detail response with images arrives for a state "0" listing;
     * every image tap hands this same list to the picture viewer, and its index order matches
     * ivOne, ivTwo, ivThree.
     */
    private List<String> imgList = null;//截取图片
    /**
     * id is filled from the detail response, not from the Intent, so it holds null until that
     * response succeeds, and the chat screen gets whatever value it holds at tap time.
     */
    private String id=null,token;//id货源id
    private long lastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_detail);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }
    private void initView(){
        //初始化控件
        tvCXCC = (TextView) findViewById(R.id.tv_cx_cc);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvXZ =(TextView) findViewById(R.id.tv_xz);
        tvTime =(TextView) findViewById(R.id.tv_time);
        tvBz =(TextView) findViewById(R.id.tv_bz);
        tvGoodsNo =(TextView) findViewById(R.id.tv_goods_no);
        ivOne=(ImageView) findViewById(R.id.iv_one);
        ivTwo=(ImageView) findViewById(R.id.iv_two);
        ivThree=(ImageView) findViewById(R.id.iv_three);
        tvState =(TextView) findViewById(R.id.tv_state);
        llShowHide=(LinearLayout) findViewById(R.id.ll_show_pic);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvCallPhone = findViewById(R.id.tv_call_phone);
        tvOnlineChat = findViewById(R.id.tv_online_chat);
        // All six clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        tvOnlineChat.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        //调用接口
        DetailData();
    }
    private void DetailData() {
        // The listing id comes from the launching Intent's "id" extra, and the token stored in
        // SharedPreferences is sent beside it as a POST form parameter.
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.example:8082/api/logistics/getDetail?")
                .addParams("id",getIntent().getStringExtra("id"))
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast; the fields keep whatever the
                        // layout gives them.
                        showCusToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        getDetailData(response);
                    }
                });
    }

    /**
     * Parses the JSON with Gson; when success is true it fills the screen, and otherwise it toasts
     * the server message.
     */
    private void getDetailData(String response) {
        SourceDetailBean bean = sourceDetailBean(response);
        if (bean.isSuccess()) {
            // The same id is stored for the chat button and also shown as the listing number.
            id=bean.getData().getId();
            tvGoodsNo.setText(bean.getData().getId());
            // Length and type are joined with no separator, e.g. length "9.6m" and type "van" show
            // as "9.6mvan".
            tvCXCC.setText(bean.getData().getCarLength()+bean.getData().getCarType());
            // City and county are null-checked so a missing part drops out, e.g. province "A",
            // city null and county "C" display as "AC".
            String orgcity = bean.getData().getInCity() == null ? "" : bean.getData().getInCity();//出发地市信息
            String orgarea = bean.getData().getInCounty() == null ? "" : bean.getData().getInCounty();//出发地县信息
            tvAddress.setText(bean.getData().getInProvince()+orgcity+orgarea);
            tvTime.setText(bean.getData().getInTime());
            tvXZ.setText(bean.getData().getTransportType());
            // A null or empty note shows the placeholder text instead of a blank field.
            if (TextUtils.isEmpty(bean.getData().getNote())) {
                tvBz.setText("无");
            } else {
                tvBz.setText(bean.getData().getNote());
            }
            if (bean.getData().getState().equals("0")) {//状态0，正常，1审核中 ，2失败
            }else if (bean.getData().getState().equals("1")) {

            }
            //显示图片的个数
            if (TextUtils.isEmpty(bean.getData().getImage())) {
                llShowHide.setVisibility(View.GONE);
            } else {
                llShowHide.setVisibility(View.VISIBLE);
                // Only an approved listing, state "0", gets its pictures loaded; "1" shows the
                // pending notice and any other value shows the rejected notice.
                if (bean.getData().getState().equals("0")) {//状态0，正常，1审核中 ，2失败
                    //审核中  可以查看信息是否显示  失败或审核中不可以点击  显示审核状态
                    tvState.setVisibility(View.GONE);
                    // The image field is a comma-separated list of stored names, and each name is
                    // appended to the gridfs path to form both the Glide URL and the viewer URL.
                    String[] split = bean.getData().getImage().split(",");

                    // A fresh list is made for each response and filled in display order, so index
                    // 0 is ivOne, 1 is ivTwo and 2 is ivThree.
                    imgList=new ArrayList<>();
                    // With a single name only the first view stays visible, e.g. "a.jpg" yields
                    // one view and one URL in imgList.
                    if (split.length == 1) {
                        String imgone = split[0];
                        ivOne.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        ivTwo.setVisibility(View.GONE);
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgone).into(ivOne);
                        String sc = "http://api.example:8082/gridfs/" + imgone;
                        imgList.add(sc);
                    } else if (split.length == 2) {
                        String imgone = split[0];
                        String imgtwo = split[1];

                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgone).into(ivOne);
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgtwo).into(ivTwo);

                        String sc = "http://api.example:8082/gridfs/" + imgone;
                        String sc1 = "http://api.example:8082/gridfs/" + imgtwo;

                        imgList.add(sc);
                        imgList.add(sc1);
                    } else {
                        // Three or more names land here; only the first three are shown and
                        // listed, so a fourth name is never displayed.
                        ivOne.setVisibility(View.VISIBLE);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.VISIBLE);
                        String imgone = split[0];
                        String imgtwo = split[1];
                        String imgthree = split[2];
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgone).into(ivOne);
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgtwo).into(ivTwo);
                        Glide.with(this).load("http://api.example:8082/gridfs/" + imgthree).into(ivThree);
                        String sc = "http://api.example:8082/gridfs/" + imgone;
                        String sc1 = "http://api.example:8082/gridfs/" + imgtwo;
                        String sc2 = "http://api.example:8082/gridfs/" + imgthree;
                        imgList.add(sc);
                        imgList.add(sc1);
                        imgList.add(sc2);
                    }

                } else if (bean.getData().getState().equals("1")) {
                    // A listing under review shows the notice in place of its pictures.
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(该信息审核中,通过后可见)");
                } else {
                    // Any state other than "0" and "1", including "2", shows the rejected notice.
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("(审核未通过)");
                }
            }
        } else {
            showCusToast(bean.getMessage().toString());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_one:
            case R.id.iv_two:
            case R.id.iv_three:
                    Intent intent = new Intent(this, CampuspictureTest.class);
                    // The tapped view picks the start index: iv_two opens at 1, iv_three at 2, and
                    // iv_one at 0.
                    intent.putExtra("position", view.getId() == R.id.iv_two ? 1 : (view.getId() == R.id.iv_three ? 2 : 0));//从第几个开始显示
                    // The cast relies on imgList being the ArrayList created in getDetailData.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                break;
            case R.id.tv_call_phone:
                // Requesting the phone list needs a login; without one, only LoginActivity is
                // opened and no request is sent.
                if(!TradeUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    getPhoneNo();
                }
                break;
            case R.id.tv_online_chat:
                if(!TradeUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    Intent intent3 = new Intent(this, ChatLogisticsGoodsActivity.class);
                    // Passes the id saved from the detail response rather than the Intent extra.
                    intent3.putExtra("id", id);
                    startActivity(intent3);
                }
                break;
        }
    }
    /**
     * callPhone runs first so that goodslv and its item listener exist before onResponse sets the
     * adapter on it.
     */
    private void getPhoneNo() {
        callPhone();
        // The token is read again at tap time, so a login made after the detail request is picked
        // up.
        token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.example:8082/api/logistics/getPhone?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean bean = callJsonlBean(response);
                        if (bean.isSuccess()) {
                            // list is replaced on every successful response, and the dialog's item
                            // click reads it, so click positions line up with the adapter built
                            // from this same list.
                            list = bean.getData().getContent();
                            goodslv.setAdapter(new SpotPhoneListAdapter(TruckDetailsActivity.this, list));
                        } else {
                            showCusToast(bean.getMessage().toString());
                        }
                    }
                });
    }
    /**
     * 读取文件
     */
    private String readFile(String fileName) {
        String string = null;
        try {
            InputStream fileInStream = openFileInput(fileName);
            byte[] buffer = new byte[fileInStream.available()];
            fileInStream.read(buffer);
            string = new String(buffer);
            fileInStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 拨号弹出拨号列表
     *
     */
    private void callPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.spot_phone_dialog,null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 250dp is converted to pixels for this screen, e.g. 750 px at density 3.0.
        params.height = dip2px(this, 250f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // A transparent window background drops the default dialog frame, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);//点击Dialog以外区域关闭Dialog
        dialog.show();
        // goodslv is reassigned to the new dialog's ListView on every call, so the latest response
        // fills the dialog that is currently open.
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);//这是打电话的动作
                // ACTION_DIAL opens the dialer with the tapped entry's number filled in but does
                // not place the call.
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });
    }

    /**
     * applyDimension scales by display density, and the cast truncates, e.g. 250dp at 2.75 gives
     * 687.5 and returns 687.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
    /**
     * A new Gson instance is built for each parse and maps the response JSON onto the bean.
     */
    private CallJsonlBean callJsonlBean(String response2) {
        return new Gson().fromJson(response2, CallJsonlBean.class);
    }
    private SourceDetailBean sourceDetailBean(String response) {
        return  new Gson().fromJson(response,SourceDetailBean.class);
    }
}
