/*
 * Shows a list of logistics inquiry entries, each pairing a chat message with a summary of either
 * a cargo listing or a truck listing. The backing list is held by reference and is replaced or
 * extended through setDataList and addDataList, each of which then redraws every row with
 * notifyDataSetChanged. onCreateViewHolder inflates the single row layout, MyViewHolder caches its
 * views, and onBindViewHolder fills them, choosing values and caption labels by the entry's type.
 * Tapping the summary opens a cargo or truck detail screen, and tapping the chat area opens the
 * chat screen; each is passed the entry's logistics id as "id".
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
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckDetailsActivity;
import com.brilaria.yumi.apps.bean.AskLogisticsGoodsBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyLogisticsAskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so clear, setDataList and addDataList change the caller's
     * list, and getGoodsList returns that same list.
     */
    private List<AskLogisticsGoodsBean.DataDTO.ContentDTO> goodsList;
    /**
     * Shared by every row; HH gives a 24-hour clock, so an afternoon time shows as 14:05:09 rather
     * than 2:05:09.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MyLogisticsAskListAdapter(Context context, List<AskLogisticsGoodsBean.DataDTO.ContentDTO> data) {
        this.goodsList = data;
        this.context = context;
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
     * Empties the held list and then copies tList into it, so the adapter keeps the same list
     * instance while its contents become those of tList.
     */
    public void setDataList(List<AskLogisticsGoodsBean.DataDTO.ContentDTO> tList) {
        this.goodsList.clear();
        this.goodsList.addAll(tList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, as when loading a next page, and then redraws all rows
     * rather than only the inserted range.
     */
    public void addDataList(List<AskLogisticsGoodsBean.DataDTO.ContentDTO> datas) {
        goodsList.addAll(datas);
        notifyDataSetChanged();
    }

    public List<AskLogisticsGoodsBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = null;

        convertView = LayoutInflater.from(context).inflate(R.layout.my_logistics_ask_list_adapter, parent, false);

        return new MyLogisticsAskListAdapter.MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Marks this holder so it is not reused for another position, which means each row keeps
        // its own views and click listeners.
        holder.setIsRecyclable(false);
        MyLogisticsAskListAdapter.MyViewHolder myHolder = (MyLogisticsAskListAdapter.MyViewHolder) holder;
        final AskLogisticsGoodsBean.DataDTO.ContentDTO dataBean = goodsList.get(position);

        // An is_user value of "1" labels the message "mine"; any other value labels it "customer
        // service". The value must be non-null for equals to be called.
        if (dataBean.getIs_user().equals("1"))
            myHolder.tvUserName.setText("我的");
        else
            myHolder.tvUserName.setText("客服");
        myHolder.tvChatContent.setText(dataBean.getContent());
        // createDate is passed to Date as epoch milliseconds and then rendered with sdf.
        myHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));


        // Type "0" is a cargo listing; any other type is shown as a truck listing. The same check
        // chooses the detail screen when the row is tapped.
        if (dataBean.getType().equals("0")) {
            myHolder.tvNameOne.setText(dataBean.getGoods());
            // Null city and county parts become empty strings, so the route never shows the word
            // null. For example, inbound A, B, no county and outbound C, D, E reads "AB-CDE".
            String inCity = dataBean.getInCity() == null ? "" : dataBean.getInCity();
            String inCounty = dataBean.getInCounty() == null ? "" : dataBean.getInCounty();
            String outCity = dataBean.getOutCity() == null ? "" : dataBean.getOutCity();
            String outCounty = dataBean.getOutCounty() == null ? "" : dataBean.getOutCounty();
            myHolder.tvNameThree.setText(dataBean.getInProvince() + inCity + inCounty + "-" + dataBean.getOutProvince() + outCity + outCounty);
            myHolder.tvNameFour.setText(dataBean.getPrice());

            myHolder.tvTitleOne.setText("运输品种");

            // A cargo entry shows either a weight or a volume. With no weight, the row shows the
            // volume under a cubic-metre caption; otherwise it shows the weight under a tonnes
            // caption.
            if (dataBean.getGoodsWeight() == null) {
                myHolder.tvNameTwo.setText(dataBean.getGoodsBulk());
                myHolder.tvTitleTwo.setText("体积(立方)");
            } else {
                myHolder.tvNameTwo.setText(dataBean.getGoodsWeight());
                myHolder.tvTitleTwo.setText("数量(吨)");
            }

            myHolder.tvTitleThree.setText("装卸地");
            myHolder.tvTitleFour.setText("运输价格(元/吨)");
            myHolder.tvType.setText("货源");
        } else {
            // Truck entries show length and type joined with no separator, the transport kind,
            // only the current location, and the loading time.
            myHolder.tvNameOne.setText(dataBean.getCarLength() + dataBean.getCarType());
            myHolder.tvNameTwo.setText(dataBean.getTransportType());
            String inCity = dataBean.getInCity() == null ? "" : dataBean.getInCity();
            String inCounty = dataBean.getInCounty() == null ? "" : dataBean.getInCounty();
            myHolder.tvNameThree.setText(dataBean.getInProvince() + inCity + inCounty);
            myHolder.tvNameFour.setText(dataBean.getInTime());

            myHolder.tvTitleOne.setText("车型车长");
            myHolder.tvTitleTwo.setText("运输性质");
            myHolder.tvTitleThree.setText("车辆目前所在地");
            myHolder.tvTitleFour.setText("车辆装车时间");
            myHolder.tvType.setText("货车");
        }


        // dataBean is captured at bind time, so a tap acts on the entry that was bound to this
        // row.
        myHolder.llDetailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getType().equals("0")) {
                    Intent intent = new Intent(context, SourceDetailsActivity.class);
                    intent.putExtra("id", dataBean.getLogisticsId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TruckDetailsActivity.class);
                    intent.putExtra("id", dataBean.getLogisticsId());
                    context.startActivity(intent);
                }

            }
        });
        // The chat screen is opened with the logistics id for both cargo and truck entries.
        myHolder.llChatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                intent.putExtra("id", dataBean.getLogisticsId());
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView can draw an adapter that was built without
        // data.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Caches the row's views, each looked up once by id. onBindViewHolder casts every holder to
     * this type, which holds because onCreateViewHolder creates no other kind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUserName;
        private TextView tvNameOne;
        private TextView tvNameTwo;
        private TextView tvNameThree;
        private TextView tvNameFour;
        private TextView tvChatContent;
        private TextView tvTime;
        private TextView tvType;
        private TextView tvTitleOne;
        private TextView tvTitleTwo;
        private TextView tvTitleThree;
        private TextView tvTitleFour;

        private LinearLayout llChatItem;
        private LinearLayout llDetailItem;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tv_type);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvChatContent = itemView.findViewById(R.id.tv_chat_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNameOne = itemView.findViewById(R.id.tv_name_one);
            tvNameTwo = itemView.findViewById(R.id.tv_name_two);
            tvNameThree = itemView.findViewById(R.id.tv_name_three);
            tvNameFour = itemView.findViewById(R.id.tv_name_four);

            tvTitleOne = itemView.findViewById(R.id.tv_title_one);
            tvTitleTwo = itemView.findViewById(R.id.tv_title_two);
            tvTitleThree = itemView.findViewById(R.id.tv_title_three);
            tvTitleFour = itemView.findViewById(R.id.tv_title_four);

            llChatItem = itemView.findViewById(R.id.ll_chat_item);
            llDetailItem = itemView.findViewById(R.id.ll_detail_item);

        }
    }
}
