/*
 * Shows a paged list of analysis items fetched from a remote endpoint and handed to
 * HomeAnalysisAdapter. initView sets up the list, fires the first request and registers on
 * EventBus. Scrolling to the end raises page and calls getInformationData, whose reply goes
 * through processData. A refresh event with option 2 instead resets to page 0 and goes through
 * getInformationData2 and processData2, which replace the list outright. The fields page, lasttime
 * and loading are shared by both request paths, and every finished request posts a refresh event
 * with option 3.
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
import com.brilaria.yumi.apps.adapter.HomeAnalysisAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomeAnalysisBean;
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

public class HomeAnalysisFragment extends BaseFragment {
    private RecyclerView homeAnalysisRecyclerView;
    private HomeAnalysisAdapter homeAnalysisAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, kept current by onScrolled and read when scrolling stops to
     * decide whether the end has been reached.
     */
    private int lastVisibleItem;
    /**
     * Set while a request is in flight, so a stop at the end of the list does not start a second
     * page load.
     */
    private boolean loading;
    /**
     * Captured once when the fragment object is built, so the first request sends that moment and
     * not the time the view is created; the pattern has no separator between day and hour.
     */
    private String date = new SimpleDateFormat("yyyy-MM-dd" + "HH:mm:ss").format(new Date());
    private String lasttime;
    /**
     * Zero-based page sent to the server; each load-more adds one, and an empty later page takes
     * it back.
     */
    private int page = 0;
    /**
     * Sent as the size parameter by both request methods.
     */
    private int size = 5; ///每页条数
    private String type = "analysis";
    /**
     * Formats the current time for lasttime on each option 2 refresh, with the same pattern as
     * date.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" + "HH:mm:ss");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_analysis, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        homeAnalysisRecyclerView = view.findViewById(R.id.home_analysis_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeAnalysisRecyclerView.setLayoutManager(layoutManager);
        homeAnalysisAdapter = new HomeAnalysisAdapter(getActivity(), new ArrayList<>(),this);        //禁止嵌套滑动
        homeAnalysisRecyclerView.setAdapter(homeAnalysisAdapter);
        // Nested scrolling starts off and is switched only by HomeEnableNestedScrollEvent.
        homeAnalysisRecyclerView.setNestedScrollingEnabled(false);
        homeAnalysisRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling has come to rest with the last adapter
                // position visible; with 10 items and lastVisibleItem 9, 9 + 1 equals 10 and a
                // load starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && lastVisibleItem + 1 == homeAnalysisAdapter.getItemCount()) {
                    // Switches the adapter's more-status to 1 before the request; processData sets
                    // it back to 0.
                    homeAnalysisAdapter.changeMoreStatus(1);
                    page = page + 1;
                    getInformationData();        }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        // The first page is keyed to the time captured in date.
        lasttime = date;
        getInformationData(); /**请求数据**/
        // The guard keeps a second onCreateView on the same fragment instance from registering it
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getInformationData() {
        // loading is cleared in both callbacks, so a failed request does not block later loads.
        loading = true;
        OkHttpUtils
                .post()
                .url("http://api.newsfeed.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                        // Posted on failure as well as success, so whatever listens for option 3
                        // learns that the request ended; neither fragment here acts on option 3.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        // Posted before processData, so the option 3 notice goes out even if
                        // parsing the body throws.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData(response);
                    }
                });
    }

    /**
     * The checks below assume the body parses into a bean with non-null data and content.
     */
    private void processData(String json) {
        List<HomeAnalysisBean.DataBean.ContentBean> datalist = parsed(json).getData().getContent();
        // An empty page means there is nothing more; for a later page, the increment made by the
        // scroll listener is undone so the next scroll asks for the same page again.
        if (datalist.size() == 0) {
            if (homeAnalysisAdapter.getCount() != 0 && getActivity() != null) {
                showCusToast(getActivity().getResources().getString(R.string.data_no_more));
            }
            if (page > 0) {
                page = page - 1;
                homeAnalysisAdapter.changeMoreStatus(0);
            }
        } else {
            // On page 0 the list is replaced only when it looks changed. With 5 items shown and
            // first id "a", a reply of 5 items starting with "a" leaves the list as is, while a
            // first id "b" or a count other than 5 clears and reloads it.
            if (page == 0) {
                int is_update = 0;
                int listsize = homeAnalysisAdapter.getCount();
                HomeAnalysisBean.DataBean.ContentBean firstShown = null;
                if (listsize > 0)
                    firstShown = homeAnalysisAdapter.getGoodsList().get(0);
                if (firstShown != null && datalist.size() > 0) {
                    // When items are already shown, a reply whose first item has an empty id is
                    // dropped entirely.
                    if (TextUtils.isEmpty(datalist.get(0).getId())) {
                        return;
                    }
                    if (!datalist.get(0).getId().equals(firstShown.getId())) {
                        is_update = 1;
                    }
                }
                if (is_update == 1 || listsize != datalist.size()) {
                    homeAnalysisAdapter.clear();
                    homeAnalysisAdapter.setDataList(datalist);
                }
            } else {
                // Sets more-status back to 0 when a later page returns items.
                homeAnalysisAdapter.changeMoreStatus(0);
                // Later pages go to setDataList without clear, unlike the page 0 replacement.
                homeAnalysisAdapter.setDataList(datalist);
            }
        }
    }

    /**
     * Gson throws JsonSyntaxException when the text does not match the bean.
     */
    private HomeAnalysisBean parsed(String json) {
        return new Gson().fromJson(json, HomeAnalysisBean.class);
    }

    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent userRegistFinishEvent) {
        // Only option 2 refreshes this list; it restarts at page 0 with the current time as
        // lastLoadTime.
        if (userRegistFinishEvent.option == 2) {
            page = 0;
            lasttime = "";
            lasttime = sdf.format(new Date());
            getInformationData2(); /**请求数据**/

        }
    }

    /**
     * Sends the same request as getInformationData but routes the reply to processData2.
     */
    private void getInformationData2() {
        loading = true;
        OkHttpUtils
                .post()
                .url("http://api.newsfeed.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size+"")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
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
     * Unlike processData, this clears and reloads the adapter on page 0 with whatever came back,
     * even an empty list, and skips the id comparison.
     */
    private void processData2(String json) {
        List<HomeAnalysisBean.DataBean.ContentBean> datalist = parsed2(json).getData().getContent();
        if (page == 0) {
            homeAnalysisAdapter.clear();
            homeAnalysisAdapter.setDataList(datalist);
        }
    }

    private HomeAnalysisBean parsed2(String json) {
        return new Gson().fromJson(json, HomeAnalysisBean.class);
    }

    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent homeEnableNestedScrollEvent) {
        if (homeEnableNestedScrollEvent.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            homeAnalysisRecyclerView.setNestedScrollingEnabled(true);
        } else {
            homeAnalysisRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-requests the current page and redraws the item at position, but only when position is at
     * or after the first visible item; first visible 3 and position 5 give child index 2. It is
     * public so code holding this fragment can call it.
     */
    public void doAnim(int position) {
        //获取当前显示的view
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int childIndex = position - firstPosition;
        if (childIndex >= 0) {
            View view = homeAnalysisRecyclerView.getChildAt(childIndex);
            // 获取需要播放动画的view
            RecyclerView.ViewHolder viewHolder = homeAnalysisRecyclerView.getChildViewHolder(view);
            if (viewHolder != null) {
                getInformationData();//网络请求数据
                //更新
                homeAnalysisAdapter.notifyItemChanged(position);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
