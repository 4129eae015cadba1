// Stand-in for playerbase's OnReceiverEventListener (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/** Receives the events that receivers (covers) send out, such as "next" or "back". */
public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
