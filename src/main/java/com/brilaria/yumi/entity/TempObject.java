/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.brilaria.yumi.entity;

import java.io.Serializable;

public class TempObject implements Serializable {
}
