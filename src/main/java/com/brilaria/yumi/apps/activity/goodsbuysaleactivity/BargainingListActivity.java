/*
 * Lists the bargain (counter-offer) entries for one commodity, whose id comes from the `goodid`
 * extra. Entries load 15 per page, with a pull-down to reload and a pull-up to append. Other flows
 * preview a contract in a WebView dialog and confirm, submit or delete an entry. Each of these
 * ends in `resultData` or `resultDelete`, which reset `page` to 0 and call `getData` again.
 * Loading starts only from `onResume`, not `onCreate`, and the adapter receives the activity so it
 * can call back into the public `deleteData`.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ReplyGoodsListAdapter;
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

public class BargainingListActivity extends  BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    ReplyGoodsListAdapter replyGoodsListAdapter;
    private LinearLayout llNoData;
    private int page = 0;
    private String lasttime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargaining_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // No request is made here; the first load comes from `onResume`, which always runs after
        // `onCreate`.
        initView();

    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNoData = (LinearLayout) findViewById(R.id.ll_show_no_data);
        llBack.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_reply_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);//设置去掉分割线
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        replyGoodsListAdapter = new ReplyGoodsListAdapter(BargainingListActivity.this, new ArrayList<ReplyListBean.DataBean.ContentBean>(), BargainingListActivity.this);
        listView.setAdapter(replyGoodsListAdapter);
    }

    private void getData() {
        // `participant` is the stored trade id. Unlike the other requests in this class, this one
        // sends the value stored under `TOKEN` rather than `TRADETOKEN`.
        String trade = SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String commodityId=getIntent().getStringExtra("goodid");
        OkHttpUtils
                .get()
                .url("http://trade-api.example:8085/spot/commodityBargain/bargainList?")
                .addParams("commodityId",commodityId)
                .addParams("participant", trade)
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the increment from `onPullUpToRefresh` so the failed page is retried
                // on the next pull-up; page 0 is never decremented.
                if (page > 0) {
                    page--;
                }
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();

            }

            @Override
            public void onResponse(final String response, int id) {
                // Both refresh indicators stop before the body is parsed, since the callback does
                // not know which pull started the request.
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                processData(response);

            }
        });

    }

    private void processData(String response) {
        ReplyListBean replyListBean = replyListBean(response);
        if (!replyListBean.isSuccess()) {
            if (TradeUtils.isLogOut(replyListBean.getCode())) {  //重新登录
                SharedPreferencesUtil.getinstance(BargainingListActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else if (TradeUtils.xhIsLogin(replyListBean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                //如果都未登录成功,则清空数据
                SharedPreferencesUtil.getinstance(BargainingListActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(BargainingListActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(BargainingListActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(replyListBean.getMessage().toString());
            }
        } else {
            List<ReplyListBean.DataBean.ContentBean> list = replyListBean.getData().getContent();
            if (list != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if (list.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // An empty page after rows are already shown means there is nothing more to
                    // load. With no rows at all, the no-data layout replaces the list.
                    if (replyGoodsListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                       llNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                    if (page == 0) {
                        // Page 0 clears the adapter before setting the new rows. This is how
                        // `onResume`, a pull-down and `resultDelete` drop the rows they showed
                        // before.
                        replyGoodsListAdapter.clear();
                        replyGoodsListAdapter.setDataList(list);
                    } else {
                        replyGoodsListAdapter.addDataList(list);
                    }

                }
            }
        }
    }






    /**
     * Asks the server for a preview (`isPreview` = 1) of contract `comid`. `dialogtop` is
     * dismissed whether the call succeeds or fails. On success, `getMessageData` shows the
     * contract and carries `yiId` along for the confirm step.
     */
    private void showDialog(final Dialog dialogtop, final String comid, final String yiId) {
        final String token = SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://trade-api.example:8085/spot/contract/view?")
                .addParams("token", token)
                .addParams("id", comid)
                .addParams("isPreview", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogtop.dismiss();
                // On failure, the loading progress dialog is hidden here; on success,
                // `getMessageData` hides it.
                hideNetLoadingProgressDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                dialogtop.dismiss();
                getMessageData(response, comid, yiId);
            }
        });
    }

    private void getMessageData(String response,final String s,final String yiId) {
        ContractViewBean contractViewBean = contractViewBean(response);
        // The progress dialog is hidden before the success check, so a failed preview just ends
        // quietly with no dialog shown.
        hideNetLoadingProgressDialog();
        if (contractViewBean.isSuccess()) {
            String content=contractViewBean.getData().getContent();
            //打开合同预览dialog
            View inflate=LayoutInflater.from(this).inflate( R.layout.contract_view_dialog,null);
            final Dialog dialogController =new Dialog(this);
            dialogController.setContentView(inflate);
            // A later call sets this back to `false`, so only the cancel and confirm buttons close
            // the preview by touch.
            dialogController.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
            Window dialogWindow = dialogController.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            Rect rect = new Rect();
            View view = dialogWindow.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            // Only the width is forced to fill the window; the height follows the layout.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog的宽度为填满窗口
            WebView web_view=(WebView)dialogController.findViewById(R.id.web_view);
            TextView tv_cancel=(TextView)dialogController.findViewById(R.id.tv_cancel);
            TextView tv_sure=(TextView)dialogController.findViewById(R.id.tv_sure);
            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);  //修改动画样式
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
            dialogWindow.setAttributes(lp);
            dialogController.setCanceledOnTouchOutside(false);
            dialogController.show();

            WebSettings settings = web_view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            // setBlockNetworkImage 是否阻止加载网络图像
            settings.setBlockNetworkImage(false);
            web_view.setWebViewClient(new MyWebViewClient());
            // The HTML goes through `getNewContent` first so contract images fit the dialog width.
            // With a `null` base URL, the page has no origin to resolve relative links against.
            web_view.loadDataWithBaseURL(null, getNewContent(content),"text/html", "utf-8", null);

            web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // `setMixedContentMode` exists only from Lollipop onward, hence the version check;
                // it lets a page load both http and https resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            web_view.getSettings().setUseWideViewPort(true);
            web_view.getSettings().setLoadWithOverviewMode(true);

            web_view.setVerticalScrollBarEnabled(false);//是否显示垂直方向滚动条
            web_view.setHorizontalScrollBarEnabled(false);//是否显示水平方向滚动条
            // 设置可以支持缩放
            web_view.getSettings().setSupportZoom(true);
            // 设置出现缩放工具
            web_view.getSettings().setBuiltInZoomControls(true);
            //隐藏webview缩放按钮
            settings.setDisplayZoomControls(false);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogController.dismiss();

                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the preview and then accepts bargain `yiId`; the reload
                    // that follows comes from `resultData`.
                    dialogController.dismiss();
                    putDealData(yiId);
                }
            });
        }
    }

    /**
     * Accepts the bargain entry with id `yiId`. The outcome goes through `resultData`, which shows
     * a toast and reloads page 0 on success.
     */
    private void putDealData(String yiId) {
       String token= SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/confirmBargain?")
                .addParams("token", token)
                .addParams("id", yiId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showCusToast("网络异常,请稍后重试");
            }
        });
    }


    /**
     * Posts an edited bargain (`type` "0") with its content, price, creator and receiver for
     * commodity `comid` and entry `ids`. Only the error path dismisses `dialogtop`. A response
     * goes to `resultData`.
     */
    private void sumbitData(String ids,String create,String reccive,String price,String content,String comid,final Dialog dialogtop) {
       String  token= SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/edit?")
                .addParams("token", token)
                .addParams("commodityId",comid)
                .addParams("type","0")
                .addParams("content",content)
                .addParams("price",price)
                .addParams("createUser", create)
                .addParams("receiveUser", reccive)
                .addParams("id",ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                dialogtop.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }
        });
    }


    /**
     * Uses the same edit endpoint as `sumbitData` but sends only the token and entry id. The reply
     * is handled by `resultDelete`.
     */
    public void deleteData(String id) {
        String  token= SharedPreferencesUtil.getinstance(BargainingListActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/commodityBargain/edit?")
                .addParams("token", token)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                resultDelete(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("网络异常,请稍后重试");
            }
        });
    }

    private void resultDelete(String response) {
        CommResultBean commResultBean = commResultBean(response);

        if (commResultBean.isSuccess()) {
            showCusToast("删除成功!");
            // Reloading from page 0 lets `processData` clear the old rows once the new first page
            // arrives.
            page=0;
            getData();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    private void resultData(String response) {

        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("提交成功!");
            // The adapter is cleared here, before the reload. If the new first page is empty,
            // `getCount` is then 0 and the no-data layout appears instead of stale rows.
            replyGoodsListAdapter.clear();
            page=0;
            getData();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }
    /**
     * 设置图片样式
     */
    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%")
                    .attr("height", "auto")
                    .attr("align","");
        }
        return doc.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
               finish();
                break;
        }
    }



    /**
     * Unlike the parser in `BankInfoActivity`, this one does not catch `JsonSyntaxException`, so a
     * malformed body throws out of `processData`.
     */
    private ReplyListBean replyListBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ReplyListBean.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        getData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Moves on to the next page before the request; the error callback steps back if it fails.
        page++;
        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is not cleared here; `processData` clears it when a non-empty page 0
        // arrives.
        page = 0;
        getData();

    }

    /**
     * Converts dp to pixels using the screen's display metrics, then truncates to an int. For
     * example, 10.5dp at density 2.0 gives 21px, and 10.3dp gives 20.6, which truncates to 20.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
    /**
     * Keeps link navigation inside the contract preview's WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning `true` makes links open in this same view instead
            // of being handed to another app.
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Parses the plain success/message reply shared by the confirm, submit and delete calls. The
     * result is used without a `null` check.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, CommResultBean.class);
    }
    private ContractViewBean contractViewBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ContractViewBean.class);
    }
}
