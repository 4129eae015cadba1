/*
 * Plays one video full screen from a URL passed in the launching intent, using the playerbase
 * library's BaseVideoView. onCreate sets the window flags and calls initView, which wires the
 * listeners and the assist event handler, sets flags on the receiver group, attaches the data
 * source and starts playback. The back key and the assist handler use the same orientation rule:
 * landscape returns to portrait first, and portrait closes the activity. Lifecycle callbacks pause
 * and stop the player and start and stop the screen-switch helper.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.ScreenSwitchUtils;
import com.brilaria.yumi.moudle.chatroom.activity.PUtil;
import com.brilaria.yumi.moudle.chatroom.activity.ReceiverGroupManager;
import com.brilaria.zhiying.yumi.R;

public class PlayVideoActivity extends BaseActivity implements OnPlayerEventListener,OnReceiverEventListener {

    private BaseVideoView mVideoView;
    private ScreenSwitchUtils instance;
    private ReceiverGroup mReceiverGroup;
    private int margin;
    private boolean isLandscape;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // The helper stored here is used in onStart and onStop, and onCreate always runs before
        // onStart.
        instance = ScreenSwitchUtils.init(getApplicationContext());
        // Keeps the display awake during playback and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        margin = PUtil.dip2px(this, 2.0f);
        initView();
    }

    private void initView() {
        mVideoView = (BaseVideoView) findViewById(R.id.play_video);
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setOnReceiverEventListener(this);
        mVideoView.setEventHandler(mOnEventAssistHandler);
        // The group values are set before the group is attached to the view, so the view sees them
        // when it takes the group.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this,null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
        mReceiverGroup.getGroupValue().putBoolean("complete_show", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setReceiverGroup(mReceiverGroup);
        DataSource dataSource;
        dataSource = new DataSource();
        // If the intent has no "url" extra, getStringExtra returns null and the data source gets
        // null data.
        dataSource.setData(getIntent().getStringExtra("url"));
        mVideoView.setDataSource(dataSource);
        mVideoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. In landscape it only requests portrait, so a second press
        // is needed to exit. In any other orientation nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart playback, so the video stays paused after the activity comes
        // back.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the helper is active only while the activity is
        // visible.
        instance.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        instance.stop();
    }

    /**
     * This method and onReceiverEvent exist only to satisfy the interfaces; their events are
     * ignored.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            // The super call runs the library's default handling first. isLandscape is then read
            // again from the current configuration on every event.
            super.onAssistHandle(assist, eventCode, bundle);
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            switch (eventCode) {
                case -100:
                    // Same rule as the back key: landscape goes to portrait, any other orientation
                    // finishes.
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                case -104:
                    // Toggles the orientation. For example, from landscape it requests portrait,
                    // and from anything else it requests landscape.
                    setRequestedOrientation(isLandscape
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -111:
                    mVideoView.stop();
                    break;
            }
        }
    };
}
