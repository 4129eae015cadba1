package com.brilaria.yumi.apps.bean;

public class StationMapBean {

    public static class DataDTO {

        public static class DistributionsDTO {
        }
    }
}
