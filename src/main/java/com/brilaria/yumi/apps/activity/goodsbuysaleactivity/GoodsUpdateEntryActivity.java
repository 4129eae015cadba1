/*
 * Lets the user edit an existing corn buy or sell listing. initView fills the form from the
 * launching Intent's extras. Background requests then load the saved bank account, the mailing
 * address, the list of delivery-combination modes and the quality indicators shown in the summary.
 * The type of the chosen mode decides whether the warehouse-specific rows and the editable
 * warehouse list in goodslist are shown and sent. Text watchers keep comparison prefixes such as
 * ≤, ≥ and ± on the indicator fields, and bottom-sheet dialogs write preset values into them. The
 * preview button posts the form for a contract template shown in a WebView; submit runs
 * showMessageDialog, then showBankAddress, then submitMessage, and checkData ends the screen.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brilaria.yumi.apps.adapter.AddressUpdateAddAdapter;
import com.brilaria.yumi.apps.adapter.GoodsCodeListAdapter;
import com.brilaria.yumi.apps.adapter.MethodListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddressBean;
import com.brilaria.yumi.apps.bean.AddressListBean;
import com.brilaria.yumi.apps.bean.BankBean;
import com.brilaria.yumi.apps.bean.BankListBean;
import com.brilaria.yumi.apps.bean.CodeListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.CornStandardBean;
import com.brilaria.yumi.apps.bean.DeliveryMethodBean;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.MethodBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 修改提交商品
 */

