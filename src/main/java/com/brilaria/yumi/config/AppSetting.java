package com.brilaria.yumi.config;

public class AppSetting {}
