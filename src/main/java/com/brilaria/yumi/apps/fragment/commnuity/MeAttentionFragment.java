/*
 * Shows the signed-in user's follow list in a pull-to-refresh RecyclerView, or a login prompt when
 * no usable token is stored. initData checks the token, wires the refresh and scroll listeners,
 * registers with EventBus and requests a page through getInformationData, whose response
 * processData turns into an empty view, a replaced list or an appended page. A second path,
 * started by a HomeChildListViewRefreshEvent with option 8, posts the same request through
 * getInformationData2 and only replaces the list on page 0. Both requests read the shared page and
 * lasttime fields, so those must be set before each call. onResume resets that state and reruns
 * initData every time the screen returns.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.MeAttentionListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.AttentionListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.apps.view.trade.HomeEnableNestedScrollEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的界面关注列表
 */
public class MeAttentionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Zero-based page index sent with each request; 0 makes the response processors replace the
     * list instead of adding to it.
     */
    private int page = 0;
    private int size = 15;
    private PullToRefreshLayout attenPulltorefreshList;
    private RecyclerView attenRecyclView;
    private MeAttentionListAdapter attenListAdapter;
    private TextView tv_show_login;
    private LinearLayoutManager layoutManager;
    /**
     * Updated in onScrolled and compared at scroll idle with the adapter's item count to tell when
     * the user has reached the end.
     */
    private int lastVisibleItem; // 当前列表的最后的项
    /**
     * Sent as lastLoadtime; set from date or a fresh timestamp just before each request.
     */
    private String lasttime;
    private TextView noAttention;
    //后台获取时间用
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once at construction, then renewed by refresh() and onResume before initData
     * copies it into lasttime.
     */
    private String date = sdf.format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        noAttention = view.findViewById(R.id.tv_no_attention);
        attenPulltorefreshList = view.findViewById(R.id.attention_pulltorefreshlayout);
        attenRecyclView = view.findViewById(R.id.attentioan_recyclerview);
        tv_show_login = view.findViewById(R.id.tv_show_login);
        tv_show_login = view.findViewById(R.id.tv_show_login);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attenRecyclView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows only arrive through setDataList once a response is
        // processed.
        attenListAdapter = new MeAttentionListAdapter(getActivity(),new ArrayList<AttentionListBean.DataBean.ContentBean>());
        attenRecyclView.setAdapter(attenListAdapter);
        // Nested scrolling stays off until a HomeEnableNestedScrollEvent turns it on.
        attenRecyclView.setNestedScrollingEnabled(false);
        attenPulltorefreshList.setCanRefresh(true);
        // The load-more gesture is disabled because paging is driven by the scroll listener set up
        // in initData.
        attenPulltorefreshList.setCanLoadMore(false);
        // onResume calls initData again after this, so initData must stay safe to repeat; its
        // EventBus check prevents a second registration.
        initData();
    }

    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent event) {
        // Only option 8 reloads here; the option 3 events this fragment posts itself after a
        // response fall through, so they cannot loop back into another request.
        if (event.option == 8) {
            page = 0;
            lasttime = "";
            lasttime = sdf.format(new Date());
            getInformationData2();
        }
    }

    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent event) {
        if (event.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            attenRecyclView.setNestedScrollingEnabled(true);
        } else {
            attenRecyclView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Uses POST where getInformationData uses GET, with the same four parameters, and sends
     * whatever token is stored without checking it first.
     */
    private void getInformationData2() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.service.example:8082/api/user/concern/list?")
                .addParams("token", token)
                .addParams("lastLoadtime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络连接错误，请稍后重试
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                        // Option 3 is posted on both failure and success so that other subscribers
                        // hear the request has ended either way.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Posted before parsing, so the event still goes out even if processData2
                        // throws on the response.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData2(response);
                    }
                });
    }

    private void processData2(String response) {
        AttentionListBean queryData = parsed2(response);
        // A failed result is ignored here, with no login redirect as in processData.
        if (!queryData.isSuccess()) {
            return;
        }
        List<AttentionListBean.DataBean.ContentBean> homeBeenList = queryData.getData().getContent();
        // Only page 0 is handled; a response for any other page is dropped.
        if (page == 0) {
            attenListAdapter.clear();
            attenListAdapter.setDataList(homeBeenList);
        }
    }

    private AttentionListBean parsed2(String response) {
        Gson gson = new Gson();
        AttentionListBean parseData = gson.fromJson(response, AttentionListBean.class);
        return parseData;
    }

    //刷新关注列表(页面第一次加载)
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // A token counts as usable only when it is non-null, non-empty and not the literal text
        // "token".
        if (token != null && !token.equals("token") && !TextUtils.isEmpty(token)) {
            attenPulltorefreshList.setVisibility(View.VISIBLE);
            tv_show_login.setVisibility(View.GONE);
            attenRecyclView.setVisibility(View.VISIBLE);
            attenPulltorefreshList.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    //下拉刷新
                    page = 0;
                    // Pull-to-refresh goes back to page 0 with a new timestamp and empties the
                    // adapter before the request, so old rows vanish while it runs.
                    date = "";
                    date = sdf.format(new Date());
                    lasttime = date;
                    attenListAdapter.clear();
                    attenListAdapter.notifyDataSetChanged();
                    getInformationData();
                }

                // loadMore only closes the gesture, since paging happens in the scroll listener
                // below.
                @Override
                public void loadMore() {
                    //上拉加载
                    attenPulltorefreshList.finishLoadMore();
                }
            });

            attenRecyclView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Example: with 15 items and the last visible position at 14, 14 + 1 equals
                    // 15, so stopping at the bottom sets the loading status, raises page to 1 and
                    // fetches.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 == attenListAdapter.getItemCount()) {
                        attenListAdapter.changeMoreStatus(1);
                        page += 1;
                        getInformationData();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            });
            // initData runs on every onResume, so this check keeps the fragment registered only
            // once.
            if (!EventBus.getDefault().isRegistered(this)) {
                //注册EventBus
                EventBus.getDefault().register(this);
            }
            // date was just renewed by onResume or by refresh, so the first request uses a current
            // lastLoadtime.
            lasttime = date;
            getInformationData();
        } else {
            // Without a usable token the list is hidden and the login text is shown and wired to
            // onClick.
            attenPulltorefreshList.setVisibility(View.GONE);
            attenRecyclView.setVisibility(View.GONE);
            tv_show_login.setVisibility(View.VISIBLE);
            tv_show_login.setOnClickListener(this);
        }
    }

    //刷新关注列表（根据时间去刷新）
    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        if (token != null && !token.equals("token") && !TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .get()
                    .url("http://api.service.example:8082/api/user/concern/list?")
                    .addParams("token", token)
                    .addParams("lastLoadtime", lasttime)
                    .addParams("page", page + "")
                    .addParams("size", size + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The refresh indicator is finished on both failure and success so the
                            // spinner always stops.
                            attenPulltorefreshList.finishRefresh();
                            if (getActivity() != null) {
                                showCusToast(getActivity().getResources().getString(R.string.network_problem));
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            attenPulltorefreshList.finishRefresh();
                            processData(response);
                        }
                    });
        }
    }

    private void processData(String reponse) {
        AttentionListBean queryData = parsed(reponse);
        if (queryData.isSuccess()) {
            List<AttentionListBean.DataBean.ContentBean> homeBeenList = queryData.getData().getContent();
            // Zero totals means the user follows nobody, so the whole list area gives way to the
            // empty-state text.
            if (queryData.getData().getTotals() == 0) {
                attenPulltorefreshList.setVisibility(View.GONE);
                attenRecyclView.setVisibility(View.GONE);
                noAttention.setVisibility(View.VISIBLE);
            } else {
                // An empty page with nonzero totals means paging went past the end; the toast only
                // shows when the list already has rows.
                if (homeBeenList.size() == 0) {
                    //提示没有更多加载
                    if (attenListAdapter.getCount() != 0) {
                        showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                    }
                } else {
                    tv_show_login.setVisibility(View.GONE);
                    // On page 0 the list is replaced only when the first id differs or the count
                    // changed. Example: 15 rows starting with id A and a response of 15 rows
                    // starting with A keeps the list; a response starting with B, or one of 14
                    // rows, replaces it. An empty first id returns without any change.
                    if (page == 0) {
                        AttentionListBean.DataBean.ContentBean dynamicsBean = null;
                        int count = attenListAdapter.getCount();
                        if (count > 0) {
                            dynamicsBean = attenListAdapter.getGoodsList().get(0);
                        }
                        boolean shouldSetData = false;
                        if (dynamicsBean != null) {
                            if (homeBeenList.size() > 0) {
                                if (TextUtils.isEmpty(homeBeenList.get(0).getId())) return;
                                if (!homeBeenList.get(0).getId().equals(dynamicsBean.getId())) {
                                    shouldSetData = true;
                                }
                            }
                        }
                        if (shouldSetData || count != homeBeenList.size()) {
                            attenListAdapter.clear();
                            attenListAdapter.setDataList(homeBeenList);
                        }
                    } else {
                        //正常加载更多
                        attenListAdapter.changeMoreStatus(0);
                        // Pages after 0 reset the loading status set in the scroll listener and
                        // pass only the new rows to setDataList, with no clear() call as on page
                        // 0.
                        attenListAdapter.setDataList(homeBeenList);
                    }
                }
            }
        } else {
            // Code -1001 wipes every stored preference, the token included, and opens
            // LoginActivity.
            if (queryData.getCode().equals("-1001")) {
                SharedPreferencesUtil.getinstance(getActivity()).clearAll();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    private AttentionListBean parsed(String response) {
        Gson gson = new Gson();
        AttentionListBean parseData = gson.fromJson(response, AttentionListBean.class);
        return parseData;
    }

    @Override
    public void onClick(View v) {
        // Only the login text is given this listener, in initData's no-token branch.
        switch (v.getId()) {
            case R.id.tv_show_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen resets the page and timestamp, empties the list and reruns
        // initData, so coming back from LoginActivity with a new token swaps the prompt for the
        // list.
        page = 0;
        date = "";
        date = sdf.format(new Date());
        attenListAdapter.clear();
        attenListAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when registered, matching the conditional registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
