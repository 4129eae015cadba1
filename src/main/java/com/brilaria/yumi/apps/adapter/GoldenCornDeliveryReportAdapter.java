/*
 * Feeds a ListView with delivery report rows, one per ContentBean, read straight from the list the
 * caller passed in. clear, setDataList and addDataList change that list in place and then notify
 * the view. getView fills each row's text, colours the audit state, and shows the grain type and
 * prices according to the row's type. Clicking a row whose isDelivery is "0" opens
 * UpdateGoldenArrOrderActivity with the row's fields as intent extras; clicking any other row
 * calls the owning GoldenCornDeliveryReport's Toast method.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spottradeactivity.GoldenCornDeliveryReport;
import com.brilaria.yumi.apps.activity.spottradeactivity.UpdateGoldenArrOrderActivity;
import com.brilaria.yumi.apps.bean.GoldenDeliveryBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class GoldenCornDeliveryReportAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so the caller and this adapter see each other's
     * changes to it.
     */
    List<GoldenDeliveryBean.DataBean.ContentBean> list;
    //定义日期转换格式 yy-MM-dd
    protected SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");

    /**
     * Only used in the click handler, for rows that can no longer be edited.
     */
    GoldenCornDeliveryReport activity;

    public GoldenCornDeliveryReportAdapter(Context _context, List<GoldenDeliveryBean.DataBean.ContentBean> _list, GoldenCornDeliveryReport activity) {
        this.context = _context;
        this.list = _list;
        this.activity = activity;
    }


    /**
     * 这个是清除Adapter数据源的方法
     */
    public void clear() {
        // Only clear checks for null; the other methods dereference list directly.
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place; data must be a different list, because passing getList()
     * would empty it at clear() before addAll copies from it.
     */
    public void setDataList(List<GoldenDeliveryBean.DataBean.ContentBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<GoldenDeliveryBean.DataBean.ContentBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public List<GoldenDeliveryBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoldenDeliveryBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable once the list is replaced or
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a row only when ListView has no recycled view to offer; otherwise the old row
        // is refilled below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_golden_order_delivery_report_adapter, null);
        }

        TextView tvGoodsName = MyViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvGoodsDevState = MyViewHolder.get(convertView, R.id.tv_goods_dev_state);
        TextView tvCarNo = MyViewHolder.get(convertView, R.id.tv_car_no);
        TextView tvNum = MyViewHolder.get(convertView, R.id.tv_num);
        TextView tvTime = MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvGslx = MyViewHolder.get(convertView, R.id.tv_gslx);
        TextView tvJsdj = MyViewHolder.get(convertView, R.id.tv_jsdj);
        TextView tvJsje = MyViewHolder.get(convertView, R.id.tv_jsje);
        LinearLayout ll_gljg  = MyViewHolder.get(convertView, R.id.ll_gljg);
        TextView tvGljg  = MyViewHolder.get(convertView, R.id.tv_gljg);
        TextView tvBuyName = MyViewHolder.get(convertView, R.id.tv_buy_name);


        LinearLayout itemView = MyViewHolder.get(convertView, R.id.ll_item);
        // A new listener is set on every bind, capturing this call's final position, so a recycled
        // row never keeps the click target of its previous item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows with isDelivery "0", shown as unaudited below, can be edited; equals
                // is called on the getter's value, so a null isDelivery would throw here.
                if(list.get(position).getIsDelivery().equals("0")){
                    // Type "1" rows (wet grain) also send wetPrice; the else branch sends the same
                    // extras without it.
                    if(list.get(position).getType().equals("1")){
                        //直接传一些参数跳转到编辑界面
                        Intent intent = new Intent(context, UpdateGoldenArrOrderActivity.class);
                        intent.putExtra("sellCode", list.get(position).getSellCode());
                        intent.putExtra("code", list.get(position).getCode());
                        intent.putExtra("buyName", list.get(position).getBuyName());
                        intent.putExtra("carCode", list.get(position).getCarCode());
                        intent.putExtra("suttleNum", list.get(position).getSuttleNum());
                        intent.putExtra("suttleDate", list.get(position).getSuttleDate());
                        intent.putExtra("type", list.get(position).getType());
                        intent.putExtra("price", list.get(position).getPrice());
                        intent.putExtra("realityPayment", list.get(position).getRealityPayment());
                        intent.putExtra("wetPrice", list.get(position).getWetPrice());
                        // Note the keys: "id" carries special_gold_data_id, while "ids" carries
                        // the row's own id.
                        intent.putExtra("id", list.get(position).getSpecial_gold_data_id());
                        intent.putExtra("orderprice", list.get(position).getOrderPrice());
                        intent.putExtra("buycode", list.get(position).getBuyCode());
                        intent.putExtra("ids", list.get(position).getId());
                        context.startActivity(intent);
                    }else {
                        //直接传一些参数跳转到编辑界面
                        Intent intent = new Intent(context, UpdateGoldenArrOrderActivity.class);
                        intent.putExtra("sellCode", list.get(position).getSellCode());
                        intent.putExtra("code", list.get(position).getCode());
                        intent.putExtra("buyName", list.get(position).getBuyName());
                        intent.putExtra("carCode", list.get(position).getCarCode());
                        intent.putExtra("suttleNum", list.get(position).getSuttleNum());
                        intent.putExtra("suttleDate", list.get(position).getSuttleDate());
                        intent.putExtra("type", list.get(position).getType());
                        intent.putExtra("price", list.get(position).getPrice());
                        intent.putExtra("realityPayment", list.get(position).getRealityPayment());
                        intent.putExtra("id", list.get(position).getSpecial_gold_data_id());
                        intent.putExtra("orderprice", list.get(position).getOrderPrice());
                        intent.putExtra("buycode", list.get(position).getBuyCode());
                        intent.putExtra("ids", list.get(position).getId());
                        context.startActivity(intent);
                    }

                }else {
                    activity.Toast();
                }

            }
        });

        tvGoodsName.setText(list.get(position).getCode());
        // "0" gives a red unaudited label and "1" a blue audited one; any other value sets
        // nothing, so a recycled row keeps the previous item's text and colour.
        if (list.get(position).getIsDelivery().equals("0")) {
            tvGoodsDevState.setText("[未审核]");
            tvGoodsDevState.setTextColor(context.getResources().getColor(R.color.red_e));
        } else if (list.get(position).getIsDelivery().equals("1")) {
            tvGoodsDevState.setText("[已审核]");
            tvGoodsDevState.setTextColor(context.getResources().getColor(R.color.blue));

        }
        // Wet grain shows wetPrice as the settlement price and price in the extra ll_gljg row; dry
        // grain shows price as the settlement price and hides that row with INVISIBLE, which keeps
        // its space in the layout.
        if(list.get(position).getType().equals("1")){
            ll_gljg.setVisibility(View.VISIBLE);
            tvGslx.setText("湿粮");
            tvJsdj.setText(list.get(position).getWetPrice());
            tvGljg.setText(list.get(position).getPrice());
        }else {
            ll_gljg.setVisibility(View.INVISIBLE);
            tvGslx.setText("干粮");
            tvJsdj.setText(list.get(position).getPrice());
            tvGljg.setText("");
        }
        tvBuyName.setText(list.get(position).getBuyName());
        tvCarNo.setText(list.get(position).getCarCode());
        // Appending "" turns the value into a String, so setText shows it as text whatever its
        // type.
        tvNum.setText(list.get(position).getSuttleNum()+"");
        tvTime.setText(list.get(position).getSuttleDate());
        tvJsje.setText(list.get(position).getRealityPayment());

        return convertView;
    }
}
