/*
 * Shows a bottom sheet with a futures product's trading details: session times, opening and
 * closing fees, margin ratio, units, price tick, limit rate and delivery date. startAct passes a
 * ProductObj, an exchange code and an instrument code as intent extras. onCreate sizes the window,
 * reads the theme's animations, then runs initView before initData so that every TextView exists
 * before displayView fills it. If no product came with the intent, an AsyncTask fetches it through
 * TradeHelp and then calls displayView. doMyfinish closes the screen with the theme's animations.
 */
package com.brilaria.yumi.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.entity.response.CommonResponse;
import com.brilaria.yumi.moudle.home.trade.ProductObj;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.yumi.service.trade.TradeHelp;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.math.BigDecimal;

public class InstrumentInfoActivity extends BaseActivity {
    private TextView text_instrumentinfo_zaop;//早盘，夜盘
    private TextView text_instrumentinfo_wup, text_instrumentinfo_wanp;//午盘 ，晚盘
    private TextView text_create_fee;//开仓手续费
    private TextView text_drpc_fee;//当日平仓手续费
    private TextView text_fdrpc_fee;//非当日平仓手续费
    private TextView text_bzjgg;//保证金比例
    private TextView text_instrumentinfo_jydw;//交易单位
    private TextView text_instrumentinfo_bjdw;//报价单位
    private TextView text_instrumentinfo_yk;//最小变动盈亏
    private TextView text_instrumentinfo_zdrate;//涨跌幅限制
    private TextView text_instrumentinfo_jgrq;//交割日期
    private TextView text_title;
    TextView text_qhlogin_cancle;
    View line_wanpan;
    /**
     * The product that displayView renders, taken from the intent or, when it is absent there,
     * from the background fetch.
     */
    ProductObj productObj;
    /**
     * excode and code are read only by the background fetch, when no product was passed in.
     */
    String excode;
    String code;
    /**
     * Resource ids read from the theme's window animation style in onCreate, 0 when the style does
     * not define them; doMyfinish passes them to overridePendingTransition.
     */
    protected int activityOpenEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * The extra keys written here must match the ones initData reads; productObj may be null, and
     * then the screen fetches the product by excode and code.
     */
    public static void startAct(Context act, ProductObj productObj, String excode, String code) {
        Intent intent = new Intent(act, InstrumentInfoActivity.class);
        intent.putExtra("productObj", productObj);
        intent.putExtra("excode", excode);
        intent.putExtra("code", code);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window a full-width panel pinned to the bottom, with its height and bottom
        // padding both reduced by the virtual navigation bar height, so the content stays clear of
        // that bar.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, Utils.getVirtualBarHeigh(this));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = Utils.getScreenH(this) - Utils.getVirtualBarHeigh(this);
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // A touch outside the window finishes the activity, as the cancel button does, though this
        // path skips the custom transition in doMyfinish.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.act_instrument_info);
        // Two lookups are needed: first the id of the theme's windowAnimationStyle, then the
        // open-enter and close-exit animation ids inside that style; 0 is the default for any that
        // are missing.
        TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
        // Each TypedArray is recycled once read, before the variable is reused for the second
        // lookup.
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{android.R.attr.activityOpenEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityOpenEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();
        // initView must run first, because initData may call displayView at once and that writes
        // into the views found here.
        initView();
        initData();
    }

    private void initView() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview_instrument_info);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The scroll area takes the screen height minus the status bar height minus 56dp in
        // pixels; for example 1920 − 60 − 168 gives 1692 when 56dp comes to 168 px.
        lp.height = (Utils.getScreenH(this) - Utils.getStatusHeight(this) - Utils.dip2px(this, 56.0f));
        scrollView.setLayoutParams(lp);
        text_qhlogin_cancle = (TextView) findViewById(R.id.text_qhlogin_cancle);
        text_qhlogin_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMyfinish();
            }
        });
        text_title = (TextView) findViewById(R.id.text_title);
        text_instrumentinfo_zaop = (TextView) findViewById(R.id.text_instrumentinfo_zaop);
        text_instrumentinfo_wup = (TextView) findViewById(R.id.text_instrumentinfo_wup);
        line_wanpan = findViewById(R.id.line_wanpan);
        text_instrumentinfo_wanp = (TextView) findViewById(R.id.text_instrumentinfo_wanp);
        text_create_fee = (TextView) findViewById(R.id.text_create_fee);
        text_drpc_fee = (TextView) findViewById(R.id.text_drpc_fee);
        text_fdrpc_fee = (TextView) findViewById(R.id.text_fdrpc_fee);
        text_bzjgg = (TextView) findViewById(R.id.text_bzjgg);
        text_instrumentinfo_jydw = (TextView) findViewById(R.id.text_instrumentinfo_jydw);
        text_instrumentinfo_bjdw = (TextView) findViewById(R.id.text_instrumentinfo_bjdw);
        text_instrumentinfo_yk = (TextView) findViewById(R.id.text_instrumentinfo_yk);
        text_instrumentinfo_zdrate = (TextView) findViewById(R.id.text_instrumentinfo_zdrate);
        text_instrumentinfo_jgrq = (TextView) findViewById(R.id.text_instrumentinfo_jgrq);
    }

    private void initData() {
        Intent intent = getIntent();
        // ProductObj travels as a Serializable extra, so it must be read with
        // getSerializableExtra.
        productObj = (ProductObj) intent.getSerializableExtra("productObj");
        excode = intent.getStringExtra("excode");
        code = intent.getStringExtra("code");
        if (productObj != null) {
            displayView();
        } else {
            // The product is fetched off the main thread, and the views are only touched in
            // onPostExecute, which runs on the main thread.
            new AsyncTask<Void, Void, CommonResponse<ProductObj>>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected CommonResponse<ProductObj> doInBackground(Void... params) {
                    return TradeHelp.getFxProduct(InstrumentInfoActivity.this,excode, code);
                }

                @Override
                protected void onPostExecute(CommonResponse<ProductObj> commonResponse) {
                    super.onPostExecute(commonResponse);
                    // The user may close the sheet while the request is still running, so a
                    // finishing activity is left alone.
                    if(isFinishing()){
                        return;
                    }
                    // A missing or unsuccessful response closes the sheet, since there is nothing
                    // to show.
                    if (null == commonResponse) {
                        doMyfinish();
                    } else if (!commonResponse.isSuccess()) {
                        doMyfinish();
                    } else {
                        // A successful response with no data returns without closing, so the sheet
                        // stays open with its views unfilled.
                        if (commonResponse.getData() == null) {
                            return;
                        }
                        productObj = commonResponse.getData();
                        displayView();
                    }
                }
            }.execute();
        }
    }

    private void displayView() {
        // Guards direct calls; both callers already ensure a product is present.
        if (productObj == null)
            return;
        text_title.setText(getResources().getString(R.string.lable_instrumentinfo_title, productObj.getExchangeName(), productObj.getInstrumentName()));
        //早盘，夜盘
        //开仓、平仓按照金额比例收取时，手续费显示百分比
        //按照手数收取时，手续费显示元/手
        String[] ts = productObj.getExchangeTimePrompt().split("\\|");
        // The time prompt holds up to three sessions split on "|"; for example "a|b" shows "a" and
        // "b" and hides the third row, while "" gives one empty element, so the first row is blank
        // and the second shows "无".
        text_instrumentinfo_zaop.setText(ts[0]);
        if (ts.length > 1) {
            text_instrumentinfo_wup.setText(ts[1]);
        } else {
            text_instrumentinfo_wup.setText("无");
        }
        if (ts.length > 2) {
            line_wanpan.setVisibility(View.VISIBLE);
            text_instrumentinfo_wanp.setText(ts[2]);
        } else {
            line_wanpan.setVisibility(View.GONE);
        }
        // An empty by-money ratio means the fee is charged per lot, so the by-volume amount is
        // shown with "元/手"; otherwise the money ratio is shown as a percentage.
        if (TextUtils.isEmpty(productObj.getOpenRatioByMoney())) {
            text_create_fee.setText(productObj.getOpenRatioByVolume() + "元/手");
        } else {

            // The ratio string is parsed as a BigDecimal, then passed with 100.0 to
            // NumberUtil.multiply, and "%" is appended to the result.
            text_create_fee.setText(NumberUtil.multiply(new BigDecimal(productObj.getOpenRatioByMoney()).doubleValue(), 100.0) + "%");
        }
        if (TextUtils.isEmpty(productObj.getCloseTodayRatioByMoney())) {
            text_drpc_fee.setText(productObj.getCloseTodayRatioByVolume() + "元/手");
        } else {

            text_drpc_fee.setText(NumberUtil.multiply(new BigDecimal(productObj.getCloseTodayRatioByMoney()).doubleValue(), 100.0) + "%");
        }
        if(TextUtils.isEmpty(productObj.getCloseRatioByMoney())){
            text_fdrpc_fee.setText(productObj.getCloseRatioByVolume() + "元/手");
        }else{

            text_fdrpc_fee.setText(NumberUtil.multiply(new BigDecimal(productObj.getCloseRatioByMoney()).doubleValue(), 100.0) + "%");
        }
        // The margin has no per-lot branch: the long margin ratio is always shown as a percentage.
        text_bzjgg.setText(NumberUtil.multiply(new BigDecimal(productObj.getLongMarginRatioByMoney()).doubleValue(), 100.0) + "%");
        // Contract size joins the volume multiple and the unit, so 10 and "吨" give "10吨/手".
        text_instrumentinfo_jydw.setText(productObj.getVolumeMultiple() + productObj.getUnit() + "/手");
        text_instrumentinfo_bjdw.setText(productObj.getUnit() + "/手");
        // Price tick 1 with unit "吨" is shown as "1元/吨".
        text_instrumentinfo_yk.setText(productObj.getPriceTick() + "元/" + productObj.getUnit());
        // The limit rate and the delivery date are shown as the strings the product holds, with no
        // formatting.
        text_instrumentinfo_zdrate.setText(productObj.getPlLimitRate());
        text_instrumentinfo_jgrq.setText(productObj.getStartDelivDate());
    }


    @Override
    public void doMyfinish() {
        super.doMyfinish();
        // Applied right after the parent's finish, so the theme's animations replace the default
        // transition as this screen closes.
        overridePendingTransition(activityOpenEnterAnimation, activityCloseExitAnimation);
    }
}
