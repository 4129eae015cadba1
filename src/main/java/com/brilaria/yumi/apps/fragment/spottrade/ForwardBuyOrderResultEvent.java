/*
 * Event object carrying an integer option; NOTIFY is the only named value.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

public class ForwardBuyOrderResultEvent {

    public static final int NOTIFY = 1;
    public int option;

    public ForwardBuyOrderResultEvent(int option) {
        this.option = option;
    }
}
