/*
 * ListView adapter for a list of trade goods records, each row showing two fields of a RecBean:
 * getCo_N() and getCo_I(). The list passed to the constructor is replaced with setDataList or
 * extended with addDataList, each followed by a redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class QueryGoodsNameListAdapter extends BaseAdapter {
    List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    private Context context;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public QueryGoodsNameListAdapter(Context context, List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> objects) {
        this.context = context;
        this.list = objects;
    }

    /**
     * Replaces in place: the constructor's list is cleared and refilled, so passing that same list
     * leaves it empty.
     */
    public void setDataList(List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> objects){
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> objects){
        list.addAll(objects);
        notifyDataSetChanged();
    }


    /**
     * Hands out the adapter's own list, so edits to it change the rows after the next redraw.
     */
    public List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> getList(){
        return list;
    }
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // Rows are reused when convertView is given. Views are looked up through MyViewHolder.get
        // on the row instead of through a holder kept in a field.
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.query_goods_name_list_adapter, null);
        } else {
            view = convertView;///重复利用
        }
        TextView llGoodsName = (TextView) MyViewHolder.get(view, R.id.ll_items);
        TextView tvGoods = (TextView) MyViewHolder.get(view, R.id.tv_goods);
        TextView tvGoodsName = (TextView) MyViewHolder.get(view, R.id.tv_goods_name);
        tvGoods.setText(list.get(position).getCo_N());
        tvGoodsName.setText(list.get(position).getCo_I());

        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public TradeGoodsListBean.DataBean.ResultListBean.RecBean getItem(int position) {
        return list.get(position);
    }

}
