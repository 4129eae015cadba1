/*
 * Drives a buy-order screen for one commodity: it works out which commodity to show, loads its
 * details, quote, sellable holding quantity and account funds over HTTP, and subscribes to
 * quotation pushes over the websocket kept by the base fragment. Loading is a callback chain in
 * which each response handler starts the next request: initData, getiniTData, getCenterData,
 * centerInfo, getCanSaleNum, canData, getUserInfo2 and tradeInfo2. Price, quantity and close
 * settings are typed on custom on-screen keypads whose presses come back through the listener
 * interfaces this class implements, and a confirmed order is sent by sureOrder. A holdings list is
 * filled by getBottomData, and quickOrder opens a bottom dialog that closes one held position with
 * its own keypads, close settings and order request. goodsName, type, datas and the close-mode
 * strings are state shared by several of these paths, so changing what one handler writes affects
 * the others.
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
import com.brilaria.yumi.apps.adapter.BuyInListAdapter;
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
 * Extends the websocket fragment base, which hands pushed messages to onCommonResponse and error
 * events to onErrorResponse and connects through the service class named by getWebSocketClass. The
 * six keypad listener interfaces let the three order-screen keypads and the three quick-close
 * keypads report key and delete presses back here, where each callback edits exactly one text
 * field.
 */
