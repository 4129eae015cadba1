package com.brilaria.yumi.apps.bean;

/**
 * Kinds of trade account that can be opened: the same id/name list answer as DataPriceItemBean.
 */
public class OpenAccountType extends DataPriceItemBean {
}
