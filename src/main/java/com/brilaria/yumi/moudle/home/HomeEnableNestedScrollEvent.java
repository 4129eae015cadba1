/*
 * Event holding one int option meant to be NESTEDSCROLL_ENABLE or NESTEDSCROLL_DISABLE; zero
 * matches neither.
 */
package com.brilaria.yumi.moudle.home;

public class HomeEnableNestedScrollEvent {

    public static final int NESTEDSCROLL_ENABLE  = 1;
    public static final int NESTEDSCROLL_DISABLE = 2;

    public int option;

    public HomeEnableNestedScrollEvent(int option){
        this.option = option;
    }
}
