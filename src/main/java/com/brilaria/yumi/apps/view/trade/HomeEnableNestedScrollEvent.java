/*
 * Wraps an int option, meant to be NESTEDSCROLL_ENABLE or NESTEDSCROLL_DISABLE, in an event
 * object; nothing checks the value.
 */
package com.brilaria.yumi.apps.view.trade;

public class HomeEnableNestedScrollEvent {

    public static final int NESTEDSCROLL_ENABLE = 1;
    public static final int NESTEDSCROLL_DISABLE = 2;


    public int option = 0;

    public HomeEnableNestedScrollEvent(int option){
        this.option = option;
    }
}
