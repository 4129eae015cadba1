/*
 * Shows warehouse type images in a RecyclerView. Each item loads its image with Glide and, when
 * tapped, opens WarehouseListActivity with that type's id as the "warehouseTypeId" extra. Data
 * arrives only through updateItems, which swaps in the given list and refreshes everything; before
 * that the adapter reports no items. ButterKnife binds the views in VH's constructor.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.WarehouseListActivity;
import com.brilaria.yumi.apps.bean.WarehouseTypeImageBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.yumi.tools.Log;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class WarehouseTypeImageListAdapter extends RecyclerView.Adapter<WarehouseTypeImageListAdapter.VH> {

    private Context context;
    private HomeFragment fragment2;
    /**
     * Null until updateItems runs; getItemCount counts null as zero, so onBindViewHolder is not
     * called before data arrives.
     */
    private List<WarehouseTypeImageBean.DataBean.ContentBean> dataList;

    public WarehouseTypeImageListAdapter(Context context, HomeFragment fragment2) {
        this.context = context;
        this.fragment2 = fragment2;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.warehouse_type_image_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final WarehouseTypeImageBean.DataBean.ContentBean typeBean = this.dataList.get(position);
        //加载图片
        Glide.with(this.context).load(typeBean.getImgStr()).into(holder.whTypeImg);
        // typeBean is final and captured, so a tap opens the type of the item this holder was last
        // bound to.
        holder.whTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the image string under the "warehouseTypeClick" tag before navigating.
                Log.v("warehouseTypeClick", typeBean.getImgStr());
                Intent intent = new Intent(context, WarehouseListActivity.class);
                intent.putExtra("warehouseTypeId", typeBean.getTypeId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == this.dataList ? 0 : this.dataList.size();
    }

    public void updateItems(List<WarehouseTypeImageBean.DataBean.ContentBean> dataItems) {
        // Keeps the passed list itself rather than a copy, so later outside changes show up on the
        // next redraw.
        this.dataList = dataItems;
        this.notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.wh_type_item)
        LinearLayout whTypeItem;
        @BindView(R.id.wh_type_img)
        ImageView whTypeImg;

        public VH(View itemView) {
            super(itemView);
            //绑定视图
            ButterKnife.bind(this, this.itemView);
        }
    }

}
