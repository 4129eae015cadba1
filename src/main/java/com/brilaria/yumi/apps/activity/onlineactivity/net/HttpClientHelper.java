package com.brilaria.yumi.apps.activity.onlineactivity.net;

public class HttpClientHelper {}
