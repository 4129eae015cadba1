/*
 * Backs a list in which each row is one group of uploaded settlement files. getView shows the
 * group's first image entry as a picture and the first non-image entry's name as a text link.
 * While binding the picture it writes a canUpdate flag onto that image entry, worked out from the
 * entry's state, uploader, latest-version flag and processor, compared with the party ids passed
 * in and the trade id read from shared preferences. Tapping the picture or the text opens
 * LookSettlementWordActivity with that entry's ids, and the text path also passes the image
 * entry's canUpdate and state. updateRes swaps the groups in place and redraws.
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
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.LookSettlementWordActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.SettlementActivity;
import com.brilaria.yumi.apps.bean.SettlementBean;
import com.brilaria.yumi.apps.bean.ShipListChangeBeans;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a click listener that turns a view's tag into a position for OnClickItemListener.
 */
public class SettlementAdapter extends BaseAdapter implements View.OnClickListener {

    private OnClickItemListener listener;
    private Context context;
    private SettlementActivity activity;

    List<SettlementBean.DataBean.ContentBean> list;

    /**
     * Each inner list is one row, which is a group of file entries that may mix images and
     * non-image files.
     */
    private List<List<ShipListChangeBeans.AllBean>> data;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    private String partA;
    private String partB;
    private String tradeId;

