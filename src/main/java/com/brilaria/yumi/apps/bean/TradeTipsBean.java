package com.brilaria.yumi.apps.bean;

/**
 * Tip texts (title and content) shown before trading: the same answer as TradeNoticeBean.
 */
public class TradeTipsBean extends TradeNoticeBean {
}
