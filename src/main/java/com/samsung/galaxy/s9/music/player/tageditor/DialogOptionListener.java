/*
 * Handles taps in the cover dialog built by showCoverDialog: one instance serves all four option
 * views, and onClick tells them apart by reference, runs the matching activity action, logs a
 * named event through ActivityTracker and dismisses the dialog.
 */
package com.samsung.galaxy.s9.music.player.tageditor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.samsung.galaxy.s9.music.player.ActivityTracker;

class DialogOptionListener implements View.OnClickListener {
    final TagEditorActivity activity;
    final TextView lastFmView;
    final AlertDialog dialog;
    final TextView galleryView;
    final TextView webView;
    final TextView removeView;

    /**
     * Argument order matters: the dialog sits between lastFmView and galleryView, so swapping
     * views here would route a tap to the wrong action.
     */
    DialogOptionListener(TagEditorActivity activity, TextView lastFmView,
                         AlertDialog dialog, TextView galleryView, TextView webView, TextView removeView) {
        this.activity = activity;
        this.lastFmView = lastFmView;
        this.dialog = dialog;
        this.galleryView = galleryView;
        this.webView = webView;
        this.removeView = removeView;
    }

    @Override
    public void onClick(View view) {
        // A view matching none of the four does nothing and leaves the dialog open.
        if (view == lastFmView) {
            activity.searchLastFm();
            ActivityTracker.logEvent(activity, "TagEditor LastFm");
            dialog.dismiss();
        } else if (galleryView == view) {
            activity.pickFromGallery();
            ActivityTracker.logEvent(activity, "TagEditor openGallery");
            dialog.dismiss();
        } else if (view == webView) {
            activity.searchWeb();
            ActivityTracker.logEvent(activity, "TagEditor webSearch");
            dialog.dismiss();
        } else if (removeView == view) {
            activity.removeCover();
            ActivityTracker.logEvent(activity, "TagEditor removeCover");
            dialog.dismiss();
        }
    }
}
