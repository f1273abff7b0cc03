package com.calrelio.aprilfool;

/**
 * One row of PrankListActivity: a prank's title and its rating.
 */
public class Prank {

	private String title;
	private float rating;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
}
