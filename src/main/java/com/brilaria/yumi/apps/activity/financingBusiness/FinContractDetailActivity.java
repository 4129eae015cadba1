/*
 * Shows the details of one financing contract, the pledge loans tied to it, and links to related
 * screens. onCreate inflates the layout, and initView binds every view and registers click
 * handlers. Two independent POST requests then run, keyed by the "id" extra of the launching
 * Intent and the stored token. The detail response flows through finContractDetailsBean into
 * recommendData, which fills the text views and the price block. The pledge response fills the
 * loan list adapter. onClick later reads the id and attachment fields that recommendData stores,
 * so those buttons act on whatever the detail response has set by then.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.FinancingLoanListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FinContractDetailsBean;
import com.brilaria.yumi.apps.bean.FinContractLoansBean;
import com.brilaria.yumi.apps.bean.GoodsPriceItemBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

//融资合同详情
public class FinContractDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack, llPriceList;
    private RecyclerView rlLoan;
    private LinearLayoutManager linearLayoutManager;
    private FinancingLoanListAdapter financingLoanListAdapter;
    private TextView tvNo, tvType, tvQDRQ, tvRZQX, tvJKR, tvDKR, tvNum, tvMoney, tvPrice, tvZXXX, tvJBXX
            , tvSJZYSL, tvZYCH, tvYHKSL, tvWHKSL, tvJGR, tvStartTime, tvEndTime, tvNote,
            tvEnclosure, tvLoadData, tvState,
            tvFKJE;
    /**
     * Every timestamp on the screen is an epoch-millisecond long rendered through this yyyy-MM-dd
     * formatter, so 0 would render as the epoch date rather than a blank.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formatted once when the activity instance is constructed, so it holds the date of creation,
     * not of display.
     */
    private String date = sdf.format(new Date());
    private LinearLayout llJBXX;
    private LinearLayout llZXXX;
    private LinearLayout llJgr;

    /**
     * jbxx and zxxx record whether their sections are expanded; with these starting values the
     * first tap on tv_jbxx expands its section and the first tap on tv_zxxx collapses its section.
     */
    private boolean jbxx = false;
    private boolean zxxx = true;
    private LinearLayout llContractDetails;// 合同详情
    /**
     * Filled only by recommendData, so they stay null until the detail response arrives; onClick
     * reads them for the contract-document and supplementary-agreement buttons.
     */
    private String attachmentId, attachmentName, id;
    private View viewPrice;//价格
    private LinearLayout llPrice;

    private String pledgeId;

    /**
     * Replaced with a new instance each time a multi-price response is rendered.
     */
    private LinearLayoutManager linearLayoutManagerPrice;

    /**
     * setContentView must come before initView because findViewById needs the inflated layout, and
     * both requests start only after the views exist because their callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.financing_contract_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        getContractDetails();
        getLoanList();
    }

    /**
     * Binds views and listeners only; it loads no data, and the loan list starts empty until
     * getLoanList delivers.
     */
    private void initView() {

        viewPrice = findViewById(R.id.view_price);
        llPrice = findViewById(R.id.ll_price);
        llPriceList = findViewById(R.id.ll_price_list);
        tvPrice = findViewById(R.id.tv_price);
        tvState = findViewById(R.id.tv_state);

        llBack = findViewById(R.id.ll_back);
        rlLoan = findViewById(R.id.rl_loan);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlLoan.setLayoutManager(linearLayoutManager);
        // An empty list lets the RecyclerView lay out immediately; the pledge response later
        // replaces the data through setDataList.
        financingLoanListAdapter = new FinancingLoanListAdapter(this, new ArrayList<>());
        rlLoan.setAdapter(financingLoanListAdapter);

        tvNo = findViewById(R.id.tv_no);
        tvType = findViewById(R.id.tv_type);
        tvQDRQ = findViewById(R.id.tv_qdrq);
        tvRZQX = findViewById(R.id.tv_rzqx);
        tvJKR = findViewById(R.id.tv_jkr);
        tvDKR = findViewById(R.id.tv_dkr);
        tvNum = findViewById(R.id.tv_num);
        tvMoney = findViewById(R.id.tv_money);

        tvZXXX = findViewById(R.id.tv_zxxx);
        llZXXX = findViewById(R.id.ll_zxxx);
        tvFKJE = findViewById(R.id.tv_fkje);
        tvSJZYSL = findViewById(R.id.tv_sjzysl);
        tvZYCH = findViewById(R.id.tv_zych);
        tvYHKSL = findViewById(R.id.tv_yhksl);
        tvWHKSL = findViewById(R.id.tv_whksl);
        tvJGR = findViewById(R.id.tv_jgr);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvNote = findViewById(R.id.tv_note);
        tvJBXX = findViewById(R.id.tv_jbxx);
        llJBXX = findViewById(R.id.ll_jbxx);
        llJgr = findViewById(R.id.ll_jgr);
        llContractDetails = findViewById(R.id.ll_contract_detail);
        tvEnclosure = findViewById(R.id.tv_enclosure);
        tvLoadData = findViewById(R.id.tv_load_data);

        // The two registration styles are equivalent: passing this and passing this::onClick both
        // route the click to the same onClick switch.
        tvEnclosure.setOnClickListener(this);
        tvLoadData.setOnClickListener(this::onClick);
        llContractDetails.setOnClickListener(this::onClick);
        llJgr.setOnClickListener(this::onClick);
        llZXXX.setOnClickListener(this::onClick);

        llZXXX.setOnClickListener(this::onClick);
        tvJBXX.setOnClickListener(this::onClick);
        tvZXXX.setOnClickListener(this::onClick);
        llBack.setOnClickListener(this::onClick);


        // The stored user type picks the wording: "1" gets the apply label, and any other value
        // gets the view-only label. Both lead to the same RecordsUploadDataActivity.
        if (SharedPreferencesUtil.getinstance(FinContractDetailActivity.this).getString(SharedPreferencesUtil.USERTYPE).equals("1")) {
            tvLoadData.setText("倒仓/换仓申请");
        } else {
            tvLoadData.setText("查看倒仓/换仓申请");
        }


    }

    //获取合同详情
    private void getContractDetails() {
        // The same "id" extra is read again by getLoanList and by two onClick branches, so the
        // screen depends on the launcher supplying it.
        String id = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(FinContractDetailActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.platform.example:8088/financing/contract/getDetail")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the dialog is hidden and a toast shown; nothing
                        // retries and the views keep their layout defaults.
                        hideNetLoadingProgressDialog();
                        showCusToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        recommendData(response);
                    }
                });

    }

    /**
     * Guards against a missing body, data or contract object first; after the guard every getter
     * call assumes the contract object is present.
     */
    private void recommendData(String response) {
        FinContractDetailsBean finContractDetailsBean = finContractDetailsBean(response);
        if (finContractDetailsBean == null || finContractDetailsBean.getData() == null
                || finContractDetailsBean.getData().getFinancingContract() == null) {
            showCusToast("获取合同详情失败");
            return;
        }
        tvState.setText("(" + finContractDetailsBean.getData().getFinancingContract().getStateName() + ")");

        // Is_morePrice "0" means one price: the single price row is shown and the list hidden. For
        // example, price "2650.00" shows "2650.00元/吨", while exactly "0.00" shows "无". Any other
        // flag hides the row and shows a per-type price list instead.
        if (finContractDetailsBean.getData().getFinancingContract().getIs_morePrice().equals("0")) {//价格
            viewPrice.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);

            llPriceList.setVisibility(View.GONE);
            if (finContractDetailsBean.getData().getFinancingContract().getPrice().equals("0.00")) {
                tvPrice.setText("无");
            } else {
                tvPrice.setText(finContractDetailsBean.getData().getFinancingContract().getPrice() + "元/吨");
            }
        } else {
            viewPrice.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);

            llPriceList.setVisibility(View.VISIBLE);
            // When the JSON array is null the list area stays visible but gets no adapter.
            if (finContractDetailsBean.getData().getFinancingContract().getComputePriceJsonArr() != null) {

                // Each parsed GoodsPriceItemBean becomes one row in MyAddressAdapter, which is
                // built anew for each response.
                List<GoodsPriceItemBean> goodsList = StringUtil.JsonTolist(finContractDetailsBean.getData().getFinancingContract().getComputePriceJsonArr(), GoodsPriceItemBean.class);

                linearLayoutManagerPrice = new LinearLayoutManager(this);
                RecyclerView mycommodityList = findViewById(R.id.recy_jhd);
                MyAddressAdapter myAddressAdapter = new MyAddressAdapter(goodsList);
                mycommodityList.setLayoutManager(linearLayoutManagerPrice);
                mycommodityList.setAdapter(myAddressAdapter);
            }


        }


        // Saved here so onClick can pass them on after the response has been rendered.
        id = finContractDetailsBean.getData().getFinancingContract().getId();
        attachmentName = finContractDetailsBean.getData().getFinancingContract().getAttachmentName();
        attachmentId = finContractDetailsBean.getData().getFinancingContract().getAttachmentId();
        tvNo.setText(finContractDetailsBean.getData().getFinancingContract().getNo());
        // The type code maps "0" to wheat and "1" to corn; any other code, including an unexpected
        // one, shows "other".
        if (finContractDetailsBean.getData().getFinancingContract().getType().equals("0")) {
            tvType.setText("小麦");
        } else if (finContractDetailsBean.getData().getFinancingContract().getType().equals("1")) {
            tvType.setText("玉米");
        } else {
            tvType.setText("其他");
        }
        tvFKJE.setText(finContractDetailsBean.getData().getFinancingContract().getLoanAmount() + "元");
        tvQDRQ.setText(finContractDetailsBean.getData().getFinancingContract().getSignDate());
        // A postponed delivery end of 0 means no postponement, so the range ends at the financing
        // end; otherwise the postponed end replaces it. For example, start 1700000000000 and
        // postponed end 1710000000000 show two formatted dates joined by "至".
        if (String.valueOf(finContractDetailsBean.getData().getFinancingContract().getPostponeDeliveryTimeEnd()).equals("0")) {
            tvRZQX.setText(sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getFinancingTimeStart())) + "至" + sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getFinancingTimeEnd())));
        } else {
            tvRZQX.setText(sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getFinancingTimeStart())) + "至" + sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getPostponeDeliveryTimeEnd())));
        }

        tvJKR.setText(finContractDetailsBean.getData().getFinancingContract().getPartyBName());
        tvDKR.setText(finContractDetailsBean.getData().getFinancingContract().getPartyAName());
        tvNum.setText(finContractDetailsBean.getData().getFinancingContract().getNum() + "吨");
        tvMoney.setText(finContractDetailsBean.getData().getFinancingContract().getAmount() + "元");

        tvSJZYSL.setText(finContractDetailsBean.getData().getFinancingContract().getRealityNum() + "吨");
        tvZYCH.setText(finContractDetailsBean.getData().getFinancingContract().getWarehouse());
        tvYHKSL.setText(finContractDetailsBean.getData().getFinancingContract().getRepaymentNum() + "吨");

        // The unrepaid quantity is realityNum minus repaymentNum. Both strings must parse as
        // numbers, or parseDouble throws and the remaining views stay unfilled.
        String realityNum = finContractDetailsBean.getData().getFinancingContract().getRealityNum();
        String repaymentNum = finContractDetailsBean.getData().getFinancingContract().getRepaymentNum();
        double realityNum1 = Double.parseDouble(realityNum);
        double repaymentNum1 = Double.parseDouble(repaymentNum);
        // BigDecimal.valueOf uses each double's shortest decimal form, so "100.5" minus "30.2"
        // shows as "70.3吨". toPlainString keeps the result out of exponent notation.
        BigDecimal wkhsl = BigDecimal.valueOf(realityNum1).subtract(BigDecimal.valueOf(repaymentNum1));
        tvWHKSL.setText(wkhsl.toPlainString() + "吨");

        // Only null gets the placeholder text; an empty string is shown as is.
        if (finContractDetailsBean.getData().getFinancingContract().getStorageLegwork() == null) {
            tvJGR.setText("暂无监管人");
        } else {
            tvJGR.setText(finContractDetailsBean.getData().getFinancingContract().getStorageLegwork());
        }

        // The dates are stringified only so that 0, meaning "not set", can be compared with "0".
        String loanStartDate = String.valueOf(finContractDetailsBean.getData().getFinancingContract().getLoanStartDate());
        String loanEndDate = String.valueOf(finContractDetailsBean.getData().getFinancingContract().getLoanEndDate());
        // This start date is written unconditionally and overwritten just below when both dates
        // are 0.
        tvStartTime.setText(sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getLoanStartDate())));

        // Both 0 means supervision has not started, so both fields show that message. If only the
        // end is 0, supervision is ongoing and the end shows "至今". Otherwise both dates are
        // formatted.
        if (loanStartDate.equals("0") && loanEndDate.equals("0")) {
            tvStartTime.setText("未开始监管");
            tvEndTime.setText("未开始监管");
        } else if (loanEndDate.equals("0")) {
            tvEndTime.setText("至今");
        } else {
            tvEndTime.setText(sdf.format(new Date(finContractDetailsBean.getData().getFinancingContract().getLoanEndDate())));
        }

        //公共备注
        String notec = "";
        // Each of the four notes is appended with its own label when it is non-null and not
        // exactly a single space. An empty string still passes this check and adds a bare label.
        String note = finContractDetailsBean.getData().getFinancingContract().getNote();
        if (note != null && !note.equals(" ")) {
            notec += "公共备注:" + finContractDetailsBean.getData().getFinancingContract().getNote() + "\n";
        }
        //市场公共备注
        String marketCommonNote = finContractDetailsBean.getData().getFinancingContract().getMarketCommonNote();
        if (marketCommonNote != null && !marketCommonNote.equals(" ")) {
            notec += "市场公共备注:" + finContractDetailsBean.getData().getFinancingContract().getMarketCommonNote() + "\n";
        }
        //储运公共备注
        String storageCommonNote = finContractDetailsBean.getData().getFinancingContract().getStorageCommonNote();
        if (storageCommonNote != null && !storageCommonNote.equals(" ")) {
            notec += "储运公共备注:" + finContractDetailsBean.getData().getFinancingContract().getStorageCommonNote() + "\n";
        }
        //结算公共备注
        String settlementCommonNote = finContractDetailsBean.getData().getFinancingContract().getSettlementCommonNote();
        if (settlementCommonNote != null && !settlementCommonNote.equals(" ")) {
            // The last note gets no trailing newline, so when it is present the block does not end
            // with a blank line.
            notec += "结算公共备注:" + finContractDetailsBean.getData().getFinancingContract().getSettlementCommonNote();
        }
        // "无" appears only when all four notes were skipped.
        if (TextUtils.isEmpty(notec)) {
            tvNote.setText("无");
        } else {
            tvNote.setText(notec);
        }
    }

    //    获取货权质押担保列表
    private void getLoanList() {
        String contractId = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.platform.example:8088/financing/contractPledge")
                .addParams("token", token)
                .addParams("contractId", contractId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed bean and its data are dereferenced without a null check,
                        // unlike the detail path.
                        FinContractLoansBean financingLoansBean = finContractLoansBean(response);

                        financingLoanListAdapter.setDataList(financingLoansBean.getData().getContent());

                    }
                });

    }

    /**
     * Dispatches on the clicked view's id, so every listener registered in initView lands here.
     */
    @Override
    public void onClick(View onclik) {
        switch (onclik.getId()) {
            case R.id.ll_back://返回按钮
                finish();
                break;
            case R.id.ll_jgr://查看监管人
                Intent intent1 = new Intent(FinContractDetailActivity.this, SupervisortListActivity.class);
                // The contract id comes from the Intent rather than the response, so this works
                // before the details load.
                String contractId = getIntent().getStringExtra("id");
                intent1.putExtra("contractId", contractId);
                startActivity(intent1);
                break;

            case R.id.ll_contract_detail://合同详情
                // attachmentId is empty until the detail response supplies one, so an early tap or
                // a contract without a document only shows the toast.
                if (!TextUtils.isEmpty(attachmentId)) {
                    Intent intent2 = new Intent(FinContractDetailActivity.this, ContractDetailActivity.class);
                    intent2.putExtra("attachmentId", attachmentId);
                    intent2.putExtra("name", attachmentName);
                    startActivity(intent2);
                } else {
                    showCusToast("暂未上传合同!");
                }
                break;
            case R.id.tv_enclosure://补充协议列表
                Intent intent = new Intent(this, SupplementaryAgreementListActivity.class);
                // This passes the id field set by recommendData, which is null if the details have
                // not arrived.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_load_data://历史上传数据
                Intent intent3 = new Intent(this, RecordsUploadDataActivity.class);
                String contractId1 = getIntent().getStringExtra("id");
                intent3.putExtra("contractId", contractId1);
                startActivity(intent3);
                break;
            case R.id.tv_jbxx:
                // Each tap flips the flag and sets the label and the section's visibility
                // together, so the label always names the opposite action.
                if (jbxx) {
                    jbxx = false;
                    tvJBXX.setText("点击展开");
                    llJBXX.setVisibility(View.GONE);
                } else {
                    jbxx = true;
                    tvJBXX.setText("点击收回");
                    llJBXX.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_zxxx:
                if (zxxx) {
                    zxxx = false;
                    tvZXXX.setText("点击展开");
                    llZXXX.setVisibility(View.GONE);
                } else {
                    zxxx = true;
                    tvZXXX.setText("点击收回");
                    llZXXX.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A new Gson is created per call; malformed JSON makes fromJson throw rather than return null.
     */
    private FinContractDetailsBean finContractDetailsBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, FinContractDetailsBean.class);

    }

    private FinContractLoansBean finContractLoansBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, FinContractLoansBean.class);

    }

    /**
     * Nothing is reloaded here, so data changed on a screen opened from this one is not refreshed
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Renders one row per priced goods type for multi-price contracts, holding the parsed list it
     * was built with.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {

        List<GoodsPriceItemBean> goodsList;

        // 带参数的构造函数
        public MyAddressAdapter(List<GoodsPriceItemBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化得到view
            View view = View.inflate(parent.getContext(), R.layout.contrace_price_item, null);

            return new MyViewHolder(view);
        }

        /**
         * For example, an item with moreType "A" and morePrice "2700" shows the title "A的单价" and
         * the price "2700元/吨".
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int i) {
            //设置View的内容

            holder.title.setText(goodsList.get(i).getMoreType() + "的单价");
            holder.tvName.setText(goodsList.get(i).getMorePrice() + "元/吨");


        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list parsed from computePriceJsonArr.
            return goodsList.size();
        }

        //定义内部类，继承RecyclerView.ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvName, title;

            public MyViewHolder(View view) {
                super(view);
                //实例化得到view
                tvName = view.findViewById(R.id.tv_name);
                title = view.findViewById(R.id.tv_pay_type_title);
            }
        }
    }
}
