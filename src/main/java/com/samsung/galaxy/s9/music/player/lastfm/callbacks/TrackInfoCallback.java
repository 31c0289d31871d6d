/*
 * Receives one fetch outcome on the main thread: either the parsed images or an error with no
 * detail.
 */
package com.samsung.galaxy.s9.music.player.lastfm.callbacks;

import com.samsung.galaxy.s9.music.player.lastfm.model.TrackInfoResponse;

public interface TrackInfoCallback {
    void onTrackInfo(TrackInfoResponse response);

    void onTrackInfoError();
}
