/*
 * Shows a list of flash news items followed by one footer row in a RecyclerView, with each item's
 * summary collapsed to three lines when it runs longer and a toggle to expand it. Each item shows
 * its time, and its date row only when its day differs from the previous item's. The
 * expand/collapse state for each position lives in mTextStateList, which the first pre-draw pass,
 * later binds and the toggle's click listener all read and write. Callers append pages with
 * setDataList, reset with clear, and set the footer text through changeMoreStatus.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.HomeNewsFlashBean;
import com.brilaria.yumi.apps.utils.DateUtil;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class HomeNewsFlashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; only the last adapter position gets TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    Context context;
    private List<HomeNewsFlashBean.DataBean.ContentBean> goodsList;
    /**
     * Values callers pass to changeMoreStatus; onBindViewHolder picks the footer text from them.
     */
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    //上拉加载更多状态-默认为0
    private int load_more_status=0;


    /**
     * Serves as both the overflow threshold and the maxLines applied when collapsed.
     */
    private final int MAX_LINE_COUNT = 3;//最大显示行数
    /**
     * STATE_UNKNOW is the default SparseArray.get returns for a position that has not been
     * measured yet.
     */
    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文本行数<=最大显示行数
    private final int STATE_COLLAPSED = 2;//折叠状态
    private final int STATE_EXPANDED = 3;//展开状态

    /**
     * Keyed by adapter position. onPreDraw and the toggle click write to it, and clear() empties
     * it so that new data at reused positions is measured again.
     */
    private SparseArray<Integer> mTextStateList;//保存TextView展开和折叠的状态
    public HomeNewsFlashAdapter(Context context, List<HomeNewsFlashBean.DataBean.ContentBean> goodsList) {
        this.context = context;
        // The caller's list is kept by reference, so setDataList and clear change that same list
        // object.
        this.goodsList = goodsList;
        mTextStateList = new SparseArray<>();
    }



    public List<HomeNewsFlashBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    //上拉加载更多
    public  void changeMoreStatus(int status){
        load_more_status=status;
        // A full refresh is needed so the footer row binds again with the new status.
        notifyDataSetChanged();
    }

    //清空数据
    public void clear(){
        if (goodsList!=null) {
            goodsList.clear();
            // The stored states are dropped together with the items, or the next data would
            // inherit the old collapsed or expanded flags by position.
            mTextStateList.clear();
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void setDataList(List<HomeNewsFlashBean.DataBean.ContentBean> dataList) {
        // Appends after the existing items, so the stored states for the earlier positions stay
        // valid.
        this.goodsList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getCount() {
        // Counts only the data items, while getItemCount adds the footer row.
        return goodsList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            final View view = LayoutInflater.from(context).inflate(R.layout.activity_home_news_flash_adapter, parent, false);
            //实例化viewholder
            MyViewHolder viewHolder = new MyViewHolder(view);

            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            //上拉加载更多
            View foot_view=LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer,parent,false);
            return new FootViewHolder(foot_view);
        }

        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    /**
    * 重写方法，并将holder强制转换
    *
    *
    */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder){

            final MyViewHolder myViewHolder=(MyViewHolder)holder;
            HomeNewsFlashBean.DataBean.ContentBean bean=goodsList.get(position);




            // A position not yet seen returns STATE_UNKNOW and is measured below; any other state
            // is replayed without measuring.
            int state=mTextStateList.get(position,STATE_UNKNOW);
            if (state==STATE_UNKNOW){
                // The line limit is lifted first so the measured line count reflects the whole
                // summary. The listener is added before setText further down, but it runs at
                // pre-draw, after layout, so it measures that text.
                myViewHolder.homeContent.setMaxLines(Integer.MAX_VALUE);
                myViewHolder.homeContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener makes the measurement run once for this bind.
                        // Returning true lets the frame draw.
                        myViewHolder.homeContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // For example, a 5-line summary exceeds 3, so it is cut to 3 lines, the
                        // toggle shows "[全文]" and the position is stored as collapsed. A 3-line
                        // summary is stored as not overflowing and the toggle is hidden.
                        if (myViewHolder.homeContent.getLineCount()>MAX_LINE_COUNT){
                            myViewHolder.homeContent.setMaxLines(MAX_LINE_COUNT);
                            myViewHolder.homeShowOrHide.setVisibility(View.VISIBLE);
                            myViewHolder.homeShowOrHide.setText("[全文]");
                            mTextStateList.put(position,STATE_COLLAPSED);
                        }else {
                            myViewHolder.homeShowOrHide.setVisibility(View.GONE);
                            mTextStateList.put(position,STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });
            }else {
                switch (state){
                    case STATE_NOT_OVERFLOW:
                        myViewHolder.homeShowOrHide.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        myViewHolder.homeContent.setMaxLines(MAX_LINE_COUNT);
                        myViewHolder.homeShowOrHide.setVisibility(View.VISIBLE);
                        myViewHolder.homeShowOrHide.setText("[全文]");
                        break;
                    case STATE_EXPANDED:
                        myViewHolder.homeContent.setMaxLines(Integer.MAX_VALUE);
                        myViewHolder.homeShowOrHide.setVisibility(View.VISIBLE);
                        myViewHolder.homeShowOrHide.setText("[收起]");
                        break;
                }
            }
            // The click flips only between COLLAPSED and EXPANDED. A position whose state is still
            // unknown or not overflowing is ignored, and the position used is the one captured at
            // bind time.
            myViewHolder.homeShowOrHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mState = mTextStateList.get(position, STATE_UNKNOW);
                    if (mState == STATE_COLLAPSED) {
                        myViewHolder.homeContent.setMaxLines(Integer.MAX_VALUE);
                        myViewHolder.homeShowOrHide.setText("[收起]");
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (mState == STATE_EXPANDED) {
                        myViewHolder.homeContent.setMaxLines(MAX_LINE_COUNT);
                        myViewHolder.homeShowOrHide.setText("[全文]");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });


            myViewHolder.homeContent.setText(bean.getSummary());
            myViewHolder.homeDate.setText(DateUtil.getCurrentMMdd(bean.getPubDate()));
            // The date row starts visible and is hidden below only when the previous item falls on
            // the same day.
            myViewHolder.line_newsflash_date.setVisibility(View.VISIBLE);
            if (position==0){

            }else {
                if (position<1){

                }else {

                    // Both publish times are formatted by the same helper and compared as strings.
                    // For example, two items from the same day give equal strings, so the second
                    // one's date row is hidden.
                    String currencyDate=DateUtil.parseMillisSecondToMMdd(bean.getPubDate());
                    String lastDate=DateUtil.parseMillisSecondToMMdd(goodsList.get(position-1).getPubDate());
                    if(currencyDate.equals(lastDate)){
                        myViewHolder.line_newsflash_date.setVisibility(View.GONE);
                    }else {
                        myViewHolder.line_newsflash_date.setVisibility(View.VISIBLE);
                        myViewHolder.homeDate.setText(DateUtil.getCurrentMMdd(bean.getPubDate()));
                    }
                }

            }


            myViewHolder.homeTime.setText(DateUtil.parseMillisSecondToHHmm(bean.getPubDate()));


            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
        } else if(holder instanceof FootViewHolder) {
            FootViewHolder foot_holder=(FootViewHolder)holder;
            // A status other than the two constants leaves the footer text as it was.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    foot_holder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    foot_holder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row.
        return goodsList.size()+1;
    }

    //获得不同的布局文件
    @Override
    public int getItemViewType(int position) {
        // For example, with 4 items the count is 5 and position 4 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView homeDate;
        TextView homeTime;
        TextView homeContent;
        TextView homeShowOrHide;
        LinearLayout line_newsflash_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            //实例化控件
            homeDate = itemView.findViewById(R.id.home_newsflash_date);
            homeTime = itemView.findViewById(R.id.home_newsflash_time);
            homeContent = itemView.findViewById(R.id.home_newsflash_content);
            homeShowOrHide = itemView.findViewById(R.id.home_newsflash_showorhide);
            line_newsflash_date=itemView.findViewById(R.id.line_newsflash_date);
        }




    }
    //加载更多
    public static class FootViewHolder extends RecyclerView.ViewHolder{
        private TextView foot_view_item_tv;
        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            // The hint is hidden when the holder is created. onBindViewHolder changes only its
            // text, not its visibility.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }


}
