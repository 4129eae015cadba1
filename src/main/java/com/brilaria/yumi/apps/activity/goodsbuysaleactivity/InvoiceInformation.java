/*
 * Shows and edits the invoice request for one contract, whose id, number and party arrive as
 * Intent extras. onCreate binds the views and calls getDetailData, and getData turns the server's
 * reply into one of several screen states chosen by its platform status: an empty form, an
 * editable request, or a read-only request with delivery tracking. The bottom dialogs write the
 * string codes held in invoiceType and invoiceMoneyType, and a picked image sets file and
 * fileName; postData checks these and sendData posts them. Most successful actions call
 * getDetailData again so the page redraws from the server, while deletion and express-number
 * submission close the screen.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brilaria.yumi.apps.activity.commnuity.PictureSelectorConfig;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.LookInvoiceMsg;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as the click listener for most of its views, and onClick routes by view id.
 * conID, invoiceType and invoiceMoneyType are filled from the detail reply and from the dialogs,
 * and later requests read them. Delete, edit, express-number and receipt calls therefore send an
 * empty id until getDetailData has returned an existing request.
 */
public class InvoiceInformation extends BaseActivity implements View.OnClickListener{

    private LinearLayout llBack, llInvoiceType, llInvoice,llAddress,llOperatePic,llTxMoney,llKdOne,llKd,llShowPic,llAddPic,llEtNo,llTvNo, llEtMoney;
    private TextView tvApplyInvoice, tvInvoiceName,tvMoneyType,tvDelete,tvSureMoney,tvMoney, tvDeNo, tvName,tvPhone,tvAddress,tvNo,tvBankName, tvAccountName, tvBankNo, tvSureInvoice, tvDown,sureDeliveryNo,tvUpdatePic,etDeNo,tvTips,tvTip;
    private EditText etMoney, etDM;
    /**
     * Invoice kind code sent as invoiceType: "0" for the ordinary VAT invoice, "1" for the special
     * one. It stays empty until the detail reply or showInvoiceDialog sets it, and postData
     * refuses to submit while it is empty.
     */
    private String invoiceType = "";
    /**
     * no is the contract number; sendData sends it as contract_no, and the template download uses
     * it as the saved file name. conID is the request id from the detail reply and stays empty for
     * a contract with no request. type is set to "add" or "update" before the picture dialog
     * opens, and the picture callback reads it to decide which views to switch.
     */
    private String no,conID = "",type = "",partb = "";
    /**
     * Image picked for upload. It is null until the picture callback sets it, and postData rejects
     * a first application ("申请") while it is null.
     */
    private File file = null;
    private RelativeLayout rlBottom;
    /**
     * Fee kind code sent as type: "1" for the settlement fee ("交收手续费"), "2" for the trading fee
     * ("交易手续费").
     */
    private String invoiceMoneyType = "";

