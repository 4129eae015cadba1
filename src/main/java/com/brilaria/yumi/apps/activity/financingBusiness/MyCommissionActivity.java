/*
 * Shows the user's commission records for one chosen year-month as an expandable list with one
 * group per contract. The screen fetches once on creation, then again each time search is pressed.
 * The date picker writes the picked year-month into tvTime, and getData sends that text as
 * createDate along with the stored token. processData parses the JSON reply and groups the records
 * by contractId, keeping the order in which each contract first appears. It hands the groups to
 * MyCommissionAdapter, or shows the no-data view, a server message, or clears the session on a
 * logout code.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brilaria.yumi.apps.adapter.MyCommissionAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommisionListBean;
import com.brilaria.yumi.apps.bean.CommisionScreenBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class MyCommissionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNoData;

    MyCommissionAdapter myCommissionAdapter;

    /**
     * Rebuilt by initDatePickers on every tap of tvTime, so each opening gets a fresh upper bound
     * taken from the current time.
     */
    private CustomDatePicker datePickerStart;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());

    private TextView tvTime;


    private LinearLayout llBack;
    private LinearLayout llSearch;

    private ExpandableListView myExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        // Runs before any month has been picked, so createDate carries whatever text tvTime holds
        // from the layout at that moment.
        getData();
    }

    private void initView() {
        tvNoData = findViewById(R.id.tv_no_data);

        llSearch = findViewById(R.id.btn_search);
        tvTime = findViewById(R.id.tv_time);
        tvNoData = findViewById(R.id.tv_no_data);
        llBack = findViewById(R.id.ll_back);

        llBack.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        myExpandableListView = (ExpandableListView) findViewById(R.id.commission_expend_list);


        // 点击group事件监听
        myExpandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        // Returning false leaves the click unconsumed, so ExpandableListView still
                        // expands and collapses the group by default.
                        return false;
                    }
                });
        // 点击child事件监听
        myExpandableListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {
                        // False here likewise leaves child clicks unconsumed, so nothing extra
                        // happens when a row is tapped.
                        return false;
                    }
                });

        // The adapter starts empty and is only refilled by processData after a successful reply.
        myCommissionAdapter = new MyCommissionAdapter(this, new ArrayList<>());
        myExpandableListView.setAdapter(myCommissionAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                // Search refuses to fetch until the picker has put some text in tvTime.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showCusToast("请选择年月");
                    return;
                } else {
                    getData();
                }
                break;
            case R.id.tv_time:
                initDatePickers(tvTime, "请选择年月");
                SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = sdfs.format(new Date());
                // The "yyyy-MM-dd" text has no space, so split(" ")[0] returns the whole string
                // and the picker opens on today.
                datePickerStart.show(currentDate.split(" ")[0]);
                break;
        }
    }

    private void initDatePickers(TextView text, String holder) {
        // Formatted as "yyyy-MM-dd HH:mm" to match the fixed lower bound passed below, so it acts
        // as the latest selectable time.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // 只保留年月部分
                String trim = time.substring(0, time.length() - 9);
                // The handler receives a "yyyy-MM-dd HH:mm" string of 16 characters, so dropping
                // the last 9 keeps the first 7, "yyyy-MM", which is the year-month sent to the
                // server.
                text.setText(trim);
            }
        }, "2021-01-01 00:00", currentTime, holder);
        datePickerStart.showSpecificTimeFive(true);
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    private void getData() {
        // Hidden again either in onError or at the top of processData, so every response path
        // closes the dialog.
        showNetLoadingProgressDialog(null);
        String time = tvTime.getText().toString();
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // POST form request: token comes from SharedPreferences and createDate is the raw tvTime
        // text, which may still be empty on the first call.
        OkHttpUtils
                .post()//
                .url("http://api.finance.example:8088/financing/financingStorageCommission")//
                .addParams("token", token)//
                .addParams("createDate", time)//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String message, int id) {
                        processData(message);
                    }
                });
    }

    /**
     * Hides the loading dialog first, then treats both a JsonParseException and a null result as a
     * parse failure. Gson returns null for an empty body, so an empty reply also ends in the
     * failure toast.
     */
    private void processData(String message) {
        hideNetLoadingProgressDialog();
        CommisionListBean beann;
        try {
            beann = commisionListBean(message);
        } catch (JsonParseException e) {
            beann = null;
        }
        if (beann == null) {
            showCusToast("数据解析失败，请稍后重试");
            return;
        }

        // Clearing before the success check means a server error leaves the list empty rather than
        // showing rows from an earlier month.
        myCommissionAdapter.clear();
        if (beann.isSuccess()) {


            List<CommisionListBean.DataDTO.ContentDTO> content = beann.getData().getContent();
            if (content.size() > 0) {
                myExpandableListView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);

                //先根据订单contractId分组
                Map<String, List<CommisionListBean.DataDTO.ContentDTO>> ddMap = new LinkedHashMap<>();
                for (CommisionListBean.DataDTO.ContentDTO bean : content) {
                    if (ddMap.containsKey(bean.getContractId())) {
                        ddMap.get(bean.getContractId()).add(bean);
                    } else {
                        List<CommisionListBean.DataDTO.ContentDTO> ls = new ArrayList<>();
                        ls.add(bean);
                        ddMap.put(bean.getContractId(), ls);
                    }
                }



                // Flattening the groups places records of the same contract next to each other. In
                // the example above this gives A1, A3, B2.
                List<CommisionListBean.DataDTO.ContentDTO> pjList = new ArrayList<>();
                Set<String> ddKey = ddMap.keySet();
                for (String ddk : ddKey) {
                    List<CommisionListBean.DataDTO.ContentDTO> dp = ddMap.get(ddk);
                    for (CommisionListBean.DataDTO.ContentDTO bean : dp) {
                        pjList.add(bean);
                    }
                }


                List<CommisionScreenBean.AllBean> listData = new ArrayList<>();
                Map<String, List<CommisionScreenBean.AllBean>> mapData = new LinkedHashMap<>(); //订单map
                List<List<CommisionScreenBean.AllBean>> listSXData = new ArrayList<>();

                // Converts each response record into the adapter's AllBean type, copying field by
                // field in the flattened order.
                for (int i = 0; i < pjList.size(); i++) {
                    CommisionScreenBean.AllBean allBean = new CommisionScreenBean.AllBean();
                    allBean.setStorageLegworkId(pjList.get(i).getStorageLegworkId());
                    allBean.setSupervisionId(pjList.get(i).getSupervisionId());
                    allBean.setSupervisionDay(pjList.get(i).getSupervisionDay());
                    allBean.setContractId(pjList.get(i).getContractId());
                    allBean.setMoney(pjList.get(i).getMoney());
                    allBean.setEndDate(pjList.get(i).getEndDate());
                    allBean.setContractId(pjList.get(i).getContractId());
                    allBean.setId(pjList.get(i).getId());
                    allBean.setPledgeId(pjList.get(i).getPledgeId());
                    allBean.setStorageLegwork(pjList.get(i).getStorageLegwork());
                    allBean.setType(pjList.get(i).getType());
                    allBean.setCreateDate(pjList.get(i).getCreateDate());
                    allBean.setStartDate(pjList.get(i).getStartDate());
                    allBean.setCreateDate(pjList.get(i).getCreateDate());
                    allBean.setNo(pjList.get(i).getNo());
                    allBean.setSupervisionNum(pjList.get(i).getSupervisionNum());



                    listData.add(allBean);
                }


                // Groups the converted beans by contractId again. Because input order is already
                // grouped, this yields the same groups in the same order as ddMap.
                for (CommisionScreenBean.AllBean bean : listData) {
                    if (mapData.containsKey(bean.getContractId())) {
                        mapData.get(bean.getContractId()).add(bean);
                    } else {
                        List<CommisionScreenBean.AllBean> ls = new ArrayList<>();
                        ls.add(bean);
                        mapData.put(bean.getContractId(), ls);
                    }
                }

                //存入订单最外层集合
                for (Map.Entry<String, List<CommisionScreenBean.AllBean>> mapping : mapData.entrySet()) {

                    listSXData.add(mapping.getValue());

                }


                // The groups are wrapped in a CommisionScreenBean and passed to the adapter
                // through getAll(), after one more clear so no earlier data remains.
                CommisionScreenBean mCbz = new CommisionScreenBean();
                mCbz.setAll(listSXData);
                myCommissionAdapter.clear();
                myCommissionAdapter.setDataList(mCbz.getAll());


            } else {
                // A successful reply with no records hides the list and shows the no-data text.
                myExpandableListView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // A logout code only blanks the stored session id and shows no toast. Any other
            // failure shows the server's message.
            if (TradeUtils.isLogOut(beann.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(beann.getMessage());
            }
        }
    }

    /**
     * A new Gson per call maps the whole body onto CommisionListBean. Malformed JSON throws a
     * JsonParseException subtype, which processData catches.
     */
    private CommisionListBean commisionListBean(String message) {
        Gson gson = new Gson();
        return gson.fromJson(message, CommisionListBean.class);
    }

}
