package com.brilaria.yumi.base;

public class BaseActivity extends com.brilaria.yumi.apps.base.BaseActivity {}
