/*
 * Runs an order screen for one commodity. It loads the commodity's price limits and quotes, the
 * account's holdings and funds, takes price and quantity from in-view keypads, and submits orders
 * sent with BUY_SELL set to 2. It also runs a bottom-sheet dialog that closes an existing holding.
 * Data arrives through a chain of asynchronous HTTP callbacks (initData, then centerInfo, then
 * canData, then tradeInfo2), each callback starting the next, while a websocket quotation
 * subscription pushes bid and ask updates into onCommonResponse. Fields such as goodsName, type,
 * saleNum, yingk, te and bma carry state between these callbacks and the click handlers, so they
 * must be filled before the tip or order logic reads them. Failure branches that get a code
 * accepted by TradeUtils.isLogOut clear the stored session, start the login flow and finish the
 * activity.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketFragment;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketService;
import com.brilaria.yumi.apps.WebSocket.WebSocketService;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketSendDataErrorEvent;
import com.brilaria.yumi.apps.activity.spottradeactivity.QueryOneCodeActivity;
import com.brilaria.yumi.apps.adapter.BuyOutListAdapter;
import com.brilaria.yumi.apps.adapter.HoldKeyboardNumAdapter;
import com.brilaria.yumi.apps.adapter.HoldKeyboardPricAdapter;
import com.brilaria.yumi.apps.adapter.HoldKeyboardPriceTwoAdapter;
import com.brilaria.yumi.apps.adapter.KeyboardAdapter;
import com.brilaria.yumi.apps.adapter.KeyboardAdapterNum;
import com.brilaria.yumi.apps.adapter.KeyboardPricTwoAdapter;
import com.brilaria.yumi.apps.adapter.TradeCodeListAdapter;
import com.brilaria.yumi.apps.adapter.TradeGoodsListAdapter;
import com.brilaria.yumi.apps.bean.CodeBean;
import com.brilaria.yumi.apps.bean.CommodityDataQueryBean;
import com.brilaria.yumi.apps.bean.PlaceOrderBean;
import com.brilaria.yumi.apps.bean.TGoodsListBean;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.apps.bean.TradeHoldingBean;
import com.brilaria.yumi.apps.bean.TradeUserDetailBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
import com.brilaria.yumi.apps.utils.HoldKeyboardViewNum;
import com.brilaria.yumi.apps.utils.HoldKeyboardViewPrice;
import com.brilaria.yumi.apps.utils.HoldKeyboardViewPriceTwo;
import com.brilaria.yumi.apps.utils.KeyboardViewNum;
import com.brilaria.yumi.apps.utils.KeyboardViewPrice;
import com.brilaria.yumi.apps.utils.KeyboardViewPriceTwo;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Besides View clicks, this fragment is the key listener for six keypad adapter interfaces; each
 * keypad view gets this instance through setOnKeyBoardClickListener when its field is opened, and
 * the callback method name decides which EditText receives the key.
 */
