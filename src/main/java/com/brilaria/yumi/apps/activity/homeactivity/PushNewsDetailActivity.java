/*
 * Shows one article and its comment thread in a pull-to-refresh list whose header view holds the
 * article. initView wires the views, adds the header and requests the article; netData and
 * processData2 then fill the header from the JSON. When the data has a content field, the HTML is
 * rendered in a WebView whose images are resized and made tappable; otherwise a PDF link is shown
 * instead. Comments load page by page through getInformationData and processData, which share the
 * page counter and the date field sent as lastLoadTime. Liking, commenting and replying all
 * require a stored token, and each successful comment resets paging and reloads the thread from
 * the first page.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import com.brilaria.yumi.apps.adapter.PushNewsDeatilAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeAanlysisDetailsBean;
import com.brilaria.yumi.apps.bean.HomeAnalysisCommentBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.home.pdfActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PushNewsDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
  private PushNewsDetailActivity context = this;
  private ShareTools shareTools;
  //页面控件
  /**
   * 顶部
   */
  private TextView newsTitle;
  private WebView newsContent;
  private CircleImageView newsAvatar;
  private TextView newsName;
  private TextView newsTime;
  private TextView newsReanNum,tvShow;
  private TextView newsDianZan;
  private ImageView newsImg;
  private ImageView ivDianZan;
  private LinearLayout llDianZan;
  /**
   * Used only for the publish time in the branch without content; it has the same pattern as sdf
   * below.
   */
  SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private LinearLayout analysisComment;
  private PullToRefreshListView refreshListView;
  private ListView listView;
  private PushNewsDeatilAdapter adapter;
  private TextView anlyShare;
  private ImageView analyBack;
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Sent as lastLoadTime with every comment request. It is captured when the activity is built and
   * is renewed only after a successful comment, so a pull-down refresh keeps the earlier cutoff.
   */
  private String date = sdf.format(new Date());
  private RelativeLayout noDataShow;
  private KeyMapDailog dialog;
  /**
   * Zero-based comment page index. Pulling down sets it to 0 and pulling up increments it before
   * each request.
   */
  int page = 0;
  private String content;
  private String titles;
  private KeyMapDailog2 dialog2;
  private String imgUrl;
  /**
   * PDF address, which is set only when the article data has no content field, and later handed to
   * pdfActivity by the tv_show click.
   */
  private String url;
  /**
   * Static, so it is shared by every JavaScriptInterface instance; openImage refills it each time
   * with just the tapped image.
   */
  public static List<String> mUrlList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must run before initView, because initView looks up every view by id.
    setContentView(R.layout.activity_analysis_details_list);
    shareTools = new ShareTools(this);
    initView();
    refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
    // Starts a pull-down refresh on the list at once. The article itself was already requested
    // from initView, through getTopData.
    refreshListView.doPullRefreshing(true, 10);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initView() {


    anlyShare = (TextView) findViewById(R.id.ll_share);
    analyBack = (ImageView) findViewById(R.id.analysis_back);
    ivDianZan = (ImageView) findViewById(R.id.iv_dianzan);
    llDianZan = (LinearLayout) findViewById(R.id.ll_dianzan);

    // Pan mode keeps the focused input visible by shifting the window instead of resizing the
    // layout.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    analysisComment = (LinearLayout) findViewById(R.id.analysis_comment);
    analysisComment.setOnClickListener(this);
    llDianZan.setOnClickListener(this);
    analyBack.setOnClickListener(this);
    anlyShare.setOnClickListener(this);
    //列表
    refreshListView = (PullToRefreshListView) findViewById(R.id.analysid_detail_pulltorefreshlayout);
    refreshListView.setOnRefreshListener(this);
    refreshListView.setPullLoadEnabled(true);
    refreshListView.setPullRefreshEnabled(true);
    // The article layout is inflated separately and added as a list header, so the article scrolls
    // together with the comments.
    View headView = this.getLayoutInflater().inflate(R.layout.activity_analysis_detail, listView, false);
    //顶部
    tvShow = (TextView) headView.findViewById(R.id.tv_show);
    tvShow.setOnClickListener(this);
    newsTitle = (TextView) headView.findViewById(R.id.analysis_detail_comment_title);
    newsContent = (WebView) headView.findViewById(R.id.analysis_detail_news_content);
    newsAvatar = (CircleImageView) headView.findViewById(R.id.analysis_detail_comment_source_img);
    newsName = (TextView) headView.findViewById(R.id.analysis_detail_comment_source_tv);
    newsTime = (TextView) headView.findViewById(R.id.analysis_detail_comment_time);
    newsReanNum = (TextView) headView.findViewById(R.id.analysis_detail_read_num);
    newsDianZan = (TextView) headView.findViewById(R.id.analysis_detail_comment_zan);
    noDataShow = (RelativeLayout) headView.findViewById(R.id.no_data_show);
    listView = refreshListView.getRefreshableView();
    listView.setVisibility(View.VISIBLE);
    listView.setDividerHeight(0);
    // With one header in the list, adapter item n sits at list position n + 1; the item click
    // handler relies on this offset.
    listView.addHeaderView(headView);
    adapter = new PushNewsDeatilAdapter(context, new ArrayList<>(), this);
    listView.setAdapter(adapter);
    ivDianZan.setOnClickListener(this);

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView absListView, int i) {

      }

      @Override
      public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull gestures are allowed only while at least two rows are visible. For example, when
        // only the header fills the screen, visibleItemCount is 1 and both pull directions are
        // turned off.
        if (visibleItemCount >= 2) {
          refreshListView.setPullRefreshEnabled(true);
          refreshListView.setPullLoadEnabled(true);
        } else {
          refreshListView.setPullRefreshEnabled(false);
          refreshListView.setPullLoadEnabled(false);
        }
      }
    });
    getTopData();
  }

  private void getTopData() {
    final String infoType = getIntent().getStringExtra("info_type");
    String infoId = getIntent().getStringExtra("info_id");
    // An empty info_id skips the article request entirely, leaving the header unfilled.
    if (!infoId.equals("")) {
      netData(infoType, infoId);
    }
  }


  /**
   * Exposed to the page scripts under the name imagelistner, which the injected click handlers
   * call.
   */
  public static class JavaScriptInterface {
    private Context context;
    public JavaScriptInterface(Context context) {
      this.context = context;
    }
    @JavascriptInterface
    public void openImage(String img) {
      if (mUrlList!=null) {
        // The list is emptied first, so the viewer always receives a single-element list holding
        // only the tapped image.
        mUrlList.clear();
      }
      mUrlList.add(img);
      Intent intent = new Intent(context,CampuspictureTest.class);
      // The viewer is given position 1 and type "0" for this single-image list.
      intent.putExtra( "position",1);
      intent.putStringArrayListExtra("list", (ArrayList<String>) mUrlList);
      intent.putExtra("type","0");
      context.startActivity(intent);
    }

  }

  private void netData(String type, String infoId) {
    // Builds the request URL from the type and id; a failure only shows a toast, and the header
    // stays empty.
    OkHttpUtils.get().url("http://api.newsapp.example:8082/api/data/" + type + "/" + infoId).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int i) {
        showCusToast("加载失败");
      }

      @Override
      public void onResponse(String json, int i) {
        processData2(json);
      }
    });
  }

  private void processData2(String json) {
    try {

      // The PDF trigger is hidden first and shown again only in the branch without content.
      tvShow.setVisibility(View.GONE);

      JSONObject jsonObject = new JSONObject(json);

      JSONObject data = jsonObject.getJSONObject("data");

      // This branch chooses between the two layouts. Only the presence of the content key matters,
      // not whether its value is empty.
      boolean hasContent = data.has("content");


      if (hasContent){

        newsContent.setVisibility(View.VISIBLE);

        HomeAanlysisDetailsBean homeAanlysisDetailsBean = parsed2(json);
        HomeAanlysisDetailsBean.DataBean data1 = homeAanlysisDetailsBean.getData();
        String title = data1.getTitle();
        imgUrl = data1.getImage();
        // The image field holds a stored-file id, which is appended to the gridfs path to load the
        // author avatar.
        Glide.with(this).load("http://api.newsapp.example:8082/gridfs/" + imgUrl).into(newsAvatar);
        newsTitle.setText(title);
        titles = title;


        // The summary and title are kept in fields because the share action reads them later; both
        // remain null until this response arrives.
        content = data1.getSummary();
        // pubDate is treated as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss.
        newsTime.setText(sdf.format(new Date(data1.getPubDate())));
        newsReanNum.setText(data1.getReading() + "");
        newsDianZan.setText(data1.getZan() + "");
        String content2 = data1.getContent();

        //WebSettings告诉WebView启用JavaScript执行
        WebSettings webseting = newsContent.getSettings();
        // JavaScript must be on for the image-resize and click scripts that MyWebViewClient
        // injects after the page loads.
        webseting.setJavaScriptEnabled(true);
        //设置默认编码
        webseting.setDefaultTextEncodingName("UTF-8");
        newsContent.setWebViewClient(new MyWebViewClient());

        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        // The HTML is first rewritten by getNewContent so that images fit the screen width, and it
        // is loaded with no base URL.
        newsContent.loadDataWithBaseURL(null, getNewContent(content2), "text/html", "utf-8", null);


        //滚动条
        newsContent.setVerticalScrollBarEnabled(false);
        newsContent.setHorizontalScrollBarEnabled(false);

        JavaScriptInterface jsi = new JavaScriptInterface(this);
        // The name given here must match the one used in the addImageClickListner script,
        // window.imagelistner.
        newsContent.addJavascriptInterface(jsi, "imagelistner");

        // The reply click handler is attached only in the branch with content, so in the PDF
        // layout tapping a comment does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < listView.getHeaderViewsCount()) {
              return;
            }
            // The index is shifted by one for the single header. For example, tapping list
            // position 3 replies to adapter item 2.
            HomeAnalysisCommentBean.DataBean.ContentBean item = adapter.getItem(position - 1);
            String nickname = item.getNickname();
            comment(nickname);

          }
        });

      }else {
        tvShow.setVisibility(View.VISIBLE);
        newsContent.setVisibility(View.GONE);
        HomeAanlysisDetailsBean homeAanlysisDetailsBean = parsed2(json);
        HomeAanlysisDetailsBean.DataBean data2 = homeAanlysisDetailsBean.getData();
        String image = data2.getImage();
        String title = data2.getTitle();

        String imgUrl = "http://api.newsapp.example:8082/gridfs/" + image;
        Glide.with(this).load(imgUrl).into(newsAvatar);

        newsTitle.setText(title);
        content = data2.getSummary();

        titles = title;
        newsTime.setText(sdf2.format(new Date(data2.getPubDate())));
        newsReanNum.setText(data2.getReading() + "");
        newsDianZan.setText(data2.getZan() + "");
        url = data2.getPdf();

        data2.getContent();

        // The loading dialog is hidden here only, in the branch without content.
        hideNetLoadingProgressDialog();

      }

    } catch (Exception e) {
      e.printStackTrace();
      showCusToast("加载失败");
    }


  }
  /**
   * Runs from onPageFinished, after the page has loaded, so the img elements it walks already
   * exist.
   */
  private void addImageClickListner() {
    // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去

    newsContent.loadUrl("javascript:(function(){" +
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

  // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
  private void imgReset() {
    // Re-applies the sizing at runtime through CSS styles, in addition to the attributes
    // getNewContent wrote into the HTML before loading.
    newsContent.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "var img = objs[i]; " +
            "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
            "}" +
            "})()");
  }
  private class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } catch (ActivityNotFoundException e) {
        // 没有可以打开该链接的应用
      }

      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The order is resize first, then attach the image click handlers.
      imgReset();
      addImageClickListner();
    }
  }

  private String getNewContent(String htmltext) {

    // Jsoup wraps the fragment in a full html, head and body document, and that whole document is
    // what gets returned.
    Document doc = Jsoup.parse(htmltext);
    Elements elements = doc.getElementsByTag("img");
    for (Element element : elements) {
      // Each img gets width 100%, height auto and an empty align value, so that images scale to
      // the column width.
      element.attr("width", "100%").attr("height", "auto").attr("align", "");
    }
    return doc.toString();
  }

  private HomeAanlysisDetailsBean parsed2(String json) {
    return new Gson().fromJson(json, HomeAanlysisDetailsBean.class);
  }

  /**
   * 获取评论
   */
  private void getInformationData() {
    String info_id = getIntent().getStringExtra("info_id");
    // Requests 15 comments for the current page, filtered by the lastLoadTime cutoff.
    OkHttpUtils.get().url("http://api.newsapp.example:8082/api/comment/analysis/" + info_id)
            .addParams("lastLoadTime", date)
            .addParams("page", page + "")
            .addParams("size", "15")
            .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int i) {

        // Both refresh indicators are cleared whether the request fails or succeeds, so the list
        // is never stuck in a refreshing state.
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        // Posts a refresh event with code 3 on the default EventBus; this happens on both
        // outcomes.
        HomeChildListViewRefreshEvent homeChildListViewRefreshEvent = new HomeChildListViewRefreshEvent(3);
        EventBus.getDefault().post(homeChildListViewRefreshEvent);
      }

      @Override
      public void onResponse(String json, int i) {
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        HomeChildListViewRefreshEvent homeChildListViewRefreshEvent = new HomeChildListViewRefreshEvent(3);
        EventBus.getDefault().post(homeChildListViewRefreshEvent);
        processData(json);
      }
    });
  }

  /**
   * 点赞.
   */
  private void commitDianZan() {
    String info_id = getIntent().getStringExtra("info_id");
    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
    // A token is treated as valid only if it is non-empty and not the literal word token.
    // Otherwise nothing is sent and a login prompt is shown.
    if (!token.equals("token") && !token.isEmpty()) {
      OkHttpUtils.post()
              .url("http://api.newsapp.example:8082/api/zan/analysis/" + info_id)
              .addParams("token", token)
              .build().execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {

        }

        @Override
        public void onResponse(String json, int i) {
          dianZanData(json);
        }
      });
    } else {
      showCusToast("请登录!");
    }
  }

  private void dianZanData(String json) {
    RegisterBean commentBean = registerBean(json);
    if (commentBean.isSuccess()) {
      // On success the like icon turns red and a floating +1 animation appears above it; on
      // failure the server message is shown instead.
      ivDianZan.setBackgroundResource(R.drawable.home_analysis_dianzan_red);
      GoodView goodView = new GoodView(context);
      goodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
      goodView.show(ivDianZan);
    } else {
      String message = commentBean.getMessage();
      showCusToast(message);
    }
  }

  /**
   * 在添加评论，只需要请求评论列表，跳转指定的评论页
   */
  private void commitComment(final String content) {
    String info_id = getIntent().getStringExtra("info_id");
    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
    // Same token rule as for likes; the comment is posted to the comment endpoint for this
    // info_id.
    if (!token.equals("token") && !token.isEmpty()) {
      OkHttpUtils.post()
              .url("http://api.newsapp.example:8082/api/comment/analysis/" + info_id)
              .addParams("token", token)
              .addParams("content", content)
              .build().execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
          showCusToast("评论失败，请稍后重试");
        }

        @Override
        public void onResponse(String json, int i) {
          commentData(json);
        }
      });
    } else {//未登录跳转 提示
      showCusToast("请登录之后发表!");
    }
  }

  private void commitComment2(final String content, final EditText et, String name) {
    String info_id = getIntent().getStringExtra("info_id");
    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
    // Posts to the same endpoint as commitComment; the difference is that a success is passed to
    // commentData2, which closes the reply dialog.
    if (!token.equals("token") && !token.isEmpty()) {
      OkHttpUtils.post()
              .url("http://api.newsapp.example:8082/api/comment/analysis/" + info_id)
              .addParams("token", token)
              .addParams("content", content)
              .build().execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
          showCusToast("评论失败，请稍后重试");
        }

        @Override
        public void onResponse(String json, int i) {
          commentData2(json);
        }
      });
    } else {//未登录跳转 提示
      showCusToast("请登录之后发表!");
    }
  }

  private void processData(String json) {
    HomeAnalysisCommentBean commentBean = parsed(json);
    // A response with no data object changes nothing in the list or the placeholder.
    if (commentBean.getData() == null) {
      return;
    }
    List<HomeAnalysisCommentBean.DataBean.ContentBean> commentList = commentBean.getData().getContent();
    if (commentList != null) {
      // An empty page has two meanings. If comments are already listed, it means there are no
      // more, and a toast says so; if the list is empty, the no-data placeholder is shown.
      if (commentList.size() == 0) {
        if (adapter.getCount() != 0) {
          noDataShow.setVisibility(View.GONE);
          showCusToast("没有更多数据了");
        } else {
          noDataShow.setVisibility(View.VISIBLE);
        }

      } else {
        // Page 0 replaces the whole list, while any later page is appended to it.
        if (page == 0) {
          adapter.setDataList(commentList);
        } else {
          adapter.addDataList(commentList);
        }
      }
    }
  }

  private RegisterBean registerBean(String json) {
    return new Gson().fromJson(json, RegisterBean.class);
  }

  private void commentData(String json) {
    RegisterBean commentBean = registerBean(json);
    // Runs only after a post made through the comment dialog, which onClick has already created,
    // so dialog is set by then.
    if (commentBean.isSuccess()) {
      showCusToast("评论成功!");
      noDataShow.setVisibility(View.GONE);
      //收起键盘
      dialog.dismiss();
      // Resets paging and moves the lastLoadTime cutoff to now, so the reload fetches page 0
      // including the new comment.
      page = 0;
      date = "";
      date = sdf.format(new Date());
      getInformationData();
      adapter.notifyDataSetChanged();

    } else {
      String message = commentBean.getMessage();
      showCusToast(message);
    }
  }

  private void commentData2(String json) {
    RegisterBean commentBean = registerBean(json);
    // Mirrors commentData, but closes the reply dialog that comment(name) opened.
    if (commentBean.isSuccess()) {
      showCusToast("评论成功!");
      noDataShow.setVisibility(View.GONE);
      //收起键盘
      dialog2.dismiss();
      page = 0;
      date = "";
      date = sdf.format(new Date());
      getInformationData();
      adapter.notifyDataSetChanged();

    } else {
      String message = commentBean.getMessage();
      showCusToast(message);
    }
  }

  private HomeAnalysisCommentBean parsed(String json) {
    return new Gson().fromJson(json, HomeAnalysisCommentBean.class);
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // A pull-down always reloads the first page, which processData then uses to replace the list.
    page = 0;
    getInformationData();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // The page is incremented before the request. For example, after page 0 has loaded, the first
    // pull-up asks for page 1, which holds items 15 to 29.
    page++;
    getInformationData();
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_dianzan:
        commitDianZan();
        break;
      case R.id.analysis_comment://评论
        // A new dialog is made on every click, and the field is kept so that commentData can
        // dismiss it after a successful post.
        dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
          @Override
          public void sendBack(String inputText) {
            commitComment(inputText);
          }
        });
        dialog.show(getSupportFragmentManager(), "comment");
        break;
      case R.id.analysis_back:
        finish();
        break;
      case R.id.ll_share://分享

        String shareUrl = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SHAREURL);
        Resources res=getResources();
        // The bundled share image is decoded and passed through BitMapUtil.changeColor before it
        // is attached to the share entity.
        Bitmap bitmap= BitmapFactory.decodeResource(res, R.drawable.shareurl);

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(titles);
        shareEntity.setContent(content);
        // The share link is the stored share base URL followed by evaluate/ and the info_id.
        shareEntity.setUrl(shareUrl+"evaluate/"+ getIntent().getStringExtra("info_id"));
        Bitmap bit = BitMapUtil.changeColor(bitmap);
        shareEntity.setBitmap(bit);
        shareTools.showShareDialog(this, shareEntity);

        break;
      case R.id.tv_show:

        // Opens the PDF viewer with the url from the article data; the button is visible only in
        // the layout without content.
        Intent intent = new Intent(this, pdfActivity.class);

        intent.putExtra("pdf_url", url);

        startActivity(intent);


        break;
      default:
        break;
    }
  }

  private void comment(final String name) {
    // The reply dialog is prefixed with @name:, and it is kept in dialog2 so that commentData2 can
    // close it.
    dialog2 = new KeyMapDailog2("@" + name + ":", new KeyMapDailog2.SendBackListener() {
      @Override
      public void sendBack(String inputText, EditText et) {
        commitComment2(inputText, et, name);
      }
    });
    dialog2.show(getSupportFragmentManager(), "comment");
  }

}
