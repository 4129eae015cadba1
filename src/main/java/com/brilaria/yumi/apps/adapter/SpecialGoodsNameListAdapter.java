/*
 * Shows a list of special goods entries, one row per entry, with its name and its code. Rows reuse
 * the recycled view when one is given, and child views are fetched through MyViewHolder.get. The
 * list passed in is shared and changed in place by setDataList and addDataList, and each of them
 * then triggers a redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.SpecialGoodsCodeBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 专用货源list
 *
 */
public class SpecialGoodsNameListAdapter extends BaseAdapter {
    private Context context;
    List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> list;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public SpecialGoodsNameListAdapter(Context context, List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Clears and refills the caller's own list instance, then redraws.
     */
    public void setDataList(List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing entries without removing any.
     */
    public void addDataList(List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }


    public List<SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO> getList() {
        return list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpecialGoodsCodeBean.DataDTO.SpecialUnfinishCodesDTO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled view is supplied. Otherwise the old row's views are
        // reused and overwritten below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.query_goods_name_list_adapter, null);
        }

        TextView items = (TextView) MyViewHolder.get(convertView, R.id.ll_items);
        TextView goods = (TextView) MyViewHolder.get(convertView, R.id.tv_goods);
        TextView goodsName = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_name);
        // The entry's name goes into tv_goods and its code into tv_goods_name.
        goods.setText(list.get(position).getName());
        goodsName.setText(list.get(position).getCode());
        return convertView;
    }


}