public class GoodsUpdateEntryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter for the editable warehouse rows in goodsRecycle. It receives this activity as its
     * third argument. AddAddress replaces it with a fresh instance each time a row is added, so
     * this field always points at the adapter currently attached.
     */
    private AddressUpdateAddAdapter adapter;
    /**
     * Id of the mailing address. It starts as the Intent's addressId extra and getAddress uses it.
     * showBankAddress and onActivityResult overwrite it, and submitMessage sends it as
     * createUserMailId.
     */
    private String addressId;
    /**
     * Id of the bank account. It starts as the Intent's bankId extra and getBankData uses it.
     * showBankAddress and onActivityResult overwrite it, and submitMessage sends it as
     * createUserBankId.
     */
    private String bankId;
    /**
     * Delivery-combination modes parsed by getMethodList. Each value is a ';'-separated string
     * that is split into tradeType, jhfs and strZJ. The list stays null until that request
     * succeeds, and showMethodDialog indexes it by list position.
     */
    ArrayList<MethodBean> beans;
    /**
     * Shared by both date rows. initDatePickers replaces it on every click, which binds the picker
     * to whichever TextView should receive the chosen date.
     */
    private CustomDatePicker datePickerStart;
    private String goodsName;
    private String goodsNoName;
    private RecyclerView goodsRecycle;
    private LinearLayoutManager goodslinearLayoutManager;
    private ListView goodslv;
    /**
     * Id of the listing being edited, taken from the Intent. It is sent as the id parameter of the
     * edit request and is never changed here.
     */
    private String id;
    /**
     * Holds '0' or '1'. initView maps any extra other than '0' to '1', and the two check boxes
     * keep it in step with which box is checked.
     */
    private String isBargain;
    private ListView methodlv;
    /**
     * The Intent's 'type' extra. A value of '0' titles the form as buy information and anything
     * else as sell information. It is also the type value sent on final submit, unlike the
     * preview, which derives its own code from field type.
     */
    private String types;
    /**
     * Overlay inflated once by the keyboard helpers and added to rl_root. It stays null until a
     * keyboard gap above a helper's threshold is first measured, which is why every hide path
     * checks it for null.
     */
    private View view;
    private WebView webView;
    private EditText etOTMS;
    private LinearLayout llOTMS;
    private TextView tvJHFSTitle;
    private TextView tvTime;
    private LinearLayout llOtherAddress;
    private LinearLayout llAddress;
    private TextView tvInvoice;
    private LinearLayout llInvoice;
    private LinearLayout llCKNL;
    private EditText etCKNL;
    private LinearLayout llHKBZ;
    private EditText etHKBZ;
    private LinearLayout llCkTime;
    private EditText etCkTime;
    private LinearLayout llYear;
    private EditText etYear;
    private EditText etYDL;
    private RelativeLayout rlBottom;
    private RelativeLayout rl_root;
    private TextView tvXYDY;
    private TextView tvXY;
    private TextView tvDYDY;
    private TextView tvDY;
    private TextView tvZF;
    private TextView tvBFB;
    private TextView tvLookModld;
    private EditText etBWSL;
    private EditText etZZ;
    private EditText etTK;
    private LinearLayout llBWSL;
    private LinearLayout llZZ;
    //热损伤粒
    private EditText etRssl;
    private LinearLayout llrssl;
    //质检文件---
    private TextView tvName;
    private TextView tvZJ;
    private LinearLayout llZJ;
    private LinearLayout llCKName;
    private EditText etCkName;
    //支付方式
    private TextView tvTitle;
    private CheckBox cbYes;
    private CheckBox cbNo;
    private LinearLayout llConGoods;
    private TextView tvConGoods;
    //玉米信息
    private LinearLayout llRz;
    private LinearLayout llSf;
    private LinearLayout llMBL;
    private LinearLayout llStartJHSJ;
    private LinearLayout llEndJHSJ;
    private LinearLayout llJHFS;
    private LinearLayout llPrice;
    private LinearLayout llContent;
    private EditText tvRz;
    private EditText tvSf;
    private EditText tvMBL;
    private TextView tvStartJHSJ;
    private TextView tvEndJHSJ;
    private TextView tvJHFS;
    private EditText tvJHDD;
    private EditText tvNum;
    private TextView etPrice;
    private EditText etContent;
    private TextView tvSubmit;
    private LinearLayout llBack;
    private LinearLayout llNoGoods;
    private TextView tvNoGoods;
    /**
     * Formats the epoch-millisecond delivery times from the Intent as day strings. The yyyy-MM-dd
     * form also lets onClick compare start and end dates as plain strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The Intent's 'tradeType' extra, kept exactly as given. The preview compares it with '买' to
     * send '0' and sends '1' for anything else.
     */
    private String type;
    /**
     * The names are crossed with the extras. code holds the extra named 'nocode' and is shown in
     * tvConGoods; nocode holds the extra named 'code' and is shown in tvNoGoods. showGoodsDialog
     * replaces them with selected ids, and submitMessage sends nocode as 'code' and code as
     * 'jcceCode'.
     */
    private String code = "", nocode = "";
    /**
     * Indicator rows returned by getStandardMsg and listed in the summary dialog. MyAdapter treats
     * null as an empty list, so the summary still opens if that request failed.
     */
    private List<CornStandardBean.DataBean.ContentBean> beanList = null;
    /**
     * Third part of the selected mode value. It is sent as qualityTestState in both the preview
     * and the edit request.
     */
    private String strZJ = "";
    /**
     * Starts as the 'tradeType' extra. It is then replaced by the first part of the mode value
     * that getMethodList matches or the user picks in showMethodDialog.
     */
    private String tradeType = "";
    /**
     * Second part of the mode value, sent as deliveryMode. It stays empty until a mode is matched
     * or chosen; while empty, the date rows use the delivery titles rather than the outbound ones.
     */
    private String jhfs = "";
    /**
     * Holds at most one entry, built from the bank detail response. It is null until that response
     * arrives, and showBankAddress only pre-fills the bank card when the list is non-empty.
     */
    List<BankListBean.DataBean.ContentBean> bankList = null;
    /**
     * Holds at most one entry, built from the address detail response. It is null until that
     * response arrives, and showBankAddress only pre-fills the address card when the list is
     * non-empty.
     */
    List<AddressListBean.DataBean.ContentBean> addressList = null;
    /**
     * Invoice choice, '1' or '0'. It is null when the Intent had no firstGoodPayment. '1' sends a
     * 0.9/0.1 first/last payment split and '0' sends 1/0. Both warehouse-mode paths in onClick
     * reject an empty value before postAndGetData, showMessageDialog or submitMessage reads it.
     */
    private String isOpenInvoice = null;
    /**
     * Warehouse rows, each with a name and an address, for the warehouse-type mode. initView seeds
     * it with one blank row, and initView and delAddress replace it with new list objects. For
     * that reason the adapter is always refreshed with the current object rather than relying on
     * shared references.
     */
    private List<GoodsAddBean> goodslist = null;
    /**
     * Key built from the Intent's trade type, delivery mode and quality-test state joined by ';'.
     * getMethodList uses it once to find and preselect the listing's saved mode.
     */
    private String jhzhmo = null;
    /**
     * Type of the selected mode; '0' turns on the warehouse rows and fields. It is null until a
     * mode is matched or chosen, and it is set only alongside tvJHFS's text, so the empty-mode
     * check in onClick always runs before it is read.
     */
    private String jhfsType = null;
    /**
     * Intent value with every '%' removed so the field holds only the number. postAndGetData and
     * showMessageDialog add the percent sign back when sending or displaying.
     */
    private String ydl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-resize makes the window shrink when the soft keyboard opens. As a result, the
        // visible display frame measured by the layout listeners in initView reflects the
        // keyboard's height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_goods_entry);
        updateStatusBarColor(this.getResources().getColor(R.color.black_2b));
        // initView looks up views and starts the network loads, so it must follow setContentView,
        // which creates those views.
        initView();
    }

    /**
     * Binds every view, copies the Intent extras into fields and inputs, attaches the text
     * watchers and keyboard listeners, and finally starts the bank, address and mode requests. The
     * extras variety, type, isBargain, deliveryTimeStart and deliveryTimeEnd must be present,
     * because they are dereferenced or parsed without a null check.
     */
    private void initView() {
        llNoGoods = (LinearLayout) findViewById(R.id.ll_connect_no_goods);
        tvNoGoods = (TextView) findViewById(R.id.tv_no_goods);
        etOTMS = (EditText) findViewById(R.id.et_otms);
        llOTMS = (LinearLayout) findViewById(R.id.ll_otms);
        tvJHFSTitle = (TextView) findViewById(R.id.tv_jhfs_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llOtherAddress = (LinearLayout) findViewById(R.id.ll_other_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        tvInvoice = (TextView) findViewById(R.id.tv_invoice);
        llInvoice = (LinearLayout) findViewById(R.id.ll_invoice);
        llInvoice.setOnClickListener(this);
        llCKNL = (LinearLayout) findViewById(R.id.ll_cknl);
        etCKNL = (EditText) findViewById(R.id.et_cknl);
        llHKBZ = (LinearLayout) findViewById(R.id.ll_hkbz);
        etHKBZ = (EditText) findViewById(R.id.et_hkbz);
        llCkTime = (LinearLayout) findViewById(R.id.ll_ck_time);
        etCkTime = (EditText) findViewById(R.id.et_ck_time);
        llYear = (LinearLayout) findViewById(R.id.ll_year);
        etYear = (EditText) findViewById(R.id.et_year);
        etYDL = (EditText) findViewById(R.id.et_ydl);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_root = (RelativeLayout) findViewById(R.id.bottom_board);
        tvXYDY = (TextView) findViewById(R.id.tv_xydy);
        tvXY = (TextView) findViewById(R.id.tv_xy);
        tvDYDY = (TextView) findViewById(R.id.tv_dydy);
        tvDY = (TextView) findViewById(R.id.tv_dy);
        tvZF = (TextView) findViewById(R.id.tv_zf);
        tvBFB = (TextView) findViewById(R.id.tv_bfb);
        tvLookModld = (TextView) findViewById(R.id.tv_look_mould);
        etBWSL = (EditText) findViewById(R.id.et_bwsl);
        etZZ = (EditText) findViewById(R.id.et_zz);
        etTK = (EditText) findViewById(R.id.et_tk);
        llBWSL = (LinearLayout) findViewById(R.id.ll_bwsl);
        llZZ = (LinearLayout) findViewById(R.id.ll_zz);
        etRssl = (EditText) findViewById(R.id.et_rssl);
        llrssl = (LinearLayout) findViewById(R.id.ll_hsl);
        llrssl.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvZJ = (TextView) findViewById(R.id.tv_zj);
        llZJ = (LinearLayout) findViewById(R.id.ll_zj);
        llCKName = (LinearLayout) findViewById(R.id.ll_ck_name);
        etCkName = (EditText) findViewById(R.id.et_ck_name);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        cbYes = (CheckBox) findViewById(R.id.cb_yes);
        cbNo = (CheckBox) findViewById(R.id.cb_no);
        llConGoods = (LinearLayout) findViewById(R.id.ll_connect_goods);
        tvConGoods = (TextView) findViewById(R.id.tv_connect_goods);
        //玉米信息
        llRz = (LinearLayout) findViewById(R.id.ll_rz);
        llSf = (LinearLayout) findViewById(R.id.ll_sf);
        llMBL = (LinearLayout) findViewById(R.id.ll_mbl);
        llStartJHSJ = (LinearLayout) findViewById(R.id.ll_start_jhsj);
        llEndJHSJ = (LinearLayout) findViewById(R.id.ll_end_jhsj);
        llJHFS = (LinearLayout) findViewById(R.id.ll_jhfs);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvRz = (EditText) findViewById(R.id.tv_rz);
        tvSf = (EditText) findViewById(R.id.tv_sf);
        tvMBL = (EditText) findViewById(R.id.tv_mbl);
        tvStartJHSJ = (TextView) findViewById(R.id.tv_start_jhsj);
        tvEndJHSJ = (TextView) findViewById(R.id.tv_end_jhsj);
        tvJHFS = (TextView) findViewById(R.id.tv_jhfs);
        tvJHDD = (EditText) findViewById(R.id.et_jhdd);
        tvNum = (EditText) findViewById(R.id.et_num);
        etPrice = (TextView) findViewById(R.id.et_price);
        etContent = (EditText) findViewById(R.id.et_content);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        // Every clickable row and button registered here routes to this activity's onClick, which
        // dispatches on the view id.
        llOTMS.setOnClickListener(this);
        llNoGoods.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llRz.setOnClickListener(this);
        llSf.setOnClickListener(this);
        llMBL.setOnClickListener(this);
        llStartJHSJ.setOnClickListener(this);
        llEndJHSJ.setOnClickListener(this);
        llJHFS.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llConGoods.setOnClickListener(this);
        cbYes.setOnClickListener(this);
        cbNo.setOnClickListener(this);
        llZJ.setOnClickListener(this);
        tvXYDY.setOnClickListener(this);
        tvXY.setOnClickListener(this);
        tvDYDY.setOnClickListener(this);
        tvDY.setOnClickListener(this);
        tvZF.setOnClickListener(this);
        tvBFB.setOnClickListener(this);
        llBWSL.setOnClickListener(this);
        llZZ.setOnClickListener(this);
        tvLookModld.setOnClickListener(this);
        // type and tradeType both come from the 'tradeType' extra. type stays as given for the
        // preview's buy/sell code, while tradeType is later overwritten by the matched mode's
        // first part.
        type = getIntent().getStringExtra("tradeType");
        id = getIntent().getStringExtra("id");
        String unit = getIntent().getStringExtra("unit");
        String moisture = getIntent().getStringExtra("moisture");
        String moldKernel = getIntent().getStringExtra("moldyKernel");
        String startTime = getIntent().getStringExtra("deliveryTimeStart");
        String endTime = getIntent().getStringExtra("deliveryTimeEnd");
        // This local jhfs shadows the field of the same name. The field therefore stays empty here
        // and only receives the delivery mode once getMethodList finds a value equal to jhzhmo.
        String jhfs = getIntent().getStringExtra("deliveryMode");
        String jhdd = getIntent().getStringExtra("deliverySite");
        String num = getIntent().getStringExtra("num");
        tradeType = getIntent().getStringExtra("tradeType");
        String price = getIntent().getStringExtra("deliveryPrice");
        isBargain = getIntent().getStringExtra("isBargain");
        // The extras are deliberately crossed here: field code reads 'nocode' and field nocode
        // reads 'code'. Each value is then shown in the matching goods row further down.
        code = getIntent().getStringExtra("nocode");
        String content = getIntent().getStringExtra("note");
        types = getIntent().getStringExtra("type");
        String ckname = getIntent().getStringExtra("warehouse");
        String zj = getIntent().getStringExtra("qualityTestState");
        String sun = getIntent().getStringExtra("dryingGrainInjury");
        String bwsl = getIntent().getStringExtra("unsound");
        String impurity = getIntent().getStringExtra("impurity");
        String addendum = getIntent().getStringExtra("addendum");
        bankId = getIntent().getStringExtra("bankId");
        addressId = getIntent().getStringExtra("addressId");
        ydl = getIntent().getStringExtra("ydl");
        String year = getIntent().getStringExtra("variety");
        String out_warehouse_time_note = getIntent().getStringExtra("out_warehouse_time_note");
        String payment_note = getIntent().getStringExtra("payment_note");
        String outBoundAbility = getIntent().getStringExtra("outBoundAbility");
        String list = getIntent().getStringExtra("list");
        String firstGoodPayment = getIntent().getStringExtra("firstGoodPayment");
        String vomitoxin = getIntent().getStringExtra("vomitoxin");
        nocode = getIntent().getStringExtra("code");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_e));
        SpannableStringBuilder spannable = new SpannableStringBuilder("交货组合模式(报价方式+交货方式+质检方式)*");
        // Colors only the trailing asterisk red. The title has 23 characters: six for the mode
        // label, then the bracketed three-part description ending with ')' at index 21, and '*' at
        // index 22. The span [22, 23) therefore covers just that asterisk.
        spannable.setSpan(foregroundColorSpan, 22, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvJHFSTitle.setText(spannable);
        etYear.setText(year);
        // The cursor is placed after the year before the field may be cleared; clearing then
        // leaves an empty field with nothing to select.
        etYear.setSelection(year.length());
        // A stored variety of exactly '黄玉米' is shown as an empty field. On preview or submit an
        // empty field maps back to '黄玉米', and text without '玉米' such as 'X' becomes 'X年黄玉米'.
        // Together these rules let the stored value survive an unchanged round trip.
        if (year.equals("黄玉米")) {
            etYear.setText("");
        }
        // Only the exact string '0' selects the buy title; any other value selects the sell title.
        if (types.equals("0")) {
            tvTitle.setText("买单信息");
        } else {
            tvTitle.setText("卖单信息");
        }
        // Both delivery times arrive as epoch milliseconds in string form. parseLong throws
        // NumberFormatException on anything else, and the resulting dates are shown in sdf's
        // yyyy-MM-dd form.
        long lgSTime = Long.parseLong(startTime);
        long lgETime = Long.parseLong(endTime);
        tvRz.setText(unit);
        tvSf.setText(moisture);
        tvMBL.setText(moldKernel);
        etRssl.setText(sun);
        etBWSL.setText(bwsl);
        etZZ.setText(impurity);
        etOTMS.setText(vomitoxin);
        // The '%' is stripped so the field holds the number alone. ydlEdit is attached later, so a
        // stored '±5%' is shown as '±5' without being prefixed a second time.
        if (!TextUtils.isEmpty(ydl)) {
            ydl = ydl.replaceAll("%", "");
            etYDL.setText(ydl);
        }
        etTK.setText(addendum);
        tvStartJHSJ.setText(sdf.format(new Date(lgSTime)));
        tvEndJHSJ.setText(sdf.format(new Date(lgETime)));
        tvJHDD.setText(jhdd);
        tvNum.setText(num);
        goodslinearLayoutManager = new LinearLayoutManager(this);
        goodsRecycle = (RecyclerView) findViewById(R.id.recy_address);
        goodsRecycle.setLayoutManager(goodslinearLayoutManager);
        // The adapter starts empty and is filled through updateRes. The first fill is a single
        // blank row, so there is always one row to type into.
        adapter = new AddressUpdateAddAdapter(this, new ArrayList<GoodsAddBean>(), this);
        goodsRecycle.setAdapter(adapter);
        if (goodslist == null) {
            goodslist = new ArrayList<>();
        }
        GoodsAddBean goodsAddBean = new GoodsAddBean();
        goodsAddBean.setPointName("");
        goodsAddBean.setPointAddress("");
        goodslist.add(goodsAddBean);
        adapter.updateRes(goodslist);
        // An existing listing's invoice choice is recovered from its first payment share. A value
        // containing '0.9' means invoice yes, matching the 0.9/0.1 split sent on submit; anything
        // else means no. When the extra is absent, isOpenInvoice stays null and must be chosen.
        if (firstGoodPayment != null) {
            if (firstGoodPayment.contains("0.9")) {
                isOpenInvoice = "1";
                tvInvoice.setText("是");
            } else {
                isOpenInvoice = "0";
                tvInvoice.setText("否");
            }
        }
        // A non-empty saved warehouse list replaces the blank starter row entirely. When
        // JsonTolist yields null or an empty list, the single blank row stays.
        List<GoodsAddBean> lt = StringUtil.JsonTolist(list, GoodsAddBean.class);
        if (lt != null && lt.size() > 0) {
            goodslist = null;
            goodslist = lt;
            adapter.updateRes(goodslist);
        }
        tvConGoods.setText(code);
        tvNoGoods.setText(nocode);
        // Example: trade type '1', delivery mode '0' and test state '2' give '1;0;2'. That string
        // must equal a mode's value exactly for getMethodList to preselect it.
        jhzhmo = tradeType + ";" + jhfs + ";" + zj;
        etPrice.setText(price);
        // Only '0' counts as no bargaining; every other extra value is normalized to '1', with the
        // check boxes set to match.
        if (isBargain.equals("0")) {
            isBargain = "0";
            cbYes.setChecked(false);
            cbNo.setChecked(true);
        } else {
            isBargain = "1";
            cbYes.setChecked(true);
            cbNo.setChecked(false);
        }
        etContent.setText(content);
        // Loads the indicator list used later by the summary dialog. Its response only sets
        // beanList and touches no views.
        getStandardMsg();
        // The watchers are attached after the initial setText calls, so Intent values are shown
        // exactly as stored. Only later edits, including dialog presets, pass through the prefix
        // rules.
        tvRz.addTextChangedListener(rzEdit);
        tvSf.addTextChangedListener(sfEdit);
        tvMBL.addTextChangedListener(mblEdit);
        etRssl.addTextChangedListener(rsslEdit);
        etBWSL.addTextChangedListener(bwslEdit);
        etZZ.addTextChangedListener(zzEdit);
        etYDL.addTextChangedListener(ydlEdit);
        etOTMS.addTextChangedListener(otmsEdit);
        // On each layout pass while etContent has focus, the gap between the root view's height
        // and the visible frame's bottom is taken as the keyboard height. Example: a root height
        // of 2340 and a visible bottom of 1500 give 840, which clears the 400 threshold and shows
        // the overlay.
        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int h = screenHeight - r.bottom;
                boolean hasFocus = etContent.hasFocus();
                if (hasFocus) {
                    showAViewOverKeyBoard(h);
                }
            }
        });
        // Same measurement for etTK, but routed to the helper that uses the lower 200 threshold.
        etTK.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int h = screenHeight - r.bottom;
                boolean hasFocus = etTK.hasFocus();
                if (hasFocus) {
                    showAViewOverKeyBoardTwo(h);
                }
            }
        });
        // When the quantity field has focus during a layout pass, the overlay is hidden, because
        // only etContent and etTK ever show it.
        tvNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int h = r.bottom;
                boolean hasFocus = tvNum.hasFocus();
                if (hasFocus) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Same rule for the delivery-place field: while it has focus, any visible overlay is
        // hidden.
        tvJHDD.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int h = r.bottom;
                boolean hasFocus = tvJHDD.hasFocus();
                if (hasFocus) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Gaining focus repeats the measurement at once, without waiting for the next layout pass.
        // Losing focus hides the overlay.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    int h = screenHeight - r.bottom;
                    boolean hasFocuss = etContent.hasFocus();
                    if (hasFocuss) {
                        showAViewOverKeyBoard(h);
                    }
                } else {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Focus handling for etTK mirrors etContent's, using the 200-threshold helper.
        etTK.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    int h = screenHeight - r.bottom;
                    boolean hasFocuss = etTK.hasFocus();
                    if (hasFocuss) {
                        showAViewOverKeyBoardTwo(h);
                    }
                } else {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The three requests run in parallel and fill bankList, addressList and beans. Nothing
        // here waits for them, so a dialog opened early can find those fields still null.
        getBankData();
        getAddress();
        getDeliveryMethod();
    }

    /**
     * Fetches the delivery-combination modes with the stored trade token. A failure only shows a
     * toast, leaving beans null and tvJHFS empty, so validation later asks the user to choose a
     * mode.
     */
    private void getDeliveryMethod() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://api.spot-trade.example:8085/spot/group?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        getMethodList(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("交货组合模式加载失败,请检查网络");
                    }
                });
    }

    /**
     * The response's content field is itself a JSON string holding an array, so it is parsed a
     * second time and each element is mapped to a MethodBean. The mode whose value equals jhzhmo
     * is then applied: its name is shown, its value is split, and its type picks the layout. Type
     * '0' shows the warehouse rows, retitles the time row as outbound time and refills those
     * inputs from the Intent. Other types show the address row instead.
     */
    private void getMethodList(String s) {
        DeliveryMethodBean deliveryMethodBean = deliveryMethodBean(s);
        if (deliveryMethodBean.isSuccess()) {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonArray array = parser.parse(deliveryMethodBean.getData().getContent()).getAsJsonArray();  //创建JsonArray数组，将从服务器端获取的数据解析到数组中
            beans = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement jsonElement : array) {
                MethodBean methodBean = gson.fromJson(jsonElement, MethodBean.class);
                beans.add(methodBean);
            }
            // If no value equals jhzhmo, nothing is preselected, and jhfsType stays null until the
            // user picks a mode.
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getValue().equals(jhzhmo)) {
                    tvJHFS.setText(beans.get(i).getName());
                    // The value must hold three ';'-separated parts; with fewer, value[1] or
                    // value[2] is out of range.
                    String[] value = beans.get(i).getValue().split(";");
                    tradeType = value[0];
                    jhfs = value[1];
                    strZJ = value[2];
                    if (beans.get(i).getType().equals("0")) {
                        jhfsType = beans.get(i).getType();
                        llConGoods.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                        llHKBZ.setVisibility(View.VISIBLE);
                        llCkTime.setVisibility(View.VISIBLE);
                        llCKNL.setVisibility(View.VISIBLE);
                        llOtherAddress.setVisibility(View.VISIBLE);
                        tvTime.setText("出库时间");
                        // The outbound notes are filled in only here, because their rows exist
                        // only for type-'0' modes.
                        String out_warehouse_time_note = getIntent().getStringExtra("out_warehouse_time_note");
                        String payment_note = getIntent().getStringExtra("payment_note");
                        String outBoundAbility = getIntent().getStringExtra("outBoundAbility");
                        etCkTime.setText(out_warehouse_time_note);
                        etHKBZ.setText(payment_note);
                        etCKNL.setText(outBoundAbility);
                    } else {
                        jhfsType = beans.get(i).getType();
                        llAddress.setVisibility(View.VISIBLE);
                        llHKBZ.setVisibility(View.GONE);
                        llCkTime.setVisibility(View.GONE);
                        llCKNL.setVisibility(View.GONE);
                        llOtherAddress.setVisibility(View.GONE);
                        tvTime.setText("交货时间");
                    }
                }
            }
        }
    }


    /**
     * Overlay helper for etTK, using a 200-pixel threshold. Above the threshold, the first call
     * inflates the overlay, pins it to rl_root's bottom with a bottom margin equal to the keyboard
     * height, and shows it. Later calls only toggle visibility, so the margin keeps its first
     * value. At or below the threshold, the overlay is hidden if it exists.
     */
    private void showAViewOverKeyBoardTwo(int height) {
        if (height > 200) {
            if (view == null) {
                view = View.inflate(this, R.layout.activity_goods_entry, null);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams1.bottomMargin = height;
                rl_root.addView(view, layoutParams1);
                rl_root.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                if (height > 200) {
                    rl_root.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    rl_root.setVisibility(View.GONE);
                }
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
                rl_root.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same as showAViewOverKeyBoardTwo but with a 400-pixel threshold, and used for etContent.
     * Example: a 300-pixel gap hides the overlay here but would show it in the other helper.
     */
    private void showAViewOverKeyBoard(int height) {
        if (height > 400) {
            if (view == null) {
                view = View.inflate(this, R.layout.activity_goods_entry, null);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams1.bottomMargin = height;
                rl_root.addView(view, layoutParams1);
                rl_root.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                if (height > 400) {
                    rl_root.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    rl_root.setVisibility(View.GONE);
                }
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
                rl_root.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the indicator list with no parameters. On error it only dismisses the loading
     * dialog, and beanList stays null.
     */
    private void getStandardMsg() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://api.spot-trade.example:8085/spot/data/cornNormList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getData(response);
                    }
                });
    }

    /**
     * Stores the indicator rows only when the response reports success; otherwise beanList keeps
     * its previous value.
     */
    private void getData(String s) {
        CornStandardBean cornStandardBean = cornStandardBean(s);
        if (cornStandardBean.isSuccess()) {
            beanList = cornStandardBean.getData().getContent();
        }
    }

    /**
     * Fetches the bank account whose id came from the Intent and rebuilds bankList as a
     * one-element list in the shape showBankAddress reads. Errors are ignored and leave bankList
     * null, so the bank card in that dialog starts in its add state.
     */
    private void getBankData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://api.spot-trade.example:8085/spot/userBank/getDetail?")
                .addParams("token", token)
                .addParams("id", bankId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BankBean bankBean = bankBean(response);
                        bankList = new ArrayList<>();
                        BankListBean.DataBean.ContentBean contentBean = new BankListBean.DataBean.ContentBean();
                        contentBean.setBank(bankBean.getData().getBank());
                        contentBean.setBankAccount(bankBean.getData().getBankAccount());
                        contentBean.setBankUserName(bankBean.getData().getBankUserName());
                        contentBean.setCreateDate(bankBean.getData().getCreateDate());
                        contentBean.setId(bankBean.getData().getId());
                        bankList.add(contentBean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Fetches the mailing address whose id came from the Intent and rebuilds addressList as a
     * one-element list holding the contact, phone, postcode, date, id and address. Errors are
     * ignored and leave addressList null, so the address card starts in its add state.
     */
    private void getAddress() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://api.spot-trade.example:8085/spot/userMail/getDetail?")
                .addParams("token", token)
                .addParams("id", addressId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        AddressBean addressBean = addressBean(response);
                        addressList = new ArrayList<>();
                        AddressListBean.DataBean.ContentBean contentBean = new AddressListBean.DataBean.ContentBean();
                        contentBean.setContacts(addressBean.getData().getContacts());
                        contentBean.setPhone(addressBean.getData().getPhone());
                        contentBean.setPostcode(addressBean.getData().getPostcode());
                        contentBean.setCreateDate(addressBean.getData().getCreateDate());
                        contentBean.setId(addressBean.getData().getId());
                        contentBean.setMailingAddress(addressBean.getData().getMailingAddress());
                        addressList.add(contentBean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Handles the picker results started from showBankAddress. resultCode 222 carries a bank card
     * and 111 a mailing address; each switches its card from the add state to the filled state and
     * updates bankId or addressId. The views updated here are fields assigned by showBankAddress,
     * so results are expected only after that dialog has been built.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 222) {
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name = data.getStringExtra("name");
            String bankname = data.getStringExtra("bankname");
            String no = data.getStringExtra("no");
            String id = data.getStringExtra("id");
            bankId = data.getStringExtra("id");
            tvBankName.setText(bankname);
            tvAccountName.setText(name);
            tvBankNo.setText(no);
        }
        if (resultCode == 111) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String code = data.getStringExtra("code");
            String address = data.getStringExtra("address");
            String id = data.getStringExtra("id");
            addressId = data.getStringExtra("id");
            tvNameS.setText(name);
            tvPhone.setText(phone);
            // An absent or empty code leaves just the '邮箱:' label.
            if (code == null || TextUtils.isEmpty(code)) {
                code = "";
            }
            tvCode.setText("邮箱:" + code);
            tvAddressS.setText(address);
        }
    }

    /**
     * Dispatches every click registered in initView by view id. The two long branches validate the
     * form, one for the contract preview and one for submission.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invoice:
                isInvioce();
                break;
            case R.id.ll_hsl:
                rsslDialog();
                break;
            case R.id.ll_bwsl:
                bwslDialog();
                break;
            case R.id.ll_zz:
                zzlDialog();
                break;
            case R.id.ll_connect_goods:
                showGoodsDialog("1");
                break;
            case R.id.ll_connect_no_goods:
                showGoodsDialog("2");
                break;
            case R.id.ll_mbl:
                mblDialog();
                break;
            case R.id.ll_sf:
                sfDialog();
                break;
            case R.id.ll_jhfs:
                showMethodDialog();
                break;
            case R.id.ll_rz:
                rzDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
            // The picker title depends on jhfs: '0' gives the outbound-time wording. Any other
            // value, including the empty string before a mode is known, gives the delivery-time
            // wording.
            case R.id.ll_start_jhsj: {
                String start = "";
                if (jhfs.equals("0")) {
                    start = "出库起始时间";
                } else {
                    start = "交货起始时间";
                }
                initDatePickers(tvStartJHSJ, start);
                SimpleDateFormat df_4 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String StartTime1 = df_4.format(new Date());// new Date()为获取当前系统时间
                // The yyyy-MM-dd string has no space, so split(" ")[0] returns the whole date,
                // which the picker receives as today's day.
                datePickerStart.show(StartTime1.split(" ")[0]);
                break;
            }
            case R.id.ll_end_jhsj: {
                String end = "";
                if (jhfs.equals("0")) {
                    end = "出库结束时间";
                } else {
                    end = "交货结束时间";
                }
                initDatePickers(tvEndJHSJ, end);
                SimpleDateFormat df_1 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String startTime1 = df_1.format(new Date());// new Date()为获取当前系统时间
                datePickerStart.show(startTime1.split(" ")[0]);
                break;
            }
            // The two check boxes act as a pair. Each click sets isBargain and forces the other
            // box off, so exactly one box ends up checked.
            case R.id.cb_yes:
                isBargain = "1";
                cbYes.setChecked(true);
                cbNo.setChecked(false);
                break;
            case R.id.cb_no:
                isBargain = "0";
                cbYes.setChecked(false);
                cbNo.setChecked(true);
                break;
            case R.id.ll_otms:
                otmsDialog();
                break;
            // The symbol keys append to whichever of etContent or etTK has focus. Because setText
            // leaves the cursor at the start, setSelection moves it back to the end. The symbol
            // always lands at the end of the text, not at the cursor.
            case R.id.tv_xydy:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + "≤");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + "≤");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_xy:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + "<");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + "<");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_dydy:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + "≥");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + "≥");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_dy:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + ">");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + ">");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_zf:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + "±");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + "±");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_bfb:
                if (etContent.hasFocus()) {
                    String contentCon = etContent.getText().toString();
                    etContent.setText(contentCon + "%");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String contentk = etTK.getText().toString();
                    etTK.setText(contentk + "%");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            // Preview path. It checks the required fields in a fixed order and stops at the first
            // empty one with that field's toast. It then normalizes the variety, chooses the
            // warehouse name and the buy/sell code, and requests a contract template through
            // postAndGetData.
            case R.id.tv_look_mould: {
                if (TextUtils.isEmpty(tvRz.getText().toString())) {
                    showCusToast("请选择容重");
                    return;
                }
                if (TextUtils.isEmpty(tvSf.getText().toString())) {
                    showCusToast("请选择水分");
                    return;
                }
                if (TextUtils.isEmpty(tvMBL.getText().toString())) {
                    showCusToast("请选择霉变粒");
                    return;
                }
                if (TextUtils.isEmpty(etRssl.getText().toString())) {
                    showCusToast("请选择热损伤粒");
                    return;
                }
                if (TextUtils.isEmpty(etBWSL.getText().toString())) {
                    showCusToast("请选择不完善粒");
                    return;
                }
                if (TextUtils.isEmpty(etZZ.getText().toString())) {
                    showCusToast("请选择杂质");
                    return;
                }
                if (TextUtils.isEmpty(tvStartJHSJ.getText().toString())) {
                    showCusToast("请选择交货起始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndJHSJ.getText().toString())) {
                    showCusToast("请选择交货结束时间");
                    return;
                }
                if (TextUtils.isEmpty(tvJHFS.getText().toString())) {
                    showCusToast("请选择交货组合模式");
                    return;
                }
                // Reaching this check means tvJHFS is non-empty, which is only ever set together
                // with jhfsType, so jhfsType is non-null here. Warehouse-type modes skip the
                // delivery-place check.
                if (!jhfsType.equals("0")) {
                    if (TextUtils.isEmpty(tvJHDD.getText().toString())) {
                        showCusToast("请输入交货地点");
                        return;
                    }
                }
                if (TextUtils.isEmpty(tvNum.getText().toString())) {
                    showCusToast("请输入数量");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    showCusToast("请输入交货价格");
                    return;
                }
                // The check-box pairing means one box is normally checked already; this only
                // guards the case where neither is.
                if (!cbYes.isChecked() && !cbNo.isChecked()) {
                    showCusToast("请选择是否支持议价!");
                    return;
                }
                if (TextUtils.isEmpty(tvConGoods.getText().toString())) {
                    showCusToast("请选择关联非ACME商品");
                    return;
                }
                if (TextUtils.isEmpty(etOTMS.getText().toString())) {
                    showCusToast("请输入呕吐霉素");
                    return;
                }
                if (TextUtils.isEmpty(tvNoGoods.getText().toString())) {
                    showCusToast("请选择关联ACME商品");
                    return;
                }
                String ydlStr = etYDL.getText().toString();
                // Warehouse-type modes also need a payment deadline, an outbound capacity and an
                // invoice choice. Every warehouse row must have both a name and an address.
                if (jhfsType.equals("0")) {
                    if (TextUtils.isEmpty(etHKBZ.getText().toString())) {
                        showCusToast("请输入货款缴纳终止时间");
                        return;
                    }
                    if (TextUtils.isEmpty(etCKNL.getText().toString())) {
                        showCusToast("请输入出库能力");
                        return;
                    }
                    if (TextUtils.isEmpty(isOpenInvoice)) {
                        showCusToast("请选择是否开发票");
                        return;
                    }
                    if (goodslist != null && goodslist.size() > 0) {
                        for (int i = 0; i < goodslist.size(); i++) {
                            if (goodslist.get(i).getPointAddress().equals("")
                                    || goodslist.get(i).getPointName().equals("")) {
                                showCusToast("请输入仓库名称及仓号或仓库地址");
                                return;
                            }
                        }
                    }
                }
                // An empty field maps to '黄玉米', and text lacking '玉米' gets '年黄玉米' appended, the
                // inverse of what initView does when it loads the form.
                String yearStr = etYear.getText().toString();
                if (TextUtils.isEmpty(yearStr)) {
                    yearStr = "黄玉米";
                } else {
                    if (!yearStr.contains("玉米")) {
                        yearStr = yearStr + "年黄玉米";
                    }
                }
                String rz = tvRz.getText().toString();
                String sf = tvSf.getText().toString();
                String mbl = tvMBL.getText().toString();
                String rssl = etRssl.getText().toString();
                String bwsl = etBWSL.getText().toString();
                String zz = etZZ.getText().toString();
                String startjhsj = tvStartJHSJ.getText().toString();
                String endjhsj = tvEndJHSJ.getText().toString();
                String jhdd = tvJHDD.getText().toString();
                String kc = tvNum.getText().toString();
                String price = etPrice.getText().toString();
                String bz = etContent.getText().toString();
                String tk = etTK.getText().toString();
                String ckname = "";
                // The preview sends the warehouse name only for delivery modes '0' and '3', while
                // submit decides this by jhfsType '0'.
                if (jhfs.equals("0") || jhfs.equals("3")) {
                    ckname = etCkName.getText().toString();
                } else {
                    ckname = "";
                }
                String type1 = "";
                // Only the exact string '买' maps to '0'; every other value of the Intent's
                // tradeType maps to '1'.
                if (type.equals("买")) {
                    type1 = "0";
                } else {
                    type1 = "1";
                }
                // yyyy-MM-dd strings compare character by character in date order, because each
                // field has a fixed width with zero padding. A negative result passes; the same
                // day gives 0 and is rejected, so the end must be at least one day after the
                // start.
                if (tvStartJHSJ.getText().toString().compareTo(tvEndJHSJ.getText().toString()) >= 0) {
                    showCusToast("交货结束时间必须大于交货起始时间!");
                    return;
                }
                String ckTime = etCkTime.getText().toString();
                String hkbz = etHKBZ.getText().toString();
                String cknl = etCKNL.getText().toString();
                // Passes the buy/sell code type1 and the crossed field code. vomitoxin and nocode
                // are checked above but are not part of this request.
                postAndGetData(goodslist, ckTime, hkbz, cknl, yearStr, rz, sf, mbl, rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, kc, tradeType, price, bz, tk, code, type1, isBargain, ckname, strZJ, ydlStr);
                break;
            }
            // Submit path. It runs the same checks as the preview, with the goods and vomitoxin
            // checks moved later, then hands every value to the summary dialog. Unlike the
            // preview, it passes types as the type, adds otms and nocode, and fills the warehouse
            // notes only for type '0'.
            case R.id.tv_submit: {
                if (TextUtils.isEmpty(tvRz.getText().toString())) {
                    showCusToast("请选择容重");
                    return;
                }
                if (TextUtils.isEmpty(tvSf.getText().toString())) {
                    showCusToast("请选择水分");
                    return;
                }
                if (TextUtils.isEmpty(tvMBL.getText().toString())) {
                    showCusToast("请选择霉变粒");
                    return;
                }
                if (TextUtils.isEmpty(etRssl.getText().toString())) {
                    showCusToast("请选择热损伤粒");
                    return;
                }
                if (TextUtils.isEmpty(etBWSL.getText().toString())) {
                    showCusToast("请选择不完善粒");
                    return;
                }
                if (TextUtils.isEmpty(etZZ.getText().toString())) {
                    showCusToast("请选择杂质");
                    return;
                }
                if (TextUtils.isEmpty(tvStartJHSJ.getText().toString())) {
                    showCusToast("请选择交货起始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndJHSJ.getText().toString())) {
                    showCusToast("请选择交货结束时间");
                    return;
                }
                if (TextUtils.isEmpty(tvJHFS.getText().toString())) {
                    showCusToast("请选择交货组合模式");
                    return;
                }
                if (!jhfsType.equals("0")) {
                    if (TextUtils.isEmpty(tvJHDD.getText().toString())) {
                        showCusToast("请输入交货地点");
                        return;
                    }
                }
                if (TextUtils.isEmpty(tvNum.getText().toString())) {
                    showCusToast("请输入数量");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    showCusToast("请输入交货价格");
                    return;
                }
                if (!cbYes.isChecked() && !cbNo.isChecked()) {
                    showCusToast("请选择是否支持议价!");
                    return;
                }
                String yearStr = etYear.getText().toString();
                if (TextUtils.isEmpty(yearStr)) {
                    yearStr = "黄玉米";
                } else {
                    if (!yearStr.contains("玉米")) {
                        yearStr = yearStr + "年黄玉米";
                    }
                }
                String rz = tvRz.getText().toString();
                String sf = tvSf.getText().toString();
                String mbl = tvMBL.getText().toString();
                String rssl = etRssl.getText().toString();
                String startjhsj = tvStartJHSJ.getText().toString();
                String endjhsj = tvEndJHSJ.getText().toString();
                String bwsl = etBWSL.getText().toString();
                String zz = etZZ.getText().toString();
                String jhdd = tvJHDD.getText().toString();
                String kc = tvNum.getText().toString();
                String price = etPrice.getText().toString();
                String bz = etContent.getText().toString();
                String tk = etTK.getText().toString();
                String ckname = "";
                // On submit, the warehouse name is kept only for warehouse-type modes and cleared
                // otherwise.
                if (jhfsType.equals("0")) {
                    ckname = etCkName.getText().toString();
                } else {
                    ckname = "";
                }
                if (TextUtils.isEmpty(tvConGoods.getText().toString())) {
                    showCusToast("请选择关联非ACME商品");
                    return;
                }
                if (TextUtils.isEmpty(tvNoGoods.getText().toString())) {
                    showCusToast("请选择关联ACME商品");
                    return;
                }
                if (tvStartJHSJ.getText().toString().compareTo(tvEndJHSJ.getText().toString()) >= 0) {
                    showCusToast("交货结束时间必须大于交货起始时间!");
                    return;
                }
                if (TextUtils.isEmpty(etOTMS.getText().toString())) {
                    showCusToast("请输入呕吐霉素");
                    return;
                }
                String ydlStrA = etYDL.getText().toString();
                List<String> components = new ArrayList<>();
                // These stay null for other modes. submitMessage sends them only in its warehouse
                // branch, so null values are never added as parameters.
                String ckTime = null, hkbz = null, cknl = null;
                if (jhfsType.equals("0")) {
                    if (TextUtils.isEmpty(etHKBZ.getText().toString())) {
                        showCusToast("请输入货款缴纳终止时间");
                        return;
                    }
                    if (TextUtils.isEmpty(etCKNL.getText().toString())) {
                        showCusToast("请输入出库能力");
                        return;
                    }
                    if (TextUtils.isEmpty(isOpenInvoice)) {
                        showCusToast("请选择是否开发票");
                        return;
                    }
                    if (goodslist != null && goodslist.size() > 0) {
                        for (int i = 0; i < goodslist.size(); i++) {
                            if (goodslist.get(i).getPointAddress().equals("")
                                    || goodslist.get(i).getPointName().equals("")) {
                                showCusToast("请输入仓库名称及仓号或仓库地址");
                                return;
                            }
                        }
                    }
                    ckTime = etCkTime.getText().toString();
                    hkbz = etHKBZ.getText().toString();
                    cknl = etCKNL.getText().toString();
                }
                String otms = etOTMS.getText().toString();
                showMessageDialog(goodslist, ckTime, hkbz, cknl, yearStr, rz, sf, mbl, rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, kc, tradeType, price, bz, tk, code, types, isBargain, ckname, strZJ, ydlStrA, otms, nocode);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bottom sheet listing the modes in beans, so it depends on getMethodList having filled that
     * list. Picking a mode applies the same split and layout switch as getMethodList, without
     * refilling the warehouse notes from the Intent, and then dismisses the sheet. Tapping outside
     * does not close it.
     */
    private void showMethodDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_jhfs, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height of 300dp converted to pixels, while the width spans the screen.
        lp.height = dip2px(this, 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        methodlv = dialog.findViewById(R.id.goods_recyclerview);
        methodlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beans directly because MethodListAdapter is built over that
                // same list object.
                tvJHFS.setText(beans.get(position).getName());
                String[] value = beans.get(position).getValue().split(";");
                tradeType = value[0];
                jhfs = value[1];
                strZJ = value[2];
                if (beans.get(position).getType().equals("0")) {
                    llOtherAddress.setVisibility(View.VISIBLE);
                    jhfsType = beans.get(position).getType();
                    llConGoods.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                    llHKBZ.setVisibility(View.VISIBLE);
                    llCkTime.setVisibility(View.VISIBLE);
                    llCKNL.setVisibility(View.VISIBLE);
                    tvTime.setText("出库时间");
                } else {
                    jhfsType = beans.get(position).getType();
                    llAddress.setVisibility(View.VISIBLE);
                    llHKBZ.setVisibility(View.GONE);
                    llCkTime.setVisibility(View.GONE);
                    llCKNL.setVisibility(View.GONE);
                    llOtherAddress.setVisibility(View.GONE);
                    tvTime.setText("交货时间");
                }
                dialog.dismiss();
            }
        });
        methodlv.setAdapter(new MethodListAdapter(this, beans));

    }

    /**
     * Checks only the first row. It returns false when that row has an empty name or address, and
     * true when both are filled or the list is empty. Example: a first row with name 'A' and
     * address '' gives false.
     */
    private boolean isNull(List<GoodsAddBean> goodslist) {
        if (goodslist.size() > 0) {
            if (goodslist.get(0).getPointAddress().equals("")
                    || goodslist.get(0).getPointName().equals("")) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Adds one blank warehouse row when the first row of entities is complete; otherwise it shows
     * the fill-in toast. The new row is appended to goodslist, not to entities, and a new adapter
     * is attached before updateRes so the list redraws from scratch. Null or empty input does
     * nothing.
     */
    public void AddAddress(List<GoodsAddBean> entities) {
        if (entities != null) {
            if (entities.size() > 0) {
                if (!isNull(entities)) {
                    showCusToast("请输入仓库名称及仓号或仓库地址");
                    return;
                } else {
                    if (goodslist == null) {
                        goodslist = new ArrayList<>();
                    }
                    GoodsAddBean goodsAddBean = new GoodsAddBean();
                    goodsAddBean.setPointName("");
                    goodsAddBean.setPointAddress("");
                    goodslist.add(goodsAddBean);
                    adapter = null;
                    adapter = new AddressUpdateAddAdapter(this, new ArrayList<GoodsAddBean>(), this);
                    goodsRecycle.setAdapter(adapter);
                    adapter.updateRes(goodslist);
                }
            }
        }
    }

    /**
     * Removes the row at position from a fresh copy of entities and makes that copy the new
     * goodslist. Example: three rows and position 1 leave the original rows 0 and 2. A single row
     * returns early, so at least one row always remains. position must lie within the list, or
     * remove throws.
     */
    public void delAddress(List<GoodsAddBean> entities, int position) {
        if (entities != null) {
            if (entities.size() == 1) {
                return;
            }
            goodslist = null;
            goodslist = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++) {
                GoodsAddBean goodsAddBean = new GoodsAddBean();
                goodsAddBean.setPointName(entities.get(i).getPointName());
                goodsAddBean.setPointAddress(entities.get(i).getPointAddress());
                goodslist.add(goodsAddBean);
            }
            goodslist.remove(position);
            adapter.updateRes(goodslist);
        }
    }

    /**
     * Builds the preview request. An empty ydlStr stays empty and a non-empty one gets '%' if
     * missing. '无' in the three grain fields is sent as a single space, and so is an empty
     * outbound time. For jhfsType '0' it adds the warehouse notes, the rows as JSON and the
     * payment split; other modes send only the shared parameters. The response goes to
     * showContractTemplate.
     */
    private void postAndGetData(List<GoodsAddBean> goodslist, String ckTime, String hkbz, String cknl, String yearStr, String rz, String sf, String mbl, String rssl, String bwsl, String zz, String startjhsj, String endjhsj, String jhfs, String jhdd, String kc, String tradeType, String price, String bz, String tk, String code, String type, String isBargain, String ckname, String zj, String ydlStr) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        // Example: the field value '±5' is sent as '±5%', while '±5%' is sent unchanged.
        if (!TextUtils.isEmpty(ydlStr)) {
            if (!ydlStr.contains("%")) {
                ydlStr = ydlStr + "%";
            }
        } else {
            ydlStr = "";
        }
        if (bwsl.equals("无")) {
            bwsl = " ";
        }
        if (mbl.equals("无")) {
            mbl = " ";
        }
        if (rssl.equals("无")) {
            rssl = " ";
        }
        if (TextUtils.isEmpty(ckTime)) {
            ckTime = " ";
        }
        if (jhfsType.equals("0")) {
            String firstGoodPayment = "";
            String lastGoodPayment = "";
            // isOpenInvoice '1' splits payment 0.9 first and 0.1 last; anything else sends 1 and
            // 0, the same rule initView uses when reading the extra back.
            if (isOpenInvoice.equals("1")) {
                firstGoodPayment = "0.9";
                lastGoodPayment = "0.1";
            } else {
                firstGoodPayment = "1";
                lastGoodPayment = "0";
            }
            OkHttpUtils.post()
                    .url("http://api.spot-trade.example:8085/spot/contract/template?")
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", kc)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", code)
                    .addParams("isBargain", isBargain)
                    .addParams("type", type)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("token", token)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("addendum", tk)
                    .addParams("more_or_less", ydlStr)
                    .addParams("variety", yearStr)
                    .addParams("out_warehouse_time_note", ckTime)
                    .addParams("payment_note", hkbz)
                    .addParams("outBoundAbility", cknl)
                    .addParams("delivery_points", new Gson().toJson(goodslist))
                    .addParams("firstGoodPayment", firstGoodPayment)
                    .addParams("lastGoodPayment", lastGoodPayment)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only the loading dialog is dismissed on failure; no toast is shown
                            // and the form stays as it is.
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showContractTemplate(response);
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url("http://api.spot-trade.example:8085/spot/contract/template?")
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", kc)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", code)
                    .addParams("isBargain", isBargain)
                    .addParams("type", type)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("token", token)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("addendum", tk)
                    .addParams("more_or_less", ydlStr)
                    .addParams("variety", yearStr)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showContractTemplate(response);
                        }
                    });
        }
    }

    /**
     * Opens a centered dialog whose WebView renders the template HTML from the response, after
     * getNewContent rescales its images. The later setCanceledOnTouchOutside(false) call wins, so
     * only the confirm button closes the dialog. The response must parse to a bean whose data is
     * present.
     */
    private void showContractTemplate(String response) {
        ContractViewBean contractViewBean = contractViewBean(response);
        String content = contractViewBean.getData().getContent();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.contract_view_tem, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView = (WebView) dialog.findViewById(R.id.web_view);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WebSettings webSettings = webView.getSettings();
        // JavaScript, mixed content on Lollipop and later, a wide viewport with overview mode, and
        // pinch zoom without on-screen controls together let the document fit the dialog's width
        // while still being zoomable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A null base URL with explicit text/html and UTF-8 loads the HTML string directly instead
        // of fetching a page.
        webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returning true after loadUrl keeps any link tapped inside the template in this same WebView,
     * rather than passing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on every img element, so
     * images scale to the WebView's width. toString returns the whole re-serialized document,
     * including the html and body wrappers Jsoup adds.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Bottom sheet with a yes and a no choice. tv_one sets isOpenInvoice to '1' and tv_two sets it
     * to '0', which later selects the 0.9/0.1 or the 1/0 payment split.
     */
    private void isInvioce() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_fp, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        TextView tvFive = (TextView) dialog.findViewById(R.id.tv_five);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoice.setText("是");
                isOpenInvoice = "1";
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoice.setText("否");
                isOpenInvoice = "0";
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for etRssl; each option writes fixed text and moves the cursor to the end. The
     * ≤ values already carry the prefix and rsslEdit skips '无', so the watcher leaves every preset
     * unchanged. postAndGetData sends '无' as a single space.
     */
    private void rsslDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_rssl, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRssl.setText("≤1.0");
                etRssl.setSelection(etRssl.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRssl.setText("≤2.0");
                etRssl.setSelection(etRssl.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRssl.setText("≤3.0");
                etRssl.setSelection(etRssl.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRssl.setText("无");
                etRssl.setSelection(etRssl.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for etBWSL with the same four choices as the etRssl sheet. bwslEdit leaves each
     * preset unchanged, and '无' is likewise sent as a space in the preview.
     */
    private void bwslDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_bwsl, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBWSL.setText("≤1.0");
                etBWSL.setSelection(etBWSL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBWSL.setText("≤2.0");
                etBWSL.setSelection(etBWSL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBWSL.setText("≤3.0");
                etBWSL.setSelection(etBWSL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBWSL.setText("无");
                etBWSL.setSelection(etBWSL.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for etZZ with three ≤ values and no '无' option. zzEdit has no '无' exception
     * either, and each preset already starts with ≤, so none is rewritten.
     */
    private void zzlDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_zz, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etZZ.setText("≤1.0");
                etZZ.setSelection(etZZ.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etZZ.setText("≤2.0");
                etZZ.setSelection(etZZ.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etZZ.setText("≤3.0");
                etZZ.setSelection(etZZ.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for tvRz, fixed at 248dp tall, with fourteen ≥ options from 650 to 730.
     * Choosing '≥650' runs rzEdit, which parses the '650' after the first character and, finding ≥
     * already present, leaves the text unchanged.
     */
    private void rzDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_rz, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this, 248);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        TextView tvFive = (TextView) dialog.findViewById(R.id.tv_five);
        TextView tvSix = (TextView) dialog.findViewById(R.id.tv_six);
        TextView tvSeven = (TextView) dialog.findViewById(R.id.tv_seven);
        TextView tvEight = (TextView) dialog.findViewById(R.id.tv_eight);
        TextView tvNight = (TextView) dialog.findViewById(R.id.tv_night);
        TextView tvTen = (TextView) dialog.findViewById(R.id.tv_ten);
        TextView tvEleven = (TextView) dialog.findViewById(R.id.tv_11);
        TextView tvTwelve = (TextView) dialog.findViewById(R.id.tv_12);
        TextView tvThirteen = (TextView) dialog.findViewById(R.id.tv_13);
        TextView tvFourteen = (TextView) dialog.findViewById(R.id.tv_14);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥650");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥660");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥670");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥680");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥685");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥690");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥695");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥700");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥705");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥710");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥715");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥720");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥725");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRz.setText("≥730");
                tvRz.setSelection(tvRz.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for tvSf with five ≤ values from 10 to 20. sfEdit finds ≤ in each and does not
     * rewrite it.
     */
    private void sfDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_sf, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        TextView tvFive = (TextView) dialog.findViewById(R.id.tv_five);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSf.setText("≤10");
                tvSf.setSelection(tvSf.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSf.setText("≤14");
                tvSf.setSelection(tvSf.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSf.setText("≤14.5");
                tvSf.setSelection(tvSf.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSf.setText("≤15");
                tvSf.setSelection(tvSf.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSf.setText("≤20");
                tvSf.setSelection(tvSf.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for etOTMS, 248dp tall, with four ≤ values and '无'. otmsEdit leaves all five
     * unchanged.
     */
    private void otmsDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_otms, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this, 248);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        TextView tvFive = (TextView) dialog.findViewById(R.id.tv_five);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOTMS.setText("≤500");
                etOTMS.setSelection(etOTMS.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOTMS.setText("≤600");
                etOTMS.setSelection(etOTMS.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOTMS.setText("≤800");
                etOTMS.setSelection(etOTMS.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOTMS.setText("≤1000");
                etOTMS.setSelection(etOTMS.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOTMS.setText("无");
                etOTMS.setSelection(etOTMS.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Preset sheet for tvMBL, 248dp tall, with four ≤ values and '无'. Each ≤ preset already
     * contains a decimal point, so mblEdit adds no '.0'.
     */
    private void mblDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_mbl, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this, 248);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) dialog.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) dialog.findViewById(R.id.tv_four);
        TextView tvFive = (TextView) dialog.findViewById(R.id.tv_five);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMBL.setText("≤1.0");
                tvMBL.setSelection(tvMBL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMBL.setText("≤1.5");
                tvMBL.setSelection(tvMBL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMBL.setText("≤2.0");
                tvMBL.setSelection(tvMBL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMBL.setText("≤3.0");
                tvMBL.setSelection(tvMBL.getText().toString().length());
                dialog.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMBL.setText("无");
                tvMBL.setSelection(tvMBL.getText().toString().length());
                dialog.dismiss();
            }
        });
    }

    /**
     * Each watcher below rewrites its own field from afterTextChanged. Every setText calls the
     * watcher again, and the prefix check is what stops that recursion after one extra pass.
     */
    private TextWatcher rzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String msg = tvRz.getText().toString();
            if (msg.length() <= 1) {
                return;
            }
            if (msg.length() > 4) {
                return;
            }
            String numberText = msg.substring(1, msg.length());
            if (start <= 1) {
            } else {
                int contentInt = Integer.parseInt(numberText.toString());
            }
        }

        // Text of one character is left alone, so a lone digit stays unprefixed until a second one
        // is typed. Otherwise the part after the first character is parsed with Integer.parseInt,
        // so it must be digits, and '≥' is prepended if missing; both range branches do the same.
        // Example: typing '6' then '5' gives '65' and numberText '5', and the field becomes '≥65'.
        // The re-entered call then finds '≥' and stops.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = tvRz.getText().toString();
            if (msg.length() <= 1) {
                return;
            }
            String numberText = msg.substring(1, msg.length());
            if (!TextUtils.isEmpty(numberText)) {
                int contentInt = Integer.parseInt(numberText);
                if (contentInt >= 600 && contentInt <= 760) {
                    if (!msg.contains("≥")) {
                        tvRz.setText("≥" + msg);
                        tvRz.setSelection(tvRz.getText().length());
                    }
                } else {
                    if (!msg.contains("≥")) {
                        tvRz.setText("≥" + msg);
                        tvRz.setSelection(tvRz.getText().length());
                    }
                }
            }
        }
    };

    private TextWatcher sfEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Prepends '≤' to any text that lacks it, including empty text. Clearing the field
            // therefore leaves '≤', which the submit checks count as filled.
            String msg = tvSf.getText().toString();
            if (!msg.contains("≤")) {
                tvSf.setText("≤" + msg);
                tvSf.setSelection(tvSf.getText().length());
            }
        }
    };

    private TextWatcher mblEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // '无' is kept as is. Other text gets '≤', and if the typed text had no '.', it also gets
        // '.0'. Example: typing '2' into an empty field gives '≤2', then '≤2.0'; later keystrokes
        // are not touched because ≤ is present. Empty text becomes just '≤', since length 1 skips
        // the suffix.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = tvMBL.getText().toString();
            if (msg.equals("无")) {
                return;
            }
            if (!msg.contains("≤")) {
                tvMBL.setText("≤" + msg);
                tvMBL.setSelection(tvMBL.getText().length());
                if (tvMBL.getText().toString().length() > 1) {
                    if (!msg.contains(".")) {
                        tvMBL.setText(tvMBL.getText().toString() + ".0");
                        tvMBL.setSelection(tvMBL.getText().length());
                    }
                }
            }
        }

    };

    private TextWatcher otmsEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Same rule as sfEdit, except that '无' is kept as is. No '.0' is added, so '800' becomes
        // '≤800'.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = etOTMS.getText().toString();
            if (msg.equals("无")) {
                return;
            }
            if (!msg.contains("≤")) {
                etOTMS.setText("≤" + msg);
                etOTMS.setSelection(etOTMS.getText().length());
            }
        }
    };

    private TextWatcher ydlEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Prefixes '±' only to non-empty text, so this field can be cleared. '5' becomes '±5', and
        // '%' is added only when the value is sent or summarized.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = etYDL.getText().toString();
            if (!TextUtils.isEmpty(msg) && !msg.contains("±")) {
                etYDL.setText("±" + msg);
                etYDL.setSelection(etYDL.getText().length());
            }
        }
    };

    private TextWatcher rsslEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Same rule as mblEdit: '无' is kept, other text gets '≤', and '.0' is appended when the
        // typed text had no '.'; '3' becomes '≤3.0'.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = etRssl.getText().toString();
            if (msg.equals("无")) {
                return;
            }
            if (!msg.contains("≤")) {
                etRssl.setText("≤" + msg);
                etRssl.setSelection(etRssl.getText().length());
                if (etRssl.getText().toString().length() > 1) {
                    if (!msg.contains(".")) {
                        etRssl.setText(etRssl.getText().toString() + ".0");
                        etRssl.setSelection(etRssl.getText().length());
                    }
                }
            }
        }
    };

    private TextWatcher bwslEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Same rule as mblEdit for etBWSL: '无' is kept, and '1' becomes '≤1', then '≤1.0'.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = etBWSL.getText().toString();
            if (msg.equals("无")) {
                return;
            }
            if (!msg.contains("≤")) {
                etBWSL.setText("≤" + msg);
                etBWSL.setSelection(etBWSL.getText().length());
                if (etBWSL.getText().toString().length() > 1) {
                    if (!msg.contains(".")) {
                        etBWSL.setText(etBWSL.getText().toString() + ".0");
                        etBWSL.setSelection(etBWSL.getText().length());
                    }
                }
            }
        }
    };

    private TextWatcher zzEdit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Like mblEdit but without the '无' exception. '2' becomes '≤2', then '≤2.0'; empty text
        // becomes just '≤', since length 1 skips the suffix.
        @Override
        public void afterTextChanged(Editable s) {
            String msg = etZZ.getText().toString();
            if (!msg.contains("≤")) {
                etZZ.setText("≤" + msg);
                etZZ.setSelection(etZZ.getText().length());
                if (etZZ.getText().toString().length() > 1) {
                    if (!msg.contains(".")) {
                        etZZ.setText(etZZ.getText().toString() + ".0");
                        etZZ.setSelection(etZZ.getText().length());
                    }
                }
            }
        }
    };

    /**
     * Builds a new picker bound to the given TextView, with the given title and fixed lower and
     * upper bounds. It is configured here; onClick calls show with today's date right after this
     * returns.
     */
    private void initDatePickers(final TextView startDateText, String title) {
        SimpleDateFormat df_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        String now = df_1.format(new Date());
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // keep only the date part, dropping the trailing " HH:mm"
                String date = time.substring(0, time.length() - 6);
                startDateText.setText(date);
            }

        }, "2020-01-01 00:00", "2030-01-01 00:00", title);
        datePickerStart.showSpecificTime3(true);
        datePickerStart.setIsLoop(false);
    }

    /**
     * Full code list from the last getList response; selectList is the filtered list behind the
     * goods sheet.
     */
    private List<CodeListBean.DataBean.ContentBean> list;
    /**
     * Rebuilt on every getList call. The sheet's click handler indexes it by position, so it must
     * be the same list the adapter shows.
     */
    private List<CodeListBean.DataBean.ContentBean> selectList = null;
    /**
     * Layout managers for the summary dialog's two lists, recreated on each showMessageDialog
     * call.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private LinearLayoutManager linearLayoutManagerAddress = null;

    /**
     * Summary step of submission. It shows every value in a CustomDialog that tapping outside
     * cannot close, with outbound titles and warehouse rows for jhfsType '0' and delivery titles
     * otherwise. The back row only closes it. The submit row closes it and passes the same values
     * to showBankAddress, with ydl rewritten to end in '%'.
     */
    private void showMessageDialog(final List<GoodsAddBean> goodslist, String cksj, String hkbz, String cknl, String yearStr, String rz, String sf, String mbl, String rssl, String bwsl, String zz, String startjhsj, String endjhsj, String jhfs, String jhdd, String kc, String tradeType, String price, String bz, String tk, String code, String type, String isBargain, String ckname, String zj, String ydl, final String otms, final String nocode) {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.query_msg_dialog, null);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        LinearLayout llBack = view.findViewById(R.id.ll_back);
        TextView tvRz = view.findViewById(R.id.tv_rz);
        TextView tvSf = view.findViewById(R.id.tv_sf);
        TextView tvMBL = view.findViewById(R.id.tv_mbl);
        TextView tvRssl = view.findViewById(R.id.tv_rssl);
        TextView tvZz = view.findViewById(R.id.tv_zz);
        TextView tvBwsl = view.findViewById(R.id.tv_bwsl);
        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvEndTime = view.findViewById(R.id.tv_end_time);
        TextView tvJhdd = view.findViewById(R.id.tv_jhdd);
        TextView tvJhfs = view.findViewById(R.id.tv_jhfs);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout llName = view.findViewById(R.id.ll_name);
        TextView tvCkName = view.findViewById(R.id.tv_ck_name);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvZj = view.findViewById(R.id.tv_zj);
        TextView tvTk = view.findViewById(R.id.tv_tk);
        TextView tvYJ = view.findViewById(R.id.tv_yj);
        TextView tvConCode = view.findViewById(R.id.tv_con_code);
        TextView tvYDL = view.findViewById(R.id.tv_ydl);
        LinearLayout llCode = view.findViewById(R.id.ll_code);
        RelativeLayout rlOtherAddress = view.findViewById(R.id.rl_other_address);
        linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.other_value_list);

        linearLayoutManagerAddress = new LinearLayoutManager(this);
        RecyclerView address_list = view.findViewById(R.id.other_address_list);

        TextView tvYear = view.findViewById(R.id.tv_year);
        LinearLayout llCkTime = view.findViewById(R.id.ll_ck_time);
        TextView tvCkTime = view.findViewById(R.id.tv_ck_time);
        LinearLayout llHKBZ = view.findViewById(R.id.ll_hkbz);
        TextView tvHKBZ = view.findViewById(R.id.tv_hkbz);
        LinearLayout llCKNL = view.findViewById(R.id.ll_cknl);
        TextView tvCKNL = view.findViewById(R.id.tv_cknl);
        LinearLayout llOpenInvoice = view.findViewById(R.id.ll_is_open_invoice);
        TextView tvOpenInvoice = view.findViewById(R.id.tv_is_open_invoice);
        LinearLayout ll_address = view.findViewById(R.id.ll_address);
        LinearLayout llYDL = view.findViewById(R.id.ll_ydl);
        TextView tvStartName = view.findViewById(R.id.tv_start_name);
        TextView tvEndName = view.findViewById(R.id.tv_end_name);
        TextView tvOtms = view.findViewById(R.id.tv_otms);
        TextView tvCode = view.findViewById(R.id.tv_jcce_code);

        //玉米品种
        tvYear.setText(yearStr);
        tvRz.setText(rz);
        tvSf.setText(sf);
        tvMBL.setText(mbl);
        tvRssl.setText(rssl);
        tvBwsl.setText(bwsl);
        tvZz.setText(zz);
        tvStartTime.setText(startjhsj);
        tvEndTime.setText(endjhsj);
        tvJhdd.setText(jhdd);
        tvNum.setText(kc + "吨");
        tvCkName.setText(ckname);
        tvOtms.setText(otms);
        tvCode.setText(code);
        tvConCode.setText(nocode);
        // onClick passes ydl from getText().toString(), so it is not null here and the row is
        // shown. Empty text is displayed as '无' further down.
        if (ydl == null) {
            llYDL.setVisibility(View.GONE);
        } else {
            llYDL.setVisibility(View.VISIBLE);
        }
        if (jhfsType.equals("0")) {
            tvStartName.setText("出库起始时间:");
            tvEndName.setText("出库结束时间:");
            ll_address.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            tvCkName.setVisibility(View.GONE);
            // An empty outbound note hides its row rather than showing a blank label.
            if (TextUtils.isEmpty(cksj)) {
                llCkTime.setVisibility(View.GONE);
            } else {
                llCkTime.setVisibility(View.VISIBLE);
            }
            llHKBZ.setVisibility(View.VISIBLE);
            llCKNL.setVisibility(View.VISIBLE);
            llOpenInvoice.setVisibility(View.VISIBLE);
            rlOtherAddress.setVisibility(View.VISIBLE);
            tvCkTime.setText(cksj);
            tvHKBZ.setText(hkbz);
            // Example: a capacity of '500' is shown as '500吨/天'.
            tvCKNL.setText(cknl + "吨/天");
            if (isOpenInvoice.equals("1")) {
                tvOpenInvoice.setText("是");
            } else {
                tvOpenInvoice.setText("否");
            }
        } else {
            tvStartName.setText("交货起始时间:");
            tvEndName.setText("交货结束时间:");
        }
        if (isBargain.equals("1")) {
            tvYJ.setText("是");
        } else {
            tvYJ.setText("否");
        }
        // Reads the mode name from the form rather than from a parameter, so the summary shows the
        // mode currently selected.
        tvJhfs.setText("交货组合模式:" + tvJHFS.getText().toString());
        MyAddressAdapter myAddressAdapter = new MyAddressAdapter(goodslist);
        address_list.setLayoutManager(linearLayoutManagerAddress);
        address_list.setAdapter(myAddressAdapter);
        //其他指标集
        linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView_other_msg = (RecyclerView) view.findViewById(R.id.other_value_list);
        // beanList may be null if the indicator request failed; MyAdapter then shows no rows.
        MyAdapter myAdapter = new MyAdapter(beanList);
        recyclerView_other_msg.setLayoutManager(linearLayoutManager);
        recyclerView_other_msg.setAdapter(myAdapter);
        tvPrice.setText(price + "元/吨");
        if (TextUtils.isEmpty(bz)) {
            tvContent.setText("无");
        } else {
            tvContent.setText(bz);
        }
        if (TextUtils.isEmpty(ydl)) {
            tvYDL.setText("无");
        } else {
            tvYDL.setText(ydl);
        }
        // Example: '±5' becomes '±5%', '±5%' stays as it is, and an empty value stays empty, the
        // same rule postAndGetData applies.
        String newYDL = "";
        if (!TextUtils.isEmpty(ydl)) {
            if (!ydl.contains("%")) {
                newYDL = ydl + "%";
            } else {
                newYDL = ydl;
            }
        } else {
            newYDL = ydl;
        }
        if (TextUtils.isEmpty(tk)) {
            tvTk.setText("无");
        } else {
            tvTk.setText(tk);
        }
        dialog.setContentView(view);
        final String finalNewYDL = newYDL;
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener captures the method's parameters directly, which compiles because
                // none of them is reassigned in this method.
                showBankAddress(goodslist, cksj, hkbz, cknl, yearStr, rz, sf, mbl, rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, kc, tradeType, price, bz, tk, code, type, isBargain, ckname, zj, finalNewYDL, otms, nocode);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lists indicator rows as 'note:' label and value pairs; a null list counts as zero items.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        List<CornStandardBean.DataBean.ContentBean> beanList;

        public MyAdapter(List<CornStandardBean.DataBean.ContentBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MyViewHolder holder;
            View view = View.inflate(viewGroup.getContext(), R.layout.value_item, null);
            holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
            myViewHolder.tvName.setText(beanList.get(i).getNote() + ":");
            myViewHolder.tvValue.setText(beanList.get(i).getValue());
        }

        @Override
        public int getItemCount() {
            return beanList == null ? 0 : beanList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            TextView tvValue;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvValue = itemView.findViewById(R.id.tv_value);
            }
        }
    }

    /**
     * Lists warehouse rows with fixed name and address labels. Unlike MyAdapter, it calls size()
     * on its list, so it needs a non-null one; goodslist is never set to null once initView runs.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {

        List<GoodsAddBean> addressList;

        public MyAddressAdapter(List<GoodsAddBean> addressList) {
            this.addressList = addressList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MyViewHolder holder;
            View view = View.inflate(viewGroup.getContext(), R.layout.no_and_address_item, null);
            holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
            myViewHolder.tvName.setText("仓库名称及仓号:" + "  " + addressList.get(i).getPointName());
            myViewHolder.tvAddress.setText("仓库地址:" + "  " + addressList.get(i).getPointAddress());
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvAddress;
            TextView tvName;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
            }
        }
    }

    /**
     * Views of the bank and address dialog, reassigned each time showBankAddress builds it.
     * onActivityResult writes picker results into the dialog built most recently.
     */
    private LinearLayout llAddBank;
    private LinearLayout llAddAddress;
    private LinearLayout llAddressS;
    private LinearLayout llBank;
    private TextView tvBankName;
    private TextView tvAccountName;
    private TextView tvBankNo;
    private TextView tvCode;
    private TextView tvNameS;
    private TextView tvPhone;
    private TextView tvAddressS;

    /**
     * Third step of submission: a centered 340dp dialog showing the bank card and mailing address.
     * A card starts filled when bankList or addressList holds an entry, and its id is copied into
     * bankId or addressId; otherwise the card shows its add state. The add and update rows launch
     * the pickers with act '6' and codes 222 and 111. Next requires all the bank and address
     * texts, then closes the dialog and calls submitMessage.
     */
    private void showBankAddress(final List<GoodsAddBean> goodslist, String cksj, String hkbz, String cknl, String yearStr, String rz, String sf, String mbl, String rssl, String bwsl, String zz, String startjhsj, String endjhsj, String jhfs, String jhdd, String kc, String tradeType, String price, String bz, String tk, String code, String type, String isBargain, String ckname, String zj, String ydl, final String otms, final String nocode) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.input_message, null);
        final Dialog dialog = new Dialog(GoodsUpdateEntryActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = dip2px(this, 340);
        TextView tvBankUpdate = (TextView) dialog.findViewById(R.id.tv_bank_update);
        TextView tvAddressUpdate = (TextView) dialog.findViewById(R.id.tv_address_update);
        llAddBank = (LinearLayout) dialog.findViewById(R.id.ll_add_bank);
        llAddAddress = (LinearLayout) dialog.findViewById(R.id.ll_add_address);
        llAddressS = dialog.findViewById(R.id.ll_address);
        llBank = dialog.findViewById(R.id.ll_bank);
        tvBankName = dialog.findViewById(R.id.tv_bank_name);
        tvAccountName = dialog.findViewById(R.id.tv_account_name);
        tvBankNo = dialog.findViewById(R.id.tv_bank_no);
        tvCode = dialog.findViewById(R.id.tv_code);
        tvNameS = dialog.findViewById(R.id.tv_name);
        tvPhone = dialog.findViewById(R.id.tv_phone);
        tvAddressS = dialog.findViewById(R.id.tv_address);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (bankList != null && bankList.size() > 0) {
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name = bankList.get(0).getBank();
            String bankname = bankList.get(0).getBankUserName();
            String no = bankList.get(0).getBankAccount();
            String id = bankList.get(0).getId();
            // bankId is taken from the card being shown, so the submitted id matches the account
            // displayed.
            bankId = id;
            tvBankName.setText(bankname);
            tvAccountName.setText(name);
            tvBankNo.setText(no);
        }
        if (addressList != null && addressList.size() > 0) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String name = addressList.get(0).getContacts();
            String phone = addressList.get(0).getPhone();
            String mailbox = addressList.get(0).getMailbox();
            String address = addressList.get(0).getMailingAddress();
            String id = addressList.get(0).getId();
            addressId = id;
            tvNameS.setText(name);
            tvPhone.setText(phone);
            if (mailbox == null || TextUtils.isEmpty(mailbox)) {
                mailbox = "";
            }
            tvCode.setText("邮箱:" + mailbox);
            tvAddressS.setText(address);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsUpdateEntryActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "6");
                startActivityForResult(intent, 222);
            }
        });
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsUpdateEntryActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "6");
                startActivityForResult(intent, 111);
            }
        });
        tvBankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsUpdateEntryActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "6");
                startActivityForResult(intent, 222);
            }
        });
        tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsUpdateEntryActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "6");
                startActivityForResult(intent, 111);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three bank texts must be present; the card's add state leaves them empty
                // until a picker result or loaded data fills them.
                if (TextUtils.isEmpty(tvBankName.getText().toString())
                        || TextUtils.isEmpty(tvAccountName.getText().toString())
                        || TextUtils.isEmpty(tvBankNo.getText().toString())) {
                    showCusToast("请添加银行卡信息");
                    return;
                }
                if (TextUtils.isEmpty(tvNameS.getText().toString())
                        || TextUtils.isEmpty(tvPhone.getText().toString())
                        || TextUtils.isEmpty(tvCode.getText().toString())
                        || TextUtils.isEmpty(tvAddressS.getText().toString())
                        ) {
                    showCusToast("请添加邮寄地址信息");
                    return;
                }
                dialog.dismiss();
                submitMessage(goodslist, cksj, hkbz, cknl, yearStr, rz, sf, mbl, rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, kc, tradeType, price, bz, tk, code, type, isBargain, ckname, zj, ydl, otms, nocode);
            }
        });
    }

    /**
     * Final step. It shows the loading dialog and posts the edit with the listing id, the bank and
     * address ids and every form value. It sends nocode as 'code' and code as 'jcceCode'. For
     * jhfsType '0' it adds the warehouse notes, the rows as JSON and the payment split. The
     * loading dialog is hidden on error or by checkData.
     */
    private void submitMessage(List<GoodsAddBean> goodslist, String cksj, String hkbz, String cknl, String yearStr, String rz, String sf, String mbl, String rssl, String bwsl, String zz, String startjhsj, String endjhsj, String jhfs, String jhdd, String kc, String tradeType, String price, String bz, String tk, String code, String type, String isBargain, String ckname, String zj, String ydl, final String otms, final String nocode) {
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        // An empty ydl is sent as an empty string.
        if (TextUtils.isEmpty(ydl)) {
            ydl = "";
        }
        if (jhfsType.equals("0")) {
            String firstGoodPayment = "";
            String lastGoodPayment = "";
            if (isOpenInvoice.equals("1")) {
                firstGoodPayment = "0.9";
                lastGoodPayment = "0.1";
            } else {
                firstGoodPayment = "1";
                lastGoodPayment = "0";
            }
            // An empty outbound note is sent as a single space, as in the preview.
            if (TextUtils.isEmpty(cksj)) {
                cksj = " ";
            }
            OkHttpUtils.post()
                    .url("http://api.spot-trade.example:8085/spot/commodity/edit?")
                    .addParams("id", id)
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", kc)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", type)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("token", token)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("addendum", tk)
                    .addParams("createUserMailId", addressId)
                    .addParams("createUserBankId", bankId)
                    .addParams("more_or_less", ydl)
                    .addParams("variety", yearStr)
                    .addParams("out_warehouse_time_note", cksj)
                    .addParams("payment_note", hkbz)
                    .addParams("outBoundAbility", cknl)
                    .addParams("delivery_points", new Gson().toJson(goodslist))
                    .addParams("firstGoodPayment", firstGoodPayment)
                    .addParams("lastGoodPayment", lastGoodPayment)
                    .addParams("vomitoxin", otms)
                    .addParams("jcceCode", code)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            checkData(response);
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url("http://api.spot-trade.example:8085/spot/commodity/edit?")
                    .addParams("id", id)
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", kc)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", type)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("token", token)
                    .addParams("addendum", tk)
                    .addParams("createUserMailId", addressId)
                    .addParams("createUserBankId", bankId)
                    .addParams("more_or_less", ydl)
                    .addParams("variety", yearStr)
                    .addParams("vomitoxin", otms)
                    .addParams("jcceCode", code)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideNetLoadingProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            checkData(response);
                        }
                    });
        }
    }

    /**
     * Hides the loading dialog first, so every outcome clears it. On success it shows a toast and
     * finishes. When TradeUtils.xhIsLogin flags the response code, it clears the stored trade
     * token and both trade ids and finishes so the user signs in again. Any other result shows the
     * server's message.
     */
    private void checkData(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("修改成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(commResultBean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }

    /**
     * Bottom sheet for picking a linked goods code. Type '1' fills tvConGoods and code; type '2'
     * fills tvNoGoods and nocode. The list is attached only after getGoodsData returns, so the
     * sheet stays empty until then. For type '1', position 0 is the '无' entry, which sets code to
     * '无' rather than an id.
     */
    private void showGoodsDialog(final String type) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Same 300dp bottom-sheet height as the mode picker; tapping outside does not close it, so
        // a choice or the back gesture is needed.
        lp.height = dip2px(this, 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        goodslv = dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("1")) {
                    if (position == 0) {
                        tvConGoods.setText("无");
                        code = "无";
                    } else {
                        goodsName = selectList.get(position).getCode();
                        tvConGoods.setText(goodsName);
                        code = selectList.get(position).getId();
                    }
                } else {
                    goodsNoName = selectList.get(position).getCode();
                    tvNoGoods.setText(goodsNoName);
                    nocode = selectList.get(position).getId();
                }
                dialog.dismiss();
            }
        });
        getGoodsData(type);
    }


    /**
     * Fetches every goods code for the token. Errors are ignored, which leaves the sheet empty.
     */
    private void getGoodsData(final String type) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://api.spot-trade.example:8085/spot/code/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        getList(response, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Rebuilds selectList. Type '1' keeps codes containing 'JCCE' and puts a '无' entry first; type
     * '2' keeps codes containing 'DCE'. Example: codes JCCE01, DCE02 and JCCE03 give ['无', JCCE01,
     * JCCE03] for type '1' and [DCE02] for type '2'. Nothing is attached when the response does
     * not report success.
     */
    private void getList(String response, String type) {
        selectList = new ArrayList<>();
        CodeListBean codeListBean = codeListBean(response);
        if (codeListBean.isSuccess()) {
            list = codeListBean.getData().getContent();
            if (list != null && list.size() > 0) {
                if (type.equals("1")) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().contains("JCCE")) {
                            selectList.add(list.get(i));
                        }
                    }
                }
                if (type.equals("2")) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().contains("DCE")) {
                            selectList.add(list.get(i));
                        }
                    }
                }
            }
            if (type.equals("1")) {
                CodeListBean.DataBean.ContentBean contentBean = new CodeListBean.DataBean.ContentBean();
                contentBean.setCode("无");
                contentBean.setName("无");
                selectList.add(0, contentBean);
            }
            GoodsCodeListAdapter goodsCodeListAdapter = new GoodsCodeListAdapter(this, selectList);
            goodslv.setAdapter(goodsCodeListAdapter);
        }
    }

    /**
     * Each helper here maps a response string onto its bean with a fresh Gson. Malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    private ContractViewBean contractViewBean(String data) {
        return new Gson().fromJson(data, ContractViewBean.class);
    }

    private CodeListBean codeListBean(String data) {
        return new Gson().fromJson(data, CodeListBean.class);
    }

    private CommResultBean commResultBean(String data) {
        return new Gson().fromJson(data, CommResultBean.class);
    }

    private CornStandardBean cornStandardBean(String data) {
        return new Gson().fromJson(data, CornStandardBean.class);
    }

    private BankListBean bankListBean(String data) {
        return new Gson().fromJson(data, BankListBean.class);
    }

    private BankBean bankBean(String data) {
        return new Gson().fromJson(data, BankBean.class);
    }

    private AddressBean addressBean(String data) {
        return new Gson().fromJson(data, AddressBean.class);
    }

    private AddressListBean addressListBean(String data) {
        return new Gson().fromJson(data, AddressListBean.class);
    }

    private DeliveryMethodBean deliveryMethodBean(String data) {
        return new Gson().fromJson(data, DeliveryMethodBean.class);
    }

    /**
     * Converts density-independent pixels using the display metrics and truncates the result.
     * Example: 300dp at density 2.625 gives 787.5, stored as 787.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides the keyboard attached to mEditText's window. It returns early when either argument or
     * the input service is null.
     */
    private void hideSoftKeyboard(Context mContext, EditText mEditText) {
        if (mEditText == null || mContext == null) return;
        InputMethodManager
                mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager == null) return;
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