    private ImageView ivSelect,ivSelectType,ivShow,ivPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_information);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView ends by starting the detail request, so the visible state is set
        // asynchronously, some time after onCreate returns.
        initView();
    }

    private void initView() {

        tvTip = findViewById(R.id.tv_tip);
        tvUpdatePic = findViewById(R.id.tv_update_pic);
        tvDelete = findViewById(R.id.tv_delete_apply);
        llEtNo = findViewById(R.id.ll_et_no);
        llTvNo = findViewById(R.id.ll_tx_no);
        etDeNo = findViewById(R.id.et_no);
        tvDeNo = findViewById(R.id.tv_no);
        tvSureMoney = findViewById(R.id.tv_sure_money);
        tvMoney = findViewById(R.id.tv_money);
        llEtMoney = findViewById(R.id.ll_et_money);
        ivSelect = findViewById(R.id.iv_select_type);
        ivSelectType = findViewById(R.id.iv_type);
        rlBottom = findViewById(R.id.rl_bottom);
        llTxMoney = findViewById(R.id.ll_tx_money);
        llOperatePic = findViewById(R.id.ll_operate_pic);
        llShowPic = findViewById(R.id.ll_show_pic);
        tvMoneyType = findViewById(R.id.tv_invoice_type);
        ivShow = findViewById(R.id.iv_show_pic);
        ivShow.setOnClickListener(this);
        llAddPic = findViewById(R.id.ll_add_pic);
        ivPic = findViewById(R.id.iv_show_add_pic);
        llInvoiceType = findViewById(R.id.ll_invoice_type);
        tvDown = findViewById(R.id.tv_down);
        tvSureInvoice = findViewById(R.id.sure_invoice);
        tvTips = findViewById(R.id.tv_tips);
        etDM = findViewById(R.id.et_delivery_one);
        tvKdOne = findViewById(R.id.tv_kd_one);
        llKdOne = findViewById(R.id.ll_kd_one);
        sureDeliveryNo = findViewById(R.id.sure_delivery_no);
        tvDelivery = findViewById(R.id.tv_delivery);
        tvKd = findViewById(R.id.tv_kd);
        llKd = findViewById(R.id.ll_kd);
        llBack = findViewById(R.id.ll_back);
        etMoney = findViewById(R.id.et_money);
        tvApplyInvoice = findViewById(R.id.tv_submit);
        tvNo = findViewById(R.id.tv_no);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvAccountName = findViewById(R.id.tv_account_name);
        tvBankNo = findViewById(R.id.tv_bank_no);
        tvInvoiceName = findViewById(R.id.tv_invoice_name);
        llInvoice = findViewById(R.id.ll_invoice_money_type);
        tvApplyInvoice.setOnClickListener(this);
        llBack.setOnClickListener(this);
        sureDeliveryNo.setOnClickListener(this);
        tvSureInvoice.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        llAddPic.setOnClickListener(this);
        llInvoiceType.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvUpdatePic.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSureMoney.setOnClickListener(this);


        // Read before getDetailData runs. sendData and the template download both read no later,
        // so it must be set here.
        partb = getIntent().getStringExtra("partb");
        no = getIntent().getStringExtra("no");



        // Colours characters 2 to 7 of the tip (the end index 8 is exclusive), which is the
        // bracketed 《下载模板》 part, so it looks like a link. The click that starts the download
        // belongs to the whole tvDown view, not only to the coloured part.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        SpannableStringBuilder builder = new SpannableStringBuilder("点击《下载模板》按模板填写信息并盖公司章，然后拍照上传或者贵公司有自己的开票信息文件，请盖公司章，然后拍照上传。");
        builder.setSpan(span,2,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDown.setText(builder);


        getDetailData();

    }

    //获取详情
    private void getDetailData() {
        // uid, the contract id and the token are read again on every call, so a reload after an
        // edit or a receipt queries the same contract.
        String uid = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.XHTRADEID);
        String id = getIntent().getStringExtra("id");
        String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // neType is always "0". onError is empty, so a failed request leaves the screen in its
        // layout defaults with no message.
        OkHttpUtils.post().url("http://api.example:8085/spot/invoice/getDetail?")
                .addParams("token", token)
                .addParams("contract_id", id)
                .addParams("neType","0")
                .addParams("userid", uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                getData(response);

            }
        });
    }

    private String imagUrl;
    /**
     * Renders the detail reply. When the reply is not a success nothing changes. A success with no
     * contract_no shows the blank form. Otherwise platform_type picks the state: "0" is editable,
     * "1" is read-only with delivery tracking, and any other value is read-only, also locking the
     * two type selectors once receipt is confirmed. Every branch with an existing request fills
     * invoiceType, invoiceMoneyType, the price and the preview image.
     */
    private void getData(String response) {
        LookInvoiceMsg msg = lookInvoiceMsg(response);
        boolean success = msg.isSuccess();


        if (success) {
            //如果data为空
            if (msg.getData().getContract_no() == null) {
                rlBottom.setVisibility(View.VISIBLE);
                tvApplyInvoice.setVisibility(View.VISIBLE);

            } else {
                //对象id
                conID = msg.getData().getId();
                invoiceMoneyType = msg.getData().getType();

                //平台状态
                String platformType = msg.getData().getPlatform_type();
                // Status "0": the request can still be changed. The image preview with its edit
                // and delete actions, the editable amount field and the submit button are shown.
                if (platformType.equals("0")) {
                    rlBottom.setVisibility(View.VISIBLE);
                    llAddPic.setVisibility(View.GONE);
                    llShowPic.setVisibility(View.VISIBLE);
                    llOperatePic.setVisibility(View.VISIBLE);
                    tvApplyInvoice.setVisibility(View.VISIBLE);
                    // Changing the button text to "修改" is what switches sendData into edit mode.
                    // It also makes postData skip its image check, so the stored image is kept
                    // unless a new one is picked.
                    tvApplyInvoice.setText("修改");
                    llTxMoney.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    llEtMoney.setVisibility(View.VISIBLE);
                    llTxMoney.setVisibility(View.GONE);


                    // The local variable shadows the field, so the field is written through this.
                    // Any value other than "0" is shown and stored as "1".
                    String invoiceType = msg.getData().getInvoiceType();
                    if (invoiceType.equals("0")) {
                        tvInvoiceName.setText("增值税普通发票");
                        this.invoiceType = "0";
                    } else {
                        tvInvoiceName.setText("增值税专用发票");
                        this.invoiceType = "1";
                    }

                    // Any value other than "1" is stored as "2". For example, a reply type of "2"
                    // (or a value the server adds later) shows the trading-fee label.
                    String invoiceMoneyType = msg.getData().getType();
                    if (invoiceMoneyType.equals("1")) {
                        tvMoneyType.setText("交收手续费");
                        this.invoiceMoneyType = "1";
                    } else {
                        tvMoneyType.setText("交易手续费");
                        this.invoiceMoneyType = "2";
                    }

                    etMoney.setText(msg.getData().getPrice());
                    // Puts the cursor after the loaded amount so typing continues at its end.
                    etMoney.setSelection(etMoney.getText().length());

                    // Saved for the full-screen viewer that iv_show_pic opens. The same address,
                    // built from mongoId, is loaded into the preview by Glide.
                    imagUrl = "http://api.example:8085/gridfs/" + msg.getData().getMongoId();
                    Glide.with(InvoiceInformation.this).load("http://api.example:8085/gridfs/" + msg.getData().getMongoId()).into(ivShow);


                } else if (platformType.equals("1")) {
                    rlBottom.setVisibility(View.VISIBLE);
                    llAddPic.setVisibility(View.GONE);
                    llShowPic.setVisibility(View.VISIBLE);
                    llOperatePic.setVisibility(View.GONE);
                    tvApplyInvoice.setVisibility(View.GONE);
                    ivSelect.setVisibility(View.GONE);
                    ivSelectType.setVisibility(View.GONE);

                    String invoiceType = msg.getData().getInvoiceType();
                    if (invoiceType.equals("0")) {
                        tvInvoiceName.setText("增值税普通发票");
                        this.invoiceType = "0";
                    } else {
                        tvInvoiceName.setText("增值税专用发票");
                        this.invoiceType = "1";
                    }

                    String invoiceMoneyType = msg.getData().getType();
                    if (invoiceMoneyType.equals("1")) {
                        tvMoneyType.setText("交收手续费");
                        this.invoiceMoneyType = "1";
                    } else {
                        tvMoneyType.setText("交易手续费");
                        this.invoiceMoneyType = "2";
                    }


                    llEtMoney.setVisibility(View.GONE);
                    llTxMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(msg.getData().getPrice());
                    imagUrl = "http://api.example:8085/gridfs/" + msg.getData().getMongoId();
                    Glide.with(InvoiceInformation.this).load("http://api.example:8085/gridfs/" + msg.getData().getMongoId()).into(ivShow);

                    String expressNumber = msg.getData().getExpressNumber();

                    tvDeNo.setText(expressNumber);
                    String is_confirm_receipt = msg.getData().getIs_confirm_receipt();

                    // An is_confirm_receipt of "0" means receipt is not yet confirmed. With no
                    // express number the user sees a waiting tip; with one, the confirm-receipt
                    // button appears. Any other value shows the "已完成收货" tip and hides that button.
                    if (is_confirm_receipt.equals("0")) {
                        if (msg.getData().getExpressNumber() == null) {
                            tvTip.setVisibility(View.VISIBLE);
                            tvTip.setText("等待市场录入快递单号");
                            llEtNo.setVisibility(View.GONE);
                            tvSureMoney.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(expressNumber);
                            rlBottom.setVisibility(View.VISIBLE);
                            ivSelectType.setVisibility(View.GONE);
                        } else {
                            tvSureMoney.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(expressNumber);
                            ivSelectType.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivSelectType.setVisibility(View.GONE);

                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("已完成收货");
                        llEtNo.setVisibility(View.GONE);
                        tvSureMoney.setVisibility(View.GONE);
                        llTvNo.setVisibility(View.VISIBLE);
                        tvDeNo.setText(expressNumber);
                        rlBottom.setVisibility(View.VISIBLE);

                    }

                } else {
                    // Any other status is read-only like "1". This branch does not force rlBottom
                    // visible up front; each receipt sub-branch below does that.
                    ivSelect.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.GONE);
                    llShowPic.setVisibility(View.VISIBLE);
                    llOperatePic.setVisibility(View.GONE);
                    tvApplyInvoice.setVisibility(View.GONE);
                    imagUrl = "http://api.example:8085/gridfs/" + msg.getData().getMongoId();
                    Glide.with(InvoiceInformation.this).load("http://api.example:8085/gridfs/" + msg.getData().getMongoId()).into(ivShow);


                    String invoiceType = msg.getData().getInvoiceType();
                    if (invoiceType.equals("0")) {
                        tvInvoiceName.setText("增值税普通发票");
                        this.invoiceType = "0";
                    } else {
                        tvInvoiceName.setText("增值税专用发票");
                        this.invoiceType = "1";
                    }

                    String invoiceMoneyType = msg.getData().getType();
                    if (invoiceMoneyType.equals("1")) {
                        tvMoneyType.setText("交收手续费");
                        this.invoiceMoneyType = "1";
                    } else {
                        tvMoneyType.setText("交易手续费");
                        this.invoiceMoneyType = "2";
                    }


                    llEtMoney.setVisibility(View.GONE);
                    llTxMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(msg.getData().getPrice());

                    String expressNumber = msg.getData().getExpressNumber();
                    tvDeNo.setText(expressNumber);
                    String is_confirm_receipt = msg.getData().getIs_confirm_receipt();

                    if (is_confirm_receipt.equals("0")) {
                        if (msg.getData().getExpressNumber() == null) {
                            tvTip.setVisibility(View.VISIBLE);
                            tvTip.setText("等待市场录入快递单号");
                            llEtNo.setVisibility(View.GONE);
                            tvSureMoney.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(expressNumber);
                            rlBottom.setVisibility(View.VISIBLE);
                            ivSelectType.setVisibility(View.GONE);
                        } else {
                            tvSureMoney.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.GONE);
                            llTvNo.setVisibility(View.VISIBLE);
                            tvDeNo.setText(expressNumber);
                            ivSelectType.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Only this branch turns off clicks on both type selectors, so a finished
                        // request here cannot reopen the type dialogs.
                        llInvoiceType.setClickable(false);
                        llInvoice.setClickable(false);
                        ivSelectType.setVisibility(View.GONE);

                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("已完成收货");
                        llEtNo.setVisibility(View.GONE);
                        tvSureMoney.setVisibility(View.GONE);
                        llTvNo.setVisibility(View.VISIBLE);
                        tvDeNo.setText(expressNumber);
                        rlBottom.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.sure_delivery_no:
                // An empty express number stops here with a toast and sends no request.
                if (TextUtils.isEmpty(etDM.getText().toString())) {
                    showCusToast("请输入快递单号");
                } else {

                    submitNO(etDM.getText().toString());

                }
                break;
            case R.id.ll_invoice_money_type:
                showInvoiceTypeDialog();
                break;
            case R.id.ll_invoice_type:
                showInvoiceDialog();
                break;
            case R.id.sure_invoice:
                // sure_invoice passes "1" and tv_submit passes "0". Both run the same field checks
                // in postData, which hands the value on to sendData.
                postData("1");
                break;
            case R.id.tv_submit:
                postData("0");
                break;
            case R.id.tv_down:
                /**
                 * 开票信息模板
                 */
                if (WindowPermissionCheck.WriteExternalStoragePermission(InvoiceInformation.this)) {

                    final String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);
                    // Asks for the template with type "102". The reply decides whether a file is
                    // fetched.
                    OkHttpUtils.post().url("http://api.example:8085/spot/fileTemplate/download?")
                            .addParams("token", token)
                            .addParams("type", "102")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    hideNetLoadingProgressDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    hideNetLoadingProgressDialog();
                                    // A JSON reply is treated as a result; when it is not a
                                    // success its message is shown. A reply that is not JSON makes
                                    // commResultBean throw, and the catch takes that as the file
                                    // itself: it fetches the same address again by GET through
                                    // downLoad. For a contract no of C123 the file is saved as
                                    // C123.doc.
                                    try {
                                        CommResultBean bean = commResultBean(response);
                                        if (!bean.isSuccess()) {
                                            showCusToast(bean.getMessage());
                                        }
                                    } catch (Exception e) {
                                        String url = "http://api.example:8085/spot/fileTemplate/download?token=" + token + "&type=102";
                                        String fileName = no + ".doc";
                                        downLoad(url, fileName);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_update_pic:
                // "update" only reloads the preview. "add", set below, also swaps the add-picture
                // placeholder for the preview.
                type = "update";
                showAvatarDialog();
                break;
            case R.id.tv_delete_apply:
                deleteData();
                break;
            case R.id.tv_sure_money:
                sureDeliveryDialog();
                break;
            case R.id.ll_add_pic:
                type = "add";
                showAvatarDialog();
                break;
            case R.id.iv_show_pic:
                // Opens the viewer with a one-item list holding imagUrl at position 0. imagUrl is
                // set only by getData, so an image picked locally is not what the viewer shows.
                List<String> list=new ArrayList<String>();
                list.add(imagUrl);
                Intent intent=new Intent(InvoiceInformation.this,CampuspictureTest.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent.putExtra("type", "0");
                startActivity(intent);

                break;

        }
    }

    /**
     * Deletes the request identified by conID. On success the screen closes; on a server error its
     * message is shown and the screen stays.
     */
    private void deleteData() {
        showNetLoadingProgressDialog(null);

        String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);

        OkHttpUtils.post().url("http://api.example:8085/spot/invoice/delete?")
                .addParams("token", token)
                .addParams("id", conID).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                CommResultBean bean = commResultBean(response);
                if (bean.isSuccess()) {
                    showCusToast("删除成功!");
                    finish();
                } else {
                    showCusToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * Bottom sheet offering camera, gallery or cancel. The window is full width with wrap-content
     * height, anchored to the bottom with a transparent background so the layout's own shape
     * shows.
     */
    private void showAvatarDialog() {
        View photoView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog choDialog = new Dialog(this);
        choDialog.setContentView(photoView);
        choDialog.setCanceledOnTouchOutside(true);
        Window window = choDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        choDialog.show();

        TextView takePhoto = (TextView) photoView.findViewById(R.id.photo_menu_take_photo);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when CameraPermission returns true is the sheet dismissed and the camera
                // flow started; otherwise the sheet stays open. The gallery button below always
                // dismisses first.
                boolean yes= WindowPermissionCheck.CameraPermission(InvoiceInformation.this);
                if (yes) {
                    choDialog.dismiss();
                    WindowPermissionCheck.checkCameraPermissionAndToDoSomething(InvoiceInformation.this, "访问拍照权限说明", "用于拍摄照片作为发票信息场景使用，不设置不影响使用APP", 1);
                }
            }
        });


        TextView browseGallery = (TextView) photoView.findViewById(R.id.photo_menu_browser_gallery);
        browseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choDialog.dismiss();
                WindowPermissionCheck.checkPhotoPermissionAndToDoSomething(InvoiceInformation.this, "访问您设备上的照片、媒体内容和文件权限说明", "用于选择照片作为发票信息图片场景使用，不设置不影响使用APP", 1, 1);
            }
        });

        TextView cancel = (TextView) photoView.findViewById(R.id.photo_menu_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The explanation dialog is a static field of WindowPermissionCheck. It is dismissed and
        // cleared so a later request starts without a stale dialog.
        if (WindowPermissionCheck.allAlertDialog != null) {
            WindowPermissionCheck.allAlertDialog.dismiss();
            WindowPermissionCheck.allAlertDialog = null;
        }

        // An empty grantResults array means the request was interrupted, so nothing is done. Only
        // the first permission in the array is examined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, shouldShowRequestPermissionRationale returns false when the user
                // chose not to be asked again. In that case a dialog points to settings through
                // activityLauncher; otherwise only a failure toast appears.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    String tipInfo = requestCode == 898 ? "访问您设备上的摄像头不可用" : "访问您设备上的照片、媒体内容和文件不可用";
                    WindowPermissionCheck.showDialogTipUserRequestPermission(InvoiceInformation.this, tipInfo, activityLauncher);
                } else {
                    Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                if (requestCode == 898) {
                    PictureSelectorConfig.showPictureSeletorCamera(this, getPictureSelectorResultCallBackListener());
                } else if (requestCode == 890) {
                    PictureSelectorConfig.showPictureSelectorPhoto(this, 1, getPictureSelectorResultCallBackListener());
                }
            }
        }

    }

    @Override
    public OnResultCallbackListener getPictureSelectorResultCallBackListener() {
        OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                for (LocalMedia media : result) {
                    String imgPath = media.getPath();
                    if (type.equals("add")) {
                        llShowPic.setVisibility(View.VISIBLE);
                        llAddPic.setVisibility(View.GONE);
                        Glide.with(InvoiceInformation.this).load(imgPath).into(ivShow);
                    } else {
                        Glide.with(InvoiceInformation.this).load(imgPath).into(ivShow);
                    }


                    try {
                        file = new File(imgPath);
                        if (file == null) {
                            return;
                        }
                        // The file name is the last path segment, for example "a.jpg" from
                        // "/DCIM/a.jpg". sendData sends it as the part name of the "attachment"
                        // upload.
                        fileName = getAllFileName(imgPath);
                    } catch (Exception exp) {
                    }
                    break;
                }

            }

            @Override
            public void onCancel() {
            }
        };
        return listener;
    }

    private static final String[][] MATCH_ARRAY = {

            {".doc", "application/msword"},
            {".docx", "application/msword"},
            {".xls", "application/msword"},
            {".xlsx", "application/msword"},
            {".png", "image/png"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {"", "*/*"}

    };


    /**
     * Returns the text after the last '/', or null when the path has no '/'. end is the string
     * length, so the substring runs to the end of the path.
     */
    private String getAllFileName(String pathandname) {

        int start=pathandname.lastIndexOf("/");
        int end=pathandname.length();
        if(start!=-1 && end!=-1){
            return pathandname.substring(start+1,end);
        }else{
            return null;
        }
    }

    private String fileName;

    /**
     * Fetches path on a new thread, because network work is not allowed on the main thread. The
     * body is streamed in 1024-byte chunks into the file FileUtils.createFile creates for
     * FileName, and then a share chooser is offered for it.
     */
    private void downLoad(final String path, final String FileName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    URL url = new URL(path);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    // Gives up after 5 seconds without a connection or 10 seconds without data.
                    // The timeout exception lands in the outer catch.
                    con.setReadTimeout(10000);
                    con.setConnectTimeout(5000);
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");

                    try {
                    // Only an HTTP 200 response is written. Any other code just reaches the
                    // finally and disconnects.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = con.getInputStream();
                        FileOutputStream fs = null;
                        try {
                        if (is != null) {
                            FileUtils fileUtils = new FileUtils();
                            fs = new FileOutputStream(fileUtils.createFile(FileName));
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                fs.write(buffer, 0, len);
                            }
                        }
                        if (fs != null) {
                            fs.flush();
                            fs.close();

                            // Rebuilds the saved file's location as the external storage root plus
                            // "/yumibao/". It has to match where createFile put the file, or the
                            // share points at a missing path.
                            String path = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                             openFileByPath(InvoiceInformation.this,path+FileName);

                        }
                        } finally {
                            // Closes both streams on every path, including a failed read. The
                            // second close of fs after the one above has no effect.
                            if (fs != null) {
                                fs.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        }

                    }
                    } finally {
                        con.disconnect();
                    }
                } catch (Exception e) {
                    // Failures are only printed; the user gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 通过系统分享打开指定路径的文件
     */
    private static void openFileByPath(Context context, String filePath) {
        if (context == null || filePath == null) {
            return ;
        }


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);


        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);


        String type = "";
        // Stops at the first matching row of MATCH_ARRAY, and the empty last row guarantees a
        // match.
        for (int i = 0; i < MATCH_ARRAY.length; i++) {
            if (filePath.contains(MATCH_ARRAY[i][0])) {
                type = MATCH_ARRAY[i][1];
                break;
            }
        }


        File file = new File(filePath);
        final Intent INTENT = new Intent(android.content.Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",file);
            INTENT.putExtra(Intent.EXTRA_STREAM, contentUri);

            INTENT.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            INTENT.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));            /* 把文档路径放进INTENT中 */

        }
        // The shared stream is always labelled application/msword, whatever the file's extension.
        INTENT.setType("application/msword");
        Intent destIntent = Intent.createChooser(INTENT, "分享");

        // The chooser starts only when some activity can take the send intent; otherwise nothing
        // is shown.
        if (INTENT.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(destIntent);
        }

    }

    /**
     * Posts the express number for the request conID. On success the screen closes; on failure the
     * server message is shown.
     */
    private void submitNO(String no) {
        String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/invoice/addExpressNumber?")
                .addParams("token", token)
                .addParams("id", conID)
                .addParams("expressNumber", no).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                CommResultBean bean = commResultBean(response);
                if (bean.isSuccess()) {
                    showCusToast("提交成功!");
                    finish();
                } else {
                    showCusToast(bean.getMessage());
                }
            }
        });
    }

    private TextView tvKdOne, tvDelivery;

    private TextView tvKd;

    /**
     * Centered confirm dialog for receipt. Cancel only dismisses it, while confirm calls sureData,
     * which dismisses it once the server answers.
     */
    private void sureDeliveryDialog() {

        View kdView = LayoutInflater.from(this).inflate(R.layout.sure_delivery_dialog, null);
        final Dialog choDialog = new Dialog(this);
        choDialog.setContentView(kdView);
        choDialog.setCanceledOnTouchOutside(true);
        Window window = choDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        // The width is converted from dp, so on a density of 2.0 the dialog is 600 px wide.
        params.width = dip2px(InvoiceInformation.this, 300f);

        TextView cancel = (TextView) choDialog.findViewById(R.id.tv_cancel);

        TextView sure = (TextView) choDialog.findViewById(R.id.tv_sure);


        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        choDialog.setCanceledOnTouchOutside(true);
        choDialog.show();


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureData(choDialog);
            }
        });


    }


    /**
     * 收货
     */
    private void sureData(final Dialog choDialog) {
        String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/invoice/confirmReceipt?")
                .addParams("token", token)
                .addParams("id", conID).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                CommResultBean bean = commResultBean(response);
                if (bean.isSuccess()) {
                    choDialog.dismiss();
                    showCusToast("收货成功!");
                    getDetailData();

                } else {
                    choDialog.dismiss();
                    showCusToast(bean.getMessage());

                }
            }
        });
    }

    /**
     * 提交
     */
    private void postData(String isStatus) {
        String money = etMoney.getText().toString();

        if (tvApplyInvoice.getText().toString().equals("申请")) {
            if (file == null) {
                showCusToast("请上传发票图片!");
                return;
            }
        }

        if (TextUtils.isEmpty(invoiceType)) {
            showCusToast("请选择发票类型");
            return;
        }

        if (TextUtils.isEmpty(invoiceMoneyType)) {
            showCusToast("请选择开票金额类型");
            return;
        }

        if (TextUtils.isEmpty(money)) {
            showCusToast("请输入发票金额");
            return;
        }

        showNetLoadingProgressDialog(null);

        sendData(money, isStatus);


    }

    /**
     * 发送数据
     *
     * @param money
     * @param isStatus
     */
    private void sendData(String money, String isStatus) {
        String id = getIntent().getStringExtra("id");

        String token = SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.TRADETOKEN);
        SharedPreferencesUtil.getinstance(InvoiceInformation.this).getString(SharedPreferencesUtil.XHTRADEID);


        //修改已有申请
        if (tvApplyInvoice.getText().equals("修改")) {
            // When no new image was picked, the multipart attachment is left out and only the
            // fields are sent.
            if (file == null) {//不传图片
                OkHttpUtils.post().url("http://api.example:8085/spot/invoice/edit?")
                        .addParams("token", token)
                        .addParams("contract_id", id)
                        .addParams("contract_no", no)
                        .addParams("price", money)
                        .addParams("invoiceType", invoiceType)//发票类型
                        .addParams("type", invoiceMoneyType)//金额类型
                        .addParams("id", conID)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        CommResultBean bean = commResultBean(response);
                        if (bean.isSuccess()) {
                            showCusToast("提交成功，等待市场确认");
                            getDetailData();
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
            } else {//带图片
                OkHttpUtils.post().url("http://api.example:8085/spot/invoice/edit?")
                        .addParams("token", token)
                        .addParams("contract_id", id)
                        .addParams("contract_no", no)
                        .addParams("price", money)
                        .addParams("invoiceType", invoiceType)//发票类型
                        .addParams("type", invoiceMoneyType)//金额类型
                        .addFile("attachment", fileName, file)
                        .addParams("id", conID)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        CommResultBean bean = commResultBean(response);
                        if (bean.isSuccess()) {
                            showCusToast("提交成功，等待市场确认");
                            getDetailData();
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
            }
        } else {
            // New request: no id is sent, and the image chosen earlier goes as "attachment".
            OkHttpUtils.post().url("http://api.example:8085/spot/invoice/edit?")
                    .addParams("token", token)
                    .addParams("contract_id", id)
                    .addParams("contract_no", no)
                    .addParams("price", money)
                    .addParams("invoiceType", invoiceType)//发票类型
                    .addParams("type", invoiceMoneyType)//金额类型
                    .addFile("attachment", fileName, file)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideNetLoadingProgressDialog();
                    CommResultBean bean = commResultBean(response);
                    if (bean.isSuccess()) {
                        showCusToast("提交成功，等待市场确认");
                        getDetailData();
                    } else {
                        showCusToast(bean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Bottom dialog for the fee kind, 195 dp high. The first option stores "1" and the second
     * stores "2", each with its label, and either choice closes the dialog.
     */
    private void showInvoiceTypeDialog() {

        View choseView = LayoutInflater.from(this).inflate(R.layout.select_invoice_type, null);
        final Dialog choDialog = new Dialog(this);
        choDialog.setContentView(choseView);
        choDialog.setCanceledOnTouchOutside(true);
        Window window = choDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(InvoiceInformation.this, 195f);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        choDialog.setCanceledOnTouchOutside(true);
        choDialog.show();

        TextView zjOneView = (TextView) choDialog.findViewById(R.id.tv_zj_one);

        TextView zjTwoView = (TextView) choDialog.findViewById(R.id.tv_zj_two);


        zjOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyType.setText("交收手续费");
                invoiceMoneyType = "1";
                choDialog.dismiss();
            }
        });
        zjTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyType.setText("交易手续费");
                invoiceMoneyType = "2";
                choDialog.dismiss();
            }
        });

    }

    /**
     * Bottom dialog for the invoice kind with the same ids and size as the fee dialog. The first
     * option stores "0" (ordinary) and the second stores "1" (special).
     */
    private void showInvoiceDialog() {

        View choseView = LayoutInflater.from(this).inflate(R.layout.select_invoice, null);
        final Dialog choDialog = new Dialog(this);
        choDialog.setContentView(choseView);
        choDialog.setCanceledOnTouchOutside(true);
        Window window = choDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(InvoiceInformation.this, 195f);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        choDialog.setCanceledOnTouchOutside(true);
        choDialog.show();

        TextView zjOneView = (TextView) choDialog.findViewById(R.id.tv_zj_one);

        TextView zjTwoView = (TextView) choDialog.findViewById(R.id.tv_zj_two);


        zjOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvInvoiceName.setText("增值税普通发票");
                invoiceType = "0";
                choDialog.dismiss();
            }
        });
        zjTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvInvoiceName.setText("增值税专用发票");
                invoiceType = "1";
                choDialog.dismiss();
            }
        });

    }


    /**
     * Converts dp to pixels with the screen density and truncates toward zero; at density 2.75,
     * 195 dp gives 536 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Parses a reply into CommResultBean. Text that is not valid JSON makes Gson throw, and the
     * template download relies on that.
     */
    private CommResultBean commResultBean(String rs) {
        return new Gson().fromJson(rs, CommResultBean.class);
    }

    /**
     * Parses the detail reply. getData reads isSuccess from the result right away, so a reply Gson
     * cannot turn into an object stops getData.
     */
    private LookInvoiceMsg lookInvoiceMsg(String rs) {
        return new Gson().fromJson(rs, LookInvoiceMsg.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
