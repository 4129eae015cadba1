/*
 * Binds truck entries to RecyclerView rows laid out by truck_list_item. The caller's list is held
 * directly, so clear, setDataList and addDataList edit it in place and then redraw every row. Each
 * bound row shows vehicle, transport type, time, id, creation date and place, and wires three
 * taps. The row opens truck details, chat opens a chat screen, and phone asks the owning
 * TruckFragment for a number. Chat and phone send a logged-out user to the login screen instead.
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

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.ChatLogisticsGoodsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckDetailsActivity;
import com.brilaria.yumi.apps.bean.TruckBean;
import com.brilaria.yumi.apps.fragment.logistics.TruckFragment;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TruckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<TruckBean.DataDTO.ContentDTO> goodsList;

    /**
     * Receives the getPhoneNo call from the phone button, so it must be non-null whenever that
     * button can be tapped.
     */
    TruckFragment fragment;


    public TruckListAdapter(Context context, List<TruckBean.DataDTO.ContentDTO> rows, TruckFragment fragment) {
        super();
        this.goodsList = rows;
        this.context = context;
        this.fragment = fragment;

    }


    /**
     * Reads the list size directly, so unlike getItemCount it needs a non-null list.
     */
    public int getCount() {
        return goodsList.size();
    }


    /**
     * 清空list
     *
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * 清空添加list
     *
     */
    public void setDataList(List<TruckBean.DataDTO.ContentDTO> objects){
        // The adapter's list is cleared before the copy, so objects must be a different list from
        // the adapter's own. An empty objects list leaves no rows.
        this.goodsList.clear();
        this.goodsList.addAll(objects);
        this.notifyDataSetChanged();
    }

    /**
     * 添加list
     */
    public void addDataList(List<TruckBean.DataDTO.ContentDTO> objects) {
        // Appends after the existing rows and redraws all of them, not only the new range.
        goodsList.addAll(objects);
        this.notifyDataSetChanged();
    }

    public List<TruckBean.DataDTO.ContentDTO> getGoodsList() {
        // Returns the live list itself, so a caller's edits change the rows after the next redraw.
        return goodsList;
    }

    /**
     * Formats creation times as year-month-day in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.truck_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvName;
        private TextView tvXZ;
        private TextView tvAddress;
        private TextView tvTime;

        private TextView tvGoodsNo;
        private LinearLayout llChat;
        private LinearLayout llPhone;
        private TextView tvCreateTime;

        public MyViewHolder(View itemView) {
            super(itemView);

            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_cc_cx);
            tvXZ = (TextView) itemView.findViewById(R.id.tv_xz);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            tvGoodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            llChat = (LinearLayout) itemView.findViewById(R.id.ll_chat);
            llPhone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so each one is bound only for the row it was
        // made for.
        holder.setIsRecyclable(false);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final TruckBean.DataDTO.ContentDTO dataBean = goodsList.get(position);
        // Length and type are joined with no space between them.
        viewHolder.tvName.setText(dataBean.getCarLength() + dataBean.getCarType());
        viewHolder.tvXZ.setText(dataBean.getTransportType());
        viewHolder.tvTime.setText(dataBean.getInTime());
        viewHolder.tvGoodsNo.setText(dataBean.getId());
        // createDate is read as epoch milliseconds.
        viewHolder.tvCreateTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        // City and county fall back to an empty string, so a missing part is simply left out of
        // the joined address.
        String inCity;
        if(dataBean.getInCity()==null){
            inCity = "";
        }else {
            inCity = dataBean.getInCity();
        }
        String inCounty;
        if(dataBean.getInCounty()==null){
            inCounty = "";
        }else {
            inCounty = dataBean.getInCounty();
        }
        viewHolder.tvAddress.setText(dataBean.getInProvince() +
                inCity + inCounty);
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TruckDetailsActivity.class);
                // The details screen receives the entry id under the "id" extra.
                intent.putExtra("id",dataBean.getId());
                context.startActivity(intent);
            }
        });

        viewHolder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat and phone both check login at tap time, not at bind time, so a user who
                // logs in later gets the real action without a rebind.
                if(!TradeUtils.isLogin()){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else{
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TradeUtils.isLogin()){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else{
                    fragment.getPhoneNo();
                }
            }
        });

    }

    //getItemCount() 这个方法返回RecyclerView的条数
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }
}
