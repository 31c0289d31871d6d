/*
 * Shared click handler for the cover image, the change-cover text and the fab: a cover tap opens
 * the cover dialog, and the fab either unlocks editing or starts a save.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.app.ProgressDialog;
import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagEditorActivity activity;

    TagClickListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.albumArtView || view == activity.changeCoverText) {
            activity.showCoverDialog(activity);
        }
        if (view == activity.fab) {
            if (!activity.editing) {
                activity.enableEditing();
            } else {
                // Clearing the fab listener blocks a second save while one runs; saveFailed or
                // disableEditing puts it back.
                activity.fab.setOnClickListener(null);
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Updating...");
                activity.progressDialog.show();
                activity.saveTags();
            }
        }
    }
}
