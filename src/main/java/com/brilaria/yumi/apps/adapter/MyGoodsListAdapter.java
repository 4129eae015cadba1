/*
 * Binds ContentBean entries to rows of an AdapterView. Each row shows the variety, quantity,
 * delivery price, the delivery window as yyyy-MM-dd dates, a place and a buy/sell label, and its
 * buttons change with the entry's state. The adapter keeps a reference to a list owned by the
 * caller and mutates it in clear, setDataList and addDataList, calling notifyDataSetChanged after
 * each change. Edit either asks the owning MyGoodsActivity to show tips or starts
 * GoodsUpdateEntryActivity with the entry's fields as string extras. Delete hands the id to the
 * activity, and tapping the row opens GoodsDetailsActivity.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsDetailsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsUpdateEntryActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.MyGoodsActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGoodsListAdapter extends BaseAdapter
{

    /**
     * Shared by all rows. It formats in the device's default time zone, so one millisecond value
     * can show a different day on devices in different zones.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    /**
     * Callback target: edit on a state "0" entry calls showTips on it, and delete calls
     * DeleteGood.
     */
    MyGoodsActivity activity;
    List<MyGoodDataBean.DataBean.ContentBean> list;

    /**
     * 适配器构造方法
     *  @param paramContext 上下文
     * @param dataList   显示的商品列表
     * @param activity 所属的我的商品页面
     */
    public MyGoodsListAdapter(Context paramContext, List<MyGoodDataBean.DataBean.ContentBean> dataList, MyGoodsActivity activity) {
        // The list is kept by reference, not copied, so edits the caller makes to it appear in the
        // rows after the next notifyDataSetChanged.
        context = paramContext;
        list = dataList;
        this.activity = activity;
    }

    /**
     * Only this method checks for a null list; the other methods call methods on it directly.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置列表数据
     */
    public void setDataList(List<MyGoodDataBean.DataBean.ContentBean> date) {
        // Because the list is cleared first, passing the adapter's own list (for example the one
        // from getList) as date would empty it, and addAll would then copy nothing.
        list.clear();
        list.addAll(date);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; for example, a second page of 10 added after a first page
     * of 10 gives getCount 20.
     */
    public void addDataList(List<MyGoodDataBean.DataBean.ContentBean> date) {
        list.addAll(date);
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so changes made through it are not shown until someone calls
     * notifyDataSetChanged.
     */
    public List<MyGoodDataBean.DataBean.ContentBean> getList()
    {
        return list;
    }

    @Override
    public MyGoodDataBean.DataBean.ContentBean getItem(int location)
    {
        return list.get(location);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they change when entries are inserted or removed ahead of
        // them.
        return position;
    }


    @Override
    public int getCount()
    {
        return list.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // Reuses a recycled row when one is given. Every view is reset below because a recycled
        // row still shows the previous entry's text and visibility.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.my_good_item, null);
        }
        TextView name = MyViewHolder.get(convertView, R.id.tv_name);
        TextView num = MyViewHolder.get(convertView, R.id.tv_num);
        TextView price = MyViewHolder.get(convertView, R.id.tv_price);
        TextView startTime = MyViewHolder.get(convertView, R.id.tv_start_time);
        TextView endTime = MyViewHolder.get(convertView, R.id.tv_end_time);
        TextView place = MyViewHolder.get(convertView, R.id.tv_place);
        TextView buySale = MyViewHolder.get(convertView, R.id.tv_buy_sale);
        TextView upadte = MyViewHolder.get(convertView, R.id.tv_upadte);
        TextView delete = MyViewHolder.get(convertView, R.id.tv_delete);
        TextView state = MyViewHolder.get(convertView, R.id.tv_state);
        LinearLayout ll_item = MyViewHolder.get(convertView, R.id.ll_item);


        name.setText(list.get(position).getVariety());
        num.setText(list.get(position).getNum());
        price.setText(list.get(position).getDeliveryPrice());
         // An unset start time of 0 renders as the epoch date rather than as a blank.
         startTime.setText(sdf.format(new Date(list.get(position).getDeliveryTimeStart())));
        endTime.setText(sdf.format(new Date(list.get(position).getDeliveryTimeEnd())));
        // Only null triggers the fallback to delivery_points. If that JSON yields no entries,
        // place is cleared.
        if(list.get(position).getDeliverySite()==null){
            // 没有交货地点时取第一个交货点的地址
            List<GoodsAddBean> list2 = StringUtil.JsonTolist(list.get(position).getDelivery_points(), GoodsAddBean.class);
            if(list2!=null && !list2.isEmpty()){
                place.setText(list2.get(0).getPointAddress());
            }
            else{
                place.setText("");
            }

        }
        else{
            place.setText(list.get(position).getDeliverySite());
        }
        // Type "1" is labelled as a sell order in blue and everything else as a buy order in red;
        // calling equals on a null type throws.
        if (list.get(position).getType().equals("1"))
        {
            buySale.setText("  - 卖单");
            buySale.setTextColor(context.getResources().getColor(R.color.blue));
        }
        else
        {
            buySale.setText("  - 买单");
            buySale.setTextColor(context.getResources().getColor(R.color.red_e));
        }

        // There are three display modes. "0" keeps edit and shows a green deal label on the delete
        // button; "1" keeps edit and delete; any other value offers republish and shows the state
        // view. Each branch sets the state view's visibility, so recycled rows do not keep a stale
        // one.
        if (list.get(position).getState().equals("0"))
        {
               state.setVisibility(View.GONE);
            upadte.setText("修改");
            delete.setText("已成交");
            delete.setTextColor(context.getResources().getColor(R.color.green_21));

        }
        else if(list.get(position).getState().equals("1"))
        {
            state.setVisibility(View.GONE);
            upadte.setText("修改");
            delete.setText("删除");
            delete.setTextColor(context.getResources().getColor(R.color.red_e));

        }
        else {
            upadte.setText("重新发布");
            delete.setText("删除");
            delete.setTextColor(context.getResources().getColor(R.color.red_e));
            state.setVisibility(View.VISIBLE);
        }
        // The listener reads list.get(position) when it is clicked, not when the row is bound, so
        // it acts on whatever entry sits at that index at click time.
        upadte.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    // State "0" entries are not opened for editing; the activity shows a tip
                    // instead.
                    if(list.get(position).getState().equals("0")){
                        activity.showTips();
                    }
                    else
                    {
                        String tradeType = list.get(position).getTradeType();
                        String code;
                        if(tradeType.equals("0")) {
                            code=list.get(position).getCode();
                        }
                        else
                        {
                            code=list.get(position).getCode();
                        }
                        // The long timestamps are sent as decimal strings; for example,
                        // 1500000000000 becomes "1500000000000", so the receiving screen has to
                        // parse them back.
                        String start = String.valueOf(list.get(position).getDeliveryTimeStart());
                        String end = String.valueOf(list.get(position).getDeliveryTimeEnd());
                        // Every extra is taken straight from the entry. Several go under keys that
                        // differ from the field names: clause as note, more_or_less as ydl,
                        // delivery_points as list, jcceCode as nocode, and the bank and mail ids
                        // as bankId and addressId.
                        Intent intent=new Intent(context, GoodsUpdateEntryActivity.class);
                        intent.putExtra("type",list.get(position).getType());
                        intent.putExtra("unit",list.get(position).getUnit());
                        intent.putExtra("moisture",list.get(position).getMoisture());
                        intent.putExtra("moldyKernel",list.get(position).getMoldyKernel());
                        intent.putExtra("deliveryTimeStart",start);
                        intent.putExtra("deliveryTimeEnd",end);
                        intent.putExtra("deliveryMode",list.get(position).getDeliveryMode());
                        intent.putExtra("deliverySite",list.get(position).getDeliverySite());
                        intent.putExtra("num",list.get(position).getNum());
                        intent.putExtra("tradeType",list.get(position).getTradeType());
                        intent.putExtra("deliveryPrice",list.get(position).getDeliveryPrice());
                        intent.putExtra("code",list.get(position).getCode());
                        intent.putExtra("isBargain",list.get(position).getIsBargain());
                        intent.putExtra("note",list.get(position).getClause());
                        intent.putExtra("id",list.get(position).getId());
                        intent.putExtra("warehouse",list.get(position).getWarehouse());
                        intent.putExtra("qualityTestState",list.get(position).getQualityTestState());
                        intent.putExtra("dryingGrainInjury",list.get(position).getDryingGrainInjury());
                        intent.putExtra("unsound",list.get(position).getUnsound());
                        intent.putExtra("impurity", list.get(position).getImpurity());
                        intent.putExtra("addendum", list.get(position).getAddendum());
                        intent.putExtra("bankId", list.get(position).getCreateUserBankId());
                        intent.putExtra("addressId", list.get(position).getCreateUserMailId());
                        intent.putExtra("ydl", list.get(position).getMore_or_less());
                        intent.putExtra("variety", list.get(position).getVariety());
                        intent.putExtra("out_warehouse_time_note", list.get(position).getOut_warehouse_time_note());
                        intent.putExtra("payment_note", list.get(position).getPayment_note());
                        intent.putExtra("outBoundAbility", list.get(position).getOutBoundAbility());
                        intent.putExtra("firstGoodPayment", list.get(position).getFirstGoodPayment());
                        intent.putExtra("list", list.get(position).getDelivery_points());
                        intent.putExtra("vomitoxin", list.get(position).getVomitoxin());
                        intent.putExtra("nocode", list.get(position).getJcceCode());
                        context.startActivity(intent);
                    }
            }
        });


        // The delete action is the same in all three state modes; only its label and colour
        // differ.
        delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.DeleteGood(list.get(position).getId());
            }
        });

        // Tapping the row body opens the detail screen with the entry id, its contract id and a
        // fixed flag of "0".
        ll_item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("conid",list.get(position).getContract_id());
                intent.putExtra("flag","0");
                context.startActivity(intent);
            }
        });

        // Returns the reused or newly inflated row with all of its views rebound.
        return convertView;
    }
}
