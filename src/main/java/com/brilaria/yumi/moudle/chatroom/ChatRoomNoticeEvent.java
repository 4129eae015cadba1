/*
 * Holds a single PushExtraObj, set at construction, in a public mutable field that receivers read
 * directly.
 */
package com.brilaria.yumi.moudle.chatroom;

import com.brilaria.yumi.moudle.push.entity.PushExtraObj;

public class ChatRoomNoticeEvent {
    public PushExtraObj pushExtraObj;

    public ChatRoomNoticeEvent(PushExtraObj pushExtraObj) {
        this.pushExtraObj = pushExtraObj;
    }
}
