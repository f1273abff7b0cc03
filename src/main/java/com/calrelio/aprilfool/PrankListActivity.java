/*
 * Lists every prank title of the current set with its saved rating, and opens AprilFoolActivity on
 * the tapped one. getPranks reads the prefix and highest index from the shared preferences file
 * and fills m_pranks, which the adapter shares, so onResume only has to clear it, refill it and
 * notify the adapter. A tap stores the chosen index as "currentPrank" for AprilFoolActivity to
 * read.
 */
package com.calrelio.aprilfool;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PrankListActivity extends ListActivity implements AdapterView.OnItemClickListener {

	private ArrayList<Prank> m_pranks = null;	
	private PrankAdapter m_adapter;    
	private Runnable viewPranks;   
	private ProgressDialog m_ProgressDialog = null;	
	/**
	 * Highest prank index of the current set, read from "<prefix>currentPrankTotal"; indexes run
	 * from 0 up to and including it.
	 */
	private int TotalPranks = 0;
	private TextView tvTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_pranks = new ArrayList<Prank>();
		getPranks();
		// The adapter holds this same list object, so clearing and refilling m_pranks changes what
		// it shows.
		m_adapter = new PrankAdapter(this, R.layout.list_item,	m_pranks);

		
		
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);		
		lv.setOnItemClickListener(this);

		// inflate the header ViewGroup defined in @layout/header
		ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, lv, false);
		// add it to the ListView as a header
		lv.addHeaderView(header, null, false);
		
		
		tvTitle = (TextView) findViewById(R.id.tvTitleBarListView);
		SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);
				
		String currentListViewTitle = settings.getString("currentListViewTitle", getString(R.string.app_name));		
		tvTitle.setText(currentListViewTitle);
		
		// The adapter is set after the header is added, which older ListView versions require.
		setListAdapter(this.m_adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the ratings, which AprilFoolActivity may have changed.
		m_pranks.clear();
		getPranks();
		m_adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();


		// position 0 is the header view
		editor.putInt("currentPrank", position-1);

		// Committing synchronously lets AprilFoolActivity read the index in onCreate; tapping
		// position 3, for example, stores prank 2.
		editor.commit();

		Intent explicitIntent = new Intent(this, AprilFoolActivity.class);
		startActivity(explicitIntent);
	}
	

	/**
	 * Appends one Prank per index from 0 to TotalPranks, so a total of 4 adds five entries. A
	 * missing title resource ends the loop through the catch, keeping the entries already added.
	 */
	public void getPranks() {
		try {
			SharedPreferences settings = getSharedPreferences(AprilFoolActivity.PREFS, MODE_PRIVATE);
			String currentPrankPrefix= settings.getString("currentPrankPrefix", "");


			int titleId;

			this.TotalPranks =  settings.getInt(currentPrankPrefix+"currentPrankTotal", 0);

			for (int i=0; i<=this.TotalPranks; i++) {

				Field f = R.string.class.getField(currentPrankPrefix+"title"+ i);			
				titleId = f.getInt(null);

				Prank p = new Prank();					
				p.setTitle(getString(titleId));				
				p.setRating(settings.getFloat(currentPrankPrefix + i, 0));

				m_pranks.add(p);

				log("getPranks got id: " + i);
			}


		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Binds each Prank to a row of list_item, reusing a recycled row when the list passes one in.
	 */
	private class PrankAdapter extends ArrayAdapter<Prank> {

		private ArrayList<Prank> items;

		public PrankAdapter(Context context, int textViewResourceId, ArrayList<Prank> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.list_item, null);
			}
			// Positions here already exclude the header, so they index m_pranks directly.
			Prank o = items.get(position);
			if (o != null) {
				TextView tt = (TextView) v.findViewById(R.id.tvTitle);
				RatingBar bt = (RatingBar) v.findViewById(R.id.ratingBarSmall);				
				if (tt != null) {
					tt.setText(o.getTitle());
				}
				if(bt != null){
					bt.setRating(o.getRating());
				}				
			}
			return v;
		}
	}	

	public void log(String msg) { 
	}

}
