package com.brilaria.yumi.apps.bean;

public class SpecialGoodsCodeBean {

    public static class DataDTO {

        public static class SpecialUnfinishCodesDTO {
        }
    }
}
