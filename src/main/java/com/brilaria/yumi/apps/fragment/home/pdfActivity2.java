/*
 * Downloads a file named by an attachment id from the launching Intent and hands it to an external
 * viewer as a PDF. initData builds the download URL from the id extra, stores the name extra in a
 * field, and starts downLoadFromNet through getFilePathAndShowFile. LoadFileModel.loadPdfFile
 * performs the request. On success the body is streamed into a cache file under the yumibao
 * directory of external storage and opened with an ACTION_VIEW Intent; on failure that cache file
 * is deleted. getCacheFile builds the cache path from the current day and name, so every call on
 * the same day resolves to the same file.
 */
package com.brilaria.yumi.apps.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.zhiying.yumi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.sql.Date;
import java.text.SimpleDateFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class pdfActivity2 extends BaseActivity implements View.OnClickListener {
    private WebView webViewFilePre;
    private SuperFileView2 mSuperFileView;
    private InputStream stream;
    private HttpURLConnection connection;
    private ImageView imgBack;
    private String filePath;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();
        initData();
    }

    private void initView() {
        webViewFilePre = findViewById(R.id.wbv_file_pre);
        imgBack = findViewById(R.id.pdf_back);
        imgBack.setOnClickListener(this);

        WebSettings seting = webViewFilePre.getSettings();
        seting.setJavaScriptEnabled(true);
        seting.setAllowFileAccessFromFileURLs(true);
        seting.setAllowUniversalAccessFromFileURLs(true);

        webViewFilePre.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false makes this WebView load each navigated URL itself instead of
                // handing it to another app.
                return false;
            }
        });
    }

    private void initData() {

        String filepath = "http://www.host.example:8083/manage/infomanage/servlet/download?type=info&attachmentID=";

        // The id extra is appended as the attachmentID query value; a missing extra appends the
        // text null.
        filepath = filepath + getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        setFilePath(filepath);
        // The argument goes on to downLoadFromNet, which does not read it; the result is shown by
        // an external viewer.
        getFilePathAndShowFile(null);
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    private void getFilePathAndShowFile(final SuperFileView2 mSuperFileView2) {


        downLoadFromNet(this.filePath, mSuperFileView2);


    }

    /**
     * 从网络上下载文件
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        File file = getCacheFile(name);
        // A zero-length cache file is removed before the request; a non-empty one is kept and
        // later truncated by the FileOutputStream that writes the new download.
        if (file.exists() && file.length() <= 0) {
            file.delete();
        }

        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                try {

                    ResponseBody body = response.body();
                    // A null body ends the callback before any file work; the finally block still
                    // runs and hides the progress dialog.
                    if (body == null) {
                        return;
                    }
                    is = body.byteStream();

                    File file = getCacheFile(name);
                    File dir = getCacheDir(name);
                    // The directory must exist before FileOutputStream can open a file in it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + dir.toString());
                    }
                    File cacheFile = getCacheFile(name);
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                        Log.e(TAG, "创建缓存文件： " + cacheFile.toString());
                    }
                    fos = new FileOutputStream(file);

                    // Copies up to 2048 bytes per read until read returns -1 at end of stream; a
                    // 5000-byte body takes at least three reads.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // 下载完成
                    fos.flush();
                    Log.e(TAG, "文件下载成功,准备展示文件。");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type is set to application/pdf whatever the content is, so the
                    // system offers apps that handle PDF.
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    // A failure while writing or starting the viewer is only logged; unlike
                    // onFailure, this path leaves the partly written file in place.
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
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideNetLoadingProgressDialog();
                Log.e(TAG, "文件下载失败");

                // On a transport failure, the cache file resolved for today and name is deleted if
                // it exists.
                File file = getCacheFile(name);
                if (file.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    file.delete();
                }

            }
        });


    }

    private File getCacheDir(String url) {
        // Returns the same yumibao directory at the external storage root for any argument.
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
        return cacheDir;
    }

    /**
     * 获取缓存文件
     *
     * @param url
     * @return
     */
    private File getCacheFile(String url) {
        // The current day, formatted with Chinese unit characters, prefixes name, so the resolved
        // file changes with the device date and a download on another day does not reuse an
        // earlier file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
        // Reads the name field, not its argument. getName() keeps only the text after the last
        // slash, so a name containing a slash also loses the date prefix; a null name gives a file
        // ending in null.
        File cacheFile = new File(cacheDir, new File(str + name).getName());
        return cacheFile;
    }

    private String getFileName(String url) {
        return AndroidHelper.hashKey(url) + "." + getFileType(url);
    }

    private String getFileType(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return "";
        }
        Log.e(TAG, "paramString:" + paramString);
        String str = "";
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pdf_back:
                finish();
                break;
        }
    }

    // activity生命周期
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

}
