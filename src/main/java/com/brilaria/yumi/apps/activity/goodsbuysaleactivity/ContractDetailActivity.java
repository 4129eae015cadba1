/*
 * Shows the details of one trade contract, built almost entirely from string extras of the
 * launching Intent, and lets the signed-in trader act on it. initView fills the labels and
 * compares the stored trade id with the party A and party B ids to choose captions, the invoice
 * type and which side's deposit figures to compute. For progress codes 2 and 3 it also asks the
 * server for the user's funds, and it may fetch a deposit reminder that replaces the progress
 * text. The overflow popup leads to a buy-back price dialog that posts through applyData, or to a
 * transfer dialog. The transfer dialog opens a bank and address dialog whose fields are filled by
 * onActivityResult and posted by commitData; other rows open related screens through onClick.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractDetailBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.FundDetailBean;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.TipsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Call;

/**
 * 合同详情
 */

public class ContractDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * tvName is bound in initView. The other views named here belong to the dialog built by
     * showBankAddressDialog, so they stay null until that dialog has been shown once.
     * onActivityResult writes into them.
     */
    private TextView tvName, tvNameS, tvPhone, tvCode, tvAddressS, tvAccountName, tvBankName, tvBankNo;
    /**
     * Only llAddress is bound in initView. The remaining four are taken from the bank and address
     * dialog, which rebinds them each time it opens.
     */
    private LinearLayout llAddAddress, llAddBank, llAddress, llAddressS, llBank;
    /**
     * llJHD and llAddress are bound to the same view id, as are llOtherJHD and llOtherAddress. A
     * visibility change through either name therefore affects the same view.
     */
    private LinearLayout llBack, llContractDetail, llSettlement, llReport, llApply, llState, llInvoice, llJHD, llOtherJHD, llOtherAddress, llZR, llHG;
    private LinearLayout llShippingNotice, llWaterWay, llHKBZ, llCHSJ, llCKNL;
    private RelativeLayout rlMenu, rlBottom;
    /**
     * Main-screen labels that initView fills once from Intent extras, mostly with a unit appended.
     */
    private TextView tvBzj, tvFdbzj, tvYjhsl, tvNo, tvJhd, tvTime, tvSale, tvBuy, tvInvoiceName, tvTips;
    private TextView tvHtsl, tvPrice, tvZhsj, tvDqjd, tvYJBZJ, tvHXJBZJ, tvZYBZJ, tvYSFBZJ, tvATips;
    private TextView tvWater, tvShip, tvCHSJ, tvHKBZ, tvCKNL, tvInvoice, tvTimeName, llApplyInvoice;
    /**
     * Divider views that initView makes visible together with their rows when a warehouse list
     * extra is present.
     */
    private View vIsInvoice, vCKNL, vCHSJ, vHKBZ ,vOther, vAddress;
    /**
     * ivMore anchors the overflow popup. tvHG and tvZR are rebound from a freshly inflated popup
     * every time showPopWindown runs.
     */
    private TextView ivMore, tvHG, tvZR;
    private RecyclerView recyclerView;
    /**
     * Formats epoch-millisecond longs as year-month-day. DateFormat.format accepts a Number and
     * treats it as milliseconds since the epoch.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The initial values here are overwritten in initView by getStringExtra, which returns null
     * for a missing extra. hx is the exception: initView stores in it the rounded difference
     * between the full deposit and the received deposit, then passes it to getUserFund.
     */
    private String id, ids = "", num, price, hx, zrNum, type, upFileType, code = "", ctype, goodType = "",
            partA = "", partB = "", no = "", state = "", AReceive, BReceive;
    /**
     * Created only when a warehouse list extra is present. Otherwise it stays null.
     */
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * onActivityResult fills bankId and addressId, and commitData sends them. invoiceType is set
     * in initView and forwarded to the invoice screen. jhfs chooses the shipping screen in onClick
     * and is forwarded to the waterway screen.
     */
    private String bankId, addressId, invoiceType, jhfs = null;

    /**
     * The layout must be inflated before initView runs, because initView looks up every view by id
     * and sets its text at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    /**
     * Replaced by a new PopupWindow on every showPopWindown call. It is a field so the item click
     * listeners can dismiss the current instance.
     */
    private PopupWindow popWinForMoreOption;

    /**
     * Binds the views, reads the Intent extras and fills the whole screen. For progress codes 2
     * and 3 it also starts the asynchronous fund check. Most extras are parsed without guards:
     * start, end, time, yjhsl and the deposit and receive values of the current user's side must
     * be numeric strings. The party ids, goodtype and jd must also be present, or a parse or
     * null-dereference exception is thrown.
     */
    private void initView() {
        tvTimeName = (TextView)findViewById(R.id.tv_time_name);
        llAddress = (LinearLayout)findViewById(R.id.ll_jhd);
        llOtherAddress = (LinearLayout)findViewById(R.id.ll_other_jhd);
        vOther = findViewById(R.id.ll_other_jhd);
        tvShip = (TextView)findViewById(R.id.tv_ship);
        tvWater = (TextView)findViewById(R.id.tv_water);
        llCHSJ = (LinearLayout)findViewById(R.id.ll_chsj);
        tvCHSJ = (TextView)findViewById(R.id.tv_chsj);
        vCHSJ = findViewById(R.id.v_chsj);
        llHKBZ = (LinearLayout)findViewById(R.id.ll_hkbz);
        tvHKBZ = (TextView)findViewById(R.id.tv_hkbz);
        vHKBZ = findViewById(R.id.v_hkbz);
        llCKNL = (LinearLayout)findViewById(R.id.ll_cknl);
        tvCKNL = (TextView)findViewById(R.id.tv_cknl);
        vCKNL = findViewById(R.id.v_chnl);
        llInvoice = (LinearLayout)findViewById(R.id.ll_invoice);
        tvInvoice = (TextView)findViewById(R.id.tv_is_invoice);
        vIsInvoice = findViewById(R.id.v_is_invoice);
        llJHD = (LinearLayout)findViewById(R.id.ll_jhd);
        llOtherJHD = (LinearLayout)findViewById(R.id.ll_other_jhd);
        recyclerView = (RecyclerView)findViewById(R.id.recy_jhd);
        tvYJBZJ = (TextView)findViewById(R.id.tv_yjbzj);
        tvHXJBZJ = (TextView)findViewById(R.id.tv_hxjbzj);
        tvZYBZJ = (TextView)findViewById(R.id.tv_zybzj);
        tvYSFBZJ = (TextView)findViewById(R.id.tv_ysfbzj);
        tvNo = (TextView)findViewById(R.id.tv_no);
        rlMenu = (RelativeLayout)findViewById(R.id.rl_bottom_menu);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvSale = (TextView)findViewById(R.id.tv_sale);
        tvBuy = (TextView)findViewById(R.id.tv_buy);
        tvInvoiceName = (TextView)findViewById(R.id.tv_invoice_name);
        tvHtsl = (TextView)findViewById(R.id.tv_htsl);
        tvPrice = (TextView)findViewById(R.id.tv_price);
        tvZhsj = (TextView)findViewById(R.id.tv_times);
        tvJhd = (TextView)findViewById(R.id.tv_jhd);
        tvDqjd = (TextView)findViewById(R.id.tv_dqjd);
        tvBzj = (TextView)findViewById(R.id.tv_bzj);
        tvFdbzj = (TextView)findViewById(R.id.tv_fdbzj);
        tvYjhsl = (TextView)findViewById(R.id.tv_yjhsl);
        llReport = (LinearLayout)findViewById(R.id.ll_report);
        llApply = (LinearLayout)findViewById(R.id.ll_apply);
        llSettlement = (LinearLayout)findViewById(R.id.ll_settlement);
        llWaterWay = (LinearLayout)findViewById(R.id.ll_water_way);
        llShippingNotice = (LinearLayout)findViewById(R.id.ll_shipping_notice);
        llContractDetail = findViewById(R.id.ll_contract_detail);
        llContractDetail.setOnClickListener(this);
        ivMore = findViewById(R.id.iv_more);
        ivMore.setOnClickListener(this);
        llState = findViewById(R.id.ll_state);
        tvATips = findViewById(R.id.tv_sq);
        llApplyInvoice = findViewById(R.id.ll_apply_invioce);
        tvName = findViewById(R.id.tv_name);
        rlBottom = findViewById(R.id.rl_bottom);
        llZR = findViewById(R.id.ll_zr);
        llHG = findViewById(R.id.ll_hg);

        // The back button and every action row share this activity as their listener, and onClick
        // routes on the view id.
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llZR.setOnClickListener(this);
        llHG.setOnClickListener(this);
        llApplyInvoice.setOnClickListener(this);
        llState.setOnClickListener(this);
        llShippingNotice.setOnClickListener(this);
        llWaterWay.setOnClickListener(this);
        llSettlement.setOnClickListener(this);
        llApply.setOnClickListener(this);
        llReport.setOnClickListener(this);


        // maxnum is the transferable quantity used by the transfer dialog. price is read again
        // further down with the same key.
        id = getIntent().getStringExtra("id");
        zrNum = getIntent().getStringExtra("maxnum");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        ctype = getIntent().getStringExtra("ctype");
        goodType = getIntent().getStringExtra("goodtype");
        partA = getIntent().getStringExtra("partyAId");
        partB = getIntent().getStringExtra("partyBId");

        no = getIntent().getStringExtra("no");
        state = getIntent().getStringExtra("state");
        AReceive = getIntent().getStringExtra("AReceive");
        BReceive = getIntent().getStringExtra("BReceive");

        tvNo.setText(no);
        // The trade id saved in preferences identifies the signed-in user. It is compared with the
        // party ids below to decide which side's captions and deposit numbers apply.
        String tradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        // The invoice row's caption depends only on whether the user is party B. The comparison
        // dereferences partB, so the partyBId extra must be present.
        if (partB.equals(tradeId)) {
            llApplyInvoice.setText("申请发票");
        } else {
            llApplyInvoice.setText("查看发票");
        }

        // Both goodType branches give the same result: a user who is party A gets invoiceType "1"
        // and no hint text, and any other user gets invoiceType "2" with the hint shown. goodType
        // must be non-null for the equals call.
        if (goodType.equals("0")) {
            if (tradeId.equals(partA)) {
                tvInvoiceName.setText("查看发票");
                tvATips.setVisibility(View.GONE);
                tvName.setText("申请回购");
                invoiceType = "1";
            } else {
                tvATips.setVisibility(View.VISIBLE);
                tvName.setText("卖方回购");
                tvInvoiceName.setText("申请发票");
                invoiceType = "2";
            }
        } else {
            if (tradeId.equals(partA)) {
                tvATips.setVisibility(View.GONE);
                tvInvoiceName.setText("查看发票");
                invoiceType = "1";
                tvName.setText("申请回购");

            } else {
                invoiceType = "2";
                tvATips.setVisibility(View.VISIBLE);
                tvInvoiceName.setText("申请发票");
                tvName.setText("卖方回购");
            }
        }

        // start and end are epoch-millisecond strings for the delivery period. Long.parseLong
        // throws NumberFormatException if either is missing or not numeric.
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        long start_time = Long.parseLong(start);
        long end_time = Long.parseLong(end);

        num = getIntent().getStringExtra("num");
        price = getIntent().getStringExtra("price");
        String address = getIntent().getStringExtra("address");
        String bzj = getIntent().getStringExtra("bzj");
        String jd = getIntent().getStringExtra("jd");
        String fdbzj = getIntent().getStringExtra("fdbzj");

        // Contract time in epoch milliseconds, formatted into tvTime below.
        long time = Long.parseLong(getIntent().getStringExtra("time"));
        String partyBId = getIntent().getStringExtra("partyBId");
        String partyAId = getIntent().getStringExtra("partyAId");

        String AName = getIntent().getStringExtra("AName");
        String BName = getIntent().getStringExtra("BName");
        String ADeposit = getIntent().getStringExtra("ADeposit");
        String BDeposit = getIntent().getStringExtra("BDeposit");
        String AHaveDeposit = getIntent().getStringExtra("AHaveDeposit");
        String BHaveDeposit = getIntent().getStringExtra("BHaveDeposit");

        String msg = getIntent().getStringExtra("msg");
        String yjhsl = getIntent().getStringExtra("yjhsl");
        String variety = getIntent().getStringExtra("variety");

        String out_warehouse_time_note = getIntent().getStringExtra("out_warehouse_time_note");
        String payment_note = getIntent().getStringExtra("payment_note");
        String outBoundAbility = getIntent().getStringExtra("outBoundAbility");
        String list = getIntent().getStringExtra("list");
        String firstGoodPayment = getIntent().getStringExtra("firstGoodPayment");
        jhfs = getIntent().getStringExtra("jhfs");
        upFileType = getIntent().getStringExtra("upFileType");
        // A missing or "0" upFileType selects the waterway-waybill and loading-notice captions.
        // Any other value selects the weigh-ticket and outbound-application captions. The same
        // value is passed on when the waterway screen opens.
        if(upFileType==null||upFileType.equals("0")){
            tvWater.setText("水路运单");
            tvShip.setText("装船通知单");
        }else{
            tvWater.setText("磅单");
            tvShip.setText("出库申请/授权");
        }
        // A non-empty warehouse list switches the screen to outbound mode. The time caption
        // changes, the extra rows for outbound time, payment note, outbound capacity and invoicing
        // become visible, and the single delivery address gives way to a list of warehouses.
        if(list!=null&&list.length()>0){
            tvTimeName.setText("出库时间");
            llCHSJ.setVisibility(View.VISIBLE);
            vCHSJ.setVisibility(View.VISIBLE);
            llHKBZ.setVisibility(View.VISIBLE);
            vHKBZ.setVisibility(View.VISIBLE);
            llCKNL.setVisibility(View.VISIBLE);
            vCKNL.setVisibility(View.VISIBLE);
            llInvoice.setVisibility(View.VISIBLE);
            vIsInvoice.setVisibility(View.VISIBLE);

            tvCHSJ.setText(out_warehouse_time_note);
            // An empty or null outbound time note is shown as a fixed placeholder rather than
            // blank text.
            if(TextUtils.isEmpty(out_warehouse_time_note)){
                tvCHSJ.setText("无");
            }else{
                tvCHSJ.setText(out_warehouse_time_note);
            }
            tvHKBZ.setText(payment_note);
            tvCKNL.setText(outBoundAbility+"吨/天");
            // If firstGoodPayment contains "0.9" (for example "0.9" or "0.95"), the apply row is
            // shown and invoicing reads yes. Any other non-null value hides the row. A null value
            // leaves both untouched.
            if(firstGoodPayment!=null){
                if(firstGoodPayment.contains("0.9")){
                    llApply.setVisibility(View.VISIBLE);
                    tvInvoice.setText("是");
                }else {
                    llApply.setVisibility(View.GONE);
                    tvInvoice.setText("否");
                }
            }

            // Hides the single delivery address and shows the warehouse list instead.
            llOtherAddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            // StringUtil.JsonTolist turns the JSON text into GoodsAddBean rows, each rendered by
            // MyAddressAdapter as a warehouse name and address.
            List<GoodsAddBean> goodsList = StringUtil.JsonTolist(list, GoodsAddBean.class);
            linearLayoutManager = new LinearLayoutManager(ContractDetailActivity.this);
            // This local variable looks up the same recy_jhd view that the field already holds.
            RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recy_jhd);
            MyAddressAdapter myAddressAdapter = new MyAddressAdapter(goodsList);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(myAddressAdapter);
        } else{
            tvTimeName.setText("交货时间");
        }


        // A missing floating deposit shows zero. Otherwise it is parsed and rounded to two
        // decimals through NumberUtil.roundUp.
        if (fdbzj == null) {
            tvFdbzj.setText("0元");
        } else {
            double v = Double.parseDouble(fdbzj);
            tvFdbzj.setText(NumberUtil.roundUp(v, 2) + "元");
        }

        if (num == null) {
            tvHtsl.setText("0吨");
        } else {
            tvHtsl.setText(num + "吨");
        }

        tvPrice.setText(price + "元/吨");
        // Both ends of the delivery period are formatted with sdf and joined by a tilde.
        tvZhsj.setText(sdf.format(start_time) + "~" + sdf.format(end_time));
        tvJhd.setText(address);

        // The delivered quantity is rounded to three decimals; the money fields use two.
        double v3 = Double.parseDouble(yjhsl);
        tvYjhsl.setText(NumberUtil.roundUp(v3, 3) + "吨");
        tvTime.setText(sdf.format(time));
        tvBuy.setText(BName);
        tvSale.setText(AName);

        // The contract quantity as a number, or 0 when absent. It multiplies the per-ton deposit
        // below, so a missing quantity gives a total deposit of 0.
        double v2 = num == null ? 0 : Double.parseDouble(num);

        // Uses party B's figures when the user is party B, and party A's otherwise. The total
        // deposit v is per-ton deposit times quantity; r is the amount received; r1 = v − r is the
        // amount still owed and is kept in hx. Example: a per-ton deposit of 50 and 100 tons give
        // v = 5000; with r = 2000, hx is "3000.00" as produced by NumberUtil.roundUp.
        if (partyBId.equals(tradeId)) {
            double v4 = Double.parseDouble(BDeposit);
            double v1 = Double.parseDouble(BHaveDeposit);
            double v = v4 * v2;
            double r= Double.parseDouble(BReceive);
            double r1= v-r;
            tvBzj.setText(NumberUtil.roundUp(v, 2) + "元");
            tvYJBZJ.setText(NumberUtil.roundUp(r, 2) + "元");
            tvHXJBZJ.setText(NumberUtil.roundUp(r1, 2) + "元");
            hx = NumberUtil.roundUp(r1, 2);
            tvZYBZJ.setText(NumberUtil.roundUp(v1, 2) + "元");
            // The last figure is the received amount minus the deposit already held. For example,
            // r = 2000 and v1 = 1500 show 500.
            tvYSFBZJ.setText(NumberUtil.roundUp(r-v1, 2) + "元");
        } else {
            double v4 = Double.parseDouble(ADeposit);
            double v = v4 * v2;
            double v1 = Double.parseDouble(AHaveDeposit);
            double r= Double.parseDouble(AReceive);
            double r1= v-r;
            tvBzj.setText(NumberUtil.roundUp(v, 2) + "元");
            tvYJBZJ.setText(NumberUtil.roundUp(r, 2)  + "元");
            tvHXJBZJ.setText(NumberUtil.roundUp(r1, 2) + "元");
            hx = NumberUtil.roundUp(r1, 2);
            tvZYBZJ.setText(NumberUtil.roundUp(v1, 2) + "元");
            tvYSFBZJ.setText(NumberUtil.roundUp(r-v1, 2) + "元");
        }


        // jd is the progress code, and most values map straight to a fixed status text. Codes 2
        // and 3 leave the text unset here, because it arrives later from getUserFund or
        // getMessage. An unlisted code leaves tvDqjd at its layout text, and a null jd throws in
        // the string switch.
        switch (jd) {
            case "0":
                tvDqjd.setText("归档完毕，结束");
                break;
            case "1":
                tvDqjd.setText("合同未生效，市场审核处理中（分平台挂单，和自主挂掉两种；平台挂单需买卖双方同意后平台才能审核）");
                break;
            case "2":
            // The per-ton deposit and received amount are recomputed for the user's side. Only hx
            // is actually read inside getUserFund.
            case "3":
                double v5;
                double v6;

                if (partyBId.equals(tradeId)) {
                    v5 = Double.parseDouble(BDeposit);
                    v6= Double.parseDouble(BReceive);
                } else {
                    v5 = Double.parseDouble(ADeposit);
                    v6= Double.parseDouble(AReceive);
                }
                double v = v2 * v5;
                getUserFund(v2, v, v6, hx);
                break;
            case "4":
                tvDqjd.setText("等待交货");
                break;
            case "5":
                tvDqjd.setText("交货中");
                break;
            case "6":
                tvDqjd.setText("交货完毕，发票处理中");
                break;
            case "7":
                tvDqjd.setText("发票处理完毕，尾款处理中");
                break;
            case "8":
                tvDqjd.setText("尾款处理完毕，平台归档中");
                break;
        }
    }

    /**
     * Posts the stored trade token to fetch the user's funds. On success it subtracts hx, the
     * outstanding deposit. Example: funds "2500" minus hx "3000.00" gives −500, so the reminder
     * text is fetched; funds of 3500 would leave 500 and show the waiting-for-full-deposit status.
     * A failure response changes nothing, and a network error only shows a toast.
     */
    private void getUserFund(final double con_num, final double relbzj, final double bzj, final String hx) {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.example:8085/spot/user")
                .addParams("token", tradeToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("获取资金信息失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // fundDetailBean returns null only for a null body, so info is the parsed
                        // response here.
                        FundDetailBean info = fundDetailBean(response);
                        if (info.isSuccess()) {
                            double fund = Double.parseDouble(info.getData().getFund()) - Double.parseDouble(hx);
                            if (fund < 0) {
                                getMessage();
                            } else {
                                tvDqjd.setText("等待扣除全额保证金");
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the deposit reminder for the stored token and shows its complement-deposit message
     * as the progress text. It is called only when the user's funds fall short of hx.
     */
    private void getMessage() {

        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url("http://trade.example:8085/spot/message/deposit?")
                .addParams("token", tradeToken)
                .build()
                .execute(new StringCallback() {
                    // A network error is ignored, so the progress text keeps whatever it had
                    // before.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TipsBean info = tipsBean(response);
                        tvDqjd.setText(info.getData().getComplementDepositDateMessage());
                    }
                });
    }

    //转让
    public void assignment() {
        // Builds the transfer dialog, 300dp wide, showing the contract price and the transferable
        // quantity from maxnum. It checks the entered quantity against that maximum and requires a
        // price before opening the bank and address dialog. The transfer dialog stays open
        // underneath so commitData can dismiss both together on success.
        View dialogin = LayoutInflater.from(this).inflate(R.layout.contract_assignment_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogin);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dip2px(this, 300);

        TextView tv_code = (TextView)dialog.findViewById(R.id.tv_code);
        LinearLayout ll_code = (LinearLayout)dialog.findViewById(R.id.ll_code);
        TextView tv_price_name = (TextView)dialog.findViewById(R.id.tv_price_name);
        TextView tv_jhjg = (TextView)dialog.findViewById(R.id.tv_jhjg);
        TextView tv_spsl = (TextView)dialog.findViewById(R.id.tv_spsl);
        final EditText et_num = (EditText)dialog.findViewById(R.id.et_num);
        final EditText et_price = (EditText)dialog.findViewById(R.id.et_price);

        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView)dialog.findViewById(R.id.tv_sure);


        // Contract type "0" hides the code row and labels the price as the delivery price. Any
        // other type shows the code and labels the price as a basis quote.
        if (type.equals("0")) {
            ll_code.setVisibility(View.GONE);
            tv_price_name.setText("交货价格:");
            tv_code.setText("");
        } else {
            ll_code.setVisibility(View.VISIBLE);
            tv_price_name.setText("基差报价:");
            tv_code.setText(code);
        }
        tv_jhjg.setText(price + "元/吨");
        tv_spsl.setText(zrNum + "吨");

        // The window attributes, including the 300dp width set above, take effect only through
        // setAttributes before show.
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);// 动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: the quantity must be entered, must not exceed the
                // maximum, and then the price must be entered. Each failure shows a toast and
                // keeps the dialog open.
                String s = et_num.getText().toString();
                String s1 = et_price.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    showCusToast("请输入转让数量!");
                } else {
                    // The maximum is truncated to whole tons: a maxnum of "12.8" becomes 12, so
                    // entering 13 is refused with a toast quoting 12. Integer.parseInt throws on a
                    // decimal entry such as "5.5".
                    int num = (int) Double.parseDouble(zrNum);
                    int anInt = Integer.parseInt(s);
                    if (anInt > num) {
                        showCusToast("当前最大可转让数量 " + num + "吨");
                    } else {
                        if (TextUtils.isEmpty(s1)) {
                            showCusToast("请输入转让价格!");
                        } else {
                            // The field id is passed, not the transfer dialog's views; the dialog
                            // itself goes along so it can be closed after a successful submit.
                            showBankAddressDialog(s, s1, id, dialog);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the second transfer step, where the user must pick a bank account and a mailing
     * address before confirming. It stores the dialog's views in activity fields so
     * onActivityResult can fill them when the picker screens return. Confirming calls commitData
     * with the quantity and price from the first dialog.
     */
    private void showBankAddressDialog(final String nums, final String prices, String id, final Dialog dialogOne) {
        View dialogin = LayoutInflater.from(this).inflate(R.layout.input_message, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogin);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dip2px(this, 340);

        TextView bankUpdate = (TextView)dialog.findViewById(R.id.tv_bank_update);
        TextView addressUpdate = (TextView)dialog.findViewById(R.id.tv_address_update);

        // These field assignments are what onActivityResult relies on; before this method runs,
        // those fields are null.
        llAddBank = (LinearLayout)dialog.findViewById(R.id.ll_add_bank);
        llAddAddress = (LinearLayout)dialog.findViewById(R.id.ll_add_address);
        llAddressS = (LinearLayout)dialog.findViewById(R.id.ll_address);
        llBank = (LinearLayout)dialog.findViewById(R.id.ll_bank);


        tvBankName = (TextView)dialog.findViewById(R.id.tv_bank_name);
        tvAccountName = (TextView)dialog.findViewById(R.id.tv_account_name);
        tvBankNo = (TextView)dialog.findViewById(R.id.tv_bank_no);
        tvCode = (TextView)dialog.findViewById(R.id.tv_code);
        tvNameS = (TextView)dialog.findViewById(R.id.tv_name);

        tvPhone = (TextView)dialog.findViewById(R.id.tv_phone);
        tvAddressS = (TextView)dialog.findViewById(R.id.tv_address);


        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView)dialog.findViewById(R.id.tv_next);

        // The shared input_message layout is reused here, and the next button is relabelled as
        // confirm-and-transfer.
        tv_sure.setText("确认并转让");


        window.setWindowAnimations(R.style.my_bottom_dialog_anim);// 动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);
        // This overrides the earlier setting, so a tap outside does not close this dialog; the
        // cancel button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The add and update entries for a kind open the same picker. Bank uses request code 222
        // and address uses 111, each with act "7".
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ContractDetailActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "7");
                startActivityForResult(intent, 222);
            }
        });
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ContractDetailActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "7");
                startActivityForResult(intent, 111);
            }
        });
        bankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ContractDetailActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "7");
                startActivityForResult(intent, 222);
            }
        });

        addressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(ContractDetailActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "7");
                startActivityForResult(intent, 111);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank fields must all be non-empty before the address fields are checked.
                // Both are filled only through onActivityResult, so the user has to use both
                // pickers first.
                if (TextUtils.isEmpty(tvBankName.getText().toString()) || TextUtils.isEmpty(tvAccountName.getText().toString())
                        || TextUtils.isEmpty(tvBankNo.getText().toString())) {
                    showCusToast("请添加银行卡信息");
                } else {
                    // tvCode always receives a text prefix from onActivityResult, so once an
                    // address result has arrived it is never empty even when the mail value was
                    // missing.
                    if (TextUtils.isEmpty(tvNameS.getText().toString()) || TextUtils.isEmpty(tvPhone.getText().toString())
                            || TextUtils.isEmpty(tvCode.getText().toString()) || TextUtils.isEmpty(tvAddressS.getText().toString())) {
                        showCusToast("请添加邮寄地址信息");
                    } else {
                        commitData(nums, prices, id, dialogOne, dialog);
                    }
                }
            }
        });
    }

    /**
     * Branches on resultCode alone; requestCode is not consulted. A result code of 222 fills the
     * bank section and 111 fills the address section. Any other code, such as a cancelled picker,
     * changes nothing. It writes into views of the bank and address dialog, so that dialog must
     * have been shown first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Swaps the add prompt for the filled bank section and keeps the bank id for commitData.
        if (resultCode == 222) {
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String accountName = data.getStringExtra("name");
            String bankName = data.getStringExtra("bankname");
            String no = data.getStringExtra("no");
            bankId = data.getStringExtra("id");
            tvBankName.setText(bankName);
            tvAccountName.setText(accountName);
            tvBankNo.setText(no);
        }
        // Swaps the add prompt for the filled address section and keeps the address id for
        // commitData.
        if (resultCode == 111) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String nameS = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String code = data.getStringExtra("code");
            String address = data.getStringExtra("address");
            addressId = data.getStringExtra("id");
            tvNameS.setText(nameS);
            tvPhone.setText(phone);
            // A missing mail value becomes an empty string, so the label shows only its prefix and
            // not the text "null".
            if (code == null || TextUtils.isEmpty(code)) {
                code = "";
            }
            tvCode.setText("邮箱:" + code);
            tvAddressS.setText(address);
        }
    }

    /**
     * Posts the transfer with the token, contract id, quantity, price and the chosen address and
     * bank ids. A loading dialog stays up until either callback hides it. Both dialogs close only
     * on success; a failure response shows the server message and leaves them open so the user can
     * correct and resubmit.
     */
    private void commitData(String nums, String prices, String id, final Dialog dialogOne, final Dialog dialog) {
        showNetLoadingProgressDialog(null);
        String tradeTOken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.example:8085/spot/contract/assigned?")
                .addParams("token", tradeTOken)
                .addParams("contractId", id)
                .addParams("num", nums)
                .addParams("price", prices)
                .addParams("createUserMailId", addressId)
                .addParams("createUserBankId", bankId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络异常，提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed before the loading dialog is hidden. The success
                        // flag then decides whether the dialogs close.
                        CommResultBean info = commResultBean(response);
                        hideNetLoadingProgressDialog();
                        if (info.isSuccess()) {
                            dialogOne.dismiss();
                            dialog.dismiss();
                            showCusToast("提交转让成功");
                        } else {
                            showCusToast(info.getMessage());
                        }
                    }
                });
    }

    /**
     * Inflates the overflow menu with the buy-back and transfer entries and shows it under ivMore.
     * Each call builds a new popup, and each entry dismisses it before opening its dialog.
     */
    private void showPopWindown() {
        View popView = View.inflate(ContractDetailActivity.this, R.layout.contract_detail_more, null);
        tvHG = (TextView)popView.findViewById(R.id.tv_hg);
        tvZR = (TextView)popView.findViewById(R.id.tv_zr);
        // These empty listeners are replaced further down, once the popup is showing, by the ones
        // that open the dialogs.
        tvHG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvZR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        int width = (int)getResources().getDimension(R.dimen.margin_104dp);
        int height = (int)getResources().getDimension(R.dimen.margin_100dp);
        popWinForMoreOption = new PopupWindow(popView, width, height);
        // Outside touches are allowed, and a background drawable is set, so a tap outside the
        // popup closes it.
        popWinForMoreOption.setFocusable(true);
        popWinForMoreOption.setOutsideTouchable(true);
        popWinForMoreOption.setBackgroundDrawable(new BitmapDrawable());
        Utils.dip2px(ContractDetailActivity.this, 10);
        // showAsDropDown places the popup's left edge at the anchor's left edge plus offx.
        // Subtracting the width and adding the margin_30dp size puts the popup's right edge that
        // far right of the anchor's left edge. For example, a 104-pixel width and a 30-pixel
        // margin give an offset of −74.
        int offx = -width + (int)getResources().getDimension(R.dimen.margin_30dp);
        popWinForMoreOption.showAsDropDown(ivMore, offx, 0);
        tvHG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWinForMoreOption.dismiss();
                applyDialog();
            }
        });
        tvZR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWinForMoreOption.dismiss();
                assignment();
            }
        });
    }

    /**
     * Routes clicks from the back button, the more icon and the action rows registered in
     * initView.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_more:
                showPopWindown();
                break;
            case R.id.ll_apply:
                intent = new Intent(this, ApplyInvoiceActivity.class);
                intent.putExtra("invoiceType", invoiceType);
                intent.putExtra("id", id);
                intent.putExtra("no", no);
                // The invoice screen receives the caption currently shown on the invoice row as
                // its title.
                intent.putExtra("title", llApplyInvoice.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_apply_invioce:
                // Invoices open only when the contract state is 7, 8, 9 or 0. Any other state
                // shows a toast.
                if (state.equals("7") || state.equals("8") || state.equals("9") || state.equals("0")) {
                    intent = new Intent(this, InvoiceInformation.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", "0");
                    intent.putExtra("partb", partB);
                    startActivity(intent);
                } else {
                    showCusToast("当前合同状态不可开发票!");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_contract_detail:
                // The contract web view and the quality report open only when
                // WindowPermissionCheck.WriteExternalStoragePermission returns true. Otherwise the
                // click does nothing here.
                if (WindowPermissionCheck.WriteExternalStoragePermission(ContractDetailActivity.this)) {
                    intent = new Intent(this, ContractDetailWeb.class);
                    intent.putExtra("id", id);
                    intent.putExtra("no", no);
                    startActivity(intent);
                }
                break;
            case R.id.ll_report:
                if (WindowPermissionCheck.WriteExternalStoragePermission(ContractDetailActivity.this)) {
                    intent = new Intent(this, QualityReportActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.ll_settlement:
                intent = new Intent(this, SettlementActivity.class);
                intent.putExtra("partA", partA);
                intent.putExtra("partB", partB);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.ll_shipping_notice:
                // A jhfs of "0" opens the shipping notice screen, and any other value opens the
                // outbound application screen. jhfs must be non-null for equals.
                if(!jhfs.equals("0")) {
                    intent = new Intent(this, OutBoundApplyActivity.class);
                    intent.putExtra("partA", partA);
                    intent.putExtra("partB", partB);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, ShippingNoticeActivity.class);
                    intent.putExtra("partA", partA);
                    intent.putExtra("partB", partB);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.ll_state:
                intent = new Intent(this, LookContractStateActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // The waterway screen also gets jhfs and upFileType, matching the captions chosen in
            // initView.
            case R.id.ll_water_way:
                intent = new Intent(this, WaterwayActivity.class);
                intent.putExtra("partA", partA);
                intent.putExtra("partB", partB);
                intent.putExtra("id", id);
                intent.putExtra("jhfs", jhfs);
                intent.putExtra("upFileType", upFileType);
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows the contract_tip layout in a 300dp dialog that the close icon or an outside tap
     * dismisses.
     */
    private void showTipDialog() {
        View dialogin = LayoutInflater.from(this).inflate(R.layout.contract_tip, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogin);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dip2px(this, 300);

        ImageView iv_close = (ImageView)dialog.findViewById(R.id.iv_close);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);// 动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the buy-back dialog with the same caption rules as the transfer dialog. It shows the
     * contract quantity num rather than the transferable maximum, and requires only a price before
     * calling applyData.
     */
    private void applyDialog() {
        View dialogin = LayoutInflater.from(this).inflate(R.layout.contract_apply_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogin);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dip2px(this, 300);

        TextView tv_code = (TextView)dialog.findViewById(R.id.tv_code);
        LinearLayout ll_code = (LinearLayout)dialog.findViewById(R.id.ll_code);
        TextView tv_price_name = (TextView)dialog.findViewById(R.id.tv_price_name);
        TextView tv_jhjg = (TextView)dialog.findViewById(R.id.tv_jhjg);
        TextView tv_spsl = (TextView)dialog.findViewById(R.id.tv_spsl);

        if (type.equals("0")) {
            ll_code.setVisibility(View.GONE);
            tv_price_name.setText("交货价格:");
            tv_code.setText("");
        } else {
            ll_code.setVisibility(View.VISIBLE);
            tv_price_name.setText("基差报价:");
            tv_code.setText(code);
        }
        tv_jhjg.setText(price + "元/吨");
        tv_spsl.setText(num + "吨");

        // The caption above reads the price field. From here on, price names this EditText and
        // hides that field within the method.
        final EditText price = (EditText)dialog.findViewById(R.id.et_price);


        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView)dialog.findViewById(R.id.tv_sure);


        window.setWindowAnimations(R.style.my_bottom_dialog_anim);// 动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An empty price keeps the dialog open with a toast. Any other text is sent as entered,
        // without numeric checks.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prices = price.getText().toString();
                if (TextUtils.isEmpty(prices)) {
                    showCusToast("请输入回购价格!");
                } else {
                    applyData(prices, dialog);
                }
            }
        });
    }

    /**
     * Posts the buy-back request with the token, contract id and price. The dialog closes on both
     * a success and a failure response, the latter with the server message. A network error leaves
     * it open with an error toast.
     */
    public void applyData(String price, final Dialog dialog) {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.example:8085/spot/commodityBack/apply?")
                .addParams("token", tradeToken)
                .addParams("contractId", id)
                .addParams("price", price)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean info = commResultBean(response);
                        if (info.isSuccess()) {
                            dialog.dismiss();
                            showCusToast("提交成功");
                        } else {
                            dialog.dismiss();
                            showCusToast(info.getMessage());
                        }
                    }
                });
    }

    /**
     * Each of these Gson helpers returns null for a null body and otherwise maps the JSON onto the
     * given bean class. Gson throws JsonSyntaxException for malformed JSON.
     */
    private static FundDetailBean fundDetailBean(String msg) {
        FundDetailBean info = null;
        if (msg != null) {
            Gson gson = new Gson();
            info = gson.fromJson(msg, FundDetailBean.class);
        }
        return info;
    }

    private CommResultBean commResultBean(String msg) {
        CommResultBean info = null;
        if (msg != null) {
            Gson gson = new Gson();
            info = gson.fromJson(msg, CommResultBean.class);
        }
        return info;
    }

    private ContractViewBean contractViewBean(String msg) {
        ContractViewBean info = null;
        if (msg != null) {
            Gson gson = new Gson();
            info = gson.fromJson(msg, ContractViewBean.class);
        }
        return info;
    }

    private ContractDetailBean contractDetailBean(String msg) {
        ContractDetailBean info = null;
        if (msg != null) {
            Gson gson = new Gson();
            info = gson.fromJson(msg, ContractDetailBean.class);
        }
        return info;
    }


    /**
     * Converts dp to pixels with the display density and truncates the result. For example, 300dp
     * at density 2.0 gives 600 pixels, and 300dp at density 1.5 gives 450.
     */
    private int dip2px(Context context, float dpValue) {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    private static TipsBean tipsBean(String msg) {
        TipsBean info = null;
        if (msg != null) {
            Gson gson = new Gson();
            info = gson.fromJson(msg, TipsBean.class);
        }
        return info;
    }

    /**
     * Only defers to the base class; the screen is not refreshed when it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lists the warehouses parsed from the list extra, one row each. It keeps the list it is
     * given, so later changes to that list show only after a notify call.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {

        List<GoodsAddBean> addressList;

        public MyAddressAdapter(List<GoodsAddBean> goodsList) {
            addressList = goodsList;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Inflates with no parent, so the row's root layout parameters from the XML are not
            // applied by the inflater.
            View view = View.inflate(viewGroup.getContext(), R.layout.contrace_no_and_address_item, null);
            return new MyViewHolder(view);
        }

        /**
         * Each row prefixes fixed captions to the point name and point address of the GoodsAddBean
         * at that position.
         */
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            myViewHolder.tvName.setText("仓库名称及仓号:  "+addressList.get(i).getPointName());
            myViewHolder.tvAddress.setText("仓库地址:  "+addressList.get(i).getPointAddress());
        }

        /**
         * The row count follows the list size, so an empty list shows no rows.
         */
        @Override
        public int getItemCount() {
            return addressList.size();

        }

        /**
         * Caches the two text views of a row so binding does not repeat the id lookups.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvAddress;


            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);

            }
        }

    }


}
