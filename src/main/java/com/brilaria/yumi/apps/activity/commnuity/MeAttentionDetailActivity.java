/*
 * Shows the signed-in user's own profile screen. The header takes its avatar and nickname from
 * stored preferences and fetches following and fan counts from the server by token; if the request
 * fails it shows the counts cached by an earlier success. A three-page ViewPager sits below the
 * header. A tab click sets the pager page, and onPageSelected then updates the tab selection and
 * fragment visibility. A pull-to-refresh posts an EventBus refresh event whose code depends on the
 * selected tab. The fragments list, selectedView and currentIndex are shared by the adapter, the
 * page listener and the refresh listener.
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
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.fragment.commnuity.AttentionFragment;
import com.brilaria.yumi.apps.fragment.commnuity.MeFansFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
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

public class MeAttentionDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private RoundImageView avatar;
    private TextView attName;
    private TextView attNum;
    private TextView attFans;
    private RelativeLayout lable01;
    private RelativeLayout lable02;
    private RelativeLayout lable03;
    private ViewPager viewpager;
    /**
     * Order fixes the page indices: 0, 1 and 2 match lable01..lable03 and tab1tv..tab3tv. The
     * adapter and visibleFrags both read this same list.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private PullToRefreshLayout pullToRefreshLayout;
    private AttentionAdapter attentionAdapter;
    /**
     * Page index of the previous selection, used as the start offset of the tab slide animation.
     */
    private int currentIndex = 0;

    /**
     * Currently selected tab text. The refresh listener reads it to choose which refresh code to
     * post.
     */
    private TextView selectedView = null;
    private TextView tab1tv = null;
    private TextView tab2tv = null;
    private TextView tab3tv = null;

    private CustomNestedScrollView nestedscrollview;

    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_detail_me);
        // Registered here and unregistered in onDestroy, so events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.info_back);
        avatar = (RoundImageView) findViewById(R.id.attention_detail_avatar);
        attName = (TextView) findViewById(R.id.attention_detail_name);
        attNum = (TextView) findViewById(R.id.attention_detail_num);
        attFans = (TextView) findViewById(R.id.attention_detail_fans);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefreshlayout);
        lable01 = (RelativeLayout) findViewById(R.id.lable01);
        lable02 = (RelativeLayout) findViewById(R.id.lable02);
        lable03 = (RelativeLayout) findViewById(R.id.lable03);
        tab1tv = findViewById(R.id.tab1tv);
        tab2tv = findViewById(R.id.tab2tv);
        tab3tv = findViewById(R.id.tab3tv);
        nestedscrollview = (CustomNestedScrollView) findViewById(R.id.scrollview);
        // The custom scroll view gets the first tab row as its anchor and receives every scroll
        // change through doScroll below.
        nestedscrollview.setAnchorView(lable01);
        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                nestedscrollview.doScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        // This listener ends both indicators immediately without loading anything.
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
        // Page 0 is the user's own home page, page 1 the following list and page 2 the fans list.
        fragments.add(new MeHomePage());
        fragments.add(new AttentionFragment());
        fragments.add(new MeFansFragment());

        attentionAdapter = new AttentionAdapter(getSupportFragmentManager());
        viewpager.setAdapter(attentionAdapter);
        viewpager.setOnPageChangeListener(pageChangerListener);

        ivBack.setOnClickListener(this);
        lable01.setOnClickListener(this);
        lable02.setOnClickListener(this);
        lable03.setOnClickListener(this);

        // Page 0 is shown first, so tab 1 starts selected to match it. The refresh listener below
        // depends on this being set.
        selectedView = tab1tv;
        selectedView.setSelected(true);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(false);
        // A refresh posts code 7, 8 or 9 for tab 1, 2 or 3 and does not end the indicator itself.
        // Here it is ended only by onEventMainThread when an event with option 3 arrives.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                if (selectedView == tab1tv) {
                    EventBus.getDefault().post(new HomeChildListViewRefreshEvent(7));
                } else if (selectedView == tab2tv) {
                    EventBus.getDefault().post(new HomeChildListViewRefreshEvent(8));
                } else if (selectedView == tab3tv) {
                    EventBus.getDefault().post(new HomeChildListViewRefreshEvent(9));
                }
            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.setCanRefresh(true);
            }
        });
        // The stored login token is sent as a query parameter to fetch the current user's counts.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
         OkHttpUtils
                 .get()
                 .url("http://api.shop.example:8082/api/user/getUser?")
                 .addParams("token", token)
                 .build()
                 .execute(new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                         // On failure the counts come from the values processdata cached in
                         // preferences after an earlier successful response.
                         attNum.setText(SharedPreferencesUtil.getinstance(MeAttentionDetailActivity.this).getString(SharedPreferencesUtil.CONCERN));
                         attFans.setText(SharedPreferencesUtil.getinstance(MeAttentionDetailActivity.this).getString(SharedPreferencesUtil.FAN));
                     }

                     @Override
                     public void onResponse(String response, int id) {
                         processdata(response);

                     }
                 });

        // Avatar and nickname come from preferences rather than from the server response. The
        // stored avatar value is appended to the file path to build the image address.
        String avatars = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.AVATAR);
        String names = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.NICKNAME);
        Glide.with(this)
             .load("http://api.shop.example:8082/gridfs/" + avatars)
             .into(avatar);
        attName.setText(names);
    }

    /**
     * Returns without changing anything if the parsed bean, its data or its user is null. Each
     * count is cached only when non-null, but both are always written to the views. For example,
     * concern "12" with fans null caches CONCERN as "12", shows "12", and leaves the fans view
     * empty, because TextView shows null as empty text.
     */
    private void processdata(String response){
        MeInfoBean meInfoBean = parse(response);
        if (meInfoBean == null || meInfoBean.getData() == null || meInfoBean.getData().getUser() == null) {
            return;
        }
        MeInfoBean.DataBean.UserBean user = meInfoBean.getData().getUser();
        if (user.getFans_count()!=null){
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.FAN,user.getFans_count());
        }
        if (user.getConcern_count()!=null){
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.CONCERN,user.getConcern_count());
        }
        attNum.setText(user.getConcern_count());
        attFans.setText(user.getFans_count());
    }
    /**
     * Gson returns null for empty input, which processdata's null check covers, and throws on
     * malformed JSON, which would escape the response callback.
     */
    private MeInfoBean parse(String response){
         return new Gson().fromJson(response, MeInfoBean.class);
     }

    /**
     * Requests another user's data by userId. Both callbacks end the refresh and load-more
     * indicators, the success path doing so before parsing.
     */
    private void initTopData() {
        OkHttpUtils
                .get()
                .url("http://api.shop.example:8082/api/user/getOtherUser?")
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
                        processData(response);
                    }
                });
    }

    private void processData(String response) {
        AttentionOneDataBean attentionOneDataBean = attentionOneDataBean(response);

    }

    private AttentionOneDataBean attentionOneDataBean(String response) {
        AttentionOneDataBean attentionDataBean = new Gson().fromJson(response, AttentionOneDataBean.class);
        return attentionDataBean;
    }

    @Override
    public void onClick(View v) {
        // Each tab row only moves the pager; the selection state is then updated by
        // pageChangerListener.onPageSelected.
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
            case R.id.lable03:
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    private class AttentionAdapter extends FragmentPagerAdapter {

        /**
         * Replaces the contents of the activity's shared fragments list in place; null leaves it
         * empty. notifyDataSetChanged makes the pager re-read getCount.
         */
        public void setItem(List<BaseFragment> fragments) {
            MeAttentionDetailActivity.this.fragments.clear();
            if (fragments != null) {
                MeAttentionDetailActivity.this.fragments.addAll(fragments);
            }
            notifyDataSetChanged();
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

    /**
     * Attaches any fragment not yet added, then tells each fragment whether it is the visible one.
     * For example, index 1 gives fragment 1 true and fragments 0 and 2 false. An empty list
     * returns at once.
     */
    void visibleFrags(int index) {
        if (fragments == null || fragments.size() == 0)
            return;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment != null) {
                if (!fragment.isAdded()) {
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

    private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Tab width is the window width split over the page count. For example, 1080 px over 3
            // pages gives 360, so moving from page 0 to page 2 animates x from 0 to 720.
            int tabWidth = Utils.getWindowWidth(MeAttentionDetailActivity.this) / fragments.size();
            Animation animation = new TranslateAnimation(tabWidth * currentIndex, tabWidth * position,
                    0, 0);
            // At position 3 the end offset gets an extra 15 dp, converted to pixels.
            if (position == 3) {
                animation = new TranslateAnimation(tabWidth * currentIndex,
                        tabWidth * position + Utils.dip2px(MeAttentionDetailActivity.this, 15), 0, 0);
            }
            // Updated only after the animation is built, because its start offset needs the old
            // index.
            currentIndex = position;
            // fillAfter keeps the end position once the 300 ms slide finishes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            // The old tab is cleared first so only the tab for the new page stays selected.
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
            } else if (position == 2) {
                selectedView = tab3tv;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                visibleFrags(2);
            }
        }
    };

    /**
     * Only option 3 stops the refresh indicator here. Other option values pass through this
     * handler without effect.
     */
    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent homeChildListViewRefreshEvent) {
        if (homeChildListViewRefreshEvent.option == 3) {
            pullToRefreshLayout.finishRefresh();
        }
    }

}
