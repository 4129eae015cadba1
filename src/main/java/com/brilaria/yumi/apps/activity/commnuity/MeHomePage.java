/*
 * Shows the signed-in user's own posts in a paged list loaded from the server, and runs the
 * follow, unfollow, report, comment and share actions for those posts. initView sets up the
 * RecyclerView, registers for EventBus and fetches the first page; a scroll listener fetches the
 * next page when scrolling stops on the last row. Each list response goes through processData,
 * which picks between the empty view, a "no more data" state, replacing the list on refresh, or
 * adding to it on load-more. The fields page, lasttime and lastVisibleItem are shared by the
 * scroll listener, the event handlers, onResume and the response handlers. The follow and comment
 * flows check the stored token, call the server, then report the outcome with a toast.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.app.Dialog;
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
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.MeterCircleMeListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.IsAttention;
import com.brilaria.yumi.apps.bean.MeterCircleListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.apps.view.trade.HomeEnableNestedScrollEvent;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeHomePage extends BaseFragment implements View.OnClickListener {


    private RecyclerView circleRecyclerView;
    private MeterCircleMeListAdapter meterCircleListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as lastLoadTime with every list request; it is null until onResume or a refresh event
     * sets it to the current time.
     */
    private String lasttime;
    /**
     * Page size sent with every list request; a full page holds 15 items.
     */
    private int size = 15;
    /**
     * Zero-based page index: 0 selects the refresh branch in processData, the scroll listener adds
     * one, and an empty load-more response takes one back off.
     */
    private int page = 0;
    private String date;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last row is on
     * screen.
     */
    private int lastVisibleItem;
    /**
     * The pattern joins the date and the time with no separator between them; this is the form
     * sent as lastLoadTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private ShareTools shareTools;
    private String userId;
    private TextView noData;
    private PullToRefreshLayout circlePutorefreshList;
    private ImageView circlePublish;

    public MeHomePage() {
        date = sdf.format(new Date());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout's root is inflated without a container, so its root
        // layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_meter_circle2, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        noData = (TextView) view.findViewById(R.id.no_data);
//        初始化分享
        shareTools = new ShareTools((BaseActivity) getActivity());
//        获取userID
        userId = SharedPreferencesUtil.getinstance(getContext()).getString("userid");

        circleRecyclerView = (RecyclerView) view.findViewById(R.id.circle_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and receives this fragment; rows come only from server
        // responses.
        meterCircleListAdapter = new MeterCircleMeListAdapter(getActivity(), new ArrayList<>(), this);
        circleRecyclerView.setAdapter(meterCircleListAdapter);
        // Nested scrolling starts off and is later switched on or off only by
        // HomeEnableNestedScrollEvent.
        circleRecyclerView.setNestedScrollingEnabled(false);
        circleRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling has stopped with the last row visible; with 15
                // rows and last visible index 14, 14 + 1 == 15, so page 1 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == meterCircleListAdapter.getItemCount()) {
                    // Sets the adapter's footer state before the request; processData sets it back
                    // to 0 when the page arrives.
                    meterCircleListAdapter.changeMoreStatus(1);
                    page = page + 1;
                    getInformationData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getInformationData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //    刷新
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent homeChildListViewRefreshEvent) {
        // Only option 7 starts a refresh; the responses below post option 3, so this handler never
        // reacts to its own posts.
        if (homeChildListViewRefreshEvent.option == 7) {
            page = 0;
            lasttime = "";
            // Refresh restarts at page 0 with a fresh timestamp, which getInformationData2 sends
            // by POST.
            lasttime = sdf.format(new Date());
            getInformationData2();
        }
    }

    private void getInformationData2() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.corncircle.example:8082/api/corncircle/me?").addParams("token", token).addParams("lastLoadTime", lasttime).addParams("page", page + "").addParams("size", size + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
                // Option 3 is posted whether the request fails or succeeds, so its subscribers
                // always hear that the refresh has ended.
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                processData2(response);
            }
        });
    }

    private void processData2(String response) {
        MeterCircleListBean meterCircleListBean = meterCircleListBean(response);
        // Gson returns null for an empty body; in that case, or when the data field is missing,
        // the list is left as it was.
        if (meterCircleListBean == null || meterCircleListBean.getData() == null) {
            return;
        }
        // The list is emptied for any parsed response but filled again only when page is still 0.
        meterCircleListAdapter.clear();
        List<MeterCircleListBean.DataBean.ContentBean> content = meterCircleListBean.getData().getContent();
        if (page == 0) {
            meterCircleListAdapter.clear();
            meterCircleListAdapter.setDataList(content);
        }
    }

    private MeterCircleListBean meterCircleListBean(String response) {
        Gson gson = new Gson();
        MeterCircleListBean meterCircleListBean = gson.fromJson(response, MeterCircleListBean.class);
        return meterCircleListBean;
    }


    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);

        // The same query as getInformationData2, sent by GET; page and size are turned into
        // strings by adding "".
        OkHttpUtils.get().url("http://api.corncircle.example:8082/api/corncircle/me?").addParams("token", token).addParams("lastLoadTime", lasttime).addParams("page", page + "").addParams("size", size + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                processData(response);
            }
        });
    }


    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent homeEnableNestedScrollEvent) {
        // Any option other than NESTEDSCROLL_ENABLE turns nested scrolling off.
        if (homeEnableNestedScrollEvent.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            circleRecyclerView.setNestedScrollingEnabled(true);
        } else {
            circleRecyclerView.setNestedScrollingEnabled(false);
        }
    }


    //    请求到数据
    private void processData(String responseStr) {
        MeterCircleListBean meterCircleListBean = parsed(responseStr);
        // Only a successful response reaches list handling; a failure is acted on only when its
        // code is -1001.
        if (meterCircleListBean.isSuccess()) {
            List<MeterCircleListBean.DataBean.ContentBean> content = meterCircleListBean.getData().getContent();
            int totals = meterCircleListBean.getData().getTotals();
            // A server total of zero hides the list and shows the no-data text, whatever page was
            // asked for.
            if (totals == 0) {
                circleRecyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                circleRecyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
//                没有数据能够加载了
                if (content.size() == 0) {
                    if (page > 0) {
                        page = page - 1;
                    }
                    meterCircleListAdapter.changeMoreStatus(0);
//                    只有有数据的时候才给提示
                    if (meterCircleListAdapter.getCount() != 0 && getActivity() != null) {
                        showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                    }
                } else if (page == 0) {
//                    刷新
                    int count = meterCircleListAdapter.getCount();
                    MeterCircleListBean.DataBean.ContentBean oldItem = null;
                    if (count > 0) {
                        oldItem = meterCircleListAdapter.getGoodsList().get(0);
                    }
                    boolean isTopChange = false;
                    if (oldItem != null && content.size() > 0) {
                        // A first item with an empty id stops this refresh and keeps the old rows.
                        if (TextUtils.isEmpty(content.get(0).getId())) {
//                            本次刷新出现问题
                            return;
                        }
                        isTopChange = !(content.get(0).getId().equals(oldItem.getId()));
                    }
                    // The list is replaced only when the top id differs or the counts differ; 15
                    // rows shown and 15 received with the same top id leaves the list as it is.
                    if (isTopChange || count != content.size()) {
                        meterCircleListAdapter.clear();
                        meterCircleListAdapter.setDataList(content);
                    }
                } else {
//                    上拉加载
                    meterCircleListAdapter.changeMoreStatus(0);
                    meterCircleListAdapter.setDataList(content);
                }
            }
        } else {
            // Code -1001 wipes all stored preferences, the token included, and opens
            // LoginActivity.
            if (meterCircleListBean.getCode().equals("-1001")) {
                SharedPreferencesUtil.getinstance(getActivity()).clearAll();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    private MeterCircleListBean parsed(String responseStr) {
        Gson gson = new Gson();
        MeterCircleListBean meterCircleListBean = gson.fromJson(responseStr, MeterCircleListBean.class);
        return meterCircleListBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging from page 0 with the current time as lastLoadTime.
        page = 0;
        lasttime = "";
        lasttime = sdf.format(new Date());

//        刷新下吧
        meterCircleListAdapter.clear();
        getInformationData();
        // The request above finishes later, so this only redraws the now-empty list; the rows come
        // in through processData.
        meterCircleListAdapter.notifyDataSetChanged();
    }


    //    判断是否登录
    public void hisJudgeIsLogin(String createuserid, String ids) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        //如果登陆成功保存的token字段为空，则提示请登录
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录!");
        } else {
            getAttenStation(createuserid, ids);
        }
    }

    //    是否关注等数据
    private void getAttenStation(final String createuserid, final String ids) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // Asks whether the user follows createuserid; the answer decides which button the dialog
        // shows, and ids is carried through for the report screen.
        OkHttpUtils.post().url("http://api.corncircle.example:8082/api/user/concern/check?").addParams("token", token).addParams("concern_id", createuserid).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                isAttention(response, createuserid, ids);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
            }
        });
    }


    //    是否关注
    private void isAttention(String result, String id, String ids) {

        IsAttention isAttention = parAttention(result);
        // A missing body or data field opens no dialog.
        if (isAttention == null || isAttention.getData() == null) {
            return;
        }
        boolean isConcern = isAttention.getData().isConcern();
        showAttentionDialog(isConcern, id, ids);
    }

    private IsAttention parAttention(String result) {
        Gson gson = new Gson();
        IsAttention isAttention = gson.fromJson(result, IsAttention.class);
        return isAttention;
    }

    //    关注 分享等
    public void showAttentionDialog(boolean flag, final String id, final String ids) {
        // The dialog sits at the bottom of the screen, full width with its content height, on a
        // transparent window background.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.corn_circle_attention, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        //Rect矩形
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //窗口进出动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //window背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        TextView sure_attention = (TextView) dialogView.findViewById(R.id.sure_attention);
        TextView cancel_attention = (TextView) dialogView.findViewById(R.id.cancel_attention);
        TextView modify_cancle = (TextView) dialogView.findViewById(R.id.modify_cancle);
        TextView circle_report = (TextView) dialogView.findViewById(R.id.circle_report);
        //isAttention 控制布局的显示
        if (!flag) {
            sure_attention.setVisibility(View.VISIBLE);
            cancel_attention.setVisibility(View.GONE);
        } else {
            sure_attention.setVisibility(View.GONE);
            cancel_attention.setVisibility(View.VISIBLE);
        }

        //设置点击事件
        sure_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                确认关注
                sureAttention(id);
                dialog.dismiss();
            }
        });
        cancel_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                取消关注
                cancelAttention(id);
                dialog.dismiss();
            }
        });
        modify_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
//        跳转至举报页面
        circle_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CircleReportActivity.class);
                // The report screen gets ids as "attentionId"; the follow buttons use id.
                intent.putExtra("attentionId", ids);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    //    确认关注
    private void sureAttention(String id) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // The same endpoint follows or unfollows: is_locked "0" follows here and "1" unfollows in
        // cancelAttention.
        OkHttpUtils.get().url("http://api.corncircle.example:8082/api/user/concern?").addParams("token", token).addParams("concern_id", id).addParams("is_locked", "0").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                sureData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
            }
        });
    }

    //    确认关注
    private void sureData(String response) {
        RegisterBean registerBean = sureattention(response);
        boolean success = registerBean.isSuccess();
        if (success) {
            showCusToast("关注成功!");
        } else {
            showCusToast("关注失败!");
        }
    }

    private RegisterBean sureattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }

    //    取消关注话题请求
    private void cancelAttention(String id) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.corncircle.example:8082/api/user/concern?").addParams("token", token).addParams("concern_id", id).addParams("is_locked", "1").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                cancelData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
            }
        });
    }

    //    取消关注
    private void cancelData(String response) {
        RegisterBean registerBean = cancelattention(response);
        if (registerBean.isSuccess()) {
            showCusToast("取消关注成功!");
        } else {
            showCusToast("取消关注失败!");
        }
    }

    private RegisterBean cancelattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }

    /**
     * Kept in a field so that commentData can close the comment dialog once the server accepts the
     * comment.
     */
    private KeyMapDailog dialog;


    //评论
    public void comment(final String id) {
        // The dialog calls back with the typed text, and commitComment then checks login before
        // sending.
        dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                commitComment(inputText, id);
            }
        });
        dialog.show(getFragmentManager(), "comment");
    }

    private void commitComment(String inputText, String id) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        //如果登陆成功保存的token字段为空，则提示请登录
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录之后发表!");
        } else {
            // The post id goes into the URL path and the text goes in the content parameter.
            OkHttpUtils.post().url("http://api.corncircle.example:8082/api/comment/corn_circle/" + id).addParams("token", token).addParams("content", inputText).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    commentData(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() != null) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }
                }
            });
        }
    }

    //    评论
    private void commentData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()) {
            showCusToast("评论成功!");
            // The dialog closes only on success; on failure the server's message is shown and the
            // dialog stays open.
            dialog.dismiss();
        } else {
            showCusToast(registerBean.getMessage());
        }
    }

    private RegisterBean registerBean(String response) {
        Gson gson = new Gson();
        RegisterBean userBean = gson.fromJson(response, RegisterBean.class);
        return userBean;
    }

    public void imgShare() {
        // Builds a new ShareEntity and passes it with the activity to the share dialog.
        ShareEntity entity = new ShareEntity();
        shareTools.showShareDialog(getActivity(), entity);
    }
}
