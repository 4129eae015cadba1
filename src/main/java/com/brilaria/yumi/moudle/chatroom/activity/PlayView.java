/*
 * Full-screen activity that plays one video, taken from the "domain" intent extra, in a
 * BaseVideoView while keeping the screen on. Orientation changes are recorded in isLandscape and
 * copied into the receiver group's shared values, and both the assist handler and the back key use
 * orientation to choose between returning to portrait and finishing. ScreenSwitchUtils is started
 * in onStart and stopped in onStop, playback pauses in onPause and is stopped in onDestroy.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.brilaria.yumi.apps.utils.ScreenSwitchUtils;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

public class PlayView extends BaseActivity implements OnPlayerEventListener, OnReceiverEventListener {
    private BaseVideoView mVideoView;
    /**
     * Pixel margin for the windowed layout, computed once in onCreate from 2 dp.
     */
    private int margin;
    /**
     * Updated only in onConfigurationChanged, so before the first configuration change it stays
     * false even if the activity starts in landscape.
     */
    private boolean isLandscape;
    private ReceiverGroup mReceiverGroup;
    private ScreenSwitchUtils instance;
    /**
     * Handles events raised by the video view's receivers; every code first gets the default
     * handling from the super call, and only the three codes below add behaviour.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -111:
                    mVideoView.stop();
                    break;
                case -100:
                    // back: leave landscape first, otherwise close the screen
                    if (isLandscape)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else finish();
                    break;
                case -104:
                    // toggle full screen
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintResource(R.color.black);
        setContentView(R.layout.activity_video4);
        // Created before initView so the instance exists by the time onStart calls start on it.
        instance = ScreenSwitchUtils.init(getApplicationContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        margin = PUtil.dip2px(this, 2);

        initView();
    }

    private void initView() {
        mVideoView = findViewById(R.id.videoView);
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setOnReceiverEventListener(this);
        mVideoView.setEventHandler(mOnEventAssistHandler);
        // The group's shared values set below are read by its receivers, so they must be in place
        // before the first frame of playback.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this,
                null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
        mReceiverGroup.getGroupValue().putBoolean("complete_show", true);
        mVideoView.setReceiverGroup(mReceiverGroup); // 设置接收器组----------set receiverGroup.

        mVideoView.setReceiverGroup(mReceiverGroup);

        // 设置数据源----------set dataSource
        DataSource data = new DataSource();
        // A missing "domain" extra gives a null data string, which is passed to the player
        // unchanged.
        data.setData(getIntent().getStringExtra("domain"));
        mVideoView.setDataSource(data);
        mVideoView.start();
    }

    /**
     * In portrait the view fills its parent with no margins; otherwise its width is the screen
     * width minus both margins and its height keeps 16:9 by integer division, e.g. a 1080 px
     * screen with a 6 px margin gives 1068 by 600 (9612 / 16 = 600.75, truncated).
     */
    private void updateVideo(boolean portrait) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (portrait) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
        } else {
            params.width = PUtil.getScreenW(this) - margin * 2;
            params.height = params.width * 9 / 16;
            params.setMargins(margin, margin, margin, margin);
        }
        mVideoView.setLayoutParams(params);
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag is also pushed into the group values so receivers can see the current
        // orientation under "isLandscape".
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop in onStop, so the helper is active only while the activity is visible.
        instance.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        instance.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not call resume, so after a pause playback stays paused until something
        // else restarts it.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases playback when the activity is destroyed; it runs after super, so mVideoView
        // must still be set at this point.
        mVideoView.stopPlayback();
    }

    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the live configuration rather than isLandscape, and returns true for the back key
        // in every case, so the system default back handling never runs here, even when
        // orientation is neither landscape nor portrait and nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //切换为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
