package com.brilaria.yumi.apps.utils;

/**
 * Common parent of the event objects posted on the event bus; it holds nothing itself.
 */
public class BaseEntity {
}
