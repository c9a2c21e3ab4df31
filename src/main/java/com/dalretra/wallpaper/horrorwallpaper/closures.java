package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

/**
 * Wraps interstitial ads from AdMob, Facebook and IronSource.
 */

public class closures {
    /**
     * All state is static, so one ad type and one interstitial per network are shared by every
     * caller in the process.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static InterstitialAd facebookAd;
    private static AdRequest adRequest;
    private static String adType;
    /**
     * Counts loadAd calls since the last resetCallCount. 0 means no ad has been requested yet,
     * and 1 marks the first IronSource call.
     */
    private static int callCount;

    /**
     * Replaced on every loadAd call. Listeners and showAdAfterDelay use the most recent activity.
     */
    private static Context appContext;
    private static Activity activity;

    /**
     * Must run before loadAd, isAdLoaded or showAd. Lowercasing makes "AdMob" and "admob" match,
     * and a null argument throws here.
     */
    public static void setADType(String aType) {
        adType = aType.toLowerCase();
    }

    /**
     * After this, isAdLoaded reports false and the next IronSource loadAd call runs init again.
     */
    public static void resetCallCount()
    {
        callCount = 0;
    }

    // Number of ad clicks recorded for today
    public static long clicksToday(Activity activity)
    {
        // The key is "marty" plus the date with dashes removed (yyyy-mm-dd becomes yyyymmdd), so
        // each day has its own counter in "clouds".
        String date = "marty"+ new Date(System.currentTimeMillis()).toString().replace("-","");
        SharedPreferences prefs = activity.getSharedPreferences("clouds",Context.MODE_PRIVATE);
        // A day with no recorded clicks reads as 0.
        long count = prefs.getLong(date,0);
        return count;
    }

