package com.brilaria.yumi.apps.utils;

public class AppSetting {}
