/*
 * Shows a paged list of review entries from a remote endpoint in a RecyclerView, and stays in step
 * with a parent screen through EventBus. initView builds the list, starts the first request and
 * registers for events. Scrolling to the last row raises page and calls getInformationData, whose
 * response goes through parsed and processData into HomeReViewAdapter. A pull-to-refresh event
 * with option 4 resets page and lasttime and then takes a second path, getInformationData2 and
 * processData2, which rebuilds the list. Both paths share page and lasttime, and each request
 * posts HomeChildListViewRefreshEvent option 3 on success and on error.
 */
package com.brilaria.yumi.apps.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.HomeReViewAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.apps.view.trade.HomeEnableNestedScrollEvent;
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

public class HomeReviewFragment extends BaseFragment {
    private RecyclerView homeReViewRecyclerView;
    private LinearLayoutManager layoutManager;
    private HomeReViewAdapter homeReViewAdapter;
    /**
     * Adapter position of the last visible row, updated in onScrolled and compared with the item
     * count once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Set when a next-page request starts and cleared on its response or error, so a second idle
     * scroll at the bottom cannot start another request meanwhile.
     */
    private boolean loadingMore = false;   //是否正在加载更多

    /**
     * No separator between day and hour, so the day part is followed directly by HH:mm:ss; strings
     * from this format are sent as lastLoadTime.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Fixed when the fragment instance is created, and used as lastLoadTime for the first load and
     * every later page until a refresh replaces lasttime.
     */
    private String date = sdf.format(new Date()); //当前时间 目标时间
    /**
     * Zero-based; raised before a load-more request and lowered again when that request fails or
     * returns no rows.
     */
    private int page = 0;   //请求页
    private int size = 5;   //一页请求的多少条数据
    private String type = "evaluate"; //新闻传   evaluate 评论

    private String lasttime;    //新闻传空   评论传送一个时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params in the XML root are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_home_review, null);
        initView(view);