public class BuyOutFragment extends AbsBaseWebSocketFragment implements View.OnClickListener, KeyboardAdapter.OnKeyboardClickListener
        , KeyboardAdapterNum.OnKeyboardClickListener, KeyboardPricTwoAdapter.OnKeyboardClickListener,
        HoldKeyboardPricAdapter.OnKeyboardClickListener, HoldKeyboardNumAdapter.OnKeyboardClickListener, HoldKeyboardPriceTwoAdapter.OnKeyboardClickListener {

    /**
     * Read by the tip text, by the + quantity button cap and as the SETTLE_BASIS order parameter;
     * rl_buy_and_buy sets 1 and rl_buy_transfer sets 2, and only mode 1 rejects orders when yingk
     * is negative.
     */
    private int type = 1;// 1 卖出订立 2 卖出转让
    /**
     * llSelectShow holds the three close-condition options (tvNoS, tvSTime, tvSPrice); it is made
     * visible only when mode 2 is selected.
     */
    private LinearLayout llSelectShow, llTimePrice;
    private TextView tvNoS, tvSTime, tvSPrice, tvSelectTime;
    /**
     * Holds the specified close price that orderData copies into lPrice and sends as L_PRICE when
     * closeMode is "3"; it is fed by keyboardViewPriceTwo through onPriceTwoKeyClick.
     */
    private EditText tvInputPrice;
    private RecyclerView buyInList;
    private TextView tvPresent, tvAllMoney, tvOccupy, tvCanUsed;
    private LinearLayout llBuyPrice, llSalePrice, llOrder;
    private TextView tvTips;

    private Button btnReduceNum, btnAddNum;

    /**
     * tvBuyOut and tvBuyIn show offer and bid prices, and the two Num views show their depths; the
     * tvBuyIn text is also the value copied into etOrderPrice by setBuyPrice and by the keypad
     * item button.
     */
    private TextView tvGoodsName, tvBuyOut, tvBuyIn, tvBuyOutNum, tvBuyInNum, tvLimitDown, tvLimitUp;
    private LinearLayout queryCode, goodsList;
    /**
     * Shows the two-character trade code, "00" until one is picked in showCodeList; its text is
     * appended to the trader id for CUSTOMER_ID and compared with the last two characters of each
     * holding's Cu_I in canData.
     */
    private TextView tvTradeCd;
    private TextView tvTradeId;
    private LinearLayout llTradeCd;
    private RelativeLayout rlBuyAndBuy, rlBuyTransfer;
    private EditText etOrderPrice;
    /**
     * Commodity code shown in the order confirmation dialog; set by getiniTData and by a row tap
     * in the goods dialog.
     */
    private String tvGoodsCode;

    /**
     * Three in-view keypads, one per field: keyboardView for etOrderPrice, keyboardViewNum for
     * etNum and keyboardViewPriceTwo for tvInputPrice; the open helpers keep at most one of them
     * visible.
     */
    private KeyboardViewPrice keyboardView;
    private KeyboardViewNum keyboardViewNum;
    private KeyboardViewPriceTwo keyboardViewPriceTwo;
    private LinearLayoutManager layoutManager;
    private BuyOutListAdapter adapter;
    //商品列表
    private ListView goodslv;
    /**
     * Quantity field; the + and - buttons parse its text as an int, so it must hold whole numbers
     * for those buttons.
     */
    private PriceEditText etNum;
    /**
     * te and bma come from the commodity record (Te_T and Bma) and are summed as the divisor of
     * the orderable count in tradeInfo2.
     */
    private double te;
    /**
     * Scratch value for the + and - quantity buttons; it holds nothing between clicks.
     */
    private int goodsNum;
    /**
     * Bare commodity code: every commodity request prepends "99" to it, and the websocket handler
     * compares incoming instrumentID with it. It stays null until a loading path sets it, and
     * initData returns early on null.
     */
    private String goodsName;
    /**
     * Holds the latest full holdings response parsed in holdData.
     */
    private TradeHoldingBean parse1 = null;
    /**
     * Trade-code entries from the firm info response; row positions in the code picker index
     * straight into this list.
     */
    private List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> codelist;
    /**
     * Commodity rows behind the goods dialog; a tapped row position indexes straight into it.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    /**
     * Count text from the holding whose Cu_I ends in the current trade code, "0" when none
     * matches; in mode 2 it caps the + quantity button and fills the tip.
     */
    private String saleNum;
    private double bma;
    //代码列表
    private ListView tradelv;
    /**
     * datas is shared: the main price keypad and all three quick-order keypads store their key
     * labels here, so the keypad that last called getDatas supplies the labels for onKeyClick and
     * the onHold callbacks. datasPrice and datasNum serve only tvInputPrice and etNum.
     */
    private List<String> datas, datasPrice, datasNum;
    /**
     * canUsed is the integer part of the available funds Uf; candingli is the orderable count
     * computed from Uf, bma and te in tradeInfo2.
     */
    private int canUsed, candingli;
    /**
     * These three prices are kept from the first record of the commodity data query in centerInfo.
     */
    private String lastAvaPrice;
    private String avgPrice;
    private String newPrice;
    /**
     * Integer part of the first Eqts value; a value of 0 or less shows the not-orderable tip, and
     * a negative value blocks mode 1 orders in orderData.
     */
    private int yingk;
    private BuyOutFragment fragment = this;
    //平仓类型 1 不指定 2 指定时间 3指定价格
    private String closeMode = "", closeHoldMode = "";
    //平仓时间精度 1平今仓 2 平历史仓
    private String timeFlag = "", timeHoldFlag = "";
    //平仓价格
    private String lPrice = "", lHoldPrice = "";
    /**
     * Quotation codes sent in one websocket subscription; rebuilt from scratch on every holdData
     * success.
     */
    List<String> namecode;
    /**
     * Starts as an empty list so the adapter built in initView has a non-null list before the
     * first holdings response replaces it.
     */
    List<TradeHoldingBean.DataBean.ResultListBean.RecBean> list2 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_out, container, false);
        // EventBus throws when one subscriber registers twice, so the check stops a recreated view
        // from registering again; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    /**
     * Binds views, hides the system keyboard on the price fields, wires listeners, highlights the
     * no-condition option, chooses the commodity from the "code" argument or from getMainOne, and
     * finally starts the full holdings request.
     */
    private void initView(View view) {
        llSelectShow = view.findViewById(R.id.ll_select);
        llTimePrice = view.findViewById(R.id.ll_time_price);
        tvNoS = view.findViewById(R.id.tv_ns);
        tvSTime = view.findViewById(R.id.tv_s_time);
        tvSPrice = view.findViewById(R.id.tv_s_price);
        tvSelectTime = view.findViewById(R.id.tv_select_time);
        tvInputPrice = view.findViewById(R.id.et_input_price);
        buyInList = view.findViewById(R.id.buy_out_recyclerview);
        tvPresent = view.findViewById(R.id.tv_present_interest);
        tvAllMoney = view.findViewById(R.id.tv_money);
        tvOccupy = view.findViewById(R.id.tv_occupy);
        tvCanUsed = view.findViewById(R.id.tv_can_used);
        llBuyPrice = view.findViewById(R.id.ll_buy_price);
        llSalePrice = view.findViewById(R.id.ll_sale_price);
        tvTips = view.findViewById(R.id.tv_trade_up_num);
        llOrder = view.findViewById(R.id.ll_order);
        btnReduceNum = view.findViewById(R.id.btn_reduce_num);
        btnAddNum = view.findViewById(R.id.btn_add_num);
        goodsList = view.findViewById(R.id.ll_goods_list);
        queryCode = view.findViewById(R.id.ll_query_code);
        tvGoodsName = view.findViewById(R.id.tv_name);
        tvBuyOut = view.findViewById(R.id.tv_buy_out_price);
        tvBuyIn = view.findViewById(R.id.tv_buy_in_price);
        tvBuyOutNum = view.findViewById(R.id.tv_buy_out_num);
        tvBuyInNum = view.findViewById(R.id.tv_buy_in_num);
        tvLimitDown = view.findViewById(R.id.tv_limit_down);
        tvLimitUp = view.findViewById(R.id.tv_limit_up);
        tvTradeId = view.findViewById(R.id.tv_sale_trade_id);
        tvTradeCd = view.findViewById(R.id.tv_trade_cd);
        llTradeCd = view.findViewById(R.id.ll_trade_cd);
        rlBuyAndBuy = view.findViewById(R.id.rl_buy_and_buy);
        rlBuyTransfer = view.findViewById(R.id.rl_buy_transfer);
        etOrderPrice = view.findViewById(R.id.et_order_price);
        etNum = view.findViewById(R.id.ed_num);
        // Trader id label comes from stored preferences; getMainOne sets the same text again.
        tvTradeId.setText(SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID));
        tvTradeCd.setText("00");
        etOrderPrice.clearFocus();
        etOrderPrice.setOnClickListener(this);
        tvInputPrice.clearFocus();
        tvInputPrice.setOnClickListener(this);
        // On API 10 and below, TYPE_NULL keeps the soft keyboard away. Newer versions hide it for
        // the window and call EditText.setShowSoftInputOnFocus(false) by reflection, so focus
        // opens only the in-view keypad. If reflection fails, the stack trace is printed and the
        // system keyboard stays enabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            etOrderPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etOrderPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same suppression for tvInputPrice, so it also takes input only from its in-view keypad.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            tvInputPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvInputPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        keyboardView = view.findViewById(R.id.keyboard_view);
        keyboardViewNum = view.findViewById(R.id.keyboard_view_num);
        keyboardViewPriceTwo = view.findViewById(R.id.keyboard_view_price);
        // Focus opens a field's keypad through getPriceNum, getGoodNum or getPrice. A click on a
        // field that already has focus fires no focus change, which is why onClick repeats the
        // same steps for clicks on these fields.
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    getPriceNum();
                }
            }
        });
        etOrderPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    getGoodNum();
                }
            }
        });

        tvInputPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    getPrice();
                }
            }
        });
        // Keeps every keypad closed until a field is focused or clicked.
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }

        // A one-column grid acts as a vertical list; the manager is kept in a field so the
        // websocket handler can query visible positions.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        buyInList.setLayoutManager(layoutManager);
        // The adapter receives this fragment as well as list2; later holdings replace its data
        // through setDataList.
        adapter = new BuyOutListAdapter(getActivity(), list2, this);
        buyInList.setAdapter(adapter);
        goodsList.setOnClickListener(this);
        queryCode.setOnClickListener(this);
        llTradeCd.setOnClickListener(this);
        rlBuyAndBuy.setOnClickListener(this);
        rlBuyTransfer.setOnClickListener(this);
        btnReduceNum.setOnClickListener(this);
        btnAddNum.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        etNum.setOnClickListener(this);
        llBuyPrice.setOnClickListener(this);
        llSalePrice.setOnClickListener(this);
        tvTips.setText("可订立");
        tvNoS.setOnClickListener(this);
        tvSTime.setOnClickListener(this);
        tvSPrice.setOnClickListener(this);
        tvSelectTime.setOnClickListener(this);
        // Starts with the no-condition option highlighted and both condition inputs hidden, but
        // closeMode stays "" until an option is actually tapped.
        tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
        tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSelectTime.setVisibility(View.GONE);
        tvInputPrice.setVisibility(View.GONE);
        // The fragment must be created with an arguments Bundle. An empty or missing "code" starts
        // the principal-contract lookup in getMainOne; otherwise that code becomes goodsName and
        // the commodity chain starts directly.
        String s = (String) getArguments().get("code");
        if (TextUtils.isEmpty(s)) {
            getMainOne();
        } else {
            goodsName = s;
            initData(goodsName);
        }

        // The keypad's item button copies the bid text into etOrderPrice and moves the cursor to
        // the end; a bid of exactly "0" shows a toast instead. The type test passes for both
        // defined modes.
        keyboardView.setOnItemClickListener(new KeyboardViewPrice.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (type == 1 || type == 2) {
                    String s = tvBuyIn.getText().toString().trim();
                    if (s.equals("0")) {
                        showCusToast("暂无对手价!");
                    } else {
                        etOrderPrice.setText(s);
                        etOrderPrice.setSelection(s.length());
                    }
                }
            }
        });

        // The full holdings list and its quote subscription load independently of the
        // single-commodity chain started above.
        getBottomData();

    }

    /**
     * Fetches the quotation info list and hands it to getData to pick a commodity; transport
     * errors are ignored, so nothing loads if this call fails.
     */
    private void getMainOne() {
        tvTradeId.setText(SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID));
        OkHttpUtils.get()
                .url("http://quote.example:8082/api/quotation/info?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        getData(s);
                    }
                });
    }

    /**
     * Opens keyboardViewPriceTwo for tvInputPrice: it clears focus from the other two fields,
     * closes their keypads, refreshes datasPrice from the keypad and registers this as its key
     * listener.
     */
    private void getPrice() {
        etNum.clearFocus();
        etOrderPrice.clearFocus();
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (!keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.show();
        }
        datasPrice = keyboardViewPriceTwo.getDatas();
        keyboardViewPriceTwo.setOnKeyBoardClickListener(this);
    }

    /**
     * Opens keyboardView for etOrderPrice in the same way, loading its labels into the shared
     * datas field.
     */
    private void getGoodNum() {
        etNum.clearFocus();
        tvInputPrice.clearFocus();
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }
        if (!keyboardView.isVisible()) {
            keyboardView.show();
        }
        datas = keyboardView.getDatas();
        keyboardView.setOnKeyBoardClickListener(this);
    }

    /**
     * Opens keyboardViewNum for etNum, loading its labels into datasNum.
     */
    private void getPriceNum() {
        etOrderPrice.clearFocus();
        tvInputPrice.clearFocus();
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }
        if (!keyboardViewNum.isVisible()) {
            keyboardViewNum.show();
        }
        datasNum = keyboardViewNum.getDatas();
        keyboardViewNum.setOnKeyBoardClickListener(this);
    }


    /**
     * First step of the commodity chain: queries the commodity record for "99" plus the code, then
     * getiniTData continues. A null code makes this a no-op, and transport errors end the chain
     * silently.
     */
    private void initData(String code) {
        if (code == null) {
            return;
        }
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        getiniTData(s);
                    }
                });
    }

    /**
     * Uses only the first record. It subscribes the websocket to quotes for "JCCE_" plus the code,
     * stores te and bma (parseDouble throws on non-numeric text), fills the name and limit labels,
     * adopts the returned code as goodsName, then calls getCenterData. Failures other than logout
     * stop the chain without a message.
     */
    private void getiniTData(String str) {
        TradeGoodsListBean bean = parsed2(str);
        if (bean.isSuccess()) {
            String goodsCode = bean.getData().getResultList().getRec().get(0).getCo_I();
            JSONObject object = new JSONObject();
            object.put("type", "quotation");
            object.put("code", "JCCE_" + goodsCode);
            sendText(object.toString());
            te = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getTe_T());
            bma = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getBma());
            goodsName = bean.getData().getResultList().getRec().get(0).getCo_I();
            tvGoodsName.setText(bean.getData().getResultList().getRec().get(0).getCo_N());
            tvLimitDown.setText(bean.getData().getResultList().getRec().get(0).getSp_D());
            tvLimitUp.setText(bean.getData().getResultList().getRec().get(0).getSp_U());
            tvGoodsCode = bean.getData().getResultList().getRec().get(0).getCo_I();
            getCenterData();
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    /**
     * Scans the content list for the exchange code "JCCE". Within each match, the last product
     * whose isPrincipalContract parses to 1 becomes goodsName, and initData runs once per matching
     * entry. Example: flags 0, 1, 1 pick the third product. If none is flagged, goodsName keeps
     * its old value.
     */
    private void getData(String str) {
        TGoodsListBean bean = parsed3(str);
        if (bean.isSuccess()) {
            List<TGoodsListBean.DataBean.ContentBean> contentList = bean.getData().getContent();
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).getExchangeCode().equals("JCCE")) {
                    List<TGoodsListBean.DataBean.ContentBean.ProductsBean> productList = bean.getData().getContent().get(i).getProducts();
                    for (int j = 0; j < productList.size(); j++) {
                        int dom = Integer.parseInt(productList.get(j).getIsPrincipalContract());
                        if (dom == 1) {
                            goodsName = productList.get(j).getCode();
                        }
                    }
                    initData(goodsName);
                }
            }

        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }

        }
    }

    /**
     * Parses the quotation info response with Gson; the result is never null-checked, so the body
     * must be JSON of that shape.
     */
    private TGoodsListBean parsed3(String str) {
        TGoodsListBean bean = new Gson().fromJson(str, TGoodsListBean.class);
        return bean;
    }

    /**
     * Second step: queries bid, offer and depth data for "99" plus goodsName and passes the body
     * to centerInfo.
     */
    private void getCenterData() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityDataQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + goodsName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        centerInfo(s);
                    }
                });
    }

    /**
     * Reads the first record into the stored price fields and the four quote labels, then
     * continues the chain with getCanSaleNum. Failures other than logout end the chain here
     * without touching the labels.
     */
    private void centerInfo(String str) {
        CommodityDataQueryBean bean = getCenterData(str);
        if (bean.isSuccess()) {
            lastAvaPrice = bean.getData().getResultList().getRec().get(0).getPr_C();
            avgPrice = bean.getData().getResultList().getRec().get(0).getAvg();
            newPrice = bean.getData().getResultList().getRec().get(0).getLast();
            tvBuyOut.setText(bean.getData().getResultList().getRec().get(0).getOffer());
            tvBuyIn.setText(bean.getData().getResultList().getRec().get(0).getBid());
            tvBuyOutNum.setText(bean.getData().getResultList().getRec().get(0).getOf_D());
            tvBuyInNum.setText(bean.getData().getResultList().getRec().get(0).getBi_D());
            getCanSaleNum();
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                bean.getMessage();
            }
        }
    }

    /*
    获取可售数量
     */
    private void getCanSaleNum() {

        // Third step: queries holdings for the current commodity; canData derives saleNum from the
        // response and then moves on to the funds query.
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/holdingQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("MARKET_ID", TradeUtils.MarketId())
                .addParams("COMMODITY_ID", "99" + goodsName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        canData(s);
                    }
                });
    }

    /**
     * Sets saleNum to "0" and, in mode 2, shows the tip at once, then scans the records. A record
     * matches when the last two characters of Cu_I equal the trade code, so "X01" matches "01";
     * the last match's B_V_H wins. A Cu_I shorter than two characters makes substring throw.
     */
    private void canData(String str) {
        TradeHoldingBean bean = holding(str);
        if (bean.isSuccess()) {
            saleNum = "0";
            if (type == 2) {
                tvTips.setText("参考可转让量 " + saleNum);
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
            }
            List<TradeHoldingBean.DataBean.ResultListBean.RecBean> rec = bean.getData().getResultList().getRec();
            String num = null;
            for (int i = 0; i < rec.size(); i++) {
                String instrumentId = rec.get(i).getCu_I();
                String s1 = instrumentId.substring(instrumentId.length() - 2);
                if (s1.equals(tvTradeCd.getText().toString().trim())) {
                    num = bean.getData().getResultList().getRec().get(i).getB_V_H();
                }
            }
            // A null or empty count from the scan becomes "0", so later parseInt calls on saleNum
            // receive a number.
            if (TextUtils.isEmpty(num)) {
                saleNum = "0";
            } else {
                saleNum = num;
            }
            if (type == 2) {
                tvTips.setText("参考可转让量 " + saleNum);
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
            }
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                // Non-logout failure: mode 2 shows a zero count and saleNum is reset to "0".
                if (type == 2) {
                    tvTips.setText("参考可转让量 0");
                    rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                    rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
                }
                saleNum = "0";
            }
        }
        // The funds query runs in every branch above, including after the logout handling.
        getUserInfo2();

    }

    /**
     * Fourth step: fetches firm information and hands it to tradeInfo2, which fills the funds
     * labels and the orderable count.
     */
    private void getUserInfo2() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/firmInfo?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        tradeInfo2(s);
                    }
                });
    }

    /**
     * The callback can arrive after the fragment has left its activity or its views were dropped,
     * so each null check returns before any view is touched.
     */
    private void tradeInfo2(String str) {
        TradeUserDetailBean bean = get2(str);
        if (bean.isSuccess()) {
            if (getActivity() == null) {
                return;
            }
            if (tvPresent == null) {
                return;
            }
            if (tvAllMoney == null) {
                return;
            }
            if (tvCanUsed == null) {
                return;
            }
            if (tvOccupy == null) {
                return;
            }
            // The (int) cast truncates toward zero: "12.7" gives 12 and "-0.5" gives 0, so a small
            // negative value still counts as 0, not negative.
            yingk = (int) Double.parseDouble(bean.getData().getResultList().getRec().get(0).getEqts().get(0).toString());
            tvPresent.setText(bean.getData().getResultList().getRec().get(0).getEqts().get(0).toString());
            // The label shows the raw double; its colour follows the sign: green_21 below zero,
            // black_2d at zero, red_ed above. API 23 and later resolve the colour through
            // ContextCompat.
            double money = bean.getData().getResultList().getRec().get(0).getHpf();
            tvAllMoney.setText(money + "");
            if (money < 0) {
                if (version >= Build.VERSION_CODES.M) {
                    tvAllMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_21));
                } else {
                    tvAllMoney.setTextColor(getResources().getColor(R.color.green_21));
                }
            } else if (money == 0) {
                if (version >= Build.VERSION_CODES.M) {
                    tvAllMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_2d));
                } else {
                    tvAllMoney.setTextColor(getResources().getColor(R.color.black_2d));
                }
            } else {
                if (version >= Build.VERSION_CODES.M) {
                    tvAllMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_ed));
                } else {
                    tvAllMoney.setTextColor(getResources().getColor(R.color.red_ed));
                }
            }
            // canUsed keeps only the integer part of Uf, while the label shows the full value
            // formatted by StringUtil.doubleToString.
            canUsed = (int) Double.parseDouble(bean.getData().getResultList().getRec().get(0).getUf());
            tvCanUsed.setText(StringUtil.doubleToString(Double.parseDouble(bean.getData().getResultList().getRec().get(0).getUf())));
            // The occupied amount is the sum of Rm, Or_F and Ot_F; for example 100 + 20 + 5 shows
            // 125.
            double occupy = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getRm()) + Double.parseDouble(bean.getData().getResultList().getRec().get(0).getOr_F()) + Double.parseDouble(bean.getData().getResultList().getRec().get(0).getOt_F());
            tvOccupy.setText(StringUtil.doubleToString(occupy));
            // Only mode 1 recomputes the count, and only when bma and te are both positive, so the
            // divisor is never zero. Example: Uf 10500, bma 900 and te 100 give (int)(10500 /
            // 1000) = 10. The available tip needs both yingk and canUsed above zero.
            if (type == 1) {
                double ufmoney = Double.parseDouble(bean.getData().getResultList().getRec().get(0).getUf());
                if (bma > 0 && te > 0) {
                    candingli = (int) (ufmoney / (bma + te));
                    if (yingk > 0 && canUsed > 0) {
                        tvTips.setText("可订立 " + candingli);
                    } else {
                        tvTips.setText("不可订立");
                    }
                }
            }
        } else {
            // Failure path: after the same null checks, all four funds labels show "--" and no
            // logout handling runs.
            if (getActivity() == null) {
                return;
            }
            if (tvPresent == null) {
                return;
            }
            if (tvAllMoney == null) {
                return;
            }
            if (tvCanUsed == null) {
                return;
            }
            if (tvOccupy == null) {
                return;
            }
            tvPresent.setText("--");
            tvAllMoney.setText("--");
            tvCanUsed.setText("--");
            tvOccupy.setText("--");
        }
    }

    /**
     * Parses the firm info body for tradeInfo2; identical in effect to get(String) used by the
     * code picker.
     */
    private TradeUserDetailBean get2(String info) {
        TradeUserDetailBean bean = new Gson().fromJson(info, TradeUserDetailBean.class);
        return bean;
    }

    /**
     * This overload parses a body; it differs from the no-argument getCenterData, which sends the
     * request.
     */
    private CommodityDataQueryBean getCenterData(String info) {
        CommodityDataQueryBean bean = new Gson().fromJson(info, CommodityDataQueryBean.class);
        return bean;
    }

    /**
     * Dispatches every click wired with this listener by view id; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Lowers the quantity by one and stops at 0, so "3" becomes "2" and "0" stays. Empty
            // text is ignored; non-integer text makes parseInt throw.
            case R.id.btn_reduce_num:
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    break;
                }
                goodsNum = Integer.parseInt(etNum.getText().toString());
                if (goodsNum != 0) {
                    etNum.setText((goodsNum - 1) + "");
                    etNum.setSelection(etNum.getText().length());
                }
                break;
            // Empty text becomes "1". Mode 1 has no upper bound; mode 2 caps at saleNum, so with
            // saleNum "5" a field at "5" stays, and the early return also skips the cursor move.
            case R.id.btn_add_num:
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    goodsNum = 0;
                    etNum.setText((goodsNum + 1) + "");
                } else {
                    if (type == 1) {
                        goodsNum = Integer.parseInt(etNum.getText().toString());
                        etNum.setText((goodsNum + 1) + "");
                    } else if (type == 2) {
                        int saleused = Integer.parseInt(saleNum);
                        goodsNum = Integer.parseInt(etNum.getText().toString());
                        if (goodsNum >= saleused) {
                            return;
                        } else {
                            etNum.setText((goodsNum + 1) + "");
                        }
                    }
                }
                etNum.setSelection(etNum.getText().length());
                break;
            // Opens the code search screen; its result returns to onActivityResult under request
            // code 666.
            case R.id.ll_query_code:
                Intent goods = new Intent(getActivity(), QueryOneCodeActivity.class);
                startActivityForResult(goods, 666);
                break;
            case R.id.ll_goods_list:
                //弹出商品列表
                showGoodsDialog();
                break;
            case R.id.ll_trade_cd:
                //弹出交易列表
                showCodeList();
                break;
            // Switches to mode 1. The tip reuses the last computed candingli, which tradeInfo2
            // refreshes on its next run. The close-condition controls are hidden and all three
            // close fields are blanked, so mode 1 orders send empty CLOSEMODE, TIMEFLAG and
            // L_PRICE.
            case R.id.rl_buy_and_buy:
                if (yingk <= 0) {
                    tvTips.setText("不可订立");
                } else {
                    tvTips.setText("可订立 " + candingli);
                }
                type = 1;
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up2));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up3));
                llSelectShow.setVisibility(View.GONE);
                tvSelectTime.setVisibility(View.GONE);
                tvInputPrice.setVisibility(View.GONE);
                closeMode = "";
                timeFlag = "";
                lPrice = "";
                break;
            // Switches to mode 2 and shows the close options with no-condition highlighted. Both
            // condition inputs are cleared, but closeMode keeps its current value until an option
            // is tapped.
            case R.id.rl_buy_transfer:
                tvTips.setText("参考可转让量 " + saleNum);
                type = 2;
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
                llSelectShow.setVisibility(View.VISIBLE);
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setVisibility(View.GONE);
                tvInputPrice.setVisibility(View.GONE);
                tvInputPrice.setText("");
                tvSelectTime.setText("");
                break;
            // No close condition: closeMode becomes "1" and the time flag and both condition
            // inputs are cleared.
            case R.id.tv_ns:
                //不设置
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setVisibility(View.GONE);
                tvInputPrice.setVisibility(View.GONE);
                closeMode = "1";
                timeFlag = "";
                tvInputPrice.setText("");
                tvSelectTime.setText("");
                break;
            // Time condition: shows the time picker label; timeFlag keeps its value until
            // showTimeDialog sets it, and orderData refuses an empty flag.
            case R.id.tv_s_time:
                //设置时间
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setVisibility(View.VISIBLE);
                tvInputPrice.setVisibility(View.GONE);
                closeMode = "2";
                tvInputPrice.setText("");
                break;
            // Price condition: shows tvInputPrice and clears the time flag; orderData later
            // refuses an empty price here.
            case R.id.tv_s_price:
                //指定价格
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setVisibility(View.GONE);
                tvInputPrice.setVisibility(View.VISIBLE);
                closeMode = "3";
                timeFlag = "";
                tvSelectTime.setText("");
                break;
            case R.id.tv_select_time:
                showTimeDialog();
                break;
            // Starts validation and the confirmation dialog; nothing is sent until the dialog's
            // confirm button is pressed.
            case R.id.ll_order:
                //下单
                orderData();
                break;
            // Same steps as getGoodNum, for a click on an already focused price field.
            case R.id.et_order_price:
                etNum.clearFocus();
                tvInputPrice.clearFocus();
                if (keyboardViewNum.isVisible()) {
                    keyboardViewNum.dismiss();
                }
                if (keyboardViewPriceTwo.isVisible()) {
                    keyboardViewPriceTwo.dismiss();
                }
                if (!keyboardView.isVisible()) {
                    keyboardView.show();
                }
                datas = keyboardView.getDatas();
                keyboardView.setOnKeyBoardClickListener(this);
                break;
            // Same steps as getPriceNum, for a click on an already focused quantity field.
            case R.id.ed_num:
                etOrderPrice.clearFocus();
                tvInputPrice.clearFocus();
                if (keyboardView.isVisible()) {
                    keyboardView.dismiss();
                }
                if (keyboardViewPriceTwo.isVisible()) {
                    keyboardViewPriceTwo.dismiss();
                }
                if (!keyboardViewNum.isVisible()) {
                    keyboardViewNum.show();
                }
                datasNum = keyboardViewNum.getDatas();
                keyboardViewNum.setOnKeyBoardClickListener(this);
                break;
            case R.id.ll_buy_price:
                //卖出价
                setBuyPrice();
                break;
            // Same steps as getPrice, for a click on an already focused condition price field.
            case R.id.et_input_price:
                etOrderPrice.clearFocus();
                etNum.clearFocus();
                if (keyboardView.isVisible()) {
                    keyboardView.dismiss();
                }
                if (keyboardViewNum.isVisible()) {
                    keyboardViewNum.dismiss();
                }
                if (!keyboardViewPriceTwo.isVisible()) {
                    keyboardViewPriceTwo.show();
                }
                datasPrice = keyboardViewPriceTwo.getDatas();
                keyboardViewPriceTwo.setOnKeyBoardClickListener(this);
                break;
        }
    }

    /**
     * Bottom-sheet picker for the quick-order dialog: the first option stores timeHoldFlag "1" and
     * the second stores "2", each writing its label into the TextView passed in; cancel leaves the
     * flag unchanged.
     */
    private void showTimeDialogHold(TextView selectTime) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.select_time_dialog, null);
        Dialog mDialog = new Dialog(getActivity());
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // MATCH_PARENT width with WRAP_CONTENT height makes a full-width sheet sized to its
        // content, anchored at the bottom by the gravity set above.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.show();
        TextView todayOrder, lastTodayOrder, cancle;
        todayOrder = mDialog.findViewById(R.id.tv_today);
        lastTodayOrder = mDialog.findViewById(R.id.tv_last_today);
        cancle = mDialog.findViewById(R.id.tv_cancle);
        todayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeHoldFlag = "1";
                selectTime.setText("平今仓");
                mDialog.dismiss();
            }
        });
        lastTodayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeHoldFlag = "2";
                selectTime.setText("平历史仓");
                mDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Same picker for the main form: it writes timeFlag and tvSelectTime, which orderData checks
     * when closeMode is "2".
     */
    private void showTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.select_time_dialog, null);
        Dialog mDialog = new Dialog(getActivity());
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.show();
        TextView todayOrder, lastTodayOrder, cancle;
        todayOrder = mDialog.findViewById(R.id.tv_today);
        lastTodayOrder = mDialog.findViewById(R.id.tv_last_today);
        cancle = mDialog.findViewById(R.id.tv_cancle);
        todayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeFlag = "1";
                tvSelectTime.setText("平今仓");
                mDialog.dismiss();
            }
        });
        lastTodayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeFlag = "2";
                tvSelectTime.setText("平历史仓");
                mDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /*
    快速卖出按钮
     */
    private void setBuyPrice() {
        // Copies the bid text into etOrderPrice unless it is exactly "0"; the type test passes for
        // both defined modes.
        if (type == 1 || type == 2) {
            //卖出价为买进价
            String outPrice = tvBuyIn.getText().toString().trim();
            if (outPrice.equals("0")) {
                return;
            } else {
                etOrderPrice.setText(outPrice);
            }
        }
    }

    /*
    快速买入按钮
     */
    private void setSalePrice() {
        // Copies the bid text into etOrderPrice only in mode 2, again skipping an exact "0".
        if (type == 2) {
            String salePrice = tvBuyIn.getText().toString().trim();
            if (salePrice.equals("0")) {
                return;
            } else {
                etOrderPrice.setText(salePrice);
            }
        }
    }

    /*
    下单
     */
    private void orderData() {
        // Checks run in order, and the first failure shows a toast and returns: empty price,
        // quantity "0" or empty, mode 1 with negative yingk, closeMode "3" without a price,
        // closeMode "2" without a time flag.
        String price = etOrderPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showCusToast("请输入价格!");
            return;
        }
        String num = etNum.getText().toString().trim();
        if (num.equals("0")) {
            showCusToast("请输入数量!");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            showCusToast("请输入数量!");
            return;
        }
        String tradeway;
        if (type == 1) {
            tradeway = "卖出订立";
        } else {
            tradeway = "卖出转让";
        }
        // Only a negative yingk blocks here; the tip logic treats 0 as not orderable, but this
        // check lets it through.
        if (type == 1 && yingk < 0) {
            showCusToast("资金不足!");
            return;
        }
        // lPrice is re-read each time, so an earlier value never leaks into a new order unless
        // tvInputPrice still holds it.
        lPrice = tvInputPrice.getText().toString().trim();
        if (closeMode.equals("3")) {
            if (TextUtils.isEmpty(lPrice)) {
                showCusToast("请指定平仓价格");
                return;
            }
        }
        if (closeMode.equals("2")) {
            if (TextUtils.isEmpty(timeFlag)) {
                showCusToast("请指定时间");
                return;
            }
        }
        // With no condition, the time flag and price are blanked so the request sends empty
        // TIMEFLAG and L_PRICE.
        if (closeMode.equals("1")) {
            timeFlag = "";
            lPrice = "";
        }
        // The condition line added to the confirmation text: the picked time label for "2", the
        // typed price for "3", otherwise empty.
        String closeCondition = "";
        if (closeMode.equals("2")) {
            closeCondition = "指定时间:" + tvSelectTime.getText().toString().trim();
        } else if (closeMode.equals("3")) {
            closeCondition = "指定价格:" + tvInputPrice.getText().toString().trim();
        } else {
            closeCondition = "";
        }

        Dialog dialog = new Dialog(getActivity(), R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width rule: the 270dp dimension is used unless it reaches 90% of the screen, in which
        // case 75% of the screen is used. Example: 810px on a 1080px screen stays 810; on a 720px
        // screen, 810 ≥ 648, so the width becomes 540.
        int screenWidth = displayMetrics.widthPixels;
        int dialogWidth = (int) getActivity().getResources().getDimension(R.dimen.margin_270dp);
        if (dialogWidth >= (0.9 * screenWidth)) {
            params.width = (int) (screenWidth * 0.75);
        } else {
            params.width = dialogWidth;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button cancleBtn = (Button) dialog.findViewById(R.id.btn_cancel);
        Button sureBtn = (Button) dialog.findViewById(R.id.btn_sure);
        title.setText("确定下委托单?");
        contentView.setText("商品代码:" + tvGoodsCode
                + "\n商品价格:" + price
                + "\n商品数量:" + num
                + "\n买卖方式:" + tradeway
                + "\n" + closeCondition);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm submits the price and quantity captured when the dialog was built, so later
        // edits to the fields are not included.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureOrder(price, num);
                dialog.dismiss();
            }
        });
        // This overrides the earlier setCancelable(true), so the back key does not close the
        // dialog; only the close icon and the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Shows the loading dialog, then sends the order. CUSTOMER_ID is the trader id followed by the
     * trade code text, for example trader id plus "00". SETTLE_BASIS is the current type, and the
     * close fields are sent as they stand.
     */
    private void sureOrder(String price, String num) {
        showNetLoadingProgressDialog(null);

        String id = tvTradeCd.getText().toString().trim();
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/order?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("CUSTOMER_ID", TradeUtils.TradeId() + id)
                .addParams("BUY_SELL", "2")
                .addParams("COMMODITY_ID", "99" + goodsName)
                .addParams("PRICE", price)
                .addParams("QTY", num)
                .addParams("SETTLE_BASIS", type + "")
                .addParams("CLOSEMODE", closeMode)
                .addParams("TIMEFLAG", timeFlag)
                .addParams("L_PRICE", lPrice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        orderInfo(s);
                    }
                });
    }

    /**
     * Both modes show the same success toast. Success refreshes funds, the per-commodity holdings
     * (whose chain calls the funds query again) and the full holdings list. Every branch hides the
     * loading dialog.
     */
    private void orderInfo(String str) {
        PlaceOrderBean bean = getOrder(str);
        if (bean.isSuccess()) {
            hideNetLoadingProgressDialog();
            if (type == 1) {
                showCusToast("下单成功!");
            } else {
                showCusToast("下单成功!");
            }
            getUserInfo2();
            getCanSaleNum();
            getBottomData();
        } else {
            hideNetLoadingProgressDialog();
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }
        }
    }

    private PlaceOrderBean getOrder(String str) {
        PlaceOrderBean bean = new Gson().fromJson(str, PlaceOrderBean.class);
        return bean;
    }

    /*
    显示交易代码列表
     */
    private void showCodeList() {
        // A 250dp-high bottom list of trade codes. The row listener is set before the rows arrive
        // from getUserInfo, and tradeInfo later fills the adapter.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.trade_code_list, null);
        Dialog mDialog = new Dialog(getActivity());
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = dip2px(getActivity(), 250);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        tradelv = mDialog.findViewById(R.id.code_list);

        tradelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picks the code from codelist at the tapped position, then re-queries the
                // holdings so saleNum and the mode 2 tip follow the new code.
                tvTradeCd.setText(codelist.get(i).getCd());
                getCanSaleNum();
                mDialog.dismiss();
            }
        });
        getUserInfo();
    }

    private TradeUserDetailBean get(String info) {
        TradeUserDetailBean bean = new Gson().fromJson(info, TradeUserDetailBean.class);
        return bean;
    }

    /**
     * Same firm info query as getUserInfo2, but it reads token, trader id and session id straight
     * from SharedPreferencesUtil, and its response fills the code picker.
     */
    private void getUserInfo() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/firmInfo?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        tradeInfo(s);
                    }
                });
    }

    /**
     * Takes the trade codes from the Cdrs list of the first record and binds them to tradelv,
     * which showCodeList has already set.
     */
    private void tradeInfo(String str) {
        TradeUserDetailBean bean = get(str);
        if (bean.isSuccess()) {
            codelist = bean.getData().getResultList().getRec().get(0).getCdrs().getCdrs();
            tradelv.setAdapter(new TradeCodeListAdapter(getActivity(), codelist));
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }
        }
    }

    /*
    展示商品列表
     */
    private void showGoodsDialog() {
        // A 300dp-high bottom list of all commodities; getGoodsData fills it asynchronously
        // through bindList.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.goods_list, null);
        Dialog mDialog = new Dialog(getActivity());
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = dip2px(getActivity(), 300);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        goodslv = mDialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tapped row replaces goodsName, te, bma, the name and limit labels and
                // tvGoodsCode, then continues the chain from getCenterData, so quotes, holdings
                // and funds reload for that commodity.
                goodsName = list.get(i).getCo_I();

                te = Double.parseDouble(list.get(i).getTe_T());
                bma = Double.parseDouble(list.get(i).getBma());
                tvGoodsName.setText(list.get(i).getCo_N());
                tvLimitDown.setText(list.get(i).getSp_D());
                tvLimitUp.setText(list.get(i).getSp_U());
                tvGoodsCode = list.get(i).getCo_I();
                mDialog.dismiss();
                getCenterData();
            }
        });
        getGoodsData();
    }

    /**
     * Queries holdings with an empty COMMODITY_ID; holdData binds the result to the bottom list
     * and builds the quote subscription.
     */
    private void getBottomData() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/holdingQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("MARKET_ID", TradeUtils.MarketId())
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        holdData(s);
                    }
                });
    }

    /**
     * Replaces list2 and the adapter data, then builds one websocket subscription from every
     * holding. Nothing is subscribed when the adapter or the record list is null.
     */
    private void holdData(String str) {
        parse1 = null;
        parse1 = holding(str);
        if (parse1.isSuccess()) {
            list2 = parse1.getData().getResultList().getRec();
            if (adapter != null) {
                adapter.setDataList(list2);
                namecode = new ArrayList<>();
                if (list2 != null) {
                    for (int i = 0; i < list2.size(); i++) {
                        String name = list2.get(i).getCo_I();
                        // Drops the first two characters of Co_I; for example "99AB01" becomes
                        // "AB01", which is sent as "JCCE_AB01". Co_I must have at least two
                        // characters.
                        String s = name.substring(2, name.length());
                        namecode.add("JCCE_" + s);
                    }
                    // Both branches send the same message; the only difference is that the current
                    // goodsName is appended when set, so its quotes keep arriving alongside the
                    // holdings.
                    if (!TextUtils.isEmpty(goodsName)) {
                        namecode.add("JCCE_" + goodsName);
                        String param = StringUtil.listToString(namecode);
                        JSONObject object = new JSONObject();
                        object.put("type", "quotation");
                        object.put("code", param);
                        sendText(object.toString());
                    } else {
                        String param = StringUtil.listToString(namecode);
                        JSONObject object = new JSONObject();
                        object.put("type", "quotation");
                        object.put("code", param);
                        sendText(object.toString());
                    }
                }
            }
        } else {
            if (TradeUtils.isLogOut(parse1.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    /**
     * Parses a holdings body with Gson; it is used by both canData and holdData.
     */
    private TradeHoldingBean holding(String str) {
        TradeHoldingBean bean = new Gson().fromJson(str, TradeHoldingBean.class);
        return bean;
    }

    /**
     * Converts dp to whole pixels with the display density; for example, 250dp at density 2.0
     * gives 500.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Queries all commodities with an empty COMMODITY_ID for the goods dialog.
     */
    private void getGoodsData() {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        bindList(s);
                    }
                });
    }

    /**
     * Stores the records in list and binds them to goodslv, which showGoodsDialog set before this
     * callback runs.
     */
    private void bindList(String str) {
        TradeGoodsListBean bean = parsed2(str);
        if (bean.isSuccess()) {
            list = bean.getData().getResultList().getRec();
            goodslv.setAdapter(new TradeGoodsListAdapter(getActivity(), list));
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }
        }
    }

    private TradeGoodsListBean parsed2(String str) {
        TradeGoodsListBean bean = new Gson().fromJson(str, TradeGoodsListBean.class);
        return bean;
    }

    /**
     * Send errors from the websocket are ignored in this fragment.
     */
    @Override
    protected void onErrorResponse(WebSocketSendDataErrorEvent event) {

    }

    /**
     * Each websocket message is parsed twice. First as a CodeBean, to refresh the four quote
     * labels on the UI thread when its instrument equals goodsName; other instruments leave the
     * labels alone. Then the holding rows are updated.
     */
    @Override
    protected void onCommonResponse(String str) {
        final CodeBean.DataBean data = codeBean(str).getData();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    if (data.getInstrumentID().equals(goodsName)) {
                        tvBuyOut.setText(data.getAskPrice1());
                        tvBuyIn.setText(data.getBidPrice1());
                        tvBuyOutNum.setText(data.getAskVolume1());
                        tvBuyInNum.setText(data.getBidVolume1());
                    }
                }
            }
        });

        try {
            // The second parse reads the "data" object directly. Each of instrumentID,
            // settlementPrice and preSettlementPrice is copied only when present, so missing keys
            // leave the bean fields unset.
            org.json.JSONObject object = new org.json.JSONObject(str);
            TradeHoldingBean.DataBean.ResultListBean.RecBean bean = new TradeHoldingBean.DataBean.ResultListBean.RecBean();
            org.json.JSONObject obj = object.getJSONObject("data");
            if (obj.has("instrumentID")) {
                String instrumentID = obj.getString("instrumentID");
                bean.setCo_I(instrumentID);
            }
            if (obj.has("settlementPrice")) {
                String avgPrice = obj.getString("settlementPrice");
                bean.setAvg(avgPrice);
            }
            if (obj.has("preSettlementPrice")) {
                String lastPrice = obj.getString("preSettlementPrice");
                bean.setLastPrice(lastPrice);
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int firstitem = layoutManager.findFirstVisibleItemPosition();
                    int lastitem = layoutManager.findLastVisibleItemPosition();

                    // The adapter finds holding rows by "99" plus the instrument id and returns
                    // their positions as strings; each position is parsed and refreshed with
                    // nodify.
                    List<String> items = adapter.getOptionIndex("99" + bean.getCo_I());
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            int index = Integer.parseInt(items.get(i));
                            adapter.nodify(index, bean);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names the service the base websocket fragment connects to, which produces the callbacks
     * above.
     */
    @Override
    protected Class<? extends AbsBaseWebSocketService> getWebSocketClass() {
        return WebSocketService.class;
    }

    private CodeBean codeBean(String info) {
        CodeBean codeBean = new Gson().fromJson(info, CodeBean.class);
        return codeBean;

    }

    /**
     * Keys from keyboardView go to etOrderPrice using labels from the shared datas. Position 9 is
     * appended only when the field is empty. Position 10 is refused when the text is exactly "0",
     * so "0" stays but "12" gains the key. Other keys are always appended.
     */
    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 9) {
            String s1 = etOrderPrice.getText().toString().trim();
            if (s1.equals("-")) {
                return;
            }
            if (TextUtils.isEmpty(s1)) {
                etOrderPrice.setText(s1 + datas.get(position));
                etOrderPrice.setSelection(etOrderPrice.getText().length());
            }
        } else if (position == 10) {
            String s1 = etOrderPrice.getText().toString().trim();
            if (s1.equals("0")) {
                return;
            }
            etOrderPrice.setText(s1 + datas.get(position));
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        } else {
            etOrderPrice.setText(etOrderPrice.getText().toString().trim() + datas.get(position));
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        }
    }

    /**
     * Removes the last character of the trimmed text, so trailing spaces disappear as well; empty
     * text is left alone.
     */
    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = etOrderPrice.getText().toString().trim();
        if (s1.length() > 0) {
            etOrderPrice.setText(s1.substring(0, s1.length() - 1));
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        }
    }

    /**
     * Quantity keys are appended to etNum without checks, using datasNum.
     */
    @Override
    public void onKeyClickNum(View view, RecyclerView.ViewHolder holder, int position) {
        etNum.setText(etNum.getText().toString().trim() + datasNum.get(position));
        etNum.setSelection(etNum.getText().length());
    }

    @Override
    public void onDeleteClickNum(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = etNum.getText().toString().trim();
        if (s1.length() > 0) {
            etNum.setText(s1.substring(0, s1.length() - 1));
            etNum.setSelection(etNum.getText().length());
        }
    }

    /**
     * Handles request 666 from the code search screen: the "goodsname" extra becomes goodsName,
     * the "goods" extra becomes the label, and the commodity chain restarts. A cancelled result
     * with no data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            if (data != null) {
                goodsName = data.getStringExtra("goodsname");
                tvGoodsName.setText(data.getStringExtra("goods"));
                initData(goodsName);
            }
        }
    }

    /*
    快速平仓
     */
    //平仓手的数量
    private int holdNum;
    //平仓价格
    private int holdGoodPrice;
    //平仓手数
    private int holdGoodNum;
    //委托价格
    private EditText et_Price, et_Num;
    /**
     * holdPrice and holdPriceNum hold the counter price and its depth for the quick-order dialog,
     * set by getInofo from the offer side for type 1 and the bid side otherwise.
     */
    private String holdPrice;
    private String holdPriceNum;
    /**
     * Field for the quick-order specified close price; it is read by getSureOrder as lHoldPrice.
     */
    private EditText etZhiDingPrice;
    private int holdZhiDingPrice;
    /**
     * One dialog instance is created on first use and reused; each quickOrder call installs a
     * fresh content view in it.
     */
    private Dialog dialog = null;
    /**
     * Fixed at construction from Build.VERSION.SDK_INT; tradeInfo2 uses it to choose how colours
     * are resolved.
     */
    final int version = Build.VERSION.SDK_INT;
    private Dialog loadingDlg = null;

    /**
     * @param names    商品名称
     * @param type     委托类型  1买盘 2卖盘
     * @param closeNum 平仓手数
     * @param cui
     */
    public void quickOrder(final String names, final int type, final int closeNum, final String cui) {
        // Public entry for the quick close dialog. closeNum becomes holdNum, the cap for keypad
        // entry. closeHoldMode and timeHoldFlag keep values from earlier calls until an option is
        // tapped again.
        holdNum = closeNum;
        if (dialog == null) {
            dialog = new Dialog(getActivity());
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.quick_order_dialog, null);
        // The new layout is set before the findViewById calls below, so they return this call's
        // views and not an earlier dialog's.
        dialog.setContentView(mView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.iv_close);
        // This local TextView shadows the goodsName field for the rest of quickOrder; the
        // commodity code here arrives as names.
        TextView goodsName = dialog.findViewById(R.id.tv_goods_name);
        Button cutPrice = dialog.findViewById(R.id.btn_reduce_price);
        Button addPrice = dialog.findViewById(R.id.btn_add_price);
        Button cutNum = dialog.findViewById(R.id.btn_reduce_num);
        Button addNum = dialog.findViewById(R.id.btn_add_num);
        et_Price = dialog.findViewById(R.id.et_price);
        et_Num = dialog.findViewById(R.id.et_num);
        TextView upDownPrice = dialog.findViewById(R.id.tv_up_down);
        TextView atMostNum = dialog.findViewById(R.id.tv_at_most);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        atMostNum.setText("平仓手数(最多" + closeNum + "手)");

        //下面订立方式
        TextView noZhiDing = dialog.findViewById(R.id.tv_ns);
        TextView time = dialog.findViewById(R.id.tv_s_time);
        TextView price = dialog.findViewById(R.id.tv_s_price);
        TextView selectTime = dialog.findViewById(R.id.tv_select_time);
        LinearLayout llShowPrice = dialog.findViewById(R.id.ll_input_price);
        etZhiDingPrice = dialog.findViewById(R.id.et_zhiding_price);
        Button addZhiDing = dialog.findViewById(R.id.btn_add_zhiding_price);
        Button reduceZhiDing = dialog.findViewById(R.id.btn_reduce_zhiding_price);
        noZhiDing.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
        time.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        price.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        noZhiDing.setTextColor(getActivity().getResources().getColor(R.color.white));
        time.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        price.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        selectTime.setVisibility(View.GONE);
        llShowPrice.setVisibility(View.GONE);
        // The three option buttons mirror the main form: "1" clears the time flag and specified
        // price, "2" shows the time picker label, and "3" shows the price row and clears the time
        // flag.
        noZhiDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noZhiDing.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                time.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                price.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                noZhiDing.setTextColor(getActivity().getResources().getColor(R.color.white));
                time.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                price.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                selectTime.setText("");
                selectTime.setVisibility(View.GONE);
                llShowPrice.setVisibility(View.GONE);
                closeHoldMode = "1";
                timeHoldFlag = "";
                etZhiDingPrice.setText("");
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                noZhiDing.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                price.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                time.setTextColor(getActivity().getResources().getColor(R.color.white));
                noZhiDing.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                price.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                selectTime.setVisibility(View.VISIBLE);
                llShowPrice.setVisibility(View.GONE);
                closeHoldMode = "2";
                etZhiDingPrice.setText("");
            }
        });
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                noZhiDing.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                time.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                price.setTextColor(getActivity().getResources().getColor(R.color.white));
                noZhiDing.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                time.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                selectTime.setText("");
                selectTime.setVisibility(View.GONE);
                llShowPrice.setVisibility(View.VISIBLE);
                closeHoldMode = "3";
                timeHoldFlag = "";
            }
        });
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialogHold(selectTime);
            }
        });
        //设置软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_Price.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_Price, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_Num.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_Num, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            etZhiDingPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etZhiDingPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The three dialog keypads start hidden; the open helpers further down show one and hide
        // the other two.
        HoldKeyboardViewPrice keyboardViewHoldPrice = dialog.findViewById(R.id.quick_keyboard_view);
        HoldKeyboardViewNum keyboardViewHoldNum = dialog.findViewById(R.id.quick_keyboard_view_num);
        HoldKeyboardViewPriceTwo holdKeyboardViewPriceTwo = dialog.findViewById(R.id.quick_keyboard_price_two);
        if (keyboardViewHoldPrice.isVisible()) {
            keyboardViewHoldPrice.dismiss();
        }
        if (keyboardViewHoldNum.isVisible()) {
            keyboardViewHoldNum.dismiss();
        }
        if (holdKeyboardViewPriceTwo.isVisible()) {
            holdKeyboardViewPriceTwo.dismiss();
        }

        // The title, a price request prefilled with the counter price, and the quantity defaulting
        // to the full closeNum are set up before any user input.
        goodsName.setText("平仓-" + names);
        getHoldDialogPrice(goodsName, names, type);
        et_Num.setText(closeNum + "");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The button bound to addZhiDing lowers the specified price by 1 and the one bound to
        // reduceZhiDing raises it by 1. Empty text counts as 0, giving "-1" or "1"; text that is
        // not an integer makes parseInt throw.
        addZhiDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etZhiDingPrice.getText().toString())) {
                    holdZhiDingPrice = 0;
                    etZhiDingPrice.setText((holdZhiDingPrice - 1) + "");
                    etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
                } else {
                    holdZhiDingPrice = Integer.parseInt(etZhiDingPrice.getText().toString());
                    etZhiDingPrice.setText((holdZhiDingPrice - 1) + "");
                    etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
                }
            }
        });
        reduceZhiDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etZhiDingPrice.getText().toString())) {
                    holdZhiDingPrice = 0;
                    etZhiDingPrice.setText((holdZhiDingPrice + 1) + "");
                    etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
                } else {
                    holdZhiDingPrice = Integer.parseInt(etZhiDingPrice.getText().toString());
                    etZhiDingPrice.setText((holdZhiDingPrice + 1) + "");
                    etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
                }
            }
        });
        // Price and quantity open their keypads on click and on focus; the specified price field
        // opens its keypad on click only.
        et_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPriceBoard(et_Num, etZhiDingPrice, keyboardViewHoldPrice, keyboardViewHoldNum, holdKeyboardViewPriceTwo);
            }
        });
        et_Num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNumBoard(et_Price, etZhiDingPrice, keyboardViewHoldPrice, keyboardViewHoldNum, holdKeyboardViewPriceTwo);
            }
        });
        etZhiDingPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZhiDingPriceBoard(et_Num, et_Price, keyboardViewHoldPrice, keyboardViewHoldNum, holdKeyboardViewPriceTwo);
            }
        });
        et_Price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    getPriceBoard(et_Num, etZhiDingPrice, keyboardViewHoldPrice, keyboardViewHoldNum, holdKeyboardViewPriceTwo);
                }
            }
        });
        et_Num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    getNumBoard(et_Price, etZhiDingPrice, keyboardViewHoldPrice, keyboardViewHoldNum, holdKeyboardViewPriceTwo);
                }
            }
        });
        // The price keypad's item button fills et_Price with holdPrice only when the depth in
        // holdPriceNum parses above 0; otherwise it shows a toast.
        keyboardViewHoldPrice.setOnItemClickListener(new HoldKeyboardViewPrice.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (Integer.parseInt(holdPriceNum) <= 0) {
                    showCusToast("暂无对手价!");
                } else {
                    et_Price.setText(holdPrice);
                }
            }
        });
        // Lowers the close quantity by one and stops at 0; empty text is left empty.
        cutNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_Num.getText().toString())) {
                    holdGoodNum = 0;
                    return;
                } else {
                    holdGoodNum = Integer.parseInt(et_Num.getText().toString());
                }

                if (holdGoodNum != 0) {
                    et_Num.setText((holdGoodNum - 1) + "");
                    et_Num.setSelection(et_Num.getText().length());
                }
            }
        });
        // Raises the close quantity by one up to closeNum, so with closeNum 3 a field at "3"
        // stays; empty text becomes "1".
        addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_Num.getText().toString())) {
                    holdGoodNum = 0;
                    if (holdGoodNum < closeNum) {
                        et_Num.setText((holdGoodNum + 1) + "");
                        et_Num.setSelection(et_Num.getText().length());
                    }
                } else {
                    holdGoodNum = Integer.parseInt(et_Num.getText().toString());
                    if (holdGoodNum < closeNum) {
                        et_Num.setText((holdGoodNum + 1) + "");
                        et_Num.setSelection(et_Num.getText().length());
                    }
                }

            }
        });
        // Fills the limit range label asynchronously through upDown.
        getUpDownPrice(upDownPrice, names);
        // The price steps by whole units: the cut button subtracts 1 and the add button adds 1,
        // and empty text counts as 0. Decimal text makes parseInt throw.
        cutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_Price.getText().toString())) {
                    holdGoodPrice = 0;
                    et_Price.setText((holdGoodPrice - 1) + "");
                    et_Price.setSelection(et_Price.getText().length());
                } else {
                    holdGoodPrice = Integer.parseInt(et_Price.getText().toString());
                    et_Price.setText((holdGoodPrice - 1) + "");
                    et_Price.setSelection(et_Price.getText().length());
                }
            }
        });
        addPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_Price.getText().toString())) {
                    holdGoodPrice = 0;
                    et_Price.setText((holdGoodPrice + 1) + "");
                    et_Price.setSelection(et_Price.getText().length());
                } else {
                    holdGoodPrice = Integer.parseInt(et_Price.getText().toString());
                    et_Price.setText((holdGoodPrice + 1) + "");
                    et_Price.setSelection(et_Price.getText().length());
                }
            }
        });
        // Rejects a quantity of "0" or empty and an empty price, then passes on to getSureOrder,
        // which also checks the close condition.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = et_Price.getText().toString().trim();
                String num = et_Num.getText().toString().trim();
                if (num.equals("0")) {
                    showCusToast("请输入平仓手数");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    showCusToast("委托价格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    showCusToast("平仓手数不能为空");
                    return;
                }
                getSureOrder(price, num, type, names, dialog, cui);
            }
        });
    }

    /**
     * Fetches the commodity data for "99" plus the name so getInofo can prefill the counter price.
     */
    private void getHoldDialogPrice(final TextView tvName, String name, final int type) {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityDataQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        getInofo(s, tvName, type);
                    }
                });
    }

    /**
     * Sets holdPrice and holdPriceNum to "0", then replaces them from the first record: offer and
     * its depth for type 1, bid and its depth otherwise. The price is written into et_Price.
     */
    private void getInofo(String str, TextView tvName, int type) {
        CommodityDataQueryBean bean = getCenterData(str);
        if (bean.isSuccess()) {
            holdPrice = "0";
            holdPriceNum = "0";
            if (type == 1) {
                holdPrice = bean.getData().getResultList().getRec().get(0).getOffer();
                holdPriceNum = bean.getData().getResultList().getRec().get(0).getOf_D();
                et_Price.setText(holdPrice);
            } else {
                holdPrice = bean.getData().getResultList().getRec().get(0).getBid();
                holdPriceNum = bean.getData().getResultList().getRec().get(0).getBi_D();
                et_Price.setText(holdPrice);
            }
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    /*
    输入指定价格键盘
     */
    private void getZhiDingPriceBoard(EditText etnum, EditText etprice, HoldKeyboardViewPrice keyboardViewHoldPrice, HoldKeyboardViewNum keyboardViewHoldNum, HoldKeyboardViewPriceTwo holdKeyboardViewPriceTwo) {
        // Opens the specified price keypad. At the call site the two fields passed are et_Num and
        // et_Price, which lose focus; its labels go into the shared datas.
        etnum.clearFocus();
        etprice.clearFocus();
        if (keyboardViewHoldNum.isVisible()) {
            keyboardViewHoldNum.dismiss();
        }
        if (keyboardViewHoldPrice.isVisible()) {
            keyboardViewHoldPrice.dismiss();
        }
        if (!holdKeyboardViewPriceTwo.isVisible()) {
            holdKeyboardViewPriceTwo.show();
        }
        datas = holdKeyboardViewPriceTwo.getDatas();
        holdKeyboardViewPriceTwo.setOnKeyBoardClickListener(this);
    }

    private void getPriceBoard(EditText etnum, EditText zdPrice, HoldKeyboardViewPrice keyboardViewHoldPrice, HoldKeyboardViewNum keyboardViewHoldNum, HoldKeyboardViewPriceTwo holdKeyboardViewPriceTwo) {
        // Opens the price keypad for et_Price after clearing focus from the quantity and specified
        // price fields.
        etnum.clearFocus();
        zdPrice.clearFocus();
        if (keyboardViewHoldNum.isVisible()) {
            keyboardViewHoldNum.dismiss();
        }
        if (holdKeyboardViewPriceTwo.isVisible()) {
            holdKeyboardViewPriceTwo.dismiss();
        }
        if (!keyboardViewHoldPrice.isVisible()) {
            keyboardViewHoldPrice.show();
        }
        datas = keyboardViewHoldPrice.getDatas();
        keyboardViewHoldPrice.setOnKeyBoardClickListener(this);
    }

    private void getNumBoard(EditText etprice, EditText zdPrice, HoldKeyboardViewPrice keyboardViewHoldPrice, HoldKeyboardViewNum keyboardViewHoldNum, HoldKeyboardViewPriceTwo holdKeyboardViewPriceTwo) {
        // Opens the quantity keypad for et_Num after clearing focus from both price fields.
        etprice.clearFocus();
        zdPrice.clearFocus();
        if (keyboardViewHoldPrice.isVisible()) {
            keyboardViewHoldPrice.dismiss();
        }
        if (holdKeyboardViewPriceTwo.isVisible()) {
            holdKeyboardViewPriceTwo.dismiss();
        }
        if (!keyboardViewHoldNum.isVisible()) {
            keyboardViewHoldNum.show();
        }
        datas = keyboardViewHoldNum.getDatas();
        keyboardViewHoldNum.setOnKeyBoardClickListener(this);
    }

    /**
     * Queries the commodity record to show its lower and upper price limits in the dialog.
     */
    private void getUpDownPrice(final TextView tv, String name) {
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        upDown(s, tv);
                    }
                });

    }

    /**
     * Builds the range text from the first record's Sp_D and Sp_U limits.
     */
    private void upDown(String str, TextView tv) {
        TradeGoodsListBean bean = parsed2(str);
        if (bean.isSuccess()) {
            String sp_u = bean.getData().getResultList().getRec().get(0).getSp_U();
            tv.setText("≥" + bean.getData().getResultList().getRec().get(0).getSp_D() + "跌停价 且 ≤ " + sp_u + "涨停价");
        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(bean.getMessage());
            }
        }
    }

    private void getSureOrder(String price, String num, int type, String name, final Dialog dialog, String cui) {
        // The side sent is the reverse of type: type 1 sends BUY_SELL 2 and any other type sends
        // 1. The trade code is the last two characters of cui, for example "07" from "…07".
        int trade = type == 1 ? 2 : 1;
        String id = cui.substring(cui.length() - 2);
        lHoldPrice = etZhiDingPrice.getText().toString().trim();
        // Same close-condition checks as orderData, using the Hold fields; a failed check returns
        // before the request and leaves the dialog open.
        if (closeHoldMode.equals("3")) {
            if (TextUtils.isEmpty(lHoldPrice)) {
                showCusToast("请指定平仓价格");
                return;
            }
        }
        if (closeHoldMode.equals("2")) {
            if (TextUtils.isEmpty(timeHoldFlag)) {
                showCusToast("请指定时间");
                return;
            }
        }
        if (closeHoldMode.equals("1")) {
            timeHoldFlag = "";
            lHoldPrice = "";
        }
        // SETTLE_BASIS is fixed at "2" for every quick close, whatever mode the main form is in.
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/order?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("CUSTOMER_ID", TradeUtils.TradeId() + id)
                .addParams("BUY_SELL", trade + "")
                .addParams("COMMODITY_ID", "99" + name)
                .addParams("PRICE", price)
                .addParams("QTY", num)
                .addParams("SETTLE_BASIS", "2")
                .addParams("CLOSEMODE", closeHoldMode)
                .addParams("TIMEFLAG", timeHoldFlag)
                .addParams("L_PRICE", lHoldPrice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        holdOrderClosed(s, dialog);
                    }
                });
    }

    /**
     * The dialog is dismissed in every branch. Success refreshes only the full holdings list, and
     * non-logout failures show the server message.
     */
    private void holdOrderClosed(String str, Dialog dialog) {
        PlaceOrderBean bean = getOrder(str);
        if (bean.isSuccess()) {
            showCusToast("下单成功!");
            getBottomData();
            dialog.dismiss();

        } else {
            if (TradeUtils.isLogOut(bean.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
                dialog.dismiss();
            } else {
                showCusToast(bean.getMessage());
                dialog.dismiss();
            }
        }
    }

    /**
     * Position 10 is appended only to a non-empty value. Other keys are refused once the current
     * value already exceeds holdNum; for example, with holdNum 5, a field at "6" ignores the key.
     */
    @Override
    public void onHoldNumKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 10) {
            String num = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(num)) {
                return;
            } else {
                et_Num.setText(num + datas.get(position));
                et_Num.setSelection(et_Num.getText().length());
            }
        } else {
            if (TextUtils.isEmpty(et_Num.getText().toString().trim())) {
                holdGoodNum = 0;
                et_Num.setText(et_Num.getText().toString().trim() + datas.get(position));
                et_Num.setSelection(et_Num.getText().length());
            } else {
                holdGoodNum = Integer.parseInt(et_Num.getText().toString().trim());
                if (holdGoodNum > holdNum) {
                    return;
                } else {
                    et_Num.setText(et_Num.getText().toString().trim() + datas.get(position));
                    et_Num.setSelection(et_Num.getText().length());
                }
            }
        }
    }

    /**
     * Removes the last character of the trimmed close quantity.
     */
    @Override
    public void onHoldNumDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = et_Num.getText().toString().trim();
        if (s1.length() > 0) {
            et_Num.setText(s1.substring(0, s1.length() - 1));
            et_Num.setSelection(et_Num.getText().length());
        }
    }

    /**
     * Same entry rules as onKeyClick, applied to et_Price with labels from the shared datas.
     */
    @Override
    public void onHoldPriceKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 9) {
            String s1 = et_Price.getText().toString().trim();
            if (s1.equals("-")) {
                return;
            }
            if (TextUtils.isEmpty(s1)) {
                et_Price.setText(s1 + datas.get(position));
                et_Price.setSelection(et_Price.getText().length());
            }
        } else if (position == 10) {
            String s1 = et_Price.getText().toString().trim();
            if (s1.equals("0")) {
                return;
            }
            et_Price.setText(s1 + datas.get(position));
            et_Price.setSelection(et_Price.getText().length());
        } else {
            et_Price.setText(et_Price.getText().toString().trim() + datas.get(position));
            et_Price.setSelection(et_Price.getText().length());
        }
    }

    /**
     * Removes the last character of the trimmed close price.
     */
    @Override
    public void onHoldPriceDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = et_Price.getText().toString().trim();
        if (s1.length() > 0) {
            et_Price.setText(s1.substring(0, s1.length() - 1));
            et_Price.setSelection(et_Price.getText().length());
        }
    }

    /**
     * Each time the fragment becomes visible, the commodity chain, funds and full holdings reload,
     * whatever the isVisible value is.
     */
    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        initData(goodsName);
        getUserInfo2();
        getBottomData();
    }

    /**
     * Event option 1 triggers the same three reloads; other option values are ignored.
     */
    @Subscribe
    public void onEventMainThread(BuySaleListEvent b) {
        if (b.option == 1) {
            initData(goodsName);
            getUserInfo2();
            getBottomData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView so the fragment stops receiving events
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same entry rules as onKeyClick, applied to tvInputPrice with labels from datasPrice.
     */
    @Override
    public void onPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 9) {
            String s1 = tvInputPrice.getText().toString().trim();
            if (s1.equals("-")) {
                return;
            }
            if (TextUtils.isEmpty(s1)) {
                tvInputPrice.setText(s1 + datasPrice.get(position));
                tvInputPrice.setSelection(tvInputPrice.getText().length());
            }
        } else if (position == 10) {
            String s1 = tvInputPrice.getText().toString().trim();
            if (s1.equals("0")) {
                return;
            }
            tvInputPrice.setText(s1 + datasPrice.get(position));
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        } else {
            tvInputPrice.setText(tvInputPrice.getText().toString().trim() + datasPrice.get(position));
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        }
    }

    /**
     * Removes the last character of the trimmed condition price.
     */
    @Override
    public void onPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = tvInputPrice.getText().toString().trim();
        if (s1.length() > 0) {
            tvInputPrice.setText(s1.substring(0, s1.length() - 1));
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        }
    }

    /**
     * Same entry rules for etZhiDingPrice, using the shared datas that getZhiDingPriceBoard
     * loaded.
     */
    @Override
    public void onHoldPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position == 9) {
            String s1 = etZhiDingPrice.getText().toString().trim();
            if (s1.equals("-")) {
                return;
            }
            if (TextUtils.isEmpty(s1)) {
                etZhiDingPrice.setText(s1 + datas.get(position));
                etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
            }
        } else if (position == 10) {
            String s1 = etZhiDingPrice.getText().toString().trim();
            if (s1.equals("0")) {
                return;
            }
            etZhiDingPrice.setText(s1 + datas.get(position));
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        } else {
            etZhiDingPrice.setText(etZhiDingPrice.getText().toString().trim() + datas.get(position));
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        }
    }

    /**
     * Removes the last character of the trimmed specified close price.
     */
    @Override
    public void onHoldPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String s1 = etZhiDingPrice.getText().toString().trim();
        if (s1.length() > 0) {
            etZhiDingPrice.setText(s1.substring(0, s1.length() - 1));
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        }
    }
}
