/*
 * Shows a two-level expandable list of attachment records fetched from a server, grouped by their
 * attNameId. onCreate sets up the views and an empty adapter in initView, then getData sends an
 * asynchronous POST with the stored token. On success, recommendData parses the JSON with Gson,
 * groups the records, copies them into the adapter's bean type and expands every group. On request
 * failure, or when the returned list is empty, a no-data text replaces the list.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ReleaseNoticeListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ReleaseNoticeListBean;
import com.brilaria.yumi.apps.bean.ReleaseSelectBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.listviews;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Description:发行公告列表
 */
public class ReleaseNoticeListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    /**
     * Shown instead of the list when the request fails or returns no records.
     */
    private TextView tvNoData;
    private ExpandableListView myExpandableListView;
    /**
     * Created once in initView with an empty list, then cleared and refilled by recommendData
     * after each successful response.
     */
    private ReleaseNoticeListAdapter releaseNoticeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views by id.
        setContentView(R.layout.activity_release_notice_list);
        //状态栏默认显示状态设置颜色
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView must run before getData, because the response callbacks use tvNoData,
        // myExpandableListView and the adapter that initView assigns.
        initView();
        getData();
    }

    private void initView() {
        tvNoData = findViewById(R.id.tv_no_data);
        myExpandableListView = findViewById(R.id.release_expend_list);
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the group click, so tapping a header cannot collapse a group
            // and every group stays expanded as set in recommendData.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //这里false表示让内部的继续执行，true是拦截内部继续执行。
                return true;
            }
        });
        //设置二级列表点击事件
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Returning true consumes child clicks, so tapping a row has no effect.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        // The view gets an adapter with no data first, so it has an adapter before the response
        // arrives.
        releaseNoticeListAdapter = new ReleaseNoticeListAdapter(this, new ArrayList<>());
        myExpandableListView.setAdapter(releaseNoticeListAdapter);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

    }

    //获取发行公告数据
    private void getData() {
        // The token saved in shared preferences is sent as a form parameter with the request.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.example:8088/financing/financingAttachment")
                .addParams("token", token)
                .addParams("attTypeId", "5")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the loading dialog is hidden and the no-data text replaces
                        // the list.
                        hideNetLoadingProgressDialog();
                        tvNoData.setVisibility(View.VISIBLE);
                        myExpandableListView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response body is passed on for parsing and grouping.
                        recommendData(response);
                    }
                });
    }

    private void recommendData(String response) {
        ReleaseNoticeListBean releaseNoticeListBean = releaseNoticeListBean(response);
        // When the parsed result does not report success, its message is shown as a toast and the
        // list is left unchanged.
        if (releaseNoticeListBean.isSuccess()) {
            List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> financingAttachmentList = releaseNoticeListBean.getData().getFinancingAttachmentList();
            //该List集合中的值为一级标题下一级的二级标题List
            if (financingAttachmentList != null) {
                //获得一级标题的下一级标题的List集合中的值
                List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> financingAttachmentList1 = releaseNoticeListBean.getData().getFinancingAttachmentList();
                // When the server returns an empty list, the no-data text is shown instead of the
                // list.
                if (financingAttachmentList1.size() == 0) {
                    //列表没值时
                    tvNoData.setVisibility(View.VISIBLE);
                    myExpandableListView.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    myExpandableListView.setVisibility(View.VISIBLE);
                    //按attNameId分组
                    Map<String, List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO>> map = new LinkedHashMap();
                    for (ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO fa : financingAttachmentList1) {
                        if (map.containsKey(fa.getAttNameId())) {
                            List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> list = map.get(fa.getAttNameId());
                            list.add(fa);
                            map.put(fa.getAttNameId(), list);
                        } else {
                            List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> list = new ArrayList<>();
                            list.add(fa);
                            map.put(fa.getAttNameId(), list);
                        }
                    }
                    //首先要有一个大的list集合来存储一级和二级标题的全部值
                    List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> listOne = new ArrayList<>();
                    Set<String> keySet = map.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        List<ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO> faList = map.get(key);
                        for (ReleaseNoticeListBean.DataDTO.FinancingAttachmentListDTO model : faList) {
                            listOne.add(model);
                        }
                    }

                    //一级标题和二级标题适配器数据的处理，根据attNameId分组
                    Map<String, List<ReleaseSelectBean.AllBean>> myMap = new LinkedHashMap(); //一级列表
                    List<ReleaseSelectBean.AllBean> allBeans = new ArrayList<>(); //二级列表
                    List<List<ReleaseSelectBean.AllBean>> listThree = new ArrayList<>(); //分组后的列表
                    //将模型数据的值存储到下面的二级列表数据当中
                    for (int a = 0; a < listOne.size(); a++) {
                        ReleaseSelectBean.AllBean allBean = new ReleaseSelectBean.AllBean();
                        allBean.setId(listOne.get(a).getId());
                        allBean.setPledgeId(listOne.get(a).getPledgeId());
                        allBean.setFileType(listOne.get(a).getFileType());
                        allBean.setCreateDate(listOne.get(a).getCreateDate());
                        allBean.setMongoId(listOne.get(a).getMongoId());
                        allBean.setNote(listOne.get(a).getNote());
                        allBean.setUpdateDate(listOne.get(a).getUpdateDate());
                        allBean.setUniversalTwo(listOne.get(a).getUniversalTwo());
                        allBean.setUpdateUser(listOne.get(a).getUpdateUser());
                        allBean.setAttNameId(listOne.get(a).getAttNameId());
                        allBean.setAttTypeId(listOne.get(a).getAttTypeId());
                        allBean.setCreateDate(listOne.get(a).getCreateDate());
                        allBean.setUniversalThree(listOne.get(a).getUniversalThree());
                        allBean.setUpdateDate(listOne.get(a).getUpdateDate());
                        allBean.setSize(listOne.get(a).getSize());
                        allBean.setContractId(listOne.get(a).getContractId());
                        allBean.setName(listOne.get(a).getName());
                        allBean.setUniversalOne(listOne.get(a).getUniversalOne());
                        allBean.setCreateUser(listOne.get(a).getCreateUser());
                        allBean.setAttName(listOne.get(a).getAttName());
                        allBeans.add(allBean);
                    }
                    // Records are grouped again by attNameId in the same first-seen order, now as
                    // AllBean lists.
                    for (ReleaseSelectBean.AllBean list : allBeans) { //遍历模型数据
                        if (myMap.containsKey(list.getAttNameId())) {
                            List<ReleaseSelectBean.AllBean> mymapFaList = myMap.get(list.getAttNameId());
                            mymapFaList.add(list);
                            myMap.put(list.getAttNameId(), mymapFaList);
                        } else {
                            List<ReleaseSelectBean.AllBean> listTwo = new ArrayList<>();
                            listTwo.add(list);
                            myMap.put(list.getAttNameId(), listTwo);
                        }
                    }
                    // Each map value becomes one group in listThree, so group index follows the
                    // order in which each attNameId first appeared, and child order follows the
                    // response order within that attNameId.
                    Iterator<Map.Entry<String, List<ReleaseSelectBean.AllBean>>> entrySetIterate = myMap.entrySet().iterator();
                    while (entrySetIterate.hasNext()) {
                        Map.Entry<String, List<ReleaseSelectBean.AllBean>> next = entrySetIterate.next();
                        List<ReleaseSelectBean.AllBean> value = next.getValue();
                        listThree.add(value);
                    }
                    //将数据的值进行处理，达到适配器的数据需求
                    ReleaseSelectBean releaseSelectBean = new ReleaseSelectBean();
                    // The grouped lists are wrapped in a ReleaseSelectBean and read back through
                    // getAll to fill the adapter.
                    releaseSelectBean.setAll(listThree);
                    releaseNoticeListAdapter.clear();
                    releaseNoticeListAdapter.setDataList(releaseSelectBean.getAll());
                    //展开全部需设置
                    for (int i = 0; i < releaseNoticeListAdapter.getGroupCount(); i++) {
                        //分组数量
                        myExpandableListView.expandGroup(i);
                    }
                    //根据子项调整列表高度
                    listviews.Utility.setListViewHeightBasedOnChildren(myExpandableListView);
                }

            }
        } else {
            showCusToast(releaseNoticeListBean.getMessage().toString());
        }
    }

    //点击监听事件的处理
    @Override
    public void onClick(View view) {
        // The back area, registered in initView, closes this screen.
        if (view.getId() == R.id.ll_back) {
            this.finish();
        }
    }


    private ReleaseNoticeListBean releaseNoticeListBean(String response) {
        // Gson maps the JSON fields onto ReleaseNoticeListBean; malformed JSON makes fromJson
        // throw a JsonSyntaxException inside the response callback.
        Gson gson = new Gson();
        ReleaseNoticeListBean releaseNoticeListBean = gson.fromJson(response, ReleaseNoticeListBean.class);
        return releaseNoticeListBean;
    }

    /**
     * Adds nothing beyond the superclass; data is loaded only once, in onCreate, and is not
     * reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // No request or view cleanup is done here beyond the superclass.
        super.onDestroy();
    }
}
