/*
 * Lists the user's bound trading accounts in a RecyclerView, one card per entry of the given list.
 * onCreateViewHolder inflates the card and caches its child views in the inner holder.
 * onBindViewHolder fills them from the item at that position and wires two taps: the card opens
 * the account login screen and the unbind area opens the unbind screen, each keyed by the trader
 * id.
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
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountLogin;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeUnbindActivity;
import com.brilaria.yumi.apps.bean.TradeBindList;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class TradeBindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<TradeBindList.DataBean.ContentBean> goodsList;

    public TradeBindListAdapter(Context context, List<TradeBindList.DataBean.ContentBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_trade_bind_list_adapter, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        // The item is captured in a final local, so both listeners use the entry bound here rather
        // than re-reading the list by position when tapped.
        final TradeBindList.DataBean.ContentBean data = this.goodsList.get(position);
        myHolder.tvCompany.setText(data.getCompanyName());

        // The account label is a fixed prefix joined to the trader id.
        myHolder.tvName.setText("交易账号-"+data.getTrader_id());
        // Glide fetches the company logo from a fixed file-server prefix followed by the item's
        // image key.
        Glide.with(context).load("http://files.example:8082/gridfs/" + data.getCompanyImg()).into(myHolder.imgIcon);
        myHolder.itemView.setTag(position);
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login receives the trader id together with the logo key and company name, while
                // the unbind screen below receives only the trader id.
                Intent intent = new Intent(context, TradeAccountLogin.class);

                intent.putExtra("TRADER_ID", data.getTrader_id());
                intent.putExtra("img", data.getCompanyImg());
                intent.putExtra("name", data.getCompanyName());
                context.startActivity(intent);

            }
        });

        myHolder.unBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, TradeUnbindActivity.class);
                intent.putExtra("TRADER_ID", data.getTrader_id());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        if (goodsList.size() == 0) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Looks up the card's child views once, when it is created, so each bind only sets values on
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName,tvNum,tvCompany;
        LinearLayout llItem,unBind;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            llItem = itemView.findViewById(R.id.ll_item);
            unBind=  itemView.findViewById(R.id.ll_unbind);
            tvCompany=  itemView.findViewById(R.id.tv_company);

        }
    }


}
