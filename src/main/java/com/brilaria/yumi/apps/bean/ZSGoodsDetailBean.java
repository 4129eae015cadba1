package com.brilaria.yumi.apps.bean;

public class ZSGoodsDetailBean {
}
