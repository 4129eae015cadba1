/*
 * Shows a paged list of followed users for the stored user id, fetched from a remote endpoint as
 * JSON and parsed with Gson into an adapter. Loading the first page and paging run through
 * getInformationData and processData. The page number grows when the list is scrolled to its end
 * and is rolled back if the request fails. A HomeChildListViewRefreshEvent with option 6 starts a
 * separate POST path, getInformationData2 and processData2, which resets page and lasttime and
 * posts option 3 when the request finishes. EventBus registration starts in initView and ends in
 * onDestroyView, and HomeEnableNestedScrollEvent switches nested scrolling for the list.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.HisAttentionListAdapter;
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
 * description: 他的关注
 */
public class HisAttentionFragment extends BaseFragment{

    //关注的人
    private HisAttentionListAdapter attenListAdapter;
    private RecyclerView attenRecyclView;
    /**
     * Refreshed on every scroll callback and compared with the adapter's item count once scrolling
     * stops.
     */
    private int lastVisibleItem;
    private LinearLayoutManager layoutManager;
    //关注人列表页数
    private int page = 0;
    //关注人列表每页条数
    private int size = 15;
    /**
     * Sent as lastLoadTime; starts as the time the fragment object was built and is reset to the
     * current time on each refresh event.
     */
    private String lasttime;
    /**
     * The pattern joins the day directly to the hour with no separator, so the sent value has no
     * space between date and time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted in the field initializer, so it holds the fragment's construction time, not the
     * time its view was created.
     */
    private String date = sdf.format(new Date());
    private String userId;
    private PullToRefreshLayout attenPulltorefreshList;
    private TextView noAttention;
    /**
     * Blocks a second scroll-triggered page request until the first one answers or fails.
     */
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_his_attention, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, which checks isRegistered first so a recreated
        // view does not register twice.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // Read from the "userid" preference and sent as user_id by both requests.
        userId = SharedPreferencesUtil.getinstance(getContext()).getString("userid");
        noAttention = (TextView) view.findViewById(R.id.tv_no_attention_his);
        attenRecyclView = (RecyclerView) view.findViewById(R.id.attentioan_recyclerview);
        //初始化刷新控件
        attenPulltorefreshList = (PullToRefreshLayout) view.findViewById(R.id.attention_pulltorefreshlayout);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attenRecyclView.setLayoutManager(layoutManager);
        // The adapter starts empty; only processData and processData2 fill it.
        attenListAdapter = new HisAttentionListAdapter(getActivity(), new ArrayList<AttentionListBean.DataBean.ContentBean>());
        attenRecyclView.setAdapter(attenListAdapter);
        attenRecyclView.setNestedScrollingEnabled(false);

