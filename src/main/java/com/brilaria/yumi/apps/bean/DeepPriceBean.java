package com.brilaria.yumi.apps.bean;

/**
 * Deep-processing prices of one kind: the records of the deep-processing price list.
 */
public class DeepPriceBean extends DeepPriceListBean {
}
