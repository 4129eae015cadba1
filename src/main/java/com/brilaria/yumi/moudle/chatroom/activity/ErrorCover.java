/*
 * Error cover for the video player. It is hidden at bind, appears with a fixed message when the
 * player reports an error, and hides again when a new data source is set or the retry view is
 * clicked; a retry click also asks for a replay. ButterKnife binds the views in onReceiverBind and
 * releases them in onReceiverUnBind, so the view fields are usable only between those two calls.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.brilaria.zhiying.yumi.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 播放出错：显示出错信息并通知播放界面停止，点重试重新播放。
 */
public class ErrorCover extends BaseCover {
    TextView mInfo;
    TextView mRetry;
    private Unbinder unbinder;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(30);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Hidden at bind, so the cover shows only once an error event arrives.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    void onViewClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            setCoverVisibility(View.GONE);
            // The cover is hidden first, then playback is asked to start again with no extra
            // arguments.
            requestReplay(null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // A new source clears any error still shown for the previous one.
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        mInfo.setText("视频播放出错，请重试");
        setCoverVisibility(View.VISIBLE);
        // Sends code -111 with no bundle to the other receivers in the same group.
        notifyReceiverEvent(-111, null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
