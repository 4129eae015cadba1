/*
 * Feeds a RecyclerView with followed users from the caller's list, showing each one's avatar,
 * loaded with Glide from a gridfs address plus the avatar id, and nickname, with the cancel-follow
 * area hidden. setDataList appends to that shared list and clear empties it, and each notifies the
 * view. Rows are built by onCreateViewHolder from the view type and filled by onBindViewHolder; a
 * footer holder and load_more_status, set through changeMoreStatus, choose the footer's hint text.
 * Row clicks go from the inner holder to an IMyViewHolderClicks callback by layout position.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.bean.AttentionListBean;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class HisAttentionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    /**
     * Held by reference; clear and setDataList change the caller's list directly.
     */
    private List<AttentionListBean.DataBean.ContentBean> goodsList;
    Context context;

    public HisAttentionListAdapter(Context _context, List<AttentionListBean.DataBean.ContentBean> _list) {
        this.context = _context;
        this.goodsList = _list;
    }


    /**
     * Unlike the same-named method in other adapters, this only appends; call clear first to
     * replace the contents.
     */
    public void setDataList(List<AttentionListBean.DataBean.ContentBean> data) {
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same count as getItemCount; kept outside the RecyclerView contract for callers that ask for
     * it.
     */
    public int getCount() {

        return goodsList.size();

    }

    /**
     * 这个是清除Adapter数据源的方法
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * View-type values compared against the viewType given to onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.activity_commnuity_attention_adapter, parent, false);
            // The click callback passed to each holder has an empty body, so row clicks reach it
            // and do nothing.
            return new MyViewHolder(v, new IMyViewHolderClicks() { //一些点击事件处理
                @Override
                public void onItemClick(int position) {//item的点击事件
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The position indexes goodsList directly, so it must be below getItemCount().
            AttentionListBean.DataBean.ContentBean contentBean = goodsList.get(position);

            Glide.with(context).load("http://api.example:8082/gridfs/" + contentBean.getConcern_avatar()).into(myViewHolder.attentionImg);
            myViewHolder.attName.setText(goodsList.get(position).getConcern_nickname());
            // The cancel-follow area is hidden on every bound row.
            myViewHolder.cancelAtten.setVisibility(View.GONE);

            holder.itemView.setTag(position);

        }else if (holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Status 0 shows "pull up to load more" and status 1 "loading more data"; any other
            // value leaves the previous text.
            switch (load_more_status){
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
     * Values accepted by changeMoreStatus and matched in onBindViewHolder's switch.
     */
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;

    //上拉加载更多
    private int load_more_status=0;

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so the new hint text gets
     * shown.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }

    //FootView的ViewHolder
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a row's layout position when its item area is clicked.
     */
    private interface IMyViewHolderClicks { //回调的接口
        void onItemClick(int position);
    }

    /**
     * Inner (non-static) holder that looks up the row's views once; only attentionItem gets a
     * click listener, and the other looked-up views are not filled in this adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AutoTextView circleContent;
        TextView attName, attSign , homeTime, homeDate, homeShowOrHide;
        RoundImageView attentionImg;
        LinearLayout attentionItem, cancelAtten;
        IMyViewHolderClicks mListener;

        public MyViewHolder(final View itemView, IMyViewHolderClicks Listener) { //被点击的viewhold的itemview
            super(itemView);
            attName = (TextView) itemView.findViewById(R.id.attention_name);
            attSign = (TextView) itemView.findViewById(R.id.attention_sign);
            circleContent = (AutoTextView) itemView.findViewById(R.id.circle_content);
            attentionImg = (RoundImageView) itemView.findViewById(R.id.attention_avatar);
            attentionItem = (LinearLayout) itemView.findViewById(R.id.attention_itme);
            cancelAtten = (LinearLayout) itemView.findViewById(R.id.cancel_atten);
            this.mListener = Listener;
            //把onClick事件交给MyViewHolder来处理，用getLayoutPosition直接获取当前的位置
            attentionItem.setOnClickListener(this); //因为我的MyViewHolder自己实现了OnClickListener，所以把事件交给自己处理
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.attention_itme) {
                // getLayoutPosition gives the row's position as currently laid out, read at click
                // time rather than captured at bind time.
                mListener.onItemClick(getLayoutPosition());
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public  List<AttentionListBean.DataBean.ContentBean> getGoodsList(){
        return goodsList;
    }

}
