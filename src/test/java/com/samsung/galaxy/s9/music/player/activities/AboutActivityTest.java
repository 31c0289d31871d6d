/*
 * Robolectric test that runs AboutActivity through its full lifecycle. It checks the version line,
 * that the first child of the info container shows the about text, that the header background has
 * the theme's accent colour, and that the home menu item finishes the activity.
 */
package com.samsung.galaxy.s9.music.player.activities;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAboutTextInAccentColourAndHomeCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("Version : v2.7.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        ViewGroup container = activity.findViewById(R.id.about_info_container);
        assertEquals(activity.getString(R.string.about_text), ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(ThemeHelper.getInstance(activity).getAccentColor(),
                ((ColorDrawable) activity.findViewById(R.id.header_bg).getBackground()).getColor());

        // Simulates the toolbar's up arrow, which the activity must handle by finishing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
