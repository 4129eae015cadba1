package com.brilaria.yumi.moudle.home.trade;

public class ProductObj {}
