/*
 * Deletes the album's cover file from TempFiles; a missing file is ignored, because the result of
 * delete is not checked.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.content.Context;

public class ArtworkStore {
    /**
     * Deletes the cover file the app saved for the album.
     */
    public static void removeAlbumArt(Context context, long albumId) {
        TempFiles.getFile(String.valueOf(albumId)).delete();
    }
}
