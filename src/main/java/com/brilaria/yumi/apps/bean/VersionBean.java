package com.brilaria.yumi.apps.bean;

public class VersionBean {

    public static class DataBean {
    }
}
