// Stand-in for playerbase's IReceiverGroup (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

/** A set of receivers sharing one GroupValue. */
public interface IReceiverGroup {

    GroupValue getGroupValue();

    void addReceiver(String key, IReceiver receiver);

    void forEach(OnLoopListener onLoopListener);

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    /** Told when one of the keys it names is put into the group value. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
