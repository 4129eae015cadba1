/*
 * Shows one review article with its paged comment list and lets the user comment, like and share
 * it. The activity reads its target and mode from intent extras, fetches the article (or the
 * deep-review variant) into a list header, and loads comments through the pull-to-refresh
 * callbacks by page, ten at a time. An article response that carries a "pdf" key switches the
 * header to a document viewer: a name lookup picks the extension, the file is downloaded into
 * external storage and opened in PDFViewerActivity. State shared across the async callbacks
 * includes page, date, filePath, analyData and type.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.webActivity.LoadFileModel;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.adapter.ReViewDeatilAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.GetNameBean;
import com.brilaria.yumi.apps.bean.HomeReViewCommentBean;
import com.brilaria.yumi.apps.bean.HomeReViewDetailBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.tools.BitMapUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the refresh listener for the pull-to-refresh list and as the click handler for the
 * bottom bar, so both interface callbacks below are wired to views in initView.
 */
public class ReViewDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private ImageView reviewBack, ivDianZan, newsImg;
    private PullToRefreshListView refreshListView;
    private TextView evaShare, newsTitle, newsName, newsTime, newsReanNum, newsDianZan, tvRepeat, tvComment, tvDianZan;
    private LinearLayout eavlComment, llDianZan;
    private WebView newsContent;
    private CircleImageView newsAvatar;
    /**
     * Holds a reference to this activity, for use where a Context is needed inside listeners and
     * adapters.
     */
    private ReViewDetailActivity context = this;
    private KeyMapDailog dialog;
    private KeyMapDailog2 dialog2;
    private ListView listView;
    private ReViewDeatilAdapter adapter;
    private ShareTools shareTools;
    private RelativeLayout noDataShow;
    /**
     * Set only when a non-document article response is parsed; it stays null in the document
     * branch and before loading finishes, which is why the share click checks it.
     */
    private HomeReViewDetailBean.DataBean analyData = null;
    /**
     * Read from the "ty" extra in onCreate; when it is non-null, the first comment load opens a
     * comment-detail screen and then clears it so later loads do not open it again.
     */
    private String type = null;
    private String url;
    HttpURLConnection connection = null;
