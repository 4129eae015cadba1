package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.HomeDataBean;

import java.util.List;

/**
 * City prices of the data center screen: the rows of HomeDataPriceAdapter.
 */
public class HomeDataCenterAdapter extends HomeDataPriceAdapter {

    public HomeDataCenterAdapter(Context context, List<HomeDataBean.DataBean.ContentBean.CityPriceBean> goodsList) {
        super(context, goodsList);
    }
}
