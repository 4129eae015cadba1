/*
 * Shows a two-level picker: a horizontal strip of exchanges loaded from a quotation endpoint and,
 * below it, the option list of the selected exchange. On create, the views are wired, an empty
 * option list is handed to the code adapter, and a GET request is sent. The response is parsed
 * into Exchange objects, the strip is filled, and the first exchange's options are loaded into the
 * lower list. Tapping a strip item moves the highlight, scrolls to that item and swaps the lower
 * list to that exchange's options. sendCode closes the screen and hands a name and code back to
 * the starter with result code 8888.
 */
package com.brilaria.yumi.apps.activity.tradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.ForwardQueryGoodsNameListAdapter;
import com.brilaria.yumi.apps.adapter.productCodeAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ForwardTradeGoodsListBean;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.entity.Exchange;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForwardQueryOneCodeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private RecyclerView codeNameRecyclerView;
    private RecyclerView topRecyclerView;
    private ForwardQueryGoodsNameListAdapter goodsOrderListAdapter;
    private int size = 100;
    private int page = 0;
    private String lasttime;
    private List<ForwardTradeGoodsListBean.DataBean.ContentBean> data;
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> data2 = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Starts empty and is given to codeAdapter when the adapter is built; real option lists
     * replace it later through setData.
     */
    private List<Optional> options = new ArrayList<>();
    productCodeAdapter codeAdapter;
    /**
     * Null until the response is parsed. loadDataByTags indexes into this list, so it may only run
     * after qiHuoData has filled it.
     */
    private List<Exchange> exchangeList;
    /**
     * The strip view currently shown as selected, shared by the bind code and the click code; null
     * means nothing has been highlighted yet.
     */
    View selectTextView = null;
    /**
     * Index of the exchange whose options load as soon as data arrives; it stays 0 here, so the
     * first exchange is shown first.
     */
    int selectSource = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_code);
        initView();
    }

    private void initView() {
        // Created before any data exists, so the lower list starts out empty.
        codeAdapter = new productCodeAdapter(this,options,this);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecyclerView = findViewById(R.id.recycleView);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        codeNameRecyclerView = findViewById(R.id.recyler_content);
        // A second manager is needed because one LayoutManager cannot be attached to two
        // RecyclerViews at once; after this line the field points at this vertical one.
        linearLayoutManager = new LinearLayoutManager(this);
        codeNameRecyclerView.setLayoutManager(linearLayoutManager);
        codeNameRecyclerView.setAdapter(codeAdapter);
        // Fetching starts only after both lists and the adapter exist, because the response
        // handler touches all of them.
        initData();
    }

    private void initData() {
        // This GET runs asynchronously; the two callbacks below are the only continuation, and
        // nothing in this class waits for the result.
        OkHttpUtils.get().url("http://api.quotes.example:8082/api/quotation/info?")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the strip and list stay as they were; the user sees a network-error
                // toast and no retry is made.
                showCusToast("网络异常，请稍后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                qiHuoData(response);
            }
        });
    }

    private void qiHuoData(String response) {
        // A null or empty body is ignored without any message.
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                // getJSONObject throws JSONException when data is missing or is not an object;
                // that lands in the catch below and leaves the screen unchanged.
                JSONObject dataObj = object.getJSONObject("data");
                if(dataObj.has("content")) {
                    JSONArray array = dataObj.getJSONArray("content");
                    // The TypeToken keeps the generic element type, so Gson builds Exchange
                    // objects rather than generic maps.
                    Type type = new TypeToken<ArrayList<Exchange>>() {
                    }.getType();
                    Gson gson = new Gson();
                    exchangeList = gson.fromJson(array.toString(), type);
                    // With a null or empty list, this code does not show the strip and loads no
                    // options.
                    if (exchangeList!=null && exchangeList.size()>0){
                        topRecyclerView.setVisibility(View.VISIBLE);
                        MyAdapter adapter = new MyAdapter(exchangeList);
                        topRecyclerView.setAdapter(adapter);
                        topRecyclerView.getAdapter().notifyDataSetChanged();
                        // Caches as many off-screen item views as there are exchanges (5 exchanges
                        // gives a cache of 5), so scrolled-off items are kept instead of being
                        // rebound.
                        topRecyclerView.setItemViewCacheSize(adapter.getItemCount());
                        // selectSource is 0, so the lower list shows the first exchange's options
                        // as soon as the strip appears.
                        loadDataByTags(selectSource);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void loadDataByTags(final int position) {
        // Throws IndexOutOfBoundsException if position is outside exchangeList; callers pass
        // either 0 or a bound adapter position.
        List<Optional> optionalsList = exchangeList.get(position).getOptionalsList();
        codeAdapter.setData(optionalsList);
        codeAdapter.notifyDataSetChanged();
    }
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<Exchange> goodsList;

        public MyAdapter(List<Exchange> data) {
            goodsList = data;
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            // Skips binding when the item layout has no item_name view.
            if(myViewHolder.textView==null){
                return;
            }
            // The first holder bound while nothing is highlighted becomes the selected item, which
            // on the first layout is position 0; every later bind clears the selected state of its
            // own view.
            if (selectTextView == null) {
                selectTextView = myViewHolder.textView;
                selectTextView.setSelected(true);
            } else {
                myViewHolder.textView.setSelected(false);
            }
            // A new listener is attached on each bind and captures the position i from that bind.
            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the previous highlight before marking the tapped view, so at most one
                    // item shows as selected.
                    if (selectTextView != null) {
                        selectTextView.setSelected(false);
                    }
                    selectTextView = v;
                    selectTextView.setSelected(true);
                    // Scrolls to the tapped item, then swaps the lower list; for example, tapping
                    // index 2 loads exchangeList.get(2).getOptionalsList().
                    topRecyclerView.scrollToPosition(i);
                    loadDataByTags(i);
                }
            });
            if (i > 0) {
                return;
            }
            myViewHolder.textView.setText(goodsList.get(i).getExchangeName());
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so layout params from the item layout's root are not
            // applied by the parent.
            View view = View.inflate(viewGroup.getContext(), R.layout.product_goods_item3, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_name);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back area closes the screen; any other click that reaches here is ignored.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    public void sendCode(String name,String code){
        // Reuses the launching intent, so its existing extras travel back along with the new ones;
        // putExtras replaces goodsname and code if they are already present.
        Intent intent=getIntent();
        Bundle b = new Bundle();
        b.putString("goodsname", name);
        b.putString("code", code);
        intent.putExtras(b);
        // setResult must be called before finish for the caller to receive 8888 together with the
        // goodsname and code extras.
        setResult(8888,intent);
        finish();
    }
}
