/*
 * Shows the installed version and routes taps on each row to web, notice, safety-tip, policy or
 * external screens, or to a version check. initView binds every row to this listener and sets the
 * version text from AppSetting. A version check sends the current version, the market and the
 * platform to the server. VerResult treats code "-3" as an available update and opens a dialog
 * whose confirm button hands the download URL to DownloadService; any other code toasts that the
 * app is current.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.yumi.apps.activity.webActivity.WebaActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VersionBean;
import com.brilaria.yumi.apps.utils.AppSetting;
import com.brilaria.yumi.moudle.upgradeversion.DownloadService;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
    private ImageView goBack;//返回键
    private RelativeLayout aboutUs,yinsi,rlSdk,meNotice,tips;//"关于我们""隐私政策"""第三方sdk"
    private RelativeLayout checkVersion;//检查版本更新
    private TextView versionNum,tv_ba;//版本号
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
        initView();
    }

    private void initView(){
        rlSdk = (RelativeLayout) findViewById(R.id.rl_sdk);
        meNotice = (RelativeLayout) findViewById(R.id.me_notice);
        yinsi = findViewById(R.id.yinsi);
        checkVersion = (RelativeLayout) findViewById(R.id.check_version);
        aboutUs = (RelativeLayout) findViewById(R.id.about_us);
        tips = (RelativeLayout) findViewById(R.id.tips);
        versionNum = (TextView) findViewById(R.id.tv_version_num);
        goBack = (ImageView) findViewById(R.id.about_us_back);
        checkVersion.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        tips.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        goBack.setOnClickListener(this);
        rlSdk.setOnClickListener(this);
        //获取当前版本号
        String nowVersion = AppSetting.getInstance(this).getAppVersion();
        // The version text is set once, when the screen is created.
        versionNum.setText("当前版本："+nowVersion);

        meNotice.setOnClickListener(this);
        tv_ba = (TextView) findViewById(R.id.tv_ba);
        tv_ba.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_version:
                //点击检查版本号，检查是否有新版本更新
                checkVer();
                break;
            case R.id.about_us_back:
                finish();
                break;
            case R.id.about_us:
                startActivity(new Intent(this, WebaActivity.class));
                break;
            case R.id.tv_ba:
                // This row opens an external page through ACTION_VIEW, not an in-app screen.
                Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
                startActivity(intent5);
                break;
            case R.id.tips:
                startActivity(new Intent(this, DangerTipsActivity.class));
                break;
            case R.id.me_notice://通知
                startActivity(new Intent(this,NoticeListActivity.class));
                break;
            case R.id.yinsi: {//隐私政策
                Intent intent = new Intent(AboutUsActivity.this, PrivacyPolicyActivity.class);
                // The privacy row and the sdk row both open PrivacyPolicyActivity; the "state"
                // extra, "4" here and "6" below, is the only difference between them.
                intent.putExtra("state", "4");
                startActivity(intent);
                break;
            }
            case R.id.rl_sdk: {//第三方sdk说明
                Intent intent = new Intent(AboutUsActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("state", "6");
                startActivity(intent);
                break;
            }
        }
    }
    private void checkVer() {//检查版本更新
        // pkg holds the market value from AppSetting; it is sent as "market" beside the current
        // version, and type is fixed to "android".
        final String pkg = AppSetting.getInstance(this).getAppMarket();
        final String version = AppSetting.getInstance(this).getAppVersion();
        OkHttpUtils.get()
                .url("http://api.example:8082/api/version?")
                .addParams("version", version)
                .addParams("market", pkg)
                .addParams("type", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast and opens no dialog.
                        showCusToast("检查更新失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VerResult(response);
                    }
                });
    }
    private void VerResult(String response){
        VersionBean versionBean = versionBean(response);
        // Only code "-3" counts as a newer version; every other code, including any error code,
        // shows the up-to-date toast.
        if(versionBean.getCode().equals("-3")){
            showUpgradeDlg(versionBean.getData());
        }else {
            showCusToast("已经是最新版本!");
        }
    }
    public void showUpgradeDlg(final VersionBean.DataBean upgradeInfo) {
            final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
            dialog.setContentView(R.layout.dialog_upgradeinfo);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
            // The 270dp dimension is used while it is under 90% of the screen width, and otherwise
            // 75% of the width; e.g. 810 px on a 1080 px screen stays 810 because 810 < 972, while
            // 540 px on a 480 px screen gives 360.
            if (dialogWidth < screenWidth * 0.9) {
                lp.width = dialogWidth;
            } else {
                lp.width = (int) (0.75 * screenWidth);
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            TextView tvUpgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
            // The new version string is formatted into the upgrade_version resource.
            tvUpgradeVersion.setText(getResources().getString(R.string.upgrade_version,upgradeInfo.getVersion()));
            TextView tvUpgradeContent = (TextView)dialog.findViewById(R.id.tv_upgradecontent);
            tvUpgradeContent.setText(upgradeInfo.getContent());
            ImageView cancleImg = (ImageView) dialog.findViewById(R.id.btn_cancle);
            cancleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            TextView btn_commit = (TextView) dialog.findViewById(R.id.btn_commit);
            btn_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AboutUsActivity.this, DownloadService.class);
                    // Only the download URL is passed, under the key "upgradeInfo", and the
                    // service starts before the dialog closes.
                    intent.putExtra("upgradeInfo", upgradeInfo.getUrl());
                    startService(intent);
                    dialog.dismiss();
                }
            });
            // This overrides setCancelable(true) above, so back press cannot dismiss the dialog;
            // only the cancel image or the confirm button closes it.
            dialog.setCancelable(false);
            dialog.show();

    }
    /**
     * A new Gson instance maps the version response onto VersionBean for each check.
     */
    private VersionBean versionBean(String response) {
        return new Gson().fromJson(response, VersionBean.class);
    }
}
