/*
 * Runs as the push SDK's callback service, so the SDK calls both methods. A new client id is
 * stored in shared preferences. Each transmitted payload is read as UTF-8 JSON into a PushMsgObj
 * and handed to PushActionUtil.open, with no check beyond the Gson call.
 */
package com.brilaria.yumi.service;

import android.content.Context;

import com.brilaria.yumi.PushActionUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * 个推消息接收服务：保存clientid，透传消息转为PushMsgObj后交给PushActionUtil跳转
 */
public class YMBIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Each new client id replaces the one stored under CLIENTID.
        SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.CLIENTID, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded as UTF-8; Gson throws on text that is not valid JSON.
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        PushActionUtil.open(context, new Gson().fromJson(payload, PushMsgObj.class));
    }
}
