// Stand-in for the ad SDK, whose ad server is not rebuilt: each call logs its name with tag "SDK".
package com.peldera.stgm;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peldera.stgm.ads.AdBannerType;
import com.peldera.stgm.ads.dialog.listener.OnExitListener;

public class SDK {
	private static final String TAG = "SDK";
	private static View banner;

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}

	public static void showFullScreen(Activity activity) {
		Log.i(TAG, "showFullScreen");
	}

	public static void showMoreGames(Activity activity) {
		Log.i(TAG, "showMoreGames");
	}

	public static void showGameAd(Activity activity) {
		Log.i(TAG, "showGameAd");
	}

	public static void gamePause(Activity activity) {
		Log.i(TAG, "gamePause");
	}

	public static void gameAgain(Activity activity) {
		Log.i(TAG, "gameAgain");
	}

	public static void exit(Activity activity, OnExitListener listener) {
		Log.i(TAG, "exit");
		listener.onExitEvent();
	}

	public static RelativeLayout adRequestBanner(final Activity activity, AdBannerType type, boolean add) {
		Log.i(TAG, "adRequestBanner");
		final RelativeLayout layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(640, 100);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		banner = new View(activity);
		banner.setBackgroundColor(Color.GRAY);
		layout.addView(banner, params);
		if (add) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.addContentView(layout, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			});
		}
		return layout;
	}

	public static void showBanner(Activity activity) {
		Log.i(TAG, "showBanner");
		setBannerVisibility(activity, View.VISIBLE);
	}

	public static void hideBanner(Activity activity) {
		Log.i(TAG, "hideBanner");
		setBannerVisibility(activity, View.GONE);
	}

	private static void setBannerVisibility(Activity activity, final int visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					banner.setVisibility(visibility);
				}
			}
		});
	}
}
