/*
 * Shows the detail of one pledge under a financing contract: loan and repayment dates, amounts,
 * quantity, warehouse, supervisor and supervision period, plus three switchable record lists.
 * onCreate reads the "pledgeId" and "id" extras, builds the views and list adapters, then posts
 * the detail request and the repayment-record request; each response is parsed with Gson and
 * written into the views or an adapter. Tab clicks swap which list is visible and fetch that list
 * again. The extras and the pledge id taken from the detail response are later passed to the
 * screens this one opens.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.InterestListAdapter;
import com.brilaria.yumi.apps.adapter.RepayListAdapter;
import com.brilaria.yumi.apps.adapter.SupervisionListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.InterestListBean;
import com.brilaria.yumi.apps.bean.LoanDetailBean;
import com.brilaria.yumi.apps.bean.RepayListBean;
import com.brilaria.yumi.apps.bean.SupervisionListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

//放款详情
public class LoanRecordsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * llJgr and llJGR are both looked up from R.id.ll_jgr; only llJGR is given a click listener.
     */
    private LinearLayout llBack, llJgr, llReleaseNotice;
    private TextView tvCH, tvJKSJ, tvFKSJ;
    private TextView tvJKJE, tvHKJE, tvJGR;
    private TextView tvZYSL, tvJGSJ;
    private TextView tvHKJL, tvLXJL, tvJGFJL;
    private TextView tvEnclosure, tvLoadData;
    /**
     * The three lists are stacked in one layout, and the tab handlers in onClick keep exactly one
     * of them visible.
     */
    private RecyclerView rlHKJL, rlLXJL, rlJGFJL;//还款记录、利息记录、监管费记录
    private LinearLayoutManager lnearLayoutManagerOne, lnearLayoutManagerTwo, lnearLayoutManagerThree;
    private LinearLayout llJGR;
    private TextView tvPic;
    private TextView tvPrice;
    /**
     * pledgeId and contractId come from the launching intent ("pledgeId" and "id"), while id is
     * filled only when the detail response is parsed, so it is null until then.
     */
    private String pledgeId;
    private String contractId;
    private String id;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_records_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // getStringExtra gives null when the extra is absent, and that null is sent on as a
        // request parameter.
        pledgeId = getIntent().getStringExtra("pledgeId");
        contractId = getIntent().getStringExtra("id");

        // initView must run before the two requests, because their callbacks write into the views
        // and adapters it creates. Only the repayment list is fetched here; the interest and
        // supervision-fee lists load on their first tab click.
        initView();
        getDataDetails();
        getRepayRecordData();
    }


    private void initView() {
        tvPrice = findViewById(R.id.tv_price);
        tvPic = findViewById(R.id.tv_load_pic);
        tvPic.setOnClickListener(this::onClick);
        llJGR = findViewById(R.id.ll_jgr);

        rlHKJL = findViewById(R.id.rl_hkjl);
        rlLXJL = findViewById(R.id.rl_lxjl);
        rlJGFJL = findViewById(R.id.rl_jgfjl);

        lnearLayoutManagerOne = new LinearLayoutManager(this);
        lnearLayoutManagerOne.setOrientation(LinearLayoutManager.VERTICAL);
        rlHKJL.setLayoutManager(lnearLayoutManagerOne);
        // Each adapter starts with an empty list and is filled later through setDataList when its
        // request returns.
        repayListAdapter = new RepayListAdapter(this, new ArrayList<>());
        rlHKJL.setAdapter(repayListAdapter);


        lnearLayoutManagerTwo = new LinearLayoutManager(this);
        lnearLayoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        rlLXJL.setLayoutManager(lnearLayoutManagerTwo);
        interestListAdapter = new InterestListAdapter(this, new ArrayList<>());
        rlLXJL.setAdapter(interestListAdapter);

        lnearLayoutManagerThree = new LinearLayoutManager(this);
        lnearLayoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        rlJGFJL.setLayoutManager(lnearLayoutManagerThree);
        supervisionListAdapter = new SupervisionListAdapter(this, new ArrayList<>());
        rlJGFJL.setAdapter(supervisionListAdapter);
        // Only the supervision-fee list gets a fixed size and has nested scrolling turned off; the
        // other two keep the RecyclerView defaults.
        rlJGFJL.setHasFixedSize(true);
        rlJGFJL.setNestedScrollingEnabled(false);

        tvHKJL = findViewById(R.id.tv_hkjl);
        tvLXJL = findViewById(R.id.tv_lxjl);
        tvJGFJL = findViewById(R.id.tv_jgfjl);

        tvJKSJ = findViewById(R.id.tv_jksj);
        tvJKJE = findViewById(R.id.tv_jkje);
        tvZYSL = findViewById(R.id.tv_zysl);
        tvCH = findViewById(R.id.tv_ch);

        tvState = findViewById(R.id.tv_state);

        tvFKSJ = findViewById(R.id.tv_fksj);
        tvHKJE = findViewById(R.id.tv_hkje);


        tvJGR = findViewById(R.id.tv_jgr);

        tvJGSJ = findViewById(R.id.tv_jgsj);

        llBack = findViewById(R.id.ll_back);

        llReleaseNotice = findViewById(R.id.ll_release_notice);//通知管理

        llJgr = findViewById(R.id.ll_jgr);

        tvEnclosure = findViewById(R.id.tv_enclosure);

        tvLoadData = findViewById(R.id.tv_load_data);

        // tvEnclosure is registered with this directly, and the other views through a method
        // reference to onClick; both routes reach the same switch.
        tvEnclosure.setOnClickListener(this);


        llBack.setOnClickListener(this::onClick);
        tvHKJL.setOnClickListener(this::onClick);
        tvLXJL.setOnClickListener(this::onClick);
        tvJGFJL.setOnClickListener(this::onClick);
        llJGR.setOnClickListener(this::onClick);
        llReleaseNotice.setOnClickListener(this::onClick);

        // A stored user type of exactly "1" gets the upload label, and any other value gets the
        // view label. Both labels open the same supervision-picture screen in onClick.
        if (SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.USERTYPE).equals("1")) {
            tvPic.setText("上传监管图片");
        } else {
            tvPic.setText("查看监管图片");
        }
    }

    /**
     * Turns the epoch-millisecond dates from the detail response into yyyy-MM-dd text using the
     * device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    private void getDataDetails() {
        String fcId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The detail endpoint takes the pledge id under the parameter name "id"; fcId, which is
        // read from the "id" extra just above, is not sent.
        OkHttpUtils
                .post()
                .url("http://api.loanplatform.example:8088/financing/contractPledge/getDetail")
                .addParams("token", token)
                .addParams("id", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // All parsing and view filling happens in loanData; this callback only
                        // hands over the raw body.
                        loanData(s);
                    }
                });
    }

    private void loanData(String s) {
        LoanDetailBean entity = loanDetailBean(s);
        // A body that Gson parses to null, or one without a data object, leaves every view as it
        // was. Beyond that, the pledge object inside data is assumed to be present.
        if (entity == null || entity.getData() == null) {
            return;
        }
        // The pledge id is kept for the upload-material and supervision-picture intents built in
        // onClick.
        id = entity.getData().getFinancingContractPledge().getId();
        tvJKSJ.setText(sdf.format(new Date(entity.getData().getFinancingContractPledge().getCreateDate())));
        // A loan start date of 0 means lending has not happened yet, so placeholder text is shown.
        // Formatting it would print a date near 1970-01-01, the epoch.
        if (String.valueOf(entity.getData().getFinancingContractPledge().getLoanStartDate()).equals("0")) {
            tvFKSJ.setText("未放款");
        } else {
            tvFKSJ.setText(sdf.format(new Date(entity.getData().getFinancingContractPledge().getLoanStartDate())));
        }

        // This is an exact text match: only "0.00" counts as no repayment. A value such as "0" or
        // "0.0" would be shown as an amount followed by the yuan suffix.
        if (entity.getData().getFinancingContractPledge().getRepaymentAmount().equals("0.00")) {
            tvHKJE.setText("未还款");
        } else {
            tvHKJE.setText(entity.getData().getFinancingContractPledge().getRepaymentAmount() + "元");
        }
        tvPrice.setText(entity.getData().getFinancingContractPledge().getPrice());
        tvState.setText(entity.getData().getFinancingContractPledge().getStateName());
        tvJKJE.setText(entity.getData().getFinancingContractPledge().getAmount());
        tvZYSL.setText(entity.getData().getFinancingContractPledge().getNum());
        tvCH.setText(entity.getData().getFinancingContractPledge().getWarehouse());
        tvJGR.setText(entity.getData().getFinancingContractPledge().getStorageLegwork());
        // The supervision period has three cases. A start date of 0 means supervision has not
        // begun. A non-zero start with an end date of 0 gives "start~至今", an open period up to
        // now. Two non-zero dates give "yyyy-MM-dd~yyyy-MM-dd".
        if (String.valueOf(entity.getData().getFinancingContractPledge().getLoanStartDate()).equals("0")) {
            tvJGSJ.setText("未开始监管");
        } else if (String.valueOf(entity.getData().getFinancingContractPledge().getLoanEndDate()).equals("0")) {
            tvJGSJ.setText(sdf.format(new Date(entity.getData().getFinancingContractPledge().getLoanStartDate())) + "~至今");
        } else {
            tvJGSJ.setText(sdf.format(new Date(entity.getData().getFinancingContractPledge().getLoanStartDate())) + "~" + sdf.format(new Date(entity.getData().getFinancingContractPledge().getLoanEndDate())));
        }
    }

    @Override
    public void onClick(View view) {
        // Every clickable view on the screen is dispatched by its view id. Unknown ids fall
        // through to default and do nothing.
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.ll_release_notice://通知管理
                startActivity(new Intent(this, ReleaseNoticeListActivity.class));
                break;
            case R.id.tv_enclosure://补充材料
                // The upload screen receives the pledge id from the launching intent, the id
                // parsed from the detail response, and the contract id. If the detail request has
                // not finished, id is still null here.
                Intent intent = new Intent(this, UploadDataPicActivity.class);
                intent.putExtra("pledgeId", getIntent().getStringExtra("pledgeId"));
                intent.putExtra("id", id);
                intent.putExtra("contractId", contractId);
                startActivity(intent);
                break;
            case R.id.ll_jgr://查看监管人
                // The contract id here is read again from the launching intent, and it holds the
                // same value as the contractId field.
                Intent intent1 = new Intent(this, SupervisortListActivity.class);
                intent1.putExtra("contractId", getIntent().getStringExtra("id"));
                intent1.putExtra("pledgeId", pledgeId);
                startActivity(intent1);
                break;
            case R.id.tv_hkjl://还款记录
                // Each of the three tab cases styles its own tab as selected (white text on the
                // blue background) and the other two as unselected, shows only its own list, and
                // then refetches that list. Repeated clicks therefore send a new request each time
                // and replace the adapter's data.
                tvHKJL.setTextColor(getResources().getColor(R.color.white));
                tvLXJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvJGFJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvHKJL.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                tvLXJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                tvJGFJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                rlHKJL.setVisibility(View.VISIBLE);
                rlLXJL.setVisibility(View.GONE);
                rlJGFJL.setVisibility(View.GONE);
                getRepayRecordData();
                break;
            case R.id.tv_lxjl://利息记录
                tvHKJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvLXJL.setTextColor(getResources().getColor(R.color.white));
                tvJGFJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvHKJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                tvLXJL.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                tvJGFJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                rlHKJL.setVisibility(View.GONE);
                rlLXJL.setVisibility(View.VISIBLE);
                rlJGFJL.setVisibility(View.GONE);
                getInterestData();
                break;
            case R.id.tv_jgfjl://监管费记录
                tvHKJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvLXJL.setTextColor(getResources().getColor(R.color.black_2d));
                tvJGFJL.setTextColor(getResources().getColor(R.color.white));
                tvHKJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                tvLXJL.setBackground(getResources().getDrawable(R.drawable.wh_round_20));
                tvJGFJL.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                rlHKJL.setVisibility(View.GONE);
                rlLXJL.setVisibility(View.GONE);
                rlJGFJL.setVisibility(View.VISIBLE);
                getSuperData();
                break;

            case R.id.tv_load_pic://监管图片
                // Only contractId and the response-derived id are passed; the pledge id from the
                // intent is not.
                Intent intent2 = new Intent(this, WarehouseSupervisionActivity.class);
                intent2.putExtra("contractId", contractId);
                intent2.putExtra("id", id);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * All three adapter fields are assigned in initView, so they already exist when any list
     * callback runs.
     */
    private RepayListAdapter repayListAdapter;


    //获取还款记录
    private void getRepayRecordData() {
        // Each list endpoint is queried with the same trio of token, contract id and pledge id.
        // The three fetch methods differ only in URL, bean type and target adapter.
        String fcid = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.loanplatform.example:8088/financing/financingRepay")
                .addParams("token", token)
                .addParams("contractId", fcid)
                .addParams("pledgeId", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed list request only dismisses the loading dialog, and the list
                        // keeps whatever it showed before.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        RepayListBean repayListBean = repayListBean(s);
                        // The parsed bean and its data object are dereferenced without a null
                        // check before their content is handed to the adapter.
                        repayListAdapter.setDataList(repayListBean.getData().getContent());
                    }
                });
    }

    private InterestListAdapter interestListAdapter;

    //获取利息记录
    private void getInterestData() {
        String fcid = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.loanplatform.example:8088/financing/financingInterest")
                .addParams("token", token)
                .addParams("contractId", fcid)
                .addParams("pledgeId", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The parsed interest content replaces the interest adapter's data, in the
                        // same way as the repayment callback.
                        InterestListBean interestListBean = interestListBean(s);
                        interestListAdapter.setDataList(interestListBean.getData().getContent());
                    }
                });
    }

    private SupervisionListAdapter supervisionListAdapter;

    //获取监管费记录
    private void getSuperData() {
        String fcid = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.loanplatform.example:8088/financing/financingSupervision")
                .addParams("token", token)
                .addParams("contractId", fcid)
                .addParams("pledgeId", pledgeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The parsed supervision-fee content replaces that adapter's data, in the
                        // same way as the repayment callback.
                        SupervisionListBean supervisionListBean = supervisionListBean(s);
                        supervisionListAdapter.setDataList(supervisionListBean.getData().getContent());
                    }
                });
    }


    /**
     * A new Gson instance is built on every call, and the whole body is mapped onto the bean
     * class. Unlike the three list parsers below, this one is static.
     */
    private static LoanDetailBean loanDetailBean(String mResult) {
        Gson gson = new Gson();
        return gson.fromJson(mResult, LoanDetailBean.class);
    }

    //bean类的解析
    private RepayListBean repayListBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RepayListBean.class);
    }

    private InterestListBean interestListBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, InterestListBean.class);
    }

    private SupervisionListBean supervisionListBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SupervisionListBean.class);
    }

    /**
     * Nothing is reloaded on resume. Details are fetched only in onCreate, and the lists only in
     * onCreate or on a tab click, so returning from an opened screen shows the earlier data.
     */
    @Override
    protected void onResume() {

        super.onResume();
    }
}
