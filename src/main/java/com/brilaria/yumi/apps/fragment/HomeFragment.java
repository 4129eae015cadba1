/*
 * Drives a home screen built from several parts: a banner carousel, a paged strip of product
 * quotations kept live over a websocket, and a tab bar whose tabs each show a RecyclerView fed by
 * HTTP list requests. It also has helpers for a price map, an activity WebView and a share image.
 * onCreate reads the socket address and the cached codes and columns, and initView builds the
 * tabs, product strip and banner, each starting its own request. Tab lists are built lazily and
 * cached by tag id. onRefresh and onLoadMore set isRefresh, and getData then picks the current
 * tab's first-page or next-page request.
 */
package com.brilaria.yumi.apps.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketFragment;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketService;
import com.brilaria.yumi.apps.WebSocket.WebSocketService;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketSendDataErrorEvent;
import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;
import com.brilaria.yumi.apps.activity.homeactivity.JcceDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.UnderLineNavigatorAdapter;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.NoticeListActivity;
import com.brilaria.yumi.apps.adapter.JcceDataAdapter;
import com.brilaria.yumi.apps.adapter.NewsAdapterFive;
import com.brilaria.yumi.apps.adapter.NewsAdapterFour;
import com.brilaria.yumi.apps.adapter.NewsAdapterMarketExam;
import com.brilaria.yumi.apps.adapter.NewsAdapterOne;
import com.brilaria.yumi.apps.adapter.NewsAdapterThree;
import com.brilaria.yumi.apps.adapter.NewsAdapterTwo;
import com.brilaria.yumi.apps.adapter.PriceDifferenceAdapter;
import com.brilaria.yumi.apps.adapter.WarehouseTypeImageListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CodeBean;
import com.brilaria.yumi.apps.bean.HomeAnalysisBean;
import com.brilaria.yumi.apps.bean.HomeColumnBean;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.yumi.apps.bean.HomeMapBean;
import com.brilaria.yumi.apps.bean.HomeNewsFlashBean;
import com.brilaria.yumi.apps.bean.HomePagerItemBean;
import com.brilaria.yumi.apps.bean.HomePriceBean;
import com.brilaria.yumi.apps.bean.HomeProductBean;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.yumi.apps.bean.HomeVipDataBean;
import com.brilaria.yumi.apps.bean.JcceDataBean;
import com.brilaria.yumi.apps.bean.MarketBean;
import com.brilaria.yumi.apps.bean.TagBean;
import com.brilaria.yumi.apps.bean.WarehouseTypeImageBean;
import com.brilaria.yumi.apps.fragment.home.HomeProductViewRefresh;
import com.brilaria.yumi.apps.utils.DeviceIdUtil;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.SignAndRsa;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.utils.UrlUtils;
import com.brilaria.yumi.apps.view.AutoScrollViewPager;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.apps.view.trade.HomeTabChangedEvent;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.moudle.product.activity.ProductActivity;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.yumi.view.swpelayout.SwipeLayout;
import com.brilaria.zhiying.yumi.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/*
 * 首页
 */
