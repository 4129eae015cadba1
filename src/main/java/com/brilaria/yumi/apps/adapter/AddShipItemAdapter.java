/*
 * Backs a list in ShippingNoticeActivity in which each row stands for one batch: a group of file
 * records, usually a stamped notice image plus a document. getView inflates a new row and reads
 * each record's file_type, state, updateUser, is_last and processor. It compares them with the
 * stored token and with the partA and partB values to decide which panels the row shows. While
 * doing so it writes a canUpdate flag back onto the image records, and the picture viewer later
 * receives that flag. Row clicks either call back into the activity (submitData, showAvatarDialog,
 * addWord, deleteAll) or start LookWordFileActivity with the record's fields as extras.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.LookWordFileActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ShippingNoticeActivity;
import com.brilaria.yumi.apps.bean.ShipListBean;
import com.brilaria.yumi.apps.bean.ShipListChangeBeans;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a generic click listener that reports an Integer position read from the clicked
 * view's tag to an optional OnClickItemListener.
 */
public class AddShipItemAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Outer list has one entry per row and each inner list holds the file records of one batch;
     * this is the caller's own list object, so updateRes and addDataList change the caller's list
     * as well.
     */
    private List<List<ShipListChangeBeans.AllBean>> data;
    List<ShipListBean.DataBean.ContentBean> list;
    /**
     * partA and partB are compared with token to tell which party the current user is; equals is
     * called on them, so they must be non-null whenever an image record whose state is not "0" and
     * whose updateUser differs from token is rendered.
     */
    private String partA;
    private String partB;
    private ShippingNoticeActivity activity;
    private String token;
    public AddShipItemAdapter(Context context, List<List<ShipListChangeBeans.AllBean>> data, ShippingNoticeActivity activity, String partA,String partB) {
        // The token comes from shared preferences under the XHTRADEID key and is read once at
        // construction, so a later change to that preference is not seen by this adapter instance.
        token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        this.context = context;
        this.activity=activity;
        this.data = data;
        this.partA=partA;
        this.partB=partB;
    }

    /**
     * Holds the views looked up from one inflated row; the click handlers created in getView
     * capture the holder so they can toggle panels of their own row.
     */
    class ViewHolder {
        LinearLayout llLoad;
        LinearLayout addShipPic;
        LinearLayout addShipWord;
        LinearLayout showShipPic;
        LinearLayout showShipWord;
        LinearLayout llMenu;
        LinearLayout llLookPic;
        LinearLayout llOnlyUpdatePic;
        LinearLayout llItem;
        TextView tvUpdatePic;
        TextView tvUpdateWord;
        TextView tvDeleteAll;
        TextView tvWordName;
        ImageView ivShowPic;
        ImageView ivShowAddPic;
        TextView tvName;
    }

    private OnClickItemListener listener;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }
    public List<ShipListBean.DataBean.ContentBean> getList() {
        return list;
    }
    /**
     * A null response is ignored and leaves the rows unchanged. Otherwise the rows are replaced,
     * so response must be a different list object from data: clearing data first would empty a
     * shared list before addAll copies it, leaving no rows.
     */
    public void updateRes(List<List<ShipListChangeBeans.AllBean>> response) {
        if(response != null) {
            data.clear();
            this.data.addAll(response);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends without a null check, so a null argument makes addAll throw a NullPointerException;
     * rows already present keep their positions.
     */
    public void addDataList(List<List<ShipListChangeBeans.AllBean>> objects) {
        data.addAll(objects);
        notifyDataSetChanged();
    }
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so each bind creates
        // new views and new listeners and no state carries over from a recycled row.
        View view = View.inflate(context, R.layout.add_ship_item, null);
        final ViewHolder finalHolder = new ViewHolder();
        finalHolder.llLoad = (LinearLayout) view.findViewById(R.id.ll_load);
        finalHolder.addShipPic = (LinearLayout) view.findViewById(R.id.ll_add_ship_pic);
        finalHolder.addShipWord = (LinearLayout) view.findViewById(R.id.ll_add_ship_word);
        finalHolder.showShipPic = (LinearLayout) view.findViewById(R.id.ll_show_ship_pic);
        finalHolder.showShipWord = (LinearLayout) view.findViewById(R.id.ll_show_ship_word);
        finalHolder.llMenu = (LinearLayout) view.findViewById(R.id.ll_menu);
        finalHolder.ivShowPic = (ImageView) view.findViewById(R.id.iv_show);
        finalHolder.tvUpdatePic = (TextView) view.findViewById(R.id.tv_update_pic);
        finalHolder.tvUpdateWord = (TextView) view.findViewById(R.id.tv_update_word);
        finalHolder.tvDeleteAll = (TextView) view.findViewById(R.id.tv_delete_all);
        finalHolder.llLookPic = (LinearLayout) view.findViewById(R.id.ll_look_pic);
        finalHolder.llOnlyUpdatePic = (LinearLayout) view.findViewById(R.id.ll_only_update_pic);
        finalHolder.llItem=(LinearLayout)view.findViewById(R.id.ll_item);
        finalHolder.ivShowAddPic=(ImageView)view.findViewById(R.id.iv_show_add_pic) ;
        finalHolder.tvWordName=(TextView)view.findViewById(R.id.tv_word_name);
        finalHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        view.setTag(finalHolder);

        // Two records in a batch means both image and document exist, so both show panels are
        // visible and both add panels and the load button are hidden before the per-record rules
        // run.
        if(data.get(position).size()==2){
            finalHolder.llItem.setVisibility(View.VISIBLE);
            finalHolder.showShipPic.setVisibility(View.VISIBLE);
            finalHolder.showShipWord.setVisibility(View.VISIBLE);
            finalHolder.addShipPic.setVisibility(View.GONE);
            finalHolder.addShipWord.setVisibility(View.GONE);
            finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
            finalHolder.llLoad.setVisibility(View.GONE);
            // Every image record in the batch is processed here with no early exit, so if both
            // records were images, the settings from the later one are the ones left on screen.
            for (int i = 0; i < data.get(position).size(); i++) {
                // A record counts as an image when its MIME-style file_type contains "image/", for
                // example "image/jpeg"; document records fall through without changing the row.
                if(data.get(position).get(i).getFile_type().contains("image/")){
                    // State "0" leaves only the look button and the thumbnail; no canUpdate is
                    // written in this case, so the bean keeps whatever value it already had.
                    if(data.get(position).get(i).getState().equals("0")){
                        finalHolder.llLookPic.setVisibility(View.VISIBLE);
                        // The thumbnail URL is the file server's gridfs path followed by the
                        // record's getMongoId value.
                        Glide.with(context).load("http://files.example:8085/gridfs/"+data.get(position).get(i).getMongoId()).into(finalHolder.ivShowPic);
                    }else {
                        Glide.with(context).load("http://files.example:8085/gridfs/"+data.get(position).get(i).getMongoId()).into(finalHolder.ivShowPic);
                        finalHolder.llLookPic.setVisibility(View.GONE);
                        // The current user matches the record's last updater; with is_last "1" the
                        // row offers only the single update action, and with any other is_last
                        // value the else branch below sets canUpdate "0" and shows the full menu.
                        if(data.get(position).get(i).getUpdateUser().equals(token)){
                            if(data.get(position).get(i).getIs_last().equals("1")){
                                finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                finalHolder.llMenu.setVisibility(View.GONE);
                                finalHolder.llLookPic.setVisibility(View.GONE);
                                // Processor "3" picks the change label and canUpdate "1"; any
                                // other processor picks the upload label and canUpdate "2".
                                // Example: state "1", updateUser equal to token, is_last "1",
                                // processor "3" gives llOnlyUpdatePic visible, llMenu gone and
                                // canUpdate "1".
                                if(data.get(position).get(i).getProcessor().equals("3")) {
                                    finalHolder.tvName.setText("更改盖章装船通知单图片");
                                    data.get(position).get(i).setCanUpdate("1");
                                }else {
                                    data.get(position).get(i).setCanUpdate("2");
                                    finalHolder.tvName.setText("上传盖章装船通知单图片");
                                }
                            }else if(!data.get(position).get(i).getUpdateUser().equals(token)){
                                finalHolder.llLookPic.setVisibility(View.GONE);
                                finalHolder.llMenu.setVisibility(View.GONE);
                                finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                if(data.get(position).get(i).getProcessor().equals("3")) {
                                    finalHolder.tvName.setText("更改盖章装船通知单图片");
                                    data.get(position).get(i).setCanUpdate("1");
                                }else {
                                    finalHolder.tvName.setText("上传盖章装船通知单图片");
                                    data.get(position).get(i).setCanUpdate("2");
                                }
                            }else{
                                data.get(position).get(i).setCanUpdate("0");
                                finalHolder.llMenu.setVisibility(View.VISIBLE);
                                finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                                finalHolder.llLookPic.setVisibility(View.GONE);
                            }
                        }else {
                            // Reached when someone other than the current user last updated the
                            // record. The partA user gets the update action only when processor is
                            // "2", in which case canUpdate ends as "2"; for any other processor
                            // only the look button is shown.
                            if(partA.equals(token)){
                                if(data.get(position).get(i).getProcessor().equals("2")) {
                                    if(data.get(position).get(i).getProcessor().equals("3")) {
                                        finalHolder.tvName.setText("更改盖章装船通知单图片");
                                        data.get(position).get(i).setCanUpdate("1");
                                    }else {
                                        data.get(position).get(i).setCanUpdate("2");
                                        finalHolder.tvName.setText("上传盖章装船通知单图片");
                                    }
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                    finalHolder.llLookPic.setVisibility(View.GONE);
                                }else {
                                    finalHolder.llLookPic.setVisibility(View.VISIBLE);
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                                }
                            }

                            // This check runs after the partA check rather than as an else, so if
                            // token equals both partA and partB, the visibility set here overrides
                            // the one set above. The partB user gets the update action only when
                            // processor is "1"; it sets canUpdate but does not change the tvName
                            // label.
                            if(partB.equals(token)){
                                if(data.get(position).get(i).getProcessor().equals("1")) {
                                    if(data.get(position).get(i).getProcessor().equals("3")) {
                                        data.get(position).get(i).setCanUpdate("1");
                                    }else {
                                        data.get(position).get(i).setCanUpdate("2");
                                    }
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                    finalHolder.llLookPic.setVisibility(View.GONE);
                                }else {
                                    finalHolder.llLookPic.setVisibility(View.VISIBLE);
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }else if (data.get(position).size() > 2) {
            finalHolder.llItem.setVisibility(View.VISIBLE);
            finalHolder.showShipPic.setVisibility(View.VISIBLE);
            finalHolder.showShipWord.setVisibility(View.VISIBLE);
            finalHolder.addShipPic.setVisibility(View.GONE);
            finalHolder.addShipWord.setVisibility(View.GONE);
            finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
            finalHolder.llLoad.setVisibility(View.GONE);
            for (int i = 0; i < data.get(position).size(); i++) {
                if(data.get(position).get(i).getFile_type().contains("image/")){
                    // As in the two-record branch, state "0" shows only the look button and loads
                    // the thumbnail right away.
                    if(data.get(position).get(i).getState().equals("0")){
                        finalHolder.llLookPic.setVisibility(View.VISIBLE);
                        Glide.with(context).load("http://files.example:8085/gridfs/"+data.get(position).get(i).getMongoId()).into(finalHolder.ivShowPic);
                    }else {
                        finalHolder.llLookPic.setVisibility(View.GONE);
                        if(data.get(position).get(i).getUpdateUser().equals(token)){
                            // Unlike the two-record branch, this is_last "1" path sets canUpdate
                            // but leaves tvName with whatever text the layout gives it.
                            if(data.get(position).get(i).getIs_last().equals("1")){
                                finalHolder.llLookPic.setVisibility(View.GONE);
                                finalHolder.llMenu.setVisibility(View.GONE);
                                finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                if(data.get(position).get(i).getProcessor().equals("3")) {
                                    data.get(position).get(i).setCanUpdate("1");
                                }else {
                                    data.get(position).get(i).setCanUpdate("2");
                                }
                            }else if(!data.get(position).get(i).getUpdateUser().equals(token)){
                                finalHolder.llLookPic.setVisibility(View.GONE);
                                finalHolder.llMenu.setVisibility(View.GONE);
                                finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                if(data.get(position).get(i).getProcessor().equals("3")) {
                                    finalHolder.tvName.setText("更改盖章装船通知单图片");
                                    data.get(position).get(i).setCanUpdate("1");
                                }else {
                                    finalHolder.tvName.setText("上传盖章装船通知单图片");
                                    data.get(position).get(i).setCanUpdate("2");
                                }
                            }else{
                                data.get(position).get(i).setCanUpdate("0");
                                finalHolder.llMenu.setVisibility(View.VISIBLE);
                                finalHolder.llLookPic.setVisibility(View.GONE);
                                finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                            }
                        }else {
                            // The same party rules as the two-record branch apply: partA acts on
                            // processor "2" and partB on processor "1", and the partB block runs
                            // last.
                            if(partA.equals(token)){
                                if(data.get(position).get(i).getProcessor().equals("2")) {
                                    if(data.get(position).get(i).getProcessor().equals("3")) {
                                        data.get(position).get(i).setCanUpdate("1");
                                    }else {
                                        data.get(position).get(i).setCanUpdate("2");
                                    }
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                    finalHolder.llLookPic.setVisibility(View.GONE);
                                }else {
                                    finalHolder.llLookPic.setVisibility(View.VISIBLE);
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                                }
                            }

                            if(partB.equals(token)){
                                if(data.get(position).get(i).getProcessor().equals("1")) {
                                    if(data.get(position).get(i).getProcessor().equals("3")) {
                                        data.get(position).get(i).setCanUpdate("1");
                                    }else {
                                        data.get(position).get(i).setCanUpdate("2");
                                    }
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.VISIBLE);
                                    finalHolder.llLookPic.setVisibility(View.GONE);
                                }else {
                                    finalHolder.llLookPic.setVisibility(View.VISIBLE);
                                    finalHolder.llMenu.setVisibility(View.GONE);
                                    finalHolder.llOnlyUpdatePic.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Loads the thumbnail for the image record whatever role branch was taken
                        // above.
                        Glide.with(context).load("http://files.example:8085/gridfs/" + data.get(position).get(i).getMongoId()).into(finalHolder.ivShowPic);
                    }
                    // Stops at the first image record, so later images in the batch never affect
                    // the row.
                    break;
                }
            }
        }else if(data.get(position).size()==0){
            finalHolder.llItem.setVisibility(View.GONE);
        }else{
            finalHolder.llItem.setVisibility(View.VISIBLE);
        }
        // The handlers read data when the click happens, not when the row was bound, so position
        // indexes the list as it is at click time.
        finalHolder.llLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the batch of the first record as an int; the row must be non-empty and
                // the batch numeric, otherwise get(0) or parseInt throws.
                int batch = Integer.parseInt(data.get(position).get(0).getBatch());
                activity.submitData(batch);
            }
        });

        finalHolder.addShipPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "2" with an empty id asks the activity to add a new picture and show it in
                // ivShowAddPic, passing the list position.
                activity.showAvatarDialog(finalHolder.addShipPic, finalHolder.showShipPic, finalHolder.ivShowAddPic, position, "2","");
            }
        });

        finalHolder.addShipWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addWord is only called when the storage permission check returns true; otherwise
                // the click does nothing.
                if(WindowPermissionCheck.WriteExternalStoragePermission(activity)){
                activity.addWord(position, "2", "",finalHolder.tvWordName);
                }
            }
        });

        // Replaces the first image record: its id and mode "1" go to the activity, and the show
        // panel is made visible before the dialog opens so the new image can appear in ivShowPic.
        finalHolder.tvUpdatePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if(data.get(position).get(i).getFile_type().contains("image/")) {
                        String noId = data.get(position).get(i).getId();
                        finalHolder.addShipPic.setVisibility(View.GONE);
                        finalHolder.showShipPic.setVisibility(View.VISIBLE);
                        activity.showAvatarDialog(finalHolder.addShipPic, finalHolder.showShipPic, finalHolder.ivShowPic, position, "1",noId);
                        break;
                    }
                }
            }
        });

        // Replaces the first record whose file_type lacks "image/", passing mode "1" and its id; a
        // batch with no such record does nothing.
        finalHolder.tvUpdateWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if (!data.get(position).get(i).getFile_type().contains("image/")) {
                        String noId = data.get(position).get(i).getId();
                        activity.addWord(position, "1", noId,finalHolder.tvWordName);
                        break;
                    }
                }
            }
        });

        finalHolder.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Deletes by the id of the first record in the batch, so which record's id is
                    // sent depends on the order the list was built in; an empty batch throws on
                    // get(0).
                    activity.deleteAll(data.get(position).get(0).getId());

            }
        });

        // Opens the first image record in the viewer as type "2". The isupdate extra is the
        // canUpdate value written during getView, so it reflects the role rules from the last bind
        // of this row.
        finalHolder.showShipPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if(data.get(position).get(i).getFile_type().contains("image/")){
                        Intent intent=new Intent(context,LookWordFileActivity.class);
                        intent.putExtra("id",data.get(position).get(i).getMongoId());
                        intent.putExtra("type","2");
                        intent.putExtra("state",data.get(position).get(i).getState());
                        intent.putExtra("name",data.get(position).get(i).getName());
                        intent.putExtra("isupdate",data.get(position).get(i).getCanUpdate());
                        intent.putExtra("batch",data.get(position).get(i).getBatch());
                        intent.putExtra("noid",data.get(position).get(i).getId());
                        intent.putExtra("contract_id",String.valueOf(data.get(position).get(i).getContract_id()));
                        // The viewer receives a single-entry id list holding just this record's
                        // getMongoId value.
                        List<String> strings = new ArrayList<>();
                        strings.add(data.get(position).get(i).getMongoId());
                        intent.putStringArrayListExtra("list", (ArrayList<String>) strings);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        });
        // Opens the first non-image record as type "1" with only id, state and name; without a
        // document record the loop ends and nothing opens.
        finalHolder.showShipWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if(data.get(position).get(i).getFile_type().contains("image/")){
                        continue;
                    }else {
                        Intent intent=new Intent(context,LookWordFileActivity.class);
                        intent.putExtra("id",data.get(position).get(i).getMongoId());
                        intent.putExtra("type","1");
                        intent.putExtra("state",data.get(position).get(i).getState());
                        intent.putExtra("name",data.get(position).get(i).getName());
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        });

        // Same as showShipPic but without the isupdate extra.
        finalHolder.llLookPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if(data.get(position).get(i).getFile_type().contains("image/")){
                        Intent intent=new Intent(context,LookWordFileActivity.class);
                        intent.putExtra("id",data.get(position).get(i).getMongoId());
                        intent.putExtra("type","2");
                        intent.putExtra("state",data.get(position).get(i).getState());
                        intent.putExtra("name",data.get(position).get(i).getName());
                        intent.putExtra("noid",data.get(position).get(i).getId());
                        intent.putExtra("contract_id",String.valueOf(data.get(position).get(i).getContract_id()));
                        intent.putExtra("batch",data.get(position).get(i).getBatch());
                        List<String> strings = new ArrayList<>();
                        strings.add(data.get(position).get(i).getMongoId());
                        intent.putStringArrayListExtra("list", (ArrayList<String>) strings);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        });

        // Opens the replace dialog in mode "1" for the first image record, passing its id.
        finalHolder.llOnlyUpdatePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    if(data.get(position).get(i).getFile_type().contains("image/")){
                        String noId = data.get(position).get(i).getId();
                        finalHolder.addShipPic.setVisibility(View.GONE);
                        finalHolder.showShipPic.setVisibility(View.VISIBLE);
                        // the batch number is passed where the other handlers pass the list position
                        int position1=Integer.parseInt(data.get(position).get(i).getBatch());
                        activity.showAvatarDialog(finalHolder.addShipPic, finalHolder.showShipPic, finalHolder.ivShowPic, position1, "1",noId);
                        break;
                    }
                }
            }
        });
        return view;
    }

    /**
     * Callback used by onClick to report a row position to the owner.
     */
    public interface OnClickItemListener {
        void onOnclickItem(int position);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer; any other tag type throws ClassCastException.
        // A null tag unboxes to a NullPointerException when a listener is set, and nothing happens
        // when no listener is set.
        Integer tag = (Integer) v.getTag();
        if (listener != null) {
            listener.onOnclickItem(tag);
        }
    }

    @Override
    public int getCount() {
        // Counts every batch, including empty ones that getView hides.
        return data.size();
    }

    @Override
    public List<ShipListChangeBeans.AllBean> getItem(int position) {
        // Returns the live inner list, so changes made to it by the caller affect what the row
        // shows on the next bind.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, so it does not stay with a batch after updateRes or a
        // reorder.
        return position;
    }
}
