/*
 * Writes the screen name to the debug log under the tag "Screen"; the activity argument is never
 * read.
 */
package com.note9.player.main;

import android.app.Activity;

import com.samsung.galaxy.s9.music.player.utils.AppLogger;

/**
 * Records which screen was opened. Analytics is not part of this build: screens are logged.
 */
public class ScreenLogger {
    public static void logScreen(Activity activity, String screenName) {
        AppLogger.log("Screen", screenName);
    }
}
