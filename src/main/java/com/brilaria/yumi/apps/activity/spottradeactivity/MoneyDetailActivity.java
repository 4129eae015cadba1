/*
 * Hosts three fragments, of types CashInFragment, CashOutFragment and CashDetailFragment, in a
 * ViewPager with three tab labels above it. onCreate builds the shared fragments list, then wires
 * the views and the adapter that reads that list, then clicks the label named by the "selectIndex"
 * intent extra. A label click only moves the pager; onPageSelected then moves the tab highlight
 * and calls visibleFrags, which tells each fragment whether it is now the one shown.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.fragment.spottrade.CashDetailFragment;
import com.brilaria.yumi.apps.fragment.spottrade.CashInFragment;
import com.brilaria.yumi.apps.fragment.spottrade.CashOutFragment;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private ImageView imgSelectAll;
    private ViewPager viewPager;
    private TextView selectedView = null;
    private TextView tab1tv = null, tab2tv = null, tab3tv = null;
    private RelativeLayout lable01, lable02, lable03;
    /**
     * Page order is list order: indexes 0, 1 and 2 are the pager's pages, and the adapter reads
     * this same list for its count and items.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private MFragPageAdapter mMyFragPageAdapter;
    private int currentIndex = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);

        // Must run before initView, because setting the adapter there reads fragments for the page
        // count; initData comes last because it clicks labels that initView looks up.
        initFragments();

        initView();

        initData();
    }

    //進行界面跳轉
    private void initData() {
        // The -1 default means no tab was requested; any value other than 0, 1 or 2 matches no
        // case and leaves page 0 shown.
        int selectIndex = getIntent().getIntExtra("selectIndex",-1);
        if (selectIndex != -1){
            switch (selectIndex){
                case 0:
                    if (lable01 != null){
                        // performClick goes through onClick, which sets the pager item, so for
                        // example selectIndex 2 ends on page 2 with the third tab highlighted by
                        // onPageSelected.
                        lable01.performClick();
                    }
                    break;
                case 1:
                    if (lable02 != null){
                        lable02.performClick();
                    }
                    break;
                case 2:
                    if (lable03 != null){
                        lable03.performClick();
                    }
                    break;
            }
        }
    }

    private void initView() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        imgSelectAll = findViewById(R.id.iv_select_all);
        imgSelectAll.setOnClickListener(this);
        viewPager = findViewById(R.id.trade_viewpage);
        // A limit of 5 is above the three pages, so once created no fragment page is destroyed
        // while swiping between them.
        viewPager.setOffscreenPageLimit(5);
        mMyFragPageAdapter = new MFragPageAdapter(getSupportFragmentManager(),TAG);
        viewPager.setAdapter(mMyFragPageAdapter);
        viewPager.setOnPageChangeListener(pageChangerListener);
        lable01 = findViewById(R.id.lable01);
        lable02 = findViewById(R.id.lable02);
        lable03 = findViewById(R.id.lable03);
        tab1tv = findViewById(R.id.trade_tab1tv);
        // Page 0 shows first and no page-selected callback fires for the initial page, so the
        // first tab is marked here.
        if (tab1tv != null) {
            selectedView = tab1tv;
            tab1tv.setSelected(true);
        }
        tab2tv = findViewById(R.id.trade_tab2tv);
        tab3tv = findViewById(R.id.trade_tab3tv);

        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);
        lable03.setOnClickListener(this);

        selectedView = tab1tv;
        tab1tv.setSelected(true);
    }

    public void initFragments() {
        CashInFragment cashInFragment = new CashInFragment();
        CashOutFragment cashOutFragment = new CashOutFragment();
        CashDetailFragment cashDetailFragment = new CashDetailFragment();
        // After recreation the FragmentManager already holds restored fragments, and
        // FragmentPagerAdapter reuses them instead of calling getItem; taking those instances
        // keeps visibleFrags talking to the fragments actually on screen.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CashInFragment) {
                cashInFragment = (CashInFragment) restored;
            } else if (restored instanceof CashOutFragment) {
                cashOutFragment = (CashOutFragment) restored;
            } else if (restored instanceof CashDetailFragment) {
                cashDetailFragment = (CashDetailFragment) restored;
            }
        }
        fragments.add(cashInFragment);
        fragments.add(cashOutFragment);
        fragments.add(cashDetailFragment);
        // The first page is visible from the start but onPageSelected does not fire for it, so its
        // fragment is told directly.
        cashInFragment.onFragmentVisible(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lable01:
                viewPager.setCurrentItem(0);
                imgSelectAll.setVisibility(View.GONE);
                break;
            case R.id.lable02:
                viewPager.setCurrentItem(1);
                imgSelectAll.setVisibility(View.GONE);
                break;
            case R.id.lable03:
                viewPager.setCurrentItem(2);
                imgSelectAll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * view pager 变化监听器
     */
    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int page) {
            // Width of one tab slot is the window width divided by the page count, e.g. 1080 px /
            // 3 = 360 px, so page 2 starts at 720 px.
            int oneScreen = Utils.getWindowWidth(MoneyDetailActivity.this) / fragments.size();
            int startX = oneScreen * page;
            if (page == 3) {
                startX = startX + Utils.dip2px(MoneyDetailActivity.this, 15);
            }
            TranslateAnimation animation = new TranslateAnimation(oneScreen * currentIndex, startX, 0, 0);
            currentIndex = page;
            animation.setFillAfter(true);
            animation.setDuration(300);
            if (selectedView != null)
                selectedView.setSelected(false);
            if (page == 0) {
                selectedView = tab1tv;
                if (selectedView != null)
                    selectedView.setSelected(true);
                imgSelectAll.setVisibility(View.GONE);
                visibleFrags(0);
            } else if (page == 1) {
                selectedView = tab2tv;
                if (selectedView != null)
                    selectedView.setSelected(true);
                imgSelectAll.setVisibility(View.GONE);
                visibleFrags(1);
            } else if (page == 2) {
                selectedView = tab3tv;
                if (selectedView != null)
                    selectedView.setSelected(true);
                imgSelectAll.setVisibility(View.GONE);
                visibleFrags(2);
            }
        }
    };

    /**
     * Attaches any fragment not yet added, then calls onFragmentVisible(true) only on index flag
     * and false on the others; e.g. flag 1 gives index 1 true and indexes 0 and 2 false. A null or
     * empty list does nothing.
     */
    void visibleFrags(int flag) {
        if (fragments == null || fragments.size() == 0)
            return;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment != null) {
                if (!fragment.isAdded()) {
                    // commit() schedules the transaction rather than running it at once, so the
                    // fragment may not be added yet when it is notified below.
                    getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                }
                if (flag == i) {
                    fragment.onFragmentVisible(true);
                } else {
                    fragment.onFragmentVisible(false);
                }
            }
        }
    }

    /**
     * Holds no list of its own: count and items come straight from the activity's fragments field,
     * so a change to that list needs notifyDataSetChanged.
     */
    class MFragPageAdapter extends FragmentPagerAdapter {

        public MFragPageAdapter(FragmentManager fm, String uniqueFlag) {
            super(fm);
        }

        /**
         * Replaces the contents of the shared list in place, so adapter and visibleFrags see the
         * same fragments; a null argument leaves the list empty.
         */
        public void setItem(List<BaseFragment> fragments) {
            MoneyDetailActivity.this.fragments.clear();
            if (fragments != null) {
                MoneyDetailActivity.this.fragments.addAll(fragments);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int arg0) {

            // FragmentPagerAdapter calls this only when the manager has no fragment yet for the
            // position; arg0 runs from 0 to getCount() - 1.
            return fragments.get(arg0);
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
}
