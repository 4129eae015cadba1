package com.brilaria.yumi.apps.bean;

/**
 * Spot-trade accounts bound to the user: the same answer as ForwardTradeBindList.
 */
public class TradeBindList extends ForwardTradeBindList {
}
