/*
 * Shows one community circle post whose author, text, time, images or video arrive as Intent
 * extras, placed as a list header above a paged list of comments from the server. The
 * pull-to-refresh callbacks reset or advance the shared `page` and `date` fields and call
 * getInformationData, whose response goes to processData, which replaces the adapter rows on page
 * 0 and appends them on later pages. The bottom bar can post a comment, like the post, share it,
 * or open the video. The header's attention icon checks login, asks the server whether the author
 * is followed, then opens a bottom dialog to follow, unfollow or report. Responses are parsed with
 * a fresh Gson into beans, and results are shown as toasts.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog2;
import com.brilaria.yumi.apps.adapter.HisCircleDeatilAdapter2;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.bean.HomeAanlysisDetailsBean;
import com.brilaria.yumi.apps.bean.IsAttention;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own refresh listener and click listener, so one onClick switch serves the
 * bottom bar and the header views.
 */
public class HisCirclesDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private TextView tvShare;
    private TextView tvComment;
    private TextView tvZan;
    private RelativeLayout rlVideo;
    private ImageView ivIcon;
    /**
     * Alias of this activity, passed to Glide, the adapter, GoodView and intents, including from
     * anonymous listeners where plain this would mean the listener.
     */
    private HisCirclesDetailActivity context = this;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private ImageView analyBack;
    private LinearLayout circelComment;
    private KeyMapDailog2 dialog2;
    /**
     * Comment input sheet, created anew on every click of the comment bar; commentData dismisses
     * it after a successful post.
     */
    private KeyMapDailog dialog;
    private HisCircleDeatilAdapter2 adapter;
    private ShareEntity shareEntity;
    private ShareTools shareTools;
    private LinearLayout anlyShare;
    private ImageView ivDianZan;
    private LinearLayout llDianZan;
    private RelativeLayout noDataShow;

    private ImageView hisAttImg;
    /**
     * Video file id from the "url" extra; when it is non-null the header shows the video cover
     * instead of the image grid, and the id is appended to the file store path for playback.
     */
    private String url = null;
    /**
     * The pattern has no separator between date and time; its output is both the refresh label and
     * the lastLoadTime query value.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Readable format used only for the post's visible publish time.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Cutoff sent as lastLoadTime. It is reset only when paging restarts at page 0, so every page
     * request in one listing sends the same value.
     */
    private String date = sdf.format(new Date());
    /**
     * Zero-based page index sent with a page size of 10; 0 makes processData replace the rows, and
     * any higher value appends.
     */
    int page = 0;
    private TextView detailName, detailContent, pubTime;
    private RoundImageView detailAvatar;
    private NineGridTestLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // shareEntity is read before initView, and initView ends in initData, which fills the
        // header from the Intent extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_circle_details_list);
        shareTools = new ShareTools(this);
        Intent intent = getIntent();
        shareEntity = (ShareEntity) intent.getSerializableExtra("shareEntity");
        initView();
        refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
        // Starts a pull-down refresh from code; within onCreate this is the only route to the
        // first comment load, through onPullDownToRefresh.
        refreshListView.doPullRefreshing(true, 10L);
    }

    /**
     * Finds the views, registers this activity as the click listener, builds the header and
     * attaches an empty adapter, then fills the header from the extras.
     */
    private void initView() {
        anlyShare = (LinearLayout) findViewById(R.id.ll_share);
        analyBack = (ImageView) findViewById(R.id.analysis_back);
        ivDianZan = (ImageView) findViewById(R.id.iv_dianzan);
        llDianZan = (LinearLayout) findViewById(R.id.ll_dianzan);
        // Pan mode moves the window when the soft keyboard opens instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        circelComment = (LinearLayout) findViewById(R.id.circle_detail_comment);
        circelComment.setOnClickListener(this);
        llDianZan.setOnClickListener(this);
        analyBack.setOnClickListener(this);
        anlyShare.setOnClickListener(this);
        //获取上拉刷新列表
        refreshListView = (PullToRefreshListView) findViewById(R.id.analysid_detail_pulltorefreshlayout);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        //得到头布局
        View view = getLayoutInflater().inflate(R.layout.his_circle_details_adapter, listView, false);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon_all);
        tvShare = (TextView) view.findViewById(R.id.tv_mepage_repeat);
        tvComment = (TextView) view.findViewById(R.id.tv_mepage_comment);
        tvZan = (TextView) view.findViewById(R.id.tv_mepage_dianzan);
        pubTime = (TextView) view.findViewById(R.id.pub_times);
        // The empty-state view sits inside the header, so "no comments" appears under the post
        // rather than replacing it.
        noDataShow = (RelativeLayout) view.findViewById(R.id.no_data_show);

        detailName = (TextView) view.findViewById(R.id.circle_detail_name);
        detailContent = (TextView) view.findViewById(R.id.circle_detail_content);
        detailAvatar = (RoundImageView) view.findViewById(R.id.circle_detail_avatar);
        layout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
        hisAttImg = (ImageView) view.findViewById(R.id.his_circle_detail_attention_img);

        //获取列表
        listView = refreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        //添加头部要在setAdapter前执行
        listView.addHeaderView(view);

        // The adapter starts with no rows; processData fills it once the first page arrives.
        List<CircleDetailBean.DataBean.ContentBean> list = new ArrayList<>();
        adapter = new HisCircleDeatilAdapter2(context, list,this);
        listView.setAdapter(adapter);
        ivDianZan.setOnClickListener(this);
        hisAttImg.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        // Must run after the header views above are found, because initData writes into them.
        initData();
    }

    /**
     * Copies the post fields from the extras into the header and sets up the scroll and item-click
     * listeners.
     */
    private void initData() {

        String avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        String img = getIntent().getStringExtra("img");
        String content = getIntent().getStringExtra("content");
        String times = getIntent().getStringExtra("times");
        // The "times" extra must be a millisecond count as a decimal string; a missing or
        // non-numeric value throws here and stops the activity from starting.
        long timesLong = Long.parseLong(times);
        url = getIntent().getStringExtra("url");
        detailName.setText(name);
        pubTime.setText(sdf2.format(new Date(timesLong)));
        String restr = null;
        try {
            // Every '%' not followed by two hex digits becomes "%25" so URLDecoder does not throw
            // on a stray percent sign. For example "50% off%20now" becomes "50%25 off%20now" and
            // decodes to "50% off now". As a form decoder, it also turns '+' into a space.
            restr = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            e.printStackTrace();
        }
        detailContent.setText(restr);

        Glide.with(context).load("http://server.example:8082/gridfs/" + avatar).into(detailAvatar);
        //获取图片显示根据url判断是否显示九宫格
        if (url != null) {
            rlVideo.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            Glide.with(context).load("http://server.example:8082/gridfs/" + url).into(ivIcon);
        } else {
            rlVideo.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(img)) {
                // "img" holds comma-separated file ids. For "a,b,c", three full file-store URLs
                // are built in order. An empty or null value leaves the grid visible but sets no
                // URLs on it.
                List<String> list = Arrays.asList(img.split(","));
                List<String> newList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    newList.add("http://server.example:8082/gridfs/" + list.get(i));
                }
                layout.setIsShowAll(false);
                layout.setSpacing(5.0F);
                layout.setUrlList(newList);
            }
        }

        // Pull gestures stay enabled only while at least two rows are visible. When a single row
        // fills the screen, for example a tall header, visibleItemCount is 1 and both gestures are
        // switched off until scrolling shows another row.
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

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the header count belong to the post header, so clicking it opens
                // nothing.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                //评论的详情
                String nickname = adapter.getItem(position - 1).getNickname();
                String timesStr = "" + adapter.getItem(position - 1).getCreateDate();
                String avatar = adapter.getItem(position - 1).getAvatar();
                String cornId = adapter.getItem(position - 1).getId();
                String content = adapter.getItem(position - 1).getContent();
                String zan = "" + adapter.getItem(position - 1).getZan();
                // The numeric createDate and zan values are turned into strings by concatenating
                // with "", since comment() passes everything as String extras.
                comment(nickname, timesStr, avatar, cornId, content, zan);
            }
        });
    }

    /**
     * 点赞
     */
    public void dianZanTwo(final String ids, final View textView, final int zanNum) {
        // Likes one comment. The endpoint is built from the "type" extra plus "_comment" and the
        // comment id. textView and zanNum are carried through so the response can update the count
        // the caller showed.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String type = getIntent().getStringExtra("type");
        // A stored token equal to the literal "token" counts as not logged in; a toast is shown
        // and no request is sent.
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post().url("http://server.example:8082/api/zan/" + type + "_comment" + "/" + ids)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The view and the old count are passed on unchanged; the response alone
                        // decides whether the text changes.
                        dianZanData2(response, textView, zanNum);
                    }
                });
    }

    private void dianZanData2(String response, View view, int zanNum) {
        RegisterBean bean = registerBean(response);
        if (bean.isSuccess()) {
            TextView tv = (TextView) view;
            // The expression evaluates left to right, so numeric addition happens before string
            // conversion. zanNum 4 shows "5", not "41".
            tv.setText(zanNum + 1 + "");
        } else {
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Opens the comment detail screen with the clicked comment's fields. The type is fixed to
     * "corn_circle", and the time and like count arrive as strings.
     */
    private void comment(final String name, String time, String avatar, String id, String content, String zan) {
        Intent intent = new Intent(this, CircleCommentDetail.class);
        intent.putExtra("username", name);
        intent.putExtra("time", time);
        intent.putExtra("avatar", avatar);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("zan", zan);
        intent.putExtra("type", "corn_circle");
        startActivity(intent);
    }

    private void commitComment2(String content, final EditText editText, final String cUsername) {
        final String pid = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post().url("http://server.example:8082/api/comment/" + "conr_circle" + "/" + pid)
                .addParams("token", token)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData2(response);
                    }
                });
    }

    private void commentData2(String response) {
        RegisterBean bean = registerBean(response);
        if (bean.isSuccess()) {
            showCusToast("评论成功!");
            dialog2.dismiss();
            page = 0;
            date = sdf.format(new Date());
            getInformationData();
            adapter.notifyDataSetChanged();
        } else {
            showCusToast(bean.getMessage());
        }
    }

    private HomeAanlysisDetailsBean parsed2(String s) {
        Gson gson = new Gson();
        HomeAanlysisDetailsBean bean = gson.fromJson(s, HomeAanlysisDetailsBean.class);
        return bean;
    }

    /**
     * Requests one page of 10 comments for the post id from the extras, sending the shared page
     * and date values. Both callbacks stop the refresh indicators, so neither a failure nor a bad
     * response leaves the spinner running.
     */
    private void getInformationData() {
        String id = getIntent().getStringExtra("id");
        OkHttpUtils.get().url("http://server.example:8082/api/comment/" + "corn_circle" + "/" + id)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.onPullDownRefreshComplete();
                        // Posts a HomeChildListViewRefreshEvent with argument 3 on the default
                        // EventBus after every attempt, whether it failed or succeeded.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.onPullDownRefreshComplete();
                        // The indicators are cleared and the event is posted before parsing, so an
                        // early return in processData does not skip them.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData(response);
                    }
                });
    }

    /**
     * Updates the three counters and merges the page into the adapter. A null bean or missing data
     * leaves both the list and the counters unchanged.
     */
    private void processData(String response) {
        CircleDetailBean bean = parsed(response);
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<CircleDetailBean.DataBean.ContentBean> data2 = bean.getData().getContent();
        String share = getIntent().getStringExtra("share");
        String zan = getIntent().getStringExtra("zan");
        // Share and like counts come from the extras and stay as passed in. Only the comment total
        // comes from the server.
        tvShare.setText("转发" + share);
        tvComment.setText("评论" + bean.getData().getTotals());
        tvZan.setText("点赞" + zan);
        //判断是否没有更多数据
        if (data2 != null) {
            // An empty page means one of two cases. If rows are already shown, it is the end of
            // the list. For example, page 2 coming back empty with 20 rows loaded gives a "no more
            // data" toast. If nothing has loaded at all, the empty-state view is shown.
            if (data2.size() == 0) {
                int count = adapter.getCount();
                if (count != 0) {
                    //隐藏没有数据界面
                    noDataShow.setVisibility(View.GONE);
                    showCusToast("没有更多数据了");
                } else {
                    noDataShow.setVisibility(View.VISIBLE);
                }
            } else {
                //隐藏没有数据界面
                noDataShow.setVisibility(View.GONE);
                //第一页替换数据，否则追加
                if (page == 0) {
                    // setDataList replaces the rows, which also drops any rows kept from an
                    // earlier listing after a refresh or a new comment.
                    adapter.setDataList(data2);
                } else {
                    adapter.addDataList(data2);
                }
            }
        }
    }

    private CircleDetailBean parsed(String jsonData) {
        Gson gson = new Gson();
        CircleDetailBean dataBean = gson.fromJson(jsonData, CircleDetailBean.class);
        return dataBean;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉重新请求数据
        page = 0;
        date = "";
        date = sdf.format(new Date());
        getInformationData();
        // This runs at once, before the response arrives; the new rows reach the list later
        // through processData.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载数据
        page++;
        getInformationData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //评论
            case R.id.circle_detail_comment:
                // Each click builds a new input sheet; the text the user sends goes straight to
                // commitComment.
                dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        commitComment(inputText);
                    }
                });
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            //返回
            case R.id.analysis_back:
                finish();
                break;
            //点赞
            case R.id.ll_dianzan:
                commitDianZan();
                break;
            //分享
            case R.id.ll_share:
                // Shares the ShareEntity received from the launching Intent.
                shareTools.showShareDialog(context, shareEntity);
                break;
            //观看视频播放
            case R.id.rl_video:
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // The player receives the full file-store URL, not the bare id.
                intent.putExtra("url", "http://server.example:8082/gridfs/" + url);
                startActivity(intent);
                break;
            case R.id.his_circle_detail_attention_img:
                //得到是谁的id传入进去
                String attentionId = getIntent().getStringExtra("attid");
                String ids = getIntent().getStringExtra("id");
                JudgeIsLogin(attentionId,ids);
                break;
            default:
                break;
        }
    }

    /**
     * 对动态进行点赞
     *
     **/
    private void commitDianZan() {
        // Likes the post itself, using the post id from the extras. The same login check as the
        // other requests applies before anything is sent.
        String id = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post().url("http://server.example:8082/api/zan/" + "corn_circle" + "/" + id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData(response);
                    }
                });
    }

    /**
     * On success the like icon switches to the red drawable and a floating "+1" plays over it.
     * tvZan is not changed here, so the header count keeps its old value.
     */
    private void dianZanData(String response) {
        RegisterBean bean = registerBean(response);
        if (bean.isSuccess()) {
            ivDianZan.setBackgroundResource(R.drawable.home_analysis_dianzan_red);
            GoodView goodView = new GoodView(context);
            goodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            goodView.show(ivDianZan);
        } else {
            showCusToast(bean.getMessage());
        }
    }

    private void commitComment(String content) {
        // Posts the typed text as a new comment on the post id from the extras, under the
        // "corn_circle" type.
        String pid = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post().url("http://server.example:8082/api/comment/" + "corn_circle" + "/" + pid)
                .addParams("token", token)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData(response);
                    }
                });
    }

    /**
     * After a successful post, the dialog closes and paging restarts from page 0 with a fresh
     * cutoff, so the reload includes the new comment.
     */
    private void commentData(String response) {
        RegisterBean bean = registerBean(response);
        if (bean.isSuccess()) {
            showCusToast("评论成功!");
            dialog.dismiss();
            page = 0;
            date = "";
            date = sdf.format(new Date());
            getInformationData();
        } else {
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Parses a response into the common success and message bean that the like and comment
     * handlers check.
     */
    private RegisterBean registerBean(String json) {
        Gson gson = new Gson();
        RegisterBean bean = gson.fromJson(json, RegisterBean.class);
        return bean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 先判断是否登陆，否在去登陆
     */
    private void JudgeIsLogin(String attentionId, final String ids) {
        //判断是否登陆
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Only a logged-in user reaches the follow check; otherwise a toast is shown and no
        // request is made.
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
        } else {
            getAttenStation(attentionId,ids);
        }
    }

    /**
     * 获取数据是否关注该站点
     */
    private void getAttenStation(final String attentionId, final String ids) {
        // Asks the server whether the current user already follows the author, sending the token
        // and the author id as concern_id.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://server.example:8082/api/user/concern/check" + "?")
                .addParams("token", token)
                .addParams("concern_id", attentionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isAttention(response, attentionId, ids);
                    }
                });
    }

    private void isAttention(String response, String attentionId, String ids) {
        IsAttention bean = parAttention(response);
        // A true isConcern means the author is already followed, so the dialog will offer unfollow
        // instead of follow.
        boolean flag = bean.getData().isConcern();
        //判断是确认关注还是取消关注
        showAttentionDialog(flag, attentionId, ids);
    }

    /**
     * Parses the follow-check response so isAttention can read data.concern from it.
     */
    private IsAttention parAttention(String json) {
        Gson gson = new Gson();
        IsAttention dataBean = gson.fromJson(json, IsAttention.class);
        return dataBean;
    }

    /**
     * 弹出确认关注和取消关注的窗口
     * flag 决定是显示确认关注还是取消关注
     */

    public void showAttentionDialog(boolean flag, final String attentionId, final String ids) {
        //1.得到布局
        View view = LayoutInflater.from(this).inflate(R.layout.corn_circle_attention, null);
        //2.创建dialog
        final Dialog dialog = new Dialog(this);
        //3.给dialog设置布局
        dialog.setContentView(view);
        // Builds a bottom sheet from corn_circle_attention. It closes on a touch outside and
        // offers follow or unfollow, cancel, and report.
        dialog.setCanceledOnTouchOutside(true);
        //获取窗体对象
        Window w = dialog.getWindow();
        // 获取窗口的布局参数
        WindowManager.LayoutParams wl = w.getAttributes();
        // Bottom gravity with full width, content height, a transparent background and the slide
        // animation style make the dialog sit as a sheet. setAttributes applies the width and
        // height changes.
        w.setGravity(Gravity.BOTTOM);// 设置重力
        Rect mRect = new Rect();
        w.getDecorView().getWindowVisibleDisplayFrame(mRect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度填满
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 自适应高度
        w.setWindowAnimations(R.style.my_bottom_dialog_anim);

        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(wl);//让属性生效
        //显示dialog
        dialog.show();
        //初始化控件
        TextView sureView, cancelView, modifyCancelView, circleReport;
        sureView = (TextView) view.findViewById(R.id.sure_attention);
        cancelView = (TextView) view.findViewById(R.id.cancel_attention);
        modifyCancelView = (TextView) view.findViewById(R.id.modify_cancle);
        circleReport = (TextView) view.findViewById(R.id.circle_report);
        //判断是显示确认关注还是取消关注
        if (flag == false) {
            sureView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
        } else {
            sureView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        }
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认关注按钮
                sureAttention(attentionId);
                // The dialog closes at once; the follow request keeps running, and its result
                // arrives later as a toast.
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消关注按钮
                cancelAttention(attentionId);
                dialog.dismiss();
            }
        });
        modifyCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        circleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击举报按钮
                Intent intent = new Intent(HisCirclesDetailActivity.this,CircleReportActivity.class);
                // The report screen receives the post id, not the author id, under the key
                // "attentionId".
                intent.putExtra("attentionId",ids);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * 确定关注该站点
     */
    private void sureAttention(String attentionId) {
        // Follows the author. It uses the same concern endpoint as cancelAttention, and
        // is_locked=0 selects follow. Network errors are ignored without a message.
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://server.example:8082/api/user/concern" + "?")
                .addParams("token", token)
                .addParams("concern_id", attentionId)
                .addParams("is_locked", 0 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sureData(response);
                    }
                });
    }

    /**
     * Toasts success or failure based only on the bean's success flag; no view state changes.
     */
    private void sureData(String response) {
        RegisterBean bean = sureattention(response);
        if (bean.isSuccess()) {
            showCusToast("关注成功!");
        } else {
            showCusToast("关注失败!");
        }
    }

    private RegisterBean sureattention(String json) {
        Gson gson = new Gson();
        RegisterBean dataBean = gson.fromJson(json, RegisterBean.class);
        return dataBean;
    }

    /**
     * 取消关注该站点
     */
    private void cancelAttention(String attentionId) {
        // Unfollows the author through the same endpoint with is_locked=1. Network errors are
        // ignored without a message.
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://server.example:8082/api/user/concern" + "?")
                .addParams("token", token)
                .addParams("concern_id", attentionId)
                .addParams("is_locked", 1 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelData(response);
                    }
                });
    }

    /**
     * Toasts success or failure based only on the success flag; no view state changes.
     */
    private void cancelData(String response) {
        RegisterBean bean = cancelattention(response);
        if (bean.isSuccess()) {
            showCusToast("取消关注成功!");
        } else {
            showCusToast("取消关注失败!");
        }
    }

    private RegisterBean cancelattention(String json) {
        Gson gson = new Gson();
        RegisterBean dataBean = gson.fromJson(json, RegisterBean.class);
        return dataBean;
    }

}
