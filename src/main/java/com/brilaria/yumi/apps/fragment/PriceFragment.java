/*
 * Shows three price pages (DeepProcessFragment, PortFragment and PriceDataFragment) in a ViewPager
 * under three tab labels, inside a parent fragment that uses its child fragment manager. initView
 * builds the page list once, wires the labels and the price button, and starts on the first page.
 * Label clicks change the pager item, and every page change reaches pageChangerListener. That
 * listener moves the selected state to the matching label and calls visibleFrags to tell each page
 * whether it is showing. The adapter writes back the instances the manager supplies, so visibility
 * calls reach the fragments actually displayed.
 */
package com.brilaria.yumi.apps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.yumi.apps.fragment.price.PortFragment;
import com.brilaria.yumi.apps.fragment.price.PriceDataFragment;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class PriceFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout lable1, lable2, lable3;

    private TextView tvMap, tvPrice, tvAreaMap;

    /**
     * The single tab label that is currently selected; initView starts it on the first label.
     */
    private TextView selectedView = null;

    private TextView commTab1tv = null, commTab2tv = null, commTab3tv = null;

    private ViewPager commViewpager;

    private CommnuityPageAdapter commnuityPageAdapter;

    /**
     * Pages in tab order. instantiateItem may overwrite entries with the instances the child
     * manager supplies.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private int currentIndex = 0;// 切换试图的 position

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        lable1 = view.findViewById(R.id.lable1);
        lable2 = view.findViewById(R.id.lable2);
        lable3 = view.findViewById(R.id.lable3);

        commTab1tv = view.findViewById(R.id.comm_tab1tv);
        commTab2tv = view.findViewById(R.id.comm_tab2tv);
        commTab3tv = view.findViewById(R.id.comm_tab3tv);

        commViewpager = view.findViewById(R.id.commnuity_viewpager);

        // The fragment object can outlive its view, so onCreateView may run again with the list
        // already filled. This guard keeps the list at three pages.
        if (fragments.isEmpty()) {
            fragments.add(new DeepProcessFragment());
            fragments.add(new PortFragment());
            fragments.add(new PriceDataFragment());
        }

        // The child manager ties the page fragments to this fragment's lifecycle rather than to
        // the activity's.
        commnuityPageAdapter = new CommnuityPageAdapter(getChildFragmentManager());
        commViewpager.setAdapter(commnuityPageAdapter);

        lable1.setOnClickListener(this);
        lable2.setOnClickListener(this);
        lable3.setOnClickListener(this);
        tvPrice.setOnClickListener(this);


        commViewpager.setOnPageChangeListener(pageChangerListener);

        // Keeps one page on each side of the current one alive. With three pages, the middle page
        // being current keeps all of them alive.
        commViewpager.setOffscreenPageLimit(1);
        //默认展示第一个界面
        commViewpager.setCurrentItem(0);
        // Marked by hand, because staying on item 0 is not a change that the listener reports.
        selectedView = commTab1tv;
        selectedView.setSelected(true);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lable1:
                commViewpager.setCurrentItem(0);
                break;
            case R.id.lable2:
                commViewpager.setCurrentItem(1);
                break;
            case R.id.lable3:
                commViewpager.setCurrentItem(2);
                break;
            // Opens the price map screen; the other cases only change the pager item.
            case R.id.tv_price:
                startActivity(new Intent(getActivity(), PriceMapActivity.class));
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
            // Supplies the list entry when the child manager has no fragment for this position
            // yet.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned object may be a fragment the manager restored, for example after a
            // configuration change. Storing it back keeps the fragments list pointing at the
            // instance that is shown.
            BaseFragment f = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, f);
            return f;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * Swaps in a new page list, and null empties it. notifyDataSetChanged makes the pager read
         * the new count.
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

            // With three pages, a 1080 px window gives 360 px slots, so switching from page 1 to
            // page 2 translates from 360 to 720. Position 3 would add 15 dp at the end.
            int slotWidth = Utils.getWindowWidth(getActivity()) / fragments.size();
            int slotStart = slotWidth * position;
            Animation animation = new TranslateAnimation(currentIndex * (slotWidth), (position == 3) ? slotStart + Utils.dip2px(getActivity(), 15.0F) : (slotStart), 0, 0);

            currentIndex = position;// 记录当前 位置

            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);

            // Unmarks the old label first, and each branch then marks its own label and shows only
            // its page. Any other position leaves no label selected and does not call
            // visibleFrags.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            if (position == 0) {
                selectedView = commTab1tv;

                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(0);

            } else if (position == 1) {
                selectedView = commTab2tv;

                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(1);

            }else if (position == 2) {
                selectedView = commTab3tv;

                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(2);
            }

        }
    };

    /**
     * Attaches any page not yet added to the child manager. It then reports visible true only for
     * the page at position and false for the others, skipping null entries.
     */
    void visibleFrags(int position) {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment f = fragments.get(i);
            if (f != null) {
                if (!f.isAdded()) {
                    getChildFragmentManager().beginTransaction().attach(f).commit();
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
