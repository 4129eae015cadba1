/*
 * Shows a paged list of news flash items, 15 per page, fetched from a remote endpoint into
 * HomeNewsFlashAdapter. initView sets up the list, loads page 0 and registers on EventBus.
 * Reaching the end while idle raises page and calls getInformationData, whose reply goes through
 * processData. A refresh event with option 1 resets page, noMore and the timestamp, then goes
 * through getInformationData2 and processData2, which replace the list. loading and noMore gate
 * load-more, and every finished request posts a refresh event with option 3.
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
import com.brilaria.yumi.apps.adapter.HomeNewsFlashAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomeNewsFlashBean;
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

public class HomeNewsFlashFragment extends BaseFragment {
    private RecyclerView homeRecyclerView;
    private HomeNewsFlashAdapter homeNewsFlashAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, updated in onScrolled and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Captured when the fragment object is built and used as lastLoadTime for the first load; the
     * pattern puts no separator between day and hour.
     */
    private String date = new SimpleDateFormat("yyyy-MM-dd" + "HH:mm:ss").format(new Date());
    private String lasttime;
    private int page = 0;
    /**
     * Set before each load-more and each option 1 refresh and cleared in every request callback,
     * so those paths do not overlap.
     */
    private boolean loading = false;
    /**
     * Set when a later page comes back empty and cleared only by an option 1 refresh, after which
     * scrolling to the end loads again.
     */
    private boolean noMore = false;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" + "HH:mm:ss");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_news_flash, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        homeRecyclerView = view.findViewById(R.id.home_newsflash_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        homeNewsFlashAdapter = new HomeNewsFlashAdapter(getActivity(), new ArrayList<>());        //禁止嵌套滑动
        homeRecyclerView.setAdapter(homeNewsFlashAdapter);
        // Nested scrolling starts off and is switched by HomeEnableNestedScrollEvent.
        homeRecyclerView.setNestedScrollingEnabled(false);
        homeRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 15 items shown and lastVisibleItem 14, 14 + 1 equals 15 and the next page
                // is requested, unless a request is running or noMore is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore && lastVisibleItem + 1 == homeNewsFlashAdapter.getItemCount()) {
                    // loading is set here rather than in getInformationData, so the first load
                    // from initView leaves it false.
                    loading = true;
                    homeNewsFlashAdapter.changeMoreStatus(1);
                    page = page + 1;
                    getInformationData();        }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        lasttime = date;
        getInformationData(); /**请求数据**/
        // The guard avoids a second registration when the view is recreated for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /****
     * 刷新 每页15条
     * @param userRegistFinishEvent
     *  1 快讯刷新 2 分析报告刷新
     */
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent userRegistFinishEvent) {
        // Only option 1 touches this list; loading is set true so no load-more starts while the
        // refresh runs.
        if (userRegistFinishEvent.option == 1) {
            page = 0;
            noMore = false;
            loading = true;
            lasttime = "";
            lasttime = sdf.format(new Date());
            getInformationData2(); /**请求数据**/

        }
    }

    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent homeEnableNestedScrollEvent) {
        if (homeEnableNestedScrollEvent.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            homeRecyclerView.setNestedScrollingEnabled(true);
        } else {
            homeRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Uses GET with a fixed size of 15 and type quicknews; only page and lastLoadTime vary.
     */
    private void getInformationData() {
        OkHttpUtils
                .get()
                .url("http://api.newsfeed.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .addParams("type", "quicknews")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        // A failed later page rolls page back and resets more-status, so the next
                        // scroll repeats that page; a failure on page 0 leaves page at 0.
                        if (page > 0) {
                            page = page - 1;
                            homeNewsFlashAdapter.changeMoreStatus(0);
                        }
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        // Posted before processData, so the option 3 notice is sent even if the
                        // body cannot be parsed.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData(response);
                    }
                });
    }

    private void processData(String json) {
        List<HomeNewsFlashBean.DataBean.ContentBean> datalist = parsed(json).getData().getContent();
        // The rollback and noMore happen before the detach check, so they are applied even if the
        // fragment has left its activity.
        if (datalist.size() == 0) {
            if (page > 0) {
                homeNewsFlashAdapter.changeMoreStatus(0);
                page = page - 1;
                noMore = true;
            }
            if (getActivity() == null) {
                return;
            }
            // With items already shown, the message says there is no more; with none, it says the
            // list is empty.
            if (homeNewsFlashAdapter.getCount() != 0) {
                showCusToast(getActivity().getResources().getString(R.string.data_no_more));
            } else {
                showCusToast(getActivity().getResources().getString(R.string.data_empty));
            }
        } else {
            // Page 0 replaces the list only if it changed: shown items with first id "a" and a
            // reply of the same count starting with "a" keep the list, while a different first id
            // or a different count reloads it.
            if (page == 0) {
                int is_update = 0;
                int listsize = homeNewsFlashAdapter.getCount();
                HomeNewsFlashBean.DataBean.ContentBean firstShown = null;
                if (listsize > 0)
                    firstShown = homeNewsFlashAdapter.getGoodsList().get(0);
                if (firstShown != null && datalist.size() > 0) {
                    // When items are shown, a reply whose first id is empty is ignored entirely.
                    if (TextUtils.isEmpty(datalist.get(0).getId())) {
                        return;
                    }
                    if (!datalist.get(0).getId().equals(firstShown.getId())) {
                        is_update = 1;
                    }
                }
                if (is_update == 1 || listsize != datalist.size()) {
                    homeNewsFlashAdapter.clear();
                    homeNewsFlashAdapter.setDataList(datalist);
                }
            } else {
                // Later pages reset more-status and go to setDataList without clearing.
                homeNewsFlashAdapter.changeMoreStatus(0);
                homeNewsFlashAdapter.setDataList(datalist);
            }
        }
    }

    private HomeNewsFlashBean parsed(String json) {
        return new Gson().fromJson(json, HomeNewsFlashBean.class);
    }

    /**
     * Same request as getInformationData, but failures leave page alone and replies go to
     * processData2.
     */
    private void getInformationData2() {
        OkHttpUtils
                .get()
                .url("http://api.newsfeed.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .addParams("type", "quicknews")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData2(response);
                    }
                });
    }

    /**
     * Clears the adapter before parsing and, on page 0, loads the reply without the id comparison
     * used in processData.
     */
    private void processData2(String json) {
        homeNewsFlashAdapter.clear();
        List<HomeNewsFlashBean.DataBean.ContentBean> datalist = parsed2(json).getData().getContent();
        if (page == 0) {
            homeNewsFlashAdapter.clear();
            homeNewsFlashAdapter.setDataList(datalist);
        }
    }

    private HomeNewsFlashBean parsed2(String json) {
        return new Gson().fromJson(json, HomeNewsFlashBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }


}
