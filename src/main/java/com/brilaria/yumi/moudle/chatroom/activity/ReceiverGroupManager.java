/*
 * Builds a new ReceiverGroup on each call, holding four covers under fixed string keys, each made
 * with the given context. The shared instance keeps no state, so every player screen gets its own
 * cover objects.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 为播放界面组装覆盖层：控制栏、播放完成、出错和手势。
 */
public class ReceiverGroupManager {
    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // A given GroupValue goes into the new group; null builds a group without one.
        ReceiverGroup receiverGroup = groupValue == null ? new ReceiverGroup() : new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
