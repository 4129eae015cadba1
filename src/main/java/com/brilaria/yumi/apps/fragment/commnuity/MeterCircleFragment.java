/*
 * Shows a paged feed of circle posts in a RecyclerView and handles the actions its rows call back
 * into: follow or unfollow a post's author, report, comment and share. getInformationData fetches
 * one page at a time from the shared fields page, size and date. processData either replaces the
 * list for page 0 or hands later pages to the adapter. The scroll listener, the refresh listener
 * and onResume each move page forward by one or back to 0 before calling it. The follow path runs
 * JudgeIsLogin, then a server check of the current follow state, then a bottom dialog offering
 * only the matching action, and every request reads the login token from shared preferences and
 * parses its response with Gson.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.CirclePublish;
import com.brilaria.yumi.apps.activity.commnuity.CircleReportActivity;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.MeterCircleListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.IsAttention;
import com.brilaria.yumi.apps.bean.MeterCircleListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 仪表圈
 */

public class MeterCircleFragment extends BaseFragment implements View.OnClickListener {
    MeterCircleFragment circleFragment = this;
    private Context context;
    private PullToRefreshLayout circlePutorefreshList;
    private RecyclerView circleRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Page size and zero-based page index sent with each feed request; page is advanced by the
     * scroll listener and stepped back by one when a request fails, so the same page is asked for
     * again.
     */
    private int size = 15;
    private int page = 0;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * adapter's item count to detect that the end of the list is on screen.
     */
    private int lastVisibleItem;
    /**
     * loading blocks a second load-more while a request is in flight; noMore is set when a page
     * comes back empty and keeps blocking load-more until a later non-empty response clears it.
     */
    private boolean loading;
    private boolean noMore;
    private MeterCircleListAdapter meterCircleListAdapter;
    private ImageView circlePublish;
    /**
     * Timestamp sent as lastLoadTime, taken when the fragment is created and renewed only on
     * refresh and on the onResume reload, so all pages of one sequence carry the same value; the
     * pattern has no separator between the day and the hour.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * Comment input dialog, kept so commentData can dismiss it after a successful post; each call
     * to comment replaces it.
     */
    private KeyMapDailog dialog;
    /**
     * Built in initView from the host activity cast to BaseActivity, so the fragment must be
     * attached to one.
     */
    private ShareTools shareTools;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_meter_circle, null);
        initView(view);

        return view;
    }

    private void initView(View view) {
        shareTools = new ShareTools((BaseActivity) getActivity());
        circlePutorefreshList = (PullToRefreshLayout) view.findViewById(R.id.circle_pulltorefreshlayout);
        circleRecyclerView = (RecyclerView) view.findViewById(R.id.circle_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and gets rows only from processData; this fragment
        // is handed to it as the third argument.
        meterCircleListAdapter = new MeterCircleListAdapter(getActivity(), new ArrayList<MeterCircleListBean.DataBean.ContentBean>(), this);
        circleRecyclerView.setAdapter(meterCircleListAdapter);
        circleRecyclerView.setNestedScrollingEnabled(false);
        // Paging down the list is driven by the RecyclerView scroll listener below rather than by
        // the layout's loadMore callback, which only finishes the load-more state.
        circlePutorefreshList.setCanRefresh(false);
        circlePutorefreshList.setCanLoadMore(false);
        circlePublish = (ImageView) view.findViewById(R.id.circle_publish);
        circlePublish.setOnClickListener(this);

        // 上拉加载
        circleRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads the next page when scrolling stops with the last row visible. Example: if the
            // adapter reports 15 items and lastVisibleItem is 14, then 14 + 1 equals 15, and when
            // nothing is loading and the last page was not empty the footer goes to 1, loading is
            // set and page goes from 0 to 1 before the request. Setting loading before the call
            // keeps repeated idle events from firing duplicate requests.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /**
                 * 正在滚动
                 * SCROLL_STATE_TOUCH_SCROLL (1)用户手指正在屏幕移动（拖动滚动）
                 * SCROLL_STATE_IDLE (0)滚动停止
                 * SCROLL_STATE_SETTLING (2)自动滚动中 (fling 滑翔)，就像松手后，继续往上跳一跳
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == meterCircleListAdapter.getItemCount() && !loading && !noMore) {
                    // 1：加载中
                    meterCircleListAdapter.changeMoreStatus(1);
                    loading = true;
                    page += 1;
                    getInformationData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition is read on each scroll so the value is current when
                // the idle state arrives.
                super.onScrolled(recyclerView, dx, dy);
                // 最后一条数据的position
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        circlePutorefreshList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts from page 0 with a fresh timestamp and empties the adapter and
                // recycled view pool before requesting, so processData's page 0 branch sees a
                // count of 0 and installs whatever non-empty page comes back.
                page = 0;
                date = "";
                date = sdf.format(new Date());
                meterCircleListAdapter.clear();
                circleRecyclerView.getRecycledViewPool().clear();
                getInformationData();
            }

            @Override
            public void loadMore() {
                // Only ends the load-more state; no data is requested here.
                circlePutorefreshList.finishLoadMore();
            }
        });

        getInformationData();
    }

    // 发表
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_publish:
                // A null token, an empty one, or one equal to the literal text token counts as
                // logged out and opens the login screen instead of the publish screen.
                String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
                if (token == null || token.equals("token") || token.equals("")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CirclePublish.class);
                    startActivity(intent);
                }
                break;
        }
    }

    // 关注
    public void JudgeIsLogin(String createuserid, String ids) {
        // Entry point of the follow flow: createuserid is the author that is checked and followed,
        // while ids is passed on only to the report screen. Without a usable token it shows a
        // toast rather than opening the login screen.
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.equals("")) {
            showCusToast("请登录!");
        } else {
            getAttenStation(createuserid, ids);
        }
    }

    // 判断用户是否关注了这个人
    private void getAttenStation(final String createuserid, final String ids) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // POST asking whether the token's user already follows createuserid; a response goes to
        // isAttention, a failure only shows a toast.
        OkHttpUtils
                .post()
                .url("http://api.service.example:8082/api/user/concern/check?")
                .addParams("token", token)
                .addParams("concern_id", createuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("请求失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isAttention(response, createuserid, ids);
                    }
                });
    }

    private void isAttention(String s, String id, String ids) {
        IsAttention isAttention = parAttention(s);
        // Reads the concern flag from the parsed response's data and opens the dialog in the
        // matching mode.
        boolean concern = isAttention.getData().isConcern();
        showAttentionDialog(concern, id, ids);
    }

    private IsAttention parAttention(String s) {
        Gson gson = new Gson();
        IsAttention isAttention = gson.fromJson(s, IsAttention.class);
        return isAttention;
    }

    /**
     * Bottom sheet dialog: full width, content height, transparent background and a slide
     * animation style, with the window attributes applied before show.
     */
    public void showAttentionDialog(boolean concern, final String attentionId, final String ids) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.corn_circle_attention, null);
        //创建dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        //设置window属性
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);   //设置dialog 在布局中的位置
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;   //设置dialog宽度为屏幕的宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.show();

        //设置控件的点击事件
        TextView sure_attention = (TextView) view.findViewById(R.id.sure_attention);
        TextView cancel_attention = (TextView) view.findViewById(R.id.cancel_attention);
        TextView modify_cancle = (TextView) view.findViewById(R.id.modify_cancle);
        TextView circle_report = (TextView) view.findViewById(R.id.circle_report);
        // Only one of follow and unfollow is visible: concern false shows follow, true shows
        // unfollow.
        if (!concern) {
            sure_attention.setVisibility(View.VISIBLE);
            cancel_attention.setVisibility(View.GONE);
        } else {
            sure_attention.setVisibility(View.GONE);
            cancel_attention.setVisibility(View.VISIBLE);
        }

        sure_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the dialog right after starting its request; the outcome
                // arrives later as a toast.
                sureAttention(attentionId);
                dialog.dismiss();
            }
        });

        cancel_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAttention(attentionId);
                dialog.dismiss();
            }
        });

        modify_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 举报
        circle_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CircleReportActivity.class);
                // The extra named attentionId carries the post ids, not the author id.
                intent.putExtra("attentionId", ids);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    // 分享
    public void imgShare() {
        // Every share opens with the same entity from shareEntity, whichever row asked for it.
        shareTools.showShareDialog(getActivity(), shareEntity());
    }

    /** What a post of the feed shares, from its row and from its detail. */
    public static ShareEntity shareEntity() {
        // Built fresh on each call with a fixed title, text and download link; nothing in it
        // depends on a post.
        ShareEntity share = new ShareEntity();
        share.setTitle("玉米宝");
        share.setContent("玉米宝分享");
        share.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.brilaria.zhiying.yumi");
        return share;
    }

    // 确定关注这个人
    private void sureAttention(String attentionId) {
        // sureAttention and cancelAttention send the same GET and differ only in is_locked, 0 to
        // follow and 1 to unfollow; a failed request is ignored without a toast.
        String sid = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.service.example:8082/api/user/concern?")
                .addParams("token", sid)
                .addParams("concern_id", attentionId)
                .addParams("is_locked", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        sureData(s);
                    }
                });
    }

    private void sureData(String s) {
        RegisterBean sure = sureattention(s);
        // Success is judged only by the response's success flag.
        if (sure.isSuccess()) {
            showCusToast("关注成功!");
        } else {
            showCusToast("关注失败!");
        }
    }

    private RegisterBean sureattention(String s) {
        Gson gson = new Gson();
        RegisterBean sure_attention = gson.fromJson(s, RegisterBean.class);
        return sure_attention;
    }

    // 取消关注这个人
    private void cancelAttention(String attentionId) {
        String sid = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.service.example:8082/api/user/concern?")
                .addParams("token", sid)
                .addParams("concern_id", attentionId)
                .addParams("is_locked", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        cancelData(s);
                    }
                });
    }

    private void cancelData(String s) {
        RegisterBean cancel = cancelattention(s);
        // Mirrors sureData with the unfollow messages.
        if (cancel.isSuccess()) {
            showCusToast("取消关注成功!");
        } else {
            showCusToast("取消关注失败!");
        }
    }

    private RegisterBean cancelattention(String s) {
        Gson gson = new Gson();
        RegisterBean cancel_attention = gson.fromJson(s, RegisterBean.class);
        return cancel_attention;
    }

    // 评论
    public void comment(final String id) {
        // The callback carries the post id into commitComment; login is checked only when the text
        // is sent, not when the dialog opens.
        dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                commitComment(inputText, id);
            }
        });
        dialog.show(getFragmentManager(), "comment");
    }

    private void commitComment(String detail, String id) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.equals("")) {
            showCusToast("请登录之后发表!");
        } else {
            // The post id goes into the URL path and the token and text go as form fields; a
            // failed request shows nothing and leaves the dialog open.
            OkHttpUtils.post()
                    .url("http://api.service.example:8082/api/comment/corn_circle/" + id)
                    .addParams("token", token)
                    .addParams("content", detail)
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
    }

    private void commentData(String response) {
        RegisterBean circlecomm = bean(response);
        // On success the kept dialog is dismissed; otherwise it stays open and the server's
        // message is shown.
        if (circlecomm.isSuccess()) {
            showCusToast("评论成功!");
            dialog.dismiss();
        } else {
            showCusToast(circlecomm.getMessage());
        }
    }

    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // One page request with lastLoadTime, page, size and token; both callbacks clear loading
        // and finish the refresh indicator first so a new load can start whatever the outcome.
        OkHttpUtils.get().url("http://api.service.example:8082/api/corncircle?")
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        circlePutorefreshList.finishRefresh();
                        meterCircleListAdapter.changeMoreStatus(0);
                        // A failed load-more steps page back so the next scroll retries the same
                        // page; page 0 is never made negative.
                        if (page > 0) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        circlePutorefreshList.finishRefresh();
                        processData(response);
                    }
                });
    }

    private void processData(String response) {
        MeterCircleListBean meterCircleListBean = parsed(response);
        List<MeterCircleListBean.DataBean.ContentBean> content = meterCircleListBean.getData().getContent();
        // An empty page marks the end so the scroll listener stops asking, and resets the footer
        // to 0; the no-more toast appears only when the list already has rows and the fragment is
        // still attached.
        noMore = content.size() == 0;
        if (content.size() == 0) {
            meterCircleListAdapter.changeMoreStatus(0);
            int count = meterCircleListAdapter.getCount();
            if (count != 0 && getActivity() != null) {
                showCusToast(getActivity().getResources().getString(R.string.data_no_more));
            }
        } else {
            // For page 0 the list is replaced only when its first id or its size differs from what
            // is shown. Example: 15 shown rows and 15 new rows with the same first id leave the
            // list as it is; a new first id, or 12 rows instead of 15, replaces it. An empty first
            // id in the response skips the update entirely.
            if (page == 0) {
                int count = meterCircleListAdapter.getCount();
                MeterCircleListBean.DataBean.ContentBean goods = null;
                if (count > 0) {
                    goods = meterCircleListAdapter.getGoodsList().get(0);
                }
                boolean update = false;
                if (goods != null && content.size() > 0) {
                    if (TextUtils.isEmpty(content.get(0).getId())) {
                        return;
                    }
                    if (!content.get(0).getId().equals(goods.getId())) {
                        update = true;
                    }
                }

                if (update || count != content.size()) {
                    meterCircleListAdapter.clear();
                    meterCircleListAdapter.setDataList(content);
                }
            } else {
                // 0：上拉加载更多
                meterCircleListAdapter.changeMoreStatus(0);
                meterCircleListAdapter.setDataList(content);
            }
        }
    }

    private MeterCircleListBean parsed(String s) {
        Gson gson = new Gson();
        MeterCircleListBean meterCircleListBean = gson.fromJson(s, MeterCircleListBean.class);
        return meterCircleListBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored flag value 1 asks for a full reload from page 0 when this screen resumes; it
        // is written back as 0 after the request starts so the reload happens once.
        if (SharedPreferencesUtil.getinstance(context).getString("flag").equals("1")) {
            page = 0;
            date = "";
            date = sdf.format(new Date());
            meterCircleListAdapter.clear();
            getInformationData();
            meterCircleListAdapter.notifyDataSetChanged();
            SharedPreferencesUtil.getinstance(context).setString("flag", "0");
        }
    }

    // 点赞
    private void dianZanData(String response) {
        RegisterBean registerBean = bean(response);
        // Shows the server message only on failure; a success shows nothing.
        if (!registerBean.isSuccess()) {
            showCusToast(registerBean.getMessage());
        }
    }

    /**
     * Shared parser turning comment and like responses into RegisterBean.
     */
    private RegisterBean bean(String s) {
        Gson gson = new Gson();
        RegisterBean registerBean = gson.fromJson(s, RegisterBean.class);
        return registerBean;
    }

}
