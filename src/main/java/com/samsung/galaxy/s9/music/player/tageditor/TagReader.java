/*
 * Every helper opens the file afresh through jaudiotagger. readTag turns any read failure into
 * null, get turns that null or any lookup failure into "", and the named getters only choose the
 * field key. getArtwork shares readTag and decodes the picture bytes into a Bitmap.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

import java.io.File;

/**
 * Reads a track file's tag; a value the file lacks, or a file that can't be read, gives "".
 */
public class TagReader {
    /**
     * Each call reads the whole file again, and nothing is cached between getters.
     */
    private static Tag readTag(String path) {
        try {
            return AudioFileIO.read(new File(path)).getTag();
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String path, FieldKey key) {
        try {
            // A null tag from readTag throws here and is caught below, giving "".
            return readTag(path).getFirst(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTitle(String path) {
        return get(path, FieldKey.TITLE);
    }

    public static String getAlbum(String path) {
        return get(path, FieldKey.ALBUM);
    }

    public static String getArtist(String path) {
        return get(path, FieldKey.ARTIST);
    }

    public static String getGenre(String path) {
        return get(path, FieldKey.GENRE);
    }

    public static String getYear(String path) {
        return get(path, FieldKey.YEAR);
    }

    public static String getTrackNumber(String path) {
        return get(path, FieldKey.TRACK);
    }

    public static String getAlbumArtist(String path) {
        return get(path, FieldKey.ALBUM_ARTIST);
    }

    public static String getComment(String path) {
        return get(path, FieldKey.COMMENT);
    }

    public static String getLyrics(String path) {
        return get(path, FieldKey.LYRICS);
    }

    /**
     * The first embedded picture, or null.
     */
    public static Bitmap getArtwork(String path) {
        Tag tag = readTag(path);
        // A file with no tag and a tag with no picture both give null.
        Artwork artwork = tag == null ? null : tag.getFirstArtwork();
        if (artwork == null) {
            return null;
        }
        byte[] data = artwork.getBinaryData();
        // decodeByteArray gives null when the bytes are in no image format Android can decode.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
