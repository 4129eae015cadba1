package com.brilaria.yumi.dao;

public class UserInfoDao {}
