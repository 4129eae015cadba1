/*
 * Wraps a single int option in a plain event object; the constants list the values a sender may
 * pass, from -1 through 9.
 */
package com.brilaria.yumi.apps.view.trade;

public class HomeChildListViewRefreshEvent {

    public static final int REFESH_OPTION_INFOR=-1; //刷新
    public static final int REFESH_OPTION_CHANCE = 0;
    public static final int REFESH_OPTION_NEWSFLAS = 1;
    public static final int REFESH_OPTION_ANALYSIS = 2;
    public static final int REFESH_OPTION_DATA = 3;

    public static final int REFESH_OPTION_COMMENT = 4;

    public static final int REFESH_OPTION_HISHOME = 5;
    public static final int REFESH_OPTION_HISATTENTION = 6;

    public static final int REFESH_OPTION_MEHOME = 7;
    public static final int REFESH_OPTION_MEATTENTION = 8;
    public static final int REFESH_OPTION_ME_FANS = 9;

    /**
     * Shares the value 2 with REFESH_OPTION_ANALYSIS, so a receiver reading option alone sees the
     * same number for both.
     */
    public static final int LOAD_OPTION=2; //加载

    public static final int REFRESH_COMPLETE=3; //复位操作


    public int option = 0;

    public HomeChildListViewRefreshEvent(int option){
        this.option = option;
    }
}
