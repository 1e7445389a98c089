/*
 * One-method callback through which a caller asks for an interstitial to appear.
 */
package com.wellatix.wellatix;

public interface  InterstitialListener {
	
	public void showInterstitial();

}
