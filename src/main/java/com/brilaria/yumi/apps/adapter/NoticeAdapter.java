/*
 * Feeds a RecyclerView of trade notices from a list shared with the caller, and binds each row's
 * title, content, creation day and a read/unread dot. A tap on a row passes the item's title,
 * content, id and position to NoticeActivity.showNoticeDialog, then switches the dot to the read
 * drawable at once. Paging code appends pages with setDataList, empties the list with clear and
 * sets the footer text state with changeMoreStatus. Each of these redraws the whole list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spottradeactivity.NoticeActivity;
import com.brilaria.yumi.apps.bean.TradeNoticeBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes for onCreateViewHolder. They reuse the values 0 and 1 of the load-status
     * constants below, but the two sets have separate meanings.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    //上拉加载更多
    public static final int PULLUP_LOAD_MORE=0;
    //正在加载中
    public static final int LOADING_MORE=1;
    /**
     * The pattern keeps only year, month and day, so notices created on the same day show
     * identical time text.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    Context context;
    /**
     * The list is held by reference, not copied, so setDataList and clear also change the caller's
     * list. It must not be null for setDataList, getCount or getItemCount.
     */
    private List<TradeNoticeBean.DataBean.ContentBean> goodsList;
    private NoticeActivity noticeActivity;
    private PopupWindow timeTypeSelectPopup;
    private interface IMyViewHolderClicks {
        void onItemClick(int positon);
    }

    public NoticeAdapter(Context context,List<TradeNoticeBean.DataBean.ContentBean> goodsList,NoticeActivity noticeActivity) {
        this.context=context;
        this.goodsList=goodsList;
        this.noticeActivity=noticeActivity;
    }
    /**
     * Appends rather than replaces, so pages accumulate: a first call with 10 items and a second
     * with 10 leaves 20 rows. Call clear first to start over.
     */
    public void setDataList(List<TradeNoticeBean.DataBean.ContentBean> goodsList){
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * 获取内部list的数量
     */
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0 and 1 inflate a layout; any other value falls through to return null.
        if(viewType ==TYPE_ITEM){
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.notice_item_adapter, parent,
                            false);
            return new NoticeAdapter.MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int positon) {

                }
            });
        }else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof NoticeAdapter.MyViewHolder){
            final NoticeAdapter.MyViewHolder  myViewHolder =(NoticeAdapter.MyViewHolder) holder;
            // The tag stores the adapter position as it was at bind time.
            myViewHolder.itemView.setTag(position);
            TradeNoticeBean.DataBean.ContentBean goods = goodsList.get(position);
            myViewHolder.noticeTitle.setText(goods.getTitle());
            myViewHolder.noticeContent.setText(goods.getContent());
            // SimpleDateFormat.format takes the value as an Object, so getCreateDate must yield a
            // Date or a Number of epoch milliseconds.
            myViewHolder.noticeTime.setText(sdf.format(goods.getCreateDate()));
            // An isRead value of exactly 1 picks the plain circle; any other value, including 0,
            // shows the red circle.
            if (goods.getIsRead()==1){
                myViewHolder.img.setBackgroundResource(R.drawable.home_analysis_title_cricle);
            }else {
                myViewHolder.img.setBackgroundResource(R.drawable.red_circle);
            }
            // This replaces the holder itself, which its constructor registered on llNoticeItem,
            // because a View keeps only one click listener. On a tap it reads goodsList at the
            // position captured when bound, not the holder's current position.
            myViewHolder.llNoticeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String noticeTitle = goodsList.get(position).getTitle();
                    String noticeContent = goodsList.get(position).getContent();
                    String noticeId = goodsList.get(position).getId();
                    // After the dialog is requested, the dot is set to the read drawable directly.
                    // The bean's isRead is not changed here, so a later rebind draws the dot from
                    // that field again.
                    noticeActivity.showNoticeDialog(noticeTitle,noticeContent,noticeId,position);
                    ((MyViewHolder) holder).img.setBackgroundResource(R.drawable.home_analysis_title_cricle);
                }
            });

        }else if(holder instanceof NoticeAdapter.FootViewHolder){
            FootViewHolder footViewHolder=(FootViewHolder)holder;
            // Status 0 (PULLUP_LOAD_MORE) is the default. Values other than 0 and 1 leave the
            // footer text as it was.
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

    @Override
    public int getItemCount() {
        // Counts data rows only; no extra slot is added for a footer.
        return goodsList.size();
    }
    /**
     * ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView noticeTitle,noticeTime,noticeContent;
        ImageView img;
        LinearLayout llNoticeItem,llComment;
        IMyViewHolderClicks mListener;
        /**
         * Listens on both the item layout and the root view. onClick acts only when the tapped
         * view is ll_notice_item, and then reports getLayoutPosition to the listener.
         */
        public MyViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_img);
            noticeTitle = (TextView) itemView.findViewById(R.id.notice_title);
            noticeTime = (TextView) itemView.findViewById(R.id.notice_time);
            noticeContent = (TextView) itemView.findViewById(R.id.notice_content);
            llNoticeItem = (LinearLayout)itemView.findViewById(R.id.ll_notice_item);
            mListener = listener;
            llNoticeItem.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_notice_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 加载更多时显示的那个条目的布局样式 ViewHolder
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            // The hint starts hidden; binding changes only its text, never its visibility.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at PULLUP_LOAD_MORE and is read each time a FootViewHolder is bound.
     */
    private int load_more_status=0;
    /**
     * Redraws every row, not just the footer, so the new text shows on the next bind.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }
    public List<TradeNoticeBean.DataBean.ContentBean> getGoodsList(){
        return this.goodsList;
    }
    /**
     * The null check protects only this method. Because the list is the same object, the caller's
     * list is emptied too.
     */
    public void clear(){
        if(goodsList!=null){
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
}
