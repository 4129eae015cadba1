/*
 * Play-control bar over a playerbase video view: it inflates its layout, follows playback from
 * player and error events, and turns clicks into a back or screen-switch receiver event or a
 * replay request. The top bar and the landscape state follow group values through a listener kept
 * between bind and unbind.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.brilaria.zhiying.yumi.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 播放控制栏：返回、播放状态、全屏切换；"controller_top_enable" 决定是否显示顶栏。
 */
public class ControllerCover extends BaseCover {
    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    TextView mTopTitle;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    ImageView mSwitchScreen;
    SeekBar mSeekBar;
    private Unbinder unbinder;
    /**
     * true only between a start event and the next pause, stop, completion or error; it decides
     * whether the state button replays.
     */
    private boolean playing;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public int getCoverLevel() {
        // Puts this cover in playerbase's medium level at sub-level 1, which orders it against the
        // other covers.
        return levelMedium(1);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Registered after the bind so the listener has its views; onReceiverUnBind removes it
        // before unbinding, so no update reaches released views.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        unbinder.unbind();
    }

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"controller_top_enable", "isLandscape"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // Both keys must carry a Boolean: another type fails the cast and null fails unboxing.
            if (key.equals("controller_top_enable")) {
                mTopContainer.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
            } else if (key.equals("isLandscape")) {
                mSwitchScreen.setSelected((Boolean) value);
            }
        }
    };

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cover_player_controller_image_view_back_icon:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.cover_player_controller_image_view_play_state:
                // While playing the click does nothing; after a pause, stop, completion or error
                // it calls requestReplay with no bundle.
                if (!playing) {
                    requestReplay(null);
                }
                break;
            case R.id.cover_player_controller_image_view_switch_screen:
                notifyReceiverEvent(-104, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                playing = true;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                playing = false;
                break;
            default:
                return;
        }
        // Selected means not playing: after PLAY_COMPLETE playing is false, the icon is selected,
        // and the next click on it replays.
        mStateIcon.setSelected(!playing);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error is treated as stopped, so the state button offers a replay.
        playing = false;
        mStateIcon.setSelected(true);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
