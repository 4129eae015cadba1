/*
 * Lists the warehouses of one warehouse type as an expandable list grouped by area. On create it
 * makes the status bar transparent, then sends two independent requests. The first loads the type
 * menu, sets the title and decides whether the difference button appears. The second loads the
 * areas, flattens sub-areas into a single group list, keeps only warehouses whose state is "1",
 * and expands every group. The difference button fetches an HTML notice, cleans it with Jsoup and
 * shows it in a dialog's web view, whose client runs script after each load to size images and
 * attach click handlers.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.WarehouseListAdapter;
import com.brilaria.yumi.apps.bean.WarehouseDifResultBean;
import com.brilaria.yumi.apps.bean.WarehouseKindResultBean;
import com.brilaria.yumi.apps.bean.WarehouseListBean;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshExpandListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class WarehouseListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private ImageView ivBack;
    /**
     * tv_wh_dif starts invisible and is made visible only by the type-menu response.
     */
    private TextView titleName, tv_wh_dif;
    private ExpandableListView listView;

    private PullToRefreshExpandListView pullToRefreshListView;
    /**
     * Starts with an empty list and receives the flattened groups through addDataList.
     */
    private WarehouseListAdapter whListAdapter;
    /**
     * Points at the web view of the most recently opened difference dialog; imgReset and
     * addImageClickListner run their script on this field, not on the view passed to the client.
     */
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags apply to the first layout.
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_warehouse_list);
        initView();
    }

    protected void setStatusBarFullTransparent() {
        // On API 21 and up, the content is laid out behind the status bar, which is drawn by the
        // window and painted transparent. On API 19–20 only the translucent flag is set, and older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        titleName = (TextView) findViewById(R.id.title_name);
        tv_wh_dif = (TextView) findViewById(R.id.tv_wh_dif);
        // INVISIBLE keeps the button's space in the layout, so the title row does not shift when
        // it appears.
        tv_wh_dif.setVisibility(View.INVISIBLE);
        tv_wh_dif.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshExpandListView) findViewById(R.id.warehouse_pulltorefreshlayout);
        ivBack = (ImageView) findViewById(R.id.back);
        // Both pull gestures are disabled, so the list is loaded from initView rather than by the
        // user pulling.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setGroupIndicator(null);
        // Returning true consumes group clicks, which stops the default expand/collapse toggle, so
        // groups stay expanded once expandGroup has run.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // A cache color hint of 0 is transparent, which avoids a solid background being drawn
        // while the list scrolls.
        listView.setCacheColorHint(0);
        whListAdapter = new WarehouseListAdapter(this, new ArrayList<WarehouseListBean.DataBean.WareHouseAreaBean>());
        listView.setAdapter(whListAdapter);
        ivBack.setOnClickListener(this);
        // The two requests run concurrently and their responses can arrive in either order; they
        // update different views.
        getWarehouseTypeList();
        getWarehouseList();
    }

    /**
     * 获取仓库
     */
    public void getWarehouseTypeList() {
        // The int extra is turned into a string so it can be compared with the menu items' string
        // ids; a missing extra gives "0".
        String warehouseTypeId = String.valueOf(getIntent().getIntExtra("warehouseTypeId", 0));
        // The query id here is a fixed value; warehouseTypeId is used only to pick the matching
        // menu entry from the response.
        OkHttpUtils.get()
                .url("http://www.exchange.example:8083/warehouseType")
                .addParams("id", "302")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure this request only resets the indicator; it shows no toast.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        WarehouseKindResultBean bean = new Gson().fromJson(s, WarehouseKindResultBean.class);
                        if (bean.isSuccess()) {
                            for (int j = 0; j < bean.getData().getMenu().size(); j++) {
                                WarehouseKindResultBean.WarehouseKindListBean.WarehouseKindBean typeBean = bean.getData().getMenu().get(j);
                                // Only the first menu item whose id matches is used. Its url
                                // containing "warehouseOtherInfo" reveals the difference button.
                                // With no match, both the title and the button stay as they were.
                                if (warehouseTypeId.equals(typeBean.getId())) {
                                    titleName.setText(typeBean.getName());
                                    if (typeBean.getUrl().contains("warehouseOtherInfo")){
                                        tv_wh_dif.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取仓库
     */
    public void getWarehouseList() {
        String warehouseTypeId = String.valueOf(getIntent().getIntExtra("warehouseTypeId", 0));
        Log.v("warehouseList", warehouseTypeId);
        OkHttpUtils.get()
                .url("http://www.exchange.example:8083/warehouseType/getContent")
                .addParams("id", warehouseTypeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        showCusToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        // Parses the whole body into the same bean type that the detail screen
                        // uses.
                        WarehouseListBean bean = WHListBean(s);
                        if (bean.isSuccess()) {
                            // Flattens areas into groups. Example: "North" with sub-areas "A" and
                            // "B" becomes groups "North-A" and "North-B", while "South" with no
                            // sub-areas stays a single group. An area that has sub-areas
                            // contributes nothing from its own warehouse list.
                            List<WarehouseListBean.DataBean.WareHouseAreaBean> wareHouseAreaBeanList = new ArrayList<>();
                            for (int j = 0; j < bean.getData().getContent().size(); j++) {
                                WarehouseListBean.DataBean.WareHouseAreaBean wareHouseAreaBean = bean.getData().getContent().get(j);
                                if (wareHouseAreaBean.getList().size() > 0) {
                                    for (int k = 0; k < wareHouseAreaBean.getList().size(); k++) {
                                        WarehouseListBean.DataBean.WareHouseAreaBean wareBean = wareHouseAreaBean.getList().get(k);
                                        // Renames the sub-area object in place, so the adapter
                                        // shows the combined parent-child name.
                                        wareBean.setName(wareHouseAreaBean.getName() + "-" + wareBean.getName());
                                    }
                                    wareHouseAreaBeanList.addAll(wareHouseAreaBean.getList());
                                } else {
                                    wareHouseAreaBeanList.add(wareHouseAreaBean);
                                }
                            }

                            // Replaces each group's warehouse list with a new list holding only
                            // items whose state equals the string "1"; a group left empty is still
                            // kept.
                            for (int k = 0; k < wareHouseAreaBeanList.size(); k++) {
                                WarehouseListBean.DataBean.WareHouseAreaBean wareHouse = wareHouseAreaBeanList.get(k);
                                List<WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean> wareList = new ArrayList<>();
                                for (int d = 0; d < wareHouse.getWarehouseEntityList().size(); d++) {
                                    WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean warehouseBean = wareHouse.getWarehouseEntityList().get(d);
                                    if (warehouseBean.getState().equals("1")) {
                                        wareList.add(warehouseBean);
                                    }
                                }
                                wareHouse.setWarehouseEntityList(wareList);
                            }


                            // Groups are expanded by index after the adapter receives them, since
                            // expandGroup needs the group to already exist in the adapter.
                            whListAdapter.addDataList(wareHouseAreaBeanList);
                            for (int g = 0;g < wareHouseAreaBeanList.size();g++){
                                listView.expandGroup(g);
                            }
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }


    //仓库列表
    private WarehouseListBean WHListBean(String result) {
        WarehouseListBean wlist = new Gson().fromJson(result, WarehouseListBean.class);
        return wlist;
    }

    /**
     * 获取差异信息
     */
    public void getWarehouseDif() {
        // Requests the difference notice for the same type id taken from the extra.
        String warehouseTypeId = String.valueOf(getIntent().getIntExtra("warehouseTypeId", 0));
        Log.v("warehouseList", warehouseTypeId);
        OkHttpUtils.get()
                .url("http://www.exchange.example:8083/infobase/select/295509")
                .addParams("id", warehouseTypeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        WarehouseDifResultBean bean = new Gson().fromJson(s, WarehouseDifResultBean.class);
                        if (bean.isSuccess()) {
                            // The HTML notice sits at data.content.content in the response.
                            String dif = bean.getData().getContent().getContent();

                            // Inflated without a parent, because the dialog becomes its container
                            // through setContentView.
                            View view = LayoutInflater.from(WarehouseListActivity.this).inflate(R.layout.contract_view_tem, null);
                            final TextView tv_title = (TextView)view.findViewById(R.id.tv_pay_type_title);
                            tv_title.setText("差异提示");
                            final Dialog dialog = new Dialog(WarehouseListActivity.this);
                            dialog.setContentView(view);
                            // A later setCanceledOnTouchOutside(false) overrides this, so tapping
                            // outside does not close the dialog.
                            dialog.setCanceledOnTouchOutside(true);
                            Window window = dialog.getWindow();
                            //设置对话框大小
                            WindowManager.LayoutParams lp = window.getAttributes();
                            window.setGravity(Gravity.CENTER);//设置对话框位置
                            //获得窗口宽高
                            Rect rect = new Rect();
                            View view_one = window.getDecorView();
                            view_one.getWindowVisibleDisplayFrame(rect);
                            //设置窗口宽度为充满全屏
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            //设置窗口高度为包裹内容
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            // Reassigning the field here makes the client's script calls target
                            // this dialog's web view; the dialog's findViewById works only after
                            // setContentView.
                            webView = (WebView) dialog.findViewById(R.id.web_view);
                            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
                            //将属性设置给窗体
                            window.setWindowAnimations(R.style.my_bottom_dialog_anim);
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                            window.setAttributes(lp);
                            dialog.setCanceledOnTouchOutside(false);
                            // The dialog is shown before the web view is configured and loaded.
                            dialog.show();
                            WebSettings webSettings = webView.getSettings();
                            //允许JavaScript
                            webSettings.setJavaScriptEnabled(true);
                            //设置字符编码方式
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webSettings.setBlockNetworkImage(false);
                            webView.setWebViewClient(new MyWebViewClient());

                            // The notice is cleaned and has its images resized before loading; a
                            // null base URL leaves relative URLs without a base.
                            String webdata = getNewContent(dif);
                            webView.loadDataWithBaseURL(null, webdata, "text/html", "utf-8", null);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                            // Mixed-content mode is only available from API 21, hence the version
                            // check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//设置webview是否可以加载http与https的混合内容
                            }

                            webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
                            webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                            //取消滚动条的显示
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setSupportZoom(true);
                            webView.getSettings().setBuiltInZoomControls(true);
                            webSettings.setDisplayZoomControls(false);
                            // Tapping the confirm text closes the dialog.
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * After every page finishes loading, it injects the image-fitting and image-click scripts.
     * Navigations are loaded in the same web view, and returning true stops the system from
     * handing them to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            imgReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    // 获取全新的link html文本
    private String getNewContent(String htmltext) {
        // Jsoup's relaxed whitelist plus style on all elements removes tags and attributes outside
        // it, such as script. Parsing again wraps the result in a full document. Example: an img
        // with width 300 ends with width "100%" and height "auto"; the whole document's HTML is
        // returned.
        String body = Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style"));
        Document doc = Jsoup.parse(body);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    // 图片自适应
    private void imgReset() {
        // Sets a max width of 100% and auto height as inline styles on every image; unlike the
        // attributes set in getNewContent, this runs after the page has loaded.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" +
                "})()");
    }


    // 为页面中的图片添加点击监听的js
    private void addImageClickListner() {
        // Gives each image an onclick that passes its src to openImage on a window object named
        // imagelistner.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  "
                + "        window.imagelistner.openImage(this.src);  " +
                "    }  " +

                "}" +
                "})()");
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.back: //返回
                this.finish();
                break;
            // Reachable only after the type menu made the button visible.
            case R.id.tv_wh_dif: // 仓库差异信息
                getWarehouseDif();
                break;
        }
    }

    /**
     * Both refresh callbacks rerun both requests; the list response resets the indicator.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //请求接口 warehouseTypeList
        getWarehouseTypeList();
        getWarehouseList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getWarehouseTypeList();
        getWarehouseList();
    }
}
