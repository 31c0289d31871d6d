/*
 * Builds and shows a platform yes/no dialog at once; the no button has no listener, so it only
 * dismisses, and only the yes button calls onConfirm.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
    /**
     * Asks the question; yes runs the listener, no only closes the dialog.
     */
    public static void show(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onConfirm)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
