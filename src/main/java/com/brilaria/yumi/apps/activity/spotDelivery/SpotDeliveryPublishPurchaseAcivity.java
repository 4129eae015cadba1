/*
 * Shows a form for adding or editing one spot-delivery purchase listing and sends it to the
 * server. The form is a flat list of rows held in dataList and shown in an ExpandableListView
 * whose groups are all expanded. It holds three fixed rows (warehouse, variety, and price with
 * quantity), one rule row per quality indicator fetched from the server, and a trailing note row.
 * A purchaseId extra selects edit mode: the indicator list is then merged with the saved listing's
 * rules before display, and a delete action becomes visible. Submitting reads the rows back from
 * the adapter, validates them and posts them with the indicator rules serialized as JSON; a
 * successful save or delete reports result code 100101 to the caller.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.SpotDeliveryPublishPurchaseAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryNormResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 现货交割 我的采购 添加采购
 */
public class SpotDeliveryPublishPurchaseAcivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private Button btn_submit;

    private ExpandableListView expandableListView;
    private SpotDeliveryPublishPurchaseAdapter publishAdapter;

    /**
     * Rows in display order. Indices 0–2 are the fixed warehouse, variety and price/quantity rows,
     * followed by indicator rows with item view type 2 and finally the note row. Later code reads
     * the fixed rows by index, so this order must be kept.
     */
    private ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> dataList = new ArrayList<>();
    /**
     * Delete action, shown only in edit mode and routed to purchaseDelete through onClick.
     */
    TextView tv_purchase_dele;
    /**
     * Id of the listing being edited, taken from the intent. Null or empty means a new listing is
     * being added. It decides the load path, whether delete is offered, whether an id is sent, and
     * which success toast appears.
     */
    String purchaseId;
    Button btn_submit_purchase_info;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_publish_purchase_acivity);
        tv_purchase_dele = findViewById(R.id.tv_spot_delivery_mine);
        tv_purchase_dele.setOnClickListener(this);
        btn_submit_purchase_info = findViewById(R.id.btn_submit_purchase_info);
        btn_submit_purchase_info.setOnClickListener(this);
        purchaseId = getIntent().getStringExtra("purchaseId");
        // INVISIBLE rather than GONE, so the hidden delete text still keeps its space in the
        // layout.
        if(TextUtils.isEmpty(purchaseId)){
            tv_purchase_dele.setVisibility(View.INVISIBLE);
        }else{
            tv_purchase_dele.setVisibility(View.VISIBLE);
        }
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        expandableListView = findViewById(R.id.spot_publish_purchase_expend_list);
        // btn_submit looks up the same view id as btn_submit_purchase_info, so this lambda
        // replaces the listener set earlier; both end in onClick, which dispatches on the id.
        btn_submit = findViewById(R.id.btn_submit_purchase_info);
        btn_submit.setOnClickListener((v)->{onClick(v);});

        // The adapter starts with an empty list and only receives dataList after the indicator
        // request has returned.
        publishAdapter = new SpotDeliveryPublishPurchaseAdapter(this, new ArrayList<>(),this);
        // Consuming the group tap keeps the list from toggling groups; together with expanding
        // every group after data loads, all groups stay open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; //这样设置就只能展开 不能合上
            }
        });
        //设置子项的点击监听事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Child taps are consumed here and trigger nothing at the list level.
                return true;
            }
        });
        expandableListView.setAdapter(publishAdapter);

        // The fixed rows use view type 0 for single-value rows and type 1 for the row pairing
        // price with quantity. The warehouse row starts without a value; the chosen warehouse id
        // is later kept in its value1.
        SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean1 = new SpotDeliveryNormResultBean.SpotDeliveryNormBean();
        spotDeliveryNormBean1.setItemViewType(0);
        spotDeliveryNormBean1.setName("存储仓库");

        SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean2 = new SpotDeliveryNormResultBean.SpotDeliveryNormBean();
        spotDeliveryNormBean2.setItemViewType(0);
        spotDeliveryNormBean2.setName("采购品种");
        spotDeliveryNormBean2.setValue("");

        SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean3 = new SpotDeliveryNormResultBean.SpotDeliveryNormBean();
        spotDeliveryNormBean3.setItemViewType(1);
        spotDeliveryNormBean3.setName("采购价格(元/吨)");
        spotDeliveryNormBean3.setValue("");
        spotDeliveryNormBean3.setName1("采购数量(吨)");
        spotDeliveryNormBean3.setValue1("");



        dataList.add(spotDeliveryNormBean1);
        dataList.add(spotDeliveryNormBean2);
        dataList.add(spotDeliveryNormBean3);

        // Rows appear only after the indicator request completes, so the list stays empty until
        // then.
        getNormList();

    }

    /**
     * Fetches the indicator definitions with the stored token. On failure only the loading dialog
     * is hidden, so no message is shown and the list stays empty.
     */
    public void getNormList(){
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(SpotDeliveryPublishPurchaseAcivity.this);
        String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().
                url("http://api.spot-trade.example:8089/delivery/deliveryNorm")
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                normListResult(response);
            }
        });
    }

    /**
     * Builds the indicator rows for the current mode. For a new listing, each indicator becomes a
     * type 2 row with one blank rule, then the note row is appended and every group is expanded.
     * For an edit, the indicator list is handed to getPurchaseDetail, so nothing is shown until
     * the saved listing arrives. On a failed response the server message is toasted and passed
     * with its code to spotBindAcount.
     */
    public void normListResult(String response){
        Gson gson = new Gson();
        SpotDeliveryNormResultBean spotDeliveryNormResultBean = gson.fromJson(response,SpotDeliveryNormResultBean.class);
        if(spotDeliveryNormResultBean.isSuccess()){
            if(TextUtils.isEmpty(purchaseId)){
                for(int i=0;i<spotDeliveryNormResultBean.getData().getContent().size();i++){
                    SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = spotDeliveryNormResultBean.getData().getContent().get(i);
                    spotDeliveryNormBean.setItemViewType(2);
                    spotDeliveryNormBean.setRuleList(new ArrayList<>());
                    SpotDeliveryPurchaseBean.RuleBean ruleBean = new SpotDeliveryPurchaseBean.RuleBean();
                    ruleBean.setStart("");
                    ruleBean.setEnd("");
                    ruleBean.setOvertake("");
                    ruleBean.setDeduction("");

                    // The deduction title takes the first unit and the overtake title the second
                    // unit. Type and sortNo tie the rule back to its indicator.
                    ruleBean.setDeductionTitle(spotDeliveryNormBean.getFirstUnit());
                    ruleBean.setOvertakeTitle(spotDeliveryNormBean.getSecondUnit());
                    ruleBean.setType(spotDeliveryNormBean.getType());
                    ruleBean.setSortNo(spotDeliveryNormBean.getSortNo());

                    spotDeliveryNormBean.getRuleList().add(ruleBean);
                    dataList.add(spotDeliveryNormBean);
                }

                // The note row must come last, because the submit loop treats any rule-less row
                // after index 2 as the note.
                SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = new SpotDeliveryNormResultBean.SpotDeliveryNormBean();
                spotDeliveryNormBean.setItemViewType(0);
                spotDeliveryNormBean.setName("备注");
                spotDeliveryNormBean.setValue("");
                dataList.add(spotDeliveryNormBean);
                publishAdapter.setData(dataList);

                // Expanding after setData makes every group, including each indicator's rules,
                // visible at once.
                for (int i = 0; i < publishAdapter.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }else{
                getPurchaseDetail(spotDeliveryNormResultBean.getData().getContent());
            }
        }else{
            showCusToast(spotDeliveryNormResultBean.getMessage());
            spotBindAcount(spotDeliveryNormResultBean.getCode(),spotDeliveryNormResultBean.getMessage());
        }
    }

    /**
     * Loads the saved listing for purchaseId and passes the already fetched indicator list
     * through, so purchaseDetailResult can merge both responses.
     */
    public void getPurchaseDetail(List<SpotDeliveryNormResultBean.SpotDeliveryNormBean> spotDeliveryNormBeans){
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(SpotDeliveryPublishPurchaseAcivity.this);
        String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.spot-trade.example:8089/delivery/deliveryPurchase/getDetail")
                .addParams("token", token)
                .addParams("id",purchaseId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                purchaseDetailResult(response,spotDeliveryNormBeans);
            }
        });
    }

    /**
     * Fills the form from a saved listing. Rows 0–2 created in onCreate are reused and
     * overwritten, so this depends on onCreate having added them first. normRuleJson holds saved
     * indicators, each with a list of string maps. For every indicator from the server, saved
     * entries with the same type become its rules; an indicator with no saved entries gets one
     * blank rule, so every indicator row offers at least one rule.
     */
    public void purchaseDetailResult(String response,List<SpotDeliveryNormResultBean.SpotDeliveryNormBean> spotDeliveryNormBeans){
        Gson gson = new Gson();
        SpotDeliveryPurchaseDetailBean spotDeliveryPurchaseDetailBean = gson.fromJson(response,SpotDeliveryPurchaseDetailBean.class);
        if(spotDeliveryPurchaseDetailBean.isSuccess()){
            SpotDeliveryPurchaseBean purchaseBean = spotDeliveryPurchaseDetailBean.getData();

            SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean1 = dataList.get(0);
            spotDeliveryNormBean1.setItemViewType(0);
            spotDeliveryNormBean1.setName("存储仓库");
            // The warehouse row shows the name in value and keeps the id in value1, which is the
            // field submit reads.
            spotDeliveryNormBean1.setValue(purchaseBean.getWarehouseName());
            spotDeliveryNormBean1.setValue1(purchaseBean.getWarehouseId());

            SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean2 = dataList.get(1);
            spotDeliveryNormBean2.setItemViewType(0);
            spotDeliveryNormBean2.setName("采购品种");
            spotDeliveryNormBean2.setValue(purchaseBean.getVariety());

            SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean3 = dataList.get(2);
            spotDeliveryNormBean3.setItemViewType(1);
            spotDeliveryNormBean3.setName("采购价格(元/吨)");
            spotDeliveryNormBean3.setValue(purchaseBean.getPrice());
            spotDeliveryNormBean3.setName1("采购数量(吨)");
            // A null or empty quantity becomes an empty string, so the row never holds null here.
            spotDeliveryNormBean3.setValue1(TextUtils.isEmpty(purchaseBean.getNum()) ? "" : purchaseBean.getNum());


            // The outer loop below runs over the server's indicators, so a saved indicator whose
            // type is not in that list is dropped.
            List<SpotDeliveryNormResultBean.SpotDeliveryNormBean> normBeanList = (List<SpotDeliveryNormResultBean.SpotDeliveryNormBean>)gson.fromJson(purchaseBean.getNormRuleJson(),new TypeToken<List<SpotDeliveryNormResultBean.SpotDeliveryNormBean>>(){}.getType());
            for(int i=0;i<spotDeliveryNormBeans.size();i++){
                SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = spotDeliveryNormBeans.get(i);
                spotDeliveryNormBean.setRuleList(new ArrayList<>());

                spotDeliveryNormBean.setItemViewType(2);

                // Set only when a matching saved indicator yields at least one rule. A match with
                // an empty list leaves it false and falls back to the blank rule.
                boolean isExistNorm = false;
                for(int j=0;j<normBeanList.size();j++){
                    SpotDeliveryNormResultBean.SpotDeliveryNormBean normBean = normBeanList.get(j);
                    // The saved indicator's type must be non-null, since equals is called on it.
                    if(normBean.getType().equals(spotDeliveryNormBean.getType())){
                        ArrayList<SpotDeliveryPurchaseBean.RuleBean> rulerBeanList = new ArrayList<>();
                        for(int m=0;m<normBean.getList().size();m++){
                            Map<String,String> itemMap = normBean.getList().get(m);

                            SpotDeliveryPurchaseBean.RuleBean ruleBean = new SpotDeliveryPurchaseBean.RuleBean();
                            ruleBean.setStart(itemMap.get("start"));
                            ruleBean.setEnd(itemMap.get("end"));
                            ruleBean.setOvertake(itemMap.get("overtake"));
                            ruleBean.setDeduction(itemMap.get("deduction"));
                            ruleBean.setType(normBean.getType());
                            // Each saved entry needs a numeric sortNo string; a missing or
                            // non-numeric one throws NumberFormatException from this callback
                            // before the list is shown.
                            ruleBean.setSortNo(Integer.parseInt(itemMap.get("sortNo")));

                            rulerBeanList.add(ruleBean);
                            isExistNorm = true;
                        }
                        // If several saved indicators share a type, the last one's rules win,
                        // because the rule list is replaced on each match.
                        spotDeliveryNormBean.setRuleList(rulerBeanList);
                    }
                }

                if(!isExistNorm){
                    ArrayList<SpotDeliveryPurchaseBean.RuleBean> rulerBeanList = new ArrayList<>();

                    SpotDeliveryPurchaseBean.RuleBean ruleBean = new SpotDeliveryPurchaseBean.RuleBean();
                    ruleBean.setStart("");
                    ruleBean.setEnd("");
                    ruleBean.setOvertake("");
                    ruleBean.setDeduction("");
                    ruleBean.setType(spotDeliveryNormBean.getType());
                    ruleBean.setSortNo(spotDeliveryNormBean.getSortNo());
                    rulerBeanList.add(ruleBean);
                    spotDeliveryNormBean.setRuleList(rulerBeanList);
                }

                // Indicator rows are appended after the three fixed rows, in the server's order.
                dataList.add(spotDeliveryNormBean);
            }


            SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = new SpotDeliveryNormResultBean.SpotDeliveryNormBean();
            spotDeliveryNormBean.setItemViewType(0);
            spotDeliveryNormBean.setName("备注");
            // Restores the saved note, using an empty string when it is null or empty.
            spotDeliveryNormBean.setValue(TextUtils.isEmpty(purchaseBean.getNote()) ? "" : purchaseBean.getNote());
            dataList.add(spotDeliveryNormBean);
            publishAdapter.setData(dataList);

            for (int i = 0; i < publishAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

        }else{
            showCusToast(spotDeliveryPurchaseDetailBean.getMessage());
            spotBindAcount(spotDeliveryPurchaseDetailBean.getCode(),spotDeliveryPurchaseDetailBean.getMessage());
        }
    }

    /**
     * Asks for confirmation before deleting the listing, then posts the delete request for
     * purchaseId.
     */
    public void purchaseDelete(){
        Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        // The dialog keeps the 270dp width unless that reaches 90% of the screen width, then it
        // uses 75% of the screen. For example, on a 300 px screen a 270 px dimension equals 270,
        // the 90% mark, so the width becomes 225.
        if (dialogWidth >= screenWidth * 0.9) {
            dialogWidth = (int) (screenWidth * 0.75);
        }
        lp.width = dialogWidth; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        TextView tv_pay_type_title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);
        tv_pay_type_title.setText("删除提示");
        String content = "确认要删除该采购信息？";
        tv_content.setText(content);

        // Only the close icon and the cancel button dismiss the dialog, because
        // setCancelable(false) at the end overrides the earlier true.
        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming posts the delete and dismisses the dialog at once, without waiting for the
        // reply.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(SpotDeliveryPublishPurchaseAcivity.this);
                String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TOKEN);
                OkHttpUtils.post().url("http://api.spot-trade.example:8089/delivery/deliveryPurchase/delete")
                        .addParams("token",token)
                        .addParams("id",purchaseId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();

                        Gson gson = new Gson();
                        SpotDeliveryOrderResultBean spotDeliveryOrderResultBean = gson.fromJson(response,SpotDeliveryOrderResultBean.class);
                        // On success the caller gets result code 100101 and this screen closes. On
                        // failure it stays open and shows the server message.
                        if(spotDeliveryOrderResultBean.isSuccess()){
                            showCusToast("删除成功!");
                            Intent nowIntent = new Intent(SpotDeliveryPublishPurchaseAcivity.this, SpotDeliveryMyPurchaseListActivity.class);
                            setResult(100101,nowIntent);
                            finish();
                        }else{
                            showCusToast(spotDeliveryOrderResultBean.getMessage());
                            spotBindAcount(spotDeliveryOrderResultBean.getCode(),spotDeliveryOrderResultBean.getMessage());
                        }

                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //仓库
        if(requestCode == 10090){
            if(data == null){
                return;
            }

            String whId = data.getStringExtra("whId");
            String whName = data.getStringExtra("whName");

            // Both id and name are required. If either is missing, or the picker returned no data,
            // the current warehouse is kept.
            if(TextUtils.isEmpty(whId) || TextUtils.isEmpty(whName)){
                return;
            }else{
                // Row 0 is the warehouse row: the name is shown and the id goes into value1 for
                // submission.
                SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean1 = publishAdapter.getDataList().get(0);
                spotDeliveryNormBean1.setValue(whName);
                spotDeliveryNormBean1.setValue1(whId);
                publishAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * One handler for back, submit and delete, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.btn_submit_purchase_info:
                submitPublsihInfo();
                break;
            case R.id.tv_spot_delivery_mine:
                purchaseDelete();
                break;
        }
    }

    /**
     * Collects the form from the adapter's list, validates it in row order, and posts it to the
     * edit endpoint. Rows with a rule list are indicators. Rows without one are read by position:
     * 0 warehouse id, 1 variety, 2 price and optional quantity, and anything later the note. The
     * first failing check toasts a message and returns before any request is sent.
     */
    public void submitPublsihInfo(){
        ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> spotDeliveryNormBeans = publishAdapter.getDataList();
        List<SpotDeliveryNormResultBean.SpotDeliveryNormBean> normBeanList = new ArrayList<>();
        String warehouseId="",variety="",price="",note="",num="";

                for(int i=0;i<spotDeliveryNormBeans.size();i++){
                    SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = spotDeliveryNormBeans.get(i);

                    // Holds this indicator's rules as string maps. A rule with an empty start is
                    // skipped, so it is neither checked further nor sent.
                    ArrayList<Map<String, String>> mapstring = new ArrayList<>();
                    if( spotDeliveryNormBean.getRuleList()!= null && spotDeliveryNormBean.getRuleList().size()>0){
                        for(int u=0;u<spotDeliveryNormBean.getRuleList().size();u++) {
                            SpotDeliveryPurchaseBean.RuleBean ruleBean = spotDeliveryNormBean.getRuleList().get(u);

                            // An end value without a start value is rejected.
                            if(!TextUtils.isEmpty(ruleBean.getEnd()) && TextUtils.isEmpty(ruleBean.getStart())){
                                showCusToast(ruleBean.getName() + "填写错误，第一个数值应该有值");
                                return;
                            }

                            if(!TextUtils.isEmpty(ruleBean.getStart())){
                                Map<String, String> map = new HashMap<>();
                                map.put("start",ruleBean.getStart() );
                                map.put("end", ruleBean.getEnd());
                                map.put("overtake", ruleBean.getOvertake());
                                map.put("deduction", ruleBean.getDeduction());
                                map.put("sortNo",ruleBean.getSortNo()+"");

                                // Range direction depends on is_first_small. With "0" the start
                                // must be at least the end (15 to 14 passes, 14 to 15 fails);
                                // otherwise the start must be at most the end. Equal values pass
                                // either way, and non-numeric text makes parseFloat throw
                                // NumberFormatException.
                                if(!TextUtils.isEmpty(ruleBean.getEnd())) {
                                    if (spotDeliveryNormBean.getIs_first_small().equals("0")) {
                                        if (Float.parseFloat(ruleBean.getStart())  < Float.parseFloat(ruleBean.getEnd()) ) {
                                            showCusToast(spotDeliveryNormBean.getName() + "的指标数值，填写错误，应该从高到低");
                                            return;
                                        }
                                    } else {
                                        if (Float.parseFloat(ruleBean.getStart()) > Float.parseFloat(ruleBean.getEnd()) ) {
                                            showCusToast(spotDeliveryNormBean.getName() + "的指标数值，填写错误，应该从低到高");
                                            return;
                                        }
                                    }
                                }

                                // Overtake and deduction form a pair: both filled or both empty
                                // passes, and one without the other is rejected.
                                if(!TextUtils.isEmpty(ruleBean.getOvertake()) && TextUtils.isEmpty(ruleBean.getDeduction())){
                                    showCusToast(spotDeliveryNormBean.getName() + "的指标，请补全折扣信息");
                                    return;
                                }

                                if(TextUtils.isEmpty(ruleBean.getOvertake()) && !TextUtils.isEmpty(ruleBean.getDeduction())){
                                    showCusToast(spotDeliveryNormBean.getName() + "的指标，请补全折扣信息");
                                    return;
                                }

                                mapstring.add(map);
                            }

                        }
                        // The kept maps are stored on the adapter's own indicator row, before
                        // later rows are checked. The indicator is sent even when none of its
                        // rules had a start, in which case its list is empty.
                        spotDeliveryNormBean.setList(mapstring);
                        normBeanList.add(spotDeliveryNormBean);

                    }else{
                        // Rows 0–2 stop submission when the warehouse id, variety or price is
                        // empty; quantity may stay empty.
                        if(i == 0){
                            warehouseId = spotDeliveryNormBean.getValue1();
                            if(TextUtils.isEmpty(warehouseId)){
                                showCusToast("请选择存储仓库");
                                return;
                            }
                        }else if(i == 1){
                            variety = spotDeliveryNormBean.getValue();
                            if(TextUtils.isEmpty(variety)){
                                showCusToast("请填写采购品种");
                                return;
                            }
                        }else if(i == 2){
                            price = spotDeliveryNormBean.getValue();
                            num =TextUtils.isEmpty(spotDeliveryNormBean.getValue1()) ? "" : spotDeliveryNormBean.getValue1();
                            if(TextUtils.isEmpty(price)){
                                showCusToast("请填写价格");
                                return;
                            }
                        }else{
                            // Every rule-less row after index 2 writes into note, so only the last
                            // such row counts.
                            note = TextUtils.isEmpty(spotDeliveryNormBean.getValue()) ? "" :spotDeliveryNormBean.getValue();
                        }
                    }
                }

            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(SpotDeliveryPublishPurchaseAcivity.this);
            String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TOKEN);

            Map<String,String> params = new HashMap<>();
            params.put("warehouseId",warehouseId);
            params.put("variety",variety);
            params.put("price",price);
            params.put("note",note);
            // Quantity is sent only when entered, while note is always sent, possibly empty.
            if(!TextUtils.isEmpty(num)){
                params.put("num",num);
            }
            // The whole indicator objects are serialized to JSON, each now carrying its rule maps
            // in list.
            params.put("normRuleJson",new Gson().toJson(normBeanList));
            params.put("token",token);

            // The id is added only in edit mode; the same endpoint handles both adding and
            // editing.
            if(!TextUtils.isEmpty(purchaseId)){
                params.put("id",purchaseId);
            }

            // Unlike the load requests, this one shows the loading dialog first, and both
            // callbacks hide it.
            showNetLoadingProgressDialog(null);
            OkHttpUtils.post().url("http://api.spot-trade.example:8089/delivery/deliveryPurchase/edit")
                    .params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideNetLoadingProgressDialog();

                    Gson gson = new Gson();
                    SpotDeliveryCarResultBean spotDeliveryCarResultBean = gson.fromJson(response,SpotDeliveryCarResultBean.class);
                    // On success a toast shows add or edit and the result is set to 100101, but
                    // this screen stays open. Android delivers the result to the caller only when
                    // the screen is later finished.
                    if(spotDeliveryCarResultBean.isSuccess()){
                        if(TextUtils.isEmpty(purchaseId)){
                            showCusToast("添加成功！");
                        }else{
                            showCusToast("修改成功！");
                        }
                        Intent nowIntent = new Intent(SpotDeliveryPublishPurchaseAcivity.this, SpotDeliveryMyPurchaseListActivity.class);
                        setResult(100101,nowIntent);
                    }else{
                        showCusToast(spotDeliveryCarResultBean.getMessage());
                        spotBindAcount(spotDeliveryCarResultBean.getCode(),spotDeliveryCarResultBean.getMessage());
                    }
                }
            });
        }

}
