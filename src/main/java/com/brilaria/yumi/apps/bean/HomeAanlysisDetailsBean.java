package com.brilaria.yumi.apps.bean;

/**
 * One analysis article or circle post in full: the same answer as a review article's detail.
 */
public class HomeAanlysisDetailsBean extends HomeReViewDetailBean {
}
