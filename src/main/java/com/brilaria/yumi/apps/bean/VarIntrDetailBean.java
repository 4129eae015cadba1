package com.brilaria.yumi.apps.bean;

public class VarIntrDetailBean {

    public static class DataBean {
    }
}
