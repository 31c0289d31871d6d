/*
 * Static MediaStore helpers: one looks up a track's file path by id, two read and rewrite the
 * album-art table, and one points the process temp directory at the cache before tag writes.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Track files and album art entries in the device's MediaStore.
 */
public class MediaFiles {
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * The file path of the audio row with this id, or null.
     */
    public static String getTrackPath(Context context, long trackId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(trackId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // The cursor is closed in finally even if reading throws; no matching row gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    /**
     * Points the album's art entry at the file; a null path only removes the entry.
     */
    public static void setAlbumArt(Context context, long albumId, String path) {
        // Deleting first means the album never has two art rows after the insert.
        context.getContentResolver().delete(getAlbumArtUri(albumId), null, null);
        if (path != null) {
            ContentValues values = new ContentValues();
            // The new row links the album id to the image file path.
            values.put("album_id", albumId);
            values.put(MediaStore.MediaColumns.DATA, path);
            context.getContentResolver().insert(ALBUM_ART_URI, values);
        }
    }

    /**
     * jaudiotagger writes through temporary files: they go to the app's cache.
     */
    public static void prepareForWrite(Context context) {
        // Changes the temp directory for the whole process, so call this before any tag write.
        System.setProperty("java.io.tmpdir", context.getCacheDir().getAbsolutePath());
    }
}
