/*
 * Shows the logged-in user's feed of posts from followed accounts in a pull-to-refresh list, and
 * handles follow, unfollow, report, comment and share actions started from list items. initView
 * picks the screen state from the stored token and starts the first fetch. getInformationData and
 * processData then page through the feed using the shared fields page, size, date and noMoreData.
 * The scroll listener moves forward a page and refresh resets to page zero. The follow, unfollow
 * and comment actions each post a request and report the parsed result in a toast; follow and
 * unfollow first query the current state to choose which dialog button to show.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.CirclePublish;
import com.brilaria.yumi.apps.activity.commnuity.CircleReportActivity;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.MeterCircleAttentionListAdapter;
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

public class AttentionPublishFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshLayout circlePutorefreshList;
    private RecyclerView circleRecyclerView;
    private MeterCircleAttentionListAdapter attentionListAdapter;
    /**
     * Adapter position of the last visible row, refreshed on every scroll so the idle check can
     * tell whether the list has reached its end.
     */
    private int lastVisibleItem;
    private LinearLayoutManager layoutManager;
    private TextView showLogin;
    private TextView noAttentionData;
    /**
     * Page size sent with every feed request; page counts from zero.
     */
    private int size = 15;
    private int page = 0;
    /**
     * Set once a page comes back empty, and cleared only by a pull-to-refresh, so scrolling to the
     * bottom stops issuing requests.
     */
    private boolean noMoreData = false;
    private ShareTools shareTools;
    /**
     * Pattern puts the day and the hour side by side with no separator; the result is sent as
     * lastLoadTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Fixed when the fragment is created and renewed only on refresh, so every later page of one
     * session is requested against the same load time.
     */
    private String date = sdf.format(new Date());
    private KeyMapDailog dialog;
    private Context context;
    AttentionPublishFragment circleFragment =this;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.circle_attention_publish, null);
        initView(rootView);
        initData();
        return rootView;
    }


    private void initData() {
    }

    private void initView(View rootView) {
        showLogin = (TextView) rootView.findViewById(R.id.tv_show_login);
        noAttentionData = (TextView) rootView.findViewById(R.id.no_attention_data);
        // Assumes the hosting activity is a BaseActivity; any other host throws ClassCastException
        // here.
        shareTools = new ShareTools(((BaseActivity) getActivity()));
        circlePutorefreshList = (PullToRefreshLayout) rootView.findViewById(R.id.circle_pulltorefreshlayout);
        circleRecyclerView = (RecyclerView) rootView.findViewById(R.id.circle_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecyclerView.setLayoutManager(layoutManager);
        // Starts empty and holds a reference to this fragment, which lets list items call back
        // into the public action methods below.
        attentionListAdapter = new MeterCircleAttentionListAdapter(getActivity(), new ArrayList<MeterCircleListBean.DataBean.ContentBean>(),this);
        circleRecyclerView.setAdapter(attentionListAdapter);
        circleRecyclerView.setNestedScrollingEnabled(false);
        circlePutorefreshList.setCanRefresh(true);
        circlePutorefreshList.setCanLoadMore(false);
        // Discards cached item views so rows from an earlier list are not reused after the layout
        // is rebuilt.
        circleRecyclerView.getRecycledViewPool().clear();
        circleRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is driven here rather than by the refresh layout, whose load-more is
                // turned off below.
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 如果没有隐藏footView，那么最后一个条目的位置就比我们的getItemCount少1，自己可以算一下
                    if (!noMoreData && lastVisibleItem + 1 == attentionListAdapter.getItemCount()) {
                        //设置正在加载更多
                        attentionListAdapter.changeMoreStatus(1);
                        // 获取更多数据
                        page++;
                        // page is raised before the request; the error path and an empty response
                        // both lower it again, so a failed page is asked for again on the next
                        // scroll.
                        getInformationData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with getItemCount at 16 the idle check fires only once this reaches
                // 15.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // A null, empty, or literal "token" value counts as logged out throughout this class, and
        // the same three-way test is repeated in each entry point.
        if (token == null || token.equals("token") || token.isEmpty()) {
            circlePutorefreshList.setVisibility(View.GONE);
            circleRecyclerView.setVisibility(View.GONE);
            showLogin.setVisibility(View.VISIBLE);
            showLogin.setOnClickListener(this);
        } else {
            circlePutorefreshList.setVisibility(View.VISIBLE);
            showLogin.setVisibility(View.GONE);
            circleRecyclerView.setVisibility(View.VISIBLE);
            circlePutorefreshList.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // Resets paging and the load time together so that page 0 is requested against
                    // the current moment; without clearing noMoreData the scroll listener would
                    // stay disabled.
                    page = 0;
                    noMoreData = false;
                    date="";
                    date = sdf.format(new Date());
                    // Clearing the adapter first means processData sees a count of zero on page 0
                    // and always installs the new list.
                    attentionListAdapter.clear();
                    circleRecyclerView.getRecycledViewPool().clear();
                    getInformationData();
                }

                @Override
                public void loadMore() {
                    // Load-more is disabled above, so this only closes the indicator if the layout
                    // ever calls it.
                    circlePutorefreshList.finishLoadMore();
                }
            });
            // First fetch happens only in the logged-in branch; the logged-out view waits for the
            // login text to be tapped.
            getInformationData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            // Publishing checks the token at tap time, since the login state may have changed
            // since the view was built.
            case R.id.circle_publish:
                String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
                if (token == null || token.equals("token") || token.isEmpty()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CirclePublish.class));
                }
                break;
        }
    }

    /**
     * Entry point for the follow menu on a post; a logged-out user gets a toast and no request is
     * sent.
     */
    public void JudgeIsLogin(final String createuserid) {
        final String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.isEmpty()) {
            showCusToast("请登录!");
        } else {
            getAttenStation(createuserid);
        }
    }

    /**
     * Asks the server whether the current user already follows createuserid; network errors are
     * ignored, so in that case no dialog appears.
     */
    private void getAttenStation(final String createuserid) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.circle.example:8082/api/user/concern/check?")
                .addParams("token", token)
                .addParams("concern_id", createuserid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                isAttention(response, createuserid);
            }
        });
    }

    private void isAttention(String response, String createuseridIn) {
        IsAttention isAttention = parAttention(response);
        // Assumes the response parses and has a data object; a body Gson cannot parse throws, and
        // an empty one yields null.
        boolean isConcern = isAttention.getData().isConcern();
        showAttentionDialog(isConcern, createuseridIn);
    }

    private IsAttention parAttention(String response) {
        Gson gson = new Gson();
        IsAttention isAttention = gson.fromJson(response, IsAttention.class);
        return isAttention;
    }

    /**
     * Builds a bottom-anchored, full-width sheet that offers either follow or unfollow according
     * to isConcern, plus report and cancel.
     */
    public void showAttentionDialog(boolean isConcern, final String attentionId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.corn_circle_attention, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Window gravity and attributes are set before show so the sheet opens at the bottom with
        // the custom animation.
        window.setGravity(Gravity.BOTTOM);
        // The visible frame read into rect is not used by the rest of the method.
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        //设置整个window布局
        //设置dialog的宽为屏幕的宽
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //设置dialog的动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        final TextView sureAttention = (TextView) view.findViewById(R.id.sure_attention);
        TextView cancelAttention = (TextView) view.findViewById(R.id.cancel_attention);
        TextView modify_cancle = (TextView) view.findViewById(R.id.modify_cancle);
        TextView circleReport = (TextView) view.findViewById(R.id.circle_report);
        if (!isConcern) {
            sureAttention.setVisibility(View.VISIBLE);
            cancelAttention.setVisibility(View.GONE);
        } else {
            sureAttention.setVisibility(View.GONE);
            cancelAttention.setVisibility(View.VISIBLE);
        }
        sureAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action button both starts its request and closes the sheet; the result
                // arrives later as a toast.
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
        modify_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //举报
        circleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CircleReportActivity.class);
                // The report screen receives the target user id under the extra key attentionId.
                intent.putExtra("attentionId", attentionId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    public void imgShare() {
        ShareEntity shareEntity = new ShareEntity();
        // Passes a freshly created ShareEntity with nothing set on it here; the content shown is
        // decided by ShareTools.
        shareTools.showShareDialog(getActivity(), shareEntity);
    }

    /**
     * Follow and unfollow use the same request and differ only in is_locked, where 0 is sent by
     * the follow button and 1 by the unfollow button.
     */
    private void sureAttention(String create_user_id) {
        // Reads the token through the context field rather than getContext(), unlike the other
        // request methods.
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.circle.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", create_user_id)
                .addParams("is_locked", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                sureData(response);
            }
        });
    }

    private void sureData(String response) {
        RegisterBean registerBeanSure = sureattention(response);
        // Only the success flag is read; the server message is not shown for follow results.
        if (registerBeanSure.isSuccess()) {
            showCusToast("关注成功!");
        } else {
            showCusToast("关注失败!");
        }
    }

    private RegisterBean sureattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }

    /**
     * Mirror of sureAttention with is_locked set to 1; failures of the call itself produce no
     * toast.
     */
    private void cancelAttention(String create_user_id) {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.circle.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", create_user_id)
                .addParams("is_locked", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                cancelData(response);
            }
        });
    }

    private void cancelData(String response) {
        RegisterBean registerBeanCancel = cancelattention(response);
        if (registerBeanCancel.isSuccess()) {
            showCusToast("取消关注成功!");
        } else {
            showCusToast("取消关注失败!");
        }
    }

    private RegisterBean cancelattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }

    //评论
    public void comment(final String id) {
        // Kept in a field so commentData can close the input dialog once the server accepts the
        // comment.
        dialog = new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                commitComment(inputText, id);
            }
        });
        // Uses the fragment manager, so the fragment must be attached when a list item calls this.
        dialog.show(getFragmentManager(), "comment");
    }

    private void commitComment(String content, String id) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // Login is checked only at send time, so a logged-out user can type a comment and then be
        // told to log in.
        if (token == null || token.equals("token") || token.isEmpty()) {
            showCusToast("请登录之后发表!");
        } else {
            // The post id forms the last segment of the request path instead of being sent as a
            // parameter.
            OkHttpUtils.post().url("http://api.circle.example:8082/api/comment/corn_circle/" + id)
                    .addParams("token", token)
                    .addParams("content", content)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String response, int id) {
                    commentData(response);
                }
            });
        }
    }

    private void commentData(String response) {
        RegisterBean registerBeanComment = registerBean(response);
        if (registerBeanComment.isSuccess()) {
            showCusToast("评论成功!");
            // On success the input dialog closes; on failure it stays open with the server message
            // shown, so the text can be resent.
            dialog.dismiss();
        } else {
            String message = registerBeanComment.getMessage();
            showCusToast(message);
        }
    }

    // 获取关注列表的数据
    private void getInformationData() {
        // Does nothing when logged out, so a refresh in that state leaves the refresh indicator to
        // the layout itself.
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        if (token != null && !token.equals("token") && !token.isEmpty()) {
            OkHttpUtils.get().url("http://api.circle.example:8082/api/corncircle/concern?")
                    .addParams("token", token)
                    .addParams("lastLoadTime", date)
                    .addParams("page", "" + page)
                    .addParams("size", "" + size)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // The refresh indicator is closed on both paths, otherwise a failed pull would
                    // spin indefinitely.
                    circlePutorefreshList.finishRefresh();
                    // Only scroll-driven pages roll back; a failed refresh at page 0 keeps the
                    // cleared list.
                    if (page > 0) {
                        page--;
                        attentionListAdapter.changeMoreStatus(0);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    circlePutorefreshList.finishRefresh();
                    processData(response);
                }
            });
        }
    }

    // 解析data的数据
    private void processData(String response) {
        // Assumes a parseable body; getCode is dereferenced on failure, so a failed response
        // without a code throws.
        MeterCircleListBean meterCircleListBean = parsed(response);
        boolean isSuccess = meterCircleListBean.isSuccess();
        if (!isSuccess) {
            // 登录失效，清除本地数据
            String code = meterCircleListBean.getCode();
            // On this code the code clears every stored preference, including the token, and falls
            // back to the login prompt.
            if (code.equals("-1001")) {
                SharedPreferencesUtil.getinstance(getActivity()).clearAll();
                circlePutorefreshList.setVisibility(View.GONE);
                circleRecyclerView.setVisibility(View.GONE);
                showLogin.setVisibility(View.VISIBLE);
                showLogin.setOnClickListener(this);
            }
        } else {
            final List<MeterCircleListBean.DataBean.ContentBean> dataList = meterCircleListBean.getData().getContent();
            // A total of zero means the user follows nobody with posts; the empty view replaces
            // the list and paging stops here.
            if (meterCircleListBean.getData().getTotals() == 0) {
                circlePutorefreshList.setVisibility(View.GONE);
                circleRecyclerView.setVisibility(View.GONE);
                noAttentionData.setVisibility(View.VISIBLE);
                return;
            }
            // An empty page with a nonzero total marks the end of the feed.
            if (dataList.size() == 0) {
                // 没有更多数据了
                noMoreData = true;
                // Undoes the increment from the scroll listener and drops the footer state, so
                // page stays at the last page that had data.
                if (page > 0) {
                    page--;
                    attentionListAdapter.changeMoreStatus(0);
                }
                // A toast is shown only when earlier pages are already on screen; otherwise the
                // empty view is shown.
                if (attentionListAdapter.getCount() != 0) {
                    noAttentionData.setVisibility(View.GONE);
                    showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                } else {
                    noAttentionData.setVisibility(View.VISIBLE);
                }
            } else {
                // Page 0 arrives from the first load or a refresh, where the list may already hold
                // data.
                if (page == 0) {
                    // 获取第一条数据跟原有的第一条数据对比
                    showLogin.setVisibility(View.GONE);
                    boolean refreshData = false;
                    int count = attentionListAdapter.getCount();
                    MeterCircleListBean.DataBean.ContentBean data = null;
                    if (count > 0) {
                        // Takes the first item currently in the adapter to compare with the first
                        // item of the response.
                        data = attentionListAdapter.getGoodsList().get(0);
                    }
                    if (data != null && dataList.size() > 0) {
                        // If the newest post has no id the response is dropped and the current
                        // list stays as it is.
                        if (TextUtils.isEmpty(dataList.get(0).getId())) {
                            return;
                        } else {
                            if (!dataList.get(0).getId().equals(data.getId())) {
                                refreshData = true;
                            }
                        }
                    }
                    // Replaces the list when the first ids differ or the sizes differ; for example
                    // 15 shown with first id A and a response of 15 starting with A leaves the
                    // list untouched, while 14 items starting with A replace it.
                    if (refreshData || count != dataList.size()) {
                        attentionListAdapter.clear();
                        attentionListAdapter.setDataList(dataList);
                    }
                } else {
                    // For later pages the footer is reset and the page is handed to the adapter
                    // without clearing, so earlier rows stay unless setDataList itself drops them.
                    attentionListAdapter.changeMoreStatus(0);
                    attentionListAdapter.setDataList(dataList);
                }
            }
        }
    }

    private MeterCircleListBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MeterCircleListBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 点赞
    private void dianZanData(String response) {
        // Only failures are reported, using the server message; a success shows nothing.
        RegisterBean registerBean = registerBean(response);
        if (!registerBean.isSuccess()) {
            String message = registerBean.getMessage();
            showCusToast(message);
        }
    }

    private RegisterBean registerBean(String response) {
        // A new Gson is built per call, as in the other parse helpers; all of them expect a JSON
        // object matching the bean.
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }
}
