/*
 * Shows one contract, chosen by the "id" intent extra, either as a downloaded PDF or as
 * server-supplied HTML. getData(String) first asks the contract file list endpoint for type 8
 * files. If any exist, the first one's mongo id becomes a PDF URL that SuperFileView2 loads
 * through downLoadFromNet into a cache file. Otherwise getData() fetches the contract HTML, and
 * getMessage rewrites its images and loads it into the WebView. Every successful list response
 * then calls getAll, which fills list with type 5, 6 and 7 entries for the menu popup; the share
 * button downloads filePath on a worker thread and opens a share chooser. The fields filePath,
 * name, list and conid are written in network callbacks and read by click handlers, so those
 * handlers see nulls until the requests have returned.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.FileListBean;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so one onClick serves the back, menu and share views registered
 * in initView.
 */
public class ContractDetailWeb extends BaseActivity implements View.OnClickListener {

    private WebView viewContract;
    private LinearLayout llBack;
    private RelativeLayout rlShare, llWebView;
    private String ids = "";

    private String code = "";

    private String zrNum;
    private String goodType = "";
    private String partA = "";
    private String partB = "";
    private String no = "";


    private String state = "";
    /**
     * Set to "1" on the PDF branch and to "2" on the HTML branch of getData(String).
     */
    private String type;
    private TextView tvDown, tvTips, tvName, tvATips, tvMenu;
    private SuperFileView2 mSuperFileView;
    /**
     * Remote PDF URL built in getData(String). getFilePathAndShowFile and the share click both
     * read it, so it stays null until a type 8 file has been found.
     */
    private String filePath;
    /**
     * Contract id from the "id" extra. It is sent to both list requests and the HTML view request,
     * and passed to FileListLookActivity.
     */
    private String conid;
    private String ctype;
    /**
     * Name of the first type 8 file. The share click uses it as the local file name.
     */
    private String name;
    private String price;
    private String fileName;
    private PopupWindow popWinForMoreOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail_web);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView starts the first network request, so the content view must already be set here.
        initView();

    }

    /**
     * Binds the views and registers the click handlers before any data exists, then reads the
     * extras and starts loading. A menu tap before getAll succeeds finds list null and is ignored.
     */
    private void initView() {

        rlShare = findViewById(R.id.rl_share);
        mSuperFileView = findViewById(R.id.mSuperFileView);

        tvDown = findViewById(R.id.tv_download);
        tvMenu = findViewById(R.id.tv_menu);
        tvDown.setOnClickListener(this);

        tvATips = findViewById(R.id.tv_sq);
        tvName = findViewById(R.id.tv_name);
        llWebView = findViewById(R.id.ll_item);


        viewContract = findViewById(R.id.view_contract);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        rlShare.setOnClickListener(this);

        conid = getIntent().getStringExtra("id");


        no = getIntent().getStringExtra("no");
        // Starts the chain: the type 8 list request, then either the PDF or the HTML path, then
        // getAll.
        getData(conid);

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Null until getAll gets a successful response. After that it holds only the type 5, 6 and 7
     * entries, possibly none. onClick treats null as "not loaded" and an empty list as "nothing to
     * show".
     */
    List<FileListBean.DataBean.ContentBean> list = null;

    /**
     * Requests every file of the contract, with the type parameter left empty, and keeps the
     * supplement entries. Errors are ignored, so list stays null and the menu tap stays inert.
     */
    private void getAll(String s) {
        String tradeToken =
                SharedPreferencesUtil.getinstance(this)
                                     .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://api.example:8085/spot/contractFile/list?")
                .addParams("token", tradeToken)
                .addParams("contract_id", s)//合同id
                .addParams("type", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FileListBean listBean = fileListBean(response);
                        if (listBean.isSuccess()) {
                            // Each successful response replaces list with a new one, even when the
                            // server returns no content. An unsuccessful response leaves the
                            // previous value, initially null.
                            list = new ArrayList<>();
                            if (listBean.getData().getContent().size() > 0) {

                                // Any returned file shows the menu and hides tvDown. This runs
                                // after getData(String) has set visibility, so it overrides the
                                // PDF branch, which had hidden tvMenu.
                                tvMenu.setVisibility(View.VISIBLE);
                                tvDown.setVisibility(View.GONE);


                                for (int i = 0; i < listBean.getData().getContent().size(); i++) {
                                    // Only types 5, 6 and 7 are kept; the adapter labels each of
                                    // them and opens FileListLookActivity for them.
                                    if (listBean.getData().getContent().get(i).getType().equals("5") || listBean.getData().getContent()
                                                                                                               .get(i).getType().equals(
                                            "6") || listBean.getData().getContent()
                                                            .get(i).getType().equals(
                                            "7")) {
                                        list.add(listBean.getData().getContent().get(i));
                                    }


                                }


                            }


                        }
                    }
                });
    }

    /**
     * Shows the loading dialog and lists the type 8 files for contract s. The dialog is hidden on
     * error, on an unsuccessful response and in the HTML branch. In the PDF branch it stays up for
     * downLoadFromNet's callbacks to hide.
     */
    private void getData(String s) {
        showNetLoadingProgressDialog(null);
        String tradeToken =
                SharedPreferencesUtil.getinstance(this)
                                     .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://api.example:8085/spot/contractFile/list?")
                .addParams("token", tradeToken)
                .addParams("contract_id", s)//合同id
                .addParams("type", "8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getAll is not reached on a transport error, so the menu never gets its
                        // list.
                        hideNetLoadingProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FileListBean listBean = fileListBean(response);
                        if (listBean.isSuccess()) {
                            // Only the first entry is used, even when several type 8 files come
                            // back.
                            if (listBean.getData().getContent().size() > 0) {
                                rlShare.setVisibility(View.VISIBLE);
                                llWebView.setVisibility(View.GONE);
                                tvMenu.setVisibility(View.GONE);
                                mSuperFileView.setVisibility(View.VISIBLE);
                                tvDown.setVisibility(View.VISIBLE);
                                name = listBean.getData().getContent().get(0).getName();
                                type = "1";
                                filePath = "http://api.example:8085/gridfs/download/" + listBean.getData().getContent().get(0).getMongoId() + ".pdf";
                                // The listener is registered before show() is called, so the view
                                // can reach getFilePathAndShowFile with filePath already set.
                                mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
                                    @Override
                                    public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                                        getFilePathAndShowFile(mSuperFileView2);
                                    }
                                });
                                setFilePath(filePath);
                                mSuperFileView.show();
                            } else {
                                rlShare.setVisibility(View.GONE);
                                hideNetLoadingProgressDialog();
                                type = "2";
//                                调用接口，传合同id，然后webview显示合同信息
                                llWebView.setVisibility(View.VISIBLE);
                                tvMenu.setVisibility(View.VISIBLE);
                                tvDown.setVisibility(View.GONE);
                                mSuperFileView.setVisibility(View.GONE);
                                // The no-argument overload fetches the contract's HTML text, not a
                                // file list.
                                getData();
                            }
                        } else {
                            hideNetLoadingProgressDialog();
                            // An unsuccessful response shows the server message and still falls
                            // through to getAll below.
                            showCusToast(listBean.getMessage());
                        }
                        // Runs after every response that reaches onResponse, whatever the branch.
                        // The supplement list therefore loads alongside the PDF download or the
                        // HTML request.
                        getAll(conid);
                    }
                });
    }


    /**
     * Fetches the contract view with isPreview 0 and passes the body to getMessage. Its error path
     * only hides the dialog, so the WebView stays empty.
     */
    private void getData() {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://api.example:8085/spot/contract/view?")
                .addParams("token", tradeToken)
                .addParams("id", conid)
                .addParams("isPreview", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getMessage(response);
                    }
                });
    }


    /**
     * Called by SuperFileView2 through the listener set in getData(String). It depends on filePath
     * having been assigned first.
     */
    private void getFilePathAndShowFile(final SuperFileView2 mSuperFileView2) {
        downLoadFromNet(filePath, mSuperFileView2);
    }

    /**
     * Downloads url through LoadFileModel into the cache path from getCacheFile, then displays it.
     * The download always runs, so an existing non-empty cache file is truncated and rewritten,
     * not reused.
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        File cacheFile = getCacheFile(url);
        // Removes an empty file left at this url's cache path.
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            cacheFile.delete();
        }
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    Log.e(TAG, "下载文件-->onResponse");
                    is = response.body().byteStream();
                   final long total = response.body().contentLength();
                    // The name argument does not change the result: this is always the yumibao
                    // folder on external storage.
                    File file = getCacheDir(name);
                    if (!file.exists()) {
                        // The result of mkdirs is not checked. If it fails, the failure surfaces
                        // as an exception from createNewFile or the stream and is caught below.
                        file.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + file.toString());
                    }
                    File file1 = getCacheFile(url);
                    Log.e(TAG, "创建缓存文件： " + file1.toString());
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }

                    fos = new FileOutputStream(file1);
//                    已写入的大小
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        //即时记录文件的下载进度
                         sum += len;
//                        当前进度 / 总长度  * 100就是进度百分比了
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.e(TAG, "写入缓存文件" + file1.getName() + "进度: " + progress);

                    }
                    fos.flush();

                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    // Retrofit on Android delivers callbacks on the main thread by default, which
                    // lets displayFile touch views here.
                    mSuperFileView2.displayFile(file1);
                    hideNetLoadingProgressDialog();
                } catch (Exception e) {
                    hideNetLoadingProgressDialog();
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                } finally {
                    // The finally block hides the dialog on every exit, so it closes whether the
                    // display succeeded or threw.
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
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                hideNetLoadingProgressDialog();
                Log.e(TAG, "文件下载失败");
                // Deletes whatever file sits at this url's cache path, so a later attempt starts
                // from nothing.
                File file1 = getCacheFile(url);
                if (file1.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    file1.delete();
                }

            }
        };
        LoadFileModel.loadPdfFile(url, callback);
    }

    /**
     * Returns the shared cache folder.
     */
    private File getCacheDir(String name) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/yumibao/");
        return file;
    }

    /**
     * Maps a url to <external storage>/yumibao/<hash>.<ext> through getFileName. onResponse and
     * onFailure both pass the same url to reach the same file.
     */
    private File getCacheFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/yumibao/" + getFileName(name));
        Log.e(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    /**
     * Parses the view response and, on success, configures the WebView and loads the contract HTML
     * after getNewContent has resized its images. On an unsuccessful response the dialog is hidden
     * and nothing is shown or reported.
     */
    private void getMessage(String response) {
        ContractViewBean contractView = contractViewBean(response);
        hideNetLoadingProgressDialog();
        if (contractView.isSuccess()) {
            String content = contractView.getData().getContent();
            WebSettings webSetting = viewContract.getSettings();
            // JavaScript must be on for the scripts injected by imgReset and the image click hook
            // in onPageFinished to run.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDefaultTextEncodingName("UTF-8");
            webSetting.setBlockNetworkImage(false);
            // MyWebViewClient adjusts the images when each page finishes loading and keeps link
            // clicks inside this WebView.
            viewContract.setWebViewClient(new MyWebViewClient());
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // With a null base URL, relative links and image paths in the HTML have nothing to
            // resolve against, so only absolute URLs load.
            viewContract.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);

            viewContract.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            viewContract.getSettings().setUseWideViewPort(true);

            viewContract.getSettings().setLoadWithOverviewMode(true);
            viewContract.setVerticalScrollBarEnabled(false);
            viewContract.setHorizontalScrollBarEnabled(false);
            viewContract.getSettings().setSupportZoom(true);          //支持缩放
            viewContract.getSettings().setBuiltInZoomControls(true); //页面支持缩放
            WebSettings webSettings = viewContract.getSettings();
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);
        }
    }

    /**
     * 根据文件的url获取统一的文件名，
     * 包括文件名和文件类型
     **/
    private String getFileName(String url) {
        // Example: for .../abc.pdf, getFileType returns pdf, so the result is hashKey(url) +
        // ".pdf". A url with no dot yields a name ending in a bare dot.
        String fileName = AndroidHelper.hashKey(url);
        String fileType = getFileType(url);
        return fileName + "." + fileType;
    }

    private String getFileType(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return "";
        }
        Log.e(TAG, "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return "";
        }
        Log.e(TAG, "paramString.substring(i + 1)------>" + paramString.substring(i + 1));
        return paramString.substring(i + 1);
    }

    @Override
    public void onClick(View v) {
        // Menu: a null list ignores the tap, an empty list shows a toast, and otherwise the popup
        // opens. Share downloads filePath under name and then opens the share chooser.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu:
                if (list != null) {
                    if (list.size() <= 0) {
                        showCusToast("暂无补充协议!");
                    } else {
                        showPopWindown();
                    }
                }

                break;
            case R.id.rl_share:
                // filePath and name are null until the PDF branch has run.
                downLoad(filePath, name);
                break;


        }


    }

    /**
     * Builds a new popup on every tap, with a vertical RecyclerView over list, and anchors it
     * below tvMenu.
     */
    private void showPopWindown() {
        View layout = View.inflate(ContractDetailWeb.this, R.layout.contract_list_menu, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.list);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        MyAdapter adapter = new MyAdapter(list);
        recyclerView.setAdapter(adapter);
        int mPopupWindowWidth = (int) getResources().getDimension(R.dimen.margin_104dp);

        popWinForMoreOption = new PopupWindow(layout, mPopupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the list inside the popup receive clicks.
        popWinForMoreOption.setFocusable(true);   //加上这个popupwindow中的ListView才可以接收点击事件
        popWinForMoreOption.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platforms.
        popWinForMoreOption.setBackgroundDrawable(new BitmapDrawable());

        int offset = Utils.dip2px(ContractDetailWeb.this, 10);
//        获取popupWindow在底部按钮x轴的偏移量
        int xoffset = -mPopupWindowWidth + (int) getResources().getDimension(R.dimen.margin_50dp);
        int yoffset = 0;
        popWinForMoreOption.showAsDropDown(tvMenu, xoffset, yoffset);

    }


    /**
     * Opens filePath in an external viewer, picking the MIME type from the first MATCH_ARRAY
     * suffix the path contains. A toast appears when no app resolves the intent or when building
     * the Uri fails.
     */
    private void sharePdf(Context context) {
        if (context == null || filePath == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 根据文件后缀确定MIME类型
        String type = "";
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (filePath.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }
        try {
            File share_file = new File(filePath);
            //7.0及以上放宽StrictMode以允许使用file:// Uri
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                uri = Uri.fromFile(share_file);
            } else {
                uri = Uri.fromFile(share_file);
            }

            intent.setDataAndType(uri, type);
            // Checking resolveActivity first avoids ActivityNotFoundException when no installed
            // app accepts the intent.
            if (context.getPackageManager()
                       .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "没有找到对应的程序", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(context, "无法打开该格式文件", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // 下载文件到本地后分享
    public void downLoad(final String path, final String FileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the last path segment of FileName is kept, and empty, . and .. names
                    // stop the download. The written file is therefore always a plain name inside
                    // the target folder.
                    String localName = new File(FileName).getName();
                    if (localName.isEmpty() || ".".equals(localName) || "..".equals(localName)) {
                        return;
                    }
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Any status other than 200 skips writing and sharing entirely.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();

                        FileOutputStream fos = null;
                        if (is != null) {
                            FileUtils fileUtils = new FileUtils();
                            fos = new FileOutputStream(fileUtils
                                    .createFile(localName));
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                        }

                        if (fos != null) {

                            fos.flush();
                            fos.close();
                            // This path is built on the expectation that createFile wrote into the
                            // same yumibao folder.
                            String url1 = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                            // Called from the worker thread. It only builds intents and starts an
                            // activity with FLAG_ACTIVITY_NEW_TASK set on the view intent.
                            openFileByPath(ContractDetailWeb.this, url1 + localName);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Suffix and MIME type pairs, scanned in order with contains. The empty final suffix is the
     * catch-all and must stay last.
     */
    private static final String[][] MATCH_ARRAY =
            {
                    {".doc", "application/msword"},
                    {".docx", "application/msword"},
                    {".xls", "application/msword"},
                    {".xlsx", "application/msword"},
                    {".pdf", "application/pdf"},
                    {"", "*/*"},
            };

    /**
     * 通过分享的方式发送指定路径的文件
     * context.getPackageName()包名
     *
     * @param context
     * @param filePath
     */
    public static void openFileByPath(Context context, String filePath) {
        // Null context or path returns without doing anything.
        if (context == null || filePath == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "";
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (filePath.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }

        File shareFile = new File(filePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later the file goes out as a content Uri. The authority is the
            // package name plus .provider, which must match a FileProvider declared in the
            // manifest, and getUriForFile throws IllegalArgumentException for a file outside that
            // provider's configured paths.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", shareFile));
            // The read grant lets the receiving app open the content Uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        share.setType("application/msword");

        Intent chooser = Intent.createChooser(share, "分享");
        // The chooser is started only when some app accepts the share intent; otherwise the method
        // returns silently.
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }


    }


    /**
     * Parses the HTML with Jsoup and sets width 100%, height auto and an empty align on every img,
     * so images fit the single-column layout. The full document is returned, so a fragment comes
     * back wrapped in html, head and body.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }

        return doc.toString();
    }

    private void imgReset() {
        // Runs in the loaded page and sets a CSS max width of 100% and height auto on each image,
        // on top of the attribute rewrite done before loading.
        viewContract.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");

    }

    //点击图片效果
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        viewContract.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Reapplies the image script and the image click hook after every page finishes. This includes
     * pages reached through links, because shouldOverrideUrlLoading loads them in this same view.
     */
    private class MyWebViewClient extends WebViewClient {
        //        对图片进行重置大小，宽度就是你显示的宽度，高度会自动变化，比例不会失衡

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            imgReset();
            // The injected click handlers call window.imagelistner.openImage. A click only does
            // something if an object with that name is registered on this WebView with
            // addJavascriptInterface.
            addImageClickListner();


        }

        //   在当前WebView中打开链接

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading tells the WebView the app has handled the navigation,
            // so links stay in this view and do not open a browser.
            view.loadUrl(url);
            return true;
        }

    }


    //type:5延期合同   6补充协议  7解除合同
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        /**
         * Holds the same list object that showPopWindown passes in.
         */
        List<FileListBean.DataBean.ContentBean> goodsList;

        public MyAdapter(List<FileListBean.DataBean.ContentBean> list) {
            goodsList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflating with a null parent means the row root's layout parameters from XML are not
            // applied.
            View layout = View.inflate(parent.getContext(), R.layout.contrace_list, null);

            return new MyViewHolder(layout);
        }

        /**
         * Binds the click handler and labels for one row. If llItem is missing from the row
         * layout, the whole bind is skipped, including the name and date.
         */
        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, final int position) {
            if (holder.llItem == null) {
                return;
            }
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens unless WindowPermissionCheck reports write permission. Each
                    // of the three types opens FileListLookActivity with that same type and the
                    // contract id.
                    if (WindowPermissionCheck.WriteExternalStoragePermission(ContractDetailWeb.this)) {
                        if (goodsList.get(position).getType().equals("5")) {
                            Intent intentChoose = new Intent(ContractDetailWeb.this, FileListLookActivity.class);
                            intentChoose.putExtra("type", "5");
                            intentChoose.putExtra("id", conid);
                            startActivity(intentChoose);
                        }
                        if (goodsList.get(position).getType().equals("6")) {
                            Intent intentChoose = new Intent(ContractDetailWeb.this, FileListLookActivity.class);
                            intentChoose.putExtra("type", "6");
                            intentChoose.putExtra("id", conid);
                            startActivity(intentChoose);
                        }
                        if (goodsList.get(position).getType().equals("7")) {
                            Intent intentChoose = new Intent(ContractDetailWeb.this, FileListLookActivity.class);
                            intentChoose.putExtra("type", "7");
                            intentChoose.putExtra("id", conid);
                            startActivity(intentChoose);
                        }
                    }
                }
            });

            // Types 5, 6 and 7 get their own labels, matching the only types getAll keeps.
            if (goodsList.get(position).getType().equals("5")) {
                holder.tvName.setText("延期合同");
            }

            if (goodsList.get(position).getType().equals("6")) {
                holder.tvName.setText("补充协议");
            }
            if (goodsList.get(position).getType().equals("7")) {
                holder.tvName.setText("解除合同");
            }

            // createDate is read as epoch milliseconds and formatted by sdf as year-month-day.
            // Here it is read from the outer list, which is the same object as goodsList.
            holder.tvTime.setText(sdf.format(Long.valueOf(list.get(position).getCreateDate())));


        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        /**
         * Caches the row views, so binding does not search the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvTime;
            LinearLayout llItem;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);


                llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }


    }


    /**
     * Shared by every row. It uses the device's default time zone and locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Maps the view response JSON to ContractViewBean with a new Gson on each call.
     */
    private ContractViewBean contractViewBean(String json) {
        return new Gson().fromJson(json, ContractViewBean.class);
    }

    /**
     * Maps the list response JSON to FileListBean with a new Gson on each call.
     */
    private FileListBean fileListBean(String json) {
        return new Gson().fromJson(json, FileListBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initView assigned the view.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }

    }

}
