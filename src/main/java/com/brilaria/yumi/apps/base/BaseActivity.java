package com.brilaria.yumi.apps.base;

public class BaseActivity extends androidx.fragment.app.FragmentActivity {}
