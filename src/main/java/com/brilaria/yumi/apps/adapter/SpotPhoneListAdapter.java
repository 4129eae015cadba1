/*
 * Fills an adapter-backed list with phone numbers, one TextView per row, and adds the note in
 * parentheses when one is present. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class SpotPhoneListAdapter extends BaseAdapter {
    List<CallJsonlBean.DataBean.ContentBean> goodsList;

    Context context;

    public SpotPhoneListAdapter(Context context, List<CallJsonlBean.DataBean.ContentBean> data) {
        this.goodsList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        private TextView   tvName;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final View v;
        // A null view means there is no row to reuse, so a new row is inflated and its holder is
        // attached as the tag. Otherwise the tag already holds the holder made at that time.
        if(view == null) {
            viewHolder = new ViewHolder();
            v = View.inflate(context, R.layout.activity_trade_goods_list_adapter, null);
            viewHolder.tvName = (TextView) v.findViewById(R.id.trade_goods_name);

            v.setTag(viewHolder);
        } else {
            v = view;
            viewHolder = (ViewHolder) v.getTag();
        }
        // TextUtils.isEmpty counts both null and "" as empty. Phone 123 with note "desk" shows as
        // 123(desk); with no note it shows just 123.
        if (!TextUtils.isEmpty(goodsList.get(position).getNote())){
            viewHolder.tvName.setText(goodsList.get(position).getPhone()+"("+goodsList.get(position).getNote()+")");
        }else {
            viewHolder.tvName.setText(goodsList.get(position).getPhone());
        }
        return v;
    }

}
