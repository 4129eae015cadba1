/*
 * Feeds an ExpandableListView with deal records grouped under string keys. Each key of the
 * LinkedHashMap becomes a group header, and its list of RESULTLISTBean rows becomes that group's
 * children. The constructor and setDataList copy the map's keys, in iteration order, into
 * keysList. A group position is an index into keysList, which is then looked up in the map, so
 * every group and child method depends on the two staying in step. Group headers reuse convertView
 * through a tag holder, while child rows are inflated fresh on each call.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.MarketTransactionsBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MarketDealListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Key order of this LinkedHashMap sets group order; the values are the child rows shown under
     * each key.
     */
    private LinkedHashMap<String,List<MarketTransactionsBean.RESULTLISTBean>> dealVarietyMap;
    private LayoutInflater inflater;
    /**
     * Snapshot of the map's keys, rebuilt only by the constructor and setDataList; clear() empties
     * the map but leaves this list as it was.
     */
    private List<String> keysList;
    public int getCount() {
        return dealVarietyMap.keySet().size();
    }

    public void clear() {
        if (dealVarietyMap != null) {
            dealVarietyMap.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored and the previous map stays in use. The given map is kept by
     * reference, not copied, and keysList is rebuilt from its keys, e.g. keys {A, B} give group 0
     * = A and group 1 = B.
     */
    public void setDataList(LinkedHashMap<String,List<MarketTransactionsBean.RESULTLISTBean>> dvMap) {
        if(dvMap==null) return;
        this.dealVarietyMap=dvMap;
        keysList=new ArrayList<>();
        for (String key:dealVarietyMap.keySet()){
            keysList.add(key);
        }
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, List<MarketTransactionsBean.RESULTLISTBean>> getDealVarietyMap() {
        return dealVarietyMap;
    }

    /**
     * The map must be non-null here, because its keySet is iterated at once to fill keysList.
     */
    public MarketDealListAdapter(Context context, LinkedHashMap<String,List<MarketTransactionsBean.RESULTLISTBean>> varietyMap)   {
        this.mContext = context;
        inflater= LayoutInflater.from(mContext);
        dealVarietyMap = varietyMap;
        keysList=new ArrayList<>();
        for (String key:dealVarietyMap.keySet()){
            keysList.add(key);
        }
    }

    @Override
    public int getGroupCount() {
        return dealVarietyMap.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no keys, this reports zero children instead of indexing the empty keysList;
        // otherwise it returns the size of the list stored under the group's key.
        if(keysList.size()>0){
            return dealVarietyMap.get(keysList.get(groupPosition)).size();      //关键在这里，一定要找到每个分组下的子项
        }else{
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's whole child list, not its key string.
        return dealVarietyMap.get(keysList.get(groupPosition));             //同上
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather father;
        // The title TextView is inflated and cached only when no recycled view is offered; a
        // recycled view carries its holder in the tag.
        if(convertView==null){
            father=new HodlerViewFather();
            convertView=   inflater.inflate(R.layout.activity_deal_list_title_adapter,parent,false);
            father.titlev= (TextView) convertView.findViewById(R.id.tv_variety);
            convertView.setTag(father);
        }else{
            father= (HodlerViewFather) convertView.getTag();
        }

        // The header text is the group's map key itself.
        father.titlev.setText(keysList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call without reusing convertView, so each child gets its
        // own OneHolder.
        View v = inflater.inflate(R.layout.activity_deal_list_item,parent, false);
        OneHolder holder=new   OneHolder(v);
        MarketTransactionsBean.RESULTLISTBean resultbean=dealVarietyMap.get(keysList.get(groupPosition)).get(childPosition);
        holder.tvOneCodeID.setText(resultbean.getCOID());
        holder.tvOneLv.setText(resultbean.getSTNM());
        // Traded quantity is shown as the raw value with a unit suffix appended.
        holder.tvOneNum.setText(resultbean.getTDQY()+"吨");
        holder.tvOneQpj.setText(resultbean.getQPJ());
        holder.tvOneCjj.setText(resultbean.getTPC());
        holder.tvOneYj.setText(resultbean.getYJ());
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    /**
     * Holds the six text views of one child row, looked up once per inflation.
     */
    class OneHolder {
        private TextView tvOneCodeID, tvOneLv, tvOneQpj, tvOneCjj, tvOneNum,tvOneYj;
        OneHolder(View view) {
            tvOneCodeID= (TextView) view.findViewById(R.id.tv_one_codeID);//品名
            tvOneLv= (TextView) view.findViewById(R.id.tv_one_lv);//地点
            tvOneNum= (TextView) view.findViewById(R.id.tv_one_num);//交易量
            tvOneQpj= (TextView) view.findViewById(R.id.tv_one_qpj);//起拍价
            tvOneCjj= (TextView) view.findViewById(R.id.tv_one_cjj);//当前成交价
            tvOneYj= (TextView) view.findViewById(R.id.tv_one_yj);//佣金
        }
    }
    class HodlerViewFather{
        TextView titlev;
    }

}
