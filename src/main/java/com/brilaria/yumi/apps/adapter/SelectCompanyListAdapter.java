/*
 * Lists company names for selection, one select_company_name_list_adapter row per entry, showing
 * only the entry's name. The list passed in is kept by reference. setDataList replaces its
 * contents and addDataList appends to it; each is followed by notifyDataSetChanged so the ListView
 * redraws.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.SelectCompanyListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class SelectCompanyListAdapter extends BaseAdapter {
    private Context context;
    List<SelectCompanyListBean.DataBean.CompanyListBean> list;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public SelectCompanyListAdapter(Context context, List<SelectCompanyListBean.DataBean.CompanyListBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * The list is cleared first, so passing the list from getList would leave it empty.
     */
    public void setDataList(List<SelectCompanyListBean.DataBean.CompanyListBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<SelectCompanyListBean.DataBean.CompanyListBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<SelectCompanyListBean.DataBean.CompanyListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SelectCompanyListBean.DataBean.CompanyListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given. Otherwise the old row is reused
        // and its name text is overwritten below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_company_name_list_adapter, null);
        }
        TextView ll_item = MyViewHolder.get(convertView, R.id.ll_items);
        TextView tv_trade_name = MyViewHolder.get(convertView, R.id.tv_trade_name);
        tv_trade_name.setText(list.get(position).getName());
        return convertView;
    }

}
