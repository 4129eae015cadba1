package com.brilaria.yumi.apps.bean;

/**
 * Result of cancelling orders: the same answer as CommResultBean.
 */
public class CancelOrdersBean extends CommResultBean {
}
