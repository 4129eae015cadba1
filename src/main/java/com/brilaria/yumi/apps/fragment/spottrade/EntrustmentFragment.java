/*
 * Shows a paged, pull-to-refresh list of pending orders fetched from the trade server, and lets
 * the user tick rows and submit or delete them in a batch. A pull-down refresh, or the fragment
 * becoming visible, resets page to 0 and reloads; a pull-up raises page and appends the next page.
 * getInformationData sends the token, lastLoadTime, page and size, then processData either
 * rebuilds the adapter from a fresh list or appends to data on later pages. The select-all and
 * select-none methods change the check flags, and btnOperateList turns the ticked rows into idStr
 * and tells TradeActivity whether every row is ticked. The two click handlers send idStr, and on
 * success clear the selection and reload page 0, so page, data, entrustmentAdapter and idStr are
 * shared by every path.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeActivity;
import com.brilaria.yumi.apps.adapter.EntrustmentAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.EntrustMentListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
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

public class EntrustmentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    EntrustmentAdapter entrustmentAdapter;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Page size sent as the size parameter with each list request, so one pull-up adds at most
     * this many rows if the server honours it.
     */
    private int size = 100;//每页显示的个数
    /**
     * The pattern joins date and time with no separator between them.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * date is formatted once, when the fragment object is built, and initView copies it into
     * lasttime.
     */
    private String lasttime, date = sdf.format(new Date());
    /**
     * Rows the adapter renders, including each row's check flag; page 0 replaces this reference
     * and later pages append to it.
     */
    List<EntrustMentListBean.DataBean.ContentBean> data;
    /**
     * Zero-based page index; processData treats 0 as replace and anything above 0 as append.
     */
    private int page = 0;
    private LinearLayout llBack, llDelBtn,//批量删除
            llEntrBtn;//批量申报
    private EntrustmentFragment fragment = this;
    private TextView tvNum;
    /**
     * Ticked row ids joined by StringUtil.listToString; null or empty means nothing is selected,
     * which blocks both batch actions.
     */
    private String idStr;

    public EntrustmentAdapter getEntrustmentAdapter() {
        return entrustmentAdapter;
    }

    public void setEntrustmentAdapter(EntrustmentAdapter entrustmentAdapter) {
        this.entrustmentAdapter = entrustmentAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_entrustment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        llDelBtn = view.findViewById(R.id.ll_del_btn);
        tvNum = view.findViewById(R.id.tv_num);
        llEntrBtn = view.findViewById(R.id.ll_entr_num);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById
                (R.id.entrustment_pulltorefreshlayout);
        // This fragment receives both pull directions, and they differ only in how page is set.
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Starts a pull-down refresh as soon as the view is built.
        pullToRefreshListView.doPullRefreshing(true, 10);
        // lasttime is set only here in this class, so every later page request and entrOrder send
        // the same lastLoadTime.
        lasttime = date;
        llEntrBtn.setOnClickListener(this);
        llDelBtn.setOnClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to the first page so processData replaces the list instead of appending.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves to the next page; onError steps it back if the request fails.
        page++;
        getInformationData();
    }

    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8081/trade/trade/beforeOrder?")
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are ended because either gesture, or neither, may have
                        // started this request.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        // Undoes the pull-up increment so the next pull-up asks for the same page
                        // again, e.g. a failed load of page 2 leaves page at 1; the guard keeps a
                        // failed page-0 load from going negative.
                        if (page > 0) {
                            page--;
                        }
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);

                    }
                });
    }

    /**
     * 填充数据
     *
     * @param json
     */
    private void processData(String json) {
        EntrustMentListBean bean = parsed(json);
        // A failed response is either an expired login or an error whose server message is shown.
        if (!bean.isSuccess()) {
            if (TradeUtils.isLogOut(bean.getCode())) {//判断登录超时
                // The response can arrive after the fragment has left its activity, and
                // getActivity() is then null.
                if (getActivity() == null) {
                    return;
                }
                // Clears the stored session id before sending the user to log in and closing the
                // current activity.
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
//执行重新登录逻辑
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }

        } else {
            //            页面没数据，不做业务处理
            if (bean.getData().getTotals() == 0) {
                if (data != null) {
                    data.clear();
                }
                if (entrustmentAdapter != null) {
                    entrustmentAdapter.notifyDataSetChanged();
                }
                return;
            }
            List<EntrustMentListBean.DataBean.ContentBean> content = bean.getData().getContent();
            // The append path needs a later page, an existing list and an adapter; otherwise it
            // falls through to a full rebuild. E.g. with 100 rows shown, page 1 adds up to 100
            // more, giving 200.
            if (page > 0 && data != null && entrustmentAdapter != null) {
                if (content != null) {
                    data.addAll(content);
                }
                entrustmentAdapter.notifyDataSetChanged();
                return;
            }
            // Clears the old rows before the reference moves to the new page-0 content.
            if (data != null) {
                data.clear();
            }
            data = content;
            // The adapter receives this fragment along with the list.
            entrustmentAdapter = new EntrustmentAdapter(getActivity(), data, this);
            listView.setAdapter(entrustmentAdapter);
        }
    }

    /**
     * 全选
     */
    public void btnSelectAllList() {
        if (data == null) {
            return;
        }
        // Marks every loaded row; the selection summary in idStr only changes when btnOperateList
        // runs.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(true);
        }
        synchronized (Thread.currentThread()) {
            // Setting the adapter again makes the list rebind every row; any exception, e.g. from
            // a null adapter, is printed and not passed on.
            try {
                listView.setAdapter(entrustmentAdapter);
                entrustmentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 全不选
     */
    public void btnNoList() {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Clears the flag field directly, where select-all goes through setCheck.
            data.get(i).isCheck = false;
        }
        synchronized (Thread.currentThread()) {
            try {
                listView.setAdapter(entrustmentAdapter);
                entrustmentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Rebuilds the selection from the check flags: it collects ticked ids, shows their count,
     * reports select-all state to TradeActivity and stores the joined ids in idStr. With 5 rows
     * and 3 ticked the label reads (3) and isCheckAll gets false; with an empty list 0 equals 0,
     * so isCheckAll gets true.
     */
    public void btnOperateList() {
        if (data == null) {
            return;
        }
        List list = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck) {
                list.add(data.get(i).getId());
            }
        }
        tvNum.setText("(" + list.size() + ")");
        if (data.size() == list.size()) {
            ((TradeActivity) getActivity()).isCheckAll(true);
        } else {
            ((TradeActivity) getActivity()).isCheckAll(false);
        }
        idStr = StringUtil.listToString(list);
    }


    /**
     * dataBean数据解析
     *
     * @return
     */
    private EntrustMentListBean parsed(String json) {
        // Every response in this class, whether list, submit or delete, is read into the same bean
        // type.
        return new Gson().fromJson(json, EntrustMentListBean.class);
    }

    /**
     * 委托下单
     */
    public void entrOrder(String id) {
        // Sends the given ids with the session id and the current paging parameters to the list
        // endpoint, and hands the reply to entrData, the same handler lotEntrOrder uses.
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String sessionId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8081/trade/trade/beforeOrder?")
                .addParams("token", token)
                .addParams("ids", id)
                .addParams("session_id", sessionId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        entrData(response);

                    }
                });
    }

    /**
     * 接收下单结果
     * 展示数据
     */
    private void entrData(String json) {
        // Both outcomes reload page 0; only success clears idStr and resets the count label to
        // (0).
        EntrustMentListBean bean = parsed(json);
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage());
            // The list is reloaded even after a failure, so the rows match the server.
            page = 0;
            getInformationData();
        } else {
            showCusToast("委托成功!");
            idStr = null;
            tvNum.setText("(0)");
//            更新列表
            page = 0;
            getInformationData();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two batch buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_entr_num:
                lotEntrOrder();
                break;
            case R.id.ll_del_btn:
                delOrder();
                break;
        }
    }

    /**
     * 删除挂单
     */
    private void delOrder() {
        // Needs a selection already built by btnOperateList.
        if (TextUtils.isEmpty(idStr)) {
            showCusToast("请选择要删除的订单!");
            return;
        }
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String sessionId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        // Posts the selected ids and session id to the delete endpoint, then hands the reply to
        // delData.
        OkHttpUtils
                .get()
                .url(" http://job-api.example:8081/trade/trade/beforeOrder/delete?")
                .addParams("token", token)
                .addParams("ids", idStr)
                .addParams("session_id", sessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        delData(response);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param response
     */
    private void delData(String response) {
        EntrustMentListBean bean = parsed(response);
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage());
            return;
        } else {
            showCusToast("委托单已删除!");
            // The deleted rows are gone from the reloaded list, so the selection and count label
            // are reset to match.
            idStr = null;
            tvNum.setText("(0)");
            page = 0;
            getInformationData();
        }

    }

    /**
     * Submits the selected ids with the token and session id, without the paging parameters that
     * entrOrder adds; entrData handles the reply.
     */
    private void lotEntrOrder() {
        if (TextUtils.isEmpty(idStr)) {
            showCusToast("请选择要委托的订单!");
            return;
        }
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String sessionId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8081/trade/trade/beforeOrder?")
                .addParams("token", token)
                .addParams("ids", idStr)
                .addParams("session_id", sessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        entrData(response);
                    }
                });
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        // Each time the fragment becomes visible the first page is fetched again, replacing any
        // rows loaded by earlier pull-ups.
        if (isVisible) {
            page = 0;
            getInformationData();
        }
    }
}
