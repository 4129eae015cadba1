/*
 * Shows bidding goods in an expandable list where each inner list is one group, headed by its
 * first item's bid time. tradeType decides the columns: "2" hides the BEP title and shows an
 * inquiry direction per item, while any other value shows a floor price and a basis label. Tapping
 * a row's detail block passes the item's content to YanShiGoodsListActivity.showDetailDialog. The
 * outer list is the caller's object; clear empties it and setDataList appends to it.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.biddingactivity.YanShiGoodsListActivity;
import com.brilaria.yumi.apps.bean.GoodsDealAllBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class YanShiComGoodsListAdapter extends BaseExpandableListAdapter {
    String id;
    /**
     * The outer list holds the groups and each inner list holds that group's goods; headers read
     * element 0, so no group may be empty.
     */
    List<List<GoodsDealAllBean.AllBean>> goodsList;
    Context context;
    YanShiGoodsListActivity activity;
    private LayoutInflater mInflater;
    /**
     * Compared with equals on every bind, so it must not be null; "2" is the only value that
     * switches modes.
     */
    private String tradeType;

    public YanShiComGoodsListAdapter(Context context, List<List<GoodsDealAllBean.AllBean>> goodsList, YanShiGoodsListActivity activity, String tradeType) {
        this.context = context;
        this.goodsList = goodsList;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(context);
        this.tradeType = tradeType;
    }

    public void clear() {
        goodsList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so a reload needs clear first, while repeated pages accumulate.
     */
    public void setDataList(List<List<GoodsDealAllBean.AllBean>> datas) {

        this.goodsList.addAll(datas);
        this.notifyDataSetChanged();


    }


    /**
     * Returns the live list, not a copy.
     */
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
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private class HodlerViewFather {
        TextView titlev, tvTount, tvBEPTitle, tvBiddingOtherTitle;

    }

    private class HolderView {
        TextView tvStartPrice, tvDetail, tvAtten, tvNo, tvNum, tvAddress, tvVariety;
        LinearLayout llDetail;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        HodlerViewFather hodlerViewFather;
        if (view == null) {
            hodlerViewFather = new HodlerViewFather();
            view = this.mInflater.inflate(R.layout.activity_ys_good_list_title_adapter, viewGroup, false);
            hodlerViewFather.titlev = view.findViewById(R.id.tv_variety);
            hodlerViewFather.tvTount = view.findViewById(R.id.tv_count);
            hodlerViewFather.tvBEPTitle = view.findViewById(R.id.tv_bep_title);
            hodlerViewFather.tvBiddingOtherTitle = view.findViewById(R.id.tv_bidding_other_title);

            view.setTag(hodlerViewFather);
        } else {

            hodlerViewFather = (HodlerViewFather) view.getTag();
        }
        // An empty group throws IndexOutOfBoundsException here.
        hodlerViewFather.titlev.setText(goodsList.get(groupPosition).get(0).getBidTime());
        for (int j = 0; j < goodsList.get(groupPosition).size(); j++) {
            Integer.parseInt(goodsList.get(groupPosition).get(j).getNumber());
            goodsList.get(groupPosition).get(j).getTrade_unit();
        }
        // The count text is the fixed label alone; no number is filled in.
        hodlerViewFather.tvTount.setText(" 场次");
        // Both branches set visibility and title text, since a recycled header may have shown the
        // other mode.
        if (tradeType.equals("2")) {
            hodlerViewFather.tvBEPTitle.setVisibility(View.GONE);
            hodlerViewFather.tvBiddingOtherTitle.setText("询价方向");
        } else {
            hodlerViewFather.tvBEPTitle.setVisibility(View.VISIBLE);
            hodlerViewFather.tvBiddingOtherTitle.setText("商品种类");

        }


        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // Views are found once per inflated row and cached in the tag; reused rows only rebind
        // data.
        if (view == null) {
            holderView = new HolderView();
            view = this.mInflater.inflate(R.layout.yan_shi_com_goods_item, viewGroup, false);
            holderView.tvNo = view.findViewById(R.id.tv_no);
            holderView.tvNum = view.findViewById(R.id.tv_num);
            holderView.tvStartPrice = view.findViewById(R.id.tv_start_price);
            holderView.tvDetail = view.findViewById(R.id.tv_bidding_detail1);
            holderView.tvAtten = view.findViewById(R.id.tv_atten);
            holderView.llDetail = view.findViewById(R.id.ll_detail);
            holderView.tvAddress = view.findViewById(R.id.tv_address);
            holderView.tvVariety = view.findViewById(R.id.tv_variety);

            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        holderView.tvNo.setText(goodsList.get(groupPosition).get(childPosition).getCodeID());
        // Quantity and unit are joined without a space, so number "30" and unit "t" show "30t".
        holderView.tvNum.setText(goodsList.get(groupPosition).get(childPosition).getNumber() + goodsList.get(groupPosition).get(childPosition).getTrade_unit());
        holderView.tvAddress.setText(goodsList.get(groupPosition).get(childPosition).getAddress());
        holderView.tvVariety.setText(goodsList.get(groupPosition).get(childPosition).getVariety());
        String basis;
        // In mode "2", priceUp "1" gives the upward-inquiry label and anything else gives the
        // downward one. In other modes, basis "1" gives the basis label and anything else gives
        // the non-basis one. A null priceUp or basis throws NullPointerException. Start-price
        // visibility is set in both branches for recycled rows.
        if (tradeType.equals("2")) {
            holderView.tvStartPrice.setVisibility(View.GONE);
            if (goodsList.get(groupPosition).get(childPosition).getPriceUp().equals("1")) {
                basis = "向上询价";
            } else {
                basis = "向下询价";
            }
            holderView.tvDetail.setText(basis);
        } else {
            holderView.tvStartPrice.setVisibility(View.VISIBLE);
            holderView.tvStartPrice.setText(goodsList.get(groupPosition).get(childPosition).getFloorPrice());
            if (goodsList.get(groupPosition).get(childPosition).getBasis().equals("1")) {
                basis = "基差";
            } else {
                basis = "非基差";
            }
            holderView.tvDetail.setText(basis);
        }
        // Replaced on each bind; the click reads the list at that moment, so the positions must
        // still be valid.
        holderView.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showDetailDialog(goodsList.get(groupPosition).get(childPosition).getContent());
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Not selectable; only the detail block reacts to taps.
        return false;
    }


}
