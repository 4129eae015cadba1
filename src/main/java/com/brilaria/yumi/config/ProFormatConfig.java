package com.brilaria.yumi.config;

public class ProFormatConfig {}
