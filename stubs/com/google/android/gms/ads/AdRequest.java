package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: it carries nothing, since no ad is fetched.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
