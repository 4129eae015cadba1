/*
 * Turns vertical swipes on the player into changes of system music volume and of this window's
 * brightness, and shows a percentage box while the finger is down. A GestureDetector built at bind
 * turns each scroll step into a fraction of the view height. The gesture's start point picks the
 * handler: the right half changes volume and anything else changes brightness. The touch listener
 * hides all boxes on lift or cancel and passes every event to the detector. volumeDelta carries
 * leftover fractions of a volume step from one scroll event to the next.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.brilaria.zhiying.yumi.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 手势层：在画面右半边上下滑动调音量，左半边上下滑动调亮度，松手后提示框消失。
 */
public class GestureCover extends BaseCover {
    View mVolumeBox;
    View mBrightnessBox;
    ImageView mVolumeIcon;
    TextView mVolumeText;
    TextView mBrightnessText;
    View mFastForwardBox;
    TextView mFastForwardStepTime;
    TextView mFastForwardProgressTime;
    private Unbinder unbinder;
    private final AudioManager audioManager;
    private GestureDetector gestureDetector;
    /**
     * Fraction of one volume step not yet applied. It lets many small scroll steps add up to a
     * whole step instead of each being truncated to zero.
     */
    private float volumeDelta;

    public GestureCover(Context context) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        hideBoxes();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true for the down event makes the touch listener claim the gesture, so the
            // later move events reach onScroll.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so swiping up raises the value.
                // Math.max guards against a view height of 0 before layout: 50 px up on a 1000 px
                // view gives 0.05.
                float percent = distanceY / Math.max(1, getView().getHeight());
                // A missing start event falls through to brightness.
                if (e1 != null && e1.getX() > getView().getWidth() / 2f) {
                    changeVolume(percent);
                } else {
                    changeBrightness(percent);
                }
                return true;
            }
        });
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The boxes are hidden before the event is passed on, so they vanish as soon as
                // the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    hideBoxes();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // The listener is removed before the views are unbound, so no later touch reaches the
        // released views.
        getView().setOnTouchListener(null);
        unbinder.unbind();
    }

    private void hideBoxes() {
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
    }

    private void changeVolume(float percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With max 15 and percent 0.05, the delta grows by 0.75. The first step adds (int) 0.75 =
        // 0, and the second reaches 1.5, which adds 1 and keeps 0.5.
        volumeDelta += percent * max;
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) volumeDelta;
        // Only the whole part is applied; the fraction stays for the next step. The int cast
        // truncates toward zero, so this also works for negative deltas.
        volumeDelta -= (int) volumeDelta;
        volume = Math.max(0, Math.min(max, volume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        mVolumeBox.setVisibility(View.VISIBLE);
        // The icon is selected when the volume is muted.
        mVolumeIcon.setSelected(volume == 0);
        // Integer percent: volume 7 of 15 shows 46%. A max of 0 shows 0% instead of dividing by
        // zero.
        mVolumeText.setText((max == 0 ? 0 : volume * 100 / max) + "%");
    }

    private void changeBrightness(float percent) {
        // Brightness is a window attribute, so it changes only when the cover sits in an Activity.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // A negative screenBrightness means the window follows the system setting, so the change
        // starts from 0.5.
        float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // Clamped to 0.01..1, never reaching 0: 0.5 plus 0.05 gives 0.55, shown as 55%.
        brightness = Math.max(0.01f, Math.min(1f, brightness + percent));
        params.screenBrightness = brightness;
        ((Activity) getContext()).getWindow().setAttributes(params);
        mBrightnessBox.setVisibility(View.VISIBLE);
        mBrightnessText.setText((int) (brightness * 100) + "%");
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
