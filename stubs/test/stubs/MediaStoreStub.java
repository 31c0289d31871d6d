package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.samsung.galaxy.s9.music.player.tageditor.TagReader;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Stand-in for Android's MediaStore provider (authority "media") on the Robolectric host: audio rows
 * (content://media/external/audio/media) and album-art rows (content://media/external/audio/albumart,
 * keyed by album id) in an in-memory database, and the media scan of a file.
 */
public class MediaStoreStub extends ContentProvider {
    private SQLiteDatabase db;

    public static void register() {
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    /**
     * Adds the file's audio row, with the title, artist and album of its tag; returns the row's id.
     */
    public static long addTrack(Context context, File file, long albumId) {
        String path = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put("title", TagReader.getTitle(path));
        values.put("artist", TagReader.getArtist(path));
        values.put("album", TagReader.getAlbum(path));
        values.put("album_id", albumId);
        values.put("_data", path);
        return ContentUris.parseId(context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
    }

    @Override
    public boolean onCreate() {
        // An in-memory database made afresh by each register, with six columns where MediaStore
        // has many more.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER, _data TEXT)");
        db.execSQL("CREATE TABLE albumart (_id INTEGER PRIMARY KEY, album_id INTEGER, _data TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /** A row's Uri ends in its key: the id of an audio row, the album id of an album-art row. */
    private static String selection(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String key = (table(uri).equals("media") ? "_id" : "album_id") + "=?";
        return selection == null ? key : key + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] args) {
        if (uri.getPathSegments().size() < 4) {
            return args;
        }
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getLastPathSegment();
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    /**
     * Any projection and selection go straight to SQLite, and with no openFile override an
     * album-art Uri can't be opened as a stream, unlike MediaStore, which serves the image.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection(uri, selection), args(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        // Null for every Uri, unlike MediaStore, which gives each kind of row a MIME type.
        return null;
    }

    /**
     * The media scan: answers the Uri of the file's audio row.
     */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle result = new Bundle();
        if ("scan_file".equals(method)) {
            try (Cursor cursor = db.query("media", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    result.putParcelable("android.intent.extra.STREAM",
                            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
            }
        }
        return result;
    }
}
