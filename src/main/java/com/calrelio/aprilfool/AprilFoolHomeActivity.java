/*
 * Home menu that picks which prank set the other screens show. Each set button commits the list
 * title, the set prefix and that set's highest index to the shared preferences file, then opens
 * PrankListActivity, which reads those keys in onCreate. The screen also starts the rating prompt,
 * loads a banner ad tied to the activity lifecycle and can open the app's store page. Nothing is
 * passed in the intents, so the preferences are the only channel between screens.
 */
package com.calrelio.aprilfool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AprilFoolHomeActivity extends Activity implements View.OnClickListener {


	private com.google.android.gms.ads.AdView mAdView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		Button btn2014 = (Button) findViewById(R.id.btn_2014special);
		Button btn2013 = (Button) findViewById(R.id.btn_2013special);
		Button btn2015 = (Button) findViewById(R.id.btn_2015special);
		Button btn2016 = (Button) findViewById(R.id.btn_2016special);
		Button btnRepository = (Button) findViewById(R.id.btn_repository);		
		Button btnRateApp = (Button) findViewById(R.id.btn_rateapp);
		ImageView ivAppIc = (ImageView) findViewById(R.id.ivPrankTextAppIc);
		
		btn2014.setOnClickListener(this);		
		btn2013.setOnClickListener(this);
		btn2015.setOnClickListener(this);	
		btn2016.setOnClickListener(this);	
		btnRepository.setOnClickListener(this);
		btnRateApp.setOnClickListener(this);
		ivAppIc.setOnClickListener(this);
		
		final Context activity = this;
	    // onCreate already runs on the UI thread, so runOnUiThread executes this at once rather
	    // than queuing it.
	    runOnUiThread(new Runnable() {
	        public void run() {
	            AppRater.app_launched(activity);
	        }
	    });		
		
		// Look up the AdView as a resource and load a request.
	     mAdView = (AdView) this.findViewById(R.id.adViewBottom);		     
	     AdRequest adRequest = new AdRequest.Builder().build();
	     mAdView.loadAd(adRequest);

	}
	

	@Override
	public void onPause() {
		// The ad view is paused before the activity and resumed after it, and destroyed in
		// onDestroy.
		if (mAdView != null) {
			mAdView.pause();
		}

		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {		
		// The stored total is the highest index, so 9 gives ten entries, set2016title0 through
		// set2016title9.
		if (v.getId() == R.id.btn_2016special) {		
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
			SharedPreferences.Editor editor = settings.edit();	
			
			editor.putString("currentListViewTitle", getString(R.string.btn_2016));
			editor.putString("currentPrankPrefix", "set2016");
			editor.putInt("set2016currentPrankTotal", 9);
			
			// commit writes synchronously, so PrankListActivity sees the new prefix and total when
			// its onCreate reads them.
			editor.commit();
			
			Intent i = new Intent(this, PrankListActivity.class);
			startActivity(i);		
		}
		
		if (v.getId() == R.id.btn_2015special) {		
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
			SharedPreferences.Editor editor = settings.edit();	
			
			editor.putString("currentListViewTitle", getString(R.string.btn_2015));
			editor.putString("currentPrankPrefix", "set2015");
			// With a highest index of 4 the list shows five pranks, set2015title0 through
			// set2015title4.
			editor.putInt("set2015currentPrankTotal", 4);
			
			editor.commit();
			
			Intent i = new Intent(this, PrankListActivity.class);
			startActivity(i);		
		}
		
		if (v.getId() == R.id.btn_2014special) {		
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
			SharedPreferences.Editor editor = settings.edit();	
			
			editor.putString("currentListViewTitle", getString(R.string.btn_2014));
			editor.putString("currentPrankPrefix", "set2014");
			// With a highest index of 6 the list shows seven pranks, set2014title0 through
			// set2014title6.
			editor.putInt("set2014currentPrankTotal", 6);
			
			editor.commit();
			
			Intent i = new Intent(this, PrankListActivity.class);
			startActivity(i);		
		}
		
		if (v.getId() == R.id.btn_2013special) {		
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
			SharedPreferences.Editor editor = settings.edit();	

			editor.putString("currentListViewTitle", getString(R.string.btn_2013));
			// This set's resources and keys use the prefix "family", e.g. familytitle0 and
			// "familycurrentPrankTotal".
			editor.putString("currentPrankPrefix", "family");
			editor.putInt("familycurrentPrankTotal", 4);

			editor.commit();

			Intent i = new Intent(this, PrankListActivity.class);
			startActivity(i);

		}
		
		if (v.getId() == R.id.btn_repository) {		
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
			SharedPreferences.Editor editor = settings.edit();	
			
			editor.putString("currentListViewTitle", getString(R.string.btn_repository));
			// The empty prefix makes the total key plain "currentPrankTotal" and the resource
			// names title0, prank0 and so on.
			editor.putString("currentPrankPrefix", "");
			editor.putInt("currentPrankTotal", AprilFoolActivity.TOTAL_PRANKS);
			
			editor.commit();
			
			Intent i = new Intent(this, PrankListActivity.class);
			startActivity(i);			
		}	
		
		// Tapping the app icon behaves like the back key.
		if (v.getId() == R.id.ivPrankTextAppIc) {
			super.onBackPressed();
		}
		
		if (v.getId() == R.id.btn_rateapp) {
			// If no app can handle the store link, startActivity throws and the tap is ignored.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id=com.calrelio.aprilfool"));
				startActivity(i);

			} catch (Exception e) {
			}
		}

	}
}
