/*
 * Tests the tushar result screen that a wallpaper set in talank opens. Each test sets a wallpaper
 * through the gallery to get the real intent that starts tushar, edits counters in the shared
 * preferences file, and opens tushar again with that intent. It then checks how those counters
 * change the screen's image, its buttons and where its store button leads. The database node is
 * emptied first, so launches use local defaults.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = talankTest.WallpaperService.class)
public class tusharTest {
    /**
     * setWallpaper sets this to the preferences file both activities share; tests edit it before
     * calling open, since tushar reads it when created.
     */
    SharedPreferences prefs;

    @Before
    public void emptyDatabase() {
        talankTest.node().setValue(null);
    }

    /** Sets a wallpaper in the gallery and returns the intent it opens the result screen with. */
    Intent setWallpaper() {
        // A fresh gallery launch whose click of the set button adds one to "delays", so each test
        // starts with one set.
        talank gallery = Robolectric.buildActivity(talank.class).setup().get();
        prefs = gallery.getSharedPreferences(gallery.getString(R.string.framework), Context.MODE_PRIVATE);
        gallery.findViewById(R.id.amartya).performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    ActivityController<tushar> open(Intent result) {
        return Robolectric.buildActivity(tushar.class, result).setup();
    }

    /**
     * This compares the pixels of rate_5star_img with the drawable; both must be BitmapDrawables,
     * or the cast throws.
     */
    boolean shows(Activity screen, int drawable) {
        ImageView image = screen.findViewById(R.id.rate_5star_img);
        return ((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) screen.getDrawable(drawable)).getBitmap());
    }

    @Test
    public void resultScreenShowsTheRatingPromptWhenDueAndTheOtherImageOtherwise() {
        Intent result = setWallpaper();
        // no launch ads and more sets than "kovida": the RATE prompt is due
        prefs.edit().putLong("economy", 0).putLong("delays", 3).commit();
        tushar due = open(result).get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) due.findViewById(R.id.intro)).getText().toString());
        assertTrue(shows(due, R.drawable.advises));
        assertEquals(View.GONE, due.findViewById(R.id.intellect).getVisibility());
        assertEquals(View.VISIBLE, due.findViewById(R.id.knots).getVisibility());
        // In getRules, 0 means a rule is off and RelativeLayout.TRUE means it is on: while the
        // prompt is due, the store button is centred rather than right-aligned.
        int[] rules = ((RelativeLayout.LayoutParams) due.findViewById(R.id.stable).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);

        // "trolley" 1 marks the app as rated, which swaps the image and shows the continue button
        // (intellect) in place of done (knots).
        prefs.edit().putLong("trolley", 1).commit();
        tushar rated = open(result).get();
        assertTrue(shows(rated, R.drawable.installed));
        assertEquals(View.VISIBLE, rated.findViewById(R.id.intellect).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.knots).getVisibility());
    }

    @Test
    public void storeButtonRatesThenOpensInhibitionOrThePublisherPageByTurns() {
        Intent result = setWallpaper();
        tushar due = open(result).get();
        // While the prompt is due, the store button opens the app's Play details page, stores
        // "trolley" 1 and closes the screen.
        due.findViewById(R.id.stable).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.dalretra.wallpaper.horrorwallpaper"),
                shadowOf(due).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("trolley", 0));
        assertTrue(due.isFinishing());

        // rated, "both", and one wallpaper set: the in-app screen
        tushar odd = open(result).get();
        // The parity of sets plus saves picks the target: 1 set and 0 saves make 1, odd, giving
        // inhibition; after "wound" 1 the sum is 2, even, giving the developer page.
        odd.findViewById(R.id.stable).performClick();
        Intent more = shadowOf(odd).getNextStartedActivity();
        assertEquals(inhibition.class.getName(), more.getComponent().getClassName());
        // With no database record, the publisher stored under "elect" must be R.string.clin.
        String publisher = odd.getString(R.string.clin);
        inhibition screen = Robolectric.buildActivity(inhibition.class, more).setup().get();
        // inhibition has no layout file: the first child of content is its LinearLayout, holding
        // the text and then the button.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains(publisher));
        content.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://search?q=pub:" + publisher), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());

        // an even count of sets and saves: the publisher's page
        prefs.edit().putLong("wound", 1).commit();
        tushar even = open(result).get();
        even.findViewById(R.id.stable).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + publisher),
                shadowOf(even).getNextStartedActivity().getData());
    }

    @Test
    public void continueShowsAnInterstitialAfterTheSecondWaitWhileAllowedElseCloses() {
        Intent result = setWallpaper();
        ActivityController<tushar> controller = open(result);
        tushar screen = controller.get();
        // The first continue press starts israeli for a 2000 ms wait with request code 789 and
        // counts it under "graceful".
        screen.findViewById(R.id.intellect).performClick();
        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(israeli.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(2000, wait.intent.getLongExtra("redirected", 0));
        assertEquals(1, prefs.getLong("graceful", 0));
        // Coming back from the wait does not close the screen at once; it takes a second pause and
        // resume.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // Once rated, continue starts no wait, leaves "graceful" at 1 and just closes.
        prefs.edit().putLong("trolley", 1).commit();
        tushar rated = open(result).get();
        rated.findViewById(R.id.intellect).performClick();
        assertEquals(1, prefs.getLong("graceful", 0));
        assertTrue(rated.isFinishing());
    }

    @Test
    public void doneClosesTheResultScreen() {
        tushar screen = open(setWallpaper()).get();
        // knots is the done button.
        screen.findViewById(R.id.knots).performClick();
        assertTrue(screen.isFinishing());
    }
}
