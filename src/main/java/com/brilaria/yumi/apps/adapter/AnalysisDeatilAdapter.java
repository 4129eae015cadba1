/*
 * Renders the comments on an analysis detail screen, one row each with avatar, nickname, time,
 * decoded text, reply count and like count. The list passed in is kept and changed by setDataList,
 * addDataList and clear, each of which then refreshes the views. Row views are recycled through a
 * ViewHolder stored as the view's tag. Tapping a row's like area sends that comment's id, its
 * current like count and the like-count view to AnalysisDetailActivity.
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
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.bean.HomeAnalysisCommentBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnalysisDeatilAdapter extends BaseAdapter {

    List<HomeAnalysisCommentBean.DataBean.ContentBean> list;
    private Context context;
    private AnalysisDetailActivity activity;
    /**
     * Formats a timestamp as the date, then three spaces, then the 24-hour time in hours and
     * minutes.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
    private onItemDeleteListener mOnItemDeleteListener;

    public AnalysisDeatilAdapter(Context context, List<HomeAnalysisCommentBean.DataBean.ContentBean> list, AnalysisDetailActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Replaces all rows with the given ones, while addDataList keeps the current rows and appends
     * after them.
     */
    public void setDataList(List<HomeAnalysisCommentBean.DataBean.ContentBean> dataList) {
        list.clear();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<HomeAnalysisCommentBean.DataBean.ContentBean> dataList) {
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * A null list is skipped here, although getCount and the data methods still expect a non-null
     * list.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public List<HomeAnalysisCommentBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeAnalysisCommentBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new listener is built on every call, so it carries this call's position even when the
        // row view is reused.
        MyListener myListener = new MyListener(i);
        // The first time a row view is created, its child views are looked up once and cached in a
        // holder set as the tag; reused views read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_home_analysis_detail_adapter, null);

            holder.commentTime = convertView.findViewById(R.id.comment_time);
            holder.commentContent = convertView.findViewById(R.id.comment_content);
            holder.imgAvatar = convertView.findViewById(R.id.home_comment_avatar);
            holder.commentName = convertView.findViewById(R.id.home_analysis_detail_name);
            holder.llDetialComment = convertView.findViewById(R.id.ll_analysis_comment);
            holder.llComment = convertView.findViewById(R.id.ll_commment);
            holder.commentNum = convertView.findViewById(R.id.comment_num);
            holder.zanNum = convertView.findViewById(R.id.analysis_dianzan);
            holder.rlDianZan = convertView.findViewById(R.id.rl_dianzan);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing an empty string turns the int like count into text. Passing an int to setText
        // would be read as a string resource id instead.
        holder.zanNum.setText("" + list.get(i).getZan());

        //用户头像
        Glide.with(context).load("http://api.example:8082/gridfs/" + list.get(i).getAvatar()).into(holder.imgAvatar);
        holder.commentName.setText(list.get(i).getNickname());
        // The creation date is in epoch milliseconds, as Date expects.
        long createDate = list.get(i).getCreateDate();
        holder.commentTime.setText(sdf.format(new Date(createDate)));
        String content = list.get(i).getContent();
        String contents = null;
        try {
            // The regex turns every percent sign not followed by two hex digits into "%25", so a
            // lone percent sign survives decoding instead of making URLDecoder throw. For example,
            // "50%off" becomes "50%25off" and decodes to "50%off", while "%41" is kept and decodes
            // to "A". If the charset were unsupported, contents would stay null and the row would
            // show no text.
            contents = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.commentContent.setText(contents);
        int commentNum = list.get(i).getCmt();
        // With zero replies the reply block is hidden; otherwise the count is shown followed by
        // the reply label, so 3 gives "3回复".
        if (commentNum == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.commentNum.setText(commentNum + "回复");
        }

        // The position is also stored as the tag of the like area, but the click handler uses the
        // position held by MyListener.
        holder.rlDianZan.setTag(i);
        holder.rlDianZan.setOnClickListener(myListener);

        return convertView;
    }

    class ViewHolder {
        private TextView commentName;
        private TextView commentTime;
        private TextView commentContent;
        private TextView commentNum;
        private TextView zanNum;
        private CircleImageView imgAvatar;
        private LinearLayout llDetialComment;
        private LinearLayout llComment;
        private RelativeLayout rlDianZan;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    private class MyListener implements View.OnClickListener {
        int mPosition;

        public MyListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The id and like count are read from the list when the tap happens, so they reflect
            // the list's state at that moment.
            String id = list.get(mPosition).getId();
            int zan = list.get(mPosition).getZan();
            // The like-count view is looked up inside the tapped area so the activity can update
            // that row's number directly.
            View view = v.findViewById(R.id.analysis_dianzan);
            activity.dianZanTwo(id, view, zan);
        }
    }

}
