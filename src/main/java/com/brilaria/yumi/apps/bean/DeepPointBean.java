package com.brilaria.yumi.apps.bean;

/**
 * DeepProcessFragment parses a response into it but reads none of its fields, so it declares none.
 */
public class DeepPointBean {
}
