/*
 * onCreate loads all tracks and shows one "title - artist" row per track, in the same order as the
 * tracks list. The done button maps ticked positions back to those tracks, stores their ids and
 * returns a result telling the caller whether anything was added.
 */
package com.samsung.galaxy.s9.music.player.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.activities.BaseActivity;
import com.samsung.galaxy.s9.music.player.data.BlacklistRepository;
import com.samsung.galaxy.s9.music.player.models.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's tracks; the ticked ones are added to the blacklist.
 */
public class SelectMultipleTrackActivity extends BaseActivity implements View.OnClickListener {
    private List<Track> tracks;
    private ListView list;

    public static void start(Activity activity) {
        // The caller receives the result in onActivityResult under request code 219.
        activity.startActivityForResult(new Intent(activity, SelectMultipleTrackActivity.class), 219);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multiple_track);
        tracks = BlacklistRepository.loadAll(this);
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.title + " - " + track.artist);
        }
        list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        findViewById(R.id.done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<Long> ids = new ArrayList<>();
        // The array also keeps positions that were ticked and then unticked, with a false value,
        // so each entry's value is checked.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                // A row's position is its index in tracks: positions 0 and 2 pick tracks.get(0)
                // and tracks.get(2).
                ids.add(tracks.get(checked.keyAt(i)).id);
            }
        }
        BlacklistRepository.add(this, ids);
        // The flag is false when nothing was ticked, so the caller can skip reloading.
        setResult(RESULT_OK, new Intent().putExtra("blacklist_refresh_required", !ids.isEmpty()));
        finish();
    }
}
