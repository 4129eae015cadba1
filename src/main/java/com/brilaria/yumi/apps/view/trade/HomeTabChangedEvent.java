/*
 * Wraps a tab name string in an event object, stored as given, null included.
 */
package com.brilaria.yumi.apps.view.trade;

public class HomeTabChangedEvent {

    public String tabName;

    public HomeTabChangedEvent(String tab){
        tabName = tab;
    }

}
