/*
 * Static helpers that write to the Android log under the tag AdMediation; info wraps its argument
 * in String.valueOf, so a null message logs as "null".
 */
package com.b.a.a;

import android.util.Log;

public final class Logger {

    private static final String TAG = "AdMediation";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(Throwable throwable) {
        Log.i(TAG, String.valueOf(throwable), throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
