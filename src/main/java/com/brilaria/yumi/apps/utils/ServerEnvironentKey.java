/*
 * Holds the string keys naming three server environments: publish, test and location.
 */
package com.brilaria.yumi.apps.utils;

class ServerEnvironentKey {
    public static final String ENVIRONMENT_PUB = "publish";
    public static final String ENVIRONMENT_TEST = "test";
    public static final String ENVIRONMENT_LOC = "location";
}
