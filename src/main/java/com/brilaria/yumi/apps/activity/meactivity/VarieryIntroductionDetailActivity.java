/*
 * Shows the detail of one category item whose id comes from the "id" intent extra. The JSON reply
 * is checked for a "pdf" key under "data", and either way the title, avatar image and release time
 * are filled. Without that key, the HTML content is sanitized and resized by Jsoup and then loaded
 * into a WebView with JavaScript enabled. Once that page finishes loading, MyWebViewClient injects
 * two scripts: one caps image width, and one routes image taps to the "imagelistner" interface.
 * When the key is present, the WebView is hidden and the loading dialog is dismissed. Any parsing
 * error dismisses the dialog and shows a failure toast.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VarIntrDetailBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class VarieryIntroductionDetailActivity extends BaseActivity implements View.OnClickListener{

    private CircleImageView newsAvatar;
    private TextView newsName;
    private TextView newsTime;
    private TextView newsTitle;
    private WebView newsContent;
    private ImageView newsImg;
    private ImageView reviewBack;
    /**
     * Holds the parsed data, but only the HTML branch of getData assigns it.
     */
    private VarIntrDetailBean.DataBean analyData = null;
    /**
     * Turns releaseTime, read as milliseconds since the epoch, into text to the second in the
     * device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_detail);
        initView();
    }

    private void initView() {
        reviewBack = (ImageView) findViewById(R.id.review_back);
        reviewBack.setOnClickListener(this);

        newsTitle = (TextView) findViewById(R.id.evaluate_detail_comment_title);
        newsContent= (WebView) findViewById(R.id.evaluate_detail_news_content);
        newsAvatar = (CircleImageView) findViewById(R.id.evaluate_detail_comment_source_img);//头像
        newsName = (TextView) findViewById(R.id.evaluate_detail_comment_source_tv);//名字
        newsTime = (TextView) findViewById(R.id.evaluate_detail_comment_time);


        // The request starts as soon as the views are bound, so getData can write to all of them.
        getTopData();
    }

    /**
     * 开始获得上移动页面传过来的值
     */
    private void getTopData() {
        String classType = getIntent().getStringExtra("id");
        // The "id" extra must be present, because equals is called on it; an empty id skips the
        // request and leaves the views as laid out.
        if(!classType.equals("")){
            netData(classType);
        }
    }

    /**
     * 点击返回
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_back:
                finish();
                break;
        }
    }

    /**
     * 网络请求拿到图片和Html
     * @param id
     */
    private void netData(String id) {
        // Resulting request: GET .../api/data/jcceCategoryDetail/{id}, with no query parameters;
        // errors change nothing on screen.
        OkHttpUtils.get()
                .url("http://api.exchange.example:8082/"+"api/data/"+"jcceCategoryDetail"+"/"+id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        getData(response);
                    }
                });
    }

    /**
     *处理数据
     */
    @SuppressLint("JavascriptInterface")
    private void getData(String response) {
        try {
            // Only the presence of "pdf" picks the branch, not its value; a reply without a "data"
            // object throws here and lands in the catch below.
            String pdfFlag = new JSONObject(response).getJSONObject("data").has("pdf")
                    ? "1" : "0";
            if (pdfFlag.equals("0")) {
                newsContent.setVisibility(View.VISIBLE);
                String url = "http://api.exchange.example:8082/";
                // The same response is parsed twice: once with org.json for the flag, and again
                // with Gson for the bean.
                VarIntrDetailBean varIntrDetailBean = varIntrDetailBean(response);
                VarIntrDetailBean.DataBean data = varIntrDetailBean.getData();
                analyData = data;
                String imgurl = data.getImage();
                String newsTitleData= analyData.getTitle();
                Glide.with(this).load(url + "gridfs/" + imgurl).into(newsAvatar);
                newsTitle.setText(newsTitleData);
                long releaseTime = analyData.getReleaseTime();
                String releaseTimeTxt = sdf.format(new Date(releaseTime));
                newsTime.setText(releaseTimeTxt);
                String newsContentData = analyData.getContent();
                //对WebView进行设置
                //如果不设置WebViewClient，请求会跳转系统浏览器
                WebSettings webSettings = newsContent.getSettings();
                //设置WebView属性，运行执行js脚本
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                //设置是否限制加载网络图片
                webSettings.setBlockNetworkImage(false);
                // Set before loading so that link taps stay inside this WebView and onPageFinished
                // runs to inject the image scripts.
                newsContent.setWebViewClient(new MyWebViewClient());
                //单列布局
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                //允许加载混合内容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only API 21 and above have this setting, so older devices keep the WebView
                    // default.
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                //调整Html中图片的宽高
                String newContent = getNewContent(newsContentData);
                newsContent.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
                //隐藏竖向滚动条
                newsContent.setVerticalScrollBarEnabled(false);
                newsContent.setHorizontalScrollBarEnabled(false);
                // The interface object comes from AnalysisDetailActivity, and the name
                // "imagelistner" must match window.imagelistner in the script built by
                // addImageClickListner.
                AnalysisDetailActivity.JavaScriptInterface javaScriptInterface = new AnalysisDetailActivity.JavaScriptInterface(this);
                //点击图片事件
                //添加js交互接口类,参数2将作为JavaScript对象插入JavaScriptInterface中
                newsContent.addJavascriptInterface(javaScriptInterface, "imagelistner");
            } else {
                // In this branch only the header fields are filled, and the loading dialog is
                // dismissed here and in the catch but not in the HTML branch.
                newsContent.setVisibility(View.GONE);
                VarIntrDetailBean newModuleDetailBean = varIntrDetailBean(response);
                VarIntrDetailBean.DataBean data = newModuleDetailBean.getData();

                String imageUlr = data.getImage();
                String newsTitleData = data.getTitle();
                Glide.with(this).load("http://api.exchange.example:8082/" + "gridfs/" + imageUlr).into(newsAvatar);
                newsTitle.setText(newsTitleData);
                long releaseTime = data.getReleaseTime();
                String releaseTimeTxt = sdf.format(new Date(releaseTime));
                newsTime.setText(releaseTimeTxt);
                data.getContent();
                hideNetLoadingProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideNetLoadingProgressDialog();
            showCusToast("加载失败");
        }

    }

    private VarIntrDetailBean varIntrDetailBean(String response) {
        VarIntrDetailBean varIntrDetailBean = new Gson().fromJson(response, VarIntrDetailBean.class);
        return varIntrDetailBean;
    }

    /**
     * 调整Html中图片的属性
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext) {
        // Jsoup.clean with the relaxed whitelist keeps ordinary formatting tags and img but drops
        // attributes outside the whitelist. For example, <img src="a.png" style="width:800px">
        // loses its style, then gains width="100%" height="auto" align="". The cleaned fragment is
        // parsed again so the loop can edit a full document.
        Document document = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed()));
        Elements elements = document.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }
        // toString returns a whole html/head/body document, which loadDataWithBaseURL accepts as
        // the page.
        return document.toString();
    }

    /**
     * 对页面进行监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);    " +
                "  }  " +
                "}" +
                "})()");
    }

    /**
     * 限制图片的最大宽度
     */
    private void imgReset() {
        //设置宽度和高度的方法
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 自定义WebViewClient类，监听WebView加载网页的过程
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returning true tells the WebView the host handled the URL; loading it here keeps
         * navigation in this view instead of an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //监听webView加载的Url
            //调用本地的WebView进行加载
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both scripts run again on every finished page, including pages reached by tapping
            // links, so images there are resized and clickable too.
            super.onPageFinished(view, url);
            //在结束加载网页时会回调
            //当WebView加载完成之后回调这个方法了 设置点击图片的监听
            imgReset();
            //注入JavaScript脚本，添加点击图片事件监听
            addImageClickListner();
        }
    }
}
