/*
 * Shows the user's grabbed logistics orders in a paged, pull-to-refresh list and runs the flow for
 * grabbing more trucks on an order. initView builds the RecyclerView and refresh listener, then
 * loads page 0. getMyPublishData posts the token, lasttime and page to the server, and
 * recommendData parses the JSON with Gson to replace or append adapter rows. The shared page
 * counter is raised before a load-more request and rolled back on failure or on an empty page. The
 * public applyOrder chains three steps: a fetched notice in a WebView dialog, a quantity dialog,
 * then a submit that reloads page 0 on success. getPhoneNo opens a bottom dialog, fills it from a
 * phone endpoint, and each row opens the dialer.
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
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyGrabOrderAdapter;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.MyGrabOrderBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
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

public class MyGrabOrdersFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager linearLayoutManagerRecommend;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyGrabOrderAdapter myGrabOrderAdapter;
    private int size = 5;
    private TextView tvNoData;
    private ListView goodslv;
    private WebView webView;
    /**
     * Formatted once when the fragment is created, with no space between the day and the hour.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * HTML of the notice shown before grabbing; it keeps the last successful fetch, so a failed or
     * empty fetch reuses the earlier text.
     */
    String ppContent;
    /**
     * Sent as lastLoadTime with every page request; it is set only in initView, so every page of a
     * session is asked for against the same time.
     */
    private String lasttime;
    /**
     * Zero-based page index shared by refresh, load-more, the rollbacks and recommendData's
     * replace-or-append choice.
     */
    private int page = 0;
    /**
     * Phone rows from the last getPhone response; the dialog's item click reads from it by
     * position.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;

    public MyGrabOrdersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_publish, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        pullToRefreshLayout = view.findViewById(R.id.pulltorefreshlayout);
        tvNoData = view.findViewById(R.id.tv_show_no_data);
        lasttime = date;

        recommendRecyclerView = view.findViewById(R.id.recommend_recyclerview);
        linearLayoutManagerRecommend = new LinearLayoutManager(getActivity());
        recommendRecyclerView.setLayoutManager(linearLayoutManagerRecommend);
        linearLayoutManagerRecommend.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts empty and receives this fragment as its third argument.
        myGrabOrderAdapter = new MyGrabOrderAdapter(getActivity(), new ArrayList<MyGrabOrderBean.DataDTO.ContentDTO>(), this);

        recommendRecyclerView.setAdapter(myGrabOrderAdapter);

        pullToRefreshLayout = view.findViewById(R.id.pulltorefreshlayout);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        //设置是否可以下拉刷新
        pullToRefreshLayout.setCanRefresh(true);
        //设置是否可以上拉加载
        pullToRefreshLayout.setCanLoadMore(true);
        //设置刷新监听
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reset and clear before the request, so the page-0 response fills an empty list.
                page = 0;
                myGrabOrderAdapter.clear();
                getMyPublishData();
            }

            @Override
            public void loadMore() {
                //上拉加载
                page++;
                getMyPublishData();
            }
        });


        getMyPublishData();
    }

    /**
     * The page field is sent as text, and the size is always "15" regardless of the size field.
     * For example, after two load-more pulls page 2 is sent.
     */
    private void getMyPublishData() {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.logistics.example:8082/api/logisticsApply?")
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                if (page > 0) {
                    // Undo the load-more increment so the next pull asks for the same page again.
                    // For example, if page 3 fails, page drops to 2 and the next pull requests 3
                    // again.
                    page--;
                }
                // Both are called because this one callback serves refresh and load-more alike,
                // and whichever indicator is running must stop.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                recommendData(response);
            }
        });
    }


    /**
     * A failed response shows the server message, and successful content that is null is ignored.
     * Otherwise the empty-page and data-page branches below decide visibility and adapter updates.
     */
    private void recommendData(String response) {
        MyGrabOrderBean bean = myGrabOrderBean(response);
        List<MyGrabOrderBean.DataDTO.ContentDTO> content = bean.isSuccess() ? bean.getData().getContent() : null;
        if (!bean.isSuccess()) {
            showCusToast(bean.getMessage().toString());
        } else {
            if (content != null) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);

                // An empty page rolls back the increment. If rows are already shown, this means
                // the end of the data; if none are, the list is hidden and the no-data text
                // appears.
                if (content.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    if (myGrabOrderAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and later pages append. For example, 15 rows on
                    // page 0 and then 7 on page 1 leave 22 rows.
                    if (page == 0) {
                        myGrabOrderAdapter.setDataList(content);
                    } else {
                        myGrabOrderAdapter.addDataList(content);
                    }
                }
            }
        }
    }


    /**
     * The dialog is shown first so goodslv exists before the asynchronous response sets its
     * adapter.
     */
    public void getPhoneNo() {
        //获取电话
        callPhone();
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.logistics.example:8082/api/logistics/getPhone?")
                .addParams("token", token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean callJsonlBean = callJsonlBean(response);
                        if (callJsonlBean.isSuccess()) {
                            // Stored in the field because the item-click listener in callPhone
                            // resolves the tapped position against it.
                            list = callJsonlBean.getData().getContent();

                            SpotPhoneListAdapter spotPhoneListAdapter = new SpotPhoneListAdapter(getActivity(), list);
                            goodslv.setAdapter(spotPhoneListAdapter);
                        } else {
                            showCusToast(callJsonlBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试");
                    }
                });


    }

    /**
     * Builds a full-width dialog pinned to the bottom, 250dp tall, that closes on an outside
     * touch. Each call replaces goodslv with the new dialog's list.
     */
    private void callPhone() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());// 加载布局
        View view = inflater.inflate(R.layout.spot_phone_dialog, null);
        Dialog builder = new Dialog(getActivity());
        builder.setContentView(view);
        Window window = builder.getWindow();
        LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = dip2px(getActivity(), 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        builder.setCanceledOnTouchOutside(true);
        builder.show();

        goodslv = builder.findViewById(R.id.phone_recyclerview);

        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list field, the same list the current adapter was built
                // from.
                Intent intent = new Intent();
                //设置跳转系统拨号的action，但是不拨出电话。
                intent.setAction(Intent.ACTION_DIAL);
                //设置拨打的电话号码
                intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                startActivity(intent);
            }
        });

    }


    /**
     * The id is sent as logisticsId on submit. num only appears in the quantity dialog's message,
     * and needNum is checked by its plus button.
     */
    public void applyOrder(String id, int num, int needNum) {
        showTipsDialog(id, num, needNum);

    }

    /**
     * Requests the app message for state 7. The notice dialog opens only from a response; on
     * error, only a toast is shown.
     */
    private void showTipsDialog(String ids, int num, int needNum) {
        OkHttpUtils.get().url("http://api.logistics.example:8082/api/appMessage?")
                .addParams("state", "7")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                noticeResult(response, ids, num, needNum);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * The first content item's HTML becomes ppContent only when the request succeeded and returned
     * items. The dialog is centred at 300 by 530dp.
     */
    private void noticeResult(String response, String ids, int num, int needNum) {
        TradeTipsBean bean = tradeTips(response);
        if (bean.isSuccess() && !bean.getData().getContent().isEmpty()) {
            List<TradeTipsBean.DataBean.ContentBean> beanContent = bean.getData().getContent();
            ppContent = beanContent.get(0).getContent();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());// 加载布局
        View view = inflater.inflate(R.layout.contract_view_dialog_two, null);
        Dialog builder = new Dialog(getActivity());
        builder.setContentView(view);
        builder.setCanceledOnTouchOutside(true);
        Window window = builder.getWindow();
        LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        layoutParams.width = dip2px(getActivity(), 300);
        layoutParams.height = dip2px(getActivity(), 530);

        webView = builder.findViewById(R.id.web_view);
        TextView tvSure = builder.findViewById(R.id.tv_sure);
        TextView tvCancel = builder.findViewById(R.id.tv_cancel);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        // This overrides the earlier true, so only the two buttons close this dialog.
        builder.setCanceledOnTouchOutside(false);
        builder.show();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//可以和js交互
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认的字符编码
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        webView.setWebViewClient(new MyWebViewClient());
        // 加载html内容
        webView.loadDataWithBaseURL(null, ppContent, "text/html", "utf-8", null);
        WebSettings mWebSettings = webView.getSettings();
        // 允许 https 页面中加载 http 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认字符编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true);
        //设置允许执行JS脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置支持页面DOM_storage
        webView.getSettings().setDomStorageEnabled(true);
        //设置WebView支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置Webview缩放控件是否可见
        webView.getSettings().setDisplayZoomControls(false);
        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Sure passes the same order arguments on to the quantity step.
                showOrderNum(ids, num, needNum);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

    }


    /**
     * The count field starts at "0" and only changes through the buttons or typing. Sure submits
     * only a positive value.
     */
    private void showOrderNum(String id, int nums, int needNum) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());// 加载布局
        View view = inflater.inflate(R.layout.order_num_dialog, null);
        Dialog builder = new Dialog(getActivity());
        builder.setContentView(view);
        Window window = builder.getWindow();
        LayoutParams layoutParams = window.getAttributes();
        Button btnreduce = builder.findViewById(R.id.btn_reduce_num);
        PriceEditText etNum = builder.findViewById(R.id.et_num);
        Button btnAdd = builder.findViewById(R.id.btn_add_num);
        Button btnCancel = builder.findViewById(R.id.btn_cancel);
        Button btnSure = builder.findViewById(R.id.btn_sure);
        TextView tvNum = builder.findViewById(R.id.tv_num);
        tvNum.setText("该货源您已经抢单车辆为" + nums + "辆,如您继续抢单,请输入抢单的货车数量");
        etNum.setText("0");

        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = dip2px(getActivity(), 260);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        builder.setCanceledOnTouchOutside(true);
        builder.show();

        btnreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that cannot be parsed counts as 0, and the value never goes below 0.
                int i = parseNum(etNum.getText().toString());
                if (i != 0) {
                    etNum.setText("" + (i - 1));
                    etNum.setSelection(etNum.getText().length());
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the value equals needNum it is left as is; below 5 it rises by one; otherwise
                // a toast is shown. For example, with needNum 3 it goes 0, 1, 2, 3 and stays at 3.
                // With needNum 8 it stops at 5.
                int i = parseNum(etNum.getText().toString());
                if (i == needNum) {
                    etNum.setText("" + i);
                    etNum.setSelection(etNum.getText().length());
                } else if (i < 5) {
                    etNum.setText("" + (i + 1));
                    etNum.setSelection(etNum.getText().length());
                } else {
                    showCusToast("不能再多了^_^");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is submitted rather than the parsed value. The dialog stays open
                // until the request's callback dismisses it.
                int i = parseNum(etNum.getText().toString());
                if (i > 0) {
                    //提交抢单
                    applyOrderSumbit(id, builder, etNum.getText().toString());
                }
            }
        });

    }

    /**
     * The quantity dialog is dismissed on both outcomes. On success, the adapter is cleared and
     * page 0 is reloaded so the new grab appears.
     */
    private void applyOrderSumbit(String id, Dialog builder, String nums) {
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.logistics.example:8082/api/logisticsApply/apply?")
                .addParams("token", token)
                .addParams("num", nums)
                .addParams("logisticsId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                builder.dismiss();
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                builder.dismiss();
                CommResultBean resultBean = commResultBean(response);
                if (resultBean.isSuccess()) {
                    showCusToast("抢单成功！！！");
                    page = 0;
                    myGrabOrderAdapter.clear();
                    getMyPublishData();
                } else {
                    showCusToast(resultBean.getMessage().toString());
                }
            }
        });

    }

    /**
     * Converts dp to pixels with the display density, truncating the fraction. For example, 250dp
     * at density 3.0 gives 750px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns 0 for empty text, non-digits, or values outside the int range.
     */
    private int parseNum(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These listener methods only move page and start no request; loading is driven by the
     * BaseRefreshListener set in initView.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
    }

    /**
     * shouldOverrideUrlLoading loads every link in the same WebView and returns true, so links
     * never leave the dialog.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;

        }

    }

    /**
     * Each helper builds a new Gson and maps the raw body onto the bean. Malformed JSON makes
     * fromJson throw JsonSyntaxException.
     */
    private CommResultBean commResultBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CommResultBean.class);
    }

    private MyGrabOrderBean myGrabOrderBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, MyGrabOrderBean.class);
    }

    private CallJsonlBean callJsonlBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CallJsonlBean.class);
    }

    private TradeTipsBean tradeTips(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, TradeTipsBean.class);
    }


}
