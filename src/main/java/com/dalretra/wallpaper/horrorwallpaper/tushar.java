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
	Button television,luis;
	String stall,annoying;
	SharedPreferences baton;
	SharedPreferences.Editor eventually;
	composites k;
	long remortgage,dhanajit,maureen,italic,gameplay,infection,brijmohan,dwij,cartridge,deependu,glass,fleet,housewares;
	private InterstitialAd summarized;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		deependu = 0;
		k = new composites();
		baton = getSharedPreferences(getString(R.string.framework),Context.MODE_PRIVATE);
		k.learnt = baton.getString("hemendra",null);
		k.wishlist=baton.getString("dept",null);
		k.wording=baton.getLong("recruits", 0);
		k.livestock=baton.getLong("economy", 0);
		k.prasham=baton.getLong("suspicion", 0);
		k.reliable=baton.getLong("southern", 0);
		k.drip=baton.getLong("kovida", 0);
		k.perth = baton.getString("divx",null);
		k.dhtml = baton.getString("kanhaiya",null);
		k.arnav = baton.getString("elect",null);
		
		italic = baton.getLong("blinds", 0);
		gameplay = baton.getLong("graceful", 0);
		glass = baton.getLong("movers", 0);
		fleet = baton.getLong("designated", 0);
		brijmohan   = baton.getLong("delays",0);
		infection  = baton.getLong("wound",0);
		cartridge = baton.getLong("xslt",0);
		dwij  = baton.getLong("lore",0);
		housewares = baton.getLong("preset",0);
		remortgage = baton.getLong("trolley",0);
		dhanajit = baton.getLong("johns",0);
		
		setContentView(R.layout.diggs);
		
		television  = (Button) findViewById(R.id.stable);
		luis = (Button) findViewById(R.id.intellect);
		television.setOnClickListener(new StoreOnClick(this));
		luis.setOnClickListener(new RateOnClick(this));
		

		ImageView rate_img = (ImageView) findViewById(R.id.rate_5star_img);
		Button done_btn = (Button) findViewById(R.id.knots);
		done_btn.setVisibility(View.GONE);
		done_btn.setOnClickListener(new FinishOnClick(this));
		// The rating prompt appears only while "blinds" and "graceful" are both zero, the store
		// has never been opened ("trolley" below 1), and the prompt has been shown fewer than 3
		// times ("johns").
		if(italic+gameplay==0 && remortgage<1 && dhanajit<3)
		{
			rate_img.setImageResource(R.drawable.advises);
			// This expects "dept" and "divx" to be stored already, because both are read with a
			// null default.
			if(((k.livestock==0 || k.wishlist.equals("")) && brijmohan>k.drip && k.perth.equals("RATE")) || (cartridge+dwij>10 && brijmohan+infection>1))
			{
				Button btn = (Button) findViewById(R.id.intellect);
				btn.setVisibility(View.GONE);			
				
				// center the remaining store button
				Button button = (Button) findViewById(R.id.stable);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				button.setLayoutParams(layoutParams);			
				done_btn.setVisibility(View.VISIBLE);
				eventually = baton.edit();
				eventually.putLong("johns",baton.getLong("johns",0)+1);
				eventually.apply();
				dhanajit++;			
			}
		}
		else
		{
			rate_img.setImageResource(R.drawable.installed);		
			
		}
		TextView tv = (TextView) findViewById(R.id.intro);
		tv.setText(baton.getString("tanav", null));
		// This expects "dept" to be stored already, because it is read with a null default.
		if(!k.wishlist.equals("") && k.reliable!=0 && (((k.livestock==0 && brijmohan>k.drip && k.perth.equals("AD")) || k.livestock>0 || dhanajit>0)))
		{
			closures.setADType(k.learnt);
			closures.loadAd(k.wishlist,this);
		}
		
	}
	

	@Override
	protected void onDestroy() {
		closures.destroyAd();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// The first onResume brings the count to 1. With maureen at 0, the next return closes the
		// activity. Otherwise the third resume closes it.
		deependu++;
		if(maureen==0)
		{			
			if(deependu>1)
			{
				finish();
			}
		}
		else if(deependu>2)
		{
			finish();
		}						
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		closures.onActivityResult(requestCode, resultCode, data);
	}
	
	class StoreOnClick implements View.OnClickListener {
		final tushar activity;
		StoreOnClick(tushar activity)
		{
			this.activity = activity;
		}
		public void onClick(View v){	
			if(italic+gameplay==0 && remortgage<1 && dhanajit<3){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);				
				try {					
					startActivity(intent);
					eventually = baton.edit();					
					eventually.putLong("trolley",baton.getLong("trolley",0)+1);
					eventually.apply();
					// This is counted only after startActivity returns, so a failed launch leaves
					// "trolley" unchanged and the prompt can come back.
					remortgage++;
				}catch(ActivityNotFoundException e) {
					finish();
				}
			}
			else if((brijmohan+infection)%2==0 && k.dhtml.toLowerCase().equals("both") || k.dhtml.toLowerCase().equals("publisher"))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + baton.getString("elect",null)));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);				
				try {					
					startActivity(intent);
				}catch(ActivityNotFoundException e) {
					finish();
				}
			}
			else
			{
				Intent springtime = new Intent(activity, inhibition.class);
        		startActivity(springtime);
			}
			// The activity closes after every branch, whichever page was opened.
			finish();
		}
	}
	
	class RateOnClick implements View.OnClickListener {

		final tushar monitored;

		RateOnClick(tushar monitored)
		{
			this.monitored = monitored;
		}	
		public void onClick(View v){
			if(baton.getLong("southern", 0)>baton.getLong("graceful", 0) && (((k.livestock==0 && brijmohan>k.drip && k.perth.equals("AD")) || baton.getLong("economy", 0)>0 || dhanajit>0)) && closures.clicksToday(monitored) < 3 && baton.getLong("trolley", 0)<1)
			{
				if(closures.isAdLoaded() && closures.clicksToday(monitored) < 3) 
				{
					eventually = baton.edit();
					
					eventually.putLong("graceful",1+baton.getLong("graceful", 0));
					
					eventually.putLong("designated",1+baton.getLong("designated", 0));
					eventually.apply();
					
					gameplay++;
					
					fleet++;
					// "qualify" needs at least two comma-separated fields, and the second must
					// parse as a long. For example, "a,2" gives maureen 2.
					String[] parts = baton.getString("qualify", "").split(",");
					maureen = Long.parseLong(parts[1]);
					// A nonzero maureen lets onResume tolerate one more return before the activity
					// closes.
					closures.showAdAfterDelay(maureen);					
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

		final tushar monitored;

		FinishOnClick(tushar monitored)
		{
			this.monitored = monitored;
		}	
		public void onClick(View v){
			finish();
		}
	}

}
