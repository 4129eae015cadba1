/*
 * Lists the user's own published logistics entries, mixing cargo listings and truck listings in
 * one RecyclerView. getItemViewType maps each entry's type to one of two view types;
 * onCreateViewHolder then inflates the matching layout into a MySourceHolder or a MyTruckHolder,
 * and onBindViewHolder fills it after checking which holder it received. Tapping an entry opens
 * its edit screen and the chat area opens the chat screen, both given the entry id as "id", while
 * the phone area calls back into the owning MyPublishFragment. The backing list is shared by
 * reference and is changed through clear, setDataList and addDataList, each followed by a full
 * redraw.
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

import com.brilaria.yumi.apps.activity.logisticsactivity.ChatLogisticsGoodsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.UpdateSourcePublishActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.UpdateTruckPublishActivity;
import com.brilaria.yumi.apps.bean.SourceGoodsBean;
import com.brilaria.yumi.apps.fragment.logistics.MyPublishFragment;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPubLishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the list-changing methods below modify the caller's list,
     * and getGoodsList returns that same list.
     */
    private List<SourceGoodsBean.DataDTO.ContentDTO> goodsList;
    /**
     * Date-only pattern, so creation times show as year-month-day with no clock part.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The owning fragment; it is used only to handle phone taps through getPhoneNo.
     */
    MyPublishFragment fragment;

    public MyPubLishAdapter(Context context, List<SourceGoodsBean.DataDTO.ContentDTO> data, MyPublishFragment fragment) {
        this.goodsList = data;
        this.context = context;
        this.fragment = fragment;
    }


    /**
     * Unlike getItemCount, this reads the list directly, so it needs a non-null list.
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
     * Clears the held list and then copies tList into it, keeping the same list instance.
     */
    public void setDataList(List<SourceGoodsBean.DataDTO.ContentDTO> tList) {
        this.goodsList.clear();
        this.goodsList.addAll(tList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, as when loading a next page, and then redraws every row.
     */
    public void addDataList(List<SourceGoodsBean.DataDTO.ContentDTO> datas) {
        goodsList.addAll(datas);
        notifyDataSetChanged();
    }

    public List<SourceGoodsBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder checks them. ONE_ITEM
     * marks a cargo row and TWO_ITEM marks a truck row.
     */
    private final int ONE_ITEM = 0;
    private final int TWO_ITEM = 1;
    /**
     * Scratch field that holds the result computed by getItemViewType.
     */
    private int type;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = null;
        // The layout and the holder class are chosen together, so onBindViewHolder can tell cargo
        // rows from truck rows by holder class alone.
        if (viewType == ONE_ITEM) {
            convertView = LayoutInflater.from(context).inflate(R.layout.source_list_item, parent, false);
            return new MyPubLishAdapter.MySourceHolder(convertView);
        } else if (viewType == TWO_ITEM) {
            convertView = LayoutInflater.from(context).inflate(R.layout.truck_list_item, parent, false);
            return new MyPubLishAdapter.MyTruckHolder(convertView);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Type "0" is a cargo entry and "1" is a truck entry. RecyclerView calls this before
        // onCreateViewHolder to decide which layout a position needs.
        switch (goodsList.get(position).getType()) {
            case "0":
                type = ONE_ITEM;
                break;
            case "1":
                type = TWO_ITEM;
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class instead of reading the type again; any holder that is
        // not a MySourceHolder is cast to MyTruckHolder.
        if (holder instanceof MyPubLishAdapter.MySourceHolder) {
            MyPubLishAdapter.MySourceHolder myHolder = (MyPubLishAdapter.MySourceHolder) holder;

            myHolder.tvName.setText(goodsList.get(position).getGoods());
            myHolder.tvPrice.setText(goodsList.get(position).getPrice());
            myHolder.tvGoodsNo.setText(goodsList.get(position).getId());
            // createDate is passed to Date as epoch milliseconds, then shown date-only.
            myHolder.tvCreateTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));
            myHolder.tvTime.setText(goodsList.get(position).getInTime());

            // The needed and applied truck counts arrive as strings and are parsed here, so a null
            // or non-numeric value makes parseInt throw. With 5 needed and 2 applied, the row
            // reads "still need 3 trucks"; if more trucks have applied than are needed, the number
            // shown is negative.
            int count1 = Integer.parseInt(goodsList.get(position).getNeedCarNum());
            int count2 = Integer.parseInt(goodsList.get(position).getApplyCarNum());
            int count = count1 - count2;
            myHolder.tvCar.setText("还需要" + count + "辆车");

            // Shows the volume under a cubic-metre caption when there is no weight; otherwise it
            // shows the weight under a tonnes caption.
            if (goodsList.get(position).getGoodsWeight() == null) {
                myHolder.tvNum.setText(goodsList.get(position).getGoodsBulk());
                myHolder.tvNumTitle.setText("体积(立方)");
            } else {
                myHolder.tvNum.setText(goodsList.get(position).getGoodsWeight());
                myHolder.tvNumTitle.setText("数量(吨)");
            }

            // Null city and county parts become empty strings, so inbound A, B, no county and
            // outbound C, D, E reads "AB-CDE".
            String inCity = goodsList.get(position).getInCity() == null ? "" : goodsList.get(position).getInCity();
            String inCounty = goodsList.get(position).getInCounty() == null ? "" : goodsList.get(position).getInCounty();
            String outCity = goodsList.get(position).getOutCity() == null ? "" : goodsList.get(position).getOutCity();
            String outCounty = goodsList.get(position).getOutCounty() == null ? "" : goodsList.get(position).getOutCounty();
            myHolder.tvAddress.setText(goodsList.get(position).getInProvince() + inCity + inCounty + "-" +
                    goodsList.get(position).getOutProvince() + outCity + outCounty);

            // The listener captures position and reads goodsList only when tapped, so it uses
            // whichever entry sits at that index at click time. A cargo tap opens the cargo edit
            // screen with that entry's id.
            myHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UpdateSourcePublishActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            // Here the chat screen receives the published entry's own id.
            myHolder.llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });
            // The phone tap carries no entry data; the fragment's getPhoneNo handles it.
            myHolder.llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨打电话
                    fragment.getPhoneNo();
                }
            });
        } else {
            MyPubLishAdapter.MyTruckHolder myHolder = (MyPubLishAdapter.MyTruckHolder) holder;
            // Truck length and type are joined with no separator, and only the current location is
            // shown, with no destination.
            myHolder.tvName.setText(goodsList.get(position).getCarLength() + goodsList.get(position).getCarType());
            myHolder.tvXZ.setText(goodsList.get(position).getTransportType());

            String inCity = goodsList.get(position).getInCity() == null ? "" : goodsList.get(position).getInCity();
            String inCounty = goodsList.get(position).getInCounty() == null ? "" : goodsList.get(position).getInCounty();
            myHolder.tvAddress.setText(goodsList.get(position).getInProvince() + inCity + inCounty);
            myHolder.tvTime.setText(goodsList.get(position).getInTime());

            myHolder.tvGoodsNo.setText(goodsList.get(position).getId());
            myHolder.tvCreateTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));

            // A truck tap opens the truck edit screen instead, again reading the id from goodsList
            // at tap time.
            myHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UpdateTruckPublishActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            // Opens the same chat screen as cargo rows, passing the entry id read at tap time.
            myHolder.llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });
            myHolder.llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨打电话
                    fragment.getPhoneNo();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built without data draws no rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Holds the cargo layout's views: the counts, price, route and dates, plus the three tap areas
     * for edit, chat and phone.
     */
    public class MySourceHolder extends RecyclerView.ViewHolder {
        private TextView tvCar;
        private TextView tvNumTitle;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvAddress;
        private TextView tvTime;
        private TextView tvCreateTime;
        private TextView tvGoodsNo;
        private LinearLayout llItem;
        private LinearLayout llChat;
        private LinearLayout llPhone;

        public MySourceHolder(View itemView) {
            super(itemView);
            tvCar = itemView.findViewById(R.id.tv_car);
            tvNumTitle = itemView.findViewById(R.id.tv_num_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvGoodsNo = itemView.findViewById(R.id.tv_goods_no);
            llItem = itemView.findViewById(R.id.ll_item);
            llChat = itemView.findViewById(R.id.ll_chat);
            llPhone = itemView.findViewById(R.id.ll_phone);
        }
    }

    /**
     * Holds the truck layout's views. tvName is bound to the length-and-type view and tvXZ carries
     * the transport type.
     */
    public class MyTruckHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvXZ;
        private TextView tvAddress;
        private TextView tvTime;
        private TextView tvGoodsNo;
        private LinearLayout llItem;
        private LinearLayout llChat;
        private LinearLayout llPhone;
        private TextView tvCreateTime;

        public MyTruckHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_cc_cx);
            tvXZ = itemView.findViewById(R.id.tv_xz);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsNo = itemView.findViewById(R.id.tv_goods_no);
            llChat = itemView.findViewById(R.id.ll_chat);
            llPhone = itemView.findViewById(R.id.ll_phone);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
        }
    }
}
