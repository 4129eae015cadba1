/*
 * Lists the signed-in user's fans in a RecyclerView, loaded page by page from the server. Without
 * a stored token it hides the list and shows a login prompt that opens LoginActivity.
 * getInformationData (a GET) runs on refresh, on every resume and when scrolling stops at the last
 * item. On page 0 it replaces the rows only when the first id or the row count changed. A
 * HomeChildListViewRefreshEvent with option 9 starts a second path, getInformationData2, which
 * POSTs with its own lasttime and replaces the rows for page 0. EventBus registration happens in
 * initData and is undone in onDestroyView; HomeEnableNestedScrollEvent switches nested scrolling
 * on and off.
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
import com.brilaria.yumi.apps.adapter.MeFansListAdapter;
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

public class MeFansFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshLayout attenPulltorefreshList;
    private RecyclerView attenRecyclView;
    private LinearLayoutManager layoutManager;
    /**
     * lastVisibleItem is updated in onScrolled and read when scrolling stops; each request asks
     * for size rows, 15 by default.
     */
    private int lastVisibleItem, page = 0, size = 15;
    private TextView noAttention,tv_show_login;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Cutoff time for the GET path; lasttime serves the event path and stays null until the first
     * option-9 event.
     */
    private String date = sdf.format(new Date());
    private String lasttime;
    private MeFansListAdapter attenListAdapter;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attention2, null);

        initView(view);

        return view;

    }

    private void initView(View view) {

        noAttention = (TextView) view.findViewById(R.id.tv_no_attention);

        attenPulltorefreshList = (PullToRefreshLayout) view.findViewById(R.id.attention_pulltorefreshlayout);

        attenRecyclView = (RecyclerView) view.findViewById(R.id.attentioan_recyclerview);
        tv_show_login = (TextView) view.findViewById(R.id.tv_show_login);
        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        attenRecyclView.setLayoutManager(layoutManager);

        attenListAdapter = new MeFansListAdapter(getActivity(), new ArrayList<AttentionListBean.DataBean.ContentBean>());

        attenRecyclView.setAdapter(attenListAdapter);

        // Nested scrolling starts off; only a HomeEnableNestedScrollEvent turns it on.
        attenRecyclView.setNestedScrollingEnabled(false);

        attenPulltorefreshList.setCanRefresh(true);

        // The layout's own load-more is off, and loadMore below just finishes; paging is driven by
        // the scroll listener instead.
        attenPulltorefreshList.setCanLoadMore(false);

        initData();

    }

    /**
     * Runs from both initView and onResume, so the listeners are set again each time, while the
     * isRegistered check keeps EventBus registration to a single one.
     */
    private void initData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // Without a token it shows only the login prompt and returns before setting up listeners,
        // registering or fetching.
        if (token.equals("token") || token == "" || token == null) {
            attenPulltorefreshList.setVisibility(View.GONE);

            attenRecyclView.setVisibility(View.GONE);
            tv_show_login.setVisibility(View.VISIBLE);
            tv_show_login.setOnClickListener(this);
            return;
        }
        attenPulltorefreshList.setVisibility(View.VISIBLE);
        tv_show_login.setVisibility(View.GONE);
        attenRecyclView.setVisibility(View.VISIBLE);
        attenPulltorefreshList.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                page = 0;
                date = "";
                date = sdf.format(new Date()); //刷新不加载之前页
                // Rows are cleared before the request, so the page-0 response always differs in
                // size and is applied.
                attenListAdapter.clear();
                attenListAdapter.notifyDataSetChanged();



                getInformationData();
            }

            @Override

            public void loadMore() {
                attenPulltorefreshList.finishLoadMore();
            }
        });
        attenRecyclView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // Fires when scrolling stops with the last item visible. For example, with
                // getItemCount 16 and lastVisibleItem 15, the check 15 + 1 == 16 passes and page
                // moves to the next value before the fetch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == attenListAdapter.getItemCount()) {
                    // Status 1 is set before the request; status 0 is set again on error, on an
                    // empty page and on a later page.
                    attenListAdapter.changeMoreStatus(1);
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

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getInformationData();
    }

    @Subscribe

    public void onEventMainThread(HomeChildListViewRefreshEvent event) {

        // Only option 9 reacts; option 3, which this fragment posts itself, is ignored, so the
        // posts here do not retrigger the load.
        if (event.option == 9) {
            page = 0;
            lasttime = "";
            lasttime = sdf.format(new Date()); //刷新不加载之前页
            getInformationData2();
        }
    }

    //获取粉丝列表信息
    private void getInformationData2() {
        // Unlike getInformationData, this path does no token check and sends lasttime; it posts
        // option 3 whether the request succeeds or fails.
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        String url = "http://api.shop.example:8082/api/user/myfans?";
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int arg1) {
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData2(response);
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }
                });
    }

    private void processData2(String response) {
        AttentionListBean attentionListBean = parsed2(response);
        // A null, unsuccessful or data-less reply leaves the list as it is.
        if (attentionListBean == null || !attentionListBean.isSuccess() || attentionListBean.getData() == null) {
            return;
        }
        List<AttentionListBean.DataBean.ContentBean> dataList = attentionListBean.getData().getContent();
        // Only page 0 is applied; the event handler sets page to 0 before calling, so a later page
        // is skipped only if scrolling changed page in the meantime.
        if (page == 0) {
            attenListAdapter.clear();
            attenListAdapter.setDataList(dataList);
        }

    }

    private AttentionListBean parsed2(String response) {
        Gson gson = new Gson();
        AttentionListBean attentionListBean = gson.fromJson(response, AttentionListBean.class);
        return attentionListBean;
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
     * Returns early when not logged in; both callbacks end the refresh animation, and an error
     * also resets the more status.
     */
    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        if (token.equals("token") || token == "" || token == null) {
            return;
        }
        String url = "http://api.shop.example:8082/api/user/myfans?";
        OkHttpUtils.get()
                .url(url)
                .addParams("token", token)
                .addParams("lastLoadtime", date)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int arg1) {
                        attenPulltorefreshList.finishRefresh();
                        processData(response);
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        attenPulltorefreshList.finishRefresh();
                        attenListAdapter.changeMoreStatus(0);
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                    }
                });
    }


    private void processData(String response) {

        AttentionListBean attentionListBean = parsed(response);

        if (!attentionListBean.isSuccess()) {
            // Code "-1001" wipes all stored preferences, the token included, so the next initData
            // takes the logged-out branch.
            if (attentionListBean.getCode().equals("-1001")) {
                SharedPreferencesUtil.getinstance(getActivity()).clearAll();
                attenPulltorefreshList.setVisibility(View.GONE);
                attenRecyclView.setVisibility(View.GONE);
                tv_show_login.setVisibility(View.VISIBLE);
            }
        } else {
            List<AttentionListBean.DataBean.ContentBean> dataList = attentionListBean.getData().getContent();
            // A total of zero hides the list, shows the empty text and returns before any page
            // handling.
            if (attentionListBean.getData().getTotals() == 0) {
                attenPulltorefreshList.setVisibility(View.GONE);
                attenRecyclView.setVisibility(View.GONE);
                noAttention.setVisibility(View.VISIBLE);
                return;
            }

            if (dataList.size() == 0) {
                attenListAdapter.changeMoreStatus(0);
                // Steps page back so the next scroll asks for the same number again; for example,
                // an empty page 3 resets to 2, and the next scroll requests 3.
                if (page > 0) {
                    page--;
                }
                // The "no more" toast appears only when rows are already shown; otherwise the
                // empty text is shown.
                if (attenListAdapter.getCount() != 0) {
                    noAttention.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                    }
                } else {
                    noAttention.setVisibility(View.VISIBLE);
                }
            } else {
                tv_show_login.setVisibility(View.GONE);
                noAttention.setVisibility(View.GONE);

                // For page 0, the rows are replaced only if the first id changed or the count
                // differs. For example, 15 shown rows and 15 returned with the same first id are
                // kept as they are.
                if (page == 0) {
                    boolean isUpdateData = false;
                    int preSize = attenListAdapter.getCount();

                    AttentionListBean.DataBean.ContentBean theFirstAttention = null;
                    if (preSize > 0) {
                        theFirstAttention = attenListAdapter.getGoodsList().get(0);
                    }
                    if (theFirstAttention != null && dataList.size() > 0) {  //判断第一个元素是否变化
                        // A first row with an empty id ends processing and leaves the current rows
                        // untouched.
                        if (TextUtils.isEmpty(dataList.get(0).getId())) {
                            return;
                        }
                        if (!dataList.get(0).getId().equals(theFirstAttention.getId())) {
                            isUpdateData = true;
                        }
                    }
                    if (isUpdateData || preSize != dataList.size()) {

                        attenListAdapter.clear();
                        attenListAdapter.setDataList(dataList);
                    }
                } else {
                    // Later pages reset the more status and then hand the rows to setDataList.
                    attenListAdapter.changeMoreStatus(0);
                    attenListAdapter.setDataList(dataList);
                }
            }
        }

    }


    private AttentionListBean parsed(String response) {
        Gson gson = new Gson();
        AttentionListBean attentionListBean = gson.fromJson(response, AttentionListBean.class);
        return attentionListBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_login :
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

            // Every resume restarts from page 0 with a new cutoff and empty rows, then reruns
            // initData so the login state is checked again.
            page = 0;
            date = "";
            date = sdf.format(new Date()); //刷新不加载之前页
            attenListAdapter.clear();
            attenListAdapter.notifyDataSetChanged();
            initData();

    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initData, so events no longer reach this fragment once
        // its view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
