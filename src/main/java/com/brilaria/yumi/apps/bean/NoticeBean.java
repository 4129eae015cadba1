package com.brilaria.yumi.apps.bean;

/**
 * One page of notices; type tells the kind (1, 2 or 3): the same answer as TradeNoticeBean.
 */
public class NoticeBean extends TradeNoticeBean {
}
