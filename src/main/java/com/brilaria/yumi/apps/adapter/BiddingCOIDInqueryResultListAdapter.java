/*
 * Feeds an ExpandableListView from a list of row groups taken from QuotationMsgBean results. Group
 * 0 holds summary rows showing COID, STNM, TDQY and a status label, and a click on one of them is
 * passed to the hosting bidding activity. Every later group holds detail rows showing OID, FID,
 * OP, OQ and TQ. Group headers only pick one of two title layouts and bind no data. The adapter
 * and its callers share dataList: setDataList swaps it and clear empties it, and each then
 * refreshes the list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.biddingactivity.BiddingActivity;
import com.brilaria.yumi.apps.activity.biddingactivity.YanShiBiddingActivity;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class BiddingCOIDInqueryResultListAdapter extends BaseExpandableListAdapter {

    /**
     * The outer index is the group position and the inner index is the child position. The list is
     * kept by reference, so clear() also empties the caller's list.
     */
    private List<List<QuotationMsgBean.RESULTLISTBean>> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The context must be a YanShiBiddingActivity or a BiddingActivity, because clicking a summary
     * row casts it to one of these two.
     */
    public BiddingCOIDInqueryResultListAdapter(Context context, List<List<QuotationMsgBean.RESULTLISTBean>> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given reference without copying it, then asks the view to rebind.
     */
    public void setDataList(List<List<QuotationMsgBean.RESULTLISTBean>> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getGroupCount.
     */
    public int getCount() {
        return dataList.size();
    }

    /**
     * Does nothing when no list is set; otherwise it empties the shared list in place.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return dataList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return dataList.get(i);
    }

    @Override
    public Object getChild(int i, int childPosition) {
        return dataList.get(i).get(childPosition);
    }

    /**
     * Group and child ids are both always 0 and hasStableIds is false, so the list cannot match
     * rows by id across data changes.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        // Group 0 uses the summary title layout and every other group uses the detail title
        // layout. Each call inflates a new view and ignores convertView; the holder set as the tag
        // has no fields.
        if (i == 0) {
            HolderTitleItem holderTitleItem = new HolderTitleItem();
            convertView = inflater.inflate(R.layout.activity_bidding_inquery_result_title_item, viewGroup, false);
            convertView.setTag(holderTitleItem);
        } else {
            HolderTitleDetailItem holderTitleItem = new HolderTitleDetailItem();
            convertView = inflater.inflate(R.layout.activity_bidding_inquery_result_title_detail_item, viewGroup, false);
            convertView.setTag(holderTitleItem);
        }
        return convertView;
    }

    class HolderTitleItem {

    }

    class HolderTitleDetailItem {
    }

    //竞价的询价交易状态转换
    private String getInqueryCOIDDealStatus(String sts) {
        // 	询价状态 1:完全成交 2:未成交 6:已投标 7:部分成交
        return sts.equals("1") ? "完全成交" : sts.equals("2") ? "未成交" : sts.equals("6") ? "已投标" : sts.equals("7") ? "部分成交" : "";
    }

    @Override
    public View getChildView(int i, int i1, boolean isLast, View convertView, ViewGroup viewGroup) {
        // Children of group 0 are summary rows and children of any other group are detail rows.
        if (i == 0) {

            convertView = inflater.inflate(R.layout.activity_bidding_inquery_reslut_item, viewGroup, false);
            HolderValueItem holderValueItem = new HolderValueItem(convertView);

            // This is final so the click listener below can capture the row it was bound with.
            final QuotationMsgBean.RESULTLISTBean resultBean = dataList.get(i).get(i1);

            holderValueItem.tv_coid_value.setText(resultBean.getCOID());
            holderValueItem.tv_level_value.setText(resultBean.getSTNM());
            holderValueItem.tv_num_value.setText(resultBean.getTDQY());
            // Maps the status code to a label: "1", "2", "6" and "7" each have one, and any other
            // code shows an empty string. For example, "7" shows the partial-deal label.
            holderValueItem.tv_status_value.setText(getInqueryCOIDDealStatus(resultBean.getSTS()));

            //询价交易状态 1:完全成交 2:未成交 6:已投标 7:部分成交
            if (resultBean.getSTS().equals("1") || resultBean.getSTS().equals("7")) {
                // Fully and partially dealt rows ("1" or "7") get a white background; every other
                // status gets the f0f1f4 color.
                holderValueItem.ll_inquery_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holderValueItem.ll_inquery_view.setBackgroundColor(mContext.getResources().getColor(R.color.f0f1f4));
            }
            holderValueItem.ll_inquery_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This compares exact classes, not instanceof. Any context whose class is not
                    // exactly YanShiBiddingActivity goes to the BiddingActivity cast.
                    if (mContext.getClass().equals(YanShiBiddingActivity.class))
                        ((YanShiBiddingActivity) mContext).getInqueryResultDetail(resultBean.getCOID(), resultBean.getSTS());
                    else
                        ((BiddingActivity) mContext).getInqueryResultDetail(resultBean.getCOID(), resultBean.getSTS());
                }
            });

        } else {
            // Detail rows have no click handling; only their five text fields are filled.
            convertView = inflater.inflate(R.layout.activity_bidding_inquery_result_detail_item, viewGroup, false);
            HolderValueDetailItem holderTitleItem = new HolderValueDetailItem(convertView);

            QuotationMsgBean.RESULTLISTBean resultBean = dataList.get(i).get(i1);

            holderTitleItem.tv_id_value.setText(resultBean.getOID());//ID
            holderTitleItem.tv_trader_value.setText(resultBean.getFID());//交易员
            holderTitleItem.tv_price_value.setText(resultBean.getOP());//价格
            holderTitleItem.tv_goods_num_value.setText(resultBean.getOQ());//货量
            holderTitleItem.tv_deal_num_value.setText(resultBean.getTQ());//成交量

        }
        return convertView;
    }

    /**
     * Children are not selectable through the list, so summary-row clicks come only from the
     * listener on ll_inquery_view.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * A new holder is built for each child view and is not stored as the view's tag.
     */
    class HolderValueItem {
        LinearLayout ll_inquery_view;
        TextView tv_coid_value;
        TextView tv_level_value;
        TextView tv_num_value;
        TextView tv_status_value;

        HolderValueItem(View view) {
            ll_inquery_view = view.findViewById(R.id.ll_inquery_view);
            tv_coid_value = view.findViewById(R.id.tv_coid_value);
            tv_level_value = view.findViewById(R.id.tv_level_value);
            tv_num_value = view.findViewById(R.id.tv_num_value);
            tv_status_value = view.findViewById(R.id.tv_status_value);
        }
    }

    class HolderValueDetailItem {
        TextView tv_id_value;
        TextView tv_trader_value;
        TextView tv_price_value;
        TextView tv_goods_num_value;
        TextView tv_deal_num_value;

        HolderValueDetailItem(View view) {
            tv_id_value = view.findViewById(R.id.tv_id_value);
            tv_trader_value = view.findViewById(R.id.tv_trader_value);
            tv_price_value = view.findViewById(R.id.tv_price_value);
            tv_goods_num_value = view.findViewById(R.id.tv_goods_num_value);
            tv_deal_num_value = view.findViewById(R.id.tv_deal_num_value);
        }
    }

}
