package com.brilaria.yumi.apps.bean;

public class SelectCompanyListBean {

    public static class DataBean {

        public static class CompanyListBean {
        }
    }
}
