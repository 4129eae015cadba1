/*
 * Marker event with no state; an instance matters only for its type.
 */
package com.brilaria.yumi.moudle.me;

/**
 * 被踢掉了
 */

public class TradeLoginBeTickEvent {
    public TradeLoginBeTickEvent(){}
}
