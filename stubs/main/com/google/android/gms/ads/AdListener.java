/*
 * Declares only onAdClosed, unlike the ads library's AdListener, which also has onAdLoaded and
 * other callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's listener, which no registry here serves: this build loads no ads,
 * so nothing calls it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
