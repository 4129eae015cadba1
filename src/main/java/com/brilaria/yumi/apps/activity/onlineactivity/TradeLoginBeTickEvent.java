/*
 * Empty event type that NetCallback posts on EventBus after clearing the stored token.
 */
package com.brilaria.yumi.apps.activity.onlineactivity;

public class TradeLoginBeTickEvent {
}
