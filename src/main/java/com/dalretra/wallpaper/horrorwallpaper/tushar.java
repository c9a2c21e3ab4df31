/*
 * Shows a prompt screen whose layout and actions depend on counters and settings stored in a
 * private SharedPreferences file. onCreate reads those values once into the `settings` object and
 * into fields. It then chooses the image and which buttons to show, and may load an ad through
 * `closures`. The click handlers decide again from the field copies and the stored values, and
 * they update both whenever they count a store visit or an ad. onResume counts returns to the
 * screen and closes it, with continueDelay allowing one extra return.
 */
package com.dalretra.wallpaper.horrorwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class tushar extends Activity {
	public Activity c;
	Button storeButton,continueButton;
	String stall,annoying;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	composites settings;
	/**
	 * Each counter except resumes and continueDelay mirrors a preference key read in onCreate,
	 * such as storeOpens from "trolley" and ratingPrompts from "johns". continueDelay is never
	 * loaded, so it stays 0 until RateOnClick sets it.
	 */
	long storeOpens,ratingPrompts,continueDelay,galleryAds,continueAds,wallpapersSaved,wallpapersSet,totalSaved,totalSet,resumes,totalGalleryAds,totalContinueAds,openCount;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Counting restarts for each new instance, so onResume's thresholds apply per creation.
		resumes = 0;
		settings = new composites();
		prefs = getSharedPreferences(getString(R.string.framework),Context.MODE_PRIVATE);
		settings.learnt = prefs.getString("hemendra",null);
		settings.wishlist=prefs.getString("dept",null);
		settings.wording=prefs.getLong("recruits", 0);
		settings.livestock=prefs.getLong("economy", 0);
		settings.prasham=prefs.getLong("suspicion", 0);
		settings.reliable=prefs.getLong("southern", 0);
		settings.drip=prefs.getLong("kovida", 0);
		settings.perth = prefs.getString("divx",null);
		settings.dhtml = prefs.getString("kanhaiya",null);
		settings.arnav = prefs.getString("elect",null);
		
		galleryAds = prefs.getLong("blinds", 0);
		continueAds = prefs.getLong("graceful", 0);
		totalGalleryAds = prefs.getLong("movers", 0);
		totalContinueAds = prefs.getLong("designated", 0);
		wallpapersSet   = prefs.getLong("delays",0);
		wallpapersSaved  = prefs.getLong("wound",0);
		totalSet = prefs.getLong("xslt",0);
		totalSaved  = prefs.getLong("lore",0);
		openCount = prefs.getLong("preset",0);
		storeOpens = prefs.getLong("trolley",0);
		ratingPrompts = prefs.getLong("johns",0);
		
		setContentView(R.layout.diggs);
		
		storeButton  = findViewById(R.id.stable);
		continueButton = findViewById(R.id.intellect);
		storeButton.setOnClickListener(new StoreOnClick(this));
		continueButton.setOnClickListener(new RateOnClick(this));
		

		ImageView rateImage = findViewById(R.id.rate_5star_img);
		Button doneButton = findViewById(R.id.knots);
		doneButton.setVisibility(View.GONE);
		doneButton.setOnClickListener(new FinishOnClick(this));
		// The rate image shows only when no ads have been counted, the store was never opened and
		// fewer than three prompts were recorded. For example, a stored ratingPrompts of 3 goes to
		// the else branch.
		if(galleryAds+continueAds==0 && storeOpens<1 && ratingPrompts<3)
		{
			rateImage.setImageResource(R.drawable.advises);
			// In the second alternative, totalSet 8 plus totalSaved 3 gives 11, which is above 10,
			// and wallpapersSet 1 plus wallpapersSaved 1 gives 2, which is above 1. This hides the
			// continue button and counts a prompt.
			if(((settings.livestock==0 || settings.wishlist.equals("")) && wallpapersSet>settings.drip && settings.perth.equals("RATE")) || (totalSet+totalSaved>10 && wallpapersSet+wallpapersSaved>1))
			{
				continueButton.setVisibility(View.GONE);			
				
				// center the remaining store button
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storeButton.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				storeButton.setLayoutParams(layoutParams);			
				doneButton.setVisibility(View.VISIBLE);
				editor = prefs.edit();
				// The stored count and the field are raised together, so the ad check below
				// already sees this prompt.
				editor.putLong("johns",prefs.getLong("johns",0)+1);
				editor.apply();
				ratingPrompts++;			
			}
		}
		else
		{
			rateImage.setImageResource(R.drawable.installed);		
			
		}
		TextView tv = findViewById(R.id.intro);
		tv.setText(prefs.getString("tanav", null));
		// Because ratingPrompts may have just been raised, the single-button layout also allows
		// the ad load, provided wishlist is non-empty and reliable is nonzero.
		if(!settings.wishlist.equals("") && settings.reliable!=0 && (((settings.livestock==0 && wallpapersSet>settings.drip && settings.perth.equals("AD")) || settings.livestock>0 || ratingPrompts>0)))
		{
			// The ad type is set before loadAd is called.
			closures.setADType(settings.learnt);
			closures.loadAd(settings.wishlist,this);
		}
		
	}
	

	@Override
	protected void onDestroy() {
		// The ad is released before the activity's own teardown.
		closures.destroyAd();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// The first onResume brings the count to 1. With continueDelay at 0, the next return closes
		// the activity. Otherwise the third resume closes it.
		resumes++;
		if(continueDelay==0)
		{			
			if(resumes>1)
			{
				finish();
			}
		}
		else if(resumes>2)
		{
			finish();
		}						
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to closures, and super is not called.
		closures.onActivityResult(requestCode, resultCode, data);
	}
	
	class StoreOnClick implements View.OnClickListener {
		final tushar activity;
		StoreOnClick(tushar activity)
		{
			this.activity = activity;
		}
		public void onClick(View v){	
			// This is the same test as in onCreate, but made at click time against the field
			// values.
			if(galleryAds+continueAds==0 && storeOpens<1 && ratingPrompts<3){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);				
				try {					
					startActivity(intent);
					editor = prefs.edit();					
					editor.putLong("trolley",prefs.getLong("trolley",0)+1);
					editor.apply();
					// Once the count is saved, later launches fail the storeOpens<1 test and never
					// offer the store page again.
					storeOpens++;
				}catch(ActivityNotFoundException e) {
					// If no app can handle the store link, the screen simply closes.
					finish();
				}
			}
			else if((wallpapersSet+wallpapersSaved)%2==0 && settings.dhtml.toLowerCase().equals("both") || settings.dhtml.toLowerCase().equals("publisher"))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("elect",null)));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);				
				try {					
					startActivity(intent);
				}catch(ActivityNotFoundException e) {
					finish();
				}
			}
			else
			{
				Intent intent = new Intent(activity, inhibition.class);
        		startActivity(intent);
			}
			// finish runs after every branch, even when the catch block has already called it.
			finish();
		}
	}
	
	class RateOnClick implements View.OnClickListener {

		final tushar activity;

		RateOnClick(tushar activity)
		{
			this.activity = activity;
		}	
		public void onClick(View v){
			// The ad path needs "southern" to exceed "graceful", which caps continue ads. With
			// both at 2, the screen just closes. It also needs fewer than three clicks today and
			// no store visit.
			if(prefs.getLong("southern", 0)>prefs.getLong("graceful", 0) && (((settings.livestock==0 && wallpapersSet>settings.drip && settings.perth.equals("AD")) || prefs.getLong("economy", 0)>0 || ratingPrompts>0)) && closures.clicksToday(activity) < 3 && prefs.getLong("trolley", 0)<1)
			{
				// clicksToday is checked a second time next to isAdLoaded, so a missing ad closes
				// the screen instead of showing it.
				if(closures.isAdLoaded() && closures.clicksToday(activity) < 3) 
				{
					editor = prefs.edit();
					
					// The stored counts are raised before the ad is scheduled, so a failure during
					// show still counts it.
					editor.putLong("graceful",1+prefs.getLong("graceful", 0));
					
					editor.putLong("designated",1+prefs.getLong("designated", 0));
					editor.apply();
					
					continueAds++;
					
					totalContinueAds++;
					// "qualify" needs at least two comma-separated fields, and the second must
					// parse as a long. For example, "a,2" gives continueDelay 2.
					String[] parts = prefs.getString("qualify", "").split(",");
					continueDelay = Long.parseLong(parts[1]);
					// A nonzero continueDelay lets onResume tolerate one more return before the
					// activity closes.
					closures.showAdAfterDelay(continueDelay);					
				}
				else
				{
					finish();					
				}
			}
			else
				finish();
		}
	}
	class FinishOnClick implements View.OnClickListener {

		final tushar activity;

		FinishOnClick(tushar activity)
		{
			this.activity = activity;
		}	
		public void onClick(View v){
			finish();
		}
	}

}
