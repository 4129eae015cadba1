package com.brilaria.yumi.apps.bean;

/**
 * Companies whose name matches a price search: the same answer as the deep-processing price list.
 */
public class PriceSearchBean extends DeepPriceListBean {
}
