package com.brilaria.yumi.service;

public class JSONObjectUtil {}
