package com.brilaria.yumi.apps.bean;

/**
 * Plain result of a posted action (register, comment, like, concern, bind): the same answer as CommResultBean.
 */
public class RegisterBean extends CommResultBean {
}
