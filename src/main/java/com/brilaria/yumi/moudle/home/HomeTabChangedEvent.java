/*
 * Event carrying one tab name string, stored exactly as given, including null.
 */
package com.brilaria.yumi.moudle.home;

public class HomeTabChangedEvent {

    public String tabName;


    public HomeTabChangedEvent(String tabName){
        this.tabName = tabName;
    }
}
