/*
 * Shows a settlement document passed in through the launching Intent, either as a Word file
 * rendered by SuperFileView2 or as a swipeable pager of server images, and lets the user share it,
 * save pictures from it, or upload a stamped settlement picture. initView reads the Intent extras
 * and uses type, state and canupdate to choose which views are visible and which label the upload
 * button gets. getDatafromnet later reads that label back to decide between a first upload and an
 * edit of an existing record. Word files are fetched through LoadFileModel into a file named by
 * the name extra under the yumibao folder of external storage, then handed to the viewer. Picking
 * an image goes through a bottom dialog, WindowPermissionCheck, onRequestPermissionsResult and
 * PictureSelectorConfig, and the chosen file is posted with OkHttpUtils before the JSON reply is
 * parsed by Gson.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.view.photoview.PhotoView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener; onClick dispatches on the view id for the back, share, upload
 * and download controls registered in initView.
 */
public class LookSettlementWordActivity extends BaseActivity implements View.OnClickListener {


    private SuperFileView2 mSuperFileView;
    private LinearLayout llBack;
    /**
     * Last image picked in the selector callback, sent as the attachment by getDatafromnet.
     */
    private File file;
    /**
     * Word download address built in getData and read by getFilePathAndShowFile when the viewer
     * asks for its file.
     */
    private String filePath;
    /**
     * Trade token read from shared preferences in getData and appended as a query parameter to the
     * Word download address.
     */
    private String tokens;
    private RelativeLayout rlDown;
    private ViewPager viewpager;
    private TextView tvUpdatePic;
    private TextView tvShare;
    private String id;
    private String conid;
    private String name;
    /**
     * Image identifiers from the "list" extra; ImageAdapter appends each one to the gridfs base
     * address, and a null list gives an empty pager.
     */
    private ArrayList<String> list;
    /**
     * The value "word" selects the document viewer; any other value selects the image pager.
     */
    private String type;
    private String batch;
    /**
     * A state of "0" hides the upload button in both modes; any other value leaves the choice to
     * canupdate.
     */
    private String state;
    /**
     * A canupdate of "0" hides the upload button, "2" labels it as changing an existing picture,
     * and any other value labels it as a first upload.
     */
    private String canupdate;
    private String moid;
    private String cachPath;
    private boolean isChangedIcon;
    private File wordFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_word);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {

        viewpager = findViewById(R.id.viewpager);
        tvUpdatePic = findViewById(R.id.tv_load_pic);
        tvShare = findViewById(R.id.tv_share);

        rlDown = findViewById(R.id.rl_download);

        mSuperFileView = findViewById(R.id.down_super_view);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        rlDown.setOnClickListener(this);
        tvUpdatePic.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // All extras are read once here and kept in fields; the share action is the exception,
        // because it reads name from the Intent again.
        batch = getIntent().getStringExtra("batch");
        moid = getIntent().getStringExtra("moid");
        id = getIntent().getStringExtra("id");
        conid = getIntent().getStringExtra("conid");
        name = getIntent().getStringExtra("name");
        list = getIntent().getStringArrayListExtra("list");
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");
        canupdate = getIntent().getStringExtra("canupdate");


        // In word mode the viewer is shown and the download is wired up before any button
        // decision, so the document loads whatever state and canupdate hold.
        if (type.equals("word")) {
            mSuperFileView.setVisibility(View.VISIBLE);
            tvUpdatePic.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            getData();
            // When either state or canupdate is missing, the button stays visible with the text
            // the layout gives it; getDatafromnet then picks its request by comparing that text
            // with the upload label.
            if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(canupdate)) {
                if (state.equals("0")) {
                    mSuperFileView.setVisibility(View.VISIBLE);
                    tvUpdatePic.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                } else {
                    if (!canupdate.equals("0")) {
                        if (canupdate.equals("2")) {
                            // Example: state "1" with canupdate "2" gives the change label, so a
                            // later upload also sends the record id; canupdate "1" gives the
                            // upload label and sends no id.
                            tvUpdatePic.setText("更改盖章结算书图片");
                        } else {
                            tvUpdatePic.setText("上传盖章结算书图片");
                        }
                        mSuperFileView.setVisibility(View.VISIBLE);
                        tvUpdatePic.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.GONE);
                    } else {
                        mSuperFileView.setVisibility(View.VISIBLE);
                        tvUpdatePic.setVisibility(View.GONE);
                        viewpager.setVisibility(View.GONE);
                    }
                }
            } else {
                tvUpdatePic.setVisibility(View.VISIBLE);
            }
        } else {
            // Image mode reads state and canupdate without the emptiness checks used in word mode,
            // so both extras must be present here.
            if (state.equals("0")) {
                mSuperFileView.setVisibility(View.GONE);
                tvUpdatePic.setVisibility(View.GONE);
                viewpager.setVisibility(View.VISIBLE);
                // Each new ImageAdapter reads the list field directly, so the pager shows whatever
                // list held when initView ran.
                viewpager.setAdapter(new ImageAdapter(LookSettlementWordActivity.this));
            } else {
                if (!canupdate.equals("0")) {
                    if (canupdate.equals("2")) {
                        tvUpdatePic.setText("更改盖章结算书图片");
                    } else {
                        tvUpdatePic.setText("上传盖章结算书图片");
                    }
                    mSuperFileView.setVisibility(View.GONE);
                    tvUpdatePic.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    viewpager.setAdapter(new ImageAdapter(LookSettlementWordActivity.this));
                } else {
                    mSuperFileView.setVisibility(View.GONE);
                    tvUpdatePic.setVisibility(View.GONE);
                    viewpager.setVisibility(View.VISIBLE);
                    viewpager.setAdapter(new ImageAdapter(LookSettlementWordActivity.this));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_share:
                // Share fetches the file by moid on a background thread; downLoad hides the
                // progress dialog shown here, on both success and failure.
                showNetLoadingProgressDialog(null);
                downLoad("http://trade.example:8085/gridfs/" + moid, getIntent().getStringExtra("name"));

                break;

            case R.id.tv_load_pic:
                updatePic();
                break;
            case R.id.rl_download:
                // The download control only shows a toast; this branch writes no file itself.
                showCusToast("已保存在本地 yumibao 文件夹中");
                break;
            default:
        }

    }

    /**
     * Downloads path into a file named FileName on a worker thread, then opens the system share
     * sheet for it through openFileByPath. Any exception, including a non-200 response or a name
     * that resolves outside the yumibao folder, ends in a failure toast posted to the UI thread.
     */
    private void downLoad(final String path, final String FileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    File targetDir = new File(Environment.getExternalStorageDirectory().toString() + "/yumibao/");
                    // Rejects a name that resolves outside the yumibao folder, such as "../x.doc",
                    // before any network call is made.
                    if (!isInDir(targetDir, new File(targetDir, FileName))) {
                        throw new IOException("invalid file name: " + FileName);
                    }
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // The read timeout is 10 s and the connect timeout 5 s; reaching either one
                    // throws, and control lands in the catch block.
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(5000);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestMethod("GET");
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        inputStream = connection.getInputStream();
                        if (inputStream != null) {
                            FileUtils fileUtils = new FileUtils();
                            // FileUtils.createFile decides where the bytes go; the share step
                            // below assumes that location is the yumibao folder plus FileName.
                            fileOutputStream = new FileOutputStream(fileUtils.createFile(FileName));
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies the stream in 1024-byte chunks until read returns -1 at end
                            // of stream.
                            while ((len = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        }
                        // The file is shared only after its stream was opened, flushed and closed;
                        // closing it again in finally has no effect on an already closed stream.
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            String payoutDir = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                            hideNetLoadingProgressDialog();
                            openFileByPath(LookSettlementWordActivity.this, payoutDir + FileName);
                        }
                    } else {
                        // A non-200 status is turned into an exception, so it shares the single
                        // failure path in the catch block.
                        throw new IOException("response code: " + code);
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCusToast("图片下载失败!");
                        }
                    });
                    hideNetLoadingProgressDialog();
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    private static final int CAMERA = 1;

    private static final int PICTURE = 2;
    public static final int REQUEST_CODE_CROP_PHOTO = 3;// 头像截取的选择码
    public static final int REQUEST_CODE_CROP_PHOTOTWO = 4;// 头像截取的选择码

    /**
     * 后缀名
     */
    private static final String[][] MATCH_ARRAY = {
            // {后缀名，MIME类型}
            {".doc", "application/msword"}, {".docx", "application/msword"},
            {".png", "image/png"}, {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"}, {".PNG", "image/png"},
            {".JPEG", "image/jpeg"}, {".JPG", "image/jpeg"}, {"", "*/*"}};


    /**
     * 分享文件
     *
     * @param context
     * @param filePath
     */
    public static void openFileByPath(Context context, String filePath) {
        // Takes the MIME type from the first MATCH_ARRAY suffix found anywhere in the path. For
        // example, "report.png" skips ".doc" and ".docx", matches ".png", and so takes the image
        // branch; a ".docx" path already matches ".doc" first.
        if (context != null && filePath != null) {// 文件路径为空时不处理
            String str = "";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置允许图片读写操作
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置新任务
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            int i = 0;
            for (; i < MATCH_ARRAY.length; i++) {// 查找匹配的类型
                if (filePath.contains(MATCH_ARRAY[i][0])) {
                    str = MATCH_ARRAY[i][1];
                    break;
                }
            }
            // The test is on the MIME type that was found, not on the path, so only the image
            // entries reach the image share and every other type is shared as application/msword.
            if (str.contains("jpg") || str.contains("png") || str.contains("jpeg") || str.contains("JPG") || str.contains("PNG") || str.contains("JPEG")) {
                File file = new File(filePath);//传递的是文件
                Intent intent2 = new Intent(Intent.ACTION_SEND);//跳转到系统分享界面
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置允许图片读写操作
                } else {//7.0以下
                    uri = Uri.fromFile(file);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);//设置图片的传递源
                }
                intent2.setType("image/*");//数据类型，分享格式为图片
                Intent shareIntent = Intent.createChooser(intent2, "分享");
                //解析intent准备开始分享
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(shareIntent);
                }
                return;
            } else {
                File file = new File(filePath);//传递的是文件
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                // Same Uri choice as the image branch: a FileProvider content Uri with a read
                // grant on 7.0 and later, a file Uri before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置允许文件读写操作
                } else {//7.0以下
                    Uri uri = Uri.fromFile(file);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);//设置文件的传递源
                }
                intent2.setType("application/msword");//数据类型，申明文件类型
                Intent shareIntent = Intent.createChooser(intent2, "分享");//跳转到系统分享界面
                //解析intent准备开始分享
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(shareIntent);
                }
            }

        }
    }


    /**
     * Builds the download address from moid and the stored token, registers the viewer callback
     * and calls show; the callback goes into getFilePathAndShowFile, which downloads filePath into
     * the cache file.
     */
    private void getData() {
        tokens = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        filePath = "http://trade.example:8085/gridfs/download/" + moid + "?token=" + tokens + ".doc";
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        // Stores the address in the field that the registered listener reads when the viewer
        // requests its file.
        setFilePath(filePath);
        //加载 展示文件
        mSuperFileView.show();
    }


    /**
     * 设置文件的路径
     *
     * @param fileUrl 文件的路径
     */
    public void setFilePath(String fileUrl) {
        this.filePath = fileUrl;
    }

    /**
     * 根据文件的路径获取文件的类型
     *
     * @param paramString 文件的路径
     * @return 文件的类型：“txt、doc”
     */
    private String getFileType(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return "";
        }
        Log.e(TAG, "paramString:" + paramString);
        // Takes the text after the last dot, so "a/b.docx" gives "docx"; with no dot, lastIndexOf
        // returns -1 and "" is returned.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return "";
        }
        paramString = paramString.substring(i + 1);
        Log.e(TAG, "paramString.substring(i + 1)------>" + paramString);
        return paramString;
    }

    /**
     * 下载并展示文件
     *
     * @param mSuperFileView 文件显示控件
     */
    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView) {
        // Uses the filePath field rather than a parameter, so the address stored by setFilePath in
        // getData is the one downloaded.
        downLoadFromNet(filePath, mSuperFileView);
    }


    /**
     * 根据网络路径下载文件，本地缓存文件为空时会被删除
     *
     * @param url            网络下载路径
     * @param mSuperFileView 文件显示控件
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView) {
        //1.网络下载、存储路径、
        File cacheFile = getCacheFile(url);
        // The cache file is named by the name extra rather than the url; a name such as "../a.doc"
        // resolves outside yumibao, and the download is skipped with only a log entry.
        if (!isInDir(getCacheDir(url), cacheFile)) {
            Log.e(TAG, "文件名无效： " + name);
            return;
        }
        // An empty leftover from an earlier attempt is removed; a non-empty file is kept and
        // overwritten when the new body arrives.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            }
        }
        // loadPdfFile receives this callback; its onResponse saves the body and shows it, and its
        // onFailure cleans up.
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //保存到本地
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    byte[] buffer = new byte[2048];
                    ResponseBody body = response.body();
                    // A null body returns before any stream is opened, so finally has nothing to
                    // close and the viewer is not updated.
                    if (body == null) {
                        return;
                    }
                    inputStream = body.byteStream();
                    File file = getCacheFile(url);
                    File cacheDir = getCacheDir(url);
                    // The folder and file are created on demand so FileOutputStream can open the
                    // target; file, cacheFile and the outer cacheFile all name the same path,
                    // because getCacheFile depends only on name.
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + cacheDir.toString());
                    }
                    File cacheFile = getCacheFile(url);
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                        Log.e(TAG, "创建缓存文件： " + cacheFile.toString());
                    }
                    fos = new FileOutputStream(file);
                    int len;
                    // Copies in 2048-byte chunks; the viewer receives the file only after flush,
                    // so it reads the complete content.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    //下载完成，展示接口
                    mSuperFileView.displayFile(file);
                } catch (Exception e) {
                    // Errors are only logged here, and the viewer is not given a file.
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure any cached file of this name is deleted, so the next
                // attempt starts without it.
                Log.e(TAG, "文件下载失败");
                File f = getCacheFile(url);
                if (f.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    f.delete();
                }
            }
        });
    }

    /**
     * 获取缓存文件
     *
     * @param url 网络路径
     * @return 文件
     */
    private File getCacheFile(String url) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd");
        java.sql.Date date = new Date(System.currentTimeMillis());
        /**
         * 缓存文件名称，以传入的文件名存储
         */
        String cacheFile = "yumibao/";
        // The result is <external storage>/yumibao/<name>; the url argument does not change it, so
        // documents with the same name share one file.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + cacheFile + name);
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes ".." segments and follows links,
     * then checks that the file path starts with the folder path plus a separator. With folder
     * /sdcard/yumibao, /sdcard/yumibao/a.doc passes, while /sdcard/yumibao2/a.doc and
     * /sdcard/a.doc fail. Any IOException counts as outside.
     */
    private static boolean isInDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling folder whose name merely begins with the same
            // text from passing.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取文件存储的文件夹路径
     *
     * @param url 网络路径
     * @return 路径
     */
    private File getCacheDir(String url) {
        /**
         * 缓存文件夹名称
         */
        String cacheDir = "yumibao/";
        // Returns the parent folder used by getCacheFile; the url argument does not affect the
        // path.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + cacheDir);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            // Lets the viewer stop its display when the activity goes away.
            mSuperFileView.onStopDisplay();
        }
    }


    /**
     * 直接拍照或者从手机相册选择结算书图片
     */
    public void updatePic() {
        //从相机拍照或者照片获取照片的dialog
        final View view = LayoutInflater.from(LookSettlementWordActivity.this).inflate(R.layout.photo_menu, null);
        // Builds a bottom sheet from photo_menu with camera, gallery and cancel entries; the
        // window attributes are applied before show, as the inline notes require.
        final Dialog dialog = new Dialog(LookSettlementWordActivity.this);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true); //点击外部区域时可关闭
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); //显示在底部
        Rect rect = new Rect();
        View decordView = window.getDecorView();
        decordView.getWindowVisibleDisplayFrame(rect);
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;//窗体高度自适应
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lay);//必须在show前
        dialog.show();//必须在setAttributes之后
        TextView photo_take_photo_title = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        photo_take_photo_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera entry acts only when CameraPermission returns true; otherwise the tap
                // does nothing and the dialog stays open.
                if (WindowPermissionCheck.CameraPermission(LookSettlementWordActivity.this)) {
                    dialog.dismiss();
                    // The picker is opened later from onRequestPermissionsResult, which starts the
                    // camera for request code 898 and the gallery for 890.
                    WindowPermissionCheck.checkCameraPermissionAndToDoSomething(LookSettlementWordActivity.this,
                            "访问拍照权限说明",
                            "用于拍摄照片作为结算书图片场景使用，不设置不影响使用APP",
                            1);
                }

            }
        });

        TextView photo_brwser_photo_title = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        photo_brwser_photo_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the camera entry, the gallery entry always closes the dialog before the
                // permission flow starts.
                dialog.dismiss();
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(LookSettlementWordActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明",
                        "用于选择照片作为结算书图片场景使用，不设置不影响使用APP",
                        1, 1);
            }
        });

        TextView tv_cancel = (TextView) view.findViewById(R.id.photo_menu_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any explanation dialog left open by WindowPermissionCheck is closed, and its shared
        // static reference is cleared before the result is handled.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        // Below Android 6.0 nothing is done here, since runtime permission results only arrive
        // from that version onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result array, which the platform delivers when a request is interrupted, is
            // ignored.
            if (grantResults.length == 0) {
                return;
            }
            // Only the first permission decides. If the system will no longer show its own prompt,
            // a tip dialog is shown with activityLauncher and text chosen by whether the code was
            // 898; otherwise the activity closes.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 判断用户是否考虑了权限
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    //禁止提示了，要想触发功能，必须要去权限界面打开
                    WindowPermissionCheck.showDialogTipUserRequestPermission(LookSettlementWordActivity.this,
                            requestCode == 898 ? "访问您设备上的摄像头不可用" :
                                    "访问您设备上的照片、媒体内容和文件不可用", activityLauncher);
                } else {
                    //拒绝了权限，关闭当前的activity
                    LookSettlementWordActivity.this.finish();
                }
            } else {
                // 权限允许
                Toast.makeText(LookSettlementWordActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // Request code 898 opens the camera picker and 890 opens the gallery limited to
                // one item; both report to the same result listener.
                if (requestCode == 898) {
                   PictureSelectorConfig.showPictureSeletorCamera(LookSettlementWordActivity.this ,getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(LookSettlementWordActivity.this, 1, getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Only the first selected item is used; the break after it ends the loop even when an
        // exception skipped the upload.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> arrayList) {
                for (LocalMedia localMedia : arrayList) {
                    String pathandname = localMedia.getPath();
                    try {
                        file = new File(pathandname);
                        if (file == null) {
                            return;
                        }
                        // The file name sent with the upload is the last path segment of the
                        // picked path.
                        String name = getAllFileName(pathandname);
                        getDatafromnet(file, name);
                    } catch (Exception e) {
                    }
                    break;
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Returns the text after the last "/", so "/DCIM/a.jpg" gives "a.jpg"; a path without "/"
     * gives null.
     */
    public String getAllFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * The request depends on the upload button's current text: the upload label sends a new
     * attachment for conid and batch, and any other text sends the same request plus id, so the
     * existing record is edited. Each branch shows a progress dialog that either callback hides
     * before it reports.
     */
    private void getDatafromnet(File file, String filename) {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        if (tvUpdatePic.getText().toString().equals("上传盖章结算书图片")) {
            // Multipart POST carrying type "4", the batch, the token and the picked image as the
            // "attachment" part.
            OkHttpUtils.post()
                    .url("http://trade.example:8085/spot/contractFile/edit?")
                    .addParams("contract_id", conid)
                    .addParams("type", "4")
                    .addParams("batch", batch)
                    .addParams("token", token)
                    .addFile("attachment", filename, file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("上传失败！");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideNetLoadingProgressDialog();
                            processData(response);
                        }
                    });


        } else {
            // Same request as above, plus the record id taken from the Intent.
            OkHttpUtils.post()
                    .url("http://trade.example:8085/spot/contractFile/edit?")
                    .addParams("contract_id", conid)
                    .addParams("type", "4")
                    .addParams("batch", batch)
                    .addParams("token", token)
                    .addParams("id", id)
                    .addFile("attachment", filename, file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                            showCusToast("上传失败！");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideNetLoadingProgressDialog();
                            processData(response);
                        }
                    });

        }
    }

    /**
     * On success the activity shows a toast and finishes; on failure the server message is
     * appended to the toast and the screen stays open.
     */
    private void processData(String response) {
        CommResultBean bean = commResultBean(response);
        if (!bean.isSuccess()) {
            showCusToast("上传失败！" + bean.getMessage().toString());
        } else {
            showCusToast("上传成功！");
            finish();
        }
    }

    /**
     * Gson maps the raw JSON reply into CommResultBean; a reply that is not valid JSON makes
     * fromJson throw.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(response, CommResultBean.class);
        return bean;
    }

    /**
     * Builds pages on demand from the outer list. isViewFromObject compares by identity because
     * instantiateItem returns the page view itself as the key, and destroyItem removes that same
     * view.
     */
    class ImageAdapter extends PagerAdapter {

        Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page shows position + 1 and the total, so the first of three images reads 1 and
            // 3; Glide loads the image from the gridfs base address plus its list entry.
            final String imgurl = list.get(position);
            final RelativeLayout img_rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
            final PhotoView imageView = img_rl.findViewById(R.id.img_plan);
            TextView leftpic = img_rl.findViewById(R.id.leftposition);//当前第几张图片
            TextView zongpic = img_rl.findViewById(R.id.zong);//总张数
            leftpic.setText(String.valueOf(position + 1));
            zongpic.setText(String.valueOf(list.size()));
            Glide.with(context)
                    .load("http://trade.example:8085/gridfs/" + imgurl)
                    .into(imageView);

            // The page is attached to the container here, as PagerAdapter expects instantiateItem
            // to add the view it returns.
            container.addView(img_rl);

            // A long press opens a bottom dialog offering to save the image currently shown on
            // this page.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final View photo_img = LayoutInflater.from(LookSettlementWordActivity.this).inflate(R.layout.save_img, null);
                    final Dialog dialog = new Dialog(LookSettlementWordActivity.this);
                    dialog.setContentView(photo_img);
                    dialog.setCanceledOnTouchOutside(true); //点击外部区域时可关闭
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lay = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM); //显示在底部
                    Rect rect = new Rect();
                    View decordView = window.getDecorView();
                    decordView.getWindowVisibleDisplayFrame(rect);
                    lay.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lay.height = WindowManager.LayoutParams.WRAP_CONTENT;//窗体高度自适应
                    window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setAttributes(lay);//必须在show前
                    dialog.show();//必须在setAttributes之后
                    TextView photo_take_photo_title = (TextView) photo_img.findViewById(R.id.save_img);
                    TextView tv_cancel = (TextView) photo_img.findViewById(R.id.cancel_img);

                    tv_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    photo_take_photo_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //保存图片
                            if (WindowPermissionCheck.WriteExternalStoragePermission(LookSettlementWordActivity.this)) {
                                imageView.setDrawingCacheEnabled(true);
                                final Bitmap bitmap = imageView.getDrawingCache();
                                if (null != bitmap) {
                                    //AsyncTask的后台任务不能做UI操作，所以在onPostExecute中用Toast显示结果
                                    new SaveImageTask().execute(bitmap);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            return img_rl;
        }
    }


    /**
     * 异步保存图片到sd card
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        /**
         * Runs off the UI thread: writes the bitmap as a JPEG at quality 100 to yumibao/<current
         * millis>.jpg, then broadcasts a media scan for that file; onPostExecute shows the
         * resulting message on the UI thread.
         */
        @Override
        protected String doInBackground(Bitmap... params) {
            // The failure text is the default and is replaced only after the write completes.
            String result = getResources().getString(R.string.save_picture_failed);
            File filePath = null;
            try {
                String sdDir = Environment.getExternalStorageDirectory().toString();
                File file = new File(sdDir + "/yumibao");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Milliseconds since the epoch name the file, so two saves in the same millisecond
                // would get the same name.
                filePath = new File(file.getAbsolutePath(), new java.util.Date().getTime() + ".jpg");

                // try-with-resources closes the stream even if compress throws.
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    params[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                // The success message is formatted with the folder path, not the file name.
                result = getResources().getString(R.string.save_picture_success, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(filePath);
            intent.setData(uri);
            sendBroadcast(intent);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Activity results are ignored here; picked pictures arrive through the selector listener
     * instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 不处理返回结果
    }
}
