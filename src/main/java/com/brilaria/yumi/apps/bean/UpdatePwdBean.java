package com.brilaria.yumi.apps.bean;

/**
 * Result of a trade login or password change: the same answer as CommResultBean.
 */
public class UpdatePwdBean extends CommResultBean {
}
