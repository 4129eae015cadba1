/*
 * Carries the clicked live-list ContentBean in a public field; the constructor stores the
 * reference given without checking for null.
 */
package com.brilaria.yumi.moudle.chatroom;

import com.brilaria.yumi.apps.bean.LiveListBean;

public class IndexLiveItemClickEvent {
    public LiveListBean.DataBean.ContentBean liveRoomNew;

    public IndexLiveItemClickEvent(LiveListBean.DataBean.ContentBean liveRoomNew) {
        this.liveRoomNew = liveRoomNew;
    }
}
