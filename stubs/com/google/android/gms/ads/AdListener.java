/*
 * Stand-in for AdMob's ad listener (an ad service, not rebuilt here): the callbacks the app
 * overrides, each doing nothing by default.
 */
package com.google.android.gms.ads;

/**
 * Has only four callbacks; AdMob's AdListener also has onAdFailedToLoad, among others.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
