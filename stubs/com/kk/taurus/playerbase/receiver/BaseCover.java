// Stand-in for playerbase's BaseCover (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;

/**
 * A receiver with its own view, laid over the video by the video view in the order of its level.
 * Its attach and detach callbacks follow its view's window attachment.
 */
public abstract class BaseCover implements IReceiver {
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MEDIUM = 1 << 5;
    public static final int LEVEL_HIGH = 1 << 6;

    private final Context mContext;
    private final View mCoverView;
    private IReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;

    public BaseCover(Context context) {
        mContext = context;
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    public abstract View onCreateCoverView(Context context);

    public int getCoverLevel() {
        return LEVEL_LOW;
    }

    protected int levelMedium(int priority) {
        return LEVEL_MEDIUM + priority;
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    public View getView() {
        return mCoverView;
    }

    public Context getContext() {
        return mContext;
    }

    protected <T extends View> T findViewById(int id) {
        return mCoverView.findViewById(id);
    }

    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @Override
    public void bindGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    @Override
    public void bindReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    protected GroupValue getGroupValue() {
        return mReceiverGroup.getGroupValue();
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    /** Sends an event to the video view that this cover is bound to. */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    /** Asks the video view's event handler to play the current source again. */
    protected void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, bundle);
    }
}
