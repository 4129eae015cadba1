/*
 * Binds a list of VIP content items to list rows that show a title and a flag image, and sends
 * taps either to a detail screen or to the login screen. The adapter holds the caller's list
 * object itself, and setDataList and addDataList change it in place and then call
 * notifyDataSetChanged so the list view redraws. Each row's click handler reads the saved token
 * when the tap happens. Only items whose vip value is "1" are gated on that token.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilaria.yumi.apps.activity.homeactivity.VipListDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.bean.VipListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class vipListAdapter extends BaseAdapter{
    private Context context;
    /**
     * This is the same list object passed to the constructor, not a copy, so the caller sees every
     * change made through this adapter.
     */
    List<VipListBean.DataBean.ContentBean> list;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

    public vipListAdapter(Context context, List<VipListBean.DataBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list is cleared before the copy. Passing getList() here would empty the adapter, because
     * addAll would then read an already cleared list.
     */
    public void setDataList(List<VipListBean.DataBean.ContentBean> person) {
        list.clear();
        list.addAll(person);
        notifyDataSetChanged();
    }

    /**
     * New items go after the existing ones, so rows already shown keep their positions.
     */
    public void addDataList(List<VipListBean.DataBean.ContentBean> person) {
        list.addAll(person);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it show up after the next
     * notifyDataSetChanged.
     */
    public List<VipListBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled row is offered.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_vip_list_adapter, null);
        }
        LinearLayout ll_item= MyViewHolder.get(convertView, R.id.ll_item);
        TextView tv_vip_title = MyViewHolder.get(convertView, R.id.tv_vip_title);
        ImageView iv_vip_flag = MyViewHolder.get(convertView, R.id.iv_vip_flag);
        // The title is set on every bind, because a recycled row still carries the text of the
        // item it showed before.
        tv_vip_title.setText(list.get(position).getTITLE());

        // returnNotNull turns a null vip into "", so equals never runs on null. Only the exact
        // value "1" shows the flag.
        if (returnNotNull(list.get(position).getVip()).equals("1")) {
            iv_vip_flag.setVisibility(View.VISIBLE);
        } else {
            iv_vip_flag.setVisibility(View.GONE);
        }

        // Each bind replaces the row's listener, so a recycled row opens the item now at its
        // position rather than the old one.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on each tap, so a login made after the list was drawn counts
                // at once.
                String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
                // Items that are not VIP skip the token check and open directly.
                if (returnNotNull(list.get(position).getVip()).equals("1")) {
                    // VIP items require a logged-in user
                    if (token == null || token.equals("token") || token.equals("")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        Toast.makeText(context, "请登录之后查看!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = new Intent(context, VipListDetailActivity.class);
                // Appending "" turns each id into its string form, whatever type the getter
                // returns.
                intent.putExtra("classid", list.get(position).getCLASSID() + "");
                intent.putExtra("parentid", list.get(position).getPARENTID() + "");
                intent.putExtra("id", list.get(position).getID() + "");
                // The same null filter is applied here, so the detail screen gets "" rather than
                // null for a missing vip value.
                intent.putExtra("vip", returnNotNull(list.get(position).getVip()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VipListBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it is not stable across setDataList or across inserts.
        return position;
    }

    /**
     * Gives callers a non-null string that is safe to call equals on.
     */
    public String returnNotNull(String value) {//过滤null
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }
}
