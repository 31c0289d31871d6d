/*
 * Maps a name to a PNG in the app's files directory, e.g. "42" to 42.png; AppState.onCreate must
 * have run.
 */
package com.samsung.galaxy.s9.music.player.utils;

import java.io.File;

public class TempFiles {
    /**
     * The app's PNG file of that name, where a changed cover is kept.
     */
    public static File getFile(String name) {
        return new File(AppState.getInstance().getFilesDir(), name + ".png");
    }
}
