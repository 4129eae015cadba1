package com.brilaria.yumi.apps.activity.commnuity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.kk.taurus.playerbase.c.g;
import com.kk.taurus.playerbase.e.a_2;
import com.kk.taurus.playerbase.f.f_2;
import com.kk.taurus.playerbase.i.m;
import com.kk.taurus.playerbase.i.o;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.ScreenSwitchUtils;
import com.brilaria.yumi.moudle.chatroom.activity.PUtil;
import com.brilaria.yumi.moudle.chatroom.activity.ReceiverGroupManager;
import com.brilaria.zhiying.yumi.R;

public class PlayVideoActivity extends BaseActivity implements f_2,m {

    private BaseVideoView mVideoView;
    private ScreenSwitchUtils instance;
    private o mReceiverGroup;
    private int margin;
    private boolean isLandscape;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        instance = ScreenSwitchUtils.init(getApplicationContext());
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
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this,null);
        mReceiverGroup.b().putBoolean("network_resource", true);
        mReceiverGroup.b().putBoolean("controller_top_enable", true);
        mReceiverGroup.b().putBoolean("is_has_next", true);
        mReceiverGroup.b().putBoolean("complete_show", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setReceiverGroup(mReceiverGroup);
        a_2 dataSource;
        dataSource = new a_2();
        dataSource.n(getIntent().getStringExtra("url"));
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
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        instance.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        instance.stop();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    private g mOnEventAssistHandler = new g() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -100:
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                case -104:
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
