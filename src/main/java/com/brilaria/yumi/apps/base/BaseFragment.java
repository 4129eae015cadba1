package com.brilaria.yumi.apps.base;

public class BaseFragment extends androidx.fragment.app.Fragment {}
