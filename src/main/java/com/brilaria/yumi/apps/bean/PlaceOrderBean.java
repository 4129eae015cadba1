package com.brilaria.yumi.apps.bean;

/**
 * Result of placing or cancelling an order: the same answer as CommResultBean.
 */
public class PlaceOrderBean extends CommResultBean {
}
