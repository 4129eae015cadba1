/*
 * Loads one contract's detail and fills a read-only status screen with it. onCreate binds the
 * views, takes the contract id from the "id" intent extra and sends an asynchronous GET with that
 * id and the stored TRADETOKEN. The response goes to processData, which parses it with Gson into
 * ContractDetailBean. On success, the state code picks the stage text, the buy-back text and the
 * actual-quantity text. The deposits and transfer amounts shown are party B's when the stored
 * XHTRADEID equals the contract's party B id, and party A's otherwise.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ContractDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class LookContractStateActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack,llTopInfo;
    /**
     * Contract id from the intent extra, sent as the request's "id" parameter.
     */
    private String id = "";
    private TextView tvDQJD, tvBZJ, tvFDBZJ, tvHTSL, tvZSSL, tvJHSJ, tvKZRSL, tvZZZRSL, tvZRWCSL, tvSFHG,tvPrice;
    /**
     * Formats the delivery start and end instants as year-month-day in the device's default time
     * zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_contract_state);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView also starts the request, so every view is bound before any response can be
        // written into it.
        initView();
    }

    private void initView() {
        tvDQJD = (TextView) findViewById(R.id.tv_dqjd);
        tvBZJ = (TextView) findViewById(R.id.tv_bzj);
        tvFDBZJ = (TextView) findViewById(R.id.tv_fdbzj);
        tvHTSL = (TextView) findViewById(R.id.tv_htsl);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvZSSL = (TextView) findViewById(R.id.tv_zssl);
        tvJHSJ = (TextView) findViewById(R.id.tv_jhsj);
        tvKZRSL = (TextView) findViewById(R.id.tv_kzrsl);
        tvZZZRSL = (TextView) findViewById(R.id.tv_zzzrsl);
        tvZRWCSL = (TextView) findViewById(R.id.tv_zrwcsl);
        tvSFHG = (TextView) findViewById(R.id.tv_sfhg);

        llTopInfo = (LinearLayout) findViewById(R.id.ll_top_info);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        // Read before getData because the request needs the contract id.
        id = getIntent().getStringExtra("id");

        getData();
    }

    private void getData() {

        // The token comes from the TRADETOKEN key. MyGoodsActivity's list request uses the TOKEN
        // key instead.
        String token = SharedPreferencesUtil.getinstance(LookContractStateActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);

        OkHttpUtils.get()
                .url("http://spot.example:8085/spot/contract/getDetail?")
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // On failure only a toast appears, and the text views keep whatever the layout
                    // gave them.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * The success flag decides between filling every field and showing the server's message as a
     * toast.
     */
    private void processData(String response) {
        ContractDetailBean bean = contractDetailBean(response);
        if (bean.isSuccess()) {
            String state = bean.getData().getState();
            // States "0" to "9" each have a stage description. Any other value leaves tvDQJD
            // unchanged.
            switch (state) {
                case "0":
                    tvDQJD.setText("后台操作支付尾款。支付尾款完毕");
                    break;
                case "1":
                    tvDQJD.setText("签订合同，已收双方保证金。等待交货中（收取浮动保证金)");
                    break;
                case "2":
                    tvDQJD.setText("进入交货期前十天（交货期前十天不允许转让，回购）等待进入交货期");
                    break;
                case "3":
                    tvDQJD.setText("进入交货期，等待交货");
                    break;
                case "4":
                    tvDQJD.setText("开始交货 后台操作停止进行浮动保证金的计算。等待录入实际重量");
                    break;
                case "5":
                    tvDQJD.setText("装船完成，储运录入实际交货数量，支付部分货款。释放买方保证金浮动保证金。收取手续费。 等待后台操作释放卖方保证金");
                    break;
                case "6":
                    tvDQJD.setText("后台操作释放卖方保证金。等待出履约结算单");
                    break;
                case "7":
                    tvDQJD.setText("履约结算单，填写等待卖方对买方开发票");
                    break;
                case "8":
                    tvDQJD.setText("卖方对买方开发票，等待买方确认");
                    break;
                case "9":
                    tvDQJD.setText("买方确认发票无误。等待后台操作支付尾款");
                    break;
                default:
                    break;
            }

            // A match with party B's id means the viewer is party B. Any other id, including an
            // empty one, falls to party A's figures in the else branch.
            if (SharedPreferencesUtil.getinstance(LookContractStateActivity.this).getString(SharedPreferencesUtil.XHTRADEID).equals(bean.getData().getPartyBId())) {
                // The deposit strings must parse as doubles. Each value is passed through
                // NumberUtil.roundUp with 2 and shown with a yuan suffix.
                double deposit = Double.parseDouble(bean.getData().getPartyBDeposit());
                tvBZJ.setText(NumberUtil.roundUp(deposit, 2) + "元");
                double floatDeposit = Double.parseDouble(bean.getData().getPartyBFloatDeposit());
                tvFDBZJ.setText(NumberUtil.roundUp(floatDeposit, 2) + "元");
                tvKZRSL.setText(bean.getData().getMay_assigned_num_b() + "吨");
                tvZZZRSL.setText(bean.getData().getConduct_assigned_num_b() + "吨");
                tvZRWCSL.setText(bean.getData().getComplete_assigned_num_b() + "吨");
                // The cast truncates, so "0.8" becomes 0 and counts as no transfer in the check
                // below.
                int ss1 = (int) Double.parseDouble(bean.getData().getComplete_assigned_num_b());
                int ss2 = (int) Double.parseDouble(bean.getData().getConduct_assigned_num_b());
                // Buy-back is offered only in state "0". If the completed and in-progress transfer
                // amounts are both above zero, the user is told to delete the in-progress transfer
                // orders first. If either is zero, for example completed 3.0 and in progress 0,
                // buy-back is shown as available.
                if (bean.getData().getState().equals("0")) {
                    if (ss1 > 0 && ss2 > 0) {
                        tvSFHG.setText("删除正在转让的订单后可回购");
                    } else {
                        tvSFHG.setText("可回购");
                    }

                } else {
                    tvSFHG.setText("不可回购");

                }

            } else {
                // Party A mirror of the branch above, using the _a and PartyA fields with the same
                // buy-back rule.
                double deposit = Double.parseDouble(bean.getData().getPartyADeposit());
                tvBZJ.setText(NumberUtil.roundUp(deposit, 2) + "元");
                double floatDeposit = Double.parseDouble(bean.getData().getPartyAFloatDeposit());
                tvFDBZJ.setText(NumberUtil.roundUp(floatDeposit, 2) + "元");
                tvKZRSL.setText(bean.getData().getMay_assigned_num_a() + "吨");
                tvZZZRSL.setText(bean.getData().getConduct_assigned_num_a() + "吨");
                tvZRWCSL.setText(bean.getData().getComplete_assigned_num_a() + "吨");
                int ss1 = (int) Double.parseDouble(bean.getData().getComplete_assigned_num_a());
                int ss2 = (int) Double.parseDouble(bean.getData().getConduct_assigned_num_a());
                if (bean.getData().getState().equals("0")) {
                    if (ss1 > 0 && ss2 > 0) {
                        tvSFHG.setText("删除正在转让的订单后可回购");
                    } else {
                        tvSFHG.setText("可回购");
                    }

                } else {
                    tvSFHG.setText("不可回购");
                }
            }

            // Contract quantity, price and delivery window are shared by both parties and set
            // after the party branch.
            tvHTSL.setText(bean.getData().getCon_num() + "吨");
            tvPrice.setText(bean.getData().getDeliveryPrice() + "元/吨");
            // Start and end go through new Date(...) as epoch milliseconds and are joined with
            // "~".
            tvJHSJ.setText(sdf.format(new Date(bean.getData().getDeliveryTimeStart())) + "~" + sdf.format(new Date(bean.getData().getDeliveryTimeEnd())));
            // States "1" and "2" fall before the delivery period, and "3" is before delivery
            // begins. From "4" on, the real quantity is shown when present. Otherwise a
            // placeholder appears: "not finished delivering" in state 4, and "waiting for the real
            // quantity" in state 5 and every other state.
            String currentState = bean.getData().getState();
            if (currentState.equals("1") || currentState.equals("2")) {
                tvZSSL.setText("还没进入交货期");
            } else if (currentState.equals("3")) {
                tvZSSL.setText("还没开始交货");
            } else if (currentState.equals("4")) {
                if (TextUtils.isEmpty(bean.getData().getRealityNum())) {
                    tvZSSL.setText("还没交货完成");
                } else {
                    tvZSSL.setText(bean.getData().getRealityNum());
                }

            } else if (currentState.equals("5")) {
                if (TextUtils.isEmpty(bean.getData().getRealityNum())) {
                    tvZSSL.setText("等待录入真实数量");
                } else {
                    tvZSSL.setText(bean.getData().getRealityNum());
                }
            } else {
                if (TextUtils.isEmpty(bean.getData().getRealityNum())) {
                    tvZSSL.setText("等待录入真实数量");
                } else {
                    tvZSSL.setText(bean.getData().getRealityNum());
                }
            }
        } else {
            showCusToast(bean.getMessage().toString());
        }

    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id, which hides the contract id field.
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Parses the raw response body into ContractDetailBean with a new Gson instance.
     */
    private ContractDetailBean contractDetailBean(String json) {
        ContractDetailBean bean = new Gson().fromJson(json, ContractDetailBean.class);
        return bean;
    }
}
