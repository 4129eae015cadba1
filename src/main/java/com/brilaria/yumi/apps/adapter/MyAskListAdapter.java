/*
 * Shows one inquiry chat record per row in a RecyclerView, with the sender, message text and time
 * alongside the goods the message concerns. Tapping the detail area opens the goods detail screen,
 * and tapping the chat area opens the chat screen, each for that row's goodsId. The adapter holds
 * the caller's list itself rather than a copy, so clear, setDataList and addDataList change that
 * list in place and then redraw every row with notifyDataSetChanged. The one stored context is
 * used both to inflate rows and to start activities.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotassistant.ChatSpotGoodsActivity;
import com.brilaria.yumi.apps.activity.spotassistant.SpotDetailsActivity;
import com.brilaria.yumi.apps.bean.AskGoodsBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:我的询盘的聊天记录adapter
 */
public class MyAskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in, so edits made through the adapter and
     * edits made by the caller are seen by both.
     */
    private List<AskGoodsBean.DataBean.ContentBean> goodsList;
    private Context context;
    /**
     * The pattern gives year-month-day hour:minute:second, using the device's default time zone
     * and locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MyAskListAdapter(Context context, List<AskGoodsBean.DataBean.ContentBean> objects) {
        this.goodsList = objects;
        this.context = context;
    }

    /**
     * This assumes a non-null list, while getItemCount treats a null list as zero rows.
     */
    public int getCount() {
        return goodsList.size();
    }

    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * This clears before copying, so objects must be a different list from goodsList: if both were
     * the same list, the clear would empty both and nothing would be added.
     */
    public void setDataList(List<AskGoodsBean.DataBean.ContentBean> objects) {
        goodsList.clear();
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends the new items after the existing rows for paging, and redraws the whole list rather
     * than only the added range.
     */
    public void addDataList(List<AskGoodsBean.DataBean.ContentBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }
    public List<AskGoodsBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_ask_list_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Keeps each bound holder out of the recycle pool, so a row view that scrolls off is not
        // reused for another position.
        holder.setIsRecyclable(false);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final AskGoodsBean.DataBean.ContentBean contentBean = goodsList.get(position);
        // An is_user value of "1" marks a message from the current user, shown as "我的"; any other
        // value is shown as customer service. A null is_user makes equals throw.
        if (contentBean.getIs_user().equals("1")) {
            myViewHolder.tvUserName.setText("我的");
        } else {
            myViewHolder.tvUserName.setText("客服");
        }
        myViewHolder.tvChatContent.setText(contentBean.getContent());
        // createDate is passed to new Date, so it is read as milliseconds since the epoch.
        myViewHolder.tvTime.setText(sdf.format(new Date(contentBean.getCreateDate())));

        myViewHolder.tvVariety.setText(contentBean.getProductYear() + "年" + contentBean.getVariety());
        myViewHolder.tvPrice.setText(contentBean.getPrice());
        myViewHolder.tvNum.setText(contentBean.getNum());
        myViewHolder.tvRz.setText(contentBean.getUnit());
        myViewHolder.tvSf.setText(contentBean.getMoisture());
        // Province, city and county are joined with no separator, and a null part appears as the
        // text "null".
        myViewHolder.tvAddress.setText(contentBean.getProvince() + contentBean.getCity() + contentBean.getCounty());
        // The listener captures this row's contentBean, so a tap sends the goodsId that was bound
        // here under the "id" extra.
        myViewHolder.llDetailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去点击时
                Intent intent = new Intent(context, SpotDetailsActivity.class);
                intent.putExtra("id", contentBean.getGoodsId());
                context.startActivity(intent);
            }
        });
        // The chat area passes the same goodsId under the same "id" key, but to the chat screen
        // instead.
        myViewHolder.llChatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去聊天时
                Intent intent = new Intent(context, ChatSpotGoodsActivity.class);
                intent.putExtra("id", contentBean.getGoodsId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so RecyclerView can lay out before any data arrives.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Holds the row's views, which are looked up once per inflated row, so binding does not repeat
     * the findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName, tvChatContent, tvTime, tvVariety, tvPrice,
                tvNum, tvRz, tvSf, tvAddress;
        private LinearLayout llChatItem, llDetailItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvChatContent = (TextView) itemView.findViewById(R.id.tv_chat_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvVariety = (TextView) itemView.findViewById(R.id.tv_variety);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvRz = (TextView) itemView.findViewById(R.id.tv_rz);
            tvSf = (TextView) itemView.findViewById(R.id.tv_sf);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            llChatItem = (LinearLayout) itemView.findViewById(R.id.ll_chat_item);
            llDetailItem = (LinearLayout) itemView.findViewById(R.id.ll_detail_item);
        }
    }
}
