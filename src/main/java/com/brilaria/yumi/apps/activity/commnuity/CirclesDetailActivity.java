/*
 * Shows one community post with its comment list, and lets the user like, comment, share, follow,
 * unfollow or report it. onCreate builds a header view for the post body above a pull-to-refresh
 * list, starts the post-detail request (getTop → netData → processData2) and triggers a pull-down
 * refresh that pages comments (getInformationData → processData) into the adapter. The fields page
 * and date carry the paging state between requests, type marks a one-time jump into the comment
 * detail screen, and urls holds the video address for the player. Each write action first reads
 * the stored token and stops with a login toast when it is missing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog2;
import com.brilaria.yumi.apps.adapter.CircleDeatilAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.bean.HomeAanlysisDetailsBean;
import com.brilaria.yumi.apps.bean.IsAttention;
import com.brilaria.yumi.apps.bean.MeterCircleTopDetailBean;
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
 * 玉米圈动态详情及评论列表
 */
public class CirclesDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    /**
     * The activity itself, handed to the adapter, Glide and GoodView as their Context.
     */
    private CirclesDetailActivity context = this;
    private LinearLayout anlyShare, circelComment, llDianZan;
    private ImageView analyBack;
    private RelativeLayout noDataShow, rlVideo;
    private PullToRefreshListView refreshListView;
    private CircleDeatilAdapter adapter;
    private KeyMapDailog dialog;
    private RoundImageView detailAvatar;
    private TextView detailName, detailContent, detailTime, tvRepeat, tvComment, tvDianZan;
    private ImageView ivIcon;
    private NineGridTestLayout layout;
    /**
     * Read from the "ty" extra; while non-null, the next comment response opens the comment detail
     * screen, and processData then clears it so this happens once.
     */
    private String type = null;
    private ShareEntity shareEntity;
    private ShareTools shareTools;
    /**
     * Set by processData2 only when the post has a video, and sent to PlayVideoActivity when the
     * video area is tapped.
     */
    private String urls = null;
    private ListView listView;
    private ImageView detailAttentionImg, ivDianZan;
    private KeyMapDailog2 dialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details_list);
        shareTools = new ShareTools(this);
        // The share entity and type must be read before initView, because initView already starts
        // network calls whose callbacks use this state.
        shareEntity = (ShareEntity) getIntent().getSerializableExtra("shareEntity");
        type = getIntent().getStringExtra("ty");
        initView();
        // The first refresh is started in code, so onPullDownToRefresh runs and loads comment page
        // 0 without a user gesture.
        refreshListView.setLastUpdatedLabel(sdf.format(new Date()));
        refreshListView.doPullRefreshing(true, 10);
    }

    private void initView() {
        anlyShare = (LinearLayout) findViewById(R.id.ll_share);
        analyBack = (ImageView) findViewById(R.id.analysis_back);
        ivDianZan = (ImageView) findViewById(R.id.iv_dianzan);
        llDianZan = (LinearLayout) findViewById(R.id.ll_dianzan);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        circelComment = (LinearLayout) findViewById(R.id.circle_detail_comment);
        circelComment.setOnClickListener(this);
        llDianZan.setOnClickListener(this);
        analyBack.setOnClickListener(this);
        anlyShare.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.analysid_detail_pulltorefreshlayout);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullLoadEnabled(true); // 设置可以上拉
        refreshListView.setPullRefreshEnabled(true);// 设置可以下拉
        // The post body is a separate layout used as a list header, so its views are looked up on
        // this inflated view, not with the activity's findViewById.
        View view = getLayoutInflater().inflate(R.layout.circle_details_adapter, listView, false);
        rlVideo = view.findViewById(R.id.rl_video);
        ivIcon = view.findViewById(R.id.iv_icon_all);
        tvRepeat = view.findViewById(R.id.tv_repeat);
        tvComment = view.findViewById(R.id.tv_comment);
        tvDianZan = view.findViewById(R.id.tv_dianzan);
        detailTime = view.findViewById(R.id.pub_time);
        noDataShow = view.findViewById(R.id.no_data_show);
        detailName = view.findViewById(R.id.circle_detail_name);
        detailContent = view.findViewById(R.id.circle_detail_content);
        detailAvatar = view.findViewById(R.id.circle_detail_avatar);
        layout = view.findViewById(R.id.layout_nine_grid);
        detailAttentionImg = view.findViewById(R.id.circle_detail_attention_img);
        // The inner ListView of the refresh wrapper is the one that carries the header, the
        // adapter and the listeners.
        listView = refreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        // The header takes list position 0, so every comment row's position is one more than its
        // adapter index.
        listView.addHeaderView(view);
        adapter = new CircleDeatilAdapter(context, new ArrayList(), this);
        listView.setAdapter(adapter);
        ivDianZan.setOnClickListener(this);
        detailAttentionImg.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull gestures stay enabled only while at least two rows are visible; when just
                // one row shows, for example the header alone, both pull directions are turned
                // off.
                if (visibleItemCount >= 2) {
                    refreshListView.setPullRefreshEnabled(true);// 设置可以下拉
                    refreshListView.setPullLoadEnabled(true); // 设置可以上拉
                } else {
                    refreshListView.setPullRefreshEnabled(false);// 设置不可以下拉
                    refreshListView.setPullLoadEnabled(false); // 设置不可以上拉
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the header and does nothing; position 3, for example, opens
                // adapter item 2.
                if (position != 0) {
                    String nickname = adapter.getItem(position - 1).getNickname();
                    // The date and like count are turned into strings by concatenation because all
                    // of these values travel to the next screen as string extras.
                    String creteDate = "" + adapter.getItem(position - 1).getCreateDate();
                    String avatar = adapter.getItem(position - 1).getAvatar();
                    String id = adapter.getItem(position - 1).getId();
                    String content = adapter.getItem(position - 1).getContent();
                    String zan = "" + adapter.getItem(position - 1).getZan();
                    comment(nickname, creteDate, avatar, id, content, zan);
                }
            }
        });
        // The post detail request runs alongside the comment refresh started from onCreate; each
        // callback fills its own part of the screen.
        getTop();
    }

    private void getTop() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // The detail is only requested when the "id" extra is present and non-empty.
        if (id != null && !id.equals("")) {
            netData(id);
        }
    }

    private void netData(String id) {
        // The post id is appended to the query string as is; failures are ignored, so the header
        // keeps its layout defaults.
        OkHttpUtils.get().url("http://api.circle.example:8082/api/corncircle/detail?id=" + id).build()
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
     * Fills the header from the parsed detail: counts, author, time, text, and either the video
     * thumbnail or the image grid.
     */
    private void processData2(String response) {
        MeterCircleTopDetailBean bean = meterCircleTopDetailBeanparsed1(response);
        tvRepeat.setText("转发" + bean.getData().getContent().getShare());
        tvComment.setText("评论" + bean.getData().getContent().getCmt());
        tvDianZan.setText("点赞" + bean.getData().getContent().getZan());
        String head = bean.getData().getContent().getAvatar();
        String name = bean.getData().getContent().getNickname();
        String icon = bean.getData().getContent().getImage();
        String summary = bean.getData().getContent().getSummary();
        long time = bean.getData().getContent().getCreateDate();
        detailName.setText(name);
        // createDate is treated as epoch milliseconds and shown with the short sdf2 pattern.
        detailTime.setText(sdf2.format(new Date(time)));
        try {
            // The summary is URL-encoded text. Any "%" not followed by two hex digits becomes
            // "%25" first, so URLDecoder does not throw on it; for example "50% off%41" becomes
            // "50%25 off%41" and decodes to "50% offA". URLDecoder also turns "+" into a space.
            summary = URLDecoder.decode(summary.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            summary = null;
        }

        detailContent.setText(summary);
        Glide.with(context).load("http://api.circle.example:8082/gridfs/" + head).into(detailAvatar);
        // A video takes precedence over images: the grid is hidden, the thumbnail loads from the
        // same file path, and that path is stored in urls.
        if (bean.getData().getContent().getVideo() != null) {
            rlVideo.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            Glide.with(context).load("http://api.circle.example:8082/gridfs/" + bean.getData().getContent().getVideo()).into(ivIcon);
            urls = "http://api.circle.example:8082/gridfs/" + bean.getData().getContent().getVideo();
        } else {
            rlVideo.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // The image field is a comma-separated list of file ids, each prefixed with the file
            // download path; "a,b" gives two URLs. When it is empty, the grid is shown but gets no
            // URLs.
            if (!TextUtils.isEmpty(icon)) {
                List<String> iconList = Arrays.asList(icon.split(","));
                List<String> iconLists = new ArrayList<>();
                for (int i = 0; i < iconList.size(); i++) {
                    iconLists.add("http://api.circle.example:8082/gridfs/" + iconList.get(i));
                }
                layout.setIsShowAll(false); // 设置图片是否全部显示
                layout.setSpacing(5.0f); // 图片之间的间距
                layout.setUrlList(iconLists);
            }
        }

    }

    /**
     * Gson throws on malformed JSON, so a bad response ends processData2 before any view is set.
     */
    private MeterCircleTopDetailBean meterCircleTopDetailBeanparsed1(String response) {
        return new Gson().fromJson(response, MeterCircleTopDetailBean.class);
    }

    /**
     * Opens the comment detail screen for one comment, always tagging it with type "corn_circle".
     */
    private void comment(String name, String creteDate, String avatar, String id,
                         String content, String zan) {
        Intent intent = new Intent(this, CircleCommentDetail.class);
        intent.putExtra("username", name);
        intent.putExtra("time", creteDate);
        intent.putExtra("avatar", avatar);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("zan", zan);
        intent.putExtra("type", "corn_circle");
        startActivity(intent);
    }

    private HomeAanlysisDetailsBean parsed2(String result) {
        return new Gson().fromJson(result, HomeAanlysisDetailsBean.class);
    }

    /**
     * Field initializers run before onCreate, so both formats and the first date value already
     * exist when onCreate uses them; this pattern has no space between date and time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Sent as lastLoadTime. It is reset on pull-down and after a posted comment, and kept during
     * pull-up, so every page of one listing sends the same value.
     */
    private String date = sdf.format(new Date());
    /**
     * Zero-based page index: page 0 replaces the list, higher pages are appended.
     */
    int page = 0; // 上拉加载页数

    /**
     * Requests one page of ten comments for the post in the "id" extra, using the current page and
     * date.
     */
    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(CirclesDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        Intent intent = getIntent();
        final String id = intent.getStringExtra("id");
        OkHttpUtils.get()
                .url("http://api.circle.example:8082/api/comment/corn_circle/" + id)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", 10 + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both refresh indicators are stopped on either outcome, because the
                        // callback does not know which gesture started the request.
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.onPullDownRefreshComplete();
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.onPullDownRefreshComplete();
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        // processData runs after the indicators are stopped, so a parse failure
                        // there still leaves the list idle.
                        processData(response);
                    }
                });

    }

    /**
     * An empty page with comments already shown means the end was reached and gives a toast; an
     * empty page with an empty adapter shows the no-data view; a null list leaves the screen
     * unchanged. The adapter count does not include the header.
     */
    private void processData(String result) {
        CircleDetailBean circleDetailBean = parsed(result);
        List<CircleDetailBean.DataBean.ContentBean> contentBeanList = circleDetailBean.getData().getContent();
        if (contentBeanList != null) {
            if (contentBeanList.size() == 0) {
                if (adapter.getCount() != 0) {
                    noDataShow.setVisibility(View.GONE);
                    showCusToast("没有更多数据了");
                } else {
                    noDataShow.setVisibility(View.VISIBLE);
                }
            } else {
                noDataShow.setVisibility(View.GONE);
                if (page == 0) {
                    adapter.setDataList(contentBeanList);
                } else {
                    adapter.addDataList(contentBeanList);
                }
            }
        }
        // type is cleared before the screen is started, so only the first comment response
        // triggers it. The comment's id comes from the "ids" extra, not the post's "id".
        if (type != null) {
            type = null;
            Intent intents = new Intent(this, CircleCommentDetail.class);
            intents.putExtra("username", getIntent().getStringExtra("name"));
            intents.putExtra("time", getIntent().getStringExtra("time"));
            intents.putExtra("avatar", getIntent().getStringExtra("avatar"));
            intents.putExtra("id", getIntent().getStringExtra("ids"));
            intents.putExtra("content", getIntent().getStringExtra("content"));
            intents.putExtra("zan", getIntent().getStringExtra("zan"));
            intents.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intents);
        }
    }

    private CircleDetailBean parsed(String result) {
        return new Gson().fromJson(result, CircleDetailBean.class);
    }

    /**
     * Starts the listing again from page 0 with a new lastLoadTime.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        date = "";
        date = sdf.format(new Date());
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves on to the next page but keeps date, so the server gets the same lastLoadTime as
        // the earlier pages.
        page++;
        getInformationData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.ll_share:
                shareTools.showShareDialog(this, shareEntity);
                break;
            case R.id.circle_detail_attention_img:
                // The "attid" extra is used as the follow target, and the post id is passed along
                // for the report screen.
                JudgeIsLogin(getIntent().getStringExtra("attid"), getIntent().getStringExtra("id"));
                break;
            case R.id.circle_detail_comment:
                // The dialog is kept in a field so commentData can close it once the comment is
                // accepted.
                dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String msg) {
                        commitComment(msg);
                    }
                });
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            case R.id.ll_dianzan:
                commitDianZan();
                break;
            case R.id.rl_video:
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("url", urls);
                startActivity(intent);
                break;
        }
    }

    /**
     * Likes the post itself. A token that is empty or equals the string "token" counts as not
     * logged in.
     */
    private void commitDianZan() {
        Intent intent = getIntent();
        final String id = intent.getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录!");
            return;
        }

        OkHttpUtils.post()
                .url("http://api.circle.example:8082/api/zan/corn_circle/" + id)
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

    /**
     * On success only the like icon turns red and a floating "+1" appears; the count text in the
     * header is not changed here.
     */
    private void dianZanData(String result) {
        RegisterBean registerBean = registerBean(result);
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
     * Likes one comment. It takes that comment's id, the view showing its count and the current
     * count, so the reply can update that one view.
     */
    public void dianZanTwo(String id, final View view, final int zan) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle.example:8082/api/zan/corn_circle_comment/" + id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dianZanData2(response, view, zan);
                    }
                });
    }

    /**
     * The view is cast to TextView; a count of 7 becomes "8" on success.
     */
    private void dianZanData2(String result, View view, int zan) {
        RegisterBean registerBean = registerBean(result);
        if (registerBean.isSuccess()) {
            ((TextView) view).setText("" + (zan + 1));
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    /**
     * Posts the message as a comment on the post with level "0"; it needs a stored token, like the
     * other write actions.
     */
    private void commitComment(String msg) {
        Intent intent = getIntent();
        final String id = intent.getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录之后发表!");
            return;
        }
        OkHttpUtils.post()
                .url("http://api.circle.example:8082/api/comment/corn_circle/" + id)
                .addParams("token", token)
                .addParams("content", msg)
                .addParams("level", 0 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commentData(response);
                    }
                });
    }

    /**
     * After success the dialog closes and the list reloads from page 0 with a fresh date,
     * replacing what was shown.
     */
    private void commentData(String result) {
        RegisterBean registerBean = registerBean(result);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            dialog.dismiss();
            page = 0;
            date = "";
            date = sdf.format(new Date());
            getInformationData();
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    private RegisterBean registerBean(String result) {
        return new Gson().fromJson(result, RegisterBean.class);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }


    //判断用户是否登录
    private void JudgeIsLogin(String createuserid, String ids) {
        // The follow state is only queried for a logged-in user, since the check sends the token.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录!");
            return;
        }
        getAttenStation(createuserid, ids);
    }


    //查询是否关注
    private void getAttenStation(final String conserid, final String ids) {
        // Asks whether the user already follows concern_id; the answer decides which button the
        // bottom dialog offers.
        String token2 = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.circle.example:8082/api/user/concern/check?")
                .addParams("token", token2)
                .addParams("concern_id", conserid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isAttention(response, conserid, ids);
                    }
                });
    }

    private void isAttention(String response, String id, String ids) {
        // Only data.concern is read from the reply; it is passed on with both ids.
        boolean flag = parAttention(response).getData().isConcern();
        showAttentionDialog(flag, id, ids);
    }

    private IsAttention parAttention(String response) {
        return new Gson().fromJson(response, IsAttention.class);
    }

    public void showAttentionDialog(boolean flag, final String attentionId, final String ids) {
        // Builds a full-width bottom sheet with follow, unfollow, cancel and report actions.
        View view = LayoutInflater.from(this).inflate(R.layout.corn_circle_attention, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 获得dialog的窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置window的位置
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View views = window.getDecorView();
        views.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width, height and gravity settings take effect only once the changed attributes are
        // set back on the window, which happens before show.
        window.setAttributes(lp);
        dialog.show();
        TextView sureAttention = (TextView) view.findViewById(R.id.sure_attention);
        TextView cancelAttention = (TextView) view.findViewById(R.id.cancel_attention);
        TextView cancelModify = (TextView) view.findViewById(R.id.modify_cancle);
        TextView report = (TextView) view.findViewById(R.id.circle_report);
        // Not followed shows only the follow button; followed shows only the unfollow button.
        if (!flag) {
            sureAttention.setVisibility(View.VISIBLE);
            cancelAttention.setVisibility(View.GONE);
        } else {
            sureAttention.setVisibility(View.GONE);
            cancelAttention.setVisibility(View.VISIBLE);
        }
        sureAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureAttention(attentionId);
                dialog.dismiss();
            }
        });
        cancelAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAttention(attentionId);
                dialog.dismiss();
            }
        });
        cancelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CirclesDetailActivity.this, CircleReportActivity.class);
                // The report screen gets the post id under the key "attentionId", not the author's
                // id.
                intent.putExtra("attentionId", ids);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    //关注
    private void sureAttention(String id) {
        // Follow and unfollow call the same endpoint and differ only in is_locked: "0" here, "1"
        // in cancelAttention.
        String token = SharedPreferencesUtil.getinstance(CirclesDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.circle.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", id)
                .addParams("is_locked", "0")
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

    private void sureData(String response) {
        RegisterBean registerBean = sureattention(response);
        // Any reply other than success, including an error message from the server, shows the same
        // failure toast.
        if (registerBean.isSuccess()) {
            showCusToast("关注成功!");
            return;
        }
        showCusToast("关注失败!");

    }

    private RegisterBean sureattention(String response) {
        return new Gson().fromJson(response, RegisterBean.class);
    }

    //取消关注
    private void cancelAttention(String id) {
        // Sends is_locked "1" to the same concern endpoint used by sureAttention.
        String token = SharedPreferencesUtil.getinstance(CirclesDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.circle.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", id)
                .addParams("is_locked", "1")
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

    private void cancelData(String response) {
        RegisterBean registerBean = cancelattention(response);
        // As in sureData, any reply other than success shows one fixed failure toast.
        if (registerBean.isSuccess()) {
            showCusToast("取消关注成功!");
            return;
        }
        showCusToast("取消关注失败!");

    }

    private RegisterBean cancelattention(String response) {
        return new Gson().fromJson(response, RegisterBean.class);
    }

}
