/*
 * Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt here).
 * Loading makes the ad ready and tells the listener; showing a ready ad tells it the ad was
 * displayed, then dismissed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /** The listener the app set, kept so that a test can play a user's click on it. */
    public InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes ready at once; the real ad loads over the network.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing is shown here; both callbacks fire at once.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
