/*
 * Lists JcceDataBean content items in a RecyclerView, showing source, release time, an optional
 * summary and a title whose colour comes from an optional titleColor value. Tapping a row opens
 * JcceDetailActivity with that item's id. The list stays null until updateItems supplies one, so
 * getItemCount returns 0 before that, and addItems then appends to that same list. Each bind reads
 * goodsList at its position, and the click handler reads it again when tapped.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.yumi.apps.activity.homeactivity.JcceDetailActivity;
import com.brilaria.yumi.apps.bean.JcceDataBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JcceDataAdapter extends RecyclerView.Adapter<JcceDataAdapter.VH> {

    /**
     * Null until updateItems stores a caller's list by reference.
     */
    private List<JcceDataBean.DataBean.ContentBean> goodsList;
    private Context context;

    /**
     * Formats in the device's default time zone.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    // 正在加载
    // 上拉加载更多
    private int load_more_status = 0;

    public JcceDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_jcce_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        JcceDataBean.DataBean.ContentBean contentBean = goodsList.get(position);
        holder.alySource.setText(contentBean.getSource());
        // getReleaseTime is read as epoch milliseconds.
        holder.alyTime.setText(sdf.format(new Date(contentBean.getReleaseTime())));

        String summary = contentBean.getSummary();
        // Both a null and an empty summary hide the content view.
        if (summary != null && !summary.isEmpty()) {
            holder.alyContent.setVisibility(View.VISIBLE);
            holder.alyContent.setText(contentBean.getSummary());
        } else {
            holder.alyContent.setVisibility(View.GONE);
        }

        // The bean is turned into a fastjson map so titleColor can be read by name. A # is
        // prepended only when it is missing, so "ff0000" becomes "#ff0000" and "#00ff00" stays as
        // it is.
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(contentBean);
        if (jsonObject.containsKey("titleColor") && jsonObject.get("titleColor") != null) {
            String s = jsonObject.get("titleColor").toString();
            if (!s.contains("#")) {
                s = "#" + jsonObject.get("titleColor").toString();
            }
            // Any value containing ffffff, such as "#ffffff" or "#ffffffff", is shown in black_2d
            // instead.
            if (s.contains("ffffff")) {
                holder.alyTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
            } else {
                // Strings that Color.parseColor rejects, such as "#12", fall back to black_2d.
                try {
                    holder.alyTitle.setTextColor(Color.parseColor(s));
                } catch (IllegalArgumentException e) {
                    holder.alyTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
                }
            }

        } else {
            holder.alyTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
        }


        holder.alyTitle.setText(contentBean.getTitle());

        // Sets the source a second time, with the same value as above.
        holder.alySource.setText(contentBean.getSource());

        holder.llItemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is read from goodsList when the row is tapped, at the position captured
                // at bind time.
                String idNum = goodsList.get(position).getId();
                Intent intent = new Intent(context, JcceDetailActivity.class);
                intent.putExtra("id", idNum);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (goodsList == null) return 0;
        return goodsList.size();
    }

    public void updateItems(List<JcceDataBean.DataBean.ContentBean> datas) {
        // Keeps the given reference without copying; passing null brings the row count back to 0.
        goodsList = datas;
        notifyDataSetChanged();
    }

    public void addItems(List<JcceDataBean.DataBean.ContentBean> addData) {
        // updateItems must have supplied a non-null, mutable list before this is called.
        goodsList.addAll(addData);
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.analysis_img)
        ImageView alyImg;//图片
        @BindView(R.id.analysis_title)
        TextView alyTitle;//标题
        @BindView(R.id.analysis_source)
        TextView alySource;//来源
        @BindView(R.id.analysis_time)
        TextView alyTime;//时间
        @BindView(R.id.analysis_content)
        TextView alyContent;//内容

        @BindView(R.id.ll_item)
        LinearLayout llItemt;

        /**
         * itemView is the field set by super and is the same view as viewItem, so the bound fields
         * come from this row's layout.
         */
        public VH(View viewItem) {
            super(viewItem);
            ButterKnife.bind(this, itemView);
        }

    }
}
