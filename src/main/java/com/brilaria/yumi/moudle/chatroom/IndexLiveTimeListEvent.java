/*
 * Holds one LiveRoomNew, set at construction, in a public field that receivers read directly.
 */
package com.brilaria.yumi.moudle.chatroom;

import com.brilaria.yumi.apps.bean.LiveRoomNew;

public class IndexLiveTimeListEvent {
    public LiveRoomNew liveRoomNew;

    public IndexLiveTimeListEvent(LiveRoomNew liveRoomNew) {
        this.liveRoomNew = liveRoomNew;
    }
}
