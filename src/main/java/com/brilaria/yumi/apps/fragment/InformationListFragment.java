/*
 * Shows a paged list of evaluation entries fetched from a server, with pull-to-refresh and
 * load-more. The page field is the shared state: refresh resets it to 0, load-more increments it,
 * and getInformationList posts it with a fixed page size of 20. Each response is parsed with Gson
 * in processEvaluateData. That method replaces the adapter's items for page 0 and appends them for
 * later pages. When a page comes back empty, it switches between the list and a no-data label.
 */
package com.brilaria.yumi.apps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.InformationListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InformationListFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView infoListRecyclerView;
    private InformationListAdapter informationListAdapter;
    /**
     * recycleView 的 布局
     */
    private LinearLayoutManager linearLayoutManagerInfoList;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Zero-based page index sent with every request; it starts at 0 for the first load.
     */
    private int page;//页码
    private TextView tvNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_information_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        infoListRecyclerView = (RecyclerView)view. findViewById(R.id.infoList_recyclerview);
        pullToRefreshLayout = (PullToRefreshLayout)view. findViewById(R.id.pulltorefreshlayout);
        tvNoData = view.findViewById(R.id.tv_show_no_data);

        linearLayoutManagerInfoList = new LinearLayoutManager(getActivity());
        infoListRecyclerView.setLayoutManager(linearLayoutManagerInfoList);
        linearLayoutManagerInfoList.setOrientation(LinearLayoutManager.VERTICAL);

        informationListAdapter = new InformationListAdapter(getActivity(), new ArrayList<HomeReViewBean.DataBean.ContentBean>(), this);
        infoListRecyclerView.setAdapter(informationListAdapter);
        // Declares that item changes do not alter the RecyclerView's own size. Nested scrolling is
        // turned off, so scroll events are not passed on to an enclosing scrolling parent.
        infoListRecyclerView.setHasFixedSize(true);
        infoListRecyclerView.setNestedScrollingEnabled(false);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // A refresh always restarts from the first page, which makes processEvaluateData
                // replace the items rather than append them.
                page = 0;
                getInformationList();
                // The request runs asynchronously, so both indicators are dismissed right after it
                // is sent, not when the response arrives.
                pullToRefreshLayout. finishRefresh();
                pullToRefreshLayout. finishLoadMore();
            }

            @Override
            public void loadMore() {
                // Moves to the next page before requesting it; the response is then appended to
                // the adapter.
                page++;
                getInformationList();
                pullToRefreshLayout. finishRefresh();
                pullToRefreshLayout. finishLoadMore();
            }
        });

        // Loads page 0 as soon as the views exist.
        getInformationList();
    }

    public void getInformationList() {
        // The current page is sent as a string, and size fixes each page at 20 items.
        OkHttpUtils.post()
                .url("http://api.example:8082/api/evaluate?")

                .addParams("page", page + "")
                .addParams("size", "20")

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows a toast; the list and the page counter stay as they were.
                showCusToast(getActivity().getResources().getString(R.string.network_problem));
            }

            @Override
            public void onResponse(String response, int id) {

                processEvaluateData(response);

            }
        });
    }

    //数据处理
    private void processEvaluateData(String result) {
        HomeReViewBean evaluateBean = EvaBean(result);

        List<HomeReViewBean.DataBean.ContentBean> data = evaluateBean.getData().getContent();

        if (evaluateBean.isSuccess()) {

            if (data != null) {
                // An empty page has three outcomes. On page 0 the list is cleared and replaced by
                // the no-data label. On a later page with items already shown, only a no-more-data
                // toast appears. On a later page with nothing shown, the no-data label appears.
                if (data.size() == 0 ) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (page == 0 ) {
                        informationListAdapter.clear();
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }else if (informationListAdapter.getCount() != 0 ){
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }else{
                        // Non-empty data hides the no-data label. Page 0, for example after a
                        // refresh, replaces the items, and any later page appends to them.
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        if (page == 0 ) {
                            informationListAdapter.updateItems(data);
                        }else{
                            informationListAdapter.addItems(data);
                        }
                }
            }
        } else {
            // An unsuccessful result shows the server's message and leaves the list unchanged.
            showCusToast(evaluateBean.getMessage().toString());
        }
    }

    private HomeReViewBean EvaBean(String string) {
        Gson gson = new Gson();
        // Gson maps the JSON onto HomeReViewBean; a body that does not parse makes fromJson throw
        // JsonSyntaxException.
        HomeReViewBean resultBean = gson.fromJson(string, HomeReViewBean.class);
        return resultBean;
    }


    /**
     * This is passed to InformationListAdapter when the adapter is built; any click that reaches
     * it is ignored.
     */
    @Override
    public void onClick(View v) {

    }
}
