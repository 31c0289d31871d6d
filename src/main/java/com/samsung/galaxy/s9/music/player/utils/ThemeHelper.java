/*
 * Each getInstance call builds a new helper over the application context; colours come from
 * resources and the dark flag from the default shared preferences.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import com.samsung.galaxy.s9.music.player.R;

/**
 * The app's colours and its light or dark theme setting.
 */
public class ThemeHelper {
    private final Context context;

    private ThemeHelper(Context context) {
        this.context = context;
    }

    public static ThemeHelper getInstance(Context context) {
        // The application context is kept so that a helper never holds on to an activity.
        return new ThemeHelper(context.getApplicationContext());
    }

    public int getThemeColor() {
        return ContextCompat.getColor(context, R.color.theme);
    }

    public int getAccentColor() {
        return ContextCompat.getColor(context, R.color.accent);
    }

    public boolean isDarkTheme() {
        // Defaults to light when "dark_theme" was never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false);
    }
}
