/*
 * Builds the launcher activity from the manifest's launch intent and runs it through setup. It
 * then pumps the main looper with real sleeps in between, draws the decor view into an ARGB bitmap
 * and writes it as a PNG under target. The one method holds the whole sequence and asserts
 * nothing, so it fails only when a step throws.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: not a test (surefire's default run skips it); `mvn -q test -Dtest=Start` runs
 * it. It does the host's part: launches the manifest's launcher activity as Android would, lets
 * the main looper run and saves a screenshot of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity comes from the manifest's launcher entry rather than a fixed class;
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window is attached
        // and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // The main looper runs for a second, so the wallpaper decoded in the background reaches
        // the preview.
        for (int i = 0; i < 20; i++) {
            // Each sleep gives background threads real time to post their results, and each idle
            // runs what has reached the paused main looper so far; twenty rounds of 50 ms make the
            // second.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the class's NATIVE graphics mode is
        // what lets draw paint real pixels into it.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, so the absolute form is what gets
        // printed.
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
