/*
 * Binds the spot-goods chat into a RecyclerView, choosing a bubble per entry from its Is_user
 * flag. "1" means the user's own message labelled 我的, and anything else is a customer-service
 * message labelled 客服. getItemViewType decides the type, onCreateViewHolder inflates the shared
 * spot chat layouts, and onBindViewHolder fills label, content and creation time. The list handed
 * to the constructor is the live backing list: clear, setDataList and addDataList edit it in place
 * and then refresh every row.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotassistant.ChatSpotGoodsActivity;
import com.brilaria.yumi.apps.bean.ChatSpotListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 现货库商品列表适配器
 */

public class ChatSpotGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The caller's own list object, also returned by getGoodsList, so outside edits need a notify
     * call to appear.
     */
    private List<ChatSpotListBean.DataBean.ContentBean> goodsList;
    private ChatSpotGoodsActivity activity;
    /**
     * Only holds the most recent result of getItemViewType.
     */
    private int type;
    private final int OTHER = 0;
    private final int ME = 1;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public ChatSpotGoodsListAdapter(Context mContext, List<ChatSpotListBean.DataBean.ContentBean> goodsList, ChatSpotGoodsActivity activity) {
        this.mContext = mContext;
        this.goodsList = goodsList;
        this.activity = activity;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Has no null guard, unlike getItemCount.
     */
    public int getCount() {
        return goodsList.size();
    }


    /**
     * Clears in place, which empties the caller's list as well.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds after the current entries instead of replacing them; a null list is skipped without a
     * refresh.
     */
    public void setDataList(List<ChatSpotListBean.DataBean.ContentBean> dataList) {
        if (dataList == null) {
            return;
        }
        goodsList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * dataList must be non-null here because there is no check.
     */
    public void addDataList(List<ChatSpotListBean.DataBean.ContentBean> dataList) {
        goodsList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<ChatSpotListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemViewType(int position) {
        // Is_user must be non-null. For example "1" yields ME (1), while "0" or an empty string
        // yields OTHER (0).
        if (goodsList.get(position).getIs_user().equals("1")) {
            type = ME;
        } else {
            type = OTHER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // The cases match the OTHER and ME values returned by getItemViewType.
            case OTHER:
                View viewOne = inflater.inflate(R.layout.activity_chat_spot_other_itme, parent, false);
                holder = new OneHolder(viewOne);
                break;
            case ME:
                View viewTwo = inflater.inflate(R.layout.activity_chat_spot_me_itme, parent, false);
                holder = new TwoHolder(viewTwo);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Content and time are set on every bind, so recycled rows show the current entry.
        if (holder instanceof OneHolder) {
            String trade = SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.XHTRADEID);
            OneHolder oneholder = (OneHolder) holder;
            // Other-side rows always carry the 客服 label.
            oneholder.tvCode.setText("客服");
            oneholder.tvTk.setText(goodsList.get(position).getContent());
            oneholder.tvTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));

        }
        if (holder instanceof TwoHolder) {
            String trade = SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.XHTRADEID);
            TwoHolder twoHolder = (TwoHolder) holder;

            twoHolder.tvMeTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));

            twoHolder.tvMeTk.setText(goodsList.get(position).getContent());

            twoHolder.tvMeCode.setText("我的");

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Caches the customer-service row's views for reuse across binds.
     */
    class OneHolder extends RecyclerView.ViewHolder {

        private TextView tvCode, tvPrice, tvTk, tvIsYx, tvTime, tvDw;

        public OneHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_trade_code);
            tvPrice = itemView.findViewById(R.id.tv_p);
            tvTk = itemView.findViewById(R.id.tv_bctk);
            tvTime = itemView.findViewById(R.id.tv_time);

        }
    }

    /**
     * Caches label, content and time views of the user's own row.
     */
    class TwoHolder extends RecyclerView.ViewHolder {

        private TextView tvMeCode, tvMePrice, tvMeTk, tvMeIsYx, tvMeTime, tvMeDw;
        private LinearLayout llMeYPrice;

        public TwoHolder(View itemView) {
            super(itemView);
            tvMeCode = itemView.findViewById(R.id.tv_me_trade_code);
            tvMeTk = itemView.findViewById(R.id.tv_me_bctk);
            tvMeTime = itemView.findViewById(R.id.tv_me_time);
        }
    }


}
