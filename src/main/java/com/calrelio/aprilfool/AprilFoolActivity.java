/*
 * Shows one prank's title and text from the set chosen on the home screen, and lets the user step
 * through that set, rate each prank, share its text or open the list view. All state lives in the
 * PREFS preferences file: "currentPrank" holds the index, "currentPrankPrefix" the set,
 * "<prefix>currentPrankTotal" the highest index and "<prefix><index>" each rating. setCurrentPrank
 * rereads index and prefix from preferences before showing anything, so any code that changes
 * currentPrankId must save it first. The banner ad is loaded in onCreate and then paused, resumed
 * and destroyed along with the activity.
 */
package com.calrelio.aprilfool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

public class AprilFoolActivity extends Activity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

	public static final String PREFS = "AprilFoolPrefs";
	/**
	 * The home screen stores this as the highest index of the unprefixed set, so indexes 0 to 127
	 * are reachable there.
	 */
	protected static final int TOTAL_PRANKS = 127;

	private com.google.android.gms.ads.AdView mAdView;

	private String previousPrank="";

	private String previousTitle = "";
	
	/**
	 * Working copy of "currentPrank", which setCurrentPrank overwrites from preferences each time
	 * it runs.
	 */
	private int currentPrankId = 0;

	/**
	 * An empty prefix selects the unprefixed set, whose keys and resource names carry no prefix.
	 */
	private String currentPrankPrefix = "";


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ImageButton btnPrevious = (ImageButton) findViewById(R.id.btn_previous);	
		ImageButton btnNext = (ImageButton) findViewById(R.id.btn_next);
		ImageButton btnShare = (ImageButton) findViewById(R.id.btn_share);
		ImageButton btnSearch = (ImageButton) findViewById(R.id.btn_search);
		RatingBar rb = (RatingBar) findViewById(R.id.ratingBarPrank);

		btnPrevious.setOnClickListener(this);
		btnNext.setOnClickListener(this);		
		btnShare.setOnClickListener(this);
		btnSearch.setOnClickListener(this);

		rb.setOnRatingBarChangeListener(this);

		//check for pref prank id if not found set to first prank
		SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		
		currentPrankId = settings.getInt("currentPrank", 0);

		//set for different prank sets
		currentPrankPrefix= settings.getString("currentPrankPrefix", "");		

		TextView tvTitle = (TextView) findViewById(R.id.tvTitleBarPrankView);
		// The home screen writes this title when a set is picked; before that the app name is
		// shown.
		String currentListViewTitle = settings.getString("currentListViewTitle", getString(R.string.app_name));		
		tvTitle.setText(currentListViewTitle);

		setCurrentPrank();


		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.findViewById(R.id.adViewBottomMain);

		AdRequest adRequest = new AdRequest.Builder().build();
		
		mAdView.loadAd(adRequest);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// PrankListActivity may have stored a new "currentPrank" while this activity was stopped,
		// so the prank is reloaded here.
		setCurrentPrank();
		
		log("RESUME");

		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}

		super.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		log("SAVE");
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		setCurrentPrank();
		
		log("RESTORE");
	}

	/**
	 * Resolves the string resources for the stored prefix and index by field name, fills the
	 * title, text and rating views, then writes the same values back.
	 */
	private void setCurrentPrank() {
		try {
			//check for pref prank id if not found set to first prank
			SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);

			currentPrankId = settings.getInt("currentPrank", 0);
			currentPrankPrefix= settings.getString("currentPrankPrefix", "");


			int titleId;
			int prankId;

			// string resources are named <prefix>title<n> and <prefix>prank<n>
			Field f = R.string.class.getField(currentPrankPrefix+"title"+ currentPrankId);
			Field f1 = R.string.class.getField(currentPrankPrefix+"prank"+ currentPrankId);

			// The static field holds the resource id; for prefix "set2015" and index 3 the fields
			// read are set2015title3 and set2015prank3.
			titleId = f.getInt(null);
			prankId = f1.getInt(null);


			TextView tvTitle = (TextView) findViewById(R.id.tvAprilFoolTitle);
			TextView tvPrank = (TextView) findViewById(R.id.tvAprilFoolPrank);
			RatingBar rb = (RatingBar) findViewById(R.id.ratingBarPrank);

			tvTitle.setText(getString(titleId));
			tvPrank.setText(getString(prankId));

			// The key joins prefix and index, e.g. "set20153", matching the key onRatingChanged
			// writes; an unrated prank shows 0.
			rb.setRating(settings.getFloat(currentPrankPrefix + currentPrankId, 0));

			saveCurrentPrank();

		} catch (Exception e) {
			e.printStackTrace();
		} 

		

	}
	
	@Override
	public void onClick(View v) {				
		if (v.getId() == R.id.btn_previous) {							

			// Going back from index 0 wraps to the set's highest index, e.g. 4 for a total of 4;
			// with no stored total it stays 0.
			if (currentPrankId > 0) {
				currentPrankId--;
			} else {
				SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		
				currentPrankId = settings.getInt(currentPrankPrefix+"currentPrankTotal", 0);			
			}			
			// The save must come first, or setCurrentPrank would reload the old index and undo the
			// step.
			saveCurrentPrank();
			setCurrentPrank();			
		}

		if (v.getId() == R.id.btn_next) {
			SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		

			int totalPranks = settings.getInt(currentPrankPrefix+"currentPrankTotal", 0);

			// The total is an inclusive highest index: with 4, index 3 advances to 4 and index 4
			// wraps to 0.
			if (currentPrankId < totalPranks ) { 
				currentPrankId++;	
			}			
			else {
				currentPrankId = 0;					
			}
			saveCurrentPrank();

			setCurrentPrank();	
		}

		if (v.getId() == R.id.btn_share) {
			try {

				int prankId;
				// The shared text is looked up by the same prefix-and-index resource name that
				// setCurrentPrank uses.
				Field f1 = R.string.class.getField(currentPrankPrefix+"prank"+ currentPrankId);

				prankId = f1.getInt(null);

				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.txt_shareSubject));
				i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.txt_shareText)+" " + getString(prankId));
				startActivity(Intent.createChooser(i, getString(R.string.txt_shareChooser)));

			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		if (v.getId() == R.id.btn_search) {
			Intent explicitIntent = new Intent(this, PrankListActivity.class);
			startActivity(explicitIntent);
		}		


	}

	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		saveCurrentPrank();
		super.onDestroy();
	} 

	private void saveCurrentPrank() {
		SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();


		editor.putInt("currentPrank", currentPrankId);
		editor.putString("currentPrankPrefix", currentPrankPrefix);

		editor.commit();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		SharedPreferences settings = getSharedPreferences(PREFS, MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();


		// Each rating is stored per set and index; setCurrentPrank and PrankListActivity read it
		// back under the same key.
		editor.putFloat(currentPrankPrefix + currentPrankId, rating);

		editor.commit();

		log("RatingChanged id: " + currentPrankId +" rating: "+ rating);
	}	

	public void log(String msg) { 
	}

}
