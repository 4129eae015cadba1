/*
 * Supplies a ListView with notice rows built from NoticeBean entries. Each row shows the title,
 * the content, an icon chosen by type, and a month-and-day date. setDataList replaces the held
 * list's contents and addDataList appends to it, and both trigger a redraw; getView then reads
 * that same list by position.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.NoticeBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
    private Context context;
    List<NoticeBean.DataBean.ContentBean> list;
    /**
     * Shows month and day only, with the Chinese 月 and 日 markers; the year is not shown.
     */
    protected SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日");

    public NoticeListAdapter(Context context,List<NoticeBean.DataBean.ContentBean> list) {
        this.context=context;
        this.list =list;
    }
    /**
     * Clears first, then copies in. Passing the list returned by getList therefore leaves it
     * empty, because both names refer to one object.
     */
    public void setDataList(List<NoticeBean.DataBean.ContentBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps existing rows and adds the new ones after them: 15 held plus 5 given leaves 15 + 5 =
     * 20.
     */
    public void addDataList(List<NoticeBean.DataBean.ContentBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public List<NoticeBean.DataBean.ContentBean> getList(){
        return this.list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NoticeBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when one is given; only a fresh row is inflated, and it is
        // inflated without a parent.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_me_notice_adapter, null);
        }
        TextView noticeArticleContent = MyViewHolder.get(convertView, R.id.notice_article_content);
        TextView noticeTitleContent = MyViewHolder.get(convertView, R.id.notice_title_content);
        TextView noticeTime = MyViewHolder.get(convertView, R.id.notice_time);
        ImageView noticeImg = MyViewHolder.get(convertView, R.id.ll_notice_img);

        NoticeBean.DataBean.ContentBean goodsInfo = list.get(position);

        noticeArticleContent.setText(goodsInfo.getContent());
        noticeTitleContent.setText(goodsInfo.getTitle());
        // Types 1, 2 and 3 each pick an icon. Any other type sets no image, so a recycled row
        // keeps the icon it showed before.
        if (list.get(position).getType()==1){
            noticeImg.setImageResource(R.drawable.notice_important);
        }
        else if(list.get(position).getType()==2){
            noticeImg.setImageResource(R.drawable.notice_danger);
        }
        else if(list.get(position).getType()==3){
            noticeImg.setImageResource(R.drawable.notice_system);
        }
        // getCreateDate goes into the Date(long) constructor, so it is read as epoch milliseconds.
        noticeTime.setText(sdf.format(new Date(goodsInfo.getCreateDate())));



        return convertView;
    }



}
