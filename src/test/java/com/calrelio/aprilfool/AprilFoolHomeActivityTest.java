/*
 * Drives the app through Robolectric as a user would: tests start the home screen from its launch
 * intent, click a set button, and follow each screen the app asks to start by building it from the
 * recorded intent. Parallel arrays indexed by set give each home button's string-name prefix and
 * highest prank number, and expected text is looked up by name. The tests cover the rating
 * prompt's launch counting, list sizes, prank navigation with wraparound, rating, sharing, search
 * and the rate button.
 */
package com.calrelio.aprilfool;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AprilFoolHomeActivityTest {

	/** Starts the home screen as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
	static AprilFoolHomeActivity startHome() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher entry points elsewhere, so every test starts where a
		// user would.
		assertEquals(AprilFoolHomeActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(AprilFoolHomeActivity.class, launch).setup().get();
	}

	@Test
	public void setButtonOpensItsListUnderItsTitle() {
		PrankListActivity list = openList(3);
		TextView title = list.findViewById(R.id.tvTitleBarListView);
		assertEquals(list.getString(R.string.btn_2016), title.getText().toString());
	}

	@Test
	public void appRaterAsksFromTheThirdLaunchUntilNoThanks() {
		startHome();
		startHome();
		// The first two launches count 1 and 2 in the rater's preferences, below the 3 it needs,
		// so no dialog exists yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		startHome();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// No thanks stores dontShowAgain; idling the main looper runs the click's queued work
		// before the next launch.
		shadowOf(Looper.getMainLooper()).idle();

		startHome();
		// The fourth launch returns before building a dialog, so the latest one is still the same
		// object.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Set 3 is the 2016 button, whose strings run set2016title0 to set2016title9; the repository's
	 * empty prefix gives title0 to title127.
	 */
	static final int[] BUTTONS = {R.id.btn_2013special, R.id.btn_2014special, R.id.btn_2015special, R.id.btn_2016special, R.id.btn_repository};
	static final String[] PREFIXES = {"family", "set2014", "set2015", "set2016", ""};
	static final int[] HIGHEST = {4, 6, 4, 9, 127};

	static <T extends Activity> T startNext(Activity from, Class<T> screen) {
		// Robolectric records started intents instead of launching them; building the target from
		// the same intent keeps its extras.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static PrankListActivity openList(int set) {
		AprilFoolHomeActivity home = startHome();
		home.findViewById(BUTTONS[set]).performClick();
		return startNext(home, PrankListActivity.class);
	}

	static String string(String name) {
		Context c = RuntimeEnvironment.getApplication();
		// An unknown name gives identifier 0, and getString then throws, failing the test.
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}

	static void assertShows(Activity prankView, int set, int id) {
		assertEquals(string(PREFIXES[set] + "title" + id), ((TextView) prankView.findViewById(R.id.tvAprilFoolTitle)).getText().toString());
		assertEquals(string(PREFIXES[set] + "prank" + id), ((TextView) prankView.findViewById(R.id.tvAprilFoolPrank)).getText().toString());
	}

	@Test
	public void eachSetListsAllItsPranks() {
		for (int set = 0; set < BUTTONS.length; set++) {
			ListAdapter rows = openList(set).getListAdapter();
			// Numbers start at 0, so highest 9 means 10 rows; the adapter holds only pranks, not
			// the list's header.
			assertEquals(HIGHEST[set] + 1, rows.getCount());
			assertEquals(string(PREFIXES[set] + "title" + HIGHEST[set]), ((Prank) rows.getItem(HIGHEST[set])).getTitle());
		}
	}

	@Test
	public void rowOpensItsPrankAndPreviousAndNextWrap() {
		for (int set = 0; set < BUTTONS.length; set++) {
			PrankListActivity list = openList(set);
			list.getListView().performItemClick(null, 2, 0); // row 1, below the header
			AprilFoolActivity prank = startNext(list, AprilFoolActivity.class);
			assertShows(prank, set, 1);
			prank.findViewById(R.id.btn_previous).performClick();
			// From prank 1, two steps back reach 0 and then wrap to the highest; one step forward
			// wraps to 0.
			prank.findViewById(R.id.btn_previous).performClick();
			assertShows(prank, set, HIGHEST[set]);
			prank.findViewById(R.id.btn_next).performClick();
			assertShows(prank, set, 0);
		}
	}

	@Test
	public void ratingShareSearchAndRateApp() {
		PrankListActivity list = openList(3);
		list.getListView().performItemClick(null, 4, 0);
		AprilFoolActivity prank = startNext(list, AprilFoolActivity.class);
		((RatingBar) prank.findViewById(R.id.ratingBarPrank)).setRating(4);
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(list); // back to the list
		// The rating set on the prank screen appears in row 3 once the list is resumed by hand, as
		// when returning to it.
		assertEquals(4f, ((Prank) list.getListAdapter().getItem(3)).getRating(), 0);

		prank.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(prank).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(prank.getString(R.string.txt_shareSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(string("set2016prank3")));

		prank.findViewById(R.id.btn_search).performClick();
		// A list opened anew from search still shows the rating, so it outlives both screens.
		assertEquals(4f, ((Prank) startNext(prank, PrankListActivity.class).getListAdapter().getItem(3)).getRating(), 0);

		AprilFoolHomeActivity home = startHome();
		home.findViewById(R.id.btn_rateapp).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.calrelio.aprilfool", rate.getDataString());
	}
}
