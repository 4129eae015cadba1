/*
 * Runs the profile ("me") tab: it binds the menu rows, registers itself as their single click
 * listener, and routes each click to a screen, a dialog or a network call, sending the user to
 * LoginActivity first for gated rows. Each time it resumes, it refreshes the avatar, fetches the
 * feature switches that show or hide rows (kept in qdData), and, when a token is stored, fetches
 * the user so username and the logistics row are set. Later clicks depend on that state: the
 * logistics-service row reads qdData, the logistics login posts username, and the phone dialog
 * fills goodslv from list once its request returns. Login is judged two ways: by
 * TradeUtils.isLogin(), or by the stored token not being the literal "token".
 */
package com.brilaria.yumi.apps.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.BBM.BBMActivity;
import com.brilaria.yumi.apps.activity.biddingactivity.BiddingActivity;
import com.brilaria.yumi.apps.activity.biddingactivity.YanShiBiddingActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsBuySaleActivity;
import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.NewMainActivity;
import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.yumi.apps.activity.meactivity.AboutUsActivity;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.MeInfoActivity;
import com.brilaria.yumi.apps.activity.meactivity.NoticeListActivity;
import com.brilaria.yumi.apps.activity.meactivity.VarietyIntroductionActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryHomeActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.activity.webActivity.WebURLActivity;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.HomeProductBean;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.VersionBean;
import com.brilaria.yumi.apps.utils.AppSetting;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.SignAndRsa;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.utils.UrlUtils;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.Call;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView meSettings;//设置
    private ImageView meLogin;//登录
    private CircleImageView meIcon;//头像
    private TextView tvLogin;//登录
    private LinearLayout meInt;//品种介绍
    private LinearLayout meBindVip;

    private LinearLayout meSerPhone;//服务电话
    private LinearLayout meOnLine;//在线客服
    private LinearLayout meNotice;//通知公告
    private LinearLayout meAboutUs;//关于我们
    private LinearLayout meOpen;//开户
    private LinearLayout meAccount;//帐户权益

    private RelativeLayout rlOpen;
    private LinearLayout meTrade;


    private LinearLayout meJYJL;
    private LinearLayout meQHZHGL;
    private LinearLayout meCRJMX;
    private LinearLayout meBZJJKCX;
    private LinearLayout meLSZDCX;
    private TextView accountDetail;
    private TextView logOut;



    /**
     * Mobile number taken from the getInfo(1) response; the logistics login posts it as both the
     * username and the password field, so it is null until that response arrives.
     */
    private String username;


    /**
     * True whenever the login text is shown instead of an avatar (no token, or no avatar stored);
     * only then does tapping the login image open LoginActivity. It is set false only after an
     * avatar load is started.
     */
    private boolean flag;
    /**
     * Set each time callPhone builds a new dialog; getPhoneNo's response attaches the adapter to
     * whichever list was assigned last.
     */
    private ListView goodslv;

    /**
     * Phone entries from the latest successful phone response; the same list backs the adapter, so
     * a clicked position indexes the matching entry.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Views must be bound before initData, which changes tvLogin's visibility.
        initView(view);
        initData();

        return view;
    }

    /**
     * Container for the logistics row; prodctData shows it together with llWl but never hides it.
     */
    private LinearLayout dyFunRow;  //滴盈大功能区域
    /**
     * Container for the spot trade and delivery rows; it is hidden only when both the delivery and
     * spot switches are "0".
     */
    private LinearLayout llFunSpot;  //现货大功能区域
    private LinearLayout dySpotDelivery; //我的交割
    private LinearLayout llZJJSB; //报函委托
    private LinearLayout saleBidding;//我要提货
    private LinearLayout llBBM;//我的BBM
    private LinearLayout inqueryBidding;//我要补货

    /**
     * Container hidden only when both the restock bidding row and the account row are gone.
     */
    private LinearLayout llFunT;
    private LinearLayout meLogistics;
    private LinearLayout meBidding;

    private LinearLayout llWl;

    /**
     * Looks up every row and sets this fragment as its click listener, so all taps reach onClick
     * and are told apart by view id.
     */
    private void initView(View view) {
        dyFunRow = view.findViewById(R.id.dy_fun_row);
        llFunSpot = view.findViewById(R.id.ll_fund_spot);
        dySpotDelivery = view.findViewById(R.id.dy_spot_delivery);
        llZJJSB = view.findViewById(R.id.ll_zjjsb);
        saleBidding = view.findViewById(R.id.ll_sale_bidding);
        llBBM = view.findViewById(R.id.ll_bbm);
        inqueryBidding = view.findViewById(R.id.ll_inquery_bidding);

        llFunT = view.findViewById(R.id.ll_fun_t);
        meLogistics = view.findViewById(R.id.ll_logistics);
        llWl=view.findViewById(R.id.ll_wl);
        meBidding = view.findViewById(R.id.ll_bidding);
        meTrade = view.findViewById(R.id.ll_me_trade);

        meSettings = (ImageView) view.findViewById(R.id.me_setting);
        meLogin = (ImageView) view.findViewById(R.id.me_img_login);
        meIcon = (CircleImageView) view.findViewById(R.id.me_icon);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        meInt = (LinearLayout) view.findViewById(R.id.me_introduction);
        meBindVip = (LinearLayout) view.findViewById(R.id.me_bind_vip);
        meSerPhone = (LinearLayout) view.findViewById(R.id.me_servers_phone);
        meOnLine = (LinearLayout) view.findViewById(R.id.me_online_servers);
        meNotice = (LinearLayout) view.findViewById(R.id.me_notice);
        meAboutUs = (LinearLayout) view.findViewById(R.id.me_about);
        meOpen = (LinearLayout) view.findViewById(R.id.me_open_account);
        meAccount = (LinearLayout) view.findViewById(R.id.me_account);
        rlOpen = (RelativeLayout) view.findViewById(R.id.rl_open);
        meJYJL = (LinearLayout) view.findViewById(R.id.me_jyjl);
        meQHZHGL = (LinearLayout) view.findViewById(R.id.me_qhzhgl);
        meCRJMX = (LinearLayout) view.findViewById(R.id.me_crjmx);
        meBZJJKCX = (LinearLayout) view.findViewById(R.id.me_bzjjkcx);
        meLSZDCX = (LinearLayout) view.findViewById(R.id.me_lszdcx);
        accountDetail = (TextView) view.findViewById(R.id.tv_account_detail);
        logOut = (TextView) view.findViewById(R.id.text_myaccount_loginout);

        dySpotDelivery.setOnClickListener(this);
        llZJJSB.setOnClickListener(this);
        llBBM.setOnClickListener(this);
        meBindVip.setOnClickListener(this);
        meSettings.setOnClickListener(this);
        meLogin.setOnClickListener(this);
        meSerPhone.setOnClickListener(this);
        meOnLine.setOnClickListener(this);
        meNotice.setOnClickListener(this);
        meAboutUs.setOnClickListener(this);
        meOpen.setOnClickListener(this);
        meAccount.setOnClickListener(this);
        rlOpen.setOnClickListener(this);
        meJYJL.setOnClickListener(this);
        meQHZHGL.setOnClickListener(this);
        meCRJMX.setOnClickListener(this);
        meBZJJKCX.setOnClickListener(this);
        meLSZDCX.setOnClickListener(this);
        accountDetail.setOnClickListener(this);
        logOut.setOnClickListener(this);
        meInt.setOnClickListener(this);

        meTrade.setOnClickListener(this);
        meBidding.setOnClickListener(this);
        meLogistics.setOnClickListener(this);
        saleBidding.setOnClickListener(this);
        inqueryBidding.setOnClickListener(this);
        llWl.setOnClickListener(this);


    }

    /**
     * With no token, shows the login text and returns before setIcon; otherwise setIcon decides
     * between avatar and login text. onResume calls setIcon again afterwards.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // The literal "token" is treated as meaning no one is logged in, here and at each later
        // token check.
        if (token.equals("token") || token == "" || token == null) {
            tvLogin.setVisibility(View.VISIBLE);
            flag = true;
            return;
        }

        setIcon();
    }

    /**
     * Last parsed feature-switch response; it stays null until the first getData response, and the
     * logistics-service click and tip dialog read it.
     */
    HomeProductBean qdData = null;

    //获取首页产品相关数据
    private void getData() {
        OkHttpUtils.get()
                .url("http://api.exchange.example:8082/api/quotation/index?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        prodctData(response);

                    }
                });
    }
    /**
     * Applies the same rule to each feature row: a switch of "0" hides it; otherwise a null
     * is_android_open shows it, and an is_android_open that contains this build's app market hides
     * it. Because contains is a substring test, for is_android_open "x,y" and market "y" the row
     * is hidden, while market "z" shows it.
     */
    private void prodctData(String response) {
        HomeProductBean homeProductBean = homeProductBean(response);
        qdData = homeProductBean;
        // Bidding switch; it controls both the regular and the restock bidding rows together.
        if (homeProductBean.getData().getIs_bid_open_android().equals("0")){
            meBidding.setVisibility(View.GONE);
            inqueryBidding.setVisibility(View.GONE);
        } else {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            if (androidOpen == null){
                meBidding.setVisibility(View.VISIBLE);
                inqueryBidding.setVisibility(View.VISIBLE);
            } else {
                if (androidOpen.contains(AppSetting.getInstance(getActivity()).getAppMarket())){
                    meBidding.setVisibility(View.GONE);
                    inqueryBidding.setVisibility(View.GONE);
                } else {
                    meBidding.setVisibility(View.VISIBLE);
                    inqueryBidding.setVisibility(View.VISIBLE);
                }
            }
        }

        // Account-equity switch, using the same market rule.
        if (homeProductBean.getData().getIs_android_quotation_general_open().equals("0")){
            meAccount.setVisibility(View.GONE);
        } else {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            if (androidOpen == null){
                meAccount.setVisibility(View.VISIBLE);
            } else {
                if (androidOpen.contains(AppSetting.getInstance(getActivity()).getAppMarket())){
                    meAccount.setVisibility(View.GONE);
                } else {
                    meAccount.setVisibility(View.VISIBLE);
                }
            }
        }
        // Checks only the restock row and the account row; the regular bidding row does not count
        // toward hiding llFunT.
        if (inqueryBidding.getVisibility() == View.GONE && meAccount.getVisibility() == View.GONE) {
            llFunT.setVisibility(View.GONE);
        } else {
            llFunT.setVisibility(View.VISIBLE);
        }

        // A "0" hides only the trade row here; the spot container is left to the later delivery
        // checks.
        if (homeProductBean.getData().getIs_spot_open_android().equals("0")){
            meTrade.setVisibility(View.GONE);
        } else {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            if (androidOpen == null){
                llFunSpot.setVisibility(View.VISIBLE);
                meTrade.setVisibility(View.VISIBLE);
            } else {
                if (androidOpen.contains(AppSetting.getInstance(getActivity()).getAppMarket())){
                    meTrade.setVisibility(View.GONE);
                } else {
                    llFunSpot.setVisibility(View.VISIBLE);
                    meTrade.setVisibility(View.VISIBLE);
                }
            }
        }

        //现货交割   交割服务区和服务货转现区 同时关闭 隐藏
        if (homeProductBean.getData().getIis_delivery_open_android().equals("1")) {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            if (androidOpen == null) {
                llFunSpot.setVisibility(View.VISIBLE);
                dySpotDelivery.setVisibility(View.VISIBLE);
            } else {
                if (androidOpen.contains(AppSetting.getInstance(getActivity()).getAppMarket())) {
                    dySpotDelivery.setVisibility(View.GONE);
                } else {
                    llFunSpot.setVisibility(View.VISIBLE);
                    dySpotDelivery.setVisibility(View.VISIBLE);
                }
            }
        } else {
            dySpotDelivery.setVisibility(View.GONE);
        }
        // Hides the spot container only when both switches are exactly "0"; one "0" and one other
        // value leaves the container as the branches above set it.
        if (homeProductBean.getData().getIis_delivery_open_android().equals("0") && homeProductBean.getData().getIs_spot_open_android().equals("0")) {
            llFunSpot.setVisibility(View.GONE);
        }

        // When both switches are "1", hides delivery again for a listed market; TextUtils.isEmpty
        // also skips the contains test when is_android_open is null or empty.
        if (homeProductBean.getData().getIis_delivery_open_android().equals("1") && homeProductBean.getData().getIs_spot_open_android().equals("1")) {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            String appMarket = AppSetting.getInstance(getActivity()).getAppMarket();
            if (!TextUtils.isEmpty(androidOpen) && androidOpen.contains(appMarket)) {
                dySpotDelivery.setVisibility(View.GONE);
            }
        }


        // Logistics-service switch; showing the row also shows dyFunRow, but hiding it leaves
        // dyFunRow as it is.
        if (homeProductBean.getData().getIs_baoqi_logistics_open_android().equals("0")){
            llWl.setVisibility(View.GONE);
        } else {
            String androidOpen = homeProductBean.getData().getIs_android_open();
            if (androidOpen == null){
                llWl.setVisibility(View.VISIBLE);
                dyFunRow.setVisibility(View.VISIBLE);
            } else {
                if (androidOpen.contains(AppSetting.getInstance(getActivity()).getAppMarket())){
                    llWl.setVisibility(View.GONE);
                } else {
                    llWl.setVisibility(View.VISIBLE);
                    dyFunRow.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    private HomeProductBean homeProductBean(String response) {
        HomeProductBean homeProductBean = new Gson().fromJson(response, HomeProductBean.class);
        return homeProductBean;
    }

    /**
     * Picks one of three states: no token shows the login text; a token without a stored avatar
     * also shows the login text; otherwise Glide loads the avatar by its stored id into meIcon and
     * the text is hidden.
     */
    private void setIcon() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            tvLogin.setVisibility(View.VISIBLE);
            meIcon.setVisibility(View.GONE);
            flag = true;
        } else {
            String avatar = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.AVATAR);
            // The literal "avatar" counts as no stored avatar, the same way "token" counts as no
            // token.
            if (avatar.equals("avatar") || avatar == "" || avatar == null) {
                meIcon.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
                flag = true;
            } else {
                Glide.with(getActivity()).load("http://api.exchange.example:8082/gridfs/" + avatar).into(meIcon);
                tvLogin.setVisibility(View.GONE);
                meIcon.setVisibility(View.VISIBLE);
                flag = false;
            }
        }
    }

    /**
     * Parses the logistics login reply; only isSuccess, getToken and getMessage are read from it.
     */
    private VersionBean versionBean(String result) {
        Gson gson = new Gson();
        VersionBean info = gson.fromJson(result, VersionBean.class);
        return info;
    }
    /**
     * Lowercase table indexed by a 4-bit nibble value, 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Joins userName, timestamp and secretKey with colons, hashes the UTF-8 bytes with SHA-256,
     * and returns 64 lowercase hex characters. For "u", 1000 and "k" the hashed text is
     * "u:1000:k". The secret key itself never appears in the result, and a missing algorithm is
     * rethrown as a RuntimeException.
     */
    public static String sign(String userName, long timestamp, String secretKey) {
        try {
            // 拼接：userName:timestamp:secretKey
            String raw = userName + ":" + timestamp + ":" + secretKey;

            // SHA-256 加密
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(raw.getBytes(StandardCharsets.UTF_8));

            // 转 hex 字符串
            return bytesToHex(hashBytes);

        } catch (Exception e) {
            throw new RuntimeException("生成签名失败", e);
        }
    }

    /**
     * Writes two characters per byte, high nibble first, so the output is twice the input length:
     * the byte 0x0A becomes "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension. Without it the byte 0xF0 (-16) shifted right by 4
            // would give a large positive int and overflow the 16-entry table; with it v is 240
            // and gives "f0".
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }
    /**
     * Builds a notice dialog from dialog_tip with the logistics risk text from qdData. Its
     * continue button closes the dialog and opens the logistics web page; its cancel button and
     * close icon only close it.
     */
    private void showWLRiskTip(){
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The width is capped when the 270dp dimension reaches 90% of the screen. On a 720px
        // screen where it is 810px, 810 ≥ 648, so the width becomes 540px; on a 1440px screen it
        // stays at 810px.
        int layoutWidth = (int) getActivity().getResources().getDimension(R.dimen.margin_270dp);// 弹出框的宽
        if (layoutWidth >= (width * 0.9)) {
            attributes.width = (int) (width * 0.75);
        } else {
            attributes.width = layoutWidth;
        }
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        TextView tvPayTypeTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        btnSure.setText("继续访问");
        tvPayTypeTitle.setText("温馨提示");
        // 把文本中的字面 \n 换成真正的换行
        tvContent.setText(qdData.getData().getBaoqi_logistics_risk_tip().replace("\\n", "\n"));

        ivCancel.setOnClickListener(new View.OnClickListener() {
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
                dialog.dismiss();
                openBqWL();
            }
        });
        // This replaces the setCancelable(true) above, so the back key does not close the dialog;
        // only its three controls do.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Builds a one-time login link from the configured URL. It reads key, userName and publicKey
     * from the query (publicKey through a different raw helper), signs userName with the current
     * time and key, and encrypts "userName:time:signature" with that public key. It then keeps
     * only the part before '?' and appends loginId. For "path?key=k&userName=u&publicKey=p" the
     * result is "path?loginId=" followed by the ciphertext.
     */
    private void openBqWL(){
        String url = qdData.getData().getBaoqi_logistics_url();
        // split[0] is the whole URL when there is no '?', so the loginId query is still appended.
        String[] split = url.split("\\?");
        String key = UrlUtils.getQueryParam(url, "key");
        String userName = UrlUtils.getQueryParam(url, "userName");
        String  publicKey = UrlUtils.getRawParamManual(url, "publicKey");
        // The same millisecond value goes into the hash and into the plain text, so both carry one
        // timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        String sign = sign(userName, currentTimeMillis, key);
        String s = userName + ":" + currentTimeMillis+ ":" + sign;
        String encrypt = SignAndRsa.withPublicKey(publicKey).encrypt(s);
        String urlApp = split[0] + "?loginId=" + encrypt ;
        Intent it = new Intent(getContext(), BannerWebaActivity.class);
        it.putExtra("url", urlApp);
        it.putExtra("title", "物流服务");
        startActivity(it);

    }

    /**
     * Every registered row arrives here; the case is chosen by view id. In gated cases, a break
     * inside the login check ends the case after opening LoginActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dy_spot_delivery:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SpotDeliveryHomeActivity.class));
                }
                break;

            // This case has no login check.
            case R.id.ll_bbm:
                startActivity(new Intent(getActivity(), BBMActivity.class));
                break;

            case R.id.me_bind_vip:
                String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
                if (token.equals("token") || token == "" || token == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BindVipActivity.class));
                }
                break;

            // Logs in to the logistics system with username. On success it clears every stored
            // cookie, sets only the returned Admin-Token cookie for the web host, and persists it
            // before opening WebURLActivity.
            case R.id.ll_logistics:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                OkHttpUtils.post()
                        .url("http://jk.exchange.example:9023/ymbLogin")
                        .addParams("username", username)
                        .addParams("password", username)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {


                            }

                            @Override
                            public void onResponse(String response, int id) {
                                VersionBean versionGsonBean = versionBean(response);
                                // Cookies are removed before the token is set, so an earlier
                                // Admin-Token cannot sit beside the new one.
                                if (versionGsonBean.isSuccess()) {
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    cookieManager.removeSessionCookie();
                                    cookieManager.removeAllCookie();
                                    cookieManager.setCookie("http://jk.exchange.example:8088/", "Admin-Token=" + versionGsonBean.getToken());
                                    // flush() exists from API 21; older devices persist cookies
                                    // through CookieSyncManager instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        cookieManager.flush();
                                    } else {
                                        CookieSyncManager.getInstance().sync();
                                    }


                                    Intent it = new Intent(getActivity(), WebURLActivity.class);
                                    startActivity(it);
                                } else {
                                    // A failed login shows the server's message and opens nothing.
                                    showCusToast(versionGsonBean.getMessage());
                                }

                            }
                        });


                break;
            case R.id.ll_me_trade:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                startActivity(new Intent(getActivity(), GoodsBuySaleActivity.class));
                break;
            // Needs a login and a non-empty logistics URL in qdData, then shows the risk tip
            // first; the web page opens only from the tip's continue button.
            case R.id.ll_wl:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                if (!TextUtils.isEmpty(qdData.getData().getBaoqi_logistics_url())){
                    showWLRiskTip();
                }


                break;


            // The three bidding rows differ only in the type extra passed on: "2" restock, "1"
            // pickup, "0" regular. Each goes to BiddingActivity when TradeUtils.isBiddingLogin()
            // is true, and to YanShiBiddingActivity otherwise.
            case R.id.ll_inquery_bidding://补货竞价
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }

                if (TradeUtils.isBiddingLogin()) {
                    Intent intent = new Intent(getContext(), BiddingActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), YanShiBiddingActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.ll_sale_bidding://提货竞价
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }

                if (TradeUtils.isBiddingLogin()) {
                    Intent intent = new Intent(getContext(), BiddingActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), YanShiBiddingActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;

            case R.id.ll_bidding: //常规竞拍


                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }

                if (TradeUtils.isBiddingLogin()) {
                    Intent intent = new Intent(getContext(), BiddingActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), YanShiBiddingActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;

            case R.id.me_setting:
                goSetting();
                break;

            case R.id.me_img_login:
                // Once an avatar is shown (flag false), tapping the image starts nothing.
                if (flag == true) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            // Opens the bottom phone dialog right away; its numbers arrive later from the network.
            case R.id.me_servers_phone://服务电话
                getPhoneNo();

                break;

            // Only an unrecognised token leads anywhere here, to LoginActivity; with a login this
            // case starts nothing.
            case R.id.me_online_servers://在线客服
                String token1 = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
                if (token1.equals("token") || token1 == "" || token1 == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }


                break;

            case R.id.me_notice://通知公告
                startActivity(new Intent(getContext(), NoticeListActivity.class));
                break;

            case R.id.me_about://关于我们
                startActivity(new Intent(getContext(), AboutUsActivity.class));

                break;

            case R.id.me_introduction://品种介绍
                startActivity(new Intent(getContext(), VarietyIntroductionActivity.class));
                break;

            case R.id.me_open_account://开户
                // The state extra "4" tells PrivacyPolicyActivity which flow to show.
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                intent.putExtra("state", "4");
                startActivity(intent);
                break;

            case R.id.me_account://帐户权益

                String token2 = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
                if (token2.equals("token") || token2 == "" || token2 == null) {
                    showCusToast("您还未登录，请登录!");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Mode 0 makes processdata open a market or trade-account screen instead of
                    // refreshing the profile.
                    getInfo(0);


                }

                break;


            case R.id.text_myaccount_loginout://安全退出
                logOutDialog();


                break;

            case R.id.me_bzjjkcx://保证金监管查询
                // Opens an external page inside BannerWebaActivity, passing its address and title
                // as extras.
                Intent bannerwebaIntent = new Intent(getContext(), BannerWebaActivity.class);
                bannerwebaIntent.putExtra("url", "https://investorservice.cfmmc.com/");
                bannerwebaIntent.putExtra("title", "保证金监控中心查询");
                startActivity(bannerwebaIntent);
                break;
        }
    }

    /**
     * Fetches the current user with the stored token. The int parameter hides the boolean field
     * flag inside this method and its callback, and it is passed unchanged to processdata to
     * choose the mode.
     */
    private void getInfo(int flag) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.exchange.example:8082/api/user/getUser?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processdata(response, flag);
                    }
                });

    }

    /**
     * Mode 1 records the mobile number in username and shows the logistics row unless threeType is
     * null or "0". Any other mode opens NewMainActivity when is_see_quotation is "1" or
     * TradeUtils.sessionId() is true, and TradeAccountList otherwise.
     */
    private void processdata(String response, int flag) {
        MeInfoBean meInfoBean = meInfoBean(response);

        if (flag == 1) {
            username = meInfoBean.getData().getUser().getMobile();

            if (meInfoBean.getData().getUser().getThreeType() == null || meInfoBean.getData().getUser().getThreeType().equals("0")) {
                // INVISIBLE keeps the row's space in the layout, unlike the GONE used by
                // prodctData.
                meLogistics.setVisibility(View.INVISIBLE);
            } else {
                meLogistics.setVisibility(View.VISIBLE);
            }
        } else {
            if (meInfoBean.getData().getUser().getIs_see_quotation().equals("1")) {
                startActivity(new Intent(getContext(), NewMainActivity.class));
            } else {

                if (TradeUtils.sessionId()) {
                    startActivity(new Intent(getContext(), NewMainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TradeAccountList.class));
                    // Called right after startActivity so the new screen enters with
                    // activity_open; 0 means the outgoing screen gets no exit animation.
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                }

            }
        }


    }

    private MeInfoBean meInfoBean(String result) {
        Gson gson = new Gson();
        MeInfoBean info = gson.fromJson(result, MeInfoBean.class);
        return info;
    }

    /**
     * Inflates the logout layout, wires both buttons to close the dialog, and shows it as a
     * CustomDialog.
     */
    private void logOutDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.modify_logout_dialog, null);
        Button btnLogoutSure = (Button) view.findViewById(R.id.btn_logout_sure);
        Button btnLogoutCancel = (Button) view.findViewById(R.id.btn_logout_cancel);
        btnLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnLogoutSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 250dp at density 2.0 gives
     * 500px, and at 1.5 gives 375px.
     */
    private int dip2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows a full-width bottom sheet 250dp tall with a slide animation and a transparent
     * background; touching outside it closes it. Tapping a row opens the dialer with that entry's
     * number through ACTION_DIAL, which does not place the call itself.
     */
    private void callPhone() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.spot_phone_dialog, null);
        int height = dip2px(getActivity(), 250f);
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog在屏幕底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // 宽度铺满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口的高度
        lp.height = height;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The width, height and gravity changes apply to the window only once the changed
        // attributes are set back here.
        dialogWindow.setAttributes(lp);
        //点击外部可消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Looked up after setContentView, so the list belongs to this new dialog; its adapter is
        // attached later by getPhoneNo.
        goodslv = dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Reads the field list at click time, so it uses the entries from the most recent
                // successful response.
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });
    }

    private CallJsonlBean callJsonlBean(String result) {
        Gson gson = new Gson();
        CallJsonlBean info = gson.fromJson(result, CallJsonlBean.class);
        return info;
    }

    /**
     * The dialog is created before the request starts, so goodslv already points at its list when
     * the response arrives. Each call builds a new dialog and a new request.
     */
    private void getPhoneNo() {

        callPhone();
        OkHttpUtils.post()
                .url("http://api.exchange.example:8082/api/goods/getPhone?")
                .addParams("is_ymb", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean callJsonlBean = callJsonlBean(response);
                        // On failure the server message is shown and the list in the dialog stays
                        // empty.
                        if (callJsonlBean.isSuccess()) {
                            list = callJsonlBean.getData().getContent();
                            SpotPhoneListAdapter goodsListAdapter = new SpotPhoneListAdapter(getContext(), list);
                            goodslv.setAdapter(goodsListAdapter);
                        } else {
                            showCusToast(callJsonlBean.getMessage().toString());
                        }
                    }
                });
    }

    /**
     * Opens the profile screen with a token, or shows a notice and opens login without one.
     */
    private void goSetting() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("您还未登录，请登录!");
            startActivity(new Intent(getContext(), LoginActivity.class));

        } else {
            startActivity(new Intent(getActivity(), MeInfoActivity.class));
        }

    }

    /**
     * Runs on every return to this tab, so the avatar, the feature rows and the user-based
     * logistics row reflect any login or logout made elsewhere. getInfo(1) is skipped without a
     * token, so username keeps its earlier value.
     */
    @Override
    public void onResume() {
        super.onResume();
        setIcon();
        getData();
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {

        } else {
            getInfo(1);
        }

    }

}
