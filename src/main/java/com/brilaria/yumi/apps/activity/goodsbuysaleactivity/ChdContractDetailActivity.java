/*
 * Shows one contract as HTML in a WebView, lets the user tick an agreement box and confirm the
 * contract, and offers dialogs for transfer, buy-back application and payee information. initView
 * reads the intent extras into fields and sets the header and button state. It then starts two
 * independent requests: getData for the contract HTML and getContent for the notice text. Both
 * results arrive in StringCallback handlers, and their completion order is not fixed. Submitting
 * either calls submitContract directly or, when flag is "2", first shows the counterparty bank
 * dialog from getContractData, whose confirm button calls submitContract. Every OkHttpUtils
 * request carries the trade token stored in SharedPreferencesUtil.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractDetailBean;
import com.brilaria.yumi.apps.bean.ContractDetailBeanTwo;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.TipsBean;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChdContractDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llState;
    private LinearLayout llZR;
    private LinearLayout llHG;
    private WebView viewContract;
    private TextView tvSure;
    private LinearLayout llBack;
    private String ids = "";
    /**
     * Contract category from the intent; only the value "2" hides rlCenter, and any other value
     * shows it.
     */
    private String ctype;
    /**
     * Quote code, shown in the transfer and buy-back dialogs only when type is not "0".
     */
    private String code="";
    /**
     * Price string shown with the unit 元/吨 in both dialogs; it is not parsed as a number.
     */
    private String price;
    /**
     * Tonnage string shown in the dialogs and parsed with Double.parseDouble then truncated to int
     * when validating a transfer amount.
     */
    private String zrNum;
    /**
     * Contract id, sent as "id" or "contractId" by every contract request and passed on to the
     * invoice and state screens.
     */
    private String id;
    private String goodType="";
    private String partA="";
    /**
     * Party B id from the intent, forwarded only to the invoice screen as "partb".
     */
    private String partB="";
    private String no="";
    private String state="";
    /**
     * Mode flag from the intent: "1" marks the contract as already waiting for market
     * confirmation, and "2" sends submission through the bank-details dialog first.
     */
    private String flag;
    private RelativeLayout rlCenter;
    private TextView tvContent;
    /**
     * Only the exact value "yes" triggers the tips dialog when the screen opens.
     */
    private String isShow;
    private CheckBox checkBox;
    private RelativeLayout rlSubmit;
    private RelativeLayout rlBottom;
    /**
     * Pricing kind: "0" means a delivery-price contract, and any other value means a basis quote
     * that also shows code.
     */
    private String type;
    private TextView tvATips;
    private TextView tvTips;
    private String isSure;
    /**
     * Consulted only when flag is not "1", to pick the label of the submit button.
     */
    private String title;
    private TextView tvName;
    private LinearLayout llWebView;
    private TextView llApplyInvoice;
    private TextView tvDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up views with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chd_contract_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        rlCenter = findViewById(R.id.rl_center);
        tvSure = findViewById(R.id.tv_sure);
        tvContent = findViewById(R.id.tv_content);
        checkBox = findViewById(R.id.cb_box);
        rlSubmit = findViewById(R.id.rl_submit);
        viewContract = findViewById(R.id.view_contract);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        // Every extra is read as a String, so callers must put these values as strings and not as
        // numbers.
        id = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        ctype = getIntent().getStringExtra("ctype");
        goodType = getIntent().getStringExtra("goodtype");
        partA = getIntent().getStringExtra("partyAId");
        partB = getIntent().getStringExtra("partyBId");
        no = getIntent().getStringExtra("no");
        state = getIntent().getStringExtra("state");
        flag = getIntent().getStringExtra("flag");
        isShow = getIntent().getStringExtra("show");
        isSure = getIntent().getStringExtra("isSure");
        title = getIntent().getStringExtra("title");
        rlSubmit.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        if (ctype.equals("2")){
            rlCenter.setVisibility(View.GONE);
        }else{
            rlCenter.setVisibility(View.VISIBLE);
        }
        // With flag "1" the button text becomes the waiting label, and that text later makes the
        // submit click return early. The box is also pre-checked.
        if (flag.equals("1")){
            tvSure.setText("等待市场确认");
            checkBox.setChecked(true);
        }else{
            // When flag is not "1" and title is empty, neither branch runs and the button keeps
            // the text from its layout.
            if (!TextUtils.isEmpty(title)){
                if (title.contains("等待市场确认")){
                    tvSure.setText("等待市场确认");
                }else {
                    tvSure.setText("确认");
                }
            }
        }
        // Both requests start at once without waiting for each other; getData fills the WebView
        // and getContent fills tvContent.
        getData(id);
        getContent();
        if (isShow.equals("yes")){
            showTips();
        }

    }

    /**
     * 确认提交
     */
    private void getContractData() {
        // Fetches the full contract record so the dialog can show which counterparty's bank
        // account and mailing address apply.
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://trade.example:8085/spot/contract/getDetail?")
                .addParams("token", t)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ContractDetailBeanTwo contractDetailBean = contractDetailBeanTwo(response);
                // Nothing is shown on a network error or on an unsuccessful response, so the
                // submit tap then has no visible effect.
                if (contractDetailBean.isSuccess()){
                    LayoutInflater inflater = LayoutInflater.from(ChdContractDetailActivity.this);
                    View v = inflater.inflate(R.layout.sure_bank_address_message, null);
                    final Dialog dialog = new Dialog(ChdContractDetailActivity.this);
                    dialog.setContentView(v);
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setGravity(Gravity.CENTER);

                    Rect r = new Rect();
                    window.getDecorView().getWindowVisibleDisplayFrame(r);
                    // Dialog width is 340 dp converted to pixels, for example 680 px on a screen
                    // with density 2.0.
                    params.width = dip2px(ChdContractDetailActivity.this, 340);
                    String xhTradeid = SharedPreferencesUtil.getinstance(ChdContractDetailActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
                    TextView tvBankName = dialog.findViewById(R.id.tv_bank_name);
                    TextView tvAccountName = dialog.findViewById(R.id.tv_account_name);
                    TextView tvBankNo = dialog.findViewById(R.id.tv_bank_no);
                    TextView tvCode = dialog.findViewById(R.id.tv_code);
                    TextView tvName = dialog.findViewById(R.id.tv_name);
                    TextView tvPhone = dialog.findViewById(R.id.tv_phone);
                    TextView tvAddress = dialog.findViewById(R.id.tv_address);
                    TextView tvCall = dialog.findViewById(R.id.tv_call);
                    TextView tvSure = dialog.findViewById(R.id.tv_sure);
                    ImageView ivBack = dialog.findViewById(R.id.iv_back);
                    window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setAttributes(params);
                    // This replaces the earlier true setting, so a touch outside the dialog does
                    // not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    // The dialog is shown before its fields are filled; if the needed bank name is
                    // missing, it is dismissed again right away and a toast appears instead.
                    dialog.show();

                    // If the stored trade id equals party A's id, the user is party A and party
                    // A's bank data is shown; any other id falls through to party B's data.
                    if (contractDetailBean.getData().getPartyAId().equals(xhTradeid)){//是甲方
                        if (TextUtils.isEmpty(contractDetailBean.getData().getPartyABankUserName())){
                            showCusToast("等待市场提交银行信息及邮寄地址");
                            dialog.dismiss();
                        }else {
                            tvBankName.setText(contractDetailBean.getData().getPartyABankUserName());
                            tvAccountName.setText(contractDetailBean.getData().getPartyABank());
                            tvBankNo.setText(contractDetailBean.getData().getPartyABankAccount());
                            tvName.setText(contractDetailBean.getData().getPartyAContacts());
                            tvPhone.setText("手机号:"+contractDetailBean.getData().getPartyAPhone());
                            tvAddress.setText(contractDetailBean.getData().getPartyAmailingAddress());
                            // An empty or null mailbox leaves just the "邮箱:" prefix rather than
                            // printing "null".
                            tvCode.setText("邮箱:"+(contractDetailBean.getData().getPartyAMailbox()==null || TextUtils.isEmpty(contractDetailBean.getData().getPartyAMailbox())?"":contractDetailBean.getData().getPartyAMailbox()));
                        }
                    }else {
                        if (TextUtils.isEmpty(contractDetailBean.getData().getPartyBBankUserName())){
                            showCusToast("等待市场提交银行信息及邮寄地址");
                            dialog.dismiss();
                        }else {
                            tvBankName.setText(contractDetailBean.getData().getPartyBBankUserName());
                            tvAccountName.setText(contractDetailBean.getData().getPartyBBank());
                            tvBankNo.setText(contractDetailBean.getData().getPartyBBankAccount());
                            tvName.setText(contractDetailBean.getData().getPartyBContacts());
                            tvPhone.setText("手机号:"+contractDetailBean.getData().getPartyBPhone());
                            tvAddress.setText(contractDetailBean.getData().getPartyBmailingAddress());
                            tvCode.setText("邮箱:"+(contractDetailBean.getData().getPartyBMailbox()==null || TextUtils.isEmpty(contractDetailBean.getData().getPartyBMailbox())?"":contractDetailBean.getData().getPartyBMailbox()));
                        }
                    }
                    tvCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // callPhone runs only when WindowPermissionCheck.CameraPermission
                            // returns true; otherwise the tap does nothing here.
                            if (WindowPermissionCheck.CameraPermission(ChdContractDetailActivity.this)){
                                callPhone();
                            }
                        }
                    });
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the confirm request starts, so a failed
                            // submit leaves only a toast and no dialog open.
                            dialog.dismiss();
                            submitContract();
                        }
                    });
                    ivBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    private void callPhone() {
        // Opens a confirm/cancel dialog; only the confirm button starts ACTION_CALL with the fixed
        // number.
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View v = View.inflate(this, R.layout.me_market_dialog, null);
        TextView sure = (TextView) v.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvPhone = (TextView) v.findViewById(R.id.tv_phonenum);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "0000-00000000"));
                startActivity(intent);
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }
    private void getContent() {
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        // Loads the notice text that appears next to the agreement checkbox.
        OkHttpUtils.get().url("http://trade.example:8085/spot/message/deposit?")
                .addParams("token", t)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                TipsBean contractDetailBean = tipsBean(response);
                if (contractDetailBean.isSuccess()){
                    // This re-reads the flag extra from the intent rather than the field, but the
                    // value is the same. "1" picks the independent-order message and anything else
                    // picks the general confirm message.
                    if (getIntent().getStringExtra("flag").equals("1")){
                        tvContent.setText(contractDetailBean.getData().getConfirmIndependentOrderMessage());
                    }else {
                        tvContent.setText(contractDetailBean.getData().getConfirmMessage());
                    }
                }
            }
        });
    }
    private void getData(String id) {
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        // Requests the unconfirmed contract preview; the response is handed to getMessage, which
        // renders it.
        OkHttpUtils.get().url("http://trade.example:8085/spot/contract/previewUnConfirm?")
                .addParams("token", t)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the loading dialog; the WebView stays empty.
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                getMessage(response);
            }
        });
    }
    private void getMessage(String response) {
        ContractViewBean contractViewBean = contractViewBean(response);
        // The loading dialog is hidden whether or not the response reports success.
        hideNetLoadingProgressDialog();
        if (contractViewBean.isSuccess()){
            String content = contractViewBean.getData().getContent();
            WebSettings webSettings = viewContract.getSettings();
            // JavaScript must stay enabled, because MyWebViewClient injects javascript: scripts
            // after each page load.
            webSettings.setJavaScriptEnabled(true);// 若加载的 html 里有JS 在执行动画等操作，会造成资源浪费（CPU、电量）
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            viewContract.setWebViewClient(new MyWebViewClient());
            // The HTML first goes through getNewContent so that img tags get full width. A null
            // base URL means relative links in the content have no base to resolve against.
            viewContract.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);//显示html内容
            viewContract.getSettings().
                    setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, so older devices skip this
            // setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // Wide viewport together with overview mode zooms the page out to fit the screen
            // width.
            viewContract.getSettings().setUseWideViewPort(true);//关键点
            viewContract.getSettings().setLoadWithOverviewMode(true);
            viewContract.setVerticalScrollBarEnabled(false);//垂直不显示
            viewContract.setHorizontalScrollBarEnabled(false);//水平不显示
            viewContract.getSettings().setSupportZoom(true);
            viewContract.getSettings().setBuiltInZoomControls(true);//多点触控
            webSettings.setDisplayZoomControls(false);

        }
    }

    /**
     * 实现启动提供弹窗
     */
    public void showTips() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.show_tips_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // This dialog and the other two form dialogs use a width of 300 dp, converted with dip2px.
        params.width = dip2px(this, 300);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * 转让弹窗
     */
    public void assignment() {
        // Transfer form: shows the contract price and tonnage, and collects a transfer quantity
        // and price before calling commitData.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.contract_assignment_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = dip2px(this, 300);
        TextView tvCode=dialog.findViewById(R.id.tv_code);
        LinearLayout linLayout=dialog.findViewById(R.id.ll_code);
        TextView tvPriceName=dialog.findViewById(R.id.tv_price_name);
        TextView tvJhjg = dialog.findViewById(R.id.tv_jhjg);
        TextView tvSpsl = dialog.findViewById(R.id.tv_spsl);
        EditText etNum = dialog.findViewById(R.id.et_num);
        EditText etPrice = dialog.findViewById(R.id.et_price);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        // Type "0" hides the code row and labels the price as a delivery price; any other type
        // shows the code and labels it as a basis quote.
        if (type.equals("0")){
            linLayout.setVisibility(View.GONE);
            tvPriceName.setText("交货价格:");
            tvCode.setText("");
        }else {
            linLayout.setVisibility(View.VISIBLE);
            tvPriceName.setText("基差报价:");
            tvCode.setText(code);
        }
        tvJhjg.setText(price+"元/吨");
        tvSpsl.setText(zrNum+"吨");
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNum.getText().toString();
                String zrprice = etPrice.getText().toString();
                // The checks run in order: quantity present, quantity not above the whole-ton
                // limit, then price present. For example, if zrNum is "25.8" the limit is 25, so
                // entering 26 shows the 25-ton message.
                if (TextUtils.isEmpty(num)){
                    showCusToast("请输入转让数量!");
                }else if (Integer.parseInt(num)>((int)Double.parseDouble(zrNum))){
                    showCusToast("当前最大可转让数量 "+((int)Double.parseDouble(zrNum))+"吨");
                }else if (TextUtils.isEmpty(zrprice)){
                    showCusToast("请输入转让价格!");
                }else {
                    // The dialog is passed along so that it closes only after the server accepts
                    // the transfer.
                    commitData(num,zrprice,id,dialog);
                }
            }
        });

    }

    private void commitData(String nums,String price,String id,Dialog dailog) {
        // A progress dialog blocks the screen until either callback hides it.
        showNetLoadingProgressDialog(null);
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/contract/assigned?")
                .addParams("token", t)
                .addParams("contractId",id)
                .addParams("num",nums)
                .addParams("price",price)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                CommResultBean contractDetailBean = commResultBean(response);
                hideNetLoadingProgressDialog();
                if (contractDetailBean.isSuccess()){
                    // On success only the dialog closes and the activity stays open. On failure
                    // the server message is shown and the form stays open for correction.
                    dailog.dismiss();
                    showCusToast("提交转让成功");
                }else {
                    showCusToast(contractDetailBean.getMessage());
                }

            }
        });
    }
    /**
     * 提交
     */
    private void submitContract() {
        // Confirms the contract with only the contract id; the agreement-box check is done by
        // onClick before this call.
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/contract/platformOrderConfirm?")
                .addParams("token", t)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                CommResultBean contractDetailBean = commResultBean(response);
                hideNetLoadingProgressDialog();
                if (contractDetailBean.isSuccess()){
                    showCusToast("提交成功!");
                    // After a successful confirm the activity closes, returning to the previous
                    // screen.
                    finish();
                }else {
                    showCusToast(contractDetailBean.getMessage());
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_hg:
                applyDialog();
                break;
            case R.id.ll_zr://转让
                assignment();
                break;
            case R.id.ll_back:
               finish();
                break;
            // Opens the invoice screen with type "0", the contract id and party B's id.
            case R.id.ll_apply_invioce: {
                Intent intent = new Intent(this,InvoiceInformation.class);
                intent.putExtra("id",id);
                intent.putExtra("type","0");
                intent.putExtra("partb",partB);
                startActivity(intent);
                break;
            }
            case R.id.ll_state: {//合同状态
                Intent intent = new Intent(this,LookContractStateActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            }
            case R.id.cb_box://选中
                if (!checkBox.isChecked()){
                    checkBox.setChecked(false);
                }else {
                    checkBox.setChecked(true);
                }
                break;
            case R.id.rl_submit://提交
                // The button text acts as the state: when it reads the waiting label, taps are
                // ignored, and the agreement box is not checked.
                if (tvSure.getText().toString().equals("等待市场确认")){
                    return;
                }else {
                    if (!checkBox.isChecked()){
                        showCusToast("请同意!");
                    }else {
                        // Only flag "2" shows the counterparty bank dialog first, and its confirm
                        // button then calls submitContract. Every other flag submits immediately.
                        if (flag.equals("2")){
                            getContractData();
                        }else {
                            submitContract();
                        }
                    }
                }

                break;


        }
    }

    //下载
    public void downLoad(final String path, final String FileName) {
        // The download runs on a plain background thread, so the network and file I/O stay off the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Both the connect and read timeouts are 5 seconds; any status other than HTTP
                    // 200 skips the whole write step without telling the user.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = null;
                        if (is != null) {
                            FileUtils fileUtils = new FileUtils();
                            // FileUtils.createFile decides where the file is written; the path
                            // rebuilt below must point to that same place.
                            fos = new FileOutputStream(fileUtils.createFile(FileName));
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            // The opened path is the external storage root plus the yumibao folder
                            // plus FileName. If createFile used another folder, the share step
                            // would point at a missing file.
                            String fullPath = Environment.getExternalStorageDirectory().toString()+"/yumibao/";
                            String filePath = fullPath + FileName;//调用系统方法打开文件
                            openFileByPath(ChdContractDetailActivity.this,filePath);
                        }
                    }
                }catch (Exception e){
                    // Every failure, including timeouts and I/O errors, is only printed to the
                    // log; the user sees nothing.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void openFileByPath(Context context, String filePath) {
        // A null context or path returns without doing anything.
        if (context == null || filePath == null) {
            return;
        }
        Intent intent = new Intent();
        String mimeType = "*/*";
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置FLAG_ACTIVITY_NEW_TASK这个flag可以让android支持外开应用
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The first entry whose key appears anywhere in the path wins. Because ".doc" comes before
        // ".docx", "a.docx" matches ".doc", and the last entry's empty key matches every path.
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (filePath.contains(MATCH_ARRAY[i][0])) { // 查找对应的类型
                mimeType = MATCH_ARRAY[i][1];
                break;
            }
        }

        File shareFile = new File(filePath);
        Intent intentshare = new Intent(android.content.Intent.ACTION_SEND);

        Uri uri;
        //7.0及以上
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", shareFile);
             intentshare.putExtra(Intent.EXTRA_STREAM, uri);
            intentshare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }else {
            uri = Uri.fromFile(shareFile);
            intentshare.putExtra(Intent.EXTRA_STREAM, uri);


        }
        // The share intent always uses the Word MIME type, whatever extension the file has.
        intentshare.setType("application/msword");

        Intent chooserintent = Intent.createChooser(intentshare, "分享");
        // The chooser starts only when at least one app can handle the send intent; otherwise the
        // call returns silently.
        if (intentshare.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserintent);
        }
    }
    /**
     * Pairs of a path fragment and a MIME type, checked in array order by openFileByPath.
     */
    private static final String[][] MATCH_ARRAY = {
            {".doc", "application/msword"},
            {".docx", "application/msword"},
            {".xls", "application/msword"},
            {".xlsx", "application/msword"},
            {".pdf", "application/pdf"},
            {"", "*/*"}
    };

    /**
     * 申请回购协议
     */
    private void applyDialog() {
        // Buy-back form: shows the contract price and tonnage and asks for one buy-back price,
        // which goes to applyData.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.contract_apply_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        params.width = dip2px(this, 300);
        TextView tvCode=dialog.findViewById(R.id.tv_code);
        LinearLayout linLayout=dialog.findViewById(R.id.ll_code);
        TextView tvPriceName=dialog.findViewById(R.id.tv_price_name);
        TextView tvJhjg = dialog.findViewById(R.id.tv_jhjg);
        TextView tvSpsl = dialog.findViewById(R.id.tv_spsl);
        if (type.equals("0")){//交货价
            linLayout.setVisibility(View.GONE);
            tvPriceName.setText("该合同交货价格:");
            tvCode.setText("");
        }else {
            linLayout.setVisibility(View.VISIBLE);
            tvPriceName.setText("该合同基差报价:");
            tvCode.setText(code);
        }
        // At this point price still means the String field, because the local EditText with the
        // same name is declared on the next line.
        tvJhjg.setText(price+"元/吨");
        tvSpsl.setText(zrNum+"吨");
        // From here on price means this EditText, and the click handler reads its text.
        EditText price = dialog.findViewById(R.id.et_price);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p = price.getText().toString();
                // Only emptiness is checked; the price text is sent to the server as typed.
                if (TextUtils.isEmpty(p)){
                    showCusToast("请输入回购价格!");
                }else {
                    applyData(p,dialog);
                }
            }
        });

    }
    /**
     * 申请
     * @param price
     * @param dialog
     */
    public void applyData(String price,Dialog dialog) {
        // Unlike commitData, no progress dialog is shown, and a network error gives no feedback.
        String t = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://trade.example:8085/spot/commodityBack/apply?")
                .addParams("token", t)
                .addParams("contractId", id)
                .addParams("price", price)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CommResultBean commResultBean = commResultBean(response);
                if (commResultBean.isSuccess()){
                    // The form closes only on success; otherwise it stays open and the server
                    // message is shown.
                    dialog.dismiss();
                    showCusToast("提交成功");
                }else {
                    showCusToast(commResultBean.getMessage());
                }
            }
        });
    }

    /**
     * 获取HTML源码，修改img图片标签样式
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps fragments in a full html/head/body document, and that whole document is what
        // gets returned. For example, an img tag with width 800 comes back with width 100%, height
        // auto and an empty align attribute.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }
        return doc.toString();
    }
    //判断标签内是否有img，给img属性设置自适应宽度
    private void imgReset() {
        // Runs after the page loads and caps each image with CSS max-width 100% and auto height,
        // on top of the attributes that getNewContent already set.
        viewContract.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Gives every img an onclick handler that calls window.imagelistner.openImage with the image's
     * src. This only works if a JavaScript object with that name exists in the page.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的图片，并添加onclick事件，在图片上。
        viewContract.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Keeps navigation inside this WebView and re-runs the two image scripts each time a page
     * finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The scripts run only after loading finishes, because the img elements must exist in
            // the DOM before they can be changed.
            imgReset();//重置webview中img标签的图片大小
            addImageClickListner();//注入js函数监听,加载图片
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前 WebView 中加载链接，防止webview 弹出外部浏览器
            view.loadUrl(url);
            // Returning true after loading the URL here stops the WebView from handing the link to
            // an external browser.
            return true;

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Only logs the new zoom factor; the layout does not react to it.
            Log.e("bbbb", "" + newScale);
        }
    }
    private CommResultBean commResultBean(String response){
        // A new Gson is made for every parse; each parser maps the whole response string onto one
        // bean class.
        Gson gson = new Gson( );
        return gson.fromJson(response , CommResultBean.class);
    }
    private ContractViewBean contractViewBean(String response){
        Gson gson = new Gson( );
        return gson.fromJson(response , ContractViewBean.class);
    }
    private ContractDetailBean contractDetailBean(String response){
        Gson gson = new Gson( );
        return gson.fromJson(response , ContractDetailBean.class);
    }
    private int dip2px(Context context, float dipValue) {
        // dp is multiplied by the screen density and the int cast drops the fraction, for example
        // 340 dp at density 2.625 gives 892.5, which becomes 892 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
            .getDisplayMetrics());
    }

    private TipsBean tipsBean(String response){
        Gson gson = new Gson( );
        return gson.fromJson(response , TipsBean.class);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private ContractDetailBeanTwo contractDetailBeanTwo(String response){
        Gson gson = new Gson( );
        return gson.fromJson(response , ContractDetailBeanTwo.class);
    }

    private void showMessageDialog(final String message) {

    }
}
