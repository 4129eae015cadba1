/*
 * Lists the current trader's buy-back applications in a paged, pull-to-refresh list, and lets the
 * user delete an application or agree to one. getData posts the trader id, token, fixed timestamp,
 * page and size; processData empties the adapter on page 0 and then replaces or appends rows.
 * Agreeing takes two requests. aggreApply fetches the contract detail, getResultData shows a
 * confirmation dialog built from that detail and the passed values, and its confirm button calls
 * applyData to post the deal. Deleting shows its own confirmation dialog before DelApply posts the
 * delete. After either action succeeds, page is reset to 0 and the list is reloaded.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ApplyBackListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ApplyBackBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractDetailBeanTwo;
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

public class ApplyBackActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    ApplyBackListAdapter applyBackListAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");// 设置日期格式
    /**
     * Formatted once per activity instance; every list and detail request sends this same value as
     * lastLoadTime.
     */
    private String date = sdf.format(new Date());
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private LinearLayout llBack;
    private TextView tvNoData;
    private String lasttime;
    /**
     * Zero-based page index shared by the list requests and the contract-detail request. 0 means
     * clear and replace the rows, any higher value means append.
     */
    private int page = 0;
    private int size = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_back);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        getData();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.contract_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts empty and also receives this activity.
        applyBackListAdapter = new ApplyBackListAdapter(ApplyBackActivity.this, new ArrayList<ApplyBackBean.DataBean.ContentBean>(), ApplyBackActivity.this);
        listView.setAdapter(applyBackListAdapter);
        // lasttime must be set before the getData call that follows, or lastLoadTime would be sent
        // as null.
        lasttime = date;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /*
     * 申请回购同意
     * */
    public void aggreApply(final String id, String price, final String num, final String no, final String codeid) {
        getContractData(id, no, price, num, codeid);
    }

    /*
     * 取消申请
     * */
    public void delDaliog(final String no) {
        View view = LayoutInflater.from(ApplyBackActivity.this).inflate(R.layout.del_apply_dialog, null);
        final Dialog dialog = new Dialog(ApplyBackActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        final Rect rect = new Rect();
        final View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The width is 300dp turned into pixels. It only takes effect once the edited attributes
        // are written back by setAttributes below.
        wl.width = dip2px(this, 300);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is closed by DelApply in both its callbacks.
                showNetLoadingProgressDialog(null);
                DelApply(no, dialog);
            }
        });
    }

    /**
     * On any server reply the confirmation dialog is dismissed. On success the list reloads from
     * page 0; on a network error the dialog stays open.
     */
    private void DelApply(String no, final Dialog dialog) {
        String token = SharedPreferencesUtil.getinstance(ApplyBackActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.trade.example:8085/spot/commodityBack/delete?")
                .addParams("token", token)
                .addParams("id", no)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean resultBean = commResultBean(response);
                        hideNetLoadingProgressDialog();
                        if (resultBean.isSuccess()) {
                            dialog.dismiss();
                            showCusToast("删除成功");
                            // Resetting page makes processData clear the adapter, so the deleted
                            // row disappears even if the reply has no rows.
                            page = 0;
                            getData();
                        } else {
                            dialog.dismiss();
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    /*
     * 获取合约信息
     * */
    private void getContractData(final String ids, String no, final String price, final String num, final String codeid) {
        String token = SharedPreferencesUtil.getinstance(ApplyBackActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // A GET request whose "id" is the contract id; the current page, size and timestamp are
        // sent as well.
        OkHttpUtils.get().url("http://spot.trade.example:8085/spot/contract/getDetail?")
                .addParams("token", token)
                .addParams("id", no)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; no confirmation dialog is opened.
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getResultData(ids, response, price, num, codeid);
                    }
                });
    }

    /**
     * The dialog is built only when the detail reply succeeds; a failed reply shows nothing.
     */
    private void getResultData(final String id, String response, String price, String num, String codeid) {
        ContractDetailBeanTwo contractDetailBeanTwo = contractDetailBeanTwo(response);
        if (contractDetailBeanTwo.isSuccess()) {
            View view = LayoutInflater.from(this).inflate(R.layout.aggre_apply_dialog, null);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            final Rect rect = new Rect();
            final View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            wl.width = dip2px(this, 300);

            TextView tvCode = (TextView) dialog.findViewById(R.id.tv_code);
            LinearLayout llCode = (LinearLayout) dialog.findViewById(R.id.ll_code);
            TextView tvName = (TextView) dialog.findViewById(R.id.tv_price_name);
            TextView tvJhjg = (TextView) dialog.findViewById(R.id.tv_jhjg);
            TextView tvSpsl = (TextView) dialog.findViewById(R.id.tv_spsl);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
            TextView tvContractNum = (TextView) dialog.findViewById(R.id.tv_create);
            TextView backPrice = (TextView) dialog.findViewById(R.id.back_price);
            TextView backNum = (TextView) dialog.findViewById(R.id.back_num);
            window.setWindowAnimations(R.style.my_bottom_dialog_anim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(wl);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Type "0" hides the code row and labels the price as a delivery price. Any other type
            // shows the contract code and labels it a basis quote.
            if (contractDetailBeanTwo.getData().getType().equals("0")) {
                llCode.setVisibility(View.GONE);
                tvName.setText("交货价格:");
                tvCode.setText("");
            } else {
                llCode.setVisibility(View.VISIBLE);
                tvName.setText("基差报价:");
                tvCode.setText(contractDetailBeanTwo.getData().getCode());
            }
            // The delivery price comes from the contract detail. The quantity passed in is shown
            // twice, as the goods quantity and the buy-back quantity, each with a per-ton unit.
            tvJhjg.setText(contractDetailBeanTwo.getData().getDeliveryPrice() + "元/吨");
            tvSpsl.setText(num + "吨");
            tvContractNum.setText(codeid);
            backPrice.setText(price + "元/吨");
            backNum.setText(num + "吨");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNetLoadingProgressDialog(null);
                    // id is the application id from aggreApply; applyData sends it as
                    // backCommodityId.
                    applyData(id, dialog);

                }
            });
        }
    }

    /**
     * 获取申请回购数据
     */
    private void getData() {
        // The trader id is sent as the participant, so only this trader's applications come back.
        String xhtradeid = SharedPreferencesUtil.getinstance(ApplyBackActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        String xhtradetoken = SharedPreferencesUtil.getinstance(ApplyBackActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.trade.example:8085/spot/commodityBack/list?")
                .addParams("participant", xhtradeid)
                .addParams("token", xhtradetoken)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes a pull-up's page increment so the next pull-up asks for the same
                        // page again. For example, a failed load of page 2 sets page back to 1,
                        // and the next pull-up requests 2 again. Page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Ends the pull-up indicator; processData then ends both indicators again.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        processData(response);
                    }
                });
    }

    /**
     * 处理数据
     *
     * @param response
     */
    private void processData(String response) {
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        ApplyBackBean applyBackBean = applyBackBean(response);
        if (!applyBackBean.isSuccess()) {
            if (TradeUtils.isLogOut(applyBackBean.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else if (TradeUtils.xhIsLogin(applyBackBean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(applyBackBean.getMessage().toString());
            }
        } else {
            List<ApplyBackBean.DataBean.ContentBean> adata = applyBackBean.getData().getContent();
            // The adapter is cleared on page 0 before the rows are checked, so a reload after a
            // delete or deal drops old rows even when the new page is empty.
            if (page == 0) {
                applyBackListAdapter.clear();
            }
            if (adata != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // An empty page only switches to the no-data view when the adapter holds no rows;
                // an empty later page leaves the list as it is, with no toast.
                if (adata.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (applyBackListAdapter.getCount() == 0) {
                        pullToRefreshListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // page 0 replaces the rows and later pages append them. With 15-row pages,
                    // page 1 brings the list up to 30 rows.
                    if (page == 0) {
                        applyBackListAdapter.setDataList(adata);
                    } else {
                        applyBackListAdapter.addDataList(adata);
                    }
                }
            }
        }
    }

    /*
     * 同意申请回购
     * */
    public void applyData(String cid, final Dialog dialog) {
        // On a network error the progress and confirmation dialogs are both closed. If the server
        // rejects the deal, only the message is shown and the confirmation dialog stays open.
        String xhtradetoken = SharedPreferencesUtil.getinstance(ApplyBackActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.trade.example:8085/spot/commodityBack/buyBackDeal?")
                .addParams("token", xhtradetoken)
                .addParams("backCommodityId", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        dialog.dismiss();
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean resultBean = commResultBean(response);
                        hideNetLoadingProgressDialog();
                        if (resultBean.isSuccess()) {
                            dialog.dismiss();
                            showCusToast("回购成功");
                            dialog.dismiss();
                            // Reloading from page 0 refreshes the list after the deal.
                            page = 0;
                            getData();
                        } else {
                            showCusToast(resultBean.getMessage());
                        }
                    }
                });
    }

    /*
     * dp转像素
     * */
    private int dip2px(Context context, float dpValue) {
        // Example: 300dp on a screen with density 2.0 gives 600.0, which the cast truncates to 600
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from the first page, so processData clears and replaces the rows.
        page = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page; if that request fails, onError steps page back again.
        page = page + 1;
        getData();
    }

    /**
     * A new Gson parser is made on each call; the same holds for the two parsers below.
     */
    private ApplyBackBean applyBackBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ApplyBackBean.class);
    }

    private CommResultBean commResultBean(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, CommResultBean.class);
    }

    private ContractDetailBeanTwo contractDetailBeanTwo(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ContractDetailBeanTwo.class);
    }
}
