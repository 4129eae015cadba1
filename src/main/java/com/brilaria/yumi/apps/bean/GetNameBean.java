package com.brilaria.yumi.apps.bean;

/**
 * The stored name (rel) of a report file: the same answer as DataTypeBean.
 */
public class GetNameBean extends DataTypeBean {
}
