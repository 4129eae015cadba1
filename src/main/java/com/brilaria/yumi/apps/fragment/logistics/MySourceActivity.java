/*
 * Shows a pull-to-refresh, paged list of logistics source entries loaded from the server, and runs
 * the dialog flows for applying for an entry, publishing, and calling a contact. The fields page
 * and lasttime are shared by the refresh listener, onResume, the apply-success handler and the
 * response handler: page 0 replaces the adapter's rows and higher pages append to them. The public
 * applyOrder starts a chain in this order: fetch notice HTML, show it in a WebView dialog, on
 * confirm show a quantity dialog, then post the application and reload from page 0 on success.
 * getPhoneNo opens a number picker first and fills it when the reply arrives, and the field
 * ppContent keeps the latest notice HTML for both notice dialogs.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.MyLogisticsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourcePublishActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckPublishActivity;
import com.brilaria.yumi.apps.adapter.SourceListAdapter;
import com.brilaria.yumi.apps.adapter.SpotPhoneListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CallJsonlBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.SourceGoodsBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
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
 * Handles clicks for the header link and the back area, and hosts the list and dialog callbacks.
 * The adapter is built with a reference to this activity.
 */
public class MySourceActivity extends BaseActivity implements View.OnClickListener{
   private TextView tvMeSpot;//我的物流大厅
    private LinearLayout llBack;
    /**
     * Phone entries from the most recent getPhoneNo reply. The picker's item click indexes into
     * this list by row position.
     */
    private List<CallJsonlBean.DataBean.ContentBean> list;
    /**
     * Assigned in callPhone when the picker dialog opens. getPhoneNo calls callPhone before it
     * sends its request, so this is set before the reply handler sets its adapter.
     */
    private  ListView goodslv;
    private PullToRefreshLayout pullToRefreshLayout;
    private SourceListAdapter sourceListAdapter;
    private RecyclerView sourceRecyclerView;
    private LinearLayoutManager linearLayoutManagerSource;
    /**
     * The pattern puts no separator between the day and the hour.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once, when the activity instance is created. initView copies it into lasttime, and
     * no shown code changes lasttime after that, so every page request sends this same value.
     */
    private String date = sdf.format(new Date());
    private String lasttime;
    /**
     * Zero-based page index. 0 means the reply replaces the list and anything higher means the
     * reply is appended.
     */
    private int page = 0;

