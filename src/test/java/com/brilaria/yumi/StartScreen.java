package com.brilaria.yumi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilaria.yumi.service.YMBPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): brings up the stand-in server, starts LoadingActivity (or -Dstart=ACTIVITY with
 * -Dextras=name=value,name:int=1,name:bool=true), follows the screens it starts and prints the one it ends on
 * (with -Dpush=PAYLOAD, the screen that push message opens).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "com.brilaria.yumi.apps.activity.loginactivity.LoadingActivity");
        Intent intent = ScreenRunner.intent(name);
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            String[] key = kv[0].split(":");
            String type = key.length > 1 ? key[1] : "string";
            if (type.equals("int")) {
                intent.putExtra(key[0], Integer.parseInt(kv[1]));
            } else if (type.equals("bool")) {
                intent.putExtra(key[0], Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(key[0], kv[1]);
            }
        }
        Activity screen = ScreenRunner.follow(intent, 5);
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) { // -Dpush=PAYLOAD: a push message, delivered after the start as the push service does
            Robolectric.buildService(YMBPushService.class, new Intent().putExtra("payload", push)).create().startCommand(0, 1);
            ScreenRunner.settle();
            Intent opened = shadowOf(screen.getApplication()).getNextStartedActivity();
            screen = opened == null ? screen : ScreenRunner.open(opened);
        }
        System.out.println(ScreenRunner.dump(screen));
    }
}
