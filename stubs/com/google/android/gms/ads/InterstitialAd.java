/*
 * Stand-in for AdMob's interstitial (an ad service, not rebuilt here). Loading makes the ad ready
 * and tells the listener; showing a ready ad tells it the ad opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** The listener the app set, kept so that a test can play a user's click on it. */
    public AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes ready at once; AdMob loads over the network.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing is shown here; opened and closed fire at once.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