    private TextView tvNoData;
    private  WebView webView;
    /**
     * HTML of the first notice from the last successful notice reply. A failed or empty reply
     * leaves the previous value in place. It is null until the first success.
     */
    String ppContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_source);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));//设置状态栏背景色
        initView();
    }

    /**
     * Wires the click targets and the RecyclerView, then registers the refresh callbacks. No data
     * is requested here, because onResume does the first load.
     */
    private void initView() {
        tvMeSpot = findViewById(R.id.tv_me_spot);
        tvMeSpot.setOnClickListener(this);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        pullToRefreshLayout  =     findViewById(R.id.pulltorefreshlayout);
        tvNoData = findViewById(R.id.tv_show_no_data);
        lasttime = date;
        linearLayoutManagerSource = new LinearLayoutManager(this);
        sourceRecyclerView = findViewById(R.id.source_recyclerview);
        linearLayoutManagerSource.setOrientation(LinearLayoutManager.VERTICAL);
        sourceRecyclerView.setLayoutManager(linearLayoutManagerSource);
        // The adapter starts with an empty list and is filled later by recommendData.
        sourceListAdapter = new SourceListAdapter(this, new ArrayList<SourceGoodsBean.DataDTO.ContentDTO>(), MySourceActivity.this);
        sourceRecyclerView.setAdapter(sourceListAdapter);

        pullToRefreshLayout = findViewById(R.id.pulltorefreshlayout);
        sourceRecyclerView.setHasFixedSize(true);
        sourceRecyclerView.setNestedScrollingEnabled(false);

        pullToRefreshLayout.setCanRefresh(true);//是否可以刷新
        pullToRefreshLayout.setCanLoadMore(true);//是否可以加载更多

        // refresh resets to page 0 and loadMore advances page before the request. Failure and
        // empty-page paths step page back down, so the next loadMore asks for the same page again.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getRecommendData();
            }

            @Override
            public void loadMore() {
                page++;
                getRecommendData();
            }
        });
    }

    /**
     * 获取推荐
     */
    private void getRecommendData() {
        // The token is read fresh from shared preferences on every request, so a login done on
        // another screen takes effect on the next load.
        String token = SharedPreferencesUtil.getinstance(MySourceActivity.this).getString(SharedPreferencesUtil.TOKEN);
        // Requests one page of 15 entries with type "0", sending the fixed lasttime value and the
        // current page index.
        OkHttpUtils
                .post()
                .url("http://api.trade.example:8082/api/logistics")
                .addParams("token", token)
                .addParams("type","0")
                .addParams("lastLoadTime",lasttime)
                .addParams("page", String.valueOf(page))
                .addParams("size", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, final int id) {
                        hideNetLoadingProgressDialog();
                        // Undoes the increment made by loadMore. For example, if loadMore moves
                        // page from 1 to 2 and the request fails, page returns to 1 and the next
                        // loadMore asks for page 2 again.
                        if (page > 0) {
                            page--;
                        }
                        // Both indicators are stopped because this callback cannot tell whether a
                        // refresh or a load-more gesture started the request.
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(final String s, final int i) {
                        recommendData(s);
                    }
                });

    }


    /**
     * Parses the reply and updates the list and the empty-state view. If data or content is null,
     * only the loading indicators are stopped.
     */
    private void recommendData(String s) {
        hideNetLoadingProgressDialog();
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
        SourceGoodsBean sourceGoodsBean = sourceGoodsBean(s);
        if (sourceGoodsBean.isSuccess()) {
            List<SourceGoodsBean.DataDTO.ContentDTO> content = sourceGoodsBean.getData() != null ? sourceGoodsBean.getData().getContent() : null;
            if (content != null) {
                // An empty page rolls page back, the same way the error path does. If rows are
                // already shown, it shows a "no more data" toast. If nothing is shown, it hides
                // the list and shows the no-data text.
                if (content.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshLayout .setVisibility(View.VISIBLE);
                    if (sourceListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshLayout .setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullToRefreshLayout .setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 clears the adapter before setting the new rows, so a refresh does not
                    // duplicate entries. Later pages are appended after the existing rows.
                    if (page == 0) {
                        sourceListAdapter.clear();
                        sourceListAdapter.setDataList(content);
                    } else {
                        sourceListAdapter.addDataList(content);
                    }
                }
            }
        } else {
            // The server reported failure, and its message is shown as a toast without changing
            // the list.
            showCusToast(sourceGoodsBean.getMessage().toString());
        }
    }



    /**
     * 提示页面
     */
    private void showTipsDialog(final String ids, final int num, final int needNum) {
        OkHttpUtils
                .get()
                .url("http://api.trade.example:8082/api/appMessage?")
                .addParams("state", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        noticeResult(response,ids,num,needNum);
                    }
                });
    }

    /**
     * Shows the fetched notice HTML in a fixed-size dialog. Confirm leads to the quantity dialog
     * and cancel just closes it.
     */
    private void noticeResult(String response, String id,int num,int needNum) {

        TradeTipsBean tipsBean = tradeTips(response);
        // Only a successful, non-empty reply updates ppContent. Otherwise the dialog shows
        // whatever HTML an earlier reply stored.
        if (tipsBean.isSuccess() && !tipsBean.getData().getContent().isEmpty()) {
            List<TradeTipsBean.DataBean.ContentBean> list = tipsBean.getData().getContent();
          ppContent = list.get(0).getContent();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.contract_view_dialog_two, null);
        final Dialog dialogs = new Dialog(this);
        dialogs.setContentView(view);
        dialogs.setCanceledOnTouchOutside(true);
        Window window = dialogs.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);// 设置在中间显示
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);

        // Sizes the dialog in dp through dip2px, so it keeps the same physical size on any screen
        // density.
        attributes.width = dip2px(this,300);
        attributes.height = dip2px(this,530);

        webView = dialogs.findViewById(R.id.web_view);
        TextView tvOk =dialogs.findViewById(R.id.tv_sure);
        TextView tvCancle =dialogs.findViewById(R.id.tv_cancel);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景
        window.setAttributes(attributes);
        // This later call overrides the earlier setCanceledOnTouchOutside(true), so the dialog can
        // only be closed with its buttons.
        dialogs.setCanceledOnTouchOutside(false);   // 点击外部不消失
        // The dialog is shown before the WebView is configured. The webView field is replaced with
        // this dialog's WebView on every call.
        dialogs.show();


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // Loads ppContent as inline HTML with no base URL, so relative links in it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, ppContent, "text/html", "utf-8", null);

        WebSettings webSetting = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); //启用DOM存储
        webView.getSettings().setSupportZoom(true);   //支持缩放
        webView.getSettings().setDisplayZoomControls(false);  //不显示放大缩小按钮
        webView.setHorizontalScrollBarEnabled(false);   //不显示水平滚动条


        // Confirm closes the notice and opens the quantity dialog with the same arguments.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
                showOrderNum(id,num,needNum);
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();

            }
        });

    }

    /**
     * Loads every tapped link inside the same WebView instead of handing it to another app.
     * Returning true tells the WebView the load has already been handled.
     */
    private  class  MyWebViewClient extends WebViewClient {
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
     * Quantity picker that starts at 0. Minus stops at 0, plus is limited by needNum and by 5, and
     * submit sends only a positive number.
     */
    private void showOrderNum(String id, int nums,int needNum) {

        View view = LayoutInflater.from(this).inflate(R.layout.order_num_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Button removeNum =  dialog.findViewById(R.id.btn_reduce_num);
        final PriceEditText etNum =  dialog.findViewById(R.id.et_num);
        Button addNum =  dialog.findViewById(R.id.btn_add_num);
        Button btCancel =  dialog.findViewById(R.id.btn_cancel);
        Button btnSure=  dialog.findViewById(R.id.btn_sure);
        TextView tvNum= dialog.findViewById(R.id.tv_num);

        // Tells the user how many trucks they have already claimed for this entry (nums).
        tvNum.setText("该货源您已经抢单车辆为"+nums+"辆,如您继续抢单,请输入抢单的货车数量");
        etNum.setText("0");
        window.setGravity(Gravity.CENTER);

        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = dip2px(this,260);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        removeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is not a number counts as 0, so minus does nothing on empty or garbage
                // input.
                int size = parseNum(etNum.getText().toString());
                if (size == 0) {

                } else {
                    size = size -1;
                    etNum.setText(size + "");
                    Editable etable = etNum.getText();
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start of the field.
                    Selection.setSelection(etable, etable.length());
                }
            }
        });

        addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sizes = parseNum(etNum.getText().toString());
                // Once the value equals needNum, it stays there. Otherwise it goes up only while
                // it is below 5. For example, with needNum 3 it goes 0, 1, 2, 3 and then stays at
                // 3. With needNum 10 it stops at 5 and shows a toast.
                if (sizes == needNum) {
                    etNum.setText(sizes + "");
                    Editable etable = etNum.getText();
                    Selection.setSelection(etable, etable.length());
                }else {
                    if (sizes <5) {
                        sizes = sizes + 1;
                        etNum.setText(sizes + "");
                        Editable etable = etNum.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        showCusToast("不能再多了^_^");
                    }
                }
            }
        });


        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });





        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Nothing is sent for 0 or non-numeric input. The raw field text, not the parsed
               // number, is what gets posted.
               if (parseNum(etNum.getText().toString())>0) {
                   applyOrderSumbit(id, dialog,etNum.getText().toString());
               }
            }
        });


    }

    /**
     * Turns a quantity string into an int, returning 0 for any NumberFormatException, for example
     * "" or "abc".
     */
    private int parseNum(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Posts the application for one entry. The quantity dialog is closed whether the request
     * succeeds or fails.
     */
    private void applyOrderSumbit(String id, Dialog dialog,String num) {
        String token = SharedPreferencesUtil.getinstance(MySourceActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://api.trade.example:8082/api/logisticsApply/apply?")
                .addParams("token",token)
                .addParams("num",num)
                .addParams("logisticsId",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error, the dialog is closed but no message is shown to the
                        // user.
                        dialog.dismiss();
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        CommResultBean commResultBean = commResultBean(response);
                        if (commResultBean.isSuccess()) {
                            showCusToast("抢单成功！！！");
                            // After a successful application, resets to page 0 and clears the
                            // list, then reloads so the list shows the server's current state.
                            page = 0;
                            sourceListAdapter.clear();
                            getRecommendData();
                        } else {
                            showCusToast(commResultBean.getMessage().toString());
                        }
                    }
                });
    }

    /**抢单**/
    public void applyOrder(String id, int num,int needNum) {
        showTipsDialog(id,num,needNum);
    }



    /**
     * 提示页面
     * @param dialog
     */
    private void showTipsDialog(final Dialog dialog) {
        OkHttpUtils
                .get()
                .url("http://api.trade.example:8082/api/appMessage?")
                .addParams("state", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tipsResult(response,dialog);
                    }
                });
    }

    /**
     * Same notice layout and WebView setup as noticeResult. Here, confirm closes both the notice
     * and the type picker and opens the source publishing screen.
     */
    private void tipsResult(String response, final Dialog dialog) {

        TradeTipsBean tipsBean = tradeTips(response);
        // As in noticeResult, ppContent changes only on a successful, non-empty reply.
        if (tipsBean.isSuccess() && !tipsBean.getData().getContent().isEmpty()) {
            List<TradeTipsBean.DataBean.ContentBean> list = tipsBean.getData().getContent();
            ppContent = list.get(0).getContent();
        }

        View views = LayoutInflater.from(this).inflate(R.layout.contract_view_dialog_two, null);
        final Dialog dialogs = new Dialog(this);
        dialogs.setContentView(views);
        dialogs.setCanceledOnTouchOutside(true);
        Window windows = dialogs.getWindow();
        WindowManager.LayoutParams attributess = windows.getAttributes();
        windows.setGravity(Gravity.CENTER);// 设置在中间显示
        Rect rects = new Rect();
        View decorViews = windows.getDecorView();
        decorViews.getWindowVisibleDisplayFrame(rects);

        attributess.width = dip2px(this,300);
        attributess.height = dip2px(this,530);

        webView = dialogs.findViewById(R.id.web_view);
        TextView tvOk =dialogs.findViewById(R.id.tv_sure);
        TextView tvCancle =dialogs.findViewById(R.id.tv_cancel);


        windows.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画效果
        windows.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景
        windows.setAttributes(attributess);
        // Overrides the earlier true setting, so outside taps do not close this notice.
        dialogs.setCanceledOnTouchOutside(false);   // 点击外部不消失
        dialogs.show();


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadDataWithBaseURL(null, ppContent, "text/html", "utf-8", null);

        WebSettings webSetting = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); //启用DOM存储
        webView.getSettings().setSupportZoom(true);   //支持缩放
        webView.getSettings().setDisplayZoomControls(false);  //不显示放大缩小按钮
        webView.setHorizontalScrollBarEnabled(false);   //不显示水平滚动条


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type picker is closed here as well, so the user does not come back to it
                // after publishing.
                dialog.dismiss();
                dialogs.dismiss();
                startActivity(new Intent(MySourceActivity.this,SourcePublishActivity.class));
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });




    }


    //打电话获取
    public void getPhoneNo() {
        callPhone();
        String token = SharedPreferencesUtil.getinstance(MySourceActivity.this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post()
                .url("http://api.trade.example:8082/api/logistics/getPhone?")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CallJsonlBean callJsonlBean = callJsonlBean(response);
                        if (callJsonlBean.isSuccess()) {
                          // Replaces the stored list and gives the ListView a new adapter, keeping
                          // the click handler's indexes in step with what is shown.
                          list = callJsonlBean.getData().getContent();
                          goodslv.setAdapter(new SpotPhoneListAdapter(MySourceActivity.this, list));
                        } else {
                            showCusToast(callJsonlBean.getMessage().toString());
                        }
                    }
                });
    }


    /**
     * 选择号码拨打电话
     */
    private void callPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.spot_phone_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        goodslv = dialog.findViewById(R.id.phone_recyclerview);
        window.setGravity(Gravity.BOTTOM); //底部导出

        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = dip2px(this,180);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:" + list.get(i).getPhone()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_me_spot:
                if(!TradeUtils.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, MyLogisticsActivity.class));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }

    }

    //打开dialog
    private void showTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_logistics_type, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);// 设置在底部显示
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);


        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);   // 点击外部消失
        dialog.show();


        LinearLayout llSource = (LinearLayout) dialog.findViewById(R.id.ll_source);
        LinearLayout llTruck = (LinearLayout) dialog.findViewById(R.id.ll_truck);
        LinearLayout llCancle = dialog.findViewById(R.id.ll_cancle);

        llSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is not closed here. tipsResult closes it only if the user confirms
                // the notice.
                showTipsDialog(dialog);
            }
        });

        llTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MySourceActivity.this, TruckPublishActivity.class));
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
     * Sets width="100%" and height="auto" on every img tag, then serialises the whole parsed
     * document. Jsoup adds html, head and body wrappers if the input lacks them.
     */
    private String getNewContent(String htmltext) {
        Document doc= Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }

    /**
     * Converts dp to pixels using the screen density, then truncates the result. For example, 300
     * dp at a density of 2.0 gives 600 px.
     */
    private int dip2px( Context context, float dipValue){
        return  ( int ) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        sourceListAdapter.clear();
        getRecommendData();
    }

    /**
     * Each helper below builds a new Gson and maps the reply onto a bean. Malformed JSON makes
     * Gson throw JsonSyntaxException, and these helpers do not catch it.
     */
    private SourceGoodsBean sourceGoodsBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s,SourceGoodsBean.class);
    }

    private CallJsonlBean callJsonlBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s,CallJsonlBean.class);
    }

    private CommResultBean commResultBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s,CommResultBean.class);
    }


    private TradeTipsBean tradeTips(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s,TradeTipsBean.class);
    }


}
