/*
 * Binds the comment entries of a circle post to ListView rows, and reuses inflated rows through a
 * ViewHolder kept in each row's tag. Each row shows the like count, the reply count (hidden when
 * zero), the formatted creation time, the percent-decoded content, the nickname and an avatar
 * loaded with Glide. Tapping the like area passes the entry's id, the like-count view and the
 * current count to the CircleCommentDetail given at construction, which handles the like. The list
 * given to the constructor is kept, and setDataList and addDataList change that same list in
 * place.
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
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleDeatilCommentAdapter extends BaseAdapter {
    List<CircleDetailBean.DataBean.ContentBean> list;
    CircleCommentDetail Mactivity;
    private Context context;

    public CircleDeatilCommentAdapter(Context context, List<CircleDetailBean.DataBean.ContentBean> objects, CircleCommentDetail activity) {
        this.context = context;
        this.list = objects;
        this.Mactivity = activity;
    }

    /**
     * Replaces the contents by clearing and then copying. Passing the adapter's own list (from
     * getList) would empty it before addAll runs and leave no rows.
     */
    public void setDataList(List<CircleDetailBean.DataBean.ContentBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<CircleDetailBean.DataBean.ContentBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public List<CircleDetailBean.DataBean.ContentBean> getList() {
        return list;
    }

    /**
     * Formats the epoch milliseconds from getCreateDate as local date and time with a wide gap
     * between them; for example, 0 ms in a UTC+8 zone gives 1970-01-01, the gap, then 08:00. One
     * instance is shared by every row, and getView runs on the UI thread.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd     HH:mm");

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new listener is built on every call, so the like area always reports the position
        // being bound now, even when the row view was recycled from another position.
        MyListener myListener = new MyListener(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_commnuity_circle_detail_adapter, null);
            viewHolder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            viewHolder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            viewHolder.imgAvatar = (CircleImageView) convertView.findViewById(R.id.home_comment_avatar);
            viewHolder.commentName = (TextView) convertView.findViewById(R.id.home_title_content);
            viewHolder.llComment = (LinearLayout) convertView.findViewById(R.id.ll_commment);
            viewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            viewHolder.zanNum = (TextView) convertView.findViewById(R.id.dianzan_num);
            viewHolder.rlDianZan = (RelativeLayout) convertView.findViewById(R.id.rl_dianzan);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.zanNum.setText(list.get(position).getZan() + "");
        int commentNum = list.get(position).getCmt();
        // Zero replies hides the whole reply block instead of showing a zero count. The else
        // branch must restore visibility because a recycled row may have been hidden.
        if (commentNum == 0) {
            viewHolder.llComment.setVisibility(View.GONE);
        } else {
            viewHolder.llComment.setVisibility(View.VISIBLE);
            viewHolder.commentNum.setText(commentNum + "回复");
        }
        viewHolder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        String str = list.get(position).getContent();

        // escape stray '%' characters so URLDecoder does not reject them
        String content = null;
        try {
            // The regex turns any '%' not followed by two hex digits into '%25', so '50%off'
            // becomes '50%25off' and decodes back to '50%off', while '%41' is kept and decodes to
            // 'A'. URLDecoder also turns '+' into a space.
            content = URLDecoder.decode(str.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.commentContent.setText(content);
        viewHolder.commentName.setText(list.get(position).getNickname());
        Glide.with(context)
                .load("http://api.example:8082/gridfs/" + list.get(position).getAvatar())
                .into(viewHolder.imgAvatar);

        viewHolder.rlDianZan.setTag(position);
        viewHolder.rlDianZan.setOnClickListener(myListener);
        return convertView;
    }


    private class MyListener implements View.OnClickListener {
        int mPosition;

        public MyListener(int pos) {
            mPosition = pos;
        }

        @Override
        public void onClick(View v) {
            // Reads the entry from the live list at the position captured when the row was bound,
            // so the id and count are the ones current at click time.
            String id = list.get(mPosition).getId();
            int zan = list.get(mPosition).getZan();
            // findViewById searches the clicked like area and its children, which yields the count
            // TextView inside it for the activity to update.
            View view = v.findViewById(R.id.dianzan_num);
            //点赞需求
            Mactivity.dianZanThree(id, view, zan);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CircleDetailBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change whenever the list contents shift.
        return position;
    }

    class ViewHolder {
        private TextView commentTime;
        private TextView commentContent;
        private CircleImageView imgAvatar;
        private TextView commentName;
        protected LinearLayout llComment;
        private TextView commentNum;
        private TextView zanNum;

        private RelativeLayout rlDianZan;

        private LinearLayout llDetailComment;

    }
}
