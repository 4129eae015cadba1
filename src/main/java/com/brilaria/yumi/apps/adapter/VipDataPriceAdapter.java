/*
 * Shows child items as image tiles from news_details_item. Each tile loads its picture from the
 * image server path plus the child's img value. When tapped, it opens VipDataPriceActivity with
 * the child's class id. Views inside each holder are bound by Butter Knife through the generated
 * VH binding.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataPriceActivity;
import com.brilaria.yumi.apps.bean.HomeVipDataBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipDataPriceAdapter extends RecyclerView.Adapter<VipDataPriceAdapter.VH> {
    private Context context;
    private List<HomeVipDataBean.DataBean.ContentBean.ChildBean> mDatas;

    private String lasttime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());

    public VipDataPriceAdapter(Context context, List<HomeVipDataBean.DataBean.ContentBean.ChildBean> pList) {
        this.context = context;
        this.mDatas = pList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(context).inflate(R.layout.news_details_item, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {


        final HomeVipDataBean.DataBean.ContentBean.ChildBean child = mDatas.get(position);
        Glide.with(context).load("http://api.images.example:8082/gridfs/"+child.getImg()).into(holder.ivIcon);
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipDataPriceActivity.class);
                // The class id becomes a String by appending an empty string, so the activity gets
                // a String extra.
                intent.putExtra("id",child.getClassId()+"");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives no tiles.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivIcon;

        public VH(View viewItem) {
            super(viewItem);
            // itemView is only set by the super call, so binding has to come after it; this fills
            // ivIcon through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
