package com.brilaria.yumi.tools;

public class StringUtil {}
