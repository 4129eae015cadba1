/*
 * Shows the images of VarietyIntroductionBean comment items in a RecyclerView; tapping a row
 * passes that item's id to VarietyIntroductionActivity.getData. The adapter also defines a footer
 * holder whose hint text follows load_more_status, which changeMoreStatus sets. onCreateViewHolder
 * builds a holder according to the viewType that RecyclerView passes in. Binding and clicks both
 * index goodsList by position. setDataList appends and clear empties the shared list, each
 * followed by a full refresh.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.meactivity.VarietyIntroductionActivity;
import com.brilaria.yumi.apps.bean.VarietyIntroductionBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntroductionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    private List<VarietyIntroductionBean.DataBean.CommentBean> goodsList;
    /**
     * Values for load_more_status; the footer shows a different hint for each, and any other value
     * leaves the hint text unchanged.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // 正在加载
    // 上拉加载更多
    private int load_more_status = 0;
    private VarietyIntroductionActivity activity;


    public IntroductionListAdapter(Context context1,
                                   List<VarietyIntroductionBean.DataBean.CommentBean> list,
                                   VarietyIntroductionActivity activity) {
        this.context = context1;
        this.goodsList = list;
        this.activity = activity;
    }


    /**
     * Appends rather than replaces, so passing the same page twice shows its items twice.
     */
    public void setDataList(List<VarietyIntroductionBean.DataBean.CommentBean> datas) {
        this.goodsList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Has no null guard, so goodsList must be non-null.
     */
    public int getCount() {
        return goodsList.size();
    }

    // 存储类型的常量，用于区分RecyclerView中的item是内容还是底部view
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.introduction_adapter, parent, false);
            // The callback looks up the id in goodsList at click time, using the position the
            // holder reports, and hands it to the activity.
            MyViewHolder vh = new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    String id = goodsList.get(position).getId();

                    activity.getData(id);

                }

            });
            return vh;

        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.pull_to_load_footer, parent, false);
            FootViewHolder vh = new FootViewHolder(view);
            return vh;

        }

        // Any viewType other than the two constants returns no holder.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holderItem = (MyViewHolder) holder;
            // Stores the bound position on the row view.
            holderItem.itemView.setTag(position);

            VarietyIntroductionBean.DataBean.CommentBean dataBean = goodsList.get(position);

            // Each item row loads an image, built by appending the item's image value to the
            // gridfs path on the API host.
            Glide.with(context)
                    .load("http://api.corn-market.example:8082/gridfs/" + dataBean.getImage())
                    .into(holderItem.imageView);

        } else if (holder instanceof FootViewHolder) {

            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Chooses the footer hint text from the current status.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;

            }

        }
    }

    /**
     * 上拉加载更多
     */
    public void changeMoreStatus(int status) {
        // Changing the status redraws every row, not only the footer.
        load_more_status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the goodsList entries and, unlike clear, does not check for null.
        return goodsList.size();
    }

    /**
     * 正常item的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llItem;

        private ImageView   imageView;

        IMyViewHolderClicks mListener;



        public MyViewHolder(View view, IMyViewHolderClicks listener) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_intr_item);
            imageView= (ImageView) view.findViewById(R.id.iv_pic);

            mListener = listener;
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only clicks on ll_intr_item reach the callback; getLayoutPosition gives the row's
            // position as currently laid out.
            switch (v.getId()) {
                case R.id.ll_intr_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
            }

        }
    }


    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            // The hint starts hidden, and binding changes only its text, not its visibility.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }


    // 点击事件
    private interface IMyViewHolderClicks {
        void onItemClick(int position);
    }

    public List<VarietyIntroductionBean.DataBean.CommentBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Empties the list object in place; a null list is skipped and no refresh is sent.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

}