        // The listener below only stops the refresh animation at once; the real reload comes from
        // HomeChildListViewRefreshEvent, and paging is driven by the scroll listener because
        // load-more is disabled.
        attenPulltorefreshList.setCanRefresh(true);
        attenPulltorefreshList.setCanLoadMore(false);
        attenPulltorefreshList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                attenPulltorefreshList.finishRefresh();
            }

            @Override
            public void loadMore() {
                attenPulltorefreshList.finishLoadMore();
            }
        });

        attenRecyclView.setNestedScrollingEnabled(false);
        //给RecyclerView添加滑动监听判断是否滑动到底部
        attenRecyclView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取当前可见列表最后Item的位置
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last item visible, e.g. an item count
                // of 16 and a last visible position of 15.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore && lastVisibleItem + 1 == attenListAdapter.getItemCount()) {
                    // Status 1 marks a load in progress; processData sets it back to 0 when a
                    // page arrives, and onError does so on failure.
                    isLoadingMore = true;
                    attenListAdapter.changeMoreStatus(1);
                    // The page is advanced before the request; onError moves it back on failure.
                    page = page + 1;
                    getInformationData();
                }
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lasttime = date;
        //打开界面首先请求数据
        getInformationData();

    }

    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent event) {
        if (event.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE) {
            attenRecyclView.setNestedScrollingEnabled(true);
        } else {
            attenRecyclView.setNestedScrollingEnabled(false);
        }
    }

    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent event) {
        // Only option 6 is handled; it resets paging to page 0 so processData2 replaces the list,
        // and refreshes lasttime.
        switch (event.option) {
            /**刷新*/
            case 6:
                page = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getInformationData2();
                break;
            default:
                break;
        }
    }

    private void getInformationData() {


        String url = "http://api.host.example:8082/api/user/concern/other?";

        SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);

        // GET request; page and size are sent as decimal strings, e.g. page "2" and size "15".
        OkHttpUtils
                .get()
                .url(url)
                .addParams("user_id", userId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoadingMore = false;
                        // A failed later page rolls back, e.g. page 2 returns to 1, so the next
                        // scroll to the end asks for page 2 again; a failed first page leaves page
                        // at 0 and the footer status unchanged.
                        if (page > 0) {
                            page = page - 1;
                            attenListAdapter.changeMoreStatus(0);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isLoadingMore = false;
                        processData(response);

                    }
                });

    }

    // 解析数据
    private void processData(String result) {
        List<AttentionListBean.DataBean.ContentBean> data = parsed(result).getData().getContent();
        // An empty page resets the footer. If items are already shown, the empty label is hidden
        // and a "no more data" toast appears; otherwise the empty label is shown.
        if(data.size()==0){
            attenListAdapter.changeMoreStatus(0);
            if(attenListAdapter.getCount()!=0){
                noAttention.setVisibility(View.GONE);
                //没有更多帖子啦~
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                }
            }else{
                noAttention.setVisibility(View.VISIBLE);
            }
        }else{
            // For page 0 the list is replaced only if the first id or the item count differs, e.g.
            // 15 shown items and 15 returned with the same first id leave the list untouched. A
            // returned first item with an empty id returns with no change.
            if(page==0){
                //刷新
                int currentCounts = attenListAdapter.getCount();
                boolean isTopChange = false;
                AttentionListBean.DataBean.ContentBean temp = null;
                if(currentCounts > 0){
                    temp = attenListAdapter.getGoodsList().get(0);
                }
                if(temp != null && data.size() > 0){
                    if(TextUtils.isEmpty(data.get(0).getId())){
                        return;
                    }else {
                        if(!data.get(0).getId().equals(temp.getId())){
                            isTopChange = true;
                        }
                    }
                }
                if(isTopChange||currentCounts!=data.size()){
                    attenListAdapter.clear();
                    attenListAdapter.setDataList(data);
                }
            }else {
                //不是刷新的话获取更多
                attenListAdapter.changeMoreStatus(0);
                attenListAdapter.setDataList(data);
            }
        }
    }

    /**
     * Parses the whole response with a new Gson instance; getInformationData's callbacks use this
     * method.
     */
    private AttentionListBean parsed(String json) {
        Gson gson = new Gson();
        AttentionListBean dat = gson.fromJson(json, AttentionListBean.class);
        return dat;
    }

    /**
     * POST version of the same query, used only by the refresh event; it shows a network toast on
     * failure and posts option 3 whether the request succeeds or fails.
     */
    private void getInformationData2() {


        String url = "http://api.host.example:8082/api/user/concern/other?";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("user_id",userId)
                .addParams("lastLoadTime",lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //"网络异常"
                        if (getActivity() != null) {
                            showCusToast(getActivity().getResources().getString(R.string.network_problem));
                        }
                        // This fragment's own subscriber ignores option 3, since only option 6 is
                        // handled.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Option 3 is posted before the response is parsed.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData2(response);
                    }
                });

    }

    // 解析数据
    private void processData2(String result) {
        // Clears the list before parsing, so unlike processData it replaces the content even when
        // nothing changed. An empty result leaves an empty list and does not show the empty label.
        attenListAdapter.clear();
        AttentionListBean bean = attentionListBean(result);
        List<AttentionListBean.DataBean.ContentBean> data = bean.getData().getContent();
        if(page==0){
            //刷新
            attenListAdapter.clear();
            attenListAdapter.setDataList(data);
        }
    }

    /**
     * Same Gson parsing as parsed, used by the refresh path.
     */
    private AttentionListBean attentionListBean(String json){
        Gson gson = new Gson();
        AttentionListBean bean = gson.fromJson(json,AttentionListBean.class);
        return bean;
    }
}
