/*
 * Shows a list of QuotationMsgBean.RESULTLISTBean records in a RecyclerView, using one of two card
 * layouts: one when biddingType is 2, and the other for any other value. getItemViewType returns
 * that same field, so holder creation and binding always agree on which layout a row uses. Binding
 * fills each card's text, shows "----" in place of missing values through returnNotNull, and uses
 * spans to style label and value differently. Button clicks are passed back to the hosting screen
 * by casting the stored context to BiddingActivity or YanShiBiddingActivity. The adapter keeps the
 * caller's list by reference: clear empties that list, and setDataList swaps in another one.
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

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.biddingactivity.BiddingActivity;
import com.brilaria.yumi.apps.activity.biddingactivity.YanShiBiddingActivity;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class CurrentBiddingCOIDListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, convert dp sizes and load the card background. It is also cast to the
     * hosting activity in the click handlers, so it must be a BiddingActivity, or a
     * YanShiBiddingActivity for the detail button.
     */
    private Context context;
    /**
     * Kept as the same list object the caller passed in. Rows read from it by position at bind
     * time, so changes the caller makes to it appear at the next bind.
     */
    private List<QuotationMsgBean.RESULTLISTBean> dataList;
    /**
     * The value 2 selects the activity_current_bidding_item1 layout with CurrentBiddingOtherHold.
     * Any other value selects activity_current_bidding_item with CurrentBiddingHold.
     */
    private int biddingType;

    public CurrentBiddingCOIDListAdapter(Context context, List<QuotationMsgBean.RESULTLISTBean> dataList, int biddingType) {
        this.biddingType = biddingType;
        this.dataList = dataList;
        this.context = context;

    }

    /**
     * Returns the same size as getItemCount, read from the current list.
     */
    public int getCount() {
        return dataList.size();
    }

    /**
     * Empties the list in place, so the caller's own list is emptied as well, then redraws. When
     * the list is null nothing happens and no notification is sent.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row from it.
     */
    public void setDataList(List<QuotationMsgBean.RESULTLISTBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();

    }

    public List<QuotationMsgBean.RESULTLISTBean> getDataList() {
        return dataList;
    }

    /**
     * Both onCreateViewHolder and onBindViewHolder branch on this value, and getItemViewType
     * returns it, so holders of the old type are not reused for the new one. This setter does not
     * notify the list.
     */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads the field instead of viewType. The two match because getItemViewType returns this
        // same field.
        if (biddingType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_current_bidding_item1, parent, false);
            return new CurrentBiddingOtherHold(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_current_bidding_item, parent, false);
            return new CurrentBiddingHold(view);
        }


    }


    /**
     * Converts a dp value to whole pixels for the current screen density; the cast drops any
     * fraction. For example, at density 2.0, 18 dp becomes 36 px and 14 dp becomes 28 px.
     */
    private AbsoluteSizeSpan textSizeChange(int size) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        return new AbsoluteSizeSpan((int) textSize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Captured as final so the click listeners created below refer to this row's record.
        // Rebinding a recycled holder replaces the listeners, so they never point at an earlier
        // record.
        final QuotationMsgBean.RESULTLISTBean currentBiddingCOID = dataList.get(position);


        if (biddingType == 2) {

            // The cast relies on this holder having been created under the same biddingType.
            // getItemViewType keeps holders of the other layout from being reused here.
            final CurrentBiddingOtherHold currentBiddingHold1 = (CurrentBiddingOtherHold) holder;

            // The label and the value are joined in one string; a missing COID is shown as "----".
            currentBiddingHold1.tv_bidding_other_coid.setText("标的号：" + returnNotNull(currentBiddingCOID.getCOID()));

            // Puts the PLNQ quantity first, adds UT directly after it only when PLNQ is present,
            // then eight spaces and STNM. With PLNQ "100", UT "t" and STNM "A", the text is "100t
            // A". With no PLNQ it is "----        A".
            currentBiddingHold1.tv_bidding_other_info1.setText(returnNotNull(currentBiddingCOID.getPLNQ()) + (returnNotNull(currentBiddingCOID.getPLNQ()).equals("----") ? "" : currentBiddingCOID.getUT()) + "        " + returnNotNull(currentBiddingCOID.getSTNM()));


            currentBiddingHold1.tv_bidding_other_address.setText("承储地址：" + returnNotNull(currentBiddingCOID.getAddress()));

            // The direction falls back to "----" when COID, not BDT, is missing. Otherwise BDT
            // equal to "1" picks the first label, and any other BDT, including null, picks the
            // second.
            String bdt = returnNotNull(currentBiddingCOID.getCOID()).equals("----") ? "----" : ("1".equals(currentBiddingCOID.getBDT())) ? "向上询价" : "向下询价";
            currentBiddingHold1.tv_bidding_bdt.setText("询价方向：" + bdt);
            // The null-or-empty check runs before parseInt, so parseInt only ever sees a non-empty
            // CD. A CD that is not an integer makes parseInt throw NumberFormatException, and a
            // negative one is shown as "----".
            SpannableString str = new SpannableString("倒计时：" + ((returnNotNull(currentBiddingCOID.getCD()).equals("----") || Integer.parseInt(currentBiddingCOID.getCD()) < 0) ? "----" : currentBiddingCOID.getCD()));

            // The label is four characters long, so 0 to 4 is the label and 4 to the end is the
            // value. For "倒计时：35", length 6, the label is black at 14 dp and "35" is orange at 18
            // dp.
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#F89135")), 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            str.setSpan(textSizeChange(18), 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentBiddingHold1.tv_bidding_other_se.setText(str);

            // The attention icon is set both ways on each bind, so a recycled holder does not keep
            // the previous row's state.
            if ((currentBiddingCOID.getIsAttention())) {
                currentBiddingHold1.iv_bidding_other_atte.setVisibility(View.VISIBLE);
            } else {
                currentBiddingHold1.iv_bidding_other_atte.setVisibility(View.GONE);
            }


            // The cancel button, hidden when the holder is built, is shown only when the record
            // has a non-empty OID.
            if (currentBiddingCOID.getOID() == null || currentBiddingCOID.getOID().length() == 0) {
                currentBiddingHold1.tv_bidding_other_cancle.setVisibility(View.GONE);
            } else {
                currentBiddingHold1.tv_bidding_other_cancle.setVisibility(View.VISIBLE);
            }


            // A new background drawable is loaded for each bind. Its bounds are taken from the
            // card's current width and height.
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.bidding_c_bg);

            drawable1.setBounds(0, 0, currentBiddingHold1.bidding_item_view1.getWidth(), currentBiddingHold1.bidding_item_view1.getHeight());
            currentBiddingHold1.bidding_item_view1.setBackground(drawable1);


            // This cast, and the one in the cancel handler, run only on click and need the context
            // to be a BiddingActivity. The whole record is passed to the callback.
            currentBiddingHold1.tv_bidding_other_yj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BiddingActivity) context).itemClickYJCallBack(currentBiddingCOID);
                }
            });

            currentBiddingHold1.tv_bidding_other_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BiddingActivity) context).itemClickCancleBJCallBack(currentBiddingCOID);
                }
            });

            currentBiddingHold1.tv_look_bidding_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the exact class, so a subclass of BiddingActivity goes to the else
                    // branch and is cast to YanShiBiddingActivity. Only the COID string is passed.
                    if (context.getClass().equals(BiddingActivity.class)) {
                        ((BiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                    } else {
                        ((YanShiBiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                    }
                }
            });


        } else {
            // The holder built for every biddingType other than 2.
            final CurrentBiddingHold currentBiddingHold = (CurrentBiddingHold) holder;
            currentBiddingHold.tv_bidding_coid.setText("标的号：" + returnNotNull(currentBiddingCOID.getCOID()));
            currentBiddingHold.tv_bidding_other_info.setText(returnNotNull(currentBiddingCOID.getPLNQ()) + (returnNotNull(currentBiddingCOID.getPLNQ()).equals("----") ? "" : currentBiddingCOID.getUT()) + "        " + returnNotNull(currentBiddingCOID.getSTNM()));
            // Shows the starting price BEP, or "----" when it is missing.
            currentBiddingHold.tv_bidding_flood_price.setText("起拍价：" + returnNotNull(currentBiddingCOID.getBEP()));
            currentBiddingHold.tv_bidding_address.setText("承储地址：" + returnNotNull(currentBiddingCOID.getAddress()));
            // A missing IBS shows "----". An IBS of "1" shows the first label, and any other value
            // shows the second.
            String type = returnNotNull(currentBiddingCOID.getIBS()).equals("----") ? "----" : currentBiddingCOID.getIBS().equals("1") ? "基差" : "非基差";
            currentBiddingHold.tv_bidding_type.setText(type);

            // Does its own null-or-empty check instead of using returnNotNull. It follows the same
            // four-character label split as the countdown below, but the value is red.
            SpannableString str1 = new SpannableString("最新价：" + ((currentBiddingCOID.getNP() == null || currentBiddingCOID.getNP().length() == 0) ? "----" : currentBiddingCOID.getNP()));
            str1.setSpan(new ForegroundColorSpan(Color.RED), 4, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str1.setSpan(textSizeChange(18), 4, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str1.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            currentBiddingHold.tv_bidding_newest_price.setText(str1);

            // The null-or-empty check short-circuits ahead of parseInt. A negative countdown is
            // shown as "----" instead of the number.
            SpannableString str = new SpannableString("倒计时：" + ((returnNotNull(currentBiddingCOID.getCD()).equals("----") || Integer.parseInt(currentBiddingCOID.getCD()) < 0) ? "----" : currentBiddingCOID.getCD()));

            str.setSpan(new ForegroundColorSpan(Color.parseColor("#F89135")), 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            str.setSpan(textSizeChange(18), 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(textSizeChange(14), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentBiddingHold.tv_bidding_se.setText(str);

            if ((currentBiddingCOID.getIsAttention())) {
                currentBiddingHold.iv_bidding_atte.setVisibility(View.VISIBLE);

            } else {
                currentBiddingHold.iv_bidding_atte.setVisibility(View.GONE);
            }

            // The price-mine marker exists only in this layout and is set both ways on every bind.
            if (currentBiddingCOID.getIsMine()) {
                currentBiddingHold.tv_bidding_price_mine.setVisibility(View.VISIBLE);
            } else {
                currentBiddingHold.tv_bidding_price_mine.setVisibility(View.GONE);
            }

            // Loaded and sized the same way as the background in the other layout, using this
            // holder's bidding_item_view.
            Drawable drawable = context.getResources().getDrawable(R.drawable.bidding_c_bg);

            drawable.setBounds(0, 0, currentBiddingHold.bidding_item_view.getWidth(), currentBiddingHold.bidding_item_view.getHeight());
            currentBiddingHold.bidding_item_view.setBackground(drawable);


            // Unlike the other layout, this card has no cancel button handler; only the YJ button
            // and the detail button are wired.
            currentBiddingHold.tv_bidding_yj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BiddingActivity) context).itemClickYJCallBack(currentBiddingCOID);
                }
            });

            // Uses the same exact-class check as the other layout to choose which activity
            // receives the COID.
            currentBiddingHold.tv_bidding_info_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context.getClass().equals(BiddingActivity.class)) {
                        ((BiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                    } else {
                        ((YanShiBiddingActivity) context).itemClickLookDetailCallBack(currentBiddingCOID.getCOID());
                    }

                }
            });


        }

    }

    /**
     * Returns "----" for null or empty input and the string unchanged otherwise. Bind code
     * compares the result with "----" to detect a missing value.
     */
    private String returnNotNull(String currentbidding) {
        if ((currentbidding == null) || (currentbidding.length() == 0)) {
            return "----";
        } else {
            return currentbidding;
        }


    }


    @Override
    public int getItemCount() {
        // Reads dataList directly, so it needs a non-null list.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, the adapter-wide biddingType, so the RecyclerView pools
        // holders of one layout only.
        return biddingType;
    }


    /**
     * Looks up the views of the activity_current_bidding_item layout once, when the holder is
     * created, and keeps them for every later bind.
     */
    public class CurrentBiddingHold extends RecyclerView.ViewHolder {

        TextView tv_bidding_coid;

        ImageView iv_bidding_atte;
        TextView tv_bidding_se;
        TextView tv_bidding_other_info;
        //起拍价
        TextView tv_bidding_flood_price;
        //最新价
        TextView tv_bidding_newest_price;
        //仓库地址
        TextView tv_bidding_address;
        //报价方式
        TextView tv_bidding_type;

        TextView tv_bidding_info_detail;
        TextView tv_bidding_yj;
        LinearLayout bidding_more_info;
        TextView tv_bidding_price_mine;


        LinearLayout bidding_item_view;

        /**
         * The view IDs must exist in the inflated layout. A missing ID leaves its field null, and
         * the bind code then fails on it.
         */
        CurrentBiddingHold(View itemView) {
            super(itemView);

            tv_bidding_coid = (TextView) itemView.findViewById(R.id.tv_bidding_coid);
            iv_bidding_atte = (ImageView) itemView.findViewById(R.id.iv_bidding_atten);
            tv_bidding_se = (TextView) itemView.findViewById(R.id.tv_bidding_se);
            tv_bidding_other_info = (TextView) itemView.findViewById(R.id.tv_bidding_other_info);
            tv_bidding_flood_price = (TextView) itemView.findViewById(R.id.tv_bidding_flood_price);
            tv_bidding_newest_price = (TextView) itemView.findViewById(R.id.tv_bidding_newest_price);
            tv_bidding_address = (TextView) itemView.findViewById(R.id.tv_bidding_address);
            tv_bidding_type = (TextView) itemView.findViewById(R.id.tv_bidding_type);

            tv_bidding_info_detail = (TextView) itemView.findViewById(R.id.tv_bidding_info_detail);
            tv_bidding_yj = (TextView) itemView.findViewById(R.id.tv_bidding_yj);

            bidding_more_info = (LinearLayout) itemView.findViewById(R.id.bidding_more_info);
            tv_bidding_price_mine = (TextView) itemView.findViewById(R.id.tv_bidding_price_mine);


            bidding_item_view = (LinearLayout) itemView.findViewById(R.id.bidding_item_view);
        }
    }


    /**
     * Holds the views of the activity_current_bidding_item1 layout, the one used when biddingType
     * is 2.
     */
    public class CurrentBiddingOtherHold extends RecyclerView.ViewHolder {

        TextView tv_bidding_other_coid;
        TextView tv_bidding_other_yj, tv_bidding_other_cancle;
        LinearLayout tv_other_yj;

        ImageView iv_bidding_other_atte;
        TextView tv_bidding_other_se;
        TextView tv_bidding_other_info1;
        TextView tv_bidding_bdt;
        TextView tv_look_bidding_detail;
        TextView tv_bidding_other_address;

        LinearLayout bidding_other_more_info;

        LinearLayout bidding_item_view1;

        /**
         * Sets starting visibilities once per holder. The YJ button is shown, and tv_other_yj and
         * the cancel button are hidden. Bind code later shows or hides the cancel button for each
         * record.
         */
        CurrentBiddingOtherHold(View itemView) {
            super(itemView);

            bidding_item_view1 = (LinearLayout) itemView.findViewById(R.id.bidding_item1_view);
            iv_bidding_other_atte = (ImageView) itemView.findViewById(R.id.iv_bidding_other_atten);
            tv_bidding_other_coid = (TextView) itemView.findViewById(R.id.tv_bidding_other_coid);
            tv_bidding_other_se = (TextView) itemView.findViewById(R.id.tv_bidding_other_se);
            tv_bidding_other_info1 = (TextView) itemView.findViewById(R.id.tv_bidding_other_info1);
            tv_bidding_bdt = (TextView) itemView.findViewById(R.id.tv_bidding_bdt);

            tv_look_bidding_detail = (TextView) itemView.findViewById(R.id.tv_look_bidding_detail);
            tv_bidding_other_address = (TextView) itemView.findViewById(R.id.tv_bidding_other_address);

            tv_bidding_other_yj = (TextView) itemView.findViewById(R.id.tv_bidding_other_yj);
            tv_bidding_other_cancle = (TextView) itemView.findViewById(R.id.tv_bidding_other_cancle);

            tv_bidding_other_yj.setVisibility(View.VISIBLE);
            tv_other_yj = (LinearLayout) itemView.findViewById(R.id.tv_other_yj);
            // Bind code never changes this view, so it stays hidden for the holder's whole life.
            tv_other_yj.setVisibility(View.GONE);
            tv_bidding_other_cancle.setVisibility(View.GONE);


            bidding_other_more_info = (LinearLayout) itemView.findViewById(R.id.bidding_other_more_info);


        }
    }


    private void setShowBiddingMoreInfoUI(RecyclerView.ViewHolder holder, boolean isshow) {
    }


}
