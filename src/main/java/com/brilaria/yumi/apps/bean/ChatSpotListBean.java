package com.brilaria.yumi.apps.bean;

/**
 * The messages of one goods' chat: the same answer as AskGoodsBean (the goods fields stay empty).
 */
public class ChatSpotListBean extends AskGoodsBean {
}
