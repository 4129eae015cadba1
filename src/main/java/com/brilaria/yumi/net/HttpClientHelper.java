package com.brilaria.yumi.net;

public class HttpClientHelper {}
