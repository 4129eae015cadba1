/*
 * Fills a ListView with transaction records from CheckBalanceData. Each row shows the product, the
 * side, the lots, a price formatted to the instrument's decimal scale, and the fee. Views are
 * recycled and their children are fetched by id through MyViewHolder.get. setData replaces the
 * contents of the list the caller supplied.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.config.ProFormatConfig;
import com.brilaria.yumi.entity.trade.CheckBalanceData;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class HistoryCreateAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller; setData mutates this list in place.
     */
    List<CheckBalanceData.TransactionRecord> data;

    public HistoryCreateAdapter(Context context, List<CheckBalanceData.TransactionRecord> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated only when no recycled view is offered; the children are then
        // looked up on whichever row is in use.
        if(view==null){
            view=View.inflate(context,R.layout.item_checkbalance_create,null);
        }
        TextView text_cb_name=(TextView)MyViewHolder.get(view,R.id.text_cb_name);
        TextView text_tr_buytype=(TextView)MyViewHolder.get(view,R.id.text_tr_buytype);
        TextView text_tr_buynum=(TextView)MyViewHolder.get(view,R.id.text_tr_buynum);
        TextView text_tr_createprice=(TextView)MyViewHolder.get(view,R.id.text_tr_createprice);
        TextView text_tr_createsxf=(TextView)MyViewHolder.get(view,R.id.text_tr_createsxf);


        CheckBalanceData.TransactionRecord item=data.get(position);
        text_cb_name.setText(item.getProduct());
        text_tr_buytype.setText(item.getBs());
        text_tr_buynum.setText(item.getLots()+"手");
        // The text before the first digit run is the lookup key for decimal places, for example
        // "ag2012" gives "ag".
        int lenNum= ProFormatConfig.getAfterPointScale(item.getInstrument().split("(\\d+)")[0]);
        text_tr_createprice.setText(ProFormatConfig.format(item.getPrice(),lenNum));
        text_tr_createsxf.setText(item.getFee());
        // Both branches assign a color so a reused row never keeps the color of the side it showed
        // before.
        if(item.getBs().contains("涨")){
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
        }else{
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_06A969));
        }
        return view;
    }
    public void setData(List<CheckBalanceData.TransactionRecord>mData){
        // Clearing first means a null argument simply empties the list.
        data.clear();
        if(mData!=null)data.addAll(mData);
        notifyDataSetChanged();//通知listView更新ui
    }
}
