package com.brilaria.yumi.apps.bean;

/**
 * The comment list under an analysis article: the same answer as a circle's comment list.
 */
public class HomeAnalysisCommentBean extends CircleDetailBean {
}
