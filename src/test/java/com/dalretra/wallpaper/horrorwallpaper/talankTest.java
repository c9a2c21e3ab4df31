/*
 * Drives the talank gallery activity through Robolectric: each test launches it, picks wallpapers
 * in its Gallery, clicks its buttons and then checks the wallpaper shadow, Downloads, started
 * intents and the preferences file named by R.string.framework. The in-memory database is emptied
 * before each test and can be preset under the "VC" node to steer what the app reads at launch.
 * Ads are checked through the public listener fields of the ad classes, which tests call or wrap
 * to play a user's actions. AsyncTasks run inline, so work the app hands to them is done when a
 * click returns.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics lets decoding and sameAs work on real pixels, and the Config puts
 * WallpaperService in place of WallpaperManager's shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = talankTest.WallpaperService.class)
public class talankTest {
    /**
     * The device's wallpaper service. Robolectric 4.18.1's own wallpaper shadow names a class of
     * SDK 36 and can't load on SDK 35, so this one takes its place and keeps what was set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * Static, so tests read it without a handle on the manager; it holds whatever the last
         * setStream call decoded.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
            // Decoding the stream the app hands over lets tests compare pixels; returning 1 gives
            // the caller a nonzero wallpaper id, as a successful set would.
            wallpaper = BitmapFactory.decodeStream(data);
            return 1;
        }
    }

    /**
     * These three are set by launch(), so every test that uses them calls launch first.
     */
    ActivityController<talank> controller;
    talank activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // AsyncTasks then run on the calling thread, finishing before the test reads their
        // results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Removing the stored record makes each launch start from the app's local defaults, since
        // the database is one map shared by the whole process.
        node().setValue(null);
    }

    static DatabaseReference node() {
        Context app = RuntimeEnvironment.getApplication();
        // The key reuses the string that names the preferences file, prefixed with "VC", so tests
        // write the node the app reads at launch.
        return FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.framework));
    }

    void launch() {
        // The idle after setup runs what onCreate posted to the main looper before any view or
        // preference is read.
        controller = Robolectric.buildActivity(talank.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences(activity.getString(R.string.framework), Context.MODE_PRIVATE);
        shadowOf(getMainLooper()).idle();
    }

    Gallery gallery() {
        return activity.findViewById(R.id.externally);
    }

    int wallpaperId(int position) {
        // R.array.realistic holds drawable names by gallery position; getIdentifier returns 0 for
        // a name with no drawable, and decoding that would fail.
        String name = activity.getResources().getStringArray(R.array.realistic)[position];
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    Bitmap wallpaper(int position) {
        return BitmapFactory.decodeResource(activity.getResources(), wallpaperId(position));
    }

    @Test
    public void browseShowsThumbnailsAndPreviewsTheSelectedWallpaper() {
        launch();
        // The adapter's count must match R.array.soups, while the preview follows
        // R.array.realistic at the same position.
        assertEquals(activity.getResources().getStringArray(R.array.soups).length, gallery().getCount());
        gallery().setSelection(2);
        // The idle lets the selection's callbacks and anything posted back from the background
        // reach the preview before it is read.
        shadowOf(getMainLooper()).idle();
        ImageView preview = activity.findViewById(R.id.kabir);
        // sameAs compares size and every pixel, so the preview must hold the whole wallpaper at
        // position 2, not a scaled copy.
        assertTrue(wallpaper(2).sameAs(((BitmapDrawable) preview.getDrawable()).getBitmap()));
    }

    @Test
    public void setWallpaperSetsTheSelectedOneAndOpensTheResultScreen() {
        launch();
        gallery().setSelection(1);
        // amartya is the set button: one click must set the position-1 wallpaper, start tushar,
        // and store the result text under "tanav".
        activity.findViewById(R.id.amartya).performClick();
        assertTrue(wallpaper(1).sameAs(WallpaperService.wallpaper));
        assertEquals(tushar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your wallpaper is set successfully.", prefs.getString("tanav", null));
        // From an empty preferences file one set takes the "delays" counter to 1.
        assertEquals(1, prefs.getLong("delays", 0));
    }

    @Test
    public void saveAsksForStorageAndCopiesTheWallpaperToDownloads() throws Exception {
        launch();
        // The first save click only asks for storage permission; the pending save is carried out
        // once onRequestPermissionsResult reports a grant, which is why position 0, the default
        // selection, is saved below.
        activity.findViewById(R.id.formally).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The permission is granted in the shadow before the callback, because the callback alone
        // does not change what a permission check reports.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Position 1 is saved twice; the byte comparison below would fail if the second save
        // appended rather than replaced.
        gallery().setSelection(1);
        activity.findViewById(R.id.formally).performClick();
        // saved again, the file is replaced, not added to
        activity.findViewById(R.id.formally).performClick();

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String[] names = activity.getResources().getStringArray(R.array.realistic);
        // Position 0 comes from the save done on the grant and position 1 from the two clicks.
        for (int position = 0; position < 2; position++) {
            // Names are R.string.meridian, "_", the drawable name and ".jpg"; the bytes must equal
            // the raw resource, so the save copies the resource file rather than re-encoding it.
            File saved = new File(downloads, activity.getString(R.string.meridian) + "_" + names[position] + ".jpg");
            try (InputStream wallpaper = activity.getResources().openRawResource(wallpaperId(position))) {
                assertArrayEquals(wallpaper.readAllBytes(), Files.readAllBytes(saved.toPath()));
            }
            // Every saved path must also have been handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        }
        assertEquals(tushar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // "tanav" holds the last result message, which for a save ends with the saved file's name.
        assertTrue(prefs.getString("tanav", "").endsWith(names[1] + ".jpg"));

        // a save that can't write its file (a folder stands in its place) reports no download
        new File(downloads, activity.getString(R.string.meridian) + "_" + names[2] + ".jpg").mkdirs();
        gallery().setSelection(2);
        activity.findViewById(R.id.formally).performClick();
        // The failed save leaves "tanav" at the message from the last good save of position 1.
        assertTrue(prefs.getString("tanav", "").endsWith(names[1] + ".jpg"));
        // 3 is expected after the save done on the grant, the two saves of position 1 and the
        // failed save.
        assertEquals(3, prefs.getLong("wound", 0));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        launch();
        // The permission is granted up front, so no request stands between the click and the
        // share.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery().setSelection(2);
        // however is the share button; the PNG goes to images/image.png in the cache and out
        // through the FileProvider whose authority equals the package name.
        activity.findViewById(R.id.however).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.dalretra.wallpaper.horrorwallpaper/images/image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] png = Files.readAllBytes(new File(activity.getCacheDir(), "images/image.png").toPath());
        // Unlike the save, the share re-encodes, so the file is checked by its decoded pixels
        // rather than its bytes.
        assertTrue(wallpaper(2).sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void configurationPublishesTheLocalDefaultsThenTakesTheStoredRecord() {
        launch();
        // With the node empty at launch, the app published a record built from R.string.exclusion,
        // intention and upskirts.
        composites published = stored();
        assertEquals(activity.getString(R.string.exclusion), published.learnt);
        assertEquals(activity.getString(R.string.intention), published.rank);
        assertEquals(Long.parseLong(activity.getString(R.string.upskirts)), published.livestock);

        // The changed record is stored, and the second launch must copy its fields into
        // preferences: learnt to "hemendra", arnav to "elect".
        published.learnt = "facebook";
        published.arnav = "OtherPublisher";
        // a launch roll (1..100) above this percentage zeroes the launch's ads
        published.wording = 0;
        node().setValue(published);
        launch();
        assertEquals("facebook", prefs.getString("hemendra", null));
        assertEquals("OtherPublisher", prefs.getString("elect", null));
        // With wording at 0 every roll of 1 to 100 is above it, so "recruits", "economy" and
        // "southern" all come out 0.
        assertEquals(0, prefs.getLong("recruits", -1));
        assertEquals(0, prefs.getLong("economy", -1));
        assertEquals(0, prefs.getLong("southern", -1));
    }

    composites stored() {
        // The one-element array lets the anonymous listener hand the record back; this holds only
        // because the database here calls the listener before addListenerForSingleValueEvent
        // returns, and the result is null when nothing is stored.
        final composites[] record = new composites[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                record[0] = dataSnapshot.getValue(composites.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return record[0];
    }

    @Test
    public void thumbnailViewsShowAnInterstitialAfterTheWaitUntilThreeClicksToday() throws Exception {
        // Ad clicks are counted per day in the "clouds" file under "marty" plus yyyyMMdd;
        // yesterday is seeded with 3 to show that yesterday's clicks don't block today's ads.
        String yesterday = "marty" + new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        RuntimeEnvironment.getApplication().getSharedPreferences("clouds", Context.MODE_PRIVATE)
                .edit().putLong(yesterday, 3).commit();
        launch();
        ShadowActivity.IntentForResult wait = viewThumbnailsUntilAnAd();
        // The app starts israeli with request code 789 and a "redirected" wait of 1000 ms.
        assertEquals(789, wait.requestCode);
        assertEquals(israeli.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(1000, wait.intent.getLongExtra("redirected", 0));

        israeli waiting = Robolectric.buildActivity(israeli.class, wait.intent).setup().get();
        // Advancing the looper clock by that same 1000 ms is what makes israeli finish and set its
        // result.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(waiting.isFinishing());
        // closures keeps its AdMob interstitial in a private static field, which is read by
        // reflection to reach the ad's public listener.
        Field field = closures.class.getDeclaredField("adMobInterstitial");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(null);
        final AdListener app = ad.listener;
        final boolean[] shown = {false};
        // The app's listener is wrapped: onAdOpened records the show, and onAdClosed still reaches
        // the app's listener.
        ad.listener = new AdListener() {
            public void onAdOpened() {
                shown[0] = true;
            }

            public void onAdClosed() {
                app.onAdClosed();
            }
        };
        // Delivering israeli's result to the gallery is what makes it show the interstitial;
        // show() on the InterstitialAd used here calls onAdOpened before it returns.
        shadowOf(activity).receiveResult(wait.intent, shadowOf(waiting).getResultCode(), shadowOf(waiting).getResultIntent());
        assertTrue(shown[0]);

        // the store page opened to rate, or three ad clicks today, stop the gallery's ads
        prefs.edit().putLong("trolley", 1).commit();
        // Pausing and resuming the gallery before the next views makes them run under the new
        // "trolley" value.
        controller.pause().resume();
        assertNull(viewThumbnailsUntilAnAd());
        prefs.edit().putLong("trolley", 0).commit();
        // Each onAdLeftApplication on the app's listener counts one click for today, and three
        // reach the daily limit.
        for (int click = 0; click < 3; click++)
            app.onAdLeftApplication();
        assertEquals(3, closures.clicksToday(activity));
        controller.pause().resume();
        assertNull(viewThumbnailsUntilAnAd());
    }

    ShadowActivity.IntentForResult viewThumbnailsUntilAnAd() {
        // At most "suspicion" views are made, and the first one that starts an activity for result
        // ends the loop.
        for (long view = 0; view < prefs.getLong("suspicion", 0); view++) {
            // The adapter is called directly, so each call is one thumbnail view whatever the
            // gallery has laid out.
            gallery().getAdapter().getView(0, null, gallery());
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null)
                return started;
        }
        return null;
    }

    @Test
    public void eachKnownAdTypeLoadsAndReloadsAfterShowingAndOthersStayUnready() {
        launch();
        // Each known type must still report loaded after its show, because closing the shown ad
        // makes the app load the next one.
        for (String type : new String[]{"AdMob", "facebook", "ironsource"}) {
            closures.resetCallCount();
            closures.setADType(type);
            closures.loadAd("unit", activity);
            assertTrue(type, closures.isAdLoaded());
            closures.showAdAfterDelay(0);
            assertTrue(type, closures.isAdLoaded());
        }
        // closing the gallery shows no IronSource ad (with no listener to load the next one, a
        // shown ad would leave none ready)
        IronSource.listener = null;
        // Destroying the gallery must leave the IronSource interstitial ready, since a show clears
        // that flag.
        controller.destroy();
        assertTrue(IronSource.isInterstitialReady());
        // An unknown type loads nothing, and showing it must not throw.
        closures.setADType("unknown");
        closures.loadAd("unit", activity);
        assertFalse(closures.isAdLoaded());
        closures.showAdAfterDelay(0);

        // closures' state is static, so it is set back to no ad loaded for any test that follows
        // in the process.
        closures.setADType("admob");
        closures.resetCallCount();
        assertFalse(closures.isAdLoaded());
    }
}
