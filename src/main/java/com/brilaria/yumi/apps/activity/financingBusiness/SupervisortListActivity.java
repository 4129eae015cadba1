/*
 * Shows the supervision records of one contract, optionally narrowed to one pledge, grouped by
 * storageLegwork in a fully expanded ExpandableListView, and lets the user switch supervisor.
 * contractId and pledgeId come from the launching Intent and the token from SharedPreferencesUtil;
 * getData posts them and processData regroups the JSON reply into the adapter. The change button
 * stays invisible until setCurrentSupervisor receives a record, which becomes currentSupervisor.
 * Tapping the button runs getSupervisorList, a bottom dialog of candidates, chgSupervisor's
 * same-person check, a confirm dialog and toChgSupervisor, whose success reloads the list through
 * getData and so hides the button again.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SupervisorChgAdapter;
import com.brilaria.yumi.apps.adapter.SupervisorListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.SuperPopleSelectBean;
import com.brilaria.yumi.apps.bean.SupervisorListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.utils.listviews;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as the click listener for both the back row and the change-supervisor text; onClick tells
 * them apart by view id.
 */
public class SupervisortListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNoData, tvSelect;
    private String select, type = "";

    private TextView tv_chg_supervisor;
    private LinearLayout llBack;
    //列表
    private ExpandableListView myExpandableListView;

    private ListView rv_supervisor_chg;

    private int size = 15;

    private int page = 0;

    private String lasttime;

    SupervisorListAdapter supervisorListAdapter;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());

    /**
     * Record stored by setCurrentSupervisor; chgSupervisor and toChgSupervisor read it with no
     * null check, so they must run only after a non-null record has been set. Passing null later
     * hides the button but leaves this value as it was.
     */
    private SupervisorListBean.DataDTO.ContentDTO currentSupervisor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supervisor_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView must run before getData, because the reply handler in processData uses
        // tvNoData, the list view and the adapter that initView creates.
        initView();
        getData();
    }

    private void initView() {

        tv_chg_supervisor = findViewById(R.id.tv_chg_supervisor);
        tv_chg_supervisor.setOnClickListener(this);

        // INVISIBLE rather than GONE, so the button keeps its layout space while hidden;
        // setCurrentSupervisor shows it once a record is chosen.
        tv_chg_supervisor.setVisibility(View.INVISIBLE);
        tvNoData = findViewById(R.id.tv_no_data);
        tvSelect = findViewById(R.id.tv_select);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        lasttime=date;
        myExpandableListView = findViewById(R.id.super_expend_list);
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the tap as handled, so ExpandableListView skips its default
                // expand/collapse toggle and the groups expanded in processData stay open.
                return true;
            }
        });
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child taps are likewise consumed and do nothing here.
                return true;
            }
        });
        // The adapter starts empty; each successful load in processData clears it and hands it new
        // groups.
        supervisorListAdapter = new SupervisorListAdapter(SupervisortListActivity.this, new ArrayList<>());
        myExpandableListView.setAdapter(supervisorListAdapter);
    }

    /**
     * Opens a bottom sheet listing candidate supervisors; tapping a row passes that record to
     * chgSupervisor and closes the sheet.
     */
    private void showSupervisorList(List<SupervisorListBean.DataDTO.ContentDTO> supervisorListArr) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.act_spot_delivery_pay_type_list, null);
        TextView title = inflate.findViewById(R.id.tv_pay_type_title);
        title.setText("请选择下一个监管人");
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        //设置宽度为全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed sheet height of 300dp converted to pixels, e.g. 600px on a density-2.0 screen.
        params.height = dip2px(this, 300);
        //设置窗体的动画
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //去除dialog的自带的样式去掉左右边距
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //设置其他属性
        dialogWindow.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Looked up after setContentView; the field is reassigned every time the sheet opens.
        rv_supervisor_chg = dialog.findViewById(R.id.spot_delviery_pay_type_recyclerview);
        SupervisorChgAdapter adapter = new SupervisorChgAdapter(this, supervisorListArr);

        rv_supervisor_chg.setAdapter(adapter);

        rv_supervisor_chg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes supervisorListArr directly, which is the same list given to
                // SupervisorChgAdapter, so rows and records line up.
                SupervisorListBean.DataDTO.ContentDTO nextSupervisor = supervisorListArr.get(position);

                chgSupervisor(nextSupervisor);
                // The sheet closes after chgSupervisor returns, so it closes both when the confirm
                // dialog opens and when the same-person toast is shown.
                dialog.dismiss();
            }
        });

    }

    //dp转px
    private int dip2px(Context context, float dpValue) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 300dp at
        // density 2.625 gives 787.5, returned as 787.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public void chgSupervisor(SupervisorListBean.DataDTO.ContentDTO nextSupervisor) {

        // Compares storageLegworkId of the current and the picked record; a match stops with a
        // toast and no confirm dialog is shown.
        if (currentSupervisor.getStorageLegworkId().equals(nextSupervisor.getStorageLegworkId())) {
            showCusToast("与当前监管人一致，请更换其他人！");
            return;
        }

        chgTipDialog(nextSupervisor);
    }

    /**
     * Posts the switch request using contractId and pledgeId from the Intent and the current and
     * next supervisor; both branches handle the reply the same way.
     */
    public void toChgSupervisor(SupervisorListBean.DataDTO.ContentDTO nextSupervisor) {

        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String contractId = getIntent().getStringExtra("contractId");
        String pledgeId = getIntent().getStringExtra("pledgeId");

        // TextUtils.isEmpty is true for both null and "", so a missing pledgeId switches the whole
        // contract via switchoverAll; otherwise switchover is called with id set to pledgeId.
        if (TextUtils.isEmpty(pledgeId)) {
            // storageLegwork is sent as "id;name" of the next record, e.g. id 7 and name "Li"
            // become "7;Li", while storageLegworkId carries the current supervisor's id.
            OkHttpUtils.post()
                    .url("http://api.host.example:8088/financing/contractPledge/switchoverAll")
                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .addParams("storageLegworkId", currentSupervisor.getStorageLegworkId())
                    .addParams("storageLegwork", nextSupervisor.getId() + ";" + nextSupervisor.getName())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showCusToast("切换监管人失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // Only isSuccess and getMessage are read from the reply, even though
                            // it is parsed as a SupervisorListBean.
                            SupervisorListBean bean1 = new Gson().fromJson(s, SupervisorListBean.class);

                            if (bean1.isSuccess()) {
                                //切换成功，更新列表
                                showCusToast("切换监管人成功！");
                                // Reloading runs processData again, which calls
                                // setCurrentSupervisor(null) and hides the change button until a
                                // record is chosen anew.
                                getData();
                            } else {
                                showCusToast(bean1.getMessage());
                            }

                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url("http://api.host.example:8088/financing/contractPledge/switchover")
                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .addParams("storageLegworkId", currentSupervisor.getStorageLegworkId())
                    .addParams("storageLegwork", nextSupervisor.getId() + ";" + nextSupervisor.getName())
                    .addParams("id", pledgeId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showCusToast("切换监管人失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // Same reply handling as the switchoverAll branch.
                            SupervisorListBean bean1 = new Gson().fromJson(s, SupervisorListBean.class);

                            if (bean1.isSuccess()) {
                                //切换成功，更新列表
                                showCusToast("切换监管人成功！");
                                getData();
                            } else {
                                showCusToast(bean1.getMessage());
                            }

                        }
                    });
        }

    }

    /**
     * Confirm dialog naming the picked supervisor; only its sure button calls toChgSupervisor,
     * while the close icon and cancel button only dismiss it.
     */
    public void chgTipDialog(SupervisorListBean.DataDTO.ContentDTO nextSupervisor) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        // Overridden by setCancelable(false) further down, so the back key does not close this
        // dialog; only its three controls do.
        dialog.setCancelable(true);

        // 设置宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int phoneWidth = metrics.widthPixels;

        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        // If the 270dp dimension is at least 90% of screen width, the dialog takes 75% instead,
        // e.g. 720px screen with 810px dimension: 810 >= 648, so width is 540px; otherwise the
        // dimension is used as is.
        if (dialogWidth >= phoneWidth * 0.9) {
            params.width = (int) (phoneWidth * 0.75);
        } else {
            params.width = dialogWidth;
        }
        // 设置高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // All five views are looked up in dialog_tip and used without null checks, so that layout
        // must contain each id.
        TextView tv_pay_type_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);


        tv_pay_type_title.setText("切换监管人提示");
        tv_content.setText("确定下一个监管是：" + nextSupervisor.getName() + " ？");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is only started here; its outcome arrives later in the
                // StringCallback after this dialog has closed.
                toChgSupervisor(nextSupervisor);

                dialog.dismiss();
            }
        });


        // 对话框以外touch not dismiss
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * GETs the candidate list with type "1"; a successful reply opens the bottom sheet with its
     * content, any other reply shows the server message.
     */
    public void getSupervisorList() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.get()
                .url("http://api.host.example:8082/api/user/getList")
                .addParams("token", token)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("获取监管人列表失败，请检查网络后重试");


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SupervisorListBean bean = supervisorListBean(response);

                        if (bean.isSuccess()) {
                            // The content list is passed straight to showSupervisorList, which
                            // keeps it for looking up tapped rows.
                            showSupervisorList(bean.getData().getContent());

                        } else {
                            showCusToast(bean.getMessage());
                        }

                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Any other view id routed here is ignored.
        int id = view.getId();

        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_chg_supervisor) {
            getSupervisorList();
        }
    }


    /**
     * Loads the supervision records; both branches post to the same endpoint and send pledgeId
     * only when it is non-empty.
     */
    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        String contractId = getIntent().getStringExtra("contractId");
        String pledgeId = getIntent().getStringExtra("pledgeId");

        if (TextUtils.isEmpty(pledgeId)) {
            OkHttpUtils.post()
                    .url("http://api.host.example:8088/financing/financingSupervisionTime")
                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String s, int i) {
                            // Success and failure of the reply are both sorted out in processData;
                            // onError only covers transport errors.
                            processData(s);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showCusToast("加载监管列表失败，请检查网络后重试");
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url("http://api.host.example:8088/financing/financingSupervisionTime")
                    .addParams("token", token)
                    .addParams("contractId", contractId)
                    .addParams("pledgeId", pledgeId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String s, int i) {
                            processData(s);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showCusToast("加载监管列表失败，请检查网络后重试");
                        }
                    });
        }
    }

    /**
     * Parses the reply, shows the no-data text or the list, and regroups records so all entries
     * with the same storageLegwork form one expanded group.
     */
    private void processData(String response) {
        SupervisorListBean bean = supervisorListBean(response);
        if (!bean.isSuccess()) {
            // A logged-out code clears SESSION_ID to "" without a toast and leaves the list as it
            // is; other failures show the server message.
            if (TradeUtils.isLogOut(bean.getCode())) {
                //未登录，清除会话
                SharedPreferencesUtil.getinstance(SupervisortListActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(bean.getMessage());
            }

        } else if (bean.isSuccess()) {

            List<SupervisorListBean.DataDTO.ContentDTO> supervisorListBeans = bean.getData().getContent();

            // With no records the list view is hidden and the adapter keeps its previous rows; the
            // change button's visibility is not touched here.
            if (supervisorListBeans.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                myExpandableListView.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                myExpandableListView.setVisibility(View.VISIBLE);

                // 整理数据：按监管人分组
                LinkedHashMap<String, List<SupervisorListBean.DataDTO.ContentDTO>> reSupervisorMap = new LinkedHashMap<>();
                // LinkedHashMap keeps groups in order of each storageLegwork's first appearance;
                // records with a null storageLegwork share one null key.
                for (SupervisorListBean.DataDTO.ContentDTO supervisor : supervisorListBeans) {
                    if (reSupervisorMap.containsKey(supervisor.getStorageLegwork())) {
                        List<SupervisorListBean.DataDTO.ContentDTO> beans = reSupervisorMap.get(supervisor.getStorageLegwork());
                        beans.add(supervisor);
                    } else {
                        List<SupervisorListBean.DataDTO.ContentDTO> beans = new ArrayList<>();
                        beans.add(supervisor);
                        reSupervisorMap.put(supervisor.getStorageLegwork(), beans);

                    }

                }

                List<SupervisorListBean.DataDTO.ContentDTO> contentBeans = new ArrayList<>();

                // Flattening in key order makes same-key records contiguous, e.g. keys A, B, A
                // become A, A, B.
                Iterator key = reSupervisorMap.keySet().iterator();
                while (key.hasNext()) {
                    String next = (String) key.next();

                    List<SupervisorListBean.DataDTO.ContentDTO> all = reSupervisorMap.get(next);
                    for (SupervisorListBean.DataDTO.ContentDTO a : all) {
                        contentBeans.add(a);
                    }


                }

                LinkedHashMap<String, List<SuperPopleSelectBean.AllBean>> beans = new LinkedHashMap();
                List<SuperPopleSelectBean.AllBean> allBeans = new ArrayList<>();
                List<List<SuperPopleSelectBean.AllBean>> reAll = new ArrayList<>();
                // Each ContentDTO is copied field by field into a new AllBean, the type the list
                // adapter takes.
                for (int i = 0; i < contentBeans.size(); i++) {
                    SuperPopleSelectBean.AllBean allBean = new SuperPopleSelectBean.AllBean();

                    allBean.setStorageLegworkId(contentBeans.get(i).getStorageLegworkId());
                    allBean.setContractId(contentBeans.get(i).getContractId());
                    allBean.setId(contentBeans.get(i).getId());
                    allBean.setPledgeId(contentBeans.get(i).getPledgeId());
                    allBean.setState(contentBeans.get(i).getState());
                    allBean.setStorageLegwork(contentBeans.get(i).getStorageLegwork());
                    allBean.setIs_delete(contentBeans.get(i).getIs_delete());
                    allBean.setCreateDate(contentBeans.get(i).getCreateDate());
                    allBean.setSupervisionDay(contentBeans.get(i).getSupervisionDay());
                    allBean.setUpdateDate(contentBeans.get(i).getUpdateDate());
                    allBean.setEndDate(contentBeans.get(i).getEndDate());
                    allBean.setWarehouse(contentBeans.get(i).getWarehouse());


                    allBeans.add(allBean);
                }


                // Regrouping the flattened AllBeans by storageLegwork gives the same groups and
                // order as the first map.
                for (SuperPopleSelectBean.AllBean all : allBeans) {
                    if (beans.containsKey(all.getStorageLegwork())) {
                        List<SuperPopleSelectBean.AllBean> all1 = beans.get(all.getStorageLegwork());
                        all1.add(all);
                    } else {
                        List<SuperPopleSelectBean.AllBean> allList = new ArrayList<>();
                        allList.add(all);
                        beans.put(all.getStorageLegwork(), allList);
                    }
                }

                // Each map value becomes one adapter group in insertion order, e.g. [[r1, r3],
                // [r2]] for keys A, B, A.
                Iterator iterator = beans.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<SuperPopleSelectBean.AllBean>> entry = (Map.Entry<String, List<SuperPopleSelectBean.AllBean>>) iterator.next();
                    reAll.add(entry.getValue());
                }

                SuperPopleSelectBean superPopleSelectBean = new SuperPopleSelectBean();
                superPopleSelectBean.setAll(reAll);

                // Every successful load hides the change button, so a record must be chosen again
                // after any refresh.
                setCurrentSupervisor(null);

                supervisorListAdapter.clear();
                supervisorListAdapter.setDataList(superPopleSelectBean.getAll());


                // Every group is expanded before the height helper runs, so the expanded child
                // rows are present when it measures.
                for (int i = 0; i < supervisorListAdapter.getGroupCount(); i++) {
                    myExpandableListView.expandGroup(i);
                }
                listviews.Utility.setListViewHeightBasedOnChildren(myExpandableListView);

            }
        }
    }

    /**
     * A non-null record becomes currentSupervisor and reveals the change button; null only hides
     * the button.
     */
    public void setCurrentSupervisor(SupervisorListBean.DataDTO.ContentDTO curSupervisor) {
        if (curSupervisor != null) {
            currentSupervisor = curSupervisor;
            tv_chg_supervisor.setVisibility(View.VISIBLE);
        } else {
            tv_chg_supervisor.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shared parser for the record list and the candidate list; a new Gson is built on each call.
     */
    private SupervisorListBean supervisorListBean(String result) {
        SupervisorListBean bean = new Gson().fromJson(result, SupervisorListBean.class);
        return bean;
    }

}
