/*
 * Shows the warehouse-supervision attachments of one contract and lets the user upload new ones or
 * delete existing ones. getData posts the contractId with attachment type "7", and processData
 * groups the returned attachments by upload day plus uploader name into the expandable list
 * adapter. The upload button opens UploadRegulatoryPicActivity only when the stored user type is
 * "1". tipDialog asks for confirmation before deleteData posts the delete, and a successful delete
 * reloads the list. onResume also reloads, but only when the shared "flag" preference is "1", and
 * it resets that flag.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.WareSuperListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.SuperAttachmentBean;
import com.brilaria.yumi.apps.bean.SuperAttactSelectBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//库存数据（仓库监管）
public class WarehouseSupervisionActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Starts empty and receives its groups only through processData, which clears it and sets the
     * new group list.
     */
    WareSuperListAdapter wareSuperListAdapter;
    private ExpandableListView myExpandableListView;

    private LinearLayout llBack;
    private TextView tvSelect, tvNoData;
    private String pledgeId, contractId;
    private TextView tvLoad;
    private String type = "";
    private String select;
    private int size = 15;
    private int page = 0;
    private String lasttime;
    /**
     * Formats to day precision only; the same formatter builds the default date and every grouping
     * key in processData.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Evaluated once when the activity object is constructed, so it holds the day the screen was
     * created; initView copies it into lasttime.
     */
    private String date = sdf.format(new Date());

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_supervision);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // pledgeId is only forwarded to the upload screen, while contractId is also the key of the
        // list request.
        pledgeId = getIntent().getStringExtra("id");
        contractId = getIntent().getStringExtra("contractId");
        initView();
        getData();
    }

    private void initView() {
        tvLoad = (TextView) findViewById(R.id.tv_load_pic);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvLoad.setOnClickListener(this);
        lasttime = date;
        myExpandableListView = (ExpandableListView) findViewById(R.id.ware_expend_list);
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the list's default behaviour, so tapping a group still
                // expands or collapses it.
                return false;
            }
        });
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child taps unconsumed; no child action is handled here.
                return false;
            }
        });
        // The activity is passed in twice, as context and as a third argument the adapter keeps.
        wareSuperListAdapter = new WareSuperListAdapter(this, new ArrayList(), this);
        myExpandableListView.setAdapter(wareSuperListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_load_pic: {
                // Upload permission depends only on the locally stored user type; any value other
                // than "1" gets the no-permission toast.
                String userType = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.USERTYPE);
                if (userType.equals("1")) {
                    Intent intent = new Intent(WarehouseSupervisionActivity.this, UploadRegulatoryPicActivity.class);
                    intent.putExtra("pledgeId", pledgeId);
                    intent.putExtra("contractId", contractId);
                    startActivity(intent);
                } else {
                    showCusToast("暂无权限!!!");
                }
            }

            break;
        }
    }

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The token comes from shared preferences, and attTypeId is fixed at "7", so this screen
        // only ever lists that one attachment type.
        OkHttpUtils.post().url("http://finance.example:8088/financing/financingAttachment").addParams("token", token)
                .addParams("contractId", contractId)
                .addParams("attTypeId", "7")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the adapter is not touched, so any previously shown groups
                // stay on screen.
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);


            }
        });
    }

    private void processData(String response) {
        SuperAttachmentBean bean = superTimeBean(response);
        // A failure whose code TradeUtils treats as a logout clears the stored session id without
        // a toast; any other failure shows the server message.
        if (!bean.isSuccess()) {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(
                        SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(bean.getMessage());
            }
        } else if (bean.getData().getFinancingAttachmentList() != null) {
                List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> all = bean.getData().getFinancingAttachmentList();

                // group attachments by upload day and uploader
                Map<String, List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO>> goodsList = new LinkedHashMap<String, List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO>>();
                for (SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO api : all) {
                    // The key is the formatted day followed directly by the uploader name, so two
                    // uploads by the same user on the same day share one group, while the same
                    // user on another day starts a new group. LinkedHashMap keeps groups in the
                    // order their first item arrived.
                    if (goodsList.containsKey(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName())) {
                        goodsList.get(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName()).add(api);
                    } else {
                        List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> list = new ArrayList<>();
                        list.add(api);
                        goodsList.put(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName(), list);
                    }


                }
                // Flattening the groups makes members of each group contiguous; server order A1,
                // B1, A2 (A and B being two keys) becomes A1, A2, B1.
                List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> sortList = new ArrayList<>();

                for (String typeString : goodsList.keySet()) {
                    for (SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO inf : goodsList.get(typeString)) {
                        sortList.add(inf);
                    }
                }


                Map<String, List<SuperAttactSelectBean.AllBean>> goodsList1 = new LinkedHashMap<String, List<SuperAttactSelectBean.AllBean>>();
                List<SuperAttactSelectBean.AllBean> all1 = new ArrayList<>();
                List<List<SuperAttactSelectBean.AllBean>> lists = new ArrayList<>();
                // Copies each sorted DTO field by field into the bean type the adapter consumes,
                // keeping the sorted order.
                for (int i = 0; i < sortList.size(); i++) {
                    SuperAttactSelectBean.AllBean allBean = new SuperAttactSelectBean.AllBean();
                    allBean.setMongoId(sortList.get(i).getMongoId());
                    allBean.setNote(sortList.get(i).getNote());
                    allBean.setContractId(sortList.get(i).getContractId());
                    allBean.setCreateUser(sortList.get(i).getCreateUser());
                    allBean.setId(sortList.get(i).getId());
                    allBean.setAttTypeId(sortList.get(i).getAttTypeId());
                    allBean.setCreateDate(sortList.get(i).getCreateDate());
                    allBean.setName(sortList.get(i).getName());
                    allBean.setFileType(sortList.get(i).getFileType());
                    allBean.setCreateUserName(sortList.get(i).getCreateUserName());

                    all1.add(allBean);
                }
                // Regroups with the same day-plus-name key. Because all1 is already contiguous by
                // key, this yields the same groups in the same order as the first pass.
                for (SuperAttactSelectBean.AllBean api : all1) {
                    if (goodsList1.containsKey(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName())) {
                        goodsList1.get(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName()).add(api);
                    } else {
                        List<SuperAttactSelectBean.AllBean> list = new ArrayList<>();
                        list.add(api);
                        goodsList1.put(sdf.format(new Date(api.getCreateDate())) + api.getCreateUserName(), list);
                    }


                }
                // Each map value becomes one list group, in the key order of the LinkedHashMap.
                for (Map.Entry<String, List<SuperAttactSelectBean.AllBean>> stringListEntry : goodsList1.entrySet()) {
                    lists.add(stringListEntry.getValue());
                }


                SuperAttactSelectBean wareHouseSelectBeann = new SuperAttactSelectBean();
                wareHouseSelectBeann.setAll(lists);
                // The adapter is cleared before the new groups are set, so a reload replaces the
                // groups rather than appending to them.
                wareSuperListAdapter.clear();
                wareSuperListAdapter.setDataList(wareHouseSelectBeann.getAll());

        }

    }

    /**
     * Builds and shows a modal delete confirmation for the attachment with the given id. It is
     * public so code holding this activity, such as the adapter, can call it.
     */
    public void tipDialog(String id) {

        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);

        dialog.setContentView(R.layout.dialog_tip);
        // The later setCancelable(false) overrides this, so back presses and outside taps do not
        // close the dialog; only the close icon and the two buttons do.
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Uses the 270dp dimension unless it reaches 90% of the screen width, in which case it
        // uses 75% of the screen. For example, a 720px screen with 810px for 270dp gives 810 >=
        // 648, so the width is 540; on a 1080px screen, 810 < 972, so it stays 810.
        int margin_270 = (int) this.getResources().getDimension(R.dimen.margin_270dp);
        if (margin_270 >= screenWidth * 0.9) {
            lp.width = (int) (screenWidth * 0.75);
        } else {
            lp.width = margin_270;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tv_pay_type_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);

        tv_pay_type_title.setText("温馨提示");
        tv_content.setText("确定删除当前这条信息？");

        ivCancel.setOnClickListener(new View.OnClickListener() {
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
                // The delete request only starts here; the dialog closes at once and the result
                // arrives later through deleteProcess.
                deleteData(id);
                dialog.dismiss();

            }
        });


        dialog.setCancelable(false);
        dialog.show();

    }

    private void deleteData(String id) {

        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        // Only the token and the attachment id are sent; the contract is not part of the delete
        // request.
        OkHttpUtils.post().url("http://finance.example:8088/financing/financingAttachment/delete").addParams("token", token)
                .addParams("id", id)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("删除失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                deleteProcess(response);
            }
        });
    }

    private void deleteProcess(String response) {
        hideNetLoadingProgressDialog();

        CommResultBean bean = commResultBean(response);
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage().toString());
        } else {
            showCusToast("删除成功！");
            // After a successful delete the page counter is reset and the whole list is fetched
            // again, so the removed item disappears.
            page = 0;
            getData();
        }

    }

    /**
     * Parses the list response with a fresh Gson instance on each call.
     */
    private SuperAttachmentBean superTimeBean(String response) {
        Gson gson = new Gson();
        SuperAttachmentBean bean = gson.fromJson(response, SuperAttachmentBean.class);

        return bean;
    }

    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(response, CommResultBean.class);
        return bean;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Another screen can set "flag" to "1" to request a refresh. It is reset to "0" before
        // fetching, so later resumes do not fetch again. onResume also runs right after onCreate,
        // so a flag already set at launch causes a second fetch.
        String flag = SharedPreferencesUtil.getinstance(this).getString("flag");
        if (flag.equals("1")) {
            SharedPreferencesUtil.getinstance(this).setString("flag", "0");
            page = 0;
            getData();
        }

    }
}
