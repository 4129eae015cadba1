/*
 * Shows one record fetched by the id in the launching Intent. onCreate calls initView, which wires
 * the views and calls initData; that sends a GET with the stored token. On a response, processData
 * parses the JSON with Gson, fills the title, source and time, and loads the cleaned HTML body
 * into the WebView. When the page finishes, MyWebViewClient runs scripts that fit images to the
 * width and make each image call the imagelistner bridge, which opens a viewer with that image's
 * URL. Sharing reuses the same id and the title saved by processData.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.JcceDetailBean;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.tools.BitMapUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class JcceDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView vipWebView;
    private TextView tvTime;
    private TextView tvSource;
    private TextView tvTitle;
    private TextView tvPdf01;
    private TextView tvPdf02;
    private ShareTools shareTools;
    private TextView tvShare;
    private ImageView imgBack;
    /**
     * Formats the release time as year-month-day hours:minutes in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Set only by processData after a successful response, so sharing before that passes a null
     * title.
     */
    private String title;
    private TextView tvBottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list_detail);
        shareTools = new ShareTools(this);
        initView();
    }

    private void initView() {
        tvBottom = (TextView) findViewById(R.id.tv_bottom);
        tvPdf01 = (TextView) findViewById(R.id.tv_pdf01);
        tvPdf02 = (TextView) findViewById(R.id.tv_pdf02);
        imgBack = (ImageView) findViewById(R.id.vip_detail_back);
        tvTitle = (TextView) findViewById(R.id.tv_vip_title);
        tvSource = (TextView) findViewById(R.id.tv_vip_source);
        tvTime = (TextView) findViewById(R.id.tv_vip_time);
        tvShare = (TextView) findViewById(R.id.ll_share);
        tvShare.setVisibility(View.VISIBLE);
        vipWebView = (WebView) findViewById(R.id.vip_webview);
        imgBack.setOnClickListener(this);
        tvPdf01.setOnClickListener(this);
        tvPdf02.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBottom.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        // If the launcher supplied no id, this is null and string concatenation puts the text
        // "null" into the request path.
        String id = getIntent().getStringExtra("id");
        getInformationData(id);
    }

    private void getInformationData(String str) {
        SharedPreferencesUtil instance = SharedPreferencesUtil.getinstance(this);
        String token = instance.getString(SharedPreferencesUtil.TOKEN);
        // The token travels as a query parameter; each callback hides the loading dialog, so it is
        // dismissed on failure and on success, and a failure shows nothing else.
        OkHttpUtils.get()
                .url("http://api.tradeinfo.example:8082/api/data/jcceDynamic/" + str + "?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Renders first and then dismisses the dialog, so the dialog stays up
                        // until processData returns.
                        processData(response);
                        hideNetLoadingProgressDialog();
                    }
                });
    }

    private void processData(String response) {
        JcceDetailBean jcceDetailBean = jcceDetailBean(response);
        // On failure the server's message is shown as a toast and none of the views are filled.
        if (!jcceDetailBean.isSuccess()) {
            showCusToast(jcceDetailBean.getMessage());
        } else {
            // Both PDF links are hidden for this kind of record even though initView gave them
            // click listeners.
            tvPdf01.setVisibility(View.GONE);
            tvPdf02.setVisibility(View.GONE);
            String content = jcceDetailBean.getData().getContent();
            title = jcceDetailBean.getData().getTitle();
            tvTitle.setText(jcceDetailBean.getData().getTitle());
            tvSource.setText(jcceDetailBean.getData().getSource());
            // new Date treats getReleaseTime as milliseconds since the epoch.
            tvTime.setText(sdf.format(new Date(jcceDetailBean.getData().getReleaseTime())));
            WebSettings settings = vipWebView.getSettings();
            // JavaScript must be enabled for the scripts injected in onPageFinished and for the
            // imagelistner bridge to run.
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setBlockNetworkImage(false);
            // The client is set before loading so that onPageFinished fires for this content.
            vipWebView.setWebViewClient(new MyWebViewClient());
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // With a null base URL, relative links or image paths in the body have nothing to
            // resolve against, so only absolute URLs and data: images can load.
            vipWebView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
            vipWebView.setVerticalScrollBarEnabled(false); //垂直
            vipWebView.setHorizontalScrollBarEnabled(false); //水平
            // 添加js接口，绑定本地方法，在js中通过imagelistner调用Java中本地方法openImage
            JavaScriptInterface jsi=new JavaScriptInterface(this);
            // Registers openImage under the name imagelistner, which is the name the script in
            // addImageClickListner calls.
            vipWebView.addJavascriptInterface(jsi,"imagelistner");
       }
    }

    /**
     * Maps the whole response body onto JcceDetailBean, so the JSON field names must match the
     * bean's fields.
     */
    private JcceDetailBean jcceDetailBean(String response) {
        return new Gson().fromJson(response,JcceDetailBean.class);
    }

    /**
     * 处理文本中的外加标签
     */
    private String getNewContent(String htmltext){
        // Cleans with Jsoup's relaxed whitelist, plus style attributes on every tag and data:
        // sources on img, so inline styling and embedded images survive; null input becomes an
        // empty string. Every img then gets width 100%, height auto and an empty align: for
        // example, an img with width 640 comes out with width 100% and height auto. The result is
        // the re-parsed document, including its html, head and body wrappers.
        Whitelist whitelist = Whitelist.relaxed()
                .addAttributes(":all", "style")
                .addProtocols("img", "src", "data");
        Document doc= Jsoup.parse(Jsoup.clean(htmltext == null ? "" : htmltext, whitelist));
        Elements elements=doc.getElementsByTag("img");
        for(Element element:elements){
            element.attr("width","100%").attr("height","auto").attr("align","");
        }
        return doc.toString();
    }

    //重置webview中img标签的图片大小（屏幕宽度以内的尺寸展示）
   private void imgReset() {
       // maxWidth caps each image at the page width while smaller images keep their own size; this
       // only works after the page has loaded, when the img elements exist.
       String js = "javascript:(function(){" +
               "var objs = document.getElementsByTagName('img'); "
               + "for(var i=0;i<objs.length;i++)  " + "{"
               + "var img = objs[i]; "
               + "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()";
       vipWebView.loadUrl(js);
    }

    /**
     * Must run after the page has loaded and after the bridge is registered; each click passes the
     * image's resolved src to openImage.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        vipWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()" +
                "      {"+
                "          window.imagelistner.openImage(this.src);" +
                "      }  " +
                "}" +
                "})()");
    }

    /**
     * After every finished page, including pages opened from links, it sizes the images first and
     * then attaches their click handlers.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {// 页面加载完成
            super.onPageFinished(view, url);
            imgReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            // Opens the link target in this same WebView; returning true tells the WebView that
            // the app has handled the URL itself.
            view.loadUrl(url);
            return true;
        }
    }

    // 图片点击时传给图片浏览页的地址列表
    public static List<String> mUrlList = new ArrayList<>();

    /**
     * The object page JavaScript calls into; it keeps the activity passed from processData so it
     * can start the image viewer.
     */
    public static class JavaScriptInterface {
        private Context context;

        /** 实例化JavaScriptInterface接口类*/
        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Page script calls this on a WebView background thread. It replaces the static shared
         * mUrlList with just the tapped URL and starts CampuspictureTest with that one-item list,
         * position 1 and type "0".
         */
        @JavascriptInterface
        public void openImage(String img) {
            if (mUrlList != null){
                mUrlList.clear();
            }
            mUrlList.add(img);
            Intent intent = new Intent(context,CampuspictureTest.class);
            intent.putExtra("position", 1);
            // The cast holds because mUrlList is created as an ArrayList.
            intent.putStringArrayListExtra("list", (ArrayList<String>) mUrlList);
            intent.putExtra("type", "0");
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_detail_back:
                finish();
                break;
            case R.id.ll_share:
                // The share link is the stored base followed by jcceDynamic/ and the same id used
                // for the request; for example, base B/ and id 42 give B/jcceDynamic/42.
                String id = getIntent().getStringExtra("id");
                String shareurl = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SHAREURL);
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.shareurl);
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(title);
                shareEntity.setContent("");
                shareEntity.setUrl(shareurl + "jcceDynamic/" + id);
                // The bundled icon is recoloured by BitMapUtil before it is attached as the share
                // thumbnail.
                bitmap = BitMapUtil.changeColor(bitmap);
                shareEntity.setBitmap(bitmap);
                shareTools.showShareDialog(this, shareEntity);
                break;
        }
    }
}
