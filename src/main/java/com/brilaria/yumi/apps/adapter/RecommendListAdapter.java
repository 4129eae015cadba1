/*
 * Binds recommended spot-trading listings to RecyclerView rows built from recommend_list_item.
 * Each row shows direction, year, variety, quantity, unit, id, price per ton, address, moisture,
 * date and a status marker, with title color and bold taken from the listing. The list handed to
 * the constructor is the one the adapter uses, and the refill, append and clear methods edit it in
 * place. Tapping a row opens SpotDetailsActivity with the listing id. Tapping the phone area sends
 * a user who is not logged in to LoginActivity, and otherwise asks SpotAssistantFragment for the
 * phone number.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.spotassistant.SpotDetailsActivity;
import com.brilaria.yumi.apps.bean.RecommendGoodsBean;
import com.brilaria.yumi.apps.fragment.SpotAssistantFragment;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecommendGoodsBean.DataBean.ContentBean> goodsList;
    private Context context;
    /**
     * Creation times are shown as year-month-day only.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The fragment is asked for the phone number once the user is logged in.
     */
    SpotAssistantFragment fragment;

    public RecommendListAdapter(Context context, List<RecommendGoodsBean.DataBean.ContentBean> data, SpotAssistantFragment fragment) {
        goodsList = data;
        this.context = context;
        this.fragment = fragment;
    }

    public int getCount() {
        return goodsList.size();
    }

    /**
     * Checks for a null list before clearing; the other editing methods do not.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * "this." picks the held list over the parameter of the same name. Because it is cleared
     * before copying, the argument must be a separate list or the adapter ends up empty.
     */
    public void setDataList(List<RecommendGoodsBean.DataBean.ContentBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of listings and redraws every row, not just the new ones.
     */
    public void addDataList(List<RecommendGoodsBean.DataBean.ContentBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<RecommendGoodsBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the row gets the RecyclerView's layout
        // params; RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // While this flag is false, RecyclerView will not reuse this holder for another item.
        holder.setIsRecyclable(false);
        MyViewHolder myHolder = (MyViewHolder) holder;
        final RecommendGoodsBean.DataBean.ContentBean dataBean = goodsList.get(position);
        // The direction icon is chosen by type: "0" gives buy_in and every other value gives
        // buy_out.
        if (dataBean.getType().equals("0")) {
            myHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_in));
        } else {
            myHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_out));
        }

        // The paints are taken so fake bold can be switched on the TextPaint directly.
        TextPaint tvPricePaint = myHolder.tvPrice.getPaint();
        TextPaint tvZZPaint = myHolder.tvYear.getPaint();
        TextPaint tvNamePaint = myHolder.tvName.getPaint();

        // The color string comes without '#'. For example, "00AA00" is parsed as "#00AA00". A
        // value that is not 6 or 8 hex digits makes Color.parseColor throw
        // IllegalArgumentException.
        myHolder.tvPrice.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        myHolder.tvYear.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        myHolder.tvName.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));

        // Only "1" turns bold on. Any other value turns it off explicitly, because the paint keeps
        // its last setting.
        if (dataBean.getIs_bolder().equals("1")) {
            tvPricePaint.setFakeBoldText(true);
            tvZZPaint.setFakeBoldText(true);
            tvNamePaint.setFakeBoldText(true);
        } else {
            tvPricePaint.setFakeBoldText(false);
            tvZZPaint.setFakeBoldText(false);
            tvNamePaint.setFakeBoldText(false);
        }

        myHolder.tvYear.setText(dataBean.getProductYear());
        myHolder.tvName.setText(dataBean.getVariety());
        // The price is shown with a "per ton" unit suffix, e.g. 1980 becomes "1980元/吨".
        myHolder.tvPrice.setText(dataBean.getPrice() + "元/吨");
        myHolder.tvNum.setText(dataBean.getNum());
        myHolder.tvRz.setText(dataBean.getUnit());
        myHolder.tvGoodsNo.setText(dataBean.getId());
        // These checks run in order and later ones overwrite earlier ones. With an empty city,
        // tvAddress is left unchanged. With province "P", city "C" and no county, the result is
        // "PC". With county "X" too, the result is "PCX".
        if (!TextUtils.isEmpty(dataBean.getCity())) {
            myHolder.tvAddress.setText(dataBean.getProvince());
        }
        if (!TextUtils.isEmpty(dataBean.getCity()) && TextUtils.isEmpty(dataBean.getCounty())) {
            myHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity());
        }
        if (!TextUtils.isEmpty(dataBean.getCity()) && !TextUtils.isEmpty(dataBean.getCounty())) {
            myHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());
        }

        // Only state "1" shows the marker. INVISIBLE keeps its space in the layout.
        if (dataBean.getState().equals("1")) {
            myHolder.tvSpotStatus.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvSpotStatus.setVisibility(View.INVISIBLE);
        }

        myHolder.tvSf.setText(dataBean.getMoisture());
        // createDate is taken as epoch milliseconds.
        myHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        // dataBean is final so the listener keeps the listing this row was bound to.
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpotDetailsActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
        myHolder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen; the fragment is asked for
                // the number only after login.
                if (!TradeUtils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    fragment.getPhoneNo();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Looks up one row's views once, when the row is created, for reuse on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGoodsNo;
        private LinearLayout llItem;
        private TextView tvYear;
        private ImageView ivBuySale;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvRz;
        private TextView tvSpotStatus;
        private TextView tvAddress;
        private TextView tvSf;
        private TextView tvTime;
        private LinearLayout llChat;
        private LinearLayout llPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGoodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            ivBuySale = (ImageView) itemView.findViewById(R.id.iv_buy_sale);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvRz = (TextView) itemView.findViewById(R.id.tv_rz);
            tvSpotStatus = (TextView) itemView.findViewById(R.id.tv_spot_status);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvSf = (TextView) itemView.findViewById(R.id.tv_sf);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llPhone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
        }
    }
}
