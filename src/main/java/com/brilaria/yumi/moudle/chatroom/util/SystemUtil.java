/*
 * Finds the name of the calling process by matching its pid against the running-process list from
 * ActivityManager, rescanning every 100 ms until a non-empty name turns up, so the calling thread
 * blocks until a match is found.
 */
package com.brilaria.yumi.moudle.chatroom.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class SystemUtil {

    /**
     * 获取当前进程名称
     */
    public static final String getProcessName(Context context) {
        String processName = null;

        // ActivityManager
        ActivityManager am = ((ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE));

        // The loop ends only through the return below; each pass rescans the whole process list,
        // and an interruption during the pause is printed and the loop carries on.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            // go home
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
