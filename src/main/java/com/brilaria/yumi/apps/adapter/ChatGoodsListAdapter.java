/*
 * Binds one goods item's bargaining entries into a chat-style RecyclerView. An entry whose creator
 * equals the logged-in trade id (XHTRADEID in SharedPreferencesUtil) uses the right-hand "me"
 * layout, and every other entry uses the "other" layout. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills price,
 * terms, time and status. What it shows depends on the types flag and on No, the newest goods
 * revision number. The caller's list is the backing list and is changed in place by clear,
 * setDataList and addDataList. When the last row is the user's own still-valid entry, binding
 * calls ChatGoodsActivity.showHideText.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ChatGoodsActivity;
import com.brilaria.yumi.apps.bean.ChatGoodsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 议价库商品列表适配器
 */

public class ChatGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Backing list shared with the caller: the constructor keeps the given reference and
     * getGoodsList returns the same object, so edits made outside need a notify call before they
     * show.
     */
    private List<ChatGoodsBean.DataBean.ContentBean> goodsList;
    /**
     * Scratch field written by getItemViewType; it only holds the last computed view type.
     */
    private int type;
    /**
     * Compared with "0" in onBindViewHolder: only "0" shows the price row, and any other value
     * hides it and clears the price text.
     */
    private String types;
    private ChatGoodsActivity activity;
    private final int OTHER = 0;
    private final int ME = 1;
    /**
     * Formats each entry's creation time in the device's default time zone, with a 24-hour clock.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Parsed as an int and compared with the last row's own revision number; a null value skips
     * that check.
     */
    private String No;//商品最新修改编号

    /**
     * mContext must be non-null here because the inflater is built from it at once.
     */
    public ChatGoodsListAdapter(Context mContext, List<ChatGoodsBean.DataBean.ContentBean> goodsList, String types, ChatGoodsActivity activity,String No) {
        this.mContext = mContext;
        this.goodsList = goodsList;
        this.types = types;
        this.activity = activity;
        this.No = No;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Unlike getItemCount, this has no null guard on goodsList.
     */
    public int getCount() {
        return goodsList.size();
    }


    /**
     * Empties the shared list in place, so the caller's list is emptied too.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces, so call clear first for a full reload. A null argument is
     * ignored and no refresh happens.
     */
    public void setDataList(List<ChatGoodsBean.DataBean.ContentBean> dataList) {
        if (dataList == null) {
            return;
        }
        goodsList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Same append as setDataList but without the null check, so dataList must be non-null.
     */
    public void addDataList(List<ChatGoodsBean.DataBean.ContentBean> dataList) {
        goodsList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<ChatGoodsBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemViewType(int position) {
        // createUser must be non-null. If it equals the stored trade id the result is ME (1),
        // giving the right-hand layout; any other value gives OTHER (0).
        if (goodsList.get(position).getCreateUser().equals(SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.XHTRADEID))) {
            type = ME;
        } else {
            type = OTHER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The cases are the OTHER and ME values returned by getItemViewType. A new view type
        // needs a matching case here.
        switch (viewType) {
            case OTHER:
                View viewOne = inflater.inflate(R.layout.activity_chat_other_itme, parent, false);
                holder = new OneHolder(viewOne);
                break;
            case ME:
                View viewTwo = inflater.inflate(R.layout.activity_chat_me_itme, parent, false);
                holder = new TwoHolder(viewTwo);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every status and terms path below sets its text, so a recycled row does not keep the
        // previous entry's label.
        if (holder instanceof OneHolder) {
            String s;
            String trade = SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.XHTRADEID);
            OneHolder oneholder = (OneHolder) holder;
            // With types "0", an empty price or a zero written as "0" or "0.00" shows 无异议 and
            // hides the unit view. Any other price, such as "12.5", is shown as is with the unit
            // visible. The test is textual, so "0.0" counts as a price.
            if (types.equals("0")) {
                oneholder.llYPrice.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(goodsList.get(position).getPrice())) {
                    oneholder.tvDw.setVisibility(View.GONE);
                    oneholder.tvPrice.setText("无异议");
                } else {
                    oneholder.tvDw.setVisibility(View.VISIBLE);
                    if (goodsList.get(position).getPrice() != null) {
                        if (goodsList.get(position).getPrice().equals("0.00") || goodsList.get(position).getPrice().equals("0")) {
                            oneholder.tvDw.setVisibility(View.GONE);
                            oneholder.tvPrice.setText("无异议");
                        } else {
                            oneholder.tvDw.setVisibility(View.VISIBLE);
                            oneholder.tvPrice.setText(goodsList.get(position).getPrice());
                        }

                    }
                }
            } else {
                oneholder.llYPrice.setVisibility(View.GONE);
                oneholder.tvPrice.setText("");
            }

            String code = goodsList.get(position).getCreateUser();
            // Masks the creator id to its last two characters, so "T1234567" becomes "**67".
            // createUser needs at least two characters for this substring.
            s = "**" + code.substring(code.length() - 2, code.length());
            oneholder.tvCode.setText(s);
            // Empty or null content shows 无, so the terms line always has text after its label.
            if (TextUtils.isEmpty(goodsList.get(position).getContent())) {
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_2b));
                SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + "无");
                // The span covers indexes 0 to 7, which is exactly the label 补充条款: plus two spaces
                // (4 + 1 + 2 characters). Only the label is tinted and the content keeps the
                // view's own colour.
                builder.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                oneholder.tvTk.setText(builder);
            } else {
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_2b));
                SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + goodsList.get(position).getContent());
                builder.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                oneholder.tvTk.setText(builder);
            }
            oneholder.tvTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));

            // Is_locked "0" means the entry is still valid, and Is_read then picks 未读 or 已读, both
            // in blue. Any other Is_locked value shows 无效 in grey.
            if (goodsList.get(position).getIs_locked().equals("0")) {
                if (goodsList.get(position).getIs_read().equals("0")) {
                    oneholder.tvIsYx.setText("未读");
                    oneholder.tvIsYx.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    oneholder.tvIsYx.setText("已读");
                    oneholder.tvIsYx.setTextColor(mContext.getResources().getColor(R.color.blue));
                }

            } else {
                oneholder.tvIsYx.setText("无效");
                oneholder.tvIsYx.setTextColor(mContext.getResources().getColor(R.color.grey));

                // Only the last index gets the revision check, and only when both numbers are
                // present. With No "5" and CommodityUpdateNo "4", 5 > 4 and the label becomes the
                // goods-changed message; equal numbers keep 无效. Both strings must parse as ints.
                if(position == goodsList.size() - 1 && No !=null && goodsList.get(position).getCommodityUpdateNo() != null)
                {
                    if(Integer.parseInt(No) > Integer.parseInt(goodsList.get(position).getCommodityUpdateNo()))
                    {
                        oneholder.tvIsYx.setText("商品信息已被修改，此条议价已失效");
                        oneholder.tvIsYx.setTextColor(mContext.getResources().getColor(R.color.grey));
                    }

                }
            }

        }
        // The user's own entry follows the same price and terms rules, but the sender label is
        // fixed to 我的. Its unread text adds that the entry takes effect only after the other party
        // agrees.
        if (holder instanceof TwoHolder) {
            String trade = SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.XHTRADEID);
            TwoHolder twoHolder = (TwoHolder) holder;

            twoHolder.tvMeTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));
            if (types.equals("0")) {
                twoHolder.llMeYPrice.setVisibility(View.VISIBLE);
                twoHolder.tvMePrice.setText(goodsList.get(position).getPrice());
                if (TextUtils.isEmpty(goodsList.get(position).getPrice())) {
                    twoHolder.tvMeDw.setVisibility(View.GONE);
                    twoHolder.tvMePrice.setText("无异议");
                } else {
                    twoHolder.tvMeDw.setVisibility(View.VISIBLE);
                    if (goodsList.get(position).getPrice() != null) {
                        if (goodsList.get(position).getPrice().equals("0.00") || goodsList.get(position).getPrice().equals("0")) {
                            twoHolder.tvMeDw.setVisibility(View.GONE);
                            twoHolder.tvMePrice.setText("无异议");
                        } else {
                            twoHolder.tvMeDw.setVisibility(View.VISIBLE);
                            twoHolder.tvMePrice.setText(goodsList.get(position).getPrice());
                        }

                    }
                }
            } else {
                twoHolder.llMeYPrice.setVisibility(View.GONE);
                twoHolder.tvMePrice.setText("");
            }

            twoHolder.tvMeCode.setText("我的");
            if (TextUtils.isEmpty(goodsList.get(position).getContent())) {
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_2b));
                SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + "无");
                builder.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                twoHolder.tvMeTk.setText(builder);
            } else {
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_2b));
                SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + goodsList.get(position).getContent());
                builder.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                twoHolder.tvMeTk.setText(builder);
            }

            if (goodsList.get(position).getIs_locked().equals("0")) {
                if (goodsList.get(position).getIs_read().equals("0")) {
                    twoHolder.tvMeIsYx.setText("未读（待对方同意后生效）");
                    twoHolder.tvMeIsYx.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    twoHolder.tvMeIsYx.setText("已读");
                    twoHolder.tvMeIsYx.setTextColor(mContext.getResources().getColor(R.color.blue));
                }

            } else {
                twoHolder.tvMeIsYx.setText("无效");
                twoHolder.tvMeIsYx.setTextColor(mContext.getResources().getColor(R.color.grey));
                twoHolder.tvMeTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));
                if(position == goodsList.size() - 1 && No !=null && goodsList.get(position).getCommodityUpdateNo() != null)
                {
                    if(Integer.parseInt(No) > Integer.parseInt(goodsList.get(position).getCommodityUpdateNo()))
                    {
                        twoHolder.tvMeIsYx.setText("商品信息已被修改，此条议价已失效");
                        twoHolder.tvMeIsYx.setTextColor(mContext.getResources().getColor(R.color.grey));
                    }

                }

            }

            // Applies to the last row when it was created by the current trade id and is still
            // valid. It runs on every bind of that row, such as when it scrolls back into view, so
            // showHideText can be called more than once.
            if (goodsList.size() - (position + 1) == 0 && goodsList.get(position).getCreateUser().equals(trade)) {
                if (goodsList.get(position).getIs_locked().equals("0")) {   //是否已失效（0:否 1:是）
                    activity.showHideText();  //为我自已的议价信息时
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Caches the other-party row's views once per inflated row, so binding does not search the
     * view tree each time.
     */
    class OneHolder extends RecyclerView.ViewHolder {

        private TextView tvCode, tvPrice, tvTk, tvIsYx, tvTime,tvDw;
        private LinearLayout llYPrice;

        public OneHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_trade_code);
            tvPrice = itemView.findViewById(R.id.tv_p);
            tvTk = itemView.findViewById(R.id.tv_bctk);
            tvIsYx = itemView.findViewById(R.id.tv_is_yx);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDw = itemView.findViewById(R.id.tv_dan_wei);
            llYPrice = itemView.findViewById(R.id.ll_yprice);
        }
    }

    /**
     * Caches the user's own row views; the ids carry the me prefix of activity_chat_me_itme.
     */
    class TwoHolder extends RecyclerView.ViewHolder {

        private TextView tvMeCode, tvMePrice, tvMeTk, tvMeIsYx, tvMeTime,tvMeDw;
        private LinearLayout llMeYPrice;

        public TwoHolder(View itemView) {
            super(itemView);
            tvMeCode = itemView.findViewById(R.id.tv_me_trade_code);
            tvMePrice = itemView.findViewById(R.id.tv_me_price);
            tvMeTk = itemView.findViewById(R.id.tv_me_bctk);
            tvMeIsYx = itemView.findViewById(R.id.tv_me_is_yx);
            tvMeTime = itemView.findViewById(R.id.tv_me_time);
            tvMeDw = itemView.findViewById(R.id.tv_me_dan_wei);
            llMeYPrice = itemView.findViewById(R.id.ll_me_yprice);
        }
    }


}
