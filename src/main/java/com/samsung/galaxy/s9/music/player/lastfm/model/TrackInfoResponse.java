/*
 * Holds the image urls parsed from one response; the list starts empty and the parser appends to
 * it.
 */
package com.samsung.galaxy.s9.music.player.lastfm.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Last.fm's album images, in its order: small, medium, large, extralarge...
 */
public class TrackInfoResponse {
    public final List<Image> images = new ArrayList<>();

    public static class Image {
        public String url;
    }
}
