/*
 * Shows and edits the invoice request for one contract. The launching Intent supplies the contract
 * id, contract number, title and an invoiceType mode. getData fetches any existing record, and
 * processData then switches panels and buttons to match that record's state. Taps in onClick lead
 * to POST calls that create or edit the request with a photo attachment, delete it, submit a
 * courier number, confirm receipt or download a template; the record-changing calls either re-run
 * getData or finish the activity on success. conId, filled by processData, is the record id that
 * every record-level call sends, and the picker callbacks fill the file and fileName fields that
 * postData uploads.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.LookInvoiceMsg;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as the click listener, so every view wired in initView sends its taps to the
 * single onClick switch, which branches on the view id.
 */
public class ApplyInvoiceActivity extends BaseActivity implements View.OnClickListener {

    //控件
    private TextView tvInvoiceName,tvTitle,tvUpdatePic,tvTips,tvDelete,tvTip,tvDown,tvSureMoney,tvSureNo;
    private TextView tvApplyInvoice,tvNoData;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;

    //实例类
    private RelativeLayout rlBottom;

    //变量
    private String imagUrl;
    private int size = 15;
    /**
     * type holds add or update, and the picker callbacks read it to decide whether to swap the add
     * tile for the preview. invoiceType starts empty and becomes 0 (general VAT invoice) or 1
     * (special VAT invoice); the apply check rejects it while empty. id and no are the contract id
     * and number from the Intent, and inType is the screen mode. conId is the server id of the
     * existing record, which processData sets and the delete, edit, courier-number and receipt
     * calls send as id.
     */
    private String type,invoiceType="",id,no,inType,conId,fileName,lasttime;
    private LinearLayout llInvoiceType;
    private LinearLayout llBack;
    private EditText etMoney;
    /**
     * Photo chosen in a picker callback, null until one is picked; postData attaches it under
     * fileName. The apply check requires it only while the button reads 申请, so an existing record
     * can be edited without a new image.
     */
    private File file = null;
    private LinearLayout llAddPic;
    private LinearLayout llShowPic;
    private LinearLayout llOperatePic;
    private ImageView ivSelect;
    private LinearLayout llEtNo;
    private LinearLayout llTvNo;
    private LinearLayout llEtMoney;
    private LinearLayout llTxMoney;
    private LinearLayout llInput;
    private LinearLayout llTop;
    private TextView etDeNo;
    private TextView tvDeNo;
    private TextView tvMoney;
    private ImageView ivShow;

    private static final String[][] MATCH_ARRAY =
            {{".doc", "application/msword"},
                    {".docx", "application/msword"},
                    {".xls", "application/msword"},
                    {".xlsx", "application/msword"},
                    { "", "*/*" }};


    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    private ImageView ivPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView both looks up the views and starts the network fetch, so it must run after
        // setContentView; before that every findViewById returns null.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTip = (TextView)findViewById(R.id.tv_tip);
        tvTitle = (TextView)findViewById(R.id.tv_pay_type_title);
        rlBottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        llInput = (LinearLayout)findViewById(R.id.ll_input);
        llTop = (LinearLayout)findViewById(R.id.ll_top);
        tvTips = (TextView)findViewById(R.id.tv_tips);
        llEtNo = (LinearLayout)findViewById(R.id.ll_et_no);
        llTvNo = (LinearLayout)findViewById(R.id.ll_tx_no);
        etDeNo = (TextView) findViewById(R.id.et_no);
        tvDeNo = (TextView) findViewById(R.id.tv_no);
        tvSureNo = (TextView) findViewById(R.id.sure_delivery_no);
        ivSelect = (ImageView) findViewById(R.id.iv_select_type);
        tvSureMoney = (TextView) findViewById(R.id.tv_sure_money);
        llEtMoney = (LinearLayout) findViewById(R.id.ll_et_money);
        llTxMoney = (LinearLayout) findViewById(R.id.ll_tx_money);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvUpdatePic = (TextView) findViewById(R.id.tv_update_pic);
        tvDelete = (TextView) findViewById(R.id.tv_delete_apply);
        ivShow = (ImageView)findViewById(R.id.iv_show_pic);
        ivShow.setOnClickListener(this);
        llShowPic = (LinearLayout) findViewById(R.id.ll_show_pic);
        llOperatePic = (LinearLayout) findViewById(R.id.ll_operate_pic);
        tvApplyInvoice = (TextView) findViewById(R.id.tv_apply_invoice);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvInvoiceName = (TextView) findViewById(R.id.tv_invoice_name);
        llInvoiceType = (LinearLayout) findViewById(R.id.ll_invoice_type);
        llAddPic = (LinearLayout) findViewById(R.id.ll_add_pic);
        ivPic = (ImageView) findViewById(R.id.iv_show_add_pic);
        tvDown = (TextView) findViewById(R.id.tv_down);
        llBack = (LinearLayout) findViewById(R.id.ll_back);

