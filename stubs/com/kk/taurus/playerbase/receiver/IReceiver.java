// Stand-in for playerbase's IReceiver (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/** A part that a video view feeds with its events once it is bound to the view's receiver group. */
public interface IReceiver {
    void bindGroup(IReceiverGroup receiverGroup);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
