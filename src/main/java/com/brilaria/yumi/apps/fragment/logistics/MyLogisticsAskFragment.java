/*
 * Lists the user's logistics consultations in a paged, pull-to-refresh RecyclerView. getAskData
 * posts the token, lasttime and page, and recommendData replaces the rows on page 0 or appends
 * them on later pages. The shared page counter is raised for load-more and rolled back on failure
 * or an empty page. Page 0 is reloaded on pull-down, in onResume (which also clears the adapter
 * first), and whenever onFragmentVisible reports true.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyLogisticsAskListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.AskLogisticsGoodsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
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

public class MyLogisticsAskFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyLogisticsAskListAdapter myLogisticsAskListAdapter;
    private int size = 5;
    private TextView tvNoData;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * Set once in initView, so every request in the session sends the same lastLoadTime.
     */
    private String lasttime;
    private int page = 0;
    private boolean isVisible = false;

    public MyLogisticsAskFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ask_logistics, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        pullToRefreshLayout = view.findViewById(R.id.pulltorefreshlayout);
        tvNoData = view.findViewById(R.id.tv_show_no_data);
        lasttime = date;

        recommendRecyclerView = view.findViewById(R.id.recommend_recyclerview);
        linearLayoutManagerRecommend = new LinearLayoutManager(getActivity());
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(RecyclerView.VERTICAL);
        myLogisticsAskListAdapter = new MyLogisticsAskListAdapter(getActivity(), new ArrayList<AskLogisticsGoodsBean.DataDTO.ContentDTO>());
        recommendRecyclerView.setAdapter(myLogisticsAskListAdapter);

        pullToRefreshLayout = view.findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        //设置是否可以下拉刷新
        pullToRefreshLayout.setCanRefresh(true);
        //设置是否可以上拉加载
        pullToRefreshLayout.setCanLoadMore(true);
        //设置刷新监听
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The adapter is not cleared here; the old rows stay visible until the page-0
                // response replaces them through setDataList.
                page = 0;
                getAskData();
            }

            @Override
            public void loadMore() {
                //上拉加载
                page++;
                getAskData();
            }
        });


        getAskData();
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        this.isVisible = isVisible;
        if (isVisible) {
            //刷新数据
            page = 0;
            getAskData();
        }
    }

    private void getAskData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.logistics.example:8082/api/logisticsConsult?")
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                // Roll back so the next pull retries the same page, then show the network toast.
                if (page > 0) {
                    page--;
                }
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                recommendData(response);
            }
        });
    }

    /**
     * A failed response shows the server message, and null content is ignored. An empty page rolls
     * back page and then either reports the end of the data or shows the no-data text when nothing
     * is listed.
     */
    private void recommendData(String response) {
        AskLogisticsGoodsBean bean = askLogisticsGoodsBean(response);
        List<AskLogisticsGoodsBean.DataDTO.ContentDTO> content = bean.isSuccess() ? bean.getData().getContent() : null;
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage().toString());
        } else {
            if (content != null) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                if (content.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (myLogisticsAskListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and later pages append, so 15 rows and then 7 rows
                    // give 22.
                    if (page == 0) {
                        myLogisticsAskListAdapter.setDataList(content);
                    } else {
                        myLogisticsAskListAdapter.addDataList(content);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        // onResume runs after onCreateView, so on first display both this call and initView's
        // request page 0, and each response replaces the rows. Clearing first means an empty
        // response shows the no-data text.
        super.onResume();
        page = 0;
        myLogisticsAskListAdapter.clear();
        getAskData();

    }

    /**
     * These only move page and start no request; loading comes from the listener set in initView.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
    }

    /**
     * A new Gson maps the body onto the bean, and malformed JSON makes fromJson throw
     * JsonSyntaxException.
     */
    private AskLogisticsGoodsBean askLogisticsGoodsBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AskLogisticsGoodsBean.class);
    }

}
