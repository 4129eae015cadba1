/*
 * Lists the trader's cancellable orders in a pull-to-refresh list and lets the user withdraw one.
 * Pull-down, becoming visible, a successful cancel and a BuySaleListEvent with option MESSAGE all
 * set page to 0 and call getInformationData. For page 0 processData replaces the adapter contents,
 * while pull-up increments page so the next response is appended. Requests read token, TRADER_ID
 * and SESSION_ID from SharedPreferencesUtil, and the list query also sends MARKET_ID. A logout
 * code from the server clears SESSION_ID and calls TradeUtils.Login. cancelOrderDialog asks for
 * confirmation, and its confirm button calls sureCancelOrder with the order number.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.CancelOrderListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CancelOrderBean;
import com.brilaria.yumi.apps.bean.CancelOrdersBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CancelOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TextView tvShowData;
    CancelOrderFragment cancelOrderFragment = this;
    PullToRefreshListView pullToRefreshListView = null;
    CancelOrderListAdapter cancelOrderListAdapter;
    ListView listView = null;
    /**
     * Page length sent as size. page is zero-based, so the first pull-up after a fresh load asks
     * for page 1, which is rows 5 to 9.
     */
    private int size = 5;
    /**
     * sdf must stay declared above date: field initializers run in textual order, and date formats
     * the construction time with sdf. The pattern puts HH:mm:ss straight after yyyy-MM-dd with no
     * separator.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * Sent as lastLoadTime. It is set once from date in initView and never reassigned, so every
     * request carries the time this fragment was constructed.
     */
    private String lasttime;
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_order, container, false);
        initView(view);
        // The isRegistered guard is needed because onCreateView can run again on the same instance
        // when its view is recreated, and EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView(View view) {
        tvShowData = (TextView) view.findViewById(R.id.tv_show_no_data);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.cancel_order_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10L);
        // The adapter starts with an empty list. processData later replaces or extends it, and its
        // getCount is used to tell an empty first page from the end of the data.
        cancelOrderListAdapter = new CancelOrderListAdapter(getActivity(), new ArrayList<CancelOrderBean.DataBean.ResultListBean.RecBean>(), this);
        listView.setAdapter(cancelOrderListAdapter);
        lasttime = date;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarting at page 0 makes processData replace the list rather than append to it.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page advances before the request and is not rolled back on an error or an empty page, so
        // the next pull-up asks for the page after that one.
        page++;
        getInformationData();
    }

    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        String MARKET_ID = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.MARKET_ID);
        OkHttpUtils.get().url("http://api.example:8081/trade/trade/myOrderQuery?")
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("TYPE", "0")
                .addParams("BUY_SELL", "")
                .addParams("ORDER_NO", "")
                .addParams("MARKET_ID", MARKET_ID)//市场ID
                .addParams("COMMODITY_ID", "")//品种id
                .addParams("lastLoadTime", lasttime)//上次加载时间
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback does not know whether a pull-up or a pull-down started the request,
                // so both refresh indicators are stopped.
                if (pullToRefreshListView == null) {
                    return;
                }
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                if (pullToRefreshListView == null) {
                    return;
                }
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                processData(response);
            }
        });
    }

    private void processData(String data) {
        CancelOrderBean cancelOrderBean = parsed(data);
        if (!cancelOrderBean.isSuccess()) {
            // On a logout code the stored SESSION_ID is cleared, so later requests send an empty
            // session, and then TradeUtils.Login is called. Any other failure only shows the
            // server's message.
            if (TradeUtils.isLogOut(cancelOrderBean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
            } else {
                showCusToast(cancelOrderBean.getMessage());
            }
        } else {
            // Ttlrec is compared as the string "0". On a match the whole list is hidden and the
            // no-data text is shown instead.
            if (cancelOrderBean.getData().getResult().getTtlrec().equals("0")) {
                pullToRefreshListView.setVisibility(View.GONE);
                tvShowData.setVisibility(View.VISIBLE);
            } else {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                tvShowData.setVisibility(View.GONE);
                List<CancelOrderBean.DataBean.ResultListBean.RecBean> rec = cancelOrderBean.getData().getResultList().getRec();
                if (rec != null) {
                    // An empty page while rows are already shown means the end was reached: a
                    // toast appears and the existing rows stay. An empty result with no rows hides
                    // the list.
                    if (rec.size() == 0) {
                        if (cancelOrderListAdapter.getCount() != 0) {
                            showCusToast(getResources().getString(R.string.data_no_more));
                        } else {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                    } else {
                        // Page 0 replaces the adapter data, so a refresh drops rows loaded from
                        // later pages. Any other page is appended after them.
                        if (page == 0) {
                            cancelOrderListAdapter.setDataList(rec);
                        } else {
                            cancelOrderListAdapter.addDataList(rec);
                        }
                    }
                }
            }
        }
    }

    private CancelOrderBean parsed(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, CancelOrderBean.class);
    }

    /**
     * The no parameter is captured by the confirm button and passed unchanged to sureCancelOrder
     * as ORDER_NO.
     */
    public void cancelOrderDialog(final String no) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        //设置dialog的宽高
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int width = (int) getActivity().getResources().getDimension(R.dimen.margin_270dp);
        // The dialog width is the margin_270dp dimension unless that would take 90% of the screen
        // or more, in which case it is 75% of the screen. Example: an 810 px dimension on a 720 px
        // screen gives 810 ≥ 648, so the width is 540 px.
        if (width >= 0.9 * screenWidth) {
            attributes.width = (int) (0.75 * screenWidth);
        } else {
            attributes.width = width;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tv_pay_type_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);//标题
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);//内容
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);//关闭
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);//取消
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);//确定
        tv_pay_type_title.setText("提示");
        tv_content.setText("是否进行撤单?");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent here. Its result arrives later in cancelData, after the
                // dialog is gone.
                sureCancelOrder(no);
                dialog.dismiss();
            }
        });
        // This overrides the earlier setCancelable(true), so back press does not close the dialog.
        // Only the close icon, the cancel button or the confirm button dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void sureCancelOrder(String no) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.MARKET_ID);
        OkHttpUtils.get().url("http://api.example:8081/trade/trade/orderwd?")
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("ORDER_NO", no)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                cancelData(response);
            }
        });
    }

    private void cancelData(String data) {
        CancelOrdersBean cancelOrdersBean = cancel(data);
        if (cancelOrdersBean.isSuccess()) {
            showCusToast("撤单成功!");
            // After a successful cancel the list is reloaded from page 0, so it shows the server's
            // current orders.
            page = 0;
            getInformationData();
        } else {
            if (TradeUtils.isLogOut(cancelOrdersBean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                // Unlike processData, a logout response here also finishes the host activity.
                getActivity().finish();
            } else {
                showCusToast(cancelOrdersBean.getMessage());
            }
        }
    }

    private CancelOrdersBean cancel(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, CancelOrdersBean.class);
    }

    /**
     * Reloads page 0 on every call, whether isVisibleToUser is true or false.
     */
    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        page = 0;
        getInformationData();
    }

    @Subscribe
    public void onEventMainThread(BuySaleListEvent b) {
        // Events with any other option value are ignored.
        if (b.option == BuySaleListEvent.MESSAGE) {
            page = 0;
            getInformationData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The fragment keeps receiving events until
        // it is destroyed, even after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
