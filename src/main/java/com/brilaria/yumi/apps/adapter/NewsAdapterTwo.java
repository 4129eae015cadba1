/*
 * Shows a flash-news timeline in a RecyclerView; each row has a date header, a time, summary text
 * with bracketed parts in red, an optional image and a share button, and long summaries fold to
 * six lines behind a toggle. Fold state is kept per adapter position in mTextStateList. The first
 * bind of a position measures the text in a pre-draw callback and records NOT_OVERFLOW or
 * COLLAPSED, later binds replay the stored state, and the toggle switches between COLLAPSED and
 * EXPANDED. updateItems sets the list and clears the states; addItems appends to that list, so
 * updateItems must come first.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.bean.HomeNewsFlashBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.yumi.apps.utils.DateUtil;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//继承RecyclerView.Adapter
public class NewsAdapterTwo extends RecyclerView.Adapter<NewsAdapterTwo.VH>{

    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    private int load_more_status=0;
    private Context context;
    private List<HomeNewsFlashBean.DataBean.ContentBean> mDatas;

    /**
     * A summary that lays out to more than six lines starts collapsed to six; exactly six stays
     * unfolded.
     */
    private final int MAX_LINE_COUNT = 6;//最大显示行数
    /**
     * Default returned for positions with no stored state, which makes onBindViewHolder measure
     * the text again.
     */
    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文本字数少于限定的
    private final int STATE_COLLAPSED = 2;//文本收起状态
    private final int STATE_EXPANDED = 3;//文本展开状态
    /**
     * Keyed by adapter position, not by item. updateItems clears it; addItems keeps the states of
     * the positions that were already there.
     */
    private SparseArray<Integer> mTextStateList;//保存 RecyclerView 子项状态的集合
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NewsAdapterTwo(Context context){
        this.context = context;
        mTextStateList = new SparseArray<>();
    }

    //创建子项布局，返回一个ViewHolder实例
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_news_flash_adapter, parent,false));
    }

    //返回item的数量
    @Override
    public int getItemCount() {
        return mDatas ==null? 0: mDatas.size();//返回item的数量
    }

    //传入数据，在子项布局中显示,会被多次调用
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final HomeNewsFlashBean.DataBean.ContentBean homeInformation = mDatas.get(position);
        // STATE_UNKNOW comes back for a position never measured, after updateItems cleared the
        // states, or when the summary is empty, because that path stores nothing.
        int state = mTextStateList.get(position, STATE_UNKNOW);
        // 检测 TextView 的状态
        if (state == STATE_UNKNOW) {
            // Lifts any line limit so that getLineCount in the callback reports the full text, not
            // a limit left on the TextView by an earlier bind.
            holder.homeContent.setMaxLines(Integer.MAX_VALUE);
            // Line count is only known after layout, so the check waits until just before the view
            // is drawn.
            holder.homeContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
               @Override
               public boolean onPreDraw() {
                    // Removing itself first makes the check run once per bind; returning true lets
                    // the draw go ahead.
                    holder.homeContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // 摘要为空时隐藏文本，只显示图片
                   if(TextUtils.isEmpty(mDatas.get(position).getSummary())){
                       holder.homeContent.setVisibility(View.GONE);
                       holder.img.setVisibility(View.VISIBLE);
                       holder.homeShowOrHide.setVisibility(View.GONE);
                   }else if(TextUtils.isEmpty(mDatas.get(position).getImage()) && !TextUtils.isEmpty(mDatas.get(position).getSummary())){
                       holder.img.setVisibility(View.GONE);
                       holder.homeContent.setVisibility(View.VISIBLE);
                       holder.homeShowOrHide.setVisibility(View.VISIBLE);
                       // 如果 TextView 行数大于限定的行数
                       if (holder.homeContent.getLineCount() > MAX_LINE_COUNT) {
                            //设置最大显示行数为限定值
                           holder.homeContent.setMaxLines(MAX_LINE_COUNT);
                           holder.homeShowOrHide.setVisibility(View.VISIBLE);
                           holder.homeShowOrHide.setText("[全文]");
                           holder.img.setVisibility(View.GONE);
                           // 设置 TextView 的状态为 STATE_COLLAPSED
                           mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                           // In the first branch the image is already known to be empty, so this
                           // check always hides it.
                           if(TextUtils.isEmpty(mDatas.get(position).getImage())){
                               holder.img.setVisibility(View.GONE);
                           }else{
                               holder.img.setVisibility(View.VISIBLE);
                           }
                            holder.homeShowOrHide.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                   }else{
                       // Summary and image both present: the same six-line test applies, and the
                       // image shows only when the text is not collapsed.
                       holder.homeShowOrHide.setVisibility(View.VISIBLE);
                       // 如果 TextView 行数大于限定的行数
                       if (holder.homeContent.getLineCount() > MAX_LINE_COUNT) {
                           holder.homeContent.setMaxLines(MAX_LINE_COUNT);
                           holder.homeShowOrHide.setVisibility(View.VISIBLE);
                           holder.homeShowOrHide.setText("[全文]");
                           holder.img.setVisibility(View.GONE);
                           mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                           holder.homeShowOrHide.setVisibility(View.GONE);
                           mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            if(TextUtils.isEmpty(mDatas.get(position).getImage())){
                                holder.img.setVisibility(View.GONE);
                            }else{
                                holder.img.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    return true;
                }
            });

        } else {
            // Stored states restore the row without measuring. NOT_OVERFLOW only hides the toggle
            // and leaves max lines and image visibility as they are, which getItemViewType makes
            // workable because a holder is only reused for its own position.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    holder.homeShowOrHide.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    holder.homeContent.setMaxLines(MAX_LINE_COUNT);
                    holder.homeShowOrHide.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.GONE);
                    holder.homeShowOrHide.setText("[全文]");
                    break;
                case STATE_EXPANDED:
                    holder.homeContent.setMaxLines(Integer.MAX_VALUE);
                    holder.homeShowOrHide.setVisibility(View.VISIBLE);
                    holder.homeShowOrHide.setText("[收起]");
                    if(TextUtils.isEmpty(mDatas.get(position).getImage())){
                        holder.img.setVisibility(View.GONE);
                    }else{
                        holder.img.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // The state is read again at tap time, so a tap works only once the pre-draw check has
        // stored COLLAPSED or EXPANDED; in any other state it does nothing.
        holder.homeShowOrHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    // Expanding lifts the line limit; the image shows only when the item has one,
                    // because the check below overrides the line just above it.
                    holder.homeContent.setMaxLines(Integer.MAX_VALUE);
                    holder.img.setVisibility(View.VISIBLE);
                    holder.homeShowOrHide.setText("[收起]");
                    mTextStateList.put(position, STATE_EXPANDED);
                    if(TextUtils.isEmpty(mDatas.get(position).getImage())){
                        holder.img.setVisibility(View.GONE);
                    }else{
                        holder.img.setVisibility(View.VISIBLE);
                    }
                } else if (state == STATE_EXPANDED) {
                    // Collapsing always hides the image, matching the COLLAPSED look set during
                    // measuring and on rebind.
                    holder.homeContent.setMaxLines(MAX_LINE_COUNT);
                    holder.img.setVisibility(View.GONE);
                    holder.homeShowOrHide.setText("[全文]");
                    mTextStateList.put(position, STATE_COLLAPSED);
                }
            }
        });

        // fastjson turns the bean into a JSONObject so that an optional titleColor property can be
        // tested by name; its value gets a "#" prefix and goes to Color.parseColor, so "FF0000"
        // gives red and an unparseable value throws IllegalArgumentException.
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(homeInformation);//获取所有属性
        if (jsonObject.containsKey("titleColor") && jsonObject.get("titleColor") != null) {//判断哪些重要emun数字的颜色处理
            String color = "#"+jsonObject.get("titleColor").toString();
            holder.homeContent.setTextColor(Color.parseColor(color));
        } else {
            // Without a titleColor the text falls back to the default color resource, so a holder
            // never keeps a color from an earlier bind.
            holder.homeContent.setTextColor(context.getResources().getColor(R.color.c_464646_80));
        }
        SpannableString spannableString = new SpannableString(homeInformation.getSummary());
        // Matches a run between full-width brackets that has no bracket inside; in "【A】text【B】"
        // both "【A】" and "【B】", brackets included, turn red.
        Pattern pattern = Pattern.compile("【[^【】]+】");
        Matcher matcher = pattern.matcher(homeInformation.getSummary());
        while(matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.homeContent.setText(spannableString);
        // Loads from the fixed server prefix plus the image key; whether the image is visible is
        // decided by the state logic above, not here.
        Glide.with(context).load("http://api.trade.example:8082/gridfs/"+homeInformation.getImage()).into(holder.img);
        holder.homeDate.setText(DateUtil.getCurrentMMdd(homeInformation.getPubDate()));
        //判断之前日期和后面日期是否一样，如果一样就不需要
        //1、赋值
        holder.line_newsflash_date.setVisibility(View.VISIBLE);
        // position >= 1 keeps position-1 a valid index for the previous item.
        if(position != 0 && position >= 1){
            String dateThis = DateUtil.parseMillisSecondToMMdd(homeInformation.getPubDate());//当前一条的时间
            String dateBefore = DateUtil.parseMillisSecondToMMdd(mDatas.get(position-1).getPubDate());//前一条的时间
            if(dateThis.equals(dateBefore)){//如果相等就不需要显示
                holder.line_newsflash_date.setVisibility(View.GONE);
            }else{//需要显示
                holder.line_newsflash_date.setVisibility(View.VISIBLE);
                holder.homeDate.setText(DateUtil.getCurrentMMdd(homeInformation.getPubDate()));
            }
        }
        holder.homeTime.setText(DateUtil.parseMillisSecondToHHmm(homeInformation.getPubDate()));//返回例如09：10
        // Tapping the image opens the picture viewer with a one-element list of this item's image
        // key, starting at index 0.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<String>();
                list.add(homeInformation.getImage());
                Intent intent=new Intent(context,CampuspictureTest.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>)list);
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Shares the publish time formatted to minutes, together with the summary, through
               // HomeFragment.shareNews.
               HomeFragment.shareNews((sdf.format(homeInformation.getPubDate())),(homeInformation.getSummary()));
            }
        });
    }

    /**
     * Replaces the list by reference and redraws everything. Text states are cleared.
     */
    public void updateItems(List<HomeNewsFlashBean.DataBean.ContentBean> mDatas)
    {
        this.mDatas = mDatas;
        // States are keyed by position, so a replaced list must drop them or new items would
        // inherit old fold states.
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    public  void addItems(List<HomeNewsFlashBean.DataBean.ContentBean> addList)
    {
        // Appending keeps existing positions unchanged, so their stored states still match their
        // items; the list set by updateItems must exist.
        this.mDatas.addAll(addList);
        notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position; fold, color and visibility left on a holder then belong to that same item, but
     * rows are never recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        //每个位置使用各自的类型
        return position;
    }

    //子项类继承自RecyclerView.ViewHolder
    public  class VH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.home_newsflash_date)
        TextView homeDate;
        @BindView(R.id.home_newsflash_time)
        TextView homeTime;
        @BindView(R.id.home_newsflash_content)
        TextView homeContent;
        @BindView(R.id.home_newsflash_showorhide)
        TextView homeShowOrHide;
        @BindView(R.id.line_newsflash_date)
        LinearLayout line_newsflash_date;
        @BindView(R.id.iv_img)
        ImageView img;
        @BindView(R.id.news_share)
        ImageView share;

        public VH(View viewItem)
        {
            super(viewItem);//子项view直接交给父类
            ButterKnife.bind(this,itemView);
        }

    }
}
