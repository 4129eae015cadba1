/*
 * Adapter that feeds a RecyclerView with followed-user entries, kept in the list object the caller
 * passed in, so changes made here show up in that same list. setDataList appends a page and clear
 * empties the list; both redraw every row. Tapping a row opens AttentionDetailActivity for that
 * user, and tapping the unfollow area hands the user's concern id to
 * AttentionFragment.cancelAtten. A footer holder shows a load-more hint whose text depends on
 * load_more_status, which changeMoreStatus sets.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.commnuity.AttentionDetailActivity;
import com.brilaria.yumi.apps.bean.AttentionListBean;
import com.brilaria.yumi.apps.fragment.commnuity.AttentionFragment;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class AttentionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    /**
     * The caller's own list, not a copy: clear, setDataList and getGoodsList all work on this one
     * object.
     */
    private List<AttentionListBean.DataBean.ContentBean> goodsList;
    private AttentionFragment fragment;

    public AttentionListAdapter(Context context, List<AttentionListBean.DataBean.ContentBean> goodsList,
                                AttentionFragment fragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.fragment = fragment;
    }

    /**
     * Appends rather than replaces, so successive pages build up. For example, 10 rows followed by
     * setDataList with 10 more gives 20 rows. Call clear first when a fresh first page should
     * replace the old rows.
     */
    public void setDataList(List<AttentionListBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return goodsList.size();
    }

    /**
     * The null check lets clear run on an adapter built with a null list. notifyDataSetChanged
     * only fires when there was a list to clear.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * onCreateViewHolder picks the layout by matching viewType against these values. Any other
     * value makes it return null.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_commnuity_attention_adapter, parent, false);
            // The callbacks look up goodsList.get(pos) when the click happens, so they read
            // whatever the list holds at that moment, not what it held at bind time.
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int pos) {
                    Intent intent = new Intent(context, AttentionDetailActivity.class);
                    intent.putExtra("userid", goodsList.get(pos).getConcern_id());
                    // The id goes out twice: as an intent extra and under the key "userid" in
                    // SharedPreferencesUtil. Code that reads either one gets the last tapped user.
                    SharedPreferencesUtil.getinstance(context).setString("userid", goodsList.get(pos).getConcern_id());
                    context.startActivity(intent);
                }

                @Override
                public void cancelAtten(int pos) {
                    // Only the concern id is passed on. The adapter does not remove the row
                    // itself, so the fragment must update the list and refresh the adapter.
                    String id = goodsList.get(pos).getConcern_id();
                    fragment.cancelAtten(id);
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            AttentionListBean.DataBean.ContentBean contentBean = goodsList.get(position);
            // The avatar address is the fixed server path with getConcern_avatar() appended to it,
            // loaded through Glide into the round image view.
            Glide.with(context).load("http://api.example:8082/gridfs/" + contentBean.getConcern_avatar()).into(myViewHolder.attentionImg);
            myViewHolder.attName.setText(goodsList.get(position).getConcern_nickname());
            // Exactly "0" hides the icon and shows the unfollow label. Any other value shows the
            // icon and the followed label. Both branches set visibility, so a recycled holder
            // never keeps the previous row's state.
            if (contentBean.getIs_locked().equals("0")) {
                myViewHolder.imgAttention.setVisibility(View.GONE);
                myViewHolder.sureOrcancel.setText("取消关注");
            } else {
                myViewHolder.imgAttention.setVisibility(View.VISIBLE);
                myViewHolder.sureOrcancel.setText("已关注");
            }
            // The bound position is stored as the row view's tag.
            holder.itemView.setTag(position);
        } else if (holder instanceof AttentionListAdapter.FootViewHolder) {
            AttentionListAdapter.FootViewHolder footViewHolder = (AttentionListAdapter.FootViewHolder) holder;
            // A status other than the two constants leaves the hint text as it was.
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
     * The hint TextView is set to GONE when the holder is built.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Values for load_more_status. changeMoreStatus is expected to receive one of them.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    // 上拉加载更多状态-默认为0
    private int load_more_status = 0;

    /**
     * Stores the status and redraws every row, so a bound footer picks up the new hint text.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Holds the row views and sends clicks to the IMyViewHolderClicks callbacks by comparing view
     * ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        IMyViewHolderClicks mListener;
        TextView attName;
        AutoTextView circleContent;
        TextView attSign;
        TextView homeDate;
        TextView homeTime;
        TextView homeShowOrHide;
        RoundImageView attentionImg;
        ImageView imgAttention;
        LinearLayout attentionItem;
        TextView sureOrcancel;
        LinearLayout cancelAtten;

        public MyViewHolder(View itemView, IMyViewHolderClicks Listener) {
            super(itemView);
            attName = (TextView) itemView.findViewById(R.id.attention_name);
            attSign = (TextView) itemView.findViewById(R.id.attention_sign);
            circleContent = (AutoTextView) itemView.findViewById(R.id.circle_content);
            attentionImg = (RoundImageView) itemView.findViewById(R.id.attention_avatar);
            attentionItem = (LinearLayout) itemView.findViewById(R.id.attention_itme);
            imgAttention = (ImageView) itemView.findViewById(R.id.is_attention);
            sureOrcancel = (TextView) itemView.findViewById(R.id.sure_cancel_attention);
            cancelAtten = (LinearLayout) itemView.findViewById(R.id.cancel_atten);
            mListener = Listener;
            // Only the whole-row layout and the unfollow area get click listeners. The other views
            // are only filled in during binding.
            attentionItem.setOnClickListener(this);
            cancelAtten.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            switch (vId) {
                case R.id.attention_itme:
                    // getLayoutPosition is read at click time, so the index matches the row as it
                    // is currently laid out.
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.cancel_atten:
                    mListener.cancelAtten(getLayoutPosition());
                    break;
            }
        }
    }

    private interface IMyViewHolderClicks {
        void onItemClick(int pos);

        void cancelAtten(int pos);
    }

    /**
     * Returns the live list, so callers can read the rows or change them directly.
     */
    public List<AttentionListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }
}
