/*
 * Binds entrusted-order rows, each with a checkbox, a type label and an action view, and reports
 * selection and actions back to EntrustmentFragment. The caller's list is kept by reference;
 * setDataList and addDataList change it and then call notifyDataSetChanged. Each getView call
 * looks up the row's child views into adapter fields and sets the checkbox from the bean's isCheck
 * flag. It calls fragment.btnOperateList on every bind and again after every checkbox tap. Tapping
 * the entr view passes the row's id to fragment.entrOrder.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.EntrustMentListBean;
import com.brilaria.yumi.apps.fragment.spottrade.EntrustmentFragment;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 委托列表
 */
public class EntrustmentAdapter extends BaseAdapter {

    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    /**
     * These view fields are overwritten on every getView call, so they hold only the most recently
     * bound row's views. The click listeners read from the list, not from these fields.
     */
    private TextView price;
    private TextView num;
    private TextView state;
    private TextView entr;
    private Context context;
    private TextView name;
    private CheckBox imgcheck;

    public EntrustmentFragment fragment;
    List<EntrustMentListBean.DataBean.ContentBean> list;

    public EntrustmentAdapter(Context context, List<EntrustMentListBean.DataBean.ContentBean> objects, EntrustmentFragment fragment) {
        this.context = context;
        this.list = objects;
        this.fragment = fragment;
    }

    public void setDataList(List<EntrustMentListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<EntrustMentListBean.DataBean.ContentBean> objects) {

        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<EntrustMentListBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EntrustMentListBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_entrustment_list_adapter, null);



            convertView.setTag(null);
        } else {
            MyViewHolder vh = (MyViewHolder) convertView.getTag();

        }
        name = (TextView) convertView.findViewById(R.id.tv_name);
        price = (TextView) convertView.findViewById(R.id.tv_price);
        num = (TextView) convertView.findViewById(R.id.tv_num);
        state = (TextView) convertView.findViewById(R.id.tv_state);
        entr = (TextView) convertView.findViewById(R.id.tv_entr);
        imgcheck = (CheckBox) convertView.findViewById(R.id.iv_ischeck);
        // The checked state comes from the bean, not from the recycled view, so a reused row shows
        // its own bean's selection.
        imgcheck.setChecked(list.get(position).isCheck);
        imgcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean's flag to match the tap, then tells the fragment, so the fragment
                // reads the updated selection.
                if (list.get(position).isCheck) {
                    list.get(position).isCheck = false;
                    fragment.btnOperateList();
                } else {
                    list.get(position).isCheck = true;
                    fragment.btnOperateList();

                }

            }
        });

        // The fragment is notified on every bind as well as on taps.
        fragment.btnOperateList();

        //获得品种名称
       String goods = list.get(position).getCommodity_id();
        // Drops the first two characters of the commodity id, so "AB1234" shows as "1234". An id
        // shorter than two characters makes substring throw.
        name.setText(goods.substring(2,goods.length()));
        //价格
        price.setText(list.get(position).getPrice());
        //数量
        num.setText(list.get(position).getQty());

        //买卖状态(buy_sell)
        int buySell = Integer.parseInt(list.get(position).getBuy_sell());
        //结算方式
       int settleBasis = Integer.parseInt(list.get(position).getSettle_basis());

       // Both codes are parsed with Integer.parseInt, so a null or non-numeric value throws.
       // buy_sell 1 takes the 买 branch and any other value the 卖 branch; settle_basis 1 picks 订立
       // and any other value 转让. For example, buy_sell 2 with settle_basis 1 shows "卖订立".
       if (buySell == 1){
           if (settleBasis == 1){
               state.setText("买订立");
           }else {
               state.setText("买转让");
           }
       }else {
           if (settleBasis == 1){
               state.setText("卖订立");
           }else {
               state.setText("卖转让");
           }
       }

        entr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id at tap time from the captured position.
                String id = list.get(position).getId();
                fragment.entrOrder(id);
            }
        });

        return convertView;
    }


}
