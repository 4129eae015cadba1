/*
 * Renders the comments of a circle detail screen. Each row shows the like count, a reply count
 * that is hidden at zero, the formatted creation time, URL-decoded content, the nickname and an
 * avatar loaded with Glide. A tap on the like area goes through MyListener, which hands the
 * comment id, the like-count view and the current count to CirclesDetailActivity.dianZanTwo. The
 * list passed in is kept by reference and replaced or extended in place.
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
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleDeatilAdapter extends BaseAdapter {
    private Context context;
    List<CircleDetailBean.DataBean.ContentBean> list;
    /**
     * The run of spaces between date and time is part of the pattern and appears as-is in the
     * shown text.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd     HH:mm");
    CirclesDetailActivity Mactivity;

    public CircleDeatilAdapter(Context context, List<CircleDetailBean.DataBean.ContentBean> objects, CirclesDetailActivity mactivity) {
        this.context = context;
        this.list = objects;
        Mactivity = mactivity;
    }

    public void setDataList(List<CircleDetailBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<CircleDetailBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<CircleDetailBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CircleDetailBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new listener is built on every bind, so it holds the current position even when the
        // row view is recycled.
        MyListener myListener = new MyListener(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_commnuity_circle_detail_adapter, null);
            holder.commentTime = convertView.findViewById(R.id.comment_time);
            holder.commentContent = convertView.findViewById(R.id.comment_content);
            holder.imgAvatar = convertView.findViewById(R.id.home_comment_avatar);
            holder.commentName = convertView.findViewById(R.id.home_title_content);
            holder.llComment = convertView.findViewById(R.id.ll_commment);
            holder.commentNum = convertView.findViewById(R.id.comment_num);
            holder.zanNum = convertView.findViewById(R.id.dianzan_num);
            holder.rlDianZan = convertView.findViewById(R.id.rl_dianzan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.zanNum.setText(list.get(position).getZan() + "");

        int cmt = list.get(position).getCmt();
        // Zero replies hides the reply block; any other count shows it with the 回复 suffix, e.g. 3
        // gives "3回复".
        if (cmt == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.commentNum.setText(cmt + "回复");
        }

        // new Date reads getCreateDate as milliseconds since the epoch.
        holder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));

        String content = list.get(position).getContent();
        // If decode throws, decoded stays null and that null is what gets set on the content view.
        String decoded = null;

        // Lone percent signs are turned into %25 so URLDecoder does not reject them. For example,
        // "50%off%20x" becomes "50%25off%20x" and decodes to "50%off x"; a '+' in the content also
        // decodes to a space.
        try {
            // escape stray '%' that are not followed by two hex digits before decoding
            decoded = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.commentContent.setText(decoded);

        holder.commentName.setText(list.get(position).getNickname());
        // The avatar value is appended to a fixed base address to form the image request.
        Glide.with(context).load("http://api.example:8082/gridfs/" + list.get(position).getAvatar()).into(holder.imgAvatar);
        holder.rlDianZan.setTag(position);
        holder.rlDianZan.setOnClickListener(myListener);

        return convertView;
    }

    class ViewHolder {
        private TextView commentName;
        private TextView commentContent;
        protected LinearLayout llComment;


        private TextView commentNum;
        private TextView commentTime;
        private RelativeLayout rlDianZan;
        private TextView zanNum;
        private CircleImageView imgAvatar;
        private LinearLayout llDetailComment;
    }

    private class MyListener implements View.OnClickListener {

        int mPosition;

        public MyListener(int pPosition) {
            mPosition = pPosition;
        }


        @Override
        public void onClick(View v) {
            // Reads the bean at click time, using the position captured when the row was bound.
            String id = list.get(mPosition).getId();
            int zan = list.get(mPosition).getZan();
            // The count TextView is looked up under the clicked view and handed to the activity
            // with the comment id and the current count.
            View view = v.findViewById(R.id.dianzan_num);
            Mactivity.dianZanTwo(id, view, zan);


        }
    }

}
