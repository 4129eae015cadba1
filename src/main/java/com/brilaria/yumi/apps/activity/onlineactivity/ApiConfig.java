package com.brilaria.yumi.apps.activity.onlineactivity;

public class ApiConfig {}
