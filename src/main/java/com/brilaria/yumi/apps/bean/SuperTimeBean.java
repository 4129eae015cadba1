package com.brilaria.yumi.apps.bean;

public class SuperTimeBean {

    public static class DataDTO {

        public static class FinancingAttachmentListDTO {
        }
    }
}
