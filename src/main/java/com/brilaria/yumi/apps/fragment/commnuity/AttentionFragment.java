/*
 * Shows the list of accounts the signed-in user follows, loaded page by page from a follow-list
 * endpoint with the stored token, and lets the user unfollow an entry. Control runs from
 * onCreateView to initView and initData, then getInformationData, and processData fills the
 * adapter. The fields page, date and the adapter are shared state: refresh, onResume and a
 * successful unfollow reset them before reloading. Unfollowing goes from cancelAtten (confirm
 * dialog) to sureAtten (request) to cancelData (reload). EventBus events switch nested scrolling
 * and start a background reload through getInformationData2 and processData2.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.AttentionListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.AttentionListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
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

public class AttentionFragment extends BaseFragment implements View.OnClickListener{

    private TextView noAttention;
    private PullToRefreshLayout attenPulltorefreshList;
    private RecyclerView attenRecyclView;
    private TextView tv_show_login;
    private AttentionListAdapter attenListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling stops to
     * detect the end of the list.
     */
    private int lastVisibleItem;
    /**
     * Zero-based page index sent with each request; 0 also selects the replace-or-keep logic in
     * processData and processData2.
     */
    private int page = 0;
    private int size = 15;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Sent as lastLoadtime and formatted with no separator between date and hour; it is reset only
     * on a full reload, so every page of one load shares the same timestamp.
     */
    private String date = sdf.format(new Date());
    /**
     * Timestamp used only by getInformationData2, set by the option 8 event handler.
     */
    private String lasttime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        noAttention = (TextView) view.findViewById(R.id.tv_no_attention);
        attenPulltorefreshList = (PullToRefreshLayout)view.findViewById(R.id.attention_pulltorefreshlayout);
        attenRecyclView = (RecyclerView) view.findViewById(R.id.attentioan_recyclerview);
        tv_show_login = (TextView) view.findViewById(R.id.tv_show_login);
        layoutManager =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attenRecyclView.setLayoutManager(layoutManager);
        attenListAdapter = new AttentionListAdapter(getActivity(),new ArrayList<AttentionListBean.DataBean.ContentBean>(),AttentionFragment.this);
        attenRecyclView.setAdapter(attenListAdapter);
        // Nested scrolling starts off; HomeEnableNestedScrollEvent switches it later.
        attenRecyclView.setNestedScrollingEnabled(false);
        attenPulltorefreshList.setCanRefresh(true);
        // The pull layout's load-more is off and its loadMore callback only finishes; paging is
        // driven by the scroll listener instead.
        attenPulltorefreshList.setCanLoadMore(false);

        // initData also runs from onResume and after an unfollow, so visibility and listeners are
        // reapplied each time from the current token.
        initData();
    }

    private void initData() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        // A token equal to "token" or empty counts as signed out: the list is hidden and the login
        // prompt becomes clickable.
        if(token.equals("token") || token == ""){
            attenPulltorefreshList.setVisibility(View.GONE);
            attenRecyclView.setVisibility(View.GONE);
            tv_show_login.setVisibility(View.VISIBLE);
            tv_show_login.setOnClickListener(this);
            return;
        }

        attenPulltorefreshList.setVisibility(View.VISIBLE);
        tv_show_login.setVisibility(View.GONE);
        attenRecyclView.setVisibility(View.VISIBLE);

        attenPulltorefreshList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh restarts at page 0 with a new timestamp and an empty adapter, so
                // processData's page 0 branch always replaces the contents.
                page = 0;
                date = "";
                date = sdf.format(new Date());
                attenListAdapter.clear();
                attenListAdapter.notifyDataSetChanged();
                getInformationData();
            }

            @Override
            public void loadMore() {
                attenPulltorefreshList.finishLoadMore();
            }
        });

        attenRecyclView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops on the last item; e.g. 15 items with
                // lastVisibleItem 14 gives 14 + 1 == 15, so page goes up and the next page is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == attenListAdapter.getItemCount()) {
                    attenListAdapter.changeMoreStatus(1);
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
        // The guard is needed because initData runs many times and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getInformationData();
        return;
    }

    private void getInformationData(){
        final String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // Same signed-out check as initData; the request is skipped without touching the UI.
        if(token.equals("token") || token == ""){
            return;
        }
        OkHttpUtils.get().url("http://api.server.example:8082/api/user/concern/list?").addParams("token",token).addParams("lastLoadtime",date).addParams("page",""+page).addParams("size",""+size)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The activity check matters because the callback can arrive after the fragment
                // has detached.
                attenPulltorefreshList.finishRefresh();
                attenListAdapter.changeMoreStatus(0);
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh indicator is stopped before parsing, so it also stops when the
                // response reports failure.
                attenPulltorefreshList.finishRefresh();
                processData(response);
            }
        });
    }

    /**
     * Unlike getInformationData, this sends lasttime, posts HomeChildListViewRefreshEvent(3) on
     * both error and success, and hands results to processData2.
     */
    private void getInformationData2(){
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.server.example:8082/api/user/concern/list?").addParams("token",token).addParams("lastLoadTime",lasttime).addParams("page",""+page).addParams("size",""+size)
                .build().execute(new StringCallback() {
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

    //解析数据
    private AttentionListBean parsed(String json) {
        return new Gson().fromJson(json, AttentionListBean.class);
    }

    //处理数据
    private void processData(String response) {
        AttentionListBean attentionBean = parsed(response);
        if(attentionBean.isSuccess()){
            List<AttentionListBean.DataBean.ContentBean> data = attentionBean.getData().getContent();
            // Zero totals hide the list and show the empty-state text, whatever page was asked
            // for.
            if(attentionBean.getData().getTotals()==0){
                attenPulltorefreshList.setVisibility(View.GONE);
                attenRecyclView.setVisibility(View.GONE);
                noAttention.setVisibility(View.VISIBLE);
                return;
            }
            // An empty page shows the no-more-data toast if items are already listed, otherwise
            // the empty-state text.
            if(data.size() ==0){
                if(attenListAdapter.getCount() != 0){
                    noAttention.setVisibility(View.GONE);
                    showCusToast(getActivity().getResources().getString(R.string.data_no_more));
                }else{
                    noAttention.setVisibility(View.VISIBLE);
                }
            }else{
                tv_show_login.setVisibility(View.GONE);
                noAttention.setVisibility(View.GONE);
                // For page 0, the adapter is replaced only if the first id differs or the count
                // differs; e.g. 15 listed and 15 returned with the same first id leaves the list
                // as it is.
                if(page == 0){        //下拉刷新
                    AttentionListBean.DataBean.ContentBean SAME = null;
                    //获取第0位置
                    int count = attenListAdapter.getCount();
                    if(count > 0){
                        SAME = attenListAdapter.getGoodsList().get(0);
                    }
                    boolean isClear = false;
                    if(SAME != null && data.size() > 0){
                        // A missing first id returns without changing the list.
                        if(TextUtils.isEmpty(data.get(0).getId())){
                            return;
                        }
                        if(!data.get(0).getId().equals(SAME.getId())){
                            isClear = true;
                        }
                    }
                    if(isClear || count != data.size()){
                        attenListAdapter.clear();
                        attenListAdapter.setDataList(data);
                    }
                }else{
                    // For later pages, changeMoreStatus gets 0 and the page data is passed to
                    // setDataList.
                    attenListAdapter.changeMoreStatus(0);
                    attenListAdapter.setDataList(data);
                }
            }
        }else{
            // On code -1001, all stored preferences, including the token, are cleared and the
            // login prompt is shown, so the next initData also treats the user as signed out.
            if(attentionBean.getCode().equals("-1001")){
                SharedPreferencesUtil.getinstance(getActivity()).clearAll();
                attenPulltorefreshList.setVisibility(View.GONE);
                attenRecyclView.setVisibility(View.GONE);
                tv_show_login.setVisibility(View.VISIBLE);
            }
        }
    }

    //解析数据
    private AttentionListBean parsed2(String json) {
        return new Gson().fromJson(json, AttentionListBean.class);
    }

    //处理数据
    private void processData2(String response) {
        AttentionListBean attentionBean = parsed2(response);
        if (!attentionBean.isSuccess()) {
            return;
        }
        List<AttentionListBean.DataBean.ContentBean> data = attentionBean.getData().getContent();
        // Only page 0 is handled; the option 8 handler sets page to 0 first, and the adapter is
        // then replaced unconditionally.
        if(page == 0){        //下拉刷新
            attenListAdapter.clear();
            attenListAdapter.setDataList(data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_show_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from page 0, so coming back from LoginActivity picks up a newly
        // stored token in initData.
        page = 0;
        date = "";
        date = sdf.format(new Date());
        attenListAdapter.clear();
        attenListAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Public entry point taking the id of the followed account; the cancel button only dismisses,
     * the confirm button sends the request and then dismisses.
     */
    public void cancelAtten(final String id){
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.dialog);
        View viewlog = View.inflate(getActivity(), R.layout.cancel_attention_dialog, null);
        Button logout_can = (Button)viewlog.findViewById(R.id.btn_logout_cancel);
        Button logout_sure = (Button)viewlog.findViewById(R.id.btn_logout_sure);
        logout_can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        logout_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureAtten(id);
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewlog);
        dialog.show();
    }

    private void sureAtten(String id) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // Sends concern_id with is_locked set to "1"; the result is handled in cancelData.
        OkHttpUtils.get().url("http://api.server.example:8082/api/user/concern?")
                .addParams("token",token)
                .addParams("concern_id",id)
                .addParams("is_locked","1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    showCusToast(getActivity().getResources().getString(R.string.network_problem));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                cancelData(response);
            }
        });
    }

    private void cancelData(String response) {
        //解析数据
        RegisterBean registerBean = cancelattention(response);
        // On success, state is reset the same way as a refresh and initData reloads the list from
        // page 0.
        if(registerBean.isSuccess()){
            showCusToast("取消关注成功!");
            page = 0;
            date = "";
            date = sdf.format(new Date());
            attenListAdapter.clear();
            attenListAdapter.notifyDataSetChanged();
            initData();
        }else{
            showCusToast("取消关注失败!");
        }
    }

    //解析数据
    private RegisterBean cancelattention(String json) {
        return new Gson().fromJson(json, RegisterBean.class);
    }

    @Subscribe
    public void onEventMainThread(HomeEnableNestedScrollEvent event){
        // Any option other than NESTEDSCROLL_ENABLE disables nested scrolling.
        if(event.option == HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE){
            attenRecyclView.setNestedScrollingEnabled(true);
        }else {
            attenRecyclView.setNestedScrollingEnabled(false);
        }
    }

    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent event){
        // Only option 8 triggers the background reload; other options are ignored here.
        if(event.option == 8){
            page = 0;
            lasttime = "";
            lasttime = sdf.format(new Date());
            getInformationData2();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the registration made in initData so events stop reaching a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
