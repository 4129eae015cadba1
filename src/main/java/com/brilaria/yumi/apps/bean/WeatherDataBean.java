package com.brilaria.yumi.apps.bean;

public class WeatherDataBean {

    public static class DataBean {
    }
}
