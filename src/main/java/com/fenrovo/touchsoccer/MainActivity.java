/*
 * Connects a Unity player activity to the SDK class by forwarding each lifecycle callback to the
 * matching SDK method. It also offers public no-argument methods for SDK ads, pause screens, more
 * games, exit and a store rating page. On create, start and resume the superclass runs first and
 * the SDK second. On pause and destroy the SDK runs first and the superclass after.
 */
package com.fenrovo.touchsoccer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peldera.stgm.SDK;
import com.peldera.stgm.ads.AdBannerType;
import com.peldera.stgm.ads.dialog.listener.OnExitListener;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDK.onCreate(this);
		SDK.init(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, but returning true still tells Android to display the options menu.
		return true;
	}

	public void showIntroAd() {
    	SDK.showFullScreen(this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so Back does not finish the activity here; the SDK
		// alone handles the press.
		SDK.onBackPressed();
	}
	
	public void manualExit(){
		SDK.exit(this, new OnExitListener() {
			@Override
			public void onExitEvent() {
				// Once the SDK reports the exit, the whole process is killed instead of the
				// activity being finished, so onDestroy is not guaranteed to run.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	public void onMoreGame(){
		SDK.showMoreGames(this);
	}
	
	public void showAdPage(){
		SDK.showGameAd(this);
	}
	
	public void hideBanner(){
		SDK.hideBanner(this);
	}
	
	
	public void showPause(){
		SDK.gamePause(this);
	}
	
	public void adRequest(){
		// Passes true and attaches no returned layout, unlike adRequestNew, which passes false and
		// adds the layout itself.
		SDK.adRequestBanner(this,AdBannerType.CENTER_BOTTOM,true);
	}
	public void showBanner()
	{
		SDK.showBanner(this);
	}
	public void resumePause(){
		SDK.gameAgain(this);
	}
	
	public void adRequestNew(){
		// View changes must happen on the UI thread, so the banner is built and attached inside
		// runOnUiThread.
		runOnUiThread(
	            new Runnable() {
	                @Override
	                public void run() {
	                    RelativeLayout adLayout=SDK.adRequestBanner(MainActivity.this, AdBannerType.CENTER_BOTTOM,false);
	    				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
	    						ViewGroup.LayoutParams.MATCH_PARENT,
	    						ViewGroup.LayoutParams.MATCH_PARENT);
	    				// Adding to the decor view with MATCH_PARENT in both directions lays the
	    				// ad layout over the whole window; each call adds another layout.
	    				ViewGroup parent = (ViewGroup) getWindow().getDecorView();
	    				parent.addView(adLayout, adParams);
	                }
	            });
		
	}
	
	public void onRate(){
		runOnUiThread(
	            new Runnable() {
	                @Override
	                public void run() {
	            		Uri uri = Uri.parse("market://details?id="+getPackageName());
	            		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	            		// If no app handles the market: scheme, the ActivityNotFoundException
	            		// falls back to the web store page for the same package id; a failure
	            		// there is not caught.
	            		try{
	            			startActivity(goToMarket);
	            		}catch(ActivityNotFoundException e){
	            			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
	            		} 
	                }
	            });
		
	}
}
