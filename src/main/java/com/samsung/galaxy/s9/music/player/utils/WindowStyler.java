/*
 * Static helpers that colour an activity's status bar, toolbar and list background; styleToolbar
 * sets white title text and then tints the icons.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

public class WindowStyler {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void styleToolbar(Activity activity, Toolbar toolbar) {
        toolbar.setTitleTextColor(Color.WHITE);
        styleToolbarIcons(activity, toolbar);
    }

    /**
     * Tints the navigation and overflow icons white.
     */
    public static void styleToolbarIcons(Activity activity, Toolbar toolbar) {
        // Either icon may be null, for example on a toolbar with no navigation button, and is then
        // skipped.
        for (Drawable icon : new Drawable[]{toolbar.getNavigationIcon(), toolbar.getOverflowIcon()}) {
            if (icon != null) {
                // SRC_ATOP paints white only where the icon is drawn, so its shape is kept.
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void applyListStyle(Activity activity, RecyclerView list) {
        // Reads the dark_theme setting on each call: black background when dark, white otherwise.
        list.setBackgroundColor(ThemeHelper.getInstance(activity).isDarkTheme() ? Color.BLACK : Color.WHITE);
    }
}
