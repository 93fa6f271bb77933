// Stand-in for the ad SDK (its ad server is not rebuilt): told when the player leaves the game.
package com.peldera.stgm.ads.dialog.listener;

public interface OnExitListener {
	void onExitEvent();
}
