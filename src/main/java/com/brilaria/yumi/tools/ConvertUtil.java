package com.brilaria.yumi.tools;

public class ConvertUtil {}
