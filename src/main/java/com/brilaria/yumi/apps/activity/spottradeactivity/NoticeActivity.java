/*
 * Shows a pull-to-refresh, scroll-paged list of notices and a dialog for reading one. getData
 * sends page, size and the load-time snapshot in date; processData replaces the list for page 0
 * and passes later pages to the adapter without clearing it. The scroll listener raises page when
 * the last row settles into view and the error callback lowers it again. The adapter is given this
 * activity, and showNoticeDialog reports a confirmed notice through sureSendData, whose response
 * is ignored.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.NoticeAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeNoticeBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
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

public class NoticeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlList;
    private LinearLayout llBack;
    private RecyclerView noticeRecyclerView;
    private LinearLayoutManager layoutManager;
    private PullToRefreshLayout noticeList;
    private NoticeAdapter noticeAdapter;
    private TextView tvNoData;
    private int page = 0;
    /**
     * The pattern has no separator between day and hour; this same formatter produces every
     * lastLoadTime value sent.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Load-time snapshot taken once here and resent unchanged with every page, so later pages are
     * asked relative to the same moment; only a pull to refresh renews it.
     */
    private String date = sdf.format(new Date());
    private int size = 15;//获取数据数量
    private int lastVisibleItem;//底部

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, hence before super.onCreate
        // and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notic_act);

        initView();
    }

    private void initView() {
        rlList = findViewById(R.id.rl_list);
        tvNoData = findViewById(R.id.tv_show_no_data);
        noticeRecyclerView = findViewById(R.id.notice_recyclerview);
        noticeList = findViewById(R.id.notice_pulltorefreshlayout);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        //设置 recyclerView 布局方式为竖直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeRecyclerView.setLayoutManager(layoutManager);
        noticeAdapter = new NoticeAdapter(NoticeActivity.this, new ArrayList<TradeNoticeBean.DataBean.ContentBean>(), this);
        noticeRecyclerView.setAdapter(noticeAdapter);
        noticeRecyclerView.setNestedScrollingEnabled(false);
        noticeList.setCanRefresh(true);
        // The layout's own load-more is off; further pages are fetched by the scroll listener
        // below.
        noticeList.setCanLoadMore(false);
        noticeRecyclerView.getRecycledViewPool().clear();

        noticeRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check below needs both the idle state and the adapter's final position as
                // lastVisibleItem, e.g. item count 16 and last visible position 15; dragging or
                // settling never triggers it.
                super.onScrollStateChanged(recyclerView, newState);
                // scrolled to the last item: show the loading footer and fetch the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == noticeAdapter.getItemCount()) {
                    noticeAdapter.changeMoreStatus(1);
                    // page is raised before the request; onError lowers it again so the next
                    // attempt asks for the same page.
                    page++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        noticeList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Restarts from page 0 with a fresh load time and an emptied adapter, so rows are
                // missing until the response arrives; finishRefresh runs right away without
                // waiting for it.
                page = 0;
                date = "";
                date = sdf.format(new Date());
                noticeAdapter.clear();
                noticeRecyclerView.getRecycledViewPool().clear();
                getData();
                noticeList.finishRefresh();
            }

            @Override
            public void loadMore() {
                // Load-more is disabled on this layout, so only its indicator is closed.
                noticeList.finishLoadMore();
            }

        });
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

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(NoticeActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.trade-service.example:8082/api/notice/noticeTrade?")
                .addParams("trader_id", TradeUtils.TradeId())
                .addParams("token", token)
                .addParams("lastLoadTime", date)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Resets the adapter's footer state; e.g. a failed page 2 rolls page back to 1,
                // while page 0 stays 0.
                noticeAdapter.changeMoreStatus(0);
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }

    private void processData(String response) {
        TradeNoticeBean bean = parsed(response);
        // With no content in the parsed response only the footer is reset; rows and visibility
        // stay as they were.
        if (bean == null || bean.getData() == null || bean.getData().getContent() == null) {
            noticeAdapter.changeMoreStatus(0);
            return;
        }
        List<TradeNoticeBean.DataBean.ContentBean> content = bean.getData().getContent();
        int size = content.size();
        // An empty page keeps the current rows and shows the no-more-data toast when the adapter
        // already has items; with none, the no-data text replaces the list.
        if (size == 0) {
            noticeAdapter.changeMoreStatus(0);
            tvNoData.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            if (noticeAdapter.getCount() != 0) {
                showCusToast(getResources().getString(R.string.data_no_more));
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                rlList.setVisibility(View.GONE);
            }
        } else {
            rlList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // For page 0 the list is rebuilt unless it looks unchanged: same first id as the
            // adapter's first row and same row count. E.g. 15 shown and 15 received with matching
            // first ids keeps the rows; 14 received with matching ids still reloads.
            if (page == 0) {
                boolean isLoad = true;
                int count = noticeAdapter.getCount();
                TradeNoticeBean.DataBean.ContentBean last = null;
                if (count > 0) {
                    last = noticeAdapter.getGoodsList().get(0);
                }
                if (last != null && content.size() > 0) {
                    // When the adapter already has rows and the new first row has no id, the
                    // response is dropped without touching the list.
                    if (TextUtils.isEmpty(content.get(0).getId())) {
                        return;
                    }
                    if (content.get(0).getId().equals(last.getId())) {
                        isLoad = false;
                    }
                }
                if (isLoad || count != content.size()) {
                    noticeAdapter.clear();
                    noticeAdapter.setDataList(content);
                }
            } else {
                // Unlike page 0 the adapter is not cleared here, so the existing rows stay when
                // this page is passed to setDataList.
                noticeAdapter.changeMoreStatus(0);
                noticeAdapter.setDataList(content);
            }
        }
    }

    private TradeNoticeBean parsed(String json) {
        return new Gson().fromJson(json, TradeNoticeBean.class);
    }

    /**
     * 显示公告dialog
     */
    public void showNoticeDialog(String str, String text, final String id, final int position) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.list_notice);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = (int) getResources().getDimension(R.dimen.margin_270dp);
        // The 270dp width is kept unless it reaches 90% of the screen, then 75% is used; e.g. a
        // 720 px screen at density 3 gives 810 px, at least 648, so 540 px.
        if (width >= screenWidth * 0.9) {
            width = (int) (screenWidth * 0.75);
        }
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView content = dialog.findViewById(R.id.tv_content);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        Button sure = dialog.findViewById(R.id.btn_sure);
        title.setText(str);
        content.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closing does not wait for the asynchronous report sent just before it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知服务端接口已经查看
                sureSendData(id, position);
                dialog.dismiss();
            }
        });
        // This later call wins over setCancelable(true) above: back press and outside touch do not
        // close the dialog, only the cancel icon or the confirm button.
        dialog.setCancelable(false);
        dialog.show();
    }

    //通知服务端已查看
    private void sureSendData(String id, int pos) {
        String token = SharedPreferencesUtil.getinstance(NoticeActivity.this).getString(SharedPreferencesUtil.TOKEN);
        // Both callbacks are empty, so success and failure alike leave the list unchanged.
        OkHttpUtils.get().url("http://api.trade-service.example:8082/api/notice/nonticeTradeRecord?")
                .addParams("trader_id", TradeUtils.TradeId())
                .addParams("notice_id", id)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
