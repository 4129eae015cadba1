/*
 * Feeds a ListView with comments on a circle post, one per ContentBean, using the classic holder
 * pattern in which each row view caches its child views in a ViewHolder stored as its tag. Each
 * bind formats the creation time, URL-decodes the comment text, loads the avatar with Glide from a
 * gridfs address, and shows the like count and, when there are any, the number of replies. Tapping
 * the like area hands the comment id, current like count and count view to
 * MeCirclesDetailActivity.dianZanTwo.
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
import com.brilaria.yumi.apps.activity.commnuity.MeCirclesDetailActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.zhiying.yumi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HisCircleDeatilAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, shared by reference; setDataList and addDataList change it in place.
     */
    List<CircleDetailBean.DataBean.ContentBean> list;
    //定义日期转换格式 yyyy-MM-dd   HH:mm
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");

    /**
     * Receives like clicks through dianZanTwo.
     */
    MeCirclesDetailActivity activity;

    public HisCircleDeatilAdapter(Context _context, List<CircleDetailBean.DataBean.ContentBean> _list, MeCirclesDetailActivity activity) {
        this.context = _context;
        this.list = _list;
        this.activity = activity;

    }

    /**
     * Clears then refills; the argument must not be the list this adapter already holds, or clear
     * would empty it before the copy.
     */
    public void setDataList(List<CircleDetailBean.DataBean.ContentBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<CircleDetailBean.DataBean.ContentBean> data) {
        this.list.addAll(data);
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh listener per bind carries this call's position to the like button.
        MyListener myListener=new MyListener(position);

        // Same object as list.get(position), used below to read the content.
        CircleDetailBean.DataBean.ContentBean bean = getItem(position);
        //优化ListView
        if (convertView == null) {
            //打气筒  item布局
            viewHolder = new ViewHolder();
            // The lookups below run once per new row view; reused rows take them from the tag.
            convertView = View.inflate(context, R.layout.activity_commnuity_his_circle_detail_adapter, null);
            viewHolder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            viewHolder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            viewHolder.imgAvatar = (CircleImageView) convertView.findViewById(R.id.home_comment_avatar);
            viewHolder.commentName = (TextView) convertView.findViewById(R.id.home_title_content);
            viewHolder.meZanNum = (TextView) convertView.findViewById(R.id.me_page_dianzan);
            viewHolder.rlDianZan = (RelativeLayout) convertView.findViewById(R.id.rl_me_page_dianzan);
            viewHolder.llComment = (LinearLayout) convertView.findViewById(R.id.ll_commment);
            viewHolder.commentNum = (TextView) convertView.findViewById(R.id.me_page_comment_num);
            //绑定一个viewHolder的标记
            convertView.setTag(viewHolder); //对convertView设置标记
        } else{
            viewHolder = (ViewHolder) convertView.getTag(); //当convertView不为空的时候，找到绑定的viewHolder,利用convertView的布局加载数据
        }
        //绑定数据操作
        viewHolder.commentTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        // Stays null if decoding throws, and setText(null) then shows an empty comment.
        String readContent = null ;
        try {
            // Any '%' not followed by two hex digits is escaped to "%25" first, because URLDecoder
            // rejects such sequences; e.g. "50% off%20now" becomes "50%25 off%20now" and decodes
            // to "50% off now". URLDecoder also turns '+' into a space, and a null content would
            // throw here.
            readContent = URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.commentContent.setText(readContent);
        viewHolder.commentName.setText(list.get(position).getNickname());
        Glide.with(context).load("http://api.example:8082/gridfs/" + list.get(position).getAvatar()).into(viewHolder.imgAvatar);
        viewHolder.meZanNum.setText(list.get(position).getZan() + "");
        // Zero replies hides the reply row; otherwise it shows the count followed by the word for
        // replies, e.g. 3 shows "3回复".
        int cmt = list.get(position).getCmt();
        if (cmt == 0) {
            viewHolder.llComment.setVisibility(View.GONE);
        } else {
            viewHolder.llComment.setVisibility(View.VISIBLE);
            viewHolder.commentNum.setText(cmt + "回复");
        }
        // The tag records the position on the like button, while the listener set next carries its
        // own copy of it.
        viewHolder.rlDianZan.setTag(position);//设置点赞button的tag
        viewHolder.rlDianZan.setOnClickListener(myListener);

        return convertView;
    }

    /**
     * Keeps the position from bind time, so a click reads whatever item is at that index when it
     * happens.
     */
    private class MyListener  implements View.OnClickListener {
         int mPosition;
        public MyListener(int inPosition){
            mPosition=inPosition;
        }
        @Override
        public void onClick(View v) {
            String commentId = list.get(mPosition).getId();
            int zanNum = list.get(mPosition).getZan();
            // v is the like area the listener is attached to; the count TextView is looked up
            // inside it and passed on, so the activity can update the shown number.
            View meZanNum = v.findViewById(R.id.me_page_dianzan);
            activity.dianZanTwo(commentId,meZanNum,zanNum);

        }
    }

    /**
     * Caches the child views of one row, stored as that row's tag so reused rows skip
     * findViewById.
     */
    static class ViewHolder {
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
