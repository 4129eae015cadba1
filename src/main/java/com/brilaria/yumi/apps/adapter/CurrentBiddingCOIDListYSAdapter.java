/*
 * Turns a list of quotation result beans into rows of a bidding list, using one of two holder
 * classes chosen by the adapter-wide biddingType. onCreateViewHolder and onBindViewHolder both
 * branch on that one field, and getItemViewType returns it, so the holder cast in binding matches
 * only while the field is unchanged between creation and binding. Binding fills the labels with
 * returnNotNull placeholders and builds two-part styled strings for the countdown and, in the
 * default branch, the newest price. It also wires two click listeners that cast the context to
 * YanShiBiddingActivity, so the context passed in must be that activity for taps to work.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.biddingactivity.YanShiBiddingActivity;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

/**
 * Adapter for the current bidding list. The layout is picked from biddingType, which is also the
 * view type: 2 uses activity_current_bidding_item1 with CurrentBiddingOtherHold, and any other
 * value uses activity_current_bidding_item with CurrentBiddingHold.
 */
public class CurrentBiddingCOIDListYSAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: clear() empties the caller's own list. clear() skips a null
     * list, but getCount and getItemCount read it directly, so a list must be set before
     * RecyclerView asks for the count.
     */
    private List<QuotationMsgBean.RESULTLISTBean> dataList;
    private Context context;
    /**
     * Only the value 2 selects the alternate layout and holder; every other value, including 0 and
     * negatives, takes the default branch.
     */
    private int biddingType;

    public CurrentBiddingCOIDListYSAdapter(Context context, List<QuotationMsgBean.RESULTLISTBean> dataList,  int biddingType) {
        this.biddingType = biddingType;
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Gives the same result as getItemCount; RecyclerView itself calls only getItemCount.
     */
    public int getCount() {
        return dataList.size();
    }

    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the reference; the list passed in is then the one that clear() and getDataList act on.
     */
    public void setDataList(List<QuotationMsgBean.RESULTLISTBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<QuotationMsgBean.RESULTLISTBean> getDataList() {
        return dataList;
    }

    /**
     * Does not notify. getItemViewType returns the new value, so holders of the old class are not
     * reused for it.
     */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read; because getItemViewType returns biddingType, the two agree when
        // the holder is created.
        if (biddingType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_current_bidding_item1, parent, false);
            return new CurrentBiddingOtherHold(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_current_bidding_item, parent, false);
            return new CurrentBiddingHold(view);
        }
    }

    /**
     * Row for type 2: it has no price, basis or "mine" fields, and shows the inquiry direction in
     * tv_bidding_bdt.
     */
    public class CurrentBiddingOtherHold extends RecyclerView.ViewHolder {
        TextView tv_bidding_other_coid;
        ImageView iv_bidding_other_atte;
        TextView tv_bidding_other_se;
        TextView tv_bidding_other_info1;
        TextView tv_bidding_bdt;
        TextView tv_bidding_other_address;
        TextView tv_look_bidding_detail;
        TextView tv_bidding_other_yj;
        LinearLayout tv_other_yj;
        LinearLayout bidding_other_more_info;
        LinearLayout bidding_item_view1;

        CurrentBiddingOtherHold(View inflate) {
            super(inflate);
            bidding_item_view1 = inflate.findViewById(R.id.bidding_item1_view);
            tv_bidding_other_coid = inflate.findViewById(R.id.tv_bidding_other_coid);
            iv_bidding_other_atte = inflate.findViewById(R.id.iv_bidding_other_atten);
            tv_bidding_other_se = inflate.findViewById(R.id.tv_bidding_other_se);
            tv_bidding_other_info1 = inflate.findViewById(R.id.tv_bidding_other_info1);
            tv_bidding_bdt = inflate.findViewById(R.id.tv_bidding_bdt);
            tv_look_bidding_detail = inflate.findViewById(R.id.tv_look_bidding_detail);
            tv_bidding_other_address = inflate.findViewById(R.id.tv_bidding_other_address);
            tv_bidding_other_yj = inflate.findViewById(R.id.tv_bidding_other_yj);
            // Visibility is set once here, not in binding, so every bound row shows the
            // tv_other_yj layout and never the plain text view.
            tv_bidding_other_yj.setVisibility(View.GONE);
            tv_other_yj = inflate.findViewById(R.id.tv_other_yj);
            tv_other_yj.setVisibility(View.VISIBLE);
            bidding_other_more_info = inflate.findViewById(R.id.bidding_other_more_info);
        }
    }

    /**
     * Row for every type other than 2, with starting price, newest price, basis type and a "mine"
     * marker.
     */
    public class CurrentBiddingHold extends RecyclerView.ViewHolder {
        TextView tv_bidding_coid;
        ImageView iv_bidding_atte;
        TextView tv_bidding_se;
        TextView tv_bidding_other_info;
        TextView tv_bidding_flood_price;
        TextView tv_bidding_newest_price;
        TextView tv_bidding_address;
        TextView tv_bidding_type;
        TextView tv_bidding_price_mine;
        TextView tv_bidding_yj;
        TextView tv_bidding_info_detail;
        LinearLayout tv_ys_yj;
        LinearLayout bidding_more_info;
        LinearLayout bidding_item_view;

        CurrentBiddingHold(View inflate) {
            super(inflate);
            tv_bidding_coid = inflate.findViewById(R.id.tv_bidding_coid);
            iv_bidding_atte = inflate.findViewById(R.id.iv_bidding_atten);
            tv_bidding_se = inflate.findViewById(R.id.tv_bidding_se);
            tv_bidding_other_info = inflate.findViewById(R.id.tv_bidding_other_info);
            tv_bidding_flood_price = inflate.findViewById(R.id.tv_bidding_flood_price);
            tv_bidding_newest_price = inflate.findViewById(R.id.tv_bidding_newest_price);
            tv_bidding_address = inflate.findViewById(R.id.tv_bidding_address);
            tv_bidding_yj = inflate.findViewById(R.id.tv_bidding_yj);
            // As in the other holder, the layout tv_ys_yj replaces the text view for the holder's
            // whole life.
            tv_bidding_yj.setVisibility(View.GONE);
            tv_ys_yj = inflate.findViewById(R.id.tv_ys_yj);
            tv_ys_yj.setVisibility(View.VISIBLE);
            tv_bidding_info_detail = inflate.findViewById(R.id.tv_bidding_info_detail);
            tv_bidding_type = inflate.findViewById(R.id.tv_bidding_type);
            bidding_more_info = inflate.findViewById(R.id.bidding_more_info);
            tv_bidding_price_mine = inflate.findViewById(R.id.tv_bidding_price_mine);
            bidding_item_view = inflate.findViewById(R.id.bidding_item_view);
        }
    }

    /**
     * 调整部分文字大小
     */
    private AbsoluteSizeSpan textSizeChange(int textSize) {
        // textSize is read as dp and scaled by screen density, then truncated to whole pixels,
        // because AbsoluteSizeSpan(int) takes pixels; for example 18 dp at density 2.0 gives 36
        // px, and at 1.5 gives 27 px.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
        return new AbsoluteSizeSpan((int) size);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below capture this row's item.
        final QuotationMsgBean.RESULTLISTBean currentBiddingCOID = dataList.get(position);
        if (biddingType == 2) {
            CurrentBiddingOtherHold hold = (CurrentBiddingOtherHold) holder;
            hold.tv_bidding_other_coid.setText("标的号：" + returnNotNull(currentBiddingCOID.getCOID()));
            // The unit UT is added only when PLNQ is present; PLNQ "500" with UT "t" and STNM "A"
            // gives "500t", eight spaces, then "A", while a missing PLNQ gives "----", eight
            // spaces, then the station name.
            hold.tv_bidding_other_info1.setText(returnNotNull(currentBiddingCOID.getPLNQ()) + (returnNotNull(currentBiddingCOID.getPLNQ()).equals("----") ? "" : currentBiddingCOID.getUT()) + "        " + returnNotNull(currentBiddingCOID.getSTNM()));
            hold.tv_bidding_other_address.setText("承储地址：" + returnNotNull(currentBiddingCOID.getAddress()));
            // The COID check, not BDT, decides the placeholder: a missing COID gives "----";
            // otherwise BDT "1" gives the upward text and any other BDT, null included, gives the
            // downward text.
            String bdt = returnNotNull(currentBiddingCOID.getCOID()).equals("----") ? "----" : ("1".equals(currentBiddingCOID.getBDT()) ? "向上询价" : "向下询价");
            hold.tv_bidding_bdt.setText("询价方向：" + bdt);
            // A missing or negative CD shows "----" instead of the number.
            String cd = "倒计时：" + ((returnNotNull(currentBiddingCOID.getCD()).equals("----") || Integer.parseInt(currentBiddingCOID.getCD()) < 0) ? "----" : currentBiddingCOID.getCD());
            // The four-character prefix "倒计时：" is indices 0 to 4; the rest is the value. For CD
            // "120" the string has 7 characters, so the orange 18 dp span covers indices 4 to 7
            // and the black 14 dp span covers 0 to 4. A "----" value gets the same styling.
            SpannableString span_other_time = new SpannableString(cd);
            span_other_time.setSpan(new ForegroundColorSpan(Color.parseColor("#F89135"))
                    , 4, span_other_time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字颜色
            span_other_time.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_other_time.setSpan(textSizeChange(18), 4, span_other_time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_other_time.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            hold.tv_bidding_other_se.setText(span_other_time);
            // Both branches set visibility because a reused holder would otherwise keep the
            // previous row's icon state.
            if (currentBiddingCOID.getIsAttention()) {
                hold.iv_bidding_other_atte.setVisibility(View.VISIBLE);
            } else {
                hold.iv_bidding_other_atte.setVisibility(View.GONE);
            }
            // A new drawable is loaded on every bind, and its bounds come from the view's current
            // size, which is 0 by 0 before layout.
            Drawable top_bg1 = context.getResources().getDrawable(R.drawable.bidding_c_bg);
            top_bg1.setBounds(0, 0, hold.bidding_item_view1.getWidth(), hold.bidding_item_view1.getHeight());
            hold.bidding_item_view1.setBackground(top_bg1);
            // Listeners are set again on each bind so a reused holder reports the item now shown,
            // not the one it was created for.
            hold.tv_other_yj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((YanShiBiddingActivity) context).itemClickYJCallBack(currentBiddingCOID);
                }
            });
            // Passes the raw COID, which returnNotNull has not touched, so it may be null or
            // empty.
            hold.tv_look_bidding_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((YanShiBiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                }
            });
        } else {
            CurrentBiddingHold hold = (CurrentBiddingHold) holder;
            hold.tv_bidding_coid.setText("标的号：" + returnNotNull(currentBiddingCOID.getCOID()));
            hold.tv_bidding_other_info.setText(returnNotNull(currentBiddingCOID.getPLNQ()) + (returnNotNull(currentBiddingCOID.getPLNQ()).equals("----") ? "" : currentBiddingCOID.getUT()) + "        " + returnNotNull(currentBiddingCOID.getSTNM()));
            // BEP is shown as received, with "----" only for null or empty.
            hold.tv_bidding_flood_price.setText("起拍价：" + returnNotNull(currentBiddingCOID.getBEP()));
            hold.tv_bidding_address.setText("承储地址：" + returnNotNull(currentBiddingCOID.getAddress()));
            // The returnNotNull test runs first, so getIBS() is non-null when equals is called;
            // "1" shows the basis text, any other value the non-basis text.
            String bd = returnNotNull(currentBiddingCOID.getIBS()).equals("----") ? "----" : (currentBiddingCOID.getIBS().equals("1") ? "基差" : "非基差");
            hold.tv_bidding_type.setText(bd);
            // The same null-or-empty rule as returnNotNull, written inline.
            String newPrice = "最新价：" + ((currentBiddingCOID.getNP() == null || currentBiddingCOID.getNP().length() == 0) ? "----" : currentBiddingCOID.getNP());
            SpannableString span_new_price = new SpannableString(newPrice);
            // Same index split as the countdown: the "最新价：" prefix is indices 0 to 4 in black 14
            // dp, and the price after it is red 18 dp.
            span_new_price.setSpan(new ForegroundColorSpan(Color.RED)
                    , 4, span_new_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字颜色
            span_new_price.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_new_price.setSpan(textSizeChange(18), 4, span_new_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_new_price.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            hold.tv_bidding_newest_price.setText(span_new_price);

            // The null-or-empty test comes first, so parseInt is never given either. A non-numeric
            // CD still throws.
            String cd = "倒计时：" + ((returnNotNull(currentBiddingCOID.getCD()).equals("----") || Integer.parseInt(currentBiddingCOID.getCD()) < 0) ? "----" : currentBiddingCOID.getCD());
            SpannableString span_time = new SpannableString(cd);
            span_time.setSpan(new ForegroundColorSpan(Color.parseColor("#F89135"))
                    , 4, span_time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字颜色
            span_time.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_time.setSpan(textSizeChange(18), 4, span_time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_time.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            hold.tv_bidding_se.setText(span_time);
            if (currentBiddingCOID.getIsAttention()) {
                hold.iv_bidding_atte.setVisibility(View.VISIBLE);
            } else {
                hold.iv_bidding_atte.setVisibility(View.GONE);
            }
            // Set in both branches for the same reuse reason as the follow icon.
            if (currentBiddingCOID.getIsMine()) {
                hold.tv_bidding_price_mine.setVisibility(View.VISIBLE);
            } else {
                hold.tv_bidding_price_mine.setVisibility(View.GONE);
            }
            // The default rows use bidding_bg1; type 2 rows use bidding_c_bg.
            Drawable top_bg = context.getResources().getDrawable(R.drawable.bidding_bg1);
            top_bg.setBounds(0, 0, hold.bidding_item_view.getWidth(), hold.bidding_item_view.getHeight());
            hold.bidding_item_view.setBackground(top_bg);
            hold.tv_ys_yj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((YanShiBiddingActivity) context).itemClickYJCallBack(currentBiddingCOID);
                }
            });
            hold.tv_bidding_info_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((YanShiBiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                }
            });
        }
    }

    /**
     * Null and empty both become "----". Callers compare against "----" to detect a missing value,
     * so a real value of "----" is treated as missing too.
     */
    private String returnNotNull(String str) {
        return (str == null || str.length() == 0) ? "----" : str;
    }

    /**
     * 更多信息
     */
    private void setShowBiddingMoreInfoUI(RecyclerView.ViewHolder holder, boolean showMoreInfo) {
        if (biddingType == 2) {
            CurrentBiddingOtherHold hold = (CurrentBiddingOtherHold) holder;

        } else {
            CurrentBiddingHold hold = (CurrentBiddingHold) holder;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return biddingType;
    }
}
