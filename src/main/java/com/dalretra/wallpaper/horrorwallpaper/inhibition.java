/*
 * Reads the publisher from the preferences file named by R.string.framework, shows it above a
 * button in a vertical layout, and on a click sends a market search for that publisher. The screen
 * finishes after the click whether or not any app could take the intent.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In-app "more apps" screen opened by tushar's store button. Built in code, as israeli is: it
 * names the publisher stored under "elect" and its button opens the store's search for that
 * publisher's apps.
 */
public class inhibition extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With nothing stored under "elect" the default is the empty string, so the text reads
        // "More apps by " and the search is for "pub:" alone.
        final String publisher = getSharedPreferences(getString(R.string.framework), Context.MODE_PRIVATE)
                .getString("elect", "");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText("More apps by " + publisher);
        Button open = new Button(this);
        open.setText("Open store");
        open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
                } catch (ActivityNotFoundException e) {
                    // no store app on the device: the screen just closes
                }
                // This sits outside the try, so the screen closes both after the store opens and
                // after an ActivityNotFoundException.
                finish();
            }
        });
        layout.addView(name);
        layout.addView(open);
        setContentView(layout);
    }
}
