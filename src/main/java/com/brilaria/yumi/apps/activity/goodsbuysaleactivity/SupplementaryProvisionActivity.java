/*
 * Shows a paged, pull-to-refresh list of bargain entries for one commodity, and lets the user
 * preview a contract and then confirm a bargain. getData sends the commodity id from the launching
 * intent, the stored trade id and token, a fixed lastLoadTime and the current page. processData
 * parses the reply and either replaces or appends the adapter's rows depending on page. The page
 * field is shared by the refresh callbacks, the network callbacks and processData: pull-up
 * advances it, pull-down and every successful confirm, edit or delete reset it to 0, and failed or
 * empty loads step it back. Confirming runs showDialog, then getMessageData, then putDealData,
 * then resultData, which reloads from the first page.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SupplementaryProvisionAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractViewBean;
import com.brilaria.yumi.apps.bean.ReplyListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SupplementaryProvisionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private LinearLayout llNoData;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Zero-based page index sent with every list request; pull-up raises it before the request,
     * and an error or an empty reply lowers it again so the next pull-up asks for the same page.
     */
    private int page = 0;
    SupplementaryProvisionAdapter supplementaryProvisionAdapter;
    /**
     * Sent as lastLoadTime; it is set once from date in initView and reused unchanged for every
     * page request.
     */
    private String lasttime;
    private String receiver = "";

    /**
     * The pattern puts the hour straight after the day with no space, and lastLoadTime is sent in
     * exactly this shape.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted when the activity instance is constructed, so it records when this screen was
     * created, not when a later refresh happens.
     */
    private String date = sdf.format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_list);
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llNoData = (LinearLayout) findViewById(R.id.ll_show_no_data);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_reply_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        // Both directions are enabled: pulling down reloads page 0 and pulling up loads the next
        // page.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Puts the list into its refreshing state on open; the completion calls in getData's
        // callbacks end it.
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts empty; processData fills it from each reply.
        supplementaryProvisionAdapter = new SupplementaryProvisionAdapter(this, new ArrayList<>(), this);
        listView.setAdapter(supplementaryProvisionAdapter);
        // lasttime must be set before getData runs because it goes into the request as
        // lastLoadTime.
        lasttime = date;
        getData();
    }

    private void getData() {
        // The stored trade id is sent as participant and the stored token as token; both were
        // saved by other screens.
        String tradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The commodity being bargained over comes from the "goodid" extra of the intent that
        // opened this screen.
        String goodid = getIntent().getStringExtra("goodid");
        final String url = "http://spot.trade.example:8085/spot/commodityBargain/bargainList?";
        OkHttpUtils.get()
                .url(url)
                .addParams("commodityId", goodid)
                .addParams("participant", tradeId)
                .addParams("token", sessionId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment a pull-up made before this request; the check keeps
                        // page from going below 0 when the first page fails.
                        if (page > 0) {
                            page--;
                        }
                        // Both completion calls are made whichever gesture started the request, so
                        // the indicator always stops.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators are stopped before parsing, so they stop even when
                        // processData hides the list.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);
                    }
                });
    }


    private void processData(String result) {
        // Gson maps the whole reply; isSuccess decides between showing rows and handling the error
        // code.
        ReplyListBean data = replyListBean(result);
        if (data.isSuccess()) {
            List<ReplyListBean.DataBean.ContentBean> datas = data.getData().getContent();
            // A null content list leaves the current views and page untouched.
            if (datas != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // An empty page means either the end of paging or no data at all: if the adapter
                // already has rows a "no more data" toast is shown, otherwise the no-data layout
                // replaces the list. For example, if page 2 comes back empty, page drops to 1, so
                // the next pull-up asks for page 2 again.
                if (datas.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (supplementaryProvisionAdapter.getCount() != 0) {
                        //没有更多的数据
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        //没有数据
                        pullToRefreshListView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and later pages append; after the first page and
                    // two pull-ups of 15 rows each, the adapter holds 45.
                    if (page == 0) {
                        supplementaryProvisionAdapter.clear();
                        supplementaryProvisionAdapter.setDataList(datas);
                    } else {
                        supplementaryProvisionAdapter.addDataList(datas);
                    }
                }
            }
        } else {
            // A logout code clears the stored session id instead of showing the server's message.
            if (TradeUtils.isLogOut(data.getCode())) {
                //退出登录
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(data.getMessage());
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }

    }

    private void showDialog(final Dialog dialog, String comId, final String ids) {
        // Fetches the contract for commodity comId in preview mode with the trade token, dismisses
        // the passed-in dialog on either outcome, and on success hands the contract and the
        // bargain ids on to getMessageData.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        final String url = "http://spot.trade.example:8085/spot/contract/view?";
        OkHttpUtils.get()
                .url(url)
                .addParams("token", token)
                .addParams("id", comId)
                .addParams("isPreview", "1")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        // On failure the loading progress is hidden here; on success
                        // getMessageData hides it.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        getMessageData(response, ids);
                    }
                });

    }

    private void getMessageData(String result, final String ids) {
        // Builds a centred, full-width dialog whose WebView shows the contract HTML; the sure
        // button dismisses it and confirms the bargain with ids, and cancel only dismisses it.
        ContractViewBean data = contractViewBean(result);
        // The progress is hidden before the success check so it goes away whatever the server
        // answered.
        hideNetLoadingProgressDialog();
        if (data.isSuccess()) {
            String contentdata = data.getData().getContent();
            View view = LayoutInflater.from(this).inflate(R.layout.contract_view_dialog, null);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            Rect rect = new Rect();
            View v = dialogWindow.getDecorView();
            v.getWindowVisibleDisplayFrame(rect);
            // The full-width setting takes effect when setAttributes applies lp further down.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            WebView tvTitle = (WebView) dialog.findViewById(R.id.web_view);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(lp);
            // This later call overrides the earlier true, so taps outside do not close the dialog
            // and only the two buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            WebSettings webSettings = tvTitle.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            tvTitle.setWebViewClient(new MyWebViewClient());
            // The HTML is first rewritten by getNewContent so images fit the dialog, then loaded
            // as a string with no base URL.
            tvTitle.loadDataWithBaseURL(null, getNewContent(contentdata), "text/html", "utf-8", null);
            tvTitle.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // setMixedContentMode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // A wide viewport together with overview mode lays the page out zoomed out to fit the
            // dialog width.
            tvTitle.getSettings().setUseWideViewPort(true);
            tvTitle.getSettings().setLoadWithOverviewMode(true);
            tvTitle.setVerticalScrollBarEnabled(false);
            tvTitle.setHorizontalScrollBarEnabled(false);
            // Pinch zoom is enabled, but setDisplayZoomControls(false) below hides the on-screen
            // zoom buttons.
            tvTitle.getSettings().setSupportZoom(true);
            tvTitle.getSettings().setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Confirming closes the contract dialog first, then posts the confirmation for the
            // same ids.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    putDealData(ids);

                }
            });

        }

    }

    private void putDealData(String ids) {
        // Posts the bargain ids to the confirm endpoint with the trade token; resultData shows the
        // outcome and reloads the list.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        final String url = "http://spot.trade.example:8085/spot/commodityBargain/confirmBargain?";
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("id", ids)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the list is left as it is.
                        showCusToast("提交失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);

                    }
                });
    }


    //添加修改评价
    private void sumbitData(String id, String create, String reccive, String content, String comid, final Dialog dialog) {
        // Posts an edit of type 1 with an empty price, carrying content, creator, receiver,
        // commodity and entry id; the passed dialog is dismissed here on failure and in
        // resultDataOne on reply.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        final String url2 = "http://spot.trade.example:8085/spot/commodityBargain/edit?";
        OkHttpUtils.post()
                .url(url2)
                .addParams("token", token)
                .addParams("commodityId", comid)
                .addParams("type", "1")
                .addParams("content", content)
                .addParams("price", "")
                .addParams("createUser", create)
                .addParams("receiveUser", reccive)
                .addParams("id", id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultDataOne(response, dialog);

                    }
                });
    }

    //删除评价
    public void deleteData(String id) {
        // Posts only the token and the entry id to the edit endpoint; resultDelete shows the
        // outcome and reloads on success.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        final String url2 = "http://spot.trade.example:8085/spot/commodityBargain/edit?";
        OkHttpUtils.post()
                .url(url2)
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("删除失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultDelete(response);

                    }
                });
    }

    private void resultDelete(String result) {
        // On success the rows are cleared and page reset before getData, so the reloaded first
        // page replaces the whole list.
        CommResultBean data = commResultBean(result);
        if (data.isSuccess()) {
            showCusToast("删除成功!");
            supplementaryProvisionAdapter.clear();
            page = 0;
            getData();
        } else {
            showCusToast(data.getMessage());
        }
    }

    private void resultData(String result) {
        // Same reload path as resultDelete, reached after a bargain is confirmed.
        CommResultBean data = commResultBean(result);
        if (data.isSuccess()) {
            showCusToast("提交成功!");
            supplementaryProvisionAdapter.clear();
            page = 0;
            getData();
        } else {
            showCusToast(data.getMessage());
        }
    }

    private void resultDataOne(String result, final Dialog dialog) {
        CommResultBean data = commResultBean(result);
        // The dialog is closed before the success check, so it closes on both outcomes; on success
        // the list reloads from page 0.
        dialog.dismiss();
        if (data.isSuccess()) {
            showCusToast("提交成功!");
            supplementaryProvisionAdapter.clear();
            page = 0;
            getData();
        } else {
            showCusToast(data.getMessage());
        }
    }

    /**
     * Links tapped inside the contract open in the same WebView; returning true tells the WebView
     * the navigation has been handled here.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private String getNewContent(String htmltext) {
        // Jsoup parses the HTML, and every img is given width 100%, height auto and an empty align
        // so images scale to the dialog width. The whole document is returned, so a bare fragment
        // comes back wrapped in html, head and body.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "");
        }
        return doc.toString();
    }

    private ReplyListBean replyListBean(String result) {
        return new Gson().fromJson(result, ReplyListBean.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 0 and clears the rows before the request; processData then replaces them
        // with the new first page.
        page = 0;
        supplementaryProvisionAdapter.clear();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request; getData's error path and processData's empty-page path step
        // it back.
        page += 1;
        getData();
    }

    private int dip2px(Context context, float dipValue) {
        // Converts dp to pixels with the display density; 10 dp on a density of 2.0 gives 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private CommResultBean commResultBean(String result) {
        // Gson maps the reply for confirm, edit and delete, whose results are read only through
        // isSuccess and getMessage.
        return new Gson().fromJson(result, CommResultBean.class);
    }

    private ContractViewBean contractViewBean(String result) {
        return new Gson().fromJson(result, ContractViewBean.class);
    }

}
