/*
 * Shows a swipeable gallery of bundled wallpaper thumbnails, previews the selected one at full
 * size, and lets the user set it as the wallpaper, copy it to the public Downloads folder or share
 * it. Thumbnail and full-size drawables are looked up by name from two string arrays into parallel
 * id lists, so one gallery position indexes both. Each selection starts a WallpaperLoader
 * AsyncTask that decodes the full image off the main thread and hands the bitmap back in
 * onPostExecute, after cancelling any decode still running. Ad and counter settings go into
 * SharedPreferences from string resources on create, then are overwritten by one read of a
 * Firebase node when Play services are present. getView, onCreate and onResume read those
 * preferences to decide when closures loads or shows an ad, and save and share wait in
 * pendingAction for a storage permission grant on Android 6 and later.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class talank extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;
    private ImageView wallpaperView;
    /**
     * Bitmap currently shown in wallpaperView; the loader recycles it before installing a newer
     * one, so nothing else may keep using it after a selection change.
     */
    private Bitmap currentBitmap;
    /**
     * The decode task still running, if any; it is cleared in onPostExecute and cancelled on a new
     * selection or on destroy.
     */
    private WallpaperLoader loaderTask;
    /**
     * Parallel to wallpaperResIds: index i in each list belongs to gallery position i.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperResIds;
    FirebaseDatabase database;
    SharedPreferences prefs;
    String lowerValue;
    boolean resumed;
    SharedPreferences.Editor editor;
    composites settings;
    /**
     * Set once an ad has been shown from recordImpression; while true, selections start no preview
     * decode and no further ad is shown, until onResume clears it.
     */
    boolean skipLoading;
    String imageName;
    /**
     * 1 means save and 2 means share, replayed by onRequestPermissionsResult once the storage
     * permission is granted.
     */
    int pendingAction;
    /**
     * A value from 1 to 100, drawn once per onCreate and compared against the "wording" threshold
     * both locally and in the Firebase callback.
     */
    long randomRoll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is set, because getCount reads thumbnailIds and an unfilled
        // list would show an empty gallery.
        initLists();
        setContentView(R.layout.sorted);
        gallery = findViewById(R.id.externally);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.amartya).setOnClickListener(this);
        findViewById(R.id.formally).setOnClickListener(this);
        findViewById(R.id.however).setOnClickListener(this);
        wallpaperView = findViewById(R.id.kabir);
        adapterCalls = 0;
        prefs = getSharedPreferences(getString(R.string.framework), Context.MODE_PRIVATE);
        settings = new composites();
        settings.learnt = getString(R.string.exclusion);
        settings.wishlist = getString(R.string.sending);
        // Each of these resources must hold a decimal integer; otherwise parseLong throws
        // NumberFormatException and onCreate fails.
        settings.wording = Long.parseLong(getString(R.string.four));
        settings.livestock = Long.parseLong(getString(R.string.upskirts));
        settings.prasham = Long.parseLong(getString(R.string.involves));
        settings.reliable = Long.parseLong(getString(R.string.gcse));
        settings.drip = Long.parseLong(getString(R.string.carl));
        settings.perth = getString(R.string.markers);
        settings.dhtml = getString(R.string.fries);
        settings.arnav = getString(R.string.clin);
        settings.rank = getString(R.string.intention);
        editor = prefs.edit();
        // "patton" is taken from "preset", which only the Firebase callback writes, so it is 1 on
        // a launch before any remote read has succeeded.
        editor.putLong("patton", prefs.getLong("preset", 0) + 1);
        // These counters restart at zero on every onCreate, so any limit recordImpression compares
        // them against applies per activity launch.
        editor.putLong("blinds", 0);
        editor.putLong("graceful", 0);
        editor.putLong("delays", 0);
        editor.putLong("wound", 0);
        editor.putLong("johns", 0);
        editor.putString("hemendra", settings.learnt);
        editor.putString("dept", settings.wishlist);
        editor.putLong("recruits", settings.wording);
        editor.putLong("economy", settings.livestock);
        editor.putLong("suspicion", settings.prasham);
        editor.putLong("southern", settings.reliable);
        editor.putLong("kovida", settings.drip);
        editor.putString("divx", settings.perth);
        editor.putString("kanhaiya", settings.dhtml);
        editor.putString("elect", settings.arnav);
        editor.putString("qualify", settings.rank);

        closures.resetCallCount();
        // nextInt(100) returns 0 to 99, so the roll lies in 1 to 100 inclusive.
        randomRoll = new Random().nextInt(100) + 1;

        // With "wording" = 30, rolls 31 to 100 zero "economy", so it keeps its value on 30 of 100
        // launches; a threshold of 100 or more never zeroes it.
        if (randomRoll > settings.wording) {
            editor.putLong("economy", 0);
        }

        editor.apply();
        // apply updates the in-memory preferences at once, so the reads below already see the
        // values written above even before the disk write finishes.
        if (closures.clicksToday(this) < 3 && !prefs.getString("dept", null).equals("")) {
            if (prefs.getLong("economy", 0) != 0 || prefs.getLong("graceful", 0) != 0) {
                closures.setADType(prefs.getString("hemendra", null));
                closures.loadAd(prefs.getString("dept", null), this);

            }
        }
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();

                // The node name is "VC" followed by the same string that names the preferences
                // file.
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.framework));

                // Read from the database
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // This local shadows the settings field, which is why the else branch
                        // below writes talank.this.settings.
                        composites settings = dataSnapshot.getValue(composites.class);

                        if (settings != null) {
                            editor = prefs.edit();
                            // Remote values replace every local default written in onCreate, and
                            // this branch also resets "blinds" and "graceful" again.
                            editor.putLong("preset", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("blinds", 0);
                            editor.putLong("graceful", 0);
                            editor.putString("hemendra", settings.learnt);
                            editor.putString("dept", settings.wishlist);
                            editor.putLong("recruits", settings.wording);
                            editor.putLong("economy", settings.livestock);
                            editor.putLong("suspicion", settings.prasham);
                            editor.putLong("southern", settings.reliable);
                            editor.putLong("kovida", settings.drip);
                            editor.putString("divx", settings.perth);
                            editor.putString("kanhaiya", settings.dhtml);
                            editor.putString("elect", settings.arnav);
                            editor.putString("qualify", settings.rank);
                            // The same roll is reused, so the local and remote decisions agree
                            // when both thresholds match; here "southern" is zeroed as well.
                            if (randomRoll > settings.wording) {
                                editor.putLong("economy", 0);
                                editor.putLong("southern", 0);
                            }
                            editor.apply();
                            if (closures.clicksToday(talank.this) < 3 && !prefs.getString("dept", null).equals("")) {
                                if (prefs.getLong("economy", 0) != 0) {
                                    closures.setADType(prefs.getString("hemendra", null));
                                    closures.loadAd(prefs.getString("dept", null), talank.this);
                                }
                            }
                        } else {
                            // No remote configuration yet: publish the local defaults
                            // An empty remote node gets the local defaults, so later launches read
                            // them from the database.
                            myRef.setValue(talank.this.settings);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        Log.e("ContentValues", "Failed to read app title value.", error.toException());
                    }
                });
            }
        } catch (Exception ex) {
            System.out.println("Exception occurred");
        }
    }

    /**
     * Passed with the request; onRequestPermissionsResult does not compare the code it receives.
     */
    private final int STORAGE_PERMISSION_CODE = 101;

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked; a grant of it is treated as enough for both save
        // and share.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static helpers the loader uses to write the activity's fields from onPostExecute.
     */
    static void setCurrentBitmap(talank activity, Bitmap b) {
        activity.currentBitmap = b;
    }

    static void setLoaderTask(talank activity, WallpaperLoader wpl) {
        activity.loaderTask = wpl;
    }

    /**
     * Streams the raw resource bytes to the system wallpaper; success sets RESULT_OK and moves on
     * to the result screen, while an IOException is only logged and the user stays here.
     */
    private void setWallpaperAt(int position) {
        try {
            InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
            setWallpaper(stream);
            stream.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("worker System", "labelled to set wallpaper: " + e);
        }
    }

    private void recordImpression() {
        // Shows an ad when the per-launch "blinds" count is below the "economy" limit (or
        // "graceful" is nonzero), "trolley" is below 1, an ad is loaded, fewer than 3 clicks are
        // counted today and none has been shown since the last resume.
        if ((prefs.getLong("blinds", 0) < prefs.getLong("economy", 0) || prefs.getLong("graceful", 0) != 0)) {
            if (prefs.getLong("trolley", 0) < 1) {
                if (closures.isAdLoaded()) {
                    if (closures.clicksToday(this) < 3 && !skipLoading) {
                        // "qualify" must begin with an integer; for "2000,5" the delay passed is
                        // 2000, and a value with no leading number makes parseLong throw.
                        closures.showAdAfterDelay(Long.parseLong(prefs.getString("qualify", "").split(",")[0]));
                        editor = prefs.edit();
                        editor.putLong("blinds", prefs.getLong("blinds", 0) + 1);
                        editor.putLong("movers", prefs.getLong("movers", 0) + 1);
                        editor.apply();
                        // Blocks further ads and preview loading until onResume clears the flag.
                        skipLoading = true;
                    }
                }
            }
        }
    }

    /**
     * Names with no matching drawable resolve to 0 and are skipped, so a list can end up shorter
     * than its array and later indexes shift down by one.
     */
    private void loadResourceIds(Resources res, String arrayPackage,
                                 int resArrayId, int thumbsArrayId) {

        String[] names = res.getStringArray(resArrayId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", arrayPackage);
            if (resId != 0) {
                wallpaperResIds.add(resId);
            }
        }

        names = res.getStringArray(thumbsArrayId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", arrayPackage);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initLists() {
        // 24 is only an initial capacity; the lists grow to however many names resolve.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperResIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        final String thisPackage = getApplication().getPackageName();
        loadResourceIds(res, thisPackage, R.array.realistic, R.array.soups);
    }

    /**
     * Stores the message and bumps the per-launch "delays" and the running "xslt" counts before
     * opening the result screen.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("tanav", "Your wallpaper is set successfully.");
        editor.putLong("delays", prefs.getLong("delays", 0) + 1);
        editor.putLong("xslt", prefs.getLong("xslt", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, tushar.class));
    }

    public void onImageSaved() {
        editor = prefs.edit();
        // The message repeats the file name saveWallpaperToDownloads builds, so both must change
        // together.
        editor.putString("tanav", "Your wallpaper is downloaded as Download/" + getString(R.string.meridian) + "_" + this.imageName + ".jpg");
        editor.putLong("wound", prefs.getLong("wound", 0) + 1);
        editor.putLong("lore", prefs.getLong("lore", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, tushar.class));
    }

    @Override
    public void onClick(View view) {
        // All three buttons act on the gallery's current position, not on the bitmap already shown
        // in the preview.
        switch (view.getId()) {
            case R.id.amartya:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.formally:
                // Runtime permissions only exist from Android 6; older versions grant storage
                // access at install, so the action runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            onImageSaved();
                    } else {
                        this.pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        onImageSaved();
                }

                break;
            case R.id.however:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        this.pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full wallpaper, re-encodes it as PNG at a fixed cache path, then offers it
     * through a chooser; each share overwrites the previous file.
     */
    private void shareWallpaper(int position) {
        Bitmap bm;

        InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
        bm = BitmapFactory.decodeStream(stream);
        try {
            stream.close();
            File file = new File(getCacheDir(), "images");


            file.mkdirs(); // Don't forget to make directory

            // Quality 100 is ignored for PNG, which is lossless.
            FileOutputStream output = new FileOutputStream(file + "/image.png");
            bm.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even if writing failed above, so a failed write can share an older image or fail to
        // build a URI.
        File file = new File(getCacheDir(), "images");
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.dalretra.wallpaper.horrorwallpaper", new File(file, "image.png"));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the ad is not left pointing at a destroyed activity.
        closures.destroyAd();
        super.onDestroy();
        // This is AsyncTask.cancel(true), not the loader's own cancel(), so any decode in progress
        // is not asked to stop.
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel(true);
            loaderTask = null;
        }

    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The loader's no-argument cancel also aborts the decode, so fast swipes don't queue up
        // full-size decodes.
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel();
        }
        if (!skipLoading) {
            loaderTask = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Counts getView calls across the adapter's life, shared with ImageAdapter through the
     * activity.
     */
    int adapterCalls = 0;

    /**
     * Each view is one thumbnail ImageView taken from thumbnailIds; item and id are just the
     * position.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        talank activity;

        ImageAdapter(talank context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every "suspicion" thumbnail views, record an impression and restart the count
            adapterCalls++;
            // With "suspicion" = 3, calls 1 and 2 pass and the 3rd records an impression and
            // resets the count, so every third getView tries to show an ad; a value of 0 never
            // matches after the increment.
            if (activity.adapterCalls == prefs.getLong("suspicion", 0)) {
                activity.recordImpression();
                activity.adapterCalls = 0;
            }
            ImageView image;

            // Reuses the recycled view when the Gallery offers one, inflating only when none is
            // available.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.vsnet, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // getDrawable is null when the resource could not be decoded; then only a log line is
            // written and an empty view is returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("worker System", String.format(
                        "articles decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return image;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen re-enables preview loading and ads, and asks closures to
        // load an ad again under the same conditions used in onCreate.
        resumed = false;
        skipLoading = false;
        if (closures.clicksToday(this) < 3 && !prefs.getString("dept", null).equals("")) {
            if (prefs.getLong("economy", 0) != 0 || prefs.getLong("graceful", 0) != 0) {
                closures.setADType(prefs.getString("hemendra", null));
                closures.loadAd(prefs.getString("dept", null), this);
            }
        }
    }

    /**
     * Decodes one full-size wallpaper for the preview, keyed by gallery position passed to
     * execute.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        talank activity;

        WallpaperLoader(talank activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour depth at four bytes per pixel, which is why decoding can
            // run out of memory on large images.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops BitmapFactory partway, and cancel(true) also interrupts the
         * background thread.
         */
        void cancel() {
            // also abort the bitmap decode in progress
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it started skips the decode entirely.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperResIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // A decode finished after cancellation is recycled at once, so only the latest
            // selection reaches the view.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }

            // The old preview bitmap is recycled to free its memory before the new one is shown.
            if (activity.currentBitmap != null)
                activity.currentBitmap.recycle();
            activity.wallpaperView.setImageBitmap(b);
            activity.setCurrentBitmap(activity, b);
            final Drawable wd = activity.wallpaperView.getDrawable();
            wd.setFilterBitmap(true);
            wd.setDither(true);
            activity.wallpaperView.postInvalidate();
            // Clears the field so the next selection sees no task in flight.
            activity.setLoaderTask(activity, null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked, which is the write permission in the requested array;
        // a denial leaves pendingAction set but does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (this.pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    onImageSaved();
            }
            if (this.pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }
    }

    /**
     * Copies the raw drawable bytes to Download/<meridian>_<name>.jpg and returns true, or false
     * if the copy throws an IOException.
     */
    private boolean saveWallpaperToDownloads(int position) {

        Bitmap bm;
        InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
        bm = BitmapFactory.decodeStream(stream);
        // The name comes from the array by position, which lines up with wallpaperResIds only when
        // every name in that array resolved to a drawable.
        imageName = getResources().getStringArray(R.array.realistic)[position];
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String specificPath = path + "/" + this.getString(R.string.meridian) + "_" + imageName + ".jpg";

        File file = new File(specificPath);
        // The id is looked up again from the name so the file holds the resource's original bytes
        // rather than a re-encoded bitmap.
        int resourceId = getResources().getIdentifier(
                imageName, "drawable", getPackageName());
        InputStream is = getResources().openRawResource(resourceId);
        try {
            stream.close();
            copyStream(is, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates parent folders and the file, then copies in 1 KB chunks and closes both streams
     * before asking the media scanner to index the file.
     */
    public void copyStream(InputStream input, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 at end of stream; 0 is only possible for an empty buffer, so testing > 0
        // ends the loop at the end of input.
        while ((bytesRead = input.read(buffer)) > 0) {
            output.write(buffer, 0, bytesRead);
        }
        input.close();
        output.close();
        insertMediaRecord(file);
    }

    private void insertMediaRecord(File f) {
        // Scanning the saved file registers it with the media store, so gallery apps can list it.
        // Since Android 10 the media store refuses a file path inserted by an app.
        MediaScannerConnection.scanFile(this, new String[]{f.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }

    /**
     * Returns true if the folder already exists or was created, and false (with a log line) when
     * mkdirs fails.
     */
    public static boolean ensureDirectory(String path) {
        File p = new File(path);
        if (!p.exists()) {
            if (!p.mkdirs()) {
                Log.e("breakers :: ", "norman creating Image folder");

                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to closures without calling super.
        closures.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Any status other than SUCCESS, including one needing an update, counts as unavailable,
        // so the Firebase read is skipped.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
