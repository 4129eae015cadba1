/*
 * Splash screen that decides where the app goes on launch and fills shared preferences on the way.
 * If AppSetting reports the navigation flag unset, it hands off to NaviActivity and stops.
 * Otherwise it records today's date, hides the system bars, and fires two asynchronous GET
 * requests whose Gson-parsed replies are saved through SharedPreferencesUtil under keys such as
 * "columns" and "codes". It may also wipe all stored preferences once the saved login time is 30
 * or more days old. The permission check then either asks the system for missing permissions,
 * handled by onRequestPermissionsResult and judgePermission, or starts a thread that opens
 * MainActivity after three seconds without waiting for the replies.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeColumnBean;
import com.brilaria.yumi.apps.bean.HomeProductBean;
import com.brilaria.yumi.apps.utils.DisplayUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.config.AppSetting;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 启动界面
 */
public class LoadingActivity extends BaseActivity {
    private static int SHOW_TIME = 2500;//显示启动的时间
    public static final boolean isShowGuide = true;

    private ImageView welcomeImg;
    private long startTime;
    private long endTime;
    private List<String> columns;
    private String columnList;
    /**
     * Alias of this activity for use inside anonymous classes, where this would refer to the
     * callback or thread instead.
     */
    LoadingActivity context = this;
    /**
     * Set in onCreate to the app's internal files directory.
     */
    public File cacheFileDir = null;
    /**
     * Sent as the "isShow" extra by the timer threads and the dialog button when they open
     * MainActivity; nothing here changes it from true.
     */
    boolean isShowNews = true;
    /**
     * Collects every product from the quotation reply regardless of show_index; it is never
     * cleared, so a second reply would append to it.
     */
    private List<HomeProductBean.DataBean.ContentBean> list = new ArrayList<HomeProductBean.DataBean.ContentBean>();
    private List<String> indexlist;
    private String newList;

    /**
     * Year-month-day pattern used to stamp CUD in onCreate.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the activity object is built, so CUD gets the date of construction, not of
     * each later call.
     */
    Date curDate = new Date(System.currentTimeMillis());//获取当前时间

    /**
     * Permissions checked at launch; with this empty array mPermissionList stays empty, so the
     * first-launch branch takes the delayed-start path.
     */
    String[] permissions = new String[0];
    /**
     * Permissions not yet granted, rebuilt at the start of each check.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Cleared in onRequestPermissionsResult when a denial comes without a rationale to show.
     */
    boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        cacheFileDir = context.getFilesDir();

