/*
 * Shows supervision records in an expandable list where each inner list is one group. The group
 * header shows the date and creator name of its first record, and each child shows a record's
 * time, optional note and media. Media is either one video thumbnail, which opens
 * PlayVideoActivity when tapped, or a nine-grid of images built from the record's mongoId; both
 * use the same download address followed by the id. Tapping delete hands the record id back to the
 * owning WarehouseSupervisionActivity through tipDialog. The outer list is the caller's object,
 * emptied by clear and refilled by setDataList.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.activity.financingBusiness.WarehouseSupervisionActivity;
import com.brilaria.yumi.apps.bean.SuperAttactSelectBean;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WareSuperListAdapter extends BaseExpandableListAdapter {


    private LayoutInflater mInflater;
    /**
     * The outer list holds the groups and each inner list holds that group's records; headers read
     * element 0, so no inner list may be empty.
     */
    private List<List<SuperAttactSelectBean.AllBean>> list;
    private Context context;
    private WarehouseSupervisionActivity activity;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Child rows show only the time of day, since the header already shows the date; both
     * formatters read createDate as epoch milliseconds.
     */
    private SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm:ss");

    public WareSuperListAdapter(Context context, List<List<SuperAttactSelectBean.AllBean>> datas, WarehouseSupervisionActivity activity) {

        mInflater = LayoutInflater.from(context);
        this.list = datas;
        this.context = context;
        this.activity = activity;
    }

    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Clears before copying, so passing the adapter's own outer list would leave it empty.
     */
    public void setDataList(List<List<SuperAttactSelectBean.AllBean>> datas) {
        this.list.clear();
        this.list.addAll(datas);
        this.notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, which is why ids are reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the header's views in the view tag so recycled headers skip findViewById.
     */
    private class HodlerViewFather {
        TextView tvTime, tvName;
        LinearLayout llItem;
    }

    /**
     * Gives a child row's views the same caching.
     */
    private class HolderView {

        private ImageView ivIconAll, ivIcon;
        private RelativeLayout rlVideo;
        private TextView tvTime, tvDelete, tvNote;
        private LinearLayout llBZ;
        private NineGridTestLayout layout;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        HodlerViewFather hodlerViewFather;
        if (view == null) {
            hodlerViewFather = new HodlerViewFather();
            // Inflating against the parent without attaching lets the row take the parent's layout
            // params; the list adds the row itself.
            view = this.mInflater.inflate(R.layout.suer_time_item, viewGroup, false);
            hodlerViewFather.tvName = view.findViewById(R.id.tv_name);
            hodlerViewFather.tvTime = view.findViewById(R.id.tv_time);
            hodlerViewFather.llItem = view.findViewById(R.id.ll_item);

            view.setTag(hodlerViewFather);
        } else {

            hodlerViewFather = (HodlerViewFather) view.getTag();
        }
        // An empty group throws IndexOutOfBoundsException here.
        hodlerViewFather.tvTime.setText(sdf.format(new Date(list.get(groupPosition).get(0).getCreateDate())));
        hodlerViewFather.tvName.setText(list.get(groupPosition).get(0).getCreateUserName());

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            view = this.mInflater.inflate(R.layout.activity_warehouse_supervision_details, viewGroup, false);
            holderView.ivIconAll = view.findViewById(R.id.iv_icon_all);
            holderView.ivIcon = view.findViewById(R.id.iv_icon);
            holderView.rlVideo = view.findViewById(R.id.rl_video);
            holderView.tvTime = view.findViewById(R.id.tv_time);
            holderView.tvDelete = view.findViewById(R.id.tv_delete);
            holderView.tvNote = view.findViewById(R.id.tv_note);
            holderView.layout = view.findViewById(R.id.layout_nine_grid);
            holderView.llBZ = view.findViewById(R.id.ll_bz);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        holderView.tvTime.setText(sdfs.format(new Date(list.get(groupPosition).get(childPosition).getCreateDate())));

        // Only null hides the note block; an empty note still shows it, with no text.
        if (list.get(groupPosition).get(childPosition).getNote() == null) {
            holderView.llBZ.setVisibility(View.GONE);
        } else {
            holderView.llBZ.setVisibility(View.VISIBLE);
            holderView.tvNote.setText(list.get(groupPosition).get(childPosition).getNote());
        }
        // fileType picks the media. Any value containing "video" shows the video block and hides
        // the grid, any other non-null value shows the image grid, and null hides all three. Each
        // branch sets every visibility because rows are recycled.
        if (list.get(groupPosition).get(childPosition).getFileType() != null) {
            if (list.get(groupPosition).get(childPosition).getFileType().contains("video")) {
                holderView.rlVideo.setVisibility(View.VISIBLE);
                holderView.ivIcon.setVisibility(View.VISIBLE);
                holderView.layout.setVisibility(View.GONE);
                // The whole mongoId is used as one id for the thumbnail, unlike the comma-split
                // image case.
                Glide.with(context).load("http://files.example:8088/gridfs/download/" + list.get(groupPosition).get(childPosition).getMongoId()).into(holderView.ivIconAll);
            } else {
                holderView.rlVideo.setVisibility(View.GONE);
                holderView.ivIcon.setVisibility(View.GONE);
                holderView.layout.setVisibility(View.VISIBLE);
                List<String> urlList = new ArrayList<>();
                // For images, mongoId is a comma-separated list of ids, one download URL per id.
                // For example, "a,b" gives two URLs. A null or empty id hides the grid.
                if(!TextUtils.isEmpty(list.get(groupPosition).get(childPosition).getMongoId())){
                    List<String> mongoIdList = Arrays.asList(list.get(groupPosition).get(childPosition).getMongoId().split(","));
                    for (int j = 0; j < mongoIdList.size(); j++) {
                        urlList.add("http://files.example:8088/gridfs/download/"+mongoIdList.get(j));
                    }
                    holderView.layout.setIsShowAll(false);
                    holderView.layout.setSpacing(5);
                    holderView.layout.setUrlList(urlList);
                } else {
                    holderView.layout.setVisibility(View.GONE);
                }
            }
        } else {
            holderView.rlVideo.setVisibility(View.GONE);
            holderView.ivIcon.setVisibility(View.GONE);
            holderView.layout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so they capture this row's positions rather than
        // those of the row the view showed before.
        holderView.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the record up at click time, so the positions must still be valid then;
                // tipDialog receives the record's id.
                activity.tipDialog(list.get(groupPosition).get(childPosition).getId());
            }
        });
        holderView.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // The player gets the same download address as the thumbnail, under the "url"
                // extra.
                intent.putExtra("url", "http://files.example:8088/gridfs/download/" + list.get(groupPosition).get(childPosition).getMongoId());
                context.startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; the only taps handled are the delete and video listeners.
        return false;
    }


}
