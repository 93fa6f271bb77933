// Stand-in for the ad SDK (its ad server is not rebuilt): where the SDK places a banner.
package com.peldera.stgm.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}
