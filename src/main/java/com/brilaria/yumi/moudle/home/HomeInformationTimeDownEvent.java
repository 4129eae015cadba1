/*
 * Marker event with no fields; receivers can tell it apart only by its type.
 */
package com.brilaria.yumi.moudle.home;

public class HomeInformationTimeDownEvent {

    public HomeInformationTimeDownEvent(){
    }
}
