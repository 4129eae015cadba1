/*
 * Shows a list of quote rows plus one trailing footer row in a RecyclerView, each quote row
 * holding the name, last price, bid and ask prices, volume and change of an Optional. The
 * constructor and setItems fill the items list that getItemCount, getItemViewType and
 * onBindViewHolder read, and the footer always sits at the position after the last item. Live
 * ticks go through updateItem, which copies quote fields into the item with the same instrument ID
 * and repaints the TextViews the caller passes in, flashing the last price red or green by the
 * sign of the change. Tapping a quote row opens ProductActivity with that item's codes and trading
 * times, and tapping the footer opens ProductManagerActivity.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.OptionalBean;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.yumi.moudle.product.activity.ProductActivity;
import com.brilaria.yumi.moudle.product.activity.ProductManagerActivity;
import com.brilaria.zhiying.yumi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 行情适配器
 */
public class OptionalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data; every position below items.size() is a quote row. The adapter keeps its own
     * list and copies the entries of any list handed to it, so later changes to the caller's list
     * are not seen.
     */
    private List<Optional> items=new ArrayList<>();
    public OptionalAdapter.DiffOrPercentChangeListener listener;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Decides whether the footer's line_dd view is visible; it is read on each footer bind, so a
     * call to setUserSelect takes effect on the next rebind.
     */
    private boolean isUserSelect=true;
    private List<OptionalBean.DataBean.ContentBean.ProductsBean> goodList;
    /**
     * Hold the flash animation last started by updateItem; each tick overwrites them, so they only
     * ever point at the most recently flashed cell.
     */
    private AnimationDrawable cusRedAnimationDrawable;
    private AnimationDrawable cusGreenAnimationDrawable;
    public interface DiffOrPercentChangeListener {
        void change(int pos);
        void llitem(int pos);
    }
    /**
     * Holds the views of one quote row, looked up by id once when item_optional2 is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
         DiffOrPercentChangeListener listener;
        TextView title;
        TextView symbol;
        TextView sellingRate;
        TextView changeRate;
        LinearLayout llOptional;
        TextView change_chengjiaoliang;
        LinearLayout llitem;
        TextView tvBuy,tvSale;
        public MyViewHolder(View itemView,DiffOrPercentChangeListener listener) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.titles);
            this.symbol = (TextView) itemView.findViewById(R.id.symbol);
            this.sellingRate = (TextView) itemView.findViewById(R.id.selling_rate);
            this.changeRate = (TextView) itemView.findViewById(R.id.change_rate);
            this.llOptional = (LinearLayout) itemView.findViewById(R.id.ll_optional);
            change_chengjiaoliang = (TextView) itemView.findViewById(R.id.change_chengjiaoliang);
            this.llitem =  itemView.findViewById(R.id.ll_item);
            this.llitem.setOnClickListener(this);
            tvBuy=(TextView) itemView.findViewById(R.id.tv_buy_prices);
            tvSale=(TextView) itemView.findViewById(R.id.tv_sale_prices);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_item) {
                listener.llitem(getLayoutPosition());
            }
        }
    }
    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows
     * once it is notified.
     */
    public List<Optional> getItems(){
        return items;
    }
    private Context context;

    /**
     * Starts at 0; in onBindViewHolder and updateItem both count % 2 branches format the same
     * change value with df, so either gives the same text.
     */
    private int count = 0;
    /**
     * Maps item name to parsed price; setItems fills it and clearGetMap empties it, and duplicate
     * names keep the last price put.
     */
    private HashMap<String,Double> getMap=new HashMap<>();
    public void clearGetMap(){
        getMap.clear();
    }
    /**
     * One extra slot for the footer: 3 items give a count of 4 with the footer at position 3, and
     * an empty list still shows the footer.
     */
    @Override
    public int getItemCount() {
        return items.size()+1;
    }
    /**
     * A null list leaves the adapter showing only the footer.
     */
    public OptionalAdapter(Context context, List<Optional> list){
        this.context=context;
        if(list!=null){
            items.addAll(list);
        }
    }
    /**
     * Every item's price must be a numeric string, since Double.parseDouble runs on each before
     * the copy; notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<Optional> list){
        for (Optional optional: list){
            getMap.put(optional.getName(),Double.parseDouble(optional.getPrice()));
        }
        items.clear();
        if(list!=null){
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Matches codes against exchangeCode + "_" + code, so exchangeCode "X" and code "12" match
     * "X_12"; returns the position of the first match or -1 when none matches.
     */
    public int getOptionIndex(String codes){
        for (Optional optional : items){
            if (codes.equals(optional.getExchangeCode() + "_" + optional.getCode())){
                return items.indexOf(optional);
            }
        }
        return -1;
    }

    /**
     * Empties the data only; the footer remains because getItemCount always adds one.
     */
    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener given to the holder has empty bodies; row taps are handled by the click
        // listener set in onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_optional2,parent,false);
            return new MyViewHolder(view,new DiffOrPercentChangeListener() {
                @Override
                public void change(int pos) {
                }

                @Override
                public void llitem(int pos) {
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.option_add,parent,false);
            return new FootViewHolder(view);
        }
        return null;
    }
    /**
     * Holds the footer's line_dd view, whose visibility and tap action are set in
     * onBindViewHolder.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
            line_dd = view.findViewById(R.id.line_dd);
        }

        private View line_dd;
    }
    /**
     * Picks what a price cell shows: "-" when the volume str is empty or parses to 0, or when
     * price is empty, and otherwise price unchanged. Price "3512" with volume "0" gives "-", with
     * volume "40" gives "3512". str must be an integer string, because Integer.parseInt throws
     * NumberFormatException on a value such as "4.5".
     */
    private String getStrFormatter(String price,String str){
        if(TextUtils.isEmpty(str) || Integer.parseInt(str)==0){
            return "-";
        }
        if (TextUtils.isEmpty(price)){
            return "-";
        }
        return price;
    }
    /**
     * Colors by the sign of a change string: positive uses color_opt_gt, negative color_opt_lt,
     * and zero or empty keep c_191919; a non-numeric string makes Double.parseDouble throw.
     */
    private int getStrColor(String str){
        int color= context.getResources().getColor(R.color.c_191919);
        if(TextUtils.isEmpty(str)){
            return color;
        }
        double chg=Double.parseDouble(str);
        if(chg>0){
            color=context.getResources().getColor(R.color.color_opt_gt);
        }else if(chg<0){
            color=context.getResources().getColor(R.color.color_opt_lt);
        }
        return color;
    }
    /**
     * Formats with no fraction digits, so change "2.6" shows as "3" and "-1.2" as "-1";
     * DecimalFormat rounds half-even by default, so "2.5" gives "2".
     */
    DecimalFormat df = new DecimalFormat("######0");
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Quote rows: bid and ask show "-" when their own level volume is zero, and the last price
        // uses the total volume for that check.
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            Optional optional = items.get(position);
            holder.tvBuy.setText(getStrFormatter(optional.getBidPrice1(),optional.getBidVolume1()));
            holder.tvSale.setText(getStrFormatter(optional.getAskPrice1(),optional.getAskVolume1()));
            holder.title.setText(optional.getName());
            holder.sellingRate.setText(getStrFormatter(optional.getLastPrice(),optional.getVolume()));
            holder.sellingRate.setTextColor(getStrColor(optional.getChange()));
            holder.changeRate.setTextColor(getStrColor(optional.getChange()));
            // Rows with drag above 0 always show volume and the signed change, whatever their
            // exchange ID.
            if(optional.getDrag() > 0){
                // Passing volume as both arguments shows "-" for an empty or zero volume,
                // otherwise the volume itself.
                holder.change_chengjiaoliang.setText(getStrFormatter(optional.getVolume(),optional.getVolume()));
                //涨跌幅
                if(TextUtils.isEmpty(optional.getChange())){
                    holder.changeRate.setText("-");
                }else{
                    double changePercentage = Double.parseDouble(""+optional.getChange());
                    // Only a positive change gets an explicit "+"; df already prints the minus
                    // sign of a negative one, so "2.6" shows "+3" and "-1.2" shows "-1".
                    String change = changePercentage > 0 ? "+" : "";
                    if (count % 2 == 0) {
                        double last = Double.parseDouble(optional.getChange());
                        String changePercentageString = df.format(last);
                        holder.changeRate.setText(change + changePercentageString);
                    } else if (count % 2 == 1) {
                        String changePercentageString = df.format(changePercentage);
                        holder.changeRate.setText(change + changePercentageString);
                    }
                }
            }else{
                // BBM rows with drag 0 or below reuse the two cells: the volume cell shows
                // link_code and the change cell shows volume, both in the neutral color. Passing
                // "99" as the volume makes getStrFormatter only test that link_code is non-empty.
                if(optional.getExchangeID().equals("BBM")){
                    holder.change_chengjiaoliang.setTextColor(context.getResources().getColor(R.color.c_191919));
                    holder.changeRate.setTextColor(context.getResources().getColor(R.color.c_191919));
                    holder.change_chengjiaoliang.setText(getStrFormatter(optional.getLink_code(),"99"));
                    holder.changeRate.setText(getStrFormatter(optional.getVolume(),optional.getVolume()));
                }else{
                    // Other exchanges show volume and the signed, rounded change, or "-" when
                    // change is empty.
                    holder.change_chengjiaoliang.setText(getStrFormatter(optional.getVolume(),optional.getVolume()));
                    //涨跌幅
                    if(TextUtils.isEmpty(optional.getChange())){
                        holder.changeRate.setText("-");
                    }else{
                        double changePercentage = Double.parseDouble(""+optional.getChange());
                        String change = changePercentage > 0 ? "+" : "";
                        if (count % 2 == 0) {
                            double last = Double.parseDouble(optional.getChange());
                            String changePercentageString = df.format(last);
                            holder.changeRate.setText(change + changePercentageString);
                        } else if (count % 2 == 1) {
                            String changePercentageString = df.format(changePercentage);
                            holder.changeRate.setText(change + changePercentageString);
                        }
                    }
                }
            }
            // Set again on every bind; the captured position is the one this row was bound with,
            // and it is used to read the item's code, exchange ID and trading times for
            // ProductActivity.
            holder.llitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(context, ProductActivity.class);
                    intent.putExtra("code",items.get(position).getCode());
                    intent.putExtra("instrumentID",items.get(position).getExchangeID());
                    intent.putExtra("endTime",items.get(position).getEndTime());
                    intent.putExtra("closeTime",items.get(position).getCloseTime());
                    intent.putExtra("startTime",items.get(position).getStartTime());
                    context.startActivity(intent);
                }
            });
        }else if(viewHolder instanceof FootViewHolder){
            FootViewHolder lastViewHolder = (FootViewHolder) viewHolder;
            // line_dd shows only while isUserSelect is true; its tap opens ProductManagerActivity.
            if(isUserSelect){
                lastViewHolder.line_dd.setVisibility(View.VISIBLE);
            }else{
                lastViewHolder.line_dd.setVisibility(View.GONE);
            }
            lastViewHolder.line_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductManagerActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
    public void setUserSelect(boolean isuser){
        this.isUserSelect = isuser;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, equal to items.size(), is the footer; every earlier position is a
        // quote row.
        if(position+1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }
    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they follow the row slot rather than the item.
        return position;
    }
    /**
     * Applies one tick: copies last price, first bid and ask price and volume, volume and change
     * from optional into the first item with the same instrument ID, then redraws the given views
     * directly without notifying the adapter. Callers must pass the views of that item's row; a
     * null sellingRate updates the data only.
     */
    public void updateItem(TextView sellingRate, TextView changeRate, TextView change_chengjiaoliang, TextView buyp, TextView saleP, Optional optional) {
        Optional optional1 = null;
        for(int i =0;i<items.size();i++){
            optional1=items.get(i);
            if (optional1.getInstrumentID().equals(optional.getInstrumentID())){
                optional1.setLastPrice(optional.getLastPrice());
                optional1.setBidPrice1(optional.getBidPrice1());
                optional1.setBidVolume1(optional.getBidVolume1());
                optional1.setAskPrice1(optional.getAskPrice1());
                optional1.setAskVolume1(optional.getAskVolume1());
                optional1.setVolume(optional.getVolume());
                optional1.setChange(optional.getChange());
                break;
            }
        }
        // Null when items is empty; a row of another instrument means no match.
        if(optional1==null || !optional1.getInstrumentID().equals(optional.getInstrumentID())){
            return;
        }
        // Both change and last price must be numeric here; an empty value makes Double.parseDouble
        // throw before any view is touched.
        double last = Double.parseDouble(optional1.getChange());
        String change = "";
        double dprice = Double.parseDouble(optional1.getLastPrice());
        String price = df.format(dprice);
        if (sellingRate != null) {
            // Same drag and BBM split as onBindViewHolder, but text colors are reapplied and,
            // outside the BBM case, the last price flashes.
            if(optional1.getDrag() > 0){
                buyp.setText(getStrFormatter(optional1.getBidPrice1(),optional1.getBidVolume1()));
                saleP.setText(getStrFormatter(optional1.getAskPrice1(),optional1.getAskVolume1()));
                sellingRate.setText(getStrFormatter(optional1.getLastPrice(),optional1.getVolume()));
                change_chengjiaoliang.setText(getStrFormatter(optional1.getVolume(),optional1.getVolume()));
                sellingRate.setTextColor(getStrColor(optional1.getChange()));
                changeRate.setTextColor(getStrColor(optional1.getChange()));
                // A positive change sets the "+" prefix and the red flash, a negative one the
                // green flash; a change of exactly zero leaves whatever background the cell
                // already had.
                if (last > 0) {
                    change = "+";
                    try {
                        sellingRate.setBackgroundResource(R.drawable.shansuo_red);//设置帧动画
                        // Reads back the drawable just set, so the cast needs shansuo_red to
                        // inflate to an AnimationDrawable. Stopping before starting replays from
                        // the first frame, because start on a running AnimationDrawable does not
                        // restart it.
                        cusRedAnimationDrawable = (AnimationDrawable) sellingRate.getBackground();
                        cusRedAnimationDrawable.stop();
                        cusRedAnimationDrawable.start();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else if (last != 0) {
                    try {
                        sellingRate.setBackgroundResource(R.drawable.shansuo_green);//设置帧动画
                        cusGreenAnimationDrawable = (AnimationDrawable) sellingRate.getBackground();
                        cusGreenAnimationDrawable.stop();
                        cusGreenAnimationDrawable.start();

                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }

                //涨跌幅
                if (count % 2 == 0) {
                    double changePercentage = Double.parseDouble(optional1.getChange());
                    String changePercentageString = df.format(changePercentage);
                    changeRate.setText(change + changePercentageString);
                } else if (count % 2 == 1) {
                    changeRate.setText(change + df.format(last));
                }

            }else{
                // BBM rows do not flash; volume goes in the change cell in the neutral color, and
                // change_chengjiaoliang is left as it was.
                if(optional1.getExchangeID().equals("BBM")){
                    sellingRate.setText(getStrFormatter(optional1.getLastPrice(),optional1.getVolume()));
                    buyp.setText(getStrFormatter(optional1.getBidPrice1(),optional1.getBidVolume1()));
                    saleP.setText(getStrFormatter(optional1.getAskPrice1(),optional1.getAskVolume1()));
                    changeRate.setText(getStrFormatter(optional1.getVolume(),optional1.getVolume()));
                    sellingRate.setTextColor(getStrColor(optional1.getChange()));
                    changeRate.setTextColor(context.getResources().getColor(R.color.c_191919));
                }else{
                    // Non-BBM rows get the same text, colors, flash and change text as the drag
                    // branch.
                    sellingRate.setText(getStrFormatter(optional1.getLastPrice(),optional1.getVolume()));
                    change_chengjiaoliang.setText(getStrFormatter(optional1.getVolume(),optional1.getVolume()));
                    buyp.setText(getStrFormatter(optional1.getBidPrice1(),optional1.getBidVolume1()));
                    saleP.setText(getStrFormatter(optional1.getAskPrice1(),optional1.getAskVolume1()));
                    sellingRate.setTextColor(getStrColor(optional1.getChange()));
                    changeRate.setTextColor(getStrColor(optional1.getChange()));
                    if (last > 0) {
                        change = "+";
                        try {
                            sellingRate.setBackgroundResource(R.drawable.shansuo_red);//设置帧动画
                            cusRedAnimationDrawable = (AnimationDrawable) sellingRate.getBackground();
                            cusRedAnimationDrawable.stop();
                            cusRedAnimationDrawable.start();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    } else if (last != 0) {
                        try {
                            sellingRate.setBackgroundResource(R.drawable.shansuo_green);//设置帧动画
                            cusGreenAnimationDrawable = (AnimationDrawable) sellingRate.getBackground();
                            cusGreenAnimationDrawable.stop();
                            cusGreenAnimationDrawable.start();

                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }

                    //涨跌幅
                    if (count % 2 == 0) {
                        double changePercentage = Double.parseDouble(optional1.getChange());
                        String changePercentageString = df.format(changePercentage);
                        changeRate.setText(change + changePercentageString);
                    } else if (count % 2 == 1) {
                        changeRate.setText(change + df.format(last));
                    }
                }
            }
        }
    }
}
