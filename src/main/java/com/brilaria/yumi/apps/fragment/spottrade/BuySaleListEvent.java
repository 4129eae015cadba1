/*
 * Event posted on EventBus whose option, when equal to MESSAGE, makes CancelOrderFragment reload
 * its first page of orders.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

public class BuySaleListEvent {
    public static final int MESSAGE = 1;
    public int option;

    public BuySaleListEvent(int option) {
        this.option = option;
    }
}
