/*
 * Lists VIP data categories on the home screen, one row per ContentBean, with its name, image and
 * up to three child titles. Each child title gets a badge when its vip value is "1". Rows are
 * bound from mDatas, which updateItems replaces and addItems extends. A tap opens either a
 * category list or, for logged-in users, a multi-indicator price list, chosen by the first child's
 * type. showTips separately builds a modal dialog sized to the screen that leads to the VIP
 * purchase screen.
 */
package com.brilaria.yumi.apps.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataListActivity;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataPriceListActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.bean.HomeVipDataBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页-Vip数据
 */
public class NewsAdapterOne extends RecyclerView.Adapter<NewsAdapterOne.VH> {
    private Context context;
    private List<HomeVipDataBean.DataBean.ContentBean> mDatas;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once when the adapter is built, so it holds that moment in yyyy-MM-ddHH:mm:ss
     * form, with no separator between the date and the hour.
     */
    private String date = sdf.format(new Date());
    private  String lasttime;
    private HomeFragment fragment2;
    /**
     * fragment2 supplies the activity that showTips reads display metrics from and uses for its
     * VIP intent.
     */
    public NewsAdapterOne(Context context, HomeFragment fragment2) {
        this.context = context;
        this.fragment2 = fragment2;
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, with no header, so adapter positions index mDatas
        // directly.
        return new VH(LayoutInflater.from(context).inflate(R.layout.news_item, parent,false));
    }
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        HomeVipDataBean.DataBean.ContentBean contentBean = mDatas.get(position);
        holder.tvName.setText(mDatas.get(position).getName());
        // The image key is appended to a fixed server path and loaded by Glide into the row icon.
        Glide.with(context).load("http://api.sample-host.example:8082/gridfs/"+contentBean.getImg()).into(holder.ivIcon);
            // Titles and badges are cleared first so a recycled holder shows nothing in unused slots.
            holder.tvTitleOne.setText("");
            holder.tvTitleTwo.setText("");
            holder.tvTitleThree.setText("");
            holder.ivVipOne.setVisibility(View.GONE);
            holder.ivVipTwo.setVisibility(View.GONE);
            holder.ivVipThree.setVisibility(View.GONE);
            // A null child list leaves all three titles blank and all badges hidden, as set by the
            // reset above.
            if (mDatas.get(position).getChild() != null) {

                // The size checks are cumulative, so later blocks rewrite earlier slots with the
                // same values. With two children, the first two blocks run and slot three stays
                // blank. With five children, only the first three are shown.
                if (mDatas.get(position).getChild().size() >= 1) {
                    holder.tvTitleOne.setText(mDatas.get(position).getChild().get(0).getName());
                    // returnNotNull turns a missing vip into an empty string, so equals is never
                    // called on null; only the exact string "1" shows the badge.
                    if (returnNotNull(mDatas.get(position).getChild().get(0).getVip()).equals("1")){
                        holder.ivVipOne.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipOne.setVisibility(View.GONE);
                    }
                }
                if (mDatas.get(position).getChild().size() >= 2) {
                    holder.tvTitleOne.setText(mDatas.get(position).getChild().get(0).getName());
                    holder.tvTitleTwo.setText(mDatas.get(position).getChild().get(1).getName());
                    if (returnNotNull(mDatas.get(position).getChild().get(0).getVip()).equals("1")){
                        holder.ivVipOne.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipOne.setVisibility(View.GONE);
                    }
                    if (returnNotNull(mDatas.get(position).getChild().get(1).getVip()).equals("1")){
                        holder.ivVipTwo.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipTwo.setVisibility(View.GONE);
                    }
                }
                if (mDatas.get(position).getChild().size() >= 3) {
                    holder.tvTitleOne.setText(mDatas.get(position).getChild().get(0).getName());
                    holder.tvTitleTwo.setText(mDatas.get(position).getChild().get(1).getName());
                    holder.tvTitleThree.setText(mDatas.get(position).getChild().get(2).getName());
                    if (returnNotNull(mDatas.get(position).getChild().get(0).getVip()).equals("1")){
                        holder.ivVipOne.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipOne.setVisibility(View.GONE);
                    }
                    if (returnNotNull(mDatas.get(position).getChild().get(1).getVip()).equals("1")){
                        holder.ivVipTwo.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipTwo.setVisibility(View.GONE);
                    }
                    if (returnNotNull(mDatas.get(position).getChild().get(2).getVip()).equals("1")){
                        holder.ivVipThree.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivVipThree.setVisibility(View.GONE);
                    }
                }

            }
            // A new listener is set on every bind. It reads mDatas at tap time, using the position
            // captured when this row was bound.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first child's type decides the target for the whole row. A row with no
                    // children does nothing.
                    List<HomeVipDataBean.DataBean.ContentBean.ChildBean> child = mDatas.get(position).getChild();
                    if (child == null || child.isEmpty()) {
                        return;
                    }
                    // Calling equals on the literal keeps a null type from throwing; a null type
                    // falls to the else branch.
                    if ("info".equals(child.get(0).getType())) {
                        Intent intent1 = new Intent(context, VipDataListActivity.class);
                        // Prefixing an empty string turns classId into a String extra whatever its
                        // declared type, so the receiver must read it as a String.
                        intent1.putExtra("classId", "" + mDatas.get(position).getClassId());
                        intent1.putExtra("name", mDatas.get(position).getName());
                        context.startActivity(intent1);
                    } else {
                        //跳转到列表页面-(多指标)
                        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
                        // A missing, empty or literal "token" value counts as logged out. The
                        // login screen opens, a toast asks the user to sign in, and the price list
                        // is not opened.
                        if (token == null || token.isEmpty() || token.equals("token")){
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            context.startActivity(intent1);
                            Toast.makeText(context,"请登录之后查看!",Toast.LENGTH_SHORT).show();
                        }else {
                            // Children are copied into an ArrayList so the extra is a Serializable
                            // list; each ChildBean must also be serializable for the intent to
                            // carry it.
                            List<HomeVipDataBean.DataBean.ContentBean.ChildBean> childAll = new ArrayList<>();
                            for (int i = 0; i < mDatas.get(position).getChild().size(); i++) {
                                childAll.add(mDatas.get(position).getChild().get(i));
                            }
                            Intent intent = new Intent(context, VipDataPriceListActivity.class);
                            intent.putExtra("array", (Serializable) childAll);
                            context.startActivity(intent);
                        }
                    }
                }
            });
    }


    /**
     * Requires fragment2 to be attached to an activity, since getActivity() returns null otherwise
     * and the metrics lookup cannot run.
     */
    public void showTips() {
        final Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_vip_tips);
        // The setCancelable(false) just before show overrides this, so the back key does not
        // dismiss the dialog. Within this method, only the close area and the commit button
        // dismiss it.
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        fragment2.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int margin_270dp = (int) (context.getResources().getDimension(R.dimen.margin_270dp));
        // On a 1080 px wide screen where margin_270dp is 810 px, 810 is below 972, so the width is
        // 810. On an 800 px screen, 810 is at least 720, so the width becomes 600.
        if (margin_270dp >= 0.9 * widthPixels) {
            params.width = (int) (widthPixels * 0.75);
        } else {
            params.width = margin_270dp;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView vesion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
        TextView content = (TextView) dialog.findViewById(R.id.tv_upgradecontent);

        RelativeLayout rlClose = (RelativeLayout) dialog.findViewById(R.id.rl_close);
        ImageView btnBack = (ImageView) dialog.findViewById(R.id.btn_cancle);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView btnCommit = (TextView) dialog.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built against the fragment's activity but launched through the
                // adapter's context, and the dialog is dismissed afterwards.
                Intent intent1 = new Intent(fragment2.getActivity(), OpenVipActivity.class);
                context.startActivity(intent1);
                dialog.dismiss();
            }
        });

        //设置点击空白处不能关闭对话框
        dialog.setCancelable(false);
        dialog.show();
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before updateItems supplies
        // data.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Keeps the caller's list object itself, so later addItems calls write into that same list.
     */
    public void updateItems(List<HomeVipDataBean.DataBean.ContentBean> items) {
        this.mDatas = items;
        notifyDataSetChanged();
    }

    public void addItems(List<HomeVipDataBean.DataBean.ContentBean> items){
        // Needs updateItems to have stored a non-null, modifiable list. Items are appended at the
        // end and every row is redrawn.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Null-to-empty guard used before comparing vip flags.
     */
    public String returnNotNull(String str){
        if (str == null){
            return "";
        }
        return str;
    }


    public class VH extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        ImageView ivIcon;
        @BindView(R.id.tv_title_name)
        TextView tvName;
        @BindView(R.id.tv_title_one)
        TextView tvTitleOne;
        @BindView(R.id.tv_title_two)
        TextView tvTitleTwo;
        @BindView(R.id.tv_title_three)
        TextView tvTitleThree;
        @BindView(R.id.iv_vip_one)
        ImageView ivVipOne;
        @BindView(R.id.iv_vip_two)
        ImageView ivVipTwo;
        @BindView(R.id.iv_vip_three)
        ImageView ivVipThree;
        @BindView(R.id.ll_items_vip)
        LinearLayout llItem;
        public VH(View viewItem) {
            super(viewItem);
            // itemView is the superclass field that super sets from viewItem, so binding must come
            // after that call.
            ButterKnife.bind(this, itemView);
        }
    }


}