        return view;
    }

    private void initView(View view) {
        homeReViewRecyclerView = view.findViewById(R.id.home_review_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeReViewRecyclerView.setLayoutManager(layoutManager);
        homeReViewAdapter = new HomeReViewAdapter(getActivity(), new ArrayList<HomeReViewBean.DataBean.ContentBean>());
        homeReViewRecyclerView.setAdapter(homeReViewAdapter);

        homeReViewRecyclerView.setNestedScrollingEnabled(false);
        homeReViewRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int totalItemCount = homeReViewAdapter.getItemCount();
                // Fires only when scrolling has come to rest with the last adapter position
                // visible; with 5 items the last visible position must be 4, since 4 + 1 == 5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == totalItemCount && !loadingMore) {
                    loadingMore = true;
                    // Status 1 is set on the adapter while the request runs; onError or
                    // processData sets it back to 0.
                    homeReViewAdapter.changeMoreStatus(1);
                    //加载下一页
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
        lasttime = date;
        getInformationData();
        // initView runs on each onCreateView, so without this check the same instance could be
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))  //解决重复注册
        {
            EventBus.getDefault().register(this);
        }
    }

    //加载新闻 评论信息 的接口
    private void getInformationData() {
        OkHttpUtils.post()
                .url("http://api.host.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "").addParams("size", size + "")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a failed load-more rolls back: page returns to its value before the
                        // increment, so the next scroll at the bottom requests the same page
                        // again.
                        if (loadingMore) {
                            loadingMore = false;
                            if (page > 0) {
                                page -= 1;
                            }
                            homeReViewAdapter.changeMoreStatus(0);
                        }
                        // The callback can arrive after the fragment is detached, when
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                        // This fragment's own subscriber ignores option 3 and reacts only to
                        // option 4, so this post starts no new request here.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingMore = false;
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        // processData reads resources through getActivity(), so the response is
                        // dropped once the fragment is detached.
                        if (getActivity() != null) {
                            processData(response);
                        }
                    }
                });
    }

    private void processData(String response) {
        HomeReViewBean homeReViewBean = parsed(response);
        List<HomeReViewBean.DataBean.ContentBean> rows = homeReViewBean.getData().getContent();
        // For an empty load-more, page is rolled back so the same page is retried; the toast
        // reports no more data if rows are already shown, otherwise empty data.
        if (rows.size() == 0) {
            if (page > 0) {
                page -= 1;
                homeReViewAdapter.changeMoreStatus(0);
            }
            if (homeReViewAdapter.getCount() != 0) {
                showCusToast(getActivity().getResources().getString(R.string.data_no_more));
            } else {
                showCusToast(getActivity().getResources().getString(R.string.data_empty));
            }
        } else if (page == 0) {    //表示是否为加载更多
            int refresh = 0;
            int count = homeReViewAdapter.getCount();
            HomeReViewBean.DataBean.ContentBean historyBean = null;
            if (count > 0) {
                historyBean = homeReViewAdapter.getGoodsList().get(0);
            }
            if (historyBean != null && rows.size() > 0) {
                {
                    // A first row with an empty id ends processing and leaves the shown list
                    // unchanged.
                    if (TextUtils.isEmpty(rows.get(0).getId())) {
                        return;
                    }
                    if (!rows.get(0).getId().equals(historyBean.getId())) {
                        refresh = 1;
                    }
                }
            }
            if (refresh == 1 || count != rows.size()) {
                homeReViewAdapter.clear();
                homeReViewAdapter.setDataList(rows);
            }
        } else {
            // A later page goes to setDataList without the clear() used on page 0.
            homeReViewAdapter.changeMoreStatus(0);
            homeReViewAdapter.setDataList(rows);
        }
    }

    private HomeReViewBean parsed(String jsonStr) {
        Gson gson = new Gson();
        HomeReViewBean homeReViewBean = gson.fromJson(jsonStr, HomeReViewBean.class);
        return homeReViewBean;
    }

    /**
     * 接收下拉刷新的事件处理---刷新事件
     *
     * @param homeChildFragmentRefreshEvent
     */
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent homeChildFragmentRefreshEvent) {
        // Option 4 means pull-to-refresh; every other option, including the 3 this class posts, is
        // ignored. With @Subscribe and no threadMode, EventBus runs this on the posting thread
        // whatever the method name says.
        if (homeChildFragmentRefreshEvent.option == 4) //下拉刷新数据
        {
            page = 0;
            lasttime = "";
            // Refresh restarts from the first page and sends the current time in place of the
            // creation time.
            lasttime = sdf.format(new Date());
            getInformationData2();
        }
    }

    //下拉刷新，加载信息 的接口
    private void getInformationData2() {

        // Same request as getInformationData, but it leaves loadingMore and the adapter's
        // more-status untouched.
        OkHttpUtils.post()
                .url("http://api.host.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "").addParams("size", size + "")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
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
        // The shown rows are always discarded here, unlike processData, which keeps them when the
        // first id and count match.
        homeReViewAdapter.clear();

        HomeReViewBean homeReViewBean = parsed2(response);
        List<HomeReViewBean.DataBean.ContentBean> homeInfo = homeReViewBean.getData().getContent();

        // page was set to 0 by the refresh, so the new rows become the whole list.
        if (page == 0) {
            homeReViewAdapter.clear();
            homeReViewAdapter.setDataList(homeInfo);
        }
    }

    private HomeReViewBean parsed2(String jsonStr) {
        Gson gson = new Gson();
        HomeReViewBean homeReViewBean = gson.fromJson(jsonStr, HomeReViewBean.class);
        return homeReViewBean;
    }


    /**
     * 接收滚动事件处理---------滚动事件
     *
     * @param homeChildFragmentRefreshEvent
     */
    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent homeEnableNestedScrollEvent) {
        // NESTEDSCROLL_ENABLE turns nested scrolling on; any other option turns it off.
        if (homeEnableNestedScrollEvent.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE)
        {
            homeReViewRecyclerView.setNestedScrollingEnabled(true);
        } else {
            homeReViewRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
