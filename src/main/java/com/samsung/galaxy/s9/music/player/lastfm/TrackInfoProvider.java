/*
 * Fetches an album's image list from the Last.fm web API. with() must run first to load the API
 * key from resources. Each fetch() then starts a new thread that builds the URL, reads the whole
 * response and parses it, and posts either the result or an error back to the main looper. Any
 * exception along the way, including a null artist or album, reaches the callback as
 * onTrackInfoError.
 */
package com.samsung.galaxy.s9.music.player.lastfm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.lastfm.callbacks.TrackInfoCallback;
import com.samsung.galaxy.s9.music.player.lastfm.model.TrackInfoRequest;
import com.samsung.galaxy.s9.music.player.lastfm.model.TrackInfoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * Asks Last.fm's album.getinfo for an album's images, off the main thread, and answers on it.
 * The base address is the system property lastfm.url.
 */
public class TrackInfoProvider {
    private static final String DEFAULT_URL = "https://ws.audioscrobbler.com/2.0/";
    private String apiKey = "";

    @Inject
    public TrackInfoProvider() {
    }

    /**
     * Returns this so calls can be chained, e.g. provider.with(context).fetch(request, callback).
     */
    public TrackInfoProvider with(Context context) {
        apiKey = context.getString(R.string.lastfm_api_key);
        return this;
    }

    public void fetch(final TrackInfoRequest request, final TrackInfoCallback callback) {
        // Bound to the main looper, so callbacks always run on the main thread whichever thread
        // calls fetch.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                TrackInfoResponse response;
                try {
                    response = request(request);
                } catch (Exception e) {
                    response = null;
                }
                // A final copy is needed so the inner Runnable can read the result.
                final TrackInfoResponse result = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onTrackInfoError();
                        } else {
                            callback.onTrackInfo(result);
                        }
                    }
                });
            }
        }).start();
    }

    private TrackInfoResponse request(TrackInfoRequest request) throws Exception {
        // When lastfm.url is set it replaces the default base; artist, album and key are each
        // URL-encoded as UTF-8, so "AC/DC" becomes "AC%2FDC".
        URL url = new URL(System.getProperty("lastfm.url", DEFAULT_URL)
                + "?method=album.getinfo&artist=" + URLEncoder.encode(request.artist, "UTF-8")
                + "&album=" + URLEncoder.encode(request.album, "UTF-8")
                + "&api_key=" + URLEncoder.encode(apiKey, "UTF-8") + "&format=json");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // getInputStream throws on an HTTP error status, which fetch reports as an error;
        // try-with-resources closes the stream and finally disconnects.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // An error body has no album, so getJSONObject throws and the caller reports an error.
            JSONArray images = new JSONObject(body.toString("UTF-8")).getJSONObject("album").getJSONArray("image");
            TrackInfoResponse response = new TrackInfoResponse();
            for (int i = 0; i < images.length(); i++) {
                TrackInfoResponse.Image image = new TrackInfoResponse.Image();
                // A missing "#text" gives an empty url rather than an exception.
                image.url = images.getJSONObject(i).optString("#text");
                response.images.add(image);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