public class BuyInFragment extends AbsBaseWebSocketFragment implements View.OnClickListener,
        KeyboardAdapter.OnKeyboardClickListener,
        KeyboardAdapterNum.OnKeyboardClickListener,
        KeyboardPricTwoAdapter.OnKeyboardClickListener,
        HoldKeyboardPricAdapter.OnKeyboardClickListener,
        HoldKeyboardNumAdapter.OnKeyboardClickListener,
        HoldKeyboardPriceTwoAdapter.OnKeyboardClickListener {
    private RecyclerView buyInList;
    private BuyInListAdapter adapter;
    private LinearLayout queryCode,goodsList;
    private RelativeLayout rlBuyAndBuy,rlBuyTransfer;
    /**
     * Commodity rows loaded by bindList for the goods picker; the picker's click handler indexes
     * this list by row position, so it must hold the same rows that were handed to the picker
     * adapter.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    /**
     * Key labels of the keypad that was last shown, fetched with getDatas when that keypad opens.
     * Key callbacks append label.get(position) to a field, so each list has to come from the
     * keypad that reports the press; datas is also reassigned by the three quick-close keypad
     * helpers, so it holds the labels of whichever of those keypads opened last.
     */
    private List<String> datas,datasPrice,datasNum;
    private KeyboardViewPrice keyboardView;
    private KeyboardViewNum keyboardViewNum;
    private KeyboardViewPriceTwo keyboardViewPriceTwo;
    /**
     * Kept as a field because onCommonResponse reads the visible item range from it when a holding
     * quote arrives.
     */
    private LinearLayoutManager layoutManager;
    private ListView goodslv;
    private ListView tradelv;
    private TextView tvBuyOut,tvBuyIn,tvBuyOutNum,tvBuyInNum,tvLimitDown,tvLimitUp,tvTips,tvPresent,tvAllMoney,tvOccupy,tvCanUsed;
    private TextView tvNoS,tvSTime,tvSPrice,tvGoodsName,tvTradeId,tvTradeCd,tvSelectTime;
    /**
     * etOrderPrice is the order price and tvInputPrice the specified close price on the order
     * screen; et_Price, et_Num and etZhiDingPrice belong to the current quick-close dialog and are
     * reassigned on every quickOrder call so the hold keypad callbacks can reach them.
     */
    private EditText etOrderPrice,et_Num,et_Price,etZhiDingPrice,tvInputPrice;
    private PriceEditText etNum;
    private LinearLayout llOrder,llBuyPrice,llSalePrice,llTradeCd,llSelectShow,llTimePrice;
    private Button btnAddNum,btnReduceNum;
    /**
     * goodsName holds the commodity code without the "99" prefix that every request adds, and also
     * feeds the websocket codes; tvGoodsCode is the same code for the confirmation text; saleNum
     * is the sellable quantity as text, parsed as an integer by the add button in transfer mode;
     * holdPrice and holdPriceNum are the quick-close counter-price and its volume, filled by
     * getInofo.
     */
    private String tvGoodsCode,goodsName,lastAvaPrice,avgPrice,newPrice,saleNum,holdPrice,holdPriceNum;
    /**
     * holdNum is the lot count passed to quickOrder and caps typed quantities in
     * onHoldNumKeyClick; holdZhiDingPrice is scratch space for the close-price step buttons.
     */
    private int holdNum,holdZhiDingPrice;
    /**
     * Per-lot values read from the commodity record; tradeInfo2 divides usable funds by their sum
     * to get candingli, and skips that step when either one is not positive.
     */
    private double te,bma;
    /**
     * yingk is the first equity value truncated to int, canUsed is usable funds truncated to int
     * and candingli is the lot count shown in the open-mode tip; all three are written only by
     * tradeInfo2 and read by the open-tab click and orderData.
     */
    private int canUsed,yingk,candingli;
    private List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> codelist;
    /**
     * Order mode: 1 is the open tab and 2 the transfer tab. It is sent as SETTLE_BASIS, picks the
     * tip text and, in mode 2, caps the add button at saleNum.
     */
    private int type = 1;
    private int goodsNum;
    /**
     * Last parsed holdings reply; holdData replaces it on each refresh.
     */
    private TradeHoldingBean parse1 = null;
    /**
     * Rows shared with the holdings adapter; holdData swaps in each newly parsed list and hands it
     * to the adapter through setDataList.
     */
    List<TradeHoldingBean.DataBean.ResultListBean.RecBean> list2 = new ArrayList<>();
    /**
     * Scratch values for the quick-close step buttons and quantity keypad, parsed from the dialog
     * fields on each press.
     */
    private int holdGoodNum,holdGoodPrice;
    /**
     * Single quick-close dialog, created on first use and given fresh content on every quickOrder
     * call.
     */
    private Dialog dialog = null;
    /**
     * Websocket codes rebuilt by holdData from every held commodity plus the current one.
     */
    List<String> namecode;
    /**
     * Platform API level, compared with M in tradeInfo2 to choose how colors are looked up.
     */
    final int version = Build.VERSION.SDK_INT;
    //平仓参数
    private String closeMode = "",closeHoldMode = "",timeFlag = "",timeHoldFlag = "";
    /**
     * lPrice is the specified close price read by orderData and lHoldPrice its quick-close
     * counterpart; closeMode and closeHoldMode take "1", "2" or "3" from the three close-mode
     * buttons and the time flags take "1" or "2" from the time sheets. All start as empty strings,
     * and an empty closeMode passes every close check and is sent empty.
     */
    private String lPrice = "",lHoldPrice = "";

    /**
     * Inflates the layout and registers for EventBus events before wiring the views; onDestroy
     * unregisters. The isRegistered check keeps a repeated onCreateView on the same instance from
     * registering twice, which EventBus rejects with an exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_in, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(v);
        return v;
    }

    /**
     * Binds every view, keeps the system keyboard away from the two price fields, wires focus and
     * click listeners, gives the close-mode buttons the first option's look, then starts loading:
     * a non-empty "code" argument loads that commodity directly, otherwise the principal contract
     * is looked up first. An arguments bundle is required, since arguments.get is called on it
     * without a null check.
     */
    private void initView(View v) {
        //止盈止损
        llSelectShow = (LinearLayout) v.findViewById(R.id.ll_select);
        llTimePrice = (LinearLayout) v.findViewById(R.id.ll_time_price);
        tvNoS = (TextView) v.findViewById(R.id.tv_ns);
        tvSTime = (TextView) v.findViewById(R.id.tv_s_time);
        tvSPrice = (TextView) v.findViewById(R.id.tv_s_price);
        tvSelectTime = (TextView) v.findViewById(R.id.tv_select_time);
        tvInputPrice = (EditText) v.findViewById(R.id.et_input_price);
        buyInList = (RecyclerView) v.findViewById(R.id.buy_in_recyclerview);
        tvPresent = (TextView) v.findViewById(R.id.tv_present_interest);
        tvAllMoney = (TextView) v.findViewById(R.id.tv_money);
        tvOccupy = (TextView) v.findViewById(R.id.tv_occupy);
        tvCanUsed = (TextView) v.findViewById(R.id.tv_can_used);
        llBuyPrice = (LinearLayout) v.findViewById(R.id.ll_buy_price);
        llSalePrice = (LinearLayout) v.findViewById(R.id.ll_sale_price);
        tvTips = (TextView) v.findViewById(R.id.tv_tips);
        llOrder = (LinearLayout) v.findViewById(R.id.ll_order);
        btnReduceNum = (Button) v.findViewById(R.id.btn_reduce_num);
        btnAddNum = (Button) v.findViewById(R.id.btn_add_num);
        tvGoodsName = (TextView) v.findViewById(R.id.tv_name);
        queryCode = (LinearLayout) v.findViewById(R.id.ll_query_code);
        goodsList = (LinearLayout) v.findViewById(R.id.ll_goods_list);
        tvBuyOut = (TextView) v.findViewById(R.id.tv_buy_out_price);
        tvBuyIn = (TextView) v.findViewById(R.id.tv_buy_in_price);
        tvBuyOutNum = (TextView) v.findViewById(R.id.tv_buy_out_num);
        tvBuyInNum = (TextView) v.findViewById(R.id.tv_buy_in_num);
        tvLimitDown = (TextView) v.findViewById(R.id.tv_limit_down);
        tvLimitUp = (TextView) v.findViewById(R.id.tv_limit_up);
        tvTradeId = (TextView) v.findViewById(R.id.tv_trade_id);
        tvTradeCd = (TextView) v.findViewById(R.id.tv_trade_cd);
        llTradeCd = (LinearLayout) v.findViewById(R.id.ll_trade_cd);
        rlBuyAndBuy = (RelativeLayout) v.findViewById(R.id.rl_buy_and_buy);
        rlBuyTransfer = (RelativeLayout) v.findViewById(R.id.rl_buy_transfer);
        etOrderPrice = (EditText) v.findViewById(R.id.et_order_price);
        etNum = (PriceEditText) v.findViewById(R.id.ed_num);
        // Default two-character code. canData compares it with the last two characters of each
        // holding's customer ID and sureOrder appends it to the trader ID as CUSTOMER_ID, so a
        // value of another length never matches in canData.
        tvTradeCd.setText("00");
        etOrderPrice.clearFocus();
        etOrderPrice.setOnClickListener(this);
        etNum.clearFocus();
        tvInputPrice.clearFocus();
        tvInputPrice.setOnClickListener(this);
        //屏蔽系统软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // At API level 10 and below the input type is cleared so no keyboard opens; on newer
            // levels the window is set to keep the keyboard hidden and
            // setShowSoftInputOnFocus(false) is called through reflection, with any failure just
            // printed. The same two-branch block is repeated for each field that uses a custom
            // keypad.
            etOrderPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etOrderPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //屏蔽系统软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            tvInputPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvInputPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        keyboardView = (KeyboardViewPrice) v.findViewById(R.id.keyboard_view);
        keyboardViewNum = (KeyboardViewNum) v.findViewById(R.id.keyboard_view_num);
        keyboardViewPriceTwo = (KeyboardViewPriceTwo) v.findViewById(R.id.keyboard_view_price);
        // Gaining focus opens a field's keypad; each helper also hides the other two keypads and
        // clears focus on the other fields, so a focus change leaves only the matching keypad
        // shown.
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    getPriceNum();
                }

            }
        });
        etOrderPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    getGoodNum();
                }

            }
        });
        tvInputPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    getPrice();
                }

            }
        });
        // All three keypads start hidden and open only through the focus and click handlers.
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }
        // A one-column grid, laid out like a vertical list; the adapter starts on the empty list2
        // and receives this fragment as its third argument.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        buyInList.setLayoutManager(layoutManager);
        adapter = new BuyInListAdapter(getActivity(), list2, this);
        buyInList.setAdapter(adapter);
        goodsList.setOnClickListener(this);
        queryCode.setOnClickListener(this);
        llTradeCd.setOnClickListener(this);
        rlBuyAndBuy.setOnClickListener(this);
        rlBuyTransfer.setOnClickListener(this);
        btnReduceNum.setOnClickListener(this);
        btnAddNum.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llBuyPrice.setOnClickListener(this);
        llSalePrice.setOnClickListener(this);
        tvTips.setText("可订立");
        etNum.setOnClickListener(this);

        //止盈止损
        tvNoS.setOnClickListener(this);
        tvSTime.setOnClickListener(this);
        tvSPrice.setOnClickListener(this);
        tvSelectTime.setOnClickListener(this);
        tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
        tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSelectTime.setVisibility(View.GONE);
        tvInputPrice.setVisibility(View.GONE);

        //推送的商品代码请求数据
        Bundle arguments = getArguments();
        // A non-empty "code" argument names the commodity to open; otherwise getMainOne looks up
        // the principal contract.
        String s = (String) arguments.get("code");
        if (TextUtils.isEmpty(s)) {
            getMainOne();
        } else {
            goodsName=s;
            initData(goodsName);
        }
        keyboardView.setOnItemClickListener(new KeyboardViewPrice.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (type==1||type==2){
                    String trim = tvBuyOut.getText().toString().trim();
                    String offer1 = tvBuyOutNum.getText().toString().trim();
                    // The extra item copies the current ask price into the order price only when
                    // the ask volume text parses above zero; that text must be an integer string
                    // or parseInt throws. type is only ever set to 1 or 2, so the mode guard
                    // passes in both tabs.
                    int i1 = Integer.parseInt(offer1);
                    if (i1>0){
                        etOrderPrice.setText(trim);
                        etOrderPrice.setSelection(trim.length());
                    }else {
                        showCusToast("暂无对手价!");
                    }


                }
            }
        });
    }

    //价格板显示
    private void getPrice() {
        // Shows the second price keypad for the specified close price (tvInputPrice), hiding the
        // order-price and quantity keypads and clearing focus from their fields, then loads that
        // keypad's labels into datasPrice for onPriceTwoKeyClick.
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
    //价格板显示
    private void getGoodNum() {
        // Shows the order-price keypad for etOrderPrice and hides the other two; its labels go
        // into datas, which onKeyClick indexes.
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
    //数量板显示
    private void getPriceNum() {
        // Shows the quantity keypad for etNum and hides the other two; its labels go into datasNum
        // for onKeyClickNum. The ed_num click case repeats these same steps.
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
     * Fills the trader ID label from shared preferences and fetches the quotation info list;
     * getData then picks the principal contract from it. Request errors are ignored, so nothing
     * loads when the call fails.
     */
    private void getMainOne() {
        tvTradeId.setText(SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID));
        OkHttpUtils.get()
                .url("http://quote.exchange.example:8082/api/quotation/info?")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                //获取主力合约
                getData(response);
            }
        });
    }

    /**
     * Searches the parsed list for the exchange entry with code JCCE and takes the code of a
     * product whose principal-contract flag parses to 1; with several flagged products the last
     * one wins. initData runs once per matching exchange entry even when no product was flagged,
     * in which case goodsName keeps its earlier value and a null name makes initData return at
     * once. A logout code clears the stored session, opens login and finishes the activity.
     */
    private void getData(String response) {
        TGoodsListBean parsed3 = parsed3(response);
        if (parsed3.isSuccess()) {
            List<TGoodsListBean.DataBean.ContentBean> content = parsed3.getData().getContent();
            for (int i = 0; i < content.size(); i++) {
                if (content.get(i).getExchangeCode().equals("JCCE")) {
                    List<TGoodsListBean.DataBean.ContentBean.ProductsBean> products = parsed3.getData().getContent().get(i).getProducts();
                    for (int y = 0; y < products.size(); y++) {
                        // The flag must be an integer string; anything else throws
                        // NumberFormatException.
                        if (Integer.parseInt(products.get(y).getIsPrincipalContract())==1){
                            goodsName=products.get(y).getCode();
                        }
                    }
                    //初始化数据
                    initData(goodsName);
                }
            }
        } else {
            if (TradeUtils.isLogOut(parsed3.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(parsed3.getMessage());
            }
        }
    }

    /**
     * First link of the loading chain: queries the commodity record for the code, prefixed with
     * "99", and passes the reply to getiniTData. A null code stops here, as happens when no
     * commodity has been chosen yet.
     */
    private void initData(String code) {
        if (code==null){
            return;
        }
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //获取指定商品信息
                        getiniTData(response);
                    }
                });
    }

    /**
     * Uses only the first record of the reply. It subscribes the websocket to that commodity,
     * stores the per-lot values te and bma, the code and the limit-down and limit-up prices, then
     * continues the chain with getCenterData. te and bma go through Double.parseDouble, so
     * non-numeric values throw. A failed reply that is not a logout is dropped with no message.
     */
    private void getiniTData(String response) {
        TradeGoodsListBean parsed2 = parsed2(response);
        if (parsed2.isSuccess()) {
            String co_I = parsed2.getData().getResultList().getRec().get(0).getCo_I();
            // Subscription message with type "quotation" and code "JCCE_" plus the record code,
            // e.g. "JCCE_ABC" for code ABC; the pushes it produces arrive in onCommonResponse.
            JSONObject j = new JSONObject();
            j.put("type", "quotation");
            j.put("code", "JCCE_"+co_I);
            sendText(j.toString());

            te = Double.parseDouble(parsed2.getData().getResultList().getRec().get(0).getTe_T());
            bma = Double.parseDouble(parsed2.getData().getResultList().getRec().get(0).getBma());
            goodsName = parsed2.getData().getResultList().getRec().get(0).getCo_I();
            tvGoodsName.setText(parsed2.getData().getResultList().getRec().get(0).getCo_N());
            tvLimitDown.setText(parsed2.getData().getResultList().getRec().get(0).getSp_D());
            tvLimitUp.setText(parsed2.getData().getResultList().getRec().get(0).getSp_U());
            tvGoodsCode = parsed2.getData().getResultList().getRec().get(0).getCo_I();
            //获取中心数据
            getCenterData();
        } else {
            if (TradeUtils.isLogOut(parsed2.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    //请求中间接口
    private void getCenterData() {
        // Second link: queries current market data for goodsName and hands it to centerInfo. The
        // goods picker also calls this directly after a row is chosen.
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/commodityDataQuery?")
                .addParams("token",TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99"+goodsName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //获取指定商品代码行情
                        centerInfo(response);
                    }
                });
    }

    /**
     * Stores the previous-close, average and last prices and shows the first record's offer and
     * bid prices with their volumes; the price keypad's extra item and setSalePrice later copy
     * from these labels. Only a successful reply continues to getCanSaleNum, so a failed
     * non-logout reply ends the chain here.
     */
    private void centerInfo(String response) {
        CommodityDataQueryBean centerData = getCenterData(response);
        if (centerData.isSuccess()) {
            lastAvaPrice = centerData.getData().getResultList().getRec().get(0).getPr_C();
            avgPrice = centerData.getData().getResultList().getRec().get(0).getAvg();
            newPrice = centerData.getData().getResultList().getRec().get(0).getLast();
            tvBuyOut.setText(centerData.getData().getResultList().getRec().get(0).getOffer());
            tvBuyIn.setText(centerData.getData().getResultList().getRec().get(0).getBid());
            tvBuyOutNum.setText(centerData.getData().getResultList().getRec().get(0).getOf_D());
            tvBuyInNum.setText(centerData.getData().getResultList().getRec().get(0).getBi_D());
            //请求可卖数量
            getCanSaleNum();
        } else {
            if (TradeUtils.isLogOut(centerData.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                centerData.getMessage();
            }
        }
    }

    //请求可卖数量
    private void getCanSaleNum(){
        // Third link: queries holdings for the current commodity and market so canData can derive
        // the sellable quantity. It is also called after an order succeeds and after a code is
        // picked in showCodeList.
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/holdingQuery?")
                .addParams("token",TradeUtils.Token())
                .addParams("TRADER_ID",TradeUtils.TradeId())
                .addParams("SESSION_ID",TradeUtils.SessionId())
                .addParams("MARKET_ID",TradeUtils.MarketId())
                .addParams("COMMODITY_ID","99"+goodsName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        canData(response);
                    }
                });
    }

    /**
     * Resets saleNum to "0", then scans the holdings for a row whose customer ID ends in the
     * two-character code shown in tvTradeCd and takes its S_V_H value; the last matching row wins,
     * and an empty or missing value leaves "0". In transfer mode the tip shows the result.
     */
    private void canData(String response) {
        TradeHoldingBean parse = holding(response);
        if (parse.isSuccess()) {
            //可卖数量
            saleNum = "0";
            if (type==2){
                tvTips.setText("参考可转让量"+saleNum);
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
            }
            List<TradeHoldingBean.DataBean.ResultListBean.RecBean> rec = parse.getData().getResultList().getRec();
            String saleable = null;
            for (int y = 0; y < rec.size(); y++) {
                String cu_i = rec.get(y).getCu_I();
                // Example: customer ID "1234500" gives "00", which matches the default code. An ID
                // shorter than two characters makes substring throw.
                String substring = cu_i.substring(cu_i.length() - 2);
                if (substring.equals(tvTradeCd.getText().toString().trim())) {
                    saleable = parse.getData().getResultList().getRec().get(y).getS_V_H();
                }
            }
            if (TextUtils.isEmpty(saleable)) {
                saleNum = "0";
            } else {
                saleNum = saleable;
            }
            if (type==2){
                tvTips.setText("参考可转让量 "+saleNum);
                rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
            }
        } else {
            if (TradeUtils.isLogOut(parse.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                //可卖数量
                saleNum = "0";
                if (type==2){
                    tvTips.setText("参考可转让量"+saleNum);
                    rlBuyAndBuy.setBackground(getResources().getDrawable(R.drawable.create_tab_up4));
                    rlBuyTransfer.setBackground(getResources().getDrawable(R.drawable.create_tab_up5));
                }
            }
        }
        // Runs after every branch, the logout one included, so the funds panel request always
        // follows the holdings reply.
        getUserInfo2();
    }

    /**
     * One click dispatcher for every view that registers this fragment. Tab switches change type
     * and the close-mode panel, the step buttons change the quantity, the field cases open
     * keypads, and the close-mode cases set closeMode and show the matching time or price input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trade_cd:
                //显示选择编码
                showCodeList();
                break;

            // Open tab: the tip uses the yingk and candingli left by the last tradeInfo2, and the
            // close settings are cleared so an open order sends them empty.
            case R.id.rl_buy_and_buy:
                if (yingk<=0){
                    tvTips.setText("不可订立");
                }else {
                    tvTips.setText("可订立 "+candingli);
                }
                type = 1;
                rlBuyAndBuy.setBackgroundResource(R.drawable.create_tab_up2);
                rlBuyTransfer.setBackgroundResource(R.drawable.create_tab_up3);
                llSelectShow.setVisibility(View.GONE);
                tvSelectTime.setVisibility(View.GONE);
                tvInputPrice.setVisibility(View.GONE);
                closeMode = "";
                timeFlag = "";
                lPrice = "";
                break;
            // Transfer tab: shows the close-mode panel with the first option highlighted and
            // clears the time and price inputs; the tip shows the saleNum from the last canData.
            case R.id.rl_buy_transfer:
                tvTips.setText("参考可转让量 "+saleNum);
                type = 2;
                rlBuyAndBuy.setBackgroundResource(R.drawable.create_tab_up4);
                rlBuyTransfer.setBackgroundResource(R.drawable.create_tab_up5);
                llSelectShow.setVisibility(View.VISIBLE);

                //止盈止损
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
            case R.id.ll_query_code:
                startActivityForResult(new Intent(getActivity(), QueryOneCodeActivity.class), 666);
                break;
            case R.id.ll_goods_list:
                //显示商品列表
                showGoodsDialog();
                break;
            // Lowers the quantity by one and stops at 0; an empty field is left empty.
            case R.id.btn_reduce_num:
                //购买减1
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    break;
                }
                goodsNum = Integer.parseInt(etNum.getText().toString());
                if (goodsNum==0){

                }else {
                    etNum.setText((goodsNum - 1) + "");
                    etNum.setSelection(etNum.getText().length());
                }
                break;
            // Raises the quantity by one, and an empty field becomes "1". Open mode has no upper
            // bound; transfer mode stops at saleNum, e.g. with saleNum "3" a field showing 3 stays
            // 3, and the early return also skips the cursor move.
            case R.id.btn_add_num:
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    goodsNum = 0;
                    etNum.setText((goodsNum + 1) + "");
                } else {
                    if (type == 1) {
                        goodsNum = Integer.parseInt(etNum.getText().toString());
                        etNum.setText((goodsNum + 1) + "");
                    } else if (type == 2) {
                        int salenums = Integer.parseInt(saleNum);
                        goodsNum = Integer.parseInt(etNum.getText().toString());
                        if (goodsNum>=salenums){
                            return;
                        }
                        etNum.setText((goodsNum + 1) + "");
                    }

                }
                etNum.setSelection(etNum.getText().length());
                break;
            // Tapping a field opens its keypad the same way its focus listener does, so a tap on a
            // field that already has focus, which fires no focus change, still shows the keypad.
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
            // Same as getPrice, for a tap on the close-price field.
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
            // Same as getGoodNum, for a tap on the order-price field.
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
            // Copies the ask price into the order price; see setSalePrice.
            case R.id.ll_sale_price:
                //给卖价赋值
                setSalePrice();
                break;
            // Validates the form and asks for confirmation; the request itself goes out only from
            // the dialog's confirm button.
            case R.id.ll_order:
                //下单
                orderData();
                break;

            //止盈止损
            case R.id.tv_ns:
                // Close mode "1": hides both the time and price inputs and clears timeFlag and the
                // entered values.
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
            // Close mode "2": shows the time selector. timeFlag stays empty until a choice is made
            // in showTimeDialog, and orderData refuses to send while it is empty.
            case R.id.tv_s_time:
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
            // Close mode "3": shows the price input, and orderData refuses to send while that
            // input is empty.
            case R.id.tv_s_price:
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
        }
    }
    //显示时间
    private void showTimeDialog() {
        // Bottom sheet for the close time on the order screen: the first option sets timeFlag to
        // "1", the second to "2", each also labelling tvSelectTime, and cancel changes neither.
        // The dialog is local and built fresh on every tap.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.select_time_dialog, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvToday = (TextView) dialog.findViewById(R.id.tv_today);
        TextView tvLasttoday = (TextView) dialog.findViewById(R.id.tv_last_today);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeFlag = "1";
                tvSelectTime.setText("平今仓");
                dialog.dismiss();
            }
        });
        tvLasttoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeFlag = "2";
                tvSelectTime.setText("平历史仓");
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    //显示时间
    private void showTimeDialogHold(final TextView textView) {
        // Same sheet for the quick-close dialog, writing timeHoldFlag and labelling the TextView
        // passed in, so the order screen's timeFlag is untouched.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.select_time_dialog, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvToday = (TextView) dialog.findViewById(R.id.tv_today);
        TextView tvLasttoday = (TextView) dialog.findViewById(R.id.tv_last_today);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeHoldFlag = "1";
                textView.setText("平今仓");
                dialog.dismiss();
            }
        });
        tvLasttoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeHoldFlag = "2";
                textView.setText("平历史仓");
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * In transfer mode copies the bid price into the order price unless the bid reads exactly "0".
     */
    private void setBuyPrice() {
        if (type == 2) {
            String trim = tvBuyIn.getText().toString().trim();
            if (trim.equals("0")) {

            } else {
                etOrderPrice.setText(trim);
            }
        }
    }

    /**
     * Copies the ask price into the order price unless it reads exactly "0"; type is only 1 or 2,
     * so the mode check passes in both tabs.
     */
    private void setSalePrice() {
        if (type == 1 || type == 2) {
            String trim = tvBuyOut.getText().toString().trim();
            if (trim.equals("0")) {

            } else {
                etOrderPrice.setText(trim);
            }
        }
    }

    /**
     * Validates the order form and opens a confirmation dialog. Checks run in this order: price
     * present, quantity not "0" and not empty, equity not negative in open mode, then the close
     * settings; each failure shows a toast and returns before any dialog appears. inputPrice and
     * num are captured here, so edits made while the dialog is open do not change what sureOrder
     * sends.
     */
    private void orderData() {
        //获取输入的订单价格
        String inputPrice = etOrderPrice.getText().toString().trim();
        if (TextUtils.isEmpty(inputPrice)) {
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
        String modeName = "";
        if (type == 1) {
            modeName = "买入订立";
        } else {
            modeName = "买入转让";
        }


        // Only open orders check funds, and only a negative yingk blocks them.
        if (type == 1) {
            if (yingk < 0) {
                showCusToast("资金不足!");
                return;
            }
        }
        //校验平仓参数
        lPrice = tvInputPrice.getText().toString().trim();

        // lPrice is re-read from the close-price field right before these checks. Mode "3" needs a
        // price and mode "2" needs a time flag; mode "1" clears both so no leftover value is sent.
        if (closeMode.equals("3")){
            if (TextUtils.isEmpty(lPrice)){
                showCusToast("请指定平仓价格");
                return;
            }
        }
        if (closeMode.equals("2")){
            if (TextUtils.isEmpty(timeFlag)){
                showCusToast("请指定时间");
                return;
            }
        }
        if (closeMode.equals("1")){
            timeFlag ="";
            lPrice="";
        }
        // Extra confirmation line: the chosen time label for mode "2", the entered price for mode
        // "3", empty otherwise.
        String s2 = "";
        if (closeMode.equals("2")) {
            String stopLossTime = tvSelectTime.getText().toString().trim();
            s2 = "指定时间:" + stopLossTime;
        }else if (closeMode.equals("3")){
            String costPrice = tvInputPrice.getText().toString().trim();
            s2 = "指定价格:" + costPrice;
        }
        //弹出dialog
        final Dialog dialog = new Dialog(getActivity(),R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        // Dialog width: when the 270dp minimum reaches 90% of the screen width the dialog takes
        // 75% of the screen, otherwise the minimum. Example at density 2: a 720px screen gives
        // 540px against 648px, so 540px; a 540px screen gives 540 against 486, so 405px.
        int mMinWidth = (int) getActivity().getResources().getDimension(R.dimen.margin_270dp);
        if (mMinWidth>=width*0.9){
            lp.width = (int) (width * 0.75);
        }else {
            lp.width = mMinWidth;
        }

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);

        tvTitle.setText("确定下委托单?");
        tvInfo.setText("商品代码:" + tvGoodsCode + "\n商品价格:" + inputPrice + "\n商品数量:" + num + "\n买卖方式:" + modeName + "\n" + s2);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirm sends the captured price and quantity and closes the dialog at once, before the
        // reply arrives; sureOrder shows its own progress dialog.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下单
                sureOrder(inputPrice, num);
                dialog.dismiss();
            }
        });
        // Overrides the earlier setCancelable(true), so back and outside touches do not dismiss;
        // the close icon and the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Sends a buy order (BUY_SELL "1") for the current commodity with the tab mode as SETTLE_BASIS
     * and the close settings prepared by orderData. CUSTOMER_ID is the trader ID plus the code in
     * tvTradeCd, e.g. trader "12345" and code "00" give "1234500". The progress dialog shown here
     * is hidden in orderInfo.
     */
    private void sureOrder(String price, String num) {
        showNetLoadingProgressDialog(null);
        String s = tvTradeCd.getText().toString().trim();
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/order?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("CUSTOMER_ID", TradeUtils.TradeId() + s)
                .addParams("BUY_SELL", "1")
                .addParams("COMMODITY_ID", "99" + goodsName)
                .addParams("PRICE", price)
                .addParams("QTY", num)
                .addParams("SETTLE_BASIS", "" + type)
                .addParams("CLOSEMODE",closeMode)
                .addParams("TIMEFLAG",timeFlag)
                .addParams("L_PRICE",lPrice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        orderInfo(response);
                    }
                });
    }

    /**
     * On success refreshes funds, sellable quantity and holdings with three separate requests
     * whose replies may arrive in any order. A logout code clears the session and returns to
     * login; any other failure shows the server message.
     */
    private void orderInfo(String response) {
        PlaceOrderBean order = getOrder(response);
        if (order.isSuccess()) {
            hideNetLoadingProgressDialog();
            if (type == 1) {
                showCusToast("下单成功!");
            } else {
                showCusToast("下单成功!");
            }
            //请求可卖量，请求持有仓单
            getUserInfo2();
            getCanSaleNum();
            getBottomData();

        } else {
            hideNetLoadingProgressDialog();
            if (TradeUtils.isLogOut(order.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(order.getMessage());
            }
        }
    }

    /**
     * Parses the order reply into PlaceOrderBean with a new Gson instance, as every parse helper
     * in this class does.
     */
    private PlaceOrderBean getOrder(String response) {
        return new Gson().fromJson(response, PlaceOrderBean.class);
    }

    /**
     * Bottom sheet of account codes, 250dp high. The list starts empty and getUserInfo fills it
     * when its reply comes; tradelv is stored in a field first so tradeInfo can attach the
     * adapter. Choosing a row shows its code in tvTradeCd and reloads the sellable quantity for
     * it.
     */
    private void showCodeList() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.trade_code_list, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(getActivity(), 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tradelv = (ListView) dialog.findViewById(R.id.code_list);
        tradelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // codelist and the list adapter are set together in tradeInfo, so any row that can
                // be tapped has a matching entry.
                tvTradeCd.setText(codelist.get(position).getCd());
                getCanSaleNum();
                dialog.dismiss();
            }
        });
        getUserInfo();

    }

    /**
     * Fetches account details for the code list; getUserInfo2 calls the same endpoint for the
     * funds panel.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/firmInfo?")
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

    /**
     * Shows the code entries of the first account record in the code list; tradelv must already be
     * set by showCodeList.
     */
    private void tradeInfo(String response) {
        TradeUserDetailBean parse = get(response);
        if (parse.isSuccess()) {
            codelist = parse.getData().getResultList().getRec().get(0).getCdrs().getCdrs();
            tradelv.setAdapter(new TradeCodeListAdapter(getActivity(), codelist));

        } else {
            if (TradeUtils.isLogOut(parse.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(parse.getMessage());
            }
        }
    }

    private TradeUserDetailBean get(String response) {
        return new Gson().fromJson(response, TradeUserDetailBean.class);
    }

    //显示商品列表
    private void showGoodsDialog() {
        // Bottom sheet of commodities, 300dp high, filled later by getGoodsData. Choosing a row
        // copies its code, per-lot values, name and limit prices into screen state and reloads
        // market data through getCenterData, so the chain continues from its second link.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(getActivity(), 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        goodslv = (ListView) dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsName = list.get(position).getCo_I();
                te = Double.parseDouble(list.get(position).getTe_T());
                bma = Double.parseDouble(list.get(position).getBma());
                tvGoodsName.setText(list.get(position).getCo_N());
                tvGoodsCode = list.get(position).getCo_I();
                tvLimitDown.setText(list.get(position).getSp_D());
                tvLimitUp.setText(list.get(position).getSp_U());
                dialog.dismiss();
                //获取指定商品中间接口信息
                getCenterData();
            }
        });
        //获取所有商品信息
        getGoodsData();

    }
    //请求底部仓单数据初始化
    private void getBottomData() {
        // Queries holdings across all commodities (empty COMMODITY_ID) for the list under the
        // order panel.
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/holdingQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("MARKET_ID", TradeUtils.MarketId())
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        holdData(response);
                    }
                });
    }

    /**
     * Replaces the holdings rows, then subscribes the websocket to every held commodity plus the
     * current one in a single quotation message. Holding codes lose their first two characters
     * before "JCCE_" is added, e.g. "99ABC" becomes "JCCE_ABC". Nothing is sent when the adapter
     * or the parsed list is null.
     */
    private void holdData(String response) {
        parse1 = null;
        parse1 = holding(response);
        if (parse1.isSuccess()) {

            // list2 is replaced rather than cleared, and the adapter receives the new list object
            // through setDataList.
            list2 = parse1.getData().getResultList().getRec();
            if (adapter != null) {
                adapter.setDataList(list2);
                namecode = new ArrayList<>();
                if (list2!=null){
                    for (int i = 0; i < list2.size(); i++) {
                        String co_i = list2.get(i).getCo_I();
                        String substring = co_i.substring(2,co_i.length());
                        namecode.add("JCCE_"+substring);
                    }
                    // The two branches differ only in whether goodsName is appended to the codes
                    // before they are joined by StringUtil.listToString.
                    if (!TextUtils.isEmpty(goodsName)){
                        namecode.add("JCCE_"+ goodsName);
                        String s = StringUtil.listToString(namecode);
                        JSONObject j = new JSONObject();
                        j.put("type","quotation");
                        j.put("code",s);
                        sendText(j.toString());
                    }else {
                        String s = StringUtil.listToString(namecode);
                        JSONObject j = new JSONObject();
                        j.put("type","quotation");
                        j.put("code",s);
                        sendText(j.toString());
                    }
                }
            }
        } else {
            if (TradeUtils.isLogOut(parse1.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID,"");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    private TradeHoldingBean holding(String response) {
        return new Gson().fromJson(response, TradeHoldingBean.class);
    }
    /**
     * Converts dp to pixels with the display density and truncates, e.g. 250dp at density 3.0 is
     * 750px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    //请求所有商品数据接口
    private void getGoodsData(){
        // Fetches every commodity (empty COMMODITY_ID) for the goods picker.
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);
                    }
                });
    }
    /**
     * Stores the rows in list before setting the adapter, so the picker's click handler reads the
     * same rows; goodslv must already be set by showGoodsDialog.
     */
    private void bindList(String response) {
        TradeGoodsListBean parsed2 = parsed2(response);
        if (parsed2.isSuccess()) {
            list = parsed2.getData().getResultList().getRec();
            goodslv.setAdapter(new TradeGoodsListAdapter(getActivity(), list));
        } else {
            if (TradeUtils.isLogOut(parsed2.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(parsed2.getMessage());
            }
        }
    }

    /**
     * Parses the quotation info list read by getData.
     */
    private TGoodsListBean parsed3(String response) {
        return new Gson().fromJson(response, TGoodsListBean.class);
    }

    /**
     * Parses commodity records, for one commodity or for the full list.
     */
    private TradeGoodsListBean parsed2(String response) {
        return new Gson().fromJson(response, TradeGoodsListBean.class);
    }


    /**
     * Handles each pushed websocket message in two passes. First it maps the message to CodeBean
     * and, when its instrument matches goodsName, shows the pushed ask and bid prices and volumes
     * on the order panel. Then it reads instrumentID, settlementPrice and preSettlementPrice from
     * data with org.json into a holdings row and updates every matching row of the list. UI work
     * is posted with runOnUiThread, and getActivity must not be null when a message arrives.
     */
    @Override
    protected void onCommonResponse(String message) {
        // getData is null for a message without data; the null check inside the Runnable covers
        // that case.
        final CodeBean.DataBean list = codeBean(message).getData();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list!=null){
                    if (list.getInstrumentID().equals(goodsName)){
                        tvBuyOut.setText(list.getAskPrice1());
                        tvBuyIn.setText(list.getBidPrice1());
                        tvBuyOutNum.setText(list.getAskVolume1());
                        tvBuyInNum.setText(list.getBidVolume1());
                    }
                }

            }
        });
        // A message without a "data" object throws JSONException here and only the stack trace is
        // printed; fields missing from data stay unset on rec.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(message);
            final TradeHoldingBean.DataBean.ResultListBean.RecBean rec = new TradeHoldingBean.DataBean.ResultListBean.RecBean();
            org.json.JSONObject data = jsonObject.getJSONObject("data");
            if (data.has("instrumentID")){
                rec.setCo_I(data.getString("instrumentID"));
            }
            if (data.has("settlementPrice")){
                rec.setAvg(data.getString("settlementPrice"));
            }
            if (data.has("preSettlementPrice")){
                rec.setLastPrice(data.getString("preSettlementPrice"));
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutManager.findFirstVisibleItemPosition();
                    layoutManager.findLastVisibleItemPosition();
                    // The pushed instrument ID gets the "99" prefix before lookup; getOptionIndex
                    // returns row indexes as strings, each parsed before nodify updates that row.
                    List<String> index = adapter.getOptionIndex("99"+rec.getCo_I());
                    if (index.size()>0){
                        for (int z = 0; z < index.size(); z++) {
                            int i = Integer.parseInt(index.get(z));
                            adapter.nodify(i, rec);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<? extends AbsBaseWebSocketService> getWebSocketClass() {
        return WebSocketService.class;
    }

    private CodeBean codeBean(String response) {
        return new Gson().fromJson(response, CodeBean.class);
    }

    @Override
    protected void onErrorResponse(WebSocketSendDataErrorEvent event) {

    }

    /**
     * Keys for the close-price field, labelled from datasPrice. The key at position 9 is added
     * only when the field is empty, the key at position 10 is refused when the field is exactly
     * "0", and every other key is appended; the cursor then moves to the end.
     */
    @Override
    public void onPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position==9){
            String trim = tvInputPrice.getText().toString().trim();
            if (trim.equals("-")){
                return;
            }
            if (TextUtils.isEmpty(trim)){
                trim = trim+datasPrice.get(position);
                tvInputPrice.setText(trim);
                tvInputPrice.setSelection(tvInputPrice.getText().length());
            }
        }else if (position==10){
            String trim1 = tvInputPrice.getText().toString().trim();
            if (trim1.equals("0")){
                return;
            }
            trim1 = trim1+datasPrice.get(position);
            tvInputPrice.setText(trim1);
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        }else {
            String trim = tvInputPrice.getText().toString().trim();
            trim = trim+datasPrice.get(position);
            tvInputPrice.setText(trim);
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        }
    }

    /**
     * Drops the last character of the trimmed close price; an empty field is left alone.
     */
    @Override
    public void onPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String trim1 = tvInputPrice.getText().toString().trim();
        if (trim1.length()>0){
            tvInputPrice.setText(trim1.substring(0,trim1.length()-1));
            tvInputPrice.setSelection(tvInputPrice.getText().length());
        }
    }

    /**
     * Same rules as onPriceTwoKeyClick, applied to the order price with labels from datas, which
     * the quick-close keypad helpers also write.
     */
    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position==9){
            String trim = etOrderPrice.getText().toString().trim();
            if (trim.equals("-")){
                return;
            }
            if (TextUtils.isEmpty(trim)){
                trim = trim+datas.get(position);
                etOrderPrice.setText(trim);
                etOrderPrice.setSelection(etOrderPrice.getText().length());
            }
        }else if (position==10){
            String trim1 = etOrderPrice.getText().toString().trim();
            if (trim1.equals("0")){
                return;
            }
            trim1 = trim1+datas.get(position);
            etOrderPrice.setText(trim1);
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        }else {
            String trim = etOrderPrice.getText().toString().trim();
            trim = trim+datas.get(position);
            etOrderPrice.setText(trim);
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        }
    }

    /**
     * Drops the last character of the order price; an empty field is left alone.
     */
    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String trim1 = etOrderPrice.getText().toString().trim();
        if (trim1.length()>0){
            etOrderPrice.setText(trim1.substring(0,trim1.length()-1));
            etOrderPrice.setSelection(etOrderPrice.getText().length());
        }
    }

    /**
     * Appends the pressed label to the quantity with no length or range check.
     */
    @Override
    public void onKeyClickNum(View view, RecyclerView.ViewHolder holder, int position) {
        String trim = etNum.getText().toString().trim();
        trim=trim+datasNum.get(position);
        etNum.setText(trim);
        etNum.setSelection(etNum.getText().length());
    }

    /**
     * Drops the last quantity character; an empty field is left alone.
     */
    @Override
    public void onDeleteClickNum(View view, RecyclerView.ViewHolder holder, int position) {
        String trim = etNum.getText().toString().trim();
        if (trim.length()>0){
            etNum.setText(trim.substring(0,trim.length()-1));
            etNum.setSelection(etNum.getText().length());
        }
    }

    /**
     * Request code 666 matches the code search started from ll_query_code. Any result with data is
     * used, whatever resultCode is: "goodsname" becomes the current commodity and reloads the
     * chain, while "goods" is shown as the name until getiniTData replaces it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && data != null) {
            goodsName = data.getStringExtra("goodsname");
            tvGoodsName.setText(data.getStringExtra("goods"));
            initData(goodsName);
        }
    }
    /**
     * Fetches account details for the funds panel; tradeInfo2 handles the reply. Called at the end
     * of canData and on each refresh.
     */
    private void getUserInfo2() {
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/firmInfo?")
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
                        //获取用户详情
                        tradeInfo2(response);
                    }
                });
    }

    /**
     * Fills the funds panel from the first account record: the first equity value, the money
     * figure colored by sign, usable funds and occupied funds, and in open mode recomputes the
     * openable lot count. The early returns skip updates once the fragment is detached or its
     * views are gone, since replies can arrive after that.
     */
    private void tradeInfo2(String response) {
        TradeUserDetailBean parse = get2(response);
        if (parse.isSuccess()) {
            if (getActivity()==null){
                return;
            }
            if (tvPresent==null){
                return;
            }
            if (tvAllMoney==null){
                return;
            }
            if (tvCanUsed==null){
                return;
            }

            if (tvOccupy==null){
                return;
            }
            // Equity is truncated toward zero, e.g. "1234.9" gives 1234 and "-0.5" gives 0, which
            // the tab tip treats as not openable.
            yingk = (int) Double.parseDouble(parse.getData().getResultList().getRec().get(0).getEqts().get(0).toString());
            tvPresent.setText(parse.getData().getResultList().getRec().get(0).getEqts().get(0).toString());
            double money = parse.getData().getResultList().getRec().get(0).getHpf();
            tvAllMoney.setText(money+"");
            // Colors by sign: negative green, zero dark, positive red.
            if (money<0){
                if (version >= Build.VERSION_CODES.M) {
                    tvAllMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_21));
                } else {
                    tvAllMoney.setTextColor(getResources().getColor(R.color.green_21));
                }
            }else if (money==0) {
                if (version >= Build.VERSION_CODES.M) {
                    tvAllMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_2d));
                } else {
                    tvAllMoney.setTextColor(getContext().getResources().getColor(R.color.black_2d));
                }
            }else {
                if (version >= Build.VERSION_CODES.M) {
                    if (getActivity()==null){
                        return;
                    }
                    getResources();
                    if (tvAllMoney!=null){
                        tvAllMoney.setTextColor(getResources().getColor(R.color.red_ed));
                    }
                } else {
                    tvAllMoney.setTextColor(getResources().getColor(R.color.red_ed));
                }
            }

            // canUsed is usable funds truncated like yingk; the label shows the untruncated value
            // formatted by StringUtil.doubleToString.
            canUsed = (int) Double.parseDouble(parse.getData().getResultList().getRec().get(0).getUf());
            tvCanUsed.setText(StringUtil.doubleToString(Double.parseDouble(parse.getData().getResultList().getRec().get(0).getUf())));
            double rm = Double.parseDouble(parse.getData().getResultList().getRec().get(0).getRm());
            double or_f = Double.parseDouble(parse.getData().getResultList().getRec().get(0).getOr_F());
            double ot_f = Double.parseDouble(parse.getData().getResultList().getRec().get(0).getOt_F());
            // Occupied funds are the sum of three record fields, e.g. 100 + 20 + 5 = 125.
            double occ = rm + or_f + ot_f;
            tvOccupy.setText(StringUtil.doubleToString(occ));
            if (type==1){
                double uf = Double.parseDouble(parse.getData().getResultList().getRec().get(0).getUf());
                // Openable lots are usable funds divided by the per-lot sum and truncated: uf
                // 10000 with bma 900 and te 100 gives 10. When bma or te is not positive the count
                // and tip keep their previous values, and the tip says not openable whenever
                // equity or usable funds are zero or less.
                if (bma>0&&te>0){
                    candingli = (int) (uf / (bma+te));
                    if (yingk<=0||canUsed<=0){
                        tvTips.setText("不可订立");
                    }else {
                        tvTips.setText("可订立 "+candingli);
                    }
                }
            }
        } else {
            // On a failed reply, logout codes included, the four labels show "--" while yingk,
            // canUsed and candingli keep their old values.
            if (getActivity()==null){
                return;
            }
            if (tvPresent==null){
                return;
            }
            if (tvAllMoney==null){
                return;
            }
            if (tvCanUsed==null){
                return;
            }
            if (tvOccupy==null){
                return;
            }
            tvPresent.setText("--");
            tvAllMoney.setText("--");
            tvCanUsed.setText("--");
            tvOccupy.setText("--");
        }
    }

    private TradeUserDetailBean get2(String response) {
        return new Gson().fromJson(response, TradeUserDetailBean.class);
    }

    //一键平仓dialog
    public void quickOrder(final String name, int type,final int num, final String cui){
        // Opens the quick-close dialog for one held position: name is the commodity code without
        // prefix, type picks offer or bid as the counter-price and the order side, num is the most
        // lots that may be closed, and cui is the position's customer ID, whose last two
        // characters pick the account code. It fills the price with the counter-price, the
        // quantity with num and the limit range text, and wires its own three keypads, step
        // buttons and close-mode buttons.
        holdNum = num;
        // One Dialog is reused across calls; setContentView replaces the earlier content, so views
        // and listeners from a previous position are discarded.
        if (dialog==null){
            dialog = new Dialog(getActivity());
        }
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.quick_order_dialog, null);
        dialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvGoodsName = (TextView) dialog.findViewById(R.id.tv_goods_name);
        Button btnReducePrice = (Button) dialog.findViewById(R.id.btn_reduce_price);
        Button btnAddPrice = (Button) dialog.findViewById(R.id.btn_add_price);
        Button btnReduceNum = (Button) dialog.findViewById(R.id.btn_reduce_num);
        Button btnAddNum = (Button) dialog.findViewById(R.id.btn_add_num);
        et_Price = (EditText) dialog.findViewById(R.id.et_price);
        et_Num = (EditText) dialog.findViewById(R.id.et_num);
        TextView tvFudong = (TextView) dialog.findViewById(R.id.tv_up_down);
        TextView tvPingzhang = (TextView) dialog.findViewById(R.id.tv_at_most);
        final TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tvPingzhang.setText("平仓手数(最多"+num+"手)");
        final TextView tvNoS = (TextView) dialog.findViewById(R.id.tv_ns);
        final TextView tvSTime = (TextView) dialog.findViewById(R.id.tv_s_time);
        final TextView tvSPrice = (TextView) dialog.findViewById(R.id.tv_s_price);
        final TextView tvSelectTime = (TextView) dialog.findViewById(R.id.tv_select_time);
        final LinearLayout llInputPrice = (LinearLayout) dialog.findViewById(R.id.ll_input_price);
        etZhiDingPrice = (EditText) dialog.findViewById(R.id.et_zhiding_price);
        Button btnAdd = (Button) dialog.findViewById(R.id.btn_add_zhiding_price);
        Button btnReduce = (Button) dialog.findViewById(R.id.btn_reduce_zhiding_price);
        tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
        tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
        tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
        tvSelectTime.setVisibility(View.GONE);
        llInputPrice.setVisibility(View.GONE);
        // Close modes here mirror the order screen's: "1" hides time and price, "2" shows the time
        // selector, "3" shows the price row; they write only closeHoldMode and timeHoldFlag.
        tvNoS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setText("");
                tvSelectTime.setVisibility(View.GONE);
                llInputPrice.setVisibility(View.GONE);
                closeHoldMode = "1";
                timeHoldFlag = "";
                etZhiDingPrice.setText("");
            }
        });
        tvSTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setVisibility(View.VISIBLE);
                llInputPrice.setVisibility(View.GONE);
                closeHoldMode = "2";
                etZhiDingPrice.setText("");

            }
        });
        tvSPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSPrice.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_red_cor_10_stock));
                tvNoS.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSTime.setBackground(getActivity().getResources().getDrawable(R.drawable.sp_white_cor_10_stock));
                tvSPrice.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvNoS.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSTime.setTextColor(getActivity().getResources().getColor(R.color.black_40));
                tvSelectTime.setText("");
                tvSelectTime.setVisibility(View.GONE);
                llInputPrice.setVisibility(View.VISIBLE);
                closeHoldMode = "3";
                timeHoldFlag = "";

            }
        });
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimeDialogHold(tvSelectTime);
            }
        });
        //屏蔽系统软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_Price.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_Price, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //屏蔽系统软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_Num.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_Num, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //屏蔽系统软键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            etZhiDingPrice.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etZhiDingPrice, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog's keypads are local finals captured by the listeners below, and each starts
        // hidden.
        final HoldKeyboardViewPrice keyboardView = (HoldKeyboardViewPrice) dialog.findViewById(R.id.quick_keyboard_view);
        final HoldKeyboardViewNum keyboardViewNum = (HoldKeyboardViewNum) dialog.findViewById(R.id.quick_keyboard_view_num);
        final HoldKeyboardViewPriceTwo keyboardViewPriceTwo = (HoldKeyboardViewPriceTwo) dialog.findViewById(R.id.quick_keyboard_price_two);
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }
        tvGoodsName.setText("平仓-" + name);
        // Requests market data to put the counter-price into et_Price and set holdPrice and
        // holdPriceNum; until that reply arrives both fields keep their earlier values.
        getHoldDialogPrice(tvGoodsName,name,type,et_Price);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Quantity starts at the full closable amount.
        et_Num.setText(num+"");
        // The close-price step buttons treat an empty field as 0 and move by one whole unit; the
        // text must parse as an int, so a decimal value makes parseInt throw.
        btnAdd.setOnClickListener(new View.OnClickListener() {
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
        btnReduce.setOnClickListener(new View.OnClickListener() {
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
        //输入价格的时候
        et_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPriceBoard(et_Num,etZhiDingPrice,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
            }
        });
        //输入数量的时候
        et_Num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNumBoard(et_Price,etZhiDingPrice,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
            }
        });
        //输入平仓价格的时候
        etZhiDingPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZhiDingPriceBoard(et_Num,et_Price,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
            }
        });
        // Focus and click both open the matching keypad, so a tap on a field that already has
        // focus still shows it, as on the order screen.
        etZhiDingPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b){
                    getZhiDingPriceBoard(et_Num,et_Price,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
                }
            }
        });
        et_Price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    getPriceBoard(et_Num,etZhiDingPrice,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
                }

            }
        });
        et_Num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    getNumBoard(et_Price,etZhiDingPrice,keyboardView,keyboardViewNum,keyboardViewPriceTwo);
                }
            }
        });
        // The price keypad's extra item copies holdPrice when holdPriceNum parses above zero; both
        // come from getInofo.
        keyboardView.setOnItemClickListener(new HoldKeyboardViewPrice.OnItemClickListener() {
            @Override
            public void onItemClick() {
                String offer = holdPrice;
                int i1 = Integer.parseInt(holdPriceNum);
                if (i1 > 0) {
                    et_Price.setText(offer);
                } else {
                    showCusToast("暂无对手价!");
                }
            }
        });
        // Lowers the quantity by one and stops at 0; an empty field stays empty.
        btnReduceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_Num.getText().toString())) {
                    holdGoodNum = 0;
                } else {
                    holdGoodNum = Integer.parseInt(et_Num.getText().toString());
                    if (holdGoodNum != 0) {
                        et_Num.setText((holdGoodNum - 1) + "");
                        et_Num.setSelection(et_Num.getText().length());
                    }
                }
            }
        });
        // Raises the quantity by one but never past num; an empty field becomes "1" when num is at
        // least 1.
        btnAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_Num.getText().toString())) {
                    holdGoodNum = 0;
                    if (holdGoodNum < num) {
                        et_Num.setText((holdGoodNum + 1) + "");
                        et_Num.setSelection(et_Num.getText().length());
                    }
                } else {
                    holdGoodNum = Integer.parseInt(et_Num.getText().toString());
                    if (holdGoodNum < num) {
                        et_Num.setText((holdGoodNum + 1) + "");
                        et_Num.setSelection(et_Num.getText().length());
                    }
                }
            }
        });
        //获取涨跌停价
        getUpDownPrice(tvFudong,name);
        // Counter-price steps use the same whole-unit parse as the close-price step buttons.
        btnReducePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        btnAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Confirm checks the quantity is not "0", then that price and quantity are both non-empty,
        // and passes the dialog along so the reply handler can close it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = et_Price.getText().toString().trim();
                String s = et_Num.getText().toString().trim();
                if (s.equals("0")){
                    showCusToast("请输入平仓手数");
                    return;
                }
                if (TextUtils.isEmpty(trim)) {
                    showCusToast("委托价格不能为空");
                } else {
                    if (TextUtils.isEmpty(s)) {
                        showCusToast("平仓手数不能为空");
                    } else {
                        getSureOrder(trim, s, type,name,dialog,cui);
                    }
                }
            }
        });
    }

    /**
     * Fetches the commodity record again just to show its limit-down and limit-up prices as the
     * allowed price range in the dialog.
     */
    private void getUpDownPrice(final TextView tvFudong,String name){
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID", "99" + name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        upDown(response,tvFudong);
                    }
                });
    }
    //涨跌停
    private void upDown(String response, TextView tvFudong) {
        // Uses the first record; the text states the price must be at least the limit-down and at
        // most the limit-up price.
        TradeGoodsListBean parse2 = parsed2(response);
        if (parse2.isSuccess()) {
            String sp_u = parse2.getData().getResultList().getRec().get(0).getSp_U();
            String sp_d = parse2.getData().getResultList().getRec().get(0).getSp_D();
            tvFudong.setText("≥"+sp_d+"跌停价 且 ≤ "+sp_u+"涨停价");
        } else {
            if (TradeUtils.isLogOut(parse2.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID,"");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            } else {
                showCusToast(parse2.getMessage());
            }
        }
    }
    //输入平仓价格的时候
    private void getZhiDingPriceBoard(EditText et_Num,EditText et_Price,HoldKeyboardViewPrice keyboardView,HoldKeyboardViewNum keyboardViewNum,HoldKeyboardViewPriceTwo keyboardViewPriceTwo){
        // Opens the quick-close keypad for the specified close price and hides the other two,
        // loading its labels into the shared datas list read by onHoldPriceTwoKeyClick.
        et_Num.clearFocus();
        et_Price.clearFocus();
        if (keyboardViewNum.isVisible()) {
            keyboardViewNum.dismiss();
        }
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (!keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.show();
        }
        datas = keyboardViewPriceTwo.getDatas();
        keyboardViewPriceTwo.setOnKeyBoardClickListener(this);
    }
    //输入价格的时候
    private void getPriceBoard(EditText et_Num,EditText etZhiDingPrice,HoldKeyboardViewPrice keyboardView,HoldKeyboardViewNum keyboardViewNum,HoldKeyboardViewPriceTwo keyboardViewPriceTwo){
        // Opens the counter-price keypad; datas then feeds onHoldPriceKeyClick.
        et_Num.clearFocus();
        etZhiDingPrice.clearFocus();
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

    //输入数量的时候
    private void getNumBoard(EditText et_Price,EditText etZhiDingPrice,HoldKeyboardViewPrice keyboardView,HoldKeyboardViewNum keyboardViewNum,HoldKeyboardViewPriceTwo keyboardViewPriceTwo){
        // Opens the quantity keypad; datas then feeds onHoldNumKeyClick.
        et_Price.clearFocus();
        etZhiDingPrice.clearFocus();
        if (keyboardView.isVisible()) {
            keyboardView.dismiss();
        }
        if (keyboardViewPriceTwo.isVisible()) {
            keyboardViewPriceTwo.dismiss();
        }
        if (!keyboardViewNum.isVisible()) {
            keyboardViewNum.show();
        }
        datas = keyboardViewNum.getDatas();
        keyboardViewNum.setOnKeyBoardClickListener(this);
    }
    /**
     * Same key rules as onKeyClick, applied to the dialog's price field et_Price.
     */
    @Override
    public void onHoldPriceKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position==9){
            String trim = et_Price.getText().toString().trim();
            if (trim.equals("-")){
                return;
            }
            if (TextUtils.isEmpty(trim)){
                trim = trim+datas.get(position);
                et_Price.setText(trim);
                et_Price.setSelection(et_Price.getText().length());
            }
        }else if (position==10){
            String trim1 = et_Price.getText().toString().trim();
            if (trim1.equals("0")){
                return;
            }
            trim1 = trim1+datas.get(position);
            et_Price.setText(trim1);
            et_Price.setSelection(et_Price.getText().length());
        }else {
            String trim = et_Price.getText().toString().trim();
            trim = trim+datas.get(position);
            et_Price.setText(trim);
            et_Price.setSelection(et_Price.getText().length());
        }
    }

    /**
     * Drops the last character of the dialog price; an empty field is left alone.
     */
    @Override
    public void onHoldPriceDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String trim1 = et_Price.getText().toString().trim();
        if (trim1.length()>0){
            et_Price.setText(trim1.substring(0,trim1.length()-1));
            et_Price.setSelection(et_Price.getText().length());
        }
    }

    /**
     * Quantity keys for the dialog. The key at position 10 is ignored on an empty field. Other
     * keys are appended unless the current value already exceeds holdNum, e.g. with holdNum 5 a
     * field reading 6 takes no more keys; the check runs on the value before the key is added.
     */
    @Override
    public void onHoldNumKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position==10){
            String trim = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                return;
            } else {
                trim = trim+datas.get(position);
                et_Num.setText(trim);
                et_Num.setSelection(et_Num.getText().length());
            }
        }else {
            if (TextUtils.isEmpty(et_Num.getText().toString().trim())){
                holdGoodNum = 0;
                String trim = et_Num.getText().toString().trim();
                trim = trim+datas.get(position);
                et_Num.setText(trim);
                et_Num.setSelection(et_Num.getText().length());
            }else {
                holdGoodNum = Integer.parseInt(et_Num.getText().toString().trim());
                if (holdGoodNum > holdNum) {
                    return;
                } else {
                    String trim = et_Num.getText().toString().trim();
                    trim = trim + datas.get(position);
                    et_Num.setText(trim);
                    et_Num.setSelection(et_Num.getText().length());
                }
            }

        }
    }

    /**
     * Drops the last character of the dialog quantity; an empty field is left alone.
     */
    @Override
    public void onHoldNumDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String trim1 = et_Num.getText().toString().trim();
        if (trim1.length()>0){
            et_Num.setText(trim1.substring(0,trim1.length()-1));
            et_Num.setSelection(et_Num.getText().length());
        }
    }
    //获取价格
    private void getHoldDialogPrice(final TextView tvName, String names, final int type, final EditText et_Price){
        // Fetches market data for the dialog's commodity; getInofo sets the counter-price from it.
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/commodityDataQuery?")
                .addParams("token",TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("COMMODITY_ID","99"+names)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //获取指定商品代码行情
                        getInofo(response,tvName,type,et_Price);
                    }
                });
    }

    /**
     * On success resets holdPrice and holdPriceNum to "0", then takes the offer price and volume
     * for type 1 or the bid price and volume otherwise, and writes the price into the dialog. A
     * failed reply leaves both fields untouched.
     */
    private void getInofo(String response, TextView tvName,final int type, EditText et_Price) {
        CommodityDataQueryBean centerData = getCenterData(response);
        if (centerData.isSuccess()) {
            holdPrice="0";
            holdPriceNum="0";
            if (type == 1) {
                holdPrice = centerData.getData().getResultList().getRec().get(0).getOffer();
                holdPriceNum = centerData.getData().getResultList().getRec().get(0).getOf_D();
                et_Price.setText(holdPrice);
            } else {
                holdPrice = centerData.getData().getResultList().getRec().get(0).getBid();
                holdPriceNum = centerData.getData().getResultList().getRec().get(0).getBi_D();
                et_Price.setText(holdPrice);
            }
        }else {
            if (TradeUtils.isLogOut(centerData.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }
        }
    }

    //一键平仓下单
    private void getSureOrder(String price, String num,final int type,final String name, final Dialog dialog, String cui) {
        // Sends the close order: type 1 sends BUY_SELL "2", any other value "1", and SETTLE_BASIS
        // is always "2". CUSTOMER_ID is the trader ID plus the last two characters of cui, e.g.
        // cui "1234501" gives "01". The close-mode checks mirror orderData's with the dialog's own
        // mode, flag and price, and a failed check returns before any request.
        String buySell;
        if (type==1){
            buySell="2";
        }else {
            buySell="1";
        }
        String s = cui.substring(cui.length() - 2);
        lHoldPrice = etZhiDingPrice.getText().toString().trim();

        if (closeHoldMode.equals("3")){
            if (TextUtils.isEmpty(lHoldPrice)){
                showCusToast("请指定平仓价格");
                return;
            }
        }
        if (closeHoldMode.equals("2")){
            if (TextUtils.isEmpty(timeHoldFlag)){
                showCusToast("请指定时间");
                return;
            }
        }
        if (closeHoldMode.equals("1")){
            timeHoldFlag ="";
            lHoldPrice="";
        }
        OkHttpUtils.get()
                .url("http://trade.exchange.example:8081/trade/trade/order?")
                .addParams("token",TradeUtils.Token())
                .addParams("TRADER_ID", TradeUtils.TradeId())
                .addParams("SESSION_ID", TradeUtils.SessionId())
                .addParams("CUSTOMER_ID", TradeUtils.TradeId()+s)
                .addParams("BUY_SELL", buySell)
                .addParams("COMMODITY_ID", "99"+name)
                .addParams("PRICE", price)
                .addParams("QTY", num)
                .addParams("SETTLE_BASIS", "2")
                .addParams("CLOSEMODE",closeHoldMode)
                .addParams("TIMEFLAG",timeHoldFlag)
                .addParams("L_PRICE",lHoldPrice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        holdOrderClosed(response,dialog);
                    }
                });
    }

    /**
     * On success shows a toast, reloads the holdings list and closes the dialog; on failure the
     * dialog also closes, after the logout handling or the server message.
     */
    private void holdOrderClosed(String response,Dialog dialog) {
        PlaceOrderBean order = getOrder(response);
        if (order.isSuccess()) {
            showCusToast("下单成功!");
            getBottomData();
            dialog.dismiss();
        } else {
            if (TradeUtils.isLogOut(order.getCode())) {
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                TradeUtils.Login(getActivity());
                getActivity().finish();
                dialog.dismiss();
            } else {
                showCusToast(order.getMessage());
                dialog.dismiss();
            }
        }
    }
    //解析中间接口数据
    private CommodityDataQueryBean getCenterData(String response){
        // Parses market data replies for centerInfo and getInofo.
        return new Gson().fromJson(response, CommodityDataQueryBean.class);
    }

    /**
     * Every visibility change reported by the base class, in either direction, reloads the
     * commodity chain, the funds panel and the holdings.
     */
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        initData(goodsName);
        getUserInfo2();
        getBottomData();
    }


    /**
     * Events with option 1 trigger the same reload as onFragmentVisible; other options are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(BuySaleListEvent event) {
        if (event.option==1){
            initData(goodsName);
            getUserInfo2();
            getBottomData();
        }
    }

    /**
     * Pairs with the registration in onCreateView so the bus stops delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same key rules as onKeyClick, applied to the dialog's specified close price etZhiDingPrice
     * with labels from getZhiDingPriceBoard.
     */
    @Override
    public void onHoldPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position==9){
            String trim = etZhiDingPrice.getText().toString().trim();
            if (trim.equals("-")){
                return;
            }
            if (TextUtils.isEmpty(trim)){
                trim = trim+datas.get(position);
                etZhiDingPrice.setText(trim);
                etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
            }
        }else if (position==10){
            String trim1 = etZhiDingPrice.getText().toString().trim();
            if (trim1.equals("0")){
                return;
            }
            trim1 = trim1+datas.get(position);
            etZhiDingPrice.setText(trim1);
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        }else {
            String trim = etZhiDingPrice.getText().toString().trim();
            trim = trim+datas.get(position);
            etZhiDingPrice.setText(trim);
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        }
    }

    /**
     * Drops the last character of the dialog's close price; an empty field is left alone.
     */
    @Override
    public void onHoldPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String trim1 = etZhiDingPrice.getText().toString().trim();
        if (trim1.length()>0){
            etZhiDingPrice.setText(trim1.substring(0,trim1.length()-1));
            etZhiDingPrice.setSelection(etZhiDingPrice.getText().length());
        }
    }
}
