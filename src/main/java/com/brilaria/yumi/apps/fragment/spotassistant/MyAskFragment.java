/*
 * Shows the current user's list of asked-about goods in a vertical RecyclerView, fetched page by
 * page from a form POST endpoint. initView wires the pull-to-refresh layout so that a pull-down
 * resets page to 0 and a pull-up advances it, and both then call getAskData. The fragment also
 * reloads page 0 whenever it becomes visible or resumes. getAskData's callback hands the JSON to
 * recommendData, which replaces the adapter's items for page 0, appends them for later pages, or
 * switches to the no-data text. The page field is the state that both the request and the merge
 * step read.
 */
package com.brilaria.yumi.apps.fragment.spotassistant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyAskListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.AskGoodsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MyAskFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshLayout pullToRefreshLayout;
    private TextView tvNoData;
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private int size = 5;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Captured once when the fragment object is created, so every request from this instance,
     * refreshes included, sends the same lastLoadTime.
     */
    private String date = sdf.format(new Date());
    /**
     * Zero-based page index shared by the refresh callbacks, the request and recommendData; 0
     * means replace the list and anything higher means append.
     */
    private int page = 0;
    private MyAskListAdapter myAskListAdapter;
    private String lasttime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_ask, container, false);
        initView(v);
        return v;
    }

    private void initView(View view) {
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);
        tvNoData = (TextView)view.findViewById(R.id.tv_show_no_data);
        lasttime=date;
        recommendRecyclerView = (RecyclerView) view.findViewById(R.id.recommend_recyclerview);
        linearLayoutManagerRecommend = new LinearLayoutManager(getActivity());
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(OrientationHelper.VERTICAL);
        // Starts with an empty list that recommendData later fills through setDataList or
        // addDataList.
        myAskListAdapter = new MyAskListAdapter(getActivity(), new ArrayList<AskGoodsBean.DataBean.ContentBean>());
        recommendRecyclerView.setAdapter(myAskListAdapter);
        //设置刷新监听
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-down restarts from the first page so that recommendData replaces the rows
                // rather than appending to them.
                page = 0;
                getAskData();
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request is sent, and onError rolls it back if
                // the request fails.
                page++;
                getAskData();
            }
        });

        // Initial load when the view is built; onResume also requests page 0, so both requests
        // fire on first display.
        getAskData();
    }
    private boolean isVisible=false;
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        isVisible=visible;
        // Becoming visible reloads page 0, which replaces the adapter contents with fresh data.
        if (visible){
            page = 0;
            getAskData();
        }
    }
    private void getAskData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // The server page size is sent as the literal 15. For example, the second pull-up sends
        // page=2 and size=15, along with the stored token and lastLoadTime.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://api.spot.example:8082/api/goodsConsult?").addParams("token",token).addParams("lastLoadTime", lasttime).addParams("page", "" + page).addParams("size", "15");
        postFormBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                // Undoes the increment made by loadMore so that the next pull-up asks for the same
                // page again; page 0 is left as it is.
                if (page > 0) {
                    page--;
                }
                // Both spinners are stopped because this callback cannot tell whether a refresh or
                // a load-more started the request.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
            @Override
            public void onResponse(String response, int id) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                recommendData(response);
            }
        });
    }
    private void recommendData(String response) {
        AskGoodsBean askGoodsBean = askGoodsBean(response);
        // A failed result shows the server message and leaves the current list untouched.
        if (!askGoodsBean.isSuccess()) {
            showCusToast(askGoodsBean.getMessage().toString());
        } else {
            List<AskGoodsBean.DataBean.ContentBean> content = askGoodsBean.getData().getContent();
            if (content != null) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                if (content.size() == 0) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    // The adapter's item count decides this case, regardless of page. With items
                    // already shown, an empty reply only produces the no-more toast; with none,
                    // the list is hidden and the no-data text is shown.
                    if(myAskListAdapter.getCount()!=0){
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // For example, page 1 returning 15 items after 15 on page 0 is appended and
                    // gives 30 rows.
                    if (page == 0) {
                        myAskListAdapter.setDataList(content);
                    } else {
                        myAskListAdapter.addDataList(content);
                    }
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        page=0;
        getAskData();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // These PullToRefreshBase callbacks only move the page counter and send no request;
        // loading is driven by the BaseRefreshListener set in initView.
        page = 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
    }

    private AskGoodsBean askGoodsBean(String src) {
        Gson gson = new Gson();
        return gson.fromJson(src, AskGoodsBean.class);
    }
}
