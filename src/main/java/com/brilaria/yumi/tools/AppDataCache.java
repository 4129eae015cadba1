package com.brilaria.yumi.tools;

public class AppDataCache {}
