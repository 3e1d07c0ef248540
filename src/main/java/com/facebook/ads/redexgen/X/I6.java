package com.facebook.ads.redexgen.X;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.annotation.Nullable;

import java.util.List;

public final class I6 {
    // Set once the ads process name has been asked for or checked.
    public static volatile boolean B;
    // Set when the messenger service starts in the ads process.
    public static volatile boolean D;

    private I6() {}

    /**
     * Name of the process this code runs in, found by matching its pid. Null when there is no
     * activity manager or process list, or this pid is not listed.
     */
    @Nullable
    public static String B(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
