/*
 * Lists return applications, one row each with contract number, price, quantity, creation date,
 * creator and receiver. Each row finds its views through MyViewHolder.get on the recycled view
 * rather than through a holder class of its own. The current user's trade id from shared
 * preferences decides how each row behaves. Rows the user created show a delete control that hands
 * the application id to the activity, while tapping a row created by someone else sends its fields
 * to the activity's agree call.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ApplyBackActivity;
import com.brilaria.yumi.apps.bean.ApplyBackBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyBackListAdapter extends BaseAdapter {

    List<ApplyBackBean.DataBean.ContentBean> list;
    ApplyBackActivity activity;
    /**
     * Formats only the date: year, month and day, each followed by its Chinese unit character.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    private Context context;

    public ApplyBackListAdapter(Context context, List<ApplyBackBean.DataBean.ContentBean> list, ApplyBackActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public void setDataList(List<ApplyBackBean.DataBean.ContentBean> dataList) {
        list.clear();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<ApplyBackBean.DataBean.ContentBean> dataList) {
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<ApplyBackBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ApplyBackBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.apply_back_item, null);
        }

        TextView tvNo = (TextView) MyViewHolder.get(convertView, R.id.tv_no);
        TextView tvPrice = (TextView) MyViewHolder.get(convertView, R.id.tv_price);
        TextView tvNum = (TextView) MyViewHolder.get(convertView, R.id.tv_num);
        TextView tvTime = (TextView) MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvName = (TextView) MyViewHolder.get(convertView, R.id.tv_name);
        TextView tvSetName = (TextView) MyViewHolder.get(convertView, R.id.tv_set_name);
        LinearLayout llItem = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item);
        // This looks up the same ll_item view as llItem, so both locals refer to one view.
        LinearLayout llItemClick = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item);
        TextView tvReceiver = (TextView) MyViewHolder.get(convertView, R.id.tv_receiver);
        LinearLayout llDel = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_del);
        LinearLayout llDelName = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_del_name);

        tvNo.setText(list.get(position).getContract_no());
        tvPrice.setText(list.get(position).getPrice());
        tvNum.setText(list.get(position).getNum());
        long createDate = list.get(position).getCreateDate();
        tvTime.setText(sdf.format(new Date(createDate)));
        tvName.setText(list.get(position).getCreateUser());
        tvReceiver.setText(list.get(position).getReceiveUser());

        // The trade id is read on every getView call and compared with the row's creator. It must
        // not be null, or equals would throw.
        String tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        // Rows created by the current user show the delete control and its label, and all other
        // rows hide both.
        if (tradeId.equals(list.get(position).getCreateUser())) {
            llDel.setVisibility(View.VISIBLE);
            llDelName.setVisibility(View.VISIBLE);
        } else {
            llDel.setVisibility(View.GONE);
            llDelName.setVisibility(View.GONE);
        }

        llItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row the current user created does nothing. For any other row, the
                // application id, price, quantity, contract id and receiver go to the activity.
                if (!tradeId.equals(list.get(position).getCreateUser())) {
                    //同意退货
                    activity.aggreApply(list.get(position).getId(), list.get(position).getPrice(), list.get(position).getNum(), list.get(position).getContract_id(),
                            list.get(position).getReceiveUser());
                }

            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the application id is passed; what happens after that is handled by the
                // activity.
                activity.delDaliog(list.get(position).getId());
            }
        });

        return convertView;
    }
}
