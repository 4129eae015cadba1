package com.brilaria.yumi.moudle.baksource;

public class BakSourceInterface {}
