/*
 * Lists the bid products for one trade type, grouped by bid time in an expandable list. onCreate
 * reads the "type" extra, builds the views and calls getData, which posts the token, UID and type
 * to a console endpoint. resultData groups the returned items by getBidTime in first-seen order,
 * copies each into an AllBean, hands the groups to the adapter, then expands them. The state field
 * records whether any products came back, and the download button uses it to show a toast or open
 * a spreadsheet URL. showDetailDialog turns a JSON array of title/value entries into a dialog: the
 * first entry supplies the header and MyAdapter lists the rest.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.brilaria.yumi.apps.adapter.YanShiComGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.BidProductListBean;
import com.brilaria.yumi.apps.bean.GoodsDealAllBean;
import com.brilaria.yumi.apps.bean.GoodsDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 延时竞价商品列表
 */
public class YanShiGoodsListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    /**
     * 竞价商品列表
     */
    private ExpandableListView myExpandableListView;
    /**
     * Created empty in initView; resultData clears it and gives it the grouped data.
     */
    private YanShiComGoodsListAdapter comGoodsListAdapter;
    /**
     * 刷新的View控件
     */
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * 当前页码
     */
    private int page;
    /**
     * 交易品种
     */
    private String tradeType;
    /**
     * 下载商品清单
     */
    private RelativeLayout downLoad;
    /**
     * 当前没有商品状态
     */
    private String state = "none";

    /**
     * Shows the bid date of the first product returned.
     */
    private TextView tvTime;
    /**
     * @description 格式化时间
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Made visible when the reply contains no products.
     */
    private TextView tvNoData;
    private YanShiGoodsListActivity activity;
    private String tokens;

    /**
     * tradeType is read before initView because the adapter constructor and getData both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_goods_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        tradeType = getIntent().getStringExtra("type");
        initView();
        getData();
        // Read after getData has started; getData reads the token from preferences on its own.
        tokens = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvTime = (TextView) findViewById(R.id.tv_time);
        downLoad = (RelativeLayout) findViewById(R.id.rl_download);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        myExpandableListView = (ExpandableListView) findViewById(R.id.goods_list);
        // Returning false leaves the click unconsumed, so the list's default expand and collapse
        // handling still runs.
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
                return false;
            }
        });

        // Returning false leaves child clicks unconsumed.
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2, int arg3, long arg4) {
                return false;
            }
        });
        // Starts with an empty list; the activity is passed twice, along with tradeType.
        comGoodsListAdapter = new YanShiComGoodsListAdapter(this, new ArrayList<>(), this, tradeType);
        myExpandableListView.setAdapter(comGoodsListAdapter);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);
        // Pull-down refresh and load-more are both turned off, and the listener below has empty
        // bodies.
        pullToRefreshLayout.setCanRefresh(false);//禁止下拉刷新
        pullToRefreshLayout.setCanLoadMore(false);//禁止加载更多
        //下载商品清单
        downLoad.setOnClickListener(this::onClick);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {//刷新

            }

            @Override
            public void loadMore() {//加载更多


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_download://下载商品清单
                // state stays "none" until resultData finds at least one product, so downloading
                // is refused before the first successful load.
                if (state.equals("none")) {
                    showCusToast("暂无商品清单!");
                } else {
                    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
                    // Builds the URL from tradeType and the token, with ".xls" appended straight
                    // after the token value.
                    String url = "http://console.trade.example:8086/bid/product/download?type=" + tradeType + "&token=" + token + ".xls";
                    // ACTION_VIEW hands the URL to whichever installed app handles it, so the
                    // download happens outside this screen.
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse(url));
                    startActivity(mIntent);
                }

                break;
        }

    }

    /**
     * 查看商品详情
     *
     * @param content
     */
    public void showDetailDialog(String content) {
        // A TypeToken is needed so Gson can build a List of GoodsDetailBean despite generic
        // erasure.
        Type type = new TypeToken<List<GoodsDetailBean>>() {
        }.getType();
        List<GoodsDetailBean> detailBeans = new Gson().fromJson(content, type);
        // If parsing yields null, an empty list is used so the sublist and adapter below still
        // work.
        if (detailBeans == null) {
            detailBeans = new ArrayList<>();
        }
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.goods_detail_dialog, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout llBack = (LinearLayout) view.findViewById(R.id.ll_back);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        // The header uses the first entry's value; an empty list throws here, and the catch leaves
        // the header's layout text unchanged.
        try {
            tvNo.setText("标的号:  " + detailBeans.get(0).getKeyValue());

        } catch (Exception e) {

        }
        RecyclerView goodsDetailList = (RecyclerView) view.findViewById(R.id.goods_detail_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        goodsDetailList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直滑动
        // Skips the first entry, which is shown as the header. With 4 entries this is subList(1,
        // 4), i.e. entries 1 to 3. With 0 entries, min(1, 0) = 0 gives subList(0, 0), an empty
        // list rather than an exception.
        goodsDetailList.setAdapter(new MyAdapter(detailBeans.subList(Math.min(1, detailBeans.size()), detailBeans.size())));
        // The back area and the cancel text both just dismiss the dialog.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//取消
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Touching outside the dialog does not close it; only its two controls do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The token and UID are read fresh on each call and posted with tradeType as form
        // parameters.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        OkHttpUtils.post().url("http://console.trade.example:8086/bid/product?")
                .addParams("token", token)
                .addParams("createUser", uid)
                .addParams("type", tradeType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown; the list keeps whatever it
                        // showed before.
                        showCusToast("网络请求失败,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });
    }

    /**
     * 解析数据
     */
    private void resultData(String response) {
        // If the parse gives null, success is false or data is null, nothing changes: the list,
        // state and visibility stay as they were.
        BidProductListBean productListBean = bidProductListBean(response);
        if (productListBean != null && productListBean.isSuccess() && productListBean.getData() != null) {
            List<BidProductListBean.DataBean.ContentBean> dataBeans = productListBean.getData().getContent();
            // Cleared before branching, so an empty reply also empties the list.
            comGoodsListAdapter.clear();
            if (dataBeans == null || dataBeans.size() == 0) {//没有商品
                state = "none";
                myExpandableListView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                state = "have";
                // The date label is taken from the first product only.
                tvTime.setText(dataBeans.get(0).getBidDate());

                // LinkedHashMap keeps bid times in first-seen order. For bid times A, B, A the map
                // is A:[1, 3], B:[2], and flattening gives 1, 3, 2.
                Map<String, List<BidProductListBean.DataBean.ContentBean>> maps = new LinkedHashMap<>();
                // 将相同的组类型放在一个List里面
                for (BidProductListBean.DataBean.ContentBean mOne : dataBeans) {
                    if (maps.containsKey(mOne.getBidTime())) {
                        maps.get(mOne.getBidTime()).add(mOne);
                    } else {
                        List<BidProductListBean.DataBean.ContentBean> lists = new ArrayList<>();
                        lists.add(mOne);
                        maps.put(mOne.getBidTime(), lists);
                    }
                }
                //转换成LIst
                Iterator<String> keys = maps.keySet().iterator();
                // Flattens the groups back into one list, so items sharing a bid time sit next to
                // each other.
                List<BidProductListBean.DataBean.ContentBean> contentBeans = new ArrayList<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    List<BidProductListBean.DataBean.ContentBean> tempList = maps.get(key);
                    for (BidProductListBean.DataBean.ContentBean mName : tempList) {
                        contentBeans.add(mName);
                    }
                }
                Map<String, List<GoodsDealAllBean.AllBean>> allMap = new LinkedHashMap<>();
                List<GoodsDealAllBean.AllBean> allBeans = new ArrayList<>();
                List<List<GoodsDealAllBean.AllBean>> all = new ArrayList<>();
                for (int i = 0; i < contentBeans.size(); i++) {
                    // Copies each product field by field into an AllBean, the type the adapter's
                    // groups hold.
                    GoodsDealAllBean.AllBean aBean = new GoodsDealAllBean.AllBean();
                    aBean.setAddress(contentBeans.get(i).getAddress());
                    aBean.setCodeID(contentBeans.get(i).getCodeID());
                    aBean.setBidDate(contentBeans.get(i).getBidDate());
                    aBean.setVariety(contentBeans.get(i).getVariety());
                    aBean.setContent(contentBeans.get(i).getContent());
                    aBean.setNumber(contentBeans.get(i).getNumber());
                    aBean.setProvince(contentBeans.get(i).getProvince());
                    aBean.setDeliveryPeriod(contentBeans.get(i).getDeliveryPeriod());
                    aBean.setId(contentBeans.get(i).getId());
                    aBean.setCreateDate(contentBeans.get(i).getCreateDate());
                    aBean.setFloorPrice(contentBeans.get(i).getFloorPrice());
                    aBean.setLevel(contentBeans.get(i).getLevel());
                    aBean.setProvinceCode(contentBeans.get(i).getProvinceCode());
                    aBean.setIs_attention(contentBeans.get(i).getIs_attention());
                    aBean.setPriceUp(contentBeans.get(i).getPriceUp());
                    aBean.setBasis(contentBeans.get(i).getBasis());
                    aBean.setTrade_unit(contentBeans.get(i).getTrade_unit());
                    aBean.setBidTime(contentBeans.get(i).getBidTime());
                    allBeans.add(aBean);
                }

                // 将相同的组类型放在一个List里面
                for (GoodsDealAllBean.AllBean mOne : allBeans) {
                    if (allMap.containsKey(mOne.getBidTime())) {
                        allMap.get(mOne.getBidTime()).add(mOne);
                    } else {
                        List<GoodsDealAllBean.AllBean> lists = new ArrayList<>();
                        lists.add(mOne);
                        allMap.put(mOne.getBidTime(), lists);
                    }
                }
                //转换成LIst
                Iterator iterator = allMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    all.add((List<GoodsDealAllBean.AllBean>) entry.getValue());
                }
                GoodsDealAllBean allListBean = new GoodsDealAllBean();
                allListBean.setAll(all);
                // Clears again before setDataList, so the adapter receives only this reply's
                // groups.
                comGoodsListAdapter.clear();
                comGoodsListAdapter.setDataList(allListBean.getAll());
                // Expands the groups at indices 0 to getCount()-1 so the bid-time groups show with
                // their children open.
                int groupCount = myExpandableListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    myExpandableListView.expandGroup(i);
                }
            }
        }

    }

    //反序列化
    private BidProductListBean bidProductListBean(String content) {
        // Parses the reply into BidProductListBean; resultData checks the result for null before
        // using it.
        Gson gson = new Gson();
        BidProductListBean productListBean = gson.fromJson(content, BidProductListBean.class);

        return productListBean;
    }

    //商品详情的适配器
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * Replaced by the list passed to the constructor.
         */
        List<GoodsDetailBean> goodsList = new ArrayList<>();


        //构造函数，用于传递要展示的数据
        public MyAdapter(List<GoodsDetailBean> goodsList) {

            this.goodsList = goodsList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied against the RecyclerView.
            View itemView = View.inflate(viewGroup.getContext(), R.layout.goods_detail_item, null);
            MyViewHolder holder = new MyViewHolder(itemView);                               //创建ViewHolder
            return holder;
        }

        //onBindViewHolder中，根据位置通过holder来设置每个item的数据
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_e));
            // An empty value shows only "title:". Otherwise the value part is coloured: for title
            // "Grade" and value "A1" the text is "Grade:A1", and the span covers 6 to 8, which is
            // "A1".
            if (TextUtils.isEmpty(goodsList.get(position).getKeyValue())) {
                myViewHolder.tvTitle.setText(goodsList.get(position).getKeyTitle() + ":");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(goodsList.get(position).getKeyTitle() + ":" + goodsList.get(position).getKeyValue());
                builder.setSpan(colorSpan, goodsList.get(position).getKeyTitle().length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.tvTitle.setText(builder);
            }

        }

        @Override
        public int getItemCount() {
            // One row per detail entry after the header entry has been removed.
            return goodsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Each row holds only this single TextView.
                tvTitle = (TextView) itemView.findViewById(R.id.tv_pay_type_title);


            }
        }
    }
}
