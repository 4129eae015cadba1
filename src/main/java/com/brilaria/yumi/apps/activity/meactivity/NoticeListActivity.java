/*
 * Shows a paged list of notices, with pull-down to reload and pull-up to load more. Each gesture
 * sets the page counter and calls getInformationData, which requests that page with a fixed page
 * size and the time captured when the activity was built. The callback ends both refresh
 * animations, posts a refresh event on EventBus and passes the body to processData. processData
 * replaces the adapter's list for page 0, appends for later pages, and shows a toast when a page
 * comes back empty.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.NoticeListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.NoticeBean;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NoticeListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener{

    NoticeListActivity context = this;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Zero-based page index sent to the server. A pull-down resets it to 0, a pull-up adds one,
     * and a failed request steps it back.
     */
    private int page = 0;
    private int size = 5;
    private String lasttime;
    NoticeListAdapter noticeListAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once, when the activity object is created, with no separator between date and
     * time. initViews copies it into lasttime, and every request sends that value unchanged.
     */
    private String date = sdf.format(new Date());
    private ImageView ivBack;
    private int lastVisibleItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initViews();
        // Starts a refresh right after setup, so the first page loads without the user pulling.
        pullToRefreshListView.doPullRefreshing(true, 10L);

    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.notice_back);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.notice_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);

        noticeListAdapter = new NoticeListAdapter(context, new ArrayList<>());
        listView.setAdapter(noticeListAdapter);
        ivBack.setOnClickListener(this);
        lasttime = date;
    }

    private void getInformationData() {
        OkHttpUtils.get()
                .url("http://api.exchange.example:8082/api/notice?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the pull-up increment so the next pull-up asks for the same page
                        // again. For example, a failed page 2 sets page back to 1, and the next
                        // pull-up requests page 2 once more.
                        if (page > 0) {
                            page--;
                        }
                        // Both completion calls are made because either gesture may have started
                        // the request.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override

                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        processData(response);
                    }
                });
    }


    private void processData(String paramStr) {
        NoticeBean informationBean = parsed(paramStr);
        List<NoticeBean.DataBean.ContentBean> content = informationBean.getData().getContent();
        // A null content list leaves the list untouched. An empty one means either paging has gone
        // past the end, when items are already shown, or there are no notices at all, in which
        // case the whole list view is hidden.
        if (content != null) {
            if (content.size() == 0) {
                if (noticeListAdapter.getCount() != 0) {
                    showCusToast(getResources().getString(R.string.data_no_more));
                } else {
                    showCusToast(getResources().getString(R.string.data_empty));
                    pullToRefreshListView.setVisibility(View.GONE);
                }

            } else {
                // Page 0 replaces the adapter's data so that a pull-down does not duplicate rows;
                // later pages are appended.
                if (page == 0) {
                    noticeListAdapter.setDataList(content);
                } else {
                    noticeListAdapter.addDataList(content);
                }
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getInformationData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_back:
                finish();
                break;
        }
    }

    /**
     * Gson maps the body onto NoticeBean, and processData then relies on getData returning an
     * object.
     */
    private NoticeBean parsed(String paramStr) {
        return new Gson().fromJson(paramStr, NoticeBean.class);
    }
}
