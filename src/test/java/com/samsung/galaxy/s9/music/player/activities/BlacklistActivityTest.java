/*
 * Robolectric tests for the blacklist screen, run against the MediaStore set up by MediaStoreStub
 * with three tracks. They cover the list or empty state shown on open, the confirm dialog of
 * "Clear all", and adding tracks through SelectMultipleTrackActivity and its result. Each test
 * opens the screen through BlacklistActivity.start, so the screen gets the same intent a caller
 * would send.
 */
package com.samsung.galaxy.s9.music.player.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.data.BlacklistRepository;
import com.samsung.galaxy.s9.music.player.fragments.SelectMultipleTrackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubs.MediaStoreStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private long first;
    private long second;

    @Before
    public void setUp() {
        MediaStoreStub.register();
        // B is inserted before A, so the ids run against title order; the rows still come out A
        // then B because the repository sorts by title.
        second = insertTrack("B Song", "B Artist");
        first = insertTrack("A Song", "A Artist");
        // The third track is never blacklisted in setUp, so it shows up only in the selection
        // list.
        insertTrack("C Song", "C Artist");
    }

    private long insertTrack(String title, String artist) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        // The inserted row's URI ends in its id, e.g. a URI ending in /7 gives 7.
        return Long.parseLong(context.getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values).getLastPathSegment());
    }

    private BlacklistActivity open() {
        // A plain activity serves as the caller so that start can be checked through the intent it
        // fires.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BlacklistActivity.start(caller);
        return Robolectric.buildActivity(BlacklistActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void assertRows(BlacklistActivity activity, String... titleAndArtist) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Arguments come in title and artist pairs, so four strings mean two rows.
        assertEquals(titleAndArtist.length / 2, list.getAdapter().getItemCount());
        for (int i = 0; i < titleAndArtist.length / 2; i++) {
            // Relies on the rows being laid out as RecyclerView children in adapter order.
            View row = list.getChildAt(i);
            assertEquals(titleAndArtist[2 * i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            assertEquals(titleAndArtist[2 * i + 1], ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
    }

    private static void assertEmptyState(BlacklistActivity activity, boolean empty) {
        // The empty state shows only the empty view; otherwise the list and its footer show and
        // the empty view is gone.
        assertEquals(empty ? View.VISIBLE : View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, activity.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, activity.findViewById(R.id.list_footer).getVisibility());
    }

    @Test
    public void showsBlacklistedTracksOrTheEmptyState() {
        // With nothing stored, the screen opens empty.
        assertEmptyState(open(), true);

        BlacklistRepository.add(context, Arrays.asList(first, second));
        BlacklistActivity activity = open();
        assertEmptyState(activity, false);
        // Rows come in title order, A before B, not in the order the ids were added.
        assertRows(activity, "A Song", "A Artist", "B Song", "B Artist");
        assertEquals("Clear all", ((TextView) activity.findViewById(R.id.ttv_clear)).getText().toString());
    }

    @Test
    public void clearAllEmptiesOnlyWhenConfirmed() {
        BlacklistRepository.add(context, Arrays.asList(first, second));
        BlacklistActivity activity = open();

        activity.findViewById(R.id.ttv_clear).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete", shadowOf(dialog).getMessage().toString());
        // The no button only dismisses the dialog, so both counts stay at 2.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, BlacklistRepository.load(context).size());
        assertEquals(2, activity.adapter.getItemCount());

        activity.findViewById(R.id.ttv_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BlacklistRepository.load(context).size());
        assertEquals(0, activity.adapter.getItemCount());
        // After yes, the storage, the adapter and the view visibility all show the empty state.
        assertEmptyState(activity, true);
    }

    @Test
    public void addsTheTracksTickedInSelectMultipleTrack() {
        BlacklistActivity activity = open();

        activity.findViewById(R.id.ttv_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 219 is the request code that SelectMultipleTrackActivity.start uses.
        assertEquals(219, request.requestCode);
        assertEquals(SelectMultipleTrackActivity.class.getName(), request.intent.getComponent().getClassName());

        SelectMultipleTrackActivity select = Robolectric.buildActivity(SelectMultipleTrackActivity.class, request.intent).setup().get();
        ListView list = select.findViewById(R.id.list);
        // The selection list is sorted by title, so positions 0 and 2 are "A Song" and "C Song".
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        select.findViewById(R.id.done).performClick();
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Something was ticked, so the result asks the blacklist screen to refresh.
        assertTrue(result.getBooleanExtra("blacklist_refresh_required", false));

        // Delivers the result to the blacklist screen as if the selection screen had closed; the
        // screen must then reload and leave the empty state.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEmptyState(activity, false);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, BlacklistRepository.load(context).size());
    }
}
