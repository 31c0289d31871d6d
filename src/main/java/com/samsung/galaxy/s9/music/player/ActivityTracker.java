/*
 * Both methods write one debug log line through AppLogger, tagged "Activity" or "Event"; the
 * activity and context arguments are never read.
 */
package com.samsung.galaxy.s9.music.player;

import android.app.Activity;
import android.content.Context;

import com.samsung.galaxy.s9.music.player.utils.AppLogger;

/**
 * Records opened activities and user events. Analytics is not part of this build: both are logged.
 */
public class ActivityTracker {
    public static void trackActivity(Activity activity, String name) {
        AppLogger.log("Activity", name);
    }

    public static void logEvent(Context context, String event) {
        AppLogger.log("Event", event);
    }
}
