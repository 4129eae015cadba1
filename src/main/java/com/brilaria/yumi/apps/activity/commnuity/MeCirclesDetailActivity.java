/*
 * Shows one circle post, passed in through Intent extras, as the header of a pull-to-refresh list,
 * and pages that post's comments from the server into the list below it. onCreate builds the views
 * and fills the header from the extras, then starts a pull-down refresh; the refresh callbacks set
 * the shared page counter and call getInformationData, whose reply processData either replaces or
 * appends adapter rows. The single onClick handler routes taps to sharing, liking the post,
 * writing a comment in a bottom input dialog, a follow/unfollow sheet chosen by a server check,
 * video playback and deleting the post. Requests other than the comment listing send the token
 * kept in SharedPreferencesUtil, and each JSON reply is parsed with Gson into a bean whose success
 * flag picks the toast or the follow-up step.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.brilaria.yumi.apps.adapter.HisCircleDeatilAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.bean.HomeAanlysisDetailsBean;
import com.brilaria.yumi.apps.bean.IsAttention;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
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
 * Acts as its own refresh listener and its own click listener, so the refresh callbacks and one
 * onClick switch on view ids hold all of the gesture and tap handling.
 */
public class MeCirclesDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        OnClickListener {
    private PullToRefreshListView refreshListView;
    /**
     * Alias of this, passed as the Context to Glide, the adapter and GoodView.
     */
    private MeCirclesDetailActivity context = this;
    private ImageView analyBack;
    private LinearLayout anlyShare;
    /**
     * Pattern with no space between day and hour. It formats both the refresh label and the
     * lastLoadTime request parameter, so the server receives it in this exact shape.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private ShareTools shareTools;
    private ShareEntity shareEntity;
    private RoundImageView detailAvatar;
    private TextView detailName;
    private TextView detailContent;
    private ListView listView;
    private NineGridTestLayout layout;
    private ImageView hisAttImg;
    private HisCircleDeatilAdapter adapter;
    private ImageView ivDianZan;
    private TextView tvShare;
    private TextView tvComment;
    private TextView tvZan;
    private ImageView ivIcon;
    private RelativeLayout rlVideo;
    private TextView pubtimes;
    /**
     * Formats the post's publication time shown in the header, with a space and minute precision.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * File key of the post's video from the "url" extra. Null marks a post without video. The same
     * key builds both the thumbnail URL and the playback URL passed to PlayVideoActivity.
     */
    private String url = null;
    private ImageView ivVideoBg;
    private ImageView ivVideoHint;
    private RelativeLayout noDataShow;
    /**
     * Holds the comment input dialog created in onClick so that commentData can dismiss it once
     * the server accepts the comment.
     */
    private KeyMapDailog dialog;
    private KeyMapDailog2 dialog2;
    private ImageView ivHint;
    private TextView tvShowHint;
    private ImageView ivHints;
    private TextView tvDelete;
    private LinearLayout llDianZan;

    /**
     * initView has to run before the refresh starts, because it registers this activity as the
     * refresh listener and attaches the adapter that the loaded rows go into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_circle_details_list);
        shareTools = new ShareTools(this);
        shareEntity = (ShareEntity) getIntent().getSerializableExtra("shareEntity");
        initView();
        refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
        // Nothing else in onCreate calls getInformationData, so the first page of comments is
        // requested only through this programmatic pull-down refresh.
        refreshListView.doPullRefreshing(true, 10L);
    }
    private LinearLayout circelComment;
    /**
     * Finds the bar views in the activity layout and inflates the post header. It then wraps the
     * library's inner ListView, adds the header and an empty adapter, and fills everything from
     * the extras through initData.
     */
    private void initView() {
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        anlyShare = (LinearLayout) findViewById(R.id.ll_share);
        analyBack = (ImageView) findViewById(R.id.analysis_back);
        ivDianZan = (ImageView) findViewById(R.id.iv_dianzan);
        llDianZan = (LinearLayout) findViewById(R.id.ll_dianzan);
        // With ADJUST_PAN the window slides up instead of resizing when the keyboard opens for a
        // comment, so the list layout is not re-measured.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        circelComment = (LinearLayout) findViewById(R.id.circle_detail_comment);
        circelComment.setOnClickListener(this);
        llDianZan.setOnClickListener(this);
        analyBack.setOnClickListener(this);
        anlyShare.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.analysid_detail_pulltorefreshlayout);
        refreshListView.setOnRefreshListener(this);
        // Both pull directions start enabled; the scroll listener set in initData later switches
        // them together.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);

