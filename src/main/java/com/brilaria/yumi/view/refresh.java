/*
 * Declares an empty public class with no fields or methods.
 */
package com.brilaria.yumi.view;

public class refresh {
}
