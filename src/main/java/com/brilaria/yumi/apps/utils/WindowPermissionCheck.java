/*
 * Wraps Android runtime-permission checks for camera, microphone, photo and video media, external
 * storage, all-files access and drawing over other apps. The check...AndToDoSomething entry points
 * read a code from a get...Status method (1 granted, 0 a rationale is due, 2 otherwise). On 0 or 2
 * they show a tip dialog and fire the system request; on 1 they call a boolean check and, when it
 * returns true, open the picture selector or VideoActivity on the calling activity. The tip dialog
 * stays in the static allAlertDialog until showDialogTipUserRequestPermission dismisses it.
 * Permission results reach the activity under codes 898, 890, 360 or 1, and the overlay settings
 * result under code 0.
 */
package com.brilaria.yumi.apps.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.activity.commnuity.VideoActivity;
import com.brilaria.yumi.apps.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WindowPermissionCheck {

    /**
     * Holds the tip dialog opened by the latest request call; each request overwrites it, and only
     * the two buttons of showDialogTipUserRequestPermission dismiss it and set it back to null.
     * Being static, it is shared by every caller in the process.
     */
    public static AlertDialog allAlertDialog;
    /**
     * 检查按钮点击后是否需要判断权限
     */
    public static void checkCameraPermissionAndToDoSomething(Activity activity, String title, String msg, int pType) {

        // Status 2 and 0 lead to the same request, so only status 1 (camera already granted)
        // reaches CameraPermission, which then returns true without prompting. The title and msg
        // arguments become the tip dialog's title and message.
        if (getCameraPermissionStatus(activity) == 2) {
            requestCamarePermission(activity,title,msg);
        }else  if (getCameraPermissionStatus(activity) == 0) {
            requestCamarePermission(activity,title,msg);

        } else if (CameraPermission(activity)) {
            // pType picks the class the activity is cast to. 1 means
            // com.brilaria.yumi.apps.base.BaseActivity and any other value means
            // com.brilaria.yumi.base.BaseActivity. Passing an activity of the other type throws
            // ClassCastException.
            if (pType == 1) {
                PictureSelectorConfig.showPictureSeletorCamera(activity,((BaseActivity) activity).getPictureSelectorResultCallBackListener());
            } else {
                PictureSelectorConfig.showPictureSeletorCamera(activity, ((com.brilaria.yumi.base.BaseActivity) activity).getPictureSelectorResultCallBackListener());
            }
        }
    }

    /**
     *  使用系统使用申请相机权限
     * @param msg
     * @param tips
     */
    private static void requestCamarePermission(Activity activity,String msg,String tips) {
        // The tip dialog is shown before the system request, so both are on screen together; the
        // reference is kept so a later settings prompt can dismiss it.
        allAlertDialog= showPermissionTipMsg(activity,msg,tips);
        // The result arrives in the activity's permission callback under request code 898, the
        // same code used for the camera plus audio request.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},898);
    }
    /**
     * Builds, positions and shows the tip dialog in one step and returns it already visible; msg
     * becomes the title and tips the body.
     */
    private static AlertDialog showPermissionTipMsg(Activity activity, String msg,String tips) {
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle(msg);
            builder.setMessage(tips);
           AlertDialog alertDialog=  builder.create();
        // The dialog's window exists once create() has run, so its attributes can be changed
        // before show().
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;//显示在顶部
        // With TOP gravity, y is an offset in pixels from the top edge, so the dialog sits 100
        // pixels down instead of centred.
        layoutParams.y = 100;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
       return alertDialog;
    }

    /**
     * Same as the camera request but asks for CAMERA and RECORD_AUDIO together, still under code
     * 898.
     */
    private static void requestCamareRecordPermission(Activity activity,String msg,String tips) {
        allAlertDialog= showPermissionTipMsg(activity,msg,tips);
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},898);
    }

    /**
     * Returns true only when camera and audio are both granted; otherwise requests just the
     * missing ones under code 898 and returns false, with no rationale check and no tip dialog.
     * Example: camera granted and audio not, so the request carries RECORD_AUDIO alone.
     */
    public static boolean CameraRecordPermission(final Activity activity) {
        String[] magessPermissions = {
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 898);
            return false;

        }

    }
    /**
     * 检查按钮点击后是否需要判断权限
     */
    public static void checkCameraRecordPermissionAndToDoSomething(Activity activity, String title, String msg, int pType) {

        // The status checked here covers the camera alone, so with camera granted but audio
        // missing the flow falls through to CameraRecordPermission, which asks for audio and
        // returns false, and nothing is launched on this call.
        if (getCameraPermissionStatus(activity) == 2) {
            requestCamareRecordPermission(activity,title,msg);
        }else  if (getCameraPermissionStatus(activity) == 0) {
            requestCamareRecordPermission(activity,title,msg);
        }  else if (CameraRecordPermission(activity)) {
            // The same pType cast rule as the camera check applies; VideoActivity is started
            // through the activity's activityLauncher, so its result goes to whatever callback
            // that launcher was registered with.
            if (pType == 1) {
                ((BaseActivity) activity).activityLauncher.launch(new Intent(activity, VideoActivity.class));
            } else {
                ((com.brilaria.yumi.base.BaseActivity) activity).activityLauncher.launch(new Intent(activity, VideoActivity.class));

            }
        }
    }

    /**
     * Photo-only counterpart of the camera check: status 0 or 2 shows the tip and requests under
     * code 890, and status 1 goes through PhotoPermission and then opens the photo selector
     * limited to selectedMaxNum items, with the same pType cast rule.
     */
    public static void checkPhotoPermissionAndToDoSomething(Activity activity, String title, String msg,int selectedMaxNum,  int pType) {

        if (getPhotoPermissionStatus(activity) == 2) {
            requestPhotoPermission(activity,title,msg);
        } else if (getPhotoPermissionStatus(activity) == 0) {
            requestPhotoPermission(activity,title,msg);
        } else if (PhotoPermission(activity)) {
            if (pType == 1) {
                PictureSelectorConfig.showPictureSelectorPhoto(activity, selectedMaxNum,((BaseActivity) activity).getPictureSelectorResultCallBackListener());
            } else {
                PictureSelectorConfig.showPictureSelectorPhoto(activity, selectedMaxNum,((com.brilaria.yumi.base.BaseActivity) activity).getPictureSelectorResultCallBackListener());
            }
        }
    }
    /**
     * 检查按钮点击后是否需要判断权限
     */
    public static void checkPhotoAndVideoPermissionAndToDoSomething(Activity activity, String title, String msg,int selectedMaxNum,  int pType) {

        // Checks images and videos on API 33 and above but opens the same photo selector call as
        // checkPhotoPermissionAndToDoSomething; below API 33 both collapse to
        // READ_EXTERNAL_STORAGE.
        if (getPhotoAndVideoPermissionStatus(activity) == 2) {
            requestPhotoAndVideoPermission(activity,title,msg);
        }else  if (getPhotoAndVideoPermissionStatus(activity) == 0) {
            requestPhotoAndVideoPermission(activity,title,msg);
        }else if (PhotoAndVideoPermission(activity)) {
            if (pType == 1) {
                PictureSelectorConfig.showPictureSelectorPhoto(activity, selectedMaxNum,((BaseActivity) activity).getPictureSelectorResultCallBackListener());
            } else {
                PictureSelectorConfig.showPictureSelectorPhoto(activity, selectedMaxNum,((com.brilaria.yumi.base.BaseActivity) activity).getPictureSelectorResultCallBackListener());
            }
        }
    }

    /**
     * Shows a prompt whose positive button opens this app's details page in system settings;
     * either button clears the shared tip dialog, and only the positive one leaves the app.
     */
    public static void showDialogTipUserRequestPermission(Activity activity, String permmissionTitle,ActivityResultLauncher activityResultLauncher){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(permmissionTitle);
            builder.setMessage("请在-应用设置-权限-中，允许玉米宝使用");

            builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Closes the tip dialog from the earlier request before opening settings, and
                    // nulls the field so the negative handler and later requests find no pending
                    // dialog.
                    if(allAlertDialog!=null){
                        allAlertDialog.dismiss();
                        allAlertDialog=null;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI makes the settings screen open on this app's own details
                    // page instead of the general app list.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // Going through the caller's launcher means the return from settings is
                    // delivered to that launcher's registered callback.
                    activityResultLauncher.launch(intent);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if(allAlertDialog!=null){
                        allAlertDialog.dismiss();
                        allAlertDialog=null;
                    }
                }
            });
            // Non-cancelable, so back presses and outside taps do not close it; one of the two
            // buttons must be pressed, and each of them clears allAlertDialog.
            builder.setCancelable(false);
            builder.show();


    }






    // 适配Android 13的版本

    private static void requestPhotoPermission(Activity activity,String msg,String tips) {
    // Asks for READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below, under
    // request code 890, after showing the tip dialog.
    allAlertDialog= showPermissionTipMsg(activity,msg,tips);
        ActivityCompat.requestPermissions(activity,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                890);

    }
    // 适配Android 13的版本

    private static void requestPhotoAndVideoPermission(Activity activity,String msg,String tips) {
    allAlertDialog= showPermissionTipMsg(activity,msg,tips);
        // Same as the photo request but adds READ_MEDIA_VIDEO on API 33 and above; below that a
        // single READ_EXTERNAL_STORAGE covers both, still under code 890.
        ActivityCompat.requestPermissions(activity,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                890);

    }


    /**
     * Receives the overlay-permission outcome: onActivityResult calls onSuccess or onFailure for
     * request code 0.
     */
    public interface OnWindowPermissionListener {
        void onSuccess();

        void onFailure();

        void onRequestPermissionUICallBack(AlertDialog tempDialog);
    }

    /**
     * Returns true when the app may draw over other apps, always on devices below API 23;
     * otherwise shows a toast, opens the overlay settings page for this package and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            // Request code 0 is the one onActivityResult filters on, so the hosting activity has
            // to forward its own onActivityResult to that method for the listener to be told.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())),
                    0);
            return false;
        }
        return true;
    }


    /**
     * Ignores resultCode and data and decides by re-reading canDrawOverlays, so the outcome
     * follows the actual grant state after returning from settings. A null listener is allowed and
     * is simply not called.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnWindowPermissionListener onWindowPermissionListener) {
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                // SYSTEM ALERT WINDOW permission not granted...
                if (onWindowPermissionListener != null) {
                    onWindowPermissionListener.onFailure();
                }
            } else {
                if (onWindowPermissionListener != null) {
                    onWindowPermissionListener.onSuccess();
                }
            }
        }
    }

    /**
     * Returns true only when MANAGE_EXTERNAL_STORAGE is granted. From API 30 it checks all-files
     * access and, if missing, opens that settings page and returns false. Below API 30, if a
     * rationale is pending it only shows a toast and does not ask again; otherwise it requests
     * with code 1. Either way it returns false.
     */
    public static boolean DownloadFileSavePermission(final Activity activity) {
        // From API 30 all-files access is granted only through its special settings screen, so the
        // runtime request below is never reached on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true;
            }
            // Started with startActivity, not for a result, so no callback reports the user's
            // choice; the caller sees a grant only by calling this method again.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return false;
        }
        String[] magessPermissions = {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        };
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }



    /**
     * Returns 1 when CAMERA is granted, 0 when it is denied and Android reports a rationale is
     * due, and 2 when it is denied with no rationale due, which covers both a first-time ask and a
     * denial with don't-ask-again.
     */
    public static Integer getCameraPermissionStatus(final Activity activity) {
        String[] magessPermissions = {
                Manifest.permission.CAMERA};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return 1;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                return 0;
            } else {
                return 2;
            }
        }

    }

    /**
     * Like the camera status but over CAMERA, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE, with 1 only
     * when all three are granted. Example: camera and audio granted, storage denied once, so the
     * list is non-empty and the storage rationale makes the result 0.
     */
    public static Integer getCameraRecordPermissionStatus(final Activity activity) {
        String[] magessPermissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return 1;
        } else {//请求权限方法
            // Any one permission with a rationale due yields 0, even if another missing one has
            // none.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                    ||ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
                    ||ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return 0;
            } else {
                return 2;
            }
        }

    }
    /**
     * Returns true when CAMERA is granted; if not, a pending rationale only shows a toast and does
     * not ask again, while no rationale triggers the system request under code 1. Both denied
     * paths return false.
     */
    public static boolean CameraPermission(final Activity activity) {
        String[] magessPermissions = {
                Manifest.permission.CAMERA};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }
    /**
     * Status for images plus videos, with the same 1/0/2 meaning as getCameraPermissionStatus. On
     * API 33 and above either media permission having a rationale gives 0; below that only
     * READ_EXTERNAL_STORAGE is consulted.
     */
    public static Integer getPhotoAndVideoPermissionStatus(final Activity activity) {
        String[] magessPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            magessPermissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            magessPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }

        if (mPermissionList.isEmpty()) {
            return 1;
        } else {//请求权限方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)
                        ||ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO)) {
                    return 0;
                } else {
                    return 2;
                }
            } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        return 0;
                    } else {
                        return 2;
                    }
            }

        }

    }
    /**
     * Image-only status with the same 1/0/2 meaning; the permission checked is READ_MEDIA_IMAGES
     * from API 33 and READ_EXTERNAL_STORAGE below.
     */
    public static Integer getPhotoPermissionStatus(final Activity activity) {
        String[] magessPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            magessPermissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        } else {
            magessPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }

        if (mPermissionList.isEmpty()) {
            return 1;
        } else {//请求权限方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                    return 0;
                } else {
                    return 2;
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    return 0;
                } else {
                    return 2;
                }
            }

        }

    }

    /**
     * Returns true when the image-read permission for this API level is granted; otherwise
     * requests it under code 1 straight away, with no rationale check or toast, and returns false.
     */
    public static boolean PhotoPermission(final Activity activity) {
        String[] magessPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            magessPermissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            magessPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }

        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]),1);
            return false;

        }

    }

    /**
     * Same as PhotoPermission but also needs READ_MEDIA_VIDEO on API 33 and above, and requests
     * under code 360 rather than 1.
     */
    public static boolean PhotoAndVideoPermission(final Activity activity) {
        String[] magessPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            magessPermissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            magessPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }

        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]),360);
            return false;

        }

    }
    /**
     * Same grant, toast or request pattern as CameraPermission, applied to WRITE_EXTERNAL_STORAGE
     * alone with request code 1.
     */
    public static boolean WriteExternalStoragePermission(final Activity activity) {
        String[] WriteExternalStoragePermissions = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : WriteExternalStoragePermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }

    /**
     * Same pattern for READ_MEDIA_IMAGES with code 1; no API-level check is made here, unlike the
     * photo helpers above that switch to READ_EXTERNAL_STORAGE below API 33.
     */
    public static boolean ReadMEDIAIMAGESPermission(final Activity activity) {
        String[] ReadMEDIAIMAGESPermissions = {
                Manifest.permission.READ_MEDIA_IMAGES};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : ReadMEDIAIMAGESPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }
    /**
     * Same pattern for READ_EXTERNAL_STORAGE with request code 1.
     */
    public static boolean ReadExternalStoragePermission(final Activity activity) {
        String[] ReadExternalStoragePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : ReadExternalStoragePermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }

    /**
     * Checks storage read, storage write and camera, or only the camera from API 33. The choice
     * between toast and request depends on the READ_EXTERNAL_STORAGE rationale alone.
     */
    public static boolean RecordPermission(final Activity activity) {
        // On API 33 and above the list holds only CAMERA; below that, both storage permissions
        // come first and CAMERA last, and all missing ones are requested together.
        String[] magessPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.CAMERA} :
                new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String per : magessPermissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                try {
                    mPermissionList.add(per);
                } catch (Exception e) {
                    //  Do nothing
                }
            }
        }
        // Example: API 33 with CAMERA granted gives an empty list and true without looking at
        // storage; API 30 with only CAMERA missing finds no storage rationale and requests CAMERA
        // alone under code 1.
        if (mPermissionList.isEmpty()) {
            return true;
        } else {//请求权限方法
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "当前权限已被禁止，请在应用管理中手动授予权限!!!", Toast.LENGTH_SHORT).show();
            } else {
                //后面的1为请求码
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
            return false;

        }

    }

    public interface OnWindowPermissionCheckListener {
        void onRequestPermissionUICallBack(AlertDialog tempDialog, int i);
    }
}
