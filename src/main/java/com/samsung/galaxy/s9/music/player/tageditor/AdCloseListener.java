package com.samsung.galaxy.s9.music.player.tageditor;

/**
 * Finishes the tag editor when the ad is closed.
 */
class AdCloseListener extends com.google.android.gms.ads.AdListener {
    final TagEditorActivity activity;

    AdCloseListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