    public SettlementAdapter(Context context, List<List<ShipListChangeBeans.AllBean>> data, SettlementActivity activity, String partA, String partB) {
        // The trade id is read once here, so every canUpdate decision for the adapter's lifetime
        // uses this value.
        this.tradeId = SharedPreferencesUtil.getinstance(this.context).getString(SharedPreferencesUtil.XHTRADEID);
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.partA = partA;
        this.partB = partB;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public List<SettlementBean.DataBean.ContentBean> getList() {
        return list;
    }

    /**
     * A null argument is ignored. The list given to the constructor is cleared and refilled, not
     * replaced, so the caller's reference sees the change. Passing that same list instance leaves
     * it empty, because clear runs before addAll.
     */
    public void updateRes(List<List<ShipListChangeBeans.AllBean>> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so nothing shown
        // for an earlier row carries over.
        View conView = View.inflate(context, R.layout.settlement_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ItemWord = (LinearLayout) conView.findViewById(R.id.ll_settle);
        viewHolder.ItemPic = (LinearLayout) conView.findViewById(R.id.item_pic);
        viewHolder.ivPic = (ImageView) conView.findViewById(R.id.iv_pic);
        viewHolder.tvWord = (TextView) conView.findViewById(R.id.tv_word);
        viewHolder.llLookWord = (LinearLayout) conView.findViewById(R.id.ll_look_word);
        conView.setTag(viewHolder);

        //判断收货单是图片还是文件
        for (int i = 0; i < data.get(position).size(); i++) {
            String contentType = data.get(position).get(i).getFile_type();
            if (contentType.contains("image/")) {
                viewHolder.ItemPic.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://files.example:8085/gridfs/" + data.get(position).get(i).getMongoId()).into(viewHolder.ivPic);

                //判断是否可修改
                if (data.get(position).get(i).getState().equals("0")) {
                    data.get(position).get(i).setCanUpdate("0");
                } else {
                    if (data.get(position).get(i).getUpdateUser().equals(tradeId)) {//本人上传的
                        if (data.get(position).get(i).getIs_last().equals("1")) {//是最新版
                            if (data.get(position).get(i).getProcessor().equals("3")) {
                                data.get(position).get(i).setCanUpdate("1");
                            } else {
                                data.get(position).get(i).setCanUpdate("2");
                            }
                        } else {
                            if (data.get(position).get(i).getUpdateUser().equals(tradeId)) {//自己上传的
                                if (data.get(position).get(i).getProcessor().equals("3")) {
                                    data.get(position).get(i).setCanUpdate("1");
                                } else {
                                    data.get(position).get(i).setCanUpdate("2");
                                }
                            } else {
                                data.get(position).get(i).setCanUpdate("0");
                            }
                        }
                    } else {//别人上传的
                        // For someone else's upload, partA gets "1" only when processor is "2",
                        // otherwise "0". partB gets "1" only when processor is "1". If the trade id
                        // matches both, the partB check runs last and wins. If it matches neither,
                        // canUpdate keeps its previous value.
                        if (partA.equals(tradeId)) {//A自己
                            if (data.get(position).get(i).getProcessor().equals("2")) {
                                if (data.get(position).get(i).getProcessor().equals("3")) {
                                    data.get(position).get(i).setCanUpdate("1");
                                } else {
                                    if (data.get(position).get(i).getProcessor().equals("2")) {
                                        data.get(position).get(i).setCanUpdate("1");
                                    } else {
                                        data.get(position).get(i).setCanUpdate("2");
                                    }
                                }
                            } else {
                                data.get(position).get(i).setCanUpdate("0");
                            }
                        }
                        if (partB.equals(tradeId)) {//B自己
                            if (data.get(position).get(i).getProcessor().equals("1")) {
                                if (data.get(position).get(i).getProcessor().equals("3")) {
                                    data.get(position).get(i).setCanUpdate("1");
                                } else {
                                    if (data.get(position).get(i).getProcessor().equals("1")) {
                                        data.get(position).get(i).setCanUpdate("1");
                                    } else {
                                        data.get(position).get(i).setCanUpdate("2");
                                    }
                                }
                            } else {
                                data.get(position).get(i).setCanUpdate("0");
                            }
                        }
                    }
                }

                break;
            }
        }
        // The text row shows the name of the first non-image entry, so a group with only images
        // keeps its text row as the layout sets it.
        for (int i = 0; i < data.get(position).size(); i++) {
            String contentType = data.get(position).get(i).getFile_type();
            if (!contentType.contains("image/")) {
                viewHolder.tvWord.setText(data.get(position).get(i).getName());
                viewHolder.ItemWord.setVisibility(View.VISIBLE);
                break;
            }
        }
        // On a tap the group is searched again for its first image, so the activity gets the same
        // entry that was drawn, plus the canUpdate value set during binding.
        viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    String contentType = data.get(position).get(i).getFile_type();
                    if (contentType.contains("image/")) {
                        List<String> list = new ArrayList<>();
                        list.add(data.get(position).get(i).getMongoId());
                        Intent intent = new Intent(context, LookSettlementWordActivity.class);
                        String con_id = String.valueOf(data.get(position).get(i).getContract_id());
                        // The cast holds because the list was created as an ArrayList just above.
                        intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                        intent.putExtra("type", "pic");
                        intent.putExtra("moid", data.get(position).get(i).getMongoId());
                        intent.putExtra("name", data.get(position).get(i).getName());
                        intent.putExtra("state", data.get(position).get(i).getState());
                        intent.putExtra("id", data.get(position).get(i).getId());
                        intent.putExtra("batch", data.get(position).get(i).getBatch());
                        intent.putExtra("conid", con_id);
                        intent.putExtra("canupdate", data.get(position).get(i).getCanUpdate());
                        context.startActivity(intent);
                        break;
                    }
                }

            }
        });
        // Opens the viewer in "word" mode for the first non-image entry. If no such entry exists,
        // nothing starts.
        viewHolder.llLookWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < data.get(position).size(); i++) {
                    String contentType = data.get(position).get(i).getFile_type();
                    if (!contentType.contains("image/")) {
                        String con_id = String.valueOf(data.get(position).get(i).getContract_id());
                        Intent intent = new Intent(context, LookSettlementWordActivity.class);
                        intent.putExtra("conid", con_id);
                        intent.putExtra("moid", data.get(position).get(i).getMongoId());
                        intent.putExtra("id", data.get(position).get(i).getId());
                        intent.putExtra("batch", data.get(position).get(i).getBatch());
                        intent.putExtra("name", data.get(position).get(i).getName());
                        intent.putExtra("type", "word");
                        //传入图片项的可修改标记和状态
                        for (int j = 0; j < data.get(position).size(); j++) {
                            String type = data.get(position).get(j).getFile_type();
                            if (type.contains("image/")) {
                                intent.putExtra("canupdate", data.get(position).get(j).getCanUpdate());
                                intent.putExtra("state", data.get(position).get(j).getState());
                                break;
                            }
                        }
                        context.startActivity(intent);
                        break;
                    }
                }

            }
        });
        return conView;
    }

    /**
     * Holds the row's child views. It is stored as the row's tag.
     */
    class ViewHolder {
        ImageView ivPic;
        LinearLayout ItemWord;
        LinearLayout ItemPic;
        TextView tvWord;
        LinearLayout llLookWord;
    }

    @Override
    public List<ShipListChangeBeans.AllBean> getItem(int i) {
        return data.get(i);
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position. With no listener set, the click is dropped.
        Integer pos = (Integer) (v.getTag());
        if (listener != null) {
            listener.onOnclickItem(pos);
        }
    }

    /**
     * Receives the position taken from the clicked view's tag.
     */
    public interface OnClickItemListener {
        void onOnclickItem(int id);
    }


}
