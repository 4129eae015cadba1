/*
 * Carries no data; only its type tells this event apart from others.
 */
package com.brilaria.yumi.moudle.chatroom;

public class OrderNotifyEvent {
}
