/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.brilaria.yumi.apps.bean;

public class DefaultRespon {
}
