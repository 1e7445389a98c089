package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size; only the banner size is named.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
