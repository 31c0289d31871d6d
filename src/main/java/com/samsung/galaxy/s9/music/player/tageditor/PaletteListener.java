/*
 * Colors the editor chrome from a cover bitmap's palette once Palette finishes generating it
 * asynchronously: the collapsing toolbar scrims, the fab tint and the fill strip all take the
 * vibrant swatch color, or the theme color when the image has no vibrant swatch.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.content.res.ColorStateList;
import android.support.v7.graphics.Palette;

import com.samsung.galaxy.s9.music.player.utils.ColorUtils;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;

class PaletteListener implements Palette.PaletteAsyncListener {
    final TagEditorActivity activity;

    PaletteListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            int vibrantRgb = vibrantSwatch.getRgb();
            activity.collapsingToolbar.setContentScrimColor(vibrantRgb);
            activity.collapsingToolbar.setStatusBarScrimColor(vibrantRgb);
            // The fab gets ColorUtils.toAccentColor of the color rather than the raw value,
            // matching how bindViews tints it at start.
            activity.fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.toAccentColor(vibrantRgb)));
            activity.paletteFill.setBackgroundColor(vibrantRgb);
        } else {
            activity.collapsingToolbar.setContentScrimColor(ThemeHelper.getInstance(activity).getThemeColor());
            activity.collapsingToolbar.setStatusBarScrimColor(ThemeHelper.getInstance(activity).getThemeColor());
            activity.fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.toAccentColor(ThemeHelper.getInstance(activity).getThemeColor())));
            activity.paletteFill.setBackgroundColor(ThemeHelper.getInstance(activity).getThemeColor());
        }
    }

}
