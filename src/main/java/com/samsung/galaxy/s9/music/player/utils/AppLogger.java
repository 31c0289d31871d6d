/*
 * Thin wrapper over android.util.Log: messages go out at debug level, and exceptions at error
 * level with their stack trace under the tag "AppLogger".
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.util.Log;

public class AppLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.e("AppLogger", throwable.toString(), throwable);
    }
}
