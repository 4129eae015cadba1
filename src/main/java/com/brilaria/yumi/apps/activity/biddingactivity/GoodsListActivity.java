/*
 * Loads the bidding products for one trade type from the server, groups them by bid time, and
 * shows each group in an expandable list with every group kept open. onCreate reads the "type"
 * extra, builds the views and calls getData; the response goes to resultData, which groups the
 * items in the order they first appear and hands the groups to ComGoodsListAdapter. The field
 * state records whether the last successful load returned items, and the download button checks it
 * before opening a download URL with an external viewer. attenData and attenCancelData post
 * attention edits and, on a success result, reload through getData. showDetailDialog turns a JSON
 * array into a header line plus a scrolling list in a dialog.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.ComGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.BidProductListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.GoodsDealAllBean;
import com.brilaria.yumi.apps.bean.GoodsDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品清单
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView myExpandableListView;
    private LinearLayout llBack;
    private PullToRefreshLayout pullToRefreshLayout;
    private TextView tvTime;
    /**
     * Holds "none" until a successful load returns at least one item, then "have"; a later
     * successful but empty load sets it back to "none". Failed or non-success responses leave it
     * unchanged, and onClick compares only against "none".
     */
    private String state = "none";
    private ComGoodsListAdapter comGoodsListAdapter;
    private int page;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String tokens;
    private RelativeLayout downLoad;
    /**
     * Set from the intent's "type" extra and null if the extra is absent; sent as the "type" value
     * of the list request and the download URL, and given to the adapter.
     */
    private String tradeType;
    private TextView tvNoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));//修改状态栏颜色
        // Must run before initView, because the adapter built there receives tradeType; reading it
        // afterwards would give the adapter null.
        tradeType = getIntent().getStringExtra("type");
        initView();
        // The request is asynchronous, so the list stays empty until resultData fills the adapter.
        getData();
        tokens = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.TOKEN);
    }

    private void initView() {
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        downLoad = (RelativeLayout) findViewById(R.id.rl_download);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        myExpandableListView = (ExpandableListView)findViewById(R.id.goods_list);
        // Returning true consumes group taps, so a user cannot collapse a group; with the
        // expandGroup loop in resultData this keeps all groups open.
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Returning true consumes child taps, so a tap on a row has no effect here.
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);
        // Pull-to-refresh and load-more are both turned off, which is why the listener below has
        // empty bodies.
        pullToRefreshLayout.setCanRefresh(false);
        pullToRefreshLayout.setCanLoadMore(false);
        downLoad.setOnClickListener(this);
        // Starts with an empty outer list; resultData later replaces its contents through clear
        // and setDataList.
        comGoodsListAdapter = new ComGoodsListAdapter(this, new ArrayList<List<GoodsDealAllBean.AllBean>>(),GoodsListActivity.this,tradeType);
        myExpandableListView.setAdapter(comGoodsListAdapter);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;


            case R.id.rl_download:
                // state is still "none" while the first request is in flight, so a tap then shows
                // the no-list toast.
                if (state.equals("none")) {
                    showCusToast("暂无商品清单!");
                } else {
                    // Reads the token again at tap time instead of using the field, so a token
                    // stored after onCreate is used.
                    String tokens = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.TOKEN);
                    String baseUrl = "http://console.trade.example:8086/bid/product/download?type=" + tradeType + "&token=" + tokens + ".xls";
                    Intent intent = new Intent();
                    // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
                    // ActivityNotFoundException if no app can handle it.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(baseUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * Expects value to be a JSON array of GoodsDetailBean. The first element supplies the header
     * number, and the remaining elements become the list rows.
     */
    public void showDetailDialog(String value) {
        Type listType = new TypeToken<List<GoodsDetailBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<GoodsDetailBean> goodsDetailBean = gson.fromJson(value, listType);
        // Gson returns null for null input; an empty list is used instead, so the subList call
        // below still works.
        if (goodsDetailBean == null) {
            goodsDetailBean = new ArrayList<>();
        }
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View dialogView = View.inflate(this, R.layout.goods_detail_dialog, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        LinearLayout llClose = (LinearLayout) dialogView.findViewById(R.id.ll_back);
        TextView tvNo = (TextView) dialogView.findViewById(R.id.tv_no);
        // On an empty list get(0) throws, and the catch leaves tvNo with its layout text.
        try {
            tvNo.setText("标的号:  " + goodsDetailBean.get(0).getKeyValue());
        } catch (Exception e) {

        }

        RecyclerView lv = (RecyclerView) dialogView.findViewById(R.id.goods_detail_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Math.min keeps the start index valid. With 4 elements the view is subList(1, 4), so 3
        // rows appear; with 0 elements it is subList(0, 0), so no rows appear. The adapter holds
        // this view, which is backed by the parsed list.
        lv.setAdapter(new MyAdapter(goodsDetailBean.subList(Math.min(1, goodsDetailBean.size()), goodsDetailBean.size()), GoodsListActivity.this));
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // Taps outside do not dismiss the dialog; the close area and cancel text both call
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }


    /**
     * Shows one text row per detail element, with the title and a colored value.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<GoodsDetailBean> goodsList;
        private Context context;

        public MyAdapter(List<GoodsDetailBean> goodsDetailBean, Context context) {
            this.context = context;
            this.goodsList = goodsDetailBean;
        }

        //初始化ViewHolder
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout_* attributes on the item's root view are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.goods_detail_item, null);
            return new MyViewHolder(view);
        }

        //绑定数据
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_e));
            // An empty or null value shows only "title:" without color.
            if (TextUtils.isEmpty(goodsList.get(position).getKeyValue())) {
                holder.tvTitle.setText(goodsList.get(position).getKeyTitle() + ":");
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(goodsList.get(position).getKeyTitle() + ":" + goodsList.get(position).getKeyValue());
                // The span starts just after the colon and runs to the end, so only the value is
                // red. For example, title "品种" (2 chars) and value "玉米" give "品种:玉米" of length 5,
                // and the span covers index 3 to 5.
                spannableStringBuilder.setSpan(foregroundColorSpan, goodsList.get(position).getKeyTitle().length() + 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvTitle.setText(spannableStringBuilder);
            }

        }


        //返回条目总数
        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_pay_type_title);
            }

        }
    }

    /**
     * Sends nothing unless WindowPermissionCheck.checkPermission returns true. On a success
     * result, result shows a toast and reloads the list.
     */
    public void attenData(String codeId) {
        if (WindowPermissionCheck.checkPermission(this)){
            String tokens = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.TOKEN);
            String uid = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.UID);
            OkHttpUtils.post()
                    .url("http://console.trade.example:8086/bid/productAttention/edit?")
                    .addParams("token", tokens)
                    .addParams("createUser", uid)
                    .addParams("codeID", codeId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            showCusToast("网络异常,请稍后重试!");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            result(response);
                        }
                    });
        }

    }

    /**
     * Posts to the same edit endpoint as attenData, but passes the argument as both codeID and id,
     * and makes no permission check. resultCancel handles the response.
     */
    public void attenCancelData(String id) {
        String tokens = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String uid = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.UID);
        OkHttpUtils.post()
                .url("http://console.trade.example:8086/bid/productAttention/edit?")
                .addParams("token", tokens)
                .addParams("createUser", uid)
                .addParams("codeID",id)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultCancel(response);
                    }
                });
    }


    private void resultCancel(String response) {
        // Only a success result gives a toast and a reload; a non-success result shows nothing.
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("取消关注成功!");
            getData();
        }
    }

    private void result(String response) {
        // Same handling as resultCancel, with the follow-up message instead.
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("关注成功!");
            getData();
        }
    }


    /**
     * Reads the token and uid on each call, so values stored since the last call are used. A
     * network error only shows a toast and leaves the current list as it is.
     */
    private void getData() {
        String tokens = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String uid = SharedPreferencesUtil.getinstance(GoodsListActivity.this).getString(SharedPreferencesUtil.UID);
        OkHttpUtils.post()
                .url("http://console.trade.example:8086/bid/product?")
                .addParams("token", tokens)
                .addParams("createUser", uid)
                .addParams("type", tradeType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });

    }

    private void resultData(String response) {
        BidProductListBean bidProductListBean = bidProductListBean(response);
        // A non-success response changes neither the state nor the views.
        if (bidProductListBean.isSuccess()) {
            List<BidProductListBean.DataBean.ContentBean> contentBeanList = bidProductListBean.getData().getContent();
            if (contentBeanList == null || contentBeanList.size() == 0) {
                // The empty case hides the list and shows the no-data text but does not clear the
                // adapter.
                state = "none";
                myExpandableListView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                state = "have";
                // The header date is taken from the first item in server order.
                tvTime.setText(contentBeanList.get(0).getBidDate());
                // LinkedHashMap keeps bid-time groups in order of first appearance. For example,
                // items 1(A), 2(B), 3(A) become A:[1,3] and B:[2], and the flattened allList is 1,
                // 3, 2.
                Map<String, List<BidProductListBean.DataBean.ContentBean>> mapList = new LinkedHashMap<>();
                for (BidProductListBean.DataBean.ContentBean element : contentBeanList) {
                    if (mapList.containsKey(element.getBidTime())) {
                        mapList.get(element.getBidTime()).add(element);
                    } else {
                        List<BidProductListBean.DataBean.ContentBean> dataBeanList = new ArrayList<>();
                        dataBeanList.add(element);
                        mapList.put(element.getBidTime(), dataBeanList);
                    }
                }
                List<BidProductListBean.DataBean.ContentBean> allList = new ArrayList<>();
                for (String element : mapList.keySet()) {
                    for (BidProductListBean.DataBean.ContentBean bean : mapList.get(element)) {
                        allList.add(bean);
                    }
                }
                Map<String, List<GoodsDealAllBean.AllBean>> mapAllList = new LinkedHashMap<>();
                List<GoodsDealAllBean.AllBean> beanList = new ArrayList<>();
                List<List<GoodsDealAllBean.AllBean>> iterationList = new ArrayList<>();
                // Copies each item field by field into the AllBean type the adapter uses.
                for (int i = 0; i < allList.size(); i++) {
                    GoodsDealAllBean.AllBean allBean = new GoodsDealAllBean.AllBean();
                    allBean.setAddress(allList.get(i).getAddress());
                    allBean.setCodeID(allList.get(i).getCodeID());
                    allBean.setBidDate(allList.get(i).getBidDate());
                    allBean.setVariety(allList.get(i).getVariety());
                    allBean.setContent(allList.get(i).getContent());
                    allBean.setNumber(allList.get(i).getNumber());
                    allBean.setProvince(allList.get(i).getProvince());
                    allBean.setDeliveryPeriod(allList.get(i).getDeliveryPeriod());
                    allBean.setId(allList.get(i).getId());
                    allBean.setCreateDate(allList.get(i).getCreateDate());
                    allBean.setFloorPrice(allList.get(i).getFloorPrice());
                    allBean.setLevel(allList.get(i).getLevel());
                    allBean.setProvinceCode(allList.get(i).getProvinceCode());
                    allBean.setSortNo(allList.get(i).getSortNo());
                    allBean.setIs_attention(allList.get(i).getIs_attention());
                    allBean.setTrade_unit(allList.get(i).getTrade_unit());
                    allBean.setPriceUp(allList.get(i).getPriceUp());
                    allBean.setBasis(allList.get(i).getBasis());
                    allBean.setBidTime(allList.get(i).getBidTime());
                    beanList.add(allBean);
                }
                // allList is already ordered by group, so each bid time's items are contiguous,
                // and this regrouping rebuilds the same groups in the same order.
                for (GoodsDealAllBean.AllBean element : beanList) {
                    if (mapAllList.containsKey(element.getBidTime())) {
                        mapAllList.get(element.getBidTime()).add(element);
                    } else {
                        List<GoodsDealAllBean.AllBean> dataBeanList = new ArrayList<>();
                        dataBeanList.add(element);
                        mapAllList.put(element.getBidTime(), dataBeanList);
                    }
                }
                // The group order in iterationList follows the map's insertion order, i.e. the
                // first-seen bid times.
                for (Map.Entry<String, List<GoodsDealAllBean.AllBean>> entry : mapAllList.entrySet()) {
                    iterationList.add(entry.getValue());
                }
                GoodsDealAllBean goodsDealAllBean = new GoodsDealAllBean();
                goodsDealAllBean.setAll(iterationList);
                // Clearing first means the new groups replace the old ones rather than being added
                // to them.
                comGoodsListAdapter.clear();
                comGoodsListAdapter.setDataList(goodsDealAllBean.getAll());
                // The group count is read back from the adapter set on the list. Groups start
                // collapsed and group taps are consumed, so each group must be expanded here to be
                // seen.
                int groupCount = myExpandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    myExpandableListView.expandGroup(i);
                }
            }

        }
    }

    /**
     * Makes a new Gson on each call to parse a single GoodsDetailBean object; Gson returns null
     * when value is null.
     */
    public GoodsDetailBean goodsDetailBean(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, GoodsDetailBean.class);

    }

    /**
     * Parses the whole list response; resultData reads isSuccess and getData().getContent() from
     * the result.
     */
    public BidProductListBean bidProductListBean(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, BidProductListBean.class);

    }

    /**
     * Parses the common success wrapper that result and resultCancel check.
     */
    public CommResultBean commResultBean(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, CommResultBean.class);

    }
}
