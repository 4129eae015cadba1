/*
 * Shows a paged list of price records for one item id passed in the launching Intent, filtered by
 * a start date, an end date and an area. On creation it wires the filter views, builds two date
 * pickers and loads today's records. The query button checks the chosen dates and reloads from
 * page 0, and pulling up fetches the next page with the same filters. Both load paths send the
 * same GET parameters and hand the response to processData, which replaces the rows on page 0,
 * appends them otherwise, or shows the empty view. Two server error codes open dialogs that leave
 * this screen for membership pages.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.adapter.VipDataPriceListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VipDataPriceListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class VipDataPriceActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Zero-based page index sent with every request; a query resets it to 0 and each pull-up
     * raises it, and processData reads it to choose between replacing and appending rows.
     */
    private int page = 0;
    private int size = 10;
    /**
     * Set once in initView and sent unchanged as lastLoadTime on every request, so all pages share
     * one load moment.
     */
    private String lasttime;
    private VipDataPriceListAdapter dataPriceListAdapter;
    private TextView noData;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvArea;
    private LinearLayout tvQuery;
    private String id;
    /**
     * The pattern has no separator between date and hour, so the formatted timestamp runs the two
     * together.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Parses the picked dates in onClick; the labels hold this yyyy-MM-dd form because the picker
     * callbacks keep only the date part.
     */
    private SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
    private String date = sdf.format(new Date());
    /**
     * Today's date, fixed when the activity object is created; used as both start and end for the
     * first load and as the fallback for an unpicked date on pull-up.
     */
    private String date2 = sdfs.format(new Date());
    private int lastVisibleItem;
    private String strTime;
    private String endTime;
    private String area;
    private ImageView llBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_data_price);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 is the area list started from onClick; a cancelled pick leaves the label
        // alone, and a result without data resets it to the all-areas text, which the loaders send
        // as an empty area filter.
        if (requestCode == 999 && resultCode != RESULT_CANCELED) {
            if (data == null) {
                tvArea.setText("全部地区");
            } else {
                String value = data.getStringExtra("name");
                tvArea.setText(value);
            }
        }
    }

    private void initView() {
        noData = this.findViewById(R.id.tv_no_data);
        llBack = this.findViewById(R.id.iv_vip_price_back);
        tvStartTime = this.findViewById(R.id.tv_start_time);
        tvEndTime = this.findViewById(R.id.tv_end_time);
        tvArea = this.findViewById(R.id.tv_area);
        tvQuery = this.findViewById(R.id.tv_query);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvQuery.setOnClickListener(this);
        llBack.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.price_list_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        // Both pull directions are enabled, but only pull-up loads data; pull-down just closes the
        // indicators.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // The adapter starts empty; a query clears its list before reloading.
        dataPriceListAdapter = new VipDataPriceListAdapter(VipDataPriceActivity.this, new ArrayList<>());
        listView.setAdapter(dataPriceListAdapter);
        // lasttime must be set before getDefData, which sends it.
        lasttime = date;
        // The pickers must exist before any click on the date labels can show them.
        initDatePicker();
        getDefData();
    }

    /**
     * First load: page is still 0 here, and date2 is sent as both start and end, so only today's
     * records are asked for, filtered by the area label's current text.
     */
    private void getDefData() {
        String token = SharedPreferencesUtil.getinstance(VipDataPriceActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String area=tvArea.getText().toString();
        // The all-areas label is sent as an empty title parameter.
        if (area.equals("全部地区")){
            area="";
        }
        id = getIntent().getStringExtra("id");
        // The id is part of the path; token comes from shared preferences and the other filters go
        // as query parameters.
        OkHttpUtils.get().url("http://api.vipprice.example:8082/api/vip/info/" + id + "?").addParams("token", token).addParams("title", area).addParams("lastLoadTime", lasttime).addParams("startTime", date2).
                addParams("endTime", date2).addParams("page", page + "").addParams("size", size + "").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only stops both refresh indicators; the list keeps its
                        // rows and no message is shown.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);
                    }
                });
    }

    private CustomDatePicker datePickerStart;
    private CustomDatePicker datePickerEnd;

    /**
     * Both pickers accept any day from 2000-01-01 up to the current minute, with hours and minutes
     * hidden. The labels are reset to placeholder texts that onClick and onPullUpToRefresh compare
     * against to detect an unpicked date.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
        tvStartTime.setText("开始时间");
        tvEndTime.setText("结束时间");
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "date time"; only the part before the space is kept, giving
                // the yyyy-MM-dd form that sdfs later parses.
                tvStartTime.setText(time.split(" ")[0]);
            }
        }, "2000-01-01 00:00", now, "请选择开始时间"); // 创建日期时间选择器
        datePickerStart.showSpecificTime(false); // 不显示时和分
        datePickerStart.setIsLoop(false); // 不允许循环滚动
        datePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvEndTime.setText(time.split(" ")[0]);
            }
        }, "2000-01-01 00:00", now, "请选择结束时间"); // 创建日期时间选择器
        datePickerEnd.showSpecificTime(false); // 不显示时和分
        datePickerEnd.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vip_price_back:
                finish();
                break;
            case R.id.tv_start_time:
                // 日期格式为yyyy-MM-dd HH:mm
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String now = sdf.format(new Date());
                // The picker opens on today's date; the time part of the formatted now is dropped.
                datePickerStart.show(now.split(" ")[0]);
                break;
            case R.id.tv_end_time:
                // 日期格式为yyyy-MM-dd HH:mm
                SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String nows = sdfd.format(new Date());
                datePickerEnd.show(nows.split(" ")[0]);
                break;
            case R.id.tv_area:
                // The chosen area returns through onActivityResult under request code 999.
                Intent intent2 = new Intent(VipDataPriceActivity.this, AreaListActivity.class);
                id = getIntent().getStringExtra("id");
                intent2.putExtra("id", id);
                startActivityForResult(intent2, 999);
                break;
            case R.id.tv_query:
                // Rows are cleared before the inputs are checked, so they are dropped even when
                // the checks below stop the query.
                if (dataPriceListAdapter.getList().size() > 0) {
                    dataPriceListAdapter.getList().clear();
                }
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                String area = tvArea.getText().toString();
                id = getIntent().getStringExtra("id");
                // The placeholder text still showing means no date was picked.
                if (startTime.equals("开始时间")) {
                    showCusToast("请选择开始时间");
                    return;
                }
                if (endTime.equals("结束时间")) {
                    showCusToast("请选择结束时间");
                    return;
                }
                try {
                    Date startDate = sdfs.parse(startTime);
                    Date endDate = sdfs.parse(endTime);
                    // Both dates parse to midnight, so whole days are compared: a start on the 5th
                    // and an end on the 4th of the same month is rejected, while equal dates pass
                    // and ask for one day.
                    if (endDate.getTime() < startDate.getTime()) {
                        showCusToast("结束时间小于开始时间");
                        return;
                    }
                    if (endDate.getTime() > startDate.getTime() || endDate.getTime() == startDate.getTime()) {
                        // Reached whenever end is on or after start. page is reset before getData
                        // because the request reads the field when it is built, and page 0 makes
                        // processData replace rows instead of appending.
                        pullToRefreshListView.doPullRefreshing(true, 500);
                        page = 0;
                        getData(startTime, endTime, area, id);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * No request is made; both indicators are closed so the pulled list snaps back with its rows
     * unchanged.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page advances before the request is sent, so getData asks for the next page and
        // processData appends its rows.
        page++;
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        // Unpicked dates fall back to today, matching the first load; the raw area label is passed
        // and getData turns the all-areas text into an empty filter.
        getData(start.equals("开始时间") ? date2 : start, end.equals("结束时间") ? date2 : end, tvArea.getText().toString(), getIntent().getStringExtra("id"));
    }

    /**
     * Same request and callbacks as getDefData, but with the caller's date range, area and id;
     * page and lasttime are read from the fields.
     */
    private void getData(String strTime, String endTime, String area, String id) {
        String token = SharedPreferencesUtil.getinstance(VipDataPriceActivity.this).getString(SharedPreferencesUtil.TOKEN);
        if (area.equals("全部地区")){
            area="";
        }
        OkHttpUtils.get().url("http://api.vipprice.example:8082/api/vip/info/" + id + "?").addParams("token", token).addParams("title", area).addParams("lastLoadTime", lasttime).addParams("startTime", strTime).
                addParams("endTime", endTime).addParams("page", page + "").addParams("size", size + "").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);
                    }
                });
    }

    private void processData(String data) {
        VipDataPriceListBean dataPriceListBean = vipDataPriceListBeanparsed(data);
        // Gson returns null for an empty body, and nothing changes then; malformed JSON throws
        // from fromJson instead.
        if (dataPriceListBean == null) {
            return;
        }
        // Failure code -2001 opens the dialog whose confirm goes to BindVipActivity, and -2003 the
        // one whose confirm goes to OpenVipActivity; any other failure code is ignored.
        if (!dataPriceListBean.isSuccess()) {
            if (dataPriceListBean.getCode().equals("-2001")) {
                showTips();
            }
            if (dataPriceListBean.getCode().equals("-2003")) {
                showTips2();
            }
        } else {
            List<VipDataPriceListBean.DataBean.ContentBean> list = dataPriceListBean.getData().getContent();
            if (list != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                // An empty page with rows already shown means the end was reached, so only a toast
                // appears. With no rows at all, the empty view replaces the list.
                if (list.size() == 0) {
                    if (dataPriceListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Page 0 replaces the adapter's rows; later pages append to them.
                    if (page == 0) {
                        dataPriceListAdapter.setDataList(list);
                    } else {
                        dataPriceListAdapter.addDataList(list);
                    }
                }
            } else {
                // Missing content shows the empty view, just as an empty first page does.
                pullToRefreshListView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }

    }

    private VipDataPriceListBean vipDataPriceListBeanparsed(String data) {
        Gson gson = new Gson();
        VipDataPriceListBean dataPriceListBean = gson.fromJson(data, VipDataPriceListBean.class);
        return dataPriceListBean;
    }
    /**
     * Builds a dialog sized against the screen width. Its close area only dismisses it, and its
     * confirm opens OpenVipActivity and finishes this screen.
     */
    public void showTips2() {
        final Dialog dialog = new Dialog(VipDataPriceActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_overdue_tips);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWidth = dm.widthPixels;
        int dialogWdthMore = (int) getResources().getDimension(
                R.dimen.margin_270dp);
        // The 270dp width is used unless it reaches 90% of the screen width, in which case 75% of
        // the screen is used. For example, on a 300 px screen where 270dp is 405 px, 405 >= 270
        // gives a width of 225 px.
        if (dialogWdthMore >= windowsWidth * 0.9) {
            params.width = (int) (windowsWidth * 0.75);
        } else {
            params.width = dialogWdthMore;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView version = dialog.findViewById(R.id.tv_upgradeversion);
        TextView name = dialog.findViewById(R.id.tv_upgradecontent);
        RelativeLayout rlClose = dialog.findViewById(R.id.rl_close);
        ImageView ivClose = dialog.findViewById(R.id.btn_cancle);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = dialog.findViewById(R.id.btn_commit);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VipDataPriceActivity.this, OpenVipActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        // This overrides the earlier setCancelable(true), so back press cannot close the dialog;
        // only the close area or confirm can.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Same sizing and buttons as showTips2, but with the unbind layout, and confirm opens
     * BindVipActivity before finishing this screen.
     */
    public void showTips() {
        final Dialog dialog = new Dialog(VipDataPriceActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_unbindvip_tips);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWidth = dm.widthPixels;
        int dialogWdthMore = (int) getResources().getDimension(
                R.dimen.margin_270dp);
        if (dialogWdthMore >= windowsWidth * 0.9) {
            params.width = (int) (windowsWidth * 0.75);
        } else {
            params.width = dialogWdthMore;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView version = dialog.findViewById(R.id.tv_upgradeversion);
        TextView name = dialog.findViewById(R.id.tv_upgradecontent);
        RelativeLayout rlClose = dialog.findViewById(R.id.rl_close);
        ImageView ivClose = dialog.findViewById(R.id.btn_cancle);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = dialog.findViewById(R.id.btn_commit);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VipDataPriceActivity.this, BindVipActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
