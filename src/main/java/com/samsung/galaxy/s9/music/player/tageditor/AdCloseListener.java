package com.samsung.galaxy.s9.music.player.tageditor;

/**
 * Finishes the tag editor when c is called.
 */
class AdCloseListener extends com.google.android.gms.ads.a_2 {
    final TagEditorActivity activity;

    AdCloseListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    public void c() {
        activity.finish();
    }
}