        // Every listener registered here lands in onClick, so a new clickable view needs both a
        // registration here and a case there.
        llBack.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        llAddPic.setOnClickListener(this);
        llInvoiceType.setOnClickListener(this);
        tvApplyInvoice.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvUpdatePic.setOnClickListener(this);
        tvSureMoney.setOnClickListener(this);
        tvSureNo.setOnClickListener(this);

        //获取传过来的值
        inType = this.getIntent().getStringExtra("invoiceType");
        tvTitle.setText(this.getIntent().getStringExtra("title"));
        // The caller must pass the invoiceType extra, because it is compared with equals here and
        // again in processData without a null check.
        if (inType.equals("1")){

        }

        // The blue span covers indices 2 to 7 only. Index 2 is the opening 《 and the exclusive end
        // 8 stops just after the closing 》, so exactly 《下载模板》 is highlighted. Changing the wording
        // before that title shifts these offsets.
        String str = "点击《下载模板》按模板填写信息并盖公司章，然后拍照上传或者贵公司有自己的开票信息文件，请盖公司章，然后拍照上传。";
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);  //字体指定默认颜色
        spannableString.setSpan(colorSpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //颜色
        tvDown.setText(spannableString); //给tvDown赋予样式属性

        // id goes to getData and postData as contract_id; no goes to postData as contract_no and
        // also names the downloaded template file.
        id = this.getIntent().getStringExtra("id");
        no = this.getIntent().getStringExtra("no");

        // Runs last, so inType, id and no are already read by the time the response reaches
        // processData.
        getData();

    }

    /**
     * 获取数据
     */
    private void getData() {
       // Reads the stored user id and token, then GETs the invoice detail for this contract with
       // type 0. onError is empty, so a failed request leaves the layout as inflated.
       String userId = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        //调用token的值
        String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String url = "http://server.example:8085/spot/invoice/getDetail?";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("token", tranToken)
                .addParams("contract_id",id)
                .addParams("type","0")
                .addParams("userid",userId)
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

    /**
     * 处理数据
     * @param response
     */
    private void processData(String response) {
        // Decides the whole screen from one detail response. Gson returns null for an empty body
        // and throws on text that is not JSON, so the response must be a JSON object. When success
        // is true it must also carry a data object, because getData() is dereferenced without a
        // check. A non-null data id means a record exists; a null id means none has been filed
        // yet.
        LookInvoiceMsg lookInvoiceMsg = lookInvoiceMsg(response);
        if (lookInvoiceMsg.isSuccess()){
            if (lookInvoiceMsg.getData().getId()!=null){
                // conId is set only when a record exists, and each later call that targets the
                // record reads it from here.
                conId = lookInvoiceMsg.getData().getId();
                // Mode 1 is the read-only side. Type selection, photo adding, template download
                // and image editing are hidden and the stored image is shown; the courier-number
                // area appears only for platform_type 1 or 2.
                if (inType.equals("1")){
                    ivSelect.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.GONE);
                    tvDown.setVisibility(View.GONE);
                    llOperatePic.setVisibility(View.GONE);

                    llShowPic.setVisibility(View.VISIBLE);
                    // The image URL is the server's gridfs path plus the record's mongo id, and
                    // the same string is kept in imagUrl for the full-screen preview.
                    imagUrl = "http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId();
                    Glide.with(ApplyInvoiceActivity.this).load("http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId()).into(ivShow);

                    // Any invoiceType other than 0 is shown and stored as 1, so an unexpected
                    // value ends up under the special-invoice label.
                    if (lookInvoiceMsg.getData().getInvoiceType().equals("0")){
                        tvInvoiceName.setText("增值税普通发票");
                        invoiceType = "0";
                    }else {
                        tvInvoiceName.setText("增值税专用发票");
                        invoiceType = "1";
                    }

                    llEtMoney.setVisibility(View.GONE);
                    llTxMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(lookInvoiceMsg.getData().getPrice());

                    // platform_type is compared as a string and must be present. Values 1 and 2
                    // get the same handling, and any other value in this mode hides the bottom
                    // bar.
                    if (lookInvoiceMsg.getData().getPlatform_type().equals("1") || lookInvoiceMsg.getData().getPlatform_type().equals("2")){

                        rlBottom.setVisibility(View.VISIBLE);
                        // TextUtils.isEmpty treats a null and an empty express number alike;
                        // either one opens the entry field with its submit button.
                        if (TextUtils.isEmpty(lookInvoiceMsg.getData().getExpressNumber())){
                            tvApplyInvoice.setVisibility(View.GONE);
                            tvSureMoney.setVisibility(View.GONE);
                            tvSureNo.setVisibility(View.VISIBLE);
                            llEtNo.setVisibility(View.VISIBLE);
                            llTvNo.setVisibility(View.GONE);
                        }else {
                            if (lookInvoiceMsg.getData().getExpressNumber()!=null){
                                // is_confirm_receipt 0 keeps the number editable: it is pre-filled
                                // and the button is relabelled to modify. Any other value freezes
                                // the number as text and shows the received tip.
                                if (lookInvoiceMsg.getData().getIs_confirm_receipt().equals("0")){
                                    tvSureNo.setText("修改快递单号");
                                    tvSureNo.setVisibility(View.VISIBLE);
                                    llEtNo.setVisibility(View.VISIBLE);
                                    etDeNo.setText(lookInvoiceMsg.getData().getExpressNumber());
                                    llTvNo.setVisibility(View.GONE);
                                }else {
                                    tvSureNo.setVisibility(View.GONE);
                                    tvTip.setVisibility(View.VISIBLE);
                                    tvTip.setText("已确认收货");
                                    llEtNo.setVisibility(View.GONE);
                                    llTvNo.setVisibility(View.VISIBLE);
                                    tvDeNo.setText(lookInvoiceMsg.getData().getExpressNumber());
                                }
                                rlBottom.setVisibility(View.VISIBLE);
                                tvApplyInvoice.setVisibility(View.GONE);
                                tvSureMoney.setVisibility(View.GONE);
                            }else {
                                rlBottom.setVisibility(View.GONE);
                                tvApplyInvoice.setVisibility(View.GONE);
                                tvSureMoney.setVisibility(View.GONE);
                                tvSureNo.setVisibility(View.GONE);
                                llEtNo.setVisibility(View.GONE);
                                llTvNo.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        rlBottom.setVisibility(View.GONE);
                    }

                }else {
                    // Any mode other than 1 with platform_type 0 keeps the record editable. The
                    // apply button is relabelled 修改, and onClick and postData test that label to
                    // choose the edit request over the create request, so the strings in all three
                    // places must match.
                    if (lookInvoiceMsg.getData().getPlatform_type().equals("0")){
                        llAddPic.setVisibility(View.GONE);
                        llShowPic.setVisibility(View.VISIBLE);
                        llOperatePic.setVisibility(View.VISIBLE);
                        tvApplyInvoice.setVisibility(View.VISIBLE);
                        tvApplyInvoice.setText("修改");
                        llTxMoney.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.VISIBLE);
                        llEtMoney.setVisibility(View.VISIBLE);
                        llTxMoney.setVisibility(View.GONE);

                        if (lookInvoiceMsg.getData().getInvoiceType().equals("0")){
                            tvInvoiceName.setText("增值税普通发票");
                            invoiceType = "0";
                        }else {
                            tvInvoiceName.setText("增值税专用发票");
                            invoiceType = "1";
                        }
                        // Pre-fills the stored price and moves the cursor after its last
                        // character. For a price of 1200 the selection index is 4.
                        etMoney.setText(lookInvoiceMsg.getData().getPrice());
                        etMoney.setSelection(etMoney.getText().length());
                        imagUrl = "http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId();
                        Glide.with(ApplyInvoiceActivity.this).load("http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId()).into(ivShow);
                    }else if (lookInvoiceMsg.getData().getPlatform_type().equals("1") || lookInvoiceMsg.getData().getPlatform_type().equals("2")){
                        llAddPic.setVisibility(View.GONE);
                        llShowPic.setVisibility(View.VISIBLE);
                        llOperatePic.setVisibility(View.GONE);
                        tvApplyInvoice.setVisibility(View.GONE);
                        ivSelect.setVisibility(View.GONE);
                        if (lookInvoiceMsg.getData().getInvoiceType().equals("0")){
                            tvInvoiceName.setText("增值税普通发票");
                            invoiceType = "0";
                        }else {
                            tvInvoiceName.setText("增值税专用发票");
                            invoiceType = "1";
                        }
                        llEtMoney.setVisibility(View.GONE);
                        llTxMoney.setVisibility(View.VISIBLE);
                        tvMoney.setText(lookInvoiceMsg.getData().getPrice());
                        imagUrl = "http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId();
                        Glide.with(ApplyInvoiceActivity.this).load("http://server.example:8085/gridfs/"+lookInvoiceMsg.getData().getMongoId()).into(ivShow);
                        tvDeNo.setText(lookInvoiceMsg.getData().getExpressNumber());
                        // Before receipt is confirmed, the confirm button is shown. Without a
                        // courier number it reads 等待录入快递单号 and is set non-clickable; with one it
                        // reads 确认收货 and opens sureDeliveryDialog.
                        if (lookInvoiceMsg.getData().getIs_confirm_receipt().equals("0")){
                            tvApplyInvoice.setVisibility(View.GONE);
                            tvSureMoney.setVisibility(View.VISIBLE);
                            llEtNo.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(lookInvoiceMsg.getData().getExpressNumber());
                            if (TextUtils.isEmpty(lookInvoiceMsg.getData().getExpressNumber())){
                                tvSureMoney.setText("等待录入快递单号");
                                tvSureMoney.setClickable(false);
                            }else {
                                tvSureMoney.setText("确认收货");
                            }
                        }else {
                            // After receipt the invoice-type row stops reacting and the courier
                            // rows end up hidden, leaving only the 已确认收货 tip in the bottom bar.
                            llInvoiceType.setClickable(false);
                            rlBottom.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.VISIBLE);
                            tvTip.setText("已确认收货");
                            llEtNo.setVisibility(View.GONE);
                            tvSureMoney.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(lookInvoiceMsg.getData().getExpressNumber());
                            llTvNo.setVisibility(View.GONE);
                            tvDeNo.setVisibility(View.GONE);
                            llEtNo.setVisibility(View.GONE);
                        }
                    }
                }
            }else {
                // No record yet: mode 1 hides the form and shows only the tips text, while every
                // other mode shows the blank form for a first application.
                if (inType.equals("1")){
                    llInput.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                }else {
                    llInput.setVisibility(View.VISIBLE);
                    llTop.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Views without a case fall through to default and do nothing.
        switch (v.getId()){
            case  R.id.ll_back: //返回键

                finish();
                break;
            case  R.id.ll_add_pic: //添加发票图片

                // type is set before the dialog opens because the picker result callbacks read it
                // later to decide whether to replace the add tile with the preview.
                type = "add";
                showAvatarDialog();
                break;

            case  R.id.ll_invoice_type: //选择发票类型

                showInvoiceDialog();

                break;

            case  R.id.iv_show_pic: //展示图片

                // Wraps the single image URL in a list and opens the viewer at position 0. The URL
                // comes from processData, so it shows the stored record's image, not a photo just
                // picked.
                List<String> list = new ArrayList<>();
                list.add(imagUrl);
                Intent intent = new Intent(this, CampuspictureTest.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent.putExtra("type","0");
                startActivity(intent);


                break;
            case  R.id.tv_update_pic: //修改发票图片

                type = "update";
                showAvatarDialog();

                break;

            case  R.id.tv_delete_apply: //删除申请

                deleteData();

                break;

            case  R.id.tv_apply_invoice: //申请发票

                // A new photo is required only while the button reads 申请; in the 修改 state the
                // stored image may stay. Type and then amount are checked next, and each failed
                // check shows a toast and stops.
                if (tvApplyInvoice.getText().toString().equals("申请")){
                    if (file == null){
                        showCusToast("请上传发票图片!");
                        return;
                    }
                }
                if (TextUtils.isEmpty(invoiceType)){
                    showCusToast("请选择发票类型!");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString())){
                    showCusToast("请输入发票金额!");
                    return;
                }
                // The amount is sent as the typed string; no numeric parsing happens on this side.
                postData(etMoney.getText().toString());

                break;

            case  R.id.tv_down: //下载模板

                // The request starts only when WindowPermissionCheck reports write-storage access;
                // otherwise this tap does nothing more here.
                if(WindowPermissionCheck.WriteExternalStoragePermission(ApplyInvoiceActivity.this)){
                    //调用token的值
                    String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
                    String url = "http://server.example:8085/spot/fileTemplate/download?";

                    // POSTs for template type 101 and first reads the body as a JSON result: a
                    // failure message is toasted, and success does nothing. If parsing throws
                    // because the body is not JSON, or returns null for an empty body so that
                    // isSuccess throws, the catch treats the response as the file itself. It then
                    // fetches it again by GET, with the token and type in the query string.
                    OkHttpUtils
                            .post()
                            .url(url)
                            .addParams("token",tranToken)
                            .addParams("type","101")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                    hideNetLoadingProgressDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    hideNetLoadingProgressDialog();try {

                                        CommResultBean commResultBean = commResultBean(response);

                                        if (commResultBean.isSuccess()){

                                        }else {
                                            showCusToast(commResultBean.getMessage());
                                        }

                                    } catch (Exception e) {
                                        // 返回内容不是json时按文件下载
                                        String mUrl = "http://server.example:8085/spot/fileTemplate/download?token="+tranToken+"&type=101";
                                        // The file is named after the contract number plus .doc,
                                        // so no = 123 gives 123.doc. openFileByPath later matches
                                        // on that .doc suffix.
                                        String mName= no+".doc";
                                        downLoad(mUrl,mName);
                                    }
                                }
                            });
                }

                break;

            case  R.id.tv_sure_money: //确认收货

                sureDeliveryDialog();

                break;

            case  R.id.sure_delivery_no: //确认单号

                // Only an empty field is rejected; the text goes to submitNO unchanged, without
                // trimming.
                if (TextUtils.isEmpty(etDeNo.getText().toString())){
                    showCusToast("请输入快递单号");
                    return;
                }
                submitNO(etDeNo.getText().toString());

                break;

            default:

                break;

        }
    }

    /**
     * 提交单号
     * @param number
     */
    private void submitNO(String number) {
        // Attaches the courier number to the record conId. On success getData reloads, so
        // processData redraws the courier area in its submitted state.
        String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String url = "http://server.example:8085/spot/invoice/addExpressNumber?";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("token",tranToken)
                .addParams("id",conId)
                .addParams("expressNumber",number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();

                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()){
                            showCusToast("提交成功!");
                            getData();
                        }else {
                            showCusToast(commResultBean.getMessage());
                        }

                    }
                });
    }

    /**
     * 显示确认收货弹框
     */
    private void sureDeliveryDialog() {

        // Builds a centred confirmation dialog 300 dp wide. The width takes effect only because
        // params is written back with setAttributes after it is changed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.sure_delivery_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // dip2px scales the width by screen density; 300 dp at density 2.0 is 600 px.
        params.width = dip2px(this,300);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);   //设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置对话框背景为透明
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm passes the dialog to sureData, which dismisses it once a server response
        // arrives, so this listener does not dismiss it.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureData(dialog);

            }
        });
    }

    /**
     * 确认收货
     * @param dialog
     */
    private void sureData(final Dialog dialog) {

        // Marks the record conId as received. On success the dialog closes and the activity
        // finishes, returning to the caller instead of reloading. On a server-side failure the
        // dialog closes and the message is toasted, while onError leaves the dialog open.
        String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String url = "http://server.example:8085/spot/invoice/confirmReceipt?";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("token",tranToken)
                .addParams("id",conId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();

                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()){
                            showCusToast("收货成功!");
                            dialog.dismiss();
                            finish();
                        }else {
                            dialog.dismiss();
                            showCusToast(commResultBean.getMessage());
                        }

                    }
                });
    }

    /**
     * 删除申请
     */
    private void deleteData() {
        // The loading dialog shown here is hidden in both callbacks, so every outcome clears it.
        showNetLoadingProgressDialog(null);

        String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        String url = "http://server.example:8085/spot/invoice/delete?";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("token",tranToken)
                .addParams("id",conId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();

                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()){
                            showCusToast("删除成功!");
                            finish();
                        }else if(TradeUtils.xhIsLogin(commResultBean.getCode())){
                            showCusToast("账号登录已失效,请重新登录");
                            //清空token
                            SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                            SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                            SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                            finish();
                        }else {
                            showCusToast(commResultBean.getMessage().toString());
                        }

                    }
                });
    }

    /**
     * 提交数据
     */
    private void postData(String price) {

        //调用token的值
        String tranToken = SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // Chooses among three requests to the same edit endpoint. With the button reading 修改 and
        // no new photo, the record conId is updated without an attachment; with 修改 and a new
        // photo, the attachment is added too. With any other label a new request is created with
        // the attachment and no id, which relies on onClick having required file while the label
        // was 申请.
        String url = "http://server.example:8085/spot/invoice/edit?";

        if (tvApplyInvoice.getText().equals("修改")){
            if (file == null){
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams("token",tranToken)
                        .addParams("contract_id",id)
                        .addParams("contract_no",no)
                        .addParams("price",price)
                        .addParams("invoiceType",invoiceType)
                        .addParams("type","0")
                        .addParams("id",conId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                            @Override
                            public void onResponse(String response, int id) {

                                CommResultBean commResultBean = commResultBean(response);

                                // Success reloads through getData, so processData moves the screen
                                // into whatever state the server now reports.
                                if (commResultBean.isSuccess()){
                                    showCusToast("提交成功，等待市场确认");
                                    getData();
                                }else if(TradeUtils.xhIsLogin(commResultBean.getCode())){
                                    showCusToast("账号登录已失效,请重新登录");
                                    //清空token
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                                    finish();
                                }else {
                                    showCusToast(commResultBean.getMessage().toString());
                                }
                            }
                        });
            }else {
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams("token",tranToken)
                        .addParams("contract_id",id)
                        .addParams("contract_no",no)
                        .addParams("price",price)
                        .addParams("invoiceType",invoiceType)
                        .addParams("type","0")
                        .addFile("attachment", fileName, file)
                        .addParams("id",conId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                            @Override
                            public void onResponse(String response, int id) {

                                CommResultBean commResultBean = commResultBean(response);

                                if (commResultBean.isSuccess()){
                                    showCusToast("提交成功，等待市场确认");
                                    getData();
                                }else if(TradeUtils.xhIsLogin(commResultBean.getCode())){
                                    showCusToast("账号登录已失效,请重新登录");
                                    //清空token
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                                    SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                                    finish();
                                }else {
                                    showCusToast(commResultBean.getMessage().toString());
                                }
                            }
                        });
            }
        }else {
            // This is the only branch that sends no id, and it always includes the attachment.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("token",tranToken)
                    .addParams("contract_id",id)
                    .addParams("contract_no",no)
                    .addParams("price",price)
                    .addParams("invoiceType",invoiceType)
                    .addParams("type","0")
                    .addFile("attachment", fileName, file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {

                            CommResultBean commResultBean = commResultBean(response);

                            if (commResultBean.isSuccess()){
                                showCusToast("提交成功，等待市场确认");
                                getData();
                            }else if(TradeUtils.xhIsLogin(commResultBean.getCode())){
                                showCusToast("账号登录已失效,请重新登录");
                                //清空token
                                SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                                SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                                SharedPreferencesUtil.getinstance(ApplyInvoiceActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                                finish();
                            }else {
                                showCusToast(commResultBean.getMessage().toString());
                            }
                        }
                    });
        }



    }

    /**
     * 选择发票类型
     */
    private void showInvoiceDialog() {
        // A bottom sheet, full width and 195 dp tall, with two choices. Each choice sets both the
        // visible label and invoiceType, which the apply check and postData read.
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_invoice, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this,195);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);   //设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置对话框背景为透明
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final TextView tvZjOne = (TextView) dialog.findViewById(R.id.tv_zj_one);
        final TextView tvZjTwo = (TextView) dialog.findViewById(R.id.tv_zj_two);

        tvZjOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 goes with the general VAT invoice label and 1 with the special one, the same
                // mapping processData applies to server values.
                tvInvoiceName.setText("增值税普通发票");
                invoiceType = "0";
                dialog.dismiss();
            }
        });

        tvZjTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoiceName.setText("增值税专用发票");
                invoiceType = "1";
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择拍照或相册的弹框
     */
    public void showAvatarDialog(){
        // Bottom sheet with camera, gallery and cancel. Both choices close the sheet first and
        // hand off to WindowPermissionCheck with an explanation title and text. The picker itself
        // is opened in onRequestPermissionsResult when a request with code 898 or 890 returns
        // granted.
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_dialog_anim);   //设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置对话框背景为透明
        window.setAttributes(params);
        dialog.show();

        final TextView photo_menu_take_photo = (TextView) contentView.findViewById(R.id.photo_menu_take_photo);
        final TextView photo_menu_browser_gallery = (TextView) contentView.findViewById(R.id.photo_menu_browser_gallery);
        final TextView photo_menu_cancel = (TextView) contentView.findViewById(R.id.photo_menu_cancel);

        //拍照按钮
        photo_menu_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

                WindowPermissionCheck.checkCameraPermissionAndToDoSomething(ApplyInvoiceActivity.this,
                        "访问拍照权限说明",
                        "用于拍摄照片作为上传发票图片场景使用，不设置不影响使用APP",
                        1);
            }
        });

        photo_menu_browser_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(ApplyInvoiceActivity.this,
                        "访问您设备上的照片、媒体内容和文件权限说明",
                        "用于选择照片作为上传发票图片场景使用，不设置不影响使用APP",
                        1,
                        1);
            }
        });

        //取消按钮
        photo_menu_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取权限回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Dismisses and clears the shared explanatory dialog held in
        // WindowPermissionCheck.allAlertDialog before looking at the outcome, so it does not
        // outlive the request. The rest runs only on Android 6.0 and later, where runtime
        // permissions exist, and it reads only the first permission and its result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(WindowPermissionCheck.allAlertDialog != null){
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, shouldShowRequestPermissionRationale returning false means the
                // system will not ask again, so a dialog built with activityLauncher is shown.
                // When it returns true, the activity simply finishes.
                if(!shouldShowRequestPermissionRationale(permissions[0])){
                    // 提示用户该功能不可用
                    String accessRemind = null;
                    // 898 selects the camera message; every other request code gets the media
                    // message.
                    if(requestCode == 898){
                        accessRemind = "访问您设备上的摄像头不可用";
                    } else {
                        accessRemind = "访问您设备上的照片、媒体内容和文件不可用";
                    }
                    WindowPermissionCheck.showDialogTipUserRequestPermission(this, accessRemind, activityLauncher);
                }else{
                    finish();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                // 898 opens the camera picker and 890 the gallery picker limited to one image,
                // both with the same result listener; other granted codes only show the toast.
                if(requestCode == 898){
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if(requestCode == 890){
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 1, getPictureSelectorResultCallBackListener());
                }
            }
        }
    }

    /**
     * 图片选择器回调
     * @return
     */
    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        // Only the first returned item is used, since the loop breaks after one pass, and an empty
        // list changes nothing. In add mode the add tile is replaced by the preview; in update
        // mode only the preview image changes. file and fileName are then replaced, so the latest
        // pick is what postData uploads.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                for (LocalMedia media : result) {
                    final String newPath = media.getPath();
                    if (type.equals("add")){
                        llShowPic.setVisibility(View.VISIBLE);
                        llAddPic.setVisibility(View.GONE);
                        Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                    }else {
                        Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                    }
                    try {
                        file = new File(newPath);
                        if (file == null){
                            return;
                        }
                        fileName = getAllFileName(newPath);
                    }catch (Exception e){
                    }
                    break;
                }
            }
            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 选择图片回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come back as activity results for the camera and gallery request codes get
        // the same handling as the listener: first item only, preview updated according to type,
        // and file and fileName replaced. Any result other than RESULT_OK, such as a cancelled
        // pick, is ignored.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> selectList3 = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList3) {
                        final String newPath = media.getPath();
                        if (type.equals("add")){
                            llShowPic.setVisibility(View.VISIBLE);
                            llAddPic.setVisibility(View.GONE);
                            Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                        }else {
                            Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                        }
                        try {
                            file = new File(newPath);
                            if (file == null){
                                return;
                            }
                            fileName = getAllFileName(newPath);
                        }catch (Exception e){
                        }
                        break;
                    }
                    break;

                case PictureConfig.CHOOSE_REQUEST:

                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        final String newPath = media.getPath();
                        if (type.equals("add")){
                            llShowPic.setVisibility(View.VISIBLE);
                            llAddPic.setVisibility(View.GONE);
                            Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                        }else {
                            Glide.with(ApplyInvoiceActivity.this).load(newPath).into(ivShow);
                        }
                        try {
                            file = new File(newPath);
                            if (file == null){
                                return;
                            }
                            fileName = getAllFileName(newPath);
                        }catch (Exception e){
                        }
                        break;
                    }
                    break;
            }
        }

    }

    /**
     * 从路径中截取文件名
     * @param pathandname
     * @return
     */
    private String getAllFileName(String pathandname){
        // Returns everything after the last slash. For /sdcard/DCIM/a.jpg, lastIndexOf gives 12
        // and substring(13) gives a.jpg. A path with no slash returns null, and a path ending in a
        // slash returns an empty string.
        int start=pathandname.lastIndexOf("/");//找到最后一个/的位置
        int end=pathandname.length();//总长度
        if(start!=-1 && end!=-1){
            return pathandname.substring(start+1, end);//包前不包后，所以要剔除/这个符号
        }else{
            return null;
        }
    }

    /**
     * 下载文件
     * @param path
     * @param FileName
     */
    private void downLoad(final String path, final String FileName) {

        // Runs on a new thread because HttpURLConnection blocks; read and connect timeouts are 5
        // seconds each (5 * 1000 ms). Only an HTTP 200 response is saved; any other status or
        // exception leaves no file and only prints the stack trace.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5 * 1000);
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        FileOutputStream fileOutputStream = null;
                        if (inputStream != null) {
                            FileUtils fileUtils = new FileUtils();
                            // FileUtils.createFile decides where the bytes go. The path opened
                            // afterwards is rebuilt below as the external storage directory plus
                            // /yumibao/ plus the name, so both must point to the same file.
                            fileOutputStream = new FileOutputStream(fileUtils.createFile(FileName));
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies in 1024-byte chunks until read returns -1, writing only len
                            // bytes each time so a short last chunk is not padded.
                            while ((len = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            String filePath = Environment.getExternalStorageDirectory().toString()+"/yumibao/";
                            // Called after the stream is flushed and closed, so the app receiving
                            // the share sees the complete file; the call happens on this
                            // background thread.
                            openFileByPath(ApplyInvoiceActivity.this,filePath+FileName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 通过系统分享选择器打开文件
     * @param context
     * @param path
     */
    public static void openFileByPath(final Context context, final String path) {
        // Does nothing when either argument is null. Otherwise it shares the file through a
        // chooser titled 分享, with the MIME type application/msword set on the share intent.
        if ((context != null) && (path != null)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String type = "*/*";
            for (int i = 0; i < MATCH_ARRAY.length; i++) {
                if (path.contains(MATCH_ARRAY[i][0])) {
                    type = MATCH_ARRAY[i][1];
                    break;
                }
            }
            final File file = new File(path);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            shareIntent.setType("application/msword");
            Intent chooser = Intent.createChooser(shareIntent, "分享");
            // The chooser starts only when some activity can handle the share intent; otherwise
            // the method returns without any message.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }
        }
    }

    /**
     * 解析json
     * @param response
     * @return
     */
    private CommResultBean commResultBean(String response) {
        // Parses the common result wrapper with a new Gson on each call. An empty body gives null
        // and malformed JSON throws JsonSyntaxException, and the template download relies on both.
        return new Gson().fromJson(response,CommResultBean.class);
    }

    private int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with the device density, and the cast truncates the float result:
        // 195 dp at density 2.75 is 536.25, giving 536.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 解析json
     * @param response
     * @return
     */
    private LookInvoiceMsg lookInvoiceMsg(String response) {
        // Same Gson parsing for the invoice detail response that processData reads; an empty body
        // gives null.
        return new Gson().fromJson(response,LookInvoiceMsg.class);
    }


}
