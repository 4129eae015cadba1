/*
 * Gives every screen shared helpers: toasts, one reusable loading dialog, status bar colouring,
 * and a result launcher that forwards to activityLauncherIntentCallBack for subclasses to
 * override. A static list holds each screen from onCreate to onDestroy so finishAll can close them
 * together; subclasses overriding those two methods must call super to keep it right.
 */
package com.brilaria.yumi.apps.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.apps.utils.StatusBarCompat;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: toast and loading-dialog helpers, the activity-result launcher whose
 * results reach activityLauncherIntentCallBack, and the list of open screens that finishAll closes.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Static, so one list spans all screens of the process.
     */
    private static final List<Activity> openActivities = new ArrayList<>();

    /**
     * Runtime class name, so each subclass gets its own rather than BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    private ProgressDialog netLoadingDialog;

    /**
     * Registered in a field initializer, which runs at construction, before the screen starts, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    activityLauncherIntentCallBack(result);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog does not outlive the screen's window.
        hideNetLoadingProgressDialog();
        openActivities.remove(this);
        super.onDestroy();
    }

    /** Result of an intent started with activityLauncher. */
    public void activityLauncherIntentCallBack(ActivityResult result) {
    }

    /** Screens that pick pictures override this to receive the selection. */
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        return null;
    }

    public void showCusToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** msg null shows "加载中...". */
    public void showNetLoadingProgressDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (netLoadingDialog == null) {
            netLoadingDialog = new ProgressDialog(this);
            netLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Empty text counts like null, so "" also shows the default message.
        netLoadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Repeated calls reuse one dialog: "A" then null leaves a single dialog reading the
        // default.
        if (!netLoadingDialog.isShowing()) {
            netLoadingDialog.show();
        }
    }

    public void hideNetLoadingProgressDialog() {
        if (netLoadingDialog != null && netLoadingDialog.isShowing()) {
            netLoadingDialog.dismiss();
        }
    }

    /** Colours the status bar. */
    public void updateStatusBarColor(int color) {
        StatusBarCompat.compat(this, color);
    }

    /** Colours the status bar with a colour resource. */
    public void setStatusBarTintResource(int colorRes) {
        // Goes through updateStatusBarColor, so overriding that method changes both ways of
        // colouring.
        updateStatusBarColor(getResources().getColor(colorRes));
    }

    public void doMyfinish() {
        finish();
    }

    /** Closes every open screen of the app. */
    public void finishAll() {
        // Loops over a copy so list changes during the loop cannot disturb it; screens already
        // finishing are skipped.
        for (Activity activity : new ArrayList<>(openActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
