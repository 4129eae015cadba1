/*
 * A RecyclerView adapter that shows a list of market content items, drawing each row in one of
 * three ways chosen by the item's state string. updateItems replaces the list and addItems appends
 * to it. Because mDatas starts out null, updateItems must run before addItems. onCreateViewHolder
 * inflates each row, and VH fills its view fields through ButterKnife. onBindViewHolder then sets
 * what is visible. State "1" passes the item id and the row's WebView to the HomeFragment. Any
 * state other than "0" and "1" shows the item's name and tag, and a tap opens WebDetailActivity
 * with the id.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilaria.yumi.apps.activity.homeactivity.WebDetailActivity;
import com.brilaria.yumi.apps.bean.MarketBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class NewsAdapterMarketExam extends RecyclerView.Adapter<NewsAdapterMarketExam.VH> {
    public static final int PULLUP_LOAD_MORE = 0;    // 上拉加载更多
    public static final int LOADING_MORE = 1;        // 正在加载中

    private int load_more_status = 0;                // 上拉加载更多状态-默认为0

    private List<MarketBean.DataBean.ContentBean> mDatas;

    private Context context;
    private HomeFragment fragment;

    //需要外部传入context，用于跳转、图片加载等。
    public NewsAdapterMarketExam(Context context, HomeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Appends to the list stored by updateItems, so that list must exist and be mutable.
     */
    public void addItems(List<MarketBean.DataBean.ContentBean> items) {
        this.mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before the first updateItems call there is no list, so the adapter reports no rows.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws all rows.
     */
    public void updateItems(List<MarketBean.DataBean.ContentBean> items) {
        //刷新界面
        this.mDatas = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        MarketBean.DataBean.ContentBean homeInformation = mDatas.get(position);
        // For example, "0" hides both containers, "1" shows only the WebView, and any other value
        // such as "2" shows the text block.
        if (homeInformation.getState().equals("0")) {
            holder.llItem.setVisibility(View.GONE);
            holder.llComplete.setVisibility(View.GONE);
        } else if (homeInformation.getState().equals("1")) {
            holder.llItem.setVisibility(View.VISIBLE);
            holder.webViewItem.setVisibility(View.VISIBLE);
            holder.llComplete.setVisibility(View.GONE);
            // Holders are reused, so the fragment is asked to fill this WebView on every bind.
            fragment.setWebDataOne(homeInformation.getId(), holder.webViewItem);
        } else {
            holder.llItem.setVisibility(View.VISIBLE);
            holder.webViewItem.setVisibility(View.GONE);
            holder.llComplete.setVisibility(View.VISIBLE);
            holder.tvContent.setText(homeInformation.getName());
            holder.tvMonth.setText(homeInformation.getTag());

            // The listener is set only in this branch. A reused holder that later shows state "0"
            // or "1" keeps the old listener, but llComplete is hidden then.
            holder.llComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    // The detail screen receives the item id under the key "id".
                    intent.putExtra("id", homeInformation.getId());
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_market_exam,
                parent, false));
    }


    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.web_market_item)
        WebView webViewItem;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.ll_complete_item)
        LinearLayout llComplete;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public VH(View viewItem) {
            super(viewItem);
            // The Unbinder returned by bind is discarded, so these bindings are never cleared
            // here.
            ButterKnife.bind(this, itemView);
        }
    }

}
