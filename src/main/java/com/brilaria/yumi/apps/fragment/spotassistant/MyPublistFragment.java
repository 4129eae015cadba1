/*
 * Lists the goods the current user has published, paged from a form POST endpoint into a vertical
 * RecyclerView, and offers a bottom dialog of phone numbers that can be dialed. initView sets up
 * pull-to-refresh so that a pull-down reloads page 0 and a pull-up requests the next page;
 * building the view and every onResume also load page 0. getMyPublishData's callback passes the
 * JSON to recommendData, which replaces or appends adapter items depending on page, or shows the
 * no-data text. getPhoneNo first opens the dialog through callPhone, then fetches the phone list.
 * The list field and the dialog's ListView are shared between that response handler and the item
 * click listener.
 */
package com.brilaria.yumi.apps.fragment.spotassistant;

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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyPubListAdapter;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.RecommendGoodsBean;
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

public class MyPublistFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshLayout pullToRefreshLayout;
    private TextView tvNoData;
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private int size = 5;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once when the fragment object is created, so lastLoadTime stays the same for every
     * request this instance makes.
     */
    private String date = sdf.format(new Date());
    /**
     * Zero-based page index read by both the request and recommendData; 0 replaces the adapter
     * data and higher values append to it.
     */
    private int page = 0;
    private MyPubListAdapter myPublishAdapter;
    private String lasttime;
    /**
     * Filled by the getPhoneNo response. The dialog's click listener reads numbers from it by
     * position, so it must hold the same rows as the adapter shown in goodslv.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    /**
     * Reassigned each time callPhone builds a dialog, so the getPhoneNo response attaches its
     * adapter to whichever dialog was opened last.
     */
    private ListView goodslv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_publish, container, false);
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
        // The adapter receives the fragment itself along with an empty starting list.
        myPublishAdapter = new MyPubListAdapter(getActivity(), new ArrayList<RecommendGoodsBean.DataBean.ContentBean>(),MyPublistFragment.this);
        recommendRecyclerView.setAdapter(myPublishAdapter);
        //设置刷新监听
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page=0;
                getMyPublishData();
                // The spinners are stopped right after the request is queued rather than when it
                // completes, because the request runs asynchronously.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
            @Override
            public void loadMore() {
                // The counter stays advanced even if the request later fails, since onError here
                // does not roll it back.
                page++;
                getMyPublishData();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
        getMyPublishData();
    }

    private void getMyPublishData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        // The form carries the token from shared preferences, the fixed lastLoadTime, the current
        // page and a fixed size of 15.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://api.spot.example:8082/api/goods/me?").addParams("token",token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "15");
        postFormBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the loading dialog is hidden; page and the shown list stay as they were.
                hideNetLoadingProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                recommendData(response);
            }
        });
    }
    private void recommendData(String response) {
        RecommendGoodsBean recommendGoodsBean = recommendGoodsBean(response);
        // Content is read before the success check, so this line relies on the reply having a data
        // object even when success is false.
        List<RecommendGoodsBean.DataBean.ContentBean> content = recommendGoodsBean.getData().getContent();
        if (!recommendGoodsBean.isSuccess()) {
            showCusToast(recommendGoodsBean.getMessage().toString());
        } else {
            if (content != null) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                if (content.size() == 0) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    // An empty reply only gives the no-more toast when page is above 0 and rows
                    // are already shown. For example, page 3 returning nothing after earlier rows
                    // shows the toast. A refresh on page 0 that returns nothing hides the list and
                    // shows the no-data text, even if the adapter still holds older rows.
                    if(page > 0 && myPublishAdapter.getCount()!=0){
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the adapter data; any later page is appended below the
                    // existing rows.
                    if (page == 0) {
                        myPublishAdapter.setDataList(content);
                    } else {
                        myPublishAdapter.addDataList(content);
                    }
                }
            }
        }
    }
    public void getPhoneNo(){
        // The dialog is built first so that goodslv is set before the asynchronous response tries
        // to attach an adapter to it.
        callPhone();
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://api.spot.example:8082/api/goods/getPhone?").addParams("token",token);
        postFormBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}
            @Override
            public void onResponse(String response, int id) {
                CallJsonlBean callJsonlBean = callJsonlBean(response);
                if (callJsonlBean.isSuccess()) {
                    // list is replaced before the adapter is created so that the click listener
                    // and the adapter refer to the same rows.
                    list = callJsonlBean.getData().getContent();
                    goodslv.setAdapter(new SpotPhoneListAdapter(getActivity(),list));
                } else {
                    showCusToast(callJsonlBean.getMessage().toString());
                }
            }
        });
    }

    private void callPhone() {
        View dialog_pv = LayoutInflater.from(getActivity()).inflate(R.layout.spot_phone_dialog, null);
        Dialog mShareDoalog = new Dialog(getActivity());
        mShareDoalog.setContentView(dialog_pv);
        Window dialogWindow = mShareDoalog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is anchored to the bottom, full width and 250dp tall. The changed attributes
        // only take effect once setAttributes is called below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        final Rect displayFrame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(getActivity(),250);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        // A transparent window background lets the inflated layout draw its own shape.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        // Tapping outside the dialog dismisses it.
        mShareDoalog.setCanceledOnTouchOutside(true);
        mShareDoalog.show();
        // The list is looked up on the dialog rather than on the fragment's view, since it lives
        // in the dialog layout set above.
        goodslv=(ListView)mShareDoalog.findViewById(R.id.phone_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new  Intent();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setAction(Intent.ACTION_DIAL);
                // Reads the tapped row's phone from list, so list must already hold the rows the
                // response loaded.
                intent.setData(Uri.parse("tel:"+list.get(position).getPhone()));
                startActivity(intent);
            }
        });
    }

    private int dip2px(Context context, float dpValue) {
        // Scales by the display density and truncates to int: 250dp at density 2.0 gives 500px,
        // and at 1.5 gives 375px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging at 0 and replaces the list.
        page=0;
        getMyPublishData();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // These PullToRefreshBase callbacks only move the counter and send no request; loading
        // comes from the BaseRefreshListener set in initView.
        page = 0;
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;

    }

    /**
     * Parses the whole reply with a new Gson instance; recommendData then reads the success flag,
     * message and content from the bean.
     */
    private RecommendGoodsBean recommendGoodsBean(String src) {
        Gson gson = new Gson();
        return gson.fromJson(src, RecommendGoodsBean.class);
    }
    private CallJsonlBean callJsonlBean(String src) {
        Gson gson = new Gson();
        return gson.fromJson(src, CallJsonlBean.class);
    }
}
