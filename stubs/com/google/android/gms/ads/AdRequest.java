/*
 * Stand-in for AdMob's ad request (an ad service, not rebuilt here): it carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * The builder has no setters; AdMob's builder also takes keywords and other options.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
