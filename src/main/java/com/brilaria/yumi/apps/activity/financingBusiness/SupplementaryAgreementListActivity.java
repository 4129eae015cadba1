/*
 * Fetches the attachments of one contract from the server, groups them by attachment name and
 * shows each group as a permanently expanded section of an ExpandableListView. onCreate reads the
 * contract id, initView attaches an empty adapter to the list, and getData posts the request. The
 * response goes to processData, which parses it with Gson and either handles an error, shows the
 * no-data text for an empty list, or rebuilds the adapter's groups. A network error shows the same
 * no-data state as an empty result.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SupplementaryListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.SuperAttachmentBean;
import com.brilaria.yumi.apps.bean.SuperAttactSelectBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.utils.listviews;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * <p>
 * 补充协议列表
 *
 */
public class SupplementaryAgreementListActivity extends BaseActivity implements View.OnClickListener {
    private ExpandableListView myExpandableListView;
    private TextView tvSelect;
    private String type = "";
    private String select;
    private LinearLayout llBack;
    private TextView tvNoData;
    /**
     * Taken from the "id" intent extra and sent to the server as the contractId parameter.
     */
    private String contractId;
    /**
     * Created once, empty, in initView and refilled by processData on each successful response.
     */
    SupplementaryListAdapter supplementaryListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin_supplementary_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        contractId = getIntent().getStringExtra("id");
        // initView must run before getData, because the request callbacks use
        // myExpandableListView, tvNoData and the adapter.
        initView();
        getData();
    }

    private void initView() {

        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        myExpandableListView = (ExpandableListView) findViewById(R.id.super_expend_list);
        //消费分组点击,分组保持展开
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        //消费子项点击
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        //将适配器需要的资源准备好 初始化适配器
        supplementaryListAdapter = new SupplementaryListAdapter(this,new ArrayList<>());
        //将适配器添加到myExpandableListView
        myExpandableListView.setAdapter(supplementaryListAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Posts the stored token, the contract id and the fixed attTypeId "8", then hands the raw
     * response string to processData.
     */
    private void getData() {
        String token = SharedPreferencesUtil.getinstance(SupplementaryAgreementListActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.service.example:8088/financing/financingAttachment")
                .addParams("token", token)
                .addParams("contractId", contractId)
                .addParams("attTypeId","8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is shown the same way as a successful empty list.
                        myExpandableListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Turns the response into a list of groups for the adapter, where each group holds the
     * attachments that share an attName, in order of first appearance.
     */
    private void processData(String response) {
        SuperAttachmentBean superAttachmentBean = superAttachmentBean(response);
        if (!superAttachmentBean.isSuccess()) {

            // 登录失效时清除会话
            if (TradeUtils.isLogOut(superAttachmentBean.getCode())) {
                SharedPreferencesUtil.getinstance(SupplementaryAgreementListActivity.this)
                        .setString(SharedPreferencesUtil.SESSION_ID, "");
            }else {
                showCusToast(superAttachmentBean.getMessage());
            }
            return;
        }

        // Always true here, since every failure returned above.
        if (superAttachmentBean.isSuccess()) {
            List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> financingAttachmentList = superAttachmentBean.getData().getFinancingAttachmentList();
            if (financingAttachmentList.size() == 0){
                myExpandableListView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }else {
                myExpandableListView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                // LinkedHashMap keeps the groups in the order each attName first appears; for
                // items named A, B, A the map holds A: [1st, 3rd] and B: [2nd].
                Map<String, List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO>> namesGroup = new LinkedHashMap<>();
                for (SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO name : financingAttachmentList) {
                    if(namesGroup.containsKey(name.getAttName())){
                        namesGroup.get(name.getAttName()).add(name);
                    } else {
                        List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> list = new ArrayList<>();
                        list.add(name);
                        namesGroup.put(name.getAttName(),list);
                    }
                }
                // Flattening the map puts items of the same name next to each other, so the
                // example above becomes 1st, 3rd, 2nd.
                List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> list1 = new ArrayList<>();
                Set<String> keys = namesGroup.keySet();
                for (String key : keys) {
                    List<SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO> list = namesGroup.get(key);
                    for (SuperAttachmentBean.DataDTO.FinancingAttachmentListDTO name : list) {
                        list1.add(name);
                    }
                }

                // Copies every field of each response item into an AllBean, the element type that
                // the adapter's group lists hold.
                List<SuperAttactSelectBean.AllBean> listBean = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    SuperAttactSelectBean.AllBean allBean = new SuperAttactSelectBean.AllBean();
                    allBean.setUniversalThree(list1.get(i).getUniversalThree());
                    allBean.setNote(list1.get(i).getNote());
                    allBean.setUniversalTwo(list1.get(i).getUniversalTwo());
                    allBean.setContractId(list1.get(i).getContractId());
                    allBean.setUniversalOne(list1.get(i).getUniversalOne());
                    allBean.setAttNameId(list1.get(i).getAttNameId());
                    allBean.setCreateUser(list1.get(i).getCreateUser());
                    allBean.setAttName(list1.get(i).getAttName());
                    allBean.setId(list1.get(i).getId());
                    allBean.setPledgeId(list1.get(i).getPledgeId());
                    allBean.setAttTypeId(list1.get(i).getAttTypeId());
                    allBean.setCreateDate(list1.get(i).getCreateDate());
                    allBean.setMongoId(list1.get(i).getMongoId());
                    allBean.setUpdateDate(list1.get(i).getUpdateDate());
                    allBean.setName(list1.get(i).getName());
                    allBean.setFileType(list1.get(i).getFileType());
                    listBean.add(allBean);
                }
                // Regrouping by the same attName gives the same groups, in the same order, as
                // namesGroup, now holding AllBean objects.
                Map<String, List<SuperAttactSelectBean.AllBean>> namesGroup1 = new LinkedHashMap<>();
                for (SuperAttactSelectBean.AllBean name : listBean) {
                    if(namesGroup1.containsKey(name.getAttName())){
                        namesGroup1.get(name.getAttName()).add(name);
                    } else {
                        List<SuperAttactSelectBean.AllBean> list2 = new ArrayList<>();
                        list2.add(name);
                        namesGroup1.put(name.getAttName(),list2);
                    }
                }
                // Each map value becomes one adapter group, and the outer list keeps the map's key
                // order.
                List<List<SuperAttactSelectBean.AllBean>> listList = new ArrayList<>();
                Set<Map.Entry<String,List<SuperAttactSelectBean.AllBean>>> entrySet = namesGroup1.entrySet();
                for (Map.Entry<String,List<SuperAttactSelectBean.AllBean>> entry : entrySet) {
                    List<SuperAttactSelectBean.AllBean> value = entry.getValue();
                    listList.add(value);
                }
                SuperAttactSelectBean superAttactSelectBean = new SuperAttactSelectBean();
                superAttactSelectBean.setAll(listList);
                // Clearing first stops groups from an earlier response from staying in the
                // adapter.
                supplementaryListAdapter.clear();
                supplementaryListAdapter.setDataList(superAttactSelectBean.getAll());
                // Runs after setDataList, so getGroupCount already counts the new groups.
                for (int i = 0; i < supplementaryListAdapter.getGroupCount(); i++) {
                    //未设置前默认收缩状态,现在改变他的状态
                    myExpandableListView.expandGroup(i);
                }
                // Called after every group is expanded, so it runs with the child rows already
                // visible.
                listviews.Utility.setListViewHeightBasedOnChildren(myExpandableListView);

            }

        }
    }


    /**
     * Maps the whole response body onto SuperAttachmentBean, with a new Gson instance on each
     * call.
     */
    private SuperAttachmentBean superAttachmentBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SuperAttachmentBean.class);
    }
}
