package com.brilaria.yumi.apps.bean;

public class DeepPointBean {
}
