package com.brilaria.yumi.apps.utils;

public interface BServerURL {}
