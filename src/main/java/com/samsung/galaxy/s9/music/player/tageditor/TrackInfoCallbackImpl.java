package com.samsung.galaxy.s9.music.player.tageditor;

import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.lastfm.callbacks.TrackInfoCallback;
import com.samsung.galaxy.s9.music.player.lastfm.model.TrackInfoResponse;
import com.samsung.galaxy.s9.music.player.utils.AppLogger;

/**
 * Loads the image URL at index 2 of the response into the cover view, and CoverLoadListener keeps
 * that bitmap for saving. A null response, fewer than three images, an empty URL at that index or
 * an error all show the same "couldn't download" toast.
 */
class TrackInfoCallbackImpl implements TrackInfoCallback {
    final TagEditorActivity activity;

    TrackInfoCallbackImpl(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackInfo(TrackInfoResponse response) {
        AppLogger.log("albumart", "fetch");
        if (response != null) {
            if (response.images.size() > 2 && !TextUtils.isEmpty(response.images.get(2).url)) {
                ImageLoader.getInstance().displayImage(response.images.get(2).url, activity.albumArtView, new CoverLoadListener(this));
            } else
                Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTrackInfoError() {
        Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover), Toast.LENGTH_SHORT).show();
    }
}
