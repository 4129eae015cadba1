/*
 * Shows one contract attachment, chosen by the id in the launching intent, either as a zoomable
 * image in a ViewPager or through SuperFileView2 for other documents, and lets the user save or
 * share it. onCreate calls initView, which opens a loading dialog and calls getData, and getData
 * picks the display path from the attachment name. Documents are streamed through Retrofit into a
 * hash-named cache file under the external-storage folder yumibao before display. The share button
 * downloads the file again on a plain thread and passes it to a share chooser. Long-pressing an
 * image saves its rendered bitmap as a JPEG in the background, and whichever branch finishes
 * closes the loading dialog.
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
import com.brilaria.yumi.apps.bean.QualityReportBean;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractDetailActivity extends BaseActivity implements View.OnClickListener {
    //图片地址列表
    private ArrayList<String> list;
    private ViewPager viewpager;
    private TextView tvTitle;
    private LinearLayout llBack;
    private String name;
    private String attachmentName;
    private String attachmentId;
    private TextView tvNoData;
    private TextView tvSharePdf;
    private SuperFileView2 mSuperFileView;
    private String filePath; //加载的文件路径
    /**
     * Stamp pattern with no separator between day and hour; date is formatted once, when the
     * activity object is constructed.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new java.util.Date());
    //图片地址
    private String compressPath = null;

    /**
     * Extension-to-MIME pairs scanned in order with String.contains, so the first hit wins: a
     * ".docx" name already matches ".doc". The final empty extension is contained in every string,
     * so it acts as the fallback when nothing else matches.
     */
    private static final String[][] MATCH_ARRAY = {
            {".doc", "application/msword"}, {".docx", "application/msword"}, {".xls", "application/msword"},
            {".xlsx", "application/msword"},{".pdf", "application/pdf"}, {".png", "image/png"},
            {".jpeg", "image/jpeg"},{".jpg", "image/jpeg"}, {"", "*/*"}};


    private String fileName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin_contract_details);

        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {

        // Every view must be bound and both click listeners set before getData runs, because
        // getData toggles viewpager and mSuperFileView visibility straight away.
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvSharePdf = (TextView) findViewById(R.id.tv_share_pdf);
       tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llBack.setOnClickListener(this);
        tvSharePdf.setOnClickListener(this);

        mSuperFileView = (SuperFileView2) findViewById(R.id.mSuperFileView);
        // The dialog opened here is closed by the image branch of getData or, for documents, by
        // the download callbacks in downLoadFromNet.
        showNetLoadingProgressDialog(null);

        getData();


    }

    /**
     * Reads the "name" and "attachmentId" extras and routes the attachment; a missing "name" extra
     * leaves attachmentName null and the contains calls below throw.
     */
    private void getData() {

        attachmentName = getIntent().getStringExtra("name");
        attachmentId = getIntent().getStringExtra("attachmentId");

        String url = "http://files.example:8085/gridfs/" + attachmentId;



        String tempType = "";
        // Finds the first MATCH_ARRAY extension contained in the name. For "plan.jpg", ".doc",
        // ".docx", ".xls", ".xlsx", ".pdf", ".png" and ".jpeg" fail and ".jpg" is taken; for a
        // name with no listed extension the empty fallback gives tempType "".
        for (String[] temp : MATCH_ARRAY){
            if (attachmentName.contains(temp[0])){
                tempType = temp[0];
                break;
            }
        }


        // Only lower-case image names take the image path; "PHOTO.JPG" falls through to the
        // document viewer.
        if (attachmentName.contains("png") ||attachmentName.contains("jpeg") || attachmentName.contains("jpg")){

            hideNetLoadingProgressDialog();

            mSuperFileView.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            list = null;

            list = new ArrayList<>();
            // The image URL is the file-server URL plus the matched extension, e.g. id "abc" with
            // "plan.jpg" gives ".../gridfs/abc.jpg"; list must hold it before the adapter is set,
            // since getCount reads list.
            this.compressPath = url+tempType;
            list.add(compressPath);
            ImageAdapter adapter = new ImageAdapter(this);
            viewpager.setAdapter(adapter);
            hideNetLoadingProgressDialog();

        }else {
            mSuperFileView.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);

            // Every non-image attachment is requested with ".pdf" appended, whatever its real
            // type, and getFileType later turns that suffix into the cache file's extension.
            filePath = url+".pdf";

            // Downloading is started from this callback, so the fetch happens when SuperFileView2
            // asks for the file rather than here.
            mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
                @Override
                public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                    getFilePathAndShowFile(mSuperFileView2);
                }
            });

            // filePath must be set before show(), because getFilePathAndShowFile reads the field
            // when the listener fires.
            setFilePath(filePath);
            mSuperFileView.show();
        }


    }

    /**
     * Pages over the list field of the enclosing activity, so it shows nothing until getData fills
     * list.
     */
    class ImageAdapter extends PagerAdapter {

        Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages so the pager can render before getData sets it.
            return list != null ? list.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem, which returns the page layout itself as the key object.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is an img_browse layout with the 1-based position in leftposition and the
            // image loaded asynchronously by Glide.
            String imageUrl = list.get(position);
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
            PhotoView img = (PhotoView) layout.findViewById(R.id.img_plan);
            TextView t = (TextView) layout.findViewById(R.id.leftposition);
            TextView z = (TextView) layout.findViewById(R.id.zong);

            t.setText(String.valueOf(position + 1));
            Glide.with(context).load(imageUrl).into(img);
            container.addView(layout);


            // Long-press opens a full-width dialog pinned to the screen bottom, with save and
            // cancel actions.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    View saveLayout = LayoutInflater.from(ContractDetailActivity.this).inflate(R.layout.save_img, null);

                    final Dialog BottomDialog = new Dialog(ContractDetailActivity.this);
                    BottomDialog.setContentView(saveLayout);
                    BottomDialog.setCanceledOnTouchOutside(true);

                    Window dialogWindow = BottomDialog.getWindow();

                    WindowManager.LayoutParams params = dialogWindow.getAttributes();

                    // Gravity, MATCH_PARENT width and WRAP_CONTENT height only take effect once
                    // the edited params are written back by setAttributes below.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    //获取屏幕尺寸
                    Rect rect = new Rect();
                    View view = dialogWindow.getDecorView();
                    view.getWindowVisibleDisplayFrame(rect);

                    //设置宽高,宽度为全屏，高度为只为view高度
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    dialogWindow.setAttributes(params);
                    BottomDialog.show();

                    TextView tvSave = (TextView) saveLayout.findViewById(R.id.save_img);
                    TextView tvCancel = (TextView) saveLayout.findViewById(R.id.cancel_img);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BottomDialog.dismiss();
                        }
                    });

                    tvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Saves only when the permission check returns true; otherwise the
                            // dialog stays open.
                            if (WindowPermissionCheck.WriteExternalStoragePermission(ContractDetailActivity.this)) {
                                // With the drawing cache enabled, getDrawingCache yields the
                                // bitmap as currently rendered on screen, including any zoom,
                                // instead of the original file; a null result skips saving.
                                img.setDrawingCacheEnabled(true);
                                Bitmap drawingCache = img.getDrawingCache();
                                if (drawingCache != null) {
                                    new SaveImageTask().execute(drawingCache);
                                }
                                BottomDialog.dismiss();
                            }

                        }
                    });

                    return true;
                }
            });

            return layout;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Downloads the attachment from path on a new thread into a file named after the last segment
     * of FileName, then shares it. For FileName "docs/contract.pdf", localName is "contract.pdf".
     */
    private void downLoad(final String path, final String FileName){

        final String localName = new File(FileName).getName();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    URL url = new URL(path);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Waits at most 5 s to connect and 10 s between reads; a timeout lands in the
                    // outer catch.
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.setRequestMethod("GET");
                    // Any status other than 200 skips writing, shows a failure toast on the UI
                    // thread and closes the dialog.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        InputStream inputStream = urlConnection.getInputStream();
                        FileOutputStream out = null;
                        try {
                        if (inputStream != null){

                            FileUtils fileUtils = new FileUtils();
                            out = new FileOutputStream(   fileUtils.createFile(localName) );

                            byte[] b = new byte[1024];
                            int c =0;
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((c = inputStream.read(b)) != -1){
                                out.write(b,0,c);
                            }
                        }

                        if (out != null){
                            out.flush();
                            out.close();
                            // The share path is rebuilt as external storage plus "/yumibao/" plus
                            // localName, so sharing works only if fileUtils.createFile wrote the
                            // file at that location.
                            String dirPath = Environment.getExternalStorageDirectory().toString()+"/yumibao/";

                            hideNetLoadingProgressDialog();
                            openFileByPath(ContractDetailActivity.this,dirPath+localName);

                        }
                        } finally {
                            // The finally block releases the stream, input and connection on every
                            // exit, including after the explicit close above.
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                            urlConnection.disconnect();
                        }
                    } else {
                        urlConnection.disconnect();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCusToast("图片下载失败!");
                            }
                        });
                        hideNetLoadingProgressDialog();
                    }

                } catch (Exception e) {


                    showCusToast("图片下载失败!");
                    hideNetLoadingProgressDialog();

                    e.printStackTrace();

                }
            }
        }).start();



    }


    /**
     * Shares the downloaded file with ACTION_SEND through a chooser; intent and type are computed
     * here, but the branch below decides the MIME type from attachmentName, not from path.
     */
    private void openFileByPath(Context context, String path){    // 分享下载的文件，图片与其它文件使用不同的类型
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时访问权限
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        String type = "";
        for (String[] temp : MATCH_ARRAY){
            if (path.contains(temp[0])){
                type = temp[1];
                break;
            }
        }

        if (attachmentName.contains("jpg") ||attachmentName.contains("png") ||  attachmentName.contains("jpeg") ||
                attachmentName.contains("JPG") ||attachmentName.contains("PNG") ||  attachmentName.contains("JPEG") ){

            File file = new File(path);
            Intent intent2 = new Intent(Intent.ACTION_SEND);//发送多样式的意图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//兼容android7.0
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", file);
                intent2.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            }
            intent2.setType("image/*");  //分享图片
            Intent chooser = Intent.createChooser(intent2, "分享");
            // The chooser starts only if some app can handle the send intent; otherwise nothing
            // happens and no error is shown.
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }
        }else {

            File file = new File(path);
            Intent intent2 = new Intent(Intent.ACTION_SEND);//发送多样式的意图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//兼容android7.0
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", file);
                intent2.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            }
            intent2.setType("application/msword");  //其它文件

            Intent chooser = Intent.createChooser(intent2, "分享");
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }

        }

    }

    public void setFilePath(String fileUrl) {
        this.filePath = fileUrl;
    }

    /**
     * Called when SuperFileView2 asks for its file; it downloads filePath and hands the result
     * back to the same view.
     */
    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {

        //下载网络文件并在线展示
        downLoadFromNet(filePath, mSuperFileView2);

    }




    /**
     * Streams url into its hash-named cache file and displays it in mSuperFileView2 once fully
     * written. A previous zero-byte cache file is removed first, and a non-empty one is
     * overwritten by the new download.
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        File fileCache = getCacheFile(url);
        // 如果缓存的是一个0大小文件，删掉
        if (fileCache.exists() && fileCache.length() <= 0) {
            fileCache.delete();
        }

        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBody) {
                Log.e(TAG, "下载文件-->onResponse");
                byte[] arrayOfByte = new byte[2048]; // 缓冲区
                int len = 0; // 输入流读取的文件长度
                int progress = 0; // 当前下载进度
                long progressCount = 0; // 当前下载长度
                FileOutputStream fos = null; // 写入文件流
                InputStream is = null;
                long fileLength = 0;
                try {
                    is = responseBody.body().byteStream(); // Http Get响应的输入字节流
                    // contentLength is -1 when the server sends no length, so the progress figure
                    // below serves only the log.
                    fileLength = responseBody.body().contentLength();  // Http头信息获取文件大小（fileLength）
                    // 创建缓存文件
                    File cacheDir = getCacheDir(url);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + cacheDir.toString());
                    }
                    // Looked up again from url, giving the same path as the file checked before
                    // the request.
                    File fileCache = getCacheFile(url);
                    Log.e(TAG, "创建缓存文件： " + fileCache.toString());
                    if (!fileCache.exists()) {
                        fileCache.createNewFile();
                    }
                    fos = new FileOutputStream(fileCache);
                    while ((len = is.read(arrayOfByte)) != -1) {
                        fos.write(arrayOfByte, 0, len);
                        progressCount += len;
                        // Float arithmetic means a zero length gives Infinity rather than an
                        // exception; e.g. 512000 of 1024000 bytes logs 50.
                        progress = (int) (progressCount * 1f / fileLength * 100);
                        Log.e(TAG, "写入缓存文件" + fileCache.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    // Display happens only after the whole body is written and flushed; any
                    // exception, including a null body on an error status, shows a failure toast
                    // instead.
                    mSuperFileView2.displayFile(fileCache);
                    hideNetLoadingProgressDialog();
                } catch (Exception e) {
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                    showCusToast("文件下载失败!");
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }

                    // Runs on both success and error, so the dialog is always closed after a
                    // response.
                    hideNetLoadingProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                hideNetLoadingProgressDialog();
                Log.e(TAG, "文件下载失败");
                // Deletes any partial or stale cache file for this url after a network failure.
                File fileCache = getCacheFile(url);
                if (fileCache.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    fileCache.delete();
                }
            }
        });
    }

    // 自定义缓存文件夹
    private File getCacheDir(String url) {
        // Downloaded documents, shared files and saved images all use this external-storage
        // folder, whatever url is passed.
        File dir = new File(    Environment.getExternalStorageDirectory().getAbsolutePath()+ "/yumibao/");//缓存的目录
        return dir;
    }

    private File getCacheFile(String url) {
        // Example: an url ending in ".pdf" maps to "/yumibao/<hashKey(url)>.pdf" under external
        // storage.
        File file = new File( Environment.getExternalStorageDirectory().getAbsolutePath()+ "/yumibao/"+ getFileName(url));
        Log.e(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String url) {
        return AndroidHelper.hashKey(url) + "." + getFileType(url);
    }

    /**
     * Returns the text after the last '.', e.g. "a.b.pdf" gives "pdf"; a null or empty string, or
     * one with no dot, gives "".
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return str;
        }
        Log.e(TAG, "paramString:" + paramString);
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
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            // Shares through a separate download endpoint that uses the same attachment id and the
            // original attachment name as the local file name.
            case R.id.tv_share_pdf:

                    showNetLoadingProgressDialog(null );
                    //先下载再分享
                    downLoad("http://files.example:8085/gridfs/download/"+attachmentId,attachmentName);

                break;

        }
    }

    /**
     * Parses a JSON string into a QualityReportBean with a fresh Gson instance.
     */
    private QualityReportBean qualityReportBean(String json) {
        QualityReportBean qualityReportBean = new Gson().fromJson(json, QualityReportBean.class);
        return qualityReportBean;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            // Tells the document view to stop displaying when the activity is destroyed; the null
            // check covers a destroy before initView bound the view.
            mSuperFileView.onStopDisplay();
        }
    }

    /**
     * Writes a bitmap to a timestamp-named JPEG in the yumibao folder off the UI thread and
     * reports the outcome string in a toast.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... params) {
            // Starts as the failure message and becomes the success message only after the bitmap
            // is written and the stream closed.
            String result = getResources().getString(R.string.save_picture_failed);

            File file = null;
            try {
                String sdCardDir = Environment.getExternalStorageDirectory().toString();
                File appDir = new File(sdCardDir + "/yumibao");
                if (!appDir.exists()) {
                    appDir.mkdirs();

                }

                // Naming by the current time in milliseconds keeps repeated saves from overwriting
                // each other.
                file = new File(appDir.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // JPEG quality 100 is the highest setting; the finally block closes the stream
                    // even if compress or flush throws.
                    params[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                result = getResources().getString(R.string.save_picture_success, appDir.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
            }
            //保存完后通知图库更新数据
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast asks the media scanner to index the new file so it shows up in
            // the gallery.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, so the toast can be shown directly; the application context
            // keeps the toast independent of the activity.
            Toast.makeText(getApplicationContext(),s,Toast.LENGTH_SHORT).show();
        }

    }



}
