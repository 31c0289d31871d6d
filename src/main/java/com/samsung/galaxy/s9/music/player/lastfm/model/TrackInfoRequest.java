/*
 * Immutable album and artist pair that forms the query of one album lookup.
 */
package com.samsung.galaxy.s9.music.player.lastfm.model;

public class TrackInfoRequest {
    public final String album;
    public final String artist;

    public TrackInfoRequest(String album, String artist) {
        this.album = album;
        this.artist = artist;
    }
}
