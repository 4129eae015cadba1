package com.brilaria.yumi.tools;

public class Utils {}