        View view = getLayoutInflater().inflate(R.layout.his_circle_details_adapter, listView, false);
        ivVideoBg = (ImageView) view.findViewById(R.id.iv_video_bg);
        ivVideoHint = (ImageView) view.findViewById(R.id.iv_video_hint);
        tvShowHint = (TextView) view.findViewById(R.id.tv_show_hint);
        ivHint = (ImageView) view.findViewById(R.id.iv_hint);
        ivHints = (ImageView) view.findViewById(R.id.iv_hints);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon_all);
        tvShare = (TextView) view.findViewById(R.id.tv_mepage_repeat);
        tvComment = (TextView) view.findViewById(R.id.tv_mepage_comment);
        tvZan = (TextView) view.findViewById(R.id.tv_mepage_dianzan);
        pubtimes = (TextView) view.findViewById(R.id.pub_times);
        noDataShow = (RelativeLayout) view.findViewById(R.id.no_data_show);
        detailName = (TextView) view.findViewById(R.id.circle_detail_name);
        detailContent = (TextView) view.findViewById(R.id.circle_detail_content);
        detailAvatar = (RoundImageView) view.findViewById(R.id.circle_detail_avatar);
        layout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
        hisAttImg = (ImageView) view.findViewById(R.id.his_circle_detail_attention_img);
        // getRefreshableView returns the inner ListView, which gets the header, the adapter and
        // the listeners.
        listView = refreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        // The header is added before setAdapter, which older Android releases require. It takes
        // list position 0, so every comment row sits one position later than its adapter index.
        listView.addHeaderView(view);
        // The adapter starts with an empty list and is filled only by processData; the activity
        // itself goes in as the third argument.
        adapter = new HisCircleDeatilAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        ivDianZan.setOnClickListener(this);
        hisAttImg.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        initData();
    }

    /**
     * Copies the post's data from the Intent extras into the header. The "url" extra picks the
     * video layout and "img" picks the image grid, and the "lock" string then sets which overlays
     * and which text are visible.
     */
    private void initData() {
        String avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        String img = getIntent().getStringExtra("img");
        String content = getIntent().getStringExtra("content");
        String timeLong = getIntent().getStringExtra("time");
        // "time" must be epoch milliseconds as a decimal string, because new Date(time) reads
        // milliseconds. A missing or non-numeric extra throws NumberFormatException here.
        long time = Long.parseLong(timeLong);
        // Every branch below calls lock.equals, so the "lock" extra must be present whatever the
        // post type is.
        String lock = getIntent().getStringExtra("lock");
        url = getIntent().getStringExtra("url");
        pubtimes.setText(sdf2.format(new Date(time)));
        detailName.setText(name);
        String s = null;
        // "content" must be present. Example: "50% off%20now" becomes "50%25 off%20now" after the
        // replace, and decoding gives "50% off now". URLDecoder also turns any '+' into a space.
        try {
            // escape lone '%' characters so URLDecoder does not reject them
            s = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        detailContent.setText(s);
        // The avatar extra is a file key appended to the server's gridfs path, the same prefix
        // used for images and video.
        Glide.with(context).load("http://api.circle-app.example:8082/gridfs/" + avatar).into(detailAvatar);

        // Video post, traced by lock: "2" shows the dark cover and its hint icon above the
        // thumbnail and keeps the text. "1" hides both overlays, shows tvShowHint and hides the
        // text. Any other value shows only the thumbnail and the text.
        if (url != null) {
            if (lock.equals("2")){
                ivVideoBg.setVisibility(View.VISIBLE);
                ivVideoHint.setVisibility(View.VISIBLE);
                ivVideoBg.bringToFront();
                ivVideoHint.bringToFront();
                ivHint.setVisibility(View.GONE);
                ivHints.setVisibility(View.GONE);
                tvShowHint.setVisibility(View.GONE);
            }else {
                ivVideoBg.setVisibility(View.GONE);
                ivVideoHint.setVisibility(View.GONE);
                ivHint.setVisibility(View.GONE);
                ivHints.setVisibility(View.GONE);
                tvShowHint.setVisibility(View.GONE);
            }

            // Runs after the first check, so for lock "2" this else branch hides ivHint and
            // ivHints again (already hidden) and makes the content text visible.
            if (lock.equals("1")) {
                ivHint.setVisibility(View.GONE);
                ivHints.setVisibility(View.GONE);
                tvShowHint.setVisibility(View.VISIBLE);
                detailContent.setVisibility(View.GONE);
            } else {
                ivHint.setVisibility(View.GONE);
                ivHints.setVisibility(View.GONE);
                tvShowHint.setVisibility(View.GONE);
                detailContent.setVisibility(View.VISIBLE);
            }
            // A video post shows the clickable thumbnail area in place of the nine-image grid.
            rlVideo.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            Glide.with(context).load("http://api.circle-app.example:8082/gridfs/" + url).into(ivIcon);
        } else {
            rlVideo.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            detailContent.setVisibility(View.VISIBLE);
            // Images with lock "2" show the two hint overlays in front of the grid and keep the
            // text. Lock "1" only hides the text, leaving tvShowHint hidden, which differs from
            // the no-image case below.
            if (!TextUtils.isEmpty(img)) {
                if (lock.equals("2")){
                    ivHint.setVisibility(View.VISIBLE);
                    ivHints.setVisibility(View.VISIBLE);
                    ivHint.bringToFront();
                    ivHints.bringToFront();
                    detailContent.setVisibility(View.VISIBLE);
                    tvShowHint.setVisibility(View.GONE);
                }else {
                    ivHint.setVisibility(View.GONE);
                    ivHints.setVisibility(View.GONE);
                    tvShowHint.setVisibility(View.GONE);
                    detailContent.setVisibility(lock.equals("1") ? View.GONE : View.VISIBLE);
                }
                // img is a comma-separated list of file keys. "a,b" becomes two URLs, prefix+"a"
                // and prefix+"b"; String.split drops trailing empty parts, so "a,b," also gives
                // two.
                List<String> items = Arrays.asList(img.split(","));
                List<String> mList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    mList.add("http://api.circle-app.example:8082/gridfs/" + items.get(i));
                }
                layout.setIsShowAll(false);
                layout.setSpacing(5.0f);
                layout.setUrlList(mList);
            } else {
                // No images: the grid made visible above is hidden again, and lock "1" swaps the
                // text for tvShowHint exactly as in the video branch.
                layout.setVisibility(View.GONE);
                if (lock.equals("1")) {
                    ivHint.setVisibility(View.GONE);
                    ivHints.setVisibility(View.GONE);
                    tvShowHint.setVisibility(View.VISIBLE);
                    detailContent.setVisibility(View.GONE);
                } else {
                    ivHint.setVisibility(View.GONE);
                    ivHints.setVisibility(View.GONE);
                    tvShowHint.setVisibility(View.GONE);
                    detailContent.setVisibility(View.VISIBLE);
                }
            }
        }
        // Re-evaluated on every scroll event.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull gestures are allowed only while at least two list rows are on screen. When
                // a single row, such as a tall header, fills the view, visibleItemCount is 1 and
                // both directions are turned off.
                if (visibleItemCount >= 2){
                    refreshListView.setPullRefreshEnabled(true);
                    refreshListView.setPullLoadEnabled(true);
                }else {
                    refreshListView.setPullRefreshEnabled(false);
                    refreshListView.setPullLoadEnabled(false);
                }
            }
        });

        // A tap on a comment row opens that comment's detail screen with the row's fields as
        // extras.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Taps on the header are ignored. The position-1 lookups below assume exactly the
                // one header added in initView.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                // The adapter is read at the same index for every field; createDate and zan are
                // turned into strings by concatenation so they fit String extras.
                String userName = adapter.getItem(position-1).getNickname();
                String time = "" + adapter.getItem(position-1).getCreateDate();
                String userAvatar = adapter.getItem(position-1).getAvatar();
                String id = adapter.getItem(position-1).getId();
                String content = adapter.getItem(position-1).getContent();
                String zan = "" + adapter.getItem(position-1).getZan();
                comment(userName, time, userAvatar, id, content, zan);
            }
        });
    }

    /**
     * Packs the tapped comment into extras for CircleCommentDetail. The "type" value "corn_circle"
     * matches the path segment used by the comment and like endpoints in this class.
     */
    private void comment(final String userName, String time, String userAvatar, String id, String content, String zan) {
        Intent intent = new Intent(this, CircleCommentDetail.class);
        intent.putExtra("username", userName);
        intent.putExtra("time", time);
        intent.putExtra("avatar", userAvatar);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("zan", zan);
        intent.putExtra("type", "corn_circle");
        startActivity(intent);
    }

    /**
     * Posts msg as a comment to the analysis comment endpoint for the post id in the Intent, and
     * passes the reply to commentData2.
     */
    private void commitComment2(final String msg, EditText etInput, final String userName) {
        String circleId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // A stored value equal to the literal "token" counts as not logged in; a toast is shown
        // and no request is sent. The same check guards the other write actions.
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle-app.example:8082/api/comment/analysis/" + circleId)
                .addParams("token", token)
                .addParams("content", msg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData2(response);
                    }
                });
    }

    /**
     * On success it resets paging and lastLoadTime and reloads the first page, the same way as
     * commentData; otherwise it shows the server's message.
     */
    private void commentData2(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            dialog2.dismiss();
            page = 0;
            date = sdf.format(new Date());
            getInformationData();
            adapter.notifyDataSetChanged();
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    private HomeAanlysisDetailsBean parsed2(String response) {
        Gson gson = new Gson();
        HomeAanlysisDetailsBean homeAanlysisDetailsBean = gson.fromJson(response, HomeAanlysisDetailsBean.class);
        return homeAanlysisDetailsBean;
    }

    /**
     * lastLoadTime sent with every page request. It is set when the activity is constructed and
     * refreshed only after a comment is posted, not on pull-down.
     */
    private String date = sdf.format(new Date());
    /**
     * Zero-based page index shared by the refresh callbacks, getInformationData and processData. 0
     * means replace the rows, anything higher means append.
     */
    int page = 0;

    /**
     * Requests one page of 15 comments for the post id in the Intent, using the current page and
     * date fields.
     */
    private void getInformationData() {
        String circleId = getIntent().getStringExtra("id");
        OkHttpUtils.get()
                .url("http://api.circle-app.example:8082/api/comment/corn_circle/" + circleId)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Both completion calls are made because the request does not record
                        // whether a pull-down or a pull-up started it. The same three steps run on
                        // success before parsing.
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
     * Fills the header counters and updates the rows. The comment count comes from the reply's
     * totals; the share and like counts come from the Intent extras, not from the server.
     */
    private void processData(String response) {
        CircleDetailBean circleDetailBean = circleDetailBean(response);
        List<CircleDetailBean.DataBean.ContentBean> dataList = circleDetailBean.getData().getContent();
        String share = getIntent().getStringExtra("share");
        String zan = getIntent().getStringExtra("zan");
        tvComment.setText("评论" + circleDetailBean.getData().getTotals());
        tvShare.setText("转发" + share);
        tvZan.setText("点赞" + zan);
        // Trace: the first load returns 15 rows and page 0 replaces the list. A pull-up sets page
        // 1 and 3 more rows are appended, making 18. At page 2 an empty list keeps the 18 rows and
        // shows a toast; an empty first load shows the no-data placeholder instead. A null list
        // changes only the counters.
        if (dataList != null) {
            if (dataList.size() == 0) {
                if (adapter.getCount() != 0) {
                    noDataShow.setVisibility(View.GONE);
                    showCusToast("没有更多数据了");
                } else {
                    noDataShow.setVisibility(View.VISIBLE);
                }
            } else {
                noDataShow.setVisibility(View.GONE);
                if (page == 0) {
                    adapter.setDataList(dataList);
                } else {
                    adapter.addDataList(dataList);
                }
            }
        }
    }

    /**
     * Plain Gson parse of the comment-page reply.
     */
    private CircleDetailBean circleDetailBean(String response) {
        Gson gson = new Gson();
        CircleDetailBean circleDetailBean = gson.fromJson(response, CircleDetailBean.class);
        return circleDetailBean;
    }

    /**
     * Resetting page to 0 makes processData replace the list instead of appending; date stays as
     * it was.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        getInformationData();
    }

    /**
     * page is incremented before the request, so the request asks for the next page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getInformationData();
    }

    /**
     * One handler for all registered views, dispatched by resource id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.ll_share:
                shareTools.showShareDialog(MeCirclesDetailActivity.this, shareEntity);
                break;
            case R.id.his_circle_detail_attention_img:
                // attid is the user whose follow state is checked and changed; id is the post id,
                // which only reaches the report screen.
                JudgeIsLogin(getIntent().getStringExtra("attid"),getIntent().getStringExtra("id"));
                break;
            case R.id.rl_video:
                Intent intent = new Intent(MeCirclesDetailActivity.this, PlayVideoActivity.class);
                // Builds the playback URL from the same gridfs prefix and key as the thumbnail.
                intent.putExtra("url", "http://api.circle-app.example:8082/gridfs/" + url);
                startActivity(intent);
                break;
            case R.id.ll_dianzan:
                commitDianZan();
                break;
            case R.id.circle_detail_comment:
                // A new dialog is made on each tap and kept in the field, so commentData can
                // dismiss it after a successful send.
                dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String msg) {
                        commitComment(msg);
                    }
                });
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            case R.id.tv_delete:
                delDialog();
                break;
        }
    }

    /**
     * Likes the post itself; the reply is handled in dianZanData.
     */
    private void commitDianZan() {
        String circleId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle-app.example:8082/api/zan/corn_circle/" + circleId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }
                });
    }

    private void dianZanData(String response) {
        RegisterBean registerBean = registerBean(response);
        // Success turns the heart icon red and shows a floating "+1" above it.
        if (registerBean.isSuccess()) {
            ivDianZan.setBackgroundResource(R.drawable.home_analysis_dianzan_red);
            GoodView goodView = new GoodView(context);
            goodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            goodView.show(ivDianZan);
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    /**
     * Likes one comment by its id. v must be a TextView showing the current count i, because
     * dianZanData2 casts it. Both are captured by the onResponse callback.
     */
    public void dianZanTwo(String id, final View v, final int i) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle-app.example:8082/api/zan/corn_circle_comment/" + id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData2(response, v, i);
                    }
                });
    }

    /**
     * On success the TextView gets i + 1 (a count of 4 becomes "5"). No re-fetch follows, so the
     * adapter's data is not changed.
     */
    private void dianZanData2(String response, View v, int i) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            ((TextView) v).setText("" + (i + 1));
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    /**
     * Posts msg as a top-level comment on the post. The reply goes to commentData, which owns
     * dismissing the input dialog.
     */
    private void commitComment(String msg) {
        String circleId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle-app.example:8082/api/comment/corn_circle/" + circleId)
                .addParams("token", token)
                .addParams("content", msg)
                .addParams("level", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData(response);
                    }
                });
    }

    /**
     * Success dismisses the input dialog, sets lastLoadTime to now and reloads page 0, which
     * replaces the rows.
     */
    private void commentData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            dialog.dismiss();
            page = 0;
            date = sdf.format(new Date());
            getInformationData();
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    /**
     * Shared parser for the success/message replies of the like, comment and follow actions.
     */
    private RegisterBean registerBean(String response) {
        Gson gson = new Gson();
        RegisterBean registerBean = gson.fromJson(response, RegisterBean.class);
        return registerBean;
    }

    /**
     * Only calls super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Same login check as the other actions; only a logged-in user gets as far as the follow-state
     * request.
     */
    private void JudgeIsLogin(String attentionId,String ids) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            showCusToast("请登录!");
            return;
        }
        getAttenStation(attentionId,ids);
    }

    /**
     * Asks the server whether the current user already follows attentionId. The reply is parsed in
     * isAttention, which opens the follow sheet with that state.
     */
    private void getAttenStation(final String attentionId,final String ids) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.circle-app.example:8082/api/user/concern/check?")
                .addParams("token",token)
                .addParams("concern_id",attentionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isAttention(response,attentionId,ids);
                    }
                });
    }

    private void isAttention(String response,String id,String ids) {
        IsAttention isAttention = parAttention(response);
        showAttentionDialog(isAttention.getData().isConcern(),id,ids);
    }

    private IsAttention parAttention(String data) {
        Gson gson = new Gson();
        IsAttention isAttention = gson.fromJson(data, IsAttention.class);
        return isAttention;
    }

    /**
     * Opens a full-width sheet at the bottom of the screen. flag true shows only the unfollow
     * button and false only the follow button; the cancel and report rows are always present.
     */
    public void showAttentionDialog(boolean flag,final String attentionId,final String ids) {
        View attentionView = LayoutInflater.from(this).inflate(R.layout.corn_circle_attention, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(attentionView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The transparent window background lets the sheet layout's own background show.
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height set on lp take effect only once applied here, before show.
        dialogWindow.setAttributes(lp);
        dialog.show();

        TextView sureAttention = (TextView) attentionView.findViewById(R.id.sure_attention);
        TextView cancelAttention = (TextView) attentionView.findViewById(R.id.cancel_attention);
        TextView modifyCancle = (TextView) attentionView.findViewById(R.id.modify_cancle);
        TextView circleReport = (TextView) attentionView.findViewById(R.id.circle_report);

        if (!flag) {
            sureAttention.setVisibility(View.VISIBLE);
            cancelAttention.setVisibility(View.GONE);
        } else {
            sureAttention.setVisibility(View.GONE);
            cancelAttention.setVisibility(View.VISIBLE);
        }

        sureAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes right after the request is sent; the result arrives later as a
                // toast from sureData.
                sureAttention(attentionId);
                dialog.dismiss();
            }
        });

        cancelAttention.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                cancelAttention(attentionId);
                dialog.dismiss();
            }
        });

        modifyCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        circleReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen receives ids, the post id from onClick, under the key
                // "attentionId".
                Intent intent = new Intent(MeCirclesDetailActivity.this, CircleReportActivity.class);
                intent.putExtra("attentionId",ids);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Follow request; it differs from cancelAttention only in sending is_locked "0" instead of "1"
     * to the same endpoint.
     */
    private void sureAttention(String id) {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.circle-app.example:8082/api/user/concern?")
                .addParams("token",token)
                .addParams("concern_id",id)
                .addParams("is_locked","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sureData(response);
                    }
                });

    }

    /**
     * Shows a fixed toast for the follow result; the server's message is not used.
     */
    private void sureData(String response) {
       RegisterBean registerBean = sureattention(response);
        if (registerBean.isSuccess()){
            showCusToast("关注成功!");
        }else {
            showCusToast("关注失败!");
        }
    }
    private RegisterBean sureattention(String data) {
        Gson gson = new Gson();
        RegisterBean register = gson.fromJson(data, RegisterBean.class);
        return register;
    }
    /**
     * Unfollow request to the same endpoint as sureAttention, with is_locked "1".
     */
    private void cancelAttention(String id) {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.circle-app.example:8082/api/user/concern?")
                .addParams("token",token)
                .addParams("concern_id",id)
                .addParams("is_locked","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelData(response);
                    }
                });
    }

    private void cancelData(String response) {
        RegisterBean registerBean = cancelattention(response);
        if (registerBean.isSuccess()){
            showCusToast("取消关注成功!");
        }else {
            showCusToast("取消关注失败!");
        }
    }

    private RegisterBean cancelattention(String data) {
        Gson gson = new Gson();
        RegisterBean register = gson.fromJson(data, RegisterBean.class);
        return register;
    }

    /**
     * Confirmation dialog for deleting this post; cancel only closes it.
     */
    private void delDialog() {
        // 自定义的Dialog
        final CustomDialog callProgress = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.me_del_content_dialog, null);
        // 控件初始化
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView tv_phonenum = (TextView) view.findViewById(R.id.tv_phonenum);

        btn_cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                callProgress.dismiss();
            }

        });

        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除本身发布的内容
                           delConent();
                           // Closes the dialog and finishes the activity right after sending the
                           // request, without waiting for the reply; sureDel's toast comes later
                           // from the callback.
                           callProgress.dismiss();
                           finish();
            }
        });
        callProgress.setContentView(view);// 加载视图
        callProgress.show();// 显示对话框
    }

    /**
     * Sends the post id from the Intent with the stored token to the delete endpoint.
     */
    private void delConent() {
        String circleId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.circle-app.example:8082/api/corncircle/delete/" + circleId)
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showCusToast("网络错误,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sureDel(response);
                    }
                });
    }

    /**
     * Reuses cancelattention, which is only a Gson parse into RegisterBean, and toasts the success
     * flag.
     */
    private void sureDel(String response) {
        RegisterBean registerBean = cancelattention(response);
        if (registerBean.isSuccess()){
            showCusToast("删除成功!");
        }else {
            showCusToast("删除失败!");
        }
    }

}
