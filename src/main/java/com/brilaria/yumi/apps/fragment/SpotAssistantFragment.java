/*
 * Shows a paged list of goods, either the real-time list or, when type is "0", the recommended
 * list. Each list is fetched by an HTTP POST through OkHttpUtils and parsed with Gson. The shared
 * fields page, type and lasttime drive every request. A pull-down refresh resets page to 0 so the
 * response replaces the adapter's rows, and load-more raises page so the response is appended. The
 * fragment also opens a bottom dialog whose phone list is filled from the server and opens the
 * dialer on a tap. It sends the header buttons to the login screen when the user is not logged in,
 * and onResume reloads from page 0 once after "publish_flag" has been set to "1".
 */
package com.brilaria.yumi.apps.fragment;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.MeInfoActivity;
import com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivity;
import com.brilaria.yumi.apps.activity.spotassistant.MySpotActivity;
import com.brilaria.yumi.apps.adapter.RealTimeListAdapter;
import com.brilaria.yumi.apps.adapter.RecommendListAdapter;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.RealTimeGoodsBean;
import com.brilaria.yumi.apps.bean.RecommendGoodsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class SpotAssistantFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvMeSpot;
    private LinearLayout llPublish;
    private TextView tvNoData;

    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager linearLayoutManagerRecommend;

    private RecyclerView realtimeRecyclerView;
    private LinearLayoutManager linearLayoutManagerRealtime;

    private RealTimeListAdapter realTimeListAdapter;
    private RecommendListAdapter recommendListAdapter;

    private LinearLayout titlebar;
    /**
     * List view inside the phone dialog. It is assigned only in callPhone, which getPhoneNo runs
     * before sending its request, so the view exists when the response sets its adapter.
     */
    private ListView goodslv;
    /**
     * Phone entries from the latest successful getPhone response. The dialog's item click reads
     * this list by the tapped position, so it must stay in step with the adapter built from it.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    /**
     * Formatted once, when the fragment instance is built. lasttime copies it in initView and is
     * sent as lastLoadTime, so every page request of this instance carries the same timestamp.
     */
    private String date = sdf.format(new Date());
    private String lasttime;

    /**
     * Zero-based page index sent with each list request. The response handlers treat 0 as
     * replace-or-empty and any higher value as append.
     */
    private int page = 0;
    /**
     * "0" selects the recommend endpoint in refresh, loadMore and onResume. Any other value,
     * including this initial "1", selects the real-time endpoint.
     */
    private String type = "1";

    private PullToRefreshLayout pullToRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment container supplies the layout parameters when
        // it attaches the view.
        View view = inflater.inflate(R.layout.fragment_spot_assistant, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvNoData = (TextView) view.findViewById(R.id.tv_show_no_data);
        lasttime = date;
        tvMeSpot = (TextView) view.findViewById(R.id.tv_me_spot);
        llPublish = (LinearLayout) view.findViewById(R.id.ll_publish);

        llPublish.setOnClickListener(this);
        tvMeSpot.setOnClickListener(this);
        recommendRecyclerView = (RecyclerView) view.findViewById(R.id.recommend_recyclerview);
        realtimeRecyclerView = (RecyclerView) view.findViewById(R.id.realtime_recyclerview);

        linearLayoutManagerRecommend = new LinearLayoutManager(getActivity());
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(OrientationHelper.VERTICAL);
        // Both adapters start with empty lists and are filled only through setDataList or
        // addDataList in the response handlers.
        recommendListAdapter = new RecommendListAdapter(getActivity(), new ArrayList<RecommendGoodsBean.DataBean.ContentBean>(), this);
        recommendRecyclerView.setAdapter(recommendListAdapter);

        linearLayoutManagerRealtime = new LinearLayoutManager(getActivity());
        realtimeRecyclerView.setLayoutManager(linearLayoutManagerRealtime);
        linearLayoutManagerRealtime.setOrientation(OrientationHelper.VERTICAL);
        realTimeListAdapter = new RealTimeListAdapter(getActivity(), new ArrayList<RealTimeGoodsBean.DataBean.ContentBean>(), this);
        realtimeRecyclerView.setAdapter(realTimeListAdapter);

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);

        recommendRecyclerView.setHasFixedSize(true);
        // Turns off the RecyclerView's nested scrolling with its parent, here and for the
        // real-time list below.
        recommendRecyclerView.setNestedScrollingEnabled(false);

        realtimeRecyclerView.setHasFixedSize(true);
        realtimeRecyclerView.setNestedScrollingEnabled(false);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resetting to 0 before the request makes the response handler replace the current
                // rows instead of appending duplicates.
                page = 0;
                if (type.equals("0")) {
                    getRecommendData();
                } else {
                    getRealTimeData();
                }

            }

            @Override
            public void loadMore() {
                // Incremented before the request, so after two load-mores page is 2 and that
                // response is appended to the rows already shown.
                page += 1;
                if (type.equals("0")) {
                    getRecommendData();
                } else {
                    getRealTimeData();
                }
            }
        });
        realtimeRecyclerView.setVisibility(View.VISIBLE);
        // The first load always uses the real-time endpoint with page 0 and lasttime already set.
        getRealTimeData();
    }

    /**
     * Opens the phone dialog first and then requests numbers with is_goods=1. A success fills the
     * dialog's list view, while a network error or a failure flag only shows a toast, leaving the
     * dialog open.
     */
    public void getPhoneNo() {
        callPhone();
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.spot-market.example:8082/api/goods/getPhone?").
                addParams("token", token)
                .addParams("is_goods", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed without its own error handling, so a successful HTTP
                        // call with a body Gson cannot map fails here.
                        CallJsonlBean jsonBean = callJsonlBean(response);
                        if (jsonBean.isSuccess()) {
                            list = jsonBean.getData().getContent();
                            SpotPhoneListAdapter callphoneListAdapter = new SpotPhoneListAdapter(getActivity(), list);
                            goodslv.setAdapter(callphoneListAdapter);
                        } else {
                            showCusToast(jsonBean.getMessage().toString());
                        }
                    }
                });
    }

    /**
     * Builds a full-width bottom dialog 180dp tall with a transparent background and slide
     * animation, which closes on an outside touch. It wires item taps to the dialer using the list
     * field.
     */
    private void callPhone() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.spot_phone_dialog, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect displayRect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(displayRect);


        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Dialog height goes from dp to pixels through dip2px, for example 180dp at density 3.0
        // gives 540 px.
        params.height = dip2px(getActivity(), 180);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Writes the edited width and height back to the window. Changing the params object alone
        // would not resize the window.
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        goodslv = (ListView) dialog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons check login first, and a user who is not logged in is sent to LoginActivity
        // instead of the target screen.
        switch (v.getId()) {
            case R.id.tv_me_spot:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MySpotActivity.class));
                }
                break;
            case R.id.ll_publish:
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GoodsPublishActivity.class));
                }
                break;

        }
    }

    /**
     * Requests a real-time page with token, lastLoadTime and page, and sends no page size. On a
     * network error it only stops the progress dialog and both pull indicators, and the current
     * rows stay.
     */
    private void getRealTimeData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.spot-market.example:8082/api/goods?").
                addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        realTimeData(response);
                    }
                });
    }

    /**
     * Same as the real-time request but against the recommend endpoint, with an explicit size of
     * 15 rows per page.
     */
    private void getRecommendData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.spot-market.example:8082/api/goods/recommend?").
                addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        recommendData(response);
                    }
                });
    }

    /**
     * Handles a recommend response. Indicators are stopped first, so they end whatever the
     * outcome. A null content list changes nothing else on screen.
     */
    private void recommendData(String response) {
        hideNetLoadingProgressDialog();
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
        RecommendGoodsBean jsonBean = recommendGoodsBean(response);
        if (jsonBean.isSuccess()) {
            List<RecommendGoodsBean.DataBean.ContentBean> mData = jsonBean.getData().getContent();
            if (mData != null) {
                // Empty page: page 0 clears the list and shows the no-data text. A later page
                // shows a "no more" toast if rows are already listed, or the no-data text if the
                // adapter is still empty.
                if (mData.size() == 0) { // 如果返回的数据为0，提示没有更多
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (page == 0) {
                        recommendListAdapter.clear();
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        if (recommendListAdapter.getCount() != 0) {
                            showCusToast(getResources().getString(R.string.data_no_more));
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 swaps in the new rows, e.g. after a refresh, and later pages append
                    // them, so 15 rows on page 0 plus 15 on page 1 gives 30 rows.
                    if (page == 0) { // 为了可以下拉清除数据再添加
                        recommendListAdapter.setDataList(mData);
                    } else {
                        recommendListAdapter.addDataList(mData);
                    }
                }
            }
        } else {
            showCusToast(jsonBean.getMessage().toString());
        }
    }

    /**
     * Same flow as recommendData for the real-time adapter. An empty page with page above 0 and
     * rows already shown, e.g. page 2 after 30 rows, only toasts "no more" and keeps the list.
     * Every other empty case clears the adapter and shows the no-data text.
     */
    private void realTimeData(String response) {
        hideNetLoadingProgressDialog();
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
        RealTimeGoodsBean jsonBean = realTimeGoodsBean(response);
        if (jsonBean.isSuccess()) {
            List<RealTimeGoodsBean.DataBean.ContentBean> mData = jsonBean.getData().getContent();
            if (mData != null) {
                if (mData.size() == 0) { // 如果返回的数据为0，提示没有更多
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (page > 0 && realTimeListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        realTimeListAdapter.clear();
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    if (page == 0) {// 为了可以下拉清除数据再添加
                        realTimeListAdapter.setDataList(mData);
                    } else {
                        realTimeListAdapter.addDataList(mData);
                    }
                }
            }
        } else {
            showCusToast(jsonBean.getMessage().toString());
        }
    }

    /**
     * Opens the personal info screen when the stored token passes the checks below. Otherwise it
     * shows a login prompt and opens LoginActivity.
     */
    private void goSetting() {
        String tokenStr = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        if (!tokenStr.equals("token") && tokenStr != "" && tokenStr != null) {
            startActivity(new Intent(getActivity(), MeInfoActivity.class));
        } else {
            showCusToast("您还未登录，请登录!");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates by the int cast, for example
     * 180dp at density 2.75 gives 495.
     */
    private int dip2px(Context c, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, c.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When "publish_flag" reads "1", it is set back to "0" before reloading, so only the first
        // resume after the flag is set reloads page 0 of the list selected by type.
        String flag = SharedPreferencesUtil.getinstance(getActivity()).getString("publish_flag");
            if (flag.equals("1")) {
                page = 0;
                SharedPreferencesUtil.getinstance(getActivity()).setString("publish_flag", "0");
                if (type.equals("0")) {
                    getRecommendData();
                } else {
                    getRealTimeData();
                }

            }

    }

    /**
     * Each parse builds a new Gson and maps the raw JSON into the bean, and the two methods below
     * do the same for their own bean types.
     */
    private RealTimeGoodsBean realTimeGoodsBean(String json) {
        return new Gson().fromJson(json, RealTimeGoodsBean.class);
    }

    private RecommendGoodsBean recommendGoodsBean(String json) {
        return new Gson().fromJson(json, RecommendGoodsBean.class);
    }

    private CallJsonlBean callJsonlBean(String json) {
        return new Gson().fromJson(json, CallJsonlBean.class);
    }

}
