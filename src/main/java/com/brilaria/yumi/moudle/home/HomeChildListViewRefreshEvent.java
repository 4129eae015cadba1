/*
 * Event holding a single int option that is expected to be one of the five constants below;
 * nothing checks the value, so any int can be passed.
 */
package com.brilaria.yumi.moudle.home;

public class HomeChildListViewRefreshEvent{

    public static final int REFESH_OPTION_CHANCE = 0;
    public static final int REFESH_OPTION_INFOR  = -1;
    public static final int REFESH_OPTION        = 1;
    public static final int LOAD_OPTION          = 2;
    public static final int REFRESH_COMPLETE     = 3;

    public int option;

    public HomeChildListViewRefreshEvent(int option){
        this.option = option;
    }
}
