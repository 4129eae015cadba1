/*
 * Hosts five trading pages in a ViewPager under a row of tab labels, and polls the server for new
 * trade fills. On create it registers with EventBus, reads the "code" extra and passes it to the
 * first two pages, wires the views, and can jump to the tab named by the "selectIndex" extra. When
 * a page is selected, the tab highlight, a sliding underline animation and each page's visibility
 * flag are updated together. An unread-notice count is fetched at start and on every resume and
 * shown as a badge. A TradeMessageDialog polls a time-query endpoint every second; when the
 * server's fill total is above the count saved in preferences, it lists the new fills, saves the
 * new total and posts a BuySaleListEvent.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.TradeNoticeBean;
import com.brilaria.yumi.apps.bean.TradeReceiverMessage;
import com.brilaria.yumi.apps.fragment.spottrade.AccountFragment;
import com.brilaria.yumi.apps.fragment.spottrade.BuyInFragment;
import com.brilaria.yumi.apps.fragment.spottrade.BuyOutFragment;
import com.brilaria.yumi.apps.fragment.spottrade.BuySaleListEvent;
import com.brilaria.yumi.apps.fragment.spottrade.CancelOrderFragment;
import com.brilaria.yumi.apps.fragment.spottrade.EntrustmentFragment;
import com.brilaria.yumi.apps.fragment.spottrade.QueryFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 交收交易界面
 */

