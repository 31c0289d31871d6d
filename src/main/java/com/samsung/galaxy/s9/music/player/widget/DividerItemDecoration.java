/*
 * Passes the context and orientation straight to the support library's divider decoration, adding
 * no behaviour.
 */
package com.samsung.galaxy.s9.music.player.widget;

import android.content.Context;

public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
