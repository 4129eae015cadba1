/*
 * Backs a ListView of forward-trade goods in which each row shows only the item's name. The
 * adapter holds the caller's list by reference. setDataList replaces its contents and addDataList
 * appends to it, and both trigger a redraw. getView reuses the convertView that the ListView
 * passes back and only inflates when none is given.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.ForwardTradeGoodsListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ForwardQueryGoodsNameListAdapter extends BaseAdapter {

    private Context context;
    List<ForwardTradeGoodsListBean.DataBean.ContentBean> list;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public ForwardQueryGoodsNameListAdapter(Context context, List<ForwardTradeGoodsListBean.DataBean.ContentBean> objects) {
        this.context = context;
        this.list = objects;
    }

    /**
     * Clears before copying, so objects must not be the same list that getList returns, or the
     * adapter ends up empty.
     */
    public void setDataList(List<ForwardTradeGoodsListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }
    public void addDataList(List<ForwardTradeGoodsListBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<ForwardTradeGoodsListBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ForwardTradeGoodsListBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes whenever items are inserted or
        // removed ahead of it.
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Inflates only when the ListView has no recycled row to hand back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.query_goods_name_list_adapter, null);
        }
        TextView llItems = (TextView) MyViewHolder.get(convertView, R.id.ll_items);
        TextView tvGoods = (TextView) MyViewHolder.get(convertView, R.id.tv_goods);
        TextView tvGoodsName = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_name);
        // Of the three views looked up, only tvGoods is written, and it gets the item's name.
        tvGoods.setText(list.get(position).getName());
        return convertView;
    }
}
