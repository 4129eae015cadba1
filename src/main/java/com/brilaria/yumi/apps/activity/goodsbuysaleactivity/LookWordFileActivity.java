/*
 * Shows a trade document either as a downloaded Word file or as a swipeable gallery of images,
 * chosen by the "type" intent extra, and lets the user share, save or replace it. For a document,
 * getData builds a download URL and registers a listener on the SuperFileView2 that leads to
 * getFilePathAndShowFile and downLoadFromNet, which write the response into a date-prefixed file
 * under the external storage folder and hand it to the view. For images, ImageAdapter loads each
 * entry of list through Glide, as a server-relative path while loadType is "0" and as a local path
 * once a picked photo sets it to "1". Picking or shooting a photo replaces list with that single
 * path, redisplays it and uploads it as a multipart form through getDatafromnet. The share label
 * downloads the file on a worker thread and hands it to a system share chooser through
 * openFileByPath.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnClickListener;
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

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.GlideEngine;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import uk.co.senab.photoview.PhotoView;

/**
 * 文件下载
 */

public class LookWordFileActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private SuperFileView2 mSuperFileView;
    /**
     * Download URL built by getData; getFilePathAndShowFile reads it later, so it must be set
     * before the file view asks for the file.
     */
    private String filePath;
    private RelativeLayout rlDown;
    private String tokens;
    private TextView tvShare;
    /**
     * Value of the "id" extra; the share action appends it to the server's gridfs path to fetch
     * the file.
     */
    private String moid;
    private ViewPager viewpager;
    /**
     * Image paths shown by ImageAdapter: server-relative entries from the "list" extra while
     * loadType is "0", or a single local path after a photo is picked.
     */
    private ArrayList<String> list;
    /**
     * Value of the "name" extra; its last path segment names both the cached download and the
     * shared file.
     */
    private String name;
    private String type;
    private String state;
    private String isupdate;
    private TextView tvName;
    private File file;
    /**
     * "0" makes ImageAdapter prefix each entry with the server's gridfs path, "1" loads it as
     * given; onActivityResult switches it to "1" when a local photo replaces list.
     */
    private String loadType = "0";
    /**
     * Last segment of the picked image's path, sent as the file name of the upload's "attachment"
     * part.
     */
    private String fileName;
    private static final String[][] MATCH_ARRAY = {
            {".doc", "application/msword"}, {".docx", "application/msword"},
            {".xls", "application/vnd.ms-excel"}, {".xlsx", "application/vnd.ms-excel"},
            {".png", "image/png"}, {".jpeg", "image/jpeg"}, {".jpg", "image/jpeg"},
            {".PNG", "image/png"}, {".JPEG", "image/jpeg"}, {".JPG", "image/jpeg"},
            {"", "*/*"}};

    /**
     * initView must run after setContentView, because it looks its views up in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    /**
     * Maps a raw JSON response onto CommResultBean with Gson; malformed JSON makes Gson throw
     * JsonSyntaxException rather than return a bean.
     */
    private CommResultBean commResultBean(String result) {
        CommResultBean bean = null;

        Gson gson = new Gson();
        bean = gson.fromJson(result, CommResultBean.class);
        return bean;
    }

    /**
     * Stops the file view's display when the activity goes away, so the document view does not
     * outlive the screen that owns it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Binds the views and click handlers, reads the intent extras, then picks the display mode;
     * state and type are dereferenced directly, so both extras must be present.
     */
    private void initView() {
        viewpager = findViewById(R.id.viewpager);
        tvShare = findViewById(R.id.tv_share);
        tvName = findViewById(R.id.tv_name);
        rlDown = findViewById(R.id.rl_download);
        mSuperFileView = findViewById(R.id.down_super_view);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        rlDown.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        moid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");
        name = getIntent().getStringExtra("name");
        isupdate = getIntent().getStringExtra("isupdate");
        list = getIntent().getStringArrayListExtra("list");
        // Label rules: state "0" hides the action label; otherwise type "1" offers replacing the
        // Word file; otherwise isupdate "0" hides it, "1" offers changing the shipping-notice
        // image, and any other non-empty value offers uploading a stamped one. For example state
        // "1", type "2", isupdate "1" shows the change label, while an empty isupdate keeps the
        // layout's default.
        if (state.equals("0")) {
            tvName.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            tvName.setText("更换word");
        } else if (!TextUtils.isEmpty(isupdate)) {
            if (isupdate.equals("0")) {
                tvName.setVisibility(View.GONE);
            } else if (isupdate.equals("1")) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("更改装船通知单图片");
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("上传盖章装船通知单图片");
            }
        }
        // Type "1" shows the file view and starts the download; every other type shows the pager
        // over list.
        if (type.equals("1")) {
            viewpager.setVisibility(View.GONE);
            mSuperFileView.setVisibility(View.VISIBLE);
            getData();
        } else {
            viewpager.setVisibility(View.VISIBLE);
            mSuperFileView.setVisibility(View.GONE);
            viewpager.setAdapter(new ImageAdapter(this));
        }
    }

    /**
     * Builds the document URL from the "id" extra and the trade token stored in preferences; the
     * token is also kept in tokens.
     */
    private void getData() {
        String id = getIntent().getStringExtra("id");
        tokens = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        filePath = "http://trade.example:8085/gridfs/download/" + id + "?token=" + tokens + ".doc";
        // The listener forwards to getFilePathAndShowFile, which reads filePath, so setFilePath
        // below runs before show().
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        setFilePath(filePath);
        mSuperFileView.show();
    }

    /**
     * Uploads a replacement image as a multipart POST, with the contract, batch and "noid" extras,
     * the stored token, a fixed type "1" and the file under "attachment" named by fileName. The
     * loading dialog opened here is hidden in both callbacks.
     */
    private void getDatafromnet(File file) {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        String noid = getIntent().getStringExtra("noid");
        String contract_id = getIntent().getStringExtra("contract_id");
        String batch = getIntent().getStringExtra("batch");
        OkHttpUtils
                .post()
                .url("http://trade.example:8085/spot/contractFile/edit?")
                .addParams("contract_id", contract_id)
                .addParams("type", "1")
                .addParams("batch", batch)
                .addParams("token", token)
                .addParams("id", noid)
                .addFile("attachment", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("上传失败！");
                    }

                    // The server's success flag decides the toast; on failure its message is
                    // appended to the failure text.
                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        CommResultBean commResultBean = commResultBean(response);
                        if (!commResultBean.isSuccess()) {
                            showCusToast("上传失败！" + commResultBean.getMessage().toString());
                        } else {
                            showCusToast("上传成功！");
                        }
                    }
                });
    }

    /**
     * Pager over list with one zoomable page per entry; getCount returns 0 while list is null, so
     * the pager stays empty instead of failing.
     */
    class ImageAdapter extends PagerAdapter {
        Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String bean = list.get(position);
            final RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
            final PhotoView img = view.findViewById(R.id.img_plan);
            TextView leftposition = view.findViewById(R.id.leftposition);
            TextView zong = view.findViewById(R.id.zong);
            leftposition.setText(String.valueOf(position + 1));
            if (loadType.equals("0")) {
                com.bumptech.glide.Glide.with(context).load("http://trade.example:8085/gridfs/" + bean)
                        .into(img);
                container.addView(view);
            } else {
                com.bumptech.glide.Glide.with(context).load(bean).into(img);
                container.addView(view);
            }
            // A long press opens a bottom sheet offering to save the displayed image or cancel.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    View v = LayoutInflater.from(LookWordFileActivity.this).inflate(R.layout.save_img,
                            null);
                    final Dialog dialog = new Dialog(LookWordFileActivity.this);
                    dialog.setContentView(v);
                    dialog.setCanceledOnTouchOutside(true);

                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM);
                    Rect windowRect = new Rect();
                    window.getDecorView().getWindowVisibleDisplayFrame(windowRect);
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setAttributes(lp);
                    dialog.show();

                    TextView btnSave = (TextView) v
                            .findViewById(R.id.save_img);
                    TextView btnBrowserGallery = (TextView) v
                            .findViewById(R.id.cancel_img);

                    // 取消
                    btnBrowserGallery.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // Saving needs write permission; the dialog closes only when the check passes.
                    // The bitmap comes from the view's drawing cache and is written off the main
                    // thread by SaveImageTask.
                    btnSave.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (WindowPermissionCheck.WriteExternalStoragePermission(LookWordFileActivity.this)) {
                                //保存图片  获取imageview中的bitmap
                                img.setDrawingCacheEnabled(true);
                                Bitmap drawingCache = img.getDrawingCache();//获取imageview中的bitmap
                                if (drawingCache != null) {//保存图片
                                    SaveImageTask saveImageTask = new SaveImageTask();
                                    saveImageTask.execute(new Bitmap[]{Bitmap.createBitmap(drawingCache)});
                                } else {
                                    showCusToast(getResources().getString(R.string.save_picture_failed));
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    // Returning true consumes the long press, so no click is delivered afterwards.
                    return true;//true：避免调用onclick事件
                }
            });
            return view;
        }

        /**
         * Removes exactly the view instantiateItem returned, which isViewFromObject accepts
         * because that view itself is the page key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

    }

    /**
     * Only RESULT_OK results are handled, and gallery and camera results take the same path: the
     * first selected item's real path replaces list, loadType becomes "1" so the adapter loads it
     * locally, the pager is rebuilt and the file is uploaded. The break inside each loop stops
     * after the first item, so any further selections are ignored.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectListPhoto = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectListPhoto) {
                        String img = media.getRealPath();
                        loadType = "1";
                        list = null;
                        list = new ArrayList<>();
                        list.add(img);
                        viewpager.setAdapter(new ImageAdapter(LookWordFileActivity.this));
                        try {
                            file = new File(img);
                            if (file == null) {
                                return;
                            }
                            fileName = getAllFileName(img);
                            getDatafromnet(file);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // 拍照结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        String img = media.getRealPath();
                        loadType = "1";
                        list = null;
                        list = new ArrayList<>();
                        list.add(img);
                        viewpager.setAdapter(new ImageAdapter(LookWordFileActivity.this));
                        try {
                            file = new File(img);
                            if (file == null) {
                                return;
                            }
                            fileName = getAllFileName(img);
                            getDatafromnet(file);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * Returns the text after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no
     * '/' gives null.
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
     * Downloads the document into the cache file and hands it to the file view. A zero-length file
     * left by an earlier failed attempt is deleted before the request starts.
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        showNetLoadingProgressDialog(null);
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists() && cacheFile.length() <= 0) {//如果下载失败就删除本地文件
            cacheFile.delete();
        }

        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "文件下载失败");
                File cacheFile = getCacheFile(url);
                if (cacheFile.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    cacheFile.delete();
                }
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        hideNetLoadingProgressDialog();
                        return;
                    }
                    is = body.byteStream();
                    File cacheFile = getCacheFile(url);
                    File cacheDir = getCacheDir(url);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + cacheDir.toString());
                    }
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                        Log.e(TAG, "创建缓存文件： " + cacheFile.toString());
                    }
                    fos = new FileOutputStream(cacheFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    //下载完成 ，展示文件
                    fos.flush();
                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    //加载本地文件
                    mSuperFileView2.displayFile(cacheFile);
                } catch (Exception e) {
                    hideNetLoadingProgressDialog();
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                } finally {
                    hideNetLoadingProgressDialog();
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
                hideNetLoadingProgressDialog();
            }
        });

    }

    /**
     * Fixed "yumibao" folder on external storage; the url argument does not affect the result.
     */
    private File getCacheDir(String url) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
    }

    /**
     * Builds the cache path as the "yumibao" folder plus the current date in the pattern
     * "yyyy年MM月dd" plus the base name of the name extra, with no separator between the two. For
     * example, name "docs/plan.doc" gives ".../yumibao/" + the formatted date + "plan.doc". The
     * url is not used, so every download on the same day with the same name shares one file, and a
     * null name adds the text "null".
     */
    private File getCacheFile(String url) {
        File file;
        //给本地创建文件
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        Date date = new Date(System.currentTimeMillis());
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                "yumibao/" + sdf.format(date) + baseFileName(name));
        return file;
    }

    /**
     * Keeps only the last path segment, e.g. "a/b/c.doc" gives "c.doc"; null passes through as
     * null.
     */
    private static String baseFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Writes a bitmap to external storage in the background and reports the outcome with a toast
     * on the main thread.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        /**
         * Saves as a full-quality JPEG named by the current time in milliseconds inside the
         * "yumibao" folder. The result text starts as the failure message and switches to the
         * success message, carrying the folder path, only after the write completes. A media-scan
         * broadcast then asks the system to index the file so it appears in gallery apps.
         */
        protected String doInBackground(Bitmap... params) {
            String result = getResources().getString(R.string.save_picture_failed);
            File outFile = null;
            FileOutputStream fileOutputStream = null;
            try {
                String sdCardDir = Environment.getExternalStorageDirectory().toString();
                File outFileFolder = new File(sdCardDir + "/" + "yumibao");
                if (!outFileFolder.exists()) {
                    outFileFolder.mkdirs();
                }
                outFile = new File(outFileFolder.getAbsolutePath(), new java.util.Date().getTime() + ".jpg");
                fileOutputStream = new FileOutputStream(outFile);
                Bitmap bitmap = params[0];
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                result = getResources().getString(R.string.save_picture_success, outFileFolder.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(outFile);
            intent.setData(uri);
            sendBroadcast(intent);
            return result;
        }

        /**
         * Runs on the main thread, which is why the toast is shown here rather than in
         * doInBackground.
         */
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开文件的方式
     */
    @SuppressLint("WrongConstant")
    public static void openFileByPath(Context context, String path) {
        // Shares a downloaded file through a system chooser; a null context or path does nothing.
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 4.0以后平台兼容
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        //遍历类型，寻找匹配
        String type = "";
        // First MATCH_ARRAY entry whose suffix occurs anywhere in the path wins; because the match
        // is case-sensitive, "x.JPG" skips ".jpg", reaches ".JPG" and yields "image/jpeg".
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (path.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }
        if (type.contains("jpg") || type.contains("png") || type.contains("jpeg") || type.contains("JPG")
                || type.contains("PNG") || type.contains("JPEG")) {
            File file = new File(path);
            Intent share = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判读版本是否在7.0以上
                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file); //私有目录的路径
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)); //传输图片或者文件 采用流的方式
            }
            share.setType("image/*");   //分享图片
            final Intent sendIntent = Intent.createChooser(share, "分享");
            // The chooser starts only if some app can handle the share intent; otherwise nothing
            // happens.
            if (share.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(sendIntent);
            }
        } else {
            File file = new File(path);
            Intent share = new Intent(Intent.ACTION_SEND);
            // Same URI choice as the image branch: a FileProvider content URI with a read grant
            // from Android 7.0, a plain file URI before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判读版本是否在7.0以上
                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file); //私有目录的路径
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)); //传输图片或者文件 采用流的方式
            }
            share.setType(type);   //分享文档
            final Intent sendIntent = Intent.createChooser(share, "分享");
            if (share.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(sendIntent);
            }
        }
    }

    /**
     * Bridge from the file view's callback to the download; it uses the filePath field rather than
     * any value from the view.
     */
    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {
        //从网络上下载文件
        downLoadFromNet(filePath, mSuperFileView2);
    }

    /**
     * 根据文件名称判断文件的类型
     *
     * @param paramString
     * @return
     */
    private String getFileType(String paramString) {
        // Returns the text after the last '.', e.g. "a.b.docx" gives "docx"; an empty name or one
        // without a dot gives "".
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return "";
        }
        Log.e(TAG, "paramString:" + paramString);
        String str = paramString;
        int i = str.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return "";
        }
        str = str.substring(i + 1);
        Log.e(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * Back closes the screen; share downloads the file named by moid under the base name of the
     * name extra; the download row only shows a toast naming the local folder; the action label
     * opens the photo menu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_share:
                showNetLoadingProgressDialog(null);
                String url = "http://trade.example:8085/gridfs/" + moid;
                downLoad(url, baseFileName(name));
                break;
            case R.id.rl_download:
                showCusToast("已保存在本地 yumibao 文件夹中");
                break;
            case R.id.tv_name:
                showAvatarDialog();
                break;
        }
    }

    /**
     * Downloads on a new thread with a 5 s connect and 10 s read timeout; any status other than
     * 200 is turned into an IOException so that it follows the same failure path.
     */
    private void downLoad(final String path, final String FileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000);//设置请求过时的时间
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            FileUtils fileUtils = new FileUtils();
                            // FileUtils.createFile decides where the bytes go, while the path
                            // handed to openFileByPath is built separately from external storage +
                            // "/yumibao/" + FileName, so the two must point to the same file.
                            outputStream = new FileOutputStream(fileUtils.createFile(FileName));
                            int len = 0;
                            byte[] buffer = new byte[1024];
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                        }
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                            String savePath = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                            hideNetLoadingProgressDialog();
                            openFileByPath(LookWordFileActivity.this, savePath + FileName);
                        }
                    } else {
                        throw new IOException("response code: " + conn.getResponseCode());
                    }
                } catch (Exception e) {
                    // The failure toast is posted to the UI thread because this code runs on the
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCusToast("图片下载失败!");
                        }
                    });
                    hideNetLoadingProgressDialog();
                    e.printStackTrace();
                } finally {
                    // Streams and the connection are released whether or not the download
                    // succeeded.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Bottom sheet offering the camera, a single-image gallery pick or cancel; both picks return
     * through onActivityResult.
     */
    public void showAvatarDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect windowRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(windowRect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        dialog.show();

        TextView btnTakePhoto = (TextView) view
                .findViewById(R.id.photo_menu_take_photo);
        TextView btnBrowserGallery = (TextView) view
                .findViewById(R.id.photo_menu_browser_gallery);
        TextView btnCancel = (TextView) view
                .findViewById(R.id.photo_menu_cancel);

        //拍照图片
        btnTakePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera opens only once camera permission is confirmed, and the menu stays
                // open until then.
                if (WindowPermissionCheck.CameraPermission(LookWordFileActivity.this)) {
                    dialog.dismiss();
                    PictureSelector.create(LookWordFileActivity.this).openCamera(SelectMimeType.ofImage())
                            .forResultActivity(909);

                }
            }
        });

        // 从相册选取图片
        btnBrowserGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Limits the pick to one image and uses CHOOSE_REQUEST, which onActivityResult
                // matches to upload the result.
                PictureSelector.create(LookWordFileActivity.this).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        // 取消
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
