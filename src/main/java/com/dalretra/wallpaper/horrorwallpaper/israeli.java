package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen wait screen opened by closures.showAdAfterDelay. After the delay given in the
 * "redirected" extra, it finishes with RESULT_OK.
 */
public class israeli extends Activity {
    long redirectTime;
    Bundle extras;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        extras = getIntent().getExtras();
        // Without extras the delay is 0, so the timer below finishes at once.
        if(extras == null)
            redirectTime = 0;
        else
            redirectTime = extras.getLong("redirected");

        // Android requires requestWindowFeature before setContentView and throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make full screen

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //create a new relative layout
        RelativeLayout currentRelativeLayout = new RelativeLayout(this);
        TextView redirect = new TextView(this);
        // set a new RelativeLayout.LayoutParams with parent dimensions
        currentRelativeLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        redirect.setText("Please wait, ad is loading...");
        redirect.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        redirect.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        currentRelativeLayout.addView(redirect,params);

        setContentView(currentRelativeLayout);
        // wait the requested time, then return so the ad is shown
        timer = new CountDownTimer(redirectTime, redirectTime) {

            public void onTick(long millisUntilFinished) {

            }

            // Finishing with RESULT_OK is what makes closures.onActivityResult show the ad.
            public void onFinish() {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","");
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }.start();


    }


    @Override
    protected void onDestroy() {
        // An unfinished wait is cancelled so it does not finish a destroyed activity.
        timer.cancel();


        super.onDestroy();
    }

    @Override
    protected void onResume() {



        super.onResume();
    }


}
