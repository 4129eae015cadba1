/*
 * Shows the user's own listed goods as a paged pull-to-refresh list that can be filtered by trade
 * state through a bottom dialog. The fields page, type and lasttime are shared by every load path.
 * Pull-down, onResume, a filter choice and a successful delete each reset page to 0, and pull-up
 * increments it. Every path then calls getData, which sends an asynchronous GET with the stored
 * trade id, TOKEN, state filter, lastLoadTime, page and size. processData replaces the adapter's
 * rows for page 0, appends them for later pages and rolls page back when a page comes back empty.
 * A non-success response whose code TradeUtils.xhIsLogin accepts clears the stored trade
 * credentials and closes this screen and MyInfoActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyGoodDataBean;
import com.brilaria.yumi.apps.adapter.MyGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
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

/**
 * 我的挂货的列表 state商品交易状态：0完成 1待确认 2失败
 */
public class MyGoodsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase
        .OnRefreshListener<ListView> {
    private LinearLayout llBack, llSelect;
    private TextView tvNoData, tvStateName;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    MyGoodsListAdapter myGoodsListAdapter;
    /**
     * Zero-based page index sent as "page". 0 makes processData replace the list, and higher
     * values append to it.
     */
    private int page = 0;
    /**
     * State filter sent as "state". It is "" for all orders and "0", "1" or "2" for the three
     * options in the dialog.
     */
    private String type = "";
    /**
     * The date and time run together with no separator between day and hour.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Captured once when the activity is constructed. Nothing in this class reassigns lasttime
     * afterwards, so every request sends this same lastLoadTime.
     */
    private String date = sdf.format(new Date());
    /**
     * Rows requested per page.
     */
    private int size = 15;
    private String lasttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvStateName = (TextView) findViewById(R.id.tv_search_name);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSelect.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        //自动刷新
        pullToRefreshListView.doPullRefreshing(true, 10);

        // The adapter also receives this activity, so it can reach public methods such as
        // DeleteGood and showTips.
        myGoodsListAdapter = new MyGoodsListAdapter(MyGoodsActivity.this, new ArrayList<MyGoodDataBean.DataBean
                .ContentBean>(), this);

        listView.setAdapter(myGoodsListAdapter);
        lasttime = date;
    }

    private void getData(String type) {


        // The creating user is the stored XHTRADEID, while the token comes from the TOKEN key.
        String tradeId = SharedPreferencesUtil.getinstance(MyGoodsActivity.this).getString(SharedPreferencesUtil
                .XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(MyGoodsActivity.this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.get()
                .url("http://spot.example:8085/spot/commodity/list?")
                .addParams("createUser", tradeId)
                .addParams("token", token)
                .addParams("state", type)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes a pull-up increment so the next pull-up asks for the same page
                        // again. For example, a failure on page 2 sets page back to 1, and the
                        // next pull-up retries 2. The guard keeps page at 0 or above.
                        if (page > 0) {
                            page--;
                        }
                        // Both completion calls are made because the same handler serves pull-down
                        // and pull-up loads.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh indicators are stopped before parsing, so they stop even if
                        // processData fails.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();

                        processData(response);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_select) {
            showStateCode();
        }
    }

    /**
     * Builds a full-width bottom dialog 230dp high with four filter options. Each option sets the
     * header label, dismisses the dialog, clears the adapter, resets page to 0, stores the new
     * filter in type and reloads.
     */
    private void showStateCode() {


        View dialogView = LayoutInflater.from(MyGoodsActivity.this).inflate(R.layout.select_state, null);
        final Dialog dialog = new Dialog(MyGoodsActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        // The 230dp height is converted with the screen density, for example 690 px at a density
        // of 3.0.
        lp.height = dip2px(this, 230);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are applied before show so the dialog opens at its final size and
        // position.
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvAll, tvStateOne, tvStateTwo, tvStateThree;
        tvAll = (TextView) dialog.findViewById(R.id.tv_all);
        tvStateOne = (TextView) dialog.findViewById(R.id.tv_state_one);
        tvStateTwo = (TextView) dialog.findViewById(R.id.tv_state_two);
        tvStateThree = (TextView) dialog.findViewById(R.id.tv_state_three);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("全部订单");
                dialog.dismiss();

                // Clearing first means rows from the previous filter do not stay visible while the
                // new request is in flight. Clearing also lets an empty result show the no-data
                // view.
                myGoodsListAdapter.clear();
                page = 0;
                type = "";
                getData(type);


            }
        });

        tvStateOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("已成交");
                dialog.dismiss();
                myGoodsListAdapter.clear();
                page = 0;
                type = "0";
                getData(type);

            }
        });

        tvStateTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("未成交");
                dialog.dismiss();
                myGoodsListAdapter.clear();
                page = 0;
                type = "1";
                getData(type);

            }
        });

        tvStateThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("已失效");
                dialog.dismiss();
                myGoodsListAdapter.clear();
                page = 0;
                type = "2";
                getData(type);

            }
        });


    }

    /**
     * A null content list leaves the views untouched. An empty page rolls page back and then
     * either shows a "no more data" toast when rows are already listed, or hides the list and
     * shows tvNoData.
     */
    private void processData(String json) {

        MyGoodDataBean bean = myGoodDataBean(json);
        if (bean.isSuccess() == true) {
            List<MyGoodDataBean.DataBean.ContentBean> list = bean.getData().getContent();
            if (list != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if (list.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // After a filter change or delete the adapter was cleared, so an empty first
                    // page lands in the no-data branch.
                    if (myGoodsListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);


                    // Page 0 covers pull-down, resume, filter and post-delete loads, all of which
                    // replace the list. Later pages come only from pull-up and are appended.
                    if (page == 0) {
                        myGoodsListAdapter.setDataList(list);
                    } else {
                        myGoodsListAdapter.addDataList(list);
                    }

                }
            }

        } else {
            // A code that xhIsLogin accepts is treated as an expired login. The three trade keys
            // are set to empty strings, and MyInfoActivity is finished through its static instance
            // before this activity closes.
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(MyGoodsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(MyGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(MyGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                if (MyInfoActivity.instance != null) {
                    MyInfoActivity.instance.finish();
                }
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }
    }

    public void showTips() {
        showCusToast("该订单不可修改!");
    }

    /**
     * Shows the loading dialog and then asks the server to delete the good with this id, using the
     * TRADETOKEN key. A network error hides the dialog and shows a failure toast, and a response
     * goes to resultData.
     */
    public void DeleteGood(String id) {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(MyGoodsActivity.this).getString(SharedPreferencesUtil
                .TRADETOKEN);
        OkHttpUtils.get()
                .url("http://spot.example:8085/spot/commodity/delete?")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("删除失败!");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });

    }

    /**
     * The loading dialog is hidden on both outcomes. On success the list is cleared and page 0 is
     * reloaded with the current filter, so the deleted row disappears.
     */
    private void resultData(String response) {
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess() == true) {
            hideNetLoadingProgressDialog();
            showCusToast("删除成功!");
            myGoodsListAdapter.clear();
            page = 0;
            getData(type);

        } else {
            hideNetLoadingProgressDialog();
            showCusToast(bean.getMessage());
        }


    }


    /**
     * Converts dip to whole pixels with the display metrics of the given context, truncating any
     * fraction.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
                .getDisplayMetrics());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes processData replace the rows instead of appending them.
        page = 0;
        getData(type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request, and onError or an empty result rolls it back.
        page++;
        getData(type);
    }

    private MyGoodDataBean myGoodDataBean(String json) {
        MyGoodDataBean bean = new Gson().fromJson(json, MyGoodDataBean.class);
        return bean;
    }

    private CommResultBean commResultBean(String json) {
        CommResultBean bean = new Gson().fromJson(json, CommResultBean.class);
        return bean;
    }

    /**
     * Each return to the foreground reloads the first page with the current filter and replaces
     * the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        getData(type);
    }
}
