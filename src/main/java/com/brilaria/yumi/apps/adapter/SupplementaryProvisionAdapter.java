/*
 * Lists reply records, one row per ContentBean, and opens ChatGoodsActivity for the tapped row. On
 * each bind it compares the row's creator with the trade id stored through SharedPreferencesUtil.
 * A match is labelled as the user's own side and any other creator is masked. It also formats the
 * creation time, prefixes the content with a coloured label and derives a state badge from the
 * lock, read and update-number fields. The list passed in is kept and changed in place by clear,
 * setDataList and addDataList, and each of them notifies the view.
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

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ChatGoodsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.SupplementaryProvisionActivity;
import com.brilaria.yumi.apps.bean.ReplyListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SupplementaryProvisionAdapter extends BaseAdapter {
    /**
     * This is the same object the caller passed to the constructor. The data methods mutate it
     * directly, and getList hands back this reference.
     */
    List<ReplyListBean.DataBean.ContentBean> list;
    private Context context;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Formats creation times as year-month-day hour:minute:second for tv_time.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SupplementaryProvisionActivity activity;

    public SupplementaryProvisionAdapter(Context context, List<ReplyListBean.DataBean.ContentBean> list, SupplementaryProvisionActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Does nothing when the list is null; otherwise it empties the list and refreshes.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills the held list in place. Passing that same list as objects empties it
     * before addAll runs, leaving nothing to show.
     */
    public void setDataList(List<ReplyListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends objects after the existing records, keeping those already shown.
     */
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
        // A row is inflated only when none is recycled; MyViewHolder.get then finds each child
        // view within whichever row is being bound.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tk_good_item, null);
        }
        // Read on every bind and compared with getBarginCreateUser to decide whether the current
        // user created the row.
        String tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        LinearLayout ll_item = MyViewHolder.get(convertView, R.id.ll_item);
        TextView tv_tcf = MyViewHolder.get(convertView, R.id.tv_tcf);
        TextView tv_time = MyViewHolder.get(convertView, R.id.tv_time);
        TextView tv_tcf_price = MyViewHolder.get(convertView, R.id.tv_tcf_price);
        TextView tv_content = MyViewHolder.get(convertView, R.id.tv_content);
        TextView tv_state = MyViewHolder.get(convertView, R.id.tv_state);
        TextView tv_dan_wei = MyViewHolder.get(convertView, R.id.tv_dan_wei);
        LinearLayout ll_state = MyViewHolder.get(convertView, R.id.ll_state);

        if (tradeId.equals(list.get(position).getBarginCreateUser())) {
            tv_tcf.setText("我方");
        } else {
            // Other creators are masked to two asterisks plus their last two characters, so A12345
            // shows as **45. The value must have at least two characters or substring throws.
            String createUser = list.get(position).getBarginCreateUser();
            tv_tcf.setText("**" + createUser.substring(createUser.length() - 2, createUser.length()));
        }
        tv_time.setText(sdf2.format(new Date(list.get(position).getCreateDate())));
        tv_content.setText(list.get(position).getContent());

        // The prefix 补充条款: followed by two spaces is seven characters, so the span from 0 to 7
        // colours only the label. Empty content shows 无 after the label instead.
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder spannableString = new SpannableStringBuilder("补充条款:  无");
            spannableString.setSpan(foregroundColorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
        } else {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_2b));
            SpannableStringBuilder spannableString = new SpannableStringBuilder("补充条款:  " + list.get(position).getContent());
            spannableString.setSpan(foregroundColorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
        }
        // With an empty is_locked no badge text or background is set, so a recycled row keeps its
        // earlier state. An is_locked of 0 makes the badge follow is_read: unread rows are red,
        // and their creator is also told the terms take effect once the other side agrees, while
        // read rows are blue. Any other lock value marks the row invalid in red.
        if (!TextUtils.isEmpty(list.get(position).getIs_locked())) {
            if (list.get(position).getIs_locked().equals("0")) {
                if (list.get(position).getIs_read().equals("0")) {
                    if (tradeId.equals(list.get(position).getBarginCreateUser())) {
                        tv_state.setText("未读（待对方同意后生效）");
                    } else {
                        tv_state.setText("未读");
                    }
                    ll_state.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                } else {
                    tv_state.setText("已读");
                    ll_state.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_blue));
                }
            } else {
                tv_state.setText("无效");
                ll_state.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                // A locked row whose updateNo is above its commodity's, for example 3 against 2,
                // shows that the goods were changed and this entry lapsed. Both values must parse
                // as integers or parseInt throws NumberFormatException.
                if (Integer.parseInt(list.get(position).getUpdateNo()) > Integer.parseInt(list.get(position).getCommodityUpdateNo())) {
                    tv_state.setText("商品信息已被修改，此条议价已失效");
                    ll_state.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_round_red));
                }
            }
        }

        // Recreated on each bind so the captured final position matches the row now shown. The
        // extras identify the commodity, both users and the record, with type fixed at 1.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatGoodsActivity.class);
                intent.putExtra("commodityId", list.get(position).getCommodityId());
                intent.putExtra("category", list.get(position).getCategory());
                intent.putExtra("create", list.get(position).getBarginCreateUser());
                intent.putExtra("receive", list.get(position).getReceiveUser());
                intent.putExtra("id", list.get(position).getBarginId());
                intent.putExtra("type", "1");
                intent.putExtra("updateNo", list.get(position).getUpdateNo());
                intent.putExtra("comNo", list.get(position).getUpdateNo());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
