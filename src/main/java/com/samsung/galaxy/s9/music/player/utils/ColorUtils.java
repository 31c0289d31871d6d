/*
 * Darkens a colour by scaling its HSV value by 0.8 while hue, saturation and alpha are kept: a
 * value of 1.0 becomes 0.8, and 0.5 becomes 0.4.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * A darker shade of the colour, so an accent set on it stands out.
     */
    public static int toAccentColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
