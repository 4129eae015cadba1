/*
 * A three-tab screen that keeps a ViewPager, three tab labels and three fragments in step.
 * onCreate fills the shared fragments list before initView, so the adapter sees three pages from
 * the start. A tap on a tab container moves the pager, and a swipe does the same. Either way, when
 * the page changes the page-change listener recolours the labels, moves the selected flag and
 * calls visibleFrags. visibleFrags tells each fragment whether it is now the visible one.
 * select(int) lets other code pick a tab by index through the same click path.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.fragment.logistics.MyGrabOrdersFragment;
import com.brilaria.yumi.apps.fragment.logistics.MyLogisticsAskFragment;
import com.brilaria.yumi.apps.fragment.logistics.MyPublishFragment;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的物流
 */
public class MyLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private RelativeLayout lable01;
    private RelativeLayout lable02;
    private RelativeLayout lable03;
    private ViewPager viewPager;
    /**
     * Shared by the adapter and visibleFrags; index 0..2 matches both the pager position and the
     * tab label. instantiateItem may overwrite entries with the instances the FragmentManager
     * actually shows.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private MFragPageAdapter mMyFragPageAdapter;
    /**
     * Page that was selected before the latest change; used as the start x of the indicator
     * translation.
     */
    private int currentIndex = 0;
    /**
     * Label that currently carries the selected state, so it can be cleared before the next one is
     * marked.
     */
    private TextView selectedView = null;
    private TextView tab1tv = null;
    private TextView tab2tv = null;
    private TextView tab3tv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode makes the soft keyboard shrink the layout instead of covering the pages.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_goods_my_logistics);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // Must run before initView, because setAdapter reads the fragments list for its page
        // count.
        initFragments();
        initView();
    }

    private void initView() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        viewPager = findViewById(R.id.trade_viewpage);
        // With three pages, a limit of 2 keeps every page alive whichever one is current.
        viewPager.setOffscreenPageLimit(2);
        mMyFragPageAdapter = new MFragPageAdapter(getSupportFragmentManager(), TAG);
        viewPager.setAdapter(mMyFragPageAdapter);
        viewPager.setOnPageChangeListener(pageChangerListener);
        lable01 = findViewById(R.id.lable01);
        lable02 = findViewById(R.id.lable02);
        lable03 = findViewById(R.id.lable03);

        tab1tv = (TextView) findViewById(R.id.trade_tab1tv);
        // Page 0 is shown first, so the first label starts selected to match.
        if (tab1tv != null) {
            selectedView = tab1tv;
            tab1tv.setSelected(true);
        }

        tab2tv = (TextView) findViewById(R.id.trade_tab2tv);
        tab3tv = (TextView) findViewById(R.id.trade_tab3tv);
        // Only labels two and three get the unselected colour here.
        tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
        tab3tv.setTextColor(getResources().getColor(R.color.black_2b));

        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);
        lable03.setOnClickListener(this);
    }

    /**
     * The first fragment is told it is visible up front, since it is the page on screen when the
     * activity opens.
     */
    public void initFragments() {
        Fragment fg = new MyPublishFragment();
        Fragment fg2 = new MyLogisticsAskFragment();
        Fragment fg3 = new MyGrabOrdersFragment();
        // Each cast assumes the fragment class extends BaseFragment; any other type throws
        // ClassCastException here.
        fragments.add((BaseFragment) fg);
        fragments.add((BaseFragment) fg2);
        fragments.add((BaseFragment) fg3);
        ((BaseFragment) fg).onFragmentVisible(true);
    }

    @Override
    public void onClick(View v) {
        // Label clicks set the page and recolour at once. If the page actually changes,
        // onPageSelected then applies the same colours again.
        switch (v.getId()) {
            case R.id.lable01:
                viewPager.setCurrentItem(0);
                tab1tv.setTextColor(getResources().getColor(R.color.red_e));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.black_2b));
                break;
            case R.id.lable02:
                viewPager.setCurrentItem(1);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.red_e));
                break;
            case R.id.lable03:
                viewPager.setCurrentItem(2);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.red_e));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Picks a tab by index through performClick, so it runs exactly the onClick path; -1 or any
     * value outside 0..2 does nothing.
     */
    public void select(int selectIndex) {
        switch (selectIndex) {
            case -1:
                break;
            case 0:
                lable01.performClick();
                break;
            case 1:
                lable02.performClick();
                break;
            case 2:
                lable03.performClick();
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The indicator width is the screen width divided by the page count. For example, 1080
            // px / 3 = 360, so page 2 targets x = 720.
            int w = Utils.getWindowWidth(MyLogisticsActivity.this) / fragments.size();
            int to = w * position;
            if (position == 3) {
                to += Utils.dip2px(MyLogisticsActivity.this, 15);
            }
            // Starts from the old page's offset; currentIndex is updated only after this, so it
            // still holds the previous position.
            Animation animation = new TranslateAnimation(currentIndex * w, to, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            // The old label is cleared first so that only one label is selected at a time.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            if (position == 0) {
                selectedView = tab1tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                // Each branch notifies the fragments, then paints the chosen label red and the
                // other two dark.
                visibleFrags(0);
                tab1tv.setTextColor(getResources().getColor(R.color.red_e));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.black_2b));
            } else if (position == 1) {
                selectedView = tab2tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(1);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.red_e));
            } else if (position == 2) {
                selectedView = tab3tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(2);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab3tv.setTextColor(getResources().getColor(R.color.red_e));
            }
        }
    };

    /**
     * Walks every fragment: any not yet added is attached, then only the one at index gets
     * onFragmentVisible(true). For example, index 1 gives false, true, false. An empty list does
     * nothing.
     */
    void visibleFrags(int index) {
        if (fragments != null && fragments.size() != 0) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (!fragment.isAdded()) {
                        // The transaction is committed, not run immediately, so the attach
                        // completes later on the main thread.
                        getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                    }
                    if (index == i) {
                        fragment.onFragmentVisible(true);
                    } else {
                        fragment.onFragmentVisible(false);
                    }
                }
            }
        }
    }

    /**
     * The pager adapter reads straight from the activity's fragments list instead of holding its
     * own copy.
     */
    class MFragPageAdapter extends FragmentPagerAdapter {
        public MFragPageAdapter(FragmentManager fm, String uniqueFlag) {
            super(fm);
        }

        /**
         * Replaces the shared list's contents and refreshes the pager; a null list leaves it
         * empty.
         */
        public void setItem(List<BaseFragment> list) {
            fragments.clear();
            if (list != null) {
                fragments.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int postion) {
            return fragments.get(postion);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * super returns either a restored fragment or the one from getItem. Storing it back keeps
         * the fragments list pointing at the instances on screen, which visibleFrags relies on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (BaseFragment) item);
            return item;
        }
    }

}
