/*
 * Stand-in for IronSource's mediation SDK (an ad service, not rebuilt here). Loading makes the
 * interstitial ready and tells the listener; showing a ready one tells it the ad opened, was
 * shown, then closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    /** The listener the app set, kept so that a test can play a user's click on it. */
    public static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String appKey) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Becomes ready at once; the real SDK loads over the network.
     */
    public static void loadInterstitial() {
        ready = true;
        if (listener != null)
            listener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    /**
     * Nothing is shown here; the callbacks fire at once.
     */
    public static void showInterstitial() {
        if (!ready)
            return;
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }
}
