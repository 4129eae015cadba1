/*
 * Shows the bargaining replies on a commodity as list rows, one reply_good_item per reply. For
 * each row it compares the reply's creator with the trade id stored in SharedPreferences, so the
 * row is labelled either as the user's own (我方) or as a masked other party. It then formats the
 * time, shows the offered price or a no-objection text, and builds a two-colour
 * supplementary-terms line. A state label and background are chosen from the locked, read and
 * update-number fields. Tapping a row opens ChatGoodsActivity with the reply's commodity, parties,
 * bargain id and update number. The constructor's list is kept by reference and is changed in
 * place by clear, setDataList and addDataList.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.BargainingListActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ChatGoodsActivity;
import com.brilaria.yumi.apps.bean.ReplyListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReplyGoodsListAdapter extends BaseAdapter {
    /**
     * Formats each row's creation time down to the second.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    List<ReplyListBean.DataBean.ContentBean> list;
    private Context context;
    BargainingListActivity activity;

    public ReplyGoodsListAdapter(Context context, List<ReplyListBean.DataBean.ContentBean> list, BargainingListActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared first, so passing the list from getList would leave the adapter empty.
     */
    public void setDataList(List<ReplyListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);

        notifyDataSetChanged();
    }

    public void addDataList(List<ReplyListBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<ReplyListBean.DataBean.ContentBean> getList() {
        return list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReplyListBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated, without a parent, only when there is no view to recycle. Child views
        // are then looked up through MyViewHolder.get on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.reply_good_item, null);
        }
        LinearLayout llItems = MyViewHolder.get(convertView, R.id.ll_item);

        // The logged-in trade id is read on each getView. It decides both the party label and the
        // wording of the unread state below.
        String tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        TextView tvTcf = MyViewHolder.get(convertView, R.id.tv_tcf);
        TextView tvTime = MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvPrice = MyViewHolder.get(convertView, R.id.tv_tcf_price);
        TextView tvContent = MyViewHolder.get(convertView, R.id.tv_content);
        TextView tvState = MyViewHolder.get(convertView, R.id.tv_state);
        TextView tvDanWei = MyViewHolder.get(convertView, R.id.tv_dan_wei);
        LinearLayout llState = MyViewHolder.get(convertView, R.id.ll_state);
        if (tradeId.equals(list.get(position).getBarginCreateUser())) {
            tvTcf.setText("我方");
        } else {
            // Only the last two characters of the other party are shown
            String s = list.get(position).getBarginCreateUser();
            // The creator id must have at least two characters. For example, "T10086" shows
            // "**86", while a one-character id throws StringIndexOutOfBoundsException.
            tvTcf.setText("**" + s.substring(s.length() - 2, s.length()));
        }
        tvTime.setText(sdf2.format(new Date(list.get(position).getCreateDate())));
        String priceStr = list.get(position).getPrice();
        if (priceStr != null) {
            // A zero price, written either as "0.00" or as "0", is shown as 无异议 (no objection)
            // with the unit label hidden. Any other non-null price is shown as-is, with the unit
            // visible.
            if (priceStr.equals("0.00") || priceStr.equals("0")) {
                tvDanWei.setVisibility(View.GONE);
                tvPrice.setText("无异议");
            } else {
                tvDanWei.setVisibility(View.VISIBLE);
                tvPrice.setText(priceStr);
            }
        }
        // The 7-character label "补充条款:  " is coloured, the content after it is not
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder spannableString = new SpannableStringBuilder("补充条款:  无");
            spannableString.setSpan(colorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder spannableString = new SpannableStringBuilder("补充条款:  " + list.get(position).getContent());
            spannableString.setSpan(colorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }
        // An is_locked value of "0" means the reply is still open, and its read flag then picks
        // the label. Any other non-empty value marks the reply invalid. An empty or null flag
        // leaves tvState and llState as they were.
        if (!TextUtils.isEmpty(list.get(position).getIs_locked())) {
            if (list.get(position).getIs_locked().equals("0")) {
                if (list.get(position).getIs_read().equals("0")) {
                    if (tradeId.equals(list.get(position).getBarginCreateUser())) {
                        // The user's own unread offer gets an extra note that it takes effect only
                        // once the other side agrees. The other party's unread offer just says
                        // unread. Both use the red background.
                        tvState.setText("未读（待对方同意后生效）");
                    } else {
                        tvState.setText("未读");
                    }
                    llState.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                } else {
                    tvState.setText("已读");
                    llState.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_blue));
                }
            }  else{
                tvState.setText("无效");
                llState.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                // Both numbers are parsed as ints, so a non-numeric value throws
                // NumberFormatException. For example, updateNo "3" against commodityUpdateNo "2"
                // replaces 无效 with the message that the commodity was modified and this bargain
                // has expired. "2" against "2" keeps 无效.
                if (Integer.parseInt(list.get(position).getUpdateNo()) > Integer.parseInt(list.get(position).getCommodityUpdateNo())) {
                    tvState.setText("商品信息已被修改，此条议价已失效");
                    llState.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                }
            }
        }
        llItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener looks up the list through the captured position at click time, so
                // it uses whatever item holds that position at that moment.
                Intent intent = new Intent(context, ChatGoodsActivity.class);
                intent.putExtra("commodityId", list.get(position).getCommodityId());
                intent.putExtra("category", list.get(position).getCategory());
                intent.putExtra("create", list.get(position).getBarginCreateUser());
                intent.putExtra("receive", list.get(position).getReceiveUser());
                intent.putExtra("id", list.get(position).getBarginId());
                intent.putExtra("type", "0");
                intent.putExtra("updateNo", list.get(position).getUpdateNo());
                intent.putExtra("comNo", list.get(position).getUpdateNo());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


}
