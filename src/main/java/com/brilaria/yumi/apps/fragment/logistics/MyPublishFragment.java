/*
 * Shows the signed-in user's own logistics postings in a paged, pull-to-refresh list, and offers a
 * bottom dialog listing phone numbers that can be dialed. The shared page counter drives paging:
 * refresh and onResume reset it to 0, load-more increments it, and getMyPublishData posts it with
 * the stored token and a fixed page size of 15. recommendData parses the reply with Gson and
 * either replaces or extends the adapter's data, rolling the counter back when a page fails or
 * comes back empty. getPhoneNo must open the dialog before its request so the phone list view
 * exists when the response arrives.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyPubLishAdapter;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.SourceGoodsBean;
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

public class MyPublishFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshLayout pullToRefreshLayout;
    private RecyclerView recommendRecyclerView;
    private MyPubLishAdapter myPublishAdapter;
    private int size = 5;
    private LinearLayoutManager linearLayoutManagerRecommend;
    /**
     * The pattern puts the day and hour side by side with no separator.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Taken once, when the fragment instance is created, and copied into lasttime in initView.
     */
    private String date = sdf.format(new Date());
    /**
     * Never reassigned after initView, so every request, including later pages and refreshes,
     * sends the same creation timestamp as lastLoadTime.
     */
    private String lasttime;
    /**
     * Zero-based page index sent to the server; 0 means the first page, which replaces the list
     * instead of appending to it.
     */
    private int page = 0;
    private ListView goodslv;
    /**
     * Holds the latest phone list so the dialog's click handler can map a tapped row position back
     * to its number.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    private TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_publish, container, false);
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
        linearLayoutManagerRecommend.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts empty and receives this fragment, so rows can reach public methods
        // such as getPhoneNo.
        myPublishAdapter = new MyPubLishAdapter(getActivity(), new ArrayList<>(),this);
        recommendRecyclerView.setAdapter(myPublishAdapter);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getMyPublishData();
            }

            @Override
            public void loadMore() {
                // Incremented before the request; if the request fails or returns nothing, the
                // handlers step it back so the same page is asked for again.
                page++;
                getMyPublishData();
            }
        });

        getMyPublishData();
    }

    /**
     * Asynchronous; results arrive in recommendData or the error handler, both of which stop the
     * refresh and load-more indicators.
     */
    private void getMyPublishData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.example:8082/api/logistics/me?").addParams("token", token).addParams("lastLoadTime", lasttime).addParams("page", "" + page).addParams("size", "" + 15)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                // Undoes the load-more increment: a failed request for page 3 drops the counter to
                // 2, so the next load-more asks for 3 again. Page 0 is never made negative.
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

    private void recommendData(String response) {
        SourceGoodsBean bean = sourceGoodsBean(response);
        // Failure replies only show the server message and leave the list untouched; a null
        // content list is also ignored.
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage().toString());
        } else {
            List<SourceGoodsBean.DataDTO.ContentDTO> content = bean.getData().getContent();
            if (content != null) {

                pullToRefreshLayout.setVisibility(View.VISIBLE);

                // An empty page means either the end of the data or no data at all, decided by
                // whether the adapter already holds rows.
                if (content.size() == 0) {
                    // Rolls back the load-more increment so a later load-more retries the same
                    // index rather than skipping past the end.
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (myPublishAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        // With nothing ever loaded, the list is hidden and the no-data text shown
                        // instead.
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 comes from a refresh or resume, so it replaces the rows; any later
                    // page is appended.
                    if (page == 0) {
                        myPublishAdapter.setDataList(content);
                    } else {
                        myPublishAdapter.addDataList(content);
                    }
                }
            }
        }
    }

    public void getPhoneNo() {
        // Builds the dialog and assigns goodslv first; the response handler below sets its adapter
        // and would have no view without this.
        callPhone();
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.example:8082/api/logistics/getPhone?")
                .addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CallJsonlBean bean = callJsonlBean(response);
                if (bean.isSuccess()) {
                    // Stored in the field as well as given to the adapter, keeping click positions
                    // and phone numbers in the same order.
                    list = bean.getData().getContent();
                    goodslv.setAdapter(new SpotPhoneListAdapter(getActivity(), list));
                } else {
                    showCusToast(bean.getMessage().toString());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试");
            }
        });

    }

    private void callPhone() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.spot_phone_dialog, null);


        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置dialog的重力位置
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Converted from dp so the dialog keeps the same physical height; at density 2.0 this is
        // 500 px.
        layoutParams.height = dip2px(getActivity(), 250);

        //设置窗口出现的动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Applied after width and height are set, so the full-width, 250 dp bottom sheet takes
        // effect.
        window.setAttributes(layoutParams);
        //设置dialog点击窗口外，窗口消失
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        // Looked up only after show(), once the content view is attached to the dialog.
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });

    }

    private int dip2px(Context context, float dipValue) {
        // The result is truncated toward zero by the int cast, e.g. 250 dp at density 1.5 gives
        // 375.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment starts over from the first page with an emptied adapter, so
        // rows reflect the latest server state.
        page = 0;
        myPublishAdapter.clear();
        getMyPublishData();
        // Called right after starting the request, so any indicator left running is stopped before
        // the new response arrives.
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only resets the counter and starts no request; loading is triggered from the
        // PullToRefreshLayout listener set in initView.
        page = 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
    }

    private SourceGoodsBean sourceGoodsBean(String json) {
        return (new Gson()).fromJson(json, SourceGoodsBean.class);
    }

    private CallJsonlBean callJsonlBean(String json) {
        return (new Gson()).fromJson(json, CallJsonlBean.class);
    }

}
