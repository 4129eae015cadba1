package com.brilaria.yumi.apps.bean;

/**
 * The comment list under a review article: the same answer as a circle's comment list.
 */
public class HomeReViewCommentBean extends CircleDetailBean {
}
