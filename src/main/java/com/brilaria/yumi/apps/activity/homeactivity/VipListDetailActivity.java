/*
 * Shows one detail record fetched from a server by the three ids in the launching Intent, renders
 * its HTML body in a WebView and offers up to two non-jpg attachments as tappable labels. onCreate
 * binds the views, then initData shows a progress dialog and sends the GET request. processData
 * parses the reply with Gson, fills the header texts, configures the WebView and loads the
 * Jsoup-rewritten HTML. When the page finishes, MyWebViewClient injects scripts that resize images
 * and send image taps through the "imagelistner" bridge to a picture viewer. Tapping an attachment
 * label checks storage permission, downloads the file through LoadFileModel into external storage
 * and opens it in PDFViewerActivity, reading the data field that processData set earlier.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VipDetailBean;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class VipListDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView vipWebView;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvTime;
    private TextView tvPdf01;
    private TextView tvPdf02;
    /**
     * Formats CREATETIME to minute precision, with no seconds shown.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Stays null until a successful response arrives; the attachment click handlers index into it,
     * so they depend on processData having run first.
     */
    private VipDetailBean.DataBean data = null;

    /**
     * Shared across all instances because it is static; openImage clears it and adds one URL, so
     * after each tap it holds only the tapped image.
     */
    public static List<String> mUrlList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list_detail);

        initView();
    }

    private void initView() {
        tvPdf01 = findViewById(R.id.tv_pdf01);
        tvPdf02 = findViewById(R.id.tv_pdf02);
        imgBack = findViewById(R.id.vip_detail_back);
        tvTitle = findViewById(R.id.tv_vip_title);
        tvSource = findViewById(R.id.tv_vip_source);
        tvTime = findViewById(R.id.tv_vip_time);
        vipWebView = findViewById(R.id.vip_webview);

        imgBack.setOnClickListener(this);
        tvPdf01.setOnClickListener(this);
        tvPdf02.setOnClickListener(this);

        initData();
    }

    /**
     * The three extras are read and passed in the order classid, parentid, id. The dialog opened
     * here is hidden by the login redirect or by either network callback.
     */
    private void initData() {
        showNetLoadingProgressDialog(null);
        getInformationData(getIntent().getStringExtra("classid"),
                getIntent().getStringExtra("parentid"),
                getIntent().getStringExtra("id"));
    }

    private void getInformationData(String classid, String parentid, String id) {
        // Only the value "1" triggers the login check; any other value lets the request go out
        // with whatever token is stored.
        String vipFlag = getIntent().getStringExtra("vip");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (vipFlag.equals("1")) {
            // A token that is empty or equals the literal "token" counts as logged out. The user
            // is sent to LoginActivity and the dialog is hidden here, because no request will run
            // to hide it.
            if (TextUtils.isEmpty(token) || token.equals("token")) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                Toast.makeText(this, "请登录之后查看!", Toast.LENGTH_SHORT).show();
                hideNetLoadingProgressDialog();
                return;
            }
        }

        // The three ids become path segments, and the token is added as a query parameter by the
        // request builder. For example, classid 3, parentid 1 and id 42 give a path ending in
        // /info/3/1/42.
        String url = "http://api.infoportal.example:8082/api/vip/info/" + classid + "/" + parentid + "/" + id + "?";
        OkHttpUtils.get().url(url).addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast is shown; the views keep their layout defaults
                // and data stays null.
                hideNetLoadingProgressDialog();
                Toast.makeText(VipListDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
                hideNetLoadingProgressDialog();
            }
        });
    }

    private void processData(String response) {
        VipDetailBean bean = vipDetailBean(response);
        // When the server reports failure its message is shown, and nothing else changes.
        if (bean.isSuccess() == false) {
            showCusToast(bean.getMessage());
        } else {
            data = bean.getData();

            // The count selects the label layout. A count of 0 hides both labels, while counts
            // above 2 match none of these branches, so the labels keep whatever visibility the
            // layout gives them.
            if (data.getATTACHMENTCOUNT() == 0) {
                tvPdf01.setVisibility(View.GONE);
                tvPdf02.setVisibility(View.GONE);
            }

            if (data.getATTACHMENTCOUNT() == 1) {
                // Attachments whose extension is exactly "jpg" get no label; the comparison is
                // case-sensitive.
                if (data.getAttachment().get(0).getEXT().equals("jpg")) {
                    tvPdf01.setVisibility(View.GONE);
                    tvPdf02.setVisibility(View.GONE);
                } else {
                    tvPdf01.setVisibility(View.VISIBLE);
                    tvPdf01.setText(data.getAttachment().get(0).getFILENAME().toString());
                }
            }

            if (data.getATTACHMENTCOUNT() == 2) {
                // Example: if attachment 0 is jpg and attachment 1 is pdf, tvPdf01 is hidden and
                // tvPdf02 shows the second name, so tapping it downloads index 1. If attachment 0
                // is not jpg, both labels are shown without checking the second extension.
                if (data.getAttachment().get(0).getEXT().equals("jpg")) {
                    tvPdf01.setVisibility(View.GONE);
                    tvPdf02.setVisibility(data.getAttachment().get(1).getEXT().equals("jpg") ? View.GONE : View.VISIBLE);
                    tvPdf02.setText(data.getAttachment().get(1).getFILENAME().toString());
                } else {
                    tvPdf01.setVisibility(View.VISIBLE);
                    tvPdf02.setVisibility(View.VISIBLE);
                    tvPdf01.setText(data.getAttachment().get(0).getFILENAME().toString());
                    tvPdf02.setText(data.getAttachment().get(1).getFILENAME().toString());
                }
            }
            String content = data.getCONTENT();
            tvTitle.setText(data.getTITLE());
            tvSource.setText(data.getSOURCE());
            // CREATETIME is treated as epoch milliseconds.
            tvTime.setText(sdf.format(new Date(data.getCREATETIME())));

            // 获得webview的配置
            WebSettings webSettings = vipWebView.getSettings();
            // 使能JavaScript
            webSettings.setJavaScriptEnabled(true);
            // 设置默认编码
            webSettings.setDefaultTextEncodingName("UTF-8");
            // 可能的图片阻塞
            webSettings.setBlockNetworkImage(false);
            // WebView的设置，设置WebViewClient
            vipWebView.setWebViewClient(new MyWebViewClient());
            // 设置排版引擎

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The mixed-content setting exists only from Lollipop; allowing it lets http images
            // load inside the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 加载HTML内容
            vipWebView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);

            vipWebView.setVerticalScrollBarEnabled(false);
            vipWebView.setHorizontalScrollBarEnabled(false);

            // 添加js交互接口类，并起别名 imagelistner
            JavaScriptInterface jsi = new JavaScriptInterface(this);
            // This name must match the window.imagelistner object that the script in
            // addImageClickListner calls.
            vipWebView.addJavascriptInterface(jsi, "imagelistner");
        }

    }

    /**
     * Maps the whole JSON reply onto VipDetailBean; the success flag, message and data all come
     * from this one parse.
     */
    private VipDetailBean vipDetailBean(String response) {
        return new Gson().fromJson(response, VipDetailBean.class);
    }

    //使图片自适应的文章内容
    private String getNewContent(String htmltext){

        // Jsoup wraps the fragment in a full html/head/body document, and that full document is
        // what gets returned. For example, <img src=a width=600 align=left> becomes an img with
        // width="100%", height="auto" and align="".
        Document doc= Jsoup.parse(htmltext);
        Elements elementsByTag = doc.getElementsByTag("img");

        for (Element element : elementsByTag) {
            element.attr("width","100%").attr("height","auto").attr("align","");
        }

        return doc.toString();
    }


    // 通过JavaScript重设网页图片的大小
    private void imgReset() {
        // Sets CSS max-width and height on every image after load, on top of the attributes set
        // before load. It is called from onPageFinished, once the img elements exist.
        vipWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i]; " +
                "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Gives each img element present at page finish an onclick that passes its src to openImage.
     * Images added to the page later do not get the handler.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发挥的时候可以对图片进行监听。
        vipWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " for(var i=0;i<objs.length;i++)" +
                "  {" +
                "    objs[i].onclick=function()" +
                "      {" +
                "          window.imagelistner.openImage(this.src);" +
                "      }" +
                "  }" +
                "})()");
    }

    /**
     * Holds the Context it was built with and uses it to start the picture viewer; processData
     * passes the activity itself.
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        //在js中调用window.imagelistner.openImage就是调用的这个函数
        @JavascriptInterface
        public void openImage(String img) {
            // Called from script when an image is tapped. It rebuilds the shared list as a
            // one-element list and starts CampuspictureTest with position 1, that list and type
            // "0".
            if (mUrlList != null) {
                mUrlList.clear();
            }
            mUrlList.add(img);
            Intent intent = new Intent(context, CampuspictureTest.class);
            intent.putExtra("position", 1);
            intent.putStringArrayListExtra("list", (ArrayList<String>) mUrlList);
            intent.putExtra("type", "0");
            context.startActivity(intent);
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Resizing runs before the click handlers are attached, and both run only after the
            // page has finished, when its img nodes exist.
            super.onPageFinished(view, url);
            /**
             * 这个方法是在图片加载结束后执行网页图片处理
             */
            // 重写webView中图片的大小
            imgReset();
            // 为图片添加点击事件
            addImageClickListner();
        }

        // 使用外部浏览器打开超链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page requests is handed to ACTION_VIEW, and returning true
            // keeps the WebView from loading it itself. If no app can handle the link, the
            // exception is swallowed and nothing happens.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 没有可以打开该链接的应用
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // tv_pdf01 and tv_pdf02 map to attachment indexes 0 and 1, the same positions processData
        // used to fill their texts.
        switch (v.getId()) {
            case R.id.tv_pdf01:
                loobPDFFile(0);
                break;
            case R.id.tv_pdf02:
                loobPDFFile(1);
                break;
            case R.id.vip_detail_back:
                finish();
                break;
        }
    }

    private void loobPDFFile(final int index) {
        // From Android 11 the download needs all-files access. If access is missing, the dialog's
        // confirm button opens that settings page for this package, and the user must tap the
        // label again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downLoadFromNet("http://www.infoportal.example:8083/manage/infomanage/servlet/download?type=info&attachmentID=" + data.getAttachment().get(index).getID(), data.getAttachment().get(index).getFILENAME());
            } else {
                final String pn = getPackageName();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("访问文件权限说明");
                builder.setMessage("用于下载保存资讯中的PDF文件，支持预览PDF文件的场景使用");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + pn));
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        } else {
            // Below Android 11 the check is for WRITE_EXTERNAL_STORAGE. The confirm button
            // downloads only when WindowPermissionCheck.WriteExternalStoragePermission returns
            // true, and cancel does nothing.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("访问写入权限说明");
                builder.setMessage("用于下载保存资讯中的PDF文件，支持预览PDF文件的场景使用");
                builder.setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (WindowPermissionCheck.WriteExternalStoragePermission(VipListDetailActivity.this)) {
                                    // The attachment ID goes at the end of the download URL, and
                                    // FILENAME names the local copy.
                                    String downloadDataURL = "http://www.infoportal.example:8083/manage/infomanage/servlet/download?type=info&attachmentID=";
                                    String url = downloadDataURL + data.getAttachment().get(index).getID();
                                    String name = data.getAttachment().get(index).getFILENAME();
                                    downLoadFromNet(url, name);
                                }
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            } else {
                // Even when permission is already granted, the helper is consulted once more
                // before downloading.
                if (WindowPermissionCheck.WriteExternalStoragePermission(this)) {
                    downLoadFromNet("http://www.infoportal.example:8083/manage/infomanage/servlet/download?type=info&attachmentID=" + data.getAttachment().get(index).getID(), data.getAttachment().get(index).getFILENAME());
                }
            }
        }
    }

    private void downLoadFromNet(final String url, final String name) {
        showNetLoadingProgressDialog(null);
        File cacheFile;
        cacheFile = getCacheFile(name);
        // A zero-length file left from an earlier attempt is deleted. A non-empty file is kept
        // here but is truncated when the FileOutputStream below opens it.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            }
        }

        LoadFileModel.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream in = null;
                FileOutputStream fos = null;
                // Copies the body in 2 KB chunks until read returns -1.
                byte[] buf = new byte[2 * 1024];
                int len;
                try {
                    ResponseBody responseBody = response.body();
                    // With a null body the method returns early; the finally block still hides the
                    // dialog.
                    if (responseBody == null) {
                        return;
                    }
                    in = responseBody.byteStream();
                    File file = getCacheFile(name);
                    // The parent folder is created if missing, and the result of mkdirs is not
                    // checked.
                    File parentDir = getCacheDir(name);
                    if (!parentDir.exists()) {
                        //创建文件缓存目录
                        parentDir.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + parentDir.toString());
                    }
                    File parentCacheFile = getCacheFile(name);
                    if (!parentCacheFile.exists()) {
                        //创建文件缓存
                        parentCacheFile.createNewFile();
                        Log.e(TAG, "创建缓存文件： " + parentCacheFile.toString());
                    }
                    fos = new FileOutputStream(file);
                    while ((len = in.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    hideNetLoadingProgressDialog();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(VipListDetailActivity.this, VipListDetailActivity.this.getPackageName() + ".provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(VipListDetailActivity.this, PDFViewerActivity.class);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    hideNetLoadingProgressDialog();
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                    Toast.makeText(VipListDetailActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                    File failedFile = getCacheFile(name);
                    if (failedFile.exists()) {
                        failedFile.delete();
                    }
                } finally {
                    // Hides the dialog again, which is harmless if it is already hidden, and
                    // closes both streams while ignoring close errors.
                    hideNetLoadingProgressDialog();
                    if (in != null) {
                        try {
                            in.close();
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
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                hideNetLoadingProgressDialog();
                Log.e(TAG, "文件下载失败");
                //当失败时删除原来的
                File file = getCacheFile(name);
                if (file.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    file.delete();
                }
            }
        });
    }

    /**
     * Builds a name from a hash of the URL plus its extension. For example, ".../a.pdf" gives
     * hashKey(url) + ".pdf", while a URL with no dot gives a name ending in "." with nothing after
     * it.
     */
    private String getFileName(String fileUrl) {

        return AndroidHelper.hashKey(fileUrl) + "." + getFileType(fileUrl);
    }

    /**
     * The path is the external root, then "/yumibao/", then today's date in yyyy年MM月dd form, then
     * the last path segment of the argument, with no separator between the date and the name.
     * Because the date changes daily, a file saved one day is not found the next. A null argument
     * appends the text "null".
     */
    private File getCacheFile(String fileUrl) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        java.sql.Date currentDay = new java.sql.Date(System.currentTimeMillis());//获取当前时间
        String fileName = fileUrl == null ? null : new File(fileUrl).getName();
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/yumibao/" + sdf.format(currentDay) + fileName);
    }

    /**
     * The argument is ignored, so every call returns the same folder.
     */
    private File getCacheDir(String fileUrl) {

        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
    }

    /**
     * Returns the text after the last dot. For example, "x.tar.gz" gives "gz", while "noext",
     * "file." and empty input give "".
     */
    private String getFileType(String paramString) {
        String type = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return type;
        }
        Log.e(TAG, "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return type;
        }
        type = paramString.substring(i + 1);
        Log.e(TAG, "paramString.substring(i + 1)------>" + type);
        return type;
    }
}
