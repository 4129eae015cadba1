/*
 * Shows a paged list of truck listings from a logistics endpoint, with pull-to-refresh and
 * load-more, and offers ways to start publishing cargo or truck posts. initView wires the list and
 * refresh layout, then starts two requests: the listing fetch and a user lookup that stores the
 * user id in shared preferences. The page field is the shared cursor. Refresh resets it, load-more
 * advances it, and a failure or an empty later page steps it back. Publishing goes through a login
 * check and a type-choice sheet. For cargo, a notice dialog whose HTML comes from a message
 * request appears before the publish screen. getPhoneNo opens a bottom sheet of phone numbers
 * whose rows open the dialer.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourcePublishActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckPublishActivity;
import com.brilaria.yumi.apps.activity.meactivity.MeInfoActivity;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.adapter.TruckListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.bean.TruckBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Hosts the truck list and acts as click listener for the publish button; it also passes itself to
 * the list adapter as its third constructor argument.
 */
public class TruckFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 货运发布
     */
    private LinearLayout llPublish;
    /**
     * 未查询到数据保护
     */
    private TextView tvNoData;
    /**
     * 列表
     */
    private ListView goodslv;
    /**
     * Phone entries from the last getPhone response. The row click listener reads it to build the
     * dial URI, so positions match the rows the adapter shows.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    /**
     * Sent as lastLoadTime on every list request. It is only assigned in initView from date, so
     * refreshes and later pages all share the same cutoff.
     */
    private String lasttime;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formatted once, when the fragment instance is created, at minute precision per the pattern
     * above; a new view from onCreateView reuses it.
     */
    private String date = sdf.format(new Date());
    /**
     * 列表新UI
     */
    private RecyclerView truckRecyclerView;

    private LinearLayoutManager linearLayoutManagerTruck;

    private TruckListAdapter truckListAdapter;

    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Zero-based page index sent with each list request; page 0 replaces the adapter contents and
     * higher pages append to them.
     */
    private int page = 0;

    private String type = "0";

    /**
     * Holds the WebView of the most recently built notice dialog; each tipsResult call replaces
     * it.
     */
    private WebView webView;
    /**
     * HTML of the publish notice, taken from the first message item. If a response fails the
     * success or non-empty check, it keeps what an earlier call stored, or null before any.
     */
    String ppContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of activity_truck are not
        // resolved against container.
        View view = inflater.inflate(R.layout.activity_truck, null);
        initView(view);
        return view;
    }


    /**
     * 初始化控件
     */
    private void initView(View view) {
        llPublish = view.findViewById(R.id.ll_publish);
        llPublish.setOnClickListener(this);

        tvNoData = view.findViewById(R.id.tv_show_no_data);
        // Copies the creation-time stamp into lasttime before the first request below reads it.
        lasttime = date;

        /** 数据列表 */
        truckRecyclerView = (RecyclerView) view.findViewById(R.id.truck_recyclerview);
        linearLayoutManagerTruck = new LinearLayoutManager(getActivity());
        truckRecyclerView.setLayoutManager(linearLayoutManagerTruck);
        linearLayoutManagerTruck.setOrientation(LinearLayoutManager.VERTICAL);
        truckListAdapter = new TruckListAdapter(getActivity(), new ArrayList<>(), this);
        truckRecyclerView.setAdapter(truckListAdapter);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pulltorefreshlayout);
        truckRecyclerView.setHasFixedSize(true);
        truckRecyclerView.setNestedScrollingEnabled(false);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        // refresh starts again from page 0; loadMore advances page before the request, and the
        // callbacks undo that step on failure or an empty result.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getRealTimeData();
            }

            @Override
            public void loadMore() {
                page++;
                getRealTimeData();
            }
        });

        // The list request and the user request run side by side; neither callback depends on the
        // other.
        getRealTimeData();

        getCreateUser();
    }


    /**
     * Looks up the current user with the stored token; errors are ignored, so CREATEUSER keeps
     * whatever value it held before.
     */
    private void getCreateUser() {
        String token = SharedPreferencesUtil.getinstance(getContext()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.tradeapp.example:8082/api/user/getUser?")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //无数据
            }

            @Override
            public void onResponse(String response, int id) {
                processdata(response);
            }
        });

    }

    /**
     * Parses the user response and only on success stores the user's id under CREATEUSER.
     */
    private void processdata(String response) {
        MeInfoBean meInfoBean = meInfoBean(response);
        if (meInfoBean.isSuccess()) {
            SharedPreferencesUtil.getinstance(getContext())
                    .setString(SharedPreferencesUtil.CREATEUSER, meInfoBean.getData().getUser().getId());
        }

    }

    /**
     * Opens the phone sheet first so goodslv is assigned before the asynchronous response sets its
     * adapter, then posts the token to fetch the phone entries.
     */
    public void getPhoneNo() {
        callPhone();
        String messageToken = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.tradeapp.example:8082/api/logistics/getPhone?")
                .addParams("token", messageToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean callJsonlBean = callJsonlBean(response);
                        if (callJsonlBean.isSuccess()) {
                            // The fresh list both feeds the adapter and backs the row click
                            // handler, keeping the two in step.
                            list = callJsonlBean.getData().getContent();

                            goodslv.setAdapter(new SpotPhoneListAdapter(getActivity(), list));

                        } else {
                            showCusToast(callJsonlBean.getMessage().toString());
                        }

                    }
                });
    }

    /**
     * Builds a full-width bottom sheet 180dp tall, shows it and binds row clicks; the ListView
     * stays empty until getPhoneNo's response sets its adapter.
     */
    private void callPhone() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.spot_phone_dialog, null);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Kept in a field so the network callback in getPhoneNo can reach it.
        goodslv = dialog.findViewById(R.id.phone_recyclerview);
        //设置在底部
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        //设置横向全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(getActivity(), 180);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width, height and gravity changes take effect only once written back through
        // setAttributes.
        window.setAttributes(lp);
        //点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone() + ""));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the publish button is handled; users who are not logged in go to the login screen
        // instead of the type sheet.
        switch (view.getId()) {
            case R.id.ll_publish:
                if (!TradeUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else showTypeDialog();
                break;
        }
    }

    /**添加类型*/
    private void showTypeDialog() {
        // Full-screen sheet with three choices: cargo goes through the notice dialog first, truck
        // opens its publish screen directly, and cancel just closes the sheet.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.select_logistics_type, null);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置在底部
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        //设置全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        //点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        LinearLayout llSource = dialog.findViewById(R.id.ll_source);
        LinearLayout llTruck = dialog.findViewById(R.id.ll_truck);
        LinearLayout llCancle = dialog.findViewById(R.id.ll_cancle);

        llSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type sheet is passed on so that confirming the notice can close both dialogs
                // together.
                showTipsDialog(dialog);
            }
        });

        llTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), TruckPublishActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Fetches the message with state 7 and builds the notice from it; on a network error only a
     * toast appears and the type sheet stays open.
     */
    private void showTipsDialog(Dialog dialog) {
        OkHttpUtils.get().url("http://api.tradeapp.example:8082/api/appMessage?")
                .addParams("state",  "7")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                tipsResult(response,dialog);
            }
        });
    }

    /**
     * Builds a centered 300 by 530 dp dialog that renders ppContent as HTML. It is built even when
     * the response carried no content, and then shows the earlier or null HTML.
     */
    private void tipsResult(String response,Dialog dialog) {
        TradeTipsBean tradeTipsBean = tradeTips(response);
        if (tradeTipsBean.isSuccess() && !tradeTipsBean.getData().getContent().isEmpty()) {
            ppContent = tradeTipsBean.getData().getContent().get(0).getContent();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.contract_view_dialog_two, null);

        Dialog dialog_web = new Dialog(getContext());
        dialog_web.setContentView(view);
        dialog_web.setCanceledOnTouchOutside(true);

        Window window = dialog_web.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置居中
        window.setGravity(Gravity.CENTER);

        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        //设置弹窗大小
        lp.width = dip2px(getContext(), 300);
        lp.height = dip2px(getContext(), 530);

        webView = dialog_web.findViewById(R.id.web_view);
        TextView tv_sure = dialog_web.findViewById(R.id.tv_sure);
        TextView tv_cancel = dialog_web.findViewById(R.id.tv_cancel);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        //点击外部不消失
        dialog_web.setCanceledOnTouchOutside(false);
        dialog_web.show();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // With a null base URL the HTML is loaded as a standalone document, so relative links and
        // image paths have nothing to resolve against.
        webView.loadDataWithBaseURL(null, ppContent, "text/html", "utf-8", null);

        /** 设置混合加载模式，对于Android5.0+ */
        WebSettings setting2 = webView.getSettings();
        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Pinch zoom is enabled, while setDisplayZoomControls(false) below hides the on-screen
        // zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Confirm closes both the notice and the type sheet before opening the cargo publish
        // screen. Cancel closes only the notice, leaving the type choice visible.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog_web.dismiss();
                Intent intent = new Intent(getActivity(), SourcePublishActivity.class);
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_web.dismiss();
            }
        });

    }

    /**
     * 将html中的图片宽度设为100%，高度自适应
     */
    private String getNewContent(String htmlText) {

        // Jsoup parses the text as a full document, so a fragment comes back wrapped in html, head
        // and body tags after every img gets width 100% and height auto.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");

        }

        return doc.toString();
    }

    /**
     * Requests one page of 15 items with type 1, the fixed lastLoadTime and the current page. On
     * failure a load-more step is undone: page 2 advanced to 3 goes back to 2, so the next
     * load-more asks for page 3 again.
     */
    private void getRealTimeData() {
        String messageToken = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.tradeapp.example:8082/api/logistics")
                .addParams("token", messageToken)
                .addParams("type", "1")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                if (page > 0) {
                    page--;
                }
                // Both finish calls run because the same callback serves refresh and load-more.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                realTimeData(response);
            }
        });
    }

    /**
     * Stops the spinners first, then chooses between the empty view and the list; a null content
     * list leaves the screen unchanged.
     */
    private void realTimeData(String response) {
        hideNetLoadingProgressDialog();
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
        TruckBean truckBean = truckBean(response);
        if (truckBean.isSuccess()) {
            List<TruckBean.DataDTO.ContentDTO> contentDTOList = truckBean.getData().getContent();
            if (contentDTOList != null) {
                // Empty result: on page 0 the list is cleared and the empty view shown. On a later
                // page the index steps back, so an empty page 4 leaves page at 3, and a
                // no-more-data toast appears unless the adapter has no rows.
                if (contentDTOList.size() == 0) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (page == 0) {
                        truckListAdapter.clear();
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        if (truckListAdapter.getCount() != 0) {
                            showCusToast(getResources().getString(R.string.data_no_more));
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows so a refresh never duplicates items; later pages
                    // append.
                    if (page == 0) {
                        truckListAdapter.clear();
                        truckListAdapter.setDataList(contentDTOList);
                    } else {
                        truckListAdapter.addDataList(contentDTOList);
                    }
                }
            }
        } else {
            showCusToast(truckBean.getMessage().toString());
        }
    }

    /**
     * Sends the user to login when the stored token is null, empty or the literal "token";
     * otherwise it opens the profile screen.
     */
    private void goSetting() {
        String messageToken = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        if (messageToken == null || messageToken.equals("token") || messageToken.isEmpty()) {
            showCusToast("您还未登录，请登录!");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MeInfoActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.0,
     * 180dp gives 360 and 300dp gives 600.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When publish_flag reads 1, the flag is set back to 0 before the list reloads from page
        // 0, so each setting of the flag triggers one reload.
        if (SharedPreferencesUtil.getinstance(getActivity()).getString("publish_flag").equals("1")) {
            page = 0;
            SharedPreferencesUtil.getinstance(getActivity()).setString("publish_flag", "0");
            truckListAdapter.clear();
            getRealTimeData();
        }
    }

    // 定义转换的方法工具类
    //个人信息
    private MeInfoBean meInfoBean(String json) {
        // Each helper below builds a fresh Gson and maps the JSON text onto the named bean type.
        Gson gson = new Gson();
        return gson.fromJson(json, MeInfoBean.class);
    }

    //  列表新数据
    private TruckBean truckBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, TruckBean.class);
    }


    private CallJsonlBean callJsonlBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CallJsonlBean.class);
    }

    private CommResultBean commResultBean (String json){
        Gson gson =new Gson();
        return gson.fromJson(json, CommResultBean.class);
    }
    private TradeTipsBean tradeTips(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, TradeTipsBean.class);
    }


    /**
     * Keeps link navigation inside the notice WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

    }

}
