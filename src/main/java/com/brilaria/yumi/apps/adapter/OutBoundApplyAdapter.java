/*
 * Shows a list of uploaded pictures, each loaded by its stored id, and decides for each row
 * whether the viewer can only look at it or may also update or delete it. That choice depends on
 * the row's state and processor values, and on whether the trade id read from shared preferences
 * matches party A or party B. Tapping the image or the look button opens the detail screen for
 * that single picture. Update and delete are handed back to the owning activity through its
 * updatePic and deletePic methods. updateRes refills the stored list in place and redraws it.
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

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.OutBoundApplyActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.WaterwayDetaliActivity;
import com.brilaria.yumi.apps.bean.WaterListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OutBoundApplyAdapter extends BaseAdapter implements View
        .OnClickListener {
    List<WaterListBean.DataBean.ContentBean> list;
    /** 保存的数据源 **/
    private List<WaterListBean.DataBean.ContentBean> data;
    private Context context;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    /**
     * getView compares this with partA and partB to decide which processor values let this viewer
     * edit a row.
     */
    private String tradeId;
    private String partA;
    private String partB;
    /**
     * onClick forwards to this listener, and only after setListener has supplied one.
     */
    private OnClickItemListener listener;
    private OutBoundApplyActivity activity;

    /**
     * The data list is kept by reference, so updateRes also changes the caller's list. The trade id
     * is read once here, so later changes to the stored id are not seen by this adapter.
     */
    public OutBoundApplyAdapter(Context context, List<WaterListBean.DataBean.ContentBean> data,OutBoundApplyActivity activity, String partA,String partB) {
        tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.partA = partA;
        this.partB = partB;
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view's tag to hold the row position as an Integer.
        Integer position = (Integer) view.getTag();
        if (listener != null) {
            listener.onOnclickItem(position);
        }
    }

    public interface OnClickItemListener {
        void onOnclickItem(int position);
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public List<WaterListBean.DataBean.ContentBean> getList() {
        return data;
    }

    /**
     * 外部调用更新数据的方法
     */
    public void updateRes(List<WaterListBean.DataBean.ContentBean> data) {
        // A null argument is ignored and the rows stay as they were. Otherwise the new items are
        // copied into the stored list instead of replacing it, and then the list is told to
        // redraw.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's image, its three action buttons and the two alternative button groups, so
     * visibility can be switched between look-only and editable.
     */
    class ViewHolder {
        private ImageView ivWaterPic;
        private TextView tvLook;
        private TextView tvUpdate;
        private TextView tvDelete;
        private LinearLayout canUpdate;
        private LinearLayout lookPic;
    }
    @Override
    public long getItemId(int position) {
        // Uses the row index as the id, so ids shift whenever updateRes changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so every view lookup
        // below runs each time.
        View view = View.inflate(context, R.layout.add_water_pic_item, null);
        ViewHolder holder = new ViewHolder();
        holder.ivWaterPic = (ImageView) view.findViewById(R.id.iv_water_pic);
        holder.tvLook = (TextView) view.findViewById(R.id.tv_look);
        holder.tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        holder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        holder.canUpdate = (LinearLayout) view.findViewById(R.id.ll_can_update);
        holder.lookPic = (LinearLayout) view.findViewById(R.id.ll_only_look);
        // 把View和ViewHolder绑定
        view.setTag(holder);
        
        // The picture is fetched by appending the row's mongo id to the image server path.
        Glide.with(context).load("http://xh.host.example:8085/gridfs/" +  data.get(position).getMongoId()).into(holder.ivWaterPic);
        // State "0" means look-only, whoever the parties are. Any other state starts as editable,
        // and the party checks may then narrow it. If the trade id matches neither party, the row
        // stays editable. getState and getProcessor are called through equals, so they must be
        // non-null.
        if (data.get(position).getState().equals("0")){
            holder.lookPic.setVisibility(View.VISIBLE);
            holder.canUpdate.setVisibility(View.GONE);
        }else {
            holder.lookPic.setVisibility(View.GONE);
            holder.canUpdate.setVisibility(View.VISIBLE);
            // Party A may edit when the processor is "2" or "3", and party B may edit when it is
            // "1" or "3". For example, a trade id equal to partA with processor "1" reaches the
            // else branch and becomes look-only.
            if (partA.equals(tradeId)){
                if (data.get(position).getProcessor().equals("2")){
                    holder.canUpdate.setVisibility(View.VISIBLE);
                    holder.lookPic.setVisibility(View.GONE);
                }else if (data.get(position).getProcessor().equals("3")){
                    holder.lookPic.setVisibility(View.GONE);
                    holder.canUpdate.setVisibility(View.VISIBLE);
                }else{
                    holder.lookPic.setVisibility(View.VISIBLE);
                    holder.canUpdate.setVisibility(View.GONE);
                }
            }
            // This check runs second, so when the trade id equals both partA and partB, party B's
            // rule decides.
            if (partB.equals(tradeId)){
                if (data.get(position).getProcessor().equals("1")){
                    holder.canUpdate.setVisibility(View.VISIBLE);
                    holder.lookPic.setVisibility(View.GONE);
                }else if (data.get(position).getProcessor().equals("3")){
                    holder.lookPic.setVisibility(View.GONE);
                    holder.canUpdate.setVisibility(View.VISIBLE);
                }else{
                    holder.lookPic.setVisibility(View.VISIBLE);
                    holder.canUpdate.setVisibility(View.GONE);
                }
            }
        }

        // Opens the detail screen with a one-item list of this row's mongo id, starting at index
        // 0, with type "2" and the row's name.
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(data.get(position).getMongoId());
                Intent intent = new Intent(context,WaterwayDetaliActivity.class);
                intent.putExtra("position",0);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("type", "2");
                intent.putExtra("moid",data.get(position).getMongoId());
                intent.putExtra("name",data.get(position).getName());
                context.startActivity(intent);
            }
        });

        // Sends the activity the row id, the fixed value "1" and the row's batch, using the
        // position captured when this row was built.
        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.get(position).getId();
                activity.updatePic(id,"1",data.get(position).getBatch());

            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.get(position).getId();
                // Only the row id is passed; the activity decides what deleting means.
                activity.deletePic(id);
            }
        });
        // Tapping the picture itself does the same as the look button.
        holder.ivWaterPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(data.get(position).getMongoId());
                Intent intent = new Intent(context,WaterwayDetaliActivity.class);
                intent.putExtra("position",0);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("type", "2");
                intent.putExtra("moid",data.get(position).getMongoId());
                intent.putExtra("name",data.get(position).getName());
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public WaterListBean.DataBean.ContentBean getItem(int position) {
        return data.get(position);
    }
}
