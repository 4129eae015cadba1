package com.brilaria.yumi.apps.bean;

public class ManageBean {

    public static class DataDTO {

        public static class ContentDTO {
        }
    }
}
