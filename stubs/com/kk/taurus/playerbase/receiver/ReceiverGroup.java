// Stand-in for playerbase's ReceiverGroup (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Receivers under their keys, in the order they were added, and the values they share. */
public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup() {
        this(new GroupValue());
    }

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue;
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        receiver.bindGroup(this);
        mReceivers.put(key, receiver);
    }

    @Override
    public void forEach(OnLoopListener onLoopListener) {
        for (IReceiver receiver : mReceivers.values()) {
            onLoopListener.onEach(receiver);
        }
    }
}
