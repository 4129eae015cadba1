package com.brilaria.yumi.service.trade;

public class TradeHelp {}
