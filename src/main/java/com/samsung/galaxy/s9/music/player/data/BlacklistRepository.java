/*
 * Stores blacklisted tracks as a set of MediaStore id strings in a private preferences file, and
 * joins them with the device's audio rows on read. loadAll queries every track ordered by title,
 * load filters that list by the stored ids, add merges new ids in, and clear drops the key.
 */
package com.samsung.galaxy.s9.music.player.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;

import com.samsung.galaxy.s9.music.player.models.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The blacklisted tracks: their MediaStore ids, kept in the app's preferences.
 */
public class BlacklistRepository {
    private static final String KEY = "blacklist";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    private static Set<String> ids(Context context) {
        // Copied into a new set so callers can change it without touching the set the preferences
        // returned; a missing key gives an empty set.
        return new HashSet<>(preferences(context).getStringSet(KEY, new HashSet<String>()));
    }

    /**
     * The device's tracks, by title.
     */
    public static List<Track> loadAll(Context context) {
        List<Track> tracks = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                tracks.add(new Track(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return tracks;
    }

    /**
     * The blacklisted tracks still on the device, by title.
     */
    public static List<Track> load(Context context) {
        Set<String> ids = ids(context);
        List<Track> tracks = new ArrayList<>();
        for (Track track : loadAll(context)) {
            // Ids are stored as strings, so a track id 42 is looked up as "42"; stored ids with no
            // matching track are skipped but stay stored.
            if (ids.contains(String.valueOf(track.id))) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    public static void add(Context context, Collection<Long> trackIds) {
        Set<String> ids = ids(context);
        for (long id : trackIds) {
            // Duplicates collapse in the set, so adding an id twice stores it once.
            ids.add(String.valueOf(id));
        }
        preferences(context).edit().putStringSet(KEY, ids).apply();
    }

    public static void clear(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }
}
