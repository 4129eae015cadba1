/*
 * Shows the spot-trading account panel: it binds the layout, sends every action row to one click
 * handler, and asks the trade server for the firm's account details when the view is created and
 * on each resume. A successful detail response fills the balance views from the first returned
 * record and then sends a market query, whose first market id is saved to shared preferences. A
 * failed response puts the panel back in its logged-out look with dashes. Clicks pass through two
 * checks, app login and then trade session, before opening the matching screen with a tab index.
 * Logging out goes from a confirm dialog to a logout request, then clears the saved session id and
 * requests details again.
 */
package com.brilaria.yumi.apps.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.MoneyDetailActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeUpdatePwdActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HomePagerItemBean;
import com.brilaria.yumi.apps.bean.TradeMarketBean;
import com.brilaria.yumi.apps.bean.TradeUserDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 现货交易
 */
public class SpotTradeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Placeholder icon shown while no trade account is active; tradeInfo swaps its visibility with
     * ivIcon's, so only one of the two is shown.
     */
    private ImageView defIcon;
    private LinearLayout tradeLogOut, updatePwd, cashIn, cashOut, cashDetail, tradeLogin;
    /**
     * userMessage and tradeLoginMessage are opposite panels: tradeInfo shows the account block on
     * success and the login prompt on failure.
     */
    private LinearLayout userMessage, tradeLoginMessage, llBuyIn, llBuyOut,llCancleOrder,llEntrustment;
    private TextView tvCompany, tvTradeId, tvCanUsed, tvPresent, tvAllMoney, tvOccupy;//可用金额存储保证金
    private ImageView ivIcon;
    private LinearLayout llQuery,llReport;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spot_trade, null);
        // initView also fires the first account-detail request, so it must run before the view is
        // returned and after every view is bound.
        initView(view);
        return view;
    }

    private void initView(View view) {
        llReport = (LinearLayout) view.findViewById(R.id.ll_report);
        tvCanUsed = (TextView) view.findViewById(R.id.tv_can_used);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        defIcon = (ImageView) view.findViewById(R.id.def_icon);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
        tvTradeId = (TextView) view.findViewById(R.id.tv_trade_id);
        updatePwd = (LinearLayout) view.findViewById(R.id.ll_update_pwd);
        userMessage = (LinearLayout) view.findViewById(R.id.ll_trade_user);
        tradeLoginMessage = (LinearLayout) view.findViewById(R.id.ll_trade_login);
        tradeLogin = (LinearLayout) view.findViewById(R.id.trade_login);
        tvPresent = (TextView) view.findViewById(R.id.tv_present_interest);//浮动盈利
        tvAllMoney = (TextView) view.findViewById(R.id.tv_money);//总资金
        tvOccupy = (TextView) view.findViewById(R.id.tv_occupy);//持仓保证
        tradeLogOut = (LinearLayout) view.findViewById(R.id.ll_trade_logo_out);
        cashIn = (LinearLayout) view.findViewById(R.id.ll_deposit);//入金
        cashOut = (LinearLayout) view.findViewById(R.id.ll_out_deposit);//出金
        cashDetail = (LinearLayout) view.findViewById(R.id.ll_details_cash);//转账记录
        llBuyIn = (LinearLayout) view.findViewById(R.id.ll_buy_in);//买入
        llBuyOut = (LinearLayout) view.findViewById(R.id.ll_buy_out);//卖出
        llCancleOrder = (LinearLayout)view.findViewById(R.id.ll_cancel_order);//撤单
        llEntrustment = (LinearLayout)view.findViewById(R.id.ll_entrustment);//委托
        llQuery = (LinearLayout)view.findViewById(R.id.ll_query);//查询
        // All rows share this fragment as listener; onClick tells them apart by view id.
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
        llReport.setOnClickListener(this);
        // Placed after all findViewById calls because tradeInfo writes into these views when the
        // response arrives.
        getUserInfo();
    }

    /**
     * Sends the same token, trader id and session id as getUserInfo, with MARKET_ID empty. It is
     * only reached from a successful detail response.
     */
    private void getMarketId() {
        OkHttpUtils.get()
                .url("http://trade-server.example:8081/trade/trade/marketQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("MARKET_ID", "")
                .build()
                .execute(new StringCallback() {

                    // Network failures are ignored, so the stored market id keeps its earlier
                    // value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getMarkeInfo(response);
                    }

                });
    }

    /**
     * If TradeUtils.isLogOut classes the response code as a logged-out state, a toast is shown and
     * nothing is stored. Otherwise the Ma_I of the first record overwrites MARKET_ID in
     * preferences.
     */
    private void getMarkeInfo(String json) {
        TradeMarketBean bean = getMar(json);
        if (TradeUtils.isLogOut(bean.getCode())) {
            showCusToast("");
        } else {
            SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.MARKET_ID, bean.getData().getResultList().getRec().get(0).getMa_I());
        }
    }

    /**
     * Gson maps the raw response; malformed JSON makes fromJson throw instead of returning a bean.
     */
    private TradeMarketBean getMar(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, TradeMarketBean.class);
    }


    /**
     * Called from initView, onResume and after a logout, so several requests can be in flight at
     * once, and each response redraws the panel as it arrives.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url("http://trade-server.example:8081/trade/trade/firmInfo?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .build()
                .execute(new StringCallback() {

                    // On failure the panel keeps whatever it last showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tradeInfo(response);

                    }

                });
    }

    private void tradeInfo(String json) {
        TradeUserDetailBean bean = get(json);
        // Unsuccessful response: show the login prompt, enable the login row and replace all four
        // amounts with dashes.
        if (!bean.isSuccess()) {
            defIcon.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tradeLogin.setEnabled(true);
            userMessage.setVisibility(View.GONE);
            tradeLoginMessage.setVisibility(View.VISIBLE);
            tvPresent.setText("--");
            tvAllMoney.setText("--");
            tvCanUsed.setText("--");
            tvOccupy.setText("--");
        } else {
            defIcon.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // The logo path, company name and trader id come from values saved in preferences, not
            // from this response; only the amounts below are read from the bean.
            Glide.with(getActivity()).load("http://image-server.example:8082/gridfs/" + SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.COMPANYIMG)).into(ivIcon);
            userMessage.setVisibility(View.VISIBLE);
            // The login row is disabled while an account is shown, so its click case only fires in
            // the logged-out state.
            tradeLogin.setEnabled(false);
            tvCompany.setText(SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.COMPANYNAME));
            tvTradeId.setText("交易账号-" + SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID));
            tradeLoginMessage.setVisibility(View.GONE);
            // Floating profit is the first entry of Eqts in the first record, shown with its
            // default toString.
            tvPresent.setText(bean.getData().getResultList().getRec().get(0).getEqts().get(0).toString());//浮动盈利
            double allMoney = bean.getData().getResultList().getRec().get(0).getHpf();//总资金
            // Colour follows the sign of the total: for example -12.5 is green, 0 is black and
            // 3000.0 is red.
            if (allMoney < 0) {
                tvAllMoney.setTextColor(getResources().getColor(R.color.green_21));
            } else if (allMoney == 0) {
                tvAllMoney.setTextColor(getResources().getColor(R.color.black_2d));
            } else {
                tvAllMoney.setTextColor(getResources().getColor(R.color.red_ed));
            }
            tvAllMoney.setText("" + allMoney);
            // Uf arrives as a string; it is parsed to a double and formatted with
            // StringUtil.doubleToString.
            tvCanUsed.setText(StringUtil.doubleToString(Double.parseDouble(bean.getData().getResultList().getRec().get(0).getUf())));//可用资金

            // Margin held is the sum of three string fields parsed as doubles: Rm 100, Or_F 20.5
            // and Ot_F 0 give 120.5. A non-numeric value makes parseDouble throw.
            double occupy = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getRm()) + Double.parseDouble(
                    bean.getData().getResultList().getRec().get(0).getOr_F()) + Double.parseDouble(
                    bean.getData().getResultList().getRec().get(0).getOt_F());
            tvOccupy.setText(StringUtil.doubleToString(occupy));//持仓保证金

            // The market query is chained only here, after the account details have loaded
            // successfully.
            getMarketId();
        }
    }

    private TradeUserDetailBean get(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, TradeUserDetailBean.class);
    }


    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
    }

    @Override
    public void onClick(View v) {
        // Most cases use the same gate: without app login they open LoginActivity, and without a
        // trade session they open the account list to choose an account. Only after both checks
        // pass do they act.
        switch (v.getId()) {
            // The login row checks only app login, then opens the account list with the open
            // animation.
            case R.id.trade_login:
                if (TradeUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), TradeAccountList.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_deposit:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), MoneyDetailActivity.class);
                        // selectIndex 0, 1 and 2 pick the deposit, withdrawal and transfer-record
                        // tabs of MoneyDetailActivity, as the row comments in initView name them.
                        mIntent.putExtra("selectIndex", 0);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_out_deposit:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), MoneyDetailActivity.class);
                        mIntent.putExtra("selectIndex", 1);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_details_cash:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), MoneyDetailActivity.class);
                        mIntent.putExtra("selectIndex", 2);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            // Logout needs an active session; the dialog is what sends the request.
            case R.id.ll_trade_logo_out:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        logOutTrade();
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_report:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), CapitalActivity.class);
                        // The type extra is passed as the string "1", not an int.
                        mIntent.putExtra("type", "1");
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_update_pwd:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        startActivity(new Intent(getActivity(), TradeUpdatePwdActivity.class));
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_buy_in:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        // Buy opens TradeActivity without selectIndex, so that screen uses its own
                        // default tab.
                        startActivity(new Intent(getActivity(), TradeActivity.class));
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_buy_out:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), TradeActivity.class);
                        // Sell, cancel order and query pass selectIndex 1, 2 and 3 to the same
                        // TradeActivity.
                        mIntent.putExtra("selectIndex", 1);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_cancel_order:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), TradeActivity.class);
                        mIntent.putExtra("selectIndex", 2);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_query:
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        Intent mIntent = new Intent(getActivity(), TradeActivity.class);
                        mIntent.putExtra("selectIndex", 3);
                        startActivity(mIntent);
                    } else {
                        Login();
                    }
                } else {
                    showNoLogin();
                }
                break;
            // Any clicked id without a case here does nothing.
            default:
                break;


        }
    }

    private void showNoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Same target and animation as the login-row case, used when app login exists but the trade
     * session check fails.
     */
    private void Login() {
        startActivity(new Intent(getActivity(), TradeAccountList.class));
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * 退出登录
     */
    private void logOutTrade() {
        // Dialog with the app's translucent no-title style and the shared tip layout, filled in
        // below with a logout question.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int width1 = (int) getActivity().getResources().getDimension(R.dimen.margin_270dp);
        // Dialog width is 270dp unless that exceeds 90% of the screen. On a 1080 px screen where
        // 270dp is 810 px, 810 < 972, so 810 is used. On an 800 px screen the limit is 720, so the
        // width becomes 600, three quarters of the screen.
        if (width1 >= width * 0.9) {
            layoutParams.width = (int) (width * 0.75);
        } else layoutParams.width = width1;


        // Height wraps the content; the params object is the window's own, so changes apply
        // without calling setAttributes.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView btn_cancel_dialog = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        tvTitle.setText("提示");
        tvContent.setText("是否退出登录?");
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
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
        // The dialog closes right after the request is sent; the result is reported later by a
        // toast from prodctData.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureLogOut();
                dialog.dismiss();
            }
        });
        // This later call is the one in effect, so the back key does not close the dialog; only
        // the close icon, cancel or confirm do.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void sureLogOut() {
        // Same parameters as the other trade calls; a network failure is ignored, leaving the
        // session as it was.
        OkHttpUtils.get()
                .url("http://trade-server.example:8081/trade/trade/logout?")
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

    /**
     * Parses the logout reply with the generic HomePagerItemBean, which only needs its success
     * flag and message here.
     */
    private void prodctData(String json) {
        HomePagerItemBean bean = parsed(json);
        if (bean.isSuccess()) {//调用接口成功
            showCusToast("退出成功!");
            // The saved session id is blanked before the detail request, so the panel is redrawn
            // after the session ends.
            SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
            getUserInfo();
        } else {
            // On failure the server's message is shown and the session is kept.
            showCusToast(bean.getMessage());
        }

    }

    private HomePagerItemBean parsed(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomePagerItemBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads account details whenever the fragment resumes, such as when returning from the
        // login, account-list or trade screens.
        getUserInfo();
    }
}
