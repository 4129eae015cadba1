// Stand-in for playerbase's BaseVideoView (com.kk.taurus.playerbase), written from the app's calls.
// A video player is a device: nothing is decoded; the view keeps the source and the play state and
// reports each state change to the listener and the receivers, with the covers laid over a black surface.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

public class BaseVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    private final FrameLayout mCoverContainer;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnVideoViewEventHandler mEventHandler;
    private IReceiverGroup mReceiverGroup;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mEventHandler != null) {
                mEventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    /** Binds each receiver of the group to this view and lays the covers over the video by level. */
    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        unbindReceivers();
        mReceiverGroup = receiverGroup;
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.bindGroup(mReceiverGroup);
                receiver.bindReceiverEventListener(mInternalReceiverEventListener);
                receiver.onReceiverBind();
                if (receiver instanceof BaseCover) {
                    addCover((BaseCover) receiver);
                }
            }
        });
    }

    private void addCover(BaseCover cover) {
        int index = 0;
        while (index < mCoverContainer.getChildCount()
                && levelOf(mCoverContainer.getChildAt(index)) <= cover.getCoverLevel()) {
            index++;
        }
        View view = cover.getView();
        view.setTag(cover);
        mCoverContainer.addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static int levelOf(View view) {
        return view.getTag() instanceof BaseCover ? ((BaseCover) view.getTag()).getCoverLevel() : 0;
    }

    private void unbindReceivers() {
        if (mReceiverGroup == null) {
            return;
        }
        mCoverContainer.removeAllViews();
        mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.onReceiverUnBind();
                receiver.bindReceiverEventListener(null);
            }
        });
        mReceiverGroup = null;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mState = STATE_IDLE;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /** Starts the source that was set; with no address there is nothing to play and nothing is reported. */
    public void start() {
        if (mDataSource == null || mDataSource.getData() == null) {
            return;
        }
        // The prepared, start and render-start events are all reported at once within this call,
        // whereas a real playerbase decoder reports them as preparing and rendering go on.
        mState = STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START);
    }

    /** Plays the current source again from the start; msc is the position to begin at. */
    public void rePlay(int msc) {
        // msc is ignored: the stub reports a fresh start, while playerbase resumes playback at the
        // position msc.
        mState = STATE_IDLE;
        start();
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mState = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE);
        }
    }

    public void stop() {
        if (mState == STATE_STARTED || mState == STATE_PAUSED) {
            mState = STATE_STOPPED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP);
        }
    }

    /** Stops, releases the player and unbinds the receivers. */
    public void stopPlayback() {
        stop();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY);
        unbindReceivers();
        mState = STATE_IDLE;
    }

    public int getState() {
        return mState;
    }

    private void dispatchPlayerEvent(final int eventCode) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onPlayerEvent(eventCode, null);
                }
            });
        }
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, null);
        }
    }
}
