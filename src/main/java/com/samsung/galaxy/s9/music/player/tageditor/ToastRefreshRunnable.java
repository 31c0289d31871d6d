/*
 * Runs on the UI thread after a successful save and media scan: it reports success, locks the
 * fields again, drops cached album art when the cover may have changed, and broadcasts a refresh
 * event so other screens reload.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.samsung.galaxy.s9.music.player.utils.MediaFiles;

class ToastRefreshRunnable implements Runnable {
    final TagEditorActivity.MediaScanListener owner;

    ToastRefreshRunnable(TagEditorActivity.MediaScanListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getActivity(), "Successfully updated !!", Toast.LENGTH_SHORT).show();
        owner.getActivity().disableEditing();
        // Sources 1 to 4 cover every cover action the activity records, so the image loader's
        // memory and disk entries for the album art URI are evicted; with 0 they are kept.
        if (owner.getActivity().artworkSource > 0 && owner.getActivity().artworkSource < 5) {
            MemoryCacheUtils.removeFromCache(MediaFiles.getAlbumArtUri(owner.getActivity().albumId).toString(),
                    ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(MediaFiles.getAlbumArtUri(owner.getActivity().albumId).toString(),
                    ImageLoader.getInstance().getDiskCache());
        }
        // LocalBroadcastManager keeps the refresh event inside this app's process.
        LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(new Intent().setAction("tag_editor_refresh_event"));
    }
}