    /**
     * Creates and starts loading an interstitial for the current type. Showing happens later,
     * through showAdAfterDelay or showAd. Any exception is swallowed, which leaves the previous ad
     * object in place.
     */
    public static void loadAd(String adId, Activity app) {
        try {
            activity = app;
            appContext = activity;
            // Incremented before the switch, so an unknown-type or failing call still counts.
            callCount++;
            switch (adType) {
                case "admob":
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                    adMobInterstitial.setAdUnitId(adId);
                    adRequest = new AdRequest.Builder()
                            .build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                        }

                        public void onAdFailedToLoad(int errorcode) {
                        }

                        public void onAdOpened() {
                        }

                        public void onAdLeftApplication() {
                            //count the click for today
                            String date = "marty"+ new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences prefs = appContext.getSharedPreferences("clouds",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // Read, increment and write on the same daily key that clicksToday
                            // reads. apply() saves in the background.
                            long count = prefs.getLong(date,0);
                            count++;
                            editor.putLong(date,count);
                            editor.apply();
                        }

                        public void onAdClosed() {
                            //loading a new ad for the next go
                            adRequest = new AdRequest.Builder()
                                    .build();
                            adMobInterstitial.loadAd(adRequest);
                        }
                    });
                    // Only the first load uses this request. Later loads are started from
                    // onAdClosed.
                    adMobInterstitial.loadAd(adRequest);
                    break;
                case "facebook":
                    facebookAd = new InterstitialAd(activity, adId);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            //load a new ad for the next go
                            facebookAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Every Facebook load or show error is shown to the user as a long
                            // toast.
                            Toast.makeText(appContext,"articles: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            //count the click for today
                            String date = "marty"+ new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences prefs = appContext.getSharedPreferences("clouds",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            long count = prefs.getLong(date,0);
                            count++;
                            editor.putLong(date,count);
                            editor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    facebookAd.loadAd();
                    break;
                case "ironsource":
                    // IronSource gets init and its listener only on the first call after
                    // resetCallCount. Later calls just load another interstitial.
                    if(callCount == 1) {
                        IronSource.init(activity, adId);
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            /**
                             * Invoked when Interstitial Ad is ready to be shown after load
                             * function is called
                             */
                            @Override
                            public void onInterstitialAdReady() {

                            }

                            /**
                             * invoked when there is no Interstitial Ad available after calling
                             * load function
                             *
                             * @param error - IronSource error object
                             */
                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {

                            }

                            /**
                             * Invoked when the Interstitial Ad Unit is opened.
                             */
                            @Override
                            public void onInterstitialAdOpened() {

                            }

                            /**
                             * Invoked when the ad is closed; loads the next one
                             */
                            @Override
                            public void onInterstitialAdClosed() {
                                IronSource.loadInterstitial();

                            }

                            /**
                             * Invoked when the ad starts to be played
                             */
                            @Override
                            public void onInterstitialAdShowSucceeded() {

                            }

                            /**
                             * Invoked when the ad fails to be played
                             *
                             * @param error - IronSource error object
                             */
                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {

                            }

                            /**
                             * Invoked when the end user clicked on the Interstitial Ad Unit.
                             */
                            @Override
                            public void onInterstitialAdClicked() {

                            }
                        });
                    }
                    IronSource.loadInterstitial();
                    break;
                // Reached for an unrecognised type. A null type throws in the switch instead and
                // lands in the catch below.
                default:
                    System.out.println("octave closures TYPE. CHECK IF closures TYPE IS SET BY setADType");
                    break;
            }
        }
        catch(Exception e){
            //Catch all
            System.out.println("butt occurred");
        }
    }

    public static boolean isAdLoaded(){
        boolean ready = false;
        try
        {
            // With no loadAd call yet, or after resetCallCount, there is no ad object to ask.
            if(callCount == 0)
                return false;
            switch (adType) {
                case "admob":
                    ready = adMobInterstitial.isLoaded();
                    break;
                case "facebook":
                    ready = facebookAd.isAdLoaded();
                    break;
                case "ironsource":
                    ready = IronSource.isInterstitialReady();
                    break;
                default:
                    System.out.println("octave closures TYPE. CHECK IF closures TYPE IS SET BY setADType");
                    break;
            }
            return ready;
        }
        catch(Exception e){
            //Catch all
            System.out.println("butt occurred");
            // Reached when the ad object was never created or the type is unset, so it reports not
            // ready.
            return ready;
        }
    }

    /**
     * A nonzero delay opens the israeli wait screen, and the ad shows only after that screen
     * returns RESULT_OK. A zero delay shows the ad at once.
     */
    public static void showAdAfterDelay(long milliseconds)
    {
        try
        {
            if(milliseconds != 0)
            {
                Intent redirect = new Intent(appContext,israeli.class);
                redirect.putExtra("redirected",milliseconds);
                // Request code 789 must match the check in onActivityResult below. The host
                // activity has to pass its own onActivityResult on to it.
                activity.startActivityForResult(redirect,789);
            }
            else
            {
                showAd();
            }

        }
        catch (Exception e)
        {
            //Catch all
            System.out.println("butt occurred");
        }
    }

    /**
     * Per-type teardown. A Facebook ad is destroyed if one exists, and a null type does nothing.
     */
    public static void destroyAd() {
        if(adType != null) {
            switch (adType) {
                case "admob":
                    break;
                case "facebook":
                    if(facebookAd!= null)
                        facebookAd.destroy();
                    break;
                case "ironsource":
                    break;
                default:
                    System.out.println("sunset closures TYPE. CHECK IF closures TYPE IS SET BY setADType");
                    break;
            }
        }
    }

    /**
     * Call from the host's onActivityResult. The ad shows only when the wait screen finished
     * normally, so backing out of it skips the ad.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 789)
        {
            if(resultCode == Activity.RESULT_OK)
            {
              showAd();
            }
        }
    }

    /**
     * Shows the current type's ad without checking that it has loaded. There is no try here, so
     * adType must already be set.
     */
    static void showAd()
    {
        switch (adType) {
            case "admob":
                if(adMobInterstitial != null)
                    adMobInterstitial.show();
                break;
            case "facebook":
                if(facebookAd != null)
                    facebookAd.show();
                break;
            case "ironsource":
                IronSource.showInterstitial();

                break;
            default:
                System.out.println("octave closures TYPE. CHECK IF closures TYPE IS SET BY setADType");
                break;
        }
    }

}
