// Stand-in for playerbase's OnVideoViewEventHandler (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Handles the events that covers send to a video view. This base carries out the covers' requests
 * on the view; subclasses add their own codes and call super.
 */
public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_REPLAY = -66013;

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        if (eventCode == CODE_REQUEST_REPLAY) {
            assist.rePlay(0);
        }
    }
}
