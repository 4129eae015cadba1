/*
 * Stateless marker event; any two instances are interchangeable to a receiver.
 */
package com.brilaria.yumi.moudle.me;

/**
 * 登录成功
 */

public class TradeLoginSuccessEvent {
    public TradeLoginSuccessEvent(){}
}
