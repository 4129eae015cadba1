/*
 * Shows a user's circle posts in a paged list and offers follow, unfollow, report, comment and
 * share actions through dialogs. initView sets up the list, adds scroll-to-bottom paging and
 * requests page 0 with GET. onResume resets the page and timestamp and requests again, while an
 * EventBus refresh event with option 5 sends a POST variant that replaces the list. Every list
 * callback, on success or error, posts HomeChildListViewRefreshEvent(3). Following runs
 * hisJudgeIsLogin, then getAttenStation, then showAttentionDialog, then sureAttention or
 * cancelAttention. Commenting runs comment, whose dialog text goes to commitComment, and
 * commentData closes the dialog on success.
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
import com.brilaria.yumi.apps.adapter.MeterCircleHisListAdapter;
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

/**
 * 他人的个人中心
 *
 */
public class HisHomePage extends BaseFragment implements View.OnClickListener {


    /**
     * Number of items requested per page, sent as "size" with every list request.
     */
    private int size = 15;
    /**
     * Zero-based page index. Scrolling to the bottom raises it, onResume and the refresh event
     * reset it to 0, and processData steps it back when a later page comes back empty.
     */
    private int page = 0;
    //circle
    private RecyclerView circleRecyclerView;
    private LinearLayoutManager layoutManager;
    private MeterCircleHisListAdapter meterCircleListAdapter;
    private ImageView circlePublish;
    private PullToRefreshLayout circlePutorefreshList;
    private KeyMapDailog dialog;
    /**
     * The pattern joins date and time with no separator, and its output is what the server
     * receives as lastLoadTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once when the fragment is constructed, then again in onResume.
     */
    private String date = sdf.format(new Date());
    /**
     * Refreshed on every scroll from the layout manager and compared with the adapter's item count
     * to detect that the last row is on screen.
     */
    private int lastVisibleItem;
    /**
     * Sent as lastLoadTime. It is set to the current time only before a page-0 load and not while
     * paging, so later pages carry the same timestamp as their first page.
     */
    private String lasttime;
    private ShareTools shareTools;
    /**
     * Taken from the stored "userid" preference and sent as user_id, so the list is fetched for
     * that stored id.
     */
    private String userId;
    private TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meter_circle2, null);
        // initView runs before the view is returned, so the first list request starts while the
        // view is still being created.
        initView(view);
        return view;
    }

    private void initView(View view) {
        noData = view.findViewById(R.id.no_data);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        shareTools = new ShareTools((BaseActivity) getActivity());
        userId = SharedPreferencesUtil.getinstance(getContext()).getString("userid");

        circleRecyclerView = (RecyclerView) view.findViewById(R.id.circle_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and also receives this fragment as a reference.
        meterCircleListAdapter = new MeterCircleHisListAdapter(getActivity(), new ArrayList<MeterCircleListBean.DataBean.ContentBean>(), this);
        circleRecyclerView.setAdapter(meterCircleListAdapter);

        // Nested scrolling starts off, and only HomeEnableNestedScrollEvent turns it back on.
        circleRecyclerView.setNestedScrollingEnabled(false);

        circleRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when scrolling stops on the last adapter position. For example, with
                // 15 items and lastVisibleItem 14, 14 + 1 == 15, so page goes up and the next page
                // is requested. The adapter gets status 1 here, and processData sets it back to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == meterCircleListAdapter.getItemCount()) {
                    meterCircleListAdapter.changeMoreStatus(1);
                    page++;
                    getInformationData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        // Sets the first request's timestamp to the time captured at construction.
        lasttime = date;
        getInformationData();

        // EventBus throws if the same subscriber registers twice. initView runs on every
        // onCreateView while unregistering happens only in onDestroy, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 刷新监听器
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent event) {
        // Only option 5 reloads. The fetches here post option 3, which this handler ignores, so a
        // finished request cannot start another one.
        if (event.option == 5) {
            page = 0;
            lasttime = "";
            // Replaces lasttime with the current time before the reload.
            lasttime = sdf.format(new Date());
            getInformationData2();
        }
    }


    /*加载数据*******************************************************************/

    private void getInformationData2() {
        // Sends the same endpoint and parameters as getInformationData, but as POST, and the
        // response goes to processData2 instead of processData.
        OkHttpUtils
                .post()
                .url("http://api.host.example:8082/api/corncircle/user?")
                .addParams("user_id", userId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                        // The refresh event is still posted on failure, so listeners get option 3
                        // whatever the outcome.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The event is posted before the response is parsed.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData2(response);

                    }
                });
    }

    private void processData2(String response) {

        // The list is cleared before parsing. Because the caller has just set page to 0, the
        // branch below then fills it with the new items. This path does not touch the no-data view
        // or the more status.
        meterCircleListAdapter.clear();

        MeterCircleListBean meterCircleListBean = meterCircleListBean(response);
        List<MeterCircleListBean.DataBean.ContentBean> goodsList = meterCircleListBean.getData().getContent();

        if (page == 0) {
            meterCircleListAdapter.clear();
            meterCircleListAdapter.setDataList(goodsList);
        }
    }

    private MeterCircleListBean meterCircleListBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MeterCircleListBean.class);
    }

    /**
     * 禁用滑动冲突
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent event) {
        // Any option other than NESTEDSCROLL_ENABLE disables nested scrolling.
        if (event.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            circleRecyclerView.setNestedScrollingEnabled(true);
        } else {
            circleRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Used for the first load, for every onResume and for each scroll-to-bottom page. The response
     * goes to processData.
     */
    private void getInformationData() {
        OkHttpUtils
                .get()
                .url("http://api.host.example:8082/api/corncircle/user?")
                .addParams("user_id", userId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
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

    private void processData(String response) {
        MeterCircleListBean meterCircleListBean = meBean(response);
        List<MeterCircleListBean.DataBean.ContentBean> goodsList = meterCircleListBean.getData().getContent();
        // totals is checked first, before the items of this page.
        int totals = meterCircleListBean.getData().getTotals();


        // A total of zero hides the list, shows the no-data view and returns without touching the
        // adapter or the more status.
        if (totals == 0) {
            circleRecyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            return;
        }
        // A nonzero total with an empty page means the end was passed. Stepping page back makes
        // the next scroll request the same index again. For example, if page 2 comes back empty,
        // page drops to 1, and the next scroll to the bottom raises it to 2 and asks again.
        if (goodsList.size() == 0) {
            meterCircleListAdapter.changeMoreStatus(0);
            if (page > 0) {
                page--;
            }
            circleRecyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            // The "no more data" toast appears only when rows are already listed and the fragment
            // is still attached.
            if ((meterCircleListAdapter.getCount() != 0) && getActivity() != null) {
                showCusToast(getActivity().getResources().getString(R.string.data_no_more));
            }
        } else {
            circleRecyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            // On page 0 the list is replaced only when the first item's id differs or the count
            // changed. For example, an adapter holding 15 rows whose first id equals the new first
            // id, with 15 new items, is left as it is.
            if (page == 0) {

                boolean isTopChange = false;
                int count = meterCircleListAdapter.getCount();
                MeterCircleListBean.DataBean.ContentBean dataBean = null;
                if (count > 0) {
                    dataBean = meterCircleListAdapter.getGoodsList().get(0);
                }

                if (dataBean != null && goodsList.size() > 0) {
                    // If the new first item has an empty id, the method returns and the current
                    // rows stay.
                    if (TextUtils.isEmpty(goodsList.get(0).getId())) {
                        return;
                    }
                    if (!goodsList.get(0).getId().equals(dataBean.getId())) {
                        isTopChange = true;

                    }
                }
                // onResume clears the adapter before fetching, so count is 0 there and any
                // non-empty page 0 replaces the list.
                if (isTopChange || count != goodsList.size()) {
                    meterCircleListAdapter.clear();
                    meterCircleListAdapter.setDataList(goodsList);
                }


            } else {
                // Later pages reset the more status and hand the new items to setDataList, which
                // decides how they join the rows already shown.
                meterCircleListAdapter.changeMoreStatus(0);
                meterCircleListAdapter.setDataList(goodsList);
            }
        }
    }

    private MeterCircleListBean meBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MeterCircleListBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so on first display page 0 is requested twice: once from
        // initView and once here.
        page = 0;
        date = "";
        date = sdf.format(new Date());
        lasttime = date;
        // The list is cleared before the new request.
        meterCircleListAdapter.clear();
        getInformationData();
        // The request is asynchronous, so this redraws the cleared list before any response
        // arrives.
        meterCircleListAdapter.notifyDataSetChanged();


    }

    /**
     * 判断是否是登录状态
     */
    public void hisJudgeIsLogin(String createuserid, String ids) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // An empty token, or the literal value "token", is treated as logged out.
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录!");

        } else {
            // ids is passed through unchanged for the dialog's report action.
            getAttenStation(createuserid, ids);
        }
    }

    /**
     * 获取关注状态
     */
    private void getAttenStation(final String createuserid, final String ids) {
        // Asks whether the stored token's user follows createuserid. The answer goes to
        // isAttention, which opens the dialog.
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.host.example:8082/api/user/concern/check?")
                .addParams("token", token)
                .addParams("concern_id", createuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        isAttention(response, createuserid, ids);
                    }

                    @Override
                    public void onError(Call exception, Exception e, int id) {
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                    }
                });
    }

    /**
     * 关注状态
     *
     * @param response
     * @param ids
     */
    private void isAttention(String response, String id, String ids) {
        IsAttention isAttention = parAttention(response);
        // isConcern decides whether the dialog offers follow or unfollow.
        boolean isConcern = isAttention.getData().isConcern();
        // Here createuserid becomes the dialog's ids parameter, and the original ids becomes
        // stationId.
        showAttentionDialog(isConcern, id, ids);

    }

    /**
     * 解析关注状态。
     *
     * @param response
     * @return
     */
    private IsAttention parAttention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, IsAttention.class);
    }

    /**
     * 关注Dialog
     *
     * @param isConcern
     * @param ids
     */
    public void showAttentionDialog(boolean isConcern, final String ids, final String stationId) {
        // ids is the creator's user id, used for follow and unfollow. stationId is sent to the
        // report screen as "attentionId".
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.corn_circle_attention, null);
        final Dialog dialog = new Dialog(getActivity());
        //自定义 dialog及动画的设置
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Full width with bottom gravity and a transparent background makes the dialog a bottom
        // sheet. The attributes are applied before it is shown.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.show();


        TextView sureAttention = view.findViewById(R.id.sure_attention);
        TextView cancileAttention = view.findViewById(R.id.cancel_attention);
        TextView moodifyCancle = view.findViewById(R.id.modify_cancle);
        TextView circleReport = view.findViewById(R.id.circle_report);

        // Exactly one of the follow and unfollow buttons is visible.
        if (!isConcern) {
            sureAttention.setVisibility(View.VISIBLE);
            cancileAttention.setVisibility(View.GONE);
        } else {
            sureAttention.setVisibility(View.GONE);
            cancileAttention.setVisibility(View.VISIBLE);
        }

        //确定关注
        sureAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureAttention(ids);
                // The request is asynchronous, so the dialog closes before the server answers. The
                // result appears only as a toast from sureData.
                dialog.dismiss();
            }
        });
        //取消关注
        cancileAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the result arrives. The result appears only as a toast
                // from cancelData.
                cancelAttention(ids);
                dialog.dismiss();
            }
        });

        //取消
        moodifyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 举报
        circleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives stationId.
                startActivity(new Intent(getContext(), CircleReportActivity.class).putExtra("attentionId", stationId));
                dialog.dismiss();
            }
        });

    }

    /**
     * 确定关注
     *
     * @param ids
     */
    private void sureAttention(String ids) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // Uses the same endpoint as cancelAttention. Only is_locked tells the two apart.
        OkHttpUtils
                .get()
                .url("http://api.host.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", ids)
                .addParams("is_locked", "0")     //0为关注
                .build()
                .execute(new StringCallback() {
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

    /**
     * 解析数据
     *
     * @param response
     */
    private void sureData(String response) {
        RegisterBean registerBean = sureattention(response);
        // The toast is the only effect of the result. No list or dialog state changes here.
        if (registerBean.isSuccess()) {
            showCusToast("关注成功!");
        } else {
            showCusToast("关注失败!");
        }
    }

    /**
     * 处理关注的数据
     *
     * @param response
     * @return
     */
    private RegisterBean sureattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);

    }

    /**
     * 取消关注
     *
     * @param ids
     */
    private void cancelAttention(String ids) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // Uses the same endpoint as sureAttention, with is_locked "1" instead of "0".
        OkHttpUtils
                .get()
                .url("http://api.host.example:8082/api/user/concern?")
                .addParams("token", token)
                .addParams("concern_id", ids)
                .addParams("is_locked", "1")   //1为取消关注
                .build()
                .execute(new StringCallback() {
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

    /**
     * 解析取消关注的数据
     *
     * @param response
     */
    private void cancelData(String response) {
        RegisterBean cancelBean = cancelattention(response);
        if (cancelBean.isSuccess()) {
            showCusToast("取消关注成功!");
        } else {
            showCusToast("取消关注失败!");
        }
    }

    /**
     * 处理取消关注的数据
     *
     * @param response
     * @return
     */
    private RegisterBean cancelattention(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, RegisterBean.class);
    }


    /**
     * 评论
     *
     * @param ids
     */
    public void comment(final String ids) {
        // Kept in a field so commentData can close it after a successful post. Each call replaces
        // the previous dialog.
        dialog = new KeyMapDailog(
                "期待你的评论...",
                new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        // The captured ids identifies which post the typed text is sent to.
                        commitComment(inputText,ids);
                    }
                }
        );
        dialog.show(getFragmentManager(), "comment");

    }

    /**
     * 提交评论
     * @param text
     * @param ids
     */
    private void commitComment(String text, String ids) {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // The comment dialog opens without a login check. The check happens only when the text is
        // sent.
        if (TextUtils.isEmpty(token) || token.equals("token")) {
            showCusToast("请登录之后发表!");
        } else {
            OkHttpUtils
                    .post()
                    .url("http://api.host.example:8082/api/comment/corn_circle/" + ids)
                    .addParams("token", token)
                    .addParams("content",text)
                    .build()
                    .execute(new StringCallback() {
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

    /**
     * 解析评论的数据
     * @param response
     */
    private void commentData(String response) {
        RegisterBean registerBean = registerBean(response);
        if (registerBean.isSuccess()){
            showCusToast("评论成功!");
            // Only success closes the dialog. On failure the server's message is shown and the
            // dialog stays open for the user to try again.
            dialog.dismiss();
        }else {
            String message = registerBean.getMessage();
            showCusToast(message);
        }
    }

    /**
     * 解析评论的数据
     * @param response
     * @return
     */
    private RegisterBean registerBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response,RegisterBean.class);
    }

    /**
     * 分享功能
     */
    public void imgShare() {
        // shareTools was built in initView from the host activity. The entity is passed exactly as
        // constructed.
        ShareEntity shareEntity = new ShareEntity();
        shareTools.showShareDialog(getActivity(), shareEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView and runs only when the fragment is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
    }
}
