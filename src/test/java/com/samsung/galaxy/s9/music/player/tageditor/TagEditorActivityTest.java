package com.samsung.galaxy.s9.music.player.tageditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.utils.MediaFiles;
import com.samsung.galaxy.s9.music.player.utils.TempFiles;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import stubs.LastFmServer;
import stubs.MediaStoreStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagEditorActivityTest {
    /**
     * Given to the track row and to the intent; it also names the TempFiles cover file and keys
     * the album-art row that albumArtPath reads.
     */
    private static final long ALBUM_ID = 7;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private String path;
    private TagEditorActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must come before addTrack, whose insert is resolved through the provider registered here
        // under the authority media.
        MediaStoreStub.register();
        File file = folder.newFile("track.mp3");
        // newFile has already created an empty track.mp3, so without REPLACE_EXISTING the copy
        // would throw FileAlreadyExistsException.
        Files.copy(Paths.get("src/test/resources/sample.mp3"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        path = file.getAbsolutePath();
        long trackId = MediaStoreStub.addTrack(context, file, ALBUM_ID);
        Intent intent = new Intent(context, TagEditorActivity.class).putExtra("track_id", trackId).putExtra("album_id", ALBUM_ID);
        activity = Robolectric.buildActivity(TagEditorActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each time;
     * the final assertion fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private Bitmap cover() {
        return ((BitmapDrawable) activity.albumArtView.getDrawable()).getBitmap();
    }

    /**
     * The first fab click enters editing, which shows changeCoverText; clicking that opens the
     * cover dialog, and choosing an option must dismiss it.
     */
    private void chooseCoverOption(int option) {
        activity.fab.performClick();
        activity.changeCoverText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Assumes editing is on, so this fab click saves; it then waits for the success toast and
     * checks that the fields are locked again.
     */
    private void save() throws InterruptedException {
        activity.fab.performClick();
        waitFor(() -> "Successfully updated !!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.editing);
        assertFalse(field(R.id.tag_title).isEnabled());
    }

    private String albumArtPath() {
        try (Cursor cursor = context.getContentResolver().query(MediaFiles.getAlbumArtUri(ALBUM_ID), new String[]{"_data"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void showsTheFileTagsAndCoverWithItsColours() throws Exception {
        // Same order as ids; the lyrics field is expected empty, and every field starts disabled
        // until the fab is clicked.
        String[] expected = {"Sample Song", "Sample Album", "Sample Artist", "Rock", "2001", "3", "Sample Band", "A comment", ""};
        int[] ids = {R.id.tag_title, R.id.tag_album, R.id.tag_artist, R.id.tag_genre, R.id.tag_year,
                R.id.tag_track_number, R.id.tag_album_artist, R.id.tag_comment, R.id.tag_lyrics};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], field(ids[i]).getText().toString());
            assertFalse(field(ids[i]).isEnabled());
        }
        assertEquals(0xFFE61E28, cover().getPixel(0, 0));
        int theme = ThemeHelper.getInstance(context).getThemeColor();
        // The palette fill must move away from the theme colour; waitFor gives that change time to
        // arrive.
        waitFor(() -> ((ColorDrawable) activity.paletteFill.getBackground()).getColor() != theme);
    }

    @Test
    public void aTrackMissingFromMediaStoreShowsEmptyFieldsAndTheDefaultArt() {
        Intent intent = new Intent(context, TagEditorActivity.class).putExtra("track_id", 999L);
        activity = Robolectric.buildActivity(TagEditorActivity.class, intent).setup().get();
        assertEquals("", field(R.id.tag_title).getText().toString());
        assertEquals(R.drawable.ic_default_track_art, shadowOf(activity.albumArtView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savesEditedTagsIntoTheFile() throws Exception {
        final boolean[] refreshed = {false};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refreshed[0] = true;
            }
        }, new IntentFilter("tag_editor_refresh_event"));

        activity.fab.performClick();
        assertTrue(field(R.id.tag_title).isEnabled());
        assertEquals(View.VISIBLE, activity.changeCoverText.getVisibility());
        field(R.id.tag_title).setText("New Title");
        field(R.id.tag_year).setText("1999");
        // Cleared on purpose: the check below expects the file to keep track number 3, so an empty
        // field does not erase that tag.
        field(R.id.tag_track_number).setText("");
        save();

        assertTrue(refreshed[0]);
        assertEquals("New Title", TagReader.getTitle(path));
        assertEquals("1999", TagReader.getYear(path));
        assertEquals("3", TagReader.getTrackNumber(path));
        assertEquals("Sample Artist", TagReader.getArtist(path));

        // Editing is off after save, so one click reopens editing and the next saves; with the
        // file gone the save fails, and the activity must drop its progress dialog and stay
        // editable.
        assertTrue(new File(path).delete());
        activity.fab.performClick();
        activity.fab.performClick();
        waitFor(() -> "Oops, something went wrong. Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.progressDialog);
        assertTrue(activity.editing && activity.fab.hasOnClickListeners());
    }

    @Test
    public void embedsTheCoverPickedFromTheGallery() throws Exception {
        chooseCoverOption(R.id.pick_from_local_storage);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Delivers a gallery result for request code 1; the width of the cover then shown must
        // match the artwork embedded by save.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        int width = cover().getWidth();
        save();

        assertEquals(width, TagReader.getArtwork(path).getWidth());
        // Saving caches the cover under a TempFiles name made from the album id and points the
        // album-art row at that file.
        assertEquals(TempFiles.getFile(String.valueOf(ALBUM_ID)).getAbsolutePath(), albumArtPath());
        assertTrue(TempFiles.getFile(String.valueOf(ALBUM_ID)).exists());
    }

    @Test
    public void webSearchAsksForTitleAndArtistOrSaysNotFound() {
        chooseCoverOption(R.id.web_search);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Sample Song:Sample Artist", search.getStringExtra("query"));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, which makes searchWeb report Not found.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.searchWeb();
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removedCoverLeavesTheFileAndAlbumWithoutArt() throws Exception {
        // Seeds a cached cover and an album-art row so removal can be seen to delete both.
        File stored = TempFiles.getFile(String.valueOf(ALBUM_ID));
        Files.write(stored.toPath(), new byte[]{1});
        MediaFiles.setAlbumArt(context, ALBUM_ID, stored.getAbsolutePath());

        chooseCoverOption(R.id.remove_cover);
        save();

        assertNull(TagReader.getArtwork(path));
        assertNull(albumArtPath());
        assertFalse(stored.exists());
    }

    @Test
    public void downloadsTheLargeLastFmImageAndEmbedsIt() throws Exception {
        HttpServer server = LastFmServer.start(0);
        // Answers every request with an album whose image list is empty, to test the no-art path.
        HttpServer noArt = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noArt.createContext("/", exchange -> {
            byte[] body = "{\"album\":{\"image\":[]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noArt.start();
        // Port 0 gave a free port, read back here; the finally block clears the property again.
        System.setProperty("lastfm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            chooseCoverOption(R.id.download_from_last_fm);
            waitFor(() -> activity.pendingArt != null);
            assertEquals(174, cover().getWidth());
            save();
            assertEquals(174, TagReader.getArtwork(path).getWidth());

            field(R.id.tag_album).setText("");
            activity.searchLastFm();
            waitFor(() -> "Couldn't download cover".equals(ShadowToast.getTextOfLatestToast()));

            // With the album still empty and the album artist blank, the check fails before any
            // request, which is why this toast needs no waitFor.
            field(R.id.tag_album_artist).setText(" ");
            activity.searchLastFm();
            assertEquals("Album , Artist is empty", ShadowToast.getTextOfLatestToast());

            field(R.id.tag_album).setText("No Art");
            // Valid names against the server with no images must give the same failure as the
            // error body.
            System.setProperty("lastfm.url", "http://127.0.0.1:" + noArt.getAddress().getPort() + "/");
            activity.searchLastFm();
            waitFor(() -> "Couldn't download cover".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop(0);
            noArt.stop(0);
            System.clearProperty("lastfm.url");
        }
    }
}
