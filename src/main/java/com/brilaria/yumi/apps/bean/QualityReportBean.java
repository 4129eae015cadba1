/*
 * Declares an empty bean class with no fields or methods, so it holds no data.
 */
package com.brilaria.yumi.apps.bean;

public class QualityReportBean {
}
