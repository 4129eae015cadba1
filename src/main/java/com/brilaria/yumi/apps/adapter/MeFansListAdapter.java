/*
 * Binds a list of follower entries into a RecyclerView using the same row layout as the
 * followed-user list. Each row shows the entry's avatar and nickname, and the cancel-follow
 * container is hidden. The list from the constructor is kept by reference, so setDataList appends
 * into it and clear() empties it. Tapping a row's container opens AttentionDetailActivity for that
 * entry's user_id, passing it both as an intent extra and through shared preferences. A load-more
 * footer holder also exists; its text follows load_more_status, which changeMoreStatus sets.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.commnuity.AttentionDetailActivity;
import com.brilaria.yumi.apps.bean.AttentionListBean;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

//显示粉丝列表适配器
public class MeFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * View-type codes checked in onCreateViewHolder; 0 is also the type RecyclerView uses when
     * getItemViewType is not overridden.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE=0;
    /**
     * 正在加载中
     */
    public static final int LOADING_MORE=1;
    /**
     * Footer state, PULLUP_LOAD_MORE (0) or LOADING_MORE (1); changed only through
     * changeMoreStatus.
     */
    private int load_more_status=0;


    /**
     * Not copied from the constructor argument, so appends and clears here also change the
     * caller's list.
     */
    private List<AttentionListBean.DataBean.ContentBean> goodsList ;
    public MeFansListAdapter(Context context, List<AttentionListBean.DataBean.ContentBean> goodsList) {
        this.context = context;
        this.goodsList=goodsList;

    }

    /**
     * Adds the new page after the existing entries, e.g. 15 plus 10 gives 25 rows, then redraws
     * everything.
     */
    public void setDataList(List<AttentionListBean.DataBean.ContentBean> list) {
        this.goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return goodsList.size();
    }

    /**
     * Clears in place; the null check only matters if the constructor was given null.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // Only data rows are counted, with no extra slot for the footer.
        return goodsList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            View view= LayoutInflater.from(context).inflate(R.layout.activity_commnuity_attention_adapter,parent,false);
            MyViewHolder myViewHolder=new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {

                    // position comes from getLayoutPosition of the tapped holder and indexes
                    // goodsList directly, so the list must still match the displayed rows when the
                    // tap happens.
                    Intent intent = new Intent(context, AttentionDetailActivity.class);
                    intent.putExtra("userid", goodsList.get(position).getUser_id());
                    // The same user_id is written to preferences under "userid" as well as to the
                    // intent, before the activity starts.
                    SharedPreferencesUtil.getinstance(context).setString("userid",goodsList.get(position).getUser_id());
                    context.startActivity(intent);
                }
            });
            return myViewHolder;
        }else if(viewType==TYPE_FOOTER){
            View view= LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer,parent,false);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            return  footViewHolder;
        }
        // A viewType matching neither code yields null.
        return null;
    }

    /**
     * 创建一个回调接口
     */
    private interface IMyViewHolderClicks {
        void onItemClick(int position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The avatar URL is a fixed server prefix followed by the entry's avatar value, unlike
            // the followed-user list, which uses concern_avatar.
            String picUrl="http://api.market.example:8082/gridfs/"+goodsList.get(position).getAvatar();
            Glide.with(context)//加载URL地址
                    .load(picUrl)
                    .into( myViewHolder.attentionImg);
            myViewHolder.attName.setText(goodsList.get(position).getNickname());
            // The shared layout carries a cancel-follow container, which this list hides on every
            // bind.
            myViewHolder.cancelAtten.setVisibility(View.GONE);
            // The bound position is kept as the item view's tag.
            holder.itemView.setTag(position);
        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Any status besides the two constants leaves the footer text unchanged.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                default:
                    break;

            }

        }
    }


    //更新 上拉和正在刷新
     public void changeMoreStatus(int status) {
            // The whole list is redrawn so the footer picks up the new status.
            load_more_status=status;
            notifyDataSetChanged();
        }
        //刷新后的list
    public List<AttentionListBean.DataBean.ContentBean> getGoodsList(){
        return goodsList;
    }
    /**
     * Holds the row's views; only attentionItem is wired to a click listener, and cancelAtten is
     * looked up so binding can hide it.
     */
    class  MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView attName, attSign,homeDate,homeTime,homeShowOrHide;
        AutoTextView circleContent ;
        RoundImageView attentionImg;
        LinearLayout attentionItem,cancelAtten;
        IMyViewHolderClicks mListener;
        public MyViewHolder(View itemView,IMyViewHolderClicks Listener) {
            super(itemView);
            attName= (TextView) itemView.findViewById(R.id.attention_name);
            attSign = (TextView) itemView.findViewById(R.id.attention_sign);
            circleContent = (AutoTextView) itemView.findViewById(R.id.circle_content);
            attentionImg=(RoundImageView)itemView.findViewById(R.id.attention_avatar);
            attentionItem= (LinearLayout) itemView.findViewById(R.id.attention_itme);
            cancelAtten=(LinearLayout)itemView.findViewById(R.id.cancel_atten);
            mListener = Listener;
            attentionItem.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.attention_itme:
                    // Forwards the row's current layout position to the callback built in
                    // onCreateViewHolder.
                    mListener.onItemClick(getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView  foot_view_item_tv;
        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            // The hint starts hidden, and binding sets only its text.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }
}
