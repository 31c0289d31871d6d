/*
 * Shows the tags and cover of one audio file, lets the user edit them, and writes the changes back
 * with jaudiotagger. The fields start locked; the fab first unlocks them through enableEditing,
 * and a second tap builds a tag map in saveTags, writes the file in writeTags, then starts a media
 * scan whose completion relocks the fields through ToastRefreshRunnable. Cover choices from the
 * dialog record their kind in artworkSource and, for download and gallery, a bitmap in pendingArt;
 * saveTags and writeTags read both to decide what happens to the artwork. Failures while
 * converting the cover or reading or writing the file go through saveFailed, which keeps the
 * edits.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.activities.BaseActivity;
import com.samsung.galaxy.s9.music.player.lastfm.TrackInfoProvider;
import com.samsung.galaxy.s9.music.player.lastfm.model.TrackInfoRequest;
import com.samsung.galaxy.s9.music.player.utils.AppLogger;
import com.samsung.galaxy.s9.music.player.utils.AppState;
import com.samsung.galaxy.s9.music.player.utils.ArtworkStore;
import com.samsung.galaxy.s9.music.player.utils.ColorUtils;
import com.samsung.galaxy.s9.music.player.utils.MediaFiles;
import com.samsung.galaxy.s9.music.player.utils.TempFiles;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.datatype.Artwork;

public class TagEditorActivity extends BaseActivity {
    /**
     * Values of artworkSource, where 0 means no cover action yet; ToastRefreshRunnable treats 1 to
     * 4 as a possible cover change.
     */
    private static int SOURCE_GALLERY = 1;
    static int SOURCE_DOWNLOAD = 2;
    private static int SOURCE_REMOVE = 3;
    private static int SOURCE_WEB = 4;
    @Inject
    TrackInfoProvider trackInfoProvider;
    CollapsingToolbarLayout collapsingToolbar;
    FloatingActionButton fab;
    /**
     * Bitmap waiting to be written as the cover; set by a gallery pick or a download and recycled
     * when replaced.
     */
    Bitmap pendingArt;
    int artworkSource = 0;
    long albumId;
    ImageView albumArtView;
    boolean editing = false;
    ProgressDialog progressDialog;
    LinearLayout paletteFill;
    TextView changeCoverText;
    private Toolbar toolbar;
    private String trackPath = null;
    private AppCompatEditText titleField;
    private AppCompatEditText albumField;
    private AppCompatEditText artistField;
    private AppCompatEditText genreField;
    private AppCompatEditText yearField;
    private AppCompatEditText trackField;
    private AppCompatEditText albumArtistField;
    private AppCompatEditText commentField;
    private AppCompatEditText lyricsField;
    private boolean busy = false;
    /**
     * Created at field initialization, so it exists before onCreate attaches it to views.
     */
    View.OnClickListener clickListener = new TagClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tag_editor);
        ((AppState) AppState.getInstance()).getAppComponent().inject(this);
        // Both ids default to 0 when the intent lacks them.
        this.albumId = getIntent().getLongExtra("album_id", 0);
        trackPath = MediaFiles.getTrackPath(this, getIntent().getLongExtra("track_id", 0));
        // Switches jaudiotagger to its Android mode before loadTagFields reads the file.
        TagOptionSingleton.getInstance().setAndroid(true);
        // setupToolbar must run before bindViews, which sets colors on the collapsingToolbar that
        // setupCollapsingToolbar assigns.
        setupToolbar();
        bindViews();
        loadTagFields();
        setupBanner();
    }

    /**
     * Unlocks every text field, swaps the fab icon to a tick and makes the cover clickable; the
     * fab keeps its listener, so its next tap saves.
     */
    final void enableEditing() {
        editing = true;
        fab.setImageResource(R.drawable.ic_tick_right_white_24dp);
        titleField.setEnabled(true);
        albumField.setEnabled(true);
        artistField.setEnabled(true);
        genreField.setEnabled(true);
        yearField.setEnabled(true);
        trackField.setEnabled(true);
        albumArtistField.setEnabled(true);
        commentField.setEnabled(true);
        lyricsField.setEnabled(true);
        changeCoverText.setVisibility(View.VISIBLE);
        albumArtView.setOnClickListener(clickListener);
    }

    /**
     * Reverse of enableEditing, and it also reattaches the fab listener that TagClickListener
     * clears when a save starts.
     */
    final void disableEditing() {
        editing = false;
        fab.setImageResource(R.drawable.ic_edit_white_24dp);
        titleField.setEnabled(false);
        albumField.setEnabled(false);
        artistField.setEnabled(false);
        genreField.setEnabled(false);
        yearField.setEnabled(false);
        trackField.setEnabled(false);
        albumArtistField.setEnabled(false);
        commentField.setEnabled(false);
        lyricsField.setEnabled(false);
        changeCoverText.setVisibility(View.GONE);
        albumArtView.setOnClickListener(null);
        fab.setOnClickListener(clickListener);
    }

    void loadTagFields() {
        loadCoverArt();
        // Concatenation with an empty string turns each TagReader result into text whatever its
        // type.
        genreField.setText("" + TagReader.getGenre(trackPath));
        artistField.setText("" + TagReader.getArtist(trackPath));
        albumField.setText("" + TagReader.getAlbum(trackPath));
        titleField.setText("" + TagReader.getTitle(trackPath));
        trackField.setText("" + TagReader.getTrackNumber(trackPath));
        yearField.setText("" + TagReader.getYear(trackPath));
        albumArtistField.setText("" + TagReader.getAlbumArtist(trackPath));
        commentField.setText("" + TagReader.getComment(trackPath));
        lyricsField.setText("" + TagReader.getLyrics(trackPath));
    }

    private void loadCoverArt() {
        // With no embedded artwork the default drawable shows and the theme colors set by
        // bindViews stay.
        Bitmap largeImage = TagReader.getArtwork(trackPath);
        if (largeImage != null) {
            albumArtView.setImageBitmap(largeImage);
            applyPalette(largeImage);
        } else {
            albumArtView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_default_track_art));
        }
    }

    /**
     * Generation is asynchronous; PaletteListener recolors the views when it completes.
     */
    private void applyPalette(Bitmap largeImage) {
        Palette.PaletteAsyncListener listener = new PaletteListener(this);
        Palette.from(largeImage).generate(listener);
    }

    protected void saveTags() {
        // Collects field text keyed by tag field for writeTags; an EnumMap iterates in FieldKey
        // order.
        EnumMap<FieldKey, String> tags = new EnumMap<FieldKey, String>(FieldKey.class);
        tags.put(FieldKey.TITLE, titleField.getText().toString());
        tags.put(FieldKey.ALBUM, albumField.getText().toString());
        tags.put(FieldKey.ARTIST, artistField.getText().toString());
        tags.put(FieldKey.GENRE, genreField.getText().toString());
        tags.put(FieldKey.ALBUM_ARTIST, albumArtistField.getText().toString());
        tags.put(FieldKey.COMMENT, commentField.getText().toString());
        tags.put(FieldKey.LYRICS, lyricsField.getText().toString());
        // Year and track go in only when non-empty, so an empty box leaves the file's existing
        // value untouched.
        if (!TextUtils.isEmpty(yearField.getText().toString())) {
            tags.put(FieldKey.YEAR, yearField.getText().toString());
        }
        if (!TextUtils.isEmpty(trackField.getText().toString())) {
            tags.put(FieldKey.TRACK, trackField.getText().toString());
        }
        Artwork coverArt = null;
        // Only gallery and download bitmaps are saved; a pending bitmap under any other source
        // adds no artwork.
        if (pendingArt != null) {
            if (artworkSource == SOURCE_DOWNLOAD || artworkSource == SOURCE_GALLERY) {
                // The bitmap goes to a temp file named after the album id, which Artwork reads
                // back and which MediaFiles also records as the album's art path.
                File file = TempFiles.getFile(String.valueOf(albumId));
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument 0 has no effect.
                    pendingArt.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                    fileOutputStream.close();
                    coverArt = Artwork.createArtworkFromFile(file);
                    MediaFiles.setAlbumArt(this, albumId, file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If writing or reading the temp file failed, coverArt is still null and the save
                // stops before any tag is written.
                if (coverArt == null) {
                    saveFailed(getString(R.string.oops_something_wrong_try_again));
                    return;
                }
            }
        } else {
            // With no pending bitmap, a remove choice clears the album's art path before the tags
            // are written.
            if (artworkSource == SOURCE_REMOVE) {
                MediaFiles.setAlbumArt(this, albumId, null);
            }
        }
        writeTags(tags, coverArt);
    }

    /**
     * Reads the file, applies the tag map and the cover change, writes the file back, then starts
     * a media scan. The end of that scan dismisses the progress dialog and reports success. A file
     * that cannot be read or written ends the save there, through saveFailed.
     */
    private void writeTags(Map<FieldKey, String> tags, Artwork coverArt) {
        MediaFiles.prepareForWrite(this);
        AudioFile audioFile = null;
        try {
            audioFile = AudioFileIO.read(new File(trackPath));

            // A file without a tag gets a default one, so fields can be set either way.
            Tag tag = audioFile.getTagOrCreateAndSetDefault();

            for (Map.Entry<FieldKey, String> entry : tags.entrySet()) {
                try {
                    tag.setField(entry.getKey(), entry.getValue());
                } catch (NumberFormatException e) {
                    tag.deleteField(entry.getKey());
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                }
            }

            if (artworkSource == SOURCE_GALLERY || artworkSource == SOURCE_DOWNLOAD) {
                // coverArt is null here only when no pending bitmap existed, since saveTags
                // returns early when conversion fails; the embedded artwork is then left as it is.
                if (coverArt != null) {
                    tag.deleteArtworkField();
                    tag.createField(coverArt);
                    tag.setField(coverArt);
                }
            } else if (artworkSource == SOURCE_REMOVE) {
                // Removal clears both the app's stored album art and the embedded artwork field.
                ArtworkStore.removeAlbumArt(TagEditorActivity.this, albumId);
                tag.deleteArtworkField();
            }
        } catch (ReadOnlyFileException | InvalidAudioFrameException | IOException |
                TagException | CannotReadException e) {
            // A read or tag failure ends the save here with nothing written to disk.
            saveFailed(getString(R.string.oops_something_wrong_try_again));
            return;
        }

        if (audioFile != null) {
            try {
                // The edited tag reaches disk only here; the catch blocks below report a failed
                // write and stop before the media scan.
                AudioFileIO.write(audioFile);
            } catch (CannotWriteException e) {
                AppLogger.log("TAG_EDITOR", " Cannot write Exception " + e.toString());
                saveFailed(getString(R.string.oops_something_wrong_try_again));
                return;
            } catch (OutOfMemoryError e) {
                AppLogger.log("TAG_EDITOR", " Out of memory exception " + e.toString());
                // An oversized cover can exhaust memory while writing, hence the hint to pick a
                // smaller image.
                saveFailed("Out of memory! Use smaller cover art.");
                return;
            }
        }
        // The scan updates the media store's entry for the file; its completion callback finishes
        // the save.
        new MediaScanListener(this, trackPath).connect();
    }

    /**
     * Ends a save that failed: the progress dialog goes and the message shows; the fields stay
     * unlocked with the user's edits, and the fab saves again.
     */
    private void saveFailed(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        fab.setOnClickListener(clickListener);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a full-screen dialog with a transparent background from dialog_tag_editor and wires
     * all four option views to one DialogOptionListener.
     */
    void showCoverDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.popupDialog);
        View dialogView = View.inflate(context, R.layout.dialog_tag_editor, null);
        TextView lastFmView = dialogView.findViewById(R.id.download_from_last_fm);
        TextView galleryView = dialogView.findViewById(R.id.pick_from_local_storage);
        TextView webView = dialogView.findViewById(R.id.web_search);
        TextView removeView = dialogView.findViewById(R.id.remove_cover);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        // This local listener shadows the activity's clickListener field and serves only the
        // dialog's options.
        View.OnClickListener clickListener = new DialogOptionListener(this, lastFmView, dialog, galleryView, webView, removeView);
        lastFmView.setOnClickListener(clickListener);
        galleryView.setOnClickListener(clickListener);
        removeView.setOnClickListener(clickListener);
        webView.setOnClickListener(clickListener);
    }

    /**
     * Records SOURCE_WEB although no bitmap comes back, then hands a title:artist query such as
     * Song:Band to a web search activity; without one a toast says so.
     */
    protected void searchWeb() {
        artworkSource = SOURCE_WEB;
        try {
            Intent intent = new Intent("android.intent.action.WEB_SEARCH");
            intent.putExtra("query", titleField.getText().toString() + ":" + artistField.getText().toString());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the view and the source flag change here; the file and the album art change when the
     * user saves.
     */
    final void removeCover() {
        albumArtView.setImageResource(R.drawable.ic_default_track_art);
        artworkSource = SOURCE_REMOVE;
    }

    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1; onActivityResult handles any code other than 0 as this pick.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Any nonzero request code is handled as a gallery pick; code 0 resets artworkSource to
        // none, and a null result does nothing.
        if (requestCode != 0) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                try {
                    // The picked image is decoded at full size, unlike a download, which
                    // scaleBitmap caps; decoding failures, OutOfMemoryError included, end in a
                    // snackbar below.
                    Bitmap picked = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    if (picked != null) {
                        // The previous pending bitmap is recycled once its replacement is decoded,
                        // to free its memory; until then the cover view still shows it.
                        if (pendingArt != null) {
                            pendingArt.recycle();
                        }
                        pendingArt = picked;
                        albumArtView.setImageBitmap(pendingArt);
                        applyPalette(pendingArt);
                        artworkSource = SOURCE_GALLERY;
                    } else {
                        // A null bitmap shows an indefinite snackbar whose Ok action opens the
                        // picker again.
                        Snackbar
                                .make(findViewById(R.id.container),
                                        R.string.oops_something_wrong_try_again, Snackbar.LENGTH_INDEFINITE)
                                .setAction("Ok", new GalleryPickListener(this))
                                .show();
                    }
                } catch (IOException io) {
                    Snackbar.make(findViewById(R.id.container),
                            R.string.oops_something_wrong_try_again, Snackbar.LENGTH_LONG).show();
                    io.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Snackbar.make(findViewById(R.id.container),
                            R.string.oops_something_wrong_try_again, Snackbar.LENGTH_LONG).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    Snackbar.make(findViewById(R.id.container),
                            R.string.oops_something_wrong_try_again, Snackbar.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        } else {
            artworkSource = 0;
        }
    }

    final void searchLastFm() {
        String album = albumField.getText().toString();
        // The lookup needs an album artist or an album; with both blank a toast names the empty
        // fields.
        if (albumArtistField.getText().toString().trim().equals("") && album.trim().equals("")) {
            Toast.makeText(
                    TagEditorActivity.this,
                    getString(R.string.sort_order_entry_album)
                            + " , "
                            + getString(R.string.sort_order_entry_artist)
                            + getString(R.string.empty), Toast.LENGTH_SHORT
            ).show();
        } else if (trackInfoProvider != null) {
            // The request is built from album and artist, not album artist, and
            // TrackInfoCallbackImpl handles the reply; without an injected provider nothing
            // happens.
            trackInfoProvider
                    .with(this)
                    .fetch(new TrackInfoRequest(albumField.getText().toString(), artistField.getText().toString()),
                            new TrackInfoCallbackImpl(this));
        }
    }

    /**
     * Finds every view, routes the change-cover text and the fab to the shared clickListener, and
     * sets the theme color on the toolbar scrims, fab and fill strip, which PaletteListener may
     * later replace with cover colors.
     */
    private void bindViews() {
        titleField = findViewById(R.id.tag_title);
        albumField = findViewById(R.id.tag_album);
        artistField = findViewById(R.id.tag_artist);
        genreField = findViewById(R.id.tag_genre);
        yearField = findViewById(R.id.tag_year);
        trackField = findViewById(R.id.tag_track_number);
        albumArtistField = findViewById(R.id.tag_album_artist);
        commentField = findViewById(R.id.tag_comment);
        lyricsField = findViewById(R.id.tag_lyrics);

        albumArtView = findViewById(R.id.tag_album_art);
        changeCoverText = findViewById(R.id.change_cover);
        changeCoverText.setOnClickListener(clickListener);
        paletteFill = findViewById(R.id.image_pallete_color_fill);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(clickListener);

        collapsingToolbar.setContentScrimColor(ThemeHelper.getInstance(this).getThemeColor());
        collapsingToolbar.setStatusBarScrimColor(ThemeHelper.getInstance(this).getThemeColor());
        fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.toAccentColor(ThemeHelper.getInstance(this).getThemeColor())));
        paletteFill.setBackgroundColor(ThemeHelper.getInstance(this).getThemeColor());
    }

    /**
     * Makes the toolbar the action bar with the tag editor title and a back arrow, then configures
     * the collapsing toolbar that bindViews relies on.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.tag_editor));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
        setupCollapsingToolbar();
    }

    private void setupCollapsingToolbar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The expanded title is transparent, so the title shows only once the toolbar collapses.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
    }

    // Scales so that the shorter side equals targetSize; bitmaps already that small are returned as they are
    static Bitmap scaleBitmap(Bitmap src, int targetSize) {
        int originalWidth = src.getWidth();
        int originalHeight = src.getHeight();
        int resizedWidth;
        int resizedHeight;

        // The shorter side is compared: 3000x4000 with targetSize 2048 gives width 2048 and height
        // round(4000/3000*2048) = 2731; a square image takes the else branch.
        if (originalWidth < originalHeight) {
            if (targetSize >= originalWidth) {
                return src;
            }
            resizedWidth = targetSize;
            resizedHeight = Math.round((float) originalHeight / originalWidth * targetSize);
        } else {
            if (targetSize >= originalHeight) {
                return src;
            }
            resizedWidth = Math.round((float) originalWidth / originalHeight * targetSize);
            resizedHeight = targetSize;
        }
        // Passing false for filter skips bilinear filtering.
        return Bitmap.createScaledBitmap(src, resizedWidth, resizedHeight, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is handled as back, and super still runs afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the progress dialog when the activity leaves the foreground; finishUpdate then
        // finds it null and skips its own dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupBanner() {
        loadAd();
    }


    private void loadAd() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Connects to the media scanner, asks it to scan the saved file, and on completion disconnects
     * and schedules ToastRefreshRunnable on the UI thread.
     */
    class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection scanner;
        private String filePath;
        private WeakReference<TagEditorActivity> activityRef;

        public MediaScanListener(Activity activity, String path) {
            // The activity is held weakly so finishUpdate can tell whether it is still around.
            activityRef = new WeakReference<TagEditorActivity>((TagEditorActivity) activity);
            filePath = path;
            scanner = new MediaScannerConnection(activity.getApplicationContext(), this);
        }

        public void connect() {
            scanner.connect();
        }

        /**
         * Returns the enclosing activity instance, not the weak reference's value.
         */
        TagEditorActivity getActivity() {
            return TagEditorActivity.this;
        }

        @Override
        public void onMediaScannerConnected() {
            try {
                File file = new File(filePath);

                // A null mime type lets the scanner infer it from the file extension.
                scanner.scanFile(file.getAbsolutePath(), null);
            } catch (NullPointerException e) {
                AppLogger.logException(e);
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            finishUpdate();
        }

        private void finishUpdate() {
            // Disconnects first; the UI work goes through runOnUiThread so the toast and view
            // changes run on the main thread whatever thread delivers the callback.
            scanner.disconnect();
            TagEditorActivity activity = activityRef.get();
            if (activity != null) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                activity.runOnUiThread(new ToastRefreshRunnable(this));
            }
        }

    }
}
