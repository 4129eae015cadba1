/*
 * Shows the spot-trading home screen: a header with the trading account's company, account number
 * and fund figures, plus buttons that open the trading, funds, notice and password screens. Each
 * network request is sent through OkHttpUtils, usually with the token, trader id and session id
 * read from TradeUtils, and its callback parses the JSON with Gson and updates the views directly.
 * getUserInfo runs from initView and again from onResume. A successful reply fills the header and
 * then triggers getMarketId, which stores the first market's id in SharedPreferencesUtil. Most
 * buttons first check TradeUtils.isLogin and then TradeUtils.sessionId, sending the user to the
 * app login or to the trading account list when a check fails. Logging out goes through a
 * confirmation dialog, then overwrites the stored session id, posts an EventBus event and closes
 * the screen.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomePagerItemBean;
import com.brilaria.yumi.apps.bean.TradeMarketBean;
import com.brilaria.yumi.apps.bean.TradeNoticeBean;
import com.brilaria.yumi.apps.bean.TradeUserDetailBean;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SpotTradeMainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private TextView tvOccupy, tvPresent, tvTradeId;
    /**
     * Prompt row for logging into a trading account; tradeInfo shows it and hides userMessage when
     * the reply is not successful, and does the opposite on success.
     */
    private LinearLayout tradeLoginMessage;
    private LinearLayout userMessage;
    /**
     * showHide is the unread-notice badge that processData fills; tvMarketNotice opens
     * MarketNoticeWebActivity.
     */
    private TextView tvCompany, showHide, tvMarketNotice;
    /**
     * defIcon is the placeholder shown while no account data is loaded; on success ivIcon replaces
     * it and receives the company image through Glide.
     */
    private ImageView defIcon, tvNotice;
    private ImageView ivIcon;
    private TextView tvAllMoney;
    private TextView tvCanUsed;
    private LinearLayout llBuyIn, ll_report;
    private LinearLayout llBuyOut;
    private LinearLayout llQuery;
    private LinearLayout llEntrustment;
    private LinearLayout llCancleOrder;
    private LinearLayout cashIn;
    private LinearLayout cashOut;
    private LinearLayout cashDetail;
    private LinearLayout tradeLogOut;
    private LinearLayout tradeLogin;
    private LinearLayout updatePwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_spot_trade);
        // initView must come after setContentView, because every findViewById lookup searches the
        // layout set on the line above.
        initView();
    }


    /**
     * Looks up every view, routes clicks to this activity and sends the first user-info request.
     */
    private void initView() {
        ll_report = findViewById(R.id.ll_report);
        tvMarketNotice = findViewById(R.id.tv_market_notice);
        showHide = findViewById(R.id.iv_show_hide);
        tvNotice = findViewById(R.id.tv_notice);
        llBack = findViewById(R.id.ll_back);
        tvCanUsed = findViewById(R.id.tv_can_used);
        ivIcon = findViewById(R.id.iv_icon);
        defIcon = findViewById(R.id.def_icon);
        tvCompany = findViewById(R.id.tv_company);
        tvTradeId = findViewById(R.id.tv_trade_id);
        updatePwd = findViewById(R.id.ll_update_pwd);
        userMessage = findViewById(R.id.ll_trade_user);
        tradeLoginMessage = findViewById(R.id.ll_trade_login);
        tradeLogin = findViewById(R.id.trade_login);
        tvPresent = findViewById(R.id.tv_present_interest);
        tvAllMoney = findViewById(R.id.tv_money);
        tvOccupy = findViewById(R.id.tv_occupy);
        tradeLogOut = findViewById(R.id.ll_trade_logo_out);
        cashIn = findViewById(R.id.ll_deposit);
        cashOut = findViewById(R.id.ll_out_deposit);
        cashDetail = findViewById(R.id.ll_details_cash);
        llBuyIn = findViewById(R.id.ll_buy_in);
        llBuyOut = findViewById(R.id.ll_buy_out);
        llCancleOrder = findViewById(R.id.ll_cancel_order);
        llEntrustment = findViewById(R.id.ll_entrustment);
        llQuery = findViewById(R.id.ll_query);
        // Every clickable view registers this activity as its listener, so all taps reach the
        // single onClick switch, which branches on the view id.
        ll_report.setOnClickListener(this);

        llBuyIn.setOnClickListener(this);
        llBuyOut.setOnClickListener(this);
        llCancleOrder.setOnClickListener(this);
        llEntrustment.setOnClickListener(this);
        llQuery.setOnClickListener(this);
        cashIn.setOnClickListener(this);
        cashOut.setOnClickListener(this);
        cashDetail.setOnClickListener(this);
        tradeLogOut.setOnClickListener(this);
        tradeLogin.setOnClickListener(this);
        updatePwd.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
        tvMarketNotice.setOnClickListener(this);
        // 请求用户信息
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Nearly every case applies the same two-step gate. If TradeUtils.isLogin is false, the
        // app login screen opens. If it is true but TradeUtils.sessionId is false, Login opens the
        // trading account list. The target screen starts only when both checks are true.
        switch (v.getId()) {
            case R.id.ll_report:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, CapitalActivity.class);
                        // CapitalActivity receives the extra type as the string "1", not as an
                        // int.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_query:
                // 查询
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, TradeActivity.class);
                        // TradeActivity is told which page to show through selectIndex: query
                        // sends 3, cancel order 2 and sell 1, while buy-in sends no extra at all.
                        intent.putExtra("selectIndex", 3);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_cancel_order:
                // 撤单
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, TradeActivity.class);
                        intent.putExtra("selectIndex", 2);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_buy_out:
                // 买出
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, TradeActivity.class);
                        intent.putExtra("selectIndex", 1);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_buy_in:
                // 买入
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, TradeActivity.class);
                        // Unlike the sell, cancel and query buttons, this case puts no selectIndex
                        // on the intent.
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_details_cash:

                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        // 资金明细
                        intent = new Intent(SpotTradeMainActivity.this, MoneyDetailActivity.class);
                        // MoneyDetailActivity is opened with selectIndex 2 for fund details, 1 for
                        // withdrawal and 0 for deposit, one value for each of the three fund
                        // buttons.
                        intent.putExtra("selectIndex", 2);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_out_deposit:
                //  出金
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, MoneyDetailActivity.class);
                        intent.putExtra("selectIndex", 1);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }

                break;
            case R.id.ll_deposit:
                // 入金
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(SpotTradeMainActivity.this, MoneyDetailActivity.class);
                        intent.putExtra("selectIndex", 0);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }

                break;
            case R.id.tv_notice:
                // 消息
                intent = new Intent(SpotTradeMainActivity.this, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_update_pwd:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        // 修改密码
                        intent = new Intent(SpotTradeMainActivity.this, TradeUpdatePwdActivity.class);
                        startActivity(intent);
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_trade_logo_out:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        // 退出登录
                        logOutTrade();
                    } else {
                        // 交易登录
                        Login();
                    }
                } else {
                    showNoLogin();
                }

                break;
            case R.id.trade_login:
                // 用户交易登录
                if (TradeUtils.isLogin()) {
                    intent = new Intent(SpotTradeMainActivity.this, TradeAccountList.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);

                } else {
                    showNoLogin();
                }

                break;
            case R.id.tv_market_notice:
                // 公告
                intent = new Intent(SpotTradeMainActivity.this, MarketNoticeWebActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the app-level LoginActivity without finishing this screen, so this screen stays
     * beneath it on the back stack.
     */
    private void showNoLogin() {
        Intent intent = new Intent(SpotTradeMainActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the trading account list, where an account can be picked or bound.
     * overridePendingTransition must follow startActivity so activity_open applies to that
     * transition; the 0 gives this screen no exit animation.
     */
    private void Login() {
        Intent intent = new Intent(SpotTradeMainActivity.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }


    // 请求用户数据
    private void getUserInfo() {
        // The response callback hands the raw JSON to tradeInfo, which chooses between the filled
        // header and the placeholder header.
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/firmInfo?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tradeInfo(response);
                    }
                });
    }

    // 请求用户数据  返回json
    private void tradeInfo(String response) {
        // Every figure comes from the first record of getRec() and from the first entry of
        // getEqts(). The company name, image key and trader id are read from
        // SharedPreferencesUtil, not from this response.
        TradeUserDetailBean bean = get(response);
        if (bean.isSuccess()) {
            defIcon.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("http://api.example:8082/gridfs/" + SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.COMPANYIMG))
                    .into(ivIcon);
            userMessage.setVisibility(View.VISIBLE);
            // Disabling tradeLogin stops the login row from reacting to taps while an account is
            // shown; the failure branch enables it again.
            tradeLogin.setEnabled(false);
            tvCompany.setText(SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.COMPANYNAME));
            tvTradeId.setText("交易账号-" + SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID));
            tradeLoginMessage.setVisibility(View.GONE);
            tvPresent.setText(bean.getData().getResultList().getRec().get(0).getEqts().get(0).toString());
            double hpf = bean.getData().getResultList().getRec().get(0).getHpf();
            // The colour follows the sign of hpf: -12.5 gives green_21, 0 gives black_2d and 3.0
            // gives red_ed.
            if (hpf < 0) {
                tvAllMoney.setTextColor(getResources().getColor(R.color.green_21));
            } else if (hpf == 0) {
                tvAllMoney.setTextColor(getResources().getColor(R.color.black_2d));
            } else {
                tvAllMoney.setTextColor(getResources().getColor(R.color.red_ed));

            }
            // hpf is shown by plain string concatenation, so 3.0 appears as "3.0", while the other
            // amounts go through StringUtil.doubleToString.
            tvAllMoney.setText(""+hpf);
            tvCanUsed.setText(StringUtil.doubleToString(Double.parseDouble(bean.getData().getResultList().getRec().get(0).getUf())));
            // The occupied amount is the sum of three string fields parsed as doubles, for example
            // "10.5" + "2" + "0.5" = 13.0, which is then formatted by StringUtil.doubleToString.
            double spot = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getRm()) +
                    Double.parseDouble(bean.getData().getResultList().getRec().get(0).getOr_F()) +
                    Double.parseDouble(bean.getData().getResultList().getRec().get(0).getOt_F());
            tvOccupy.setText(StringUtil.doubleToString(spot));
            // The market query is sent only after isSuccess() is true, so MARKET_ID is refreshed
            // only while the header shows account data.
            getMarketId();
        } else {
            defIcon.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tradeLogin.setEnabled(true);
            userMessage.setVisibility(View.GONE);
            tradeLoginMessage.setVisibility(View.VISIBLE);
            // A failed reply resets all four figures to "--", so no amount from an earlier account
            // stays on screen.
            tvPresent.setText("--");
            tvAllMoney.setText("--");
            tvCanUsed.setText("--");
            tvOccupy.setText("--");
        }
    }

    /**
     * Requests the market list with the same identity parameters as getUserInfo and passes the
     * reply to getMarkeInfo.
     */
    private void getMarketId() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/marketQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("MARKET_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getMarkeInfo(response);
                    }
                });
    }

    private void getMarkeInfo(String response) {
        TradeMarketBean mar = getMar(response);
        // When TradeUtils.isLogOut accepts the reply code, a toast is shown and the stored
        // MARKET_ID is left as it was. Otherwise the first record's getMa_I value is saved under
        // SharedPreferencesUtil.MARKET_ID.
        if (TradeUtils.isLogOut(mar.getCode())) {
            showCusToast("");
        } else {

            TradeMarketBean.DataBean.ResultListBean.RecBean recBean = mar.getData().getResultList().getRec().get(0);

            SharedPreferencesUtil.getinstance(SpotTradeMainActivity.this)
                    .setString(SharedPreferencesUtil.MARKET_ID, recBean.getMa_I());
        }
    }

    // 退出现货登录
    private void logOutTrade() {
        // 自定义dialog
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        // 引入布局
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高
        int width = d.widthPixels;
        int dimen = (int) this.getResources().getDimension(R.dimen.margin_270dp);
        // A wide enough screen uses the 270dp dimension as it stands; a narrower one gets 75% of
        // its width. With width 300 and dimen 300, 300 >= 270, so lp.width = 225. With width 1080
        // and dimen 810, 810 < 972, so lp.width = 810.
        if (dimen >= 0.9 * width) {
            lp.width = (int) (0.75 * width); // 宽度为屏幕的75%
        } else {
            lp.width = dimen;
        }
        // The height wraps the layout, so only the width depends on the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView content = dialog.findViewById(R.id.tv_content);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        Button sure = dialog.findViewById(R.id.btn_sure);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        title.setText("提示");
        content.setText("是否退出登录?");

        cancel.setOnClickListener(new View.OnClickListener() {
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
        // sureLogOut only starts an asynchronous request, so the dialog closes at once and the
        // result arrives later in prodctData.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureLogOut();
                dialog.dismiss();
            }
        });
        // This later call replaces the earlier setCancelable(true), so neither a back press nor a
        // tap outside closes the dialog. Only the close icon, the cancel button or the confirm
        // button does.
        dialog.setCancelable(false);
        dialog.show();
    }

    // 确认退出现货登录
    private void sureLogOut() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/logout?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        prodctData(response);
                    }
                });
    }

    //退出网络数据返回json

    private void prodctData(String json) {
        HomePagerItemBean da = homePagerItemBean(json);
        // On success the stored SESSION_ID is overwritten, an EventBus event with code 1003 is
        // posted for any subscriber, and this activity finishes. On failure the server's message
        // is shown and the screen stays open.
        if (da.isSuccess()) {
            showCusToast("退出成功!");
            SharedPreferencesUtil.getinstance(SpotTradeMainActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            EventBus.getDefault().post(new EventBusEntity(1003, "finish()"));
            // 干掉此类
            finish();
        } else {
            showCusToast(da.getMessage());
        }
    }

    /**
     * Refreshes the account header and the unread badge each time the screen returns to the
     * foreground, including right after onCreate, so changes made in the screens opened from
     * onClick show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getCircleShowHide();
    }

    private void getCircleShowHide() {
        // Unlike the trade requests, this one reads the token straight from
        // SharedPreferencesUtil.TOKEN and sends the trader id under the lowercase key trader_id.
        String token = SharedPreferencesUtil.getinstance(SpotTradeMainActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.example:8082/api/notice/noticeTrade?")
                .addParams("trader_id", TradeUtils.TradeId())
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    private void processData(String json) {
        TradeNoticeBean bean = bean(json);
        // An unsuccessful reply leaves the badge in its previous state.
        if (bean.isSuccess()) {
            if (bean.getData().getUnReadNum() == 0) {
                showHide.setVisibility(View.GONE);
            } else {
                showHide.setVisibility(View.VISIBLE);
                // The badge is capped at two digits: 0 hides it, 5 shows "5" and 150 shows "99+".
                if (bean.getData().getUnReadNum() > 99) {
                    showHide.setText("99+");
                } else {
                    showHide.setText("" + bean.getData().getUnReadNum());
                }
            }
        }
    }
    /**
     * Each parse helper makes a new Gson and maps the whole JSON string onto one bean class; get,
     * homePagerItemBean and getMar differ from this one only in the target class.
     */
    private TradeNoticeBean bean(String json){
        return new Gson().fromJson(json,TradeNoticeBean.class);
    }

    private TradeUserDetailBean get(String response) {
        return new Gson().fromJson(response, TradeUserDetailBean.class);
    }

    private HomePagerItemBean homePagerItemBean(String json) {
        return new Gson().fromJson(json, HomePagerItemBean.class);
    }

    private TradeMarketBean getMar(String response) {
        return new Gson().fromJson(response, TradeMarketBean.class);
    }

}
