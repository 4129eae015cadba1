/*
 * Carries either a LiveRoomNew payload or a hide flag for the floating video over the default
 * EventBus. postHideEvent posts an instance with null data and the flag set, so a receiver should
 * check isHideFloat before reading getData.
 */
package com.brilaria.yumi.moudle.floatvideo.event;

import com.brilaria.yumi.apps.bean.LiveRoomNew;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class EventFloat implements Serializable{
    boolean hideFloat =false;
    LiveRoomNew data;

    public boolean isHideFloat() {
        return hideFloat;
    }

    public void setHideFloat(boolean hideFloat) {
        this.hideFloat = hideFloat;
    }

    public LiveRoomNew getData() {
        return data;
    }

    public void setData(LiveRoomNew data) {
        this.data = data;
    }

    public EventFloat(LiveRoomNew data) {
        this.data = data;
    }

    public static void postHideEvent(){
        EventFloat e = new EventFloat(null);
        e.setHideFloat(true);
        EventBus.getDefault().post(e);
    }
}
