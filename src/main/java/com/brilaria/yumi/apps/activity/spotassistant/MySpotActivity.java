/*
 * Shows two fragment pages in a ViewPager under two tab labels. The fragment list is shared
 * between the pager adapter and the visibility logic. A label tap calls setCurrentItem, and a
 * swipe or item change fires onPageSelected. That handler moves the selected state and colors
 * between the two tab texts and tells each fragment whether it is the one shown. The labels are
 * kept in static fields so the static select method can switch tabs through performClick.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.brilaria.yumi.apps.fragment.spotassistant.MyAskFragment;
import com.brilaria.yumi.apps.fragment.spotassistant.MyPublistFragment;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>我的发布</h1>
 */
public class MySpotActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Page order follows insertion order: MyPublistFragment at index 0 and MyAskFragment at 1.
     * initFragments fills the list before initView hands it to the adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private LinearLayout llBack;

    private ViewPager viewPager;
    private MFragPageAdapter mMyFragPageAdapter;
    /**
     * These are static so select() can reach them; they point at the views of the most recently
     * created instance.
     */
    private static RelativeLayout lable01;
    private static RelativeLayout lable02;
    /**
     * The page the indicator animation starts from; it is updated after each animation is built.
     */
    private int currentIndex = 0;
    private TextView selectedView = null;
    private TextView tab1tv = null;
    private TextView tab2tv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_goods_my_spot);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initFragments(); // 加载数据视图
        initView();
    }

    private void initView() {

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.trade_viewpage);
        // With a limit of one neighbour and only two pages, both fragments stay instantiated.
        viewPager.setOffscreenPageLimit(1);
        mMyFragPageAdapter = new MFragPageAdapter(getSupportFragmentManager(), TAG);
        viewPager.setAdapter(mMyFragPageAdapter);
        viewPager.setOnPageChangeListener(pageChangerListener);
        lable01 = (RelativeLayout) findViewById(R.id.lable01);
        lable02 = (RelativeLayout) findViewById(R.id.lable02);
        tab1tv = (TextView) findViewById(R.id.trade_tab1tv);
        // The first tab starts selected while the second gets the unselected color, matching the
        // pager's initial page 0.
        if (tab1tv != null) {
            selectedView = tab1tv;
            tab1tv.setSelected(true);
        }
        tab2tv = (TextView) findViewById(R.id.trade_tab2tv);
        tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // The static labels are cleared only if they still belong to this instance's layout. A
        // newer instance that has already replaced them keeps its references.
        if (lable01 != null && lable01 == findViewById(R.id.lable01)) {
            lable01 = null;
            lable02 = null;
        }
        super.onDestroy();
    }

    public void initFragments() {
        MyPublistFragment myPublistFragment = new MyPublistFragment();
        fragments.add(myPublistFragment);
        // The first page is marked visible in advance because onPageSelected does not fire for the
        // initial page.
        myPublistFragment.onFragmentVisible(true);
        fragments.add(new MyAskFragment());
    }

    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The indicator step is the window width divided by the page count. For example, on a
            // 1080px window with two pages the step is 540, so moving from page 0 to 1 animates x
            // from 0 to 540.
            int offset = Utils.getWindowWidth(MySpotActivity.this)
                    / fragments.size();
            int one = offset * position;
            TranslateAnimation animation = new TranslateAnimation(currentIndex
                    * offset, position == 3 ? one + Utils.dip2px(MySpotActivity.this, 15.0F) : one, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            // Only pages 0 and 1 update the tab state. Each one selects its own text, recolors
            // both tabs and calls visibleFrags with its index.
            if (position == 0) {
                selectedView = tab1tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(0);
                tab1tv.setTextColor(getResources().getColor(R.color.red_e));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));

            } else if (position == 1) {
                selectedView = tab2tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(1);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.red_e));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lable01:
                // Colors are set here as well, because tapping the tab that is already current
                // triggers no page-change event.
                viewPager.setCurrentItem(0);
                tab1tv.setTextColor(getResources().getColor(R.color.red_e));
                tab2tv.setTextColor(getResources().getColor(R.color.black_2b));
                break;
            case R.id.lable02:
                viewPager.setCurrentItem(1);
                tab1tv.setTextColor(getResources().getColor(R.color.black_2b));
                tab2tv.setTextColor(getResources().getColor(R.color.red_e));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Values other than 0 and 1, including -1, do nothing. Null checks skip a click when onDestroy
     * has cleared the labels.
     */
    public static void select(int selectIndex) {
        if (selectIndex != -1)
            switch (selectIndex) {
                case 0:
                    if (lable01 != null)
                        lable01.performClick();
                    break;
                case 1:
                    if (lable02 != null)
                        lable02.performClick();
                    break;
            }
    }


    /**
     * Attaches any fragment not yet added, then tells each fragment whether it is at the given
     * index. With index 1, fragment 0 gets false and fragment 1 gets true.
     */
    void visibleFrags(int index) {
        if (fragments == null || fragments.size() == 0)
            return;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment != null) {
                if (!fragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().attach(fragment)
                            .commit();
                }
                if (index == i) {
                    // visible
                    fragment.onFragmentVisible(true);
                } else {
                    // inVisible
                    fragment.onFragmentVisible(false);
                }
            }
        }
    }

    class MFragPageAdapter extends FragmentPagerAdapter {
        public MFragPageAdapter(FragmentManager fm, String tag) {
            super(fm);
        }

        /**
         * Replaces the contents of the shared list in place, so the adapter and visibleFrags keep
         * working on the same list.
         */
        public void setItem(List<BaseFragment> list) {
            fragments.clear();
            if (list != null)
                fragments.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, the FragmentManager can return a restored fragment that differs
            // from the list entry. Writing it back means visibleFrags notifies the live instance.
            Object fragObj = super.instantiateItem(container, position);
            if (fragObj instanceof BaseFragment && fragments.get(position) != fragObj) {
                fragments.set(position, (BaseFragment) fragObj);
            }
            return fragObj;
        }
    }

}
