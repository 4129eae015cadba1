/*
 * Hosts the app's five-tab bottom navigation and turns push payloads into screens. onCreate runs
 * in a fixed order: it configures and starts the QbSdk web core, starts WebSocketService, asks for
 * notification permission, registers push, builds the tabs, binds the stored push client id to the
 * login token and checks for an upgrade. Only after that does it parse an optional "parm" JSON
 * extra into a PushMsgObj and open the screen chosen by its numeric type. onNewIntent handles
 * later pushes, which arrive as Serializable PushMsgObj extras under named keys. initView, push
 * routing and onResume share tabAdapter, fragmentList and the "community_positon" preference, and
 * the two network calls report back through OkHttpUtils callbacks whose bodies are parsed with
 * Gson.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.brilaria.yumi.apps.WebSocket.WebSocketService;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceDifDetials;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckDetailsActivity;
import com.brilaria.yumi.apps.adapter.FragmentTabAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.LoginBean;
import com.brilaria.yumi.apps.bean.VersionBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.yumi.apps.fragment.InformationListFragment;
import com.brilaria.yumi.apps.fragment.MeFragment;
import com.brilaria.yumi.apps.fragment.PriceFragment;
import com.brilaria.yumi.apps.fragment.SpotAssistantFragment;
import com.brilaria.yumi.apps.utils.AppSetting;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.activity.AccountDangerousNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.CircleMsgToAdActivity;
import com.brilaria.yumi.moudle.push.activity.CircleNewsTextMsgNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.LogtisticNotifyAct;
import com.brilaria.yumi.moudle.push.activity.QuickNewsActivity;
import com.brilaria.yumi.moudle.push.activity.SpotAssistantMsgNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.SpotAssistantNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.TradeNoticeActivity;
import com.brilaria.yumi.moudle.push.activity.TruckNotifyAct;
import com.brilaria.yumi.moudle.push.activity.XianHuoNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.YinSiNotifyActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.moudle.upgradeversion.DownloadService;
import com.brilaria.yumi.service.YMBIntentService;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.apps.fragment.commnuity.MeterCircleFragment;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Builds the tabs from fragmentList and leaves switching between them to FragmentTabAdapter. Holds
 * the back-press timer used for double-tap exit and the permission tip dialog that stays open
 * while the notification request is pending.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Points at this same instance, so anonymous listeners and the push routing code can start
     * activities and read preferences without writing MainActivity.this.
     */
    MainActivity context = this;

    private FrameLayout fragContainer;

    private RadioGroup homeMain;

    /**
     * initView looks up and tags only the home, price, spot, info and me buttons. onResume tests
     * tabCommunity for null before it selects the community tab.
     */
    private RadioButton tabHome, tabPrice, tabSpotAssistant,tabInfoList, tabMe, tabCommunity,tabTrade,tabBBM;


    //首页
    public static final String HOME = "HOME";
    //行情
    public static final String MARKET = "MARKET";
    //服务
    public static final String SPOT = "SPOT";
    //资讯
    public static final String INFO = "INFOR";
    //我的
    public static final String ME = "ME";
    //最后内页
    private String oldTag = HOME;

    /**
     * Created in initView with the home tab selected. Push routing for the community tab replaces
     * it with a new adapter that opens at the community index, and onResume reads its current
     * fragment.
     */
    public FragmentTabAdapter tabAdapter;

    /**
     * The order matters: home, price, spot assistant, information list, me. This order matches the
     * 0 to 4 indices handled by the checked-change listener in initView.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    private FrameLayout fl_zs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and the status bar code call findViewById.
        // Otherwise those lookups return null.
        setContentView(R.layout.activity_main);

        HashMap<String, Object> map = new HashMap<>();

        // Both flags go into a map that initTbsSettings receives before initX5Environment starts
        // loading the core.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);

        QbSdk.initTbsSettings(map);

        // Both callbacks only log. The boolean in onViewInitFinished reports whether the core view
        // initialised, and no other code waits on it.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e(TAG,"内核初始化"+ b);
            }
        });

        // Logs core download progress, download completion and install completion for diagnosis.
        // None of these events changes app state.
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {

                Log.e(TAG,"内核下载完成");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e(TAG,"内核安装完成");
            }
            @Override
            public void onDownloadProgress(int i) {
                Log.e(TAG,"当前进度"+i);
            }

        });

        Intent intent1 = new Intent(this, WebSocketService.class);
        // Starts the socket service on every onCreate and does not bind to it. Its lifetime is not
        // tied to this activity.
        startService(intent1);

        //Android 13及以上请求通知权限
        initNotification();
        //初始化推送服务
        initPush();
        //启用状态栏沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(false);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup v = (ViewGroup) findViewById(android.R.id.content);
            // The cast assumes the first child of the content frame is a ViewGroup, which is true
            // for the layout set above.
            ViewGroup rootView = (ViewGroup) v.getChildAt(0);
            // Combined with clipToPadding(true), this lets child views scroll or draw only inside
            // any padding the layout adds for the bar.
            rootView.setFitsSystemWindows(false);
            rootView.setClipToPadding(true);
        }

        // initView must run before the push routing below. Type 7 reads homeMain and fragmentList
        // and replaces tabAdapter.
        initView();

        initData();

        //绑定clientid和token
        bindMessage();


        // Fire-and-forget. The result arrives later through checkData and may show the upgrade
        // dialog on top of any screen opened by the routing below.
        checkVersion();

        // Any exception from parsing or routing ends routing silently and leaves the activity on
        // the home tab built by initView. Causes include malformed JSON, a non-numeric value read
        // with getInt, or a null info_type where one is compared.
        try {
            Intent intent = getIntent();
            String pushMsg = intent.getStringExtra("parm");

            // A normal launch carries no "parm" extra, so onCreate stops here with the tabs shown.
            if (TextUtils.isEmpty(pushMsg)) return;

            JSONObject rootObj = new JSONObject(pushMsg);

            // Each field is copied only when its key is present. Absent keys leave PushMsgObj's
            // defaults, so routing by getType depends on "type" being in the payload.
            final PushMsgObj pushMsgObj = new PushMsgObj();

            if(rootObj.has("action")){
                String action = rootObj.getString("action");
                pushMsgObj.setAction(action);
            }

            if(rootObj.has("body")){
                String body = rootObj.getString("body");
                pushMsgObj.setBody(body);
            }

            if(rootObj.has("sendType")){
                // The parsed value is stored as the send type. Routing below reads only "type".
                int type = rootObj.getInt("sendType");
                pushMsgObj.setSendType(type);
            }

            if(rootObj.has("title")){
                String title = rootObj.getString("title");
                pushMsgObj.setTitle(title);
            }

            if(rootObj.has("type")){
                int type = rootObj.getInt("type");
                pushMsgObj.setType(type);
            }

            if(rootObj.has("url")){
                String url = rootObj.getString("url");
                pushMsgObj.setUrl(url);
            }

            if(rootObj.has("content")){
                String content = rootObj.getString("content");
                pushMsgObj.setContent(content);
            }

            if(rootObj.has("info_type")){
                String info_type = rootObj.getString("info_type");
                pushMsgObj.setInfo_type(info_type);
            }

            if(rootObj.has("info_id")){
                String info_id = rootObj.getString("info_id");
                pushMsgObj.setInfo_id(info_id);
            }

            if(rootObj.has("ref_id")){
                String ref_id = rootObj.getString("ref_id");
                pushMsgObj.setRef_id(ref_id);
            }

            if(rootObj.has("is_locked")){
                int is_locked = rootObj.getInt("is_locked");
                pushMsgObj.setIs_locked(is_locked);
            }

            if(rootObj.has("zan")){
                int zan = rootObj.getInt("zan");
                pushMsgObj.setZan(zan);
            }

            if(rootObj.has("cmt")){
                int cmt = rootObj.getInt("cmt");
                pushMsgObj.setCmt(cmt);
            }

            if(rootObj.has("avatar")){
                String avatar = rootObj.getString("avatar");
                pushMsgObj.setAvatar(avatar);
            }

            if(rootObj.has("nickname")){
                String nickname = rootObj.getString("nickname");
                pushMsgObj.setNickname(nickname);
            }

            if(rootObj.has("createUser")){
                String createUser = rootObj.getString("createUser");
                pushMsgObj.setCreateUser(createUser);
            }

            if(rootObj.has("id")){
                String id = rootObj.getString("id");
                pushMsgObj.setId(id);
            }

            if(rootObj.has("createDate")){
                String createDate = rootObj.getString("createDate");
                pushMsgObj.setCreateDate(createDate);
            }

            if(rootObj.has("image")){
                String image = rootObj.getString("image");
                pushMsgObj.setImage(image);
            }

            if(rootObj.has("summary")){
                String summary = rootObj.getString("summary");
                pushMsgObj.setSummary(summary);
            }

            if(rootObj.has("token")){
                String token = rootObj.getString("token");
                pushMsgObj.setToken(token);
            }

            if(rootObj.has("volume")){
                String volume = rootObj.getString("volume");
                pushMsgObj.setVolume(volume);
            }

            if(rootObj.has("instrumentID")){
                String instrumentID = rootObj.getString("instrumentID");
                pushMsgObj.setInstrumentID(instrumentID);
            }

            if(rootObj.has("infotype")){
                String infotype = rootObj.getString("infotype");
                pushMsgObj.setInfotype(infotype);
            }

            // This is a separate if, not part of the else-if chain below. Types 1, 2 and 3 open
            // the account notice and then fall through the chain, which matches none of them.
            if(pushMsgObj.getType() == 3||pushMsgObj.getType() == 1||pushMsgObj.getType() == 2){
                //账户安全
                AccountDangerousNotifyActivity.startAct(context, pushMsgObj);
            }

            // Type 4 requires info_type. "quicknews" opens nothing from this path and
            // "pricedifference" opens the price difference detail by info_id. Any other value
            // opens the news detail with both info_type and info_id.
            if(pushMsgObj.getType() == 4){
                String info_type4 = pushMsgObj.getInfo_type();
                if(!info_type4.equals("quicknews")){
                    if(pushMsgObj.getInfo_type().equals("pricedifference")){
                        //价差播报
                        Intent intent5 = new Intent(context, PriceDifDetials.class);
                        intent5.putExtra("id",pushMsgObj.getInfo_id());
                        context.startActivity(intent5);
                    }else if(pushMsgObj.getInfo_type().equals("pricedifference")){
                        //价差播报
                        Intent intent5 = new Intent(context, PriceDifDetials.class);
                        intent5.putExtra("id",pushMsgObj.getInfo_id());
                        context.startActivity(intent5);
                    }
                    else {
                        // 新闻标题推送跳转
                        Intent intent5 = new Intent(this, PushNewsDetailActivity.class);
                        intent5.putExtra("info_type",pushMsgObj.getInfo_type());
                        intent5.putExtra("info_id",pushMsgObj.getInfo_id());
                        context.startActivity(intent5);
                    }
                }

            }else if(pushMsgObj.getType() == 5){

                // Type 5 tests info_type twice, with independent ifs: "evaluate" opens the review
                // detail and "corn_circle" opens the circle detail. Any other value opens nothing.
                if(pushMsgObj.getInfo_type().equals("evaluate")){
                    Intent intent3 = new Intent(context, ReViewDetailActivity.class);
                    intent3.putExtra("id",pushMsgObj.getRef_id());
                    intent3.putExtra("url","http://a.app.qq.com/o/simple.jsp?pkgname=com.eight.qihuo");
                    // The image address is built by appending the avatar id to a fixed server
                    // path. The avatar is also passed raw under "avatar".
                    intent3.putExtra("imgurl","http://api.backend.example:8082/gridfs/"+pushMsgObj.getAvatar());
                    intent3.putExtra("username",pushMsgObj.getNickname());
                    intent3.putExtra("times",pushMsgObj.getCreateDate());
                    intent3.putExtra("avatar",pushMsgObj.getAvatar());
                    intent3.putExtra("ids",pushMsgObj.getId());
                    intent3.putExtra("content",pushMsgObj.getContent());
                    // These extras match the send_article_msg branch of onNewIntent. Keep both in
                    // step when ReViewDetailActivity's expected keys change.
                    intent3.putExtra("ty","000");
                    intent3.putExtra("types",pushMsgObj.getInfo_type());
                    context.startActivity(intent3);
                }

                if(pushMsgObj.getInfo_type().equals("corn_circle")){
                    // Same extras as the send_circle_msg_two branch of onNewIntent. The circle id
                    // comes from ref_id, and the share data is built by
                    // MeterCircleFragment.shareEntity().
                    Intent intent2 = new Intent(this, CirclesDetailActivity.class);
                    intent2.putExtra("id",pushMsgObj.getRef_id());
                    intent2.putExtra("img",pushMsgObj.getImage());
                    intent2.putExtra("avatar",pushMsgObj.getAvatar());
                    intent2.putExtra("content",pushMsgObj.getContent());
                    intent2.putExtra("name",pushMsgObj.getNickname());
                    intent2.putExtra("time",pushMsgObj.getCreateDate());
                    intent2.putExtra("zan",pushMsgObj.getZan());
                    intent2.putExtra("ty","888");
                    intent2.putExtra("ids",pushMsgObj.getId());
                    intent2.putExtra("type",pushMsgObj.getInfo_type());
                    intent2.putExtra("shareEntity", MeterCircleFragment.shareEntity());
                    context.startActivity(intent2);
                }

            }else if(pushMsgObj.getType() == 6){
                //圈子详情
                Intent intent5 = new Intent(this, CirclesDetailActivity.class);
                intent5.putExtra("id",pushMsgObj.getId());
                intent5.putExtra("img",pushMsgObj.getImage());
                intent5.putExtra("avatar",pushMsgObj.getAvatar());
                intent5.putExtra("content",pushMsgObj.getSummary());
                intent5.putExtra("name",pushMsgObj.getNickname());
                intent5.putExtra("time",pushMsgObj.getCreateDate());
                intent5.putExtra("zan",pushMsgObj.getZan());
                intent5.putExtra("shareEntity", MeterCircleFragment.shareEntity());
                context.startActivity(intent5);

            }else if(pushMsgObj.getType() == 7){

                //大家圈子
                SharedPreferencesUtil.getinstance(context).setString("community_positon","666");
                // tabTag maps the COMMUNITY tag to a child index of the radio group. Checking that
                // button first keeps the group's checked state consistent with the new adapter's
                // starting index.
                RadioButton button = (RadioButton) homeMain.getChildAt(FragmentTabAdapter.tabTag.get(COMMUNITY));
                button.setChecked(true);
                // The new adapter replaces the one built in initView. Later code that reads
                // tabAdapter, such as onResume, uses this instance.
                tabAdapter = new FragmentTabAdapter(this, fragmentList,
                        R.id.frag_container, homeMain,FragmentTabAdapter.tabTag.get(COMMUNITY));

            }else if(pushMsgObj.getType() == 8){

                CircleNewsTextMsgNotifyActivity.startAct(context, pushMsgObj);

            }else if(pushMsgObj.getType() == 9){
                    //圈子信息的提示跳广告页面
                Intent intent5 = new Intent(this, CircleMsgToAdActivity.class);
                intent5.putExtra("id",pushMsgObj.getRef_id());
                intent5.putExtra("img",pushMsgObj.getImage());
                intent5.putExtra("avatar",pushMsgObj.getAvatar());
                intent5.putExtra("content",pushMsgObj.getContent());
                intent5.putExtra("name",pushMsgObj.getNickname());
                intent5.putExtra("time",pushMsgObj.getCreateDate());
                intent5.putExtra("zan",pushMsgObj.getZan());
                intent5.putExtra("ids",pushMsgObj.getId());
                intent5.putExtra("type",pushMsgObj.getInfo_type());
                context.startActivity(intent5);

            }else if(pushMsgObj.getType() == 21) {
                //隐私通知
                YinSiNotifyActivity.startAct(context, pushMsgObj);
            }else if(pushMsgObj.getType() == 11) {
                //交易通知
                TradeNoticeActivity.startAct(context, pushMsgObj);
            }else if(pushMsgObj.getType() == 31) {
                //现货信息
                XianHuoNotifyActivity.startAct(context, pushMsgObj);
            }else if(pushMsgObj.getType() == 51) {
                //现货助手通知
                SpotAssistantNotifyActivity.startAct(context, pushMsgObj);
            }else if(pushMsgObj.getType() == 52) {
                //现货助手通知信息
                SpotAssistantMsgNotifyActivity.startAct(context, pushMsgObj);
            }else if(pushMsgObj.getType() == 61) {
                //物流货源和车源通知
                if(pushMsgObj.getInfo_type().equals("logisticsGoods")){
                    LogtisticNotifyAct.startAct(context, pushMsgObj);
                }

                if(pushMsgObj.getInfo_type().equals("logisticsCar")){
                    TruckNotifyAct.startAct(context, pushMsgObj);
                }
            }

        }catch (Exception e){

        }

    }

    /**
     * Longest gap, in milliseconds, between two back presses that still counts as the exit
     * double-press.
     */
    private static final long HOT_TIME = 1000L;
    /**
     * Holds the permission tip shown by initNotification so onRequestPermissionsResult can dismiss
     * it. It is null whenever no tip is open.
     */
    AlertDialog aAlertDialog ;
    /**
     * Starts at 0, so the first back press always exceeds HOT_TIME and only shows the hint.
     */
    private long exitTime = 0;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cast assumes the sender stored a PushMsgObj under this key. Absent keys return null
        // and are skipped.
        final PushMsgObj pushMsgObj1 = (PushMsgObj) intent.getSerializableExtra("account_dangerous");
        if(pushMsgObj1 != null){
            AccountDangerousNotifyActivity.startAct(context, pushMsgObj1);
        }
        final PushMsgObj pushMsgObj2 = (PushMsgObj) intent.getSerializableExtra("news_activity");
        if(pushMsgObj2 != null){
            // 新闻标题推送跳转
            Intent intent5 = new Intent(this, PushNewsDetailActivity.class);
            intent5.putExtra("info_type",pushMsgObj2.getInfo_type());
            intent5.putExtra("info_id",pushMsgObj2.getInfo_id());
            context.startActivity(intent5);

        }
        final PushMsgObj pushMsgObj3 = (PushMsgObj) intent.getSerializableExtra("send_quick_news");
        if(pushMsgObj3 != null){
            // Unlike the other branches, this passes the whole PushMsgObj to QuickNewsActivity
            // under the same key instead of copying single fields.
            Intent intent4 = new Intent(context, QuickNewsActivity.class);
            intent4.putExtra("send_quick_news",pushMsgObj3);
            startActivity(intent4);
        }
        final PushMsgObj pushMsgObj4 = (PushMsgObj) intent.getSerializableExtra("price_activity");
        if(pushMsgObj4 != null){
            //价差播报
            Intent intent5 = new Intent(context, PriceDifDetials.class);
            intent5.putExtra("id",pushMsgObj4.getInfo_id());
            context.startActivity(intent5);
        }
        final PushMsgObj pushMsgObj5 = (PushMsgObj) intent.getSerializableExtra("send_article_msg");
        if(pushMsgObj5 != null){
            Intent intent3 = new Intent(context, ReViewDetailActivity.class);
            intent3.putExtra("id",pushMsgObj5.getRef_id());
            intent3.putExtra("url","http://a.app.qq.com/o/simple.jsp?pkgname=com.eight.qihuo");
            intent3.putExtra("imgurl","http://api.backend.example:8082/gridfs/"+pushMsgObj5.getAvatar());
            intent3.putExtra("username",pushMsgObj5.getNickname());
            intent3.putExtra("times",pushMsgObj5.getCreateDate());
            intent3.putExtra("avatar",pushMsgObj5.getAvatar());
            intent3.putExtra("ids",pushMsgObj5.getId());
            intent3.putExtra("content",pushMsgObj5.getContent());
            intent3.putExtra("ty","000");
            intent3.putExtra("types",pushMsgObj5.getInfo_type());
            context.startActivity(intent3);

        }
        final PushMsgObj pushMsgObj6 = (PushMsgObj) intent.getSerializableExtra("send_circle_msg");
        if(pushMsgObj6 != null){
            Intent intent7 = new Intent(this, CirclesDetailActivity.class);
            intent7.putExtra("id",pushMsgObj6.getId());
            intent7.putExtra("img",pushMsgObj6.getImage());
            intent7.putExtra("avatar",pushMsgObj6.getAvatar());
            intent7.putExtra("content",pushMsgObj6.getSummary());
            intent7.putExtra("name",pushMsgObj6.getNickname());
            intent7.putExtra("time",pushMsgObj6.getCreateDate());
            intent7.putExtra("zan",pushMsgObj6.getZan());
            intent7.putExtra("shareEntity", MeterCircleFragment.shareEntity());
            context.startActivity(intent7);

        }
        final PushMsgObj pushMsgObj7 = (PushMsgObj) intent.getSerializableExtra("send_circle_msg_two");
        if(pushMsgObj7 != null){
            Intent intent2 = new Intent(this, CirclesDetailActivity.class);
            intent2.putExtra("id",pushMsgObj7.getRef_id());
            intent2.putExtra("img",pushMsgObj7.getImage());
            intent2.putExtra("avatar",pushMsgObj7.getAvatar());
            intent2.putExtra("content",pushMsgObj7.getContent());
            intent2.putExtra("name",pushMsgObj7.getNickname());
            intent2.putExtra("time",pushMsgObj7.getCreateDate());
            intent2.putExtra("zan",pushMsgObj7.getZan());
            intent2.putExtra("ty","888");
            intent2.putExtra("ids",pushMsgObj7.getId());
            intent2.putExtra("type",pushMsgObj7.getInfo_type());
            intent2.putExtra("shareEntity", MeterCircleFragment.shareEntity());
            context.startActivity(intent2);

        }
        final PushMsgObj pushMsgObj8 = (PushMsgObj) intent.getSerializableExtra("circle_hint_to_ad");
        if(pushMsgObj8 != null){
            Intent intent5 = new Intent(this, CircleMsgToAdActivity.class);
            intent5.putExtra("id",pushMsgObj8.getRef_id());
            intent5.putExtra("img",pushMsgObj8.getImage());
            intent5.putExtra("avatar",pushMsgObj8.getAvatar());
            intent5.putExtra("content",pushMsgObj8.getContent());
            intent5.putExtra("name",pushMsgObj8.getNickname());
            intent5.putExtra("time",pushMsgObj8.getCreateDate());
            intent5.putExtra("zan",pushMsgObj8.getZan());
            intent5.putExtra("ids",pushMsgObj8.getId());
            intent5.putExtra("type",pushMsgObj8.getInfo_type());
            context.startActivity(intent5);
        }
        final PushMsgObj pushMsgObj9 = (PushMsgObj) intent.getSerializableExtra("circle_news_msg");
        if(pushMsgObj9 != null){
            //大家圈子
            SharedPreferencesUtil.getinstance(context).setString("community_positon","666");
            // Same community-tab switch as push type 7 in onCreate, including the "666" flag that
            // onResume reads.
            RadioButton button = (RadioButton) homeMain.getChildAt(FragmentTabAdapter.tabTag.get(COMMUNITY));
            button.setChecked(true);
            tabAdapter = new FragmentTabAdapter(this, fragmentList,
                    R.id.frag_container, homeMain,FragmentTabAdapter.tabTag.get(COMMUNITY));
        }
        final PushMsgObj pushMsgObj10 = (PushMsgObj) intent.getSerializableExtra("circle_news_text_msg");
        if(pushMsgObj10 != null){
            CircleNewsTextMsgNotifyActivity.startAct(context, pushMsgObj10);
        }
        final PushMsgObj pushMsgObj11 = (PushMsgObj) intent.getSerializableExtra("yin_si");
        if(pushMsgObj11 != null){
            YinSiNotifyActivity.startAct(context, pushMsgObj11);
        }
        final PushMsgObj pushMsgObj12 = (PushMsgObj) intent.getSerializableExtra("trade");
        if(pushMsgObj12 != null){
            TradeNoticeActivity.startAct(context, pushMsgObj12);
        }
        final PushMsgObj pushMsgObj13 = (PushMsgObj) intent.getSerializableExtra("xian_huo");
        if(pushMsgObj13 != null){
            XianHuoNotifyActivity.startAct(context, pushMsgObj13);
        }
        final PushMsgObj pushMsgObj14 = (PushMsgObj) intent.getSerializableExtra("spot");
        if(pushMsgObj14 != null){
            SpotAssistantNotifyActivity.startAct(context, pushMsgObj14);
        }
        final PushMsgObj pushMsgObj15 = (PushMsgObj) intent.getSerializableExtra("spot_msg");
        if(pushMsgObj15 != null){
            SpotAssistantMsgNotifyActivity.startAct(context, pushMsgObj15);
        }

        final PushMsgObj pushMsgObj16 = (PushMsgObj) intent.getSerializableExtra("wuliu_msg");
        if(pushMsgObj16 != null){
            // Goods notices that arrive here go straight to SourceDetailsActivity by getId(). The
            // onCreate type 61 path goes through LogtisticNotifyAct instead.
            if(pushMsgObj16.getInfo_type().equals("logisticsGoods")){
                Intent intent5 = new Intent(this, SourceDetailsActivity.class);
                intent5.putExtra("id",pushMsgObj16.getId());
                context.startActivity(intent5);
            }
        }
        final PushMsgObj pushMsgObj17 = (PushMsgObj) intent.getSerializableExtra("hc_msg");
        if(pushMsgObj17 != null){
            // Car notices that arrive here go straight to TruckDetailsActivity by getId(). Any
            // other info_type under this key opens nothing.
            if(pushMsgObj17.getInfo_type().equals("logisticsCar")){
                Intent intent5 = new Intent(this, TruckDetailsActivity.class);
                intent5.putExtra("id",pushMsgObj17.getId());
                context.startActivity(intent5);
            }
        }
    }

    /**
     * Sends the installed version, market channel and platform "android" as query parameters.
     * Network errors are ignored, and any response body goes to checkData.
     */
    private void checkVersion() {
        String market = AppSetting.getInstance(this).getAppMarket();
        String appVersion = AppSetting.getInstance(MainActivity.this).getAppVersion();
        OkHttpUtils.get()
                .url("http://api.backend.example:8082/api/version?")
                .addParams("version", appVersion)
                .addParams("market", market)
                .addParams("type", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        checkData(response);
                    }
                });
    }

    /**
     * Builds a non-cancelable upgrade dialog. The later setCancelable(false) overrides the earlier
     * true, so only the cancel image or the commit button closes it.
     */
    public void showUpgradeDlg(final VersionBean.DataBean data) {
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_upgradeinfo);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The dialog is 270dp wide unless that would reach 90% of the screen width, in which case
        // it uses 75%. Example: a 1080 px screen at density 3 gives 810 px, which is under 972, so
        // the width is 810. A 720 px screen at the same density gives 810, which is at least 648,
        // so the width is 540.
        int default_width = (int) context.getResources().getDimension(R.dimen.margin_270dp);
        if (default_width >= (width * 0.9)) {
            params.width = (int) (width * 0.75);
        } else {
            params.width = default_width;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        TextView upgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
        // The version number is inserted into the upgrade_version format string, and the content
        // text is shown as the server sent it.
        upgradeVersion.setText(context.getResources().getString(R.string.upgrade_version, data.getVersion()));
        TextView upgradeContent = (TextView) dialog.findViewById(R.id.tv_upgradecontent);
        upgradeContent.setText(data.getContent());

        ImageView cancelBtn = (ImageView) dialog.findViewById(R.id.btn_cancle);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView commitBtn = (TextView) dialog.findViewById(R.id.btn_commit);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent upgradeIntent = new Intent(context, DownloadService.class);
                // DownloadService receives the download address under "upgradeInfo". The dialog
                // closes once the service is started, without waiting for the download.
                upgradeIntent.putExtra("upgradeInfo", data.getUrl());
                context.startService(upgradeIntent);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Android 13及以上请求通知权限，并弹框说明用途
     */
    private void initNotification() {
        // Applies only on API 33 and later when the permission is not yet granted. The tip dialog
        // is shown first, and then the system request goes out with request code 1001, which
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 权限未打开
            // 弹框说明权限用途
            aAlertDialog = showPermissionTipMsg(this, "通知权限说明", "用于接收资讯信息，方便客户及时查看，不允许不影响APP使用");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
        }
    }

    /**
     * Anchors the dialog to the top of the screen, 100 px down, and shows it before returning it.
     * The caller must keep the reference to dismiss it later.
     */
    private static AlertDialog showPermissionTipMsg(Activity activity, String permissionTitle, String permissionDesc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(permissionTitle);
        builder.setMessage(permissionDesc);
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.y = 100;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip is dismissed for any request code and the field is cleared, so a second result
        // does not dismiss a dialog twice.
        if (aAlertDialog != null) {
            aAlertDialog.dismiss();
            aAlertDialog = null;
        }
        // For request 1001, an empty result array counts as a refusal, as does a first entry that
        // is not granted. Both show the toast.
        if (requestCode == 1001 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "您拒绝了通知权限, 将无法接收通知!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化个推推送
     */
    private void initPush() {
        // The SDK is initialised before the intent service is registered, so pushes received by
        // this app reach YMBIntentService. All calls use the application context rather than this
        // activity.
        PushManager.getInstance().initialize(this.getApplicationContext());
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), YMBIntentService.class);
        PushManager.getInstance().setIpInterval(this.getApplicationContext(), 6);  //单位是h, 每次间隔6小时上传一次IP到服务器
        PushManager.getInstance().setAppListInterval(this.getApplicationContext(), 24);  //单位是h, 每次间隔24小时上传一次AppList到服务器
    }


    private void initView() {

        // The fragment container id passed to FragmentTabAdapter is frag_container, the same view
        // found here.
        fragContainer = (FrameLayout) findViewById(R.id.frag_container);

        homeMain = (RadioGroup) this.findViewById(R.id.home_radiogroup);

        tabHome = (RadioButton) this.findViewById(R.id.tab_home);
        // Each button's tag uses the same constants the checked-change listener passes to
        // setCurrentTag.
        tabHome.setTag(HOME);
        tabPrice = (RadioButton) this.findViewById(R.id.tab_price);
        tabPrice.setTag(MARKET);
        tabSpotAssistant = (RadioButton) this.findViewById(R.id.tab_spot);
        tabSpotAssistant.setTag(SPOT);
        tabInfoList = (RadioButton) this.findViewById(R.id.tab_evaluate);
        tabInfoList.setTag(INFO);
        tabMe = (RadioButton) this.findViewById(R.id.tab_me);
        tabMe.setTag(ME);


        fragmentList.add(new HomeFragment());
        fragmentList.add(new PriceFragment());
        fragmentList.add(new SpotAssistantFragment());
        fragmentList.add(new InformationListFragment());
        fragmentList.add(new MeFragment());

        Intent intent = getIntent();
        String msg = intent.getStringExtra("cur");
        intent.getStringExtra("commuity");
        // initView runs once from onCreate before anything assigns tabAdapter. The null test
        // therefore holds and the home tab adapter is built here whatever "cur" contains.
        if(TextUtils.isEmpty(msg) || tabAdapter == null){
            // tabTag turns the HOME tag into the radio group child index. The button is checked
            // before the adapter is created so both start on the same tab.
            RadioButton button = (RadioButton) homeMain.getChildAt(FragmentTabAdapter.tabTag.get(HOME));
            button.setChecked(true);
            tabAdapter = new FragmentTabAdapter(this, fragmentList,
                    R.id.frag_container, homeMain,FragmentTabAdapter.tabTag.get(HOME));
        }

        // Maps the adapter's tab index to its tag: 0 home, 1 market, 2 spot, 3 info, 4 me. An
        // index outside 0 to 4 leaves the current tag unchanged. This listener is registered only
        // on the adapter built here.
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
                switch (index) {
                    case 0:
                        tabAdapter.setCurrentTag(HOME);
                        break;
                    case 1:
                        tabAdapter.setCurrentTag(MARKET);
                        break;
                    case 2:
                        tabAdapter.setCurrentTag(SPOT);
                        break;
                    case 3:
                        tabAdapter.setCurrentTag(INFO);
                        break;
                    case 4:
                        tabAdapter.setCurrentTag(ME);
                        break;
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down action is handled. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: exitTime is 0 and a press comes at 5000 ms, giving a gap of 5000, which is
            // over 1000. The toast shows and exitTime becomes 5000. A second press at 5600 gives a
            // gap of 600, which is within 1000, so the app exits.
            if ((System.currentTimeMillis() - exitTime) > HOT_TIME) {
                showCusToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // finishAll runs on the main thread first. System.exit then runs on a separate
                // thread after a 100 ms pause, so this handler returns before the process ends.
                finishAll();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        }catch (Exception e){

                        }
                        System.exit(0);
                    }
                }).start();
            }

            // Consuming the back key here stops the default back handling from finishing the
            // activity on the first press.
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The "COMMNUITY" spelling is the key looked up in FragmentTabAdapter.tabTag. It must match
     * the adapter's tag exactly.
     */
    public static final String COMMUNITY = "COMMNUITY";
    public static final String LIVING = "LIVING";
    public static final String TRADE = "TRADE";
    public static final String BBM = "BBM";

    @Override
    protected void onResume() {
        super.onResume();
        //fragment可见状态实现分发
        try {
            // Tells the current tab fragment it is visible again after another screen closes. A
            // null tabAdapter or a fragment that is not a BaseFragment throws, and the catch only
            // prints the stack trace.
            BaseFragment baseFragment = (BaseFragment) tabAdapter.getCurrentFragment();
            if (baseFragment != null) {
                baseFragment.onFragmentVisible(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any non-empty stored value reselects the community tab, but only when tabCommunity is
        // non-null. The value is read on each resume and is not cleared here.
        String str = SharedPreferencesUtil.getinstance(context).getString("community_positon");
        if(!TextUtils.isEmpty(str)){
            if(tabCommunity!=null){
                RadioButton button = (RadioButton) homeMain.getChildAt(FragmentTabAdapter.tabTag.get(COMMUNITY));
                button.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Reads the push client id and login token saved in preferences and sends both to the bind
     * endpoint as query parameters. Errors are ignored, and any response goes to messageData.
     */
    private void bindMessage() {
        String clientId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.CLIENTID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.backend.example:8082/api/bindGexin")
                .addParams("clientid", clientId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        messageData(response);
                    }

                });


    }

    /**
     * Only a response code of "-3" shows the upgrade dialog, built from the response's data
     * object. Other codes do nothing.
     */
    private void checkData(String json) {
        VersionBean versionBean = VerData(json);
        if (versionBean.getCode().equals("-3")) {
            showUpgradeDlg(versionBean.getData());
        }

    }

    private void messageData(String json) {
        // Parses the bind response into a LoginBean. The returned bean is not read here.
        resultBean(json);
    }


    private LoginBean resultBean(String json) {
        Gson gson = new Gson();

        // Gson maps matching JSON keys onto LoginBean fields. Malformed JSON makes fromJson throw
        // inside the network callback, and nothing here catches it.
        LoginBean loginBean = gson.fromJson(json, LoginBean.class);
        return loginBean;
    }

    private VersionBean VerData(String json) {
        Gson gson = new Gson();

        // Same Gson parsing as resultBean, but into VersionBean. checkData then reads its code,
        // and its data when the code is "-3".
        VersionBean versionBean = gson.fromJson(json, VersionBean.class);
        return versionBean;
    }

    private void initData() {

    }


}