        System.currentTimeMillis();
        //第一次安装首次启动
        if (!AppSetting.getInstance(this).getIsTureNavi()) {//安装第一次
            // First launch: NaviActivity takes over and the return skips everything below, so no
            // requests or permission checks run on this pass.
            startActivity(new Intent(this, NaviActivity.class));
            finish();
            return;
        } else {//不是第一次安装的
            // Overwrites CUD with today's date on every launch that gets past the navigation
            // check.
            String s = formatter.format(curDate);
            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.CUD, s);
        }

        hideBottomUIMenu();

        // initView must come before anything touches welcomeImg. The two requests are
        // asynchronous, so their replies may land in either order. The permission check runs last
        // because it schedules the move to MainActivity.
        initView();
        initData();
        initColumn();
        initTokenTimeLose();
        checkReadPhoneAtatePermission();//请求权限

    }

    /**
     * Expires a stored login after 30 days. The literal "token" counts as no token. With a token
     * and no usable TIME it stamps the current millis. With a TIME it compares elapsed whole days.
     * A TIME that is not a decimal number makes Long.parseLong throw.
     */
    private void initTokenTimeLose() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String time = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TIME);
        if (!token.equals("token") && token != "" && token != null) {
            if (time.equals("time") || time == "" || time == null) {
                long currents = System.currentTimeMillis();
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TIME, String.valueOf(currents));
            } else {
                long settime = Long.parseLong(time);
                long currents = System.currentTimeMillis();
                long intervals = currents - settime;
                // Integer division truncates to whole days, e.g. 2,592,000,000 ms / 1000 / 60 / 60
                // / 24 = 30, which trips the check, while 29.9 days gives 29 and does not.
                long inter = intervals / 1000 / 60 / 60 / 24;
                if (inter >= 30) {
                    // clearAll removes every stored preference, not only the token, including the
                    // columns and codes saved by the requests above.
                    SharedPreferencesUtil.getinstance(this).clearAll();
                }
            }
        }

    }

    private void initColumn() {
        // Fetches the column list. Errors are ignored, so a failed request leaves any previously
        // saved "columns" value in place.
        OkHttpUtils.get().url("http://api.market.example:8082/api/column?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        prodctData2(response);
                    }
                });
    }

    /**
     * Turns each column into "code/name", e.g. code "A" and name "B" give "A/B", and saves the
     * list joined by StringUtil.listToString under "columns". columns is reset before the null
     * check, so a reply without content leaves it empty and saves nothing.
     */
    private void prodctData2(String content) {
        HomeColumnBean homeColumnBean = parseHomeColumn(content);
        List<HomeColumnBean.DataBean.ContentBean> contentBeans = homeColumnBean.getData().getContent();
        columns = new ArrayList<>();
        if (contentBeans == null) {
            return;
        }
        for (int i = 0; i < contentBeans.size(); i++) {//获取栏目信息
            columns.add(contentBeans.get(i).getCode() + "/" + contentBeans.get(i).getName());
        }
        if (homeColumnBean.getData().getContent() != null) {
            columnList = StringUtil.listToString(columns);
            SharedPreferencesUtil.getinstance(this).setString("columns", columnList);//保存栏目信息
        }

    }

    /**
     * 网络请求
     */
    private void initData() {
        // Fetches the quotation index. Errors are ignored, so the saved values from the last
        // successful reply stay.
        OkHttpUtils.get().url("http://api.market.example:8082/api/quotation/index?")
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
     * 解析数据
     */
    private void prodctData(String content) {
        // Returns early when the body can't be mapped or has no data. Trade, socket and share URLs
        // are each saved only when present, so an absent field keeps its old stored value.
        HomeProductBean homeProductBean = parseHomeProduct(content);
        if (homeProductBean == null || homeProductBean.getData() == null) {
            return;
        }
        List<HomeProductBean.DataBean.ContentBean> contentBeans = homeProductBean.getData().getContent();
        if (homeProductBean.getData().getTrade() != null) {
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADE, homeProductBean.getData().getTrade());
        }
        if (homeProductBean.getData().getSocket_url() != null) {
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SOCKETURL, homeProductBean.getData().getSocket_url());
        }
        if (homeProductBean.getData().getInformation_share_url() != null) {
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SHAREURL, homeProductBean.getData().getInformation_share_url());
        }
        // Content is checked only after the three URLs are saved, so they still update when the
        // product list is missing.
        if (contentBeans == null) {
            return;
        }
        indexlist = new ArrayList<>();
        for (int i = 0; i < contentBeans.size(); i++) {//获取产品列表和codeList的数据
            list.add(contentBeans.get(i));
            // Only products whose show_index is exactly the string "1" enter indexlist, each as
            // exchange_code + "_" + code, e.g. exchange "X" and code "Y" give "X_Y".
            if ("1".equals(contentBeans.get(i).getShow_index())) {
                indexlist.add(contentBeans.get(i).getExchange_code() + "_" + contentBeans.get(i).getCode());
            }
        }
        newList = StringUtil.listToString(indexlist);
        // The joined index codes replace the whole stored "codes" value, even when no product is
        // flagged and the list is empty.
        SharedPreferencesUtil.getinstance(this).setString("codes", newList);//codes用来接收首页数据
    }

    private void initView() {
        welcomeImg = (ImageView) findViewById(R.id.welcome_img);
        // The click listener does nothing, so tapping the splash image does not skip the wait.
        welcomeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    //检查App 读取手机权限
    private void checkReadPhoneAtatePermission() {

        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(LoadingActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

         /*判断是否为第一次启动应用*/
        String isFirstOpen = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.FIRST);
        // An empty FIRST value marks the first pass through this check. It is set to "1" at once,
        // so every later launch goes straight to the delayed start even if the request is never
        // answered.
        if (TextUtils.isEmpty(isFirstOpen)) {//第一次进来权限
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.FIRST, "1");
            if (!mPermissionList.isEmpty()) {//有未授予的权限，需要请求
                int size = mPermissionList.size();
                String[] permissions = mPermissionList.toArray(new String[size]);//将列表转换成数组
                // Request code 1 is what onRequestPermissionsResult matches on. This branch starts
                // no timer, so leaving the screen depends on that callback or the dialog.
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                // Waits three seconds on a plain thread, then sets the navigation flag and opens
                // MainActivity. An interrupt during the sleep skips the navigation.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(3000L);
                            // Setting the flag here is what lets later launches pass the check in
                            // onCreate instead of returning to NaviActivity.
                            AppSetting.getInstance(LoadingActivity.this).setTureNavi(true);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra("isShow", isShowNews));
                            context.finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        } else {//不是第一次进来直接启动
            // Same delayed start as the first-launch path when nothing needed requesting.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(3000L);
                        //不是第一次安装
                        AppSetting.getInstance(LoadingActivity.this).setTureNavi(true);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra("isShow", isShowNews));
                        context.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    //权限提醒
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Walks the grant results in order. The first denial for which the system still wants a
        // rationale shows judgePermission and returns, leaving navigation to its button. Other
        // denials only clear mShowRequestPermission. After the loop, MainActivity opens without
        // the isShow extra and without the navigation flag, and this screen stays open.
        switch (requestCode) {
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“允许”
                    } else {//用户选择了拒绝
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            //提示用户缺少权限
                            judgePermission(permissions, i);
                            return;
                        } else {
                            mShowRequestPermission = false;//用户不允许权限
                        }
                    }
                }
                context.startActivity(new Intent(context, MainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 权限提醒
     */
    private void judgePermission(final String[] permission, final int i) {
        // Shows an explanatory dialog whose confirm button is the only way forward from this
        // branch. The button proceeds exactly as the timer path does.
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.loading_permission_dialog);
        // Back can cancel the dialog but taps outside cannot; cancelling with back leaves the user
        // on this screen with nothing scheduled.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();//获取当前屏幕的大小
        View view = window.getDecorView();//获得dialong xml布局文件的根布局
        view.getWindowVisibleDisplayFrame(rect);

        // dip2px converts 300 dp into pixels for this screen's density, so the dialog has the same
        // physical width on any device.
        params.width = DisplayUtils.dip2px(LoadingActivity.this, 300);//dialog 的宽
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView content = (TextView) dialog.findViewById(R.id.iv_location);
        content.setText("禁止该权限，会导致APP某些功能不能正常使用!");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppSetting.getInstance(LoadingActivity.this).setTureNavi(true);
                startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra("isShow", isShowNews));
                finish();
            }
        });
        dialog.show();

    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // Between Honeycomb and KitKat only the navigation bar can be hidden. From KitKat on,
            // the status bar is hidden too, and IMMERSIVE_STICKY lets a swipe show the bars
            // briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Gson returns null for an empty body, which prodctData checks, and throws JsonSyntaxException
     * for malformed text.
     */
    private HomeProductBean parseHomeProduct(String json) {
        return new Gson().fromJson(json, HomeProductBean.class);
    }

    private HomeColumnBean parseHomeColumn(String json) {
        return new Gson().fromJson(json, HomeColumnBean.class);
    }

}
