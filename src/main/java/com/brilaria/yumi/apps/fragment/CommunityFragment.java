/*
 * Shows a screen, built as an activity, with three tab labels above a ViewPager whose pages come
 * from the fragments list. onCreate sets up the window and layout, and initView then binds the
 * views, wires the click handlers and picks the starting page from a stored preference. Tab clicks
 * and swipes both end up in pageChangerListener. It moves the selected state to the matching label
 * and calls visibleFrags, so each page learns whether it is the one showing. The other buttons
 * close the screen or open the map, price, login or followed-content screens.
 */
package com.brilaria.yumi.apps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.apps.activity.commnuity.MeAttentionDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.AreaMapActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseActivity implements View.OnClickListener {

    private TextView tvMap, meState, tvAreaMap;

    private RelativeLayout lable1, lable2, lable3;

    /**
     * The one tab label that is currently selected; onPageSelected unmarks it before it picks the
     * next one.
     */
    private TextView  selectedView = null;

    private TextView commTab1tv = null, commTab2tv = null, commTab3tv = null;

    private ViewPager commViewpager;

    private CommnuityPageAdapter commnuityPageAdapter;

    /**
     * Pages shown by the pager, in tab order. The adapter reads this list directly, and only
     * setItem replaces its contents.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Start offset, counted in slot widths, for the indicator animation built in onPageSelected.
     */
    private int currentIndex = 0;// 切换试图的 position

    private ImageView llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes when the soft keyboard opens, so the keyboard does not cover the
        // content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fragment_community);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        //初始化界面
        initView();
    }

    //初始化界面
    private void initView() {

        llBack = findViewById(R.id.ll_back);

        tvAreaMap = findViewById(R.id.area_map);
        tvMap = findViewById(R.id.tv_map);
        meState = findViewById(R.id.tv_me_state);


        lable1 = findViewById(R.id.lable1);
        lable2 = findViewById(R.id.lable2);
        lable3 = findViewById(R.id.lable3);

        commTab1tv = findViewById(R.id.comm_tab1tv);
        commTab2tv = findViewById(R.id.comm_tab2tv);
        commTab3tv = findViewById(R.id.comm_tab3tv);

        commViewpager = findViewById(R.id.commnuity_viewpager);
        // Uses the activity's own fragment manager, which is also the one visibleFrags commits its
        // attach transactions to.
        commnuityPageAdapter = new CommnuityPageAdapter(getSupportFragmentManager());

        commViewpager.setAdapter(commnuityPageAdapter);
        tvAreaMap.setOnClickListener(this);
        tvMap.setOnClickListener(this);
        lable1.setOnClickListener(this);
        lable2.setOnClickListener(this);
        lable3.setOnClickListener(this);
        meState.setOnClickListener(this);
        llBack.setOnClickListener(this);


        // Every later page change, whether by swipe or by label click, goes through this listener
        // to move the highlight.
        commViewpager.setOnPageChangeListener(pageChangerListener);
        // A non-empty value under this key selects the first tab once. The key is then cleared, so
        // the next opening falls back to the second tab.
        String community_position = SharedPreferencesUtil.getinstance(this).getString("community_positon");
        if (community_position.isEmpty()){
            selectedView = commTab2tv;
            commViewpager.setCurrentItem(1);
            selectedView.setSelected(true);
        } else {
            selectedView = commTab1tv;
            SharedPreferencesUtil.getinstance(this).setString("community_positon", "");
            commViewpager.setCurrentItem(0);
            selectedView.setSelected(true);
        }


    }


    @Override
    public void onClick(View v) {
        // Label clicks only change the pager item; the highlight and page visibility follow from
        // pageChangerListener.
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.lable1:
                commViewpager.setCurrentItem(0);
                break;
            case R.id.lable2://人气
                commViewpager.setCurrentItem(1);
                break;
            case R.id.lable3:
                commViewpager.setCurrentItem(2);
                break;
            case R.id.area_map://地图
                startActivity(new Intent(this, AreaMapActivity.class));
                break;
            case R.id.tv_map://行情
                startActivity(new Intent(this, PriceMapActivity.class));
                break;
            case R.id.tv_me_state:

                String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
                // A null or empty value, or the literal "token", counts as not logged in and opens
                // the login screen. Any other value opens MeAttentionDetailActivity.
                if (token == null || token.equals("token") || token.isEmpty()) {
                    //未登录，跳转登录页
                    startActivity(new Intent(this, LoginActivity.class));

                } else {

                    //跳转关注页
                    startActivity(new Intent(this, MeAttentionDetailActivity.class));
                }

                break;
            default:
                break;

        }
    }


    /**
     * ViewPager 的 adapter
     */

    private class CommnuityPageAdapter extends FragmentPagerAdapter {

        public CommnuityPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the list entry itself. FragmentPagerAdapter calls this only when its manager
            // does not yet hold a fragment for the position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Returns whatever the manager supplies, which can be a restored instance rather than
            // the list entry.
            return super.instantiateItem(container, position);
        }

        /**
         * Replaces all pages at once, and a null list leaves the pager empty. notifyDataSetChanged
         * makes the pager read getCount again.
         */
        public void setItem(List<BaseFragment> list) {
            fragments.clear();
            if (list != null) {
                fragments.addAll(list);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Fragment页面滑动监听器
     */
    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            // Splits the window width into equal slots, one per page. For example, a 1080 px
            // window with 3 pages gives 360 px slots, and moving from page 0 to page 2 translates
            // from 0 to 720.
            int slotWidth = Utils.getWindowWidth(CommunityFragment.this) / fragments.size();
            int slotStart = slotWidth * position;
            // Position 3 gets an extra 15 dp added to its end offset. Both vertical offsets are 0,
            // so the motion is purely horizontal.
            Animation animation = new TranslateAnimation(currentIndex * slotWidth, position == 3 ? slotStart + Utils.dip2px(CommunityFragment.this, 15.0F) : slotStart, 0, 0);

            currentIndex = position;// 记录当前 位置

            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);

            // Unmarks the old label before picking the new one. A position outside 0 to 2 keeps
            // the old label, so that label is simply marked again.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            // Each position marks its own label and notifies the pages.
            if (position == 0) {
                selectedView = commTab1tv;
            } else if (position == 1) {
                selectedView = commTab2tv;
            } else if (position == 2) {
                selectedView = commTab3tv;
            }
            if (selectedView != null) {
                selectedView.setSelected(true);
            }
            visibleFrags(position);

        }
    };

    /**
     * Attaches any page that is not yet added, then calls onFragmentVisible(true) on the page at
     * position and false on every other page. Null entries are skipped, and an empty list does
     * nothing.
     */
    void visibleFrags(int position) {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment f = fragments.get(i);
            if (f!=null) {
                if (!f.isAdded()){
                    getSupportFragmentManager().beginTransaction().attach(f).commit();
                }
                if (position == i) {
                    f.onFragmentVisible(true);
                } else {
                    f.onFragmentVisible(false);
                }
            }
        }
    }
}
