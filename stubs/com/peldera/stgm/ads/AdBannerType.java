// Stand-in for the ad SDK, which is not rebuilt: where it places a banner.
package com.peldera.stgm.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}
