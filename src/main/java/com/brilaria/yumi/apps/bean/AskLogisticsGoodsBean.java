package com.brilaria.yumi.apps.bean;

/**
 * The logistics goods the user asked about: the same answer as SourceGoodsBean.
 */
public class AskLogisticsGoodsBean extends SourceGoodsBean {
}
