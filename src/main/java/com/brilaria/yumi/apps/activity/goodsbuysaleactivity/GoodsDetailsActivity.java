/*
 * Shows one spot-trade commodity listing, loaded by the intent's "id", and runs the deal,
 * price-bargain (议价) and supplementary-clause (补充条款) flows for it. onCreate starts three
 * independent requests. The commodity detail fills the page and stores id, type, updateNo and the
 * publisher in fields. The user's bank cards and mailing addresses are cached in lists for later
 * dialogs. A commit or bargain action opens a contract-preview WebView dialog, then a bank/address
 * dialog, then a POST to the deal or bargain-edit endpoint. A successful POST calls getMeData
 * again to refresh the page. In several handlers, a response code that TradeUtils.xhIsLogin flags
 * clears the stored trade token and ids and closes the screen.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddressListBean;
import com.brilaria.yumi.apps.bean.BankListBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractDetailBeanTwo;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.GoodOrderDetailBean;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.ReplyBean;
import com.brilaria.yumi.apps.utils.DialogUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品详情界面
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base address for every endpoint path in this class; all requests go to this one host and
     * port.
     */
    private static final String URLGLOBAL = "http://trade.example:8085/";

    /**
     * Most rows are bound once in initView. llAddBank, llAddressS, llBank and llAddAddress are
     * not: each bank/address dialog points them at its own views when it opens, and
     * onActivityResult writes into whichever dialog bound them last.
     */
    private LinearLayout llBack, llState, llYdl, llCHSJ, llHKBZ,
            llInvoice, llAddress, llCKNL,llOtherAddress,llAddBank,llAddressS,llBank
            ,llAddAddress;
    /**
     * The page text views are bound in initView. tvBankName, tvAccountName, tvBankNo, tvCode,
     * tvNameS, tvPhone and tvAddressS are rebound by every bank/address dialog, so they stay null
     * until one of those dialogs has been opened.
     */
    private TextView tvTitle, tvName, tvSF, tvRZ, tvZZ, tvHSL, tvMBL, tvTime, tvCreatTime, tvAddress, tvNum
            , tvPrice, tvBZ, tvGoodCode, tvJHFS, tvYear, tvOTMS, tvBWSL, tvYDL,tvCKNL,tvCHSJ,tvHKBZ,tvState,
            tvBCTK, tvInvoice,tvBankName,tvAccountName,tvBankNo,tvCode,tvNameS,tvPhone,tvAddressS;
    /**
     * Divider views that are shown or hidden together with the optional rows they sit under.
     */
    private View vAddress,vIsInvoice,vOther,vCKNL,vCHSJ,vHKBZ;

    /**
     * btnCommit's label is set from the listing type in getOrderData and read back later in
     * getResult and getMessage, so the label also carries state.
     */
    private TextView btnCommit, tvLookTemplate,tvContract,tvTimeName;
    /**
     * Trader id of the logged-in user, read from preferences in initView. It is compared with
     * listing and bargain creators to tell the user's own entries from other people's.
     */
    private String tradeId;
    /**
     * Ids shared across requests. buySaleId is the listing publisher and is sent as receiveUser.
     * id is the commodity id from the detail response and is used by every later call. conid is
     * the contract id. createUser is the listing publisher taken from the latest bargain and stays
     * "0" until a bargain list loads. updateNo is sent as commodityUpdateNo. bargainId goes with
     * the contract preview. isBargain is "1" when bargaining is allowed. addressId and bankId are
     * the chosen mailing address and card.
     */
    private String buySaleId=null,id=null,yiId="",conid,createUser="0",updateNo,bargainId,isBargain,addressId,bankId;
    /**
     * Each value is passed to new Date, which reads it as milliseconds since the epoch. sdf and
     * sdf3 keep the day only; sdf2 adds the time of day for the bargain timestamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds the WebView of the contract dialog opened most recently. MyWebViewClient's
     * page-finished scripts run through this field, not through the view passed to the callback.
     */
    private WebView webView;
    /**
     * type "1" marks a sell listing and any other value a buy listing (see getOrderData). jhfs
     * receives the delivery mode.
     */
    private String type,jhfs=null;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * llShowHide wraps the detail block. llShow and vShow hold the offered price in the
     * latest-bargain panel and are visible only when isBargain is not "0".
     */
    private LinearLayout llShowHide,llShow;
    private View vShow;
    /**
     * Latest-bargain panel texts: tvTCF proposer, tvTimes time, tvTP price, tvDW price unit,
     * tvContent clause. tvZJ is the quality-test state. tvTK and tvYJ are page links to the clause
     * and bargain-list screens.
     */
    private TextView tvZJ,tvTK,tvYJ,tvDW,tvContent,tvTimes,tvTCF,tvTP;
    /**
     * Action buttons that fetch the bargain list and then open the price dialog (btnYJ) or the
     * clause dialog (btnTK).
     */
    private TextView  btnYJ,btnTK;
    /**
     * Panel with the newest bargain. It is hidden on the user's own listings and when the bargain
     * list comes back empty.
     */
    private RelativeLayout llNewYj;
    private long lastClickTime = 0;
    /**
     * Filled asynchronously by getBankData and getAddress and null until those responses arrive.
     * The dialogs check for null and use only element 0.
     */
    List<BankListBean.DataBean.ContentBean> bankList=null;
    List<AddressListBean.DataBean.ContentBean> addressList=null;

    /**
     * The three requests run in parallel with no ordering between them. A dialog opened before the
     * bank/address responses arrive shows the "add" rows instead of prefilled data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // Must run before the requests, because it reads tradeId, which getOrderData compares with
        // the listing publisher.
        initView();
        getMeData();
        getBankData();
        getAddress();
    }

    //初始化控件对象
    private void initView() {
        tvTimeName=(TextView)findViewById(R.id.tv_time_name);
        llYdl=(LinearLayout)findViewById(R.id.ll_ydl);
        llCKNL=(LinearLayout)findViewById(R.id.ll_cknl);
        tvCKNL=(TextView)findViewById(R.id.tv_cknl);
        vCKNL=findViewById(R.id.v_cknl);

        llInvoice=(LinearLayout)findViewById(R.id.ll_invoice);
        tvInvoice=(TextView)findViewById(R.id.tv_is_invoice);
        vIsInvoice=findViewById(R.id.v_is_invoice);

        llAddress=(LinearLayout)findViewById(R.id.ll_address);
        vAddress=findViewById(R.id.v_address);

        llCHSJ=(LinearLayout)findViewById(R.id.ll_chsj);
        tvCHSJ=(TextView)findViewById(R.id.tv_chsj);
        vCHSJ=findViewById(R.id.v_chsj);

        llHKBZ=(LinearLayout)findViewById(R.id.ll_hkbz);
        tvHKBZ=(TextView)findViewById(R.id.tv_hkbz);
        vHKBZ=findViewById(R.id.v_hkbz);

        llOtherAddress=(LinearLayout)findViewById(R.id.ll_other_address);
        vOther=findViewById(R.id.v_other_address);

        tvYear = (TextView) findViewById(R.id.tv_year);

        llShow =(LinearLayout)findViewById(R.id.ll_price_show_hide);
        vShow=findViewById(R.id.v_show_hide);
        tvYDL=(TextView)findViewById(R.id.tv_ydl);
        tvBCTK=(TextView)findViewById(R.id.tv_bctk);
        tvDW=(TextView)findViewById(R.id.tv_dan_wei);

        llState=(LinearLayout)findViewById(R.id.ll_state);
        tvState=(TextView)findViewById(R.id.tv_state);
        tvLookTemplate=(TextView)findViewById(R.id.tv_look_template);

        llNewYj=(RelativeLayout)findViewById(R.id.ll_new_yj);
        tvTCF=(TextView)findViewById(R.id.tv_tcf);
        tvTimes=(TextView)findViewById(R.id.tv_create_times);
        tvTP=(TextView)findViewById(R.id.tv_tcf_price);
        tvContent=(TextView)findViewById(R.id.tv_content);
        tvZJ=(TextView)findViewById(R.id.tv_zj);

        llShowHide=(LinearLayout)findViewById(R.id.ll_show_hide);
        tvGoodCode = (TextView) findViewById(R.id.tv_goods_code);
        tvJHFS = (TextView) findViewById(R.id.tv_jhfs);
        tvContract=(TextView)findViewById(R.id.tv_contract);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvSF = (TextView) findViewById(R.id.tv_sf);
        tvRZ = (TextView) findViewById(R.id.tv_rz);
        tvZZ = (TextView) findViewById(R.id.tv_zz);
        tvMBL = (TextView) findViewById(R.id.tv_mbl);
        tvHSL = (TextView) findViewById(R.id.tv_hsl);
        tvOTMS = (TextView) findViewById(R.id.tv_otms);
        tvBWSL = (TextView) findViewById(R.id.tv_bwsl);
        tvTime = (TextView) findViewById(R.id.tv_time);

        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvCreatTime = (TextView) findViewById(R.id.tv_create_time);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvBZ = (TextView) findViewById(R.id.tv_bz);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        btnYJ=(TextView)findViewById(R.id.btn_yj);
        btnTK=(TextView)findViewById(R.id.btn_tk);
        btnCommit = (TextView) findViewById(R.id.tv_trade_commit);
        tvTK=(TextView)findViewById(R.id.tv_tk);
        tvYJ=(TextView)findViewById(R.id.tv_yj);

        llBack = (LinearLayout) findViewById(R.id.ll_back);

        // Every page click target is routed to onClick, which switches on the view id.
        llBack.setOnClickListener(this);
        tvTK.setOnClickListener(this);
        tvYJ.setOnClickListener(this);
        btnYJ.setOnClickListener(this);
        btnTK.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvContract.setOnClickListener(this);
        tvLookTemplate.setOnClickListener(this);
        // Read once here. getResultData, tkData, processData and the dialog builders read the same
        // preference again into locals.
        tradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
    }

    /**
     * GETs the listing detail for the intent's "id" with the trade token. It also runs again after
     * a successful deal or bargain submission to refresh the page.
     */
    private void getMeData(){
       final String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/commodity/getDetail?")
                .addParams("id",getIntent().getStringExtra("id"))
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    // Network failures are dropped; the page keeps the layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getOrderData(response);
                    }
                });
    }

    /**
     * Parses the detail response and fills the whole page. It also sets the fields that later
     * requests depend on (id, type, updateNo, conid, isBargain, buySaleId), so those calls only
     * make sense after this has run.
     */
    private void getOrderData(String response) {
        GoodOrderDetailBean bean=goodOrderDetailBean(response);
        if(bean.isSuccess()){
            //溢短量处理，去除百分号
            String ydl=bean.getData().getMore_or_less();
            // The null test and TextUtils.isEmpty both reject null. The row is hidden for null or
            // "" and shown otherwise.
            if(ydl!=null&&!TextUtils.isEmpty(ydl)){
                llYdl.setVisibility(View.VISIBLE);
                // replaceAll removes every percent sign, not just a trailing one; for example
                // "±5%" becomes "±5".
                String result = ydl.replaceAll("%", "");
                tvYDL.setText(result);
            }else{
                llYdl.setVisibility(View.GONE);
            }
            // Stored for later calls: conid for the contract detail, updateNo as
            // commodityUpdateNo, id as commodityId in the bargain, deal and preview requests.
            conid= bean.getData().getContract_id();
            updateNo=bean.getData().getUpdateNo();
            id= bean.getData().getId();
            type=bean.getData().getType();
            // Type "1" is titled as a sell listing (卖单), and its action button reads 直接采购. Any
            // other value is titled as a buy listing (买单), and the button reads 直接售出.
            if(type.equals("1")){
                tvTitle.setText("商品详情-卖单");
                btnCommit.setText("直接采购");
            }else{
                tvTitle.setText("商品详情-买单");
                btnCommit.setText("直接售出");
            }

            // Kept in a field because getNewData reads it later, in a separate response, to decide
            // whether to show the offered price.
            isBargain=bean.getData().getIsBargain();
            String str=bean.getData().getIsBargain();
            // Default visibility. When bargaining is allowed ("1"), the page shows the
            // bargain-list link tvYJ and the clause button btnTK; otherwise it shows the clause
            // link tvTK and the bargain button btnYJ. The state branch below overwrites all four.
            if(str.equals("1")){
                //能议价
                tvTK.setVisibility(View.GONE);
                tvYJ.setVisibility(View.VISIBLE);
                btnYJ.setVisibility(View.GONE);
                btnTK.setVisibility(View.VISIBLE);
            }else{
                //不能议价
                tvTK.setVisibility(View.VISIBLE);
                tvYJ.setVisibility(View.GONE);
                btnYJ.setVisibility(View.VISIBLE);
                btnTK.setVisibility(View.GONE);
            }
            // State "0" shows only the contract link and hides every bargain and clause control.
            // Any other state picks controls by whether the user published the listing and by
            // isBargain.
            String state=bean.getData().getState();
            if(state.equals("0")){
                tvContract.setVisibility(View.VISIBLE);
                btnYJ.setVisibility(View.GONE);
                btnTK.setVisibility(View.GONE);
                tvTK.setVisibility(View.GONE);
                tvYJ.setVisibility(View.GONE);

            }else{
                tvContract.setVisibility(View.GONE);
                // Buy ("0") and sell listings follow one rule. The publisher gets no commit button
                // and sees the list link (tvYJ when bargainable, else tvTK). Anyone else gets the
                // commit button plus btnYJ when bargainable, else btnTK.
                if(type.equals("0")){
                    //买单
                    buySaleId=bean.getData().getCreateUser();
                    // An own listing is one whose creator equals the stored trade id. buySaleId is
                    // set here and later sent as receiveUser in bargain edits.
                    if(tradeId.equals(buySaleId)){
                        //自己发布的买单
                        btnCommit.setVisibility(View.GONE);
                        if(str.equals("1")){
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.VISIBLE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.GONE);
                        }else{
                            tvTK.setVisibility(View.VISIBLE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.GONE);
                        }
                    }else{
                        //非自己发布的买单
                        btnCommit.setVisibility(View.VISIBLE);
                        if(str.equals("1")){
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.VISIBLE);
                            btnTK.setVisibility(View.GONE);
                        }else{
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    //卖单
                    buySaleId=bean.getData().getCreateUser();
                    if(tradeId.equals(buySaleId)){
                        //自己发布的卖单
                        btnCommit.setVisibility(View.GONE);
                        if(str.equals("1")){
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.VISIBLE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.GONE);
                        }else{
                            tvTK.setVisibility(View.VISIBLE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.GONE);
                        }
                    }else{
                        //非自己发布的卖單
                        btnCommit.setVisibility(View.VISIBLE);
                        if(str.equals("1")){
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.VISIBLE);
                            btnTK.setVisibility(View.GONE);
                        }else{
                            tvTK.setVisibility(View.GONE);
                            tvYJ.setVisibility(View.GONE);
                            btnYJ.setVisibility(View.GONE);
                            btnTK.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Quality figures are copied as the server sends them, with no unit or formatting
            // added.
            tvYear.setText(bean.getData().getVariety());
            String name = bean.getData().getVariety();
            tvName.setText(name);
            String moisture = bean.getData().getMoisture();
            tvSF.setText(moisture);
            String unit = bean.getData().getUnit();
            tvRZ.setText(unit);
            String impurity = bean.getData().getImpurity();
            tvZZ.setText(impurity);
            String moldyKernel = bean.getData().getMoldyKernel();
            tvMBL.setText(moldyKernel);
            String dryingGrainInjury = bean.getData().getDryingGrainInjury();
            tvHSL.setText(dryingGrainInjury);
            String vomitoxin = bean.getData().getVomitoxin();
            tvOTMS.setText(vomitoxin);
            String unsound = bean.getData().getUnsound();
            tvBWSL.setText(unsound);
            tvZJ.setText(bean.getData().getQualityTestStateName());
            // The delivery window is shown as two day-precision dates joined by "~".
            String deliveryTimeStart1 = sdf3.format(new Date(bean.getData().getDeliveryTimeStart()));
            String deliveryTimeEnd1 = sdf3.format(new Date(bean.getData().getDeliveryTimeEnd()));
            tvTime.setText(deliveryTimeStart1 + "~" + deliveryTimeEnd1);
            tvCreatTime.setText(sdf.format(new Date(bean.getData().getCreateDate())));
            String warehouse = bean.getData().getWarehouse();

            jhfs=bean.getData().getDeliveryMode();

            String deliverySite=bean.getData().getDeliverySite();
            // When deliverySite is null, the address text is left as it was.
            if (deliverySite != null) {
                tvAddress.setText(deliverySite);
            }
            // The invoice row reads 是 when the first-payment string contains "0.9" anywhere (so
            // "0.95" matches too) and 否 otherwise. A null value leaves the row text unchanged.
            if(bean.getData().getFirstGoodPayment()!=null){
                String firstGoodPayment=bean.getData().getFirstGoodPayment();
                if(firstGoodPayment.contains("0.9")){
                    tvInvoice.setText("是");
                }else{
                    tvInvoice.setText("否");
                }
            }

            // The delivery-mode row shows the template name, not the raw delivery mode stored in
            // jhfs.
            tvJHFS.setText(bean.getData().getTemplateName());
            // A non-empty delivery_points string switches the page to warehouse mode. The time
            // label becomes 出库时间, the single address row is hidden, and the rows for outbound
            // capacity, invoice, payment note and the warehouse list are shown.
            if(!TextUtils.isEmpty(bean.getData().getDelivery_points())){
                tvTimeName.setText("出库时间:");
                llAddress.setVisibility(View.GONE);
                vAddress.setVisibility(View.GONE);
                tvHKBZ.setText(bean.getData().getPayment_note());
                // The capacity value is shown with the 吨/天 suffix appended.
                tvCKNL.setText(bean.getData().getOutBoundAbility()+"吨/天");
                // The outbound-time row is shown only when the note is non-null, non-empty and not
                // a single space.
                if(bean.getData().getOut_warehouse_time_note()!=null&&!TextUtils.isEmpty(bean.getData().getOut_warehouse_time_note())&&!bean.getData().getOut_warehouse_time_note().equals(" ")){
                    llCHSJ.setVisibility(View.VISIBLE);
                    vCHSJ.setVisibility(View.VISIBLE);
                    tvCHSJ.setText(bean.getData().getOut_warehouse_time_note());
                }else{
                    llCHSJ.setVisibility(View.GONE);
                }
                llCKNL.setVisibility(View.VISIBLE);
                vCKNL.setVisibility(View.VISIBLE);
                llInvoice.setVisibility(View.VISIBLE);
                vIsInvoice.setVisibility(View.VISIBLE);
                llHKBZ.setVisibility(View.VISIBLE);
                vHKBZ.setVisibility(View.VISIBLE);
                llOtherAddress.setVisibility(View.VISIBLE);
                vOther.setVisibility(View.VISIBLE);
                // delivery_points is itself a JSON string. It is parsed into GoodsAddBean items
                // that MyAddressAdapter lists as warehouse name and address rows.
                List<GoodsAddBean> goodOrderDetailList = StringUtil.JsonTolist(bean.getData().getDelivery_points(), GoodsAddBean.class);
                linearLayoutManager=new LinearLayoutManager(this);
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recy_address);
                MyAddressAdapter goodDetailAdapter = new MyAddressAdapter(goodOrderDetailList);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(goodDetailAdapter);
            }else{
                tvTimeName.setText("交货时间:");
            }
            tvNum.setText(bean.getData().getNum());
            tvPrice.setText(bean.getData().getDeliveryPrice());
            String tradeType=bean.getData().getTradeType();
            // The detail block is always made visible once a response succeeds.
            llShowHide.setVisibility(View.VISIBLE);
            // The code row shows "code,jcceCode" when a jcceCode exists, otherwise the code alone.
            if (!TextUtils.isEmpty(bean.getData().getJcceCode())) {
                tvGoodCode.setText(bean.getData().getCode() + "," + bean.getData().getJcceCode());
            } else {
                tvGoodCode.setText(bean.getData().getCode());
            }
            // An empty or null clause is shown as 无.
            if(TextUtils.isEmpty(bean.getData().getClause())){
                tvBZ.setText("无");
            }else{
                tvBZ.setText(bean.getData().getClause());
            }
            // The latest-bargain panel is fetched only for other users' listings. It runs after id
            // has been set above, because getNewData sends it as commodityId.
            if(tradeId.equals(bean.getData().getCreateUser())){
                //自己发布的订单
                llNewYj.setVisibility(View.GONE);
            }else{
                llNewYj.setVisibility(View.VISIBLE);
                getNewData();
            }

        }else{
            // When the response code is flagged as a login failure, the token and both trade ids
            // are cleared before the screen closes. The next screen therefore sees no session.
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                // Any other failure shows the server message.
                showCusToast(bean.getMessage().toString());
            }
        }
    }




    //获取最新的议价信息
    private void getNewData(){
        // GETs the bargain list for this listing, filtered by the current user as participant.
        // Only element 0 is shown, as the newest entry.
        final String xhtradeid = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        final String  xhtoken = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/commodityBargain/bargainList?")
                .addParams("commodityId",id)
                .addParams("participant",xhtradeid)
                .addParams("token",xhtoken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ReplyBean bean=replyBean(response);
                        if(bean.isSuccess()){
                            // An empty list hides the whole panel.
                            if(bean.getData().getContent().size()>0){

                                // The proposer shows as 我方 when it is the user. Otherwise it shows
                                // "**" plus the last two characters of the id; for example
                                // "100234" becomes "**34".
                                if(tradeId.equals(bean.getData().getContent().get(0).getBarginCreateUser())){
                                    tvTCF.setText("我方");
                                }else{
                                    String tcf=bean.getData().getContent().get(0).getBarginCreateUser();
                                    String sgf="**"+tcf.substring(tcf.length()-2, tcf.length());
                                    tvTCF.setText(sgf);
                                }
                                // The bargain time is shown with seconds (sdf2).
                                tvTimes.setText(sdf2.format(new Date(bean.getData().getContent().get(0).getCreateDate())));
                                // The offered-price row follows isBargain, which was stored when
                                // the listing loaded.
                                if(isBargain.equals("0")){
                                    llShow.setVisibility(View.GONE);
                                    vShow.setVisibility(View.GONE);
                                }else{
                                    llShow.setVisibility(View.VISIBLE);
                                    vShow.setVisibility(View.VISIBLE);
                                }
                                // A null price leaves the price text and unit as they were.
                                if(bean.getData().getContent().get(0).getPrice()!=null){
                                    // Only the exact strings "0.00" and "0" count as no price: the
                                    // unit is hidden and the text reads 无异议. Any other string is
                                    // shown with the unit.
                                    if(!bean.getData().getContent().get(0).getPrice().equals("0.00")&&!bean.getData().getContent().get(0).getPrice().equals("0")){
                                        tvDW.setVisibility(View.VISIBLE);
                                        tvTP.setText(bean.getData().getContent().get(0).getPrice());
                                    }else{
                                        tvDW.setVisibility(View.GONE);
                                        tvTP.setText("无异议");
                                    }
                                }


                                // An empty clause is shown as 无 after the label.
                                if(TextUtils.isEmpty(bean.getData().getContent().get(0).getContent())){
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_2b));
                                    SpannableStringBuilder spaTwo = new SpannableStringBuilder("补充条款:  无");
                                    // The span covers characters 0–7: the five-character label
                                    // 补充条款: plus its two spaces. Only the label is recoloured, not
                                    // the clause text.
                                    spaTwo.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvContent.setText(spaTwo);
                                }else{
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_2b));
                                    SpannableStringBuilder spaTwo = new SpannableStringBuilder("补充条款:  "+bean.getData().getContent().get(0).getContent());
                                    spaTwo.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvContent.setText(spaTwo);
                                }
                                // An empty is_locked leaves the state badge untouched.
                                if(!TextUtils.isEmpty(bean.getData().getContent().get(0).getIs_locked())){
                                    if(bean.getData().getContent().get(0).getIs_locked().equals("0")){

                                    }
                                    // is_locked "0" means the bargain is still valid; its badge
                                    // depends on is_read. Any other value marks it invalid.
                                    if(bean.getData().getContent().get(0).getIs_locked().equals("0")){
                                        //未失效
                                        if(bean.getData().getContent().get(0).getIs_read().equals("0")){
                                            //未读
                                            if(tradeId.equals(bean.getData().getContent().get(0).getBarginCreateUser())){
                                                // The proposer is told the offer takes effect after
                                                // the other side agrees. The receiver sees only 未读.
                                                // Both get a red badge.
                                                tvState.setText("未读（待对方同意后生效）");
                                            }else{
                                                tvState.setText("未读");
                                            }
                                            llState.setBackground(getResources().getDrawable(R.drawable.btn_bottom_round_red));
                                        }else{
                                            //已读
                                            tvState.setText("已读");
                                            // A read bargain gets a blue badge.
                                            llState.setBackground(getResources().getDrawable(R.drawable.btn_bottom_round_blue));
                                        }
                                    }else{
                                        //已经失效
                                        tvState.setText("无效");
                                        // The invalid badge is red.
                                        llState.setBackground(getResources().getDrawable(R.drawable.btn_bottom_round_red));
                                        //商品信息已被修改，此条议价已失效
                                        if(Integer.parseInt(bean.getData().getContent().get(0).getUpdateNo())>Integer.parseInt(bean.getData().getContent().get(0).getCommodityUpdateNo())){
                                            tvState.setText("商品信息已被修改，此条议价已失效");
                                            llState.setBackground(getResources().getDrawable(R.drawable.btn_bottom_round_red));
                                        }
                                    }
                                }
                            }else{
                                llNewYj.setVisibility(View.GONE);
                            }
                        }else{
                            // Same login-expiry handling as the detail request.
                            if(TradeUtils.xhIsLogin(bean.getCode())){
                                showCusToast("账号登录已失效,请重新登录");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                                finish();
                            }else{
                                showCusToast(bean.getMessage().toString());

                            }
                        }
                    }
                });
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id for every listener registered in initView.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_look_template://查看模板
                showContractDetail();
                break;
            // Opens the clause screen for this listing and passes the commodity id as "goodid".
            case R.id.tv_tk:
                Intent intent =new Intent(GoodsDetailsActivity.this,SupplementaryProvisionActivity.class);
                intent.putExtra("goodid",id);
                startActivity(intent);
                break;
            case R.id.tv_trade_commit:

              // Both label branches do the same thing: open the contract preview, gated by
              // DialogUtil.Utils.isFastClick.
              if(btnCommit.getText().equals("直接采购") ||btnCommit.getText().equals("直接售出")){
                  if(DialogUtil.Utils.isFastClick()){ showContractDialog(); }
            }else{
                if(DialogUtil.Utils.isFastClick()){
                    showContractDialog();
                }
            }
                break;
            // Opens the contract tied to this listing.
            case R.id.tv_contract://查看合同
                getContractData();
                break;
            // The argument decides what follows the preview when no bargain exists yet. "1" leads
            // to showBankAddressTwo and then the clause dialog; "0" leads to showBankAddress and
            // then the price dialog.
            case R.id.btn_tk:
                getTKdata("1");
                break;
            case R.id.btn_yj:
                getReplyData("0");
                break;
            // Opens the bargain list screen for this listing.
            case R.id.tv_yj:

                //议价
                Intent intent2 =new Intent(GoodsDetailsActivity.this,BargainingListActivity.class);
                intent2.putExtra("goodid",id);
                startActivity(intent2);
                break;
        }
    }
    /**
     * Fetches the contract detail and routes to one of two contract screens through getResultData.
     */
    private void getContractData(){
        // Falls back to the intent's "conid" when the listing detail carried no contract id or has
        // not loaded yet.
        if(TextUtils.isEmpty(conid)){
            conid=getIntent().getStringExtra("conid");
        }

        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/contract/getDetail?")
                .addParams("token",token)
                .addParams("id",conid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        getResultData(response);
                    }
                });
    }

    /**
     * Non-success responses are ignored with no message.
     */
    private void getResultData(String response) {
        ContractDetailBeanTwo bean=contractDetailBeanTwo(response);
        if(bean.isSuccess()){
            // Reads the stored trade id again into a local that shadows the field.
            String tradeId=SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
            // An unlocked contract ("0") opens ContractDetailActivity with the full set of extras.
            // Any other value opens ChdContractDetailActivity with a smaller set.
            if(bean.getData().getIs_locked().equals("0")){
                Intent intent =new Intent(GoodsDetailsActivity.this,ContractDetailActivity.class);
                intent.putExtra("id",bean.getData().getId());
                intent.putExtra("no",bean.getData().getNo());
                String max="";
                String bzjhave="";
                // The assignable quantity and the floating-deposit figure come from party A's side
                // when the user is party A, otherwise from party B's.
                if(bean.getData().getPartyAId().equals(tradeId)){
                     max=bean.getData().getMay_assigned_num_a();
                     bzjhave=bean.getData().getHave_partyA_float_deposit();

                }else{
                     max=bean.getData().getMay_assigned_num_b();
                     bzjhave=bean.getData().getHave_partyB_float_deposit();
                }
                intent.putExtra("maxnum",max);
                intent.putExtra("type",bean.getData().getTradeType());
                intent.putExtra("code",bean.getData().getCode());
                intent.putExtra("ctype",bean.getData().getContract_type());
                intent.putExtra("goodtype",bean.getData().getType());
                intent.putExtra("partyAId",bean.getData().getPartyAId());
                intent.putExtra("partyBId",bean.getData().getPartyBId());
                intent.putExtra("state",bean.getData().getState());
                intent.putExtra("num",bean.getData().getCon_num());
                intent.putExtra("price",bean.getData().getDeliveryPrice());
                // Delivery times are passed as String.valueOf of the raw values, so the next
                // screen receives unformatted numbers.
                String deliveryTimeStart = String.valueOf(bean.getData().getDeliveryTimeStart());
                String deliveryTimeEnd = String.valueOf( bean.getData().getDeliveryTimeEnd());
                intent.putExtra("start",deliveryTimeStart);
                intent.putExtra("end",deliveryTimeEnd);
                intent.putExtra("address",bean.getData().getDeliverySite());
                intent.putExtra("jd",bean.getData().getState());
                intent.putExtra("bzj",bean.getData().getDeposit());
                intent.putExtra("fdbzj",bzjhave);
                intent.putExtra("yjhsl",bean.getData().getRealityNum());
                intent.putExtra("time",String.valueOf(bean.getData().getContractDate()));
                intent.putExtra("AName",bean.getData().getPartyAName());
                intent.putExtra("BName",bean.getData().getPartyBName());
                intent.putExtra("BDeposit",bean.getData().getPartyBDeposit());
                intent.putExtra("ADeposit",bean.getData().getPartyADeposit());
                intent.putExtra("AHaveDeposit",bean.getData().getHave_partyA_deposit());
                intent.putExtra("BHaveDeposit",bean.getData().getHave_partyB_deposit());
                intent.putExtra("AReceive",bean.getData().getReceive_partyA_deposit());
                intent.putExtra("BReceive",bean.getData().getReceive_partyB_deposit());
                intent.putExtra("variety", bean.getData().getVariety());
                intent.putExtra("out_warehouse_time_note",bean.getData().getOut_warehouse_time_note());
                intent.putExtra("payment_note",bean.getData().getPayment_note());
                intent.putExtra("outBoundAbility",bean.getData().getOutBoundAbility());
                intent.putExtra("firstGoodPayment",bean.getData().getFirstGoodPayment());
                intent.putExtra("list",bean.getData().getDelivery_points());
                intent.putExtra("jhfs",bean.getData().getUpFileType());
                startActivity(intent);
            }else{
                //合同已被锁定，进入锁定页面
                Intent intent =new Intent(GoodsDetailsActivity.this,ChdContractDetailActivity.class);
                intent.putExtra("id",bean.getData().getId());
                intent.putExtra("price",bean.getData().getDeliveryPrice());
                intent.putExtra("type",bean.getData().getTradeType());
                intent.putExtra("code",bean.getData().getCode());
                intent.putExtra("ctype",bean.getData().getContract_type());
                intent.putExtra("goodtype",bean.getData().getType());
                //甲方id
                intent.putExtra("partyAId",bean.getData().getPartyAId());
                //乙方id
                intent.putExtra("partyBId",bean.getData().getPartyBId());
                intent.putExtra("state",bean.getData().getState());
                intent.putExtra("isSure",bean.getData().getIs_locked());
                intent.putExtra("title","11111");
                // Goods type "2" sends flag "2"; every other type sends "1".
                if(bean.getData().getType().equals("2")){
                    intent.putExtra("flag","2");
                }else{
                    intent.putExtra("flag","1");
                }
                intent.putExtra("show","no");
                startActivity(intent);

            }
        }
    }



    /**
     * 输入信息弹框
     */
    private void showMessageDialog(final String str) {

        // str "0" is the deal path: the button reads 确认以上信息, and valid input leads to goodDeal.
        // Any other value only lets the user review or change the card and address, and closes on
        // confirm. Opening this dialog rebinds the shared bank/address view fields to its own
        // views.
        final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                R.layout.input_message, null);
        final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
        dialog.setContentView(dialog_inputMsg);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // The width is fixed at 340dp, converted to pixels by dip2px.
        wl.width =dip2px(this,340);
        final TextView tvBankUpdate =(TextView) dialog.findViewById(R.id.tv_bank_update);
        final TextView tvAddressUpdate =(TextView) dialog.findViewById(R.id.tv_address_update);
        // These assignments replace the field views, so onActivityResult updates this dialog from
        // now on.
        llAddBank=(LinearLayout)dialog.findViewById(R.id.ll_add_bank);
        llAddAddress =(LinearLayout)dialog.findViewById(R.id.ll_add_address);
        llAddressS =(LinearLayout)dialog.findViewById(R.id.ll_address);
        llBank =(LinearLayout)dialog.findViewById(R.id.ll_bank);
        tvBankName=(TextView)dialog.findViewById(R.id.tv_bank_name);
        tvAccountName=(TextView)dialog.findViewById(R.id.tv_account_name);
        tvBankNo=(TextView)dialog.findViewById(R.id.tv_bank_no);
        tvCode=(TextView)dialog.findViewById(R.id.tv_code);
        tvNameS=(TextView)dialog.findViewById(R.id.tv_name);
        tvPhone=(TextView)dialog.findViewById(R.id.tv_phone);
        tvAddressS=(TextView)dialog.findViewById(R.id.tv_address);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);


        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(wl);
        // Overrides the earlier setting, so a tap outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The confirm label depends on whether confirming will also submit the deal.
        if(str.equals("0")){
            tvNext.setText("确认以上信息");
        }else{
            tvNext.setText("确认");
        }
        {
            // Prefills from the first cached card and sets bankId, which the deal and bargain
            // requests send. With no cached card, the "add card" row stays visible.
            if(bankList!=null&&bankList.size()>0){
                llAddBank.setVisibility(View.GONE);
                llBank.setVisibility(View.VISIBLE);
                // The name-labelled view receives getBankUserName and the account view receives
                // getBank.
                String name=bankList.get(0).getBank();
                String bank=bankList.get(0).getBankUserName();
                String bankno=bankList.get(0).getBankAccount();
                bankId=bankList.get(0).getId();
                tvBankName.setText(bank);
                tvAccountName.setText(name);
                tvBankNo.setText(bankno);
            }
            // Prefills from the first cached address and sets addressId. With no cached address,
            // the "add address" row stays visible.
            if(addressList!=null&&addressList.size()>0){
                llAddAddress.setVisibility(View.GONE);
                llAddressS.setVisibility(View.VISIBLE);
                String name=addressList.get(0).getContacts();
                String phone=addressList.get(0).getPhone();
                String code=addressList.get(0).getMailbox();
                String address=addressList.get(0).getMailingAddress();
                addressId=addressList.get(0).getId();
                tvNameS.setText(name);
                tvPhone.setText(phone);
                // tvCode always holds at least the 邮箱: prefix, so the emptiness check on it at
                // confirm time passes even when there is no email.
                if(code==null||TextUtils.isEmpty(code)){
                    tvCode.setText("邮箱:");
                }else{
                    tvCode.setText("邮箱:"+code);
                }
                tvAddressS.setText(address);
            }
            // Cancel only closes the dialog; bankId and addressId keep any values set while it was
            // open.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //添加银行卡
            llAddBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                    intent.putExtra("act","1");
                    // 222 and 111 are the codes for bank and address. onActivityResult switches on
                    // the result code with these same values.
                    startActivityForResult(intent,222);
                }
            });
            //添加邮寄地址
            llAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                    intent.putExtra("act","3");
                    startActivityForResult(intent,111);
                }
            });
            //修改银行卡，和llAddBank功能一样
            tvBankUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                    intent.putExtra("act","1");
                    startActivityForResult(intent,222);
                }
            });

            //修改邮寄地址，和llAddAddress功能一样
            tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                    intent.putExtra("act","3");
                    startActivityForResult(intent,111);
                }
            });

            // Checks the bank rows first and then the address rows. Only the first missing group
            // is reported.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //校验个人信息
                    if(TextUtils.isEmpty(tvBankName.getText().toString())||TextUtils.isEmpty(tvAccountName.getText().toString())
                            ||TextUtils.isEmpty(tvBankNo.getText().toString())){
                        showCusToast("请添加银行卡信息");
                    }else{
                        if(TextUtils.isEmpty(tvNameS.getText().toString())||TextUtils.isEmpty(tvPhone.getText().toString())
                                ||TextUtils.isEmpty(tvCode.getText().toString())||TextUtils.isEmpty(tvAddressS.getText().toString())){
                            showCusToast("请添加邮寄地址信息");
                        }else{
                            // On the deal path the dialog is dismissed, then passed to goodDeal,
                            // which dismisses it again when the request returns.
                            if(str.equals("0")){
                                dialog.dismiss();
                                goodDeal(dialog);
                            }else{
                                dialog.dismiss();
                            }
                        }
                    }


                }
            });
        }
    }
    /**
     * Writes the picked card or address into the views of the last bank/address dialog opened, and
     * stores its id for the next submission.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode 222 or 111, not by requestCode.
        if(resultCode == 222){
            // Switches the dialog from the "add" row to the filled row.
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name=data.getStringExtra("name");
            String bank=data.getStringExtra("bankname");
            String bankno=data.getStringExtra("no");
            String id=data.getStringExtra("id");
            bankId=data.getStringExtra("id");
            tvBankName.setText(bank);
            tvAccountName.setText(name);
            tvBankNo.setText(bankno);
        }
        // Address result: fills the contact, phone, email and address rows.
        if(resultCode == 111){
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String name=data.getStringExtra("name");
            String phone=data.getStringExtra("phone");
            String code=data.getStringExtra("code");
            String address=data.getStringExtra("address");
            String id=data.getStringExtra("id");
            addressId=data.getStringExtra("id");
            tvNameS.setText(name);
            tvPhone.setText(phone);
            // Only a null code gives the bare label here. The prefill in showMessageDialog also
            // treats an empty string that way.
            if(code==null){
                tvCode.setText("邮箱:");
            }else{
                tvCode.setText("邮箱:"+code);
            }
            tvAddressS.setText(address);
        }
    }
    /**
     * Shows the contract template for this listing (isPreview "1") in a dialog with a single close
     * button. The loading spinner shown first is hidden on both error and response.
     */
    private void showContractDetail(){
        showNetLoadingProgressDialog(null);
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/contract/view?")
                .addParams("token",token)
                .addParams("id",id)
                .addParams("isPreview","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ContractViewBean bean=contractViewBean(response);
                        // The spinner is hidden before the success check, so a failed response
                        // also ends the loading state. Nothing else is shown on failure.
                        hideNetLoadingProgressDialog();
                        if(bean.isSuccess()){
                            String content=bean.getData().getContent();
                            final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                                    R.layout.contract_view_tem, null);
                            final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
                            dialog.setContentView(dialog_inputMsg);
                            dialog.setCanceledOnTouchOutside(true);
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);
                            //获得窗体的宽高
                            Rect rect = new Rect();
                            Window window = dialog.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rect);

                            // The dialog spans the full width, unlike the fixed-dp bank and
                            // bargain dialogs.
                            wl.width =ViewGroup.LayoutParams.MATCH_PARENT;
                            // Overwrites the webView field, so the page-finished scripts act on
                            // this dialog's view.
                            webView=(WebView)dialog.findViewById(R.id.web_view);

                            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);


                            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
                            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                            dialogWindow.setAttributes(wl);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                            WebSettings webSettings = webView.getSettings();
                            // JavaScript is enabled so that the scripts injected by imgReset and
                            // addImageClickListner run after each page load.
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webSettings.setBlockNetworkImage(false);
                            webView.setWebViewClient(new MyWebViewClient());
                            //html
                            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版
                            // setMixedContentMode exists only from API 21, so older devices skip
                            // it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            }
                            // Wide viewport with overview mode fits the page to the screen width.
                            // Pinch zoom is on, with the on-screen zoom buttons hidden.
                            webView.getSettings().setUseWideViewPort(true);
                            webView.getSettings().setLoadWithOverviewMode(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setSupportZoom(true);
                            webView.getSettings().setBuiltInZoomControls(true);
                            webSettings.setDisplayZoomControls(false);

                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same preview request as showContractDetail, but the response goes to getMessage, whose
     * "next" button continues into the deal flow.
     */
    private  void showContractDialog(){
        showNetLoadingProgressDialog(null);
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/contract/view?")
                .addParams("token",token)
                .addParams("id",id)
                .addParams("isPreview","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // getMessage hides the spinner; onError hides it too.
                        getMessage(response);

                    }
                });
    }

    /**
     * Renders the preview with cancel and next. Next leads to showMessageDialog("0") and from
     * there to goodDeal.
     */
    private void getMessage(String response) {
        ContractViewBean bean=contractViewBean(response);
        // Hidden before the success check; a failed response just ends without a message.
        hideNetLoadingProgressDialog();
        if(bean.isSuccess()){
            String content=bean.getData().getContent();
            final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                    R.layout.contract_view_dialog, null);
            final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
            dialog.setContentView(dialog_inputMsg);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体的宽高
            Rect rect = new Rect();
            Window window = dialog.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);

            wl.width =ViewGroup.LayoutParams.MATCH_PARENT;
            webView=(WebView)dialog.findViewById(R.id.web_view);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);


            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(wl);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Both branches set the same 下一步 label.
            if(btnCommit.getText().toString().equals("直接售出")){
                tvSure.setText("下一步");
            }else{
                tvSure.setText("下一步");
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            webView.setWebViewClient(new MyWebViewClient());
            //html
            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Closes the preview and opens the bank/address dialog in deal mode.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showMessageDialog("0");
                }
            });

        }
    }

    /**
     * 商品成交数据提交
     */
    private void goodDeal(final Dialog dialog) {
        // POSTs the direct deal. It sends the commodity id, the trade token, the TOKEN preference
        // as ymbToken, the chosen addressId and bankId, and the updateNo read when the page last
        // loaded.
        showNetLoadingProgressDialog(null);
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // A second token from a different preference key, sent as ymbToken.
        String token2 = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url(URLGLOBAL+"spot/commodity/deal?")
                .addParams("id", id)
                .addParams("token", token)
                .addParams("ymbToken", token2)
                .addParams("otherUserMailId",addressId)
                .addParams("otherUserBankId",bankId)
                .addParams("commodityUpdateNo",updateNo)
                .build()
                .execute(new StringCallback() {
                    // On failure only the dialog and the spinner are closed; no message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Closes the dialog before reading the result; getResult hides the
                        // spinner.
                        dialog.dismiss();
                        getResult(response);
                    }

                });
    }

    /**
     * Hides the spinner first so every outcome ends the loading state.
     */
    private void getResult(String response) {
        hideNetLoadingProgressDialog();
        CommResultBean bean=commResultBean(response);
        if(bean.isSuccess()){
            // The success toast follows the button label: 直接采购 gives a purchase message, anything
            // else a sale message.
            if(btnCommit.getText().toString().equals("直接采购")){
                showCusToast("购买成功!");
            }else{
                showCusToast("售出成功!");
            }

            // Reloads the listing so the new state and visibility rules apply.
            getMeData();
        }else{
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }

    }

    /**
     * 补充条款
     */
    private void getTKdata(final String str){
        // Fetches the bargain list before opening the clause dialog, so an existing bargain is
        // edited instead of a new one being created.
        final String xhtradeid = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        final String  xhtoken = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/commodityBargain/bargainList?")
                .addParams("commodityId",id)
                .addParams("participant",xhtradeid)
                .addParams("token",xhtoken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // str is passed through so an empty list can pick the follow-up dialog.
                        tkData(response,str);
                    }
                });
    }
    /**
     * When a bargain exists, its mail id, bank id and listing publisher are copied into fields and
     * tkDialog opens in "no" mode with the old content.
     */
    private void tkData(String response, String str){
        ReplyBean bean=replyBean(response);
        if(bean.isSuccess()){
            if(bean.getData().getContent().size()>0){
                String tradeId=SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
                String createuser=bean.getData().getContent().get(0).getBarginCreateUser();
                String receiveUser=bean.getData().getContent().get(0).getReceiveUser();
                String content=bean.getData().getContent().get(0).getContent();
                String yid=bean.getData().getContent().get(0).getBarginId();
                // These overwrite any address or card chosen earlier, so the edit sends the ones
                // stored on the bargain.
                addressId=bean.getData().getContent().get(0).getOtherUserMailId();
                bankId=bean.getData().getContent().get(0).getOtherUserBankId();
                // Sets createUser, which tkDialog and yjDialog use to decide whether bank and
                // address must be attached.
                createUser=bean.getData().getContent().get(0).getCreateCommodityUserid();
                // When the user created the latest bargain, the creator is passed first; otherwise
                // the receiver is passed first. tkDialog shows that first id and sends it as
                // createUser.
                if(bean.getData().getContent().get(0).getBarginCreateUser().equals(tradeId)){
                    tkDialog(true,createuser,receiveUser,content,yid,"no");
                }else{
                    tkDialog(false,receiveUser,createuser,content,yid,"no");
                }
            }else{
                // With no bargain yet, the contract preview is shown first and then a bank/address
                // dialog is required.
                firstShowDialog(str);
            }
        }else{
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());

            }
        }
    }

    /**
     * 议价
     */
    private void getReplyData(final String str){
        // Same list request as getTKdata, but the result opens the price dialog through
        // processData.
        final String xhtradeid = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        final String  xhtoken = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/commodityBargain/bargainList?")
                .addParams("commodityId",id)
                .addParams("participant",xhtradeid)
                .addParams("token",xhtoken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // str is "0" from btnYJ; on an empty list it leads to showBankAddress.
                        processData(response,str);

                    }
                });
    }
    /**
     * Like tkData, but it also keeps the bargain's price and stores bargainId, which showDialog
     * sends with the contract preview.
     */
    private void processData(String response,String str){
        ReplyBean bean=replyBean(response);
        if(bean.isSuccess()){
            if(bean.getData().getContent().size()>0){
                // Set only here, so the "deal" preview carries a bargain id only after this path
                // has run.
                bargainId=bean.getData().getContent().get(0).getBarginId();
                String tradeId=SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
                String createuser=bean.getData().getContent().get(0).getBarginCreateUser();
                String receiveUser=bean.getData().getContent().get(0).getReceiveUser();
                String price=bean.getData().getContent().get(0).getPrice();
                String content=bean.getData().getContent().get(0).getContent();
                String yid=bean.getData().getContent().get(0).getBarginId();
                addressId=bean.getData().getContent().get(0).getOtherUserMailId();
                bankId=bean.getData().getContent().get(0).getOtherUserBankId();
                // createUser comes from the bargain's listing publisher.
                createUser=bean.getData().getContent().get(0).getCreateCommodityUserid();
                // The same argument swap as tkData, plus the last offered price.
                if(bean.getData().getContent().get(0).getBarginCreateUser().equals(tradeId)){
                    yjDialog(true,createuser,receiveUser,price,content,yid,"no");
                }else{
                    yjDialog(false,receiveUser,createuser,price,content,yid,"no");
                }
            }else{
                // No bargain yet: preview first, then showBankAddress, then a blank price dialog.
                firstShowDialog(str);
            }
        }else{
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }
    }


    /**
     * Bank/address picker for the first bargain. It has the same layout and prefill as
     * showMessageDialog but is 300dp wide. Confirm opens a blank price dialog in "yes" mode so the
     * card and address are sent.
     */
    private void showBankAddress() {

        final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                R.layout.input_message, null);
        final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
        dialog.setContentView(dialog_inputMsg);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Narrower than showMessageDialog's 340dp.
        wl.width =dip2px(this,300);
        final TextView tvBankUpdate =(TextView) dialog.findViewById(R.id.tv_bank_update);
        final TextView tvAddressUpdate =(TextView) dialog.findViewById(R.id.tv_address_update);
        llAddBank=(LinearLayout)dialog.findViewById(R.id.ll_add_bank);
        llAddAddress =(LinearLayout)dialog.findViewById(R.id.ll_add_address);
        llAddressS =(LinearLayout)dialog.findViewById(R.id.ll_address);
        llBank =(LinearLayout)dialog.findViewById(R.id.ll_bank);
        tvBankName=(TextView)dialog.findViewById(R.id.tv_bank_name);
        tvAccountName=(TextView)dialog.findViewById(R.id.tv_account_name);
        tvBankNo=(TextView)dialog.findViewById(R.id.tv_bank_no);
        tvCode=(TextView)dialog.findViewById(R.id.tv_code);
        tvNameS=(TextView)dialog.findViewById(R.id.tv_name);
        tvPhone=(TextView)dialog.findViewById(R.id.tv_phone);
        tvAddressS=(TextView)dialog.findViewById(R.id.tv_address);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);


        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Prefill sets bankId and addressId from element 0, as in showMessageDialog.
        if(bankList!=null&&bankList.size()>0){
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name=bankList.get(0).getBank();
            String bank=bankList.get(0).getBankUserName();
            String bankno=bankList.get(0).getBankAccount();
            bankId=bankList.get(0).getId();
            tvBankName.setText(bank);
            tvAccountName.setText(name);
            tvBankNo.setText(bankno);
        }
        if(addressList!=null&&addressList.size()>0){
            llAddAddress.setVisibility(View.GONE);
            llAddressS.setVisibility(View.VISIBLE);
            String name=addressList.get(0).getContacts();
            String phone=addressList.get(0).getPhone();
            String code=addressList.get(0).getMailbox();
            String address=addressList.get(0).getMailingAddress();
            addressId=addressList.get(0).getId();
            tvNameS.setText(name);
            tvPhone.setText(phone);
            if(code==null){
                tvCode.setText("邮箱:");
            }else{
                tvCode.setText("邮箱:"+code);
            }
            tvAddressS.setText(address);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Registers the same dismiss listener again; the second one replaces the first.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //添加银行卡
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                intent.putExtra("act","1");
                startActivityForResult(intent,222);
            }
        });
        //添加邮寄地址
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                intent.putExtra("act","3");
                startActivityForResult(intent,111);
            }
        });
        //修改银行卡，和llAddBank功能一样
        tvBankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                intent.putExtra("act","1");
                startActivityForResult(intent,222);
            }
        });

        //修改邮寄地址，和llAddAddress功能一样
        tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                intent.putExtra("act","3");
                startActivityForResult(intent,111);
            }
        });

        // The same two-step validation as showMessageDialog: bank rows first, then address rows.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验个人信息
                if(TextUtils.isEmpty(tvBankName.getText().toString())||TextUtils.isEmpty(tvAccountName.getText().toString())
                        ||TextUtils.isEmpty(tvBankNo.getText().toString())){
                    showCusToast("请添加银行卡信息");
                }else{
                    if(TextUtils.isEmpty(tvNameS.getText().toString())||TextUtils.isEmpty(tvPhone.getText().toString())
                            ||TextUtils.isEmpty(tvCode.getText().toString())||TextUtils.isEmpty(tvAddressS.getText().toString())){
                        showCusToast("请添加邮寄地址信息");
                    }else{
                        dialog.dismiss();
                        // Empty counterpart and price make yjDialog show the new-offer layout
                        // labelled 我方(id). "yes" makes sumbitYJData include addressId and bankId.
                        yjDialog(false,"","","","","","yes");
                    }
                }


            }
        });
    }

    /**
     * Clause counterpart of showBankAddress. After validation it opens a blank tkDialog in "yes"
     * mode.
     */
    private void showBankAddressTwo() {

        final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                R.layout.input_message, null);
        final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
        dialog.setContentView(dialog_inputMsg);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        wl.width =dip2px(this,300);
        final TextView tvBankUpdate =(TextView) dialog.findViewById(R.id.tv_bank_update);
        final TextView tvAddressUpdate =(TextView) dialog.findViewById(R.id.tv_address_update);
        llAddBank=(LinearLayout)dialog.findViewById(R.id.ll_add_bank);
        llAddAddress =(LinearLayout)dialog.findViewById(R.id.ll_add_address);
        llAddressS =(LinearLayout)dialog.findViewById(R.id.ll_address);
        llBank =(LinearLayout)dialog.findViewById(R.id.ll_bank);
        tvBankName=(TextView)dialog.findViewById(R.id.tv_bank_name);
        tvAccountName=(TextView)dialog.findViewById(R.id.tv_account_name);
        tvBankNo=(TextView)dialog.findViewById(R.id.tv_bank_no);
        tvCode=(TextView)dialog.findViewById(R.id.tv_code);
        tvNameS=(TextView)dialog.findViewById(R.id.tv_name);
        tvPhone=(TextView)dialog.findViewById(R.id.tv_phone);
        tvAddressS=(TextView)dialog.findViewById(R.id.tv_address);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);


        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The nested null and size checks behave the same as the combined checks in
        // showBankAddress.
        if(bankList!=null){
            if(bankList.size()>0){
                llAddBank.setVisibility(View.GONE);
                llBank.setVisibility(View.VISIBLE);
                String name=bankList.get(0).getBank();
                String bank=bankList.get(0).getBankUserName();
                String bankno=bankList.get(0).getBankAccount();
                bankId=bankList.get(0).getId();
                tvBankName.setText(bank);
                tvAccountName.setText(name);
                tvBankNo.setText(bankno);
            }
        }
        if(addressList!=null){
            if(addressList.size()>0){
                llAddAddress.setVisibility(View.GONE);
                llAddressS.setVisibility(View.VISIBLE);
                String name=addressList.get(0).getContacts();
                String phone=addressList.get(0).getPhone();
                String code=addressList.get(0).getMailbox();
                String address=addressList.get(0).getMailingAddress();
                addressId=addressList.get(0).getId();
                tvNameS.setText(name);
                tvPhone.setText(phone);
                if(code==null){
                    tvCode.setText("邮箱:");
                }else{
                    tvCode.setText("邮箱:"+code);
                }
                tvAddressS.setText(address);
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //添加银行卡
        llAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                intent.putExtra("act","1");
                startActivityForResult(intent,222);
            }
        });
        //添加邮寄地址
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                intent.putExtra("act","3");
                startActivityForResult(intent,111);
            }
        });
        //修改银行卡，和llAddBank功能一样
        tvBankUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,BankInfoActivity.class);
                intent.putExtra("act","1");
                startActivityForResult(intent,222);
            }
        });

        //修改邮寄地址，和llAddAddress功能一样
        tvAddressUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent().setClass(GoodsDetailsActivity.this,AddressInfoActivity.class);
                intent.putExtra("act","3");
                startActivityForResult(intent,111);
            }
        });

        // Validates the card, then the address, before moving on.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验个人信息
                if(TextUtils.isEmpty(tvBankName.getText().toString())||TextUtils.isEmpty(tvAccountName.getText().toString())
                        ||TextUtils.isEmpty(tvBankNo.getText().toString())){
                    showCusToast("请添加银行卡信息");
                }else{
                    if(TextUtils.isEmpty(tvNameS.getText().toString())||TextUtils.isEmpty(tvPhone.getText().toString())
                            ||TextUtils.isEmpty(tvCode.getText().toString())||TextUtils.isEmpty(tvAddressS.getText().toString())){
                        showCusToast("请添加邮寄地址信息");
                    }else{
                        dialog.dismiss();
                        // An empty counterpart and content open the new-clause layout, and "yes"
                        // attaches the card and address.
                        tkDialog(false,"","","","","yes");
                    }
                }


            }
        });
    }

    /**
     * 议价弹框
     *
     * @param id
     */
    private void yjDialog(boolean self,String tradecodeplat,String tradeNameother,String price,String content, final String id,String str) {
        // Price dialog. self and empty inputs choose between the new-offer layout (llOne) and the
        // reply layout (llTwo). Submitting goes through sumbitYJData; "deal" previews the contract
        // through showDialog. id is the bargain id, empty for a new one.
        String tradecode;
        final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                R.layout.input_yj, null);
        final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
        dialog.setContentView(dialog_inputMsg);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Fixed 300×383dp, converted with dip2px.
        wl.width =dip2px(this,300);
        wl.height =dip2px(this,383);
        final TextView tvTradeId = (TextView) dialog.findViewById(R.id.tv_trade_id);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView tvDeal = (TextView) dialog.findViewById(R.id.tv_deal);
        TextView tvConsult = (TextView) dialog.findViewById(R.id.tv_consult);
        TextView tvBottomMessage = (TextView) dialog.findViewById(R.id.tv_update_msg);
        final EditText etPrice = (EditText) dialog.findViewById(R.id.et_price);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        final LinearLayout llOne = (LinearLayout) dialog.findViewById(R.id.ll_one);
        final LinearLayout llTwo = (LinearLayout) dialog.findViewById(R.id.ll_two);
        // Fresh read of the trade id, shown when the user switches to a counter-offer.
        final String tradeId = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        //商品发布人不是自己时，需要附带银行卡和邮寄地址
        if(createUser!=null){
            // createUser "0" means no bargain list has loaded, so the hint is hidden. A publisher
            // other than the user shows the hint and forces str to "yes", so the submission
            // carries the address and card.
            if(createUser.equals("0")){
                tvBottomMessage.setVisibility(View.GONE);
            }else{
                // Example: publisher "88" and user "12" show the hint and switch the mode to
                // "yes". Publisher "12" keeps the mode passed in.
                if(!createUser.equals(tradeId)){
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    str="yes";
                }else{
                    tvBottomMessage.setVisibility(View.GONE);
                }
            }
        }
        // A final copy is needed because str may be reassigned above and the click listener
        // captures it.
        final String finalStr = str;
        // Opens the bank/address dialog in review mode ("1") to change the card or address the
        // offer will carry.
        tvBottomMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("1");
            }
        });
        // The user's own bargain opens in the editable layout; someone else's opens in the reply
        // layout with deal and counter-offer choices.
        if(self){
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
        }else{
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
        }
        // With no counterpart and no price, the dialog is a fresh offer and always uses the
        // editable layout, whatever self says.
        if(TextUtils.isEmpty(tradecodeplat)&&TextUtils.isEmpty(price)){
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
        }
        // tradecode is the counterpart id when given, otherwise the user's own id; it is sent as
        // createUser on submit.
        if(!TextUtils.isEmpty(tradecodeplat)){
            tvTradeId.setText(tradecodeplat);
            tradecode=tradecodeplat;
        }else{
            tradecode=SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
            tvTradeId.setText("我方"+"("+SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID)+")");
        }
        // A null price leaves the field empty.
        if(price!=null){
            // "0.00" and "0.0" count as no price and clear the field. Other values are filled in
            // with the cursor at the end.
            if(price.equals("0.00")||price.equals("0.0")){
                etPrice.setText("");
            }else{
                etPrice.setText(price);
                etPrice.setSelection(price.length());
            }
        }
        etContent.setText(content);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before the listeners are attached; they are still set before any tap
        // can reach them.
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Captured at creation, so the counter-offer button below changes the label but not the id
        // that is submitted.
        final String finalTradecode = tradecode;

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the submission only when both price and content are empty. A clause with
                // no price still goes through.
                if (etContent.getText().toString().equals("")&&etPrice.getText().toString().equals("")){
                    showCusToast("请输入议价价格!");

                }
                else {
                    //议价
                    sumbitYJData(finalTradecode, etPrice.getText().toString(),
                            etContent.getText().toString(), dialog, id, finalStr);
                }
            }
        });
        // Counter-offer: switches the reply layout to the editable one with empty fields.
        tvConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the bargain id in yiId.
                yiId = id;

                // Shows the raw trade id, without the 我方 prefix used in the new-offer label.
                tvTradeId.setText(tradeId);


                etPrice.setText("");
                etContent.setText("");
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);

            }

        });


        // Accepts the bargain: shows the spinner and fetches the contract preview with bargainId;
        // the response handler hides the spinner.
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetLoadingProgressDialog(null);
                showDialog(dialog,id);
            }
        });


    }

    /**
     * 弹框如果是第一条，强制填写银行卡和邮寄地址
     */
    private void firstShowDialog(final String str) {
        // Shows the contract preview before the first bargain or clause. Next forces a
        // bank/address choice: showBankAddress for "0", showBankAddressTwo otherwise.
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/contract/view?")
                .addParams("token",token)
                .addParams("id",id)
                .addParams("isPreview","1")
                .build()
                .execute(new StringCallback() {
                    // Network errors are dropped and no dialog appears.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ContractViewBean bean=contractViewBean(response);
                        // Hides the spinner even though this method does not show one itself.
                        hideNetLoadingProgressDialog();
                        if(bean.isSuccess()){
                            String content=bean.getData().getContent();
                            final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                                    R.layout.contract_view_dialog, null);
                            final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
                            dialog.setContentView(dialog_inputMsg);
                            dialog.setCanceledOnTouchOutside(true);
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);
                            //获得窗体的宽高
                            Rect rect = new Rect();
                            Window window = dialog.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rect);

                            wl.width =ViewGroup.LayoutParams.MATCH_PARENT;
                            webView=(WebView)dialog.findViewById(R.id.web_view);
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);


                            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
                            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                            dialogWindow.setAttributes(wl);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();


                            // The button always reads 下一步 here, since a bank/address step always
                            // follows.
                            tvSure.setText("下一步");

                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webSettings.setBlockNetworkImage(false);
                            webView.setWebViewClient(new MyWebViewClient());
                            //html
                            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
                            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            }
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版

                            webView.getSettings().setUseWideViewPort(true);
                            webView.getSettings().setLoadWithOverviewMode(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setSupportZoom(true);
                            webView.getSettings().setBuiltInZoomControls(true);
                            webSettings.setDisplayZoomControls(false);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            // Closes the preview before opening the bank/address dialog, so only
                            // one dialog is on screen.
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // "0" comes from the bargain button and leads to the price
                                    // flow; anything else leads to the clause flow.
                                    if(str.equals("0")){
                                        showBankAddress();
                                    }else{
                                        showBankAddressTwo();
                                    }

                                }
                            });
                        }else{
                            if (TradeUtils.xhIsLogin(bean.getCode())) {
                                showCusToast("账号登录已失效,请重新登录");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                                finish();
                            } else {
                                showCusToast(bean.getMessage().toString());
                            }
                        }
                    }
                });
    }

    /**
     * 立即成交合同弹框
     *
     * @param yId
     */
    private void showDialog(final Dialog dialog, final String yId) {
        // Contract preview for accepting a bargain. It adds the stored bargainId and closes the
        // calling dialog whichever way the request ends.
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .get()
                .url(URLGLOBAL+"spot/contract/view?")
                .addParams("token",token)
                .addParams("id",id)
                .addParams("isPreview","1")
                .addParams("bargainId",bargainId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the calling dialog and the spinner both close, with no message.
                        dialog.dismiss();
                        hideNetLoadingProgressDialog();

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The calling dialog closes before the preview is built, so the two never
                        // overlap.
                        dialog.dismiss();
                        getMessageData( response,yId);
                    }
                });
    }

    /**
     * 立即成交合同弹框
     *
     * @param response
     */
    private void getMessageData(String response, final String id) {
        // Renders the deal preview. Both buttons only close it; no deal is posted from here.
        ContractViewBean bean=contractViewBean(response);
        hideNetLoadingProgressDialog();
        if(bean.isSuccess()){
            String content=bean.getData().getContent();
            final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                    R.layout.contract_view_dialog, null);
            final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
            dialog.setContentView(dialog_inputMsg);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体的宽高
            Rect rect = new Rect();
            Window window = dialog.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);

            wl.width =ViewGroup.LayoutParams.MATCH_PARENT;
            webView=(WebView)dialog.findViewById(R.id.web_view);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);


            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(wl);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Both branches set the same 下一步 label.
            if(btnCommit.getText().toString().equals("直接售出")){
                tvSure.setText("下一步");
            }else{
                tvSure.setText("下一步");
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            webView.setWebViewClient(new MyWebViewClient());
            //html
            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Confirm only closes the preview.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }else{
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }
    }

    /**
     * 输入要补充条款的内容
     */
    private void tkDialog(boolean self,String tradecodeplat,String tradeNameother,String content, final String id,String str) {
        // Clause dialog, the same pattern as yjDialog without a price field, at 300×413dp.
        // Submission goes through sumbitTKData, and the "deal" button previews the contract
        // through showDialog.
        String tradecode;
        final View dialog_inputMsg = LayoutInflater.from(GoodsDetailsActivity.this).inflate(
                R.layout.input_tk, null);
        final Dialog dialog = new Dialog(GoodsDetailsActivity.this);
        dialog.setContentView(dialog_inputMsg);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // The height is 30dp taller than the price dialog's 383dp.
        wl.width =dip2px(this,300);
        wl.height =dip2px(this,413);
        final TextView tvTradeId = (TextView) dialog.findViewById(R.id.tv_trade_id);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView tvDeal = (TextView) dialog.findViewById(R.id.tv_deal);
        TextView tvConsult = (TextView) dialog.findViewById(R.id.tv_consult);
        TextView tvBottomMessage = (TextView) dialog.findViewById(R.id.tv_update_msg);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        final LinearLayout llOne = (LinearLayout) dialog.findViewById(R.id.ll_one);
        final LinearLayout llTwo = (LinearLayout) dialog.findViewById(R.id.ll_two);
        final String tradeId = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        //商品发布人不是自己时，需要附带银行卡和邮寄地址
        if(createUser!=null){
            // Same rule as yjDialog: a listing by someone else shows the hint and forces "yes" so
            // the address and card are attached.
            if(createUser.equals("0")){
                tvBottomMessage.setVisibility(View.GONE);
            }else{
                if(!createUser.equals(tradeId)){
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    str="yes";
                }else{
                    tvBottomMessage.setVisibility(View.GONE);
                }
            }
        }
        // A final copy for the submit listener, because str may have changed above.
        final String finalStr = str;
        tvBottomMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("1");
            }
        });
        if(self){
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
        }else{
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
        }
        // With no counterpart and no content, this is a new clause and uses the editable layout.
        if(TextUtils.isEmpty(tradecodeplat)&&TextUtils.isEmpty(content)){
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
        }
        // Without a counterpart the user's own id is sent and shown as 我方(id).
        if(!TextUtils.isEmpty(tradecodeplat)){
            tvTradeId.setText(tradecodeplat);
            tradecode=tradecodeplat;
        }else{
            tradecode=SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
            tvTradeId.setText("我方"+"("+SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.XHTRADEID)+")");
        }
        etContent.setText(content);
        // Puts the cursor after any prefilled clause text.
        etContent.setSelection(etContent.getText().length());
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final String finalTradecode = tradecode;

        // Submits only non-empty content; an empty field shows a prompt and keeps the dialog open.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the price dialog, which only needs one of its two fields, the clause text
                // is required here.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showCusToast("请输入补充条款!");
                } else {
                    //补充条款
                    sumbitTKData(finalTradecode,
                            etContent.getText().toString(), dialog, id, finalStr);
                }
            }
        });
        // Counter-proposal: clears the text and switches to the editable layout. The submitted id
        // stays the captured finalTradecode.
        tvConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yiId = id;

                tvTradeId.setText(tradeId);


                etContent.setText("");
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);

            }

        });


        // Accepts the clause by fetching the contract preview with the stored bargainId.
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(dialog,id);
            }
        });
    }

    /**
     * 提交议价
     */
    private void sumbitYJData(String tid,String price,String content,final Dialog dialog,String yid,String str) {
        // POSTs a price bargain as type "0". It carries the commodity id, price, content, the
        // proposer tid, receiveUser buySaleId (the listing publisher) and the bargain id yid,
        // which is empty for a new bargain.
        String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // "no" omits the address and card. Any other value sends addressId and bankId as
        // otherUserMailId and otherUserBankId.
        if(str.equals("no")){
            OkHttpUtils
                    .post()
                    .url(URLGLOBAL+"spot/commodityBargain/edit?")
                    .addParams("token",token)
                    .addParams("commodityId",id)
                    .addParams("type","0")
                    .addParams("content",content)
                    .addParams("price",price)
                    .addParams("createUser",tid)
                    .addParams("receiveUser",buySaleId)
                    .addParams("id",yid)
                    .addParams("commodityUpdateNo",updateNo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The dialog stays open until resultData sees success, so a rejected
                            // offer can be corrected and resent.
                            resultData( response,dialog);
                        }
                    });
        }else{
            // Same request plus the mailing-address and bank ids.
            OkHttpUtils
                    .post()
                    .url(URLGLOBAL+"spot/commodityBargain/edit?")
                    .addParams("token",token)
                    .addParams("commodityId",id)
                    .addParams("type","0")
                    .addParams("content",content)
                    .addParams("price",price)
                    .addParams("createUser",tid)
                    .addParams("receiveUser",buySaleId)
                    .addParams("id",yid)
                    .addParams("otherUserMailId",addressId)
                    .addParams("otherUserBankId",bankId)
                    .addParams("commodityUpdateNo",updateNo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            resultData( response,dialog);
                        }
                    });
        }

    }
    /**
     * POSTs a clause as type "1" to the same edit endpoint with an empty price. It follows the
     * same "no"/other rule for attaching the address and card.
     */
    private  void sumbitTKData(String tid,String content,final Dialog dialog,String yid,String str ){
        String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        // "no" is used when editing an existing bargain; a first clause or another user's listing
        // sends "yes".
        if(str.equals("no")){
            OkHttpUtils
                    .post()
                    .url(URLGLOBAL+"spot/commodityBargain/edit?")
                    .addParams("token",token)
                    .addParams("commodityId",id)
                    .addParams("type","1")
                    .addParams("content",content)
                    .addParams("price","")
                    .addParams("createUser",tid)
                    .addParams("receiveUser",buySaleId)
                    .addParams("id",yid)
                    .addParams("commodityUpdateNo",updateNo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Unlike the price path, the dialog closes before the result is
                            // checked, so a failed clause must be typed again.
                            dialog.dismiss();
                            resultData( response,dialog);
                        }
                    });
        }else{
            OkHttpUtils
                    .post()
                    .url(URLGLOBAL+"spot/commodityBargain/edit?")
                    .addParams("token",token)
                    .addParams("commodityId",id)
                    .addParams("type","1")
                    .addParams("content",content)
                    .addParams("price","")
                    .addParams("createUser",tid)
                    .addParams("receiveUser",buySaleId)
                    .addParams("id",yid)
                    .addParams("otherUserMailId",addressId)
                    .addParams("otherUserBankId",bankId)
                    .addParams("commodityUpdateNo",updateNo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialog.dismiss();
                            resultData( response,dialog);
                        }
                    });
        }
    }
    /**
     * Shared result handler for bargain and clause edits. On success it closes the dialog, shows a
     * toast and reloads the listing so the new bargain appears in the panel.
     */
    private void resultData(String response, Dialog dialog){
        CommResultBean bean=commResultBean(response);
        // Success is taken only from isSuccess(); the message is ignored on this path.
        if(bean.isSuccess()){
            dialog.dismiss();
            showCusToast("提交成功!");
            getMeData();
        }else{
            // An expired login clears the session and leaves. Any other failure shows the server
            // message.
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
                SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(bean.getMessage().toString());

            }
        }
    }
    /**
     * Keeps link clicks inside the same WebView and re-runs the image scripts after each page
     * load.
     */
    private class MyWebViewClient extends WebViewClient {

        //复写如下代码，实现点击网页中链接，继续在当前webview中响应
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in place and returns true, so the system browser never receives it.
            view.loadUrl(url);
            return true;
        }

        /**
         * Runs after every page load, including pages reached by clicking links.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both scripts run through the webView field, so they act on the most recently created
            // dialog's view.
            imgReset();
            addImageClickListner();
        }
    }

    /**
     * Converts dp to pixels using the screen density and truncates. Example: 300dp at density 2.0
     * gives 600px, and at 2.75 gives 825px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
    //利用jsoup解析html图片自适应
    private String getNewContent(String htmltext){

        // Jsoup parses fragments into a full document, so the returned string has html, head and
        // body wrappers around the contract content.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            // Every img gets width "100%" and height "auto", replacing any sizes in the source, so
            // images scale to the view width.
            element.attr("width","100%").attr("height","auto");
        }
        // Serialises the whole modified document for loadDataWithBaseURL.
        return doc.toString();

    }
    /**
     * Gson parse helpers, one per response type, each creating a new Gson. Callers use the result
     * without checking for null.
     */
    private GoodOrderDetailBean goodOrderDetailBean(String json) {
        Gson gson = new Gson();
        GoodOrderDetailBean bean = gson.fromJson(json, GoodOrderDetailBean.class);
        return bean;
    }
    private ReplyBean replyBean(String json) {
        Gson gson = new Gson();
        ReplyBean bean = gson.fromJson(json, ReplyBean.class);
        return bean;
    }
    private CommResultBean commResultBean(String json) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(json, CommResultBean.class);
        return bean;
    }
    private ContractViewBean contractViewBean(String json) {
        Gson gson = new Gson();
        ContractViewBean bean = gson.fromJson(json, ContractViewBean.class);
        return bean;
    }

    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度按比例自适应
    private void imgReset() {
        // After load, sets every image's max width to 100% and its height to auto. This also
        // covers images added after getNewContent ran.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }
    /**
     * Runs as a javascript: URL in the loaded page. Each image's onclick passes its src to
     * window.imagelistner.openImage.
     */
    private void addImageClickListner() {
        // 遍历所有的img节点，并添加onclick函数，点击图片时调用
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    /**
     * POSTs for the user's mailing addresses and caches the content list. The dialogs read element
     * 0 as the default address.
     */
    private void getAddress(){
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url(URLGLOBAL+"spot/userMail/list?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AddressListBean bean=addressListBean(response);
                        // An error leaves addressList null, and the dialogs then show the "add
                        // address" row.
                        addressList=bean.getData().getContent();
                    }
                });
    }

    /**
     * Same pattern for bank cards; element 0 becomes the default card.
     */
    private void getBankData(){
        final String token = SharedPreferencesUtil.getinstance(GoodsDetailsActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url(URLGLOBAL+"spot/userBank/list?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BankListBean bean=bankListBean(response);
                        // Replaces the cached list whenever a response arrives.
                        bankList=bean.getData().getContent();
                    }
                });
    }
    /**
     * Gson helpers for the bank list, address list and contract detail responses.
     */
    private BankListBean bankListBean(String json) {
        Gson gson = new Gson();
        BankListBean bean = gson.fromJson(json, BankListBean.class);
        return bean;
    }
    private AddressListBean addressListBean(String json) {
        Gson gson = new Gson();
        AddressListBean bean = gson.fromJson(json, AddressListBean.class);
        return bean;
    }
    private ContractDetailBeanTwo contractDetailBeanTwo(String json) {
        Gson gson = new Gson();
        ContractDetailBeanTwo  bean = gson.fromJson(json, ContractDetailBeanTwo.class);
        return bean;
    }
    /**
     * Lists the warehouse delivery points parsed from delivery_points, two labelled lines per
     * point.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {
        /**
         * Holds the list it is given; item count and binding read it directly.
         */
        List<GoodsAddBean> addressList;

        public MyAddressAdapter(List<GoodsAddBean> goodsList) {
            this.addressList = goodsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout_* attributes are not applied and
            // the RecyclerView supplies default layout params.
            View view = View.inflate(parent.getContext(), R.layout.no_and_address_item, null);
            return new MyViewHolder(view);
        }

        /**
         * The lint warning is suppressed because the labels are concatenated in code instead of
         * coming from string resources.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {

            // Each row shows "仓库名称及仓号:" plus the point name and "仓库地址:" plus the point address.
            myViewHolder.tvName.setText("仓库名称及仓号:  " +  addressList.get(i).getPointName());
            myViewHolder.tvAddress.setText("仓库地址:  " +  addressList.get(i).getPointAddress());


        }

        @Override
        public int getItemCount() {
            // The count follows the list size; an empty delivery_points list renders no rows.
            return addressList.size();
        }

        /**
         * Caches the two text views so binding does not look them up again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvAddress;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            }
        }
    }
}