public class TradeActivity extends BaseActivity implements View.OnClickListener {
    private EntrustmentFragment entrustmentFragment;
    /**
     * Created in initData; it owns the one-second polling handler that onDestroy clears, so
     * onDestroy needs this to be set.
     */
    private TradeMessageDialog dialog;
    private LinearLayout llBack;
    private TextView tvCancelCheck, tvCheckAll,tvMarketNotice;
    private TextView showHide;
    /**
     * The tab label that is now marked selected; onPageSelected unselects it before marking the
     * new one, so only one label is highlighted at a time.
     */
    private TextView selectedView = null;
    private TextView tab1tv = null;
    private TextView tab2tv = null;
    private TextView tab3tv = null;
    private TextView tab4tv, tab5tv;
    /**
     * Backing list for the pager; position 0 to 4 matches lable01..lable05 and tab1tv..tab5tv. The
     * adapter reads this same list directly.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private MFragPageAdapter mMyFragPageAdapter;
    /**
     * The page the underline last moved to; it is the start offset of the next animation.
     */
    private int currentIndex = 0;
    private RelativeLayout lable01, lable02, lable03, lable04, lable05;
    private ImageView tvNotice;
    /**
     * Value of the "code" intent extra, given as an argument to the buy-in and buy-out pages; it
     * is null if the extra is absent.
     */
    private String code = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        // Unregistered in onDestroy; registering needs at least one @Subscribe method, which
        // onEventMainThread provides.
        EventBus.getDefault().register(this);
        code = getIntent().getStringExtra("code");
        // initFragments must run before initView, because the adapter set there takes its count
        // and items from the fragments list. initData comes last, because it clicks labels whose
        // listeners initView installs.
        initFragments();
        initView();
        initData();

    }


    private void initData() {
        // -1 means the extra is absent, so the pager stays on page 0. For example, 3 clicks
        // lable04, onClick calls setCurrentItem(3), and onPageSelected updates the tab and the
        // page visibility.
        final int selectIndex = getIntent().getIntExtra("selectIndex", -1);
        if (selectIndex != -1) {
            switch (selectIndex) {
                case 0:
                    if (lable01 != null) lable01.performClick();
                    break;
                case 1:
                    if (lable02 != null) lable02.performClick();
                    break;
                case 2:
                    if (lable03 != null) lable03.performClick();
                    break;
                case 3:
                    if (lable04 != null) lable04.performClick();
                    break;
                case 4:
                    if (lable05 != null) lable05.performClick();
                    break;
            }
        }
        // Building the dialog schedules its first poll, so fill polling starts here whenever the
        // activity is created.
        dialog = new TradeMessageDialog(this);

        getCircleShowHide();

    }

    /**
     * Requests the unread notice count using the trader id and the stored token. Errors are
     * ignored, so the badge keeps whatever state it had.
     */
    private void getCircleShowHide(){
        String mSessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .get()
                .url("http://api.spot.example:8082/api/notice/noticeTrade?")
                .addParams("trader_id", TradeUtils.TradeId())
                .addParams("token",mSessionId)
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
     * Badge rules: a count of 0 hides it, 1 to 99 shows the number, and anything above 99 shows
     * "99+" (for example, 150 shows "99+"). When the success flag is false, nothing changes.
     */
    private void processData(String response){
        TradeNoticeBean bean = bean(response);
        if(bean.isSuccess()){
           if(bean.getData().getUnReadNum()==0)
               showHide.setVisibility(View.GONE);
           else {
               showHide.setVisibility(View.VISIBLE);
               if(bean.getData().getUnReadNum()>99){
                   showHide.setText("99+");
               }else {
                   showHide.setText(bean.getData().getUnReadNum()+"");
               }
           }
        }
    }
    /**
     * Parses the JSON reply with a fresh Gson each call.
     */
    private TradeNoticeBean bean(String response){
        Gson gson = new Gson();
        TradeNoticeBean bean = gson.fromJson(response,TradeNoticeBean.class);
        return bean;
    }

    public void initFragments() {
        BuyInFragment frag01 = new BuyInFragment();
        BuyOutFragment frag02 = new BuyOutFragment();
        CancelOrderFragment frag03 = new CancelOrderFragment();
        QueryFragment frag04 = new QueryFragment();
        AccountFragment frag05 = new AccountFragment();
        Bundle fragmentBund = new Bundle();
        fragmentBund.putString("code", code);
        frag01.setArguments(fragmentBund);
        // Both pages share one Bundle instance holding "code".
        frag02.setArguments(fragmentBund);

        fragments.add(frag01);
        fragments.add(frag02);
        fragments.add(frag03);
        fragments.add(frag04);
        fragments.add(frag05);

        // Marked visible up front because the pager does not call onPageSelected for the initial
        // page 0.
        frag01.onFragmentVisible(true);
    }

    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // w is the width of one tab slot: screen width divided by the five pages. With a 1080
            // px screen, w = 216, so a move from page 1 to page 3 animates from 216 px to 648 px
            // plus 15dp in pixels. Leaving page 3 starts at 648 px, without the extra 15dp.
            int w = Utils.getWindowWidth(TradeActivity.this) / fragments.size();
            Animation animation = new TranslateAnimation(
                    w * currentIndex, (position == 3 ? (w * position + Utils.dip2px(TradeActivity.this, 15)) : w * position), 0, 0);//平移动画
            // Updated only after the animation is built, because the old value is the start
            // position.
            currentIndex = position;
            animation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(300);//动画持续时间0.3秒
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            // Each branch highlights the matching label and shows the page with the same index.
            // Positions outside 0 to 4 leave no label selected and do not change page visibility.
            if (position == 0) {
                selectedView = tab1tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(0);
            } else if (position == 1) {
                selectedView = tab2tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(1);
            } else if (position == 2) {
                selectedView = tab3tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(2);
            } else if (position == 3) {
                selectedView = tab4tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(3);
            } else if (position == 4) {
                selectedView = tab5tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(4);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Works on the activity's own fragments list rather than a copy; setItem clears and refills
     * that shared list before notifying the pager.
     */
    class MFragPageAdapter extends FragmentPagerAdapter {
        public MFragPageAdapter(FragmentManager fm, String uniqueFlag) {
            super(fm);
        }

        public void setItem(List<BaseFragment> list) {
            fragments.clear();
            if (list != null)
                fragments.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            // The list holds BaseFragment entries, which are cast to Fragment for the pager.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    private void initView() {
        tvMarketNotice = (TextView) findViewById(R.id.tv_market_notice);
        tvMarketNotice.setOnClickListener(this);
        showHide= (TextView) findViewById(R.id.iv_show_hide);
        tvNotice = (ImageView) findViewById(R.id.tv_notice);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.trade_viewpage);
        // With five pages, a limit of 4 keeps every page alive whichever one is selected, so
        // swiping never destroys page state.
        viewPager.setOffscreenPageLimit(4); // 不被回收
        mMyFragPageAdapter = new MFragPageAdapter(
                getSupportFragmentManager(), TAG);
        viewPager.setAdapter(mMyFragPageAdapter);
        viewPager.setOnPageChangeListener(pageChangerListener);

        lable01 = (RelativeLayout) findViewById(R.id.lable01);
        lable02 = (RelativeLayout) findViewById(R.id.lable02);
        lable03 = (RelativeLayout) findViewById(R.id.lable03);
        lable04 = (RelativeLayout) findViewById(R.id.lable04);
        lable05 = (RelativeLayout) findViewById(R.id.lable05);


        tab1tv = (TextView) findViewById(R.id.trade_tab1tv);
        if (tab1tv != null) {
            selectedView = tab1tv;
            tab1tv.setSelected(true);
        }
        tab2tv = (TextView) findViewById(R.id.trade_tab2tv);
        tab3tv = (TextView) findViewById(R.id.trade_tab3tv);
        tab4tv = (TextView) findViewById(R.id.trade_tab4tv);
        tab5tv = (TextView) findViewById(R.id.trade_tab5tv);
        // Label clicks go through onClick to setCurrentItem; initData's performClick uses the same
        // path.
        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);
        lable03.setOnClickListener(this);
        lable04.setOnClickListener(this);
        lable05.setOnClickListener(this);


        tvNotice.setOnClickListener(this);
        selectedView = tab1tv;
        selectedView.setSelected(true);

    }


    @Override
    public void onClick(View v) {
        // Each label maps to its page index. Selecting the page already shown does not call
        // onPageSelected, so selectIndex 0 relies on the defaults set in initView and
        // initFragments.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lable01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.lable02:
                viewPager.setCurrentItem(1);
                break;
            case R.id.lable03:
                viewPager.setCurrentItem(2);
                break;
            case R.id.lable04:
                viewPager.setCurrentItem(3);
                break;
            case R.id.lable05:
                viewPager.setCurrentItem(4);
                break;
                case R.id.tv_market_notice:
                    startActivity(new Intent(this,MarketNoticeWebActivity.class));
                    break;

        }
    }

    public void isCheckAll(boolean isF) {
    }


    /**
     * Keeps the EventBus registration valid; this activity also receives the BuySaleListEvent that
     * it posts through noti.
     */
    @Subscribe
    public void onEventMainThread(BuySaleListEvent b) {
    }


    /**
     * First attaches any page not yet added, then tells every page whether it is the visible one.
     * For example, an index of 2 gives true to the third page and false to the other four; null
     * entries are skipped.
     */
    void visibleFrags(int index) {
        if (fragments == null || fragments.size() == 0)
            return;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment == null)
                continue;

            if (!fragment.isAdded()) {
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().attach(fragment).commit();
            }

            if (i == index) {
                fragment.onFragmentVisible(true);
            } else {
                fragment.onFragmentVisible(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the self-reposting runnable; without this, the one-second polling would go on
        // after the activity is destroyed.
        dialog.handler.removeCallbacksAndMessages(null);
        dialog.close();
    }

    /**
     * Sends a BuySaleListEvent with 1 to every EventBus subscriber of that event; centerInfo calls
     * this after showing new fills.
     */
    public void noti() {
        EventBus.getDefault().post(new BuySaleListEvent(1));
    }

    /**
     * Wraps a translucent Dialog that lists new trade fills; its constructor starts the polling
     * loop.
     */
    class TradeMessageDialog {
        private BaseActivity context;
        private Dialog dialog;
        private TextView titles, content;
        private ImageView imgcancel;
        private Button iKnow;
        /**
         * Created on the thread that builds the dialog (the main thread, in initData), so every
         * poll starts there.
         */
        Handler handler = new Handler();

        //This callback is run every 1 seconds.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before requesting, so the cycle goes on whatever the request
                // does, until the handler's callbacks are removed.
                handler.postDelayed(this, 1000);
                getData();
            }
        };


        public TradeMessageDialog(BaseActivity context) {
            this.context = context;
            this.dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
            this.dialog.setContentView(View.inflate(context, R.layout.trade_dialog_tips, null));
            findViews(dialog);
        }

        private void findViews(final Dialog dialog) {
            dialog.setCancelable(true);
            WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // If the 270dp cap is at least 90% of the screen width, the width is 75% of the
            // screen; otherwise it is the cap. For example, on a 720 px screen at density 3, the
            // cap is 810 px, which is at least 648, so the width is 540 px.
            int max_dialog_width = (int) context.getResources().getDimension(R.dimen.margin_270dp);
            if (max_dialog_width >= dm.widthPixels * 0.9) {
                localLayoutParams.width = (int) (dm.widthPixels * 0.75);

            } else {
                localLayoutParams.width = max_dialog_width;
            }
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            titles = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
            content = (TextView) dialog.findViewById(R.id.tv_content);
            imgcancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
            iKnow = (Button) dialog.findViewById(R.id.btn_know);
            imgcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            iKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            // Schedules the first poll one second after construction.
            handler.postDelayed(runnable, 1000);
        }

        public void close() {
            if (dialog.isShowing() || dialog != null) {//关闭Dialog
                dialog.dismiss();
            }
        }

        /**
         * Reused across polls; messageList is cleared before each rebuild.
         */
        List<TradeReceiverMessage.DataBean.ResultBean.TdrpBean.TdsBean> list = new ArrayList<>();
        List<String> messageList = new ArrayList<>();

        /**
         * Sends the token, trader id and session id with an empty LAST_ID. Errors are ignored, and
         * the next tick simply asks again.
         */
        private void getData() {

            OkHttpUtils
                    .get()
                    .url("http://trade.spot.example:8081/trade/trade/sysTimeQuery")
                    .addParams("token", TradeUtils.Token())
                    .addParams("TRADER_ID", TradeUtils.TradeId())
                    .addParams("SESSION_ID", TradeUtils.SessionId())
                    .addParams("LAST_ID", "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Drops replies that arrive after the activity is finishing or
                            // destroyed, so the dialog and preferences are not touched.
                            if (context.isFinishing() || context.isDestroyed()) {
                                return;
                            }
                            centerInfo(response);
                        }
                    });
        }

        /**
         * The TDTTL preference stores how many fills have already been shown; the server's Td_TTL
         * is the current total.
         */
        private void centerInfo(String response) {
            list = null;
            TradeReceiverMessage tradeReceiverMessage = getCenterData(response);
            if (tradeReceiverMessage.isSuccess()) {
                tradeReceiverMessage.getData().getResult().getCu_D();
                String tdttl = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TDTTL);
                // An empty or "td_ttl" stored value is reset to "0" so that the parseInt below
                // gets a number.
                if (tdttl.equals("td_ttl") | tdttl.equals("")) {
                    SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.TDTTL, "0");

                }
                String td_ttl = tradeReceiverMessage.getData().getResult().getTd_TTL();
                // When the server total is the string "null", the stored count is reset to "0" and
                // nothing is shown.
                if (td_ttl.equals("null") && !td_ttl.equals("0")) {
                    SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.TDTTL, "0");
                } else {
                    // Both totals must be numeric strings; any other value throws
                    // NumberFormatException here.
                    int tdtt = Integer.parseInt(tradeReceiverMessage.getData().getResult().getTd_TTL());
                    int ontd = Integer.parseInt(SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TDTTL));
                    // For example, a server total of 7 and a stored count of 4 give 3 new fills.
                    // Zero or a negative result returns without showing anything.
                    int thisNumber = tdtt - ontd;
                    if (thisNumber == 0) {
                        return;
                    }
                    if (thisNumber < 0) {
                        return;
                    }
                    list = tradeReceiverMessage.getData().getResult().getTdrp().getTds();
                    if (messageList != null)
                        messageList.clear();
                    // Only entries at index ontd and above are new; with ontd 4 and seven entries,
                    // indices 4, 5 and 6 become three messages.
                    for (int i = 0; i < list.size(); i++) {
                        if (i > ontd - 1) {
                            String s01 = list.get(i).getCo_I();
                            // Drops the first two characters of the Co_I value; a value shorter
                            // than two characters throws StringIndexOutOfBoundsException.
                            String s02 = s01.substring(2, s01.length());
                            // The quantity is wrapped in a font tag that Html.fromHtml renders
                            // below.
                            String message = s02 + " 成交 <font color=\"#ff0000\">" + list.get(i).getTdqty() + "</font> 手";
                            messageList.add(message);
                        }
                    }
                    titles.setText("成交信息!");
                    String messageTxt = StringUtil.listToString2(messageList);
                    // The new stored total is the old count plus the messages built, for example 4
                    // + 3 = 7. It is taken from the list length, not from tdtt.
                    int messageCount = ontd;
                    messageCount = messageCount + messageList.size();
                    String totalCount = String.valueOf(messageCount);
                    // The two-argument fromHtml exists from API 24; older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        content.setText(Html.fromHtml(messageTxt, Html.FROM_HTML_MODE_LEGACY));//转码
                    } else {
                        content.setText(Html.fromHtml(messageTxt));
                    }
                    dialog.show();
                    // Saved after showing, so the next poll compares against the new total and
                    // does not show the same fills again.
                    SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.TDTTL, totalCount);
                    noti();
                }


            }

        }

    }

    private TradeReceiverMessage getCenterData(String response) {
        Gson gson = new Gson();
        TradeReceiverMessage message = gson.fromJson(response, TradeReceiverMessage.class);
        return message;
    }
    /**
     * Refreshes the badge each time the activity returns to the foreground, for example after the
     * market notice page closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCircleShowHide();

    }
}
