package com.brilaria.yumi.apps.bean;

/**
 * The deep-processing prices the user follows: the same answer as the deep-processing price list.
 */
public class DeepAttentionBean extends DeepPriceListBean {
}
