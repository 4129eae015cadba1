/*
 * Shows one row per bargain offer on a goods listing in a ListView, backed by a caller-supplied
 * list that clear, setDataList and addDataList change in place before asking the list to redraw.
 * getView fills each recycled row from the item at its position. It compares the bargain creator
 * with the trade id stored in SharedPreferences to label or mask the counterparty. It derives the
 * status text from the locked, read and update-number fields. Tapping the row opens the goods
 * details screen, while tapping either the right label or the row header opens the chat screen
 * with the same bargain extras.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ChatGoodsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsDetailsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.TalkGoodsActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TalkGoodsListAdapter extends BaseAdapter {

    private Context context;
    List<MyGoodDataBean.DataBean.ContentBean> list;
    TalkGoodsActivity activity;
    /**
     * Date-only pattern for the delivery start and end; sdf2 adds the time of day for the creation
     * stamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Keeps the given list object itself, so the clear and add calls below change the caller's
     * list as well.
     */
    public TalkGoodsListAdapter(Context context, List<MyGoodDataBean.DataBean.ContentBean> goodsList, TalkGoodsActivity activity) {
        this.context = context;
        this.list = goodsList;
        this.activity = activity;
    }

    /**
     * Empties the shared list and redraws; when no list was given, nothing happens.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents by clearing and refilling the same list object, so the reference held
     * since construction stays the one the adapter reads.
     */
    public void setDataList(List<MyGoodDataBean.DataBean.ContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the current ones, keeping existing rows, then redraws.
     */
    public void addDataList(List<MyGoodDataBean.DataBean.ContentBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<MyGoodDataBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyGoodDataBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when ListView offers no recycled row; a reused row still carries the
        // previous item's values, so the fields below are set again for this position.
        if (view == null) {
            view = View.inflate(context, R.layout.my_talk_good_item, null);
        }
        TextView tvNum = MyViewHolder.get(view, R.id.tv_num);
        TextView tvPrice = MyViewHolder.get(view, R.id.tv_price);
        TextView tvStartTime = MyViewHolder.get(view, R.id.tv_start_time);
        TextView tvEndTime = MyViewHolder.get(view, R.id.tv_end_time);
        TextView tvPlace = MyViewHolder.get(view, R.id.tv_place);
        TextView tvBuySale = MyViewHolder.get(view, R.id.tv_buy_sale);
        TextView tvTcf = MyViewHolder.get(view, R.id.tv_tcf);
        TextView tvTime = MyViewHolder.get(view, R.id.tv_time);
        TextView tvTcfPrice = MyViewHolder.get(view, R.id.tv_tcf_price);
        TextView tvContent = MyViewHolder.get(view, R.id.tv_content);
        TextView tvDanWei = MyViewHolder.get(view, R.id.tv_dan_wei);
        TextView tvRight = MyViewHolder.get(view, R.id.tv_right);
        TextView tvState = MyViewHolder.get(view, R.id.tv_state);
        LinearLayout llItem = MyViewHolder.get(view, R.id.ll_item);
        LinearLayout llState = MyViewHolder.get(view, R.id.ll_state);
        LinearLayout llItemTop = MyViewHolder.get(view, R.id.ll_item_top);


        tvNum.setText(list.get(position).getNum());//数量
        tvPrice.setText(list.get(position).getDeliveryPrice());
        // Delivery times are taken as epoch milliseconds and shown as dates only, without the time
        // of day.
        tvStartTime.setText(sdf.format(new Date(list.get(position).getDeliveryTimeStart())));
        tvEndTime.setText(sdf.format(new Date(list.get(position).getDeliveryTimeEnd())));
        // Without a delivery site, the address comes from the first entry of the delivery_points
        // JSON. If parsing yields no entry, the place text is cleared.
        if (list.get(position).getDeliverySite() == null) {
            List<GoodsAddBean> list1;
            list1 = StringUtil.JsonTolist(list.get(position).getDelivery_points(), GoodsAddBean.class);
            if (list1 != null && !list1.isEmpty()) {
                tvPlace.setText(list1.get(0).getPointAddress());
            } else {
                tvPlace.setText("");
            }
        } else {
            tvPlace.setText(list.get(position).getDeliverySite());
        }
        // The current user's trade id is read once per row and used twice: for the counterparty
        // label here and for the unread note further down.
        String trade = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        // When the current user created the bargain the row says 我方 (our side). Otherwise only the
        // last two characters of the creator id are shown behind a mask, e.g. creator "u20931"
        // gives "**31", so the id needs at least two characters.
        if (trade.equals(list.get(position).getBarginCreateUser())) {
            tvTcf.setText("我方");
        } else {
            String receive = list.get(position).getBarginCreateUser();
            String tcf = receive.substring( receive.length()-2,  receive.length());
            tvTcf.setText("**"+tcf);
        }
        tvTime.setText(sdf2.format(new Date(list.get(position).getCreateDate())));
        // A price of "0", "0.00" or empty counts as no counter-price: the row shows 无异议 (no
        // objection) and hides the unit label. Any other string, such as "0.0" or "12.50", is
        // shown as given with the unit visible.
        if ("0".equals(list.get(position).getPrice()) || "0.00".equals(list.get(position).getPrice())) {
            tvTcfPrice.setText("无异议");
            tvDanWei.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(list.get(position).getPrice())) {
                tvTcfPrice.setText("无异议");
                tvDanWei.setVisibility(View.GONE);
            } else {
                tvDanWei.setVisibility(View.VISIBLE);
                tvTcfPrice.setText(list.get(position).getPrice());

            }
        }


        // The prefix 补充条款: plus two spaces is exactly 7 characters (four characters, a colon, two
        // spaces), so the span from 0 to 7 colors only that prefix black_2b. The content, or 无
        // (none) when empty, follows in the view's own color.
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + list.get(position).getContent());
            builder.setSpan(colorSpan0, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        } else {
            ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder builder = new SpannableStringBuilder("补充条款:  " + "无");
            builder.setSpan(colorSpan0, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        }
        // Type "1" marks a sell order; any other value is labelled a buy order.
        if (list.get(position).getType().equals("1")) {
            tvBuySale.setText("卖单");
        } else {
            tvBuySale.setText("买单");

        }
        // Status is rewritten only when is_locked is non-empty. Unlocked rows show unread in red,
        // with an extra note about waiting for the other side's consent when the current user
        // created the bargain, or read in blue; locked rows show invalid in red.
        if (!TextUtils.isEmpty(list.get(position).getIs_locked())) {

            if (list.get(position).getIs_locked().equals("0")) {
                if (list.get(position).getIs_read().equals("0")) {
                    if (trade.equals(list.get(position).getBarginCreateUser())) {
                        tvState.setText("未读（待对方同意后生效）");
                    } else {
                        tvState.setText("未读");
                    }
                    llState.setBackground(context.getResources().getDrawable(R.drawable
                            .btn_bottom_round_red));
                } else {
                    tvState.setText("已读");
                    llState.setBackground(context.getResources().getDrawable(R.drawable
                            .btn_bottom_round_blue));
                }
            } else {
                tvState.setText("无效");
                llState.setBackground(context.getResources().getDrawable(R.drawable
                        .btn_bottom_round_red));
                // Both update numbers are parsed as integers. When the bargain's number is higher
                // than the commodity's, e.g. 3 against 2, the invalid text is replaced by a notice
                // that the goods were edited and this bargain has lapsed.
                if (Integer.parseInt(list.get(position).getUpdateNo()) > Integer.parseInt(list.get(position).getCommodityUpdateNo())) {
                    tvState.setText("商品信息已被修改，此条议价已失效");
                    llState.setBackground(context.getResources().getDrawable(R.drawable
                            .btn_bottom_round_red));
                }


            }
        }

        // The listeners read list.get(position) at tap time, so they use whatever item sits at
        // that index then. This one opens the details screen with the goods attributes, the three
        // timestamps turned into strings, isBargain as a string and flag "0".
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                String start = String.valueOf(list.get(position).getDeliveryTimeStart());
                String end = String.valueOf(list.get(position).getDeliveryTimeEnd());
                String time = String.valueOf(list.get(position).getCreateDate());
                intent.putExtra("pz", list.get(position).getVariety());
                intent.putExtra("sf", list.get(position).getMoisture());
                intent.putExtra("rz", list.get(position).getUnit());
                intent.putExtra("zz", list.get(position).getImpurity());
                intent.putExtra("mbl", list.get(position).getMoldyKernel());
                intent.putExtra("hsl", list.get(position).getDryingGrainInjury());
                intent.putExtra("otms", list.get(position).getVomitoxin());
                intent.putExtra("bwsl", list.get(position).getUnsound());
                intent.putExtra("address", list.get(position).getDeliverySite());
                intent.putExtra("creattime", time);
                intent.putExtra("num", list.get(position).getNum());
                intent.putExtra("price", list.get(position).getDeliveryPrice());
                intent.putExtra("bz", list.get(position).getNote());
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("isbargain", list.get(position).getIsBargain() + "");
                intent.putExtra("start", start);
                intent.putExtra("end", end);
                intent.putExtra("id", list.get(position).getCommodityId());
                intent.putExtra("flag", "0");
                context.startActivity(intent);

            }
        });

        // Opens the chat screen for this bargain with its commodity, creator, receiver and update
        // number. An isBargain of "0" is sent as type "1" and any other value as type "0".
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatGoodsActivity.class);
                intent.putExtra("commodityId", list.get(position).getCommodityId());
                intent.putExtra("category", list.get(position).getCategory());
                intent.putExtra("create", list.get(position).getBarginCreateUser());
                intent.putExtra("receive", list.get(position).getReceiveUser());
                intent.putExtra("id", list.get(position).getBarginId());
                intent.putExtra("updateNo", list.get(position).getUpdateNo());
                intent.putExtra("comNo", list.get(position).getUpdateNo());

                if (list.get(position).getIsBargain().equals("0")) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "0");

                }
                context.startActivity(intent);
            }
        });
        // Repeats the right label's chat launch with identical extras, so tapping the row header
        // leads to the same conversation.
        llItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatGoodsActivity.class);
                intent.putExtra("commodityId", list.get(position).getCommodityId());
                intent.putExtra("category", list.get(position).getCategory());
                intent.putExtra("create", list.get(position).getBarginCreateUser());
                intent.putExtra("receive", list.get(position).getReceiveUser());
                intent.putExtra("id", list.get(position).getBarginId());
                intent.putExtra("updateNo", list.get(position).getUpdateNo());
                intent.putExtra("comNo", list.get(position).getUpdateNo());

                if (list.get(position).getIsBargain().equals("0")) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "0");

                }
                context.startActivity(intent);
            }
        });
        return view;
    }
}