public class HomeFragment extends AbsBaseWebSocketFragment implements
        View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Tab strip for the column pager. initVPIndicator gives it a navigator over tagList and
     * forwards vpList's scroll and selection events to it.
     */
    private MagicIndicator channelIndicator;
    /**
     * Websocket address assembled in onCreate from the stored socket URL, then "?", then the
     * device id, so the device id travels as the raw query string.
     */
    private URI url;
    private ViewPager viewpager;
    private ImageView imgMore;
    private SwipeLayout swipeLayout;
    private String deviceId;
    /**
     * Activity WebView from the layout; initView registers this fragment as its click listener.
     */
    private WebView guessWebView;
    /**
     * onRefresh sets this true and onLoadMore sets it false. getData reads it to choose between
     * reloading a feed's first page and requesting its next page, and each branch that reads it
     * sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * One TagBean per home column, rebuilt by setData, which passes each entry's list index to the
     * constructor. A tag's position in this list is its ViewPager position.
     */
    private List<TagBean> tagList = new ArrayList<>();
    /**
     * Adapter of vpList, created in setData; its pages are the RecyclerViews returned by getView.
     */
    private PagerAdapter listPagerAdapter = null;
    /**
     * Cache of each tab's RecyclerView, keyed by tag id and filled by generateView. A cached list
     * keeps its adapter and loaded items when the ViewPager destroys and later re-creates that
     * page.
     */
    private SparseArray<RecyclerView> viewSparseArray = new SparseArray<>();
    private AppBarLayout barLayout;
    /**
     * Session token from TradeUtils. It is refreshed on visibility changes and on pause, and
     * setWebDataOne appends it to the activity page URLs.
     */
    String token = "";
    /**
     * Adapters for the individual feeds. generateView replaces the matching field whenever it
     * builds that tab's list, and the process methods write into whatever instance the field holds
     * when a response arrives. Each stays null until its tab's list is first built.
     */
    private NewsAdapterOne adapter;
    private NewsAdapterTwo adapter2;
    private NewsAdapterThree adapter3;
    private NewsAdapterFour adapter4;
    private NewsAdapterFive adapter5;
    private NewsAdapterMarketExam adapterMarketExam;
    private PriceDifferenceAdapter adapter6;
    private JcceDataAdapter jcceDataAdapter;

    /**
     * Adapter of the warehouse-type grid, filled from the table cells parsed in
     * getWarehouseTypeImgBean.
     */
    private WarehouseTypeImageListAdapter whTypeImgAdapter;
    /**
     * Bar from ll_show_hide, shown once the app bar has scrolled the banner out of view (see
     * onOffsetChanged). It is a different view from rlShowHide, which wraps the product strip.
     */
    private RelativeLayout RlShowHide;
    private AppBarLayout bar_layout;
    private RelativeLayout rlItem;
    private CoordinatorLayout swipe_target;
    /**
     * Last RecyclerView built by generateView. The tab lists themselves are looked up through
     * getView.
     */
    private RecyclerView recyclerView;            //RecyclerView实例
    private Banner banner;
    /**
     * Value sent as lastLoadTime with feed requests. Every refresh branch of getData replaces it
     * with the current time in sdf format before asking for the first page.
     */
    private String lasttime;
    /**
     * Page counters per feed: pagevip for vip notices, pageprice for evaluations, page3 for
     * analysis and pricePage for price difference. page is shared by the quick news, market survey
     * and jcceDynamic requests, so resetting it for one of them resets it for all three.
     */
    private int pagevip = 0;
    private int pageprice = 0;
    private int page = 0;
    private int page3 = 0;
    private int page4 = 0;
    private int page5 = 0;
    private int pricePage = 0;
    /**
     * Timestamp format with no separator between the day and the hour, used for lastLoadTime
     * values.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Date-only format for the price map's time label.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Time of fragment construction; initView copies it into lasttime as the first lastLoadTime.
     */
    private String date = sdf.format(new Date());
    /**
     * Set by initMap from the caller's MapView. onDestroy releases it only when it has been set.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Asset name of the custom map style read by setMapCustomFile.
     */
    private String path = "price_map.json";
    /**
     * Platform API level, used to choose between newer and older calls for text colours and
     * JavaScript evaluation.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * Zoom level and centre coordinates from the map response. addOverlay uses them for the marker
     * z-index and to centre the map.
     */
    private int zoomLv;
    private double lat;
    private double lng;
    /**
     * Each initProLayout call appends the current newList and then hands the whole list to
     * refresh.
     */
    private List<String> checkChangeMap = new ArrayList<>();
    /**
     * Mirrors the last value passed to onFragmentVisible.
     */
    private boolean isVisible = false;
    /**
     * Link of the last tapped banner that is not an in-app scheme link. showWLRiskTip and openBqWL
     * read their query parameters from it.
     */
    String bannerUrl = null;
    /**
     * Price points for the home map. resultData replaces them on each successful response, and
     * addOverlay draws them.
     */
    private List<HomeMapBean.DataBean.ContentBean> infos = new ArrayList<>();

    /**
     * Restores the hidden state saved by onSaveInstanceState and fixes the device id used in the
     * socket URL. It also preloads the cached product codes and columns, so initView can build the
     * product strip and tabs before any request returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isHidden")) {
            // A recreated fragment would otherwise show again, so one saved while hidden is hidden
            // straight away.
            getFragmentManager().beginTransaction().hide(this).commit();
        }

        // The device id is looked up once; a later onCreate on the same instance keeps the value
        // already held.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtil.getDeviceId(getActivity());
        }
        url = URI.create(SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.SOCKETURL) + "?" + deviceId);

        // Cached product code list, in the same comma-separated form that prodctData builds;
        // initProductViewPager sizes the product strip from it.
        newList = SharedPreferencesUtil.getinstance(getContext()).getString("codes");
        // Cached column list in the "code/name,code/name" form built by initColumnData. When it is
        // empty, initTablayout fetches the columns instead.
        columns = SharedPreferencesUtil.getinstance(getContext()).getString("columns");
    }

    /**
     * Inflates fragment_home2 and wires it through initView. initView also fires the banner,
     * column and product requests, so they run again each time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home2, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * Saves isHidden() under the key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isHidden", isHidden());
    }

    /**
     * Updates isVisible and the token, then stops while viewpager is null. When the fragment
     * becomes visible it re-marks the current dot; when it is hidden it rebuilds the product strip
     * and reloads the banner.
     */
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        isVisible = visible;
        token = TradeUtils.Token();

        if (viewpager == null) {
            return;
        }
        if (visible) {
            if (currentDotView != null) {
                currentDotView.setSelected(true);
            }
        } else {
            initProductViewPager();
            initData();
        }
    }

    /**
     * Latest data decoded from a socket message. It is separate from newList, which is the
     * comma-separated code string.
     */
    private CodeBean.DataBean newlist;
    /**
     * Comma-separated product keys, each an exchange code, an underscore and a product code. They
     * are sent as the websocket subscription and split into pages of three by
     * initProductViewPager.
     */
    private String newList;
    /**
     * Binds the product pages to their codes. Every initProductViewPager call rebuilds it, and
     * both socket updates and initProLayout go through the current instance.
     */
    private HomeProductViewRefresh refresh;

    /**
     * Decodes each websocket message into a CodeBean, keeps its data and, once the product strip
     * exists, pushes the data to it. runOnUiThread puts the view update on the main thread,
     * whichever thread delivered the message. Messages that arrive before refresh is built are
     * stored but not shown.
     */
    @Override
    protected void onCommonResponse(String msg) {
        CodeBean codeBean = codeBean(msg);
        newlist = codeBean.getData();
        if (refresh != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh.updateProductViewListDisplay(codeBean.getData());
                }
            });
        }
    }

    /**
     * Service class the base websocket fragment uses for its connection.
     */
    @Override
    protected Class<? extends AbsBaseWebSocketService> getWebSocketClass() {
        return WebSocketService.class;
    }

    /**
     * Send errors get no handling here.
     */
    @Override
    protected void onErrorResponse(WebSocketSendDataErrorEvent arg0) {
    }

    /**
     * "code/name" pairs joined by initColumnData, or read from preferences in onCreate.
     */
    private String columns;
    /**
     * Loads the product list for the quotation strip. On failure nothing happens, so no
     * subscription is sent and the product views get no click handlers.
     */
    private void initProductData() {
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/quotation/index?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        prodctData(response);
                    }
                });
    }

    /**
     * Every product entry received so far. initProLayout walks it to attach click handlers to the
     * matching product views.
     */
    private List<HomeProductBean.DataBean.ContentBean> list = new ArrayList<>();
    /**
     * Keys of the products flagged for the home index.
     */
    private List<String> indexlist;
    /**
     * Adds every product to list and builds a key for those whose show_index is "1": exchange code
     * "A" with code "c01" gives "A_c01". The keys are joined into newList, which must be set
     * before sentCode sends it and before initProLayout records it.
     */
    private void prodctData(String s) {
        HomeProductBean homeProductBean = homeProductBean(s);
        List<HomeProductBean.DataBean.ContentBean> content = homeProductBean.getData().getContent();
        indexlist = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            list.add(content.get(i));
            if (content.get(i).getShow_index().equals("1")) {
                indexlist.add((content.get(i).getExchange_code()+"_"+content.get(i).getCode()));
            }
        }
        // initProductViewPager splits this string on commas, so the join must keep that separator.
        newList = StringUtil.listToString(indexlist);
        sentCode();
        initProLayout();

    }

    /**
     * Subscribes to quotations for the keys in newList by sending a JSON object over the
     * websocket. With newList "A_c01,B_c02" the object carries type "quotation" and code
     * "A_c01,B_c02".
     */
    private void sentCode() {
        JSONObject object = new JSONObject();
        object.put("type", "quotation");
        object.put("code", newList);
        sendText(object.toString());
    }

    /**
     * Records the current key string with refresh and gives each product's view a click handler.
     * Views are found in refresh.listProductView by the same exchange-code_code key that
     * prodctData builds. Any exception, such as a key with no view, ends the loop and is only
     * printed.
     */
    private void initProLayout() {
        try {
            checkChangeMap.add(newList);
            refresh.setCheckChangeMap(checkChangeMap);
            for (HomeProductBean.DataBean.ContentBean optional : list) {
                refresh.listProductView.get(optional.getExchange_code()+"_"+optional.getCode()).rl_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only products with is_show_info equal to 1 open the detail screen; taps
                        // on the others do nothing.
                        if (optional.getIs_show_info() == 1) {
                            // The detail screen receives the product code, the exchange code under
                            // "instrumentID", and the product's start, end and close times.
                            Intent intent = new Intent(getActivity(), ProductActivity.class);
                            intent.putExtra("code", optional.getCode());
                            intent.putExtra("instrumentID", optional.getExchange_code());
                            intent.putExtra("endTime", optional.getEndTime());
                            intent.putExtra("closeTime", optional.getCloseTime());
                            intent.putExtra("startTime", optional.getStartTime());
                            startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rlShowHide wraps the product strip and is hidden when there are no product codes; rlguess is
     * only looked up.
     */
    private RelativeLayout rlShowHide, rlguess;

    /*
     * 初始化界面元素
     */
    private void initView(View inflate) {
        // Every view is found first because the init calls below use them. initTablayout may run
        // setData at once, and initProductViewPager and initData read the strip and banner views.
        RlShowHide = inflate.findViewById(R.id.ll_show_hide);
        bar_layout = inflate.findViewById(R.id.bar_layout);
        swipe_target = inflate.findViewById(R.id.swipe_target);
        rlShowHide = inflate.findViewById(R.id.rl_pd_show_hide);
        rlguess = inflate.findViewById(R.id.rl_open_act);
        banner = inflate.findViewById(R.id.banner);
        // lasttime starts as the construction time until a refresh sets its own.
        lasttime = date;
        imgMore = inflate.findViewById(R.id.iv_more);
        swipeLayout = inflate.findViewById(R.id.swipe_layout);
        channelIndicator = inflate.findViewById(R.id.vp_indicator);
        barLayout = inflate.findViewById(R.id.bar_layout);
        guessWebView = inflate.findViewById(R.id.main_guess_price_activity);//竞猜
        product_viewpager = inflate.findViewById(R.id.product2_viewpager);
        dotlayout_product = inflate.findViewById(R.id.dotlayout2_product);
        vpList = inflate.findViewById(R.id.vp_list);
        // Taps on the WebView reach onClick below, which switches on label ids.
        guessWebView.setOnClickListener(this);

        topPagerLayout = inflate.findViewById(R.id.topPagerLayout);
        //初始化子栏目
        initTablayout();
        //初始化产品价格
        TradeUtils.Token();
        // initProductViewPager also starts the product request, so the product list is fetched
        // here and again after each banner load.
        initProductViewPager();
        //初始化Bannner
        initData();

        // Installs the static share runnable bound to this fragment, so that shareNews draws with
        // this instance.
        initShareRunnable();

        // Any scroll or selection of the banner sets the ll_show_hide bar's background to black.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RlShowHide.setBackgroundColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onPageSelected(int position) {
                RlShowHide.setBackgroundColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fetches the column list when none is cached. A failed request leaves the tab pager empty.
     */
    private void initColumn() {
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/column?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        initColumnData(response);
                    }
                });
    }

    private List<String> column;
    /**
     * Turns the column response into "code/name" strings and joins them into columns; code
     * "quicknews" with name "N" becomes "quicknews/N". setData then builds the tabs from that
     * string.
     */
    private void initColumnData(String s) {
        HomeColumnBean homeColumnBean = homeColumnBean(s);
        List<HomeColumnBean.DataBean.ContentBean> content = homeColumnBean.getData().getContent();
        column = new ArrayList<>();
        if (column == null) {
            return;
        }
        for (int i = 0; i < content.size(); i++) {
            column.add(content.get(i).getCode() + "/" + content.get(i).getName());
        }
        columns = StringUtil.listToString(column);
        setData();
    }

    /**
     * Builds tagList from columns and sets up the tab pager. The string is split on "," and each
     * entry on "/": the part before "/" is the column code and the part after it the name.
     * "quicknews/A,analysis/B" gives two tags, with indexes 0 and 1. An entry without "/" throws,
     * and the catch keeps only the tags built before it.
     */
    private void setData() {
        List<String> list = Arrays.asList(columns.split(","));
        tagList.clear();
        try {

            for (int i = 0; i < list.size(); i++) {
                String[] split = list.get(i).split("/");
                tagList.add(new TagBean(split[0], split[1], i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The refresh, load-more and app-bar listeners are registered only once tabs exist,
        // because their handlers index tagList with the current page.
        swipeLayout.setOnRefreshListener(HomeFragment.this);
        swipeLayout.setOnLoadMoreListener(HomeFragment.this);
        barLayout.addOnOffsetChangedListener(HomeFragment.this);
        // Pages are the cached tab lists. getCount reads tagList every time it is called.
        listPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return null == tagList ? 0 : tagList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Returns the cached list for this tag id, or builds one for its code.
                RecyclerView recyclerView = getView(tagList.get(position).getTagId(), tagList.get(position).getCode());
                if (null != recyclerView) {
                    // On each scroll-state change, load-more stays off on the vipnews tab. On
                    // other tabs it is on only while the current tab's list cannot scroll further
                    // down; isBottom checks the selected tab, not necessarily this page.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (tagList.get(position).getCode().equals("vipnews")) {
                                swipeLayout.setLoadMoreEnabled(false);
                            } else {
                                if (isBottom()) {
                                    swipeLayout.setLoadMoreEnabled(true);
                                } else {
                                    swipeLayout.setLoadMoreEnabled(false);
                                }
                            }

                        }
                    });
                }
                // A View can have only one parent, so a cached list still attached from an earlier
                // instantiation is detached before it is added. removeAllViews clears every child
                // of that old parent.
                ViewGroup parent = (ViewGroup) recyclerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }

                container.addView(recyclerView);
                return recyclerView;

            }

            // Only the view is removed. The list stays in viewSparseArray with its adapter and
            // items for the next instantiation.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        vpList.setAdapter(listPagerAdapter);
        //初始化今日行情
        initVPIndicator();
        // Loads the first page of the current tab, with isRefresh set.
        onRefresh();
    }

    /**
     * Uses the cached column string when there is one; otherwise it fetches the columns and builds
     * the tabs when the response arrives.
     */
    private void initTablayout() {
        if (TextUtils.isEmpty(columns)) {
            initColumn();
        } else {
            setData();
        }

    }

    private List<String> imgList;
    /*
     * 初始化轮播banner图
     */
    private void initData() {

        // Requests the banner list. A failure leaves the banner as it was and skips the product
        // strip rebuild that bannerData would do.
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/banner?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bannerData(response);
                    }
                });

    }

    /**
     * Builds the carousel from the banner list and decides what each tap opens. Images are
     * collected in order, and a null banner list gives an empty carousel. Taps read the link and
     * title at the tapped position of the same response, so positions line up with imgList.
     */
    private void bannerData(String json) {
        HomePagerItemBean homePagerItemBean = bannerBean(json);
        List<HomePagerItemBean.DataBean.BannersBean> banners = homePagerItemBean.getData().getBanners();
        imgList = new ArrayList<>();
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                imgList.add(banners.get(i).getImage());
            }
        }

        ImageAdapter mAdapter = new ImageAdapter(imgList);
        banner.setAdapter(mAdapter).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity())).setOnBannerListener((data, position) -> {
                    try {
                        String link = homePagerItemBean.getData().getBanners().get(position).getLink();
                        String title = homePagerItemBean.getData().getBanners().get(position).getTitle();
                        // An empty link does nothing; a null link throws here and the catch below
                        // swallows it.
                        if (link.isEmpty()) {
                            return;
                        }
                        // In-app links are matched by substring on type=N, in the order 1, 2, 5,
                        // 6, 4. A link containing "type=10" therefore takes the type=1 branch.
                        if (link.contains("yumibao://open?")) {
                            //yumibao://open?type=1&id=
                            if (link.contains("type=1")) {
                                // The id is the third piece after splitting on "=". A link ending
                                // in "?type=1&id=42" splits into "…?type", "1&id" and "42", giving
                                // "42". A link with fewer pieces throws and the tap is ignored.
                                List<String> split1 = Arrays.asList(link.split("="));
                                String s = split1.get(2);
                                Intent intent = new Intent(getActivity(), PushNewsDetailActivity.class);
                                // Type 1 opens the item as analysis and type 2 as evaluate; both
                                // pass the parsed id as info_id.
                                intent.putExtra("info_type", "analysis");
                                intent.putExtra("info_id", s);
                                startActivity(intent);
                            } else if (link.contains("type=2")) {
                                List<String> split = Arrays.asList(link.split("="));
                                String s = split.get(2);
                                Intent intent = new Intent(getActivity(), PushNewsDetailActivity.class);
                                intent.putExtra("info_type", "evaluate");
                                intent.putExtra("info_id", s);
                                startActivity(intent);
                            } else if (link.contains("type=5")) {
                                // Type 5 opens the notice list without an id. Type 4 is matched
                                // but opens nothing.
                                startActivity(new Intent(getContext(), NoticeListActivity.class));
                            } else if (link.contains("type=6")) {
                                List<String> split = Arrays.asList(link.split("="));
                                String s = split.get(2);
                                Intent intent = new Intent(getContext(), JcceDetailActivity.class);
                                intent.putExtra("id", s);
                                startActivity(intent);
                            } else if (link.contains("type=4")) {
                            }

                        } else {
                            // Ordinary links are remembered for showWLRiskTip and openBqWL. Links
                            // containing "baoqi" go to the login screen when the user is logged
                            // out, and to the tip dialog otherwise. Other links open in
                            // BannerWebaActivity, but only when the banner has a title.
                            bannerUrl = link;
                            if (link!=null&&link.contains("baoqi")) {
                                if (!TradeUtils.isLogin()) {
                                    Intent loadIntent = new Intent(getContext(),LoginActivity.class);
                                    startActivity(loadIntent);
                                }else {
                                    if (!TextUtils.isEmpty(link)) {
                                        showWLRiskTip();
                                    }
                                }
                            }else {
                                if (link!=null&&title!=null) {
                                    Intent loadUrl = new Intent(getContext(), BannerWebaActivity.class);
                                    loadUrl.putExtra("url",link);
                                    loadUrl.putExtra("title",title);
                                    startActivity(loadUrl);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
        banner.start();
        // Rebuilds the product strip and requests the product list again after each banner load.
        initProductViewPager();
    }
    /**
     * Returns the lowercase hex SHA-256 of userName, timestamp and key joined by ":" and encoded
     * as UTF-8; the result is always 64 characters. For "u", 1000 and "k" the hashed text is
     * "u:1000:k".
     */
    public static String sign(String userName, long timestamp, String key) {
        try {
            // 1. 构造待签名字符串
            String message = userName + ":" + timestamp + ":" + key;

            // 2. 使用 JDK 的 SHA-256 进行哈希
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = md.digest(message.getBytes(StandardCharsets.UTF_8));

            // 3. 转换为十六进制字符串
            return bytesToHex(hashBytes);
        } catch (Exception e) {
            // Any failure, such as the digest being unavailable, is rethrown unchecked with the
            // cause attached.
            throw new RuntimeException("生成签名失败", e);
        }
    }

    /**
     * Lowercase lookup table indexed by the value of one 4-bit nibble.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Writes two characters per byte, high nibble first, so the output is twice the input length;
     * an empty array gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        // 直接操作字节数组，避免中间对象
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so the lookups below never use
            // a negative index; byte -1 becomes 255 and prints "ff".
            int v = bytes[i] & 0xFF;
            // The high nibble picks the first character and the low nibble the second: 0x3c is 60,
            // 60 >>> 4 is 3 and 60 & 0x0F is 12, so it prints "3c".
            hexChars[i * 2] = HEX_DIGITS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }
    /**
     * 跳转到物流提示页面
     */
    private void showWLRiskTip(){
        // Shows a confirm dialog for a "baoqi" banner link whose tips query parameter is set.
        // Without tips, the link opens directly in BannerWebaActivity with an empty title.
        // Continuing from the dialog goes on to openBqWL.
        String tips = UrlUtils.getQueryParam(bannerUrl,"tips");
        if (tips == null|| tips.length() == 0) {
            if (bannerUrl!=null) {
                //启动物流avtivity
                Intent loadUrl = new Intent(getContext(), BannerWebaActivity.class);
                loadUrl.putExtra("url",bannerUrl);
                loadUrl.putExtra("title","");
                startActivity(loadUrl);
            }
            return;
        }
        final Dialog dialog = new Dialog(getActivity(),R.style.dialog_Translucent_NoTitle);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//获取手机宽度
        int setWidth = (int)getActivity().getResources().getDimension(R.dimen.margin_270dp);
        // Dialog width is 270dp unless that is at least 90% of the screen width, in which case it
        // is 75% of the screen. At 720px with 270dp = 540px, 540 < 648 gives 540px; on a 540px
        // screen, 540 >= 486 gives 405px.
        if(setWidth >= width*0.9){
            lp.width = (int) (width * 0.75);//设置宽度为手机的0.75倍
        }else{
            lp.width = setWidth;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView tvTitle = (TextView)dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView)dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView)dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button)dialog.findViewById(R.id.btn_sure);
        btnSure.setText("继续访问");
        tvTitle.setText("温馨提示");
        // Literal backslash-n pairs in the tips text become real line breaks.
        tvContent.setText(tips.replace("\\n","\n"));

        // The close icon and the cancel button only dismiss; the sure button dismisses and then
        // opens the service.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openBqWL();//跳转
            }
        });
        // This later call overrides the earlier setCancelable(true), so back presses and outside
        // taps do not close the dialog; only its three controls do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 点击确定后跳转值物流
     */
    private void openBqWL() {
        // Opens the service page for the stored banner link with a login token in place of its
        // query. userName, key and the raw, undecoded publicKey come from the link's query; if any
        // is missing or empty, the link opens unchanged. Otherwise "userName:timestamp:sign" is
        // encrypted with that public key and passed as loginId.
        String[]  arr = bannerUrl.split("\\?");
        String key = UrlUtils.getQueryParam(bannerUrl,"key");
        String userName = UrlUtils.getQueryParam(bannerUrl,"userName");
        // 使用手动解析获取未编码的 publicKey
        String publicKey = UrlUtils.getRawParamManual(bannerUrl, "publicKey");

        if(userName==null||userName.length()<=0 ||key==null||key.length()<=0 || publicKey==null||publicKey.length()<=0){
            if (bannerUrl!=null) {
                //启动物流avtivity
                Intent loadUrl = new Intent(getContext(), BannerWebaActivity.class);
                loadUrl.putExtra("url",bannerUrl);
                loadUrl.putExtra("title","");
                startActivity(loadUrl);
            }
            return;
        }

        // The same millisecond timestamp goes into the signed text and into the encrypted message,
        // so the two match. With user "u" at 1000, the message is "u:1000:" followed by 64 hex
        // characters.
        long timestamp = System.currentTimeMillis();
        String message = userName + ":"+timestamp+":"+sign(userName,  timestamp, key);

        String encrypt = SignAndRsa.withPublicKey(publicKey).encrypt(message);

        // Everything after the first "?" in the banner link, including userName, key and
        // publicKey, is dropped; only loginId remains.
        String finalNewUrl = arr[0]+"?loginId="+encrypt;

        //启动物流avtivity
        Intent loadUrl = new Intent(getContext(), BannerWebaActivity.class);
        loadUrl.putExtra("url",finalNewUrl);
        loadUrl.putExtra("title","物流服务");
        startActivity(loadUrl);
    }

    /**
     * Container of the top pager, looked up in initView.
     */
    private View topPagerLayout;
    /**
     * Product quotation pager; each page holds up to three products.
     */
    AutoScrollViewPager product_viewpager;
    private LinearLayout dotlayout_product;
    /**
     * Currently selected dots, one for the product strip and one for the other pager.
     * ProductOnpagerChangeLister moves the product one.
     */
    private View currentDotProductView;
    private View currentDotView;
    /**
     * Dots of the product pager, in page order.
     */
    private ArrayList<View> dotProductViewList = new ArrayList<View>();
    /**
     * Rebuilds the product strip from newList; an empty list hides it. Otherwise there is one page
     * per three codes, rounded up: 7 codes give 7 / 3 = 2 with remainder 1, so 3 pages. The
     * product request is fired last so that its response finds the new refresh.
     */
    private void initProductViewPager() {
        if (newList.length() <= 0) {
            rlShowHide.setVisibility(View.GONE);
            return;
        } else {
            rlShowHide.setVisibility(View.VISIBLE);
        }
        //产品价格的图片ViewPager
        List<View> productListViews = new ArrayList<View>();
        String[] split = newList.split(",");
        int size = split.length / 3;
        if (split.length % 3 != 0) {
            size += 1;
        }
        for (int i = 0; i < size; i++) {
            View bodyView = View.inflate(getActivity(), R.layout.layout_home_products, null);
            productListViews.add(bodyView);
        }
        product_viewpager.setAdapter(new MyProductViewPagerAdapter(productListViews));
        product_viewpager.setOnPageChangeListener(new ProductOnpagerChangeLister());

        //产品价格 viewpager指示点（一屏显示三个页签）
        if(dotlayout_product != null){
            dotlayout_product.removeAllViews();
            dotProductViewList.clear();
            // Dots are 12dp wide and 1dp high, with 2dp on each side.
            int margin = Utils.dip2px(getActivity(), 12);
            int margin2 = Utils.dip2px(getActivity(), 2);
            int margin3 = Utils.dip2px(getActivity(), 1);
            for (int i = 0; i < productListViews.size(); i++) {
                final TextView productDotView = new TextView(getActivity());
                LinearLayout.LayoutParams productPm = new LinearLayout.LayoutParams(margin, margin3);
                productPm.setMargins(margin2, 0, margin2, 0);
                productDotView.setLayoutParams(productPm);
                productDotView.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_top_pager_productdot_bg));
                dotlayout_product.addView(productDotView);
                final int index = i;
                productDotView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        product_viewpager.setCurrentItem(index);
                    }
                });
                dotProductViewList.add(productDotView);
            }
        }

        // The first dot starts selected to match page 0.
        currentDotProductView = dotProductViewList.get(0);
        currentDotProductView.setSelected(true);
        product_viewpager.setCurrentItem(0);
        // refresh is rebuilt for the new pages before initProductData, because initProLayout will
        // look views up in it.
        refresh = new HomeProductViewRefresh(productListViews, (BaseActivity) getActivity(), newList);
        initProductData();
    }


    /**
     * Enables pull-to-refresh only while the app bar is fully expanded and the current tab's list
     * is at its top. It shows the ll_show_hide bar once the app bar has scrolled past the banner
     * height minus the status bar height: with a 500px banner and a 60px status bar, from an
     * offset of -441 on. Nothing changes until tabs exist.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (tagList != null && tagList.size() > 0) {
            if (verticalOffset < 0 || !isTop()) {
                swipeLayout.setRefreshEnabled(false);
            } else {
                swipeLayout.setRefreshEnabled(true);
            }
            int dimension = banner.getHeight();
            if (Math.abs(verticalOffset) > dimension - getStatusBarHeight()) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RlShowHide.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RlShowHide.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Reads the platform status_bar_height dimension by name, and returns 0 when that resource is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Routes a refresh or load-more to the feed named by suffix. For most feeds a refresh resets
     * that feed's page to 0, sets lastLoadTime to now and replaces the list. A load-more advances
     * the page, appends, and switches load-more off until the list's scroll listener turns it on
     * again at the bottom.
     */
    private void getData(final int tagId, final String suffix) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1*1000);
                } catch (Exception e) {
                }
            }
        }).start();

        RecyclerView rv = getView(tagId, suffix);
        // Load counter kept as the list's tag. The branches that use it treat null or 0 as 1; a
        // refresh leaves the tag at 2 and each load-more adds one.
        Integer count = (Integer) rv.getTag();// 获取刷新次数
        if (suffix.equals("vipnews")) {
            swipeLayout.setLoadMoreEnabled(false);
        } else {
            swipeLayout.setLoadMoreEnabled(true);
        }
        // The warehouse grid is a single fixed request; refresh and load-more both reload it.
        if (suffix.equals("designatedWarehouse")) {
            endLoadEverything();
            if (isRefresh) {
                isRefresh = false;
            }
            getWarehouseTypeList();
            getView(tagId, "designatedWarehouse").setTag(2);
        }
        // Refresh and load-more behave the same here: page 0 and the current time are sent each
        // time, so this feed only ever shows its first page.
        if (suffix.equals("vipnews")) {
            // vip会员通知
            NewsAdapterOne vipAdapter = (NewsAdapterOne) getView(tagId, "vipnews").getAdapter();
            endLoadEverything();
            if (isRefresh) {
                pagevip = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getVipData();
                isRefresh = false;
            } else {
                pagevip = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getVipData();
                isRefresh = false;
            }
            getView(tagId, "vipnews").setTag(2);
        }
        // Quick news: a refresh asks for 150 items and replaces the list, and a load-more asks for
        // the next page of 15 and appends.
        if (suffix.equals("quicknews")) {
            // 快讯
            NewsAdapterTwo quickNewsAdapter = (NewsAdapterTwo) getView(tagId, "quicknews").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                page = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getInformationData();
                isRefresh = false;
                // count is reset to 1 so the tag below becomes 2; a load-more after that stores 3.
                count = 1;
            } else {
                page++;
                getInformationData2();
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "quicknews").setTag(++count);
        }
        // Analysis: 15 items per page in both directions, counted with page3.
        if (suffix.equals("analysis")) {
            // 策略观点
            NewsAdapterThree analysisAdapter = (NewsAdapterThree) getView(tagId, "analysis").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                page3 = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getAnalysis();
                isRefresh = false;
                count = 1;
            } else {
                page3++;
                getAnalysis2();
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "analysis").setTag(++count);
        }
        // Price data has only a refresh; a load-more just stops and switches load-more off.
        if (suffix.equals("pricedata")) {
            // 大宗行情
            endLoadEverything();
            if (isRefresh) {
                NewsAdapterFour priceDataAdapter = (NewsAdapterFour) getView(tagId, "pricedata").getAdapter();
                page4 = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getDatas(4);
                isRefresh = false;
                getView(tagId, "pricedata").setTag(2);
            } else {
                swipeLayout.setLoadMoreEnabled(false);
            }
        }
        // Evaluations: a refresh loads 100 items, and a load-more loads the next page of 10,
        // counted with pageprice.
        if (suffix.equals("evaluate")) {
            // 玉米点评
            NewsAdapterFive evaluateAdapter = (NewsAdapterFive) getView(tagId, "evaluate").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                pageprice = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getEvaluate();
                isRefresh = false;
                count = 1;
            } else {
                pageprice++;
                getEvaluate2();
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "evaluate").setTag(++count);
        }
        // Price difference: 10 items per page both ways, counted with pricePage. The next-page
        // request also sends the token.
        if (suffix.equals("pricedifference")) {
            // 产品基差
            PriceDifferenceAdapter differenceAdapter = (PriceDifferenceAdapter) getView(tagId, "pricedifference").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                pricePage = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getProductPrice();
                isRefresh = false;
                count = 1;
            } else {
                pricePage++;
                getProductPrice2();
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "pricedifference").setTag(++count);
        }
        // Market survey only refreshes, and it resets the shared page counter to 0.
        if (suffix.equals("marketSurvey")) {
            // 市调问卷
            NewsAdapterMarketExam examAdapter = (NewsAdapterMarketExam) getView(tagId, "marketSurvey").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                page = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getMarketExamList();
                isRefresh = false;
                count = 1;
            } else {
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "marketSurvey").setTag(++count);
        }
        // jcceDynamic: 15 items per page both ways, through the shared page counter.
        if (suffix.equals("jcceDynamic")) {
            // 竞测动态
            JcceDataAdapter dynamicAdapter = (JcceDataAdapter) getView(tagId, "jcceDynamic").getAdapter();
            if (null == count || count == 0) {
                count = 1;
            }
            endLoadEverything();
            if (isRefresh) {
                page = 0;
                lasttime = "";
                lasttime = sdf.format(new Date());
                getJcceData();
                isRefresh = false;
                count = 1;
            } else {
                page++;
                JcceData2();
                swipeLayout.setLoadMoreEnabled(false);
            }
            getView(tagId, "jcceDynamic").setTag(++count);
        }
    }

    /**
     * Banner adapter whose items are image ids. Each id is loaded with Glide from the gridfs path
     * on the API host into a full-size, centre-cropped ImageView.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
        public ImageAdapter(List<String> mData) {
            super(mData);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            Glide.with(getActivity()).load("http://api.corn-market.example:8082/gridfs/" + data).into(holder.imageView);
        }

        /**
         * Holds the single ImageView created in onCreateHolder.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

    /**
     * Loads the activity page for id, with the current token, into webview and turns navigations
     * to the "js" scheme into messages from the page. The query's code picks a toast for not
     * logged in, already voted or nothing selected. Any other query hands the text after its last
     * "=" to the page's showMessageFromWKWebViewResult, then reloads the page. Returning true
     * keeps the WebView from navigating to the js URL.
     */
    public void setWebDataOne(String id, WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);

        // Caching is off so each load fetches the current activity state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.loadUrl("http://api.corn-market.example:8082/api/activity/select/" + id + "?token=" + token);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ((uri.getScheme()).equals("js")) {
                    if (uri.getQuery().contains("code=-1001")) {
                        showCusToast("用户未登录,请登录!");
                    } else if (uri.getQuery().contains("code=-1014")) {
                        showCusToast("您已经投过票了");
                    } else if (uri.getQuery().contains("code=-1000")) {
                        showCusToast("请选择!");
                    } else {
                        String query = uri.getQuery();
                        // For the query "code=1000&v=3" the text after the last "=" is "3", passed
                        // bare as a number. "v=abc" would be passed as the quoted string "abc".
                        String substring = toJsArgument(query.substring(query.lastIndexOf("=") + 1, query.length()));
                        // Older platform levels run the call through a javascript: URL and reload
                        // at once. Newer ones use evaluateJavascript and reload in its callback,
                        // which also shows a success toast when the query contains code=1000.
                        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webview.loadUrl("javascript:showMessageFromWKWebViewResult(" + substring + ")");
                            webview.loadUrl("http://api.corn-market.example:8082/api/activity/select/" + id + "?token=" + token);
                        } else {
                            webview.evaluateJavascript("javascript:showMessageFromWKWebViewResult(" + substring + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                     webview.loadUrl("http://api.corn-market.example:8082/api/activity/select/" + id + "?token=" + token);
                                    if (uri.getQuery().contains("code=1000")) {
                                        showCusToast("投票成功!");
                                    }
                                }
                            });
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * An optional minus, digits and an optional fraction: "12" and "-3.5" match, while "1e5", ".5"
     * and "+1" do not.
     */
    private static final Pattern JS_NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Makes a JavaScript call argument. A value matching JS_NUMBER passes through unchanged;
     * anything else becomes a JSON string literal via fastjson, with quotes and backslashes
     * escaped. null becomes the empty string literal.
     */
    private static String toJsArgument(String value) {
        if (value != null && JS_NUMBER.matcher(value).matches()) {
            return value;
        }
        return JSONObject.toJSONString(value == null ? "" : value);
    }

    /**
     * Next page of the price-difference feed, 10 items, sent with the token; proProductData2
     * appends the items.
     */
    private void getProductPrice2() {
        OkHttpUtils
                .get()
                .url("http://api.corn-market.example:8082/api/data/product")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + pricePage)
                .addParams("size", "10")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proProductData2(response);
                    }
                });
    }

    private void proProductData2(String response) {
        HomePriceBean productB = ProductBeanTwo(response);
        List<HomePriceBean.DataBean.ContentBean> content = productB.getData().getContent();
        adapter6.addItems(content);
    }

    /**
     * First page of price difference, 10 items, sent without a token; proProductData replaces the
     * list.
     */
    private void getProductPrice() {
        OkHttpUtils
                .get()
                .url("http://api.corn-market.example:8082/api/data/product?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + pricePage)
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proProductData(response);
                    }
                });
    }

    private void proProductData(String response) {
        HomePriceBean productB = ProductBean(response);
        List<HomePriceBean.DataBean.ContentBean> content = productB.getData().getContent();
        adapter6.updateItems(content);
    }

    /**
     * First page of the vip notices, 10 items; the result replaces the vip grid.
     */
    private void getVipData() {
        OkHttpUtils
                .get()
                .url("http://api.corn-market.example:8082/vip/info/class?token")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + pagevip)
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proVipData(response);
                    }
                });
    }

    /*
     * 处理vip
     */
    private void proVipData(String response) {
        // Decodes the response and replaces the contents of the vip grid adapter.
        HomeVipDataBean homeVipData = VipBean(response);
        List<HomeVipDataBean.DataBean.ContentBean> content = homeVipData.getData().getContent();
        adapter.updateItems(content);
    }

    /**
     * Next page of evaluations, 10 items, sent as a POST form with type "evaluate".
     */
    private void getEvaluate2() {
        OkHttpUtils
                .post()
                .url("http://api.corn-market.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + pageprice)
                .addParams("size", "10")
                .addParams("type", "evaluate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processEvaluateData2(response);
                    }
                });
    }

    /**
     * First evaluations load, 100 items as a POST form; the items replace the list.
     */
    private void getEvaluate() {
        OkHttpUtils
                .post()
                .url("http://api.corn-market.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + pageprice)
                .addParams("size", "100")
                .addParams("type", "evaluate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processEvaluateData(response);
                    }
                });
    }

    private void processEvaluateData(String response) {
        HomeReViewBean homeReViewBean = EvaBean(response);
        List<HomeReViewBean.DataBean.ContentBean> content = homeReViewBean.getData().getContent();
        adapter5.updateItems(content);
    }

    private void processEvaluateData2(String response) {
        HomeReViewBean homeReViewBean = EvaBeanTwo(response);
        List<HomeReViewBean.DataBean.ContentBean> content = homeReViewBean.getData().getContent();
        adapter5.addItems(content);
    }

    /*
     * 大宗行情
     * */
    private void getDatas(final int type) {
        // Loads the price-data feed with the token. The type argument only reaches proData, which
        // replaces the list whatever its value.
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/information?")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        proData(response, type);
                    }
                });
    }

    private void proData(String response, int type) {
        HomeDataBean homeDataBean = DataBean(response);
        List<HomeDataBean.DataBean.ContentBean> content = homeDataBean.getData().getContent();
        if (type == 1) {
            adapter4.updateItems(content);
        } else {
            adapter4.updateItems(content);
        }
    }

    /*
     * 策略观点列表
     * */
    private void getAnalysis() {
        // First analysis page, 15 items as a POST form; the items replace the list.
        OkHttpUtils
                .post()
                .url("http://api.corn-market.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page3)
                .addParams("size", "15")
                .addParams("type", "analysis")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processAnalysis(response);
                    }
                });
    }

    private void processAnalysis(String response) {
        HomeAnalysisBean homeAnalysisBean = AnalysisBean(response);
        List<HomeAnalysisBean.DataBean.ContentBean> content = homeAnalysisBean.getData().getContent();
        adapter3.updateItems(content);
    }

    /**
     * Next analysis page with the same form plus the token; the items are appended.
     */
    private void getAnalysis2() {
        OkHttpUtils
                .post()
                .url("http://api.corn-market.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page3)
                .addParams("size", "15")
                .addParams("type", "analysis")
                .addParams("token", TradeUtils.Token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast(getActivity().getResources().getString(R.string.network_problem));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processAnalysis2(response);
                    }
                });
    }

    private void processAnalysis2(String response) {
        HomeAnalysisBean homeAnalysisBean = AnalysisBean(response);
        List<HomeAnalysisBean.DataBean.ContentBean> content = homeAnalysisBean.getData().getContent();
        adapter3.addItems(content);
    }

    private ViewPager vpList;
    private UnderLineNavigatorAdapter indicatorAdapter;

    /**
     * Binds the tab strip to vpList through an underline navigator over tagList and forwards the
     * pager's events to the strip. Selecting a page stops any spinner and refreshes the newly
     * current tab, so switching tabs reloads its first page. imgMore is hidden on positions 3 to
     * 5.
     */
    private void initVPIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        indicatorAdapter = new UnderLineNavigatorAdapter(getActivity(), tagList);
        indicatorAdapter.setRelateViewPager(vpList);
        commonNavigator.setAdapter(indicatorAdapter);
        channelIndicator.setNavigator(commonNavigator);

        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                channelIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                endLoadEverything();
                channelIndicator.onPageSelected(position);
                onRefresh();//每次切换标签刷新列表
                //第四 第五 第六个tab ,不显示筛选
                if (position == 3 || position == 4 || position == 5)
                    imgMore.setVisibility(View.GONE);
                else
                    imgMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                channelIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Warning dialog whose two buttons only log which one was pressed.
     */
    private void showTipView(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("警告");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                System.out.println("点了确定");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                System.out.println("点了取消");
            }
        });
        builder.show();
    }

    /**
     * Fetches a fixed info record whose HTML content lists the warehouse types; errors are
     * ignored.
     */
    private void getWarehouseTypeList() {
        OkHttpUtils.get().
                url("http://www.corn-market.example:8083/infobase/select/278147").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getWarehouseTypeImgBean(response);
                    }
                });
    }

    /**
     * Parses the record's HTML: each <td> cell on one line becomes an item. Its type id comes from
     * a "warehouse…id=N" link and its image from the first gridfs URL. For a cell holding
     * "warehouse.html?id=7" the match is that whole text, and removing "warehouse.html?id=" leaves
     * 7. A cell without either match makes get(0) throw.
     */
    private void getWarehouseTypeImgBean(String jsonString) {
        WarehouseTypeImageBean warehouseTypeImageBean = WarehouseTIBean(jsonString);

        String text = warehouseTypeImageBean.getData().getContent().getContent();
        // The non-greedy (.+?) stops at the first closing tag, and "." does not cross line breaks,
        // so only cells written on one line are found.
        ArrayList<String> matches = getHtmlStr(text, "<td[^>]*>(.+?)</td>");
        Log.v("warehouseImgType", matches.get(0));

        ArrayList<WarehouseTypeImageBean.DataBean.ContentBean> datas = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            WarehouseTypeImageBean.DataBean.ContentBean item = new WarehouseTypeImageBean.DataBean.ContentBean();
            String str = matches.get(i);
            ArrayList<String> typeIdArr = getHtmlStr(str, "warehouse.+id=([0-9])+");
            ArrayList<String> imgStr = getHtmlStr(str, "http://.+/gridfs/([0-9]|[a-z]|[A-Z])+");
            item.setImgStr(imgStr.get(0));
            item.setTypeId(Integer.parseInt(typeIdArr.get(0).replace("warehouse.html?id=", "")));
            datas.add(item);
        }

        whTypeImgAdapter.updateItems(datas);
    }

    /**
     * Returns every full match (group 0) of regex in input, in order. Null or empty input gives
     * null, and a null or empty regex returns the input itself as the only element.
     */
    private ArrayList<String> getHtmlStr(String input, String regex) {
        if (input == null || input.isEmpty()) return null;
        ArrayList<String> htmlStrArr = new ArrayList<String>();
        if (regex == null || regex.isEmpty()) {
            htmlStrArr.add(input);
            return htmlStrArr;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            htmlStrArr.add(matcher.group());
        }
        return htmlStrArr;
    }

    /*
     * 快讯
     * */
    private void getInformationData() {
        // First quick-news load, 150 items by GET; errors are silent, and processData2 replaces
        // the list.
        OkHttpUtils.get().
                url("http://api.corn-market.example:8082/api/data?").
                addParams("lastLoadTime", lasttime).
                addParams("page", "" + page).
                addParams("size", "150").
                addParams("type", "quicknews").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData2(response);
                    }
                });
    }

    private void processData2(String response) {
        HomeNewsFlashBean homeNew2Bean = NewFlashBean(response);
        List<HomeNewsFlashBean.DataBean.ContentBean> content = homeNew2Bean.getData().getContent();
        adapter2.updateItems(content);
    }

    /*
     * 快讯
     * */
    private void getInformationData2() {
        // Next quick-news page of 15 items; processData appends them.
        OkHttpUtils.get().
                url("http://api.corn-market.example:8082/api/data?").
                addParams("lastLoadTime", lasttime).
                addParams("page", "" + page).
                addParams("size", "15").
                addParams("type", "quicknews").
                build().
                execute(new StringCallback() {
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
     * Loads up to 100 market survey items. It is also called from onPause, and MarketList skips
     * the update while that tab's adapter does not exist yet.
     */
    private void getMarketExamList() {
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/activity/list?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "100")
                .addParams("type", "marketSurvey")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MarketList(response);
                    }
                });
    }


    /**
     * First jcceDynamic page of 15 items; processJcceData replaces the list if its adapter exists.
     */
    private void getJcceData() {
        OkHttpUtils.get()
                .url("http://api.corn-market.example:8082/api/data?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", "" + page)
                .addParams("size", "15")
                .addParams("type", "jcceDynamic")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processJcceData(response);
                    }
                });
    }

    /**
     * 新的页
     */
    private void JcceData2() {
        // Next jcceDynamic page with the same parameters; the items are appended.
        OkHttpUtils.get().
                url("http://api.corn-market.example:8082/api/data?").
                addParams("lastLoadTime", lasttime).
                addParams("page", "" + page).
                addParams("size", "15").
                addParams("type", "jcceDynamic").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processJcceData2(response);
                    }
                });
    }

    private void processJcceData2(String response) {
        JcceDataBean jcce = jcceDataBean(response);
        List<JcceDataBean.DataBean.ContentBean> content = jcce.getData().getContent();
        jcceDataAdapter.addItems(content);
    }

    private void processJcceData(String response) {
        JcceDataBean jcce = jcceDataBean(response);
        List<JcceDataBean.DataBean.ContentBean> content = jcce.getData().getContent();
        if (jcceDataAdapter != null) {
            jcceDataAdapter.updateItems(content);
        }
    }

    private void MarketList(String response) {
        MarketBean marketBean = marketBean(response);
        List<MarketBean.DataBean.ContentBean> content = marketBean.getData().getContent();
        if (adapterMarketExam != null) {
            adapterMarketExam.updateItems(content);
        }
    }

    private void processData(String response) {
        HomeNewsFlashBean homeNew2Bean = NewFlashBean(response);
        List<HomeNewsFlashBean.DataBean.ContentBean> content = homeNew2Bean.getData().getContent();
        adapter2.addItems(content);
    }

    /**
     * Stops whichever of the refresh and load-more spinners is running. Each fetch branch of
     * getData calls it before starting its request.
     */
    private void endLoadEverything() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.endRefresh();
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.endLoadMore();
        }
    }

    /**
     * Clears isRefresh before routing, so getData takes the next-page branch of the current tab.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        getData(tagList.get(vpList.getCurrentItem()).getTagId(), tagList.get(vpList.getCurrentItem()).getCode());
    }

    /**
     * With no tabs it returns after setting the flag, and the next getData still sees that flag.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        if (tagList.size() <= 0)
            return;
        getData(tagList.get(vpList.getCurrentItem()).getTagId(), tagList.get(vpList.getCurrentItem()).getCode());
    }

    /**
     * 首页切换tab后的响应
     *
     * @param event tab变化事件
     */
    @Subscribe
    public void onEventMainThread(HomeTabChangedEvent event) {
        event.tabName.equals("HOME");
    }


    /**
     * Label clicks select pages 0 to 3 of viewpager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lable01:
                viewpager.setCurrentItem(0);
                break;
            case R.id.lable02:
                viewpager.setCurrentItem(1);
                break;
            case R.id.lable03:
                viewpager.setCurrentItem(2);
                break;
            case R.id.lable04:
                viewpager.setCurrentItem(3);
                break;

        }


    }

    @Subscribe
    public void onEventMainThread(HomeChildListViewRefreshEvent event) {
        int option = event.option;
    }




    /**
     * Pager over a fixed list of page views. getCount is the list size, and instantiateItem takes
     * the position modulo that size, so it always picks an existing page.
     */
    public class MyProductViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyProductViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView(mListViews.get(arg1));//删除页卡
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            int currentPosition = arg1 % mListViews.size();
            // Each page is added at index 0 of the container.
            arg0.addView(mListViews.get(currentPosition), 0);//添加页卡
            return mListViews.get(currentPosition);
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡数
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * True when the current tab's list cannot scroll up, meaning its first item is at the top.
     */
    public boolean isTop() {
        RecyclerView recyclerView = getView(tagList.get(vpList.getCurrentItem()).getTagId(), tagList.get(vpList.getCurrentItem()).getCode());
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * True when the current tab's list cannot scroll any further down.
     */
    public boolean isBottom() {
        RecyclerView recyclerView = getView(tagList.get(vpList.getCurrentItem()).getTagId(), tagList.get(vpList.getCurrentItem()).getCode());
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * Returns the cached list for tag id index and calls generateView only on the first request;
     * key matters only for that first build.
     */
    private RecyclerView getView(int index, String key) {
        RecyclerView recyclerView;
        recyclerView = viewSparseArray.get(index);
        if (null != recyclerView) {
            return recyclerView;
        } else {
            recyclerView = generateView(index, key);
            return recyclerView;
        }

    }

    /**
     * Moves the selected state to the dot for the chosen page. The modulo keeps the index within
     * the dots, so with 3 dots, page 4 would pick dot 1.
     */
    private class ProductOnpagerChangeLister implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            if (dotProductViewList == null || dotProductViewList.size() == 0) {
                return;
            }
            int index = arg0 % dotProductViewList.size();
            if (index < dotProductViewList.size()) {
                if(currentDotProductView != null){
                    currentDotProductView.setSelected(false);
                }
                currentDotProductView = dotProductViewList.get(index);
                currentDotProductView.setSelected(true);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Builds a tab's list for the feed named by key. It creates a fresh adapter and stores it in
     * that feed's field, so later responses land in this list, and it caches the result under
     * index. Unrecognised keys get a plain vertical list with no adapter.
     */
    private RecyclerView generateView(int index, String key) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Building a list also switches load-more off for vipnews and on for every other key.
        if (key.equals("vipnews")) {
            swipeLayout.setLoadMoreEnabled(false);
        } else {
            swipeLayout.setLoadMoreEnabled(true);
        }
        // Warehouse types and vip notices use two-column grids, with 14dp and 5dp spacing
        // respectively.
        if (key.equals("designatedWarehouse")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.margin_14dp), true));
            if (null != whTypeImgAdapter) {
                whTypeImgAdapter = null;
            }
            whTypeImgAdapter = new
                    WarehouseTypeImageListAdapter(getActivity(), this);
            recyclerView.setAdapter(whTypeImgAdapter);
        }
        if (key.equals("vipnews")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.margin_5dp), true));
            if (null != adapter) {
                adapter = null;
            }
            adapter = new
                    NewsAdapterOne(getActivity(), this);
            recyclerView.setAdapter(adapter);
        }
        if (key.equals("analysis")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != adapter3) {
                adapter3 = null;
            }
            adapter3 = new NewsAdapterThree(getActivity());
            recyclerView.setAdapter(adapter3);
        }
        if (key.equals("evaluate")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != adapter5) {
                adapter5 = null;
            }
            adapter5 = new NewsAdapterFive(getActivity());
            recyclerView.setAdapter(adapter5);
        }
        // Price data is a two-column grid whose first item spans both columns; every other item
        // takes one column.
        if (key.equals("pricedata")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(gridLayoutManager);
            // Keeps up to 100 off-screen item views ready for reuse.
            recyclerView.setItemViewCacheSize(100);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });

            if (null != adapter4) {
                adapter4 = null;
            }
            adapter4 = new NewsAdapterFour(getActivity(), this);
            recyclerView.setAdapter(adapter4);
        }

        if (key.equals("quicknews")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != adapter2) {
                adapter2 = null;
            }
            adapter2 = new NewsAdapterTwo(getActivity());
            recyclerView.setAdapter(adapter2);
        }


        if (key.equals("pricedifference")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != adapter6) {
                adapter6 = null;
            }
            adapter6 = new PriceDifferenceAdapter(getActivity());
            recyclerView.setAdapter(adapter6);
        }

        if (key.equals("marketSurvey")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != adapterMarketExam) {
                adapterMarketExam = null;
            }
            adapterMarketExam = new NewsAdapterMarketExam(getActivity(), this);
            recyclerView.setAdapter(adapterMarketExam);
        }

        if (key.equals("jcceDynamic")) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (null != jcceDataAdapter) {
                jcceDataAdapter = null;
            }
            jcceDataAdapter = new JcceDataAdapter(getActivity());
            recyclerView.setAdapter(jcceDataAdapter);
        }
        viewSparseArray.put(index, recyclerView);
        return recyclerView;
    }

    //将Assets中的地图样式文件复制到本地并加载
    private void setMapCustomFile(Context context, String PATH) {
        // Copies the map style asset into the app's files directory under PATH, replacing any
        // older copy, and points MapView at that file. IO errors are printed, and the style path
        // is set either way.
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets().open(path);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            moduleName = context.getFilesDir().getAbsolutePath();
            //将json字符串保存到文件
            File file = new File(moduleName + "/" + PATH);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            //将自定义样式文件写入本地
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //加载自定义样式，路径为上述自定义样式文件所在路径
        MapView.setCustomMapStylePath(moduleName + "/" + PATH);
    }

    // 初始化地图方法
    public void initMap(MapView mapView, TextView tvTime) {
        // Binds the home map. It starts the price-point request, keeps the view for onDestroy, and
        // fixes the map in place with gestures, zoom and scale controls and POIs switched off. Any
        // tap on the map opens PriceMapActivity.
        initMapData(tvTime);
        mMapView = mapView;
        MapView.setMapCustomEnable(false);
        // 设置是否显示缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);

        mMapView.showScaleControl(false);
        // A child at index 1 is hidden when it is an ImageView or a ZoomControls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        mBaiduMap.showMapPoi(false);
        // With equal minimum and maximum, the zoom is locked at level 7.
        mMapView.getMap().setMaxAndMinZoomLevel(7,7);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
            //开始移动
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }
            //状态改变
            @Override
            public void onMapStatusChange(MapStatus arg0) {

                // Keeps the latest zoom while the map status changes.
                zoomLevel = arg0.zoom;
            }
            //结束移动
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(getActivity(),PriceMapActivity.class));
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * Zoom level from the last map status change.
     */
    private float zoomLevel;
    /**
     * Requests the home-map price points with isShowHome=1 and the token; resultData draws the
     * result.
     */
    private void initMapData(TextView tvTime) {
        OkHttpUtils.
                get().
                url("http://api.corn-market.example:8082/api/cornbPriceMap/showHomeMap?").
                addParams("isShowHome", "1").
                addParams("token", TradeUtils.Token()).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response, tvTime);
                    }
                });
    }


    /**
     * On success it stores the points and sets the time label from the first point's ORIGINALTIME,
     * read as epoch milliseconds and formatted yyyy-MM-dd. It then reads the zoom and centre and
     * draws the markers. On failure only code "-1001" shows the server message, and an empty point
     * list makes get(0) throw.
     */
    private void resultData(String response, TextView tvTime) {
        HomeMapBean priceBean = priceBean(response);
        if (priceBean.isSuccess()) {
            infos = priceBean.getData().getContent();
            tvTime.setText(sdf2.format(Long.valueOf(priceBean.getData().getContent().get(0).getORIGINALTIME())));
            zoomLv = priceBean.getData().getZoomLevel();
            lat = priceBean.getData().getCenterLatitude();
            lng = priceBean.getData().getCenterLongitude();
            tvTime.bringToFront();
            addOverlay();
        } else {
            if (priceBean.getCode().equals("-1001")) {
                showCusToast(priceBean.getMessage());
            }
        }
    }

    /**
     * Draws two markers per price point: a blue circle icon at the point, and a label view with
     * title, value and change, rendered to a bitmap at the same point. The map is then centred on
     * the response's centre and zoom level.
     */
    private void addOverlay() {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.blue_circle);
        for (HomeMapBean.DataBean.ContentBean info : infos) {
            //定义Maker坐标点
            LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap).zIndex(zoomLv).draggable(true);
            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(option);

            View inflate = View.inflate(getActivity(), R.layout.marker_content, null);
            LinearLayout llMarker = inflate.findViewById(R.id.ll_marker);
                    TextView title = inflate.findViewById(R.id.tv_pay_type_title);
                    TextView content = inflate.findViewById(R.id.tv_content);
            TextView upDown = inflate.findViewById(R.id.tv_up_down);
            title.setText(info.getTITLE());
                    content.setText(info.getRESERVEDCHAR1());


            int x = (int) llMarker.getX();
            int y = (int) llMarker.getY();
            // 偏移
            if (info.getPosition() == 1){
                // Margins are in pixels. Position 1 moves the label 130px right, 0 adds 130px on
                // the left, and 2 adds 100px on the right. Position 3 sets the right margin to the
                // layout width plus y plus 100. Negative bottom margins pull the label towards the
                // point.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(x + 130, 0, 0, -20);
                llMarker.setLayoutParams(lp);
            } else if(info.getPosition()==3){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(x, lp.topMargin, lp.width+y+100, -18);
                llMarker.setLayoutParams(lp);
            } else if(info.getPosition()==2){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(0, 0, 100, -20);
                llMarker.setLayoutParams(lp);
            } else if(info.getPosition()==0){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(130, 0, 0, 0);
                llMarker.setLayoutParams(lp);
            }

            // For the named points below, the margins are replaced after the position-based ones.
            if(info.getTITLE().equals("中粮龙江县")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(0, 0, 0, -10);
                llMarker.setLayoutParams(lp);
            }
            if(info.getTITLE().equals("青冈龙凤")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(100, 0, 0, 0);
                llMarker.setLayoutParams(lp);
            }
            if(info.getTITLE().equals("中粮肇东")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(x, lp.topMargin, lp.width+y+100, -20);
                llMarker.setLayoutParams(lp);
            }
            if(info.getTITLE().equals("京粮龙江")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(x, lp.topMargin, 160, -20);
                llMarker.setLayoutParams(lp);
            }
            if(info.getTITLE().equals("公主岭黄龙及中粮")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(x, lp.topMargin, lp.width+y+100, -10);
                llMarker.setLayoutParams(lp);
            }
            if(info.getTITLE().equals("依安鹏程")){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMarker.getLayoutParams();
                lp.setMargins(0, 0, 0, -10);
                llMarker.setLayoutParams(lp);
            }

            // The change text "-" is grey. Any other text is parsed as an integer: positive is
            // red, zero is grey and negative is green, so "12" is red and "-5" green. Text that is
            // neither "-" nor an integer throws.
            upDown.setText(info.getRESERVEDCHAR2());
            if (info.getRESERVEDCHAR2().equals("-")) {
                // From API 23 the colour is read through ContextCompat; older levels use
                // Resources.getColor.
                if (version>=Build.VERSION_CODES.M){
                    upDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_90));
                }else{
                    upDown.setTextColor(getResources().getColor(R.color.grey_90));
                }
            } else {
                if (Integer.parseInt(info.getRESERVEDCHAR2()) > 0) {
                    if (version>=Build.VERSION_CODES.M){
                        upDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_e));
                    }else{
                        upDown.setTextColor(getResources().getColor(R.color.red_e));
                    }
                } else if (Integer.parseInt(info.getRESERVEDCHAR2()) == 0) {
                    if (version>=Build.VERSION_CODES.M){
                        upDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_90));
                    }else{
                        upDown.setTextColor(getResources().getColor(R.color.grey_90));
                    }
                } else {
                    if (version>=Build.VERSION_CODES.M){
                        upDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_21));
                    }else{
                        upDown.setTextColor(getResources().getColor(R.color.green_21));
                    }
                }
            }
            // Takes a snapshot of the label view at the moment the descriptor is created.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(inflate);
            //marker
            OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(descriptor);
            mBaiduMap.addOverlay(overlayOptions);

        }
        //定位初始化
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // Animates the map to the centre and zoom level taken from the response.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lng)).zoom(zoomLv);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Each Gson helper below maps a response string onto one bean class with a new Gson instance;
     * malformed JSON throws JsonSyntaxException to the caller.
     */
    private HomePriceBean ProductBeanTwo(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomePriceBean.class);
    }

    private WarehouseTypeImageBean WarehouseTIBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, WarehouseTypeImageBean.class);
    }

    private HomeDataBean DataBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeDataBean.class);
    }

    private JcceDataBean jcceDataBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, JcceDataBean.class);
    }

    private MarketBean marketBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, MarketBean.class);
    }

    private HomeAnalysisBean AnalysisBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeAnalysisBean.class);
    }

    private HomePriceBean ProductBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomePriceBean.class);
    }

    private HomeReViewBean EvaBeanTwo(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeReViewBean.class);
    }

    private HomeReViewBean EvaBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeReViewBean.class);
    }

    private HomeVipDataBean VipBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeVipDataBean.class);
    }

    private HomeNewsFlashBean NewFlashBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeNewsFlashBean.class);
    }

    private HomeMapBean priceBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeMapBean.class);
    }

    private CodeBean codeBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CodeBean.class);
    }

    private HomeProductBean homeProductBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeProductBean.class);
    }

    private HomeColumnBean homeColumnBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomeColumnBean.class);
    }

    private HomePagerItemBean bannerBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, HomePagerItemBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each pause refreshes the token and reloads the market survey list.
     */
    @Override
    public void onPause() {
        super.onPause();
        token = TradeUtils.Token();
        getMarketExamList();
    }


    /**
     * Releases the map view, if initMap bound one, before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Share text stored by shareNews and read when the runnable runs. Both fields are static, so
     * the latest call wins across instances.
     */
    private static String times;
    private static String contents;

    //本地Runnable
    static Runnable runnable;

    /**
     * Sets the static share runnable. It inflates share_view off screen, fills in the time and the
     * content, with every 【…】 section coloured red, lays it out at the screen width and hands its
     * bitmap to the share sheet. It stops early when the fragment has no activity.
     */
    public void initShareRunnable() {
        runnable = new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;// 屏幕宽度
                int height = dm.heightPixels;// 屏幕高度
                /**
                 * 设置分享弹窗
                 */
                View dialogView_share = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
                ScrollView sv = dialogView_share.findViewById(R.id.sv);
                TextView tv_time = dialogView_share.findViewById(R.id.tv_time);
                TextView tv_content = dialogView_share.findViewById(R.id.tv_content);
                tv_time.setText(times);
                SpannableString str = new SpannableString(contents);
                // Matches a 【, at least one character other than 【 or 】, and a closing 】.
                // "【A】b【C】" gives two red spans, and "b" keeps the default colour.
                Pattern p = Pattern.compile("【[^【】]+】");// 正则
                Matcher matcher = p.matcher(contents);
                while (matcher.find()) {
                    str.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_content.setText(str);
                layoutView(dialogView_share, width, height);
                viewSaveToImage(sv);
            }
        };
    }

    /**
     * Renders the scroll view to a bitmap and opens the news share sheet with it.
     */
    public void viewSaveToImage(ScrollView sv) {
        Bitmap cacheBitmap = loadBitmapFromView(sv);
        ShareTools st = new ShareTools((BaseActivity) getActivity());
        ShareEntity entity = new ShareEntity();
        entity.setBitmap(cacheBitmap);
        st.showShareNews(getActivity(), entity, cacheBitmap);
    }


    /**
     * An unattached view has no size, so it is laid out at the screen size first. It is then
     * measured at exactly the screen width and at most 1000px high, and laid out again at the
     * measured size.
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        // 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    /**
     * Width comes from the scroll view and height from the sum of its children's heights, so the
     * whole content is drawn, not only the visible part. RGB_565 has no alpha, so the canvas is
     * filled white first. A zero width or height makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(ScrollView scrollView) {
        /**
         * 获取scrollview实际高度
         */
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // 设置背景为白色
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);

        return bitmap;
    }


    /**
     * Stores the share text and posts the runnable on a Handler bound to the calling thread's
     * Looper, so the caller must be on a thread with a Looper, such as the main thread.
     */
    public static void shareNews(String time, String content) {
        times = time;
        contents = content;
        new Handler().post(runnable);
    }


    /**
     * Draws a drawable into a bitmap of its intrinsic size, with an alpha channel only when the
     * drawable is not opaque. Drawables without an intrinsic size report -1, which createBitmap
     * rejects.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        // 获取 drawable 长宽
        int width = drawable.getIntrinsicWidth();
        int heigh = drawable.getIntrinsicHeight();
        // 获取drawable的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;
        // 创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, heigh, config);
        // 创建bitmap画布
        Canvas canvas = new Canvas(bitmap);
        // 将drawable 内容画到画布中
        drawable.setBounds(0, 0, width, heigh);
        drawable.draw(canvas);
        return bitmap;
    }


}
