/*
 * Immutable row of one audio track: its MediaStore id, title and artist.
 */
package com.samsung.galaxy.s9.music.player.models;

public class Track {
    public final long id;
    public final String title;
    public final String artist;

    public Track(long id, String title, String artist) {
        this.id = id;
        this.title = title;
        this.artist = artist;
    }
}
