package com.calrelio.aprilfool;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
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
		assertEquals(AprilFoolHomeActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(AprilFoolHomeActivity.class, launch).setup().get();
	}

	@Test
	public void setButtonStoresTheSetAndOpensItsList() {
		AprilFoolHomeActivity home = startHome();
		home.findViewById(R.id.btn_2016special).performClick();

		SharedPreferences settings = home.getSharedPreferences(AprilFoolActivity.PREFS, Context.MODE_PRIVATE);
		assertEquals("set2016", settings.getString("currentPrankPrefix", null));
		assertEquals(9, settings.getInt("set2016currentPrankTotal", 0));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PrankListActivity.class.getName(), next.getComponent().getClassName());

		PrankListActivity list = Robolectric.buildActivity(PrankListActivity.class, next).setup().get();
		TextView title = list.findViewById(R.id.tvTitleBarListView);
		assertEquals(home.getString(R.string.btn_2016), title.getText().toString());
	}

	@Test
	public void appRaterAsksFromTheThirdLaunchUntilNoThanks() {
		startHome();
		startHome();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		startHome();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		startHome();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
