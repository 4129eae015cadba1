/*
 * Subclasses the igexin SDK PushService unchanged, inheriting all its behavior.
 */
package com.brilaria.yumi.service;

import com.igexin.sdk.PushService;

public class YMBPushService extends PushService {
}
