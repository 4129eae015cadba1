/*
 * A process-wide singleton that listens to the accelerometer and sets the requested orientation of
 * whichever activity was last passed to start. A reading changes the orientation only when one
 * axis clearly outweighs the other. stop unregisters the listener and drops the activity, so start
 * and stop mark the period in which that activity is turned.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the video screen to landscape or portrait as the phone is turned, from the accelerometer.
 */
public class ScreenSwitchUtils {

    /**
     * Created once by init from the application context, so it holds no activity beyond the one
     * set by start.
     */
    private static ScreenSwitchUtils instance;

    private final SensorManager sensorManager;
    private Activity activity;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events that arrive after stop find activity null and are ignored.
            if (activity == null) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // A 2 m/s² dead zone between the axes keeps the screen from flipping near the
            // diagonal: x = 8, y = 3 gives 8 > 5, so landscape because x is positive; x = 4, y = 3
            // changes nothing.
            if (Math.abs(x) > Math.abs(y) + 2) {
                setOrientation(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (Math.abs(y) > Math.abs(x) + 2 && y > 0) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private ScreenSwitchUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized ScreenSwitchUtils init(Context context) {
        if (instance == null) {
            instance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return instance;
    }

    private void setOrientation(int orientation) {
        // Setting the orientation only when it differs means the same value is not requested again
        // on every sensor event.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** Follows the phone's turning for activity until stop. */
    public void start(Activity activity) {
        this.activity = activity;
        // If there is no sensor service or no accelerometer, start only stores the activity and
        // nothing ever turns the screen.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        activity = null;
    }
}
