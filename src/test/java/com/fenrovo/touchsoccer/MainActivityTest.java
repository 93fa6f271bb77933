/*
 * Robolectric tests that drive MainActivity and check which SDK calls each of its methods makes,
 * and in what order. Each SDK method logs its own name under tag "SDK", and sdkCalls reads those
 * entries back in order. Most tests use start(), which clears the log after setup so that the
 * lifecycle calls do not mix with the calls under test. The tests also check the banner views
 * added to the window, back press, process kill and the two intents sent by rate.
 */
package com.fenrovo.touchsoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.peldera.stgm.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Collects the message of each "SDK"-tagged log entry, in logged order, so assertions compare
	 * the exact call sequence.
	 */
	private static List<String> sdkCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/**
	 * setupActivity runs create, start and resume, so the log is cleared afterwards to leave only
	 * calls made by the test itself.
	 */
	private static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLog.clear();
		return activity;
	}

	@Test
	public void startsWithItsApplicationAndTellsTheSdkOfTheLifecycle() {
		// Uses a controller instead of start() so the lifecycle entries stay in the log and the
		// test can drive pause, stop and destroy.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals("com.fenrovo.touchsoccer", activity.getPackageName());
		assertTrue(activity.getApplication() instanceof GameApplication);
		assertEquals(activity.getCacheDir().getAbsolutePath(), GameApplication.cacheDir);
		controller.pause().stop().destroy();
		// stop() adds no entry, so the expected list goes straight from onPause to onDestroy.
		assertEquals(Arrays.asList("onCreate", "init", "onStart", "onResume", "onPause", "onDestroy"), sdkCalls());
	}

	@Test
	public void gameCallsReachTheSdk() {
		MainActivity activity = start();
		activity.showIntroAd();
		activity.onMoreGame();
		activity.showAdPage();
		activity.showPause();
		activity.resumePause();
		assertEquals(Arrays.asList("showFullScreen", "showMoreGames", "showGameAd", "gamePause", "gameAgain"), sdkCalls());
	}

	@Test
	public void bannerIsAddedShownAndHidden() {
		MainActivity activity = start();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		int before = content.getChildCount();
		activity.adRequest();
		assertEquals(before + 1, content.getChildCount());
		// adRequest adds one layout to the content view, and the banner view is the first child
		// inside that layout.
		View bar = ((ViewGroup) content.getChildAt(before)).getChildAt(0);
		// These calls reach the banner through runOnUiThread, which runs at once here because the
		// test is on the main thread.
		activity.hideBanner();
		assertEquals(View.GONE, bar.getVisibility());
		activity.showBanner();
		assertEquals(View.VISIBLE, bar.getVisibility());

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// adRequestNew puts its layout on the decor view as the last child, filling it in both
		// directions.
		activity.adRequestNew();
		View added = decor.getChildAt(decor.getChildCount() - 1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, added.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, added.getLayoutParams().height);
		assertEquals(Arrays.asList("adRequestBanner", "hideBanner", "showBanner", "adRequestBanner"), sdkCalls());
	}

	@Test
	public void backPressGoesToTheSdkAndTheActivityKeepsRunning() {
		MainActivity activity = start();
		activity.onBackPressed();
		// Back press is only forwarded to the SDK, so the default finish does not happen.
		assertFalse(activity.isFinishing());
		assertEquals(Arrays.asList("onBackPressed"), sdkCalls());
	}

	@Test
	public void manualExitKillsTheProcess() {
		start().manualExit();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rateOpensTheStoreAppElseTheWebStorePage() {
		MainActivity activity = start();
		// By default Robolectric records a started intent even when no activity resolves it, so
		// the market URI is what gets started.
		activity.onRate();
		assertEquals("market://details?id=com.fenrovo.touchsoccer", shadowOf(activity).getNextStartedActivity().getDataString());

		// With checking on, startActivity throws when nothing matches; only a browser for http is
		// registered, so the test expects onRate to fall back to the web store page.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example", "org.example.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		activity.onRate();
		assertEquals("http://play.google.com/store/apps/details?id=com.fenrovo.touchsoccer", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
