/*
 * Shows another user's profile header (avatar, nickname, following and fan counts) above a
 * two-page ViewPager, for the user id passed in the intent. onCreate registers with EventBus and
 * builds the views, and initView ends by calling initTopData. That method sends an HTTP GET, and
 * processData parses the reply with Gson and fills the header. Tab clicks only move the pager; the
 * page listener then moves the tab highlight and tells each fragment whether it is visible.
 * Pull-to-refresh posts a HomeChildListViewRefreshEvent coded by the selected tab, and
 * onEventMainThread ends the refresh when it receives an event with option 3.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.AttentionOneDataBean;
import com.brilaria.yumi.apps.view.CustomNestedScrollView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionDetailActivity extends BaseActivity implements View.OnClickListener{
    private RoundImageView avatar;
    private ImageView ivBack;
    private TextView attName, attNum ,attFans;
    private AttentionAdapter attentionAdapter;
    /**
     * Shared by the adapter and visibleFrags; its order fixes the page index, with 0 for
     * HisHomePage and 1 for HisAttentionFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private RelativeLayout lable01, lable02;
    private PullToRefreshLayout pullToRefreshLayout;
    private ViewPager viewpager;
    private CustomNestedScrollView nestedscrollview;
    /**
     * Last selected page, used as the start offset of the next indicator animation.
     */
    private int currentIndex = 0;
    /**
     * Compared by identity with tab1tv and tab2tv to pick which refresh event code to post.
     */
    private TextView selectedView = null;
    private TextView tab1tv = null;
    private TextView tab2tv = null;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_detail);
        // Read before initView, because initTopData at the end of initView sends it as the user_id
        // parameter.
        userId = getIntent().getStringExtra("userid");
        // Registered before any refresh can be posted, so onEventMainThread can receive the
        // replies.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.info_back);
        avatar = findViewById(R.id.attention_detail_avatar);
        attName = findViewById(R.id.attention_detail_name);
        attNum = findViewById(R.id.attention_detail_num);
        attFans = findViewById(R.id.attention_detail_fans);
        pullToRefreshLayout = findViewById(R.id.pulltorefreshlayout);
        lable01 = findViewById(R.id.lable01);
        lable02 = findViewById(R.id.lable02);
        tab1tv = findViewById(R.id.tab1tv);
        tab2tv = findViewById(R.id.tab2tv);
        nestedscrollview =(CustomNestedScrollView) findViewById(R.id.scrollview);
        nestedscrollview.setAnchorView(lable01);
        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                nestedscrollview.doScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Adding order must match the indexes used in onClick and onPageSelected.
        fragments.add(new HisHomePage());
        fragments.add(new HisAttentionFragment());
        attentionAdapter = new AttentionAdapter(getSupportFragmentManager());
        viewpager.setAdapter(attentionAdapter);
        viewpager.setOnPageChangeListener(pageChangerListener);
        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The pager starts on page 0 and onPageSelected does not fire for the initial page, so the
        // first tab is marked here.
        selectedView = tab1tv;
        selectedView.setSelected(true);
        pullToRefreshLayout.setCanRefresh(true);
        // Only pull-down refresh is enabled; loadMore is not triggered while this stays false.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The first tab posts code 5 and the second code 6; this listener never calls
                // finishRefresh, which is left to onEventMainThread.
                if (selectedView == tab1tv) {
                    EventBus.getDefault().post(new HomeChildListViewRefreshEvent(5));
                } else if (selectedView == tab2tv) {
                    EventBus.getDefault().post(new HomeChildListViewRefreshEvent(6));
                }
            }

            @Override
            public void loadMore() {
                // Closes the load-more state and turns refresh back on.
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.setCanRefresh(true);
            }
        });
        initTopData();
    }
    private void initTopData() {
        // Asynchronous; both callbacks end any running refresh or load, so the spinner is stopped
        // whether the request fails or succeeds.
        OkHttpUtils
                .get()
                .url("http://api.market.example:8082/api/user/getOtherUser?")
                .addParams("user_id", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        // Only a successful reply reaches the header; on error the header keeps
                        // its layout defaults.
                        processData(response);
                    }
                });
    }
    private void processData(String response) {
        AttentionOneDataBean attentionOneDataBean = attentionOneDataBean(response);
        // The avatar value is a stored file id, appended to the server's file path to build the
        // image address that Glide loads.
        Glide.with(this).load("http://api.market.example:8082/gridfs/"+attentionOneDataBean.getData().getUser().getAvatar()).into(avatar);
        attName.setText(attentionOneDataBean.getData().getUser().getNickname());
        // The concatenation turns the count into text, so setText takes it as characters and never
        // as a resource id.
        attNum.setText(attentionOneDataBean.getData().getUser().getConcern_count()+"");
        attFans.setText(attentionOneDataBean.getData().getUser().getFans_count()+"");
    }
    private AttentionOneDataBean attentionOneDataBean(String response) {
        Gson gson = new Gson();
        AttentionOneDataBean attentionOneDataBean = gson.fromJson(response, AttentionOneDataBean.class);
        return attentionOneDataBean;
    }
    /**
     * Reads the outer fragments list directly, so getItem and getCount always follow its current
     * contents.
     */
    private class AttentionAdapter extends FragmentPagerAdapter {
        /**
         * Replaces the shared list in place; a null argument leaves it empty. notifyDataSetChanged
         * then makes the pager re-read the count.
         */
        public void setItem(List<BaseFragment> fragments) {
            AttentionDetailActivity.this.fragments.clear();
            if (fragments != null) {
                AttentionDetailActivity.this.fragments.addAll(fragments);
            }
            this.notifyDataSetChanged();
        }

        public AttentionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the pager page; the highlight and visibility updates follow
        // through onPageSelected.
        switch (v.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.lable01:
                viewpager.setCurrentItem(0);
                break;
            case R.id.lable02:
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The screen width is split evenly per page. For example, 1080 px with 2 pages gives
            // 540, so going from page 0 to page 1 runs the translation from 0 to 540.
            int tabWidth = Utils.getWindowWidth(AttentionDetailActivity.this) / fragments.size();
            int one = tabWidth * position;
            Animation animation;
            if (position == 3) {
                animation = new TranslateAnimation(tabWidth * currentIndex, one + Utils.dip2px(AttentionDetailActivity.this, 15), 0, 0);
            } else
                animation = new TranslateAnimation(tabWidth * currentIndex, one, 0, 0);
            // Updated after the start offset is computed, so the next animation starts where this
            // one ends.
            currentIndex = position;
            // setFillAfter keeps the view at the end position once the 300 ms animation finishes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            // The old tab is cleared first, so only one tab is shown as selected.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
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
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Attaches any fragment that is not yet added, then sends true to the fragment at index and
     * false to every other one. An empty list returns at once.
     */
    void visibleFrags(int index) {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment newInfo = fragments.get(i);
            if (newInfo != null) {
                if (!newInfo.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .attach(newInfo)
                            .commit();
                }
                if (index == i) {
                    // Each fragment gets its visibility through this callback, because the pager
                    // keeps neighbouring pages alive.
                    newInfo.onFragmentVisible(true);
                } else {
                    newInfo.onFragmentVisible(false);
                }

            }
        }
    }
    /**
     * Only events with option 3 end the refresh; every other option value is ignored here.
     */
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent homeChildListViewRefreshEvent) {
        if(homeChildListViewRefreshEvent.option==3){
            pullToRefreshLayout.finishRefresh();
        }
    }
}
