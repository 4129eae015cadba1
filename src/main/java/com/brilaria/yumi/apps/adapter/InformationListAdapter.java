/*
 * Shows news-style content items in a RecyclerView: publish time, title with an optional colour,
 * source, summary and image, and opens ReViewDetailActivity with the item's details on tap. The
 * caller passes in the context, the backing list and a fragment. clear, updateItems and addItems
 * change dataList and then call notifyDataSetChanged so every row redraws. Each bind reads the
 * item at its position from dataList, and the tap handler reads dataList again at click time.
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
import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.yumi.apps.fragment.InformationListFragment;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list held by reference: the constructor and updateItems keep the caller's list
     * object, and clear and addItems change it in place.
     */
    List<HomeReViewBean.DataBean.ContentBean> dataList;
    Context context;
    InformationListFragment informationListFragment ;

    /**
     * Formats in the device's default time zone; for example, a pubDate of 0 in a UTC+8 zone
     * prints as 1970-01-01 08:00.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public InformationListAdapter(Context context1, List<HomeReViewBean.DataBean.ContentBean> list,
                                  InformationListFragment informationListFragment1 ) {
        this.context  = context1;
        this.dataList = list;
        informationListFragment= informationListFragment1;
    }

    /**
     * Returns the same number as getItemCount but has no null check, so call it only after a list
     * has been supplied.
     */
    public int getCount() {
        return dataList.size();
    }

    /**
     * Empties the list object itself, so any caller holding the same list sees it emptied too;
     * with a null list nothing happens and no refresh is sent.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the new reference without copying, so later addItems or clear act on the caller's
     * list; passing null makes getItemCount report 0.
     */
    public void updateItems(List<HomeReViewBean.DataBean.ContentBean> datas) {
        dataList = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so dataList must already be non-null and mutable; the whole list is
     * refreshed, not just the new range.
     */
    public void addItems(List<HomeReViewBean.DataBean.ContentBean> addData) {
        dataList.addAll(addData);
        notifyDataSetChanged();
    }


    public List<HomeReViewBean.DataBean.ContentBean> getDataList() {
        return dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout root's params are applied.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from (context).inflate ( R.layout.activity_home_evaluate_adapter, parent, false ));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marking the holder non-recyclable keeps it out of the recycled pool, so each bound
        // holder keeps its own views and click listener.
        holder.setIsRecyclable(false);
        MyViewHolder holderItem = (MyViewHolder) holder;
        HomeReViewBean.DataBean.ContentBean contentBean = dataList.get(position);
        // getPubDate is read as epoch milliseconds.
        holderItem.evalTime.setText(sdf.format(new Date(contentBean.getPubDate())));
        String summary = contentBean.getSummary();
        // An empty summary sets the content view to GONE so it takes no space; otherwise the view
        // is shown and filled in.
        if (summary.isEmpty()) {
            holderItem.evalContent.setVisibility(View.GONE);
        } else {
            holderItem.evalContent.setVisibility(View.VISIBLE);
            holderItem.evalContent.setText(summary);
        }
        holderItem.evalTitle.setText(contentBean.getTitle());

        // The bean is converted to a fastjson map only so the optional titleColor property can be
        // looked up by name; if the key is missing or its value is null, the title uses black_2d.
        JSONObject jsonObjec = (JSONObject) JSONObject.toJSON(contentBean);
        if (jsonObjec.containsKey("titleColor") && jsonObjec.get("titleColor") != null) {
            // titleColor is expected as hex digits without '#', so "ff0000" becomes "#ff0000".
            // Anything Color.parseColor cannot parse falls back to black_2d.
            String s = "#" + jsonObjec.get("titleColor").toString();
            try {
                holderItem.evalTitle.setTextColor(Color.parseColor(s));
            } catch (IllegalArgumentException e) {
                holderItem.evalTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
            }
        } else {
            holderItem.evalTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
        }

        holderItem.evalSource.setText(contentBean.getSource());
        // This sets the summary text a second time; when the summary is empty, the hidden view
        // just receives an empty string.
        holderItem.evalContent.setText(contentBean.getSummary());
        // An empty image name hides the image view; otherwise the name is appended to the gridfs
        // path on the API host and Glide loads the result into the view.
        if (contentBean.getImage().isEmpty()){
            holderItem.evalImg.setVisibility(View.GONE);
        }else {
            holderItem.evalImg.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("http://api.corn-market.example:8082/gridfs/" + contentBean.getImage())
                    .into(holderItem.evalImg);
            // The position tag is set only on rows that have an image.
            holder.itemView.setTag(position);
        }
        // Each bind attaches a new listener that captures the bound position.
        holderItem.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is read from dataList at click time using the captured position, so
                // the intent carries whatever item sits at that index when the row is tapped.
                String idNum = dataList.get(position).getId();

                Intent intent = new Intent(context, ReViewDetailActivity.class);
                // Adding an empty string turns the share and zan counts into text, so the detail
                // activity receives them as String extras.
                String share = dataList.get(position).getShare() + "";
                String zan = dataList.get(position).getZan() + "";
                intent.putExtra("id", idNum);
                intent.putExtra("title", dataList.get(position).getTitle());
                intent.putExtra("summary", dataList.get(position).getSummary());
                intent.putExtra("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.brilaria.zhiying.yumi");
                String s = "http://api.corn-market.example:8082/gridfs/" + dataList.get(position).getImage();
                intent.putExtra("imgurl", s);
                intent.putExtra("share", share);
                intent.putExtra("zan", zan);
                intent.putExtra("type", "666");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (dataList == null) return 0;
        return dataList.size();
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them;
     * ButterKnife.bind in the constructor fills them from the inflated item view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.evaluate_img)
        ImageView evalImg;//图片
        @BindView(R.id.evaluate_title)
        TextView evalTitle;//标题
        @BindView(R.id.evaluate_source)
        TextView evalSource;//来源
        @BindView(R.id.evaluate_time)
        TextView evalTime;//时间
        @BindView(R.id.evaluate_content)
        TextView evalContent;//内容
        @BindView(R.id.ll_items)
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
