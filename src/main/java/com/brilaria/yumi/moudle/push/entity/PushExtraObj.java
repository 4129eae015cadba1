package com.brilaria.yumi.moudle.push.entity;

import java.io.Serializable;

/**
 * Extra part of a push message; it travels inside PushMsgObj and so must be serializable.
 */
public class PushExtraObj implements Serializable {
}
