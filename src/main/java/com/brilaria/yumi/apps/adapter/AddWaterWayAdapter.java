/*
 * Shows the images attached to a waterway record as list rows, each loaded with Glide from a
 * file-server path that ends in the item's mongo id. The constructor reads the current user's id
 * from SharedPreferences into token. getView compares token with partA and partB, together with
 * each item's state and processor, to decide whether a row offers update and delete or only
 * viewing. Viewing opens WaterwayDetaliActivity for that single image. Update and delete are
 * passed back to the owning WaterwayActivity, which performs them.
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
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.WaterwayActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.WaterwayDetaliActivity;
import com.brilaria.yumi.apps.bean.WaterListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddWaterWayAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * The owning screen, which receives the updatePic and deletePic calls from the row buttons.
     */
    private WaterwayActivity activity;
    private List<WaterListBean.DataBean.ContentBean> data;
    private OnClickItemListener listener;
    List<WaterListBean.DataBean.ContentBean> list;
    /**
     * These ids are compared with token to decide whether the current user is party A or party B.
     * Both must be non-null, because equals is called on them.
     */
    private String partA;
    private String partB;
    /**
     * Read once in the constructor, so a later change to the stored value is not seen by this
     * adapter.
     */
    private String token;

    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");


    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        public void onOnclickItem(int p);
    }

    public AddWaterWayAdapter(Context context, List<WaterListBean.DataBean.ContentBean> data, WaterwayActivity activity, String partA, String partB) {
        token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.partA = partA;
        this.partB = partB;
    }

    public List<WaterListBean.DataBean.ContentBean> getList() {
        return data;
    }

    /**
     * Replaces the contents in place and ignores a null argument. Passing the adapter's own list
     * leaves it empty, because clear runs before addAll.
     */
    public void updateRes(List<WaterListBean.DataBean.ContentBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged(); // 通知数据发生变化
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public WaterListBean.DataBean.ContentBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row each time and ignores the recycled view, so listeners and visibility
        // are set from scratch for every row.
        view = View.inflate(context, R.layout.add_water_pic_item, null);
        final ViewHolder holder = new ViewHolder();
        holder.ivWaterPic = (ImageView) view.findViewById(R.id.iv_water_pic);
        holder.tvLook = (TextView) view.findViewById(R.id.tv_look);
        holder.tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        holder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        holder.canUpdate = (LinearLayout) view.findViewById(R.id.ll_can_update);
        holder.lookPic = (LinearLayout) view.findViewById(R.id.ll_only_look);
        view.setTag(holder);
        // Loads the picture from a fixed file-server prefix followed by this item's mongo id.
        Glide.with(context).load("http://files.example:8085/gridfs/" + data.get(position).getMongoId()).into(holder.ivWaterPic);

        // State "0" locks the row to view-only whoever the user is. Both state and processor must
        // be non-null, since equals is called on them.
        if (data.get(position).getState().equals("0")) {
            //不可修改不可删除
            holder.lookPic.setVisibility(View.VISIBLE);
            holder.canUpdate.setVisibility(View.GONE);
        } else {
            // Any other state starts the row as editable, and the party checks below may switch it
            // back to view-only. If token matches neither partA nor partB, the row stays editable.
            holder.lookPic.setVisibility(View.GONE);
            holder.canUpdate.setVisibility(View.VISIBLE);
            // Party A may edit when processor is "2" or "3". For example, state "1" with processor
            // "1" and token equal to partA gives a view-only row.
            if (partA.equals(token)) {
                //甲方
                if(data.get(position).getProcessor().equals("2")){
                    holder.canUpdate.setVisibility(View.VISIBLE);
                    holder.lookPic.setVisibility(View.GONE);
                }else {
                    if (data.get(position).getProcessor().equals("3")) {
                        holder.lookPic.setVisibility(View.GONE);
                        holder.canUpdate.setVisibility(View.VISIBLE);
                    } else {
                        holder.lookPic.setVisibility(View.VISIBLE);
                        holder.canUpdate.setVisibility(View.GONE);
                    }
                }

            }
            // Party B may edit when processor is "1" or "3". This check runs after the party A
            // check, so if token equals both partA and partB, this result is the one shown.
            if (partB.equals(token)) {
                //乙方
                if (data.get(position).getProcessor().equals("1")) {
                    holder.canUpdate.setVisibility(View.VISIBLE);
                    holder.lookPic.setVisibility(View.GONE);
                } else {
                    if (data.get(position).getProcessor().equals("3")) {
                        holder.lookPic.setVisibility(View.GONE);
                        holder.canUpdate.setVisibility(View.VISIBLE);
                    } else {
                        holder.lookPic.setVisibility(View.VISIBLE);
                        holder.canUpdate.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Opens the detail screen with a one-element list holding this image's mongo id. It starts
        // at index 0 and also sends type "2", the mongo id and the item's name.
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(data.get(position).getMongoId());
                Intent intent = new Intent(context, WaterwayDetaliActivity.class);
                intent.putExtra("position", 0);
                // The cast holds because list was created as an ArrayList just above.
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent.putExtra("type", "2");
                intent.putExtra("moid", data.get(position).getMongoId());
                intent.putExtra("name", data.get(position).getName());
                context.startActivity(intent);
            }
        });

        // Asks the activity to update this picture, passing its id, the fixed flag "1" and its
        // batch.
        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.get(position).getId();
                activity.updatePic(id, "1", data.get(position).getBatch());
            }
        });

        // Deletion is left to the activity, which receives only the item id.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.get(position).getId();
                activity.deletePic(id);
            }
        });
        // Tapping the image itself opens the same detail view as the look button.
        holder.ivWaterPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(data.get(position).getMongoId());
                Intent intent = new Intent(context, WaterwayDetaliActivity.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent.putExtra("type", "2");
                intent.putExtra("moid", data.get(position).getMongoId());
                intent.putExtra("name", data.get(position).getName());
                context.startActivity(intent);
            }
        });
        // The view-only panel also opens the detail view, so locked rows can still be inspected.
        holder.lookPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(data.get(position).getMongoId());
                Intent intent = new Intent(context, WaterwayDetaliActivity.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent.putExtra("type", "2");
                intent.putExtra("moid", data.get(position).getMongoId());
                intent.putExtra("name", data.get(position).getName());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView ivWaterPic;
        TextView tvLook;
        TextView tvUpdate;
        TextView tvDelete;
        LinearLayout canUpdate;
        LinearLayout lookPic;
    }

    /**
     * Casts the clicked view's tag to Integer and forwards it to the listener. If no listener has
     * been set, nothing happens.
     */
    @Override
    public void onClick(View v) {
        Integer p = (Integer) v.getTag();
        if (null != listener) {
            listener.onOnclickItem(p);
        }
    }

}
