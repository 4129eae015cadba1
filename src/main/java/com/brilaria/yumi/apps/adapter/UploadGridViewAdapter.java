/*
 * Shows uploaded financing attachments as grid cells from upload_grid_item, each with a thumbnail,
 * a name and a review status. The thumbnail address is the image server path plus the attachment's
 * mongo id, and tapping the cell opens CampuspictureTest with that single address. The status
 * string decides whether the delete label shows; tapping that label passes the attachment id to
 * RecordsUploadDataActivity.tipDialog. The caller's list is held and edited in place by the list
 * methods.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.financingBusiness.RecordsUploadDataActivity;
import com.brilaria.yumi.apps.bean.UploadDataBean;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UploadGridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;

    private List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> goodsList;

    RecordsUploadDataActivity activity;


    public UploadGridViewAdapter(Context context, List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> rows,
                                 RecordsUploadDataActivity activity) {
        super();
        this.goodsList = rows;
        this.context = context;
        this.activity = activity;

    }


    /**
     * Needs a non-null list, unlike getItemCount, which returns zero for null.
     */
    public int getCount() {
        return goodsList.size();
    }


    /**
     * 清空list
     *
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * 清空添加list
     *
     */
    public void setDataList(List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> objects){
        // Clears before adding, so objects must not be the adapter's own list, or nothing would be
        // left to copy.
        this.goodsList.clear();
        this.goodsList.addAll(objects);
        this.notifyDataSetChanged();
    }

    /**
     * 添加list
     */
    public void addDataList(List<UploadDataBean.DataDTO.FinancingAttachmentListDTO> objects) {
        goodsList.addAll(objects);
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_grid_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout llItem;
        private ImageView iv;
        private TextView name;
        private TextView tvState;
        private TextView tvDel;


        public MyViewHolder(View itemView) {
            super(itemView);

            llItem = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            iv = (ImageView) itemView.findViewById(R.id.pic_iv);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvDel = (TextView) itemView.findViewById(R.id.tv_delete);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so each cell view belongs to one position.
        holder.setIsRecyclable(false);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final UploadDataBean.DataDTO.FinancingAttachmentListDTO bean = goodsList.get(position);

        Glide.with(context)
                .load("http://api.images.example:8088/gridfs/"+bean.getMongoId())
                .into(viewHolder.iv);

        // Raises the delete label above its siblings in the RelativeLayout, so the thumbnail does
        // not cover it.
        viewHolder.tvDel.bringToFront();

        viewHolder.name.setText(bean.getAttName());

        // State "0" means approved and hides delete. "1" means waiting for back-office review. Any
        // other value is shown as rejected, with a prompt to delete and upload again, and both of
        // the last two show delete. Every branch sets visibility, so a cell never keeps an earlier
        // state.
        if(bean.getState().equals("0")){
            viewHolder.tvDel.setVisibility(View.GONE);
            viewHolder.tvState.setText("审核通过");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.green));
        }else if(bean.getState().equals("1")){
            viewHolder.tvDel.setVisibility(View.VISIBLE);
            viewHolder.tvState.setText("等待内勤审核");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_e));
        } else {
            viewHolder.tvDel.setVisibility(View.VISIBLE);
            viewHolder.tvState.setText("审核未通过,请删除后重新上传");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red_e));
        }



        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A one-item list is sent because the viewer reads a string list under "list";
                // type "0" goes with it.
                List<String> list = new ArrayList<>();
                list.add("http://api.images.example:8088/gridfs/"+bean.getMongoId());
                Intent intent = new Intent(context, CampuspictureTest.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>)list);
                intent.putExtra("type","0");
                context.startActivity(intent);
            }
        });

        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the attachment id rather than the position.
                activity.tipDialog(bean.getId());
            }
        });


    }

    //getItemCount() 这个方法返回RecyclerView的条数
    @Override
    public int getItemCount() {
        // A null list yields no cells.
        return goodsList == null ? 0 : goodsList.size();
    }
}
