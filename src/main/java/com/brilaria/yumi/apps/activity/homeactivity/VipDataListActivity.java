/*
 * Shows a paged, pull-to-refresh list of VIP entries for the class id passed in the launching
 * Intent, under a title taken from its "name" extra. A pull-down sets page to 0 and the rows that
 * come back replace the adapter's list, while a pull-up raises page and appends them. Each fetch
 * is a GET carrying the stored token, class id, lastLoadTime, page and size, and processData
 * parses the reply with Gson. On a failure code it opens the login screen or one of three dialogs
 * whose confirm button leads to a VIP bind or open screen. The fields page and lasttime, the
 * adapter and the refresh view are shared by all of these steps.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.adapter.vipListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VipListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own refresh listener for the list and its own click listener for the back
 * and price views.
 */
public class VipDataListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener{
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView = null;
    private vipListAdapter vipListAdapter;
    private ImageView ivBack;
    private TextView tvCeShi;
    private int lastVisibleItem;
    /**
     * Sent as lastLoadTime on every request; initView sets it once from date and nothing in this
     * class changes it, so every page asks with the same timestamp.
     */
    private String lasttime;
    /**
     * Zero-based page index; 0 makes processData replace the list, any higher value makes it
     * append.
     */
    private int page = 0;
    /**
     * Rows requested per page, sent as the size parameter.
     */
    private int size = 15;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" +
            "HH:mm:ss");
    /**
     * Captured when the activity object is constructed, formatted with sdf above.
     */
    private String date =sdf.format(new Date());
    private TextView titleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_data_list);
        // initView must run before the refresh is started so the refresh listener, adapter and
        // title are already set.
        initView();
        pullToRefreshListView.doPullRefreshing(true, 10);
    }

    private void initView() {
        tvCeShi = (TextView) findViewById(R.id.tv_ceshi);
        titleName = (TextView) findViewById(R.id.title_name);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.vip_pulltorefreshlayout);
        ivBack = (ImageView) findViewById(R.id.back);
        pullToRefreshListView.setOnRefreshListener(this);
        tvCeShi.setOnClickListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // The adapter starts empty; processData later replaces or extends its rows.
        vipListAdapter = new vipListAdapter(this,new ArrayList<VipListBean.DataBean.ContentBean>());
        listView.setAdapter(vipListAdapter);
        ivBack.setOnClickListener(this);
        lasttime = date;
        titleName.setText(getIntent().getStringExtra("name"));
    }

    private void getInformationData() {
        // The token is read from shared preferences on each request, so a new login takes effect
        // on the next fetch.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
      String classid =  getIntent().getStringExtra("classId");
        String url = "http://api.vipdata.example:8082/api/vip/info?";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("classid", classid)
                .addParams("token",token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page",""+page)
                .addParams("size",""+size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both completion calls are made because the same request serves pull-up
                        // and pull-down, so the indicator stops whichever gesture started it.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        // The error path posts the same event as the success path, so listeners
                        // hear of every finished fetch.
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
                        // Parsing happens only after the indicators are stopped, so the refresh
                        // view is released before processData runs.
                        processData(response);
                    }
                });
    }

    private void processData(String response) {
        VipListBean info = vipListBean(response);
        // The content list is read only on success; on failure infoData stays null and the code
        // branches below are used instead.
        List<VipListBean.DataBean.ContentBean> infoData = info.isSuccess() ? info.getData().getContent() : null;
        if (info.isSuccess()) {//数据成功请求
            if (null != infoData) {
                // An empty page with rows already shown means the end was reached; an empty first
                // result shows the empty message and hides the whole refresh view.
                if (infoData.size() == 0) {
                    if (vipListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        showCusToast(getResources().getString(R.string.data_empty));
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    // page 0 comes from a pull-down, so its rows replace the list; later pages are
                    // appended after the rows already shown.
                    if (page == 0) {
                        vipListAdapter.setDataList(infoData);
                    } else {
                        vipListAdapter.addDataList(infoData);
                    }
                }
            }
        } else {
            // The failure codes are checked one after another and are all different, so at most
            // one branch runs; this one opens LoginActivity and shows a toast.
            if (info.getCode().equals("-1001")) {
                startActivity(new Intent(this, LoginActivity.class));
                Toast.makeText(this,"请登录之后查看!",Toast.LENGTH_SHORT).show();
            }
            if(info.getCode().equals("-2001")){
                showTips();
            }
            if (info.getCode().equals("-2002")){
                showTips3();
            }
            if (info.getCode().equals("-2003")){
                showTips2();
            }
        }
    }
    /**
     * Dialog shown for code -2003; its confirm button opens OpenVipActivity.
     */
    public void showTips2() {
        final Dialog dialog = new Dialog(VipDataListActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_overdue_tips);
        dialog.setCancelable(true);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        //获取宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int dimension270 = (int) getResources().getDimension(R.dimen.margin_270dp);
        //适应尺寸
        if (dimension270  >= screenWidth * 0.9) {
            wl.width = (int) (screenWidth * 0.75);
        }else{

            wl.width = dimension270;
        }
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        TextView upgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
        TextView upgradeContent = (TextView) dialog.findViewById(R.id.tv_upgradecontent);
        RelativeLayout btnCancel = (RelativeLayout) dialog.findViewById(R.id.rl_close);
        ImageView ivBtnCancel = (ImageView) dialog.findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btncommit = (TextView)dialog.findViewById(R.id.btn_commit);
        btncommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts the target screen and finishes this activity, so returning does
                // not land back on this list.
                Intent intent = new Intent(VipDataListActivity.this, OpenVipActivity.class);
                startActivity(intent);
                finish();

                dialog.dismiss();
            }

        });
        // This overrides the earlier setCancelable(true), so the back key does not close the
        // dialog and only the close area or the confirm button dismiss it.
        dialog.setCancelable(false);
        dialog.show();

    }
        /**
         * Dialog shown for code -2001, sized by the same width rule as showTips2; its confirm
         * button opens BindVipActivity.
         */
        public void showTips() {
            final Dialog dialog = new Dialog(VipDataListActivity.this, R.style.dialog_Translucent_NoTitle);
            dialog.setContentView(R.layout.dialog_unbindvip_tips);
            dialog.setCancelable(true);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            //获取宽高
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int dimension270 = (int) getResources().getDimension(R.dimen.margin_270dp);
            //适应尺寸
            if (dimension270  >= screenWidth * 0.9) {
                wl.width = (int) (screenWidth * 0.75);
            }else{

                wl.width = dimension270;
            }
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;


            TextView upgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
            TextView upgradeContent = (TextView) dialog.findViewById(R.id.tv_upgradecontent);
            RelativeLayout btnCancel = (RelativeLayout) dialog.findViewById(R.id.rl_close);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView btncommit = (TextView)dialog.findViewById(R.id.btn_commit);
            btncommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VipDataListActivity.this, BindVipActivity.class);
                    startActivity(intent);
                    finish();

                    dialog.dismiss();
                }

            });
            dialog.setCancelable(false);
            dialog.show();

        }

        /**
         * Dialog shown for code -2002 with its own layout and the same width rule; like showTips,
         * its confirm button opens BindVipActivity.
         */
        public void showTips3() {
        final Dialog dialog = new Dialog(VipDataListActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_unbindvip_tips_three);
        dialog.setCancelable(true);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        //获取宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int dimension270 = (int) getResources().getDimension(R.dimen.margin_270dp);
        //适应尺寸
        if (dimension270  >= screenWidth * 0.9) {
            wl.width = (int) (screenWidth * 0.75);
        }else{

            wl.width = dimension270;
        }
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        TextView upgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
        TextView upgradeContent = (TextView) dialog.findViewById(R.id.tv_upgradecontent);
        RelativeLayout btnCancel = (RelativeLayout) dialog.findViewById(R.id.rl_close);
        ImageView ivBtnCancel = (ImageView) dialog.findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btncommit = (TextView)dialog.findViewById(R.id.btn_commit);
        btncommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipDataListActivity.this, BindVipActivity.class);
                startActivity(intent);
                finish();

                dialog.dismiss();
            }

        });
        dialog.setCancelable(false);
        dialog.show();

    }

    private VipListBean vipListBean(String response) {
       // Gson maps the JSON reply onto VipListBean; malformed JSON makes fromJson throw rather
       // than return.
       VipListBean vipListBean = new Gson().fromJson(response, VipListBean.class);
        return vipListBean;
    }



    @Override
    public void onClick(View v) {
        // Back closes this screen; the tv_ceshi view opens VipDataPriceActivity without closing
        // this one.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ceshi:
                startActivity(new Intent(this,VipDataPriceActivity.class));
                break;
        }


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes the next processData call replace the list instead of appending.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request, so from 0 the fetch asks for page 1 and its rows are
        // appended.
        page++;
        getInformationData();
    }
}
