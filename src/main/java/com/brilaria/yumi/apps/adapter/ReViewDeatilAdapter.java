/*
 * Shows a list of comments on a review in a ListView, one row per comment with avatar, nickname,
 * time, like count, decoded text and a reply count. The adapter keeps the list handed to its
 * constructor, and the refill, append and clear methods change that same list object, so the
 * caller sees those changes too. getView inflates a row only when it has none to reuse and caches
 * its child views in a ViewHolder stored as the row's tag. A tap on a row's like area sends that
 * comment's id, its like-count view and its current count to ReViewDetailActivity.dianZanTwo.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.bean.HomeReViewCommentBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReViewDeatilAdapter extends BaseAdapter {

    /**
     * The constructor stores this reference as given, so it is the caller's list that the adapter
     * reads and edits.
     */
    List<HomeReViewCommentBean.DataBean.ContentBean> list;
    private Context context;
    private ReViewDetailActivity activity;
    /**
     * Shows comment times to the minute on a 24-hour clock.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ReViewDeatilAdapter(Context context, List<HomeReViewCommentBean.DataBean.ContentBean> objects, ReViewDetailActivity activity) {
        this.context = context;
        this.list = objects;
        this.activity = activity;
    }

    /**
     * The held list is cleared before the new items are copied in, so objects must be a different
     * list; passing the held list itself would leave the adapter empty.
     */
    public void setDataList(List<HomeReViewCommentBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<HomeReViewCommentBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<HomeReViewCommentBean.DataBean.ContentBean> getList(){
        return list;
    }

    /**
     * Only this method checks for a null list; the other methods use it directly.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeReViewCommentBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A fresh listener is made on every bind so that it carries the position this row now
        // shows, even when the row view is reused.
        MyListener listener = new MyListener(position);
        // View lookups run once per inflated row; reused rows read the cached holder back from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.activity_home_evaluate_detail_adapter, null);
            holder.commentTime = view.findViewById(R.id.comment_time);
            holder.commentContent = view.findViewById(R.id.comment_content);
            holder.imgAvatar = view.findViewById(R.id.home_comment_avatar);
            holder.commentName = view.findViewById(R.id.home_evaluate_name);
            holder.llComment = view.findViewById(R.id.ll_commment);
            holder.commentNum = view.findViewById(R.id.comment_num);
            holder.zanNum = view.findViewById(R.id.evaluate_dianzan);
            holder.rlDianZan = view.findViewById(R.id.rl_dianzan);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Adding "" turns the int into text, so the CharSequence overload of setText is used
        // instead of the one that takes a string resource id.
        holder.zanNum.setText(list.get(position).getZan()+"");
        Glide.with(context).load("http://img-host.example:8082/gridfs/"+list.get(position).getAvatar()).into(holder.imgAvatar);
        holder.commentName.setText(list.get(position).getNickname());
        // createDate is read as milliseconds since the epoch.
        holder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        String content = list.get(position).getContent();
        String decodeStr = null;
        // URLDecoder also turns '+' into a space. Example: "a+b%20c" decodes to "a b c", and
        // "50%off" is first rewritten to "50%25off", which decodes back to "50%off".
        try {
            // escape stray '%' signs so that decoding does not fail
            decodeStr = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If decoding throws, decodeStr stays null and the text view is given null.
            e.printStackTrace();
        }
        holder.commentContent.setText(decodeStr);
        int cmt = list.get(position).getCmt();
        // GONE also frees the space of the reply row when the comment has no replies.
        if(cmt==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.commentNum.setText(cmt+"回复");
        }
        // The position tag lets other code find out which comment a like area belongs to.
        holder.rlDianZan.setTag(Integer.valueOf(position));
        holder.rlDianZan.setOnClickListener(listener);
        return view;
    }

    /**
     * Caches the child views of one inflated row so getView does not search for them again on
     * reuse.
     */
    class ViewHolder {
        private CircleImageView imgAvatar;
        private TextView commentName,commentTime,commentContent,commentNum,zanNum;
        private LinearLayout llComment;
        private RelativeLayout rlDianZan;
    }

    private class MyListener implements View.OnClickListener {
        int mPosition;

        public MyListener(int inPosition) {
            mPosition = inPosition;
        }

        @Override
        public void onClick(View v) {
            // The list is read when the tap happens, so if the list changed since the bind, the
            // comment now at mPosition is used.
            String id = list.get(mPosition).getId();
            int zan = list.get(mPosition).getZan();
            // findViewById on the tapped layout searches that layout and its children, so this
            // finds the like-count view inside the tapped row.
            View viewById = v.findViewById(R.id.evaluate_dianzan);
            activity.dianZanTwo(id,viewById,zan);
        }
    }
}
