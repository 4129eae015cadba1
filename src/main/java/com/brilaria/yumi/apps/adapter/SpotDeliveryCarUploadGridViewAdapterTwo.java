/*
 * Shows a spot-delivery car's uploaded attachment images as a RecyclerView grid. Each cell loads
 * its image by Mongo id from a fixed image server and shows the attachment name and a delete
 * label. The adapter keeps the list reference it is given, and clear, setDataList and addDataList
 * change that same list before calling notifyDataSetChanged. Tapping a cell opens
 * CampuspictureTest with a one-item URL list. Tapping the delete label passes the attachment id to
 * the owning activity's tipDialog.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarAddImageActivity;
import com.brilaria.yumi.apps.bean.UploadDataBean;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SpotDeliveryCarUploadGridViewAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is stored as passed in, so clear and setDataList empty and refill the caller's own
     * list rather than a private one.
     */
    private List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> goodsList;
    private Context context;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView name;
        private RelativeLayout llItem;
        private TextView tvState;
        private TextView tvDel;

        public MyViewHolder(View containerView) {
            super(containerView);
            llItem = containerView.findViewById(R.id.ll_item);
            iv = containerView.findViewById(R.id.pic_iv);
            name = containerView.findViewById(R.id.tv_name);
            tvState = containerView.findViewById(R.id.tv_state);
            tvDel = containerView.findViewById(R.id.tv_delete);
        }

    }
    /**
     * Owning screen, used only to hand a tapped attachment's id to tipDialog.
     */
    SpotDeliveryCarAddImageActivity activity;
    public SpotDeliveryCarUploadGridViewAdapterTwo(Context context, List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> goodsList, SpotDeliveryCarAddImageActivity activity) {
        this.goodsList = goodsList;
        this.context = context;
        this.activity = activity;
    }

    public int getCount() {
        return goodsList.size();
    }

    /**
     * Empties the shared list in place and redraws; does nothing when no list was supplied.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the existing list and then copies the new items into it, so the adapter and caller
     * keep sharing one list object.
     */
    public void setDataList(List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current items; notifyDataSetChanged rebinds the whole grid rather than
     * only the new range.
     */
    public void addDataList(List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.upload_grid_item, parent, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Bound holders are marked non-recyclable, so RecyclerView does not return them to its
        // pool for reuse at other positions.
        holder.setIsRecyclable(false);
        MyViewHolder mholder = (MyViewHolder) holder;
        UploadDataBean.DataDTO.FinancingAttachmentListDTO bean = goodsList.get(position);
        //图片绝对路径
        Glide.with(context).load("http://api.trade-service.example:8088/gridfs/"+bean.getMongoId()).into(mholder.iv);
        // Raises the delete label above its sibling views so the image cannot cover it.
        mholder.tvDel.bringToFront();
        mholder.name.setText(bean.getAttName());

        // The state label is hidden here, so the text and colour set below are prepared but not
        // shown. The delete label is made visible in every branch.
        mholder.tvState.setVisibility(View.GONE);
        // State "0" gives green approved text, "1" gives red pending text, and any other value
        // falls to the rejected text asking for deletion and re-upload.
        if (bean.getState().equals("0")) {
            mholder.tvDel.setVisibility(View.VISIBLE);
            //审核通过
            mholder.tvState.setText("审核通过");
            mholder.tvState.setTextColor(context.getResources().getColor(R.color.green));
        } else if (bean.getState().equals("1")){
            mholder.tvDel.setVisibility(View.VISIBLE);
            //等待审核

            mholder.tvState.setText("等待审核");
            mholder.tvState.setTextColor(context.getResources().getColor(R.color.red_e));
        }else {
            mholder.tvDel.setVisibility(View.VISIBLE);
            //审核未通过,请删除后重新上传
            mholder.tvState.setText("审核未通过,请删除后重新上传");
            mholder.tvState.setTextColor(context.getResources().getColor(R.color.red_e));
        }

        mholder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a one-element URL list and sends it as the "list" extra with type "0".
                // The cast holds because pathList is created as an ArrayList.
                List<String> pathList = new ArrayList<>();
                pathList.add("http://api.trade-service.example:8088/gridfs/"+bean.getMongoId());
                Intent intent = new Intent(context, CampuspictureTest.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pathList);
                intent.putExtra("type","0");

                context.startActivity(intent);

            }
        });
        mholder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the attachment's server id, not its grid position, so the activity
                // decides how to confirm and remove it.
                activity.tipDialog(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list, the grid shows zero cells instead of throwing.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }
}
