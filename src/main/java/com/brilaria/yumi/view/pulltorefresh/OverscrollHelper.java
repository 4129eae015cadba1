/*
 * Declares the OverscrollHelper class, which has no fields or methods.
 */
package com.brilaria.yumi.view.pulltorefresh;

public class OverscrollHelper {
}
