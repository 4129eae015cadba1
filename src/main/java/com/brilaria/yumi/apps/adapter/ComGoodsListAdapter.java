/*
 * Feeds an ExpandableListView of trade lots: each inner list is one group, and its elements are
 * the child rows. Group headers show the first lot's bid time and switch a column title by trade
 * type. Child rows show code, quantity with unit, address, variety, an attention toggle and a
 * basis or price-direction label. A tradeType of "2" selects the inquiry layout, which hides the
 * start price. Taps on the attention badge and on the detail area call back into the
 * GoodsListActivity, which sends the follow requests and shows the detail dialog.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.biddingactivity.GoodsListActivity;
import com.brilaria.yumi.apps.bean.GoodsDealAllBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class ComGoodsListAdapter extends BaseExpandableListAdapter {
    Context context;
    GoodsListActivity activity;
    List<List<GoodsDealAllBean.AllBean>> goodsList;
    private LayoutInflater mInflater;
    String id;
    String tradeType;


    /**
     * tradeType must be a numeric string, because getGroupView parses it with Integer.parseInt,
     * which throws NumberFormatException otherwise.
     */
    public ComGoodsListAdapter(Context context, List<List<GoodsDealAllBean.AllBean>> data, GoodsListActivity activity, String tradeType) {
        this.context = context;
        this.goodsList = data;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        this.tradeType = tradeType;

    }

    /**
     * Empties the outer list in place. Pair it with setDataList to replace the data, since
     * setDataList only appends.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the new groups after the existing ones. Groups are not merged, even when two of them
     * share a bid time.
     */
    public void setDataList(List<List<GoodsDealAllBean.AllBean>> data) {
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    public List<List<GoodsDealAllBean.AllBean>> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getGroupCount() {
        return goodsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are always zero and hasStableIds is false, so the list cannot match
        // rows by id and depends on positions.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather holderViewFather;
        if (convertView == null) {
            holderViewFather = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.activity_good_list_title_adapter, parent, false);
            holderViewFather.titlev = convertView.findViewById(R.id.tv_variety);
            holderViewFather.tvTount = convertView.findViewById(R.id.tv_count);
            holderViewFather.tvBiddingBEPTitle = convertView.findViewById(R.id.tv_bidding_bep_title);
            holderViewFather.tvBiddingInfoOtherTitle = convertView.findViewById(R.id.tv_bidding_info_other_title);
            convertView.setTag(holderViewFather);
        } else {
            holderViewFather = (HodlerViewFather) convertView.getTag();
        }
        // Uses the first child's bid time as the group title, so every group must hold at least
        // one lot or get(0) throws IndexOutOfBoundsException.
        holderViewFather.titlev.setText(goodsList.get(groupPosition).get(0).getBidTime());

        // Both branches set visibility and text because headers are recycled between groups.
        // Inquiry trades (type 2) hide one column title and relabel the other.
        if (Integer.parseInt(tradeType) == 2) {
            holderViewFather.tvBiddingBEPTitle.setVisibility(View.GONE);
            holderViewFather.tvBiddingInfoOtherTitle.setText("询价方向");
        } else {
            holderViewFather.tvBiddingBEPTitle.setVisibility(View.VISIBLE);
            holderViewFather.tvBiddingInfoOtherTitle.setText("商品种类");
        }

        int totalNumber = 0;
        for (int i = 0; i < goodsList.get(groupPosition).size(); i++) {
            totalNumber += Integer.parseInt(goodsList.get(groupPosition).get(i).getNumber());
            String tradeUnit = goodsList.get(groupPosition).get(i).getTrade_unit();
        }
        holderViewFather.tvTount.setText(" 场次");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // Inflates against the parent with attachToRoot false, so the layout params come from the
        // list while the list itself attaches the row.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.com_goods_item, parent, false);

            holderView.tvNo = convertView.findViewById(R.id.tv_no);
            holderView.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holderView.tvStartPrice = (TextView) convertView.findViewById(R.id.tv_start_price);
            holderView.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.tvDetail = (TextView) convertView.findViewById(R.id.tv_bidding_detail);
            holderView.tvAtten = (TextView) convertView.findViewById(R.id.tv_atten);
            holderView.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
            holderView.tvVariety = (TextView) convertView.findViewById(R.id.tv_variety);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // 绑定数据
        holderView.tvNo.setText(goodsList.get(groupPosition).get(childPosition).getCodeID());
        holderView.tvNum.setText(goodsList.get(groupPosition).get(childPosition).getNumber() + "" + goodsList.get(groupPosition).get(childPosition).getTrade_unit());
        holderView.tvStartPrice.setText(goodsList.get(groupPosition).get(childPosition).getFloorPrice());
        holderView.tvTime.setText(goodsList.get(groupPosition).get(childPosition).getAddress());
        holderView.tvVariety.setText(goodsList.get(groupPosition).get(childPosition).getVariety());

        // A non-null attention value marks a lot the user already follows. Both branches set text
        // and background because child rows are recycled.
        if (goodsList.get(groupPosition).get(childPosition).getIs_attention() != null) {
            holderView.tvAtten.setText("已关注");
            holderView.tvAtten.setBackground(context.getResources().getDrawable(R.drawable.attention_red_bg));
        } else {
            holderView.tvAtten.setText("关注");
            holderView.tvAtten.setBackground(context.getResources().getDrawable(R.drawable.attention_grey_bg));
        }

        // For inquiry trades the start price is hidden and the detail label shows price direction:
        // "1" means upward and any other value means downward. getPriceUp must not return null.
        if (tradeType.equals("2")) {

            holderView.tvStartPrice.setVisibility(View.GONE);
            String priceUp = goodsList.get(groupPosition).get(childPosition).getPriceUp();
            if (priceUp.equals("1")) {
                holderView.tvDetail.setText("向上询价");
            } else {
                holderView.tvDetail.setText("向下询价");
            }

        } else {

            holderView.tvStartPrice.setVisibility(View.VISIBLE);
            holderView.tvStartPrice.setText(goodsList.get(groupPosition).get(childPosition).getFloorPrice());
            String basis = goodsList.get(groupPosition).get(childPosition).getBasis();
            // A basis flag of "1" selects the basis label and anything else the non-basis one.
            // getBasis must not return null.
            if (basis.equals("1")) {
                holderView.tvDetail.setText("基差");
            } else {
                holderView.tvDetail.setText("非基差");
            }
        }

        final TextView tvAtten = holderView.tvAtten;
        // Listeners are attached again on every bind, so the captured group and child positions
        // match the row's current data. The attention state is read at click time: a followed lot
        // calls attenCancelData with its code ID, and any other lot calls attenData.
        holderView.tvAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsList.get(groupPosition).get(childPosition).getIs_attention() != null) {
                    tvAtten.setBackground(context.getResources().getDrawable(R.drawable.attention_red_bg));
                    activity.attenCancelData(goodsList.get(groupPosition).get(childPosition).getCodeID());

                } else {
                    tvAtten.setText("关注");
                    activity.attenData(goodsList.get(groupPosition).get(childPosition).getCodeID());
                }

            }
        });

        holderView.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the lot's content text to the activity, which shows it in the detail
                // dialog.
                activity.showDetailDialog(goodsList.get(groupPosition).get(childPosition).getContent());

            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so clicks are handled only by the listeners set
        // inside each row.
        return false;
    }

    private class HolderView {
        TextView tvAtten;
        TextView tvNum;
        TextView tvStartPrice;
        TextView tvTime;
        TextView tvDetail;
        TextView tvNo;
        LinearLayout llDetail;
        TextView tvVariety;
    }


    private class HodlerViewFather {
        TextView titlev;
        TextView tvTount;
        TextView tvBiddingBEPTitle;
        TextView tvBiddingInfoOtherTitle;
    }

}
