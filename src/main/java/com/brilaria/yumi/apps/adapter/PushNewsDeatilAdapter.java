/*
 * ListView adapter for the comments under a pushed news item. Each row shows the commenter's
 * avatar, nickname, comment time and URL-decoded text. The list is the one passed in by
 * PushNewsDetailActivity; it is replaced with setDataList, extended with addDataList for more
 * pages, or emptied with clear, each followed by a redraw. A delete listener can be registered
 * through its setter.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.apps.bean.HomeAnalysisCommentBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PushNewsDeatilAdapter extends BaseAdapter {
    List<HomeAnalysisCommentBean.DataBean.ContentBean> list;
    private Context context;
    private PushNewsDetailActivity activity;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private PushNewsDeatilAdapter.onItemDeleteListener mOnItemDeleteListener;

    public PushNewsDeatilAdapter(Context context, List<HomeAnalysisCommentBean.DataBean.ContentBean> objects, PushNewsDetailActivity activity) {
        this.context = context;
        this.list = objects;
        this.activity = activity;
    }

    /**
     * Clears and then refills in place, so passing the adapter's own list (for example from
     * getList) would leave it empty.
     */
    public void setDataList(List<HomeAnalysisCommentBean.DataBean.ContentBean> objects){
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<HomeAnalysisCommentBean.DataBean.ContentBean> objects){
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void clear(){
        // Only clear guards against null; every other method assumes the list exists.
        if (list!=null){
            list.clear();
            notifyDataSetChanged();
        }
    }

    public List<HomeAnalysisCommentBean.DataBean.ContentBean> getList(){
        return list;
    }
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        PushNewsDeatilAdapter.ViewHolder holder = null;
        View view;
        // Inflated without a parent. The holder is kept in the tag, so recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            view = View.inflate(context, R.layout.activity_home_analysis_detail_adapter, null);
            holder = new PushNewsDeatilAdapter.ViewHolder();
            holder.commentTime = (TextView) view.findViewById(R.id.comment_time);
            holder.commentContent= (TextView) view.findViewById(R.id.comment_content);
            holder.imgAvatar= (CircleImageView) view.findViewById(R.id.home_comment_avatar);
            holder.commentName= (TextView) view.findViewById(R.id.home_analysis_detail_name);
            holder.llDetialComment= (LinearLayout) view.findViewById(R.id.ll_analysis_comment);
            view.setTag(holder);
        } else {
            view = convertView;///重复利用
            holder = (PushNewsDeatilAdapter.ViewHolder) view.getTag();
        }

        // The avatar value is appended to a fixed server path, and Glide loads the image into the
        // circular view.
        Glide.with(context).load("http://api.pricefeed.example:8082/gridfs/"+list.get(position).getAvatar()).into(holder.imgAvatar);
        holder.commentName.setText(list.get(position).getNickname());
        // getCreateDate is read as epoch milliseconds and shown to the minute.
        holder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        String content = null;
        // Comments are stored URL-encoded, so "a+b%21" shows as "a b!". A malformed escape such as
        // "%zz" throws IllegalArgumentException; content then stays null and the TextView shows
        // empty text.
        try {
            content = URLDecoder.decode(list.get(position).getContent(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        holder.commentContent.setText(content);

        return view;
    }

    class ViewHolder{
        private TextView commentTime;
        private TextView commentContent;//评论内容
        private CircleImageView imgAvatar;//动态所有人的头像
        private TextView commentName;//动态所有人的名称
        private LinearLayout llDetialComment;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }
    @Override
    public HomeAnalysisCommentBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }
    public void setOnItemDeleteClickListener(PushNewsDeatilAdapter.onItemDeleteListener listener){
        this.mOnItemDeleteListener = listener;
    }


    /**
     * Callback with the index of the row whose delete was requested.
     */
    public interface onItemDeleteListener{
        void onDeleteClick(int i);
    }
}
