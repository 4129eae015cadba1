/*
 * Feeds a ListView with comment rows taken from a shared list of CircleDetailBean content beans.
 * Each row shows the time, the URL-decoded text, the nickname, a Glide-loaded avatar, the like
 * count and the reply count. Rows are recycled through a ViewHolder stored as the view's tag. A
 * click on a row's like area passes that row's comment id, like-count view and current count to
 * the HisCirclesDetailActivity given at construction. addDataList appends to the list and
 * setDataList replaces its contents; both work on the caller's list object and then redraw the
 * list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.brilaria.yumi.apps.activity.commnuity.HisCirclesDetailActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *    个人评论一级评论被点赞的adapter
 */
public class HisCircleDeatilAdapter2 extends BaseAdapter  {
    private Context context;
    /**
     * Held by reference rather than copied, so the caller, addDataList, setDataList and getList
     * all share this one list object.
     */
    List<CircleDetailBean.DataBean.ContentBean> list;
    HisCirclesDetailActivity activity;
    public HisCircleDeatilAdapter2(Context context, List<CircleDetailBean.DataBean.ContentBean> list,HisCirclesDetailActivity activity) {
        this.context = context;
        this.list=list;
        this.activity=activity;
    }
    // 添加数据源的methods
    public void addDataList(List<CircleDetailBean.DataBean.ContentBean> list) {
        // Appends to the shared list, then tells the ListView to re-query getCount and getView.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * getView uses this to render createDate, which new Date(long) reads as epoch milliseconds,
     * with three spaces between the date and the time.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    @Nullable
    public CircleDetailBean.DataBean.ContentBean getItem(int position) {
        return  list.get(position);
    }

    public List<CircleDetailBean.DataBean.ContentBean> getList(){
       return  list;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the comment after the
        // list is changed.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh listener is made on every bind so that it captures this row's current position;
        // a recycled row therefore never reports the position it was first inflated for.
        HisCircleDeatilAdapter2.MyListener listener= new HisCircleDeatilAdapter2.MyListener(position);
        // A row is inflated only when no recycled view is offered, and its children are looked up
        // once and cached in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_commnuity_his_circle_detail_adapter, null);
            holder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            holder.imgAvatar = (CircleImageView) convertView.findViewById(R.id.home_comment_avatar);
            holder.commentName = (TextView) convertView.findViewById(R.id.home_title_content);
            holder.meZanNum = (TextView) convertView.findViewById(R.id.me_page_dianzan);
            holder.rlDianZan = (RelativeLayout) convertView.findViewById(R.id.rl_me_page_dianzan);
            holder.llComment=convertView.findViewById(R.id.ll_commment);
            holder.commentNum=(TextView)convertView.findViewById(R.id.me_page_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        String content=null;
        try {
            // Any '%' not followed by two hex digits is first escaped as "%25", so "50%" decodes
            // to "50%" instead of making URLDecoder throw, while "%41" still decodes to "A". If
            // UTF-8 were unsupported, content would stay null and the row would show empty text.
            content= URLDecoder.decode(list.get(position).getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.commentContent.setText(content);
        holder.commentName.setText(list.get(position).getNickname());
        //设置头像
        String picUrl= "http://api.media.example:8082/gridfs/"+list.get(position).getAvatar();
        Glide.with(context).load(picUrl).into(holder.imgAvatar);
        //点赞数
        holder.meZanNum.setText(list.get(position).getZan()+"");
        int cmt=list.get(position).getCmt();
        // Zero replies hides the reply block. The else branch must set VISIBLE again, because a
        // recycled row may have been hidden by an earlier bind.
        if (cmt==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.commentNum.setText(cmt+"回复");
        }
        //poisition传输到监听器中
        holder.rlDianZan.setTag(position);
        holder.rlDianZan.setOnClickListener(listener);//设置listener
        return convertView;

    }

    /**
     * 点赞事件的监听器
     */
    private class MyListener implements View.OnClickListener {
        int mPosition;
        public MyListener(int pos) {
            mPosition= pos;
        }
        @Override
        public void onClick(View v) {
            // The id and like count are read when the click happens, from the shared list, at the
            // position captured when the row was bound.
            String  commentId=list.get(mPosition).getId();
            int   zanNum=list.get(mPosition).getZan();
            // v is the rlDianZan layout, and the search covers it and its children, so this finds
            // the like-count text inside it; the current like count goes along as zanNum.
            View view= v.findViewById(R.id.me_page_dianzan);
            activity.dianZanTwo(commentId,view,zanNum);//实现点赞的方法
        }
    }
    public void setDataList(List<CircleDetailBean.DataBean.ContentBean>materialDetailBeanList) {
        // The list is cleared and refilled in place so that getList and the caller keep seeing the
        // same object. If the argument is that same list, clear empties it and nothing is added
        // back.
        this.list.clear();
        this.list.addAll(materialDetailBeanList);
        notifyDataSetChanged();//通知listView更新ui
    }
    /**
     * Holds the row's child views, attached to the row with setTag, so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        private TextView commentTime;
        private TextView commentContent;
        private CircleImageView imgAvatar;
        private TextView commentName;
        private TextView meZanNum;
        private RelativeLayout rlDianZan;
        private LinearLayout llComment;
        private TextView commentNum;
    }
}
