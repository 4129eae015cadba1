/*
 * Shows quote rows (name, last price, bid, offer, link code) for Optional items. The constructor
 * sorts the first batch by volume, largest first. setItems records each item's price by name in
 * getMap and then replaces the rows in the given order. Live ticks flow through getOptionIndex,
 * which finds a row by its exchange-and-code key, and then updateItem, which merges the new fields
 * into that row, sorts by volume again and redraws. getStrFormat shows "-" for a price whose
 * volume is empty or zero.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.entity.Optional;
import com.brilaria.zhiying.yumi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BBMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OptionalAdapter.DiffOrPercentChangeListener listener;

    private AnimationDrawable cusRedAnimationDrawable;
    private AnimationDrawable cusGreenAnimationDrawable;
    private boolean isUserSelect = true;
    /**
     * Maps name to parsed price. setItems fills it, and only clearGetMap empties it. A repeated
     * name overwrites the earlier entry.
     */
    private HashMap<String, Double> getMap = new HashMap<>();
    private Context context;
    private List<Optional> items = new ArrayList<>();

    /**
     * The pattern has no fraction digits, so prices are rounded to whole numbers with
     * DecimalFormat's default HALF_EVEN rounding. For example, 2451.6 becomes "2452" and 2450.5
     * becomes "2450".
     */
    DecimalFormat df = new DecimalFormat("######0");

    public List<Optional> getItems() {
        return items;
    }

    public void clearGetMap() {
        getMap.clear();
    }


    /**
     * Every price must parse as a double, or Double.parseDouble throws before the rows are
     * replaced. Unlike the constructor, this method does not sort, so rows keep the order of list.
     */
    public void setItems(List<Optional> list) {
        for (Optional optional1 : list) {
            String name = optional1.getName();
            String price = optional1.getPrice();
            getMap.put(name, Double.parseDouble(price));
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    public BBMAdapter(Context context, List<Optional> items) {
        this.context = context;
        if (items != null) {
            // An empty volume counts as "0", and volume2 minus volume1 sorts from largest to
            // smallest. For example, volumes "120", "", "30" end up in the order 120, 30, empty.
            Collections.sort(items, new Comparator<Optional>() {
                @Override
                public int compare(Optional o1, Optional o2) {
                    String volume1 = TextUtils.isEmpty(o1.getVolume()) ? "0" : o1.getVolume();
                    String volume2 = TextUtils.isEmpty(o2.getVolume()) ? "0" : o2.getVolume();
                    return Integer.parseInt(volume2) - Integer.parseInt(volume1);
                }
            });
            this.items.addAll(items);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_bbm_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view, new OptionalAdapter.DiffOrPercentChangeListener() {

            @Override
            public void change(int pos) {

            }

            @Override
            public void llitem(int pos) {

            }
        });
        return myViewHolder;
    }

    /**
     * Returns str only when volume is non-empty and parses to a non-zero int, and str itself is
     * non-empty. Otherwise it returns "-". For example, ("2450","15") gives "2450", while
     * ("2450","0") and ("","15") give "-". A non-integer volume makes Integer.parseInt throw.
     */
    public String getStrFormat(String str, String volume) {
        if (!TextUtils.isEmpty(volume) && Integer.parseInt(volume) != 0) {
            return TextUtils.isEmpty(str) ? "-" : str;
        } else {
            return "-";
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Optional optional = items.get(position);
            if (TextUtils.isEmpty(optional.getName())) {
                myViewHolder.tvBBMName.setText("-");
            } else {
                myViewHolder.tvBBMName.setText(optional.getName());
            }


            myViewHolder.tvBBMNew.setText(getStrFormat(optional.getLastPrice(), optional.getVolume()));


            // Bid and offer are each checked against their own side's volume, so one side can show
            // "-" while the other shows a price.
            myViewHolder.tvBBMBid.setText(getStrFormat(optional.getBidPrice1(), optional.getBidVolume1()));


            myViewHolder.tvBBMOffer.setText(getStrFormat(optional.getAskPrice1(), optional.getAskVolume1()));


            /**
             * 涨跌颜色
             */
            myViewHolder.tvBBMNew.setTextColor(myViewHolder.defaultNewColors);
            // The colour is reset to the default just above because holders are recycled. Without
            // the reset, a row could keep a tint from its previous item when its change is empty
            // or zero.
            if (!TextUtils.isEmpty(optional.getChange())) {
                // A positive change uses color_opt_gt and a negative one color_opt_lt; zero or
                // empty keeps the default color.
                if (Double.parseDouble(optional.getChange()) > 0) {
                    myViewHolder.tvBBMNew.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                } else if (Double.parseDouble(optional.getChange()) < 0) {
                    myViewHolder.tvBBMNew.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                }
            }


            if (TextUtils.isEmpty(optional.getLink_code())) {
                myViewHolder.tvBBMOLinkr.setText("-");
            } else {
                myViewHolder.tvBBMOLinkr.setText(optional.getLink_code());
            }
            myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scans the rows and builds each key as exchangeID + "_" + code. For example, exchange "X" and
     * code "c1" give "X_c1". Returns the index of the first match, or -1 if nothing matches, which
     * updateItem cannot accept as an index.
     */
    public int getOptionIndex(String codes) {
        for (Optional optional : items) {
            String code = optional.getExchangeID() + "_" + optional.getCode();
            if (codes.equals(code)) {
                return items.indexOf(optional);
            }
        }
        return -1;
    }

    /**
     * Writes the rounded last price straight into the given view if one is passed, then copies the
     * last price, volume, bid and ask onto items[index]. It then sorts again by volume, largest
     * first, and redraws. This sort has no empty-value fallback, so every volume must be an
     * integer string. After the sort, the row may sit at a different index.
     */
    public void updateItem(TextView tvBBMNew, TextView tvBBMBid, TextView tvBBMOffer, Optional optional, int index) {
        double lastPrice = Double.parseDouble(optional.getLastPrice());
        String lastPriceStr = df.format(lastPrice);
        if (tvBBMNew != null)
            tvBBMNew.setText(lastPriceStr);

        Optional optional1 = items.get(index);
        optional1.setLastPrice(optional.getLastPrice());
        optional1.setVolume(optional.getVolume());
        optional1.setBidPrice1(optional.getBidPrice1());
        optional1.setAskPrice1(optional.getAskPrice1());

        Collections.sort(items, new Comparator<Optional>() {
            @Override
            public int compare(Optional o1, Optional o2) {
                return Integer.parseInt(o2.getVolume()) - Integer.parseInt(o1.getVolume());
            }
        });
        notifyDataSetChanged();
    }

    /**
     * The id equals the position, so it changes whenever a sort moves a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * defaultNewColors is captured once, when the holder is built, and onBindViewHolder uses it to
     * reset the last-price colour.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBBMName;
        TextView tvBBMNew;
        TextView tvBBMBid;
        TextView tvBBMOffer;
        TextView tvBBMOLinkr;
        LinearLayout llItem;
        ColorStateList defaultNewColors;

        OptionalAdapter.DiffOrPercentChangeListener listener;


        public MyViewHolder(View itemView, OptionalAdapter.DiffOrPercentChangeListener listener) {
            super(itemView);
            tvBBMName = (TextView) itemView.findViewById(R.id.tv_bbm_name);
            tvBBMNew = (TextView) itemView.findViewById(R.id.tv_bbm_new);
            defaultNewColors = tvBBMNew.getTextColors();
            tvBBMBid = (TextView) itemView.findViewById(R.id.tv_bbm_bid);
            tvBBMOffer = (TextView) itemView.findViewById(R.id.tv_bbm_offer);
            tvBBMOLinkr = (TextView) itemView.findViewById(R.id.tv_bbm_link);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int vID = v.getId();
            switch (vID) {
                case R.id.ll_item:
                    listener.llitem(getLayoutPosition());
                    break;
            }

        }
    }
}
