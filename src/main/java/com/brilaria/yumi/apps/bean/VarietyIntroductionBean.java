package com.brilaria.yumi.apps.bean;

public class VarietyIntroductionBean {

    public static class DataBean {

        public static class CommentBean {
        }
    }
}
