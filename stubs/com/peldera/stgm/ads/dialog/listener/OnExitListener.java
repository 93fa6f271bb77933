// Stand-in for the ad SDK, which is not rebuilt: told when the player leaves.
package com.peldera.stgm.ads.dialog.listener;

public interface OnExitListener {
	void onExitEvent();
}
