package com.brilaria.yumi.apps.utils;

/**
 * The newer screens' name for the screen measures: the same as tools.Utils.
 */
public class DisplayUtils extends com.brilaria.yumi.tools.Utils {
}
