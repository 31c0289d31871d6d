/*
 * Reopens the image picker when the user taps Ok on the snackbar shown after a picked image could
 * not be decoded.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.view.View;

class GalleryPickListener implements View.OnClickListener {
    final TagEditorActivity activity;

    GalleryPickListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickFromGallery();
    }
}
