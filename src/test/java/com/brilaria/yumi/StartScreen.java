package com.brilaria.yumi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): brings up the stand-in server, starts LoadingActivity (or -Dstart=ACTIVITY with
 * -Dextras=name=value,name:int=1,name:bool=true), follows the screens it starts and prints the one it ends on.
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
        System.out.println(ScreenRunner.dump(screen));
    }
}
