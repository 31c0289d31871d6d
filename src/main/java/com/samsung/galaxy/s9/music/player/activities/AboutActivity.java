/*
 * Shows an about screen whose collapsing toolbar scrims, header background and status bar all take
 * the current theme's accent color, and places an AboutInfoFragment in about_info_container. All
 * setup happens in onCreate, which uses the one ThemeHelper instance it fetches for every accent
 * color. The toolbar's up arrow is sent to onBackPressed, which just defers to the base activity.
 */
package com.samsung.galaxy.s9.music.player.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.note9.player.main.ScreenLogger;
import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.fragments.AboutInfoFragment;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;
import com.samsung.galaxy.s9.music.player.utils.WindowStyler;

public class AboutActivity extends BaseActivity {
    private CollapsingToolbarLayout collapsingToolbar;
    private View                    headerBg;
    private ThemeHelper             themeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen is logged before the base activity's own setup runs in super.onCreate.
        ScreenLogger.logScreen(this, "AboutActivity");
        super.onCreate(savedInstanceState);
        // The helper is fetched before any view is styled because each accent color set below
        // comes from it.
        themeHelper = ThemeHelper.getInstance(this);
        setContentView(R.layout.layout_about_activity);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar first; the two getSupportActionBar calls
        // below configure it.
        setSupportActionBar(toolbar);
        // The default title is hidden because the collapsing toolbar draws its own title instead.
        getSupportActionBar().
                setDisplayShowTitleEnabled(false);
        getSupportActionBar().
                setDisplayHomeAsUpEnabled(true);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        // Make the title invisible
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        // With the expanded title transparent, this text is seen only once the bar collapses,
        // where it is drawn in white.
        collapsingToolbar.setTitle(getResources().getString(R.string.about));
        // Both scrims use the accent color so the collapsed bar matches the header background and
        // status bar colored below.
        collapsingToolbar.setContentScrimColor(themeHelper.getAccentColor());
        collapsingToolbar.setStatusBarScrimColor(themeHelper.getAccentColor());
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        headerBg = findViewById(R.id.header_bg);
        headerBg.setBackgroundColor(themeHelper.getAccentColor());

        WindowStyler.setStatusBarColor(this, themeHelper.getAccentColor());
        WindowStyler.styleToolbarIcons(this, toolbar);

        ((TextView) findViewById(R.id.version)).setText("Version : v2.7.0");

        // About info
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.about_info_container, AboutInfoFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow maps to back navigation, but the method still falls through, so the
        // returned value always comes from the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
