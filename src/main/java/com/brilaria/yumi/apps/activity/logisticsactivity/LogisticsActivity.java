/*
 * A fragment that hosts three child fragments in a pager and switches between them with three
 * label views acting as tabs. A click on a label calls setCurrentItem; the page-change listener
 * then restyles the labels and calls visibleFrags so that each child learns whether it is the page
 * shown. The child fragment list is shared by the inner pager adapter and visibleFrags, and its
 * order sets the page index. A separate button opens either the login screen or the user's own
 * logistics list, depending on the login state.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.MeInfoActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.SourceGoodsBean;
import com.brilaria.yumi.apps.bean.TruckBean;
import com.brilaria.yumi.apps.fragment.logistics.SourceMapFragment;
import com.brilaria.yumi.apps.fragment.logistics.StationMapFragment;
import com.brilaria.yumi.apps.fragment.logistics.TruckFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.MyViewPager;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class LogisticsActivity extends BaseFragment implements View.OnClickListener {
    private TextView lable1, lable2, lable3;
    /**
     * Shared page list: the pager adapter reads it by position and visibleFrags walks it. Index 0
     * is SourceMapFragment, 1 is StationMapFragment and 2 is TruckFragment, as added in initView.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private LogisticsPageAdapter logisticsPageAdapter;
    private MyViewPager commViewpager;
    private int currentIndex = 0;
    private TextView tvNoData;
    private TextView tvMeSpot;
    /**
     * Field initializers run in declaration order, so sdf exists before date uses it.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formatted once, when the fragment object is constructed, in the "yyyy-MM-dd HH:mm" pattern.
     * It is not refreshed when the view is recreated.
     */
    private String date = sdf.format(new Date());
    private String lasttime;
    private int page = 0;
    private String type = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout_* attributes are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.activity_logistics, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lable1 = view.findViewById(R.id.lable1);
        lable2 = view.findViewById(R.id.lable2);
        lable3 = view.findViewById(R.id.lable3);
        commViewpager = view.findViewById(R.id.commnuity_viewpager);
        // The order of these add calls fixes the page index that the labels and onPageSelected
        // rely on.
        fragments.add(new SourceMapFragment());
        fragments.add(new StationMapFragment());
        fragments.add(new TruckFragment());
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // host activity.
        logisticsPageAdapter = new LogisticsPageAdapter(getChildFragmentManager());
        commViewpager.setAdapter(logisticsPageAdapter);
        commViewpager.setScrollble(false);
        lable1.setOnClickListener(this);
        lable2.setOnClickListener(this);
        lable3.setOnClickListener(this);
        // With a limit of 1 the pager keeps one page on each side of the current one. On page 0 of
        // 3, page 2 may be torn down; FragmentPagerAdapter detaches pages rather than removing
        // them.
        commViewpager.setOffscreenPageLimit(1);
        commViewpager.setOnPageChangeListener(pageChangerListener);
        commViewpager.setCurrentItem(0);
        // lasttime starts from the construction-time timestamp held in date.
        lasttime = date;
        tvMeSpot = view.findViewById(R.id.tv_me_spot);
        tvMeSpot.setOnClickListener(this);
    }

    /**
     * Each branch highlights the chosen label and resets the other two. For example, i = 1 gives
     * lable2 the blue background and white text, gives lable1 and lable3 no background and dark
     * text, then calls visibleFrags(1). Indices outside 0 to 2 change nothing.
     */
    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (i == 0) {
                lable1.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                lable2.setBackground(null);
                lable3.setBackground(null);
                lable1.setTextColor(getResources().getColor(R.color.white));
                lable2.setTextColor(getResources().getColor(R.color.black_2b));
                lable3.setTextColor(getResources().getColor(R.color.black_2b));
                visibleFrags(0);
            } else if (i == 1) {
                lable2.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                lable1.setBackground(null);
                lable3.setBackground(null);
                lable2.setTextColor(getResources().getColor(R.color.white));
                lable1.setTextColor(getResources().getColor(R.color.black_2b));
                lable3.setTextColor(getResources().getColor(R.color.black_2b));
                visibleFrags(1);
            } else if (i == 2) {
                lable3.setBackground(getResources().getDrawable(R.drawable.blue_bg_one));
                lable1.setBackground(null);
                lable2.setBackground(null);
                lable3.setTextColor(getResources().getColor(R.color.white));
                lable1.setTextColor(getResources().getColor(R.color.black_2b));
                lable2.setTextColor(getResources().getColor(R.color.black_2b));
                visibleFrags(2);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    // Attaches any detached child fragment and tells each one whether it is the visible page
    void visibleFrags(int showIndex) {

        // With an empty list there is nothing to attach or notify.
        if (fragments == null || fragments.size() == 0)
            return;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment != null) {
                // A page the pager has detached reports isAdded() as false and is attached again
                // here. The transaction is committed asynchronously, so the attach has not
                // happened yet when onFragmentVisible is called just below.
                if (!fragment.isAdded())
                    getChildFragmentManager().beginTransaction().attach(fragment).commit();
                // Exactly one page, the one at showIndex, receives true; every other non-null page
                // receives false.
                if (showIndex == i) {
                    fragment.onFragmentVisible(true);
                } else {
                    fragment.onFragmentVisible(false);
                }
            }
        }
    }

    private void getCreateUser() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.trade.example:8082/api/user/getUser?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processdata(response);
                    }
                });
    }

    private void processdata(String response) {
        MeInfoBean meInfoBean = meInfoBean(response);
        if (meInfoBean.isSuccess()) {
            SharedPreferencesUtil.getinstance(getContext()).setString(SharedPreferencesUtil.CREATEUSER, meInfoBean.getData().getUser().getId());
        }
    }

    @Override
    public void onClick(View view) {
        // Labels 1 to 3 only move the pager. The restyling and the visibility calls come from the
        // page-change listener that this triggers.
        switch (view.getId()) {
            case R.id.lable1:
                commViewpager.setCurrentItem(0);
                break;
            case R.id.lable2:
                commViewpager.setCurrentItem(1);
                break;
            case R.id.lable3:
                commViewpager.setCurrentItem(2);
                break;
            case R.id.lable4:
                commViewpager.setCurrentItem(3);
                break;
            case R.id.tv_me_spot:
                // Login state is decided by TradeUtils.isLogin(), not by reading the stored token
                // directly.
                if (!TradeUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyLogisticsActivity.class));
                }
                break;
        }
    }

    /**
     * Inner class with no list of its own: getItem and getCount read the outer fragments list, so
     * the pager sees three pages after initView.
     */
    private class LogisticsPageAdapter extends FragmentPagerAdapter {
        public void setItem(List<BaseFragment> data) {
            fragments.clear();
            if (data != null)
                fragments.addAll(data);
            notifyDataSetChanged();
        }

        public LogisticsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void getRealTimeData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.trade.example:8082/api/logistics")
                .addParams("token", token)
                .addParams("type", "1")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        realTimeData(response);
                    }
                });
    }

    private void realTimeData(String response) {
        hideNetLoadingProgressDialog();
        TruckBean truckBean = truckBean(response);
        List<TruckBean.DataDTO.ContentDTO> data = truckBean.getData().getContent();
        if (!truckBean.isSuccess()) {
            showCusToast(truckBean.getMessage().toString());
            return;
        }
        if (data != null) {
            data.size();
        }
    }

    private void goSetting() {
        String userToken = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        if (userToken == null || userToken.equals("token") || userToken.isEmpty()) {
            showCusToast("您还未登录，请登录!");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MeInfoActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private SourceGoodsBean sourceGoodsBean(String response) {
        SourceGoodsBean sourceGoodsBean = new Gson().fromJson(response, SourceGoodsBean.class);
        return sourceGoodsBean;
    }

    private TruckBean truckBean(String response) {
        TruckBean truckBean = new Gson().fromJson(response, TruckBean.class);
        return truckBean;
    }

    private MeInfoBean meInfoBean(String response) {
        MeInfoBean meInfoBean = new Gson().fromJson(response, MeInfoBean.class);
        return meInfoBean;
    }

}
