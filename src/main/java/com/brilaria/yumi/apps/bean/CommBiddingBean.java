/*
 * Declares an empty class, so its instances carry no data.
 */
package com.brilaria.yumi.apps.bean;

public class CommBiddingBean {
}
