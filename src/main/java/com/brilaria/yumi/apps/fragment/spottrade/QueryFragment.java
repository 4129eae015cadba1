/*
 * Shows a menu of query entries, and tapping one opens the matching screen. initView binds the six
 * rows and registers this fragment as their click listener, and onClick maps the tapped view's id
 * to the activity class it starts with an intent that carries no extras. No data is loaded here;
 * each opened screen fetches its own.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilaria.yumi.apps.activity.spottradeactivity.BuyingSignal;
import com.brilaria.yumi.apps.activity.spottradeactivity.DeliveryReport;
import com.brilaria.yumi.apps.activity.spottradeactivity.GoldenCornDeliveryReport;
import com.brilaria.yumi.apps.activity.spottradeactivity.GoodsInformation;
import com.brilaria.yumi.apps.activity.spottradeactivity.OrderDetail;
import com.brilaria.yumi.apps.activity.spottradeactivity.OrderSummary;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.zhiying.yumi.R;

public class QueryFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Row containers from fragment_query; if any id were missing from that layout, findViewById
     * would return null and setting its click listener would throw.
     */
    private LinearLayout goodsMessage, closeMessage, orderMessage, orderDetail, orderBBMessage, jymMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_query, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // All six rows share one listener, so a new row needs a field, a binding here and a case
        // in onClick.
        jymMessage = view.findViewById(R.id.ll_jym);
        orderBBMessage = view.findViewById(R.id.ll_baobei_message);
        goodsMessage = view.findViewById(R.id.ll_goods_message);
        closeMessage = view.findViewById(R.id.ll_close_message);
        orderMessage = view.findViewById(R.id.ll_order_message);
        orderDetail = view.findViewById(R.id.ll_order_detail);
        goodsMessage.setOnClickListener(this);
        closeMessage.setOnClickListener(this);
        orderMessage.setOnClickListener(this);
        orderDetail.setOnClickListener(this);
        orderBBMessage.setOnClickListener(this);
        jymMessage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The view id alone picks the screen; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.ll_goods_message://商品信息
                startActivity(new Intent(getActivity(), GoodsInformation.class));
                break;
            case R.id.ll_close_message://平仓信号
                startActivity(new Intent(getActivity(), BuyingSignal.class));
                break;
            case R.id.ll_order_message:// 操作汇总
                startActivity(new Intent(getActivity(), OrderSummary.class));
                break;
            case R.id.ll_order_detail://操作详情
                startActivity(new Intent(getActivity(), OrderDetail.class));
                break;
            case R.id.ll_baobei_message://报备信息
                // The report-info row and the trade-code row open two different report activities.
                startActivity(new Intent(getActivity(), DeliveryReport.class));
                break;
            case R.id.ll_jym://交易码查询
                startActivity(new Intent(getActivity(), GoldenCornDeliveryReport.class));
                break;
        }
    }
}
