/*
 * Collects a corn buy or sell order: quality grades, a delivery window, a delivery combination
 * mode, quantity, price, bargaining choice and two linked product codes. It can preview the order
 * as a contract or submit it to the trade server. initView wires the form and starts background
 * requests that fill the shared fields beanList, bankList, addressList and beans, which later
 * dialogs read. Submitting validates the form, shows a read-only summary (showMessageDialog), then
 * a bank-card and mailing-address dialog (showBankAddress), and only then posts through
 * submitMessage, whose reply goes to checkData. The preview button posts the same fields to a
 * template endpoint and shows the returned HTML in a WebView. jhfsType, set when a delivery mode
 * is picked, decides which warehouse-specific fields are shown, validated and sent.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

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
import com.brilaria.yumi.apps.adapter.AddressAddAdapter;
import com.brilaria.yumi.apps.adapter.GoodsCodeListAdapter;
import com.brilaria.yumi.apps.adapter.MethodListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddressListBean;
import com.brilaria.yumi.apps.bean.BankListBean;
import com.brilaria.yumi.apps.bean.CodeListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.CornStandardBean;
import com.brilaria.yumi.apps.bean.DeliveryMethodBean;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.MethodBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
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
 * Holds the form's view references together with the order state that the pickers and dialogs
 * build up. Every listener registered with setOnClickListener(this) in initView is dispatched
 * through onClick by view id, so a new clickable row needs both a registration there and a case in
 * the switch.
 */
