/*
 * Receives the cover bitmap downloaded after a track info lookup and keeps it, scaled down, as the
 * activity's pending artwork marked as a download, which saveTags later writes into the file.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CoverLoadListener extends SimpleImageLoadingListener {
    final TrackInfoCallbackImpl callback;

    CoverLoadListener(TrackInfoCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (callback.activity.pendingArt != null) {
            callback.activity.pendingArt.recycle();
            callback.activity.pendingArt = null;
        }
        // The shorter side is capped at 2048 pixels; a smaller bitmap is kept as delivered.
        callback.activity.pendingArt = TagEditorActivity.scaleBitmap(bitmap, 2048);
        callback.activity.artworkSource = TagEditorActivity.SOURCE_DOWNLOAD;
    }
}