//    用到的pdf阅读器
    private SuperFileView2 mSuperFileView;
    /**
     * Document download URL including its chosen extension; it is written in getNameData and read
     * when the document view asks for the file.
     */
    private String filePath;
    InputStream stream = null;
    /**
     * Formats the date and time with no space between them; this form is sent as lastLoadTime and
     * shown as the refresh label.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Display format with a space, used only for the header's publish or update time.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Snapshot sent as lastLoadTime on every comment request; it is re-taken on pull-down and
     * after a successful post, so paging with pull-up keeps the same snapshot.
     */
    private String date = sdf.format(new Date());
    /**
     * Binds the bottom bar from the activity layout and the article header from a separately
     * inflated layout, attaches that header to the list, then starts the article request.
     */
    private void initView() {
        evaShare = (TextView) findViewById(R.id.evaluate_share);
        reviewBack = (ImageView) findViewById(R.id.review_back);
        ivDianZan = (ImageView) findViewById(R.id.evaluate_dianzan_img);
        llDianZan = (LinearLayout) findViewById(R.id.ll_evaluate_dianzan);
        // Pans the window instead of resizing it when the keyboard opens for the comment dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        eavlComment = (LinearLayout) findViewById(R.id.evaluate_comment);
        eavlComment.setOnClickListener(this);
        llDianZan.setOnClickListener(this);
        reviewBack.setOnClickListener(this);

        evaShare.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.evaluate_detail_pulltorefreshlayout);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        // listView is still null at this point, so the header is inflated without a parent and
        // gets no layout params from one.
        View view1 = this.getLayoutInflater().inflate(R.layout.activity_evaluate_detail, listView, false);
        // Taken from the activity layout, not from the header, so the document viewer sits outside
        // the scrolling list.
        mSuperFileView = findViewById(R.id.mSuperFileView);
        tvRepeat = (TextView) view1.findViewById(R.id.tv_evaluate_repeat);
        tvComment = (TextView) view1.findViewById(R.id.tv_evaluate_comment);
        tvDianZan = (TextView) view1.findViewById(R.id.tv_evaluate_dianzan);
        newsTitle = (TextView) view1.findViewById(R.id.evaluate_detail_comment_title);
        newsContent = (WebView) view1.findViewById(R.id.evaluate_detail_news_content);
        newsAvatar = (CircleImageView) view1.findViewById(R.id.evaluate_detail_comment_source_img);
        newsName = (TextView) view1.findViewById(R.id.evaluate_detail_comment_source_tv);
        newsTime = (TextView) view1.findViewById(R.id.evaluate_detail_comment_time);
        newsReanNum = (TextView) view1.findViewById(R.id.evaluate_detail_read_num);
        newsDianZan = (TextView) view1.findViewById(R.id.evaluate_detail_comment_zan);

        noDataShow = (RelativeLayout) view1.findViewById(R.id.no_data_show);
        // The inner ListView is what receives the header, adapter and listeners; the
        // PullToRefreshListView only wraps it.
        listView = refreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        // The header is added before setAdapter, which older ListView versions require; it
        // occupies position 0, shifting every comment by one.
        listView.addHeaderView(view1);
        // Starts empty; comment pages are filled in later by processData.
        adapter = new ReViewDeatilAdapter(context, new ArrayList(), this);
        listView.setAdapter(adapter);
        ivDianZan.setOnClickListener(this);
        //解决listview和pulltorefresh滑动冲突
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-down and pull-up are both enabled only when the first row is at position 0
                // with its top at offset 0, that is, when the list is scrolled fully to the top;
                // any other scroll position turns both off.
                boolean enable = false;
                if (listView != null && listView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshListView.setPullRefreshEnabled(enable);
                refreshListView.setPullLoadEnabled(enable);
            }
        });
        // The article request is started from initView, so it runs in parallel with the first
        // comment page requested in onCreate.
        getTopData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so it is ignored; tapping the first comment gives
                // position 1, which maps to adapter item 0.
                if (position < 1) {
                    return;
                }
                String userName = adapter.getItem(position - 1).getNickname();
                String times = adapter.getItem(position - 1).getCreateDate() + "";
                String avatar = adapter.getItem(position - 1).getAvatar();
                String ids = adapter.getItem(position - 1).getId();
                String content = adapter.getItem(position - 1).getContent();
                String zan = adapter.getItem(position - 1).getZan() + "";
                comment(userName, times, avatar, ids, content, zan);
            }
        });
    }

    /**
     * The content view must be set before initView looks up its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_view_detail);
        type = getIntent().getStringExtra("ty");
        shareTools = new ShareTools(this);
        initView();
        refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
        // Asks the list to start a pull-down refresh; comments are fetched only from the refresh
        // callbacks and after a successful post.
        refreshListView.doPullRefreshing(true, 10);
    }

    /**
     * Passes the tapped comment's fields to CircleCommentDetail as strings, with the type fixed to
     * "evaluate" for this screen.
     */
    private void comment(String userName, String times, String avatar, String ids, String content, String zan) {
        Intent intent = new Intent(this, CircleCommentDetail.class);
        intent.putExtra("username", userName);
        intent.putExtra("time", times);
        intent.putExtra("avatar", avatar);
        intent.putExtra("id", ids);
        intent.putExtra("content", content);
        intent.putExtra("zan", zan);
        intent.putExtra("type", "evaluate");
        startActivity(intent);
    }

    /**
     * The "type" extra selects the endpoint: "3" loads the deep-review article with no id, while
     * any other value needs a non-empty "id" extra, otherwise no article is requested at all.
     */
    private void getTopData() {
        String detailType = getIntent().getStringExtra("type");
        if ("3".equals(detailType)) {
//            打开深度点评，走这个链接
            getDeepPricePic();
        } else {
            String urlId = getIntent().getStringExtra("id");
            if (urlId != null && !urlId.equals("")) {
                netData(urlId);
            }
        }
    }

    /**
     * Fetches one article by id; a failed request shows a network-error toast, and success goes to
     * processData2.
     */
    private void netData(String idsHome) {
        OkHttpUtils
                .get()
                .url("http://api.backend.example:8082/api/data/evaluate/" + idsHome)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData2(response);
                    }
                });
    }

    /**
     * Loads the deep-review article; errors are not reported to the user, and success goes through
     * the same processData2 as a normal article.
     */
    private void getDeepPricePic() {
        OkHttpUtils
                .get()
                .url("http://api.backend.example:8082/api/evaluate/deepPriceEvaluate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData2(response);
                    }
                });
    }

    /**
     * Branches on whether the "data" object has a "pdf" key: documents go to the file viewer,
     * anything else is rendered as HTML in the header WebView. A missing "data" object or a parse
     * failure throws, is caught and printed, and leaves the header empty.
     */
    private void processData2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            if (dataJsonObject.has("pdf")) {
                mSuperFileView.setVisibility(View.VISIBLE);
                newsContent.setVisibility(View.GONE);
//                调用下载接口获得文件路径
                String fileName = parsed2(response).getData().getPdf();
                getName(fileName);
                // The progress dialog is shown after the async lookup has been started; each
                // outcome of getName and getNameData hides it.
                showNetLoadingProgressDialog(null);
            } else {
                mSuperFileView.setVisibility(View.GONE);
                newsContent.setVisibility(View.VISIBLE);
                HomeReViewDetailBean reviewDetailBean = parsed2(response);
                analyData = reviewDetailBean.getData();
                String icon = analyData.getImage();
                String title = analyData.getTitle();
                Glide.with(this).load("http://api.backend.example:8082/gridfs/" + icon).into(newsAvatar);
                newsTitle.setText(title);
                newsName.setText(analyData.getSource());
                String typeFrom = getIntent().getStringExtra("type");
                // For deep reviews (type "3") the update time is shown when it is greater than
                // zero, with the publish time as the fallback; other types always show the publish
                // time.
                if ("3".equals(typeFrom)) {
                    if (analyData.getUpdateDate() > 0) {
                        newsTime.setText(sdf2.format(new Date(analyData.getUpdateDate())));
                    } else {
                        newsTime.setText(sdf2.format(new Date(analyData.getPubDate())));
                    }
                } else {
                    newsTime.setText(sdf2.format(new Date(analyData.getPubDate())));
                }

                newsReanNum.setText(analyData.getReading() + "");
                newsDianZan.setText(analyData.getZan() + "");
                String content = analyData.getContent();
                WebSettings settings = newsContent.getSettings();
                // JavaScript must be on for the image resizing and click scripts run in
                // onPageFinished.
                settings.setJavaScriptEnabled(true);
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setBlockNetworkImage(false);
                newsContent.setWebViewClient(new MyWebViewClient());
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Allows http resources inside the page on API 21 and later, where mixed
                    // content is otherwise restricted.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // The body is passed through getNewContent first, so it has been cleaned and its
                // images resized before loading.
                String htmlStr = getNewContent(content);
                newsContent.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                newsContent.setVerticalScrollBarEnabled(false);
                newsContent.setHorizontalScrollBarEnabled(false);
                AnalysisDetailActivity.JavaScriptInterface jsi = new AnalysisDetailActivity.JavaScriptInterface(ReViewDetailActivity.this);
                // The name "imagelistner" must match the window.imagelistner object used by the
                // script in addImageClickListner.
                newsContent.addJavascriptInterface(jsi, "imagelistner");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //    获取文件名称
    private void getName(String rel) {
        // Looks up the stored name for the pdf reference; a network error only hides the progress
        // dialog.
        OkHttpUtils.get().url("http://api.backend.example:8082/gridfs/getName/" + rel).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                getNameData(response, rel);
            }
        });
    }

    /**
     * Chooses the download extension by checking the looked-up name for "pdf", then "doc", then
     * "xlsx", in that order; "report.docx" matches "doc" and gets ".doc", and an "xlsx" name gets
     * ".xls". If none match, filePath keeps its previous value.
     */
    private void getNameData(String response, String rel) {
        GetNameBean bean = nameBean(response);
        if (bean.isSuccess()) {
            hideNetLoadingProgressDialog();
            String pdfUrl = "http://api.backend.example:8082/gridfs/download/" + rel;
            if (bean.getData().getRel().contains("pdf")) {
                filePath = pdfUrl+".pdf";
            }else if (bean.getData().getRel().contains("doc")){
                filePath = pdfUrl+".doc";
            }else if (bean.getData().getRel().contains("xlsx")){
                filePath = pdfUrl+".xls";
            }
            // Registered before show(); when SuperFileView2 calls it, the download of the current
            // filePath starts.
            mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
                @Override
                public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                    getFilePathAndShowFile(mSuperFileView2);
                }
            });
            // Stores the same value that was just assigned to filePath.
            setFilePath(filePath);
            mSuperFileView.show();
        } else {
            hideNetLoadingProgressDialog();
        }
    }

    /**
     * Sends every link tap in the article to an external viewer and adds image handling once the
     * page has loaded.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用外部浏览器打开url
            try {
                // Returning true afterwards keeps the WebView itself from navigating, so the
                // article stays on screen even if no app can handle the link and the exception is
                // only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //返回true
            return true;
        }

        //结束
        @Override
        public void onPageFinished(WebView view, String url) {
            // The two scripts run after each page load, because they act on img elements that
            // exist only once the document has been parsed.
            super.onPageFinished(view, url);
            //改变<img>标签的样式，否则可能会出现图片超出手机屏幕的问题。
            imgReset();
            //监听图片的点击事件
            addImageClickListner();
        }

    }

    /**
     * 监听图片点击事件
     */
    private void addImageClickListner() {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发生点击事件时触发img对象的onclick事件
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()    " +
                "  {    " +
                "      window.imagelistner.openImage(this.src);    " +
                "  }  " +
                "}" +
                "})()");
    }

    /**
     * 将内容中的img样式改变
     */
    private void imgReset() {
        // Adds a runtime max-width and auto height to every image, on top of the attributes
        // getNewContent already set in the HTML.
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];      " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 替换内容图片大小
     */
    private String getNewContent(String htmltext) {
        // Starts from the relaxed safelist and also keeps style and class on every element, so
        // inline formatting survives cleaning.
        Safelist safelist = Safelist.relaxed().addAttributes(":all", "style", "class");
        // A null body is treated as empty text; the cleaned fragment is re-parsed into a full
        // document so its images can be edited.
        Document document = Jsoup.parse(Jsoup.clean(htmltext == null ? "" : htmltext, safelist));
        Elements elements = document.getElementsByTag("img");
        for (Element element : elements) {
            // Each image gets full width, auto height and an empty align value, so images fit the
            // screen before any script runs.
            element.attr("width", "100%").attr("height", "auto")
                    .attr("align", "");
        }


        // Returns the whole document including the html, head and body wrappers, which
        // loadDataWithBaseURL accepts directly.
        return document.toString();
    }

    private HomeReViewDetailBean parsed2(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeReViewDetailBean.class);
    }

    private RegisterBean bean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }

    private GetNameBean nameBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, GetNameBean.class);
    }


    /**
     * Zero-based page of comments; reset to 0 by pull-down and after posting, incremented by
     * pull-up.
     */
    int page = 0;

    /**
     * Requests ten comments of the article from the "id" extra at the current page and date
     * snapshot. Both refresh indicators are closed and a HomeChildListViewRefreshEvent(3) is
     * posted on success and on error alike, so neither outcome leaves a spinner running.
     */
    private void getInformationData() {
        String ids = getIntent().getStringExtra("id");
        OkHttpUtils.get().url("http://api.backend.example:8082/api/comment/evaluate/" + ids).addParams("lastLoadTime", date).addParams("page", page + "").addParams("size", "10").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshListView.onPullUpRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
            }

            @Override
            public void onResponse(String response, int id) {
                refreshListView.onPullUpRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                processData(response);


            }
        });
    }

    /**
     * Page 0 replaces the adapter's list and later pages append to it. An empty page hides the
     * no-data view and shows a no-more-data toast only when comments are already listed; a null
     * list changes nothing.
     */
    private void processData(String response) {
        List<HomeReViewCommentBean.DataBean.ContentBean> beanList = parsed(response).getData().getContent();

        String share = getIntent().getStringExtra("share");
        String zan = getIntent().getStringExtra("zan");
        tvRepeat.setText("转发");
        tvDianZan.setText("点赞");
        if (beanList != null) {
            if (beanList.size() == 0) {
                if (adapter.getCount() != 0) {

                    noDataShow.setVisibility(View.GONE);
                    showCusToast("没有更多数据了");
                } else {
                    noDataShow.setVisibility(View.GONE);
                }
            } else {
                if (page == 0) {
                    adapter.setDataList(beanList);
                } else {
                    adapter.addDataList(beanList);
                }
            }
        }
        // Runs once only: type is cleared before the launch, so later loads do not reopen the
        // detail screen. The extras read here use the keys "times", "ids" and "types", unlike
        // those built in comment().
        if (type != null) {
            type = null;
            Intent intent = new Intent(this, CircleCommentDetail.class);
            intent.putExtra("username", getIntent().getStringExtra("username"));
            intent.putExtra("time", getIntent().getStringExtra("times"));
            intent.putExtra("avatar", getIntent().getStringExtra("avatar"));
            intent.putExtra("id", getIntent().getStringExtra("ids"));
            intent.putExtra("content", getIntent().getStringExtra("content"));
            intent.putExtra("zan", zan);
            intent.putExtra("type", getIntent().getStringExtra("types"));
            startActivity(intent);
        }
    }

    private HomeReViewCommentBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeReViewCommentBean.class);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging to the first page and takes a fresh date snapshot, so the next response
        // replaces the list in processData.
        page = 0;
        date = "";
        date = sdf.format(new Date());
        getInformationData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments the page before the request, so the response is appended rather than
        // replacing the list.
        page++;
        getInformationData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.evaluate_comment:
                // The comment dialog's send callback posts the text; the dialog is dismissed only
                // after a successful post in commentData.
                dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String string) {
                        commitComment(string);

                    }
                });
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            case R.id.evaluate_share:
                // analyData is null until a non-document article has loaded, so the share button
                // does nothing before then and for document articles.
                if (analyData == null) {
                    break;
                }
                Bitmap bitmapUrl = BitmapFactory.decodeResource(getResources(), R.drawable.shareurl);
                String share_url = SharedPreferencesUtil.getinstance(ReViewDetailActivity.this).getString(SharedPreferencesUtil.SHAREURL);
                // Reports the share to the server separately from the share dialog itself; the
                // response is parsed but not acted on.
                putShare("evaluate", analyData.getId());
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(analyData.getTitle());
                shareEntity.setContent(analyData.getSummary());
                // The share link is the stored share-URL prefix followed by "evaluate/" and the
                // article id.
                shareEntity.setUrl(share_url+"evaluate/" + analyData.getId());
                shareEntity.setBitmap(BitMapUtil.changeColor(bitmapUrl));
                shareTools.showShareDialog(this, shareEntity);
                break;
            case R.id.ll_evaluate_dianzan:
                // Only swaps the like icon and plays a "+1" animation; no request is sent for
                // liking the article.
                commitDianZan();
                GoodView mGoodView = new GoodView(context);
                mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
                mGoodView.show(ivDianZan);
                break;
            case R.id.review_back:
                finish();
                break;
        }
    }

    /**
     * Adds the channel "wx" as a query parameter; errors are ignored.
     */
    private void putShare(String type, String id) {
        OkHttpUtils
                .get()
                .url("http://api.backend.example:8082/api/share/" + type + "/" + id + "?")
                .addParams("channel", "wx")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        shareData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void shareData(String response) {
        RegisterBean bean = bean(response);

    }

    private void commitDianZan() {
        ivDianZan.setBackgroundResource(R.drawable.home_analysis_dianzan_red);
    }



    /**
     * A token that is null, empty or the literal "token" counts as logged out and shows a login
     * toast instead of posting; otherwise the comment is posted at level 0.
     */
    private void commitComment(String s) {
        String ids = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(ReViewDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token != null && !token.equals("token") && !token.equals("")) {
            OkHttpUtils
                    .post()
                    .url("http://api.backend.example:8082/api/comment/evaluate/" + ids)
                    .addParams("token", token)
                    .addParams("content", s)
                    .addParams("level", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showCusToast("评论失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            commentData(response);
                        }
                    });
        } else {
            showCusToast("请登录之后发表!");
        }

    }

    /**
     * On success the comment list is reloaded from page 0 with a new date snapshot so the new
     * comment appears; on failure the server's message is shown and the dialog stays open.
     */
    private void commentData(String response) {
        RegisterBean bean = bean(response);
        if (bean.isSuccess()) {
            noDataShow.setVisibility(View.GONE);
            dialog.dismiss();
            showCusToast("评论成功!");
            date = "";
            date = sdf.format(new Date());
            page = 0;
            getInformationData();
            adapter.notifyDataSetChanged();
        } else {
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Like commentData but clears the adapter first and dismisses dialog2 rather than dialog, so
     * it must only run once dialog2 has been shown.
     */
    private void commentData2(String response) {
        RegisterBean bean = bean(response);
        if (bean.isSuccess()) {
            noDataShow.setVisibility(View.GONE);
            showCusToast("评论成功!");
            adapter.clear();
            date = "";
            date = sdf.format(new Date());
            page = 0;
            getInformationData();
            adapter.notifyDataSetChanged();
            dialog2.dismiss();
        } else {
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Likes a single comment with the same logged-in check as commitComment; the passed view and
     * count are carried through to update the on-screen number when the response arrives.
     */
    public void dianZanTwo(String ids, View view, int zanNum) {
        String token = SharedPreferencesUtil.getinstance(ReViewDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token != null && !token.equals("token") && !token.equals("")) {
            OkHttpUtils
                    .post()
                    .url("http://api.backend.example:8082/api/zan/evaluate_comment/" + ids)
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dianZanData2(response, view, zanNum);
                        }
                    });
        } else {
            showCusToast("请登录!");
        }
    }

    /**
     * The view must be a TextView. The expression is evaluated left to right as integer addition
     * before the string join, so zanNum 5 shows "6", not "51".
     */
    private void dianZanData2(String response, View view, int zanNum) {
        RegisterBean bean = bean(response);
        if (bean.isSuccess()) {
            ((TextView) view).setText(zanNum + 1 + "");
        } else {
            showCusToast(bean.getMessage());
        }
    }





    /**
     * 下载文件并展示
     */
    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {
        // Downloads whatever filePath holds at the moment the viewer asks, so it depends on
        // getNameData having set it first.
        downLoadFromNet(filePath, mSuperFileView2);
    }

    /**
     * 从网络上下载文件
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        // A leftover zero-length cache file is deleted first; an existing non-empty file is not
        // reused, because the download below always runs and overwrites it.
        final File cacheFile = getCacheFile(url);
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            cacheFile.delete();
        }
//            创建下载请求
        LoadFileModel.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e(TAG, "下载文件-->onResponse");
                InputStream is = null;
                // Copies the body in 2048-byte chunks into the cache file named from the URL.
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                //文档文件操作
                try {
                    is = response.body().byteStream();
//                        根据Content-Length获取长度
                    long total = response.body().contentLength();
                    //文档保存到本地下载目录下。
                    File path = getCacheDir(url);
                    if (!path.exists()) {
                        path.mkdirs();
                        Log.e(TAG, "创建缓存目录： " + path.toString());
                    }
                    File file = getCacheFile(url);
                    Log.e(TAG, "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while (true) {
                        int read = is.read(buf);
                        if (read == -1) {
                            break;
                        }
                        fos.write(buf, 0, read);
                        sum += read;
                        // With a total of 4096 bytes, the first 2048-byte chunk logs 50 and the
                        // second logs 100.
                        Log.e(TAG, "写入缓存文件" + file.getName() + "进度: " + (int) (sum * 1.0f / total * 100));
                    }
                    fos.flush();
                    Log.e(TAG, "文件下载成功,准备展示文件。");
                    // 文档下载完成，打开文档
                    Uri fileUri;
                    // Below API 24 a file URI is passed directly; from API 24 on, a content URI is
                    // taken from the FileProvider authority packageName plus ".provider", which
                    // the manifest must declare.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        fileUri = Uri.fromFile(file);
                    } else {
                        fileUri = FileProvider.getUriForFile(ReViewDetailActivity.this, getPackageName() + ".provider", file);
                    }
                    Intent intent = new Intent(ReViewDetailActivity.this, PDFViewerActivity.class);
                    intent.setData(fileUri);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure while writing or opening is only logged; a partially written
                    // file is left in place and removed only by the zero-length check or the
                    // onFailure path.
                    Log.e(TAG, "文件下载异常 = " + e.toString());
                } finally {
                    // Both streams are closed whatever happened, and close errors are ignored.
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
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // On a failed request the cache file for this URL is removed so no stale file
                // stays under that name.
                Log.e(TAG, "文件下载失败");
                File cacheFile = getCacheFile(url);
                if (cacheFile.exists()) {
                    Log.e(TAG, "删除下载失败文件");
                    cacheFile.delete();
                }
            }

        });
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile(String url) {
        // Places the file in a folder at the root of external storage; getCacheDir must return the
        // same folder, or the download would write into a directory it never creates.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/";
        File cacheFile = new File(dir + getFileName(url));
        Log.e(TAG, "缓存文件 = " + cacheFile.toString());
        return cacheFile;
    }

    /**
     * 获取缓存目录
     */
    private File getCacheDir(String url) {
        // Returns the fixed folder that getCacheFile writes into, which the download creates when
        // it is missing.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yumibao/");
    }

    /**
     * 获取文件名
     */
    private String getFileName(String url) {
        // Joins a hash of the full URL with the URL's extension, so the same download URL always
        // maps to the same cache file, for example hash plus ".pdf" for a URL ending in ".pdf".
        return AndroidHelper.hashKey(url) + "." + getFileType(url);
    }

    /**
     * 获取文件后缀名，没有后缀时返回空字符串
     */
    private String getFileType(String paramString) {
        // Takes the text after the last dot in the whole string: "a/b.pdf" gives "pdf", and a
        // string with no dot gives "". A URL with no extension returns whatever follows the last
        // dot anywhere in it, such as in the host name.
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

    /**
     * 设置文件地址
     */
    public void setFilePath(String url) {
        // Overwrites the download URL that getFilePathAndShowFile will read.
        filePath = url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the document viewer when the activity is destroyed; the null check covers an
        // activity that ends before initView has run.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }
}
