/*
 * Fills each row of a list of trade orders from the bean records it holds, and sends two kinds of
 * row taps outward. getView reads the record at the row's position and parses its type and state
 * strings as integers to pick an icon and labels. It trims the product code and time strings for
 * display and sets fresh click listeners. The list is the caller's own instance, so setDataList
 * and addDataList change it in place before asking the view to redraw. The fragment given to the
 * constructor receives cancel requests.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.bean.CancelOrderBean;
import com.brilaria.yumi.apps.fragment.spottrade.CancelOrderFragment;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CancelOrderListAdapter extends BaseAdapter{
    List<CancelOrderBean.DataBean.ResultListBean.RecBean> list;
    private Context context;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    public FragmentTabAdapter tabAdapter;
    public CancelOrderListAdapter(Context context, List<CancelOrderBean.DataBean.ResultListBean.RecBean> objects, CancelOrderFragment fragment){
        super();
        this.context = context;
        this.list = objects;
        this.fragment = fragment;
    }
    CancelOrderFragment fragment;
    /**
     * Replaces the contents in place: the held list, shared with whoever passed it in, is cleared
     * and then refilled. objects must be a different list from the held one, because clearing
     * first would empty both.
     */
    public void setDataList(List<CancelOrderBean.DataBean.ResultListBean.RecBean> objects){
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows without checking for repeated records, then asks the list
     * view to redraw.
     */
    public void addDataList(List<CancelOrderBean.DataBean.ResultListBean.RecBean> objects){
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<CancelOrderBean.DataBean.ResultListBean.RecBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CancelOrderBean.DataBean.ResultListBean.RecBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled one is offered, so the views fetched below are
        // rebound on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cancel_order_list_adapter, null);
        }

        ImageView ivImg = (ImageView) MyViewHolder.get(convertView, R.id.iv_img);
        TextView tvGoodsName = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvPrice = (TextView) MyViewHolder.get(convertView, R.id.tv_price);
        TextView tvNum = (TextView) MyViewHolder.get(convertView, R.id.tv_num);
        TextView tvNoOrderNum = (TextView) MyViewHolder.get(convertView, R.id.tv_no_order_num);
        TextView tvMarkAndTransfer = (TextView) MyViewHolder.get(convertView, R.id.tv_mark_and_transfer);
        TextView tvState = (TextView) MyViewHolder.get(convertView, R.id.tv_state);
        TextView tvTime = (TextView) MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvLookOption = (TextView) MyViewHolder.get(convertView, R.id.tv_look_option);
        TextView tvCancelOrder = (TextView) MyViewHolder.get(convertView, R.id.tv_cancel_order);
        LinearLayout llOrderOperate = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_order_operate);

        // The type and state must be numeric strings or parseInt throws NumberFormatException.
        // Type 1 selects the buy_in icon and the first transfer label, and any other value selects
        // the alternatives.
        int type = Integer.parseInt(list.get(position).getType());
        if (type == 1) {
            ivImg.setBackgroundResource(R.drawable.buy_in);
        } else {
            ivImg.setBackgroundResource(R.drawable.buy_out);
        }
        int Se_F = Integer.parseInt(list.get(position).getSe_F());
        if (type == 1) {
            tvMarkAndTransfer.setText("订立");
        } else {
            tvMarkAndTransfer.setText("转让");
        }
        // A new listener is attached on every bind, so a recycled row never keeps a previous row's
        // handler. It opens MainActivity with the extra "cur" set to "1111".
        tvLookOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("cur", "1111");
                context.startActivity(intent);
            }
        });

        // Each of the values 1 through 8 maps to its own label, and any other value leaves the
        // text view unchanged.
        int state = Integer.parseInt(list.get(position).getSta());
        if (state == 1) {
            tvState.setText("已委托");
        }
        if (state == 2) {
            tvState.setText("部分成交");
        }
        if (state == 3) {
            tvState.setText("全部成交");
        }
        if (state == 4) {
            tvState.setText("正在撤单");
        }
        if (state == 5) {
            tvState.setText("全部撤单");
        }
        if (state == 6) {
            tvState.setText("部分成交后撤单");
        }
        if (state == 7) {
            tvState.setText("撤单委托成功");
        }
        if (state == 8) {
            tvState.setText("撤单委托失败");
        }
        // Drops the first two characters of the product code, so "AB123" shows as "123". A code
        // shorter than two characters makes substring throw.
        String co_I = list.get(position).getCo_I();
        tvGoodsName.setText( co_I.substring(2, co_I.length()));
        tvPrice.setText(list.get(position).getPri());
        tvNum.setText(list.get(position).getQty());
        tvNoOrderNum.setText(list.get(position).getBal());
        // Keeps the nine characters at indices 10 to 18 of the time string, so the string must be
        // at least 19 characters long.
        tvTime.setText(list.get(position).getTime().substring(10, 19));

        // A tap on the operate area passes this record's order number to the fragment's
        // cancelOrderDialog. position is final so that the anonymous listener can capture it.
        llOrderOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.cancelOrderDialog(list.get(position).getOr_N());
            }
        });
        return convertView;
    }
}
