/*
 * A playerbase cover that shows a replay/next overlay when playback completes and hides it when a
 * new data source is set or video rendering starts. Its visibility is mirrored into the shared
 * group value under "complete_show", so reattaching the cover to a window restores the overlay
 * from that flag. Binding finds the two buttons, wires clicks and subscribes to "is_has_next"
 * updates, and unbinding removes that subscription. Either button sends its request and then hides
 * the overlay.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.brilaria.zhiying.yumi.R;

public class CompleteCover extends BaseCover {

    private TextView mReplay;
    private TextView mNext;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // The flag outlives detaching, so a completion screen that was showing before detach
        // reappears on reattach.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden; "complete_show" is left untouched so onCoverAttachedToWindow
        // can restore it.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
            // A new source or the first rendered frame means playback has moved on, so the overlay
            // is hidden and the flag cleared.
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay = (TextView) findViewById(R.id.tv_replay);
        mNext = (TextView) findViewById(R.id.tv_next);
        mReplay.setOnClickListener(mOnClickListener);
        mNext.setOnClickListener(mOnClickListener);
        setNextState(false);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    /**
     * Showing and hiding always go through here, which keeps the view and the shared
     * "complete_show" flag in step.
     */
    private void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", state);
    }

    private void setNextState(boolean hasNext) {
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "is_has_next"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("is_has_next")) {
                // The value for this key is cast directly, so publishers must store a Boolean.
                setNextState((Boolean) value);
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_next:
                    // The request is passed to other receivers as event code -106 with no payload.
                    notifyReceiverEvent(-106, null);
                    break;
                case R.id.tv_replay:
                    requestReplay(null);
                    break;
            }
            // This runs for any click, so the overlay closes whichever button was pressed.
            setPlayCompleteState(false);
        }
    };
}
