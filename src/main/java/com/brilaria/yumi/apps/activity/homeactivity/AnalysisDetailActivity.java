package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.AnalysisDeatilAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeAanlysisDetailsBean;
import com.brilaria.yumi.apps.bean.HomeAnalysisCommentBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CampuspictureTest;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 详情
 */

public class AnalysisDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private PullToRefreshListView refreshListView;
    private AnalysisDetailActivity context = this;
    private ImageView analyBack;
    private TextView anlyShare;
    private ImageView newsImg;
    private TextView newsTitle;
    private TextView newsTime;
    private TextView newsReanNum;
    private TextView newsDianZan;
    private WebView newsContent;
    private KeyMapDailog dialog;
    private KeyMapDailog2 dialog2;
    private AnalysisDeatilAdapter adapter;
    private CircleImageView newsAvatar;
    private ImageView ivDianZan;
    private TextView tvDianZan;
    private TextView tvRepeat;
    private TextView tvComment;
    private LinearLayout llDianZan;
    private ListView listView;
    private RelativeLayout noDataShow;
    private LinearLayout analysisComment;
    private ShareTools shareTools;
    private TextView newsName;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");//下拉刷新使用
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//转换时间
    private String date = sdf.format(new Date());
    int page = 0;
    private String imgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_details_list);
        shareTools = new ShareTools(this);//分享
        initView();//页面相关控件
        refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
        refreshListView.doPullRefreshing(true, 10);

    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        date = "";
        date = sdf.format(new Date());
        getInformationData();
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getInformationData();
    }

    private void initView() {
        anlyShare = (TextView) findViewById(R.id.ll_share);
        analyBack = (ImageView) findViewById(R.id.analysis_back);
        ivDianZan = (ImageView) findViewById(R.id.iv_dianzan);
        llDianZan = (LinearLayout) findViewById(R.id.ll_dianzan);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        analysisComment = (LinearLayout) findViewById(R.id.analysis_comment);
        //评论

        analysisComment.setOnClickListener(this);
        llDianZan.setOnClickListener(this);
        analyBack.setOnClickListener(this);
        anlyShare.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.analysid_detail_pulltorefreshlayout);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        View view = getLayoutInflater().inflate(R.layout.activity_analysis_detail, listView, false);

        //转发
        tvRepeat = (TextView) view.findViewById(R.id.tv_analysis_repeat);
        //评论
        tvComment = (TextView) view.findViewById(R.id.tv_analysis_comment);
        //点赞
        tvDianZan = (TextView) view.findViewById(R.id.tv_analysis_dianzan);

        newsTitle = (TextView) view.findViewById(R.id.analysis_detail_comment_title);
        newsContent = (WebView) view.findViewById(R.id.analysis_detail_news_content);
        newsAvatar = (CircleImageView) view.findViewById(R.id.analysis_detail_comment_source_img);
        newsName = (TextView) view.findViewById(R.id.analysis_detail_comment_source_tv);
        newsTime = (TextView) view.findViewById(R.id.analysis_detail_comment_time);
        newsReanNum = (TextView) view.findViewById(R.id.analysis_detail_read_num);
        newsDianZan = (TextView) view.findViewById(R.id.analysis_detail_comment_zan);
        noDataShow = (RelativeLayout) view.findViewById(R.id.no_data_show);


        listView = refreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.addHeaderView(view);
        adapter = new AnalysisDeatilAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);


        ivDianZan.setOnClickListener(this);

   /* 当listview中题目不足两个时，不要上拉加载功能不分以及上拉刷新的 功能*/
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount >= 2) {
                    refreshListView.setPullRefreshEnabled(true);
                    refreshListView.setPullLoadEnabled(true);
                } else {
                    refreshListView.setPullRefreshEnabled(false);
                    refreshListView.setPullLoadEnabled(false);
                }
            }
        });

        //type为3时加载深度价格评估且不显示分享，否则按id加载详情
        String type = getIntent().getStringExtra("type");
        if ("3".equals(type)) {
            anlyShare.setVisibility(View.GONE);

            getDeepPricePic();
        } else {
            anlyShare.setVisibility(View.VISIBLE);
            String id = getIntent().getStringExtra("id");
            if (!id.equals("")) {
                netData(id);//数据处理
            }
        }
    }

    private void netData(String id) {
        String token = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.market.example:8082/api/data/analysis/" + id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData2(response);
                    }
                });
    }

    private HomeAanlysisDetailsBean homeAanlysisDetailsBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomeAanlysisDetailsBean.class);
    }

    private void getInformationData() {
        String id = getIntent().getStringExtra("id");
        OkHttpUtils.get()
                .url("http://api.market.example:8082/api/comment/analysis/" + id)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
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

    private HomeAnalysisCommentBean homeAnalysisCommentBean(String json) {
        Gson gson = new Gson();
        HomeAnalysisCommentBean homeAnalysisCommentBean = gson.fromJson(json, HomeAnalysisCommentBean.class);
        return homeAnalysisCommentBean;
    }

    private void processData(String response) {
        HomeAnalysisCommentBean homeAnalysisCommentBean = homeAnalysisCommentBean(response);
        List<HomeAnalysisCommentBean.DataBean.ContentBean> dataList = homeAnalysisCommentBean.getData().getContent();

        //得到详情的转发数和点赞数
        Intent intent = getIntent();
        String share = intent.getStringExtra("share");
        String zan = intent.getStringExtra("zan");

        //评论
        tvComment.setText("评论" + homeAnalysisCommentBean.getData().getTotals());
        tvRepeat.setText("转发" + share);
        tvDianZan.setText("点赞" + zan);

        if (dataList != null) {

            if (dataList.size() == 0) {
                if (adapter.getCount() != 0) {
                    noDataShow.setVisibility(View.GONE);
                    showCusToast("没有更多数据了");

                } else {
                    noDataShow.setVisibility(View.VISIBLE);
                }
            } else if (page == 0) {
                adapter.setDataList(dataList);

            } else {
                adapter.addDataList(dataList);
            }
        }
    }

    private void processData2(String response) {
        HomeAanlysisDetailsBean datas = homeAanlysisDetailsBean(response);
        HomeAanlysisDetailsBean.DataBean dataBean = datas.getData();

        String title = dataBean.getTitle();
        Glide.with(AnalysisDetailActivity.this).load("http://api.market.example:8082/gridfs/" + imgUrl).into(newsAvatar);
        newsTitle.setText(title);

        long pubDate = dataBean.getPubDate();
        String pubDate1 = sdf2.format(new Date(pubDate));
        newsTime.setText(pubDate1);
        int reading = dataBean.getReading();
        newsReanNum.setText(reading + "");
        String zans = dataBean.getZan() + "";
        newsDianZan.setText(zans);

        String content = dataBean.getContent();
        WebSettings webSettings = newsContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        newsContent.setWebViewClient(new MyWebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        newsContent.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);


        newsContent.setVerticalScrollBarEnabled(false);
        newsContent.setHorizontalScrollBarEnabled(false);

        JavaScriptInterface jsInterface = new JavaScriptInterface(this);
        newsContent.addJavascriptInterface(jsInterface, "imagelistner");

        // 回复
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                String username = adapter.getItem(position - 1).getNickname();
                String time = adapter.getItem(position - 1).getCreateDate() + "";
                String avatar = adapter.getItem(position - 1).getAvatar();
                String ids = adapter.getItem(position - 1).getId();
                String contents = adapter.getItem(position - 1).getContent();
                String zan = adapter.getItem(position - 1).getZan() + "";
                comment(username, time, avatar, ids, contents, zan);

            }
        });
    }

    private void getDeepPricePic() {
        OkHttpUtils.get()
                .url("http://api.market.example:8082/api/evaluate/deepPriceEvaluate")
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

    //回复一个
    private void comment(String username, String time, String avatar, String id, String content, String zan) {
        Intent intent = new Intent(this, CircleCommentDetail.class);
        intent.putExtra("username", username);
        intent.putExtra("time", time);
        intent.putExtra("avatar", avatar);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("zan", zan);
        intent.putExtra("type", "analysis");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                String shareUrl = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.SHAREURL);
                String infoid = getIntent().getStringExtra("id");
                String type = "analysis";
                putShare(type, infoid);
                ShareEntity entity = new ShareEntity();
                entity.setTitle(getIntent().getStringExtra("title"));
                entity.setContent(getIntent().getStringExtra("summary"));
                entity.setUrl(shareUrl + "analysis/" + getIntent().getStringExtra("id"));
                entity.setBitmap(BitMapUtil.changeColor(BitmapFactory.decodeResource(getResources(), R.drawable.shareurl)));
                shareTools.showShareDialog(this, entity);
                break;
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_comment:
                dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {

                    @Override
                    public void sendBack(String inputText) {
                        commitComment(inputText);
                    }
                });
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            case R.id.ll_dianzan:
                commitDianZan();

                break;
        }
    }

    private void commitDianZan() {
        String ids = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token.isEmpty()) {
            showCusToast("请登录!");
            return;
        }

        OkHttpUtils.post()
                .url("http://api.market.example:8082/api/zan/analysis/" + ids)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData(response);
                    }
                });
    }

    //点赞处理
    private void dianZanData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            ivDianZan.setBackgroundResource(R.drawable.home_analysis_dianzan_red);
            GoodView goodView = new GoodView(context);
            goodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            goodView.show(ivDianZan);
        } else {
            showCusToast(registerBean.getMessage());
        }
    }


    //评论
    private void commitComment(String inputText) {
        String id = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token.isEmpty()) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.market.example:8082/api/comment/analysis/" + id)
                .addParams("token", token)
                .addParams("content", inputText)
                .addParams("level", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("评论失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData(response);
                    }
                });
    }

    private void commentData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            noDataShow.setVisibility(View.GONE);
            dialog.dismiss();
            page = 0;
            date = "";
            date = sdf.format(new Date());//下拉刷新使用
            getInformationData();
            adapter.notifyDataSetChanged();
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    //回复一个
    private void commitComment2(String inputText, EditText editText, String nickName) {
        String id = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token.isEmpty()) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.market.example:8082/api/comment/analysis/" + id)
                .addParams("token", token)
                .addParams("content", inputText)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("评论失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData2(response);
                    }
                });
    }

    private RegisterBean registerBean(String json) {
        Gson gson = new Gson();
        RegisterBean registerBean = gson.fromJson(json, RegisterBean.class);
        return registerBean;
    }

    private void commentData2(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            noDataShow.setVisibility(View.GONE);
            dialog2.dismiss();
            page = 0;
            date = "";
            date = sdf.format(new Date());//下拉刷新使用
            getInformationData();
            adapter.notifyDataSetChanged();
        } else {
            showCusToast(registerBean.getMessage());
        }

    }

    public void dianZanTwo(String ids, final View view, final int number) {
        String token = SharedPreferencesUtil.getinstance(AnalysisDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token.isEmpty()) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.market.example:8082/api/zan/analysis_comment/" + ids)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData2(response, view, number);
                    }
                });
    }

    private void dianZanData2(String response, View view, int number) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            TextView textView = (TextView) view;
            textView.setText(number + 1 + "");
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    private void putShare(String type, String infoid) {
        OkHttpUtils.get()
                .url("http://api.market.example:8082/api/share/" + type + "/" + infoid + "?")
                .addParams("channel", "wx")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        shareData(response);
                    }
                });

    }


    private void shareData(String response) {
        RegisterBean registerBean = registerBean(response);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {//页面载入后处理的事件。
            super.onPageFinished(view, url);
            imgReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 没有可以打开该链接的应用
            }
            return true;
        }
    }

    /**
     * 处理页面图片
     */
    private void imgReset() {
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是：遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        newsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    public static List<String> mUrlList = new ArrayList<>();

    /**
     * JS调用android的方法
     */
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片的方法
         *
         * @param img
         */
        @JavascriptInterface//仍然必不可少
        public void openImage(String img) {
            //添加了一个img就清除一次，再添加，保证mUrlList只有一条数据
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


    HttpURLConnection connection;
    InputStream stream;

    //处理webview中img元素
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        removeScripts(doc);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }

        return doc.toString();
    }

    //去掉正文中的脚本、事件属性和javascript链接
    private void removeScripts(Document doc) {
        doc.select("script").remove();
        doc.select("meta[http-equiv]").remove();
        for (Element element : doc.getAllElements()) {
            for (Attribute attribute : new ArrayList<>(element.attributes().asList())) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue() == null ? ""
                        : attribute.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || value.startsWith("javascript:")) {
                    element.removeAttr(attribute.getKey());
                }
            }
        }
    }
}
