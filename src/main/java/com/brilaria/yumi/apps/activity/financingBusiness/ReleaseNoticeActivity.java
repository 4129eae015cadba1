/*
 * Shows an attachment named by the launching Intent's "id" and "name" extras, either as a document
 * or as a swipeable image. Names containing "pdf", "PDF" or "doc" are fetched through
 * LoadFileModel into a cache file under the external storage "yumibao" folder and passed to
 * SuperFileView2. SuperFileView2 asks for the file through a listener once show() is called. Other
 * names are loaded by Glide straight from the server into a one-page ViewPager. The download
 * button fetches the file again on a background thread and opens a share chooser for it, and a
 * long press on an image can save its rendered bitmap as a JPEG through an AsyncTask.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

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
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FileListBean;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.view.photoview.PhotoView;
import com.brilaria.zhiying.yumi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the back bar and the download text itself, so both views share the single
 * onClick switch below.
 */
public class ReleaseNoticeActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewpager;
    private static final String[][] MATCH_ARRAY = {
            {".doc", "application/msword"},
            {".docx", "application/msword"},
            {".xls", "application/msword"},
            {".xlsx", "application/msword"},
            {".pdf", "application/pdf"},
            {".png", "image/png"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {"", "*/*"}
    };   //获取当前文件对应的Type值

    List<FileListBean.DataBean.ContentBean> list = null;

    private String filePath;
    private String name;
    private String attachmentName;
    private LinearLayout llBack;
    private TextView tvShare;
    /**
     * Image URLs for the ViewPager; getData fills it with exactly one entry in image mode, and it
     * stays null in document mode, which ImageAdapter.getCount treats as zero pages.
     */
    private ArrayList<String> lists;
    private SuperFileView2 mSuperFileView;
    private String loadType = "0";
    private String compressPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before getData, because getData toggles the visibility of viewpager
        // and mSuperFileView. Both name and attachmentName come from the same "name" extra, which
        // getData needs to be non-null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_notice);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        name = getIntent().getStringExtra("name");
        attachmentName = getIntent().getStringExtra("name");
        initView();
        getData();
    }

    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvShare = (TextView) findViewById(R.id.tv_download);
        mSuperFileView = (SuperFileView2) findViewById(R.id.down_super_view);
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    /**
     * Stores the remote document URL that getFilePathAndShowFile later downloads.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private void getData(){
        String attachmentId = getIntent().getStringExtra("id");
        // The mode is chosen only by substrings of the display name. For example, "plan.PDF" takes
        // the document branch and "photo.jpg" takes the image branch.
        if (name.contains("pdf") || name.contains("PDF") || name.contains("doc") || name.contains("docx")){
            viewpager.setVisibility(View.GONE);
            mSuperFileView.setVisibility(View.VISIBLE);
            String url = "http://docs.example:8088/gridfs/" + attachmentId;
            filePath = url;
            // SuperFileView2 calls back into this listener when it needs the file, so the download
            // is started by show() rather than by getData itself.
            mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
                @Override
                public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                    getFilePathAndShowFile(mSuperFileView2);
                }
            });
            setFilePath(filePath);
            mSuperFileView.show();
        }else{
            // In image mode the attachment URL is handed to Glide unchanged, and no local cache
            // file is written.
            String url = "http://files.example:8085/gridfs/" + attachmentId;
            lists = new ArrayList<>();
            compressPath = url;
            lists.add(compressPath);
            viewpager.setVisibility(View.VISIBLE);
            mSuperFileView.setVisibility(View.GONE);
            viewpager.setAdapter(new ImageAdapter(this));
        }
    }


    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2){
        // Uses the filePath field set in getData rather than a parameter, so getData must have run
        // first.
        downLoadFromNet(filePath, mSuperFileView2);
    }

    /**
     * 从网络上下载文件，下载完成后交给 mSuperFileView2 展示
     *
     * @param url
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        //1.根据 url 获取原始文件名
        final File cacheFile = getCacheFile(url);

        //查看本地文件，如果文件大小为0，说明之前下载错误，删除该文件
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            // A zero-length file left by an earlier failed write is removed before the request is
            // made.
            cacheFile.delete();
        }

        //请求网络，下载
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Streams the response body into the cache file, shows it, and in every path
                // closes both streams in the finally block.
                Log.e(TAG, "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                long total = 0;
                FileOutputStream fos = null;
                try {

                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // contentLength() is -1 when the server sends no length. In that case the
                    // logged progress below comes out negative.
                    final long total_length = body.contentLength();  //文件总大小

                    //生产文件
                    File dir = getCacheDir(name);
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + dir.toString());
                    }
                    // The written file's path is derived from the display name, hashed through
                    // AndroidHelper.hashKey and given the name's extension, so the same name
                    // always maps to the same file.
                    File file = getCacheFile(name);
                    Log.e(TAG, "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    fos = new FileOutputStream(file);
                    int count = 0;
                    // Copies in 2048-byte chunks until read() returns -1, keeping a running byte
                    // total for the log.
                    while ((count = is.read(buf)) != -1) {
                        fos.write(buf, 0, count);
                        total += count;

                        // Progress is total divided by length, times 100, truncated. For example,
                        // 1024 of 4096 bytes logs 25.
                        Log.e(TAG, "写入缓存文件" + file.getName() + "进度: " + (int) ((total * 1.0f / total_length) * 100));
                    }

                    fos.flush();

                    //如果下载文件成功，第一步执行此处
                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    // The view is only given the file after the whole body has been flushed to
                    // disk.
                    mSuperFileView2.displayFile(file);

                    hideNetLoadingProgressDialog();

                } catch (Exception e) {

                    hideNetLoadingProgressDialog();

                    //如果下载文件失败，第一步执行此处
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                    // A partly written file is deleted so that it is not later taken for a
                    // complete download.
                    getCacheFile(name).delete();
                    Toast.makeText(ReleaseNoticeActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                } finally {
                    hideNetLoadingProgressDialog();

                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the dialog is hidden and any cache file for this URL is
                // removed. No toast is shown here, unlike the exception path above.
                hideNetLoadingProgressDialog();
                Log.e(TAG, "文件下载失败");
                File file = getCacheFile(url);
                if (file.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    file.delete();
                }
            }
        });

    }

    private File getCacheDir(String url) {
            // Always returns the fixed "yumibao" folder on external storage; the argument does not
            // affect the result.
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
    }

    private File getCacheFile(String name) {
        // Builds the path as that folder plus getFileName(name), so every cached file sits
        // directly in the folder.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/" + getFileName(name));
        Log.e(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String url) {

        // The extension comes from getFileType. For example, "a.pdf" gives hashKey("a.pdf") +
        // ".pdf", and a name without a dot yields a trailing "." with an empty extension.
        return AndroidHelper.hashKey(url) + "." + getFileType(url);
    }
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString" + "---->null");
            return str;
        }
        Log.e(TAG, "paramString:" + paramString);

        // Takes the text after the last dot, so "report.v2.docx" returns "docx". A missing dot
        // returns "" and so does an empty or null input.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.e(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }
    @Override
    public void onClick(View v) {
        // The back bar closes the screen, and the download text fetches the attachment through a
        // separate download endpoint and then offers to share it.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_download:
                String id = getIntent().getStringExtra("id");
                String url = "http://files.example:8085/gridfs/download/" + id;
                downLoad(url,name);
                break;
        }
    }

    public void downLoad(final String path, final String fileName){
        // Network I/O runs on a new plain thread because HttpURLConnection blocks. The thread is
        // not tied to the activity's lifecycle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 5000 ms. A timeout throws, which is
                    // caught and only printed below.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    //设置请求头
                    conn.setRequestProperty("Charset", "UTF-8");
                    //设置请求方式
                    conn.setRequestMethod("GET");
                    // Any status other than 200 silently skips writing and sharing the file.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream received = conn.getInputStream();
                        FileOutputStream fos = null;
                        try {
                        //把得到的字节写入文件
                        if (received != null) {
                            FileUtils fileUtils = new FileUtils();
                            // Writes to the file FileUtils.createFile returns for this name. The
                            // share step afterwards assumes that file is "yumibao/" plus the same
                            // name.
                            fos = new FileOutputStream(fileUtils.createFile(fileName));
                            int ch = 0;
                            byte[] buffer = new byte[1024];
                            while ((ch = received.read(buffer)) != -1) {
                                fos.write(buffer, 0, ch);
                            }
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            String dir = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                            // Sharing happens only after the stream is flushed and closed, so the
                            // receiving app sees the whole file. The later close in finally then
                            // runs on an already closed stream and is harmless.
                            openFileByPath(ReleaseNoticeActivity.this, dir + fileName);
                        }
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            if (received != null) {
                                try {
                                    received.close();
                                } catch (IOException e) {
                                }
                            }
                            conn.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    private void openFileByPath(Context context, String docPath) {
        if (context == null || docPath == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "";
        for (int i = 0; i < MATCH_ARRAY.length; i++) { // 获取当前文件对应的Type值。
            if (docPath.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }
        if(attachmentName.contains("jpg") || attachmentName.contains("png")|| attachmentName.contains("jpeg")||
                attachmentName.contains("JPG") || attachmentName.contains("PNG") || attachmentName.contains("JPEG")){
            Intent intent2;
            File imageFile = new File(docPath);
            intent2 = new Intent(Intent.ACTION_SEND);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", imageFile);
                intent2.putExtra(Intent.EXTRA_STREAM,imageUri);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else{
                intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            }

            intent2.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent2, "分享");
            // The chooser is only started when some app can take ACTION_SEND for this type.
            // Otherwise nothing happens and no message is shown.
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooserIntent);
            }
            return;
        }else {
            Intent intent2;
            File file = new File(docPath);
            intent2 = new Intent(Intent.ACTION_SEND);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", file);
                intent2.putExtra(Intent.EXTRA_STREAM,imageUri);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else{
                intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            // Non-image files are shared with the type taken from MATCH_ARRAY, so receivers are
            // filtered by extension.
            intent2.setType(type);
            Intent chooserIntent = Intent.createChooser(intent2, "分享");
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooserIntent);
            }
            return;
        }
    }

    /**
     * Pager over the URLs in lists. Each page inflates a zoomable PhotoView, shows its 1-based
     * index and loads the image with Glide.
     */
    class ImageAdapter extends PagerAdapter {
        Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Guards against lists being null when the activity is in document mode.
            return lists != null ? lists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is returned by instantiateItem as its key, so identity
            // comparison is enough.
            return (arg0 == arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added, which keeps the container in step
            // with the pager.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String data = lists.get(position);
            View view = LayoutInflater.from(context).inflate(R.layout.img_browse, null);
            RelativeLayout displayBack = (RelativeLayout) view;
            PhotoView pic = (PhotoView) displayBack.findViewById(R.id.img_plan);
            TextView left = (TextView) displayBack.findViewById(R.id.leftposition);
            TextView zong = (TextView) displayBack.findViewById(R.id.zong);
            // Positions are zero-based, so the first page shows "1".
            int count = position + 1;

            left.setText(String.valueOf(count));
            Glide.with(context).load(data).into(pic);

            container.addView(view);

            // A long press opens a bottom sheet offering to save or cancel. It returns true so the
            // press is consumed and no click follows.
            pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    View m_menuWindowView = LayoutInflater.from(ReleaseNoticeActivity.this).inflate(R.layout.save_img, null);

                    // Full-width and wrap-content sizes, bottom gravity and a transparent
                    // background are applied through the window attributes before show().
                    final Dialog dialog = new Dialog(ReleaseNoticeActivity.this);
                    dialog.setContentView(m_menuWindowView);
                    dialog.setCanceledOnTouchOutside(true);//点击外部可取消
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM); //dialog显示在底部
                    Rect visibleR = new Rect();
                    View win = window.getDecorView();
                    win.getWindowVisibleDisplayFrame(visibleR);
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setAttributes(layoutParams);
                    dialog.show();
                    TextView saveImage = (TextView) m_menuWindowView.findViewById(R.id.save_img);
                    TextView cancleImg = (TextView) m_menuWindowView.findViewById(R.id.cancel_img);

                    cancleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    saveImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving goes ahead only when the write-storage permission check
                            // passes. Otherwise the dialog stays open.
                            if (WindowPermissionCheck.WriteExternalStoragePermission(ReleaseNoticeActivity.this)) {
                                // Takes the bitmap as currently drawn by the PhotoView from its
                                // drawing cache, rather than the original downloaded file.
                                pic.setDrawingCacheEnabled(true);
                                Bitmap bitmap = pic.getDrawingCache();
                                if (bitmap != null) {
                                    new SaveImageTask().execute(bitmap);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    return true;
                }
            });
            return view;
        }
    }

    /**
     * Parses a JSON string into FileListBean with Gson.
     */
    private FileListBean fileListBean(String data){
        return new Gson().fromJson(data, FileListBean.class);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            // Lets SuperFileView2 stop displaying its document when the screen is destroyed.
            mSuperFileView.onStopDisplay();
        }
    }
    /*
    * 保存图片
     **/
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        /**
         * Writes the bitmap as a JPEG at quality 100, named by the current time in milliseconds,
         * into the external "yumibao" folder. It then asks the media scanner to index the file and
         * returns a success or failure message. The message starts as the failure text and is
         * replaced only after the write completes.
         */
        @Override
        protected String doInBackground(Bitmap... params) {
            String result = "";
            String message = getResources().getString(R.string.save_picture_failed);
            File file = null;
            try {
                String sdcardPath = Environment.getExternalStorageDirectory().toString();
                File appDir = new File(sdcardPath + "/yumibao");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // A millisecond timestamp name keeps repeated saves from overwriting each other.
                file = new File(appDir.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    params[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The success string is formatted with the folder path, so the toast tells the
                // user where the image went.
                message = getResources().getString(R.string.save_picture_success, appDir.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE makes the new image appear in gallery
            // apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            result = message;
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so the toast can be shown here using
            // the application context.
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }
}
