/*
 * Runs when the yes button of the clear dialog is pressed: it wipes the stored ids, hands the
 * adapter an empty list and switches the screen to its empty state.
 */
package com.samsung.galaxy.s9.music.player.activities;

import android.content.DialogInterface;

import com.samsung.galaxy.s9.music.player.data.BlacklistRepository;
import com.samsung.galaxy.s9.music.player.models.Track;

import java.util.ArrayList;

/**
 * Empties the blacklist once the user confirms.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BlacklistActivity activity;

    DeleteConfirmListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlacklistRepository.clear(activity);
        // A fresh empty list is used instead of a reload, since the store was cleared one line
        // above.
        activity.adapter.setItems(new ArrayList<Track>());
        activity.showEmptyState();
    }
}