public class GoodsEntryActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llBack;
    private TextView tvSubmit;
    private LinearLayout llConGoods;
    private LinearLayout llRz;
    private LinearLayout llSf;
    private LinearLayout llMBL;
    private LinearLayout llStartJHSJ;
    private LinearLayout llEndJHSJ;
    private LinearLayout llJHFS;
    private LinearLayout llPrice;
    private LinearLayout llContent;
    private LinearLayout llBWSL;
    private LinearLayout llZZ;
    private LinearLayout llrssl;
    private EditText tvRz;
    private EditText tvSf;
    private EditText etRssl;
    private EditText tvMBL;
    private TextView tvStartJHSJ;
    private TextView tvEndJHSJ;
    private TextView tvJHFS;
    private EditText tvJHDD;
    private EditText tvNum;
    private TextView etPrice;
    private EditText etContent;
    private EditText etBWSL;
    private EditText etZZ;
    private EditText etTK;
    private TextView tvConGoods;
    private TextView tvXYDY;
    private TextView tvXY;
    private TextView tvDYDY;
    private TextView tvDY;
    private TextView tvZF;
    private TextView tvBFB;
    private TextView tvLookModld;
    private WebView webView;
    private RelativeLayout rl_root;
    private RelativeLayout rlBottom;
    /**
     * Id of the row picked in the type "1" goods dialog, or the literal "无" when its first
     * (synthetic) row is picked. It reaches the server under the key jcceCode, passed along as the
     * parameter named codes or code.
     */
    private String code = "";
    /**
     * Id of the row picked in the type "2" goods dialog. It is sent under the key "code" by both
     * the preview and the submit requests, and is shown in the summary dialog.
     */
    private String nocode = "";
    private View view;
    private ListView goodslv;
    private CheckBox cbYes;
    private CheckBox cbNo;
    /**
     * Intent extra read once in initView. "买" makes the title the buy variant and makes the
     * outgoing type parameter "0"; any other value selects the sell title and "1". It must be
     * present, because initView calls equals on it right away.
     */
    private String type;
    /**
     * Set to "1" or "0" only by the two checkbox clicks in onClick, so it stays null until one of
     * them is tapped. The submit and preview checks look at the checkboxes' checked state, which
     * those same clicks set together with this field.
     */
    private String isBargain;
    /**
     * Standard entries from the cornNormList reply, assigned only when that reply reports success.
     * The summary dialog lists them through MyAdapter, which shows zero rows while this is still
     * null.
     */
    private List<CornStandardBean.DataBean.ContentBean> beanList = null;
    private List<CodeListBean.DataBean.ContentBean> list;
    /**
     * Third ';'-separated segment of the chosen delivery mode's value. It is sent as
     * qualityTestState.
     */
    private String strZJ = "";
    private String goodsName;
    private String goodsNoName;
    /**
     * First ';'-separated segment of the chosen delivery mode's value. It is sent as tradeType.
     */
    private String tradeType="";
    /**
     * Second ';'-separated segment of the chosen delivery mode's value. It is sent as
     * deliveryMode. The value "0" also switches the date picker titles to the warehouse-out
     * wording.
     */
    private String jhfs="";
    private LinearLayout llCKNL;
    private EditText etCKNL;
    private ListView methodlv;
    private CustomDatePicker datePickerStart;
    /**
     * Delivery modes parsed by getMethodList, or an empty list after a network error.
     * showMethodDialog builds its adapter from this list and its item clicks index into it, so
     * positions must match the adapter's order.
     */
    ArrayList<MethodBean> beans;
    private DeliveryMethodBean.DataDTO methodContent;
    private TextView tvNoGoods;
    private LinearLayout llOTMS;
    private EditText etOTMS;
    private LinearLayout llOtherAddress;
    private LinearLayout llCkTime;
    private EditText etCkTime;
    private LinearLayout llHKBZ;
    private EditText etHKBZ;

    private EditText etCKName;
    private TextView tvTitle;
    private LinearLayout llYear;
    private EditText etYear;
    private TextView tvTime;
    private LinearLayout llInvoice;
    private TextView tvInvoice;
    private LinearLayout llAddBank;
    private LinearLayout llAddAddress;
    private LinearLayout llAddress;
    private LinearLayout llBank;
    private TextView tvBankName;
    private TextView tvAccountName;
    private TextView tvBankNo;
    private TextView tvName;
    private TextView tvNameS;
    private TextView tvPhone;
    private TextView tvCode;
    private TextView tvAddressS;
    /**
     * Bank cards and mailing addresses from the two list requests started in initView.
     * showBankAddress pre-fills its dialog from entry 0 of each list. While a list is null or
     * empty, the matching add row is shown instead.
     */
    List<BankListBean.DataBean.ContentBean> bankList = null;
    List<AddressListBean.DataBean.ContentBean> addressList = null;
    private LinearLayout llAddressS;
    /**
     * Ids of the bank card and mailing address currently shown in the bank/address dialog. They
     * come either from entry 0 of the lists or from a result returned by the edit screens, and are
     * sent as createUserBankId and createUserMailId.
     */
    private String bankId;
    private String addressId;
    private LinearLayout llNoGoods;
    /**
     * "1" or "0" from the invoice picker, null until a choice is made. In mode "0" it must be set
     * before submit, and it selects the payment split sent to the server: "1" sends 0.9 and 0.1,
     * anything else sends 1 and 0.
     */
    private String isOpenInvoice = null;
    private TextView tvZJ;
    private AddressAddAdapter adapter;
    private RecyclerView goodsRecycle;
    private LinearLayoutManager goodslinearLayoutManager;
    /**
     * type of the delivery mode picked in showMethodDialog; null until one is picked. "0" means
     * the warehouse variant: delivery-site input hidden, warehouse time, payment note, out-bound
     * ability, invoice and delivery point rows shown and required.
     */
    private String jhfsType = null;
    private TextView tvJHFSTitle;
    private EditText etYDL;

    /**
     * Keeps a "≥" prefix on the typed value. afterTextChanged adds it at most once: the setText
     * inside fires this watcher again, and that nested call sees "≥" and stops.
     */
    private TextWatcher rzEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = tvRz.getText().toString();
            if (content.length() <= 1) {
                return;
            }
            if (content.length() > 4) {
                return;
            }
            String content2 = content.substring(1,content.length());
            if (start > 1) {
                int contentInt = Integer.parseInt(content2.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = tvRz.getText().toString();
            // A value of zero or one character is left alone, so the first typed digit is not
            // prefixed yet.
            if (content.length() <= 1) {
                return;
            }
            // Drops the first character. For a prefixed value such as "≥650" this leaves the bare
            // number "650". For an unprefixed "65" it leaves "5".
            String content2 = content.substring(1,content.length());
            if (!TextUtils.isEmpty(content2)) {
                int contentInt = Integer.parseInt(content2);
                if (contentInt >= 600 && contentInt <= 760) {
                    // Both range branches do the same thing. Typing "65" gives content2 "5", no
                    // "≥" is found, and the field becomes "≥65" with the cursor moved to the end.
                    // The re-entrant call then finds "≥" and makes no further change.
                    if (!content.contains("≥")) {
                        tvRz.setText("≥" + content);
                        tvRz.setSelection(tvRz.getText().length());
                    }
                } else {
                    if (!content.contains("≥")) {
                        tvRz.setText("≥" + content);
                        tvRz.setSelection(tvRz.getText().length());
                    }

                }
            }
        }
    };

    /**
     * Keeps a "±" prefix on the tolerance field. An empty field is skipped, so clearing it leaves
     * it empty rather than a lone sign. The "%" is added later, when the value is sent.
     */
    private TextWatcher ydlEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String ydl = etYDL.getText().toString();

            // setText re-runs this watcher. The nested call finds "±" and stops, so typing "5"
            // yields "±5" once, with the cursor placed after it.
            if (!TextUtils.isEmpty(ydl)) {
                if (!ydl.contains("±")) {
                    etYDL.setText("±" + ydl);
                    etYDL.setSelection(etYDL.getText().length());
                }
            }
        }
    };

    /**
     * Keeps a "≤" prefix. There is no empty check here, so deleting all text makes the field a
     * lone "≤", and deleting only the sign puts it back in front.
     */
    private TextWatcher sfEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String sf = tvSf.getText().toString();
            if (!sf.contains("≤")) {
                tvSf.setText("≤" + sf);
                tvSf.setSelection(tvSf.getText().length());
            }
        }
    };

    /**
     * Keeps a "≤" prefix and a decimal point on the typed value. The special value "无", set by the
     * picker, is left untouched.
     */
    private TextWatcher mblEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String mbl = tvMBL.getText().toString();
            if (!mbl.equals("无")) {
                if (!mbl.contains("≤")) {
                    tvMBL.setText("≤" + mbl);
                    tvMBL.setSelection(tvMBL.getText().length());
                    // Runs after the prefix was added and checks the text as it was before the
                    // prefix. Typing "2" becomes "≤2" and then "≤2.0". A lone "≤" from an empty
                    // field stays as is, because its length is 1. Digits typed after an existing
                    // "≤" are never rewritten.
                    if (tvMBL.getText().toString().length() > 1) {
                        if (!mbl.contains(".")) {
                            tvMBL.setText(tvMBL.getText().toString() + ".0");
                            tvMBL.setSelection(tvMBL.getText().length());
                        }
                    }
                }
            }
        }
    };

    /**
     * Same "≤" prefix rule as mblEdit, without the ".0" suffix. Typing "500" becomes "≤500". "无"
     * is left alone.
     */
    private TextWatcher otmsEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String otms = etOTMS.getText().toString();
            if (!otms.equals("无")) {
                if (!otms.contains("≤")) {
                    etOTMS.setText("≤" + otms);
                    etOTMS.setSelection(etOTMS.getText().length());
                }
            }
        }
    };

    /**
     * Same rules as mblEdit: prefix "≤", append ".0" when the typed value has no point, and leave
     * "无" alone. Typing "3" becomes "≤3.0".
     */
    private TextWatcher rsslEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String rssl = etRssl.getText().toString();
            if (!rssl.equals("无")) {
                if (!rssl.contains("≤")) {
                    etRssl.setText("≤" + rssl);
                    etRssl.setSelection(etRssl.getText().length());
                    if (etRssl.getText().toString().length() > 1) {
                        if (!rssl.contains(".")) {
                            etRssl.setText(etRssl.getText().toString() + ".0");
                            etRssl.setSelection(etRssl.getText().length());
                        }
                    }
                }
            }
        }
    };

    /**
     * Same rules as mblEdit, applied to the field behind bwslDialog. "无" stays unchanged, and "1"
     * becomes "≤1.0".
     */
    private TextWatcher bwslEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String bwsl = etBWSL.getText().toString();
            if (!bwsl.equals("无")) {
                if (!bwsl.contains("≤")) {
                    etBWSL.setText("≤" + bwsl);
                    etBWSL.setSelection(etBWSL.getText().length());
                    if (etBWSL.getText().toString().length() > 1) {
                        if (!bwsl.contains(".")) {
                            etBWSL.setText(etBWSL.getText().toString() + ".0");
                            etBWSL.setSelection(etBWSL.getText().length());
                        }
                    }
                }
            }
        }
    };

    /**
     * Prefix and ".0" rule like mblEdit, but with no "无" exception, because zzlDialog never offers
     * that value. "2" becomes "≤2.0".
     */
    private TextWatcher zzEdit = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String zz = etZZ.getText().toString();
            if (!zz.contains("≤")) {
                etZZ.setText("≤" + zz);
                etZZ.setSelection(etZZ.getText().length());
                if (etZZ.getText().toString().length() > 1) {
                    if (!zz.contains(".")) {
                        etZZ.setText(etZZ.getText().toString() + ".0");
                        etZZ.setSelection(etZZ.getText().length());
                    }
                }
            }
        }
    };

    /**
     * Filtered code rows backing the goods dialog. Each row position in the ListView equals its
     * index here, including the synthetic "无" row at 0 for type "1". getList rebuilds it on every
     * dialog open.
     */
    private List<CodeListBean.DataBean.ContentBean> selectList = null;

    /**
     * Delivery point rows shared with the form's RecyclerView adapter. initView seeds one blank
     * row, AddAddress appends, and delAddress replaces the list with a shorter copy. It is sent as
     * JSON under delivery_points in mode "0".
     */
    private List<GoodsAddBean> goodslist = null;
    /**
     * Created fresh each time showMessageDialog runs, because a LayoutManager can serve only one
     * RecyclerView and each summary dialog inflates new lists.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private LinearLayoutManager linearLayoutManagerAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the window's visible frame when the keyboard opens. The global
        // layout listeners below depend on this to measure the keyboard as screen height minus the
        // visible bottom.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_goods_entry);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        llNoGoods = (LinearLayout) findViewById(R.id.ll_connect_no_goods);
        tvNoGoods = (TextView) findViewById(R.id.tv_no_goods);
        etOTMS = (EditText) findViewById(R.id.et_otms);
        llOTMS = (LinearLayout) findViewById(R.id.ll_otms);
        goodsRecycle = findViewById(R.id.recy_address);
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
        tvXYDY = (TextView) findViewById(R.id.tv_xydy);
        tvXY = (TextView) findViewById(R.id.tv_xy);
        tvDYDY = (TextView) findViewById(R.id.tv_dydy);
        tvDY = (TextView) findViewById(R.id.tv_dy);
        tvZF = (TextView) findViewById(R.id.tv_zf);
        tvBFB = (TextView) findViewById(R.id.tv_bfb);
        rl_root = (RelativeLayout) findViewById(R.id.bottom_board);
        etBWSL = (EditText) findViewById(R.id.et_bwsl);
        etZZ = (EditText) findViewById(R.id.et_zz);
        etTK = (EditText) findViewById(R.id.et_tk);
        llBWSL = (LinearLayout) findViewById(R.id.ll_bwsl);
        llZZ = (LinearLayout) findViewById(R.id.ll_zz);
        tvLookModld = (TextView) findViewById(R.id.tv_look_mould);
        llrssl = (LinearLayout) findViewById(R.id.ll_hsl);
        tvZJ = (TextView) findViewById(R.id.tv_zj);
        etCKName = (EditText) findViewById(R.id.et_ck_name);
        tvTitle = findViewById(R.id.tv_pay_type_title);
        cbYes = (CheckBox) findViewById(R.id.cb_yes);
        cbNo = (CheckBox) findViewById(R.id.cb_no);
        llConGoods = (LinearLayout) findViewById(R.id.ll_connect_goods);
        tvConGoods = (TextView) findViewById(R.id.tv_connect_goods);
        llRz = (LinearLayout) findViewById(R.id.ll_rz);
        llSf = (LinearLayout) findViewById(R.id.ll_sf);
        llMBL = (LinearLayout) findViewById(R.id.ll_mbl);
        llStartJHSJ = (LinearLayout) findViewById(R.id.ll_start_jhsj);
        llEndJHSJ = (LinearLayout) findViewById(R.id.ll_end_jhsj);
        llJHFS = (LinearLayout) findViewById(R.id.ll_jhfs);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        etRssl = (EditText) findViewById(R.id.et_rssl);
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
        llYear.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llOTMS.setOnClickListener(this);
        llNoGoods.setOnClickListener(this);
        llrssl.setOnClickListener(this);
        llRz.setOnClickListener(this);
        llSf.setOnClickListener(this);
        llMBL.setOnClickListener(this);
        llStartJHSJ.setOnClickListener(this);
        llEndJHSJ.setOnClickListener(this);
        llJHFS.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llConGoods.setOnClickListener(this);
        tvLookModld.setOnClickListener(this);
        cbYes.setOnClickListener(this);
        cbNo.setOnClickListener(this);
        llBWSL.setOnClickListener(this);
        llZZ.setOnClickListener(this);
        tvXYDY.setOnClickListener(this);
        tvXY.setOnClickListener(this);
        tvDYDY.setOnClickListener(this);
        tvDY.setOnClickListener(this);
        tvZF.setOnClickListener(this);
        tvBFB.setOnClickListener(this);
        // Characters 22 to 23 are the trailing "*" of the title text, which is index 22 of 23
        // characters, so only that marker turns red.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_e));
        SpannableStringBuilder spanText = new SpannableStringBuilder("交货组合模式(报价方式+交货方式+质检方式)*");
        spanText.setSpan(colorSpan, 22, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvJHFSTitle.setText(spanText);
        // Only the title is chosen here. type is read again in onClick to choose the outgoing
        // types value.
        type = getIntent().getStringExtra("type");

        if (type.equals("买")) {
            tvTitle.setText("买单信息");
        } else {
            tvTitle.setText("卖单信息");
        }
        // Runs in the background. beanList is filled only if its reply arrives before the summary
        // dialog is built.
        getStandardMsg();
        // Attached after every field is bound, so each watcher's field reference is non-null when
        // it fires.
        tvRz.addTextChangedListener(rzEdit);
        tvSf.addTextChangedListener(sfEdit);
        tvMBL.addTextChangedListener(mblEdit);
        etRssl.addTextChangedListener(rsslEdit);
        etBWSL.addTextChangedListener(bwslEdit);
        etZZ.addTextChangedListener(zzEdit);
        etYDL.addTextChangedListener(ydlEdit);
        etOTMS.addTextChangedListener(otmsEdit);

        // Runs on every layout pass. With an on-screen keyboard of, say, 840 px the difference is
        // 840, and while etContent has focus the overlay is placed above the keyboard. Without a
        // keyboard the difference is about 0 and the overlay is hidden.
        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (etContent.hasFocus()) {
                    showAViewOverKeyBoard(heightDifference);

                }
            }
        });

        // Same measurement for etTK. It goes through showAViewOverKeyBoardTwo, whose lower 200 px
        // threshold shows the overlay for smaller keyboards.
        etTK.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (etTK.hasFocus()) {
                    showAViewOverKeyBoardTwo(heightDifference);
                }
            }
        });

        // Focusing the quantity field hides the overlay, so the symbol keys never cover it. This
        // only matters once the overlay view has been created.
        tvNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (tvNum.hasFocus()) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Same hiding rule for the delivery site field.
        tvJHDD.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (tvJHDD.hasFocus()) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });


        // Gaining focus shows the overlay at once without waiting for a layout pass. Losing focus
        // hides it, so moving to another field removes it.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - r.bottom;
                    if (etContent.hasFocus()) {
                        showAViewOverKeyBoard(heightDifference);
                    }
                } else {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });

        // etTK counterpart of the focus listener above, using the 200 px threshold.
        etTK.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - r.bottom;
                    if (etTK.hasFocus()) {
                        showAViewOverKeyBoardTwo(heightDifference);
                    }
                } else {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        rl_root.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Prefetch so the bank/address dialog can pre-fill entry 0 without its own request. If
        // they are still in flight when it opens, the add rows appear.
        getBankData();
        getAddress();
        // The adapter receives this activity, which exposes the public AddAddress and delAddress.
        // It starts empty and gets goodslist through updateRes.
        goodslinearLayoutManager = new LinearLayoutManager(this);
        goodsRecycle.setLayoutManager(goodslinearLayoutManager);
        adapter = new AddressAddAdapter(GoodsEntryActivity.this, new ArrayList<>(), this);
        goodsRecycle.setAdapter(adapter);
        if (goodslist == null) {
            goodslist = new ArrayList<>();
        }
        // One blank row is always present, so at least one delivery point input is on screen.
        // delAddress refuses to remove the last row.
        GoodsAddBean bean = new GoodsAddBean();
        bean.setPointName("");
        bean.setPointAddress("");
        goodslist.add(bean);
        adapter.updateRes(goodslist);
        // Must complete before the delivery mode dialog has entries. Until it does, beans is null,
        // or empty after an error.
        getDeliveryMethod();
    }

    /**
     * Results are told apart by resultCode, not requestCode. The views written here belong to the
     * most recently built bank/address dialog, whose fields showBankAddress rebinds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 carries a bank card in the extras name, bankname, no and id. It swaps the add row
        // for the filled card view and updates bankId, which submitMessage sends.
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
        // 111 carries a mailing address in the extras name, phone, code, address and id. It
        // updates addressId in the same way.
        if (resultCode == 111) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String names = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String coded = data.getStringExtra("code");
            String address = data.getStringExtra("address");
            String id = data.getStringExtra("id");
            addressId = data.getStringExtra("id");
            tvNameS.setText(names);
            tvPhone.setText(phone);
            // A null or empty code is shown as the bare label, so setText never receives "null".
            if (coded == null || TextUtils.isEmpty(coded)) {
                coded = "";
            }
            tvCode.setText("邮箱:" + coded);
            tvAddressS.setText(address);
        }
    }


    /**
     * Second confirmation step. It shows the bank card and mailing address that will be attached,
     * and forwards every argument unchanged to submitMessage once both are filled. It rebinds the
     * activity fields llAddBank, tvBankName and the others to this dialog's views, so
     * onActivityResult updates this dialog.
     */
    private void showBankAddress(final List<GoodsAddBean> goodsAddBeans,
                                 final String cksj,
                                 final String hkbz,
                                 final String cknl,
                                 final String year,
                                 final String rz,
                                 final String sf,
                                 final String mbl,
                                 final String rssl,
                                 final String bwsl,
                                 final String zz,
                                 final String startjhsj,
                                 final String endjhsj,
                                 final String jhfs,
                                 final String jhdd,
                                 final String num,
                                 final String tradeType,
                                 final String price,
                                 final String bz,
                                 final String tk,
                                 final String codes,
                                 final String types,
                                 final String isBargain,
                                 final String ckname,
                                 final String zj,
                                 final String ydl,
                                 final String otms,
                                 final String nocode) {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.input_message, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // Fixed 340 dp width, converted to pixels for the current screen density by dip2px.
        params.width = dip2px(GoodsEntryActivity.this, 340f);
        TextView tvBankUpdate = (TextView) dialog.findViewById(R.id.tv_bank_update);
        TextView tvAddressUpdate = (TextView) dialog.findViewById(R.id.tv_address_update);
        llAddBank = (LinearLayout) dialog.findViewById(R.id.ll_add_bank);
        llAddAddress = (LinearLayout) dialog.findViewById(R.id.ll_add_address);
        llAddressS = (LinearLayout) dialog.findViewById(R.id.ll_address);
        llBank = (LinearLayout) dialog.findViewById(R.id.ll_bank);
        tvBankName = (TextView) dialog.findViewById(R.id.tv_bank_name);
        tvAccountName = (TextView) dialog.findViewById(R.id.tv_account_name);
        tvBankNo = (TextView) dialog.findViewById(R.id.tv_bank_no);
        tvCode = (TextView) dialog.findViewById(R.id.tv_code);
        tvNameS = (TextView) dialog.findViewById(R.id.tv_name);
        tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        tvAddressS = (TextView) dialog.findViewById(R.id.tv_address);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // Overrides the earlier true before show, so taps outside do not close this dialog. Only
        // cancel or a successful next step dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Uses entry 0 only. The update buttons open the bank screen so the user can replace it,
        // and the result lands in onActivityResult.
        if (bankList != null && bankList.size() > 0) {
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name = bankList.get(0).getBank();
            String bankname = bankList.get(0).getBankUserName();
            String no = bankList.get(0).getBankAccount();
            bankId = bankList.get(0).getId();
            tvBankName.setText(bankname);
            tvAccountName.setText(name);
            tvBankNo.setText(no);
        }

        // Same pre-fill for the address. The code line gets the label prefix even when the
        // postcode is empty.
        if (addressList != null && addressList.size() > 0) {
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String names = addressList.get(0).getContacts();
            String phone = addressList.get(0).getPhone();
            String coded = addressList.get(0).getPostcode();
            String address = addressList.get(0).getMailingAddress();
            addressId = addressList.get(0).getId();
            tvNameS.setText(names);
            tvPhone.setText(phone);
            if (coded == null || TextUtils.isEmpty(coded)) {
                coded = "";
            }
            tvCode.setText("邮箱:" + coded);
            tvAddressS.setText(address);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The add and update rows for each item open the same screen with act "4" and the same
        // request code, so either path comes back through onActivityResult.
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsEntryActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "4");
                startActivityForResult(intent, 222);
            }
        });


        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsEntryActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "4");
                startActivityForResult(intent, 111);
            }
        });


        tvBankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsEntryActivity.this, BankInfoActivity.class);
                intent.putExtra("act", "4");
                startActivityForResult(intent, 222);
            }
        });


        tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(GoodsEntryActivity.this, AddressInfoActivity.class);
                intent.putExtra("act", "4");
                startActivityForResult(intent, 111);
            }
        });


        // All seven views must hold text before the dialog closes and submitMessage runs. The bank
        // checks come first, then the address checks, and the first empty view decides which
        // message appears.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tvBankName.getText().toString())) {
                    if (!TextUtils.isEmpty(tvAccountName.getText().toString())) {
                        if (!TextUtils.isEmpty(tvBankNo.getText().toString())) {
                            if (!TextUtils.isEmpty(tvNameS.getText().toString())) {
                                if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
                                    if (!TextUtils.isEmpty(tvCode.getText().toString())) {
                                        if (!TextUtils.isEmpty(tvAddressS.getText().toString())) {
                                            dialog.dismiss();
                                            submitMessage(goodsAddBeans, cksj, hkbz, cknl, year, rz, sf, mbl,
                                                    rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, num, tradeType, price, bz, tk, codes, types, isBargain, ckname, zj, ydl, otms, nocode);
                                        } else {
                                            showCusToast("请添加邮寄地址信息");
                                        }
                                    } else {
                                        showCusToast("请添加邮寄地址信息");
                                    }
                                } else {
                                    showCusToast("请添加邮寄地址信息");
                                }
                            } else {
                                showCusToast("请添加邮寄地址信息");
                            }
                        } else {
                            showCusToast("请添加银行卡信息");
                        }
                    } else {
                        showCusToast("请添加银行卡信息");
                    }
                } else {
                    showCusToast("请添加银行卡信息");
                }
            }
        });
    }


    /**
     * Posts the stored trade token and replaces bankList with the reply's content. Errors are
     * ignored, so bankList keeps its previous value, null on the first load.
     */
    private void getBankData() {
        String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/userBank/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Assumes the reply parses and carries data, since getData is called on
                        // the result without checks.
                        BankListBean bean = null;
                        bean = bankListBean(response);
                        bankList = bean.getData().getContent();
                    }
                });
    }


    /**
     * Same pattern as getBankData, for mailing addresses into addressList.
     */
    private void getAddress() {
        String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/userMail/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AddressListBean bean = null;
                        bean = addressListBean(response);
                        addressList = bean.getData().getContent();
                    }
                });
    }


    /**
     * Shows the overlay only when the measured keyboard height exceeds 400 px. The view is
     * inflated and added to rl_root once, bottom-aligned with a margin equal to the keyboard
     * height at that moment. Later calls only toggle visibility, so the margin keeps its first
     * value.
     */
    private void showAViewOverKeyBoard(int heightDifference) {
        if (heightDifference > 400) {
            if (view == null) {
                view = View.inflate(GoodsEntryActivity.this, R.layout.activity_goods_entry, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = heightDifference;
                rl_root.addView(view, layoutParams);
                rl_root.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                if (heightDifference > 400) {
                    rl_root.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    rl_root.setVisibility(View.GONE);
                }

            }
        } else {
            // Keyboard gone or small. It hides the overlay and its container, but only if the
            // overlay was ever created.
            if (view != null) {
                view.setVisibility(View.GONE);
                rl_root.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same logic as showAViewOverKeyBoard with a 200 px threshold. Both methods share the single
     * view field, so whichever runs first decides the margin.
     */
    private void showAViewOverKeyBoardTwo(int heightDifference) {
        if (heightDifference > 200) {
            if (view == null) {
                view = View.inflate(GoodsEntryActivity.this, R.layout.activity_goods_entry, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = heightDifference;
                rl_root.addView(view, layoutParams);
                rl_root.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                if (heightDifference > 200) {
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
     * Fetches the standard entries for the summary dialog. No token is added to this request, and
     * the reply goes to getData.
     */
    private void getStandardMsg() {
        String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/data/cornNormList")
                .build()
                .execute(new StringCallback() {
                    // Only hides the progress dialog. beanList keeps its value, null on first
                    // load.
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
     * Assigns beanList only on a successful reply, so a failure keeps the previous list.
     */
    private void getData(String response) {
        CornStandardBean bean = null;
        bean = cornStandardBean(response);
        if (bean.isSuccess()) {
            beanList = bean.getData().getContent();
        }
    }

    /*
     * 判断是否为空。
     * */
    private boolean isNull(List<GoodsAddBean> goodslist) {
        // Returns true only when every row has both a non-empty name and a non-empty address. An
        // empty list returns true. For rows ("A","x") and ("","y") it returns false.
        boolean flag = true;
        for (int i = 0; i < goodslist.size(); i++) {
            if (goodslist.get(i).getPointAddress().equals("") || goodslist.get(i).getPointName().equals("")) {
                flag = false;
            }
        }
        return flag;
    }

    /*
     * 添加地址
     * */
    public void AddAddress(final List<GoodsAddBean> data) {
        // Called with the adapter's rows. A null or empty list does nothing.
        if (data != null) {
            if (data.size() > 0) {
                // Refuses to add a new blank row while any existing row is incomplete, so at most
                // one blank row can be open.
                if (!isNull(data)) {
                    showCusToast("请输入仓库名称及仓号或仓库地址");
                } else {
                    if (goodslist == null) {
                        goodslist = new ArrayList<>();
                    }
                    GoodsAddBean bean = new GoodsAddBean();
                    bean.setPointName("");
                    bean.setPointAddress("");
                    // Appends to goodslist, not to data. The new adapter below then shows
                    // goodslist, with the blank row last.
                    goodslist.add(bean);
                    adapter = null;
                    // A fresh adapter replaces the old one, so all rows are rebound from goodslist
                    // instead of only the new one being inserted.
                    adapter = new AddressAddAdapter(GoodsEntryActivity.this, new ArrayList<>(), this);
                    goodsRecycle.setAdapter(adapter);
                    adapter.updateRes(goodslist);
                }
            }
        }
    }

    /*
     * 删除地址。
     * */
    public void delAddress(final List<GoodsAddBean> data, int pos) {
        // Removes row pos from a copy of data and shows the copy. pos must be a valid index into
        // data.
        if (data != null) {
            // A single row is never removed, which keeps at least one delivery point input on
            // screen.
            if (data.size() == 1) {
                return;
            } else {
                goodslist = null;
                goodslist = new ArrayList<>();
                // Copies only name and address into new beans, so goodslist stops sharing row
                // objects with data. With 3 rows and pos 1, 3 copies are made and the middle one
                // is dropped, leaving 2.
                for (int i = 0; i < data.size(); i++) {
                    GoodsAddBean bean = new GoodsAddBean();
                    bean.setPointName(data.get(i).getPointName());
                    bean.setPointAddress(data.get(i).getPointAddress());
                    goodslist.add(bean);
                }
                goodslist.remove(pos);
                adapter.updateRes(goodslist);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView. The dialogs' own rows use separate
        // anonymous listeners instead.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Submit. The checks run in order, and the first failure shows a message and returns,
            // so nothing is sent until every required value is present.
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
                // tvJHFS only gets text inside showMethodDialog, which sets jhfsType in the same
                // step, so jhfsType is non-null from here on.
                if (TextUtils.isEmpty(tvJHFS.getText().toString())) {
                    showCusToast("请选择交货组合模式");
                    return;
                }
                // In mode "0" the delivery site field is hidden (llAddress GONE), so it is
                // required only in the other modes.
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
                // The checkboxes act as a pair. onClick sets one and clears the other, and
                // isBargain follows.
                if (!cbYes.isChecked() && !cbNo.isChecked()) {
                    showCusToast("请选择是否支持议价!");
                    return;
                }
                // An empty year becomes "黄玉米". Text containing "玉米" is kept. Other text N becomes
                // "N年黄玉米", which is sent as variety.
                String newYear = etYear.getText().toString();
                if (TextUtils.isEmpty(newYear)) {
                    newYear = "黄玉米";
                } else {
                    if (!newYear.contains("玉米")) {
                        newYear = newYear + "年黄玉米";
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
                String num = tvNum.getText().toString();
                String price = etPrice.getText().toString();
                String bz = etContent.getText().toString();
                String tk = etTK.getText().toString();
                // The warehouse name is read only in mode "0". Otherwise an empty string is sent
                // as warehouse.
                String goodsNo = "";
                if (jhfsType.equals("0")) {
                    goodsNo = etCKName.getText().toString();
                }
                // types is the server's buy/sell flag: "0" when the intent type is "买", otherwise
                // "1".
                String types = "";
                if (type.equals("买")) {
                    types = "0";
                } else {
                    types = "1";
                }

                // These link and toxin checks run after the values above are gathered, but still
                // before anything is sent.
                if (TextUtils.isEmpty(tvConGoods.getText().toString())) {
                    showCusToast("请选择关联非ACME商品");
                    return;
                }
                if (TextUtils.isEmpty(tvNoGoods.getText().toString())) {
                    showCusToast("请选择关联ACME商品");
                    return;
                }
                if (TextUtils.isEmpty(etOTMS.getText().toString())) {
                    showCusToast("请输入呕吐霉素");
                    return;
                }
                // Dates are "yyyy-MM-dd" strings of equal width, so string order matches date
                // order. The same day compares as 0 and is rejected, so the end must be at least
                // one day later.
                if (tvStartJHSJ.getText().toString().compareTo(tvEndJHSJ.getText().toString()) >= 0) {
                    showCusToast("交货结束时间必须大于交货起始时间!");
                    return;
                }
                String ydl = etYDL.getText().toString();
                List<GoodsAddBean> newList = new ArrayList<>();
                // The warehouse mode's extra fields, the invoice choice and every delivery point
                // row must be filled. The row loop returns on the first incomplete one.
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
                String otms = etOTMS.getText().toString();
                // These stay null outside mode "0". showMessageDialog and submitMessage send them
                // only in that mode.
                String cksjStr = null;
                String hkbzStr = null;
                String cknlStr = null;
                if (jhfsType.equals("0")) {
                    cksjStr = etCkTime.getText().toString();
                    hkbzStr = etHKBZ.getText().toString();
                    cknlStr = etCKNL.getText().toString();
                }

                // Starts the confirmation chain, summary then bank/address then submit. The raw
                // tolerance text is passed and gets its "%" in showMessageDialog.
                showMessageDialog(goodslist, cksjStr, hkbzStr, cknlStr, newYear, rz, sf, mbl,
                        rssl, bwsl, zz, startjhsj,
                        endjhsj, jhfs, jhdd, num, tradeType, price, bz, tk, code, types, isBargain, goodsNo, strZJ, ydl, otms, nocode);
                break;
            }
            // Symbol keys append their character to whichever of etContent or etTK has focus and
            // move the cursor to the end. If neither has focus, nothing changes.
            case R.id.tv_dydy:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + "≥");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + "≥");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_xydy:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + "≤");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + "≤");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;

            case R.id.tv_dy:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + ">");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + ">");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_xy:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + "<");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + "<");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_zf:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + "±");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + "±");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            case R.id.tv_bfb:
                if (etContent.hasFocus()) {
                    String content = etContent.getText().toString();
                    etContent.setText(content + "%");
                    etContent.setSelection(etContent.getText().toString().length());
                }
                if (etTK.hasFocus()) {
                    String content = etTK.getText().toString();
                    etTK.setText(content + "%");
                    etTK.setSelection(etTK.getText().toString().length());
                }
                break;
            // Preview. It runs nearly the same checks as submit, in a slightly different order,
            // then requests a contract template instead of opening the confirmation dialogs.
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
                // As in submit, jhfsType is non-null here because the mode text check just passed.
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
                String ydl = etYDL.getText().toString();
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

                String newYear = etYear.getText().toString();
                if (TextUtils.isEmpty(newYear)) {
                    newYear = "黄玉米";
                } else {
                    if (!newYear.contains("玉米")) {
                        newYear = newYear + "年黄玉米";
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
                String num = tvNum.getText().toString();
                String price = etPrice.getText().toString();
                String bz = etContent.getText().toString();
                String tk = etTK.getText().toString();
                String otms = etOTMS.getText().toString();
                String goodsNo = "";
                // Unlike submit, this decides by jhfs segment "0" or "3" rather than by jhfsType.
                if (jhfs.equals("0") || jhfs.equals("3")) {
                    goodsNo = etCKName.getText().toString();
                }
                String types = "";
                if (type.equals("买")) {
                    types = "0";
                } else {
                    types = "1";
                }
                if (tvStartJHSJ.getText().toString().compareTo(tvEndJHSJ.getText().toString()) >= 0) {
                    showCusToast("交货结束时间必须大于交货起始时间!");
                    return;
                }

                // Read regardless of mode. postAndGetData sends them only in mode "0".
                String cksj = etCkTime.getText().toString();
                String hkbz = etHKBZ.getText().toString();
                String cknl = etCKNL.getText().toString();

                // The preview request sends nothing until the template reply arrives and opens the
                // WebView dialog.
                postAndGetData(goodslist, cksj, hkbz, cknl, newYear, rz, sf, mbl, rssl, bwsl, zz, startjhsj,
                        endjhsj, jhfs, jhdd, num, tradeType, price, bz, tk, code, types, isBargain, goodsNo, strZJ, ydl, otms, nocode);
                break;
            }
            case R.id.ll_rz:
                rzDialog();
                break;
            case R.id.ll_sf:
                sfDialog();
                break;
            case R.id.ll_mbl:
                mblDialog();
                break;
            // The title wording follows jhfs "0" instead of jhfsType. The chosen date is written
            // into tvStartJHSJ by the picker callback.
            case R.id.ll_start_jhsj:
                String startTitle = "";
                if (jhfs.equals("0")) {
                    startTitle = "出库起始时间";
                } else {
                    startTitle = "交货起始时间";
                }
                // A new picker is created on every open and bound to this TextView.
                // datePickerStart then refers to the start or end picker, whichever was opened
                // last.
                initDatePickers(tvStartJHSJ, startTitle);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String nowString = sdf.format(new Date());

                // The "yyyy-MM-dd" text has no space, so split returns the whole string. The
                // picker opens on today.
                String time = nowString.split(" ")[0];
                datePickerStart.show(time);
                break;
            case R.id.ll_end_jhsj:
                String endTitle = "";
                if (jhfs.equals("0")) {
                    endTitle = "出库结束时间";
                } else {
                    endTitle = "交货结束时间";
                }
                initDatePickers(tvEndJHSJ, endTitle);
                SimpleDateFormat sdfE = new SimpleDateFormat("yyyy-MM-dd");
                String nowStringE = sdfE.format(new Date());

                String timeString = nowStringE.split(" ")[0];
                datePickerStart.show(timeString);
                break;
            case R.id.ll_jhfs:
                showMethodDialog();
                break;
            // "1" and "2" select which code filter getList applies and which fields the picked row
            // fills.
            case R.id.ll_connect_goods:
                showGoodsDialog("1");
                break;
            case R.id.ll_connect_no_goods:
                showGoodsDialog("2");
                break;
            case R.id.ll_invoice:
                isInvioce();
                break;
            // Clicking a checkbox also toggles it natively. Setting both explicitly keeps exactly
            // one checked, even when the tapped one was already on.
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
            case R.id.ll_bwsl:
                bwslDialog();
                break;
            case R.id.ll_otms:
                otmsDialog();
                break;
            case R.id.ll_zz:
                zzlDialog();
                break;
            case R.id.ll_hsl:
                rsslDialog();
                break;
        }
    }

    /**
     * Bottom sheet for the invoice choice. It writes the shown text and isOpenInvoice together,
     * which keeps the validation and the payment split in step.
     */
    private void isInvioce() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_fp, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
                // "1" later makes submit send 0.9 and 0.1 as the first and last payment shares.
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
     * Fourteen preset values from "≥650" to "≥730" in a 248 dp bottom sheet. Each already carries
     * "≥", so rzEdit leaves it unchanged.
     */
    private void rzDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_rz, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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

        // Every option follows the same pattern: set the text, move the cursor to the end so
        // further typing appends, and close.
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
     * Five "≤" presets. sfEdit sees the sign and leaves them as they are.
     */
    private void sfDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_sf, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
     * Four "≤" presets with one decimal, plus "无". The decimal and the sign both stop mblEdit from
     * rewriting.
     */
    private void mblDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_mbl, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
        // "无" is the one preset mblEdit explicitly skips, so it is stored without a sign.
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
     * Four "≤" presets and "无". otmsEdit leaves both kinds unchanged.
     */
    private void otmsDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_otms, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
     * Three "≤" presets and "无" for etRssl. rsslEdit leaves all of them unchanged.
     */
    private void rsslDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_rssl, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
     * Three "≤" presets and "无" for etBWSL. bwslEdit leaves all of them unchanged.
     */
    private void bwslDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_bwsl, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 248f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
     * Three "≤" presets. No "无" option exists here, matching zzEdit, which has no exception for
     * it.
     */
    private void zzlDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_zz, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
     * Builds a picker limited to a fixed range. The callback writes the picked date, without its
     * time, into the given TextView.
     */
    private void initDatePickers(final TextView tvTime, final String title) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowString = sdf.format(new Date());
        datePickerStart = new CustomDatePicker(GoodsEntryActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm", 16 characters. Dropping the last 6 ("
                // HH:mm") keeps "yyyy-MM-dd", the same format that onClick compares as strings.
                String result = time.substring(0, time.length() - 6);
                tvTime.setText(result);
            }
        }, "2020-01-01 00:00", "2030-01-01 00:00", title);
        datePickerStart.showSpecificTime3(true);
        //不允许循环滚动
        datePickerStart.setIsLoop(false);
    }

    private void jhfsDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_jhfs, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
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
        TextView tvNine = (TextView) dialog.findViewById(R.id.tv_ten);


    }


    /**
     * GETs the delivery mode list with the token. A reply goes to getMethodList.
     */
    private void getDeliveryMethod() {
        String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://trade.example:8085/spot/group?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An empty list, rather than null, lets showMethodDialog build an adapter
                        // and open with no entries.
                        beans = new ArrayList<>();
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getMethodList(response);
                    }
                });
    }


    /**
     * Opens the list dialog first, then fetches codes. getList sets the adapter on goodslv once
     * the reply arrives, so the list is empty until then.
     */
    private void showGoodsDialog(final String type) {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 300f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        goodslv = (ListView) dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "1" has the synthetic "无" row at 0. Picking it stores "无" as both the shown
                // text and code. Other rows store the row's code as text and its id.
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
                    // Type "2" has no synthetic row, so position indexes selectList directly.
                    goodsNoName = selectList.get(position).getCode();
                    tvNoGoods.setText(goodsNoName);
                    nocode = selectList.get(position).getId();
                }
                dialog.dismiss();
            }
        });
        // Must follow the goodslv assignment above, because getList writes its adapter into that
        // field.
        getGoodsData(type);
    }


    /**
     * Lists beans. Picking an entry sets the mode name and splits its value into the three order
     * fields. It also sets jhfsType and switches the form between the warehouse layout and the
     * delivery-site layout.
     */
    private void showMethodDialog() {
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.select_jhfs, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 300f);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        methodlv = (ListView) dialog.findViewById(R.id.goods_recyclerview);
        methodlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvJHFS.setText(beans.get(position).getName());
                String value = beans.get(position).getValue();
                // A value "a;b;c" gives tradeType "a", jhfs "b" and strZJ "c". At least three
                // segments are required.
                String[] values = value.split(";");
                tradeType = values[0];
                jhfs = values[1];
                strZJ = values[2];
                // Type "0" is the warehouse variant: warehouse time, payment note, out-bound
                // ability and delivery point rows shown, delivery site hidden, time label
                // switched.
                if (beans.get(position).getType().equals("0")) {
                    jhfsType = beans.get(position).getType();
                    llConGoods.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                    llHKBZ.setVisibility(View.VISIBLE);
                    llCkTime.setVisibility(View.VISIBLE);
                    llCKNL.setVisibility(View.VISIBLE);
                    llOtherAddress.setVisibility(View.VISIBLE);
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
        // The adapter is built from beans when the dialog opens. A later reply does not refresh an
        // open dialog.
        methodlv.setAdapter(new MethodListAdapter(GoodsEntryActivity.this, beans));
    }


    /**
     * GETs all codes with the token. type is passed through to getList for filtering. Errors are
     * ignored, leaving the dialog's list empty.
     */
    private void getGoodsData(final String type) {
        String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://trade.example:8085/spot/code/list?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getList(response, type);
                    }
                });
    }

    /**
     * The reply's data content is itself a JSON text holding an array. It is parsed into a
     * JsonArray and each element is mapped to MethodBean, keeping the server's order.
     */
    private void getMethodList(String response) {
        DeliveryMethodBean bean = null;
        bean = deliveryMethodBean(response);
        if (bean.isSuccess()) {
            JsonParser jsonParser = new JsonParser();
            // beans is replaced only inside this success branch, so a failed reply keeps the old
            // list.
            JsonArray jsonArray = jsonParser.parse(bean.getData().getContent()).getAsJsonArray();
            beans = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : jsonArray) {
                MethodBean bean1 = gson.fromJson(element, MethodBean.class);
                beans.add(bean1);
            }
        }
    }

    /**
     * Rebuilds selectList for the dialog type. Each type keeps only codes containing its own
     * marker string, and code order is preserved.
     */
    private void getList(String response, String type) {
        selectList = new ArrayList<>();
        CodeListBean bean = null;
        bean = codeListBean(response);
        if (bean.isSuccess()) {
            list = bean.getData().getContent();
            if (list != null && list.size() > 0) {
                // The filters depend only on the code text, so a code containing both markers
                // appears in both dialogs.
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
            // Inserted after filtering, so "无" is always row 0 for type "1", even when no code
            // matched or the list was empty.
            if (type.equals("1")) {
                CodeListBean.DataBean.ContentBean bean1 = new CodeListBean.DataBean.ContentBean();
                bean1.setCode("无");
                bean1.setName("无");
                selectList.add(0, bean1);
            }
            // Binds to the most recently opened goods dialog, whose ListView goodslv holds.
            goodslv.setAdapter(new GoodsCodeListAdapter(GoodsEntryActivity.this, selectList));
        }
    }

    /**
     * Preview request for the contract template. It sends the same order fields as submitMessage,
     * without the bank and address ids, and shows the reply in showContractTemplate.
     */
    private void postAndGetData(final List<GoodsAddBean> goodsAddBeans,
                                String cksj,
                                final String hkbz,
                                final String cknl,
                                final String year,
                                final String rz, final String sf, final String mbl,
                                final String rssl,
                                final String bwsl, final String zz, final String startjhsj,
                                final String endjhsj,
                                final String jhfs, final String jhdd, final String num, final String tradeType, final String price,
                                final String bz,
                                final String tk,
                                final String codes,
                                final String types,
                                final String isBargain,
                                final String ckname,
                                final String zj,
                                String ydls,
                                final String otms,
                                final String nocode) {
        final String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        // Normalises the tolerance: "±5" becomes "±5%", and an empty value is sent as "".
        if (!TextUtils.isEmpty(ydls)) {
            if (!ydls.contains("%")) {
                ydls = ydls + "%";
            }
        }
        if (TextUtils.isEmpty(ydls)) {
            ydls = "";
        }
        // Mode "0" adds the warehouse fields, the delivery points and the payment split. The other
        // branch leaves them out.
        if (jhfsType.equals("0")) {
            String first = "";
            String last = "";
            // With an invoice the payment is split 0.9 and 0.1, without one it is 1 and 0.
            if (isOpenInvoice.equals("1")) {
                first = "0.9";
                last = "0.1";
            } else {
                first = "1";
                last = "0";
            }
            // An empty warehouse time is sent as a single space.
            if (TextUtils.isEmpty(cksj)) {
                cksj = " ";
            }
            // delivery_points is the Gson JSON array of the current rows, each with its name and
            // address fields.
            OkHttpUtils.post().url("http://trade.example:8085/spot/contract/template?")
                    .addParams("token", token)
                    .addParams("type", jhfs)
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", num)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", types)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("token", token)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("addendum", tk)
                    .addParams("more_or_less", ydls)
                    .addParams("variety", year)
                    .addParams("out_warehouse_time_note", cksj)
                    .addParams("payment_note", hkbz)
                    .addParams("outBoundAbility", cknl)
                    .addParams("delivery_points", new Gson().toJson(goodsAddBeans))
                    .addParams("firstGoodPayment", first)
                    .addParams("lastGoodPayment", last)
                    .addParams("vomitoxin", otms)
                    .addParams("jcceCode", codes)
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
        } else {
            // Non-warehouse variant. It has the same keys minus the warehouse, invoice and
            // delivery point ones.
            OkHttpUtils.post().url("http://trade.example:8085/spot/contract/template?")
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", num)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", types)
                    .addParams("clause", bz)
                    .addParams("warehouse", ckname)
                    .addParams("qualityTestState", zj)
                    .addParams("token", token)
                    .addParams("unsound", bwsl)
                    .addParams("impurity", zz)
                    .addParams("addendum", tk)
                    .addParams("variety", year)
                    .addParams("more_or_less", ydls)
                    .addParams("vomitoxin", otms)
                    .addParams("jcceCode", codes)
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
     * Expects the reply's data content to be an HTML document. It opens a full-width dialog, fits
     * images to the width, renders the HTML, and closes on the confirm button.
     */
    private void showContractTemplate(String response) {
        ContractViewBean bean = contractViewBean(response);
        String content = bean.getData().getContent();
        View view = LayoutInflater.from(GoodsEntryActivity.this).inflate(R.layout.contract_view_tem, null);
        final Dialog dialog = new Dialog(GoodsEntryActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect r = new Rect();
        //获取当前界面可视部分
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        webView = (WebView) dialog.findViewById(R.id.web_view);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // No base URL is given, so relative links in the HTML have nothing to resolve against. The
        // text is declared UTF-8, matching the default encoding set above.
        webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A wide viewport with overview mode scales the page to the dialog width. Zoom works by
        // gesture, with the on-screen controls hidden.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    // 让内容中的图片自适应宽度
    private String getNewContent(String htmltext) {
        // Every img gets width 100% and height auto, so the images scale with the WebView. For
        // example <img src="a"> becomes <img src="a" width="100%" height="auto">. The whole
        // document string is returned.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Read-only summary of what will be submitted. Labels and rows follow jhfsType. Confirming
     * forwards all values to showBankAddress, with the tolerance value given a "%".
     */
    private void showMessageDialog(final List<GoodsAddBean> goodsAddBeans,
                                   final String cksj,
                                   final String hkbz,
                                   final String cknl,
                                   final String year,
                                   final String rz,
                                   final String sf, final String mbl,
                                   final String rssl,
                                   final String bwsl, final String zz, final String startjhsj,
                                   final String endjhsj,
                                   final String jhfs, final String jhdd, final String num, final String tradeType, final String price,
                                   final String bz,
                                   final String tk,
                                   final String codes,
                                   final String types,
                                   final String isBargain, final String ckname,
                                   final String zj,
                                   final String ydl,
                                   final String otms,
                                   final String nocode) {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View v = View.inflate(this, R.layout.query_msg_dialog, null);

        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
        LinearLayout llBack = (LinearLayout) v.findViewById(R.id.ll_back);
        TextView tvRz = (TextView) v.findViewById(R.id.tv_rz);
        TextView tvSf = (TextView) v.findViewById(R.id.tv_sf);
        TextView tvMBL = (TextView) v.findViewById(R.id.tv_mbl);
        TextView tvRsl = (TextView) v.findViewById(R.id.tv_rssl);
        TextView tvBwsl = (TextView) v.findViewById(R.id.tv_bwsl);
        TextView tvZz = (TextView) v.findViewById(R.id.tv_zz);
        TextView tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
        TextView tvEndTime = (TextView) v.findViewById(R.id.tv_end_time);
        TextView tvJHDD = (TextView) v.findViewById(R.id.tv_jhdd);
        TextView tvJHFS = (TextView) v.findViewById(R.id.tv_jhfs);
        TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        TextView tvPrice = (TextView) v.findViewById(R.id.tv_price);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvTk = (TextView) v.findViewById(R.id.tv_tk);
        TextView tvCkName = (TextView) v.findViewById(R.id.tv_ck_name);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        LinearLayout llName = v.findViewById(R.id.ll_name);
        TextView tvZJ = (TextView) v.findViewById(R.id.tv_zj);
        TextView tvCode = (TextView) v.findViewById(R.id.tv_con_code);
        TextView tvYj = (TextView) v.findViewById(R.id.tv_yj);
        TextView tvYDL = (TextView) v.findViewById(R.id.tv_ydl);
        LinearLayout llCode = (LinearLayout) v.findViewById(R.id.ll_code);
        RelativeLayout llOtherAddress = v.findViewById(R.id.rl_other_address);
        linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView otherList = (RecyclerView) v.findViewById(R.id.other_value_list);
        linearLayoutManagerAddress = new LinearLayoutManager(this);
        RecyclerView otherAddressList = (RecyclerView) v.findViewById(R.id.other_address_list);

        TextView tvYear = (TextView) v.findViewById(R.id.tv_year);
        LinearLayout llCkTime = v.findViewById(R.id.ll_ck_time);
        TextView tvCkTime = (TextView) v.findViewById(R.id.tv_ck_time);

        LinearLayout llHKBZ = v.findViewById(R.id.ll_hkbz);
        TextView tvHKBZ = (TextView) v.findViewById(R.id.tv_hkbz);

        LinearLayout llCKNL = v.findViewById(R.id.ll_cknl);
        TextView tvCKNL = (TextView) v.findViewById(R.id.tv_cknl);

        LinearLayout llInvoice = v.findViewById(R.id.ll_is_open_invoice);
        TextView tvInvoice = (TextView) v.findViewById(R.id.tv_is_open_invoice);

        LinearLayout llAddress = v.findViewById(R.id.ll_address);
        LinearLayout llYDL = v.findViewById(R.id.ll_ydl);
        TextView tvStartName = v.findViewById(R.id.tv_start_name);
        TextView tvEndName = v.findViewById(R.id.tv_end_name);
        TextView tvOtms = v.findViewById(R.id.tv_otms);
        TextView tvJcceCode = v.findViewById(R.id.tv_jcce_code);

        tvYear.setText(year);
        if (ydl == null) {
            llYDL.setVisibility(View.GONE);
        } else {
            llYDL.setVisibility(View.VISIBLE);
        }

        // Mode "0" uses the warehouse wording, hides the delivery site and name rows, and shows
        // the warehouse time, payment note, out-bound ability, invoice and delivery point rows.
        if (jhfsType.equals("0")) {
            tvStartName.setText("出库起始时间:");
            tvEndName.setText("出库结束时间:");
            llAddress.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            tvCkName.setVisibility(View.GONE);
            // The warehouse time is optional, so its row is hidden when the field was left empty.
            if (TextUtils.isEmpty(cksj)) {
                llCkTime.setVisibility(View.GONE);
            } else {
                llCkTime.setVisibility(View.VISIBLE);
            }

            llHKBZ.setVisibility(View.VISIBLE);
            llCKNL.setVisibility(View.VISIBLE);
            llInvoice.setVisibility(View.VISIBLE);
            llOtherAddress.setVisibility(View.VISIBLE);
            tvCkTime.setText(cksj);
            tvHKBZ.setText(hkbz);
            // The bare number is shown with a "吨/天" suffix. The suffix is only displayed, not
            // sent.
            tvCKNL.setText(cknl + "吨/天");
            if (isOpenInvoice.equals("1")) {
                tvInvoice.setText("是");
            } else {
                tvInvoice.setText("否");
            }
        } else {
            tvStartName.setText("交货起始时间:");
            tvEndName.setText("交货结束时间:");
        }

        // Shows goodslist as passed in. The same list object is later serialised into
        // delivery_points.
        MyAddressAdapter goodsAddressAdapter = new MyAddressAdapter(goodsAddBeans);
        otherAddressList.setLayoutManager(linearLayoutManagerAddress);
        otherAddressList.setAdapter(goodsAddressAdapter);
        tvRz.setText(rz);
        tvSf.setText(sf);
        tvMBL.setText(mbl);
        tvRsl.setText(rssl);
        tvBwsl.setText(bwsl);
        tvZz.setText(zz);
        tvOtms.setText(otms);
        tvStartTime.setText(startjhsj);
        tvEndTime.setText(endjhsj);
        tvJHDD.setText(jhdd);
        tvNum.setText(num + "吨");
        tvCkName.setText(ckname);
        if (isBargain.equals("1")) {
            tvYj.setText("是");
        } else {
            tvYj.setText("否");
        }
        tvJcceCode.setText(codes);
        tvCode.setText(nocode);
        // The local tvJHFS shadows the field. GoodsEntryActivity.this reaches the form's mode text
        // chosen in showMethodDialog.
        tvJHFS.setText("交货组合模式:" + GoodsEntryActivity.this.tvJHFS.getText().toString());
        // Lists the standard entries fetched at startup. If that request has not returned, the
        // list has no rows.
        MyAdapter adapter = new MyAdapter(beanList);
        otherList.setLayoutManager(linearLayoutManager);
        otherList.setAdapter(adapter);
        tvPrice.setText(price + "元/吨");
        // Empty notes, terms and tolerance are displayed as "无". The values passed on stay empty.
        if (TextUtils.isEmpty(bz)) {
            tvContent.setText("无");
        } else {
            tvContent.setText(bz);
        }
        if (TextUtils.isEmpty(tk)) {
            tvTk.setText("无");
        } else {
            tvTk.setText(tk);
        }
        if (TextUtils.isEmpty(ydl)) {
            tvYDL.setText("无");
        } else {
            tvYDL.setText(ydl);
        }

        // "±5" becomes "±5%" for submission, while the summary above shows "±5". Empty stays
        // empty.
        String newYDL = ydl;
        if (!TextUtils.isEmpty(newYDL)) {
            if (!newYDL.contains("%")) {
                newYDL = newYDL + "%";
            }
        }
        final String finalNewYDL = newYDL;
        // Closes this dialog before opening the bank/address step, so only one confirmation dialog
        // is visible at a time.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showBankAddress(goodsAddBeans, cksj, hkbz, cknl, year, rz, sf, mbl,
                        rssl, bwsl, zz, startjhsj, endjhsj, jhfs, jhdd, num, tradeType, price, bz, tk, codes, types, isBargain, ckname, zj, finalNewYDL, otms, nocode);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Final submit to the edit endpoint with the same fields as the preview plus the bank and
     * address ids. The progress dialog opened here is closed on a network error or in checkData.
     */
    private void submitMessage(final List<GoodsAddBean> goodsAddBeans, String cksj, final String hkbz,
                               final String cknl, final String year, String rz, String sf, String mbl,
                               String rssl, String bwsl, String zz, String startjhsj, String endjhsj, String jhfs, String jhdd, String num, String tradeType, String price,
                               String bz, String tk, String code, String types, String isBargain, String ckname,
                               String zj, String ydl, final String otms, final String nocode) {
        showNetLoadingProgressDialog(null);
        final String token = SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                .getString(SharedPreferencesUtil.TRADETOKEN);
        // Empty tolerance and warehouse time get the same "" and " " defaults as in
        // postAndGetData. The tolerance already carries "%" from showMessageDialog.
        if (TextUtils.isEmpty(ydl)) {
            ydl = "";
        }
        if (TextUtils.isEmpty(cksj)) {
            cksj = " ";
        }
        // Same branch rule as the preview: mode "0" adds the warehouse fields, the JSON delivery
        // points and the payment split.
        if (jhfsType.equals("0")) {
            String first = "";
            String last = "";
            if (isOpenInvoice.equals("1")) {
                first = "0.9";
                last = "0.1";
            } else {
                first = "1";
                last = "0";
            }
            OkHttpUtils.post().url("http://trade.example:8085/spot/commodity/edit?")
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", num)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", types)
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
                    .addParams("variety", year)
                    .addParams("out_warehouse_time_note", cksj)
                    .addParams("payment_note", hkbz)
                    .addParams("outBoundAbility", cknl)
                    .addParams("delivery_points", new Gson().toJson(goodsAddBeans))
                    .addParams("firstGoodPayment", first)
                    .addParams("lastGoodPayment", last)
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
                            // The reply decides whether the screen closes or stays open with a
                            // message.
                            checkData(response);
                        }
                    });
        } else {
            OkHttpUtils.post().url("http://trade.example:8085/spot/commodity/edit?")
                    .addParams("unit", rz)
                    .addParams("moisture", sf)
                    .addParams("moldyKernel", mbl)
                    .addParams("dryingGrainInjury", rssl)
                    .addParams("deliveryTimeStart", startjhsj)
                    .addParams("deliveryTimeEnd", endjhsj)
                    .addParams("deliveryMode", jhfs)
                    .addParams("deliverySite", jhdd)
                    .addParams("num", num)
                    .addParams("tradeType", tradeType)
                    .addParams("deliveryPrice", price)
                    .addParams("code", nocode)
                    .addParams("isBargain", isBargain)
                    .addParams("type", types)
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
                    .addParams("variety", year)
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
     * A success shows a message and closes the screen. A code that TradeUtils.xhIsLogin accepts
     * clears the stored token and both trade ids, then closes. Any other failure shows the
     * server's message and keeps the form.
     */
    private void checkData(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("提交成功!");
            finish();
        } else {
            // All three stored values are cleared together, so every later request from the app
            // reads an empty token.
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                        .setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                        .setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(GoodsEntryActivity.this)
                        .setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }
    }

    /**
     * Lists the standard entries as note and value pairs in the summary dialog.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<CornStandardBean.DataBean.ContentBean> goodsList;

        public MyAdapter(List<CornStandardBean.DataBean.ContentBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.value_item, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The note gets a trailing ":" before the value on the same row.
            holder.tvName.setText(goodsList.get(position).getNote() + ":");
            holder.tvValue.setText(goodsList.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which covers a failed or pending standards request.
            return goodsList == null ? 0 : goodsList.size();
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
     * Lists delivery points in the summary dialog as labelled name and address pairs. The list
     * must be non-null, and goodslist always is after initView.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {
        List<GoodsAddBean> addressList;

        public MyAddressAdapter(List<GoodsAddBean> goodsList) {
            this.addressList = goodsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.no_and_address_item, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvName.setText("仓库名称及仓号:  " + addressList.get(position).getPointName());
            holder.tvAddress.setText("仓库地址:  " + addressList.get(position).getPointAddress());
        }

        @Override
        public int getItemCount() {
            // Returns the live list size, so rows changed in the form after the dialog was built
            // are not reflected until it is rebuilt.
            return addressList.size();
        }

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

    /**
     * Keeps link navigation inside the template WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in the same view and returns true, so the WebView does not hand the
            // link to another app.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Converts dp to pixels for the current density. At density 3.0, 340 dp gives 1020 px, and the
     * cast truncates any fraction.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param mEditText
     */
    private void hideSoftKeyboard(Context context, EditText mEditText) {
        if (mEditText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * Each helper maps a raw reply body onto its bean class with a fresh Gson instance. The
     * callers then read success flags and data from the result.
     */
    private DeliveryMethodBean deliveryMethodBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, DeliveryMethodBean.class);
    }

    private ContractViewBean contractViewBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, ContractViewBean.class);
    }

    private CodeListBean codeListBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, CodeListBean.class);
    }

    private CommResultBean commResultBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, CommResultBean.class);
    }

    private CornStandardBean cornStandardBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, CornStandardBean.class);
    }

    private BankListBean bankListBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, BankListBean.class);
    }

    private AddressListBean addressListBean(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, AddressListBean.class);
    }
}
